package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {
    float scale_gioco;
    int _car_h, _car_w, _car_t_base, _car_t_space;
    int height;
    int[][] coord_touch;
    int[] attacco;
    int px_shift1;
    float shift1 = 0.0F;
    String[] carteGioco1;
    String[] carteGioco2;

    // Fills the touch areas of the 32 attack slots (from index 13 of coord_touch): x, y, width,
    // height and attack code. Codes up to 815 sit above the centre, following the rows of
    // carteGioco1; the others sit below it, following the rows of carteGioco2.
    private void SetTouchCoordsVarAttacco() {

        // Needs attacco to have at least 32 entries and each of the five rows of coord_touch to
        // have at least 45 columns, since slot i is written at column 13 + i. Every slot is
        // rewritten on each call, so no stale area survives from a previous layout.
        for (int i = 0; i < 32; i++) {
            // A zero code marks an empty slot. It gets the position -1, -1, a zero-sized area and
            // code 0.
            if (attacco[i] == 0) {
                coord_touch[0][13 + i] = -1;
                coord_touch[1][13 + i] = -1;
                coord_touch[2][13 + i] = 0;
                coord_touch[3][13 + i] = 0;
                coord_touch[4][13 + i] = 0;
            } else {
                // This works out to shift1 * height * scale_gioco / 2, cut toward zero by the int
                // cast. For example, shift1 = 0.5, height = 800 and scale_gioco = 1.5 give 300.
                // The result is stored in the field, and it is the same for every slot in one
                // call.
                px_shift1 = (int) (shift1 * height / 2f / (1f / scale_gioco));
                // Every x below starts from this value, so the whole strip of slots slides left as
                // px_shift1 grows. For example, _car_w = 60, _car_t_base = 10 and px_shift1 = 0
                // give 60 + 20 + 30 = 110.
                int x_base = _car_w + _car_t_base * 2 - px_shift1 + _car_w / 2;
                // Code 800, and 816 below it, is the slot ahead of the first row: x_base - _car_w
                // / 2. With the example numbers that is 110 - 30 = 80.
                if (attacco[i] == 800) {
                    coord_touch[0][13 + i] = x_base - _car_w / 2;
                }
                else if (attacco[i] == 801) {
                    // Each row of carteGioco1 counts length() / 3 steps of _car_t_space. A row of
                    // 9 characters gives (3 - 1) * _car_t_space. A string shorter than 3
                    // characters gives -1 step and pulls the slot left. A null row throws.
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 802) {
                    // An even code 800 + 2k sits in the gap before row k. Each earlier row moves
                    // it right by its steps plus _car_w + _car_t_base. For example, code 802 lands
                    // at 110 + 40 + 70 - 30 = 190.
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 803) {
                    // Code 800 + 2k + 1 reads rows 0 to k, and code 800 + 2k reads rows 0 to k -
                    // 1. So code 815 needs carteGioco1 to have at least 8 rows; a shorter array
                    // throws.
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 804) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 805) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 806) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 807) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 808) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 809) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 810) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 811) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[5].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 812) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 813) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[6].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 814) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[6].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 815) {
                    coord_touch[0][13 + i] = x_base + (carteGioco1[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[6].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco1[7].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 816) {
                    // Codes 816 to 831 repeat the 800 to 815 pattern, offset by 16, using the rows
                    // of carteGioco2 instead of carteGioco1.
                    coord_touch[0][13 + i] = x_base - _car_w / 2;
                }
                else if (attacco[i] == 817) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 818) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 819) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 820) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 821) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 822) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 823) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 824) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 825) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 826) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 827) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[5].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 828) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 829) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[6].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                else if (attacco[i] == 830) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[6].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base - _car_w / 2;
                }
                else if (attacco[i] == 831) {
                    coord_touch[0][13 + i] = x_base + (carteGioco2[0].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[1].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[2].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[3].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[4].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[5].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[6].length() / 3 - 1) * _car_t_space + _car_w + _car_t_base + (carteGioco2[7].length() / 3 - 1) * _car_t_space + _car_w / 2 - _car_t_base * 3;
                }
                // The split is a plain comparison, so any nonzero code not above 815 goes above
                // the centre, including codes under 800. A nonzero code outside 800 to 831 matches
                // no branch and keeps whatever x is already in coord_touch[0].
                if (attacco[i] <= 815) {
                    // This y is the top edge of a 3 * _car_t_base square centred half a card
                    // height plus half a gap away from height / 2. For example, height = 800,
                    // _car_t_base = 10 and _car_h = 100 give 400 - 5 - 50 - 15 = 330 above. Below
                    // the centre the result is 440.
                    coord_touch[1][13 + i] = height / 2 - _car_t_base / 2 - _car_h / 2 - _car_t_base * 3 / 2;
                } else {
                    coord_touch[1][13 + i] = height / 2 + _car_t_base / 2 + _car_h / 2 - _car_t_base * 3 / 2;
                }
                // The hit area is always a square 3 * _car_t_base on each side. This matches the 3
                // * _car_t_base subtracted from x and the 3 * _car_t_base / 2 subtracted from y.
                coord_touch[2][13 + i] = _car_t_base * 3;
                coord_touch[3][13 + i] = _car_t_base * 3;
                // The code is stored beside its area, so a touch on this area resolves to the
                // attack code rather than to the slot index.
                coord_touch[4][13 + i] = attacco[i];

            }
        }
    }
}
