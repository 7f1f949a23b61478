package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer
{

    GameActivity activity;

    int width;
    int height;
  
    int touchX, touchY;
    int ico_s;  //costante: dimensioni icone

    boolean game_over;  //mano terminata | partita terminata
    String actioncodes; //output delle funzioni di gioco che modificano il display: è utilizzato dalla funzione di animazione per eseguire le animazioni dovute
    int question;       //0=no / 1=conferma NewGame / 2=domanda su jolly

    String question_carta;
    int question_numero;
    String question_seme1;
    String question_seme2;

    int game_mode, tot_carte; //modalità di gioco: numero di punti da raggiungere / numero di carte mano
    int players;              //11=user vs cpu

    int PtsModeUSR, PtsModeCPU1;
    int PtsModeCPU2, PtsModeCPU3;

    int turno_play; //giocatore corrente: 2 = USER
    boolean audio;

    String carteUSR;
    String carteCPU1, carteCPU2, carteCPU3;

    String[] carteGioco1; //mazzetti sul tavolo, riga 1
    String[] carteGioco2; //mazzetti sul tavolo, riga 2
    int punteggioUSR;

    String multiselect;
    String multiselect_t; //solo per temp
    String cartaForzataPozzo;
    String cartaForzataJolly;

    boolean open_discard; //pozzo aperto
    boolean doanim; //esegui animazione

    int anim_a, anim_da, anim_da_riga, anim_frame;
    String anim_carta;
    boolean anim_val;
    String rec_jolly;

    float shift1 = 0.0F, shift2 = 0.0F;
    float scale_gioco, scale_carta;
    int xc_start; int px_shift1, px_shift2;
    int _car_t_base;
    int _car_t_space;
    int _car_w, car_w, car_t_user, car_t_cpu;

    boolean exitloops;
    boolean apertoUSR;      //ho aperto
    boolean recjolly_step1, recjolly_step2; //fasi del recupero del jolly
    boolean mValido;

    private void ScalaSuMazzetto(){

        // Returns while an animation is pending, so cards move one at a time.
        if(doanim) return;

        if(multiselect_t.length()>0) { //fase 2/x - signal
            // Action codes are a three-letter verb, "0000" and a three-digit target id, e.g.
            // "SCL0000815", so chars 7..10 give 815.
            anim_a = Integer.parseInt(actioncodes.substring(7, 10));
            // An even target takes the selection's last card, an odd one its first; each call
            // moves one card and phase 2 runs only once multiselect_t is empty.
            if(anim_a%2==0) {
                anim_carta = multiselect_t.substring(multiselect_t.length() - 3);
                multiselect_t = multiselect_t.substring(0, multiselect_t.length() - 3);
            }else{
                anim_carta = multiselect_t.substring(0, 3);
                multiselect_t = multiselect_t.substring(3);
            }
            anim_val = true;

            // A card laid on the table no longer counts as forced.
            if(anim_carta.equals(cartaForzataPozzo)) cartaForzataPozzo = "";
            if(cartaForzataJolly.contains(anim_carta)) cartaForzataJolly = cartaForzataJolly.replace(anim_carta, "");

            if (turno_play == 2) {

                anim_da = 200;
                // Equal to shift2*height*scale_carta/2: shift2 0.5, height 1000 and scale_carta
                // 0.8 give a 200 px hand scroll.
                px_shift2 = (int)(shift2*height/2f/(1/scale_carta));
                xc_start = ico_s + car_t_cpu/2 + car_w/2 - px_shift2;

                // Steps xc_start one card spacing per card until the moved card is found, so the
                // animation starts where that card is drawn.
                for (int i = 0; i < carteUSR.length() / 3; i++) {
                    if (carteUSR.substring(i * 3, (i + 1) * 3).equals(anim_carta)) {
                        carteUSR = carteUSR.replace(anim_carta, "");
                        punteggioUSR = ContaPunti(2);
                        break;
                    }
                    xc_start += car_t_user;
                }

            }else if(players==11){

                anim_da = 100;
                xc_start = ico_s + car_t_cpu/2 + car_w/2;

                for (int i = 0; i < carteCPU1.length() / 3; i++) {
                    if (carteCPU1.substring(i * 3, (i + 1) * 3).equals(anim_carta)) {
                        carteCPU1 = carteCPU1.replace(anim_carta, "");
                        break;
                    }
                    xc_start += car_t_cpu;
                }

            }else if(turno_play==1){

                anim_da = 100;
                xc_start = ico_s + car_w/2;
                carteCPU1 = carteCPU1.replace(anim_carta, "");

            }else if(turno_play==3){

                anim_da = 300;
                xc_start = ico_s + ico_s + car_w/2 + car_w;
                carteCPU2 = carteCPU2.replace(anim_carta, "");

            }else{

                anim_da = 400;
                xc_start = ico_s + ico_s + car_w/2 + car_w + ico_s + car_w;
                carteCPU3 = carteCPU3.replace(anim_carta, "");

            }

            doanim = true;
            anim_frame = 0;

        }else{ //fase 1/2 - prepare

            // Clearing actioncodes ends the action; anim_a still holds the last target id from
            // phase 1 and picks the pile below.
            actioncodes = "";

            // The user counts as opened once the points from ContaPunti(20) reach 40.
            if(!apertoUSR)
                if(turno_play==2 && ContaPunti(20) >= 40)
                    apertoUSR = true;

            String mazzo = "";

            // Two ids per pile: 800-801 are row 1 pile 0, 802-803 pile 1, and so on up to 830-831
            // for row 2 pile 7. An id above 831 leaves mazzo empty.
            if(anim_a<=801) mazzo = carteGioco1[0];
            else if(anim_a<=803) mazzo = carteGioco1[1];
            else if(anim_a<=805) mazzo = carteGioco1[2];
            else if(anim_a<=807) mazzo = carteGioco1[3];
            else if(anim_a<=809) mazzo = carteGioco1[4];
            else if(anim_a<=811) mazzo = carteGioco1[5];
            else if(anim_a<=813) mazzo = carteGioco1[6];
            else if(anim_a<=815) mazzo = carteGioco1[7];
            else if(anim_a<=817) mazzo = carteGioco2[0];
            else if(anim_a<=819) mazzo = carteGioco2[1];
            else if(anim_a<=821) mazzo = carteGioco2[2];
            else if(anim_a<=823) mazzo = carteGioco2[3];
            else if(anim_a<=825) mazzo = carteGioco2[4];
            else if(anim_a<=827) mazzo = carteGioco2[5];
            else if(anim_a<=829) mazzo = carteGioco2[6];
            else if(anim_a<=831) mazzo = carteGioco2[7];

            if (ContaJolly(mazzo) > 0 && GetNumeroCarta(PrendiJolly(mazzo)) == 0){ //Joker non assegnato

                if(turno_play==2){
                    // Only a three-card pile (9 chars) of type 1 lets the user choose the suit;
                    // any other unassigned joker is set by DefinisciJolly.
                    if(MazzettoTipo(mazzo)==1 && mazzo.length()==9){ //l'utente sceglie il seme del jolly

                        activity.gamesound.PlayQuestion();

                        question = 2;

                        question_carta = PrendiJolly(mazzo);
                        question_numero = GetNumeroCarta(RimuoviJolly(mazzo).substring(0, 3));

                        question_seme1 = GetSemeMancante(RimuoviJolly(mazzo), 1);
                        question_seme2 = GetSemeMancante(RimuoviJolly(mazzo), 2);

                    }else{

                        DefinisciJolly(mazzo);

                    }
                }else{
                    DefinisciJolly(mazzo);
                }

            }
        }
    }

    private void RecuperaJolly(){

        if(doanim)return;

        if(recjolly_step1){

            anim_a = Integer.parseInt(actioncodes.substring(7, 10));
            anim_val = true;
            // The whole selection is the card swapped for the joker, so it is expected to hold one
            // card.
            anim_carta = multiselect_t;

            // Ids 900-903 pick which joker code comes back; any other id falls to "BNJ".
            if(anim_a==900) rec_jolly = "RRJ";
            else if(anim_a==901) rec_jolly = "RNJ";
            else if(anim_a==902) rec_jolly = "BRJ";
            else rec_jolly = "BNJ";

            if(anim_carta.equals(cartaForzataPozzo)) cartaForzataPozzo = "";
            if(cartaForzataJolly.contains(anim_carta)) cartaForzataJolly = cartaForzataJolly.replace(anim_carta, "");

            if(turno_play==2){

                anim_da = 200;
                px_shift2 = (int)(shift2*height/2f/(1/scale_carta));
                xc_start = ico_s + car_t_cpu/2 + car_w/2 - px_shift2;

                for(int i=0; i<carteUSR.length()/3; i++) {
                    if(carteUSR.substring(i*3, (i+1)*3).equals(anim_carta)) {
                        carteUSR = carteUSR.replace(anim_carta, "");
                        punteggioUSR = ContaPunti(2);
                        break;
                    }
                    xc_start += car_t_user;
                }

            }else if(players==11){

                anim_da = 100;
                xc_start = ico_s + car_t_cpu/2 + car_w/2;

                for(int i=0; i<carteCPU1.length()/3; i++) {

                    if(carteCPU1.substring(i*3, (i+1)*3).equals(anim_carta)) {
                        carteCPU1 = carteCPU1.replace(anim_carta, "");
                        break;
                    }
                    xc_start += car_t_cpu;
                }

            }else if(turno_play==1){

                anim_da = 100;
                xc_start = ico_s + car_w/2;
                carteCPU1 = carteCPU1.replace(anim_carta, "");

            }else if(turno_play==3){

                anim_da = 300;
                xc_start = ico_s + ico_s + car_w/2 + car_w;
                carteCPU2 = carteCPU2.replace(anim_carta, "");

            }else{

                anim_da = 400;
                xc_start = ico_s + ico_s + car_w/2 + car_w + ico_s + car_w;
                carteCPU3 = carteCPU3.replace(anim_carta, "");

            }

            doanim = true;
            anim_frame = 0;

        }else if(recjolly_step2) {

            // The joker's id becomes the source and the current player's hand the destination.
            anim_da = anim_a;

            if(players==11){

                if(turno_play==2) anim_a = 200;
                else anim_a = 100; //cpu1

            }else{

                if(turno_play==2) anim_a = 200;
                else if(turno_play==1) anim_a = 100;
                else if(turno_play==3) anim_a = 300;
                else anim_a = 400;//cpu3

            }

            anim_carta = rec_jolly;
            anim_val = true;

            anim_da_riga = GetJollyRiga(anim_carta, false);

            px_shift1 = (int)(shift1*height/2f/(1/scale_gioco));
            // Row x starts after two base gaps and one card; each pile passed adds
            // (cards-1)*_car_t_space + _car_t_base + _car_w, e.g. a 4-card pile adds 3 spaces, one
            // base and one width.
            xc_start = _car_t_base + _car_w + _car_t_base + _car_w/2 - px_shift1;

            exitloops=false;

            if(anim_da_riga==1)
            for(int i=0; i<8; i++) {
                if(carteGioco1[i].contains(anim_carta)){
                    // indexOf/3 is the joker's slot in the pile, which holds only while codes stay
                    // aligned on 3 chars.
                    xc_start += (carteGioco1[i].indexOf(anim_carta)/3)*_car_t_space;
                    carteGioco1[i] = carteGioco1[i].replace(anim_carta, "");
                    exitloops=true; break;
                }else{
                    if(exitloops) break;
                    xc_start += ((carteGioco1[i].length()/3)-1)*_car_t_space + _car_t_base + _car_w;
                }
            }
            else
            for(int i=0; i<8; i++) {
                if(carteGioco2[i].contains(anim_carta)){
                    xc_start += (carteGioco2[i].indexOf(anim_carta)/3)*_car_t_space;
                    carteGioco2[i] = carteGioco2[i].replace(anim_carta, "");
                    exitloops=true; break;
                }else{
                    if(exitloops) break;
                    xc_start += ((carteGioco2[i].length()/3)-1)*_car_t_space + _car_t_base + _car_w;
                }
            }

            // Cleared only after the joker is removed from its table row.
            ClearJolly(anim_carta);
            doanim = true;
            anim_frame = 0;

        }else{

            // With neither step flag set the recovery is over.
            actioncodes = "";

        }

    }

    private void TouchManage(){

        // While an action runs or on a CPU turn touches are dropped, except after game over.
        if(!game_over && (!actioncodes.equals("") || turno_play!=2)){
            touchX = -1; touchY = -1; return;
        }

        if(question!=0){ //conferma NewGame | ChoosingJolly

            if(question==1){ //conferma NewGame

                activity.gamesound.PlayClick1();

                // Confirm box: y between half and three quarters of the height, x from width/2 -
                // height/4 to width/2. Any touch closes this question, inside the box or not.
                if(touchY>height/2 && touchY<height/4*3)
                    if(touchX>width/2-height/4 && touchX<width/2)
                        NewGame(true, true);

            }else if(question==2){ //ChoosingJolly

                if(touchY>height/2 && touchY<height/4*3) {

                    if(touchX>width/2-height/4 && touchX<width/2){

                        activity.gamesound.PlayClick1();
                        SetJolly(question_carta, question_seme1, question_numero);
                        question = 0;
                        touchX = -1; touchY = -1;
                        return;
                    }
                }

                // The right box gives the second suit; a touch outside both boxes returns without
                // clearing question, so the dialog stays open.
                if(touchY>height/2 && touchY<height/4*3) {
                    if (touchX>width/2 && touchX<width/2+height/4){
                    }else{
                        touchX = -1; touchY = -1;
                        return;
                    }
                }else{
                    touchX = -1; touchY = -1;
                    return;
                }

                activity.gamesound.PlayClick1();
                SetJolly(question_carta, question_seme2, question_numero);

            }

            question = 0;
            touchX = -1; touchY = -1;
            return;

        }

        SetTouchCoordsVar();
        int touch_ID = GetTouchID(touchX, touchY);

        if(!game_over) {

            if (touch_ID == 200) { //space user

                px_shift2 = (int)(shift2*height/2f/(1/scale_carta));

                int i = 0;

                for(i=0; i<carteUSR.length()/3; i++){

                    // Cards overlap: each one exposes car_t_user pixels and only the last its full
                    // car_w. When no card is hit, i ends at the card count and the check below
                    // rejects it.
                    if(touchX >= (ico_s + car_t_cpu/2) + ( car_t_user ) * i - px_shift2)
                        if(i == carteUSR.length()/3 - 1){

                            if(touchX <= (ico_s + car_t_cpu/2) + ( car_t_user ) * i + car_w - px_shift2) {
                                break;
                            }
                        }else{

                            if(touchX <= (ico_s + car_t_cpu/2) + ( car_t_user ) * i + car_t_user - px_shift2) {
                                break;
                            }
                        }
                }

                // Hand ids are 200 plus the card index.
                i += touch_ID;

                if(i-200<=ContaCarte(2)-1){

                    Seleziona(i);
                    activity.gamesound.PlayClick1();

                }

            }else if (touch_ID == 599) { //conferma mazzetto

                if(mValido) {

                    multiselect_t = multiselect;
                    // The id must have three digits for substring(7,10) to read it back.
                    actioncodes = "SCL0000" + Integer.toString( GetIdNuovoMazzetto() );

                    Deseleziona();
                }

            }else if (touch_ID == 500) { //pesca

                if(ContaCarte() == tot_carte) {

                    Deseleziona();
                    actioncodes = "PSM0000000";
                }

            }else if (touch_ID == 501) { //scarta | pesca dal pozzo

                // Discard needs a card already drawn (more than tot_carte), exactly one selected,
                // points 0 or at least 40, no forced card pending and a card that does not attach
                // to the table.
                if(ContaCarte() > tot_carte && multiselect.length()==3 && (ContaPunti(20) == 0 || ContaPunti(20) >= 40) && cartaForzataPozzo.equals("") && cartaForzataJolly.equals("") && !CartaAttacca(multiselect)){

                    actioncodes = "SCR0000000";

                }else{

                    // Otherwise, with tot_carte cards in hand, the discard pile can be drawn only
                    // once opened or while open_discard is set.
                    if(ContaCarte() == tot_carte && (apertoUSR || open_discard)) {

                        Deseleziona();
                        actioncodes = "PSP0000000";

                    }
                }

            } else if (touch_ID >= 800 && touch_ID <= 815) {

                multiselect_t = multiselect;
                actioncodes = "SCL0000" + Integer.toString(touch_ID);
                Deseleziona();

            } else if (touch_ID >= 816 && touch_ID <= 831) {

                multiselect_t = multiselect;
                actioncodes = "SCL0000" + Integer.toString(touch_ID);
                Deseleziona();

            } else if (touch_ID == 900 | touch_ID == 901 | touch_ID == 902 | touch_ID == 903) {

                multiselect_t = multiselect;
                actioncodes = "REC0000" + Integer.toString(touch_ID);
                // Both steps are armed; RecuperaJolly checks step 1 first.
                recjolly_step1 = true; recjolly_step2 = true;

                Deseleziona();

            }else if (touch_ID == 996) {

                ContinueGame(false, false);
                activity.gamesound.PlayClick1();

            }else if (touch_ID == 991) { //scorri carte USER a dx

                // Nothing moves when the whole hand is selected.
                if(multiselect.length()<carteUSR.length()){

                    // Swaps the selected block with the next card, wrapping to the front at the
                    // right end: "AAABBBCCC" with "BBB" gives "AAACCCBBB", with "CCC" gives
                    // "CCCAAABBB".
                    if(carteUSR.indexOf(multiselect)<carteUSR.length()-multiselect.length()){

                        String substr = carteUSR.substring( carteUSR.indexOf(multiselect), carteUSR.indexOf(multiselect) + 3 + multiselect.length());
                        carteUSR = carteUSR.substring(0, carteUSR.indexOf(multiselect)) + substr.substring( multiselect.length() ) + substr.substring( 0, multiselect.length() ) + carteUSR.substring( carteUSR.indexOf(multiselect) + 3 + multiselect.length() );

                    }else carteUSR = multiselect + carteUSR.substring( 0, carteUSR.length() - multiselect.length() );

                    punteggioUSR = ContaPunti(2);
                    activity.gamesound.PlayClick2();

                }

            }else if (touch_ID == 992) { //scorri carte USER a sx

                if(multiselect.length()<carteUSR.length()){

                    // Mirror of the right move: "AAABBBCCC" with "BBB" gives "BBBAAACCC", with
                    // "AAA" gives "BBBCCCAAA".
                    if(carteUSR.indexOf(multiselect)>0){

                        String substr = carteUSR.substring( carteUSR.indexOf(multiselect)-3, carteUSR.indexOf(multiselect) + multiselect.length());
                        carteUSR = carteUSR.substring(0, carteUSR.indexOf(multiselect)-3) + substr.substring( 3 ) + substr.substring( 0, 3 ) + carteUSR.substring( carteUSR.indexOf(multiselect) + multiselect.length() );

                    }else carteUSR = carteUSR.substring( multiselect.length() ) + multiselect;

                    punteggioUSR = ContaPunti(2);
                    activity.gamesound.PlayClick2();

                }
            }
        }
        
        if (touch_ID == 989 | touch_ID == 990) {

            //nessuna azione per questi tocchi

        }else if (touch_ID == 995) { //reset scorrimento

            shift1 = 0; shift2 = 0;
            SetTouchCoordsVar();
            activity.gamesound.PlayClick1();

        }else if (touch_ID == 999 ) { //Cambio Audio

            audio = !audio;
            activity.gamesound.play_sounds = audio;
            activity.gamesave.OptionSetAUDIO(audio);

            activity.gamesound.PlayClick1();

        }else if (touch_ID == 997 ) { //Exit Game Activity

            activity.BackToMenu();

            activity.gamesound.PlayClick1();

        }else if (touch_ID == 998 || game_over) { //New Game

            // After game over any touch not taken by the ids above lands here.
            if(game_over){ //se sono finite le partite

                activity.gamesound.PlayClick1();
                
                int PtsMax = PtsModeUSR;
                
                // Two players: a new match once either score reaches game_mode, otherwise the next
                // hand.
                if(players==11){
                    
                    if(PtsModeCPU1 > PtsMax) PtsMax = PtsModeCPU1;
                    if(PtsMax >= game_mode)
                        NewGame(true, true);
                    else{

                        NewGame(false, false);

                    }

                }else{

                    //si continua finché l'utente resta sotto il limite e almeno una cpu è ancora sotto
                    if(PtsModeUSR < game_mode && (PtsModeCPU1 < game_mode || PtsModeCPU2 < game_mode || PtsModeCPU3 < game_mode))
                        NewGame(false, false);
                    else{

                        NewGame(true, true);

                    }
                }

            }else{

                activity.gamesound.PlayQuestion();
                // Mid-match a new game first asks for confirmation through question 1.
                question = 1;

            }
        }

        touchX = -1; touchY = -1;
        
    }
    
}
