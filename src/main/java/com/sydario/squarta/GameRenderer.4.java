package com.sydario.squarta;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	/**********************************************************************************************
	* 
	* 1 - Fields
	* 
	**********************************************************************************************/ 
	
	objIcona objicona;
	objSfondo objsfondo;
	objNumero objnumero;
	objGameOver objgover;
	
	GameActivity activity;
	
	int players;
	int game_mode;
	int PtsModeUSR;
	int PtsModeCPU1;
	int PtsModeCPU2;
	int PtsModeCPU3;
	boolean game_over;
	boolean game_over_draw;
	boolean game_over_draw_win;
	boolean audio_win_lose;

	boolean audio;
	int question;
	String question_seme1;
	String question_seme2;
	String multiselect;

	float c_pts1;
	float c_pts2;
	float c_pts3;
	float c_pts4;
	float r_pts;

	float ricofa;
	float ricofb;
	float cico1l;
	float cico1r;
	float cico2r;
	float cico3r;
	float cico4r;
	float scale_icona;
	float scale_flags;
	boolean apertoUSR;
	int punteggioUSR;

	
	/**********************************************************************************************
	* 
	* 5 - DrawUserPoints()
	* 
	**********************************************************************************************/ 
	private void DrawUserPoints(GL10 gl) {
		
		// The score is hidden while apertoUSR is true.
		if(!apertoUSR) {
			
			// A score with more digits shows the same label in the c_pts1 slot, plus one digit per
			// column. The units digit is always at c_pts2, tens at c_pts3 and hundreds at c_pts4.
			// Example: 47 draws 4 at c_pts3 and 7 at c_pts2.
			if(punteggioUSR < 10) {	//One digit
			
				//Different format for multiselect
		        gl.glPushMatrix();
				// Scale is applied before translate, so c_pts values and r_pts are in scaled
				// units, not screen units.
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts1, r_pts, 0);
				// The label frame is 20 when multiselect has up to three characters and 21
				// otherwise. multiselect must not be null.
				if(multiselect.length() <= 3)
					objnumero.draw(gl, 20);
				else
					objnumero.draw(gl, 21);
		        gl.glPopMatrix();

		        //digit
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts2, r_pts, 0);
				objnumero.draw(gl, punteggioUSR);
		        gl.glPopMatrix();
				
				
			} else if(punteggioUSR < 100) {	//Two digits
				
				//Different format for multiselect
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts1, r_pts, 0);
				if(multiselect.length() <= 3)
					objnumero.draw(gl, 20);
				else
					objnumero.draw(gl, 21);
		        gl.glPopMatrix();
				
				
		        //first digit
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts3, r_pts, 0);
				// Digits are read from the decimal string, so the indexes are left to right.
				// Example: 47 gives "4" at index 0 and "7" at index 1.
				objnumero.draw(gl,Integer.parseInt(Integer.toString(punteggioUSR).substring(0,1)));
		        gl.glPopMatrix();
		        
				//second digit
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts2, r_pts, 0);
				objnumero.draw(gl,Integer.parseInt(Integer.toString(punteggioUSR).substring(1,2)));
		        gl.glPopMatrix();
		        
			} else { // Three or more digits
				
				//Different format for multiselect
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts1, r_pts, 0);
				if(multiselect.length() <= 3)
					objnumero.draw(gl, 20);
				else
					objnumero.draw(gl, 21);
		        gl.glPopMatrix();

		        
		        //first digit
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts4, r_pts, 0);
				objnumero.draw(gl,Integer.parseInt(Integer.toString(punteggioUSR).substring(0,1)));
		        gl.glPopMatrix();
		        
				//second digit
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts3, r_pts, 0);
				objnumero.draw(gl,Integer.parseInt(Integer.toString(punteggioUSR).substring(1,2)));
		        gl.glPopMatrix();
		        
				//third digit
		        gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(c_pts2, r_pts, 0);
				objnumero.draw(gl,Integer.parseInt(Integer.toString(punteggioUSR).substring(2,3)));
		        gl.glPopMatrix();
							
			}
		}
		
	}


	/**********************************************************************************************
	* 
	* 4 - DrawIcone()
	* 
	**********************************************************************************************/ 
	private void DrawIcone(GL10 gl) {

        //matrix PUSH
        gl.glPushMatrix();
		// Icons on the top row all share ricofa. The columns are given by cico4r through cico1r,
		// again in units scaled by scale_icona.
		gl.glScalef(scale_icona, scale_icona, 0);
		gl.glTranslatef(cico4r, ricofa, 0);
		objicona.draw(gl, 5);
        gl.glPopMatrix();
        //matrix POP

        //matrix PUSH
        gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0);
		gl.glTranslatef(cico3r, ricofa, 0);
		objicona.draw(gl, 3);
        gl.glPopMatrix();
        //matrix POP

        //matrix PUSH							
        //Draw Audio Button
        gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0);
		gl.glTranslatef(cico2r, ricofa, 0);
		// Frame 1 is drawn while audio is on and frame 2 while it is off.
		if(audio)
			objicona.draw(gl, 1);
		else
			objicona.draw(gl, 2);
        gl.glPopMatrix();
        //matrix POP

        //matrix PUSH
        gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0);
		gl.glTranslatef(cico1r, ricofa, 0);
		objicona.draw(gl, 4);
        gl.glPopMatrix();
        //matrix POP

        //matrix PUSH
        //Draw left icon on the lower row
        gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0);
		// This is the only icon on the lower row, at ricofb.
		gl.glTranslatef(cico1l, ricofb, 0);
		objicona.draw(gl, 6);
        gl.glPopMatrix();
        //matrix POP

	}


	/**********************************************************************************************
	* 
	* 7 - DrawGameOver()
	* 
	**********************************************************************************************/ 
	private void DrawGameOver(GL10 gl) {
		
		if(game_over)
		{
			// In game_mode 0 the flags and ContaCarte pick the frame. In any other mode the result
			// comes from comparing each score with game_mode.
			if(game_mode == 0)
			{
		        //matrix PUSH
		        gl.glPushMatrix();
				// Halving the scale sets the size of the overlay. Every path between push and pop
				// draws exactly one frame.
				gl.glScalef(0.5f, 0.5f, 0);

				if(game_over_draw)
				{
					// audio_win_lose lets the sound play once, while the overlay is redrawn every
					// frame. It stays set until something clears it.
					if(!audio_win_lose)
					{
						activity.gamesound.PlayWin();
						audio_win_lose = true;
					}
					objgover.draw(gl, 2, false);		
				}
				else if(ContaCarte(2) != 0 && !game_over_draw_win)
				{
					if(!audio_win_lose)
					{
						activity.gamesound.PlayLose();
						audio_win_lose = true;
					}
					objgover.draw(gl, 1, false);	
				}
				else
				{
					if(!audio_win_lose)
					{
						activity.gamesound.PlayWin();
						audio_win_lose = true;
					}
					objgover.draw(gl, 0, false);	
				}

		        gl.glPopMatrix();

			}
			else
			{
				//matrix PUSH
		        gl.glPushMatrix();
				gl.glScalef(0.5f, 0.5f, 0);

				// game_mode is the points target here. This test must come before the next one,
				// because its condition implies the next one's, which would otherwise always win.
				// A players value other than 11 or 13 fails both tests and falls through to the
				// PtsModeUSR check.
				if(	(players == 11 && PtsModeCPU1 >= game_mode && PtsModeUSR >= game_mode) ||
						(players == 13 && PtsModeCPU1 >= game_mode && PtsModeCPU2 >= game_mode && PtsModeCPU3 >= game_mode && PtsModeUSR >= game_mode))
				{
					if(game_over_draw)
					{
						if(!audio_win_lose)
						{
							activity.gamesound.PlayWin();
							audio_win_lose = true;
						}
						objgover.draw(gl, 2, false);		
					}
					else if(game_over_draw_win)
					{
						if(!audio_win_lose)
						{
							activity.gamesound.PlayWin();
							audio_win_lose = true;
						}
						objgover.draw(gl, 0, false);									
					}
					else
					{
						if(!audio_win_lose)
						{
							activity.gamesound.PlayLose();
							audio_win_lose = true;
						}
						objgover.draw(gl, 1, false);
					}

				}
				else if(	(players == 11 && PtsModeCPU1 >= game_mode) ||
						(players == 13 && PtsModeCPU1 >= game_mode && PtsModeCPU2 >= game_mode && PtsModeCPU3 >= game_mode) )
				{
					if(!audio_win_lose)
					{
						activity.gamesound.PlayWin();
						audio_win_lose = true;
					}
					objgover.draw(gl, 0, false);				
				}

				else if(PtsModeUSR >= game_mode)
				{
					if(!audio_win_lose)
					{
						activity.gamesound.PlayLose();
						audio_win_lose = true;
					}
					objgover.draw(gl, 1, false);
				}

				else
				{
					if(!audio_win_lose)
					{
						activity.gamesound.PlayQuestion();
						audio_win_lose = true;
					}
					objgover.draw(gl, 9, false);				
				}
				gl.glPopMatrix();

 
			}
		}
 
	}


	/**********************************************************************************************
	* 
	* 8 - DrawQuestion()
	* 
	**********************************************************************************************/ 
	private void DrawQuestion(GL10 gl) {
		
		// A question value other than 1 or 2 draws nothing.
		if(question == 1)
		{
	        //matrix PUSH
	        gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0);
	        objgover.draw(gl, 3, false);	        
	        gl.glPopMatrix();
	        //matrix POP
		}
		else if(question == 2)
		{
	        //matrix PUSH
	        gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0);
			objgover.draw(gl, 4, false);	        
	        gl.glPopMatrix();
	        //matrix POP

	        //matrix PUSH
	        gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0);
			// Any value other than "C", "Q" or "F" gives frame 8. question_seme1 and
			// question_seme2 must be non-null when question is 2.
			if(question_seme1.equals("C"))
				objgover.draw(gl, 5, false);			
			else if(question_seme1.equals("Q"))
				objgover.draw(gl, 6, false);
			else if(question_seme1.equals("F"))
				objgover.draw(gl, 7, false);	        
			else
				objgover.draw(gl, 8, false);

	        gl.glPopMatrix();
	        //matrix POP

	        //matrix PUSH
	        gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0);
			// The second suit uses the same frames as the first, but with the flag set to true.
			if(question_seme2.equals("C"))
				objgover.draw(gl, 5, true);			
			else if(question_seme2.equals("Q"))
				objgover.draw(gl, 6, true);
			else if(question_seme2.equals("F"))
				objgover.draw(gl, 7, true);	        
			else
				objgover.draw(gl, 8, true);
	        gl.glPopMatrix();
	        //matrix POP

		}

	}

	/**********************************************************************************************
	* 
	* 9 - DrawAds()
	* 
	**********************************************************************************************/ 
	// Starting from the current ad, draws the first app in the rotation that is not installed
	private void DrawAds(GL10 gl)
	{
		// Each Draw method stores its own id in show_ad, so an installed app moves the rotation on
		// to the next uninstalled one, and that id sticks for later frames. The cycle is 1, 2, 3,
		// 4, 100, 101, then back to 1. Example: show_ad 3 with GinRummy and GolfSolitaire
		// installed draws PencilPastel and leaves show_ad at 100. If all six are installed,
		// nothing is drawn and show_ad keeps its value. Any other value draws no panels.
		if(_AdManager.show_ad == 1)
		{
			if(!_AdManager.culacchio_installed)
				DrawCulacchio(gl);
			else if(!_AdManager.machiavelli_installed)
				DrawMachiavelli(gl);
			else if(!_AdManager.ginrummy_installed)
				DrawGinRummy(gl);	
			else if(!_AdManager.golfsolitaire_installed)
				DrawGolfSolitaire(gl);
			else if(!_AdManager.pencilpastel_installed)
				DrawPencilPastel(gl);
			else if(!_AdManager.dailymaze_installed)
				DrawDailyMaze(gl);	
		}
		else if(_AdManager.show_ad == 2)
		{
			if(!_AdManager.machiavelli_installed)
				DrawMachiavelli(gl);
			else if(!_AdManager.ginrummy_installed)
				DrawGinRummy(gl);			
			else if(!_AdManager.golfsolitaire_installed)
				DrawGolfSolitaire(gl);
			else if(!_AdManager.pencilpastel_installed)
				DrawPencilPastel(gl);
			else if(!_AdManager.dailymaze_installed)
				DrawDailyMaze(gl);
			else if(!_AdManager.culacchio_installed)
				DrawCulacchio(gl);	
		}
		else if(_AdManager.show_ad == 3)
		{
			if(!_AdManager.ginrummy_installed)
				DrawGinRummy(gl);			
			else if(!_AdManager.golfsolitaire_installed)
				DrawGolfSolitaire(gl);
			else if(!_AdManager.pencilpastel_installed)
				DrawPencilPastel(gl);
			else if(!_AdManager.dailymaze_installed)
				DrawDailyMaze(gl);
			else if(!_AdManager.culacchio_installed)
				DrawCulacchio(gl);
			else if(!_AdManager.machiavelli_installed)
				DrawMachiavelli(gl);	
		}
		else if(_AdManager.show_ad == 4)
		{
			if(!_AdManager.golfsolitaire_installed)
				DrawGolfSolitaire(gl);
			else if(!_AdManager.pencilpastel_installed)
				DrawPencilPastel(gl);
			else if(!_AdManager.dailymaze_installed)
				DrawDailyMaze(gl);
			else if(!_AdManager.culacchio_installed)
				DrawCulacchio(gl);
			else if(!_AdManager.machiavelli_installed)
				DrawMachiavelli(gl);	
			else if(!_AdManager.ginrummy_installed)
				DrawGinRummy(gl);
		}
		else if(_AdManager.show_ad == 100)
		{
			if(!_AdManager.pencilpastel_installed)
				DrawPencilPastel(gl);
			else if(!_AdManager.dailymaze_installed)
				DrawDailyMaze(gl);
			else if(!_AdManager.culacchio_installed)
				DrawCulacchio(gl);
			else if(!_AdManager.machiavelli_installed)
				DrawMachiavelli(gl);	
			else if(!_AdManager.ginrummy_installed)
				DrawGinRummy(gl);
			else if(!_AdManager.golfsolitaire_installed)
				DrawGolfSolitaire(gl);
		}
		else if(_AdManager.show_ad == 101)
		{
			if(!_AdManager.dailymaze_installed)
				DrawDailyMaze(gl);
			else if(!_AdManager.culacchio_installed)
				DrawCulacchio(gl);
			else if(!_AdManager.machiavelli_installed)
				DrawMachiavelli(gl);	
			else if(!_AdManager.ginrummy_installed)
				DrawGinRummy(gl);
			else if(!_AdManager.golfsolitaire_installed)
				DrawGolfSolitaire(gl);
			else if(!_AdManager.pencilpastel_installed)
				DrawPencilPastel(gl);
		}
		
		// This check runs after the rotation chain, so it sees the id just set by the Draw method;
		// frame 19 is skipped only on frames where the PencilPastel panels were drawn, or where
		// 100 was kept because every app is installed.
		if(_AdManager.show_ad != 100)
		{
	        //matrix PUSH
			gl.glPushMatrix();
			gl.glTranslatef(0f, 0f, 0f);
			objsfondo.draw(gl, 19);
			gl.glPopMatrix();
			//matrix POP
		}
		
	}
	
	   /**********************************************************************************************
	    * 
	    * 9.01 - DrawCulacchio()
	    * 
	    **********************************************************************************************/ 
    private void DrawCulacchio(GL10 gl) {

    	// The id is stored before drawing so that DrawAds resumes from this app on the next frame.
    	_AdManager.show_ad = 1;

    	//matrix PUSH
		gl.glPushMatrix();
		// The three panels sit at x = 2, 0 and -2 with no scaling, and each app uses three
		// consecutive sfondo frames.
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl, 1);
		gl.glPopMatrix();
		//matrix POP

        //matrix PUSH
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl, 2);
		gl.glPopMatrix();
		//matrix POP
 
        //matrix PUSH
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl, 3);
		gl.glPopMatrix();
		//matrix POP
    }
    
    
	   /**********************************************************************************************
	    * 
	    * 9.02 - DrawMachiavelli()
	    * 
	    **********************************************************************************************/ 
private void DrawMachiavelli(GL10 gl) {

	_AdManager.show_ad = 2;
	
    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(2f, 0f, 0f);
	objsfondo.draw(gl, 4);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(0f, 0f, 0f);
	objsfondo.draw(gl, 5);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(-2f, 0f, 0f);
	objsfondo.draw(gl, 6);
	gl.glPopMatrix();
	//matrix POP

}

   /**********************************************************************************************
    * 
    * 9.03 - DrawGinRummy()
    * 
    **********************************************************************************************/ 
private void DrawGinRummy(GL10 gl) {

	_AdManager.show_ad = 3;
	
    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(2f, 0f, 0f);
	objsfondo.draw(gl, 7);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(0f, 0f, 0f);
	objsfondo.draw(gl, 8);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(-2f, 0f, 0f);
	objsfondo.draw(gl, 9);
	gl.glPopMatrix();
	//matrix POP


}

   /**********************************************************************************************
    * 
    * 9.04 - DrawGolfSolitaire()
    * 
    **********************************************************************************************/ 
private void DrawGolfSolitaire(GL10 gl) {

	_AdManager.show_ad = 4;
	
    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(2f, 0f, 0f);
	objsfondo.draw(gl, 16);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(0f, 0f, 0f);
	objsfondo.draw(gl, 17);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(-2f, 0f, 0f);
	objsfondo.draw(gl, 18);
	gl.glPopMatrix();
	//matrix POP
	
}
   /**********************************************************************************************
    * 
    * 9.05 - DrawPencilPastel()
    * 
    **********************************************************************************************/ 
private void DrawPencilPastel(GL10 gl) {

	_AdManager.show_ad = 100;
	
    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(2f, 0f, 0f);
	objsfondo.draw(gl, 10);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(0f, 0f, 0f);
	objsfondo.draw(gl, 11);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(-2f, 0f, 0f);
	objsfondo.draw(gl, 12);
	gl.glPopMatrix();
	//matrix POP

}

/**********************************************************************************************
 * 
 * 9.06 - DrawDailyMaze()
 * 
 **********************************************************************************************/ 
private void DrawDailyMaze(GL10 gl) {

	_AdManager.show_ad = 101;
	
    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(2f, 0f, 0f);
	objsfondo.draw(gl, 13);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(0f, 0f, 0f);
	objsfondo.draw(gl, 14);
	gl.glPopMatrix();
	//matrix POP

    //matrix PUSH
	gl.glPushMatrix();
	gl.glTranslatef(-2f, 0f, 0f);
	objsfondo.draw(gl, 15);
	gl.glPopMatrix();
	//matrix POP

 }
}
