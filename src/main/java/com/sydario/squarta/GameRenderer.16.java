package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {
    /**
     * Each card is a fixed-width code of itemSize characters, so hands and groups are plain
     * concatenated strings: 9 characters are three cards and 12 characters are four cards.
     */
    static final int itemSize = 3;
    boolean apertoUSR, apertoCPU, apertoCPU1, apertoCPU2, apertoCPU3;
    boolean quartaCPU;
    String[] cartePozzo, carteGioco1, carteGioco2;
    boolean doanim, recjolly_step1, recjolly_step2;
    String carteDaPozzo, carteDaPozzo2, carteXQuarta, carteXJolly, carteCPU, recuperoJolly, pozzoPerJolly, seq, tri;
    String[] arrayCPU, arrayMazC, arrayMazI;
    boolean primo_giro;
    int tot_carte, game_mode;

    String carta, multiselect_t, actioncodes;
    int idJolly;
    boolean game_over, open_discard, apri_prima;

    /**
     * Runs one step of the CPU turn per call. Each step sets at most one action in actioncodes and
     * returns. carteDaPozzo, carteDaPozzo2, carteXQuarta, carteXJolly, recuperoJolly and
     * pozzoPerJolly carry the chosen plan over to the following calls.
     */
    private void PlayCPU() {

        int i, i1, i2, i3;
        // No step is taken while an animation runs or after the game ends, so the pending plan
        // stays as it is until the next call.
        if (!doanim && !game_over) {

            if (ContaCarte() == tot_carte) {
                // inizio turno: pesca o jolly
                if (carteDaPozzo.equals("") == true) {
                    // Cleared here so that the one-time elaboration guarded by primo_giro runs
                    // again on the first mid-turn call.
                    primo_giro = false;

                    SetDataCPU();

                    // cartePozzo[0] is read without a length check, so the discard pile must hold
                    // at least one card when a turn starts.
                    if (IsJolly(cartePozzo[0]) || RecuperabileJolly(cartePozzo[0])) {
                        // Jolly
                        ResetArrays();

                        CPUtoArray();

                        CPUelab_Completi();
                        CPUelab_Quarta(false);

                        CPUelab_CompletiConJolly();
                        CPUelab_Quarta(true);

                        CPUelab_Incompleti();

                        if (IsJolly(cartePozzo[0])) {
                            // jolly
                            if (apertoCPU == true || PuntiMazC() >= 40) {
                                // Requires more than two cards outside complete groups. For
                                // example, 3 such cards give 3 - 2 = 1 and pass, while 2 cards
                                // give 0 and fail.
                                if (ContaMazzettiI() > 0 && (ContaCarteMazzettiI() + ContaCarteResidue() - 2) > 0) {
                                    // WEEK JOLLY ATTACK
                                    SetJollyXIncompleto(cartePozzo[0], 40, 1);
                                    return;
                                }
                            } else if (open_discard == true) {
                                // sta lontano dal jolly
                                if (ContaMazzettiI() > 0 && (ContaCarteMazzettiI() + ContaCarteResidue() - 2) > 0) {
                                    // Unlike the branch above, this one returns only when a jolly
                                    // placement was actually found; otherwise it falls through to
                                    // the checks below.
                                    if (SetJollyXIncompleto(cartePozzo[0], PuntiMazC(), 1)) {
                                        return;
                                    }
                                }
                            }

                            if (apertoCPU == true && AttaccabileJolly(cartePozzo[0])) {
                                // SECURED!
                                if ((ContaCarteMazzettiI() + ContaCarteResidue()) <= 4) {
                                    actioncodes = "PSP0000000";
                                    return;
                                }
                            }

                            // get cards
                            actioncodes = "PSM0000000";
                            return;

                        } else {
                            // recupero jolly
                            if (apertoCPU == true || PuntiMazC() >= 40) {
                                if (ContaMazzettiI() > 0 && (ContaCarteMazzettiI() + ContaCarteResidue() - 2) > 0) {
                                    // WEEK JOLLY ATTACK
                                    pozzoPerJolly = cartePozzo[0];
                                    SetJollyXIncompleto(GetCartaJollyById(IdRecuperabileJolly(cartePozzo[0])), 40, 1);
                                    return;
                                }
                            } else if (open_discard == true) {
                                // sta lontano dal jolly
                                if (ContaMazzettiI() > 0 && (ContaCarteMazzettiI() + ContaCarteResidue() - 2) > 0) {
                                    if (SetJollyXIncompleto(GetCartaJollyById(IdRecuperabileJolly(cartePozzo[0])), PuntiMazC(), 1)) {
                                        pozzoPerJolly = cartePozzo[0];
                                        return;
                                    }
                                }
                            }

                            if (apertoCPU == true && AttaccabileJollyRecuperato(cartePozzo[0])) {
                                // SECURED!
                                if ((ContaCarteMazzettiI() + ContaCarteResidue()) <= 4) {
                                    // "flag1" is five characters long, so a later call takes the
                                    // carteDaPozzo.length() > 3 branch, sees pozzoPerJolly set,
                                    // and clears the marker before issuing REC.
                                    carteDaPozzo = "flag1";
                                    pozzoPerJolly = cartePozzo[0];

                                    return;
                                }
                            }

                        }

                    }

                    // Reached only when none of the jolly branches above returned.
                    if(apertoCPU==false) {
                        ResetArrays();

                        CPUtoArray();

                        CPUelab_Completi();
                        // CompletiConJolly runs before Quarta here, which is the reverse of the
                        // order used in the jolly branch and at turn start.
                        CPUelab_CompletiConJolly();
                        CPUelab_Quarta(false);

                        if(PuntiMazC()<40) {
                            if (open_discard == true) {
                                carteDaPozzo = cartePozzo[0];
                                seq = SequenzaConCarta(carteDaPozzo);
                                tri = TrisConCarta(carteDaPozzo);
                                // A 9-character result means a three-card group built with the
                                // discard card. It is taken only if it brings the total to 40 or
                                // more. For example, 31 meld points plus a 9-point group gives 40.
                                if (seq.length() == 9 && (PuntiMazC() + ContaPunti(seq)) >= 40) {
                                    carteDaPozzo = seq;
                                } else if (tri.length() == 9 && (PuntiMazC() + ContaPunti(tri)) >= 40) {
                                    carteDaPozzo = tri;
                                } else {
                                    // se non puo' aprire allora cerca carta completa
                                    if (SetCartaXJolly(carteDaPozzo, false) == true) {
                                        CPUelab_Incompleti();
                                        if (SetJollyXIncompleto(PrendiJolly(carteXJolly), PuntiMazC(), 2)==true) {
                                            // ok
                                        } else {
                                            // no jolly
                                            actioncodes = "PSM0000000";
                                            // All three plan fields are cleared before drawing
                                            // from the deck, so a later call does not read a stale
                                            // plan as a pending discard pick.
                                            carteDaPozzo = "";
                                            carteXQuarta = "";
                                            carteXJolly = "";
                                            return;
                                        }
                                    } else {
                                        // no carta completa
                                        actioncodes = "PSM0000000";
                                        carteDaPozzo = "";
                                        carteXQuarta = "";
                                        carteXJolly = "";
                                        return;
                                    }
                                }
                            } else {
                                // Not open, under 40 points, and open_discard is false: the
                                // discard card is never considered, and the CPU draws from the
                                // deck.
                                actioncodes = "PSM0000000";
                                return;
                            }

                        }else{
                            // With 40 points already in complete groups, any three-card group that
                            // uses the discard card is accepted without a points check.
                            carteDaPozzo = cartePozzo[0];
                            seq = SequenzaConCarta(carteDaPozzo);
                            tri = TrisConCarta(carteDaPozzo);
                            if (seq.length() == 9) {
                                carteDaPozzo = seq;
                            } else if (tri.length() == 9) {
                                carteDaPozzo = tri;
                            } else {
                                // se non puo' aprire allora cerca carta completa
                                if (CompletoConQuarta()) {
                                    if (SetCartaXJolly(carteDaPozzo, true) == false) {
                                        actioncodes = "PSM0000000";
                                        carteDaPozzo = "";
                                        carteXQuarta = "";
                                        carteXJolly = "";
                                        return;
                                    }
                                }else{
                                    // SCENDI A QUARTA (no jolly)
                                    if ((SetCartaXJolly(carteDaPozzo, true) == false) && (SetCartaXQuarta(carteDaPozzo) == false)) {
                                        // no carta completa
                                        actioncodes = "PSM0000000";
                                        carteDaPozzo = "";
                                        carteXQuarta = "";
                                        carteXJolly = "";
                                        return;
                                    }
                                }
                            }
                        }


                    }else{
                        // CPU aperto

                        if(carteCPU.length()>=9) {
                            ResetArrays();

                            CPUtoArray();

                            carteDaPozzo = cartePozzo[0];
                            seq = SequenzaConCarta(carteDaPozzo);
                            tri = TrisConCarta(carteDaPozzo);
                            if (seq.length() == 9) {
                                carteDaPozzo = seq;
                            } else if (tri.length() == 9) {
                                carteDaPozzo = tri;
                            } else {
                                CPUelab_Completi();
                                CPUelab_CompletiConJolly();
                                CPUelab_Quarta(false);

                                // se non puo' aprire allora cerca carta completa
                                if (quartaCPU || CompletoConQuarta()) {
                                    if (SetCartaXJolly(carteDaPozzo, true) == false) {
                                        actioncodes = "PSM0000000";
                                        carteDaPozzo = "";
                                        carteXQuarta = "";
                                        carteXJolly = "";
                                        return;
                                    }
                                }else {
                                    // SCENDI A QUARTA
                                    if ((SetCartaXJolly(carteDaPozzo, true) == false) && (SetCartaXQuarta(carteDaPozzo) == false)) {
                                        // no carta completa
                                        actioncodes = "PSM0000000";
                                        carteDaPozzo = "";
                                        carteXQuarta = "";
                                        carteXJolly = "";
                                        return;
                                    }
                                }
                            }
                        }else{
                            actioncodes = "PSM0000000";
                            carteDaPozzo = "";
                            carteXQuarta = "";
                            carteXJolly = "";
                            return;
                        }

                    }
                }else{
                    // Lays down one complete group per call and returns. The group stored in
                    // carteXJolly is skipped, and emptied slots are not visited again on later
                    // calls.
                    for(int i4=0; i4<14; i4++) {
                        if ((arrayMazC[i4].equals("") == false) && (arrayMazC[i4].equals(carteXJolly) == false)) {
                            multiselect_t = arrayMazC[i4];
                            // The group planned for the fourth card gets the discard card on
                            // whichever side forms a valid group. The front is tried first.
                            if (multiselect_t.equals(carteXQuarta)) {
                                if (MazzettoValido(carteDaPozzo + multiselect_t, false,false)) {
                                    DefinisciJolly(carteDaPozzo + multiselect_t);
                                } else {
                                    DefinisciJolly(multiselect_t + carteDaPozzo);
                                }
                            } else {
                                DefinisciJolly(multiselect_t);
                            }
                            arrayMazC[i4] = "";

                            // With a three-digit group id the code is ten characters long, like
                            // the fixed codes. For example, id 805 gives "SCL0000805".
                            actioncodes = "SCL0000" + Integer.toString(GetIdNuovoMazzetto());
                            // A 12-character group has four cards, which sets quartaCPU.
                            if(multiselect_t.length()==12) {
                                quartaCPU = true;
                            }
                            return;
                        }
                    }
                    // SCALO TUTTO! (PESCA JOLLY)
                    apertoCPU = true;
                    actioncodes = "PSP0000000";
                }
            } else {

                // Reached when the card count differs from tot_carte, that is, mid-turn. A
                // non-empty recuperoJolly is a pending follow-up to a jolly recovery.
                if (recuperoJolly.equals("") == false) {
                    // Complete groups are laid down first. The recovery follow-up resumes on a
                    // later call.
                    if (CPUscala_completi(false)) {
                        return;
                    }
                    // A leading "-" marks a single card to attach, held in characters 1 to 3.
                    // Without it, recuperoJolly is a whole group and is laid down as a new one
                    // below.
                    if (recuperoJolly.substring(0, 1).equals("-")) {
                        for (i = 0; i < 14; i++) {
                            if (arrayCPU[i].equals(recuperoJolly.substring(1, 4))) {
                                // The codes map table slots to numbers. carteGioco1 slot i1 gives
                                // 800 + 2*i1 (card before) or 800 + 2*i1 + 1 (card after), which
                                // covers 800 to 815. carteGioco2 starts at 816, covering 816 to
                                // 831. For example, slot 3 gives 806/807 on carteGioco1 and
                                // 822/823 on carteGioco2.
                                for (i1 = 0; i1 < 8; i1++) {
                                    if (MazzettoValido(carteGioco1[i1] + arrayCPU[i], false, false)) {
                                        // 1-2 jolly-carta (recupero jolly sinistra)
                                        actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2) + 1);
                                    } else if (MazzettoValido(arrayCPU[i] + carteGioco1[i1], false, false)) {
                                        // 2-3 carta-jolly (recupero jolly destra)
                                        actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2));
                                    } else if (MazzettoValido(carteGioco2[i1] + arrayCPU[i], false, false)) {
                                        // 1-2 jolly-carta (recupero jolly sinistra)
                                        actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2) + 1);
                                    } else if (MazzettoValido(arrayCPU[i] + carteGioco2[i1], false, false)) {
                                        // 2-3 carta-jolly (recupero jolly destra)
                                        actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2));
                                    }

                                    // This test depends on actioncodes being "" when PlayCPU is
                                    // entered. A leftover code would end the search at the first
                                    // slot tried.
                                    if (actioncodes.equals("") == false) {
                                        // recupero valido
                                        multiselect_t = arrayCPU[i];
                                        arrayCPU[i] = "";
                                        recuperoJolly = "";
                                        return;
                                    }
                                }
                            }
                        }
                        // If the card is not loose in hand, it is looked for inside incomplete
                        // groups, and it is removed from that group once attached.
                        for (i = 0; i < 14; i++) {
                            if (arrayMazI[i].equals("") == false) {
                                for (i1 = 0; i1 < arrayMazI[i].length() / itemSize; i1++) {
                                    carta = arrayMazI[i].substring(i1 * itemSize, (i1 + 1) * itemSize);

                                    if (carta.equals(recuperoJolly.substring(1, 4))) {
                                        for (i2 = 0; i2 < 8; i2++) {
                                            if (MazzettoValido(carteGioco1[i2] + carta, false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i2 * 2) + 1);
                                            } else if (MazzettoValido(carta + carteGioco1[i2], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i2 * 2));
                                            } else if (MazzettoValido(carteGioco2[i2] + carta, false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i2 * 2) + 1);
                                            } else if (MazzettoValido(carta + carteGioco2[i2], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i2 * 2));
                                            }

                                            if (actioncodes.equals("") == false) {
                                                // recupero valido
                                                multiselect_t = carta;
                                                arrayMazI[i] = arrayMazI[i].replace(carta, "");
                                                recuperoJolly = "";
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without the "-" marker, the whole recovered group is laid down as a new
                        // group.
                        multiselect_t = recuperoJolly;
                        if(multiselect_t.length()==12) {
                            quartaCPU = true;
                        }
                        actioncodes = "SCL0000" + Integer.toString(GetIdNuovoMazzetto());
                        recuperoJolly = "";
                    }
                } else {
                    // Neither pick string holds a plan, so this is an ordinary mid-turn decision.
                    if (carteDaPozzo.equals("") && carteDaPozzo2.equals("")) {
                        if (primo_giro == false) {
                            primo_giro = true;

                            SaveDataCPU();

                            SetDataCPU();

                            ResetArrays();

                            CPUtoArray();

                            CPUelab_Completi();
                            CPUelab_Quarta(false);

                            CPUelab_CompletiConJolly();
                            CPUelab_Quarta(true);

                            CPUelab_Incompleti();

                            // On the first call of a turn apri_prima is always false by the check
                            // below, so that block can only act on later calls.
                            apri_prima = false;
                        }

                        if(apri_prima) {
                            if (CPUscala_completi(false)) {
                                return;
                            }
                            apri_prima = false;
                        }

                        // When game_mode is 0, none of the three lay-down-early rules below
                        // applies.
                        if (game_mode > 0 && apertoCPU == true) {
                            if (CPUscala_completi(true)) {
                                return;
                            }
                        }

                        // Once any other player is open, the CPU lays down complete groups as soon
                        // as it is open or holds 40 points.
                        if (game_mode > 0 && (apertoUSR == true || apertoCPU1 == true || apertoCPU2 == true || apertoCPU3 == true)) {
                            if (apertoCPU == true || PuntiMazC() >= 40) {
                                if (CPUscala_completi(true)) {
                                    return;
                                }
                            }
                        }

                        // The same early lay-down applies once the discard pile holds 16 or more
                        // cards.
                        if (game_mode > 0 && cartePozzo.length >= 16) {
                            if (apertoCPU == true || PuntiMazC() >= 40) {
                                if (CPUscala_completi(true)) {
                                    return;
                                }
                            }
                        }

                        // With a single card left outside complete groups, the CPU lays down what
                        // it can and then discards that last card.
                        if ((ContaCarteMazzettiI() + ContaCarteResidue()) == 1) {
                            if (CPUscala_completi(false)) {
                                return;
                            }
                            CPUscarta(true, true);
                            SaveDataCPU();
                            return;
                        }

                        // When the loose cards that can attach cover all but one remaining card,
                        // the CPU goes for closing: it lays down groups, then attaches one card
                        // per call.
                        if (ContaResidueCheAttaccano(false)>=(ContaCarteMazzettiI()+ContaCarteResidue()-1)) {
                            if (apertoCPU == true || PuntiMazC() >= 40) {
                                if (CPUscala_completi(true)) {
                                    return;
                                }
                                // MASSIMA PRIORITA
                                // cerca jolly
                                for (i = 0; i < 14; i++) {
                                    if (arrayCPU[i].equals("") == false) {
                                        for (i1 = 0; i1 < 8; i1++) {
                                            if (MazzettoValido(carteGioco1[i1] + arrayCPU[i], false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2) + 1);
                                            } else if (MazzettoValido(arrayCPU[i] + carteGioco1[i1], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2));
                                            } else if (MazzettoValido(carteGioco2[i1] + arrayCPU[i], false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2) + 1);
                                            } else if (MazzettoValido(arrayCPU[i] + carteGioco2[i1], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2));
                                            }

                                            if (actioncodes.equals("") == false) {
                                                // recupero valido
                                                multiselect_t = arrayCPU[i];
                                                arrayCPU[i] = "";
                                                // After an attachment, quartaCPU blocks the optional
                                                // attach search below for the rest of the turn.
                                                quartaCPU = true;
                                                return;
                                            }
                                        }
                                    }
                                }
                                for (i = 0; i < 14; i++) {
                                    if (arrayMazI[i].equals("") == false) {
                                        for (i1 = 0; i1 < arrayMazI[i].length() / itemSize; i1++) {
                                            carta = arrayMazI[i].substring(i1 * itemSize, (i1 + 1) * itemSize);
                                            for (i3 = 0; i3 < 8; i3++) {
                                                if (MazzettoValido(carteGioco1[i3] + carta, false, false)) {
                                                    // 1-2 jolly-carta (recupero jolly sinistra)
                                                    actioncodes = "SCL0000" + Integer.toString(800 + (i3 * 2) + 1);
                                                } else if (MazzettoValido(carta + carteGioco1[i3], false, false)) {
                                                    // 2-3 carta-jolly (recupero jolly destra)
                                                    actioncodes = "SCL0000" + Integer.toString(800 + (i3 * 2));
                                                } else if (MazzettoValido(carteGioco2[i3] + carta, false, false)) {
                                                    // 1-2 jolly-carta (recupero jolly sinistra)
                                                    actioncodes = "SCL0000" + Integer.toString(816 + (i3 * 2) + 1);
                                                } else if (MazzettoValido(carta + carteGioco2[i3], false, false)) {
                                                    // 2-3 carta-jolly (recupero jolly destra)
                                                    actioncodes = "SCL0000" + Integer.toString(816 + (i3 * 2));
                                                }

                                                if (actioncodes.equals("") == false) {
                                                    // recupero valido
                                                    multiselect_t = carta;
                                                    arrayMazI[i] = arrayMazI[i].replace(carta, "");
                                                    quartaCPU = true;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (RecuperoJollyCPU()) {
                            return;
                        }

                        // This optional attach search runs at most once per turn, because any
                        // success sets quartaCPU.
                        if (apertoCPU == true && quartaCPU == false) {
                            // cerca jolly
                            for (i = 0; i < 14; i++) {
                                if (arrayCPU[i].equals("") == false) {
                                    // A jolly in hand is attached only when the hand holds more
                                    // than one, so the last jolly is always kept.
                                    if ((IsJolly(arrayCPU[i]) == false) || (ContaJolly(ArraysToCPU()) > 1)) {
                                        for (i1 = 0; i1 < 8; i1++) {
                                            if (MazzettoValido(carteGioco1[i1] + arrayCPU[i], false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2) + 1);
                                            } else if (MazzettoValido(arrayCPU[i] + carteGioco1[i1], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2));
                                            } else if (MazzettoValido(carteGioco2[i1] + arrayCPU[i], false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2) + 1);
                                            } else if (MazzettoValido(arrayCPU[i] + carteGioco2[i1], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2));
                                            }

                                            if (actioncodes.equals("") == false) {
                                                // recupero valido
                                                multiselect_t = arrayCPU[i];
                                                arrayCPU[i] = "";
                                                quartaCPU = true;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            for (i = 0; i < 14; i++) {
                                if (arrayMazI[i].equals("") == false) {
                                    for (i1 = 0; i1 < arrayMazI[i].length() / itemSize; i1++) {
                                        carta = arrayMazI[i].substring(i1 * itemSize, (i1 + 1) * itemSize);
                                        // Jollies inside incomplete groups are never attached from
                                        // here.
                                        if (IsJolly(carta) == false) {
                                            for (i3 = 0; i3 < 8; i3++) {
                                                if (MazzettoValido(carteGioco1[i3] + carta, false, false)) {
                                                    // 1-2 jolly-carta (recupero jolly sinistra)
                                                    actioncodes = "SCL0000" + Integer.toString(800 + (i3 * 2) + 1);
                                                } else if (MazzettoValido(carta + carteGioco1[i3], false, false)) {
                                                    // 2-3 carta-jolly (recupero jolly destra)
                                                    actioncodes = "SCL0000" + Integer.toString(800 + (i3 * 2));
                                                } else if (MazzettoValido(carteGioco2[i3] + carta, false, false)) {
                                                    // 1-2 jolly-carta (recupero jolly sinistra)
                                                    actioncodes = "SCL0000" + Integer.toString(816 + (i3 * 2) + 1);
                                                } else if (MazzettoValido(carta + carteGioco2[i3], false, false)) {
                                                    // 2-3 carta-jolly (recupero jolly destra)
                                                    actioncodes = "SCL0000" + Integer.toString(816 + (i3 * 2));
                                                }

                                                if (actioncodes.equals("") == false) {
                                                    // recupero valido
                                                    multiselect_t = carta;
                                                    arrayMazI[i] = arrayMazI[i].replace(carta, "");
                                                    quartaCPU = true;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // With no complete groups and four or fewer cards left, attaching is tried
                        // even when quartaCPU is set. Here a success does not set the flag.
                        if (ContaMazzettiC() == 0 && (ContaCarteMazzettiI() + ContaCarteResidue())<=4) {
                            // cerca jolly
                            for (i = 0; i < 14; i++) {
                                if (arrayCPU[i].equals("") == false) {
                                    for (i1 = 0; i1 < 8; i1++) {
                                        if (MazzettoValido(carteGioco1[i1] + arrayCPU[i], false, false)) {
                                            // 1-2 jolly-carta (recupero jolly sinistra)
                                            actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2) + 1);
                                        } else if (MazzettoValido(arrayCPU[i] + carteGioco1[i1], false, false)) {
                                            // 2-3 carta-jolly (recupero jolly destra)
                                            actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2));
                                        } else if (MazzettoValido(carteGioco2[i1] + arrayCPU[i], false, false)) {
                                            // 1-2 jolly-carta (recupero jolly sinistra)
                                            actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2) + 1);
                                        } else if (MazzettoValido(arrayCPU[i] + carteGioco2[i1], false, false)) {
                                            // 2-3 carta-jolly (recupero jolly destra)
                                            actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2));
                                        }

                                        if (actioncodes.equals("") == false) {
                                            // recupero valido
                                            multiselect_t = arrayCPU[i];
                                            arrayCPU[i] = "";
                                            return;
                                        }
                                    }
                                }
                            }
                            for (i = 0; i < 14; i++) {
                                if (arrayMazI[i].equals("") == false) {
                                    for (i1 = 0; i1 < arrayMazI[i].length() / itemSize; i1++) {
                                        carta = arrayMazI[i].substring(i1 * itemSize, (i1 + 1) * itemSize);
                                        for (i3 = 0; i3 < 8; i3++) {
                                            if (MazzettoValido(carteGioco1[i3] + carta, false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i3 * 2) + 1);
                                            } else if (MazzettoValido(carta + carteGioco1[i3], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(800 + (i3 * 2));
                                            } else if (MazzettoValido(carteGioco2[i3] + carta, false, false)) {
                                                // 1-2 jolly-carta (recupero jolly sinistra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i3 * 2) + 1);
                                            } else if (MazzettoValido(carta + carteGioco2[i3], false, false)) {
                                                // 2-3 carta-jolly (recupero jolly destra)
                                                actioncodes = "SCL0000" + Integer.toString(816 + (i3 * 2));
                                            }

                                            if (actioncodes.equals("") == false) {
                                                // recupero valido
                                                multiselect_t = carta;
                                                arrayMazI[i] = arrayMazI[i].replace(carta, "");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Nothing else applied, so the turn ends with a discard.
                        CPUscarta(true, true);
                        SaveDataCPU();
                        return;
                    }

                    // A 3-character carteDaPozzo is the single discard card taken. It either joins
                    // the group in carteXQuarta or replaces the jolly in carteXJolly.
                    if (carteDaPozzo.length() == 3) {
                        if (carteXQuarta.equals("") == false) {
                            for (i1 = 0; i1 < 8; i1++) {
                                // If carteXQuarta matches no table slot, no action is set and the
                                // plan fields are kept for the next call.
                                if (carteGioco1[i1].equals(carteXQuarta)) {
                                    multiselect_t = carteDaPozzo;
                                    if (MazzettoValido(carteGioco1[i1] + multiselect_t, false, false)) {
                                        // 1-2 jolly-carta (recupero jolly sinistra)
                                        actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2) + 1);
                                    } else {
                                        // 2-3 carta-jolly (recupero jolly destra)
                                        actioncodes = "SCL0000" + Integer.toString(800 + (i1 * 2));
                                    }

                                    carteDaPozzo = "";
                                    carteXQuarta = "";
                                    carteXJolly = "";
                                    quartaCPU = true;
                                    return;
                                }
                                if (carteGioco2[i1].equals(carteXQuarta)) {
                                    multiselect_t = carteDaPozzo;
                                    if (MazzettoValido(carteGioco2[i1] + multiselect_t, false, false)) {
                                        // 1-2 jolly-carta (recupero jolly sinistra)
                                        actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2) + 1);
                                    } else {
                                        // 2-3 carta-jolly (recupero jolly destra)
                                        actioncodes = "SCL0000" + Integer.toString(816 + (i1 * 2));
                                    }

                                    carteDaPozzo = "";
                                    carteXQuarta = "";
                                    carteXJolly = "";
                                    quartaCPU = true;
                                    return;
                                }
                            }
                        } else {
                            // The discard card takes the place of the jolly code inside the
                            // planned group. That group is then laid down as a new group.
                            multiselect_t = carteXJolly.replace(PrendiJolly(carteXJolly), carteDaPozzo);
                            carteDaPozzo = "";
                            carteXQuarta = "";
                            carteXJolly = "";
                            if (multiselect_t.length() == 12) {
                                quartaCPU = true;
                            }
                            actioncodes = "SCL0000" + Integer.toString(GetIdNuovoMazzetto());
                        }
                    } else {

                        // Longer values are either a full group of 9 or 12 characters or the
                        // "flag1" marker set during the jolly recovery check.
                        if (carteDaPozzo.length() > 3) {
                            if (pozzoPerJolly.equals("") == false) {
                                if(carteDaPozzo.equals("flag1")) {
                                    carteDaPozzo = "";
                                }
                                // The id is read before pozzoPerJolly is cleared below. The
                                // recovery codes use it in the REC action.
                                idJolly = IdRecuperabileJolly(pozzoPerJolly);
                                multiselect_t = pozzoPerJolly;
                                actioncodes = "REC0000" + Integer.toString(idJolly);
                                // Both recovery steps are flagged at once, together with the REC
                                // action.
                                recjolly_step1 = true;
                                recjolly_step2 = true;
                                pozzoPerJolly = "";
                            } else {
                                multiselect_t = carteDaPozzo;
                                carteDaPozzo = "";
                                carteXQuarta = "";
                                carteXJolly = "";
                                if (multiselect_t.length() == 12) {
                                    quartaCPU = true;
                                }
                                actioncodes = "SCL0000" + Integer.toString(GetIdNuovoMazzetto());
                            }
                        } else {
                            if (carteDaPozzo2.length() > 0) {
                                multiselect_t = carteDaPozzo2;
                                carteDaPozzo2 = "";
                                if (multiselect_t.length() == 12) {
                                    quartaCPU = true;
                                }
                                actioncodes = "SCL0000" + Integer.toString(GetIdNuovoMazzetto());
                            }
                        }
                    }
                }
            }
        }
    }
}
