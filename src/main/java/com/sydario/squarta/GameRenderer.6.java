package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {

    int width; // monitor full resolution
    int height;
    int disp_width;
    float scale_sfondo;
    float scale_icona;
    float scale_carta;
    float scale_gioco;
    float scale_flags;
    float scale_btt;
    int car_w;
    int car_h;
    int car_t_cpu; // flags-valore-bande[in pixel],
    int car_t_user;
    int _car_w;
    int _car_h;
    int _car_t_base; // flags-valore-bande[in pixel],
    int _car_t_space;
    float spaz_car_w;
    float spaz_car_t_cpu;
    float spaz_car_t_user;
    float spaz_car_t_base;
    float spaz_car_wg;
    float spaz_car_t_space;
    float cx, cxg, cxnew;
    float ctu,ct1,ct2,ct3;
    float r1x, r2x;
    float c1cpu, r_pts_1, c1a_ncarte, c1b_ncarte, c1_ncarte;
    float c2cpu, r_pts_2, c2a_ncarte, c2b_ncarte, c2_ncarte;
    float c3cpu, r_pts_3, c3a_ncarte, c3b_ncarte, c3_ncarte;
    float c1usr, r_pts_4;
    float rusr, rcpu, r_sxdx;
    float r_pts, r_ncarte;
    float cico1l, cico1r, cico2r, cico3r, cico4r, ricofa, ricofb, ricofaa, rt1, rt2, c_btt4, c_btt3, c_btt2, c_btt1, c_pts4, c_pts3, c_pts2, c_pts1;
    float shift1=0, shift2=0, correzione_btt_attacco;
    int ico_s; // lato carte icone
    int px_shift1, px_shift2;
    String[]carteGioco2;
    String carteUSR, multiselect;
    int players,game_spacing,user_spacing;
    int[][] coord_touch;

    /**
     * This must run before any SetCoords method, since they divide by these scales. A height of 0
     * leaves the scales infinite or NaN.
     */
    private void SetScale() {
        scale_sfondo = 1.0f * width / height;
        scale_icona = 2f * ico_s / height / 2f;              //in fase di costruzione calcola dimensioni
        // With height 720, car_h is 236, car_w 168 and car_t_cpu 40. _car_h is (476/3 = 158) *
        // 1.25 = 197, so _car_w is 140 and _car_t_base 33. Integer division truncates before the
        // 1.25 factor is applied.
        car_h = (height - 12) / 3;
        car_w = (int) (car_h / 1.4);
        car_t_cpu = (int) (car_h * 0.17);
        car_t_user = car_t_cpu * user_spacing / 10;
        // The * 2 and / 2f cancel, so each scale is just the sprite's pixel size over the screen
        // height.
        scale_carta = 1.0f * car_h * 2 / height / 2f;                     //in fase di costruzione, ottiene 2-quarti schermo
        _car_h = (int) ((height - car_h - 8) / 3 * 1.25);
        _car_w = (int) (_car_h / 1.4);
        _car_t_base = (int) (_car_h * 0.17);
        _car_t_space = _car_t_base * game_spacing / 10;
        scale_gioco = 1.0f * _car_h * 2 / height / 2f;
        scale_flags = 1.0f * car_t_cpu * 2 / height / 2f;
        scale_btt = 1.0f * 3 * _car_t_base * 2 / height / 2f;   //x3 per x3 carte sotto
        // This uses scale_gioco, so it must stay after the line that sets it.
        correzione_btt_attacco=1.0f * (_car_w-3*_car_t_base)*(1/scale_gioco)/height;

    }

    private void SetCoordsCPUUSR() {
        // Every position here turns pixels into sprite units. p * 2 / height maps into GL space,
        // where the screen height spans 2, and dividing by the sprite's scale removes its size.
        // With height 720, car_h is 236 and scale_carta is about 0.328, so car_w 168 becomes about
        // 1.42.
        spaz_car_w = 1.0f * car_w * 2 * (1 / scale_carta) / height;
        spaz_car_t_cpu = 1.0f * car_t_cpu * 2 * (1 / scale_carta) / height;
        spaz_car_t_user = 1.0f * car_t_user * 2 * (1 / scale_carta) / height;
        // The halves inside the parentheses are integer divisions, truncated term by term before
        // the result becomes a float.
        c1cpu = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2) * 2 * (1 / scale_carta) / height;
        // Each further CPU column steps left by one card width, one icon side and half a band.
        c2cpu = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2) * 2 * (1 / scale_carta) / height;
        c3cpu = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2 - car_w - ico_s - car_t_cpu / 2) * 2 * (1 / scale_carta) / height;
        rcpu = 1.0f * (height / 2) * 2 * (1 / scale_carta) / height;
        c1usr = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2) * 2 * (1 / scale_carta) / height;
        // The user row mirrors the CPU row below the centre.
        rusr = -1.0f * rcpu;
        r_sxdx = -1.0f * (height / 2 - car_h / 4) * 2 * (1 / scale_btt) / height;
        // The minus sign places the buttons from the other edge. Each button steps left by one
        // triple band, 3 * _car_t_base.
        c_btt4 = -1.0f * (width / 2 - car_t_cpu / 2 - 3 * _car_t_base / 2 - 3 * _car_t_base - 3 * _car_t_base - 3 * _car_t_base) * 2 * (1 / scale_btt) / height;
        c_btt3 = -1.0f * (width / 2 - car_t_cpu / 2 - 3 * _car_t_base / 2 - 3 * _car_t_base - 3 * _car_t_base) * 2 * (1 / scale_btt) / height;
        c_btt2 = -1.0f * (width / 2 - car_t_cpu / 2 - 3 * _car_t_base / 2 - 3 * _car_t_base) * 2 * (1 / scale_btt) / height;
        c_btt1 = -1.0f * (width / 2 - car_t_cpu / 2 - 3 * _car_t_base / 2) * 2 * (1 / scale_btt) / height;
        r_pts = -1.0f * (height / 2 - car_h / 2 - car_t_cpu) * 2 * (1 / scale_flags)/height;
        c_pts4 = -1.0f * (width / 2 - car_t_cpu / 2 - car_t_cpu - car_t_cpu - car_t_cpu) * 2 * (1 / scale_flags) / height;
        c_pts3 = -1.0f * (width / 2 - car_t_cpu / 2 - car_t_cpu - car_t_cpu) * 2 * (1 / scale_flags) / height;
        c_pts2 = -1.0f * (width / 2 - car_t_cpu / 2 - car_t_cpu) * 2 * (1 / scale_flags) / height;
        c_pts1 = -1.0f * (width / 2 - car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        r_pts_1 = -1.0f * (-car_t_cpu / 2 - car_t_cpu) * 2 * (1 / scale_flags) / height;
        r_pts_2 = -1.0f * (-car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        r_pts_3 = -1.0f * (car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        r_pts_4 = -1.0f * (car_t_cpu / 2 + car_t_cpu) * 2 * (1 / scale_flags) / height;
        r_ncarte = 1.0f * (height / 2 - ico_s / 2) * 2 * (1 / scale_flags) / height;
        c1_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2) * 2 * (1 / scale_flags) / height;
        // The a and b variants sit half a band to either side of the column centre.
        c1a_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 + car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c1b_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c2_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c2a_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2 + car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c2b_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2 - car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c3_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2 - car_w - ico_s - car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c3a_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2 - car_w - ico_s - car_t_cpu / 2 + car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
        c3b_ncarte = 1.0f * (disp_width / 2 - car_t_cpu / 2 - car_w / 2 - car_w - ico_s - car_t_cpu / 2 - car_w - ico_s - car_t_cpu / 2 - car_t_cpu / 2) * 2 * (1 / scale_flags) / height;
    }

    private void SetCoordsMAZZOSCALO() {
        cx = 1.0f * (width / 2 - _car_t_base - _car_w / 2) * 2 * (1 / scale_gioco) / height;
        r1x = 1.0f * (_car_h / 2 + _car_t_base / 2) * 2 * (1 / scale_gioco) / height;
        r2x = 1.0f * (_car_h / 2 + _car_t_base / 2) * -1 * 2 * (1 / scale_gioco) / height;
        cxg = 1.0f * (width / 2 - _car_t_base - _car_w / 2 - _car_t_base - _car_w) * 2 * (1 / scale_gioco) / height;
        spaz_car_wg = 1.0f * _car_w * 2 * (1 / scale_gioco) / height;
        spaz_car_t_base = 1.0f * _car_t_base * 2 * (1 / scale_gioco) / height;
        spaz_car_t_space = 1.0f * _car_t_space * 2 * (1 / scale_gioco) / height;
        cxnew = 1.0f * (width / 2 - _car_t_base - _car_w - _car_t_base - _car_w / 2) * 2 * (1 / scale_gioco) / height;
    }
    
    private void SetCoordsFLAGS() {
        ctu = 1.0f * (width / 2 - ico_s / 2) * 2 * (1 / scale_flags) / height;
        // With 11 players only ct1 is set, and ct2 and ct3 keep whatever they held before.
        if (players==11) {ct1=ctu;}
            else {ct1 = 1.0f * (width / 2 - ico_s - car_t_cpu / 2 - car_w / 2) * 2 * (1 / scale_flags) / height;
                    ct2 = 1.0f * (width / 2 - ico_s - car_t_cpu / 2 - car_w / 2 - ico_s - car_t_cpu / 2 - car_w) * 2 * (1 / scale_flags) / height;
                    ct3 = 1.0f * (width / 2 - ico_s - car_t_cpu / 2 - car_w / 2 - ico_s - car_t_cpu / 2 - car_w - ico_s - car_t_cpu / 2 - car_w) * 2 * (1 / scale_flags) / height;
                }
        rt1 = 1.0f * (height / 2 - ico_s - _car_t_base) * 2 * (1 / scale_flags) / height;
        rt2 = -1.0f * rt1;
        rt1 = 1.0f * (height / 2 - ico_s - _car_t_base) * 2 * (1 / scale_flags) / height;
        rt2 = -1.0f * rt1;
    }

    private void SetCoordsICO() {
        cico1l = 1.0f * (width / 2 - ico_s / 2) * 2 * (1 / scale_icona) / height;
        cico1r = -1.0f * (width / 2 - ico_s / 2) * 2 * (1 / scale_icona) / height;
        cico2r = -1.0f * (width / 2 - ico_s / 2 - ico_s) * 2 * (1 / scale_icona) / height;
        cico3r = -1.0f * (width / 2 - ico_s / 2 - ico_s - ico_s) * 2 * (1 / scale_icona) / height;
        cico4r = -1.0f * (width / 2 - ico_s / 2 - ico_s - ico_s - ico_s) * 2 * (1 / scale_icona) / height;
        ricofa = 1.0f * (height / 2 - ico_s / 2) * 2 * (1 / scale_icona) / height;
        ricofaa = 1.0f * (height / 2 - ico_s / 2 - ico_s) * 2 * (1 / scale_icona) / height;
        ricofb = -1.0f * (height / 2 - ico_s / 2) * 2 * (1 / scale_icona) / height;
    }

    /**
     * coord_touch needs at least 5 rows and 51 columns, since column 50 is written. Row 4 holds
     * each area's code.
     */
    private void SetTouchCoordsFix() {
        //riga 0 sx x,riga 1 sx y,riga 2 dx x,riga 3 dx y
        //colonna 0 SOLO X: width - (ico_s+ico_s)
        coord_touch[0][0] = width - (ico_s + ico_s);
        coord_touch[1][0] = 0;
        coord_touch[2][0] = ico_s;
        coord_touch[3][0] = ico_s;
        coord_touch[4][0] = 999;
        //colonna 1 SOLO X: width - (ico_s+ico_s+ico_s)
        coord_touch[0][1] = width - (ico_s + ico_s + ico_s);
        coord_touch[1][1] = 0;
        coord_touch[2][1] = ico_s;
        coord_touch[3][1] = ico_s;
        coord_touch[4][1] = 998;
        //colonna 2 SOLO X: width - (ico_s)
        coord_touch[0][2] = width - (ico_s);
        coord_touch[1][2] = 0;
        coord_touch[2][2] = ico_s;
        coord_touch[3][2] = ico_s;
        coord_touch[4][2] = 997;
        //colonna 3 SOLO Y: height - (ico_s)
        coord_touch[0][3] = 0;
        coord_touch[1][3] = height - (ico_s);
        coord_touch[2][3] = ico_s;
        coord_touch[3][3] = ico_s;
        coord_touch[4][3] = 996;
        //colonna 4 SOLO X: width - (ico_s+ico_s+ico_s+ico_s)
        coord_touch[0][4] = width - (ico_s + ico_s + ico_s + ico_s);
        coord_touch[1][4] = 0;
        coord_touch[2][4] = ico_s;
        coord_touch[3][4] = ico_s;
        coord_touch[4][4] = 995;

        coord_touch[0][49] = width - (ico_s + ico_s);
        coord_touch[1][49] = (ico_s);
        coord_touch[2][49] = ico_s;
        coord_touch[3][49] = ico_s;
        coord_touch[4][49] = 990;
        coord_touch[0][50] = width - (ico_s);
        coord_touch[1][50] = (ico_s);
        coord_touch[2][50] = ico_s;
        coord_touch[3][50] = ico_s;
        coord_touch[4][50] = 989;
    }

    private void SetTouchCoordsVar() {
        // colonne 5 e 6 X-Y:-1 0.0 se attacco SX o DX

        coord_touch[0][5] = -1; //valori shift "fake" se attacco-dx
        coord_touch[1][5] = -1;

        coord_touch[2][5] = 0;
        coord_touch[3][5] = 0;
        coord_touch[4][5] = 994;

        coord_touch[0][6] = -1;
        coord_touch[1][6] = -1;
        coord_touch[2][6] = 0;
        coord_touch[3][6] = 0;
        coord_touch[4][6] = 993;

        //colonna 7 X-Y: width-car_t_cpu/2-_car_t_base*3-_car_t_base*3 (x3 area tocco a cavallo di 3 carte)
        coord_touch[0][7] = width - car_t_cpu / 2 - _car_t_base * 3 - _car_t_base * 3;
        coord_touch[1][7] = height - car_h / 2;
        coord_touch[2][7] = 0;
        coord_touch[3][7] = 0;
        // multiselect must not be null. When it is empty, the area keeps zero size.
        if (multiselect.length()!=0) {
            coord_touch[2][7] = _car_t_base * 3;
            coord_touch[3][7] = _car_t_base * 3;
        }
        coord_touch[4][7] = 992;
        //colonna 8 X-Y: width-car_t_cpu/2-_car_t_base*3
        coord_touch[0][8] = width - car_t_cpu / 2 - _car_t_base * 3;
        coord_touch[1][8] = height - car_h / 2;
        coord_touch[2][8] = 0;
        coord_touch[3][8] = 0;
        if (multiselect.length()!=0) {
            coord_touch[2][8] = _car_t_base * 3;
            coord_touch[3][8] = _car_t_base * 3;
        }
        coord_touch[4][8] = 991;
        //colonna 9 X-Y: shift1!
        //float perche shift e float


        px_shift1 = (int) (shift1 * height / 2 / (1 / scale_gioco));

        px_shift2 = (int) (shift2 * height / 2 / (1 / scale_carta));

        coord_touch[0][9] = _car_t_base - px_shift1;
        // The area starts one card height above the half band at the centre, so its car_h height
        // ends at that band. Column 10 starts just below it.
        coord_touch[1][9] = height / 2 - _car_t_base / 2 - _car_h;  //xche sotto
        coord_touch[2][9] = _car_w;
        coord_touch[3][9] = _car_h;
        coord_touch[4][9] = 500;
        //colonna 10 X-Y: shift1
        coord_touch[0][10] = _car_t_base - px_shift1;
        coord_touch[1][10] = height / 2 + _car_t_base / 2;
        coord_touch[2][10] = _car_w;
        coord_touch[3][10] = _car_h;
        coord_touch[4][10] = 501;
        //colonna 11 X-Y: USR SHIFT X!         
        coord_touch[0][11] = ico_s + car_t_cpu / 2 - px_shift2;
        coord_touch[1][11] = height - car_h / 2;
        coord_touch[2][11] = 0; //larghezza talon usr fa touch tutte le tre carte, quindi si somma small a base
        if (!carteUSR.equals("")) {
            // Each card takes 3 characters. With 9 characters there are 3 cards, so the width is
            // car_w plus 2 user bands. A length that is not a multiple of 3 is truncated. carteUSR
            // must not be null.
            coord_touch[2][11] = car_w + car_t_user * (carteUSR.length() / 3 - 1); //X_reale
        }
        coord_touch[3][11] = car_h / 2; // SOLO LA META SOTTO PER PESCA
        coord_touch[4][11] = 200;
        //colonna 12 X-Y: shift1
        coord_touch[0][12] = _car_t_base + _car_w + _car_t_base - px_shift1 + _car_w / 2 - 3 * _car_t_base / 2;
        //ad ogni carta si aggiunge car_w + car_t_base (+ spaziatura), fino alla prima posizione vuota
        for (int i = 0; i < 8 && !carteGioco2[i].equals(""); i++) {
            coord_touch[0][12] += _car_t_space * (carteGioco2[i].length() / 3 - 1) + _car_w + _car_t_base;
        }
        coord_touch[1][12] = height / 2 + _car_t_base / 2 + _car_h / 2 - 3 * _car_t_base / 2;
        coord_touch[2][12] = 3 * _car_t_base;          //x3
        coord_touch[3][12] = 3 * _car_t_base;
        coord_touch[4][12] = 599;
        // This overwrites the cxnew set in SetCoordsMAZZOSCALO, so this method must run after that
        // one for this value to hold.
        cxnew = 1.0f * (width / 2 - coord_touch[0][12] - _car_w / 2 - px_shift1) * 2 * (1 / scale_gioco) / height;
    SetTouchCoordsVarAttacco();
    SetTouchCoordsVarRecJolly();




    }
}
