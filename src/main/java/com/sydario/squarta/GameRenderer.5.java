package com.sydario.squarta;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

    int _car_h;
    int _car_t_base;
    int _car_t_space;
    int _car_w;
    int anim_a;
    String anim_carta;
    int anim_da;
    int anim_da_riga;
    int anim_frame;
    int anim_frames;
    int car_t_cpu;
    int car_t_user;
    int car_w;
    String carteCPU1;
    String carteCPU2;
    String carteCPU3;
    String carteUSR;
    boolean exitloops;
    int height;
    int ico_s;
    int p1;
    int p2;
    int px_shift1;
    int px_shift2;
    String rec_jolly;
    float scale_anim;
    float scale_carta;
    float scale_gioco;
    int width;
    int xc_start;
    utility myutility = new utility();
    float shift1 = 0.0F;
    float shift2 = 0.0F;
    String[] cartePozzo;
    String[] carteGioco1;
    String[] carteGioco2;
    int punteggioUSR;
    String multiselect;
    String cartaForzataPozzo;
    String cartaForzataJolly;
    int turno_play;
    int players;
    String actioncodes;
    boolean doanim;
    float t_x;
    float t_y;
    boolean recjolly_step1;
    boolean recjolly_step2;
    GameActivity activity;
    objCarta objcarta;
    objCartaBase objcartabase;

    private void DrawAnim(GL10 gl)
    {


        // Runs only on the first call, before anim_frame is raised, so the caller must reset
        // anim_frame to 0 for each animation; the first drawn frame is 1.
        if (anim_frame==0) {activity.gamesound.PlayCard();}

        anim_frame++;

        // Turns the GL shifts back into pixels at table and hand scale: shift1=0.5, height=800,
        // scale_gioco=1 gives 200. They are recomputed every frame, so a shift during the
        // animation moves the target.
        px_shift1 = (int)(shift1*height/2/(1/scale_gioco));
        px_shift2 = (int)(shift2*height/2/(1/scale_carta));


        // Codes: 500 mazzo, 501 pozzo, 100/300/400 CPU hands, 200 user hand, 800-831 table slots,
        // 900-903 jolly moves.
        if (anim_da==500) {


                    //anima carta mazzo -> giocatore o cpu

                    if (anim_a==501) {scale_anim = scale_gioco;}
                    else {scale_anim = scale_gioco - (scale_gioco-scale_carta) * (anim_frame-1)/(anim_frames-1);}


                    // A mazzo-to-pozzo card keeps scale_gioco; toward a hand it shrinks from
                    // scale_gioco to scale_carta.
                    gl.glPushMatrix();
                    gl.glScalef(scale_anim, scale_anim, 0f);

                    p1 = width/2 - GetCartaXc(anim_da);


                    if ((anim_a==100)||(anim_a==300)||(anim_a==400)) {

                        if (players==11) {
                            // With players==11 the card lands after the last card of carteCPU1 (3
                            // chars per card); otherwise each CPU code has a fixed spot, one
                            // ico_s+car_w further per seat.
                            p2 = width/2 - ico_s - car_t_cpu/2 - car_w/2 - (carteCPU1.length()/3) * car_t_cpu;
                        } else
                        {
                            if (anim_a==100) {p2 = width / 2 - ico_s - car_w / 2;}
                            else if (anim_a==300) {p2 = width / 2 - ico_s - car_w / 2 - ico_s - car_w;}
                            else {p2 = width / 2 - ico_s - car_w / 2 - ico_s - car_w - ico_s - car_w;}
                        }

                        // Linear step from p1 at frame 1 to p2 at the last frame. The product is
                        // taken before the integer division so middle frames are not truncated to
                        // zero: p1=300, p2=-100, anim_frames=5 gives 100 at frame 3. anim_frames
                        // must be at least 2, or the int division throws.
                        t_x = ((p1 - ((p1-p2)*(anim_frame-1))/(anim_frames-1)) * 2 * (1/scale_anim) / height);
                        // Pixels become GL units by *2/height, so half the screen height is 1, and
                        // by 1/scale_anim because the translate follows glScalef: 200 px on an 800
                        // px screen at scale 0.5 gives 1.0. Here y starts at
                        // _car_h/2+_car_t_base/2 and ends at height/2, the top edge.
                        t_y = (((_car_h/2+_car_t_base/2 + ((height/2 - _car_h/2 - _car_t_base/2)*(anim_frame-1))/(anim_frames-1)) * 2) * (1/scale_anim) / height);
                    }
                    else if (anim_a==200)
                    {
                        // Lands after the last card of the user's hand, offset by px_shift2.
                        p2 = width/2 - ico_s - car_t_cpu/2 - car_w/2 + px_shift2 - (carteUSR.length()/3)* car_t_user;

                        t_x = ((p1 - ((p1-p2)*(anim_frame-1))/(anim_frames-1)) * 2 * (1/scale_anim) / height);
                        // Negated after the division, so y runs down to -height/2, the bottom
                        // edge.
                        t_y = (((_car_h/2+_car_t_base/2 + ((height/2 + _car_h/2 + _car_t_base/2)*(anim_frame-1))/(anim_frames-1)*-1)) * 2 * (1/scale_anim) / height);
                    }
                    else
                    {
                        // Only a mazzo-to-pozzo move gets here: x stays fixed and y drops by twice
                        // _car_h/2+_car_t_base/2, to the mirrored row.
                        t_x = (p1*2 * (1/scale_anim) / height);
                        t_y = (((_car_h/2+_car_t_base/2 + ((_car_h/2 + _car_t_base/2)*2*(anim_frame-1))/(anim_frames-1)*-1)) * 2 * (1/scale_anim) / height);
                    }
                    gl.glTranslatef(t_x, t_y, 0.0f);

                    // Only the pozzo-bound card is drawn with objcarta; cards going to hands use
                    // objcartabase.
                    if (anim_a==501)
                    {
                        objcarta.draw(gl, anim_carta, "");
                    }
                    else {objcartabase.draw(gl, anim_carta);}


                    gl.glPopMatrix();

                    // The card joins its target only after the last frame is drawn; while doanim
                    // is true the target does not hold it yet.
                    if (anim_frame>=anim_frames)
                    {
                        doanim = false;
                        if (anim_a==100) { carteCPU1 = carteCPU1 + anim_carta; }
                        else if (anim_a==300) { carteCPU2 = carteCPU2 + anim_carta; }
                        else if (anim_a==400) { carteCPU3 = carteCPU3 + anim_carta; }
                        else if (anim_a==200) { carteUSR = carteUSR + anim_carta; }
                        else { cartePozzo = myutility.AddTop(cartePozzo, anim_carta);}

                        // On turn 2 with this action code the score and the attack and rec-jolly
                        // touch areas are rebuilt to include the new card.
                        if ((turno_play==2)&&(actioncodes.equals("PSM0000000"))) {
                            multiselect = anim_carta; punteggioUSR = ContaPunti(2); SetAttacco(); SetTouchCoordsVarAttacco(); SetRecJolly(); SetTouchCoordsVarRecJolly();}
                    }

                }

                else if (anim_da==501) {

                    scale_anim = scale_gioco - (scale_gioco-scale_carta) * (anim_frame-1)/(anim_frames-1);


                    gl.glPushMatrix();
                    gl.glScalef(scale_anim, scale_anim, 0f);



                    p1 = width/2 - GetCartaXc(anim_da);

                    if ((anim_a==100)||(anim_a==300)||(anim_a==400)) {

                        if (players==11) {
                            p2 = width/2 - ico_s - car_t_cpu/2 - car_w/2 - (carteCPU1.length()/3) * car_t_cpu;
                        } else
                        {
                            if (anim_a==100) {p2 = width / 2 - ico_s - car_w / 2;}
                            else if (anim_a==300) {p2 = width / 2 - ico_s - car_w / 2 - ico_s - car_w;}
                            else {p2 = width / 2 - ico_s - car_w / 2 - ico_s - car_w - ico_s - car_w;}
                        }

                        t_x = ((p1 - ((p1-p2)*(anim_frame-1))/(anim_frames-1)) * 2 * (1/scale_anim) / height);
                        // Starts at -(_car_h/2+_car_t_base/2), the pozzo row.
                        t_y = (((-_car_h/2 -_car_t_base/2 + ((height/2 + _car_h/2 + _car_t_base/2)*(anim_frame-1))/(anim_frames-1))) * 2 * (1/scale_anim) / height);
                    }
                    else
                    {
                        p2 = width/2 - ico_s - car_t_cpu/2 - car_w/2 + px_shift2 - (carteUSR.length()/3) * car_t_user;

                        t_x = ((p1 - ((p1-p2)*(anim_frame-1))/(anim_frames-1)) * 2 * (1/scale_anim) / height);
                        t_y = ((((-_car_h/2-_car_t_base/2 + ((height/2 - _car_h/2 - _car_t_base/2)*(anim_frame-1))/(anim_frames-1)*-1)) * 2) * (1/scale_anim) / height);
                    }


                    gl.glTranslatef(t_x, t_y, 0.0f);


                    objcarta.draw(gl, anim_carta, "");

                    gl.glPopMatrix();

                    if (anim_frame>=anim_frames)
                    {
                        doanim = false;

                        if (anim_a==100) { carteCPU1 = carteCPU1 + anim_carta; }
                        else if (anim_a==300) { carteCPU2 = carteCPU2 + anim_carta; }
                        else if (anim_a==400) { carteCPU3 = carteCPU3 + anim_carta; }
                        else { carteUSR = carteUSR + anim_carta; }

                        // A pozzo draw on turn 2 also records the card in cartaForzataPozzo.
                        if (turno_play==2) {cartaForzataPozzo=anim_carta; multiselect = anim_carta; punteggioUSR = ContaPunti(2); SetAttacco(); SetTouchCoordsVarAttacco(); SetRecJolly(); SetTouchCoordsVarRecJolly();}
                    }


                }


                else {

                    if (anim_a==501) {
                        //anima carta giocatore -> pozzo

                        scale_anim = scale_carta - (scale_carta-scale_gioco) * (anim_frame-1)/(anim_frames-1);

                        // Any source to the pozzo grows from scale_carta to scale_gioco.
                        gl.glPushMatrix();
                        gl.glScalef(scale_anim, scale_anim, 0f);


                        // xc_start is where the card leaves; px_shift1 keeps the target aligned
                        // with the shifted table.
                        p1 = width / 2 - xc_start;
                        p2 = width / 2 - _car_t_base - _car_w/2 + px_shift1;

                        t_x = ((p1 - ((p1 - p2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);


                        // CPU sources start at the top edge, others at the bottom; both end at
                        // -(_car_h/2+_car_t_base/2).
                        if ((anim_da == 100)||(anim_da == 300)||(anim_da == 400)) {
                            //CPU -> su
                            t_y = (((height / 2 - ((height / 2 + _car_h / 2 + _car_t_base / 2) * (anim_frame - 1)) / (anim_frames - 1))) * 2 * (1 / scale_anim) / height);

                        } else{
                        //Player -> giu

                            t_y = (((-height / 2 + ((height / 2 - _car_h / 2 - _car_t_base / 2) * (anim_frame - 1)) / (anim_frames - 1))) * 2 * (1 / scale_anim) / height);
                        }

                        gl.glTranslatef(t_x, t_y, 0.0f);


                        objcarta.draw(gl, anim_carta, "");

                        gl.glPopMatrix();

                        if (anim_frame>=anim_frames) {
                            doanim = false;
                            cartePozzo = myutility.AddTop(cartePozzo, anim_carta);
                        }


                    } else if ((anim_a>=800)&&(anim_a<=831)) {

                        //animazione giusta versione 8 carte!

                        scale_anim = scale_carta - (scale_carta-scale_gioco) * (anim_frame-1)/(anim_frames-1);

                        gl.glPushMatrix();
                        gl.glScalef(scale_anim, scale_anim, 0f);

                        p1 = width / 2 - xc_start;
                        p2 = width / 2 - _car_t_base - _car_w - _car_t_base - _car_w/2 + px_shift1;

                        if (anim_a<=815)
                        {
                            if (anim_a%2 != 0)
                            {
                                // Target slot is (anim_a-800)/2. Each earlier slot of n cards
                                // takes (n-1)*_car_t_space+_car_w+_car_t_base; an odd code then
                                // skips the target slot's n cards to append, an even code stops at
                                // its start to prepend. Slots of 3 and 2 before a 4-card target,
                                // odd: p2 drops by (2s+w+b)+(1s+w+b)+4s. All 8 entries must be
                                // non-null.
                                for (int k=0;k<8;k++){if (k!=(anim_a-800)/2){p2 = p2 - (((carteGioco1[k].length()/3)-1) * _car_t_space)-_car_w - _car_t_base;} else { if (carteGioco1[k].length()>0) {p2 = p2 - ((carteGioco1[k].length()/3) * _car_t_space);} break; }}
                            } else
                            { for (int k=0;k<8;k++){if (k!=(anim_a-800)/2){p2 = p2 - (((carteGioco1[k].length()/3)-1) * _car_t_space)-_car_w - _car_t_base;} else {  break; }}
                            }

                            t_x = ((p1 + ((p2-p1)*(anim_frame-1))/(anim_frames-1))*2*(1/scale_anim)/height);


                            if ((anim_da==100)||(anim_da==300)||(anim_da==400))
                            {//CPU -> sotto

                                // Row 1 sits at +(_car_h/2+_car_t_base/2) and row 2 at its
                                // negative; the y path picks the row by code range and source
                                // side.
                                t_y = (((height / 2 - ((height / 2 - _car_h / 2 - _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1))) * 2 * (1 / scale_anim) / height);

                            }
                            else {t_y = ((-height/2 + ((height / 2 + _car_h / 2 + _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);}
                            gl.glTranslatef(t_x, t_y, 0.0f);
                        } else {

                            if (anim_a%2 != 0)
                            {
                                for (int k=0;k<8;k++){if (k!=(anim_a-816)/2){p2 = p2 - (((carteGioco2[k].length()/3)-1) * _car_t_space)-_car_w - _car_t_base;} else { if (carteGioco2[k].length()>0) {p2 = p2 - ((carteGioco2[k].length()/3) * _car_t_space);} break; }}
                            } else
                            { for (int k=0;k<8;k++){if (k!=(anim_a-816)/2){p2 = p2 - (((carteGioco2[k].length()/3)-1) * _car_t_space)-_car_w - _car_t_base;} else {  break; }}
                            }

                            t_x = ((p1 + ((p2-p1)*(anim_frame-1))/(anim_frames-1))*2*(1/scale_anim)/height);


                            if ((anim_da==100)||(anim_da==300)||(anim_da==400))
                            {//CPU -> sotto
                                t_y = (((height / 2 - ((height / 2 + _car_h / 2 + _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1))) * 2 * (1 / scale_anim) / height);
                            }
                            else {t_y = ((-height/2 + ((height / 2 - _car_h / 2 - _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);}
                            gl.glTranslatef(t_x, t_y, 0.0f);



                        }

                        objcarta.draw(gl, anim_carta, "");

                        gl.glPopMatrix();



                        if (anim_frame>=anim_frames) {

                            doanim = false;


                            // Even codes prepend, odd codes append; 800-815 address
                            // carteGioco1[0..7], 816-831 carteGioco2[0..7].
                            if (anim_a==800) {carteGioco1[0] = anim_carta + carteGioco1[0];}
                            else if (anim_a==801) {carteGioco1[0] = carteGioco1[0] + anim_carta;}
                            else if (anim_a==802) {carteGioco1[1] = anim_carta + carteGioco1[1];}
                            else if (anim_a==803) {carteGioco1[1] = carteGioco1[1] + anim_carta;}
                            else if (anim_a==804) {carteGioco1[2] = anim_carta + carteGioco1[2];}
                            else if (anim_a==805) {carteGioco1[2] = carteGioco1[2] + anim_carta;}
                            else if (anim_a==806) {carteGioco1[3] = anim_carta + carteGioco1[3];}
                            else if (anim_a==807) {carteGioco1[3] = carteGioco1[3] + anim_carta;}
                            else if (anim_a==808) {carteGioco1[4] = anim_carta + carteGioco1[4];}
                            else if (anim_a==809) {carteGioco1[4] = carteGioco1[4] + anim_carta;}
                            else if (anim_a==810) {carteGioco1[5] = anim_carta + carteGioco1[5];}
                            else if (anim_a==811) {carteGioco1[5] = carteGioco1[5] + anim_carta;}
                            else if (anim_a==812) {carteGioco1[6] = anim_carta + carteGioco1[6];}
                            else if (anim_a==813) {carteGioco1[6] = carteGioco1[6] + anim_carta;}
                            else if (anim_a==814) {carteGioco1[7] = anim_carta + carteGioco1[7];}
                            else if (anim_a==815) {carteGioco1[7] = carteGioco1[7] + anim_carta;}
                            else if (anim_a==816) {carteGioco2[0] = anim_carta + carteGioco2[0];}
                            else if (anim_a==817) {carteGioco2[0] = carteGioco2[0] + anim_carta;}
                            else if (anim_a==818) {carteGioco2[1] = anim_carta + carteGioco2[1];}
                            else if (anim_a==819) {carteGioco2[1] = carteGioco2[1] + anim_carta;}
                            else if (anim_a==820) {carteGioco2[2] = anim_carta + carteGioco2[2];}
                            else if (anim_a==821) {carteGioco2[2] = carteGioco2[2] + anim_carta;}
                            else if (anim_a==822) {carteGioco2[3] = anim_carta + carteGioco2[3];}
                            else if (anim_a==823) {carteGioco2[3] = carteGioco2[3] + anim_carta;}
                            else if (anim_a==824) {carteGioco2[4] = anim_carta + carteGioco2[4];}
                            else if (anim_a==825) {carteGioco2[4] = carteGioco2[4] + anim_carta;}
                            else if (anim_a==826) {carteGioco2[5] = anim_carta + carteGioco2[5];}
                            else if (anim_a==827) {carteGioco2[5] = carteGioco2[5] + anim_carta;}
                            else if (anim_a==828) {carteGioco2[6] = anim_carta + carteGioco2[6];}
                            else if (anim_a==829) {carteGioco2[6] = carteGioco2[6] + anim_carta;}
                            else if (anim_a==830) {carteGioco2[7] = anim_carta + carteGioco2[7];}
                            else if (anim_a==831) {carteGioco2[7] = carteGioco2[7] + anim_carta;}

                        }
                    }


                    else if ((anim_a>=900)&&(anim_a<=903)) {


                        //anima carta giocatore -> tavolo, al posto del jolly (var 8 carte)


                        scale_anim = scale_carta - (scale_carta-scale_gioco) * (anim_frame-1)/(anim_frames-1);

                        gl.glPushMatrix();
                        gl.glScalef(scale_anim, scale_anim, 0f);


                        p1 = width / 2 - xc_start;
                        p2 = width / 2 - _car_t_base - _car_w - _car_t_base - _car_w/2 + px_shift1;


                        // Lets the inner match leave both loops.
                        exitloops = false;

                        // The row holding rec_jolly is chosen, then p2 walks card by card until
                        // rec_jolly is found, so the card lands on the jolly's spot. A finished
                        // slot gives back one _car_t_space, since n cards span n-1 steps, then
                        // takes _car_w+_car_t_base. If rec_jolly is absent p2 ends past all 8
                        // slots.
                        if (GetJollyRiga(rec_jolly, false) == 1)
                        {
                            for (int k=0;k<8;k++){

                                for (int h=0;h<carteGioco1[k].length()/3;h++) {

                                    if (carteGioco1[k].substring(h*3,(h+1)*3).equals(rec_jolly)) {exitloops=true;break;} else {p2 = p2 - _car_t_space;}

                                }

                                if (exitloops) {break;} else {p2 = p2 + _car_t_space; p2 = p2 - _car_w - _car_t_base;}
                            }
                        } else {

                            for (int k=0;k<8;k++){

                                for (int h=0;h<carteGioco2[k].length()/3;h++) {

                                    if (carteGioco2[k].substring(h*3,(h+1)*3).equals(rec_jolly)) {exitloops=true;break;} else {p2 = p2 - _car_t_space;}

                                }

                                if (exitloops) {break;} else {p2 = p2 + _car_t_space; p2 = p2 - _car_w - _car_t_base;}
                            }

                        }



                        t_x = ((p1 + ((p2-p1)*(anim_frame-1))/(anim_frames-1))*2*(1/scale_anim)/height);

                        if ((anim_da==100)||(anim_da==300)||(anim_da==400))
                        {//CPU -> sotto
                            if (GetJollyRiga(rec_jolly, false) == 1)
                            {
                                t_y = ((height/2 - ((height / 2 - _car_h / 2 - _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);

                            } else {t_y = ((height/2 - ((height / 2 + _car_h / 2 + _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);}

                        }
                        else
                        {//player -> su

                            if (GetJollyRiga(rec_jolly, false) == 1) {

                                t_y = ((-height/2 + ((height / 2 + _car_h / 2 + _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);}
                            else {t_y = ((-height/2 + ((height / 2 - _car_h / 2 - _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);}
                        }

                        gl.glTranslatef(t_x, t_y, 0.0f);

                        objcarta.draw(gl, anim_carta, "");

                        gl.glPopMatrix();



                        if (anim_frame>=anim_frames) {

                            doanim = false;

                            if (GetJollyRiga(rec_jolly, false) == 1)
                            {
                                for (int k=0;k<8;k++){

                                    if (carteGioco1[k].contains(rec_jolly)) {

                                        // String.replace puts anim_carta before every copy of
                                        // rec_jolly in this slot; only the first slot containing
                                        // it changes.
                                        carteGioco1[k] = carteGioco1[k].replace(rec_jolly, anim_carta+rec_jolly);

                                        break;}

                                }
                            } else {

                                for (int k=0;k<8;k++){

                                    if (carteGioco2[k].contains(rec_jolly)) {

                                        carteGioco2[k] = carteGioco2[k].replace(rec_jolly, anim_carta+rec_jolly);

                                        break;}

                                }

                            }

                            // Ends the first half of the jolly swap; the jolly's move back
                            // (anim_da 900-903) clears recjolly_step2.
                            recjolly_step1 = false;


                        }
                    }

                    else if ((anim_da>=900)&&(anim_da<=903)) {


                        //anima jolly tavolo -> giocatore

                        scale_anim = scale_gioco - (scale_gioco-scale_carta) * (anim_frame-1)/(anim_frames-1);

                        gl.glPushMatrix();
                        gl.glScalef(scale_anim, scale_anim, 0f);

                        // The jolly starts at xc_start and anim_da_riga picks row 1 or 2. Moves
                        // whose anim_a is 501, 800-831 or 900-903 are taken by earlier branches
                        // and never reach here.
                        p1 = width/2 - xc_start;


                        if ((anim_a==100)||(anim_a==300)||(anim_a==400)) {

                            if (players==11) {
                                p2 = width/2 - ico_s - car_t_cpu/2 - car_w/2 - (carteCPU1.length()/3) * car_t_cpu;
                            } else
                            {
                                if (anim_a==100) {p2 = width / 2 - ico_s - car_w / 2;}
                                else if (anim_a==300) {p2 = width / 2 - ico_s - car_w / 2 - ico_s - car_w;}
                                else {p2 = width / 2 - ico_s - car_w / 2 - ico_s - car_w - ico_s - car_w;}
                            }


                        }
                        else if (anim_a==200)
                        {
                            p2 = width/2 - ico_s - car_t_cpu/2 - car_w/2 + px_shift2 - (carteUSR.length()/3)* car_t_user;
                        }


                        t_x = ((p1 + ((p2-p1)*(anim_frame-1))/(anim_frames-1))*2*(1/scale_anim)/height);

                        if (anim_da_riga==1)
                        {
                            if ((anim_a==100)||(anim_a==300)||(anim_a==400))
                            {//base -> su
                                t_y = ((_car_h/2+_car_t_base/2 + ((height / 2 - _car_h / 2 - _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);

                            } else{
                                //base -> giu
                                t_y = ((_car_h/2+_car_t_base/2 + ((height / 2 + _car_h / 2 + _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1) * -1) * 2 * (1 / scale_anim) / height);}

                        } else {

                            if ((anim_a==100)||(anim_a==300)||(anim_a==400)) {
                                //alto -> su
                                t_y = ((-_car_h/2 -_car_t_base/2 + ((height / 2 + _car_h / 2 + _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)) * 2 * (1 / scale_anim) / height);

                            } else{
                                //alto -> giu
                                t_y = ((-_car_h/2 -_car_t_base/2 + ((height / 2 - _car_h / 2 - _car_t_base/2) * (anim_frame - 1)) / (anim_frames - 1)*-1) * 2 * (1 / scale_anim) / height);}

                        }

                        gl.glTranslatef(t_x, t_y, 0.0f);

                        objcarta.draw(gl, anim_carta, "");

                        gl.glPopMatrix();

                        if (anim_frame>=anim_frames)
                        {
                            doanim = false;

                            if (anim_a==100) { carteCPU1 = carteCPU1 + anim_carta; }
                            else if (anim_a==300) { carteCPU2 = carteCPU2 + anim_carta; }
                            else if (anim_a==400) { carteCPU3 = carteCPU3 + anim_carta; }
                            else { carteUSR = carteUSR + anim_carta; }

                            if (turno_play==2)
                            {
                                multiselect = anim_carta;
                                // Appended, not replaced; this method never clears it, so it
                                // collects every jolly taken on turn 2.
                                cartaForzataJolly += anim_carta;
                                punteggioUSR = ContaPunti(2);
                                SetAttacco();
                                SetTouchCoordsVarAttacco();
                                SetRecJolly();
                                SetTouchCoordsVarRecJolly();}

                            // Cleared on any turn, unlike the turn-2 updates above.
                            recjolly_step2 = false;
                        }

                    }
                }



    }

}
