package com.sydario.squarta;
import android.opengl.GLSurfaceView;
import java.util.Arrays;
import java.util.Random;

/**
 * Game engine
 */
public class GameRenderer implements GLSurfaceView.Renderer {

    utility myutility = new utility();
    GameActivity activity;

    // Category for players points in modes different from Simple
    int PtsModeUSR;
    int PtsModeCPU1;
    int PtsModeCPU2;
    int PtsModeCPU3;

    // Game settings
    int players;
    int game_mode;
    boolean with_jolly;
    boolean distribution;
    int ncarte; // number of cards per hand
    int difficulty;
    int turno_play;

    // Game over state
    boolean game_over;
    boolean game_over_draw;
    boolean game_over_draw_win;
    boolean game_over_draw_lose;
    int game_time;
    /**
     * CheckGameOver reads slots 0 to 7 of each; an empty string marks an empty slot.
     */
    String[] carteGioco1;
    String[] carteGioco2;
    int deal_round = 0;

    // Check if game is over at every move
    private void CheckGameOver(boolean andata_arr){

        // A player has emptied their hand
        if ((players == 11 && (ContaCarte(1) == 0 || ContaCarte(2) == 0)                        ) ||
            (players == 13 && game_mode == 0 && (ContaCarte(1) == 0 || ContaCarte(2) == 0 || ContaCarte(3) == 0 || ContaCarte(4) == 0)                             ) ||
            (players == 13 && (ContaCarte(1) == 0 && PtsModeCPU1 < game_mode || ContaCarte(2) == 0 || ContaCarte(3) == 0 && PtsModeCPU2 < game_mode || ContaCarte(4) == 0 && PtsModeCPU3 < game_mode)          )){

            // Information about Game Over
            game_over = true;
            // Reached when some hand is empty. Hands 1, 3 and 4 go with CPU1, CPU2 and CPU3 and
            // hand 2 with the user, as the residual points below show. In modes other than 0 a CPU
            // hand ends the game only while that CPU's points are below game_mode.
            game_over_draw = false;
            // deal_round grows at every game-over, whichever branch ends it.
            deal_round++;

            // Adds residual points to current players
            if (andata_arr) {
                // Residual points are added only when andata_arr is true; otherwise the totals
                // stay as they were.
                PtsModeCPU1 = PtsModeCPU1 + ContaPuntiResiduiInMano(1);
                PtsModeCPU2 = PtsModeCPU2 + ContaPuntiResiduiInMano(3);
                PtsModeCPU3 = PtsModeCPU3 + ContaPuntiResiduiInMano(4);
                PtsModeUSR = PtsModeUSR + ContaPuntiResiduiInMano(2);
            }

            // Update WIN or LOS
            if (ContaCarte(2) == 0) {
                // The user emptied hand 2. In mode 0 that is always a win. In point modes a win is
                // recorded only once every CPU compared has reached game_mode.
                if (game_mode == 0) {
                    activity.gamesave.StatisticIncrWINs();
                    // A stored best of 0 means none yet, so the first win sets it; after that only
                    // a smaller game_time replaces it. Best 0 and time 120 give 120; a later 90
                    // gives 90, and a later 150 leaves 90.
                    if (activity.gamesave.StatisticGetBEST() == 0) {
                        activity.gamesave.StatisticSetBEST(game_time);
                    }
                    if (game_time < activity.gamesave.StatisticGetBEST()) {
                        activity.gamesave.StatisticSetBEST(game_time);
                    }
                } else {
                    if ((players == 11 && PtsModeCPU1 >= game_mode) || (players == 13 && PtsModeCPU1 >= game_mode && PtsModeCPU2 >= game_mode && PtsModeCPU3 >= game_mode)) {
                        if (game_mode == 101) {
                            activity.gamesave.StatisticIncrWINs101();
                            if (activity.gamesave.StatisticGetBEST101() == 0) {
                                activity.gamesave.StatisticSetBEST101(game_time);
                            }
                            if (game_time < activity.gamesave.StatisticGetBEST101()) {
                                activity.gamesave.StatisticSetBEST101(game_time);
                            }
                        } else if (game_mode == 151) {
                            activity.gamesave.StatisticIncrWINs151();
                            if (activity.gamesave.StatisticGetBEST151() == 0) {
                                activity.gamesave.StatisticSetBEST151(game_time);
                            }
                            if (game_time < activity.gamesave.StatisticGetBEST151()) {
                                activity.gamesave.StatisticSetBEST151(game_time);
                            }
                        } else if (game_mode == 201) {
                            activity.gamesave.StatisticIncrWINs201();
                            if (activity.gamesave.StatisticGetBEST201() == 0) {
                                activity.gamesave.StatisticSetBEST201(game_time);
                            }
                            if (game_time < activity.gamesave.StatisticGetBEST201()) {
                                activity.gamesave.StatisticSetBEST201(game_time);
                            }
                        }
                    }
                }
            } else {
                if (game_mode == 0) {
                    activity.gamesave.StatisticIncrLOSEs();
                } else {
                    // In point modes a loss is recorded only when the user's total has reached
                    // game_mode.
                    if (PtsModeUSR >= game_mode) {
                        if (game_mode == 101) {
                            activity.gamesave.StatisticIncrLOSEs101();
                        } else if (game_mode == 151) {
                            activity.gamesave.StatisticIncrLOSEs151();
                        } else if (game_mode == 201) {
                            activity.gamesave.StatisticIncrLOSEs201();
                        }
                    }
                }
            }
            // PLAYED and TOTALTIME grow on every game-over, including point-mode rounds that
            // record neither a win nor a loss.
            activity.gamesave.StatisticIncrPLAYED();
            activity.gamesave.StatisticIncrTOTALTIME(game_time);

            // Review dialog, depending on the number of games played
            myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());

         // Every hand still in play holds a single card
        } else if ((players == 11 && ContaCarte(1) == 1 && ContaCarte(2) == 1                     ) ||
                   (players == 13 && game_mode == 0 && ContaCarte(1) == 1 && ContaCarte(2) == 1 && ContaCarte(3) == 1 && ContaCarte(4) == 1  ) ||
                   (players == 13 && (ContaCarte(1) == 1 || PtsModeCPU1 >= game_mode) && ContaCarte(2) == 1 && (ContaCarte(3) == 1 || PtsModeCPU2 >= game_mode) && (ContaCarte(4) == 1 || PtsModeCPU3 >= game_mode)       )){

            // Check there is no possible move
            for (int i = 0; i < 8; i++) {
                // An empty string is an empty slot. A slot holding a 9-character string, the
                // length CreaCarta produces, or one whose MazzettoTipo is 2, leaves a move open,
                // so the method returns without ending the game.
                if (!carteGioco1[i].equals("")) {
                    if (carteGioco1[i].length() == 9){
                        return;
                    }
                    if (MazzettoTipo(carteGioco1[i]) == 2){
                        return;
                    }
                }
            }
            for (int i = 0; i < 8; i++) {
                if (!carteGioco2[i].equals("")) {
                    if (carteGioco2[i].length() == 9){
                        return;
                    }
                    if (MazzettoTipo(carteGioco2[i]) == 2){
                        return;
                    }
                }
            }

            // Information about Game Over
            game_over = true;
            // game_over_draw starts true and is cleared only when a win or loss is recorded below.
            // It stays true for ties and for point-mode rounds where the needed total was not
            // reached.
            game_over_draw = true;
            game_over_draw_win = false;
            game_over_draw_lose = false;
            deal_round++;

            // Adds residual points to current players
            if (andata_arr) {
                PtsModeCPU1 = PtsModeCPU1 + ContaPuntiResiduiInMano(1);
                PtsModeCPU2 = PtsModeCPU2 + ContaPuntiResiduiInMano(3);
                PtsModeCPU3 = PtsModeCPU3 + ContaPuntiResiduiInMano(4);
                PtsModeUSR = PtsModeUSR + ContaPuntiResiduiInMano(2);
            }

            // Update WIN LOS DRAW
            if ((players == 11 && PtsModeUSR == PtsModeCPU1) || (players == 13 && (PtsModeUSR == PtsModeCPU1 || PtsModeUSR == PtsModeCPU2 || PtsModeUSR == PtsModeCPU3))) {
                // there is a draw
            } else if ((players == 11 && PtsModeUSR >= PtsModeCPU1) || (players == 13 && (PtsModeUSR >= PtsModeCPU1 || PtsModeUSR >= PtsModeCPU2 || PtsModeUSR >= PtsModeCPU3))) {
                // this is a lose
                if (game_mode == 0) {
                    // Reached with no tie but with the user at or above some CPU's points, so here
                    // the larger total loses. A tie with any CPU was already taken as a draw
                    // before this.
                    game_over_draw = false;
                    game_over_draw_lose = true;
                    activity.gamesave.StatisticIncrLOSEs();
                } else {
                    if (PtsModeUSR >= game_mode) {
                        game_over_draw = false;
                        game_over_draw_lose = true;
                        if (game_mode == 101) {
                            activity.gamesave.StatisticIncrLOSEs101();
                        } else if (game_mode == 151) {
                            activity.gamesave.StatisticIncrLOSEs151();
                        } else if (game_mode == 201) {
                            activity.gamesave.StatisticIncrLOSEs201();
                        }
                    }
                }
            } else {
                // this is a win
                if (game_mode == 0) {
                    // Reached only when the user has fewer points than every CPU compared.
                    game_over_draw = false;
                    game_over_draw_win = true;
                    activity.gamesave.StatisticIncrWINs();
                    if (activity.gamesave.StatisticGetBEST() == 0 ){
                        activity.gamesave.StatisticSetBEST(game_time);
                    }
                    if (game_time < activity.gamesave.StatisticGetBEST()) {
                        activity.gamesave.StatisticSetBEST(game_time);
                    }
                } else {
                    if ((players == 11 && PtsModeCPU1 >= game_mode) || (players == 13 && PtsModeCPU1 >= game_mode && PtsModeCPU2 >= game_mode && PtsModeCPU3 >= game_mode)) {
                        game_over_draw = false;
                        game_over_draw_win = true;
                        if (game_mode == 101) {
                            activity.gamesave.StatisticIncrWINs101();
                            if (activity.gamesave.StatisticGetBEST101() == 0) {
                                activity.gamesave.StatisticSetBEST101(game_time);
                            }
                            if (game_time < activity.gamesave.StatisticGetBEST101()) {
                                activity.gamesave.StatisticSetBEST101(game_time);
                            }
                        } else if (game_mode == 151) {
                            activity.gamesave.StatisticIncrWINs151();
                            if (activity.gamesave.StatisticGetBEST151() == 0) {
                                activity.gamesave.StatisticSetBEST151(game_time);
                            }
                            if (game_time < activity.gamesave.StatisticGetBEST151()) {
                                activity.gamesave.StatisticSetBEST151(game_time);
                            }
                        } else if (game_mode == 201) {
                            activity.gamesave.StatisticIncrWINs201();
                            if (activity.gamesave.StatisticGetBEST201() == 0) {
                                activity.gamesave.StatisticSetBEST201(game_time);
                            }
                            if (game_time < activity.gamesave.StatisticGetBEST201()) {
                                activity.gamesave.StatisticSetBEST201(game_time);
                            }
                        }
                    }
                }
            }

            activity.gamesave.StatisticIncrPLAYED();
            activity.gamesave.StatisticIncrTOTALTIME(game_time);

            myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());

        }
    }

    // Creates a card using its parameters {1=ace, 2,3,4,5,6,7,8,9, 10="0", 11=Jack, 12=Queen, 13=King} and symbol String
    private String CreaCarta(String simbolo, int i, String semeRND){
        String CarteGioco;
        // Values 1-9 map to their digit, 10 to "0", and 11-13 to J, Q, K; any other value adds
        // nothing.
        CarteGioco=simbolo +
                (i > 0 && i < 10 ? Integer.toString(i) :
                        i == 10 ? "0" :
                                i == 11 ? "J" :
                                        i == 12 ? "Q" :
                                                i == 13 ? "K" : "") +
                semeRND;
        // Any result that is not exactly 9 characters comes back as "|||".
        if (CarteGioco.length() == 9) {
            return CarteGioco;
        } else {
            return "|||";
        }
    }

    // Builds the two decks together and shuffles them
    private String[] GetMazzo() {
        String[] mazzo = new String[0];
        // Two decks, R then B, give 104 cards, or 108 with jolly. MazzoDifficultyJolly searches
        // indices up to 103 of this array.
        mazzo = myutility.AddBottom(mazzo, GetMazzo("R"));
        mazzo = myutility.AddBottom(mazzo, GetMazzo("B"));
        // true makes MischiaMazzo also apply the jolly limit and MazzoDifficultyTrisSeq.
        return MischiaMazzo(mazzo, true);
    }

    // Creates 1 deck of cards using cards' symbols
    private String[] GetMazzo(String SimboloMazzo){
        String[] mazzo;
        if (with_jolly){
            // The size must match the cards written below: 4 suits × 13 values = 52, plus RJ and
            // NJ at indices 52 and 53 when with_jolly.
            mazzo = new String[54];
        } else {
            mazzo = new String[52];
        }
        // Make all cards of suit C
        int i = 0;
        mazzo[i++] = SimboloMazzo + "1C";
        mazzo[i++] = SimboloMazzo + "2C";
        mazzo[i++] = SimboloMazzo + "3C";
        mazzo[i++] = SimboloMazzo + "4C";
        mazzo[i++] = SimboloMazzo + "5C";
        mazzo[i++] = SimboloMazzo + "6C";
        mazzo[i++] = SimboloMazzo + "7C";
        mazzo[i++] = SimboloMazzo + "8C";
        mazzo[i++] = SimboloMazzo + "9C";
        mazzo[i++] = SimboloMazzo + "0C";
        mazzo[i++] = SimboloMazzo + "JC";
        mazzo[i++] = SimboloMazzo + "QC";
        mazzo[i++] = SimboloMazzo + "KC";
        // Make all cards of suit Q
        mazzo[i++] = SimboloMazzo + "1Q";
        mazzo[i++] = SimboloMazzo + "2Q";
        mazzo[i++] = SimboloMazzo + "3Q";
        mazzo[i++] = SimboloMazzo + "4Q";
        mazzo[i++] = SimboloMazzo + "5Q";
        mazzo[i++] = SimboloMazzo + "6Q";
        mazzo[i++] = SimboloMazzo + "7Q";
        mazzo[i++] = SimboloMazzo + "8Q";
        mazzo[i++] = SimboloMazzo + "9Q";
        mazzo[i++] = SimboloMazzo + "0Q";
        mazzo[i++] = SimboloMazzo + "JQ";
        mazzo[i++] = SimboloMazzo + "QQ";
        mazzo[i++] = SimboloMazzo + "KQ";
        // Make all cards of suit F
        mazzo[i++] = SimboloMazzo + "1F";
        mazzo[i++] = SimboloMazzo + "2F";
        mazzo[i++] = SimboloMazzo + "3F";
        mazzo[i++] = SimboloMazzo + "4F";
        mazzo[i++] = SimboloMazzo + "5F";
        mazzo[i++] = SimboloMazzo + "6F";
        mazzo[i++] = SimboloMazzo + "7F";
        mazzo[i++] = SimboloMazzo + "8F";
        mazzo[i++] = SimboloMazzo + "9F";
        mazzo[i++] = SimboloMazzo + "0F";
        mazzo[i++] = SimboloMazzo + "JF";
        mazzo[i++] = SimboloMazzo + "QF";
        mazzo[i++] = SimboloMazzo + "KF";
        // Make all cards of suit P
        mazzo[i++] = SimboloMazzo + "1P";
        mazzo[i++] = SimboloMazzo + "2P";
        mazzo[i++] = SimboloMazzo + "3P";
        mazzo[i++] = SimboloMazzo + "4P";
        mazzo[i++] = SimboloMazzo + "5P";
        mazzo[i++] = SimboloMazzo + "6P";
        mazzo[i++] = SimboloMazzo + "7P";
        mazzo[i++] = SimboloMazzo + "8P";
        mazzo[i++] = SimboloMazzo + "9P";
        mazzo[i++] = SimboloMazzo + "0P";
        mazzo[i++] = SimboloMazzo + "JP";
        mazzo[i++] = SimboloMazzo + "QP";
        mazzo[i++] = SimboloMazzo + "KP";
        if (with_jolly){
            mazzo[i++] = SimboloMazzo + "RJ";
            // This is the last slot, index 53, so i is not advanced.
            mazzo[i] = SimboloMazzo + "NJ";
        }
        return mazzo;
    }

    // Mischia il mazzo passato, piazza i Jolly e ordina i mazzi di partenza
    private String[] MischiaMazzo(String[] listacarte, boolean DoRiordino){

        // Dichiara variabili locali
        String[] listacarteNow = Arrays.copyOf(listacarte, listacarte.length);
        String[] listacarteNext = Arrays.copyOf(listacarte, listacarte.length);

        // Mischia
        Random rand = new Random(); // Get Random class
        int n_mischi = rand.nextInt(16) + 15; // 15 and 30 included
        int int_random;
        for (int lx = 0; lx < n_mischi; lx++) {
            for (int nx = 0; nx < listacarteNow.length; nx++) {
                // Picks only from the live part [0, length - nx). The picked slot then takes the
                // last live card, so each card is placed exactly once per pass.
                int_random = rand.nextInt(listacarteNow.length - nx); // Generate a random num between 0 and (remaining - 1)
                listacarteNext[nx] = listacarteNow[int_random];
                // When the pick is already the last live card, the overwrite is skipped, since
                // that slot drops out of the live range anyway.
                if (int_random != (listacarteNow.length-nx-1)) {
                    listacarteNow[int_random] = listacarteNow[listacarteNow.length - nx - 1]; // The last one's copied
                }
            }
            // Each pass reshuffles the previous pass's result. The copy lets the next pass write
            // into listacarteNext while reading from a separate array.
            listacarteNow = Arrays.copyOf(listacarteNext, listacarteNext.length);
        }
        if (DoRiordino) {
            // Jolly limiting runs first, on the fully shuffled deck, and its result goes to
            // MazzoDifficultyTrisSeq.
            return MazzoDifficultyTrisSeq(MazzoDifficultyJolly(listacarteNext));
        } else {
            return listacarteNext;
        }
    }

    // Limits the jolly cards dealt to each selected hand to the difficulty (raised by 1 with probability 1/5),
    // swapping the extra ones with non-jolly cards taken from the rest of the deck
    private String[] MazzoDifficultyJolly(String[] mazzo){

        // Works on a copy. Without jolly the shuffled order is returned untouched.
        String[] listacarte = Arrays.copyOf(mazzo, mazzo.length);
        if (!with_jolly) {
            return listacarte;
        }

        String DumpCarta;
        int maxJollyStudio = difficulty;
        int to104 = 52;

        Random rand = new Random(); // Get Random class
        // maxJollyStudio is the most jolly a selected hand may keep: difficulty, or difficulty + 1
        // one time in five.
        if (rand.nextInt(5) == 0) { // Prob 1/5
            maxJollyStudio = maxJollyStudio + 1;
        }

        int totalCardinHand;
        // to104 is the first index searched for replacement cards. With players 14 in point modes
        // it grows by ncarte for each CPU still below game_mode. For example, ncarte 13 and two
        // such CPUs give 52 - 13 + 26 = 65, with totalCardinHand 2.
        if (players == 14) {
            if (game_mode == 0) {
                totalCardinHand = 3;
                to104 = 78;
            } else {
                totalCardinHand = 0;
                to104 = 52 - ncarte;
                if (PtsModeCPU1 < game_mode) {
                    totalCardinHand++;
                    to104 = to104 + ncarte;
                }
                if (PtsModeCPU2 < game_mode) {
                    totalCardinHand++;
                    to104 = to104 + ncarte;
                }
                if (PtsModeCPU3 < game_mode) {
                    totalCardinHand++;
                    to104 = to104 + ncarte;
                }
            }
        } else {
            totalCardinHand = 1;
        }

        boolean puoriprotageo1 = false;
        boolean puoriprotageo2 = false;
        boolean puoriprotageo3 = false;
        boolean puoriprotageo4 = false;

        // The flags pick which hand positions get limited, based on turno_play and
        // totalCardinHand. For a turno_play outside 1-4 all flags stay false and the copy comes
        // back unchanged.
        if (turno_play == 1) {
            if (totalCardinHand == 2) {
                puoriprotageo1 = true;
                puoriprotageo2 = true;
                puoriprotageo3 = false;
                puoriprotageo4 = false;
            } else if ( totalCardinHand == 3) {
                puoriprotageo1 = true;
                puoriprotageo2 = true;
                puoriprotageo3 = true;
                puoriprotageo4 = false;
            } else {
                puoriprotageo1 = true;
                puoriprotageo2 = false;
                puoriprotageo3 = false;
                puoriprotageo4 = false;
            }
        } else if (turno_play == 2) {
            if (totalCardinHand == 2) {
                puoriprotageo1 = false;
                puoriprotageo2 = true;
                puoriprotageo3 = true;
                puoriprotageo4 = false;
            } else if (totalCardinHand == 3) {
                puoriprotageo1 = false;
                puoriprotageo2 = true;
                puoriprotageo3 = true;
                puoriprotageo4 = true;
            } else {
                puoriprotageo1 = false;
                puoriprotageo2 = true;
                puoriprotageo3 = false;
                puoriprotageo4 = false;
            }
        } else if (turno_play == 3) {
            if (totalCardinHand == 2) {
                puoriprotageo1 = true;
                puoriprotageo2 = false;
                puoriprotageo3 = true;
                puoriprotageo4 = false;
                // With two hands and CPU3 still below game_mode, hands 1 and 2 are limited instead
                // of 1 and 3.
                if ( (PtsModeCPU3 < game_mode)) {
                    puoriprotageo2 = true;
                    puoriprotageo3 = false;
                }

            } else if (totalCardinHand == 3) {
                puoriprotageo1 = true;
                puoriprotageo2 = true;
                puoriprotageo3 = false;
                puoriprotageo4 = true;
            } else {
                puoriprotageo1 = true;
                puoriprotageo2 = false;
                puoriprotageo3 = false;
                puoriprotageo4 = false;
            }
        } else if (turno_play == 4) {
            if (totalCardinHand == 2) {
                puoriprotageo1 = true;
                puoriprotageo2 = false;
                puoriprotageo3 = true;
                puoriprotageo4 = false;
            } else if (totalCardinHand == 3) {
                puoriprotageo1 = true;
                puoriprotageo2 = false;
                puoriprotageo3 = true;
                puoriprotageo4 = true;
            } else {
                puoriprotageo1 = true;
                puoriprotageo2 = false;
                puoriprotageo3 = false;
                puoriprotageo4 = false;
            }
        }

        // For each selected hand, every jolly beyond the limit is swapped with the first non-jolly card found from to104 on, in steps of 3
        if (distribution) {
            // Here hands are contiguous blocks: hand k holds indices (k-1)*ncarte to k*ncarte - 1.
            if (puoriprotageo1) {
                int carte_sel1 = 0;
                for (int ir = 0; ir < ncarte; ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel1++;
                        // Jolly are counted in hand order, so the first maxJollyStudio stay and
                        // every later one is swapped out.
                        if (carte_sel1 > maxJollyStudio){
                            // The search starts at to104 and steps by 3 while below 104, e.g. 52,
                            // 55, ..., 103. The first non-jolly found trades places with the extra
                            // jolly. If none is found, the jolly stays in the hand.
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (puoriprotageo2) {
                int temp_ir = 0;
                int carte_sel2 = 0;
                for (int ir = ncarte; ir < (2 * ncarte); ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel2++;
                        if (carte_sel2 > maxJollyStudio){
                            int il_r = to104; // from to104
                            temp_ir = ir;
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[temp_ir];
                                    listacarte[temp_ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (puoriprotageo3) {
                int temp_ir = 0;
                int carte_sel3 = 0;
                for (int ir = (2 * ncarte); ir < (3 * ncarte); ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel3++;
                        if (carte_sel3 > maxJollyStudio) {
                            int il_r = to104; // from to104
                            temp_ir = ir;
                            while (il_r < 104) {
                                if (!IsJolly(listacarte[il_r])) {
                                    DumpCarta = listacarte[temp_ir];
                                    listacarte[temp_ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (puoriprotageo4) {
                int temp_ir = 0;
                int carte_sel4 = 0;
                for (int ir = (3 * ncarte); ir < (4 * ncarte); ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel4++;
                        if (carte_sel4 > maxJollyStudio){
                            int il_r = to104; // from to104
                            temp_ir = ir;
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[temp_ir];
                                    listacarte[temp_ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
        } else {
            // Here cards are dealt in turn with a stride of totalCardinHand + 1, so hand k starts
            // at index k - 1. With stride 2, hand 1 holds 0, 2, 4, ... and hand 2 holds 1, 3, 5,
            // ....
            if (puoriprotageo1) {
                int carte_sel1 = 0;
                for (int ir = 0; ir < ncarte*(totalCardinHand+1); ir=ir+(totalCardinHand+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel1++;
                        if (carte_sel1 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (puoriprotageo2) {
                int carte_sel2 = 0;
                for (int ir = 1; ir < ncarte*(totalCardinHand+1); ir=ir+(totalCardinHand+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel2++;
                        if (carte_sel2 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (puoriprotageo3) {
                int carte_sel3 = 0;
                for (int ir = 2; ir < ncarte*(totalCardinHand+1); ir=ir+(totalCardinHand+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel3++;
                        if (carte_sel3 > maxJollyStudio) {
                            int il_r = to104; // from to104
                            while (il_r < 104) {
                                if (!IsJolly(listacarte[il_r])) {
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (puoriprotageo4) {
                int carte_sel4 = 0;
                for (int ir = 3; ir < ncarte*(totalCardinHand+1); ir=ir+(totalCardinHand+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel4++;
                        if (carte_sel4 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104) {
                                if (!IsJolly(listacarte[il_r])) {
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
        }
        return listacarte;
    }

}
