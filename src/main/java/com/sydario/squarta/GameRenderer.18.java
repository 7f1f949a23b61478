package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer{
    // variabili strettamente relative alla CPU
    boolean apertoCPU;
    boolean quartaCPU;
    int turno_play;
    String multiselect_t;
    String carteCPU;
    String actioncodes;
    boolean apertoCPU1;
    boolean quartaCPU1;
    boolean apertoCPU2;
    boolean quartaCPU2;
    String carteCPU1;
    String carteCPU2;
    boolean apertoCPU3;
    boolean quartaCPU3;
    String carteCPU3;
    int players;
    String carteDaPozzo;
    String carteDaPozzo2;

    // array con le carte per la CPU
    String[] arrayMazC;         //array mazzetti completi
    /**
     * Groups are strings of 3-character card codes: 6 characters hold two cards, 9 hold three, 12
     * hold four. Loops index every array from 0 to 13, so each needs at least 14 slots.
     */
    String[] arrayMazT;       //array appoggio mazzetti incompleti
    String[] arrayMazI;         //array mazzetti incompleti
    String[] arrayCPU;          //array carte in mano

    String seq;
    String tri;

    private  boolean SetJollyXIncompleto(String carta, int nPunti, int Who){

        String stringa = "";

        // Each group gets the jolly tried at the end, in the middle, then at the start. For
        // three-card groups, two of the cards are kept with the jolly. Only the first valid shape
        // is checked against 40 before moving on to the next group.
        for (int i = 0;i < 14;i++) {
            if (arrayMazI[i].length() == 6) {
                // "--J" stands in for a jolly only to test the shape. The real card carta takes
                // that place in stringa.
                if (MazzettoValido(arrayMazI[i] + "--J", false,false)) {
                    stringa = arrayMazI[i] + carta;
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                } else if (MazzettoValido(arrayMazI[i].substring(0, 3) + "--J" + arrayMazI[i].substring(3, 6), false,false)) {
                    stringa = arrayMazI[i].substring(0, 3) + carta + arrayMazI[i].substring(3, 6);
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                } else if (MazzettoValido("--J" + arrayMazI[i], false,false)) {
                    stringa = carta + arrayMazI[i];
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                }
            } else if (arrayMazI[i].length() == 9) {
                if (MazzettoValido(arrayMazI[i].substring(3, 9) + "--J", false,false)) {
                    stringa = arrayMazI[i].substring(3, 9) + carta;
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                } else if (MazzettoValido(arrayMazI[i].substring(3, 6) + "--J" + arrayMazI[i].substring(6, 9), false,false)) {
                    stringa = arrayMazI[i].substring(3, 6) + carta + arrayMazI[i].substring(6, 9);
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                } else if (MazzettoValido(arrayMazI[i].substring(0, 6) + "--J", false,false)) {
                    stringa = arrayMazI[i].substring(0, 6) + carta;
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                } else if (MazzettoValido("--J" + arrayMazI[i].substring(3, 9), false,false)) {
                    stringa = carta + arrayMazI[i].substring(3, 9);
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                } else if (MazzettoValido(arrayMazI[i].substring(0, 3) + "--J" + arrayMazI[i].substring(3, 6), false,false)) {
                    stringa = arrayMazI[i].substring(0, 3) + carta + arrayMazI[i].substring(3, 6);
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                }  else if (MazzettoValido("--J" + arrayMazI[i].substring(0, 6), false,false)) {
                    stringa = carta + arrayMazI[i].substring(0, 6);
                    if ((ContaPunti(stringa) + nPunti) >= 40)
                        break;
                }
            }
            // Reached only without a break, so a placement that is valid but stays under 40 points
            // still leaves stringa empty and the method returns false.
            stringa = "";
        }

        // Any other Who stores nothing, but the return value still reports whether a placement was
        // found.
        if (Who == 1) {  //Specifica dove salvare il mazzetto trovato
            carteDaPozzo = stringa;
        }else if (Who == 2) {
            carteDaPozzo2 = stringa;
        }

        return (!stringa.equals(""));
    }


    private void SetDataCPU(){

        // With players == 11, slot 1 is always used whatever the turn. Otherwise turn 1 maps to
        // slot 1, turn 3 to slot 2 and every other turn to slot 3.
        if (players==11) {
            carteCPU = carteCPU1;
            apertoCPU = apertoCPU1;
            quartaCPU = quartaCPU1;
        } else {
            switch(turno_play) {
                case 1:
                    carteCPU = carteCPU1;
                    apertoCPU = apertoCPU1;
                    quartaCPU = quartaCPU1;
                    break;
                case 3:
                    carteCPU = carteCPU2;
                    apertoCPU = apertoCPU2;
                    quartaCPU = quartaCPU2;
                    break;
                default:
                    carteCPU = carteCPU3;
                    apertoCPU = apertoCPU3;
                    quartaCPU = quartaCPU3;
                    break;
            }
        }
    }

    private void SaveDataCPU(){

        // Must keep the same slot mapping as SetDataCPU. Only the two flags are written back.
        if (players==11) {
            apertoCPU1 = apertoCPU;
            quartaCPU1 = quartaCPU;
        } else {
            switch (turno_play) {
                case 1:
                    apertoCPU1 = apertoCPU;
                    quartaCPU1 = quartaCPU;
                    break;
                case 3:
                    apertoCPU2 = apertoCPU;
                    quartaCPU2 = quartaCPU;
                    break;
                default:
                    apertoCPU3 = apertoCPU;
                    quartaCPU3 = quartaCPU;
                    break;
            }
        }

    }


    private void CPUelab_Completi() {
        //Completi senza Jolly

        String s;

        // compone i mazzetti senza Jolly distinguendoli in sequenze e tris
        ResetArrayMazC();

        //valuta la fattibilità di scale o tris direttamente sulle 14 carte (senza considerare i Jolly)
        for (int i = 0; i < 14; i++) {
            s = arrayCPU[i];
            seq = SequenzaConCarta(s);
            tri = TrisConCarta(s);

            // When both a run and a set of three are possible, the higher points win and a tie
            // goes to the run.
            if (seq.length() == 9  &&  tri.length() == 9) {
                if (ContaPunti(seq) >= ContaPunti(tri)) {
                    AddToArrayMazC(seq);
                    RemDaArray(seq);
                } else {
                    AddToArrayMazC(tri);
                    RemDaArray(tri);
                }
            } else if (seq.length() == 9) {
                AddToArrayMazC(seq);
                RemDaArray(seq);
            } else if (tri.length() == 9) {
                AddToArrayMazC(tri);
                RemDaArray(tri);
            }
        }
    }

    //completa una quarta su uno dei mazzetti completi
    private void CPUelab_Quarta(boolean jolly_treno) {
        String x;
        String s;

        // Only one fourth card is allowed. Nothing happens if the flag is set or any group already
        // holds four cards (12 characters).
        if (quartaCPU) return;

        for (int i = 0;i < 14;i++) {
            if (arrayMazC[i].length() == 12) {
                return;    // esiste già una quarta
            }
        }

        // ordina i mazzetti completi per punteggio decrescente
        for (int i = 0; i < 13; i++) { //bubble sort
            if (!arrayMazC[i].equals("")) {
                for (int j = (i + 1); j < 14; j++) {
                    if (!arrayMazC[j].equals("")) {
                        if (MazzettoPunti(arrayMazC[j]) > MazzettoPunti(arrayMazC[i])) {
                            x = arrayMazC[i];
                            arrayMazC[i] = arrayMazC[j];
                            arrayMazC[j] = x; //swap
                        }
                    }
                }
            }
        }

        // Every success returns, so at most one card is added per call.
        for (int i = 0; i < 14; i++) {

            if (arrayMazC[i].length() == 9) {

                if (MazzettoTipo(arrayMazC[i]) == 1) {// tris

                    if (ContaJolly(arrayMazC[i]) == 0) {
                        //possibile trovare la quarta?
                        s = PrendiCarta(GetNumeroCarta(arrayMazC[i].substring(0, 3)), GetSemeMancante(arrayMazC[i]), false);

                        if (!s.equals("")) {
                            arrayMazC[i] = arrayMazC[i]+ s;
                            RemDaArray(s);
                            return;
                        }
                        // A jolly is used only when jolly_treno is true, and only after no real
                        // card of the missing suit was found.
                        if (jolly_treno){
                            //possibile trovare un Jolly per completare la quarta?
                            s = PrendiJolly();
                            if (!s.equals("")) {
                                arrayMazC[i] = arrayMazC[i] + s;
                                RemDaArray(s);
                                return;
                            }
                        }
                    }else{  //mazzetto tris ma con Jolly
                        int num_l = GetNumeroCarta(RimuoviJolly(arrayMazC[i]).substring(0, 3));

                        //possibile trovare la quarta?
                        s = PrendiCarta(num_l, GetSemeMancante(RimuoviJolly(arrayMazC[i]), 1), false);
                        if (!s.equals("")) {
                            arrayMazC[i] = arrayMazC[i]+ s;
                            RemDaArray(s);
                            return;
                        }
                        //possibile trovare la quarta con l'altro seme mancante?
                        s = PrendiCarta(num_l, GetSemeMancante(RimuoviJolly(arrayMazC[i]), 2), false);
                        if (!s.equals("")) {
                            arrayMazC[i] = arrayMazC[i]+ s;
                            RemDaArray(s);
                            return;
                        }
                    }

                } else if (ContaJolly(arrayMazC[i]) == 0) { //Scala senza Jolly

                    int num_a = GetNumeroCarta(arrayMazC[i].substring(0, 3));
                    String sem_a = GetSemeCarta(arrayMazC[i].substring(0, 3));

                    //è possibile completare a sinistra?
                    s = PrendiCarta( num_a - 1,sem_a, false);
                    if (!s.equals("")) {
                        arrayMazC[i] = s + arrayMazC[i];
                        RemDaArray(s);
                        return;
                    }

                    num_a = GetNumeroCarta(arrayMazC[i].substring(6, 9)) + 1;
                    sem_a =  GetSemeCarta(arrayMazC[i].substring(6, 9));
                    // Past a king (13) the run continues with the ace (1), and after an ace the
                    // number is set to 0. The left side is searched with no wrap at all.
                    if (num_a==14) num_a = 1;
                    else if (num_a==2) num_a = 0;

                    //è possibile completare a destra?
                    s = PrendiCarta(num_a, sem_a, false);
                    if (!s.equals("")) {
                        arrayMazC[i] =  arrayMazC[i] + s;
                        RemDaArray(s);
                        return;
                    }
                    if (jolly_treno) {
                        //è possibile trovare un Jolly e completare a sinistra o a destra?
                        s = PrendiJolly();
                        if (!s.equals("")) {
                            // A run ending on an ace gets the jolly in front, since the end after
                            // an ace is not extended. Any other run gets it at the end.
                            if (GetNumeroCarta(arrayMazC[i].substring(6, 9))==1) {
                                arrayMazC[i] = s + arrayMazC[i];
                            }else{
                                arrayMazC[i] =  arrayMazC[i]+ s;
                            }
                            RemDaArray(s);
                            return;
                        }
                    }
                }else{ //scala di 3 carte con Jolly
                    s = arrayMazC[i].substring(6, 9);
                    int j;
                    if (IsJolly(s)) {
                        s = arrayMazC[i].substring(3, 6);
                        // With the jolly in last place, the run's next number is two past the
                        // middle card, so 5 6 J asks for 8.
                        j = GetNumeroCarta(s) + 2;
                    }else{
                        j = GetNumeroCarta(s)  + 1;
                    }

                    String sem_a = GetSemeCarta(s);

                    if (j == 14) j = 1;
                    else if (j == 2) j = 0;

                    //possibile trovare la quarta in fondo?
                    s = PrendiCarta(j, sem_a , false);
                    if (!s.equals("")) {
                        arrayMazC[i] = arrayMazC[i] + s;
                        RemDaArray(s);
                        return;
                    }
                    //Jolly all'inizio?
                    if (IsJolly(arrayMazC[i].substring(0, 3))) {
                        // After the search past the end fails, a leading jolly can move to the end
                        // instead: J 6 7 first asks for 8, then for 9 to form 6 7 J 9.
                        if (++j == 2) j = 0;
                        else if (j == 3) j = 0;

                        //sposta il Jolly in fondo e aggiunge la carta dopo di esso
                        s = PrendiCarta(j, sem_a , false);
                        if (!s.equals("")) {
                            arrayMazC[i] = arrayMazC[i].substring(3, 9) + arrayMazC[i].substring(0, 3) + s;
                            RemDaArray(s);
                            return;
                        }
                    }

                    s = arrayMazC[i].substring(0, 3);
                    int num_a;
                    if (IsJolly(s)) {
                        s = arrayMazC[i].substring(3, 6);
                        // A leading jolly already covers the number below the middle card, so the
                        // head card is two below it: J 6 7 asks for 4.
                        num_a = GetNumeroCarta(s) - 2;
                    }else{
                        num_a = GetNumeroCarta(s) - 1;
                    }

                    sem_a = GetSemeCarta(s);

                    //possibile trovare la quarta in testa?
                    s = PrendiCarta(num_a , sem_a , false);
                    if (!s.equals("")) {
                        arrayMazC[i] = s + arrayMazC[i];
                        RemDaArray(s);
                        return;
                    }
                    //Jolly alla fine?
                    if (IsJolly(arrayMazC[i].substring(6, 9))) {
                        // With the jolly last, the new card can go two below the first real card:
                        // 5 6 J first asks for 4, then for 3 to form 3 J 5 6.
                        --num_a;
                        //sposta il Jolly in testa e aggiunge la carta prima di esso
                        s = PrendiCarta(num_a , sem_a , false);
                        if (!s.equals("")) {
                            arrayMazC[i] = s + arrayMazC[i].substring(6, 9) + arrayMazC[i].substring(0, 6);
                            RemDaArray(s);
                            return;
                        }
                    }
                }
            }
        }
    }

    //usa i Jolly in mano per completare i mazzetti incompleti di maggior punteggio
    private void CPUelab_CompletiConJolly() {
        int k;
        String r;
        int j;

        // The candidate list is rebuilt from the hand here, replacing whatever arrayMazT held
        // before.
        CPUelab_IncompletiTemp(); //disponibilità per chiudere mazzetti

        // The loop ends when no jolly is left in hand or no candidate scores above 0.
        while (ContaJolly(ArrayToString()) > 0) {

            String s = PrendiJolly();

            //trova un mazzetto tra gli incompleti in cui inserirlo
            int i_sel = -1;
            int w_max = 0;
            // Strict greater-than keeps the first of equally scored candidates.
            for (j = 0; j < 14; j++) {
                String mm2 = arrayMazT[j].replace("---", s);
                if (ContaPunti(mm2) > w_max) {
                    w_max = ContaPunti(mm2);
                    i_sel = j;
                }
            }

            if (i_sel == -1) break;
            else {
                r = arrayMazT[i_sel].replace("---", s);
                AddToArrayMazC(r);
                RemDaArray(r);

                //elimina mazzetti inclusi
                for (k = 0; k < 14; k++) {
                    if (arrayMazT[k].contains(r.substring(0, 3))) {
                        arrayMazT[k] = "";
                    }else if (arrayMazT[k].contains(r.substring(3, 6))) {
                        arrayMazT[k] = "";
                    }else if (arrayMazT[k].contains(r.substring(6, 9))) {
                        arrayMazT[k] = "";
                    }
                }
            }
        }
    }


    private void CPUelab_Incompleti() {

        //disponibilità mazzetti incompleti
        CPUelab_IncompletiTemp();

        //compone i mazzetti incompleti
        ResetArrayMazI();

        while(true) {

            //trova il mazzetto incompleto di maggior punteggio
            int i_sel = -1;
            int w_max = 0;
            for (int j = 0; j < 14; j++) {
                //calcola con Jolly fittizio per valutare la possibilità di completare
                String mm2 = arrayMazT[j].replace("---", "--J");
                if (ContaPunti(mm2) > w_max) {
                    w_max = ContaPunti(mm2);
                    i_sel = j;
                }
            }

            //tutti gli incompleti possibili sono stati presi: prova ad aggiungere una carta a ciascuno
            if (i_sel == -1) {
                String s ;
                for (int i = 0; i < 14; i++) {
                    if (!arrayMazI[i].equals("")) {

                        // For two cards of equal number, cards one and then two away from either
                        // card are tried. Each is placed next to the card it was derived from, and
                        // the first hit is kept.
                        if (GetNumeroCarta(arrayMazI[i].substring(0, 3)) == GetNumeroCarta(arrayMazI[i].substring(3, 6))) {
                            s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(0, 3)) - 1, GetSemeCarta(arrayMazI[i].substring(0, 3)), false);
                            if (!s.equals("")) {
                                arrayMazI[i] = s + arrayMazI[i];
                                RemDaArray(s);
                            }else{
                                s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(3, 6)) - 1, GetSemeCarta(arrayMazI[i].substring(3, 6)), false);
                                if (!s.equals("")) {
                                    arrayMazI[i] = s + arrayMazI[i].substring(3, 6) + arrayMazI[i].substring(0, 3);
                                    RemDaArray(s);
                                }else{
                                    s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(0, 3)) + 1, GetSemeCarta(arrayMazI[i].substring(0, 3)), false);
                                    if (!s.equals("")) {
                                        arrayMazI[i] = arrayMazI[i].substring(3, 6) + arrayMazI[i].substring(0, 3) + s;
                                        RemDaArray(s);
                                    }else{
                                        s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(3, 6)) + 1, GetSemeCarta(arrayMazI[i].substring(3, 6)), false);
                                        if (!s.equals("")) {
                                            arrayMazI[i] = arrayMazI[i] + s;
                                            RemDaArray(s);
                                        }else{
                                            //prova col distacco di 2
                                            s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(0, 3)) - 2, GetSemeCarta(arrayMazI[i].substring(0, 3)), false);
                                            if (!s.equals("")) {
                                                arrayMazI[i] = s + arrayMazI[i];
                                                RemDaArray(s);
                                            }else{
                                                s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(3, 6)) - 2, GetSemeCarta(arrayMazI[i].substring(3, 6)), false);
                                                if (!s.equals("")) {
                                                    arrayMazI[i] = s + arrayMazI[i].substring(3, 6) + arrayMazI[i].substring(0, 3);
                                                    RemDaArray(s);
                                                }else{
                                                    s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(0, 3)) + 2, GetSemeCarta(arrayMazI[i].substring(0, 3)), false);
                                                    if (!s.equals("")) {
                                                        arrayMazI[i] = arrayMazI[i].substring(3, 6) + arrayMazI[i].substring(0, 3) + s;
                                                        RemDaArray(s);
                                                    }else{
                                                        s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(3, 6)) + 2, GetSemeCarta(arrayMazI[i].substring(3, 6)), false);
                                                        if (!s.equals("")) {
                                                            arrayMazI[i] = arrayMazI[i] + s;
                                                            RemDaArray(s);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            // For two cards of different numbers, a card with the same number and
                            // suit as either end is asked for with the flag set to true and added
                            // on that side.
                            s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(0, 3)), GetSemeCarta(arrayMazI[i].substring(0, 3)), true);
                            if (!s.equals("")) {
                                arrayMazI[i] = s + arrayMazI[i];
                                RemDaArray(s);
                            }else{
                                s = PrendiCarta(GetNumeroCarta(arrayMazI[i].substring(3, 6)), GetSemeCarta(arrayMazI[i].substring(3, 6)), true);
                                if (!s.equals("")) {
                                    arrayMazI[i] = arrayMazI[i] + s;
                                    RemDaArray(s);
                                }
                            }
                        }
                    }
                }

                break;
            } else {
                //inserisci in arrayMazI il mazzetto "migliore"
                String r = arrayMazT[i_sel].replace("---", "");
                AddToArrayMazI(r);
                RemDaArray(r);

                //elimina mazzetti da arrayMazT[] inclusi
                for (int k = 0; k < 14; k++) {
                    if (arrayMazT[k].contains(r.substring(0, 3))) {
                        arrayMazT[k] = "";
                    } else if (arrayMazT[k].contains(r.substring(3, 6))) {
                        arrayMazT[k] = "";
                    }
                }
            }
        }
    }


    //memorizza in arrayMazT i mazzetti a cui manca una carta, segnata con "---"
    private void CPUelab_IncompletiTemp() {

        ResetArrayMazT();
        //valuta la fattibilità di scale o tris sulle carte in mano (senza considerare i Jolly)
        String s ;
        String x;
        for (int i = 0; i < 14; i++) {
            //calcola scala
            s = arrayCPU[i];
            seq = SequenzaConCarta(s);

            // Two cards of a run get the gap after them, unless the second card's number is above
            // 13, in which case the gap goes in front.
            if (seq.length() == 6) { //possibile trovare Jolly
                if (GetNumeroCarta(seq.substring(3)) <= 13) {
                    seq = seq + "---";
                }else{
                    seq = "---" + seq;
                }
                AddToArrayMazT(seq);
            }else if (seq.length() == 3){ //cerca una seconda carta a distanza 2 lasciando il posto centrale vuoto

                // A 2 can only be paired with the 4 above it, and a king only with the 11 below
                // it, since no card lies two beyond them.
                if (GetNumeroCarta(seq) == 2) {
                    x = PrendiCarta(4, GetSemeCarta(s), false);
                    if (!x.equals("")) {
                        seq = seq + "---" +x;
                        AddToArrayMazT(seq);
                    }
                }else if (GetNumeroCarta(seq) == 13) {
                    x = PrendiCarta(11, GetSemeCarta(s), false);
                    if (!x.equals("")) {
                        seq = x + "---" +seq;
                        AddToArrayMazT(seq);
                    }
                }else if (GetNumeroCarta(seq) == 1) {
                    x = PrendiCarta(12, GetSemeCarta(s), false);
                    if (!x.equals("")) {
                        seq = x + "---" +seq;
                        AddToArrayMazT(seq);
                    }else{ //asso all'inizio della scala
                        x = PrendiCarta(3, GetSemeCarta(s), false);
                        if (!x.equals("")) {
                            seq = seq + "---" +x;
                            AddToArrayMazT(seq);
                        }
                    }
                }else {
                    //costruisci la scala con vuoto centrale ( es. s=A1, x=A3, mazzetto=A1vuotoA3 )
                    x = PrendiCarta(GetNumeroCarta(s) + 2, GetSemeCarta(s), false);
                    if (!x.equals("")) {
                        seq = seq + "---" +x;
                        AddToArrayMazT(seq);
                    }else{  //costruisci la scala al contrario (es. s=A10, x=A8, mazzetto=A8vuotoA10 )
                        x = PrendiCarta(GetNumeroCarta(s) - 2, GetSemeCarta(s), false);
                        if (!x.equals("")) {
                            seq = x + "---" + seq;
                            AddToArrayMazT(seq);
                        }
                    }
                }
            }

            //calcola tris di due carte con posto per la terza
            tri = BisConCarta(s);
            if (tri.length() == 6) {
                tri = tri + "---";
                AddToArrayMazT(tri);
            }
        }
    }


    private boolean CPUscala_completi(boolean scala) {

        // On success with scala false, apertoCPU keeps its previous value.
        if (scala) apertoCPU = true;

        //prendi la prima sequenza o tris disponibili dai mazzetti completi
        if ((ContaCarteMazzettiI() + ContaCarteResidue()) > 0) {

            for (int i = 0; i < 14; i++) {
                if (!arrayMazC[i].equals("")) {
                    multiselect_t = arrayMazC[i];
                    arrayMazC[i] = "";
                    // The id is appended unpadded: 3 gives "SCL00003", 12 gives "SCL000012".
                    actioncodes = "SCL0000" + Integer.toString(GetIdNuovoMazzetto());

                    // Laying a four-card group (12 characters) sets quartaCPU, which then stops
                    // CPUelab_Quarta from adding another fourth card.
                    if (multiselect_t.length() == 12) quartaCPU = true; //nuova quarta

                    return true;
                }
            }
        }

        // Reached whenever nothing is laid down, so apertoCPU ends true even when scala is false.
        apertoCPU = true;
        return false;
    }
}
