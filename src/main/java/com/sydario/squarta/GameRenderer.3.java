package com.sydario.squarta;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the table: the card groups on the field, the user's hand, the turn flag and the score
 * digits. Each card is a 3-character code and a group is its codes concatenated, so a group holds
 * length()/3 cards.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
    //RIF oggetto
    objIcona objicona;
    objNumero objnumero;
    objCarta objcarta;
    objCartaBase objcartabase;

    float correzione_btt_attacco;

    //carte in mano al giocatore USR
    String carteUSR;

    float shift1=0.0f;        //spostamento orizzontale delle carte in campo
    float shift2=0.0f;        //spostamento orizzontale delle carte del giocatore USR

    float spaz_car_t_base;      //spaziatura tra i gruppi di carte in campo
    float spaz_car_t_user;      //spaziatura carte giocatore USR
    float spaz_car_t_space;     //spaziatura tra le carte di uno stesso gruppo
    float spaz_car_wg;

    //scale
    float scale_btt;
    float scale_carta;
    float scale_flags;
    float scale_gioco;

    //PLAYER TURN
    int turno_play;     //giocatore di turno

    float r1x,r2x;          //righe delle due file di carte in campo
    float cxg;
    float cxnew;
    float c1usr;
    float rusr;
    float c_btt1;
    float c_btt2;
    float r_sxdx;
    float ct1;
    float ct2;
    float ct3;
    float ctu;
    float rt1;
    float rt2;

    /**
     * Both arrays need at least 8 non-null entries. The first empty entry ends its row, and groups
     * after it are never drawn.
     */
    String[] carteGioco1;   //gruppi di carte della prima fila in campo
    String[] carteGioco2;   //gruppi di carte della seconda fila in campo

    boolean mValido;
    /**
     * Two attack button flags per group. For row 1, index h*2 is the left button and h*2+1 the
     * right one. Row 2 uses the same layout from index 16, so at least 32 entries are read.
     */
    int[] attacco;
    /**
     * Slots 0..3 belong to RRJ, RNJ, BRJ and BNJ; a non-zero slot shows the recovery icon on that
     * jolly.
     */
    int[] recjolly;

    int game_mode;
    int PtsModeUSR;
    int PtsModeCPU1;
    int PtsModeCPU2;
    int PtsModeCPU3;
    float r_pts_1;  //righe dei numeri dei punteggi
    float r_pts_2;
    float r_pts_3;
    float r_pts_4;
    float c_pts1;   //colonne dei numeri dei punteggi
    float c_pts2;
    float c_pts3;
    float c_pts4;

    String  cartaForzataPozzo;
    String  cartaForzataJolly;

    String multiselect;
    boolean game_over;
    
    int players;


    private void DrawCarteScalo(GL10 gl) {

        int h=0;
        //DISEGNO CARTE
        //Disegno prima riga (se non vuota)
        int ci=0;
        for (h=0; h<8; h++) {
            if (carteGioco1[h].equals("")==true)
            break;

            String tmpstrcarta="";
            for (int k=0; k<carteGioco1[h].length()/3; k++) {
                tmpstrcarta=carteGioco1[h].substring(k*3,k*3+3);

                gl.glPushMatrix();
                    gl.glScalef(scale_gioco, scale_gioco, 0.0f);
                    // ci counts the cards placed so far minus one per finished group. A group's
                    // first card therefore shares ci with the previous group's last card and is
                    // separated from it only by spaz_car_t_base+spaz_car_wg. Example: after a
                    // 3-card group ci is 2, so group 1 starts at cxg - 2*spaz_car_t_space -
                    // (spaz_car_t_base+spaz_car_wg) + shift1.
                    gl.glTranslatef(cxg - (ci*spaz_car_t_space) - (h * (spaz_car_t_base+spaz_car_wg)) + shift1 , r1x, 0.0f);
                    objcarta.draw(gl, tmpstrcarta, GetSemeCarta(tmpstrcarta));
                gl.glPopMatrix();

                ci++;
            }
            // Takes back the last increment, so the gap to the next group comes only from the h
            // term.
            ci--;
        }

        //DISEGNO BOTTONI ATTACCO 1 RIGA
        //Disegno bottoni attacco della prima riga
        ci=0;
        for (h=0; h<8; h++) {
            if (carteGioco1[h].equals("")==true)
                break;
            //controllo bottoni attacco
            if (attacco[h*2]!=0) {   //disegna sx
                gl.glPushMatrix();
                    gl.glScalef(scale_btt, scale_btt, 0.0f);
                    // glTranslatef comes after glScalef, so the offset gets multiplied by
                    // scale_btt. Multiplying by scale_gioco/scale_btt puts the button at the same
                    // screen x as a card drawn at scale_gioco.
                    gl.glTranslatef( (cxg - (ci*spaz_car_t_space) - (h * (spaz_car_t_base+spaz_car_wg)) + correzione_btt_attacco + shift1 )*scale_gioco/scale_btt, r1x*scale_gioco/scale_btt,  0.0f);
                    objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            if (attacco[h*2+1]!=0) { //disegna dx, dopo l'ultima carta del gruppo
                gl.glPushMatrix();
                    gl.glScalef(scale_btt, scale_btt, 0.0f);
                    // len/3+ci-1 is the ci of the group's last card. The right button sits on that
                    // card, moved in by correzione_btt_attacco to mirror the left one.
                    gl.glTranslatef( (cxg - ((carteGioco1[h].length()/3+ci-1)*spaz_car_t_space) - (h * (spaz_car_t_base+spaz_car_wg)) - correzione_btt_attacco + shift1)*scale_gioco/scale_btt, r1x*scale_gioco/scale_btt,  0.0f);
                    objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            // This must advance ci exactly as the card loop does (len/3 increments, then one
            // decrement), or the buttons drift away from their groups.
            ci=ci+(carteGioco1[h].length()/3-1);
        }

        //Disegno seconda riga (se non vuota)
        ci=0;
        for (h=0; h<8; h++) {
            if (carteGioco2[h].equals("")==false) {
                String tmpstrcarta = "";
                for (int k = 0; k < carteGioco2[h].length() / 3; k++) {
                    tmpstrcarta = carteGioco2[h].substring(k * 3, k * 3 + 3);

                    gl.glPushMatrix();
                        gl.glScalef(scale_gioco, scale_gioco, 0.0f);
                        gl.glTranslatef(cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + shift1, r2x, 0.0f);
                        objcarta.draw(gl, tmpstrcarta, GetSemeCarta(tmpstrcarta));
                    gl.glPopMatrix();

                    ci++;
                }
                ci--;

            }
            else {
                // The new-card button takes the first empty slot of row 2, and only when mValido.
                // With all 8 slots full it is not drawn, and row 1 never gets one.
                if (mValido) {

                    gl.glPushMatrix();
                        gl.glScalef(scale_btt, scale_btt, 0.0f);
                        gl.glTranslatef((cxnew + shift1) * scale_gioco / scale_btt, r2x * scale_gioco / scale_btt, 0.0f);
                        objicona.draw(gl, 10);      //bottone new card
                    gl.glPopMatrix();
                }
                break;
            }
        }

        //DISEGNO BOTTONI ATTACCO 2 RIGA
        ci=0;
        // Row 2 reads attacco from index 16, after row 1's 8 groups of 2 flags each.
        for (h = 0; h < 8; h++) {
            if (carteGioco2[h].equals("") == true)
                break;
            //controllo bottoni attacco
            if (attacco[h*2+16] != 0) {   //disegna sx
                gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef((cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + correzione_btt_attacco + shift1) * scale_gioco / scale_btt, r2x * scale_gioco / scale_btt, 0.0f);
                objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            if (attacco[h*2+1+16] != 0) {   //disegna dx
                gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef((cxg - ((carteGioco2[h].length() / 3 + ci - 1) * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) - correzione_btt_attacco + shift1) * scale_gioco / scale_btt, r2x * scale_gioco / scale_btt, 0.0f);
                objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            ci = ci + (carteGioco2[h].length() / 3 - 1);
        }
    } //DISEGNA CARTE SCALO


    private void DrawRecJolly(GL10 gl) {

        // Once the game is over no jolly recovery icons are drawn.
        if (game_over) return;

        //ICONA RECUPERO JOLLY
        //Prima riga (al massimo un'icona per gruppo)
        int ci=0;
        int h=0;
        for (h=0; h<8; h++) {
            if (carteGioco1[h].equals("")==true)
                break;

            String tmpstrcarta="";
            for (int k=0; k<carteGioco1[h].length()/3; k++) {
                tmpstrcarta=carteGioco1[h].substring(k*3,k*3+3);

                if (IsJolly(tmpstrcarta)==true) {
                    // Each jolly code is checked against its own recjolly slot; a jolly whose slot
                    // is 0 gets no icon.
                    if ((tmpstrcarta.equals("RRJ") && recjolly[0]!=0) || (tmpstrcarta.equals("RNJ") && recjolly[1]!=0) ||
                            (tmpstrcarta.equals("BRJ") && recjolly[2]!=0) || (tmpstrcarta.equals("BNJ") && recjolly[3]!=0)) {

                        gl.glPushMatrix();
                            gl.glScalef(scale_btt, scale_btt, 0.0f);
                            gl.glTranslatef(((cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + shift1) * scale_gioco) / scale_btt, (r1x * scale_gioco) / scale_btt, 0.0f);
                            objicona.draw(gl, 11);
                        gl.glPopMatrix();
                        // Stops at the first marked jolly, so a group shows at most one icon.
                        break;
                    }
                }

               ci++;
            }
            ci--;
        }

        //Seconda riga (se non vuota)
        ci=0;
        for (h=0; h<8; h++) {
            if(carteGioco2[h].equals("")==false) {
                String tmpstrcarta = "";
                for (int k = 0; k < carteGioco2[h].length() / 3; k++) {
                    tmpstrcarta = carteGioco2[h].substring(k * 3, k * 3 + 3);

                    if (IsJolly(tmpstrcarta) == true) {
                        if ((tmpstrcarta.equals("RRJ") && recjolly[0] != 0) || (tmpstrcarta.equals("RNJ") && recjolly[1] != 0) ||
                                (tmpstrcarta.equals("BRJ") && recjolly[2] != 0) || (tmpstrcarta.equals("BNJ") && recjolly[3] != 0)) {

                            gl.glPushMatrix();
                                gl.glScalef(scale_btt, scale_btt, 0.0f);
                                gl.glTranslatef(((cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + shift1) * scale_gioco) / scale_btt, (r2x * scale_gioco) / scale_btt, 0.0f);
                                objicona.draw(gl, 11);
                            gl.glPopMatrix();
                            break;
                        }
                    }

                    ci++;
                }
                ci--;
            }
            else {
                break;
            }
        }

    }


    //Disegna le carte dell'utente con la selezione e i pulsanti piu' e meno
    private void DrawCarteUSR(GL10 gl)
    {

        //Se non hai carte non disegnare
        if (ContaCarte(2)==0) return;
        boolean last=false;     //almeno una carta selezionata
        float tmpx=0;
        for(int h=0;h<carteUSR.length()/3;h++){

            // The hand is laid out right to left from c1usr, one spaz_car_t_user per card; shift2
            // moves the whole hand.
            tmpx=c1usr-h*spaz_car_t_user;

            gl.glPushMatrix();
                gl.glScalef(scale_carta, scale_carta, 0.0f);
                gl.glTranslatef(tmpx+shift2, rusr, 0.0f);
                objcarta.draw(gl, carteUSR.substring(h * 3, h * 3 + 3), "");
            gl.glPopMatrix();




            // A selected card gets the SEL frame and never the ALE warning, even when it is also a
            // forced card.
            if (multiselect.contains(carteUSR.substring(h * 3, h * 3 + 3)))
            {
                //DISEGNA SELEZIONE MULTIPLA (CORNICE SELECT)
                gl.glPushMatrix();
                gl.glScalef(scale_carta, scale_carta, 0.0f);
                gl.glTranslatef(tmpx+shift2, rusr, 0.0f);
                objcartabase.draw(gl, "SEL");
                gl.glPopMatrix();
                last=true;
            }
            else
            {
                // cartaForzataPozzo must equal the code exactly, while cartaForzataJolly is
                // searched for it. Both must be non-null.
                if (cartaForzataPozzo.equals(carteUSR.substring(h * 3, h * 3 + 3)) || cartaForzataJolly.contains(carteUSR.substring(h * 3, h * 3 + 3)))
                {
                    //DISEGNA CONTORNO DI AVVISO SULLA CARTA FORZATA (POZZO O JOLLY)

                    gl.glPushMatrix();
                    gl.glScalef(scale_carta, scale_carta, 0.0f);
                    gl.glTranslatef(tmpx+shift2, rusr, 0.0f);
                    objcartabase.draw(gl, "ALE");
                    gl.glPopMatrix();

                }
            }


        }

        //DISEGNA PIU' E MENO
        if(last==true)
        {

            // Plus and minus show only while at least one hand card is selected. Their coordinates
            // are already in scale_btt units and are not converted from scale_gioco.
            gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef(c_btt2, r_sxdx, 0.0f);     //2 meno
                objicona.draw(gl, 7);
            gl.glPopMatrix();

            gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef(c_btt1, r_sxdx, 0.0f);    //disegna in 1  piu
                objicona.draw(gl, 8);
            gl.glPopMatrix();
        }

    }


    //Disegna la bandiera del giocatore di turno
    private void DrawFlags(GL10 gl)
    {

        gl.glPushMatrix();
        gl.glScalef(scale_flags, scale_flags, 0.0f);

        // Value 2 is the user, whose flag sits on row rt2. Values 1 and 3 go on rt1 at ct1 and
        // ct2, and any other value falls through to ct3.
        if(turno_play==2){
            gl.glTranslatef( ctu, rt2, 0.0f);
        }
        else if(turno_play==1) {
            gl.glTranslatef( ct1, rt1, 0.0f);
        }
        else if(turno_play==3) {
            gl.glTranslatef( ct2, rt1, 0.0f);
        }
        else {
            gl.glTranslatef( ct3, rt1, 0.0f);
        }

        objicona.draw(gl, 0);
        gl.glPopMatrix();
    }


    //Punteggi dei giocatori nella modalita' a punti
    private void DrawUserPointsMode(GL10 gl)
    {
        int tmpPtsMode;
        float rtmp=0;

        // A game_mode of 0 or less means no points mode. Otherwise it is also the score at which
        // three-digit scores switch glyphs.
        if (game_mode <=0) return;

        //Disegna punteggi se in modalità punteggi
        for(int h=0; h<4; h++)
        {
            tmpPtsMode=-1;

            // With players==11 only CPU1 (row r_pts_2) and the user (row r_pts_3) are shown. For h
            // 1 and 2 tmpPtsMode stays -1 and nothing is drawn.
            if (players==11)
            {

                if (h==0)
                {
                    tmpPtsMode=PtsModeCPU1;
                    rtmp=r_pts_2;
                }
                else if (h==3)
                {
                    tmpPtsMode=PtsModeUSR;
                    rtmp=r_pts_3;
                }


            }
            else
            {
                if(h==0)
                {
                    tmpPtsMode=PtsModeCPU1;
                    rtmp=r_pts_1;
                }
                else if (h==1)
                {
                    tmpPtsMode=PtsModeCPU2;
                    rtmp=r_pts_2;
                }
                else if (h==2)
                {
                    tmpPtsMode=PtsModeCPU3;
                    rtmp=r_pts_3;
                }
                else
                {
                    tmpPtsMode=PtsModeUSR;
                    rtmp=r_pts_4;
                }

            }

            // Digits are right-aligned on c_pts2: one digit uses c_pts2, two use c_pts3 and
            // c_pts2, three use c_pts4, c_pts3 and c_pts2. The label glyph always goes at c_pts1.
            // Negative scores draw nothing.
            if (tmpPtsMode < 10 && tmpPtsMode >= 0)
            {
                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts2, rtmp, 0.0f);
                objnumero.draw(gl, tmpPtsMode);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts1, rtmp, 0.0f);

                // Label glyphs: 22 for the user, 25 and 26 for h 1 and 2, and for h 0 either 23
                // with players==11 or 24 otherwise.
                if (h==0)
                {
                if (players==11)
                    objnumero.draw(gl, 23);
                else
                    objnumero.draw(gl, 24);

                }
                else if (h==1)
                    objnumero.draw(gl, 25);
                else if (h==2)
                    objnumero.draw(gl, 26);
                else
                    objnumero.draw(gl, 22);


                gl.glPopMatrix();

            }
            else if (tmpPtsMode < 100 && tmpPtsMode >= 0)
            {

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts3, rtmp, 0.0f);
                // Digits are taken from the decimal string. Example: 42 draws 4 at c_pts3 and 2 at
                // c_pts2.
                objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(0, 1)));
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts2, rtmp, 0.0f);
                objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(1, 2)));
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts1, rtmp, 0.0f);

                if (h==0)
                {
                    if (players==11)
                        objnumero.draw(gl, 23);
                    else
                        objnumero.draw(gl, 24);
                }
                else if (h==1)
                    objnumero.draw(gl, 25);
                else if (h==2)
                    objnumero.draw(gl, 26);
                else
                    objnumero.draw(gl, 22);

                gl.glPopMatrix();

            }
            else if(tmpPtsMode>=0)
            {
                //Punteggio a tre cifre: cifre con colore diverso (+10) se il punteggio raggiunge game_mode

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts4, rtmp, 0.0f);
                // Only this three-digit branch switches to the +10 glyphs. Example: 157 with
                // game_mode 150 draws glyphs 11, 15 and 17.
                if (tmpPtsMode<game_mode)
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(0, 1)));
                else
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(0, 1))+10);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts3, rtmp, 0.0f);
                if (tmpPtsMode<game_mode)
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(1, 2)));
                else
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(1, 2))+10);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts2, rtmp, 0.0f);
                if (tmpPtsMode<game_mode)
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(2, 3)));
                else
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(2, 3))+10);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts1, rtmp, 0.0f);

                if (h==0)
                {
                    if (players == 11)
                        objnumero.draw(gl, 23);
                    else
                        objnumero.draw(gl, 24);
                }
                else if (h==1)
                    objnumero.draw(gl, 25);
                else if (h==2)
                    objnumero.draw(gl, 26);
                else
                    objnumero.draw(gl, 22);

                gl.glPopMatrix();

            }

        }
    }




}
