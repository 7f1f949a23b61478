package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {
    int numeroBNJ;
    int numeroBRJ;
    int numeroRNJ;
    int numeroRRJ;
    String semeBNJ;
    String semeBRJ;
    String semeRNJ;
    String semeRRJ;
    String[] carteGioco1;
    String[] carteGioco2;
    String[] arrayCPU;
    String[] arrayMazC;
    String[] arrayMazI;
    String[] arrayMazT;

    /**
     * Needs at least 14 entries with no null among them. An empty string marks a free slot.
     */
    private int ContaCarteResidue() { // conta le posizioni non vuote di arrayCPU
        int numCas = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayCPU[i].equals("")) continue;
            numCas++;
        }
        return numCas;
    }

    private int ContaMazzettiT() {
        int numBat = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayMazT[i].equals("")) continue;
            numBat++;
        }
        return numBat;
    }


    private int ContaMazzettiC() {
        int numBat = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayMazC[i].equals("")) continue;
            numBat++;
        }
        return numBat;
    }

    private int ContaMazzettiI() {
        int numBat = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayMazI[i].equals("")) continue;
            numBat++;
        }
        return numBat;
    }

    /**
     * Integer division drops any leftover characters. For example, "RRJBNJ" has length 6, so it
     * counts as 2 cards.
     */
    private int ContaCarteMazzettiC() { // ogni carta occupa 3 caratteri
        int numCas = 0;
        for (int i = 0; i < 14; i++) {
            numCas += arrayMazC[i].length() / 3;
        }
        return numCas;
    }

    private int ContaCarteMazzettiI() {
        int numCas = 0;
        for (int i = 0; i < 14; i++) {
            numCas += arrayMazI[i].length() / 3;
        }
        return numCas;
    }


    private boolean RecuperabileJolly(String cartaARisp) { // true se coincide con un Joker in IG
        // An empty card returns false before it is parsed.
        if (cartaARisp.equals("")) return false;
        return IdRecuperabileJolly(cartaARisp) != 0;
    }

    /**
     * Checks run in the order RRJ, RNJ, BRJ, BNJ and the first match wins. The ids 900 to 903 must
     * stay in step with GetCartaJollyById.
     */
    private int IdRecuperabileJolly(String cartaARisp) { // restituisce l'id del Joker in IG, 0 se nessuno
        int libera = 0;
        String sResult = GetSemeCarta(cartaARisp);
        int iResult = GetNumeroCarta(cartaARisp);

        if (sResult.equals(semeRRJ) && iResult == numeroRRJ) {
            libera = 900;
        } else if (sResult.equals(semeRNJ) && iResult == numeroRNJ) {
            libera = 901;
        } else if (sResult.equals(semeBRJ) && iResult == numeroBRJ) {
            libera = 902;
        } else if (sResult.equals(semeBNJ) && iResult == numeroBNJ) {
            libera = 903;
        }
        return libera;
    }

    /**
     * Only a Jolly card can return true. Each of the 8 slots in both rows is tried with the card
     * appended, then prepended, stopping at the first valid group.
     */
    private boolean AttaccabileJolly(String carta) { // il Jolly in mano si può attaccare a una combinaz. IG ?
        int libera = 0;
        if (IsJolly(carta)) {
            for (int i = 0; i < 8; i++) {
                if (MazzettoValido(carteGioco1[i] + carta, false, false)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(carta + carteGioco1[i], false, false)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                } else if (MazzettoValido(carteGioco2[i] + carta, false, false)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(carta + carteGioco2[i], false, false)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                }
            }
        }

        return libera == 1;
    }

    /**
     * Returns false when the card matches no Joker, because the empty name fails the check below.
     */
    private boolean AttaccabileJollyRecuperato(String carta) { // recuperando un Jolly in mano posso attaccare/sostituire un Jolly nelle combinaz. IG ?
        String varS1;
        String[] strTMP02 = new String[16]; // 8 mazzetti per ciascuna delle 2 righe di tavolo

        int libera = 0;
        varS1 = GetCartaJollyById(IdRecuperabileJolly(carta));
        if (!varS1.equals("")) {
            for (int i = 0; i < 8; i++) {
                // The first row goes in slots 0 to 7 and the second row in slots 8 to 15. Each
                // candidate is tested with the freed Joker added at either end.
                strTMP02[i] = carteGioco1[i].replace(varS1, carta); // si sostituiscono tutte le occorrenze del jolly
                strTMP02[i + 8] = carteGioco2[i].replace(varS1, carta); // .... idem .... in 2 righe di tavolo
            }
            for (int i = 0; i < 8; i++) {
                if (MazzettoValido(strTMP02[i] + varS1, false, true)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(varS1 + strTMP02[i], false, true)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                } else if (MazzettoValido(strTMP02[i + 8] + varS1, false, true)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(varS1 + strTMP02[i + 8], false, true)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                }
            }
        }
        return libera == 1;
    }

    /**
     * Any id other than 900 to 903, including 0, gives "".
     */
    private String GetCartaJollyById(int id) { // recupero il Joker in base alla id
        String cJolly = "";
        switch (id) {
            case 900:
                cJolly = "RRJ";
                break;
            case 901:
                cJolly = "RNJ";
                break;
            case 902:
                cJolly = "BRJ";
                break;
            case 903:
                cJolly = "BNJ";
                break;
        }
        return cJolly;
    }

}
