package com.sydario.squarta;
import android.opengl.GLSurfaceView;
import java.util.Arrays;
import java.util.Random;

public class GameRenderer implements GLSurfaceView.Renderer {
    int punteggioUSR;
    String multiselect;
    int turno_play;
    String[] carteMazzo;
    String[] cartePozzo;
    String carteUSR;
    String carteCPU;
    int tot_carte;
    String[] carteGioco1;
    String[] carteGioco2;
    int[] carteGioco2USR;
    boolean apertoUSR;
    int[] attacco;
    int difficulty;
    int ncarte;
    boolean distribution;
    int game_mode;
    int players;
    boolean mValido;
    int PtsModeCPU1;
    int PtsModeCPU2;
    int PtsModeCPU3;
    String[] arrayMazC;
    utility myutility = new utility();
    // limita i mazzetti gia' completi nelle mani distribuite in base alla difficolta'
    private String[] MazzoDifficultyTrisSeq(String[] carteMazzoUsed) {

        // Hands are read from the argument while swaps go to this copy, so the argument array is
        // left as is. Indexes up to 103 are read, so at least 104 cards are expected.
        String CMshuffleREF[] = java.util.Arrays.copyOf(carteMazzoUsed, carteMazzoUsed.length);
        // Allowed number of three-card groups per checked hand: difficulty, or one more when
        // nextInt(5), range 0..4, gives 0, a 1-in-5 chance.
        int sicronizzazione = difficulty;
        Random setpla = new Random();
        if (setpla.nextInt(5)==0) {
            sicronizzazione = difficulty + 1 ;
        }
        int PTCPU;
        // The deal is spread over PTCPU+1 hands: PTCPU is 3 when players is 14 and game_mode is 0,
        // else one per CPU whose PtsModeCPU is below game_mode; it is 1 when players is not 14.
        if (players==14) {
            if (game_mode == 0) {
                PTCPU = 3;
            }else {
                PTCPU = 0;
                if (PtsModeCPU1 < this.game_mode) {
                    PTCPU = PTCPU + 1;
                }
                if (PtsModeCPU2 < this.game_mode) {
                    PTCPU = PTCPU + 1;
                }
                if (PtsModeCPU3 < this.game_mode) {
                    PTCPU = PTCPU + 1;
                }
            }
        }else {
            PTCPU = 1;
        }
        boolean CPU1=false,CPU2=false,CPU3=false,USR=false;
        // turno_play and PTCPU choose which hands get limited; a turno_play outside 1..4 checks
        // none and the copy comes back unchanged.
        if (turno_play == 1) {
            if (PTCPU==2) {
                USR = true;
                CPU1 = true;
            }else if (PTCPU==3) {
                USR = true;
                CPU1 = true;
                CPU2 = true;
            }else{
                USR = true;
            }
        } else if (turno_play == 2) {
            if (PTCPU==2) {
                CPU1 = true;
                CPU2 = true;
            }else if (PTCPU==3) {
                CPU1 = true;
                CPU2 = true;
                CPU3 = true;
            }else{
                CPU1 = true;
            }
        } else if (turno_play == 3) {
            if (PTCPU==2) {
                if (PtsModeCPU3 < this.game_mode) {
                    USR = true;
                    CPU1 = true;
                }else {
                    USR = true;
                    CPU2 = true;
                }
            }else if (PTCPU==3) {
                USR = true;
                CPU1 = true;
                CPU3 = true;
            }else{
                USR = true;
            }
        } else if (turno_play == 4) {
            if (PTCPU==2) {
                USR = true;
                CPU2 = true;
            }else if (PTCPU==3) {
                USR = true;
                CPU2 = true;
                CPU3 = true;
            }else{
                USR = true;
            }
        }
        String carteUSR="";
        String carteCPU1="";
        String carteCPU2="";
        String carteCPU3="";
        // With distribution each hand is a block of ncarte consecutive cards, the user's at
        // 0..ncarte-1. Without it the deal is round-robin with stride PTCPU+1, e.g. PTCPU 2 gives
        // the user indexes 0,3,6.
        if (distribution) {
            if (USR) {
                for (int h = 0; h < ncarte; h++) {
                    carteUSR = carteUSR + carteMazzoUsed[h];
                }
            }
            if (CPU1) {
                for (int j = ncarte; j < ncarte*2; j++) {
                    carteCPU1 = carteCPU1 + carteMazzoUsed[j];
                }
            }
            if (CPU2) {
                for (int k = ncarte*2; k < ncarte*3; k++) {
                    carteCPU2 = carteCPU2 + carteMazzoUsed[k];
                }
            }
            if (CPU3) {
                for (int w = ncarte*3; w < ncarte*4; w++) {
                    carteCPU3 = carteCPU3 + carteMazzoUsed[w];
                }
            }
        }else{
            if (USR) {
                for (int h = 0; h < ncarte*(PTCPU+1); h = h + (PTCPU+1)) {
                    carteUSR = carteUSR + carteMazzoUsed[h];
                }
            }
            if (CPU1) {
                for (int j = 1; j < ncarte*(PTCPU+1); j = j + (PTCPU+1)) {
                    carteCPU1 = carteCPU1 + carteMazzoUsed[j];
                }
            }
            if (CPU2) {
                for (int k = 2; k < ncarte*(PTCPU+1); k = k + (PTCPU+1)) {
                    carteCPU2 = carteCPU2 + carteMazzoUsed[k];
                }
            }
            if (CPU3) {
                for (int w = 3; w < ncarte*(PTCPU+1); w = w + (PTCPU+1)) {
                    carteCPU3 = carteCPU3 + carteMazzoUsed[w];
                }
            }
        }

        for (int m = 1; m < 5; m++) {
            String carteCPUtmp;
            boolean attivo;
            if (m==1) {
                carteCPUtmp = carteUSR;
                attivo = USR;
            }else if (m==2){
                carteCPUtmp = carteCPU1;
                attivo = CPU1;
            }else if (m==3){
                carteCPUtmp = carteCPU2;
                attivo = CPU2;
            }else{
                carteCPUtmp = carteCPU3;
                attivo = CPU3;
            }
            if (attivo) {
                carteCPU = carteCPUtmp;
                CPUtoArray();
                CPUelab_Completi();
                int contaMazzettiTris = ContaMazzettiC();
                // Replacement cards are taken from index 52 upward in steps of 3, skipping jolly;
                // the counter restarts at 52 for every hand.
                int ScambioCnt = 52;
                // Each round breaks the first arrayMazC entry nine characters long, three cards,
                // by swapping its first card in the copy with a later non-jolly card. The count
                // drops by one each round even when no such entry exists, so the loop always ends.
                while (contaMazzettiTris>sicronizzazione) {
                    // scambia una carta del primo mazzetto da tre con una carta non jolly del mazzo
                    for (int s = 0; s<14 ; s++) {
                        if (arrayMazC[s].length() == 9) {
                            String tmpC = arrayMazC[s].substring(0,3);
                            arrayMazC[s] = "";
                            for (int sr = 0; sr<104; sr++){
                                // Only the first matching card in the copy is swapped; sr = 104
                                // and s = 14 end both searches.
                                if (CMshuffleREF[sr].equals(tmpC)) {
                                    while (IsJolly(CMshuffleREF[ScambioCnt])) {
                                        ScambioCnt = ScambioCnt + 3;
                                    }
                                    CMshuffleREF[sr]=CMshuffleREF[ScambioCnt];
                                    CMshuffleREF[ScambioCnt]=tmpC;
                                    sr=104;
                                }
                            }
                            s=14;
                        }
                    }
                    contaMazzettiTris--;
                    ScambioCnt = ScambioCnt + 3;
                }
            }
        }
        return CMshuffleREF;
    }
    private void VerificaMazzo() {
        // With one card left, the discard pile after RemoveTop is shuffled and added under the
        // deck, and the pile keeps only its element 0, saved before the array is replaced.
        if (carteMazzo.length == 1) {//verifica: ho una sola carta nel mazzo
            String[] tmpCMca = Arrays.copyOf(cartePozzo, cartePozzo.length);
            tmpCMca = myutility.RemoveTop(tmpCMca);
            tmpCMca = MischiaMazzo(tmpCMca,false);
            carteMazzo = myutility.AddBottom(carteMazzo,tmpCMca);
            String tmpCPtop = cartePozzo[0];
            cartePozzo = new String[1];
            cartePozzo[0]=tmpCPtop;
        }
    }

    /**
     * Cards are 3-character slices. Pass one orders by GetNumeroCarta ascending with pairwise
     * swaps; pass two swaps only cards of equal number, so suits get ordered C, P, Q, F inside
     * each number without breaking the first order. An empty string comes back unchanged.
     */
    private String OrdinaCarte(String CpOrd) {
        // scambio numericamente
        for (int hr = 0; hr < (CpOrd.length()/3)-1; hr++) {
            int scHR;
            scHR=hr+1;
            for (int sr = scHR; sr < (CpOrd.length() / 3); sr++) {
                if (
                        GetNumeroCarta(CpOrd.substring(sr * 3,(sr * 3)+3)) <
                                GetNumeroCarta(CpOrd.substring(hr * 3,(hr * 3)+3))
                ) {
                    String Chole = CpOrd.substring(hr * 3,(hr * 3)+3);
                    String Csehr = CpOrd.substring(sr * 3,(sr * 3)+3);
                    // The rebuild keeps everything around the two slices; it relies on sr being
                    // greater than hr.
                    CpOrd = CpOrd.substring(0, (hr * 3)) + Csehr + CpOrd.substring((hr * 3)+3, (sr * 3)) + Chole + CpOrd.substring((sr * 3)+3);
                }
            }
        }
        // scambio per semi
        for (int hr = 0; hr < (CpOrd.length()/3)-1; hr++) {
            int scHR;
            scHR=hr+1;
            for (int sr = scHR; sr < (CpOrd.length() / 3); sr++) {
                if (
                        SemeToNumero(GetSemeCarta(CpOrd.substring(sr * 3,(sr * 3)+3))) <
                                SemeToNumero(GetSemeCarta(CpOrd.substring(hr * 3,(hr * 3)+3)))
                                && GetNumeroCarta(CpOrd.substring(sr * 3,(sr * 3)+3))==GetNumeroCarta(CpOrd.substring(hr * 3, (hr * 3) + 3))
                ){
                    String Chole = CpOrd.substring(hr * 3,(hr * 3)+3);
                    String Csehr = CpOrd.substring(sr * 3,(sr * 3)+3);
                    CpOrd = CpOrd.substring(0,(hr * 3))+Csehr+CpOrd.substring((hr * 3)+3,(sr * 3))+Chole+CpOrd.substring((sr * 3)+3);
                }
            }
        }
        return CpOrd;
    }
    //semeToNum
    private int SemeToNumero(String sseme) {
        // Any other suit string maps to 0, so it sorts ahead of C.
        int outseme;
        if (sseme.equals("C")) {
            outseme=1;
        }else if (sseme.equals("P")) {
            outseme=2;
        }else if (sseme.equals("Q")) {
            outseme=3;
        }else if (sseme.equals("F")) {
            outseme=4;
        }else {
            outseme=0;
        }
        return outseme;
    }
    //selezione carta
    private void Seleziona(int var_carta) {
        // multiselect is kept as a run of adjacent cards of carteUSR.
        String carta = GetCarta(var_carta);
        if (multiselect.length() == 0) {
            multiselect = carta;
        } else {
            if (multiselect.contains(carta)) {
                // Tapping an end card removes it; tapping one inside cuts the selection back to
                // its first card.
                if (multiselect.indexOf(carta) == 0 || multiselect.indexOf(carta) == multiselect.length() - 3) {
                    multiselect = multiselect.replace(carta, "");
                    if (multiselect.length() == 0) {
                        Deseleziona();
                    }
                } else {
                    multiselect = multiselect.substring(0, 3);
                }
            } else if (carteUSR.indexOf(carta) == carteUSR.indexOf(multiselect.substring(multiselect.length() - 3)) + 3) {
                multiselect = multiselect + carta;
                if (!MazzettoValido(multiselect, true, false)) {
                    multiselect = carta;
                }
            } else if (carteUSR.indexOf(carta) == carteUSR.indexOf(multiselect.substring(0, 3)) -3) {
                multiselect = carta + multiselect;
                if (!MazzettoValido(multiselect, true, false)) {
                    multiselect = carta;
                }
            } else {
                multiselect = carta;
            }
        }
        mValido = MazzettoValido(multiselect, false, false);
        // A selection as many cards long as ContaCarte(2) is never marked valid.
        if (multiselect.length()/3==ContaCarte(2)) {mValido = false;}
        // Runs after multiselect is final, since SetAttacco reads it.
        SetAttacco();
        SetRecJolly();
        punteggioUSR = ContaPunti(2);
    }
    //allestisce attacco
    private void SetAttacco() {
        // attacco has 32 slots: 0..15 for the eight melds of carteGioco1, 16..31 for the eight of
        // carteGioco2. Meld hr uses the even slot hr*2 to place the selection before it and the
        // odd slot hr*2+1 to place it after, plus 16 on the second side. A marked slot holds 800
        // plus its index, e.g. after meld 3 of carteGioco2 is slot 23, value 823; 0 means not
        // playable.
        for (int hr = 0; hr < 32; hr++) {
            attacco[hr]=0;
        }
        // Targets are computed only when ContaCarte() exceeds tot_carte, something is selected and
        // the selection is not as many cards as ContaCarte(2); otherwise every slot stays 0.
        if (ContaCarte()>tot_carte) {
            if (multiselect.length() > 0) {
                if (multiselect.length()/3 != ContaCarte(2)) {
                    int typmax;
                    if (MazzettoValido(multiselect,false,false)) {
                        typmax = MazzettoTipo(multiselect);
                    }else if (ContaJolly(multiselect)==0 && multiselect.length()>3) {
                        if (GetNumeroCarta(multiselect.substring(0,3)) == GetNumeroCarta(multiselect.substring(multiselect.length()-3))) {
                            typmax = 1;// stesso numero agli estremi: non può essere una sequenza
                        }else {typmax=0;}
                    }else{typmax=0;}
                    if (apertoUSR) {
                        for (int hr = 0; hr < 8; hr++) {
                            // Melds are packed from index 0, so the first empty string ends the
                            // scan; hr = 8 works as a break.
                            if (carteGioco1[hr].equals("")) {
                                hr = 8;
                            }else{
                                //COMBINAZIONE/.
                                if (MazzettoTipo(carteGioco1[hr])==1 ) {
                                    if (multiselect.length()==3) {
                                        if (carteGioco1[hr].length()==9) {
                                            if (!IsJolly(multiselect)) {
                                                if (GetNumeroCarta(multiselect)==GetNumeroCarta(carteGioco1[hr].substring(0,3)) && GetSemeCarta(multiselect).equals(GetSemeMancante(carteGioco1[hr]))) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }else {
                                                if (ContaJolly(carteGioco1[hr])==0) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }
                                        }
                                    }
                                }// SEQUENZA DX/SX
                                else if (typmax == 0 || typmax == 2) {
                                    String ttseme = GetSemeCarta(carteGioco1[hr].substring(0,3));
                                    int ttnumero = GetNumeroCarta(carteGioco1[hr].substring(0,3));
                                    int ttmaxmin = GetNumeroCarta(carteGioco1[hr].substring(carteGioco1[hr].length()-3));
                                    if (ContaJolly(multiselect)==0) {
                                        if (GetSemeCarta(multiselect.substring(0,3)).equals(ttseme)) {
                                            int multimin = GetNumeroCarta(multiselect.substring(0,3));
                                            int multimax = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                            // Before the meld: the selection's highest number is
                                            // one less than the meld's first, e.g. 5,6 before 7. A
                                            // multi-card selection ending in 1 is refused here.
                                            if (multimax+1==ttnumero) {
                                                if (!(multimax==1 && multiselect.length()>3) ){
                                                    attacco[hr*2]=800+hr*2;
                                                }
                                            }else if (multimin-1==ttmaxmin) {
                                                if (!(multimin==2)) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }else if (ttmaxmin==13 && multimin==1 && multiselect.length()==3) {
                                                attacco[hr*2+1]=800+hr*2+1;
                                            }
                                        }
                                    }else{
                                        // A selection with a jolly is offered only to melds
                                        // without one. A lone jolly may go before unless the meld
                                        // starts with 1, and after unless it ends with 1.
                                        if (ContaJolly(carteGioco1[hr])==0) {
                                            if (multiselect.length()==3) {
                                                if (ttnumero != 1) {
                                                    attacco[hr*2]=800+hr*2;
                                                }
                                                if (ttmaxmin != 1) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }else {
                                                String multimin;
                                                int multiminval,multimaxval;
                                                // An end jolly takes the value next to its
                                                // neighbour: jolly,5,6 counts as 4..6 and 5,6,jolly
                                                // as 5..7. The suit comes from the first non-jolly
                                                // card at the start. With a jolly at an end, its
                                                // neighbour is read as a plain card.
                                                if (!IsJolly(multiselect.substring(0,3))) {
                                                    multimin = GetSemeCarta(multiselect.substring(0,3));
                                                    multiminval = GetNumeroCarta(multiselect.substring(0,3));
                                                }else {
                                                    multimin = GetSemeCarta(multiselect.substring(3,6));
                                                    multiminval = GetNumeroCarta(multiselect.substring(3,6))-1;
                                                }
                                                if (!IsJolly(multiselect.substring(multiselect.length()-3))) {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                                }else {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-6, multiselect.length()-3))+1;
                                                }
                                                if (multimin.equals(ttseme)) {
                                                    if (multimaxval+1==ttnumero) {
                                                        if (!(multimaxval==1 && multiselect.length()>3) ){
                                                            attacco[hr*2]=800+hr*2;
                                                        }
                                                    }else if (multiminval-1==ttmaxmin) {
                                                        if (!(multiminval==2)) {
                                                            attacco[hr*2+1]=800+hr*2+1;
                                                        }
                                                    }else if (ttmaxmin==13 && multiminval==1 && multiselect.length()==3) {
                                                        attacco[hr*2+1]=800+hr*2+1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }//aperto1
                    }
                    //cpu1
                    for (int hr = 0; hr < 8; hr++) {
                        // Same rules as carteGioco1 with slots shifted by 16, but a meld here
                        // counts when apertoUSR is set or carteGioco2USR[hr] is 1; carteGioco1 is
                        // checked only when apertoUSR is set.
                        if (carteGioco2[hr].equals("")) {
                            hr = 8;
                        }else{
                            //do not check if cpu1 not in
                            if (apertoUSR || carteGioco2USR[hr]==1) {
                                //COMBINAZIONE/.
                                if (MazzettoTipo(carteGioco2[hr])==1 ) {
                                    if (multiselect.length()==3) {
                                        if (carteGioco2[hr].length()==9) {
                                            if (!IsJolly(multiselect)) {
                                                if (GetNumeroCarta(multiselect)==GetNumeroCarta(carteGioco2[hr].substring(0,3)) && GetSemeCarta(multiselect).equals(GetSemeMancante(carteGioco2[hr]))) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }else {
                                                if (ContaJolly(carteGioco2[hr])==0) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }
                                        }
                                    }
                                }// SEQUENZA DX/SX
                                else if (typmax == 0 || typmax == 2) {
                                    String ttseme = GetSemeCarta(carteGioco2[hr].substring(0,3));
                                    int ttnumero = GetNumeroCarta(carteGioco2[hr].substring(0,3));
                                    int ttmaxmin = GetNumeroCarta(carteGioco2[hr].substring(carteGioco2[hr].length()-3));
                                    if (ContaJolly(multiselect)==0) {
                                        if (GetSemeCarta(multiselect.substring(0,3)).equals(ttseme)) {
                                            int multimin = GetNumeroCarta(multiselect.substring(0,3));
                                            int multimax = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                            if (multimax+1==ttnumero) {
                                                if (!(multimax==1 && multiselect.length()>3) ){
                                                    attacco[hr*2+16]=800+hr*2+16;
                                                }
                                            }else if (multimin-1==ttmaxmin) {
                                                if (!(multimin==2)) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }else if (ttmaxmin==13 && multimin==1 && multiselect.length()==3) {
                                                attacco[hr*2+17]=800+hr*2+17;
                                            }
                                        }
                                    }else{
                                        if (ContaJolly(carteGioco2[hr])==0) {
                                            if (multiselect.length()==3) {
                                                if (ttnumero != 1) {
                                                    attacco[hr*2+16]=800+hr*2+16;
                                                }
                                                if (ttmaxmin != 1) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }else {
                                                String multimin;
                                                int multiminval,multimaxval;
                                                if (!IsJolly(multiselect.substring(0,3))) {
                                                    multimin = GetSemeCarta(multiselect.substring(0,3));
                                                    multiminval = GetNumeroCarta(multiselect.substring(0,3));
                                                }else {
                                                    multimin = GetSemeCarta(multiselect.substring(3,6));
                                                    multiminval = GetNumeroCarta(multiselect.substring(3,6))-1;
                                                }
                                                if (!IsJolly(multiselect.substring(multiselect.length()-3))) {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                                }else {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-6, multiselect.length()-3))+1;
                                                }
                                                if (multimin.equals(ttseme)) {
                                                    if (multimaxval+1==ttnumero) {
                                                        if (!(multimaxval==1 && multiselect.length()>3) ){
                                                            attacco[hr*2+16]=800+hr*2+16;
                                                        }
                                                    }else if (multiminval-1==ttmaxmin) {
                                                        if (!(multiminval==2)) {
                                                            attacco[hr*2+17]=800+hr*2+17;
                                                        }
                                                    }else if (ttmaxmin==13 && multiminval==1 && multiselect.length()==3) {
                                                        attacco[hr*2+17]=800+hr*2+17;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }// <> lunghezza
            }// >0
        }
    }
}
