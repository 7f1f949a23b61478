package com.sydario.squarta;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws each frame's cards and buttons. Every draw is wrapped in push/pop so its scale and
 * translate stay local to that one card or icon.
 */
public class GameRenderer implements GLSurfaceView.Renderer {

	// This class draws all the defined stuff in the game

    objCartaBase objcartabase; 		// Back side of Card
    objCarta objcarta;				// Card
    objIcona objicona;				// Button icon
    objNumero objnumero; 			// Number
    
    boolean doanim;

    boolean show_cpu;

    String carteCPU1;
    String carteCPU2;
    String carteCPU3;
    float c1cpu;
    float c2cpu;
    float c3cpu;
	float rcpu;
    /**
     * Card codes are read from index 0 up; the pile draws index 0 last, so it ends up on top.
     */
    String carteMazzo[]; 			// String Array with 'Carte in Mazzo'
    String cartePozzo[]; 			// String Array with 'Carte in Pozzo'
    float cx;
    float r1x;
    float r2x;
    float spaz_car_t_base;
    float spaz_car_t_cpu;
    float scale_carta;
    float scale_gioco;
    float c1a_ncarte;
    float c1b_ncarte;
    float c1_ncarte;
    float r_ncarte;
    float c2a_ncarte;
    float c2b_ncarte;
    float c2_ncarte;
    float c3a_ncarte;
    float c3b_ncarte;
    float c3_ncarte;
    float scale_flags;
    float scale_btt;
    
	float shift1=0; 				// Animation support
    	
    boolean open_discard;
    boolean game_over;			
    int turno_play;       // ID Player currently playing
    String cartaForzataPozzo;
    String cartaForzataJolly;
    String multiselect;
    boolean alert_discard4jolly;		// Message alert discard a card which could be used with Jolly
    int tot_carte;
    int players;
	boolean apertoUSR;
	
	private void DrawCarteCPU(GL10 gl) {
		// In 11-player mode every card of carteCPU1 is laid out in a row. Otherwise each CPU shows
		// one card plus a count.
		if (players == 11) {
			if (ContaCarte(1) > 0) {
				if (game_over || show_cpu) {
					// Each card is 3 characters, so length()/3 is the card count and
					// substring(3*j,3*j+3) is card j. Card j sits j spacings left of c1cpu.
					// Face-up cards are drawn from the last index down, so card 0 is on top;
					// face-down cards go the other way.
					for(int j=carteCPU1.length()/3-1;j>=0;j--){
						gl.glPushMatrix();
						gl.glScalef(scale_carta,scale_carta,0);
						gl.glTranslatef(c1cpu-spaz_car_t_cpu*j,rcpu,0);
						objcarta.draw(gl,carteCPU1.substring(3*j,3*j+3),"");
						gl.glPopMatrix();
					}
				} else {
					for(int j=0;j<carteCPU1.length()/3;j++){
						gl.glPushMatrix();
						gl.glScalef(scale_carta,scale_carta,0);
						gl.glTranslatef(c1cpu-spaz_car_t_cpu*j,rcpu,0);
						objcartabase.draw(gl,carteCPU1.substring(3*j,3*j+3));
						gl.glPopMatrix();
					}
				}
			}
		}
	else {
		 // -------------------------- Carte Player#1

		if(ContaCarte(1)>0)
		{
			if (game_over==true)
		    {
				gl.glPushMatrix();
				gl.glScalef(scale_carta,scale_carta,0);
				gl.glTranslatef(c1cpu,rcpu,0);
				// The last 3 characters are the shown card. substring(length()-3) throws if the
				// string is shorter than 3.
				objcarta.draw(gl,carteCPU1.substring(carteCPU1.length()-3),"");
				gl.glPopMatrix();
		    }
		    else
		    {
				gl.glPushMatrix();
				gl.glScalef(scale_carta,scale_carta,0);
				gl.glTranslatef(c1cpu,rcpu,0);
				objcartabase.draw(gl,carteCPU1.substring(carteCPU1.length()-3));
				gl.glPopMatrix();
		    }

			if (carteCPU1.length()!=0)
			{
		    	// Counts below 10 are one digit at c1_ncarte. Otherwise the first two digits are
		    	// drawn separately, for example 14 cards gives 1 at c1a_ncarte and 4 at
		    	// c1b_ncarte.
		    	if (carteCPU1.length()/3<10)
		    	{
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c1_ncarte,r_ncarte,0);
					objnumero.draw(gl,carteCPU1.length()/3);
					gl.glPopMatrix();
		    	} else {
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c1a_ncarte,r_ncarte,0);
					objnumero.draw(gl,Integer.parseInt(Integer.toString(carteCPU1.length()/3).substring(0,1)));
					gl.glPopMatrix();
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c1b_ncarte,r_ncarte,0);
					objnumero.draw(gl,Integer.parseInt(Integer.toString(carteCPU1.length()/3).substring(1,2)));
					gl.glPopMatrix();
		    	}
			}

		}

		if(ContaCarte(3)>0)
		{
			if (game_over==true)
		    {
				gl.glPushMatrix();
				gl.glScalef(scale_carta,scale_carta,0);
				gl.glTranslatef(c2cpu,rcpu,0);
				objcarta.draw(gl,carteCPU2.substring(carteCPU2.length()-3),"");
				gl.glPopMatrix();
		    } else {
				gl.glPushMatrix();
				gl.glScalef(scale_carta,scale_carta,0);
				gl.glTranslatef(c2cpu,rcpu,0);
				objcartabase.draw(gl,carteCPU2.substring(carteCPU2.length()-3));
				gl.glPopMatrix();
		    }

			if (carteCPU2.length()!=0)
			{
		    	if (carteCPU2.length()/3<10)
		    	{
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c2_ncarte,r_ncarte,0);
					objnumero.draw(gl,carteCPU2.length()/3);
					gl.glPopMatrix();
		    	} else {
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c2a_ncarte,r_ncarte,0);
					objnumero.draw(gl,Integer.parseInt(Integer.toString(carteCPU2.length()/3).substring(0,1)));
					gl.glPopMatrix();
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c2b_ncarte,r_ncarte,0);
					objnumero.draw(gl,Integer.parseInt(Integer.toString(carteCPU2.length()/3).substring(1,2)));
					gl.glPopMatrix();
		    	}
			}
		}

		// ------------------------------- Player#3

		if(ContaCarte(4)>0)
		{
			if (game_over==true)
		    {
				gl.glPushMatrix();
				gl.glScalef(scale_carta,scale_carta,0);
				gl.glTranslatef(c3cpu,rcpu,0);
				objcarta.draw(gl,carteCPU3.substring(carteCPU3.length()-3),"");
				gl.glPopMatrix();
		    } else {
				gl.glPushMatrix();
				gl.glScalef(scale_carta,scale_carta,0);
				gl.glTranslatef(c3cpu,rcpu,0);
				objcartabase.draw(gl,carteCPU3.substring(carteCPU3.length()-3));
				gl.glPopMatrix();
		    }

			if (carteCPU3.length()!=0)
			{
		    	if (carteCPU3.length()/3<10)
		    	{
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c3_ncarte,r_ncarte,0);
					objnumero.draw(gl,carteCPU3.length()/3);
					gl.glPopMatrix();
		    	} else {
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c3a_ncarte,r_ncarte,0);
					objnumero.draw(gl,Integer.parseInt(Integer.toString(carteCPU3.length()/3).substring(0,1)));
					gl.glPopMatrix();
					gl.glPushMatrix();
					gl.glScalef(scale_flags,scale_flags,0);
					gl.glTranslatef(c3b_ncarte,r_ncarte,0);
					objnumero.draw(gl,Integer.parseInt(Integer.toString(carteCPU3.length()/3).substring(1,2)));
					gl.glPopMatrix();
		    	}
			}

		}
	}
}

	//------------------------------------------------- Mazzo / Pozzo

	private void DrawCarteMazzo(GL10 gl) {
		if(carteMazzo.length>0) {
			// Draw face-down MAZZO Card
			gl.glPushMatrix();
			gl.glScalef(scale_gioco, scale_gioco, 0);
			// shift1 moves the deck and pile column together for animation.
			gl.glTranslatef(cx+shift1, r1x, 0);
			objcartabase.draw(gl, carteMazzo[0]);
			gl.glPopMatrix();

			// The deck icon 9 shows only on turno_play 2, outside game over and animation, with
			// exactly tot_carte cards.
			if (!game_over && turno_play == 2) {
				if ((ContaCarte() == tot_carte) && (doanim== false)) {
					gl.glPushMatrix();
					gl.glScalef(scale_btt, scale_btt, 0);
					// This runs after scaling by scale_btt, so the card coordinate is multiplied
					// by scale_gioco/scale_btt to land at the card's screen point. For example, 2
					// at 0.5 scale with 0.25 button scale gives 4, and 4*0.25 = 2*0.5.
					gl.glTranslatef(((cx+shift1) * scale_gioco) / scale_btt, (r1x * scale_gioco) / scale_btt, 0);
					objicona.draw(gl, 9);
					gl.glPopMatrix();
				}
			}
		}

		if (players==11) {
			if(cartePozzo.length>0) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1, r2x, 0);
				objcarta.draw(gl, cartePozzo[0], "");
				gl.glPopMatrix();
			}
		} else {
			// Up to three top pile cards are fanned. Each step goes 4/5 spacing left and 1/4
			// spacing up, so with spacing 10 the offsets are (-8,-2.5) and (-16,-5).
			if(cartePozzo.length==1) {
				// Draw single pozzo Card from array
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1, r2x, 0);
				objcarta.draw(gl, cartePozzo[0], "");
				gl.glPopMatrix();
			} else if(cartePozzo.length==2) {
				// Draw 2 pozzo Cards from array
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1, r2x, 0);
				objcarta.draw(gl, cartePozzo[1], "");
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1 - spaz_car_t_base + (spaz_car_t_base / 5), r2x - (spaz_car_t_base / 4), 0);
				objcarta.draw(gl, cartePozzo[0], "");
				gl.glPopMatrix();
			} else if(cartePozzo.length>=3) {
				// Draw 3 pozzo Card from array
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1, r2x, 0);
				objcarta.draw(gl, cartePozzo[2], "");
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1 - spaz_car_t_base + (spaz_car_t_base / 5), r2x - (spaz_car_t_base / 4), 0);
				objcarta.draw(gl, cartePozzo[1], "");
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cx+shift1 - spaz_car_t_base - spaz_car_t_base + ((spaz_car_t_base / 5) * 2), r2x - ((spaz_car_t_base / 4) * 2), 0);
				objcarta.draw(gl, cartePozzo[0], "");
				gl.glPopMatrix();
			}
		}
		if (!game_over && turno_play==2) {
			// The discard button needs more than tot_carte cards and exactly one selected card (3
			// characters). ContaPunti(20) must be 0 or at least 40, both forced cards must be
			// empty, and CartaAttacca must be false.
			if ((ContaCarte()>tot_carte) && (multiselect.length()==3) && (doanim==false) && ((ContaPunti(20)==0) || (ContaPunti(20)>=40)) && (cartaForzataPozzo.equals("")) && (cartaForzataJolly.equals("")) && (CartaAttacca(multiselect)==false)) {
				gl.glPushMatrix();
				gl.glScalef(scale_btt,scale_btt,0);
				if (players==11) {
					gl.glTranslatef((cx+shift1)*scale_gioco/scale_btt, r2x*scale_gioco/scale_btt, 0);
				} else {
					// Outside 11-player mode the button sits one spacing below the pile, clear of
					// the fanned cards.
					gl.glTranslatef((cx+shift1)*scale_gioco/scale_btt, (r2x-spaz_car_t_base)*scale_gioco/scale_btt, 0);
				}

				// Icon 12 replaces 10 only when the alert is on and RecuperabileJolly accepts the
				// selection.
				if ((alert_discard4jolly==true) && (RecuperabileJolly(multiselect)==true)) {
					objicona.draw(gl,12);

				} else {
					objicona.draw(gl,10);

				}
				gl.glPopMatrix();
			}
			else if ((ContaCarte()==tot_carte) && ((apertoUSR==true) || ((open_discard==true))) && (doanim==false)) {
				gl.glPushMatrix();
				gl.glScalef(scale_btt,scale_btt,0);

				if (players==11) {
					gl.glTranslatef((cx+shift1)*scale_gioco/scale_btt, r2x*scale_gioco/scale_btt, 0);
				} else {
					gl.glTranslatef((cx+shift1)*scale_gioco/scale_btt, (r2x-spaz_car_t_base)*scale_gioco/scale_btt, 0);
				}
				objicona.draw(gl,9);
				gl.glPopMatrix();

			}
		}
	}
}
