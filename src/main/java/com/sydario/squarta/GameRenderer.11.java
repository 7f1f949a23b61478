package com.sydario.squarta;

import android.opengl.GLSurfaceView;

/**
 * Drives the turn flow of a card game as animations. A moving card is described by anim_carta and
 * goes from anim_da to anim_a. Seat codes are 100 for CPU1, 200 for the user, 300 for CPU2 and 400
 * for CPU3. Code 500 is carteMazzo and 501 is cartePozzo. Hands are strings of 3-character card
 * codes.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
    int anim_a;
    String anim_carta;
    int anim_da;
    int anim_frame;
    int anim_frames;
    boolean anim_val;
    boolean apertoUSR;
    int car_w;
    String carteCPU1;
    String carteCPU2;
    String carteCPU3;
    String carteUSR;
    boolean distribution;
    boolean doanim;
    int game_mode;
    boolean game_over;
    int ico_s;
    int numeroBNJ;
    int numeroBRJ;
    int numeroRNJ;
    int numeroRRJ;
    int opt_anim_frames;
    int px_shift2;
    int punteggioUSR;
    int tot_carte;
    int turno_play;
    utility myutility = new utility();
    String[] carteMazzo;
    String[] cartePozzo;
    int players;
    String semeBNJ;
    String semeBRJ;
    String semeRNJ;
    String semeRRJ;
    int[] attacco;
    int[] recjolly;
    int ncarte;
    String multiselect;
    int PtsModeCPU1;
    int PtsModeCPU2;
    int PtsModeCPU3;
    int car_t_user;
    int car_t_cpu;
    float scale_carta;
    float shift2;
    boolean mValido;
    int height;
    String actioncodes;
    int xc_start;

    /**
     * Fills recjolly with codes 900 to 903, one slot per jolly. A slot is set when the single
     * selected card matches that jolly's suit and number, the hand holds more than tot_carte, and
     * the user does not hold exactly one card. Before apertoUSR is set, GetJollyRiga must also
     * return 2.
     */
    private void SetRecJolly() {
        for (int i=0;i<4;i++) recjolly[i]=0;
        if (this.ContaCarte()>tot_carte && multiselect.length()==3 && !IsJolly(multiselect) && this.ContaCarte(2)!=1) {
            String seme = this.GetSemeCarta(multiselect);
            int numero = this.GetNumeroCarta(multiselect);
            if (apertoUSR) {
                if (seme.equals(semeRRJ) && numero==numeroRRJ) recjolly[0]=900;
                if (seme.equals(semeRNJ) && numero==numeroRNJ) recjolly[1]=901;
                if (seme.equals(semeBRJ) && numero==numeroBRJ) recjolly[2]=902;
                if (seme.equals(semeBNJ) && numero==numeroBNJ) recjolly[3]=903;
            } else {
                if (seme.equals(semeRRJ) && numero==numeroRRJ && GetJollyRiga("RRJ",true)==2) recjolly[0]=900;
                if (seme.equals(semeRNJ) && numero==numeroRNJ && GetJollyRiga("RNJ",true)==2) recjolly[1]=901;
                if (seme.equals(semeBRJ) && numero==numeroBRJ && GetJollyRiga("BRJ",true)==2) recjolly[2]=902;
                if (seme.equals(semeBNJ) && numero==numeroBNJ && GetJollyRiga("BNJ",true)==2) recjolly[3]=903;
            }
        }
    }

    /**
     * Clears the selection state. attacco must have at least 32 entries and recjolly at least 4.
     */
    private void Deseleziona() {
        multiselect="";
        mValido=false;
        for (int i=0;i<32;i++) {
            attacco[i]=0;
        }
        for (int i=0;i<4;i++) {
            recjolly[i]=0;
        }
        punteggioUSR=ContaPunti(2);
        SetTouchCoordsVar();
    }

    /**
     * Turn order is 2, 1, 3, 4 and back to 2, skipping CPUs that are out when game_mode is above
     * 0. The turn is changed before Deseleziona and SaveGame, so the saved game has the new player
     * on turn and no selection.
     */
    private void SwitchTurno() {
        if (players==11) {
            if (turno_play==2) {
                turno_play=1;
            } else {
                turno_play=2;
            }
        } else {
            if (turno_play==2) {
                turno_play=1;
                // This checks CPU1, then CPU2. It lands on 4 without checking CPU3.
                if (game_mode>0 && PtsModeCPU1>=game_mode) {
                    turno_play=3;
                    if (PtsModeCPU2>=game_mode) {
                        turno_play=4;
                    }
                }
            } else if (turno_play==1) {
                turno_play=3;
                if (game_mode>0 && PtsModeCPU2>=game_mode) {
                    turno_play=4;
                    if (PtsModeCPU3>=game_mode) {
                        turno_play=2;
                    }
                }
            } else if (turno_play==3) {
                turno_play=4;
                if (game_mode>0 && PtsModeCPU3>=game_mode) {
                    turno_play=2;
                }
            } else {
                turno_play=2;
            }
        }
        this.Deseleziona();
        this.actioncodes="";
        this.SaveGame();
    }

    /**
     * Deals one card per call and does nothing while an animation is running. Once the hands hold
     * tot_carte in total, it flips the first card to the empty pozzo or finishes the deal.
     */
    private void DaiCarte() {
        if (this.doanim) return;
        if ((ContaCarte(1)+ContaCarte(2)+ContaCarte(3)+ContaCarte(4))!=tot_carte) {
            anim_carta=carteMazzo[0];
            anim_da=500;
            anim_val=false;
            carteMazzo=myutility.RemoveTop(carteMazzo);
            // With players at 11, only seats 1 and 2 deal. With distribution set, the player on
            // turn is filled to ncarte before the other. Without it, equal counts give the card to
            // the player on turn, so the two alternate.
            if (players==11) {
                if (turno_play==2) {
                    if (distribution) {
                        if (ContaCarte(2)!=ncarte) {
                            anim_a=200;
                        } else {
                            anim_a=100;
                        }
                    } else {
                        if (ContaCarte(2)==ContaCarte(1)) {
                            anim_a=200;
                        } else {
                            anim_a=100;
                        }
                    }
                } else {
                    if (distribution) {
                        if (ContaCarte(1)!=ncarte) {
                            anim_a=100;
                        } else {
                            anim_a=200;
                        }
                    } else {
                        if (ContaCarte(2)==ContaCarte(1)) {
                            anim_a=100;
                        } else {
                            anim_a=200;
                        }
                    }
                }
            } else {
                if (turno_play==2) {
                    if (distribution) {
                        if (ContaCarte(2)!=ncarte) {
                            anim_a=200;
                        } else if (ContaCarte(1)!=ncarte && (game_mode==0 || PtsModeCPU1<game_mode)) { // CPU1
                            anim_a=100;
                        } else if (ContaCarte(3)!=ncarte && (game_mode==0 || PtsModeCPU2<game_mode)) { // CPU2
                            anim_a=300;
                        } else if (ContaCarte(4)!=ncarte && (game_mode==0 || PtsModeCPU3<game_mode)) { // CPU3
                            anim_a=400;
                        }
                    } else {
                        // The divisor follows the deck size: 39 cards give 3, 26 give 2, anything
                        // else gives 4. When ContaCarte() is a multiple of it, the player on turn
                        // gets the next card. Otherwise the card goes to the next seat in order
                        // whose count differs from that player's.
                        int denom = 4;
                        if (tot_carte==39) {
                            denom=3;
                        } else if (tot_carte==26) {
                            denom=2;
                        }
                        if (ContaCarte()%denom==0) { // USER
                            anim_a=200;
                        } else if (ContaCarte(1)!=ContaCarte(2) && (game_mode==0 || PtsModeCPU1<game_mode)) { // CPU1
                            anim_a=100;
                        } else if (ContaCarte(3)!=ContaCarte(2) && (game_mode==0 || PtsModeCPU2<game_mode)) { // CPU2
                            anim_a=300;
                        } else if (ContaCarte(4)!=ContaCarte(2) && (game_mode==0 || PtsModeCPU3<game_mode)) { // CPU3
                            anim_a=400;
                        }
                    }
                } else if (turno_play==1) {
                    if (distribution) {
                        if (ContaCarte(1)!=ncarte) {
                            anim_a=100;
                        } else if (ContaCarte(3)!=ncarte && (game_mode==0 || PtsModeCPU2<game_mode)) { // CPU2
                            anim_a=300;
                        } else if (ContaCarte(4)!=ncarte && (game_mode==0 || PtsModeCPU3<game_mode)) { // CPU3
                            anim_a=400;
                        } else { // USER
                            anim_a=200;
                        }
                    } else {
                        int denom = 4;
                        if (tot_carte==39) {
                            denom=3;
                        } else if (tot_carte==26) {
                            denom=2;
                        }
                        if (ContaCarte()%denom==0) { // CPU1
                            anim_a=100;
                        } else if (ContaCarte(3)!=ContaCarte(1) && (game_mode==0 || PtsModeCPU2<game_mode)) { // CPU2
                            anim_a=300;
                        } else if (ContaCarte(4)!=ContaCarte(1) && (game_mode==0 || PtsModeCPU3<game_mode)) { // CPU3
                            anim_a=400;
                        } else if (ContaCarte(2)!=ContaCarte(1)) { // USER
                            anim_a=200;
                        }
                    }
                } else if (turno_play==3) {
                    if (distribution) {
                        if (ContaCarte(3)!=ncarte) {
                            anim_a=300;
                        } else if (ContaCarte(4)!=ncarte && (game_mode==0 || PtsModeCPU3<game_mode)) { // CPU3
                            anim_a=400;
                        } else if (ContaCarte(2)!=ncarte) { // USER
                            anim_a=200;
                        } else if (ContaCarte(1)!=ncarte && (game_mode==0 || PtsModeCPU1<game_mode)) { // CPU1
                            anim_a=100;
                        }
                    } else {
                        int denom = 4;
                        if (tot_carte==39) {
                            denom=3;
                        } else if (tot_carte==26) {
                            denom=2;
                        }
                        if (ContaCarte()%denom==0) { // CPU2
                            anim_a=300;
                        } else if (ContaCarte(4)!=ContaCarte(3) && (game_mode==0 || PtsModeCPU3<game_mode)) { // CPU3
                            anim_a=400;
                        } else if (ContaCarte(2)!=ContaCarte(3)) { // USER
                            anim_a=200;
                        } else if (ContaCarte(1)!=ContaCarte(3) && (game_mode==0 || PtsModeCPU1<game_mode)) { // CPU1
                            anim_a=100;
                        }
                    }
                } else {
                    if (distribution) {
                        if (ContaCarte(4)!=ncarte) {
                            anim_a=400;
                        } else if (ContaCarte(2)!=ncarte) { // USER
                            anim_a=200;
                        } else if (ContaCarte(1)!=ncarte && (game_mode==0 || PtsModeCPU1<game_mode)) { // CPU1
                            anim_a=100;
                        } else if (ContaCarte(3)!=ncarte && (game_mode==0 || PtsModeCPU2<game_mode)) { // CPU2
                            anim_a=300;
                        }
                    } else {
                        int denom = 4;
                        if (tot_carte==39) {
                            denom=3;
                        } else if (tot_carte==26) {
                            denom=2;
                        }
                        if (ContaCarte()%denom==0) { // CPU3
                            anim_a=400;
                        } else if (ContaCarte(2)!=ContaCarte(4)) { // USER
                            anim_a=200;
                        } else if (ContaCarte(1)!=ContaCarte(4) && (game_mode==0 || PtsModeCPU1<game_mode)) { // CPU1
                            anim_a=100;
                        } else if (ContaCarte(3)!=ContaCarte(4) && (game_mode==0 || PtsModeCPU2<game_mode)) { // CPU2
                            anim_a=300;
                        }
                    }
                }
            }
            doanim=true;
            anim_frame=0;
            // Dealing uses a fixed 3 frames. The flip and the end of the deal restore
            // opt_anim_frames, which later draws and discards reuse.
            anim_frames=3;
        } else {
            if (cartePozzo.length==0) {
                anim_carta=carteMazzo[0];
                anim_da=500;
                anim_a=501;
                anim_val=true;
                carteMazzo=myutility.RemoveTop(carteMazzo);
                doanim=true;
                anim_frame=0;
                anim_frames=opt_anim_frames;
            } else {
                // Every hand is sorted only once, after the pozzo has its first card. Then the
                // state is saved with empty actioncodes.
                carteCPU1=OrdinaCarte(carteCPU1);
                carteCPU2=OrdinaCarte(carteCPU2);
                carteCPU3=OrdinaCarte(carteCPU3);
                carteUSR=OrdinaCarte(carteUSR);
                this.punteggioUSR=ContaPunti(2);
                this.actioncodes="";
                this.SaveGame();
                anim_frames=opt_anim_frames;
            }
        }
    }

    /**
     * Drawing is allowed only while the hand count equals tot_carte. Any other count just drops
     * the pending action.
     */
    private void PescaMazzo() {
        if (this.doanim) return;
        if (ContaCarte()==tot_carte) {
            anim_carta=carteMazzo[0];
            anim_da=500;
            anim_val=false;
            carteMazzo=myutility.RemoveTop(carteMazzo);
            if (players==11) {
                if (turno_play==2) {
                    anim_a=200;
                } else {
                    anim_a=100;
                }
            } else {
                if (turno_play==2) {
                    anim_a=200;
                } else if (turno_play==1) {
                    anim_a=100;
                } else if (turno_play==3) {
                    anim_a=300;
                } else {
                    anim_a=400;
                }
            }
            doanim=true;
            anim_frame=0;
        } else {
            this.actioncodes="";
        }
    }

    /**
     * Same rule as PescaMazzo, but the card comes from the top of cartePozzo.
     */
    private void PescaPozzo() {
        if (this.doanim) return;
        if (ContaCarte()==tot_carte) {
            anim_carta=cartePozzo[0];
            anim_da=501;
            anim_val=true;
            cartePozzo=myutility.RemoveTop(cartePozzo);
            if (players==11) {
                if (turno_play==2) {
                    anim_a=200;
                } else {
                    anim_a=100;
                }
            } else {
                if (turno_play==2) {
                    anim_a=200;
                } else if (turno_play==1) {
                    anim_a=100;
                } else if (turno_play==3) {
                    anim_a=300;
                } else {
                    anim_a=400;
                }
            }
            doanim=true;
            anim_frame=0;
        } else {
            this.actioncodes="";
        }
    }

    /**
     * With one card selected, it is animated from its seat to the pozzo. With no selection, the
     * turn ends: game over is checked, then the turn passes or the game is saved.
     */
    private void ScartaCarta() {
        if (this.doanim) return;
        if (multiselect.length()==3) {
            anim_carta=multiselect;
            multiselect="";
            anim_a=501;
            anim_val=true;
            if (turno_play==2) {
                anim_da=200;
                // Dividing by 1/scale_carta multiplies by scale_carta. For example, shift2 0.1,
                // height 1000 and scale_carta 0.5 give 0.1*1000/2*0.5 = 25.
                px_shift2=(int)(shift2*height/2/(1/scale_carta));
                xc_start=(ico_s+(car_t_cpu/2)+(car_w/2)-px_shift2);
                // Walks the user's hand one 3-character slot at a time. xc_start grows by
                // car_t_user for each card before the match, so the animation starts at that
                // card's position on screen.
                for (int i=0;i<carteUSR.length()/3;i++) {
                    if (carteUSR.substring(i*3,(i+1)*3).equals(anim_carta)) {
                        // String.replace removes every occurrence of the 3-character code in the
                        // string.
                        carteUSR=carteUSR.replace(anim_carta,"");
                        punteggioUSR=ContaPunti(2);
                        break;
                    } else {
                        xc_start+=car_t_user;
                    }
                }
            } else if (players==11) {
                anim_da=100;
                xc_start=(ico_s+(car_t_cpu/2)+(car_w/2));
                for (int i=0;i<carteCPU1.length()/3;i++) {
                    if (carteCPU1.substring(i*3,(i+1)*3).equals(anim_carta)) {
                        carteCPU1=carteCPU1.replace(anim_carta,"");
                        break;
                    } else {
                        xc_start+=car_t_cpu;
                    }
                }
            } else if (turno_play==1) {
                // With more seats, each CPU hand starts from a fixed x. Each seat to the right
                // adds one ico_s and one car_w.
                anim_da=100;
                xc_start=(ico_s+(car_w/2));
                carteCPU1=carteCPU1.replace(anim_carta,"");
            } else if (turno_play==3) {
                anim_da=300;
                xc_start=(ico_s+ico_s+car_w+(car_w/2));
                carteCPU2=carteCPU2.replace(anim_carta,"");
            } else {
                anim_da=400;
                xc_start=(ico_s+ico_s+car_w+ico_s+car_w+(car_w/2));
                carteCPU3=carteCPU3.replace(anim_carta,"");
            }
            doanim=true;
            anim_frame=0;
        } else {
            this.actioncodes="";
            this.CheckGameOver(true);
            if (!game_over) {
                this.SwitchTurno();
            } else {
                this.SaveGame();
            }
        }
    }

}
