package com.sydario.squarta;

import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer{

    GameActivity activity;

    float scale_gioco;

    //coordinate touch obj
    int _car_w;
    int _car_h;
    int _car_t_base;
    int _car_t_space;
    int [][] coord_touch;

    //numero di frames di anticipo dell'animazione
    int anim_frames;
    int opt_anim_frames;

    String [] carteMazzo;
    String [] cartePozzo;
    String cartaForzataPozzo;
    String cartaForzataJolly;

    String [] carteGioco1;
    String [] carteGioco2;

    int tot_carte;
    int ncarte;

    int [] carteGioco2USR;

    boolean apertoCPU1;
    boolean quartaCPU1;
    boolean apertoCPU2;
    boolean quartaCPU2;
    boolean apertoCPU3;
    boolean quartaCPU3;
    boolean apertoUSR;

    String carteCPU1;
    String carteCPU2;
    String carteCPU3;
    String carteUSR;

    int punteggioUSR;

    int turno_play; //1 = CPU1 - 2 = USR - 3 = CPU2 - 4 = CPU3
    int start_player;
    int last_starter;
    int current_starter;

    int PtsModeCPU1;
    int PtsModeCPU2;
    int PtsModeCPU3;
    int PtsModeUSR;
    int game_mode;

    String semeRRJ;
    String semeRNJ;
    String semeBRJ;
    String semeBNJ;
    String actioncodes;

    int numeroRRJ;
    int numeroRNJ;
    int numeroBRJ;
    int numeroBNJ;


    float shift1 = 0f;
    float shift2 = 0f;
    int height;
    int px_shift1;

    int players;

    //game over settings
    boolean game_over;
    boolean game_over_draw;
    boolean audio_win_lose;

    int game_time;


    //flag for anim recupero jolly in mano
    int [] recjolly;

    // *** JOLLY ***
    //synch function anim recupero jolly in mano su TOUCH vars
    private void SetTouchCoordsVarRecJolly(){
        // Touch slots 45 to 48 hold one jolly each, in the order RRJ, RNJ, BRJ, BNJ. Rows 0 to 4
        // of coord_touch are x, y, width, height and the recjolly value.
        for (int i = 0; i < 4; i++) {
            if (recjolly[i] == 0){
                // A zero in recjolly turns the slot off: its position is -1 and its area has zero
                // size.
                coord_touch[0][i + 45] = -1;
                coord_touch[1][i + 45] = -1;
                coord_touch[2][i + 45] = 0;
                coord_touch[3][i + 45] = 0;
                coord_touch[4][i + 45] = 0;
                continue;
            }

            int k = 0;
            String jolly = "";

            if (i == 0) {jolly = "RRJ";}
            else if (i == 1){jolly = "RNJ";}
            else if (i == 2){jolly = "BRJ";}
            else {jolly = "BNJ";}

            //calcolo shift corrente xrelative
            px_shift1 = (int) ((shift1 * height) / 2 / (1f / scale_gioco));

            // k starts at the centre of the first card, moved left by the current scroll.
            k = _car_t_base*2 + _car_w + _car_w / 2 - px_shift1;

            //verifica se jolly e' da calare su riga 1 o riga 2
            if (GetJollyRiga(jolly, false) == 1){

                // Each group string is a run of 3-character card codes, so length / 3 is its card
                // count. All 8 groups must be non-null.
                for (int f = 0; f < 8; f++) {

                    if (carteGioco1[f].contains(jolly)) {
                        for (int g = 0; g < carteGioco1[f].length() / 3; g++) {
                            if (carteGioco1[f].substring(3 * g, g * 3 + 3).equals(jolly)) {
                                break;
                            } else {
                                // Each card before the jolly in its group adds one overlap
                                // spacing.
                                k += _car_t_space; //sposta k sulla futura carta jolly da calare
                            }
                        }
                        break;
                    } else {
                        // A group that is skipped adds a gap, one full card width and one spacing
                        // per overlapped card. For example, 3 cards add base + w + 2 * space.
                        k += _car_t_base + _car_w + (carteGioco1[f].length() / 3 - 1)*_car_t_space;
                    }

                }

                // The touch square is 3 * _car_t_base on each side and centred on k. Row 1 sits
                // above the middle of the screen.
                coord_touch[0][i + 45] = k - _car_t_base*3/2;
                coord_touch[1][i + 45] = height / 2 - _car_t_base/2 - _car_h/2 - _car_t_base*3/2;
                coord_touch[2][i + 45] = _car_t_base*3; //width
                coord_touch[3][i + 45] = _car_t_base*3; //height
                coord_touch[4][i + 45] = recjolly[i]; //data (numero del ARRAY recjolly)

            } else {

                for (int f = 0; f < 8; f++) {

                    if (carteGioco2[f].contains(jolly)) {
                        for (int g = 0; g < carteGioco2[f].length() / 3; g++) {
                            if (carteGioco2[f].substring(3 * g, g * 3 + 3).equals(jolly)) {
                                break;
                            } else {
                                k += _car_t_space; //sposta k sulla futura carta jolly da calare
                            }
                        }
                        break;
                    } else {
                        k += _car_t_base + _car_w + (carteGioco2[f].length() / 3 - 1)*_car_t_space;
                    }

                }

                coord_touch[0][i + 45] = k - _car_t_base*3/2;
                // Row 2 sits below the middle of the screen, mirroring row 1.
                coord_touch[1][i + 45] = height / 2 + _car_t_base/2 + _car_h/2 - _car_t_base*3/2;
                coord_touch[2][i + 45] = _car_t_base*3; //width
                coord_touch[3][i + 45] = _car_t_base*3; //height
                coord_touch[4][i + 45] = recjolly[i]; //data (index ARRAY recjolly)

            }
        }
    }

    /**
     * ResetGame always resets the scroll here. The second argument zeros all PtsMode scores and
     * the third zeros game_time. The all-zero check below then treats this hand as the first of a
     * match.
     */
    private void NewGame(boolean delay_shift1, boolean checkpoints){

        ResetGame(true, delay_shift1, checkpoints);

        activity.gamesave.GameClear();

        if (PtsModeCPU1 == 0 && PtsModeCPU2 == 0 && PtsModeCPU3 == 0 && PtsModeUSR == 0)//se nuova partita
        {
            last_starter = activity.gamesave.GameGetLASTSTARTER();

            // turno_play codes are 1 CPU1, 2 user, 3 CPU2 and 4 CPU3. Seats rotate in the order 1,
            // 3, 4, 2.
            if (start_player == 0){ //inizia l'utente

                turno_play = 2;
            }
            else if (start_player == 1){ //inizia una CPU
                turno_play = 1;
                // With four players, a CPU start goes to the CPU after last_starter. It goes to
                // CPU1 when the user or nobody started last.
                if (players == 13){
                    if (last_starter == 1){turno_play = 3;}
                    else if (last_starter == 3){turno_play = 4;}
                }
            }
            else { //alternanza in base all'ultimo che ha iniziato
                if (players == 11){
                    if (last_starter == 2)
                    {turno_play = 1;}
                    else {turno_play = 2;}
                }
                else{
                    // The start alternates along the seat rotation from last_starter.
                    if (last_starter == 1)
                    {turno_play = 3;}
                    else if (last_starter == 3)
                    {turno_play = 4;}
                    else if (last_starter == 2)
                    {turno_play = 1;}
                    else {turno_play = 2;}
                }

            }

            // Only the first hand of a match updates LASTSTARTER. Later hands rotate from
            // CURRENTSTARTER.
            activity.gamesave.GameSetLASTSTARTER(turno_play);
            activity.gamesave.GameSetCURRENTSTARTER(turno_play);
        }
        else { //nuova partita ma non il primo
            current_starter = activity.gamesave.GameGetCURRENTSTARTER();

            // The start passes to the next seat, skipping any CPU whose PtsMode has reached
            // game_mode. The user is never skipped.
            if (current_starter == 2){
                turno_play = 1;
                if (PtsModeCPU1 >= game_mode){
                    turno_play = 3;
                    if (PtsModeCPU2 >= game_mode){
                        turno_play = 4;
                    }
                }
            }
            else if (current_starter == 1){
                if (players == 11)
                {turno_play = 2;}
                else {
                    turno_play = 3;
                    if (PtsModeCPU2 >= game_mode) {
                        turno_play = 4;
                        if (PtsModeCPU3 >= game_mode) {
                            turno_play = 2;
                        }
                    }
                }
            }
            else if (current_starter == 3){
                turno_play = 4;
                if (PtsModeCPU3 >= game_mode) {turno_play = 2;}
            }
            else {turno_play = 2;}

            activity.gamesave.GameSetCURRENTSTARTER(turno_play);
        }

        // tot_carte counts ncarte for each hand still in play, and the user's hand is always
        // counted. Example: ncarte 13, four players, CPU2 at or over game_mode gives 39.
        if (players == 11){tot_carte = ncarte * 2;}
        else {
            if (game_mode == 0)
            {tot_carte = ncarte * 4;}
            else {
                tot_carte = ncarte;
                if (PtsModeCPU1 < game_mode){tot_carte += ncarte;}
                if (PtsModeCPU2 < game_mode){tot_carte += ncarte;}
                if (PtsModeCPU3 < game_mode){tot_carte += ncarte;}
            }
        }

        carteMazzo = GetMazzo();

        actioncodes = "CRD0000000";

    }

    private void ResetGame(boolean shift1, boolean shift2, boolean pts_time) {

        carteMazzo = new String[0];
        cartePozzo = new String[0];

        carteCPU1 = "";
        carteCPU2 = "";
        carteCPU3 = "";

        // These are writes into the existing arrays, so carteGioco1, carteGioco2 and
        // carteGioco2USR need at least 8 entries.
        for (int f = 0; f < 8; f++) {
            carteGioco1[f] = "";
            carteGioco2[f] = "";
            carteGioco2USR[f] = 0;
        }

        carteUSR = "";

        apertoCPU1 = false;
        quartaCPU1 = false;

        apertoCPU2 = false;
        quartaCPU2 = false;

        apertoCPU3 = false;
        quartaCPU3 = false;

        apertoUSR = false;

        semeRRJ = "";
        semeRNJ = "";
        semeBRJ = "";
        semeBNJ = "";

        numeroRRJ = 0;
        numeroRNJ = 0;
        numeroBRJ = 0;
        numeroBNJ = 0;

        cartaForzataPozzo = "";
        cartaForzataJolly = "";

        // The user moves first unless a caller changes this afterwards.
        turno_play = 2; //1 = CPU1 - 2 = USR - 3 = CPU2 - 4 = CPU3
        game_over = false;
        game_over_draw = false;
        audio_win_lose = false;

        if(pts_time){
            game_time = 0;
        }

        if (shift2){
            PtsModeCPU1 = 0;
            PtsModeCPU2 = 0;
            PtsModeCPU3 = 0;
            PtsModeUSR = 0;
        }
        if (shift1){
            this.shift1 = 0f;
            this.shift2 = 0f;
        }

        ResetArrayCPU();
        ResetArrayMazC();
        ResetArrayMazI();
        ResetArrayMazT();
        Deseleziona(); //deseleziona tutto

    }

    /**
     * Slot numbers must match SaveGame. Each value type has its own numbering, so slot 5 is used
     * both for a hand string and for an array.
     */
    private void ResumeGame() {

        carteCPU1 = activity.gamesave.GameResumeT3(5);
        carteCPU2 = activity.gamesave.GameResumeT3(7);
        carteCPU3 = activity.gamesave.GameResumeT3(8);

        carteMazzo = activity.gamesave.GameResumeT1(2);
        cartePozzo = activity.gamesave.GameResumeT1(3);

        carteUSR = activity.gamesave.GameResumeT3(6);

        // These replace the arrays, so their length comes from the save.
        carteGioco1 = activity.gamesave.GameResumeT1(5);
        carteGioco2 = activity.gamesave.GameResumeT1(6);
        carteGioco2USR = activity.gamesave.GameResumeT5(1);

        apertoCPU1 = activity.gamesave.GameResumeT2(1);
        quartaCPU1 = activity.gamesave.GameResumeT2(3);

        apertoCPU2 = activity.gamesave.GameResumeT2(4);
        quartaCPU2 = activity.gamesave.GameResumeT2(5);

        apertoCPU3 = activity.gamesave.GameResumeT2(6);
        quartaCPU3 = activity.gamesave.GameResumeT2(7);

        apertoUSR = activity.gamesave.GameResumeT2(2);

        semeRRJ = activity.gamesave.GameResumeT3(1);
        numeroRRJ = activity.gamesave.GameResumeT4( 1);

        semeRNJ = activity.gamesave.GameResumeT3(2);
        numeroRNJ = activity.gamesave.GameResumeT4(2);

        semeBRJ = activity.gamesave.GameResumeT3(3);
        numeroBRJ = activity.gamesave.GameResumeT4(3);

        semeBNJ = activity.gamesave.GameResumeT3(4);
        numeroBNJ = activity.gamesave.GameResumeT4(4);

        PtsModeCPU1 = activity.gamesave.GameResumeT4(5);
        PtsModeCPU2 = activity.gamesave.GameResumeT4(7);
        PtsModeCPU3 = activity.gamesave.GameResumeT4(8);
        PtsModeUSR = activity.gamesave.GameResumeT4(6);

        // This is recomputed from the restored hands rather than loaded, so it must come after
        // them.
        punteggioUSR = ContaPunti(2);

    }

    private void ContinueGame(boolean pts_time, boolean shift){

        activity.gamesave.GameSetRESUME(false); //disattivazione salvataggio ultima partita

        // false keeps the PtsMode scores, and ResumeGame reloads them anyway.
        ResetGame(shift, false, pts_time);
        ResumeGame();

        // This is set before any animation of the resumed or new hand.
        anim_frames = opt_anim_frames;

        // Every hand, the deck and the discard pile being empty means the saved hand had ended.
        // NewGame(true, true) then also zeros all PtsMode scores and game_time.
        if (players == 11 && ContaCarte(1) == 0 && carteMazzo.length == 0 && cartePozzo.length == 0 && ContaCarte(2) == 0) {
            //redistribuzione mazzo
            NewGame(true, true);

        } else if (players == 13 && ContaCarte(1) == 0 && ContaCarte(3) == 0 && ContaCarte(4) == 0 && carteMazzo.length == 0 && cartePozzo.length == 0 && ContaCarte(2) == 0) {
            //redistribuzione mazzo
            NewGame(true, true);

        } else {

            CheckGameOver(false);

            // This stays true only when the restored match is already over.
            audio_win_lose = true;

            if (!game_over) {

                audio_win_lose = false;

                if(pts_time){
                    // The saved time is restored only for a match still running.
                    game_time = activity.gamesave.GameGetGAMETIME();
                }

                // Touch areas are built only when the user is to move.
                if (turno_play == 2) {
                    //imposta variabili touch per utente
                    SetTouchCoordsVar();
                }

            }

            // This is the same count as in NewGame, so keep the two in step.
            if (players == 11){tot_carte = ncarte * 2;}
            else {
                if (game_mode == 0)
                {tot_carte = ncarte * 4;}
                else {
                    tot_carte = ncarte;
                    if (PtsModeCPU1 < game_mode){tot_carte += ncarte;}
                    if (PtsModeCPU2 < game_mode){tot_carte += ncarte;}
                    if (PtsModeCPU3 < game_mode){tot_carte += ncarte;}
                }
            }
        }

    }

    /**
     * Slot numbers pair with ResumeGame. turno_play and game_time are not written here.
     */
    private void SaveGame() {

        activity.gamesave.GameSave(carteCPU1, 5);
        activity.gamesave.GameSave(carteCPU2, 7);
        activity.gamesave.GameSave(carteCPU3, 8);

        activity.gamesave.GameSave(carteMazzo, 2);
        activity.gamesave.GameSave(cartePozzo, 3);

        activity.gamesave.GameSave(carteUSR, 6);

        activity.gamesave.GameSave(carteGioco1, 5);
        activity.gamesave.GameSave(carteGioco2, 6);
        activity.gamesave.GameSave(carteGioco2USR, 1);

        activity.gamesave.GameSave(apertoCPU1, 1);
        activity.gamesave.GameSave(quartaCPU1, 3);

        activity.gamesave.GameSave(apertoCPU2, 4);
        activity.gamesave.GameSave(quartaCPU2, 5);

        activity.gamesave.GameSave(apertoCPU3,6);
        activity.gamesave.GameSave(quartaCPU3, 7);

        activity.gamesave.GameSave(apertoUSR, 2);

        activity.gamesave.GameSave(semeRRJ, 1);
        activity.gamesave.GameSave( numeroRRJ, 1);

        activity.gamesave.GameSave(semeRNJ, 2);
        activity.gamesave.GameSave(numeroRNJ, 2);

        activity.gamesave.GameSave(semeBRJ, 3);
        activity.gamesave.GameSave(numeroBRJ, 3);

        activity.gamesave.GameSave(semeBNJ, 4);
        activity.gamesave.GameSave(numeroBNJ, 4);

        activity.gamesave.GameSave(PtsModeCPU1, 5);
        activity.gamesave.GameSave(PtsModeCPU2, 7);
        activity.gamesave.GameSave(PtsModeCPU3, 8);
        activity.gamesave.GameSave(PtsModeUSR, 6);

    }

}
