package com.sydario.squarta;

import android.opengl.GLSurfaceView;

/*
 * CPU logic that looks for a joker to recover from the CPU's hand and from its melds,
 * and then rearranges the melds.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
    /**
     * The CPU's hand has 14 slots, each an empty string or one three-character card code. No slot
     * may be null, because every scan calls equals or length on it.
     */
    String[] arrayCPU;
    /**
     * The CPU's melds have 14 slots, each empty or card codes joined with no separator. A meld's
     * card count is its length divided by 3: 6 characters is two cards, 9 is three.
     */
    String[] arrayMazI;
    /**
     * Scratch field for the meld card being examined. It keeps the last card looked at, even when
     * the method returns false.
     */
    String carta;
    boolean apertoCPU; // true if the CPU has opened
    /**
     * After a chosen recovery, this holds the card code the CPU plays to take the joker.
     */
    String multiselect_t;
    /**
     * This is either "-" followed by the joker's card code, when a card only takes the joker's
     * place, or the whole resulting meld with the real joker code in its slot.
     */
    String recuperoJolly; // info dell azione recupero jolly
    boolean recjolly_step1;
    boolean recjolly_step2;
    boolean apri_prima; // l'azione di recupero per il CPU richiede di aprire prima.
    /**
     * In priorities 1.1 and 1.2 this is set before the open check, so it can change even when the
     * method only raises apri_prima.
     */
    int idJolly; // salva l'id del jolly durante le ricerche
    /**
     * This is "REC0000" followed by the joker id in decimal. Id 3 gives "REC00003", and ids of 10
     * or more make the string one character longer.
     */
    String actioncodes;

    //##############################################################################################
    //METODI GIOCO: RecuperoJollyCPU
    //##############################################################################################

    //CPU: Recupero Jolly
    private boolean RecuperoJollyCPU() {

        // Picks the first joker recovery found, in priority order, and returns true; returns false
        // when none applies. If the CPU has not opened, it returns true with only apri_prima set
        // and the action fields left as they were, so callers must check apri_prima before reading
        // them. apri_prima is only ever set to true here, never cleared. On a real choice it sets
        // the action fields and rewrites arrayCPU and arrayMazI to the state after the move.
        if ((apertoCPU || (PuntiMazC()>=40))) { //già aperto, oppure punti sufficienti per aprire

            //Priorità 0.1: carte nei mazzetti più residue non oltre 4
            if ((ContaCarteMazzettiI() + ContaCarteResidue()) <= 4) {

                //attaccabili -> mazzetti
                for (int i3 = 0; i3<14; i3++) {
                    // Empty slots are skipped, and a joker in hand is never the card offered.
                    if ((!arrayCPU[i3].equals("")) && (!IsJolly(arrayCPU[i3])) && (RecuperabileJolly(arrayCPU[i3]))) {
                        // Both tests must pass before any field is written. The opening check
                        // comes after them, so apri_prima is raised only when a move exists.
                        if (AttaccabileJollyRecuperato(arrayCPU[i3])) {
                            if (!apertoCPU) {
                                apri_prima=true;
                                return true;
                            }
                            // The id is looked up only once the CPU is known to have opened.
                            idJolly = IdRecuperabileJolly(arrayCPU[i3]);
                            recuperoJolly = "-"+GetCartaJollyById(idJolly);
                            multiselect_t = arrayCPU[i3];
                            actioncodes = "REC0000"+idJolly;
                            // Every committing branch sets both step flags together.
                            recjolly_step1 = true;
                            recjolly_step2 = true;
                            //**applica simulato
                            arrayCPU[i3] = GetCartaJollyById(idJolly);
                            return true;
                        }
                    }
                }
                //mazzetti -> attaccali
                for (int i3 = 0; i3<14; i3++) {
                    // Every meld card is tried, not only hand cards, but only when the 0.1
                    // threshold holds.
                    if (!arrayMazI[i3].equals("")) {
                        int mezzetto_len = arrayMazI[i3].length();
                        // j walks card boundaries. For a 9-character meld, j = 0, 1, 2 reads
                        // characters 0-3, 3-6 and 6-9.
                        for (int j= 0; j < (mezzetto_len / 3); j++) {
                            carta = arrayMazI[i3].substring(j * 3, (j + 1) * 3);
                            if  ((!IsJolly(carta)) && (RecuperabileJolly(carta)) ) {
                                if (AttaccabileJollyRecuperato(carta)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    idJolly = IdRecuperabileJolly(carta);
                                    recuperoJolly = "-"+GetCartaJollyById(idJolly);
                                    multiselect_t = carta;
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;
                                    //**applica simulato
                                    arrayMazI[i3] = arrayMazI[i3].replace(carta, GetCartaJollyById(idJolly));
                                    return true;
                                }
                            }
                        }
                    }
                }
            }


            //Priorità 1: recuperabili
            //Priorità 1.1: residue -> mazzetto dim 2
            if ((ContaMazzettiI() != 0) && (ContaCarteResidue() != 0)) {

                // Hand slots are scanned in index order, and the first card that can recover a
                // joker decides, even if a later card fits better.
                for (int i3 = 0; i3<14; i3++) {
                    if ((!arrayCPU[i3].equals("")) && (!IsJolly(arrayCPU[i3])) && (RecuperabileJolly(arrayCPU[i3]))) {
                        idJolly = IdRecuperabileJolly(arrayCPU[i3]);
                        for (int i2 = 0; i2<14; i2++) {
                            // Only melds of exactly two or three cards are tried. Longer or empty
                            // slots are skipped.
                            if (arrayMazI[i2].length() == 6) {
                                // The validity test puts "--J" where the joker would go, while the
                                // committed string uses GetCartaJollyById. For a two-card meld the
                                // tries run joker at end, then between, then at front, and the
                                // first valid one wins. For example, "AAABBB" is tested as
                                // "AAABBB--J", "AAA--JBBB", then "--JAAABBB".
                                if (MazzettoValido(arrayMazI[i2] + "--J", false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2] + GetCartaJollyById(idJolly);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica mazzetto
                                    arrayCPU[i3] = "";
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // The meld splits at character 3 so the joker sits between its two
                                // cards.
                                if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica mazzetto
                                    arrayCPU[i3] = "";
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                if (MazzettoValido("--J" + arrayMazI[i2], false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2];
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica mazzetto
                                    arrayCPU[i3] = "";
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                            } else if (arrayMazI[i2].length() == 9) {
                                // For a three-card meld, one end card is dropped and the joker is
                                // added to the other two, so the result still has three cards. The
                                // order of tries is: drop first with joker at end, drop first with
                                // joker between, drop last with joker at end, drop first with
                                // joker at front, drop last with joker between, drop last with
                                // joker at front. For example, "AAABBBCCC" is first tested as
                                // "BBBCCC--J".
                                if (MazzettoValido(arrayMazI[i2].substring(3, 9) + "--J", false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(3, 9) + GetCartaJollyById(idJolly);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(0, 3);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                if (MazzettoValido(arrayMazI[i2].substring(3, 6) + "--J" + arrayMazI[i2].substring(6, 9), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(3, 6) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(6, 9);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(0, 3);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // This keeps the first two cards, so the third card is the one
                                // returned.
                                if (MazzettoValido(arrayMazI[i2].substring(0, 6) + "--J", false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(0, 6) + GetCartaJollyById(idJolly);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(6, 9);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // This is tried only after the drop-last-with-joker-at-end layout
                                // has failed.
                                if (MazzettoValido("--J" + arrayMazI[i2].substring(3, 9), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 9);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(0, 3);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // The layout matches 109 but uses the meld's first two cards, so
                                // the last card goes back to the hand.
                                if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(6, 9);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                if (MazzettoValido("--J" + arrayMazI[i2].substring(0, 6), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(0, 6);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(6, 9);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            //Priorità 1.2: mazzetto dim 2/3 -> dim 2/3
            if (ContaMazzettiI() != 0) {
                for (int i1 = 0; i1<14; i1++) {
                    if (arrayMazI[i1].length() == 6) {
                        // j < 2 covers both cards of a two-card source meld.
                        for (int j= 0; j < 2; j++) {
                            carta = arrayMazI[i1].substring(j * 3, (j + 1) * 3);
                            if  (RecuperabileJolly(carta)) {
                                idJolly = IdRecuperabileJolly(carta);
                                for (int i2 = 0; i2<14; i2++) {
                                    // A two-card source is never tried against itself. Its loop
                                    // has no branch for i2 == i1.
                                    if (i2 != i1) {
                                        if (arrayMazI[i2].length() == 6) {
                                            if (MazzettoValido(arrayMazI[i2] + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2] + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione MAZZETTO
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione MAZZETTO
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2], false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2];
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione MAZZETTO
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        } else if (arrayMazI[i2].length() == 9) {
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 9) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 9) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                // When the target had three cards, its dropped end
                                                // card is also passed to AddToArray: characters 0-3
                                                // when the first card was dropped.
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 6) + "--J" + arrayMazI[i2].substring(6, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 6) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(6, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 6) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 6) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                // Here the target's last card, characters 6-9, was
                                                // the one left out.
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(3, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(0, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(0, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (arrayMazI[i1].length() == 9) {
                        // j < 3 tries each card of a three-card source meld in order.
                        for (int j= 0; j < 3; j++) {
                            carta = arrayMazI[i1].substring(j * 3, (j + 1) * 3);
                            if  (RecuperabileJolly(carta)) {
                                idJolly = IdRecuperabileJolly(carta);
                                for (int i2 = 0; i2<14; i2++) {
                                    // Other melds are tried first. The meld's own slot falls to
                                    // the else branch at 605.
                                    if (i2 != i1) {
                                        if (arrayMazI[i2].length() == 6) {
                                            if (MazzettoValido(arrayMazI[i2] + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2] + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica mazzetto (n.b. controlla se l'altra carta non è più valida --> diventa prendi_scambio)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                // The target slot is emptied because its new content
                                                // is in recuperoJolly.
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica mazzetto (n.b. controlla se l'altra carta non è più valida --> diventa prendi_scambia)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2], false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2];
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica mazzetto (n.b. controlla se l'altra carta non è più valida --> diventa prendi_scambia)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        } else if (arrayMazI[i2].length() == 9) {
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 9) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 9) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 6) + "--J" + arrayMazI[i2].substring(6, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 6) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(6, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                // The target's first card was dropped, so characters
                                                // 0-3 are returned.
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 6) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 6) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                // The target's last card was dropped, so characters
                                                // 6-9 are returned.
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(3, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(0, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(0, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        }
                                    } else {
                                        // This is reached when i2 equals i1: the same three-card
                                        // meld is rebuilt with carta taken out and the joker
                                        // added. Tries run joker at end, then between the two
                                        // remaining cards, then at front.
                                        if (MazzettoValido(arrayMazI[i2].replace(carta, "") + "--J", false, false)) {
                                            if (!apertoCPU) {
                                                apri_prima=true;
                                                return true;
                                            }
                                            recuperoJolly = arrayMazI[i2].replace(carta, "") + GetCartaJollyById(idJolly);
                                            multiselect_t = carta;
                                            actioncodes = "REC0000"+idJolly;
                                            recjolly_step1 = true;
                                            recjolly_step2 = true;

                                            //**applica mazzetto
                                            arrayMazI[i2] = "";
                                            return true;
                                        }
                                        // After removal the six remaining characters split into
                                        // two cards at character 3.
                                        if (MazzettoValido(arrayMazI[i2].replace(carta, "").substring(0, 3) + "--J" + arrayMazI[i2].replace(carta, "").substring(3, 6), false, false)) {
                                            if (!apertoCPU) {
                                                apri_prima=true;
                                                return true;
                                            }
                                            recuperoJolly = arrayMazI[i2].replace(carta, "").substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].replace(carta, "").substring(3, 6);
                                            multiselect_t = carta;
                                            actioncodes = "REC0000"+idJolly;
                                            recjolly_step1 = true;
                                            recjolly_step2 = true;

                                            //**applica mazzetto
                                            arrayMazI[i2] = "";
                                            return true;
                                        }
                                        if (MazzettoValido("--J" + arrayMazI[i2].replace(carta, ""), false, false)) {
                                            if (!apertoCPU) {
                                                apri_prima=true;
                                                return true;
                                            }
                                            recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].replace(carta, "");
                                            multiselect_t = carta;
                                            actioncodes = "REC0000"+idJolly;
                                            recjolly_step1 = true;
                                            recjolly_step2 = true;

                                            //**applica mazzetto
                                            arrayMazI[i2] = "";
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // This is reached when no move was found, or when the CPU has neither opened nor reached
        // 40 points. carta and idJolly may still hold values from the scan.
        return false;
    }
}
