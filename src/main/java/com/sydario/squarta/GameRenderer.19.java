package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {

    boolean apertoCPU, open_discard;
    int game_mode, players;
    String carteCPU, carteCPU1, multiselect, actioncodes, carteXQuarta, carteXJolly;
    String[] cartePozzo, carteGioco1, carteGioco2;
    String[] arrayCPU, arrayMazC, arrayMazI, arrayMazT;

    private boolean SetCartaXQuarta(String CartaP) {
        if (IsJolly(CartaP))
            return false;
        // Only a three-card group (nine characters) can take a fourth card, on either end. Jollies
        // are never placed this way.
        for (int i = 0; i < 14; i++)
            if ((arrayMazC[i].length() == 9) &&
                    (MazzettoValido(arrayMazC[i] + CartaP, false, false) || MazzettoValido(CartaP + arrayMazC[i], false, false))) {
                carteXQuarta = arrayMazC[i];
                return true;
            }
        return false;
    }

    private boolean SetCartaXJolly(String CartaP, boolean puntiallineabili) {
        if (IsJolly(CartaP))
            return false;
        for (int i = 0; i < 14; i++)
            if (ContaJolly(arrayMazC[i]) > 0) {
                // replace swaps every occurrence of the jolly string for CartaP. If not already
                // open, the points rule needs at least 40 in arrayMazC: all groups when
                // open_discard holds, otherwise the groups other than this one.
                if (MazzettoValido(arrayMazC[i].replace(PrendiJolly(arrayMazC[i]), CartaP), false, false) &&
                        (apertoCPU || (open_discard && (!puntiallineabili || PuntiMazC() >= 40)) ||
                        (!open_discard && (!puntiallineabili || PuntiMazC() - ContaPunti(arrayMazC[i]) >= 40)))) {
                    carteXJolly = arrayMazC[i];
                    return true;
                }
            }
        return false;
    }

    private boolean CompletoConQuarta() {
        for (int i = 0; i < 14; i++)
            if (arrayMazC[i].length() == 12)
                return true;
        return false;
    }

    /**
     * Returns 0 when a jolly is present and Jolly is false. Otherwise it counts hand and arrayMazI
     * cards that extend any of the eight groups of either player.
     */
    private int ContaResidueCheAttaccano(boolean Jolly) {
        String Colori = "";
        for (int i = 0; i < 14; i++)
            if (!arrayCPU[i].equals(""))
                if ((Jolly == false) && (IsJolly(arrayCPU[i])))
                    return 0;
                else if (!Colori.contains("-" + arrayCPU[i].substring(1, 3)))
                    Colori += "-" + arrayCPU[i].substring(1, 3);
        for (int i = 0; i < 14; i++)
            if (!arrayMazI[i].equals(""))
                for (int j = 0; j < arrayMazI[i].length() / 3; j++) {
                    String Carta1 = arrayMazI[i].substring(3*j, 3*(j + 1));
                    if ((Jolly == false) && (IsJolly(Carta1)))
                        return 0;
                    else if (!Colori.contains("-" + Carta1.substring(1, 3)))
                        Colori += "-" + Carta1.substring(1, 3);
                }
        // Each key adds three characters ("-" plus two), so Colori.length() / 3 counts distinct
        // keys. Any repeated key among residual cards makes the result 0.
        if (ContaCarteResidue() + ContaCarteMazzettiI() > Colori.length() / 3)
            return 0;
        int Estensibile = 0;
        // CONTO LE CARTE CHE SI ATTACCANO AI MAZZETTI IN GIOCO
        for (int i = 0; i < 14; i++)
            if (!arrayCPU[i].equals(""))
                for (int j = 0; j < 8; j++)
                    if (MazzettoValido(carteGioco1[j] + arrayCPU[i], false, false) ||
                            MazzettoValido(arrayCPU[i] + carteGioco1[j], false, false) ||
                            MazzettoValido(carteGioco2[j] + arrayCPU[i], false, false) ||
                            MazzettoValido(arrayCPU[i] + carteGioco2[j], false, false)) {
                        // break counts each card once even if it fits several table groups.
                        Estensibile++;
                        break;
                    }

        for (int i = 0; i < 14; i++)
            if (!arrayMazI[i].equals(""))
                for (int k = 0; k < arrayMazI[i].length() / 3; k++) {
                    String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                    for (int j = 0; j < 8; j++)
                        if (MazzettoValido(carteGioco1[j] + Carta1, false, false) ||
                                MazzettoValido(Carta1 + carteGioco1[j], false, false) ||
                                MazzettoValido(carteGioco2[j] + Carta1, false, false) ||
                                MazzettoValido(Carta1 + carteGioco2[j], false, false)) {
                            Estensibile++;
                            break;
                        }
                }
        return Estensibile;
    }

    private boolean AltraCartaInMano(String Carta1) {
        if (!IsJolly(Carta1)) {
            int Nr = GetNumeroCarta(Carta1);
            String Sem = GetSemeCarta(Carta1);
            // The scan includes Carta1 itself when it is in carteCPU, so true does not on its own
            // mean a second copy.
            for (int i = 0; i < carteCPU.length() / 3; i++) {
                String Carta2 = carteCPU.substring(3*i, 3*(i + 1));
                if ((GetNumeroCarta(Carta2) == Nr) && (GetSemeCarta(Carta2).equals(Sem)))
                    return true;
            }
        }
        return false;
    }

    private boolean CPUscarta(boolean puntiallineabili, boolean PescoSiNo) {
        // Rebuilt in MazC, MazI, hand order. The fallback discard below takes the last three
        // characters, so it is the last hand card if there is one.
        carteCPU = ArraysToCPU();
        if (players == 11)
            carteCPU1 = carteCPU;
        // With exactly two cards left, the higher residual-points card goes, unless it is
        // jolly-recoverable; then the other goes regardless.
        if (game_mode > 0 && carteCPU.length() == 6) { // DUE SOLE CARTE: SCARTO QUELLA CON PIU' PUNTI
            String Carta1 = carteCPU.substring(0, 3);
            String Carta2 = carteCPU.substring(3, 6);
            if (ContaPuntiResiduiInMano(Carta1) > ContaPuntiResiduiInMano(Carta2)) {
                if (!RecuperabileJolly(Carta1)) {
                    multiselect = Carta1;
                    // The assignment inside the comparison is never null, so every branch that
                    // picks a discard records "SCR0000000" and returns true.
                    return (actioncodes = "SCR0000000") != null;
                } else {
                    multiselect = Carta2;
                    return (actioncodes = "SCR0000000") != null;
                }
            } else if (!RecuperabileJolly(Carta2)) {
                multiselect = Carta2;
                return (actioncodes = "SCR0000000") != null;
            } else {
                multiselect = Carta1;
                return (actioncodes = "SCR0000000") != null;
            }
        }

        // SECONDO GIRO: AMMESSE ANCHE LE CARTE CHE RECUPERANO UN JOLLY
        for (int QI = 0; QI < (puntiallineabili == true ? 2 : 1); QI++) {
            for (int i = 0; i < 14; i++)
                if (!arrayCPU[i].equals(""))
                    if (!IsJolly(arrayCPU[i])) {
                        int pari = 0;
                        for (int j = 0; j < 14; j++)
                            if (!arrayCPU[j].equals("") && (!IsJolly(arrayCPU[j])))
                                if (GetNumeroCarta(arrayCPU[j]) == GetNumeroCarta(arrayCPU[i]) &&
                                        GetSemeCarta(arrayCPU[j]).equals(GetSemeCarta(arrayCPU[i])))
                                    if (++pari == 2) { // CARTA DOPPIA IN MANO
                                        if (!CartaAttacca(arrayCPU[j]))
                                            if (!RecuperabileJolly(arrayCPU[j]) || QI == 1) {
                                                multiselect = arrayCPU[j];
                                                return (actioncodes = "SCR0000000") != null;
                                            }
                                        break;
                                    }
                    }
            for (int i = 0; i < 14; i++)
                if (!arrayMazI[i].equals(""))
                    for (int k = 0; k < arrayMazI[i].length() / 3; k++) {
                        String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                        if (!IsJolly(Carta1))
                            for (int j = 0; j < 14; j++)
                                if (!arrayCPU[j].equals("") && (!IsJolly(arrayCPU[j])))
                                    if ((GetNumeroCarta(arrayCPU[j]) == GetNumeroCarta(Carta1)) &&
                                            (GetSemeCarta(arrayCPU[j]).equals(GetSemeCarta(Carta1))))
                                        if (!CartaAttacca(arrayCPU[j]))
                                            if (!RecuperabileJolly(arrayCPU[j]) || QI == 1) {
                                                multiselect = arrayCPU[j];
                                                return (actioncodes = "SCR0000000") != null;
                                            }
                    }
            for (int i = 0; i < 14; i++)
                if (!arrayCPU[i].equals(""))
                    if (!CartaAttacca(arrayCPU[i])) {
                        if (!RecuperabileJolly(arrayCPU[i]) || QI == 1) {
                            multiselect = arrayCPU[i];
                            return (actioncodes = "SCR0000000") != null;
                        }
                    }
            for (int i = 0; i < 14; i++)
                if ((arrayMazI[i].length() == 6)) // USO PRIMA I MAZZETTI RESIDUI CON 2 CARTE
                    for (int k = 0; k < 2; k++) {
                        String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                        if (!CartaAttacca(Carta1))
                            if (!RecuperabileJolly(Carta1) || QI == 1) {
                                multiselect = Carta1;
                                return (actioncodes = "SCR0000000") != null;
                            }
                    }
            for (int i = 0; i < 14; i++)
                if ((arrayMazI[i].length() > 6))
                    for (int k = 0; k < arrayMazI[i].length() / 3; k++) {
                        String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                        if (!CartaAttacca(Carta1))
                            if (!RecuperabileJolly(Carta1) || QI == 1) {
                                multiselect = Carta1;
                                return (actioncodes = "SCR0000000") != null;
                            }
                    }
            // Groups in arrayMazC are only broken up after everything above, scanning from the
            // last slot.
            for (int i = 13; i >= 0; i--) // PARTO DALL'ULTIMO
                if (!arrayMazC[i].equals(""))
                    for (int j = 0; j < arrayMazC[i].length() / 3; j++) {
                        String Carta1 = arrayMazC[i].substring(3*j, 3*(j + 1));
                        if (!CartaAttacca(Carta1)) {
                            if (!RecuperabileJolly(Carta1) || QI == 1) {
                                multiselect = Carta1;
                                return (actioncodes = "SCR0000000") != null;
                            }
                        }
                    }
        }
        if (PescoSiNo == true) {
            if (carteCPU.length() > 0) {
                multiselect = carteCPU.substring(carteCPU.length() - 3);
                return (actioncodes = "SCR0000000") != null;
            } else {
                multiselect = "";
                actioncodes = "SCR0000000";
                return false;
            }
        }
        return false;
    }

    private void CPUtoArray() {
        // Clears all slots first so none are left over. carteCPU must hold at most 14 cards.
        ResetArrayCPU();
        for (int i = 0; i < carteCPU.length() / 3; i++)
            arrayCPU[i] = carteCPU.substring(3*i, 3*(i + 1));
    }

    private String ArraysToCPU() {
        String tmp = "";
        for (int i = 0; i < 14; i++)
            tmp += arrayMazC[i];
        for (int i = 0; i < 14; i++)
            tmp += arrayMazI[i];
        for (int i = 0; i < 14; i++)
            tmp += arrayCPU[i];
        return tmp;
    }

    private String ArrayToString() {
        String tmp = "";
        for (int i = 0; i < 14; i++)
            tmp += arrayCPU[i];
        return tmp;
    }

    private void ResetArrayCPU() {
        for (int i = 0; i < 14; i++)
            arrayCPU[i] = "";
    }

    private void ResetArrayMazC() {
        for (int i = 0; i < 14; i++)
            arrayMazC[i] = "";
    }

    private void ResetArrayMazI() {
        for (int i = 0; i < 14; i++)
            arrayMazI[i] = "";
    }

    private void ResetArrayMazT() {
        for (int i = 0; i < 14; i++)
            arrayMazT[i] = "";
    }

    private void ResetArrays() {
        ResetArrayCPU();
        ResetArrayMazC();
        ResetArrayMazI();
        ResetArrayMazT();
    }

    private void AddToArrayMazC(String ABC) {
        if (ABC.equals(""))
            return;
        // The group goes in the first empty slot; if all 14 are used, it is dropped.
        for (int i = 0; i < 14; i++)
            if (arrayMazC[i].equals("")) {
                arrayMazC[i] = ABC;
                break;
            }
    }

    private void AddToArrayMazI(String ABC) {
        if (ABC.equals(""))
            return;
        for (int i = 0; i < 14; i++)
            if (arrayMazI[i].equals("")) {
                arrayMazI[i] = ABC;
                break;
            }
    }

    private void AddToArrayMazT(String ABC) {
        if (ABC.equals(""))
            return;
        // NON AGGIUNGO SE GIA' PRESENTE UN MAZZETTO CON LE STESSE CARTE
        for (int i = 0; i < 14; i++)
            if (!arrayMazT[i].equals("")) {
                // ABC must hold at least three cards. If removing those three cards empties an
                // existing entry, that entry has only those cards, so ABC is not added.
                String Carta1 = ABC.substring(0, 3);
                String Carta2 = ABC.substring(3, 6);
                String Carta3 = ABC.substring(6, 9);
                String Dopo = arrayMazT[i].replace(Carta1, "");
                Dopo = Dopo.replace(Carta2, "");
                Dopo = Dopo.replace(Carta3, "");
                if (Dopo.equals(""))
                    return;
            }
        for (int i = 0; i < 14; i++)
            if (arrayMazT[i].equals("")) {
                arrayMazT[i] = ABC;
                break;
            }
    }

    private void RemDaArray(String ABC) {
        // Each card clears one matching slot, so a card listed twice clears two copies. Cards not
        // in the hand are ignored.
        for (int j = 0; j < ABC.length() / 3; j++) {
            String Carta1 = ABC.substring(j*3, 3*(j + 1));
            for (int i = 0; i < 14; i++)
                if (arrayCPU[i].equals(Carta1)) {
                    arrayCPU[i] = "";
                    break;
                }
        }
    }

    private void AddToArray(String ABC) {
        for (int j = 0; j < ABC.length() / 3; j++) {
            String Carta1 = ABC.substring(j*3, 3*(j + 1));
            // Cards that find no empty slot are dropped.
            for (int i = 0; i < 14; i++)
                if (arrayCPU[i].equals("")) {
                    arrayCPU[i] = Carta1;
                    break;
                }
        }
    }

    private int PuntiMazC() {
        int Punti = 0;
        for (int i = 0; i < 14; i++)
            Punti += ContaPunti(arrayMazC[i]);
        return Punti;
    }

    private String BisConCarta(String Carta1) {
        return BisTrisQuatrisConCarta(Carta1, 2);
    }

    private String TrisConCarta(String Carta1) {
        return BisTrisQuatrisConCarta(Carta1, 3);
    }

    private String QuatrisConCarta(String Carta1) {
        return BisTrisQuatrisConCarta(Carta1, 4);
    }

    /**
     * Collects hand cards of Carta1's number with suits not yet in the group. It stops at two,
     * three or four cards per tipo, and otherwise returns the partial group, possibly Carta1
     * alone. A jolly comes back unchanged.
     */
    private String BisTrisQuatrisConCarta(String Carta1, int tipo) {
        if (IsJolly(Carta1))
            return Carta1;
        if (!Carta1.equals("")) {
            String Gruppo = Carta1;
            for (int i = 0; i < 14; i++)
                if (!IsJolly(arrayCPU[i]) && !arrayCPU[i].equals(""))
                    if (GetNumeroCarta(arrayCPU[i]) == GetNumeroCarta(Carta1)) {
                        if (Gruppo.length() == 3) {
                            if (!GetSemeCarta(arrayCPU[i]).equals(GetSemeCarta(Carta1))) {
                                Gruppo += arrayCPU[i];
                                if (tipo == 2)
                                    return Gruppo;
                            }
                        } else if (Gruppo.length() == 6) {
                            if (GetSemeCarta(arrayCPU[i]).equals(GetSemeMancante(Gruppo, 1)) ||
                                    GetSemeCarta(arrayCPU[i]).equals(GetSemeMancante(Gruppo, 2))) {
                                Gruppo += arrayCPU[i];
                                if (tipo == 3)
                                    return Gruppo;
                            }
                        } else // SE LUNG = 9
                            if (GetSemeCarta(arrayCPU[i]).equals(GetSemeMancante(Gruppo)))
                                return Gruppo + arrayCPU[i];
                    }
            return Gruppo;
        }
        return Carta1;
    }

    private String SequenzaConCarta(String Carta1) {
        if (IsJolly(Carta1))
            return Carta1;
        String Seq = Carta1;
        if (!Carta1.equals(""))
            for (int i = 0; i < 2; i++)
                for (int j = 0; j < 14; j++)
                    if (!IsJolly(arrayCPU[j]) && !arrayCPU[j].equals(""))
                        if (GetSemeCarta(arrayCPU[j]).equals(GetSemeCarta(Carta1))) {
                            int N1 = GetNumeroCarta(Seq.substring(0, 3));
                            int N2 = GetNumeroCarta(Seq.substring(Seq.length() - 3));
                            if (GetNumeroCarta(arrayCPU[j]) == N1 - 1)
                                Seq = arrayCPU[j] + Seq;
                            else if (GetNumeroCarta(arrayCPU[j]) == N2 + 1)
                                Seq += arrayCPU[j];
                            else if ((GetNumeroCarta(arrayCPU[j]) == 13) && (N1 == 1))
                                Seq = arrayCPU[j] + Seq;
                            else if ((GetNumeroCarta(arrayCPU[j]) == 1) && (N2 == 13))
                                Seq += arrayCPU[j];
                        }
        // TAGLIO LA SEQUENZA ATTORNO ALLA CARTA DI PARTENZA
        if (Seq.length() >= 9) {
            int X1 = Seq.indexOf(Carta1) / 3;
            int X2 = (Seq.length() / 3) - X1 - 1;
            // An ace with two cards before it keeps Q-K-A. With one card before and two after, it
            // keeps A-2-3. With one before and fewer than two after, only K-A is kept. As the
            // first card, it keeps A-2-3.
            if (GetNumeroCarta(Carta1) == 1) {
                if (X1 >= 2)
                    Seq = Seq.substring(Seq.indexOf(Carta1) - 6, Seq.indexOf(Carta1) + 3);
                else if (X1 == 1) {
                    if (X2 >= 2)
                        Seq = Seq.substring(3, 12);
                    else
                        Seq = Seq.substring(0, 6);
                } else
                    Seq = Seq.substring(0, 9);
            } else if (GetNumeroCarta(Carta1) == 13) {
                if (X2 >= 2)
                    Seq = Seq.substring(0, Seq.indexOf(Carta1) + 6);
                if (Seq.length() > 9)
                    Seq = Seq.substring(Seq.length() - 9);
            } else if (X2 >= 2)
                Seq = Seq.substring(Seq.indexOf(Carta1), Seq.indexOf(Carta1) + 9);
            else if (X2 == 1)
                Seq = Seq.substring(Seq.indexOf(Carta1) - 3);
            else if (GetNumeroCarta(Carta1) == 2)
                Seq = Seq.substring(Seq.length() - 6);
            else
                Seq = Seq.substring(Seq.length() - 9);
        }
        return Seq;
    }

    private String PrendiJolly() {
        for (int i = 0; i < 14; i++)
            if (IsJolly(arrayCPU[i]))
                return arrayCPU[i];
        return "";
    }

    private String PrendiCarta(int Nr, String Sem, boolean diversaInPos) {
        for (int i = 0; i < 14; i++)
            if (!IsJolly(arrayCPU[i]) && !arrayCPU[i].equals(""))
                if (GetNumeroCarta(arrayCPU[i]) == Nr)
                    if ((!diversaInPos && GetSemeCarta(arrayCPU[i]).equals(Sem)) ||
                            (diversaInPos && !GetSemeCarta(arrayCPU[i]).equals(Sem)))
                        return arrayCPU[i];
        return "";
    }

    private void DefinisciJolly(String Maz) {
        String Jolly = PrendiJolly(Maz);
        if (!Jolly.equals("")) {
            int tipo = MazzettoTipo(Maz);
            if (tipo == 1) {
                int Nr = GetNumeroCarta(Maz.replace(Jolly, "").substring(0, 3));
                if (Maz.length() == 9) {
                    // With two real cards, two suits are missing; the jolly takes the one with
                    // fewer copies still available, and ties go to the second. With three real
                    // cards, it takes the single missing suit.
                    if (NumCarteDisp(Nr, GetSemeMancante(Maz.replace(Jolly, ""), 1)) <
                            NumCarteDisp(Nr, GetSemeMancante(Maz.replace(Jolly, ""), 2)))
                        SetJolly(Jolly, GetSemeMancante(Maz.replace(Jolly, ""), 1), Nr);
                    else
                        SetJolly(Jolly, GetSemeMancante(Maz.replace(Jolly, ""), 2), Nr);
                } else
                    SetJolly(Jolly, GetSemeMancante(Maz.replace(Jolly, "")), Nr);
            } else {
                // In a run, a leading jolly takes the next card's number minus 1. Otherwise it
                // takes the previous card's number plus 1, wrapping 13 to 1. Only the first jolly
                // position is set.
                for (int i = 0; i < Maz.length() / 3; i++)
                    if (Maz.substring(3*i, 3*(i + 1)).equals(Jolly)) {
                        if (i == 0) {
                            String tmp = Maz.substring(3*(i + 1), 3*(i + 2));
                            SetJolly(Jolly, GetSemeCarta(tmp), GetNumeroCarta(tmp) - 1);
                        } else {
                            String tmp = Maz.substring(3*(i - 1), 3*i);
                            if (GetNumeroCarta(tmp) == 13)
                                SetJolly(Jolly, GetSemeCarta(tmp), 1);
                            else
                                SetJolly(Jolly, GetSemeCarta(tmp), GetNumeroCarta(tmp) + 1);
                        }
                        return;
                    }
            }
        }
    }

    private int NumCarteDisp(int Nr, String Sem) {
        String Carta1 = CreaCarta("R", Nr, Sem);
        String Carta2 = CreaCarta("B", Nr, Sem);
        // Two copies exist per number and suit, R and B. Copies on either player's table groups or
        // in cartePozzo are subtracted; cards in hands are not.
        int DispXMe = 2;
        for (int i = 0; i < 8; i++) {
            if (carteGioco1[i].contains(Carta1)) // CONTROLLO R
                DispXMe--;
            if (carteGioco1[i].contains(Carta2)) // CONTROLLO B
                DispXMe--;
            if (carteGioco2[i].contains(Carta1)) // CONTROLLO R
                DispXMe--;
            if (carteGioco2[i].contains(Carta2)) // CONTROLLO B
                DispXMe--;
        }
        for (int i = 0; i < cartePozzo.length; i++) {
            if (cartePozzo[i].equals(Carta1)) // CONTROLLO R
                DispXMe--;
            if (cartePozzo[i].equals(Carta2)) // CONTROLLO B
                DispXMe--;
        }
        return DispXMe;
    }

}
