package com.sydario.squarta;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the game and draws it on the GL thread: each frame handles a pending touch, runs at most
 * one game action, then draws everything.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	
	static final boolean debug_app = false;

	GameActivity activity;	// ref all'Activity
	int width, height, disp_width;
	
	objSfondo objsfondo;
	objIcona objicona;
	objNumero objnumero;
	objCarta objcarta;
	objCartaBase objcartabase;			// obj tessera bianca base
	objGameOver objgover;
	
	float r_sxdx;				// ratio di carta orizzontale
	float r_pts;
	float r_pts_1, r_pts_2, r_pts_3, r_pts_4, r_ncarte;
	float scale_gioco;			// scala per tutti gli oggetti 2d
	float scale_sfondo;
	float scale_carta;
	float scale_icona;
	float scale_flags;
	float scale_btt;
	float scale_anim;

	int car_w, car_h, car_t_cpu, car_t_user;
	int _car_w, _car_h;
	int anim_frame, anim_frames;
	int ico_s;							// dimensione icone in pixels
	
	float shift1 = 0.0f, shift2 = 0.0f;
	final int CAR_SP = 4;				// carte che possono essere sovrapposte

	// coordinate rettangoli generiche e specifiche
	float cico1l, cico1r, cico2r, cico3r, cico4r;
	float c1cpu, c2cpu, c3cpu, c1usr;   // per le carte 
	float c1_ncarte, c2_ncarte, c3_ncarte, c1a_ncarte, c2a_ncarte, c3a_ncarte, c1b_ncarte, c2b_ncarte, c3b_ncarte;  // per le carte 
	float rcpu, rusr;					// per ridimensionare in larghezza (x)
	float ctu, ct1, ct2, ct3;			// inizio terzina cumulativa
	float rt1, rt2;						// per ridimensionare terzina cumulativa in larghezza (x)
	float c_btt1, c_btt2, c_btt3, c_btt4;		                        // coordinate rettangoli btt
	float c_pts1, c_pts2, c_pts3, c_pts4;		                        // coordinate rettangoli punti per btt mode
	float correzione_btt_attacco;
	float cx, cxg, cxnew;
	float r1x, r2x;
	
	float spaz_car_t_base;
	float spaz_car_w;
	float spaz_car_t_space;
	float spaz_car_wg;
	float spaz_car_t_cpu, spaz_car_t_user;
	int _car_t_base, _car_t_space, xc_start;
	
	int px_shift1;                // pixels di spostamento comprensivo delle carte da shiftare
	int px_shift2;                // pixels di spostamento delle carte disponibili
	float t_x = 0.0f, t_y = 0.0f, ricofa, ricofaa, ricofb;

	// punteggi e stato dei giocatori CPU/utente
	int PtsModeCPU1, PtsModeCPU2, PtsModeCPU3, PtsModeUSR;
	boolean apertoCPU, apertoCPU1, apertoCPU2, apertoCPU3, apertoUSR;
	boolean quartaCPU, quartaCPU1, quartaCPU2, quartaCPU3;
	String carteCPU, carteCPU1, carteCPU2, carteCPU3, carteUSR;
	String[] puntiCarte;
	int[] puntiPunti;
	int tot_carte;
	int p1, p2;
	boolean exitloops;

	// jolly
	int numeroBNJ, numeroBRJ, numeroRNJ, numeroRRJ;
	String semeBNJ, semeBRJ, semeRNJ, semeRRJ;
	String rec_jolly;

	// animazione
	int anim_a, anim_da, anim_da_riga;
	String anim_carta;
	boolean anim_val;

	// domanda all'utente
	String question_carta;
	int question_numero;
	String question_seme1, question_seme2;

	int deal_round = 0;
	utility myutility = new utility();

	int cFPS = 0;
	final int tFPS = 30;
	String[] carteMazzo = new String[0];
	String[] cartePozzo = new String[0];
	String[] carteGioco1 = new String[8];
	String[] carteGioco2 = new String[8];
	int[] carteGioco2USR = new int[8];
	int punteggioUSR = 0;
	String multiselect = "";
	String multiselect_t = "";
	String cartaForzataPozzo = "";
	String cartaForzataJolly = "";
	int game_time = 0;
	boolean game_over = false;
	boolean game_over_draw = false;
	boolean game_over_draw_win = false;
	boolean game_over_draw_lose = false;
	boolean audio_win_lose = false;
	/**
	 * 2 is the user's turn; with any other value onDrawFrame calls PlayCPU when no action code is
	 * pending.
	 */
	int turno_play = 2;
	boolean audio = true;
	int last_starter = 4;
	int current_starter = 4;
	boolean resume_game = false;

	// opzioni
	String language = "en";
	int difficulty = 1;
	int start_player = 2;
	int ncarte = 13;
	boolean distribution = false;
	boolean alert_discard4jolly = false;
	int game_mode = 0;
	int players = 11;
	boolean with_jolly = true;
	boolean open_discard = true;
	int game_spacing = 10;
	int user_spacing = 15;
	int speed_animation = 0;
	int bgcolor = 0;
	boolean show_cpu = false;
	int question = 0;
	int opt_anim_frames = 8;
	final int anim_frames_crd = 3;

	String actioncodes = "";
	int touchX = -1;
	int touchY = -1;
	boolean doanim = false;
	int coord_elements = 51;
	/**
	 * Column count must stay equal to coord_elements.
	 */
	int[][] coord_touch = new int[5][51];
	boolean mValido = false;
	int[] attacco = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0};
	int[] recjolly = new int[]{0, 0, 0, 0};
	boolean recjolly_step1 = false;
	boolean recjolly_step2 = false;
	String carteDaPozzo = "";
	String carteDaPozzo2 = "";
	String carteXQuarta = "";
	String carteXJolly = "";
	String recuperoJolly = "";
	String pozzoPerJolly = "";
	String seq = "";
	String tri = "";
	String[] arrayCPU = new String[14];
	String[] arrayMazC = new String[14];
	String[] arrayMazI = new String[14];
	String[] arrayMazT = new String[14];
	boolean primo_giro = false;
	String carta = "";
	int idJolly = 0;
	boolean apri_prima = false;

	long startTime;
	
	public GameRenderer(Context context) {

	    // The context must be a GameActivity, or this cast throws ClassCastException.
	    this.activity = (GameActivity) context;
		objsfondo = new objSfondo();
		objicona = new objIcona();

		objnumero = new objNumero();
		objcarta = new objCarta();
		objcartabase = new objCartaBase();
		objgover = new objGameOver();
		startTime = System.nanoTime();
		
		language = activity.gamesave.OptionDetectLanguage(activity);
		difficulty = activity.gamesave.OptionGetDIFFICULTY();
		start_player = activity.gamesave.OptionGetSTARTER();
		ncarte = activity.gamesave.OptionGetNCARDS();
		distribution = activity.gamesave.OptionGetDISTRIBUTION();
		game_mode = activity.gamesave.OptionGetMODE();
		players = activity.gamesave.OptionGetPLAYERS();
		with_jolly = activity.gamesave.OptionGetJOLLY();
		open_discard = activity.gamesave.OptionGetOPENDISCARD();
		// A higher bar value gives fewer animation frames: bar 22 gives 8 frames.
		opt_anim_frames = 30 - activity.gamesave.OptionGetANIMATIONBAR();		
		audio = activity.gamesave.OptionGetAUDIO();
		alert_discard4jolly = activity.gamesave.OptionGetDISCARD4JOLLY();
		game_spacing = activity.gamesave.OptionGetGAME_SPACING();
		user_spacing = activity.gamesave.OptionGetUSER_SPACING(activity);
		bgcolor = activity.gamesave.OptionGetBGCOLOR();
		show_cpu = activity.gamesave.OptionGetSHOW_CPU();
		
		// Assigns resume_game and tests it in one step, so the flag records which path was taken.
		if (resume_game = activity.gamesave.GameGetRESUME())
			ContinueGame(true, true);
		else
			NewGame(true, true);
	}	

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		width = w;
		height = h;
		// Integer division: on a 1280x720 surface ico_s is 72 and disp_width is 1136.
		ico_s = height/10;
		disp_width = width - ico_s - ico_s; // larghezza meno lo spazio di due icone
		// Layout is recomputed on every size change, including rotation, after width, height,
		// ico_s and disp_width are set.
		SetScale();
		SetCoordsCPUUSR();
		SetCoordsMAZZOSCALO();
		SetCoordsFLAGS();
		SetCoordsICO();
		SetTouchCoordsFix();
		SetTouchCoordsVar();
		gl.glViewport(0, 0, width, height);
	    gl.glMatrixMode(GL10.GL_PROJECTION);
	    gl.glLoadIdentity();
	    // The float cast keeps the aspect ratio from being truncated by integer division.
	    float ratio = (float) width / height;
	    // Near plane 5 matches the eye distance set by gluLookAt, so the z=0 plane lies on the
	    // near plane.
	    gl.glFrustumf(-ratio, ratio, -1, 1, 5, 10);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		 // Textures are loaded here because a newly created GL context has none of the earlier
		 // ones.
		 objsfondo.loadGLTexture(gl, activity, language, bgcolor);

		 objicona.loadGLTexture(gl, activity);

		 objnumero.loadGLTexture(gl, activity, language);
		 objcarta.loadGLTexture(gl, activity);
		 objcartabase.loadGLTexture(gl, activity);
     	 objgover.loadGLTexture(gl, activity, language);

		gl.glEnable(GL10.GL_BLEND);
		// ONE with ONE_MINUS_SRC_ALPHA expects texture colors already multiplied by alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	 
		gl.glEnable(GL10.GL_TEXTURE_2D);//Enable Texture Mapping
		gl.glShadeModel(GL10.GL_SMOOTH);//Enable Smooth Shading
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); 	//Clear The Background Color To Black
		gl.glClearDepthf(1.0f);		//Depth Buffer clear value
		gl.glEnable(GL10.GL_DEPTH_TEST);    //Enables Depth Testing
		gl.glDepthFunc(GL10.GL_LEQUAL);     //The Type Of Depth Testing To Do
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);     //Really Nice Perspective Calculations
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		
		    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			GLU.gluLookAt(gl, 0, 0, -5, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
			
		    // attesa attiva: limita a circa 30 frame al secondo
		    while ( (System.nanoTime() - startTime) < 33333333){
		    }

		    // Restarting the clock after the wait spaces frame starts at least 33.3 ms apart.
		    startTime = System.nanoTime();
		    // While ads report an error only DrawAds runs; game time, touches and actions are all
		    // frozen.
		    if (_AdManager.adsError) {
		    	DrawAds(gl);
		    	return;
		    }
		    
			// The clock runs only on the user's turn, outside game over and dealing.
			if (!game_over && turno_play == 2 && !actioncodes.equals("CRD0000000")) {		// il tempo non scorre durante la distribuzione
				// game_time goes up once every 31 frames, about one second at the capped rate.
				if (cFPS >= tFPS) {
					game_time++;
					cFPS = 0;
				} else {
					cFPS ++; 
				}
			}
		// -1 in either coordinate means no touch is pending.
		if (touchX != -1 && touchY != -1) TouchManage();
		
		// Only one action code is handled per frame.
		if (actioncodes.equals("CRD0000000")) DaiCarte();
		else if (actioncodes.equals("PSM0000000")) { VerificaMazzo(); PescaMazzo(); }

		else if (actioncodes.equals("PSP0000000")) PescaPozzo();

		else if (actioncodes.equals("SCR0000000")) ScartaCarta();
		
		else if (actioncodes.length() > 0 && actioncodes.substring(0, 7).equals("SCL0000"))
			ScalaSuMazzetto();
		
		else if (actioncodes.length() > 0 && actioncodes.substring(0, 7).equals("REC0000"))
			RecuperaJolly();
		else
		if (turno_play != 2) PlayCPU();

		
		// Drawn in this order so the background comes first and the game-over screen and question
		// end up on top.
		DrawSfondo(gl);
		
		DrawCarteCPU(gl);
		DrawCarteMazzo(gl);
		DrawCarteScalo(gl);
		DrawRecJolly(gl);
		DrawCarteUSR(gl);
		
		DrawFlags(gl);
		if (doanim) DrawAnim(gl);

		DrawUserPointsMode(gl);
		
		DrawUserPoints(gl);
		
		DrawIcone(gl);
		DrawGameOver(gl);
		DrawQuestion(gl); 
	}

	private void DrawSfondo(GL10 gl) {
		gl.glPushMatrix();
		// A z scale of 0 flattens the background onto the z=0 plane.
		gl.glScalef(scale_sfondo, 1.0f, 0.0f);

		gl.glTranslatef(0, 0, 0);
		objsfondo.draw(gl, 0);
		gl.glPopMatrix();	
	}
	
	
	
}
