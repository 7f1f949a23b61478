package com.sydario.squarta;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Objects;

    public class GameRenderer implements GLSurfaceView.Renderer {

        /**
         * Every element is read as a run of whole 3-character codes, and an empty element adds no
         * cards. A null element adds the four letters "null" through string concatenation, which
         * shifts every later block off its 3-character boundary.
         */
        String[] cartePozzo;
        String[] carteMazzo;
        String[] carteGioco1;
        String[] carteGioco2;
        /**
         * Each of these strings may hold several cards back to back, because it is appended whole
         * and then cut every 3 characters no matter where one field ends and the next begins.
         */
        String carteCPU1;
        String carteCPU2;
        String carteCPU3;
        String carteUSR;
        /**
         * In VerificaCarte this only picks the expected total: 108 cards when true, 104 when
         * false.
         */
        boolean with_jolly;

        // verifica che tutte le carte in gioco formino esattamente due mazzi completi
        private boolean VerificaCarte(){
            String tutteLeCarte = "";

            // The order of concatenation has no effect on the result, since every removal loop
            // searches the whole string. Only the 3-character alignment matters.
            tutteLeCarte=carteCPU1+carteCPU2+carteCPU3+carteUSR;
            // carteMazzo and cartePozzo are taken in full at whatever length they have. Their
            // share of the count therefore changes as cards move between them and the other
            // fields.
            for( int c = 1; c <= carteMazzo.length; c++) tutteLeCarte = tutteLeCarte + carteMazzo[c-1];
            for( int c = 1; c <= cartePozzo.length; c++) tutteLeCarte = tutteLeCarte + cartePozzo[c-1];
            // Only indexes 0 to 7 of carteGioco1 and carteGioco2 are read. Both arrays must have
            // at least 8 elements or this line throws ArrayIndexOutOfBoundsException, and any
            // element past index 7 is not counted toward the total.
            for( int c = 0; c < 8; c++) tutteLeCarte = tutteLeCarte + carteGioco1[c] + carteGioco2[c];

            // Every code is 3 characters long, so a total that is not a multiple of 3 means some
            // field holds a partial code or a null. This looks only at the whole string, so two
            // fields of 2 and 1 characters together still pass.
            if(tutteLeCarte.length()%3 != 0) {
                Log.d("ERRORE", "VerificaCarte: errore multiplo 3");
                return false;
            }
            if(with_jolly) {
                // 108 cards take 324 characters. This check must pass before the removal loops
                // run, so a duplicate card can only be caught there if the total is already right.
                if(tutteLeCarte.length() / 3 != 108) {
                    Log.d("ERRORE", "VerificaCarte: errore diverso 108");
                    return false;
                }
            } else{
                // 104 cards take 312 characters, which is 4 fewer than the 108 listed codes. The
                // codes left unmatched are simply never found.
                if(tutteLeCarte.length() / 3 != 104) {
                    Log.d("ERRORE", "VerificaCarte: errore diverso 104");
                    return false;
                }
            }
            // cerco ogni carta del mazzo rosso e poi del mazzo blu e la tolgo
            for( int c = 1; c <= tutteLeCarte.length()/3; c++){
                // With c=2 the compared block is substring(3,6), the second card. A removal at c=2
                // keeps characters 0 to 2 and everything from 6 on.
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R1C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R2C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R3C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R4C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R5C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R6C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R7C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R8C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R9C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R0C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RJC")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RQC")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RKC")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R1Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R2Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R3Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R4Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R5Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R6Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R7Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R8Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R9Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R0Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RJQ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RQQ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RKQ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R1F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R2F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R3F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R4F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R5F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R6F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R7F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R8F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R9F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R0F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RJF")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RQF")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RKF")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R1P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R2P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R3P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R4P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R5P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R6P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R7P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R8P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R9P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "R0P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RJP")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RQP")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RKP")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            // These are the 53rd and 54th red codes, after 4 groups of 13 that differ in the last
            // letter (4*13 = 52). They are searched even when with_jolly is false, so they are
            // removed if present, and only the total in the check above fixes how many cards there
            // are. The two lists hold 54 + 54 = 108 codes in all.
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RRJ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "RNJ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            // This is the same list of 54 codes with B in place of R. Red and blue codes never
            // match each other, so a surplus red card cannot make up for a missing blue one.
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B1C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B2C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B3C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B4C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B5C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B6C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B7C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B8C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B9C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B0C")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BJC")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BQC")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BKC")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B1Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B2Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B3Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B4Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B5Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B6Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B7Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B8Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B9Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B0Q")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BJQ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BQQ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BKQ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B1F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B2F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B3F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B4F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B5F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B6F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B7F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B8F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B9F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B0F")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BJF")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BQF")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BKF")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B1P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B2P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B3P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B4P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B5P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B6P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B7P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B8P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B9P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "B0P")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BJP")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BQP")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BKP")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BRJ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }
            for( int c = 1; c <= tutteLeCarte.length()/3; c++) {
                if(Objects.equals(tutteLeCarte.substring(3 * (c - 1), 3 * c), "BNJ")){ tutteLeCarte = 	tutteLeCarte.substring(0,3 * (c - 1)) + tutteLeCarte.substring(3 * c); break;}
            }

            // Anything still left is either a block that matched no listed code or a second copy
            // of a code whose loop had already removed one.
            if (Objects.equals(tutteLeCarte, "")) {
                return true;
            }
            // The logged string holds exactly the unmatched blocks. For example, it is "R1C" when
            // that code appeared twice and some other listed code was missing.
            Log.d("ERRORE", "VerificaCarte: errore carte " + tutteLeCarte);
            return false;
        }
    }
