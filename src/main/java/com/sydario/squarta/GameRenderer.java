package com.sydario.squarta;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

/**
 * Runs the game and draws it on the GL thread: each frame handles a pending touch, runs at most
 * one game action, then draws everything.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	
	/**********************************************************************************************
	 *
	 * 1 - Fields
	 *
	 **********************************************************************************************/
	static final boolean debug_app = false;

	/**
	 * Each card is a fixed-width code of itemSize characters, so hands and groups are plain
	 * concatenated strings: 9 characters are three cards and 12 characters are four cards.
	 */
	static final int itemSize = 3;

	GameActivity activity;	// ref all'Activity
	// monitor full resolution
	int width, height, disp_width;
	
	objSfondo objsfondo;
	// Button icon
	//RIF oggetto
	objIcona objicona;
	// Number
	objNumero objnumero;
	// Card
	objCarta objcarta;
	// This class draws all the defined stuff in the game
	// Back side of Card
	objCartaBase objcartabase;			// obj tessera bianca base
	objGameOver objgover;
	
	float r_sxdx;				// ratio di carta orizzontale
	float r_pts;
	//righe dei numeri dei punteggi
	float r_pts_1, r_pts_2, r_pts_3, r_pts_4, r_ncarte;
	float scale_gioco;			// scala per tutti gli oggetti 2d
	float scale_sfondo;
	float scale_carta;
	float scale_icona;
	float scale_flags;
	//scale
	float scale_btt;
	float scale_anim;

	// flags-valore-bande[in pixel],
	// dimensione carte
	int car_w, car_h, car_t_cpu, car_t_user;
	//coordinate touch obj
	int _car_w, _car_h;
	//numero di frames di anticipo dell'animazione
	int anim_frame, anim_frames;
	// lato carte icone
	//costante: dimensioni icone
	int ico_s;							// dimensione icone in pixels
	
	// Animation support
	//spostamento orizzontale delle carte in campo
	//spostamento orizzontale delle carte del giocatore USR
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
	//colonne dei numeri dei punteggi
	float c_pts1, c_pts2, c_pts3, c_pts4;		                        // coordinate rettangoli punti per btt mode
	float correzione_btt_attacco;
	float cx, cxg, cxnew;
	//righe delle due file di carte in campo
	float r1x, r2x;
	
	//spaziatura tra i gruppi di carte in campo
	float spaz_car_t_base;
	float spaz_car_w;
	//spaziatura tra le carte di uno stesso gruppo
	float spaz_car_t_space;
	float spaz_car_wg;
	//spaziatura carte giocatore USR
	float spaz_car_t_cpu, spaz_car_t_user;
	// flags-valore-bande[in pixel],
	int _car_t_base, _car_t_space, xc_start;
	
	int px_shift1;                // pixels di spostamento comprensivo delle carte da shiftare
	int px_shift2;                // pixels di spostamento delle carte disponibili
	float t_x = 0.0f, t_y = 0.0f, ricofa, ricofaa, ricofb;

	// Category for players points in modes different from Simple
	// punteggi e stato dei giocatori CPU/utente
	int PtsModeCPU1, PtsModeCPU2, PtsModeCPU3, PtsModeUSR;
	//ho aperto
	// true if the CPU has opened
	// variabili strettamente relative alla CPU
	boolean apertoCPU, apertoCPU1, apertoCPU2, apertoCPU3, apertoUSR;
	boolean quartaCPU, quartaCPU1, quartaCPU2, quartaCPU3;
	//carte in mano al giocatore USR
	// carte residue di ogni utente
	/**
	 * Each of these strings may hold several cards back to back, because it is appended whole
	 * and then cut every 3 characters no matter where one field ends and the next begins.
	 */
	String carteCPU, carteCPU1, carteCPU2, carteCPU3, carteUSR;
	// mazzetti trovati e relativi punti
	String[] puntiCarte;
	int[] puntiPunti;
	int tot_carte;
	int p1, p2;
	boolean exitloops;

	// jolly
	int numeroBNJ, numeroBRJ, numeroRNJ, numeroRRJ;
	// seme e numero assegnati ai jolly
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
	// utility class
	utility myutility = new utility();

	int cFPS = 0;
	final int tFPS = 30;
	/**
	 * Card codes are read from index 0 up; the pile draws index 0 last, so it ends up on top.
	 */
	// String Array with 'Carte in Mazzo'
	String[] carteMazzo = new String[0];
	// String Array with 'Carte in Pozzo'
	/**
	 * Every element is read as a run of whole 3-character codes, and an empty element adds no
	 * cards. A null element adds the four letters "null" through string concatenation, which
	 * shifts every later block off its 3-character boundary.
	 */
	String[] cartePozzo = new String[0];
	/**
	 * Both arrays need at least 8 non-null entries. The first empty entry ends its row, and groups
	 * after it are never drawn.
	 */
	//gruppi di carte della prima fila in campo
	/**
	 * CheckGameOver reads slots 0 to 7 of each; an empty string marks an empty slot.
	 */
	//mazzetti sul tavolo, riga 1
	// carte finite sul tavolo
	/**
	 * CartaAttacca, GiocoValido and GetIdNuovoMazzetto read indices 0–7, so each array needs eight
	 * non-null entries. "" marks a free slot, and a used slot must hold at least three cards for
	 * MazzettoTipo.
	 */
	String[] carteGioco1 = new String[8];
	//gruppi di carte della seconda fila in campo
	//mazzetti sul tavolo, riga 2
	String[] carteGioco2 = new String[8];
	// 1 - risulta valido per l'utente
	int[] carteGioco2USR = new int[8];
	int punteggioUSR = 0;
	// mazzetto selezionato
	String multiselect = "";
	//solo per temp
	/**
	 * After a chosen recovery, this holds the card code the CPU plays to take the joker.
	 */
	String multiselect_t = "";
	String cartaForzataPozzo = "";
	String cartaForzataJolly = "";
	int game_time = 0;
	//game over settings
	// Game over state
	//mano terminata | partita terminata
	boolean game_over = false;
	boolean game_over_draw = false;
	boolean game_over_draw_win = false;
	boolean game_over_draw_lose = false;
	boolean audio_win_lose = false;
	// ID Player currently playing
	//PLAYER TURN
	//giocatore di turno
	//1 = CPU1 - 2 = USR - 3 = CPU2 - 4 = CPU3
	//giocatore corrente: 2 = USER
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
	// number of cards per hand
	int ncarte = 13;
	boolean distribution = false;
	// Message alert discard a card which could be used with Jolly
	boolean alert_discard4jolly = false;
	//modalità di gioco: numero di punti da raggiungere / numero di carte mano
	int game_mode = 0;
	// Game settings
	//11=user vs cpu
	int players = 11;
	/**
	 * In VerificaCarte this only picks the expected total: 108 cards when true, 104 when
	 * false.
	 */
	boolean with_jolly = true;
	//pozzo aperto
	boolean open_discard = true;
	int game_spacing = 10;
	int user_spacing = 15;
	int speed_animation = 0;
	int bgcolor = 0;
	boolean show_cpu = false;
	//0=no / 1=conferma NewGame / 2=domanda su jolly
	int question = 0;
	int opt_anim_frames = 8;
	final int anim_frames_crd = 3;

	//output delle funzioni di gioco che modificano il display: è utilizzato dalla funzione di animazione per eseguire le animazioni dovute
	/**
	 * This is "REC0000" followed by the joker id in decimal. Id 3 gives "REC00003", and ids of 10
	 * or more make the string one character longer.
	 */
	String actioncodes = "";
	int touchX = -1;
	int touchY = -1;
	//esegui animazione
	boolean doanim = false;
	int coord_elements = 51;
	// variabili globali
	/**
	 * Column count must stay equal to coord_elements.
	 */
	int[][] coord_touch = new int[5][coord_elements];
	boolean mValido = false;
	/**
	 * Two attack button flags per group. For row 1, index h*2 is the left button and h*2+1 the
	 * right one. Row 2 uses the same layout from index 16, so at least 32 entries are read.
	 */
	int[] attacco = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0};
	/**
	 * Slots 0..3 belong to RRJ, RNJ, BRJ and BNJ; a non-zero slot shows the recovery icon on that
	 * jolly.
	 */
	//flag for anim recupero jolly in mano
	int[] recjolly = new int[]{0, 0, 0, 0};
	//fasi del recupero del jolly
	boolean recjolly_step1 = false;
	boolean recjolly_step2 = false;
	String carteDaPozzo = "";
	String carteDaPozzo2 = "";
	String carteXQuarta = "";
	String carteXJolly = "";
	/**
	 * This is either "-" followed by the joker's card code, when a card only takes the joker's
	 * place, or the whole resulting meld with the real joker code in its slot.
	 */
	// info dell azione recupero jolly
	String recuperoJolly = "";
	String pozzoPerJolly = "";
	String seq = "";
	String tri = "";
	/**
	 * The CPU's hand has 14 slots, each an empty string or one three-character card code. No slot
	 * may be null, because every scan calls equals or length on it.
	 */
	//array carte in mano
	String[] arrayCPU = new String[14];
	// array con le carte per la CPU
	//array mazzetti completi
	String[] arrayMazC = new String[14];
	/**
	 * The CPU's melds have 14 slots, each empty or card codes joined with no separator. A meld's
	 * card count is its length divided by 3: 6 characters is two cards, 9 is three.
	 */
	//array mazzetti incompleti
	String[] arrayMazI = new String[14];
	/**
	 * Groups are strings of 3-character card codes: 6 characters hold two cards, 9 hold three, 12
	 * hold four. Loops index every array from 0 to 13, so each needs at least 14 slots.
	 */
	//array appoggio mazzetti incompleti
	String[] arrayMazT = new String[14];
	boolean primo_giro = false;
	/**
	 * Scratch field for the meld card being examined. It keeps the last card looked at, even when
	 * the method returns false.
	 */
	String carta = "";
	/**
	 * In priorities 1.1 and 1.2 this is set before the open check, so it can change even when the
	 * method only raises apri_prima.
	 */
	// salva l'id del jolly durante le ricerche
	int idJolly = 0;
	// l'azione di recupero per il CPU richiede di aprire prima.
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


	/**
	 * Draws each frame's cards and buttons. Every draw is wrapped in push/pop so its scale and
	 * translate stay local to that one card or icon.
	 */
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


	/**
	 * Draws the table: the card groups on the field, the user's hand, the turn flag and the score
	 * digits. Each card is a 3-character code and a group is its codes concatenated, so a group holds
	 * length()/3 cards.
	 */
    private void DrawCarteScalo(GL10 gl) {

        int h=0;
        //DISEGNO CARTE
        //Disegno prima riga (se non vuota)
        int ci=0;
        for (h=0; h<8; h++) {
            if (carteGioco1[h].equals("")==true)
            break;

            String tmpstrcarta="";
            for (int k=0; k<carteGioco1[h].length()/3; k++) {
                tmpstrcarta=carteGioco1[h].substring(k*3,k*3+3);

                gl.glPushMatrix();
                    gl.glScalef(scale_gioco, scale_gioco, 0.0f);
                    // ci counts the cards placed so far minus one per finished group. A group's
                    // first card therefore shares ci with the previous group's last card and is
                    // separated from it only by spaz_car_t_base+spaz_car_wg. Example: after a
                    // 3-card group ci is 2, so group 1 starts at cxg - 2*spaz_car_t_space -
                    // (spaz_car_t_base+spaz_car_wg) + shift1.
                    gl.glTranslatef(cxg - (ci*spaz_car_t_space) - (h * (spaz_car_t_base+spaz_car_wg)) + shift1 , r1x, 0.0f);
                    objcarta.draw(gl, tmpstrcarta, GetSemeCarta(tmpstrcarta));
                gl.glPopMatrix();

                ci++;
            }
            // Takes back the last increment, so the gap to the next group comes only from the h
            // term.
            ci--;
        }

        //DISEGNO BOTTONI ATTACCO 1 RIGA
        //Disegno bottoni attacco della prima riga
        ci=0;
        for (h=0; h<8; h++) {
            if (carteGioco1[h].equals("")==true)
                break;
            //controllo bottoni attacco
            if (attacco[h*2]!=0) {   //disegna sx
                gl.glPushMatrix();
                    gl.glScalef(scale_btt, scale_btt, 0.0f);
                    // glTranslatef comes after glScalef, so the offset gets multiplied by
                    // scale_btt. Multiplying by scale_gioco/scale_btt puts the button at the same
                    // screen x as a card drawn at scale_gioco.
                    gl.glTranslatef( (cxg - (ci*spaz_car_t_space) - (h * (spaz_car_t_base+spaz_car_wg)) + correzione_btt_attacco + shift1 )*scale_gioco/scale_btt, r1x*scale_gioco/scale_btt,  0.0f);
                    objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            if (attacco[h*2+1]!=0) { //disegna dx, dopo l'ultima carta del gruppo
                gl.glPushMatrix();
                    gl.glScalef(scale_btt, scale_btt, 0.0f);
                    // len/3+ci-1 is the ci of the group's last card. The right button sits on that
                    // card, moved in by correzione_btt_attacco to mirror the left one.
                    gl.glTranslatef( (cxg - ((carteGioco1[h].length()/3+ci-1)*spaz_car_t_space) - (h * (spaz_car_t_base+spaz_car_wg)) - correzione_btt_attacco + shift1)*scale_gioco/scale_btt, r1x*scale_gioco/scale_btt,  0.0f);
                    objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            // This must advance ci exactly as the card loop does (len/3 increments, then one
            // decrement), or the buttons drift away from their groups.
            ci=ci+(carteGioco1[h].length()/3-1);
        }

        //Disegno seconda riga (se non vuota)
        ci=0;
        for (h=0; h<8; h++) {
            if (carteGioco2[h].equals("")==false) {
                String tmpstrcarta = "";
                for (int k = 0; k < carteGioco2[h].length() / 3; k++) {
                    tmpstrcarta = carteGioco2[h].substring(k * 3, k * 3 + 3);

                    gl.glPushMatrix();
                        gl.glScalef(scale_gioco, scale_gioco, 0.0f);
                        gl.glTranslatef(cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + shift1, r2x, 0.0f);
                        objcarta.draw(gl, tmpstrcarta, GetSemeCarta(tmpstrcarta));
                    gl.glPopMatrix();

                    ci++;
                }
                ci--;

            }
            else {
                // The new-card button takes the first empty slot of row 2, and only when mValido.
                // With all 8 slots full it is not drawn, and row 1 never gets one.
                if (mValido) {

                    gl.glPushMatrix();
                        gl.glScalef(scale_btt, scale_btt, 0.0f);
                        gl.glTranslatef((cxnew + shift1) * scale_gioco / scale_btt, r2x * scale_gioco / scale_btt, 0.0f);
                        objicona.draw(gl, 10);      //bottone new card
                    gl.glPopMatrix();
                }
                break;
            }
        }

        //DISEGNO BOTTONI ATTACCO 2 RIGA
        ci=0;
        // Row 2 reads attacco from index 16, after row 1's 8 groups of 2 flags each.
        for (h = 0; h < 8; h++) {
            if (carteGioco2[h].equals("") == true)
                break;
            //controllo bottoni attacco
            if (attacco[h*2+16] != 0) {   //disegna sx
                gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef((cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + correzione_btt_attacco + shift1) * scale_gioco / scale_btt, r2x * scale_gioco / scale_btt, 0.0f);
                objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            if (attacco[h*2+1+16] != 0) {   //disegna dx
                gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef((cxg - ((carteGioco2[h].length() / 3 + ci - 1) * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) - correzione_btt_attacco + shift1) * scale_gioco / scale_btt, r2x * scale_gioco / scale_btt, 0.0f);
                objicona.draw(gl, 10);
                gl.glPopMatrix();
            }
            ci = ci + (carteGioco2[h].length() / 3 - 1);
        }
    } //DISEGNA CARTE SCALO



    private void DrawRecJolly(GL10 gl) {

        // Once the game is over no jolly recovery icons are drawn.
        if (game_over) return;

        //ICONA RECUPERO JOLLY
        //Prima riga (al massimo un'icona per gruppo)
        int ci=0;
        int h=0;
        for (h=0; h<8; h++) {
            if (carteGioco1[h].equals("")==true)
                break;

            String tmpstrcarta="";
            for (int k=0; k<carteGioco1[h].length()/3; k++) {
                tmpstrcarta=carteGioco1[h].substring(k*3,k*3+3);

                if (IsJolly(tmpstrcarta)==true) {
                    // Each jolly code is checked against its own recjolly slot; a jolly whose slot
                    // is 0 gets no icon.
                    if ((tmpstrcarta.equals("RRJ") && recjolly[0]!=0) || (tmpstrcarta.equals("RNJ") && recjolly[1]!=0) ||
                            (tmpstrcarta.equals("BRJ") && recjolly[2]!=0) || (tmpstrcarta.equals("BNJ") && recjolly[3]!=0)) {

                        gl.glPushMatrix();
                            gl.glScalef(scale_btt, scale_btt, 0.0f);
                            gl.glTranslatef(((cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + shift1) * scale_gioco) / scale_btt, (r1x * scale_gioco) / scale_btt, 0.0f);
                            objicona.draw(gl, 11);
                        gl.glPopMatrix();
                        // Stops at the first marked jolly, so a group shows at most one icon; ci
                        // still moves past the group's remaining cards.
                        ci = ci + carteGioco1[h].length()/3 - k;
                        break;
                    }
                }

               ci++;
            }
            ci--;
        }

        //Seconda riga (se non vuota)
        ci=0;
        for (h=0; h<8; h++) {
            if(carteGioco2[h].equals("")==false) {
                String tmpstrcarta = "";
                for (int k = 0; k < carteGioco2[h].length() / 3; k++) {
                    tmpstrcarta = carteGioco2[h].substring(k * 3, k * 3 + 3);

                    if (IsJolly(tmpstrcarta) == true) {
                        if ((tmpstrcarta.equals("RRJ") && recjolly[0] != 0) || (tmpstrcarta.equals("RNJ") && recjolly[1] != 0) ||
                                (tmpstrcarta.equals("BRJ") && recjolly[2] != 0) || (tmpstrcarta.equals("BNJ") && recjolly[3] != 0)) {

                            gl.glPushMatrix();
                                gl.glScalef(scale_btt, scale_btt, 0.0f);
                                gl.glTranslatef(((cxg - (ci * spaz_car_t_space) - (h * (spaz_car_t_base + spaz_car_wg)) + shift1) * scale_gioco) / scale_btt, (r2x * scale_gioco) / scale_btt, 0.0f);
                                objicona.draw(gl, 11);
                            gl.glPopMatrix();
                            ci = ci + carteGioco2[h].length() / 3 - k;
                            break;
                        }
                    }

                    ci++;
                }
                ci--;
            }
            else {
                break;
            }
        }

    }



    //Disegna le carte dell'utente con la selezione e i pulsanti piu' e meno
    private void DrawCarteUSR(GL10 gl)
    {

        //Se non hai carte non disegnare
        if (ContaCarte(2)==0) return;
        boolean last=false;     //almeno una carta selezionata
        float tmpx=0;
        for(int h=0;h<carteUSR.length()/3;h++){

            // The hand is laid out right to left from c1usr, one spaz_car_t_user per card; shift2
            // moves the whole hand.
            tmpx=c1usr-h*spaz_car_t_user;

            gl.glPushMatrix();
                gl.glScalef(scale_carta, scale_carta, 0.0f);
                gl.glTranslatef(tmpx+shift2, rusr, 0.0f);
                objcarta.draw(gl, carteUSR.substring(h * 3, h * 3 + 3), "");
            gl.glPopMatrix();




            // A selected card gets the SEL frame and never the ALE warning, even when it is also a
            // forced card.
            if (multiselect.contains(carteUSR.substring(h * 3, h * 3 + 3)))
            {
                //DISEGNA SELEZIONE MULTIPLA (CORNICE SELECT)
                gl.glPushMatrix();
                gl.glScalef(scale_carta, scale_carta, 0.0f);
                gl.glTranslatef(tmpx+shift2, rusr, 0.0f);
                objcartabase.draw(gl, "SEL");
                gl.glPopMatrix();
                last=true;
            }
            else
            {
                // cartaForzataPozzo must equal the code exactly, while cartaForzataJolly is
                // searched for it. Both must be non-null.
                if (cartaForzataPozzo.equals(carteUSR.substring(h * 3, h * 3 + 3)) || cartaForzataJolly.contains(carteUSR.substring(h * 3, h * 3 + 3)))
                {
                    //DISEGNA CONTORNO DI AVVISO SULLA CARTA FORZATA (POZZO O JOLLY)

                    gl.glPushMatrix();
                    gl.glScalef(scale_carta, scale_carta, 0.0f);
                    gl.glTranslatef(tmpx+shift2, rusr, 0.0f);
                    objcartabase.draw(gl, "ALE");
                    gl.glPopMatrix();

                }
            }


        }

        //DISEGNA PIU' E MENO
        if(last==true)
        {

            // Plus and minus show only while at least one hand card is selected. Their coordinates
            // are already in scale_btt units and are not converted from scale_gioco.
            gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef(c_btt2, r_sxdx, 0.0f);     //2 meno
                objicona.draw(gl, 7);
            gl.glPopMatrix();

            gl.glPushMatrix();
                gl.glScalef(scale_btt, scale_btt, 0.0f);
                gl.glTranslatef(c_btt1, r_sxdx, 0.0f);    //disegna in 1  piu
                objicona.draw(gl, 8);
            gl.glPopMatrix();
        }

    }



    //Disegna la bandiera del giocatore di turno
    private void DrawFlags(GL10 gl)
    {

        gl.glPushMatrix();
        gl.glScalef(scale_flags, scale_flags, 0.0f);

        // Value 2 is the user, whose flag sits on row rt2. Values 1 and 3 go on rt1 at ct1 and
        // ct2, and any other value falls through to ct3.
        if(turno_play==2){
            gl.glTranslatef( ctu, rt2, 0.0f);
        }
        else if(turno_play==1) {
            gl.glTranslatef( ct1, rt1, 0.0f);
        }
        else if(turno_play==3) {
            gl.glTranslatef( ct2, rt1, 0.0f);
        }
        else {
            gl.glTranslatef( ct3, rt1, 0.0f);
        }

        objicona.draw(gl, 0);
        gl.glPopMatrix();
    }



    //Punteggi dei giocatori nella modalita' a punti
    private void DrawUserPointsMode(GL10 gl)
    {
        int tmpPtsMode;
        float rtmp=0;

        // A game_mode of 0 or less means no points mode. Otherwise it is also the score at which
        // three-digit scores switch glyphs.
        if (game_mode <=0) return;

        //Disegna punteggi se in modalità punteggi
        for(int h=0; h<4; h++)
        {
            tmpPtsMode=-1;

            // With players==11 only CPU1 (row r_pts_2) and the user (row r_pts_3) are shown. For h
            // 1 and 2 tmpPtsMode stays -1 and nothing is drawn.
            if (players==11)
            {

                if (h==0)
                {
                    tmpPtsMode=PtsModeCPU1;
                    rtmp=r_pts_2;
                }
                else if (h==3)
                {
                    tmpPtsMode=PtsModeUSR;
                    rtmp=r_pts_3;
                }


            }
            else
            {
                if(h==0)
                {
                    tmpPtsMode=PtsModeCPU1;
                    rtmp=r_pts_1;
                }
                else if (h==1)
                {
                    tmpPtsMode=PtsModeCPU2;
                    rtmp=r_pts_2;
                }
                else if (h==2)
                {
                    tmpPtsMode=PtsModeCPU3;
                    rtmp=r_pts_3;
                }
                else
                {
                    tmpPtsMode=PtsModeUSR;
                    rtmp=r_pts_4;
                }

            }

            // Digits are right-aligned on c_pts2: one digit uses c_pts2, two use c_pts3 and
            // c_pts2, three use c_pts4, c_pts3 and c_pts2. The label glyph always goes at c_pts1.
            // Negative scores draw nothing.
            if (tmpPtsMode < 10 && tmpPtsMode >= 0)
            {
                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts2, rtmp, 0.0f);
                objnumero.draw(gl, tmpPtsMode);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts1, rtmp, 0.0f);

                // Label glyphs: 22 for the user, 25 and 26 for h 1 and 2, and for h 0 either 23
                // with players==11 or 24 otherwise.
                if (h==0)
                {
                if (players==11)
                    objnumero.draw(gl, 23);
                else
                    objnumero.draw(gl, 24);

                }
                else if (h==1)
                    objnumero.draw(gl, 25);
                else if (h==2)
                    objnumero.draw(gl, 26);
                else
                    objnumero.draw(gl, 22);


                gl.glPopMatrix();

            }
            else if (tmpPtsMode < 100 && tmpPtsMode >= 0)
            {

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts3, rtmp, 0.0f);
                // Digits are taken from the decimal string. Example: 42 draws 4 at c_pts3 and 2 at
                // c_pts2.
                objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(0, 1)));
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts2, rtmp, 0.0f);
                objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(1, 2)));
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts1, rtmp, 0.0f);

                if (h==0)
                {
                    if (players==11)
                        objnumero.draw(gl, 23);
                    else
                        objnumero.draw(gl, 24);
                }
                else if (h==1)
                    objnumero.draw(gl, 25);
                else if (h==2)
                    objnumero.draw(gl, 26);
                else
                    objnumero.draw(gl, 22);

                gl.glPopMatrix();

            }
            else if(tmpPtsMode>=0)
            {
                //Punteggio a tre cifre: cifre con colore diverso (+10) se il punteggio raggiunge game_mode

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts4, rtmp, 0.0f);
                // Only this three-digit branch switches to the +10 glyphs. Example: 157 with
                // game_mode 150 draws glyphs 11, 15 and 17.
                if (tmpPtsMode<game_mode)
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(0, 1)));
                else
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(0, 1))+10);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts3, rtmp, 0.0f);
                if (tmpPtsMode<game_mode)
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(1, 2)));
                else
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(1, 2))+10);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts2, rtmp, 0.0f);
                if (tmpPtsMode<game_mode)
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(2, 3)));
                else
                    objnumero.draw(gl, Integer.parseInt(Integer.toString(tmpPtsMode).substring(2, 3))+10);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glScalef(scale_flags, scale_flags, 0.0f);
                gl.glTranslatef(c_pts1, rtmp, 0.0f);

                if (h==0)
                {
                    if (players == 11)
                        objnumero.draw(gl, 23);
                    else
                        objnumero.draw(gl, 24);
                }
                else if (h==1)
                    objnumero.draw(gl, 25);
                else if (h==2)
                    objnumero.draw(gl, 26);
                else
                    objnumero.draw(gl, 22);

                gl.glPopMatrix();

            }

        }
    }


	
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


    // *** JOLLY ***
    //synch function anim recupero jolly in mano su TOUCH vars
    private void SetTouchCoordsVarRecJolly(){
        // Touch slots 45 to 48 hold one jolly each, in the order RRJ, RNJ, BRJ, BNJ. Rows 0 to 4
        // of coord_touch are x, y, width, height and the recjolly value.
        for (int i = 0; i < 4; i++) {
            if (recjolly[i] == 0){
                // A zero in recjolly turns the slot off: its position is -1 and its area has zero
                // size.
                coord_touch[0][i + 45] = -1;
                coord_touch[1][i + 45] = -1;
                coord_touch[2][i + 45] = 0;
                coord_touch[3][i + 45] = 0;
                coord_touch[4][i + 45] = 0;
                continue;
            }

            int k = 0;
            String jolly = "";

            if (i == 0) {jolly = "RRJ";}
            else if (i == 1){jolly = "RNJ";}
            else if (i == 2){jolly = "BRJ";}
            else {jolly = "BNJ";}

            //calcolo shift corrente xrelative
            px_shift1 = (int) ((shift1 * height) / 2 / (1f / scale_gioco));

            // k starts at the centre of the first card, moved left by the current scroll.
            k = _car_t_base*2 + _car_w + _car_w / 2 - px_shift1;

            //verifica se jolly e' da calare su riga 1 o riga 2
            if (GetJollyRiga(jolly, false) == 1){

                // Each group string is a run of 3-character card codes, so length / 3 is its card
                // count. All 8 groups must be non-null.
                for (int f = 0; f < 8; f++) {

                    if (carteGioco1[f].contains(jolly)) {
                        for (int g = 0; g < carteGioco1[f].length() / 3; g++) {
                            if (carteGioco1[f].substring(3 * g, g * 3 + 3).equals(jolly)) {
                                break;
                            } else {
                                // Each card before the jolly in its group adds one overlap
                                // spacing.
                                k += _car_t_space; //sposta k sulla futura carta jolly da calare
                            }
                        }
                        break;
                    } else {
                        // A group that is skipped adds a gap, one full card width and one spacing
                        // per overlapped card. For example, 3 cards add base + w + 2 * space.
                        k += _car_t_base + _car_w + (carteGioco1[f].length() / 3 - 1)*_car_t_space;
                    }

                }

                // The touch square is 3 * _car_t_base on each side and centred on k. Row 1 sits
                // above the middle of the screen.
                coord_touch[0][i + 45] = k - _car_t_base*3/2;
                coord_touch[1][i + 45] = height / 2 - _car_t_base/2 - _car_h/2 - _car_t_base*3/2;
                coord_touch[2][i + 45] = _car_t_base*3; //width
                coord_touch[3][i + 45] = _car_t_base*3; //height
                coord_touch[4][i + 45] = recjolly[i]; //data (numero del ARRAY recjolly)

            } else {

                for (int f = 0; f < 8; f++) {

                    if (carteGioco2[f].contains(jolly)) {
                        for (int g = 0; g < carteGioco2[f].length() / 3; g++) {
                            if (carteGioco2[f].substring(3 * g, g * 3 + 3).equals(jolly)) {
                                break;
                            } else {
                                k += _car_t_space; //sposta k sulla futura carta jolly da calare
                            }
                        }
                        break;
                    } else {
                        k += _car_t_base + _car_w + (carteGioco2[f].length() / 3 - 1)*_car_t_space;
                    }

                }

                coord_touch[0][i + 45] = k - _car_t_base*3/2;
                // Row 2 sits below the middle of the screen, mirroring row 1.
                coord_touch[1][i + 45] = height / 2 + _car_t_base/2 + _car_h/2 - _car_t_base*3/2;
                coord_touch[2][i + 45] = _car_t_base*3; //width
                coord_touch[3][i + 45] = _car_t_base*3; //height
                coord_touch[4][i + 45] = recjolly[i]; //data (index ARRAY recjolly)

            }
        }
    }


    /**
     * ResetGame always resets the scroll here. The second argument zeros all PtsMode scores and
     * the third zeros game_time. The all-zero check below then treats this hand as the first of a
     * match.
     */
    private void NewGame(boolean delay_shift1, boolean checkpoints){

        ResetGame(true, delay_shift1, checkpoints);

        activity.gamesave.GameClear();

        if (PtsModeCPU1 == 0 && PtsModeCPU2 == 0 && PtsModeCPU3 == 0 && PtsModeUSR == 0)//se nuova partita
        {
            last_starter = activity.gamesave.GameGetLASTSTARTER();

            // turno_play codes are 1 CPU1, 2 user, 3 CPU2 and 4 CPU3. Seats rotate in the order 1,
            // 3, 4, 2.
            if (start_player == 0){ //inizia l'utente

                turno_play = 2;
            }
            else if (start_player == 1){ //inizia una CPU
                turno_play = 1;
                // With four players, a CPU start goes to the CPU after last_starter. It goes to
                // CPU1 when the user or nobody started last.
                if (players == 13){
                    if (last_starter == 1){turno_play = 3;}
                    else if (last_starter == 3){turno_play = 4;}
                }
            }
            else { //alternanza in base all'ultimo che ha iniziato
                if (players == 11){
                    if (last_starter == 2)
                    {turno_play = 1;}
                    else {turno_play = 2;}
                }
                else{
                    // The start alternates along the seat rotation from last_starter.
                    if (last_starter == 1)
                    {turno_play = 3;}
                    else if (last_starter == 3)
                    {turno_play = 4;}
                    else if (last_starter == 2)
                    {turno_play = 1;}
                    else {turno_play = 2;}
                }

            }

            // Only the first hand of a match updates LASTSTARTER. Later hands rotate from
            // CURRENTSTARTER.
            activity.gamesave.GameSetLASTSTARTER(turno_play);
            activity.gamesave.GameSetCURRENTSTARTER(turno_play);
        }
        else { //nuova partita ma non il primo
            current_starter = activity.gamesave.GameGetCURRENTSTARTER();

            // The start passes to the next seat, skipping any CPU whose PtsMode has reached
            // game_mode. The user is never skipped.
            if (current_starter == 2){
                turno_play = 1;
                if (PtsModeCPU1 >= game_mode){
                    turno_play = 3;
                    if (PtsModeCPU2 >= game_mode){
                        turno_play = 4;
                    }
                }
            }
            else if (current_starter == 1){
                if (players == 11)
                {turno_play = 2;}
                else {
                    turno_play = 3;
                    if (PtsModeCPU2 >= game_mode) {
                        turno_play = 4;
                        if (PtsModeCPU3 >= game_mode) {
                            turno_play = 2;
                        }
                    }
                }
            }
            else if (current_starter == 3){
                turno_play = 4;
                if (PtsModeCPU3 >= game_mode) {turno_play = 2;}
            }
            else {turno_play = 2;}

            activity.gamesave.GameSetCURRENTSTARTER(turno_play);
        }

        // tot_carte counts ncarte for each hand still in play, and the user's hand is always
        // counted. Example: ncarte 13, four players, CPU2 at or over game_mode gives 39.
        if (players == 11){tot_carte = ncarte * 2;}
        else {
            if (game_mode == 0)
            {tot_carte = ncarte * 4;}
            else {
                tot_carte = ncarte;
                if (PtsModeCPU1 < game_mode){tot_carte += ncarte;}
                if (PtsModeCPU2 < game_mode){tot_carte += ncarte;}
                if (PtsModeCPU3 < game_mode){tot_carte += ncarte;}
            }
        }

        carteMazzo = GetMazzo();

        actioncodes = "CRD0000000";

    }


    private void ResetGame(boolean shift1, boolean shift2, boolean pts_time) {

        carteMazzo = new String[0];
        cartePozzo = new String[0];

        carteCPU1 = "";
        carteCPU2 = "";
        carteCPU3 = "";

        // These are writes into the existing arrays, so carteGioco1, carteGioco2 and
        // carteGioco2USR need at least 8 entries.
        for (int f = 0; f < 8; f++) {
            carteGioco1[f] = "";
            carteGioco2[f] = "";
            carteGioco2USR[f] = 0;
        }

        carteUSR = "";

        apertoCPU1 = false;
        quartaCPU1 = false;

        apertoCPU2 = false;
        quartaCPU2 = false;

        apertoCPU3 = false;
        quartaCPU3 = false;

        apertoUSR = false;

        semeRRJ = "";
        semeRNJ = "";
        semeBRJ = "";
        semeBNJ = "";

        numeroRRJ = 0;
        numeroRNJ = 0;
        numeroBRJ = 0;
        numeroBNJ = 0;

        cartaForzataPozzo = "";
        cartaForzataJolly = "";

        // The user moves first unless a caller changes this afterwards.
        turno_play = 2; //1 = CPU1 - 2 = USR - 3 = CPU2 - 4 = CPU3
        game_over = false;
        game_over_draw = false;
        game_over_draw_win = false;
        audio_win_lose = false;

        if(pts_time){
            game_time = 0;
        }

        if (shift2){
            PtsModeCPU1 = 0;
            PtsModeCPU2 = 0;
            PtsModeCPU3 = 0;
            PtsModeUSR = 0;
        }
        if (shift1){
            this.shift1 = 0f;
            this.shift2 = 0f;
        }

        ResetArrayCPU();
        ResetArrayMazC();
        ResetArrayMazI();
        ResetArrayMazT();
        Deseleziona(); //deseleziona tutto

    }


    /**
     * Slot numbers must match SaveGame. Each value type has its own numbering, so slot 5 is used
     * both for a hand string and for an array.
     */
    private void ResumeGame() {

        carteCPU1 = activity.gamesave.GameResumeT3(5);
        carteCPU2 = activity.gamesave.GameResumeT3(7);
        carteCPU3 = activity.gamesave.GameResumeT3(8);

        carteMazzo = activity.gamesave.GameResumeT1(2);
        cartePozzo = activity.gamesave.GameResumeT1(3);

        carteUSR = activity.gamesave.GameResumeT3(6);

        // These replace the arrays, so their length comes from the save.
        carteGioco1 = activity.gamesave.GameResumeT1(5);
        carteGioco2 = activity.gamesave.GameResumeT1(6);
        carteGioco2USR = activity.gamesave.GameResumeT5(1);

        apertoCPU1 = activity.gamesave.GameResumeT2(1);
        quartaCPU1 = activity.gamesave.GameResumeT2(3);

        apertoCPU2 = activity.gamesave.GameResumeT2(4);
        quartaCPU2 = activity.gamesave.GameResumeT2(5);

        apertoCPU3 = activity.gamesave.GameResumeT2(6);
        quartaCPU3 = activity.gamesave.GameResumeT2(7);

        apertoUSR = activity.gamesave.GameResumeT2(2);

        semeRRJ = activity.gamesave.GameResumeT3(1);
        numeroRRJ = activity.gamesave.GameResumeT4( 1);

        semeRNJ = activity.gamesave.GameResumeT3(2);
        numeroRNJ = activity.gamesave.GameResumeT4(2);

        semeBRJ = activity.gamesave.GameResumeT3(3);
        numeroBRJ = activity.gamesave.GameResumeT4(3);

        semeBNJ = activity.gamesave.GameResumeT3(4);
        numeroBNJ = activity.gamesave.GameResumeT4(4);

        PtsModeCPU1 = activity.gamesave.GameResumeT4(5);
        PtsModeCPU2 = activity.gamesave.GameResumeT4(7);
        PtsModeCPU3 = activity.gamesave.GameResumeT4(8);
        PtsModeUSR = activity.gamesave.GameResumeT4(6);

        // This is recomputed from the restored hands rather than loaded, so it must come after
        // them.
        punteggioUSR = ContaPunti(2);

    }


    private void ContinueGame(boolean pts_time, boolean shift){

        activity.gamesave.GameSetRESUME(false); //disattivazione salvataggio ultima partita

        // false keeps the PtsMode scores, and ResumeGame reloads them anyway.
        ResetGame(shift, false, pts_time);
        ResumeGame();

        // This is set before any animation of the resumed or new hand.
        anim_frames = opt_anim_frames;

        // Every hand, the deck and the discard pile being empty means the saved hand had ended.
        // NewGame(true, true) then also zeros all PtsMode scores and game_time.
        if (players == 11 && ContaCarte(1) == 0 && carteMazzo.length == 0 && cartePozzo.length == 0 && ContaCarte(2) == 0) {
            //redistribuzione mazzo
            NewGame(true, true);

        } else if (players == 13 && ContaCarte(1) == 0 && ContaCarte(3) == 0 && ContaCarte(4) == 0 && carteMazzo.length == 0 && cartePozzo.length == 0 && ContaCarte(2) == 0) {
            //redistribuzione mazzo
            NewGame(true, true);

        } else {

            CheckGameOver(false);

            // This stays true only when the restored match is already over.
            audio_win_lose = true;

            if (!game_over) {

                audio_win_lose = false;

                if(pts_time){
                    // The saved time is restored only for a match still running.
                    game_time = activity.gamesave.GameGetGAMETIME();
                }

                // Touch areas are built only when the user is to move.
                if (turno_play == 2) {
                    //imposta variabili touch per utente
                    SetTouchCoordsVar();
                }

            }

            // This is the same count as in NewGame, so keep the two in step.
            if (players == 11){tot_carte = ncarte * 2;}
            else {
                if (game_mode == 0)
                {tot_carte = ncarte * 4;}
                else {
                    tot_carte = ncarte;
                    if (PtsModeCPU1 < game_mode){tot_carte += ncarte;}
                    if (PtsModeCPU2 < game_mode){tot_carte += ncarte;}
                    if (PtsModeCPU3 < game_mode){tot_carte += ncarte;}
                }
            }
        }

    }


    /**
     * Slot numbers pair with ResumeGame. turno_play and game_time are not written here.
     */
    private void SaveGame() {

        activity.gamesave.GameSave(carteCPU1, 5);
        activity.gamesave.GameSave(carteCPU2, 7);
        activity.gamesave.GameSave(carteCPU3, 8);

        activity.gamesave.GameSave(carteMazzo, 2);
        activity.gamesave.GameSave(cartePozzo, 3);

        activity.gamesave.GameSave(carteUSR, 6);

        activity.gamesave.GameSave(carteGioco1, 5);
        activity.gamesave.GameSave(carteGioco2, 6);
        activity.gamesave.GameSave(carteGioco2USR, 1);

        activity.gamesave.GameSave(apertoCPU1, 1);
        activity.gamesave.GameSave(quartaCPU1, 3);

        activity.gamesave.GameSave(apertoCPU2, 4);
        activity.gamesave.GameSave(quartaCPU2, 5);

        activity.gamesave.GameSave(apertoCPU3,6);
        activity.gamesave.GameSave(quartaCPU3, 7);

        activity.gamesave.GameSave(apertoUSR, 2);

        activity.gamesave.GameSave(semeRRJ, 1);
        activity.gamesave.GameSave( numeroRRJ, 1);

        activity.gamesave.GameSave(semeRNJ, 2);
        activity.gamesave.GameSave(numeroRNJ, 2);

        activity.gamesave.GameSave(semeBRJ, 3);
        activity.gamesave.GameSave(numeroBRJ, 3);

        activity.gamesave.GameSave(semeBNJ, 4);
        activity.gamesave.GameSave(numeroBNJ, 4);

        activity.gamesave.GameSave(PtsModeCPU1, 5);
        activity.gamesave.GameSave(PtsModeCPU2, 7);
        activity.gamesave.GameSave(PtsModeCPU3, 8);
        activity.gamesave.GameSave(PtsModeUSR, 6);

    }


	/**
	 * Game engine
	 */
    // Check if game is over at every move
    private void CheckGameOver(boolean andata_arr){

        // A player has emptied their hand
        if ((players == 11 && (ContaCarte(1) == 0 || ContaCarte(2) == 0)                        ) ||
            (players == 13 && game_mode == 0 && (ContaCarte(1) == 0 || ContaCarte(2) == 0 || ContaCarte(3) == 0 || ContaCarte(4) == 0)                             ) ||
            (players == 13 && (ContaCarte(1) == 0 && PtsModeCPU1 < game_mode || ContaCarte(2) == 0 || ContaCarte(3) == 0 && PtsModeCPU2 < game_mode || ContaCarte(4) == 0 && PtsModeCPU3 < game_mode)          )){

            // Information about Game Over
            game_over = true;
            // Reached when some hand is empty. Hands 1, 3 and 4 go with CPU1, CPU2 and CPU3 and
            // hand 2 with the user, as the residual points below show. In modes other than 0 a CPU
            // hand ends the game only while that CPU's points are below game_mode.
            game_over_draw = false;
            // deal_round grows at every game-over, whichever branch ends it.
            deal_round++;

            // Adds residual points to current players
            if (andata_arr) {
                // Residual points are added only when andata_arr is true; otherwise the totals
                // stay as they were.
                PtsModeCPU1 = PtsModeCPU1 + ContaPuntiResiduiInMano(1);
                PtsModeCPU2 = PtsModeCPU2 + ContaPuntiResiduiInMano(3);
                PtsModeCPU3 = PtsModeCPU3 + ContaPuntiResiduiInMano(4);
                PtsModeUSR = PtsModeUSR + ContaPuntiResiduiInMano(2);
            }

            // A hand resumed already over (andata_arr false) was counted when it ended.
            if (andata_arr) {
                // Update WIN or LOS
                if (ContaCarte(2) == 0) {
                    // The user emptied hand 2. In mode 0 that is always a win. In point modes a win is
                    // recorded only once every CPU compared has reached game_mode.
                    if (game_mode == 0) {
                        activity.gamesave.StatisticIncrWINs();
                        // A stored best of 0 means none yet, so the first win sets it; after that only
                        // a smaller game_time replaces it. Best 0 and time 120 give 120; a later 90
                        // gives 90, and a later 150 leaves 90.
                        if (activity.gamesave.StatisticGetBEST() == 0) {
                            activity.gamesave.StatisticSetBEST(game_time);
                        }
                        if (game_time < activity.gamesave.StatisticGetBEST()) {
                            activity.gamesave.StatisticSetBEST(game_time);
                        }
                    } else {
                        if ((players == 11 && PtsModeCPU1 >= game_mode) || (players == 13 && PtsModeCPU1 >= game_mode && PtsModeCPU2 >= game_mode && PtsModeCPU3 >= game_mode)) {
                            if (game_mode == 101) {
                                activity.gamesave.StatisticIncrWINs101();
                                if (activity.gamesave.StatisticGetBEST101() == 0) {
                                    activity.gamesave.StatisticSetBEST101(game_time);
                                }
                                if (game_time < activity.gamesave.StatisticGetBEST101()) {
                                    activity.gamesave.StatisticSetBEST101(game_time);
                                }
                            } else if (game_mode == 151) {
                                activity.gamesave.StatisticIncrWINs151();
                                if (activity.gamesave.StatisticGetBEST151() == 0) {
                                    activity.gamesave.StatisticSetBEST151(game_time);
                                }
                                if (game_time < activity.gamesave.StatisticGetBEST151()) {
                                    activity.gamesave.StatisticSetBEST151(game_time);
                                }
                            } else if (game_mode == 201) {
                                activity.gamesave.StatisticIncrWINs201();
                                if (activity.gamesave.StatisticGetBEST201() == 0) {
                                    activity.gamesave.StatisticSetBEST201(game_time);
                                }
                                if (game_time < activity.gamesave.StatisticGetBEST201()) {
                                    activity.gamesave.StatisticSetBEST201(game_time);
                                }
                            }
                        }
                    }
                } else {
                    if (game_mode == 0) {
                        activity.gamesave.StatisticIncrLOSEs();
                    } else {
                        // In point modes a loss is recorded only when the user's total has reached
                        // game_mode.
                        if (PtsModeUSR >= game_mode) {
                            if (game_mode == 101) {
                                activity.gamesave.StatisticIncrLOSEs101();
                            } else if (game_mode == 151) {
                                activity.gamesave.StatisticIncrLOSEs151();
                            } else if (game_mode == 201) {
                                activity.gamesave.StatisticIncrLOSEs201();
                            }
                        }
                    }
                }
                // PLAYED and TOTALTIME grow on every game-over, including point-mode rounds that
                // record neither a win nor a loss.
                activity.gamesave.StatisticIncrPLAYED();
                activity.gamesave.StatisticIncrTOTALTIME(game_time);

                // Review dialog, depending on the number of games played
                myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());
            }

         // Every hand still in play holds a single card
        } else if ((players == 11 && ContaCarte(1) == 1 && ContaCarte(2) == 1                     ) ||
                   (players == 13 && game_mode == 0 && ContaCarte(1) == 1 && ContaCarte(2) == 1 && ContaCarte(3) == 1 && ContaCarte(4) == 1  ) ||
                   (players == 13 && (ContaCarte(1) == 1 || PtsModeCPU1 >= game_mode) && ContaCarte(2) == 1 && (ContaCarte(3) == 1 || PtsModeCPU2 >= game_mode) && (ContaCarte(4) == 1 || PtsModeCPU3 >= game_mode)       )){

            // Check there is no possible move
            for (int i = 0; i < 8; i++) {
                // An empty string is an empty slot. A slot holding a 9-character string, the
                // length CreaCarta produces, or one whose MazzettoTipo is 2, leaves a move open,
                // so the method returns without ending the game.
                if (!carteGioco1[i].equals("")) {
                    if (carteGioco1[i].length() == 9){
                        return;
                    }
                    if (MazzettoTipo(carteGioco1[i]) == 2){
                        return;
                    }
                }
            }
            for (int i = 0; i < 8; i++) {
                if (!carteGioco2[i].equals("")) {
                    if (carteGioco2[i].length() == 9){
                        return;
                    }
                    if (MazzettoTipo(carteGioco2[i]) == 2){
                        return;
                    }
                }
            }

            // Information about Game Over
            game_over = true;
            // game_over_draw starts true and is cleared only when a win or loss is recorded below.
            // It stays true for ties and for point-mode rounds where the needed total was not
            // reached.
            game_over_draw = true;
            game_over_draw_win = false;
            game_over_draw_lose = false;
            deal_round++;

            // Adds residual points to current players
            if (andata_arr) {
                PtsModeCPU1 = PtsModeCPU1 + ContaPuntiResiduiInMano(1);
                PtsModeCPU2 = PtsModeCPU2 + ContaPuntiResiduiInMano(3);
                PtsModeCPU3 = PtsModeCPU3 + ContaPuntiResiduiInMano(4);
                PtsModeUSR = PtsModeUSR + ContaPuntiResiduiInMano(2);
            }

            // Update WIN LOS DRAW
            if ((players == 11 && PtsModeUSR == PtsModeCPU1) || (players == 13 && (PtsModeUSR == PtsModeCPU1 || PtsModeUSR == PtsModeCPU2 || PtsModeUSR == PtsModeCPU3))) {
                // there is a draw
            } else if ((players == 11 && PtsModeUSR >= PtsModeCPU1) || (players == 13 && (PtsModeUSR >= PtsModeCPU1 || PtsModeUSR >= PtsModeCPU2 || PtsModeUSR >= PtsModeCPU3))) {
                // this is a lose
                if (game_mode == 0) {
                    // Reached with no tie but with the user at or above some CPU's points, so here
                    // the larger total loses. A tie with any CPU was already taken as a draw
                    // before this.
                    game_over_draw = false;
                    game_over_draw_lose = true;
                    if (andata_arr) {
                        activity.gamesave.StatisticIncrLOSEs();
                    }
                } else {
                    if (PtsModeUSR >= game_mode) {
                        game_over_draw = false;
                        game_over_draw_lose = true;
                        if (andata_arr) {
                            if (game_mode == 101) {
                                activity.gamesave.StatisticIncrLOSEs101();
                            } else if (game_mode == 151) {
                                activity.gamesave.StatisticIncrLOSEs151();
                            } else if (game_mode == 201) {
                                activity.gamesave.StatisticIncrLOSEs201();
                            }
                        }
                    }
                }
            } else {
                // this is a win
                if (game_mode == 0) {
                    // Reached only when the user has fewer points than every CPU compared.
                    game_over_draw = false;
                    game_over_draw_win = true;
                    if (andata_arr) {
                        activity.gamesave.StatisticIncrWINs();
                        if (activity.gamesave.StatisticGetBEST() == 0 ){
                            activity.gamesave.StatisticSetBEST(game_time);
                        }
                        if (game_time < activity.gamesave.StatisticGetBEST()) {
                            activity.gamesave.StatisticSetBEST(game_time);
                        }
                    }
                } else {
                    if ((players == 11 && PtsModeCPU1 >= game_mode) || (players == 13 && PtsModeCPU1 >= game_mode && PtsModeCPU2 >= game_mode && PtsModeCPU3 >= game_mode)) {
                        game_over_draw = false;
                        game_over_draw_win = true;
                        if (andata_arr) {
                            if (game_mode == 101) {
                                activity.gamesave.StatisticIncrWINs101();
                                if (activity.gamesave.StatisticGetBEST101() == 0) {
                                    activity.gamesave.StatisticSetBEST101(game_time);
                                }
                                if (game_time < activity.gamesave.StatisticGetBEST101()) {
                                    activity.gamesave.StatisticSetBEST101(game_time);
                                }
                            } else if (game_mode == 151) {
                                activity.gamesave.StatisticIncrWINs151();
                                if (activity.gamesave.StatisticGetBEST151() == 0) {
                                    activity.gamesave.StatisticSetBEST151(game_time);
                                }
                                if (game_time < activity.gamesave.StatisticGetBEST151()) {
                                    activity.gamesave.StatisticSetBEST151(game_time);
                                }
                            } else if (game_mode == 201) {
                                activity.gamesave.StatisticIncrWINs201();
                                if (activity.gamesave.StatisticGetBEST201() == 0) {
                                    activity.gamesave.StatisticSetBEST201(game_time);
                                }
                                if (game_time < activity.gamesave.StatisticGetBEST201()) {
                                    activity.gamesave.StatisticSetBEST201(game_time);
                                }
                            }
                        }
                    }
                }
            }

            // A hand resumed already over was counted when it ended.
            if (andata_arr) {
                activity.gamesave.StatisticIncrPLAYED();
                activity.gamesave.StatisticIncrTOTALTIME(game_time);

                myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());
            }

        }
    }


    // Creates a card using its parameters {1=ace, 2,3,4,5,6,7,8,9, 10="0", 11=Jack, 12=Queen, 13=King} and symbol String
    private String CreaCarta(String simbolo, int i, String semeRND){
        String CarteGioco;
        // Values 1-9 map to their digit, 10 to "0", and 11-13 to J, Q, K; any other value adds
        // nothing.
        CarteGioco=simbolo +
                (i > 0 && i < 10 ? Integer.toString(i) :
                        i == 10 ? "0" :
                                i == 11 ? "J" :
                                        i == 12 ? "Q" :
                                                i == 13 ? "K" : "") +
                semeRND;
        // Any result that is not a 3-character card code comes back as "|||".
        if (CarteGioco.length() == 3) {
            return CarteGioco;
        } else {
            return "|||";
        }
    }


    // Builds the two decks together and shuffles them
    private String[] GetMazzo() {
        String[] mazzo = new String[0];
        // Two decks, R then B, give 104 cards, or 108 with jolly. MazzoDifficultyJolly searches
        // indices up to 103 of this array.
        mazzo = myutility.AddBottom(mazzo, GetMazzo("R"));
        mazzo = myutility.AddBottom(mazzo, GetMazzo("B"));
        // true makes MischiaMazzo also apply the jolly limit and MazzoDifficultyTrisSeq.
        return MischiaMazzo(mazzo, true);
    }


    // Creates 1 deck of cards using cards' symbols
    private String[] GetMazzo(String SimboloMazzo){
        String[] mazzo;
        if (with_jolly){
            // The size must match the cards written below: 4 suits × 13 values = 52, plus RJ and
            // NJ at indices 52 and 53 when with_jolly.
            mazzo = new String[54];
        } else {
            mazzo = new String[52];
        }
        // Make all cards of suit C
        int i = 0;
        mazzo[i++] = SimboloMazzo + "1C";
        mazzo[i++] = SimboloMazzo + "2C";
        mazzo[i++] = SimboloMazzo + "3C";
        mazzo[i++] = SimboloMazzo + "4C";
        mazzo[i++] = SimboloMazzo + "5C";
        mazzo[i++] = SimboloMazzo + "6C";
        mazzo[i++] = SimboloMazzo + "7C";
        mazzo[i++] = SimboloMazzo + "8C";
        mazzo[i++] = SimboloMazzo + "9C";
        mazzo[i++] = SimboloMazzo + "0C";
        mazzo[i++] = SimboloMazzo + "JC";
        mazzo[i++] = SimboloMazzo + "QC";
        mazzo[i++] = SimboloMazzo + "KC";
        // Make all cards of suit Q
        mazzo[i++] = SimboloMazzo + "1Q";
        mazzo[i++] = SimboloMazzo + "2Q";
        mazzo[i++] = SimboloMazzo + "3Q";
        mazzo[i++] = SimboloMazzo + "4Q";
        mazzo[i++] = SimboloMazzo + "5Q";
        mazzo[i++] = SimboloMazzo + "6Q";
        mazzo[i++] = SimboloMazzo + "7Q";
        mazzo[i++] = SimboloMazzo + "8Q";
        mazzo[i++] = SimboloMazzo + "9Q";
        mazzo[i++] = SimboloMazzo + "0Q";
        mazzo[i++] = SimboloMazzo + "JQ";
        mazzo[i++] = SimboloMazzo + "QQ";
        mazzo[i++] = SimboloMazzo + "KQ";
        // Make all cards of suit F
        mazzo[i++] = SimboloMazzo + "1F";
        mazzo[i++] = SimboloMazzo + "2F";
        mazzo[i++] = SimboloMazzo + "3F";
        mazzo[i++] = SimboloMazzo + "4F";
        mazzo[i++] = SimboloMazzo + "5F";
        mazzo[i++] = SimboloMazzo + "6F";
        mazzo[i++] = SimboloMazzo + "7F";
        mazzo[i++] = SimboloMazzo + "8F";
        mazzo[i++] = SimboloMazzo + "9F";
        mazzo[i++] = SimboloMazzo + "0F";
        mazzo[i++] = SimboloMazzo + "JF";
        mazzo[i++] = SimboloMazzo + "QF";
        mazzo[i++] = SimboloMazzo + "KF";
        // Make all cards of suit P
        mazzo[i++] = SimboloMazzo + "1P";
        mazzo[i++] = SimboloMazzo + "2P";
        mazzo[i++] = SimboloMazzo + "3P";
        mazzo[i++] = SimboloMazzo + "4P";
        mazzo[i++] = SimboloMazzo + "5P";
        mazzo[i++] = SimboloMazzo + "6P";
        mazzo[i++] = SimboloMazzo + "7P";
        mazzo[i++] = SimboloMazzo + "8P";
        mazzo[i++] = SimboloMazzo + "9P";
        mazzo[i++] = SimboloMazzo + "0P";
        mazzo[i++] = SimboloMazzo + "JP";
        mazzo[i++] = SimboloMazzo + "QP";
        mazzo[i++] = SimboloMazzo + "KP";
        if (with_jolly){
            mazzo[i++] = SimboloMazzo + "RJ";
            // This is the last slot, index 53, so i is not advanced.
            mazzo[i] = SimboloMazzo + "NJ";
        }
        return mazzo;
    }


    // Mischia il mazzo passato, piazza i Jolly e ordina i mazzi di partenza
    private String[] MischiaMazzo(String[] listacarte, boolean DoRiordino){

        // Dichiara variabili locali
        String[] listacarteNow = Arrays.copyOf(listacarte, listacarte.length);
        String[] listacarteNext = Arrays.copyOf(listacarte, listacarte.length);

        // Mischia
        Random rand = new Random(); // Get Random class
        int n_mischi = rand.nextInt(16) + 15; // 15 and 30 included
        int int_random;
        for (int lx = 0; lx < n_mischi; lx++) {
            for (int nx = 0; nx < listacarteNow.length; nx++) {
                // Picks only from the live part [0, length - nx). The picked slot then takes the
                // last live card, so each card is placed exactly once per pass.
                int_random = rand.nextInt(listacarteNow.length - nx); // Generate a random num between 0 and (remaining - 1)
                listacarteNext[nx] = listacarteNow[int_random];
                // When the pick is already the last live card, the overwrite is skipped, since
                // that slot drops out of the live range anyway.
                if (int_random != (listacarteNow.length-nx-1)) {
                    listacarteNow[int_random] = listacarteNow[listacarteNow.length - nx - 1]; // The last one's copied
                }
            }
            // Each pass reshuffles the previous pass's result. The copy lets the next pass write
            // into listacarteNext while reading from a separate array.
            listacarteNow = Arrays.copyOf(listacarteNext, listacarteNext.length);
        }
        if (DoRiordino) {
            // Jolly limiting runs first, on the fully shuffled deck, and its result goes to
            // MazzoDifficultyTrisSeq.
            return MazzoDifficultyTrisSeq(MazzoDifficultyJolly(listacarteNext));
        } else {
            return listacarteNext;
        }
    }


    // Limits the jolly cards dealt to each selected hand to the difficulty (raised by 1 with probability 1/5),
    // swapping the extra ones with non-jolly cards taken from the rest of the deck
    private String[] MazzoDifficultyJolly(String[] mazzo){

        // Works on a copy. Without jolly the shuffled order is returned untouched.
        String[] listacarte = Arrays.copyOf(mazzo, mazzo.length);
        if (!with_jolly) {
            return listacarte;
        }

        String DumpCarta;
        int maxJollyStudio = difficulty;
        int to104 = 52;

        Random rand = new Random(); // Get Random class
        // maxJollyStudio is the most jolly a selected hand may keep: difficulty, or difficulty + 1
        // one time in five.
        if (rand.nextInt(5) == 0) { // Prob 1/5
            maxJollyStudio = maxJollyStudio + 1;
        }

        int maniCPU;
        // to104 is the first index searched for replacement cards. With players 13 in point modes
        // it grows by ncarte for each CPU still below game_mode. For example, ncarte 13 and two
        // such CPUs give 52 - 13 + 26 = 65, with maniCPU 2.
        if (players == 13) {
            if (game_mode == 0) {
                maniCPU = 3;
                to104 = 78;
            } else {
                maniCPU = 0;
                to104 = 52 - ncarte;
                if (PtsModeCPU1 < game_mode) {
                    maniCPU++;
                    to104 = to104 + ncarte;
                }
                if (PtsModeCPU2 < game_mode) {
                    maniCPU++;
                    to104 = to104 + ncarte;
                }
                if (PtsModeCPU3 < game_mode) {
                    maniCPU++;
                    to104 = to104 + ncarte;
                }
            }
        } else {
            maniCPU = 1;
        }

        boolean limitaMano1 = false;
        boolean limitaMano2 = false;
        boolean limitaMano3 = false;
        boolean limitaMano4 = false;

        // The flags pick which hand positions get limited, based on turno_play and
        // maniCPU. For a turno_play outside 1-4 all flags stay false and the copy comes
        // back unchanged.
        if (turno_play == 1) {
            if (maniCPU == 2) {
                limitaMano1 = true;
                limitaMano2 = true;
                limitaMano3 = false;
                limitaMano4 = false;
            } else if ( maniCPU == 3) {
                limitaMano1 = true;
                limitaMano2 = true;
                limitaMano3 = true;
                limitaMano4 = false;
            } else {
                limitaMano1 = true;
                limitaMano2 = false;
                limitaMano3 = false;
                limitaMano4 = false;
            }
        } else if (turno_play == 2) {
            if (maniCPU == 2) {
                limitaMano1 = false;
                limitaMano2 = true;
                limitaMano3 = true;
                limitaMano4 = false;
            } else if (maniCPU == 3) {
                limitaMano1 = false;
                limitaMano2 = true;
                limitaMano3 = true;
                limitaMano4 = true;
            } else {
                limitaMano1 = false;
                limitaMano2 = true;
                limitaMano3 = false;
                limitaMano4 = false;
            }
        } else if (turno_play == 3) {
            if (maniCPU == 2) {
                limitaMano1 = true;
                limitaMano2 = false;
                limitaMano3 = true;
                limitaMano4 = false;
                // With two hands and CPU3 still below game_mode, hands 1 and 2 are limited instead
                // of 1 and 3.
                if ( (PtsModeCPU3 < game_mode)) {
                    limitaMano2 = true;
                    limitaMano3 = false;
                }

            } else if (maniCPU == 3) {
                limitaMano1 = true;
                limitaMano2 = true;
                limitaMano3 = false;
                limitaMano4 = true;
            } else {
                limitaMano1 = true;
                limitaMano2 = false;
                limitaMano3 = false;
                limitaMano4 = false;
            }
        } else if (turno_play == 4) {
            if (maniCPU == 2) {
                limitaMano1 = true;
                limitaMano2 = false;
                limitaMano3 = true;
                limitaMano4 = false;
            } else if (maniCPU == 3) {
                limitaMano1 = true;
                limitaMano2 = false;
                limitaMano3 = true;
                limitaMano4 = true;
            } else {
                limitaMano1 = true;
                limitaMano2 = false;
                limitaMano3 = false;
                limitaMano4 = false;
            }
        }

        // For each selected hand, every jolly beyond the limit is swapped with the first non-jolly card found from to104 on, in steps of 3
        if (distribution) {
            // Here hands are contiguous blocks: hand k holds indices (k-1)*ncarte to k*ncarte - 1.
            if (limitaMano1) {
                int carte_sel1 = 0;
                for (int ir = 0; ir < ncarte; ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel1++;
                        // Jolly are counted in hand order, so the first maxJollyStudio stay and
                        // every later one is swapped out.
                        if (carte_sel1 > maxJollyStudio){
                            // The search starts at to104 and steps by 3 while below 104, e.g. 52,
                            // 55, ..., 103. The first non-jolly found trades places with the extra
                            // jolly. If none is found, the jolly stays in the hand.
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (limitaMano2) {
                int carte_sel2 = 0;
                for (int ir = ncarte; ir < (2 * ncarte); ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel2++;
                        if (carte_sel2 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (limitaMano3) {
                int carte_sel3 = 0;
                for (int ir = (2 * ncarte); ir < (3 * ncarte); ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel3++;
                        if (carte_sel3 > maxJollyStudio) {
                            int il_r = to104; // from to104
                            while (il_r < 104) {
                                if (!IsJolly(listacarte[il_r])) {
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (limitaMano4) {
                int carte_sel4 = 0;
                for (int ir = (3 * ncarte); ir < (4 * ncarte); ir++){
                    if (IsJolly(listacarte[ir])){
                        carte_sel4++;
                        if (carte_sel4 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
        } else {
            // Here cards are dealt in turn with a stride of maniCPU + 1, so hand k starts
            // at index k - 1. With stride 2, hand 1 holds 0, 2, 4, ... and hand 2 holds 1, 3, 5,
            // ....
            if (limitaMano1) {
                int carte_sel1 = 0;
                for (int ir = 0; ir < ncarte*(maniCPU+1); ir=ir+(maniCPU+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel1++;
                        if (carte_sel1 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (limitaMano2) {
                int carte_sel2 = 0;
                for (int ir = 1; ir < ncarte*(maniCPU+1); ir=ir+(maniCPU+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel2++;
                        if (carte_sel2 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104){
                                if (!IsJolly(listacarte[il_r])){
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (limitaMano3) {
                int carte_sel3 = 0;
                for (int ir = 2; ir < ncarte*(maniCPU+1); ir=ir+(maniCPU+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel3++;
                        if (carte_sel3 > maxJollyStudio) {
                            int il_r = to104; // from to104
                            while (il_r < 104) {
                                if (!IsJolly(listacarte[il_r])) {
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
            if (limitaMano4) {
                int carte_sel4 = 0;
                for (int ir = 3; ir < ncarte*(maniCPU+1); ir=ir+(maniCPU+1)){
                    if (IsJolly(listacarte[ir])){
                        carte_sel4++;
                        if (carte_sel4 > maxJollyStudio){
                            int il_r = to104; // from to104
                            while (il_r < 104) {
                                if (!IsJolly(listacarte[il_r])) {
                                    DumpCarta = listacarte[ir];
                                    listacarte[ir] = listacarte[il_r];
                                    listacarte[il_r] = DumpCarta;
                                    break;
                                }
                                il_r = il_r + 3;
                            }
                        }
                    }
                }
            }
        }
        return listacarte;
    }

    // limita i mazzetti gia' completi nelle mani distribuite in base alla difficolta'
    private String[] MazzoDifficultyTrisSeq(String[] carteMazzoUsed) {

        // Hands are read from the argument while swaps go to this copy, so the argument array is
        // left as is. Indexes up to 103 are read, so at least 104 cards are expected.
        String CMshuffleREF[] = Arrays.copyOf(carteMazzoUsed, carteMazzoUsed.length);
        // Allowed number of three-card groups per checked hand: difficulty, or one more when
        // nextInt(5), range 0..4, gives 0, a 1-in-5 chance.
        int maxTris = difficulty;
        Random rand = new Random();
        if (rand.nextInt(5)==0) {
            maxTris = difficulty + 1 ;
        }
        int PTCPU;
        // The deal is spread over PTCPU+1 hands: PTCPU is 3 when players is 13 and game_mode is 0,
        // else one per CPU whose PtsModeCPU is below game_mode; it is 1 when players is not 13.
        if (players==13) {
            if (game_mode == 0) {
                PTCPU = 3;
            }else {
                PTCPU = 0;
                if (PtsModeCPU1 < this.game_mode) {
                    PTCPU = PTCPU + 1;
                }
                if (PtsModeCPU2 < this.game_mode) {
                    PTCPU = PTCPU + 1;
                }
                if (PtsModeCPU3 < this.game_mode) {
                    PTCPU = PTCPU + 1;
                }
            }
        }else {
            PTCPU = 1;
        }
        boolean CPU1=false,CPU2=false,CPU3=false,USR=false;
        // turno_play and PTCPU choose which hands get limited; a turno_play outside 1..4 checks
        // none and the copy comes back unchanged.
        if (turno_play == 1) {
            if (PTCPU==2) {
                USR = true;
                CPU1 = true;
            }else if (PTCPU==3) {
                USR = true;
                CPU1 = true;
                CPU2 = true;
            }else{
                USR = true;
            }
        } else if (turno_play == 2) {
            if (PTCPU==2) {
                CPU1 = true;
                CPU2 = true;
            }else if (PTCPU==3) {
                CPU1 = true;
                CPU2 = true;
                CPU3 = true;
            }else{
                CPU1 = true;
            }
        } else if (turno_play == 3) {
            if (PTCPU==2) {
                if (PtsModeCPU3 < this.game_mode) {
                    USR = true;
                    CPU1 = true;
                }else {
                    USR = true;
                    CPU2 = true;
                }
            }else if (PTCPU==3) {
                USR = true;
                CPU1 = true;
                CPU3 = true;
            }else{
                USR = true;
            }
        } else if (turno_play == 4) {
            if (PTCPU==2) {
                USR = true;
                CPU2 = true;
            }else if (PTCPU==3) {
                USR = true;
                CPU2 = true;
                CPU3 = true;
            }else{
                USR = true;
            }
        }
        String carteUSR="";
        String carteCPU1="";
        String carteCPU2="";
        String carteCPU3="";
        // With distribution each hand is a block of ncarte consecutive cards, the user's at
        // 0..ncarte-1. Without it the deal is round-robin with stride PTCPU+1, e.g. PTCPU 2 gives
        // the user indexes 0,3,6.
        if (distribution) {
            if (USR) {
                for (int h = 0; h < ncarte; h++) {
                    carteUSR = carteUSR + carteMazzoUsed[h];
                }
            }
            if (CPU1) {
                for (int j = ncarte; j < ncarte*2; j++) {
                    carteCPU1 = carteCPU1 + carteMazzoUsed[j];
                }
            }
            if (CPU2) {
                for (int k = ncarte*2; k < ncarte*3; k++) {
                    carteCPU2 = carteCPU2 + carteMazzoUsed[k];
                }
            }
            if (CPU3) {
                for (int w = ncarte*3; w < ncarte*4; w++) {
                    carteCPU3 = carteCPU3 + carteMazzoUsed[w];
                }
            }
        }else{
            if (USR) {
                for (int h = 0; h < ncarte*(PTCPU+1); h = h + (PTCPU+1)) {
                    carteUSR = carteUSR + carteMazzoUsed[h];
                }
            }
            if (CPU1) {
                for (int j = 1; j < ncarte*(PTCPU+1); j = j + (PTCPU+1)) {
                    carteCPU1 = carteCPU1 + carteMazzoUsed[j];
                }
            }
            if (CPU2) {
                for (int k = 2; k < ncarte*(PTCPU+1); k = k + (PTCPU+1)) {
                    carteCPU2 = carteCPU2 + carteMazzoUsed[k];
                }
            }
            if (CPU3) {
                for (int w = 3; w < ncarte*(PTCPU+1); w = w + (PTCPU+1)) {
                    carteCPU3 = carteCPU3 + carteMazzoUsed[w];
                }
            }
        }

        for (int m = 1; m < 5; m++) {
            String carteCPUtmp;
            boolean attivo;
            if (m==1) {
                carteCPUtmp = carteUSR;
                attivo = USR;
            }else if (m==2){
                carteCPUtmp = carteCPU1;
                attivo = CPU1;
            }else if (m==3){
                carteCPUtmp = carteCPU2;
                attivo = CPU2;
            }else{
                carteCPUtmp = carteCPU3;
                attivo = CPU3;
            }
            if (attivo) {
                carteCPU = carteCPUtmp;
                CPUtoArray();
                CPUelab_Completi();
                int contaMazzettiTris = ContaMazzettiC();
                // Replacement cards are taken from index 52 upward in steps of 3, skipping jolly;
                // the counter restarts at 52 for every hand.
                int ScambioCnt = 52;
                // Each round breaks the first arrayMazC entry nine characters long, three cards,
                // by swapping its first card in the copy with a later non-jolly card. The count
                // drops by one each round even when no such entry exists, so the loop always ends.
                while (contaMazzettiTris>maxTris) {
                    // scambia una carta del primo mazzetto da tre con una carta non jolly del mazzo
                    for (int s = 0; s<14 ; s++) {
                        if (arrayMazC[s].length() == 9) {
                            String tmpC = arrayMazC[s].substring(0,3);
                            arrayMazC[s] = "";
                            for (int sr = 0; sr<104; sr++){
                                // Only the first matching card in the copy is swapped; sr = 104
                                // and s = 14 end both searches.
                                if (CMshuffleREF[sr].equals(tmpC)) {
                                    while (IsJolly(CMshuffleREF[ScambioCnt])) {
                                        ScambioCnt = ScambioCnt + 3;
                                    }
                                    CMshuffleREF[sr]=CMshuffleREF[ScambioCnt];
                                    CMshuffleREF[ScambioCnt]=tmpC;
                                    sr=104;
                                }
                            }
                            s=14;
                        }
                    }
                    contaMazzettiTris--;
                    ScambioCnt = ScambioCnt + 3;
                }
            }
        }
        return CMshuffleREF;
    }

    private void VerificaMazzo() {
        // With one card left, the discard pile after RemoveTop is shuffled and added under the
        // deck, and the pile keeps only its element 0, saved before the array is replaced.
        if (carteMazzo.length == 1) {//verifica: ho una sola carta nel mazzo
            String[] tmpCMca = Arrays.copyOf(cartePozzo, cartePozzo.length);
            tmpCMca = myutility.RemoveTop(tmpCMca);
            tmpCMca = MischiaMazzo(tmpCMca,false);
            carteMazzo = myutility.AddBottom(carteMazzo,tmpCMca);
            String tmpCPtop = cartePozzo[0];
            cartePozzo = new String[1];
            cartePozzo[0]=tmpCPtop;
        }
    }


    /**
     * Cards are 3-character slices. Pass one orders by GetNumeroCarta ascending with pairwise
     * swaps; pass two swaps only cards of equal number, so suits get ordered C, P, Q, F inside
     * each number without breaking the first order. An empty string comes back unchanged.
     */
    private String OrdinaCarte(String CpOrd) {
        // scambio numericamente
        for (int hr = 0; hr < (CpOrd.length()/3)-1; hr++) {
            for (int sr = hr + 1; sr < (CpOrd.length() / 3); sr++) {
                if (
                        GetNumeroCarta(CpOrd.substring(sr * 3,(sr * 3)+3)) <
                                GetNumeroCarta(CpOrd.substring(hr * 3,(hr * 3)+3))
                ) {
                    String cartaHr = CpOrd.substring(hr * 3,(hr * 3)+3);
                    String cartaSr = CpOrd.substring(sr * 3,(sr * 3)+3);
                    // The rebuild keeps everything around the two slices; it relies on sr being
                    // greater than hr.
                    CpOrd = CpOrd.substring(0, (hr * 3)) + cartaSr + CpOrd.substring((hr * 3)+3, (sr * 3)) + cartaHr + CpOrd.substring((sr * 3)+3);
                }
            }
        }
        // scambio per semi
        for (int hr = 0; hr < (CpOrd.length()/3)-1; hr++) {
            for (int sr = hr + 1; sr < (CpOrd.length() / 3); sr++) {
                if (
                        SemeToNumero(GetSemeCarta(CpOrd.substring(sr * 3,(sr * 3)+3))) <
                                SemeToNumero(GetSemeCarta(CpOrd.substring(hr * 3,(hr * 3)+3)))
                                && GetNumeroCarta(CpOrd.substring(sr * 3,(sr * 3)+3))==GetNumeroCarta(CpOrd.substring(hr * 3, (hr * 3) + 3))
                ){
                    String cartaHr = CpOrd.substring(hr * 3,(hr * 3)+3);
                    String cartaSr = CpOrd.substring(sr * 3,(sr * 3)+3);
                    CpOrd = CpOrd.substring(0,(hr * 3))+cartaSr+CpOrd.substring((hr * 3)+3,(sr * 3))+cartaHr+CpOrd.substring((sr * 3)+3);
                }
            }
        }
        return CpOrd;
    }

    //semeToNum
    private int SemeToNumero(String sseme) {
        // Any other suit string maps to 0, so it sorts ahead of C.
        int outseme;
        if (sseme.equals("C")) {
            outseme=1;
        }else if (sseme.equals("P")) {
            outseme=2;
        }else if (sseme.equals("Q")) {
            outseme=3;
        }else if (sseme.equals("F")) {
            outseme=4;
        }else {
            outseme=0;
        }
        return outseme;
    }

    //selezione carta
    private void Seleziona(int var_carta) {
        // multiselect is kept as a run of adjacent cards of carteUSR.
        String carta = GetCarta(var_carta);
        if (multiselect.length() == 0) {
            multiselect = carta;
        } else {
            if (multiselect.contains(carta)) {
                // Tapping an end card removes it; tapping one inside cuts the selection back to
                // its first card.
                if (multiselect.indexOf(carta) == 0 || multiselect.indexOf(carta) == multiselect.length() - 3) {
                    multiselect = multiselect.replace(carta, "");
                    if (multiselect.length() == 0) {
                        Deseleziona();
                    }
                } else {
                    multiselect = multiselect.substring(0, 3);
                }
            } else if (carteUSR.indexOf(carta) == carteUSR.indexOf(multiselect.substring(multiselect.length() - 3)) + 3) {
                multiselect = multiselect + carta;
                if (!MazzettoValido(multiselect, true, false)) {
                    multiselect = carta;
                }
            } else if (carteUSR.indexOf(carta) == carteUSR.indexOf(multiselect.substring(0, 3)) -3) {
                multiselect = carta + multiselect;
                if (!MazzettoValido(multiselect, true, false)) {
                    multiselect = carta;
                }
            } else {
                multiselect = carta;
            }
        }
        mValido = MazzettoValido(multiselect, false, false);
        // A selection as many cards long as ContaCarte(2) is never marked valid.
        if (multiselect.length()/3==ContaCarte(2)) {mValido = false;}
        // Runs after multiselect is final, since SetAttacco reads it.
        SetAttacco();
        SetRecJolly();
        punteggioUSR = ContaPunti(2);
    }

    //allestisce attacco
    private void SetAttacco() {
        // attacco has 32 slots: 0..15 for the eight melds of carteGioco1, 16..31 for the eight of
        // carteGioco2. Meld hr uses the even slot hr*2 to place the selection before it and the
        // odd slot hr*2+1 to place it after, plus 16 on the second side. A marked slot holds 800
        // plus its index, e.g. after meld 3 of carteGioco2 is slot 23, value 823; 0 means not
        // playable.
        for (int hr = 0; hr < 32; hr++) {
            attacco[hr]=0;
        }
        // Targets are computed only when ContaCarte() exceeds tot_carte, something is selected and
        // the selection is not as many cards as ContaCarte(2); otherwise every slot stays 0.
        if (ContaCarte()>tot_carte) {
            if (multiselect.length() > 0) {
                if (multiselect.length()/3 != ContaCarte(2)) {
                    int typmax;
                    if (MazzettoValido(multiselect,false,false)) {
                        typmax = MazzettoTipo(multiselect);
                    }else if (ContaJolly(multiselect)==0 && multiselect.length()>3) {
                        if (GetNumeroCarta(multiselect.substring(0,3)) == GetNumeroCarta(multiselect.substring(multiselect.length()-3))) {
                            typmax = 1;// stesso numero agli estremi: non può essere una sequenza
                        }else {typmax=0;}
                    }else{typmax=0;}
                    if (apertoUSR) {
                        for (int hr = 0; hr < 8; hr++) {
                            // Melds are packed from index 0, so the first empty string ends the
                            // scan; hr = 8 works as a break.
                            if (carteGioco1[hr].equals("")) {
                                hr = 8;
                            }else{
                                //COMBINAZIONE/.
                                if (MazzettoTipo(carteGioco1[hr])==1 ) {
                                    if (multiselect.length()==3) {
                                        if (carteGioco1[hr].length()==9) {
                                            if (!IsJolly(multiselect)) {
                                                if (GetNumeroCarta(multiselect)==GetNumeroCarta(carteGioco1[hr].substring(0,3)) && GetSemeCarta(multiselect).equals(GetSemeMancante(carteGioco1[hr]))) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }else {
                                                if (ContaJolly(carteGioco1[hr])==0) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }
                                        }
                                    }
                                }// SEQUENZA DX/SX
                                else if (typmax == 0 || typmax == 2) {
                                    String ttseme = GetSemeCarta(carteGioco1[hr].substring(0,3));
                                    int ttnumero = GetNumeroCarta(carteGioco1[hr].substring(0,3));
                                    int ttmaxmin = GetNumeroCarta(carteGioco1[hr].substring(carteGioco1[hr].length()-3));
                                    if (ContaJolly(multiselect)==0) {
                                        if (GetSemeCarta(multiselect.substring(0,3)).equals(ttseme)) {
                                            int multimin = GetNumeroCarta(multiselect.substring(0,3));
                                            int multimax = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                            // Before the meld: the selection's highest number is
                                            // one less than the meld's first, e.g. 5,6 before 7. A
                                            // multi-card selection ending in 1 is refused here.
                                            if (multimax+1==ttnumero) {
                                                if (!(multimax==1 && multiselect.length()>3) ){
                                                    attacco[hr*2]=800+hr*2;
                                                }
                                            }else if (multimin-1==ttmaxmin) {
                                                if (!(multimin==2)) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }else if (ttmaxmin==13 && multimin==1 && multiselect.length()==3) {
                                                attacco[hr*2+1]=800+hr*2+1;
                                            }
                                        }
                                    }else{
                                        // A selection with a jolly is offered only to melds
                                        // without one. A lone jolly may go before unless the meld
                                        // starts with 1, and after unless it ends with 1.
                                        if (ContaJolly(carteGioco1[hr])==0) {
                                            if (multiselect.length()==3) {
                                                if (ttnumero != 1) {
                                                    attacco[hr*2]=800+hr*2;
                                                }
                                                if (ttmaxmin != 1) {
                                                    attacco[hr*2+1]=800+hr*2+1;
                                                }
                                            }else {
                                                String multimin;
                                                int multiminval,multimaxval;
                                                // An end jolly takes the value next to its
                                                // neighbour: jolly,5,6 counts as 4..6 and 5,6,jolly
                                                // as 5..7. The suit comes from the first non-jolly
                                                // card at the start. With a jolly at an end, its
                                                // neighbour is read as a plain card.
                                                if (!IsJolly(multiselect.substring(0,3))) {
                                                    multimin = GetSemeCarta(multiselect.substring(0,3));
                                                    multiminval = GetNumeroCarta(multiselect.substring(0,3));
                                                }else {
                                                    multimin = GetSemeCarta(multiselect.substring(3,6));
                                                    multiminval = GetNumeroCarta(multiselect.substring(3,6))-1;
                                                }
                                                if (!IsJolly(multiselect.substring(multiselect.length()-3))) {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                                }else {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-6, multiselect.length()-3))+1;
                                                }
                                                if (multimin.equals(ttseme)) {
                                                    if (multimaxval+1==ttnumero) {
                                                        if (!(multimaxval==1 && multiselect.length()>3) ){
                                                            attacco[hr*2]=800+hr*2;
                                                        }
                                                    }else if (multiminval-1==ttmaxmin) {
                                                        if (!(multiminval==2)) {
                                                            attacco[hr*2+1]=800+hr*2+1;
                                                        }
                                                    }else if (ttmaxmin==13 && multiminval==1 && multiselect.length()==3) {
                                                        attacco[hr*2+1]=800+hr*2+1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }//aperto1
                    }
                    //cpu1
                    for (int hr = 0; hr < 8; hr++) {
                        // Same rules as carteGioco1 with slots shifted by 16, but a meld here
                        // counts when apertoUSR is set or carteGioco2USR[hr] is 1; carteGioco1 is
                        // checked only when apertoUSR is set.
                        if (carteGioco2[hr].equals("")) {
                            hr = 8;
                        }else{
                            //do not check if cpu1 not in
                            if (apertoUSR || carteGioco2USR[hr]==1) {
                                //COMBINAZIONE/.
                                if (MazzettoTipo(carteGioco2[hr])==1 ) {
                                    if (multiselect.length()==3) {
                                        if (carteGioco2[hr].length()==9) {
                                            if (!IsJolly(multiselect)) {
                                                if (GetNumeroCarta(multiselect)==GetNumeroCarta(carteGioco2[hr].substring(0,3)) && GetSemeCarta(multiselect).equals(GetSemeMancante(carteGioco2[hr]))) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }else {
                                                if (ContaJolly(carteGioco2[hr])==0) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }
                                        }
                                    }
                                }// SEQUENZA DX/SX
                                else if (typmax == 0 || typmax == 2) {
                                    String ttseme = GetSemeCarta(carteGioco2[hr].substring(0,3));
                                    int ttnumero = GetNumeroCarta(carteGioco2[hr].substring(0,3));
                                    int ttmaxmin = GetNumeroCarta(carteGioco2[hr].substring(carteGioco2[hr].length()-3));
                                    if (ContaJolly(multiselect)==0) {
                                        if (GetSemeCarta(multiselect.substring(0,3)).equals(ttseme)) {
                                            int multimin = GetNumeroCarta(multiselect.substring(0,3));
                                            int multimax = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                            if (multimax+1==ttnumero) {
                                                if (!(multimax==1 && multiselect.length()>3) ){
                                                    attacco[hr*2+16]=800+hr*2+16;
                                                }
                                            }else if (multimin-1==ttmaxmin) {
                                                if (!(multimin==2)) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }else if (ttmaxmin==13 && multimin==1 && multiselect.length()==3) {
                                                attacco[hr*2+17]=800+hr*2+17;
                                            }
                                        }
                                    }else{
                                        if (ContaJolly(carteGioco2[hr])==0) {
                                            if (multiselect.length()==3) {
                                                if (ttnumero != 1) {
                                                    attacco[hr*2+16]=800+hr*2+16;
                                                }
                                                if (ttmaxmin != 1) {
                                                    attacco[hr*2+17]=800+hr*2+17;
                                                }
                                            }else {
                                                String multimin;
                                                int multiminval,multimaxval;
                                                if (!IsJolly(multiselect.substring(0,3))) {
                                                    multimin = GetSemeCarta(multiselect.substring(0,3));
                                                    multiminval = GetNumeroCarta(multiselect.substring(0,3));
                                                }else {
                                                    multimin = GetSemeCarta(multiselect.substring(3,6));
                                                    multiminval = GetNumeroCarta(multiselect.substring(3,6))-1;
                                                }
                                                if (!IsJolly(multiselect.substring(multiselect.length()-3))) {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-3));
                                                }else {
                                                    multimaxval = GetNumeroCarta(multiselect.substring(multiselect.length()-6, multiselect.length()-3))+1;
                                                }
                                                if (multimin.equals(ttseme)) {
                                                    if (multimaxval+1==ttnumero) {
                                                        if (!(multimaxval==1 && multiselect.length()>3) ){
                                                            attacco[hr*2+16]=800+hr*2+16;
                                                        }
                                                    }else if (multiminval-1==ttmaxmin) {
                                                        if (!(multiminval==2)) {
                                                            attacco[hr*2+17]=800+hr*2+17;
                                                        }
                                                    }else if (ttmaxmin==13 && multiminval==1 && multiselect.length()==3) {
                                                        attacco[hr*2+17]=800+hr*2+17;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }// <> lunghezza
            }// >0
        }
    }


	/**
	 * Drives the turn flow of a card game as animations. A moving card is described by anim_carta and
	 * goes from anim_da to anim_a. Seat codes are 100 for CPU1, 200 for the user, 300 for CPU2 and 400
	 * for CPU3. Code 500 is carteMazzo and 501 is cartePozzo. Hands are strings of 3-character card
	 * codes.
	 */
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
                        // The divisor is the number of hands dealt, tot_carte / ncarte. When
                        // ContaCarte() is a multiple of it, the player on turn gets the next card.
                        // Otherwise the card goes to the next seat in order whose count differs
                        // from that player's.
                        int denom = tot_carte / ncarte;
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
                        int denom = tot_carte / ncarte;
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
                        int denom = tot_carte / ncarte;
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
                        int denom = tot_carte / ncarte;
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
            anim_frames=anim_frames_crd;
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


    private void ScalaSuMazzetto(){

        // Returns while an animation is pending, so cards move one at a time.
        if(doanim) return;

        if(multiselect_t.length()>0) { //fase 2/x - signal
            // Action codes are a three-letter verb, "0000" and a three-digit target id, e.g.
            // "SCL0000815", so chars 7..10 give 815.
            anim_a = Integer.parseInt(actioncodes.substring(7, 10));
            // An even target takes the selection's last card, an odd one its first; each call
            // moves one card and phase 2 runs only once multiselect_t is empty.
            if(anim_a%2==0) {
                anim_carta = multiselect_t.substring(multiselect_t.length() - 3);
                multiselect_t = multiselect_t.substring(0, multiselect_t.length() - 3);
            }else{
                anim_carta = multiselect_t.substring(0, 3);
                multiselect_t = multiselect_t.substring(3);
            }
            anim_val = true;

            // A card laid on the table no longer counts as forced.
            if(anim_carta.equals(cartaForzataPozzo)) cartaForzataPozzo = "";
            if(cartaForzataJolly.contains(anim_carta)) cartaForzataJolly = cartaForzataJolly.replace(anim_carta, "");

            if (turno_play == 2) {

                anim_da = 200;
                // Equal to shift2*height*scale_carta/2: shift2 0.5, height 1000 and scale_carta
                // 0.8 give a 200 px hand scroll.
                px_shift2 = (int)(shift2*height/2f/(1/scale_carta));
                xc_start = ico_s + car_t_cpu/2 + car_w/2 - px_shift2;

                // Steps xc_start one card spacing per card until the moved card is found, so the
                // animation starts where that card is drawn.
                for (int i = 0; i < carteUSR.length() / 3; i++) {
                    if (carteUSR.substring(i * 3, (i + 1) * 3).equals(anim_carta)) {
                        carteUSR = carteUSR.replace(anim_carta, "");
                        punteggioUSR = ContaPunti(2);
                        break;
                    }
                    xc_start += car_t_user;
                }

            }else if(players==11){

                anim_da = 100;
                xc_start = ico_s + car_t_cpu/2 + car_w/2;

                for (int i = 0; i < carteCPU1.length() / 3; i++) {
                    if (carteCPU1.substring(i * 3, (i + 1) * 3).equals(anim_carta)) {
                        carteCPU1 = carteCPU1.replace(anim_carta, "");
                        break;
                    }
                    xc_start += car_t_cpu;
                }

            }else if(turno_play==1){

                anim_da = 100;
                xc_start = ico_s + car_w/2;
                carteCPU1 = carteCPU1.replace(anim_carta, "");

            }else if(turno_play==3){

                anim_da = 300;
                xc_start = ico_s + ico_s + car_w/2 + car_w;
                carteCPU2 = carteCPU2.replace(anim_carta, "");

            }else{

                anim_da = 400;
                xc_start = ico_s + ico_s + car_w/2 + car_w + ico_s + car_w;
                carteCPU3 = carteCPU3.replace(anim_carta, "");

            }

            doanim = true;
            anim_frame = 0;

        }else{ //fase 1/2 - prepare

            // Clearing actioncodes ends the action; anim_a still holds the last target id from
            // phase 1 and picks the pile below.
            actioncodes = "";

            // The user counts as opened once the points from ContaPunti(20) reach 40.
            if(!apertoUSR)
                if(turno_play==2 && ContaPunti(20) >= 40)
                    apertoUSR = true;

            String mazzo = "";

            // Two ids per pile: 800-801 are row 1 pile 0, 802-803 pile 1, and so on up to 830-831
            // for row 2 pile 7. An id above 831 leaves mazzo empty.
            if(anim_a<=801) mazzo = carteGioco1[0];
            else if(anim_a<=803) mazzo = carteGioco1[1];
            else if(anim_a<=805) mazzo = carteGioco1[2];
            else if(anim_a<=807) mazzo = carteGioco1[3];
            else if(anim_a<=809) mazzo = carteGioco1[4];
            else if(anim_a<=811) mazzo = carteGioco1[5];
            else if(anim_a<=813) mazzo = carteGioco1[6];
            else if(anim_a<=815) mazzo = carteGioco1[7];
            else if(anim_a<=817) mazzo = carteGioco2[0];
            else if(anim_a<=819) mazzo = carteGioco2[1];
            else if(anim_a<=821) mazzo = carteGioco2[2];
            else if(anim_a<=823) mazzo = carteGioco2[3];
            else if(anim_a<=825) mazzo = carteGioco2[4];
            else if(anim_a<=827) mazzo = carteGioco2[5];
            else if(anim_a<=829) mazzo = carteGioco2[6];
            else if(anim_a<=831) mazzo = carteGioco2[7];

            if (ContaJolly(mazzo) > 0 && GetNumeroCarta(PrendiJolly(mazzo)) == 0){ //Joker non assegnato

                if(turno_play==2){
                    // Only a three-card pile (9 chars) of type 1 lets the user choose the suit;
                    // any other unassigned joker is set by DefinisciJolly.
                    if(MazzettoTipo(mazzo)==1 && mazzo.length()==9){ //l'utente sceglie il seme del jolly

                        activity.gamesound.PlayQuestion();

                        question = 2;

                        question_carta = PrendiJolly(mazzo);
                        question_numero = GetNumeroCarta(RimuoviJolly(mazzo).substring(0, 3));

                        question_seme1 = GetSemeMancante(RimuoviJolly(mazzo), 1);
                        question_seme2 = GetSemeMancante(RimuoviJolly(mazzo), 2);

                    }else{

                        DefinisciJolly(mazzo);

                    }
                }else{
                    DefinisciJolly(mazzo);
                }

            }
        }
    }


    private void RecuperaJolly(){

        if(doanim)return;

        if(recjolly_step1){

            anim_a = Integer.parseInt(actioncodes.substring(7, 10));
            anim_val = true;
            // The whole selection is the card swapped for the joker, so it is expected to hold one
            // card.
            anim_carta = multiselect_t;

            // Ids 900-903 pick which joker code comes back; any other id falls to "BNJ".
            if(anim_a==900) rec_jolly = "RRJ";
            else if(anim_a==901) rec_jolly = "RNJ";
            else if(anim_a==902) rec_jolly = "BRJ";
            else rec_jolly = "BNJ";

            if(anim_carta.equals(cartaForzataPozzo)) cartaForzataPozzo = "";
            if(cartaForzataJolly.contains(anim_carta)) cartaForzataJolly = cartaForzataJolly.replace(anim_carta, "");

            if(turno_play==2){

                anim_da = 200;
                px_shift2 = (int)(shift2*height/2f/(1/scale_carta));
                xc_start = ico_s + car_t_cpu/2 + car_w/2 - px_shift2;

                for(int i=0; i<carteUSR.length()/3; i++) {
                    if(carteUSR.substring(i*3, (i+1)*3).equals(anim_carta)) {
                        carteUSR = carteUSR.replace(anim_carta, "");
                        punteggioUSR = ContaPunti(2);
                        break;
                    }
                    xc_start += car_t_user;
                }

            }else if(players==11){

                anim_da = 100;
                xc_start = ico_s + car_t_cpu/2 + car_w/2;

                for(int i=0; i<carteCPU1.length()/3; i++) {

                    if(carteCPU1.substring(i*3, (i+1)*3).equals(anim_carta)) {
                        carteCPU1 = carteCPU1.replace(anim_carta, "");
                        break;
                    }
                    xc_start += car_t_cpu;
                }

            }else if(turno_play==1){

                anim_da = 100;
                xc_start = ico_s + car_w/2;
                carteCPU1 = carteCPU1.replace(anim_carta, "");

            }else if(turno_play==3){

                anim_da = 300;
                xc_start = ico_s + ico_s + car_w/2 + car_w;
                carteCPU2 = carteCPU2.replace(anim_carta, "");

            }else{

                anim_da = 400;
                xc_start = ico_s + ico_s + car_w/2 + car_w + ico_s + car_w;
                carteCPU3 = carteCPU3.replace(anim_carta, "");

            }

            doanim = true;
            anim_frame = 0;

        }else if(recjolly_step2) {

            // The joker's id becomes the source and the current player's hand the destination.
            anim_da = anim_a;

            if(players==11){

                if(turno_play==2) anim_a = 200;
                else anim_a = 100; //cpu1

            }else{

                if(turno_play==2) anim_a = 200;
                else if(turno_play==1) anim_a = 100;
                else if(turno_play==3) anim_a = 300;
                else anim_a = 400;//cpu3

            }

            anim_carta = rec_jolly;
            anim_val = true;

            anim_da_riga = GetJollyRiga(anim_carta, false);

            px_shift1 = (int)(shift1*height/2f/(1/scale_gioco));
            // Row x starts after two base gaps and one card; each pile passed adds
            // (cards-1)*_car_t_space + _car_t_base + _car_w, e.g. a 4-card pile adds 3 spaces, one
            // base and one width.
            xc_start = _car_t_base + _car_w + _car_t_base + _car_w/2 - px_shift1;

            exitloops=false;

            if(anim_da_riga==1)
            for(int i=0; i<8; i++) {
                if(carteGioco1[i].contains(anim_carta)){
                    // indexOf/3 is the joker's slot in the pile, which holds only while codes stay
                    // aligned on 3 chars.
                    xc_start += (carteGioco1[i].indexOf(anim_carta)/3)*_car_t_space;
                    carteGioco1[i] = carteGioco1[i].replace(anim_carta, "");
                    exitloops=true; break;
                }else{
                    if(exitloops) break;
                    xc_start += ((carteGioco1[i].length()/3)-1)*_car_t_space + _car_t_base + _car_w;
                }
            }
            else
            for(int i=0; i<8; i++) {
                if(carteGioco2[i].contains(anim_carta)){
                    xc_start += (carteGioco2[i].indexOf(anim_carta)/3)*_car_t_space;
                    carteGioco2[i] = carteGioco2[i].replace(anim_carta, "");
                    exitloops=true; break;
                }else{
                    if(exitloops) break;
                    xc_start += ((carteGioco2[i].length()/3)-1)*_car_t_space + _car_t_base + _car_w;
                }
            }

            // Cleared only after the joker is removed from its table row.
            ClearJolly(anim_carta);
            doanim = true;
            anim_frame = 0;

        }else{

            // With neither step flag set the recovery is over.
            actioncodes = "";

        }

    }


    private void TouchManage(){

        // While an action runs or on a CPU turn touches are dropped, except after game over.
        if(!game_over && (!actioncodes.equals("") || turno_play!=2)){
            touchX = -1; touchY = -1; return;
        }

        if(question!=0){ //conferma NewGame | ChoosingJolly

            if(question==1){ //conferma NewGame

                activity.gamesound.PlayClick1();

                // Confirm box: y between half and three quarters of the height, x from width/2 -
                // height/4 to width/2. Any touch closes this question, inside the box or not.
                if(touchY>height/2 && touchY<height/4*3)
                    if(touchX>width/2-height/4 && touchX<width/2)
                        NewGame(true, true);

            }else if(question==2){ //ChoosingJolly

                if(touchY>height/2 && touchY<height/4*3) {

                    if(touchX>width/2-height/4 && touchX<width/2){

                        activity.gamesound.PlayClick1();
                        SetJolly(question_carta, question_seme1, question_numero);
                        question = 0;
                        touchX = -1; touchY = -1;
                        return;
                    }
                }

                // The right box gives the second suit; a touch outside both boxes returns without
                // clearing question, so the dialog stays open.
                if(touchY>height/2 && touchY<height/4*3) {
                    if (touchX>width/2 && touchX<width/2+height/4){
                    }else{
                        touchX = -1; touchY = -1;
                        return;
                    }
                }else{
                    touchX = -1; touchY = -1;
                    return;
                }

                activity.gamesound.PlayClick1();
                SetJolly(question_carta, question_seme2, question_numero);

            }

            question = 0;
            touchX = -1; touchY = -1;
            return;

        }

        SetTouchCoordsVar();
        int touch_ID = GetTouchID(touchX, touchY);

        if(!game_over) {

            if (touch_ID == 200) { //space user

                px_shift2 = (int)(shift2*height/2f/(1/scale_carta));

                int i = 0;

                for(i=0; i<carteUSR.length()/3; i++){

                    // Cards overlap: each one exposes car_t_user pixels and only the last its full
                    // car_w. When no card is hit, i ends at the card count and the check below
                    // rejects it.
                    if(touchX >= (ico_s + car_t_cpu/2) + ( car_t_user ) * i - px_shift2)
                        if(i == carteUSR.length()/3 - 1){

                            if(touchX <= (ico_s + car_t_cpu/2) + ( car_t_user ) * i + car_w - px_shift2) {
                                break;
                            }
                        }else{

                            if(touchX <= (ico_s + car_t_cpu/2) + ( car_t_user ) * i + car_t_user - px_shift2) {
                                break;
                            }
                        }
                }

                // Hand ids are 200 plus the card index.
                i += touch_ID;

                if(i-200<=ContaCarte(2)-1){

                    Seleziona(i);
                    activity.gamesound.PlayClick1();

                }

            }else if (touch_ID == 599) { //conferma mazzetto

                if(mValido) {

                    multiselect_t = multiselect;
                    // The id must have three digits for substring(7,10) to read it back.
                    actioncodes = "SCL0000" + Integer.toString( GetIdNuovoMazzetto() );

                    Deseleziona();
                }

            }else if (touch_ID == 500) { //pesca

                if(ContaCarte() == tot_carte) {

                    Deseleziona();
                    actioncodes = "PSM0000000";
                }

            }else if (touch_ID == 501) { //scarta | pesca dal pozzo

                // Discard needs a card already drawn (more than tot_carte), exactly one selected,
                // points 0 or at least 40, no forced card pending and a card that does not attach
                // to the table.
                if(ContaCarte() > tot_carte && multiselect.length()==3 && (ContaPunti(20) == 0 || ContaPunti(20) >= 40) && cartaForzataPozzo.equals("") && cartaForzataJolly.equals("") && !CartaAttacca(multiselect)){

                    actioncodes = "SCR0000000";

                }else{

                    // Otherwise, with tot_carte cards in hand, the discard pile can be drawn only
                    // once opened or while open_discard is set.
                    if(ContaCarte() == tot_carte && (apertoUSR || open_discard)) {

                        Deseleziona();
                        actioncodes = "PSP0000000";

                    }
                }

            } else if (touch_ID >= 800 && touch_ID <= 815) {

                multiselect_t = multiselect;
                actioncodes = "SCL0000" + Integer.toString(touch_ID);
                Deseleziona();

            } else if (touch_ID >= 816 && touch_ID <= 831) {

                multiselect_t = multiselect;
                actioncodes = "SCL0000" + Integer.toString(touch_ID);
                Deseleziona();

            } else if (touch_ID == 900 | touch_ID == 901 | touch_ID == 902 | touch_ID == 903) {

                multiselect_t = multiselect;
                actioncodes = "REC0000" + Integer.toString(touch_ID);
                // Both steps are armed; RecuperaJolly checks step 1 first.
                recjolly_step1 = true; recjolly_step2 = true;

                Deseleziona();

            }else if (touch_ID == 996) {

                ContinueGame(false, false);
                activity.gamesound.PlayClick1();

            }else if (touch_ID == 991) { //scorri carte USER a dx

                // Nothing moves when the whole hand is selected.
                if(multiselect.length()<carteUSR.length()){

                    // Swaps the selected block with the next card, wrapping to the front at the
                    // right end: "AAABBBCCC" with "BBB" gives "AAACCCBBB", with "CCC" gives
                    // "CCCAAABBB".
                    if(carteUSR.indexOf(multiselect)<carteUSR.length()-multiselect.length()){

                        String substr = carteUSR.substring( carteUSR.indexOf(multiselect), carteUSR.indexOf(multiselect) + 3 + multiselect.length());
                        carteUSR = carteUSR.substring(0, carteUSR.indexOf(multiselect)) + substr.substring( multiselect.length() ) + substr.substring( 0, multiselect.length() ) + carteUSR.substring( carteUSR.indexOf(multiselect) + 3 + multiselect.length() );

                    }else carteUSR = multiselect + carteUSR.substring( 0, carteUSR.length() - multiselect.length() );

                    punteggioUSR = ContaPunti(2);
                    activity.gamesound.PlayClick2();

                }

            }else if (touch_ID == 992) { //scorri carte USER a sx

                if(multiselect.length()<carteUSR.length()){

                    // Mirror of the right move: "AAABBBCCC" with "BBB" gives "BBBAAACCC", with
                    // "AAA" gives "BBBCCCAAA".
                    if(carteUSR.indexOf(multiselect)>0){

                        String substr = carteUSR.substring( carteUSR.indexOf(multiselect)-3, carteUSR.indexOf(multiselect) + multiselect.length());
                        carteUSR = carteUSR.substring(0, carteUSR.indexOf(multiselect)-3) + substr.substring( 3 ) + substr.substring( 0, 3 ) + carteUSR.substring( carteUSR.indexOf(multiselect) + multiselect.length() );

                    }else carteUSR = carteUSR.substring( multiselect.length() ) + multiselect;

                    punteggioUSR = ContaPunti(2);
                    activity.gamesound.PlayClick2();

                }
            }
        }
        
        if (touch_ID == 989 | touch_ID == 990) {

            //nessuna azione per questi tocchi

        }else if (touch_ID == 995) { //reset scorrimento

            shift1 = 0; shift2 = 0;
            SetTouchCoordsVar();
            activity.gamesound.PlayClick1();

        }else if (touch_ID == 999 ) { //Cambio Audio

            audio = !audio;
            activity.gamesound.play_sounds = audio;
            activity.gamesave.OptionSetAUDIO(audio);

            activity.gamesound.PlayClick1();

        }else if (touch_ID == 997 ) { //Exit Game Activity

            activity.BackToMenu();

            activity.gamesound.PlayClick1();

        }else if (touch_ID == 998 || game_over) { //New Game

            // After game over any touch not taken by the ids above lands here.
            if(game_over){ //se sono finite le partite

                activity.gamesound.PlayClick1();
                
                int PtsMax = PtsModeUSR;
                
                // Two players: a new match once either score reaches game_mode, otherwise the next
                // hand.
                if(players==11){
                    
                    if(PtsModeCPU1 > PtsMax) PtsMax = PtsModeCPU1;
                    if(PtsMax >= game_mode)
                        NewGame(true, true);
                    else{

                        NewGame(false, false);

                    }

                }else{

                    //si continua finché l'utente resta sotto il limite e almeno una cpu è ancora sotto
                    if(PtsModeUSR < game_mode && (PtsModeCPU1 < game_mode || PtsModeCPU2 < game_mode || PtsModeCPU3 < game_mode))
                        NewGame(false, false);
                    else{

                        NewGame(true, true);

                    }
                }

            }else{

                activity.gamesound.PlayQuestion();
                // Mid-match a new game first asks for confirmation through question 1.
                question = 1;

            }
        }

        touchX = -1; touchY = -1;
        
    }

	
	// ottieni la carta di un id tocco
    private String GetCarta(int i) {
    	if (i >= 200 && i <= 299)
    		return carteUSR.substring(((i - 199) -1)*3, ((i - 199) -1)*3 + 3);
    	return "";
    }

    
    // prendi valore numerico della carta
    private int GetNumeroCarta(String carta) {
    	// Jolly numbers come from SetJolly, and a second char of "0" stands for ten. Null or
    	// unparsable input ends in the catch and yields -99.
    	try {
    		if (carta.equals("RRJ")) return numeroRRJ;
    		else if (carta.equals("RNJ")) return numeroRNJ;
    		else if (carta.equals("BRJ")) return numeroBRJ;
    		else if (carta.equals("BNJ")) return numeroBNJ;
    		else if (carta.substring(1,2).equals("0")) return 10;
	    	else if (carta.substring(1,2).equals("J")) return 11;
	    	else if (carta.substring(1,2).equals("Q")) return 12;
	    	else if (carta.substring(1,2).equals("K")) return 13;
	    	else return Integer.parseInt(carta.substring(1,2));
    	} catch (Exception e) {
    		return -99;
    	}
    }

    
    // ottieni seme da carta
    private String GetSemeCarta(String carta) {
    	// Only an exact three-char card yields its third char as suit. Longer strings and unknown
    	// suits give "", and jolly suits come from SetJolly.
    	try {
    		if (carta.equals("RRJ")) return semeRRJ;
    		else if (carta.equals("RNJ")) return semeRNJ;
    		else if (carta.equals("BRJ")) return semeBRJ;
    		else if (carta.equals("BNJ")) return semeBNJ;
    		else {
    			String seme = carta.substring(2);
    			if (seme.equals("C") || seme.equals("P") || seme.equals("Q") || seme.equals("F"))
    				return seme;
    			else return "";
    		}
    	} catch (Exception e) {
    		return "";
    	}
    }

    
    // estraggo il seme mancante da una riga
    private String GetSemeMancante(String carte) {
    	// Needs at least three cards, but looks only at the first three. Suits are tried in the
    	// order C, Q, F, P, and the first one absent is returned.
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("C"))
    			break;
    		else if (a == 2) return "C";
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("Q"))
    			break;
    		else if (a == 2) return "Q";
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("F"))
    			break;
    		else if (a == 2) return "F";
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("P"))
    			break;
    		else if (a == 2) return "P";
    	return "";
    }

    
    // estraggo seme / semi mancanti
    private String GetSemeMancante(String carte, int mode) {
    	// Expects exactly two cards. A suit is returned only when exactly two are absent: cards C
    	// and F leave "QP", so mode 1 gives "Q" and mode 2 gives "P". Otherwise the result is "".
    	String tmp = "";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("C") && !GetSemeCarta(carte.substring(3)).equals("C")) tmp += "C";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("Q") && !GetSemeCarta(carte.substring(3)).equals("Q")) tmp += "Q";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("F") && !GetSemeCarta(carte.substring(3)).equals("F")) tmp += "F";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("P") && !GetSemeCarta(carte.substring(3)).equals("P")) tmp += "P";
    	if (tmp.length() == 2) {
    		if (mode == 1) return tmp.substring(0,1);
    		else if (mode == 2) return tmp.substring(1);
    	}
    	return "";
    }

    
    // verifica se carta e' jolly
    private boolean IsJolly(String carta) {
    	try {
    		// Face jacks carry J as second char, so they don't count. Null is caught and gives
    		// false.
    		if (carta.length() == 3 && carta.substring(2).equals("J")) return true;
    	} catch (Exception e) {}    	
    	return false;
    }

    
    // conta il numero di jolly
    private int ContaJolly(String carte) {
    	int cnt = 0;
    	if (carte.length() > 0)
    	for (int a = 0; a < carte.length()/3; a++)
    		if (IsJolly(carte.substring((a*3),((a*3)+3)))) cnt++;
    	return cnt;
    }

    
    // rimuovi un jolly da una sequenza di carte
    private String RimuoviJolly(String carte) {
    	// With no jolly, the empty string is replaced by itself, so the input comes back
    	// unchanged.
    	String jolly = PrendiJolly(carte);
    	return carte.replace(jolly, "");
    }

    
    // prendi un jolly da una sequenza di carte
    private String PrendiJolly(String carte) {
    	for (int a = 0; a < carte.length()/3; a++)
    		if (IsJolly(carte.substring((a*3),((a*3)+3))))
    			return carte.substring((a*3),((a*3)+3));
    	return "";
    }

    
    // imposta i valori del jolly
    private void SetJolly(String jolly, String seme, int numero) {
    	if (jolly.equals("RRJ")) { semeRRJ = seme; numeroRRJ = numero; }
    	else if (jolly.equals("RNJ")) { semeRNJ = seme; numeroRNJ = numero; }
    	else if (jolly.equals("BRJ")) { semeBRJ = seme; numeroBRJ = numero; }
    	else if (jolly.equals("BNJ")) { semeBNJ = seme; numeroBNJ = numero; }
    }

    
    // azzera i valori del jolly
    private void ClearJolly(String jolly) {
    	SetJolly(jolly, "", 0);
    }

    
    // riga del tavolo (1 o 2) che contiene il jolly, 0 se nessuna
    private int GetJollyRiga(String jolly, boolean modalita_touch) {
    	// Touch mode skips row 1. In row 2 the first slot holding the jolly decides, and it gives
    	// 0 if carteGioco2USR is not 1 there.
    	if (!modalita_touch)
    	for (int a = 0; a < 8; a++)
    		if (carteGioco1[a].contains(jolly)) return 1;
    	for (int a = 0; a < 8; a++)
    		if (carteGioco2[a].contains(jolly))
    			if (!modalita_touch || (modalita_touch && carteGioco2USR[a] == 1)) return 2;
    			else return 0;
    	return 0;
    }

    
    private int GetCartaX(int cid) {
    	for(int a = 0; a < coord_elements; a++) {
    		// Returns 0 when the id is absent.
    		if (cid == coord_touch[4][a]) return coord_touch[0][a];
    	} return 0;
    }

    
    private int GetCartaXc(int cid) {
    	return GetCartaX(cid) + GetCartaW(cid)/2;
    }

    
    private int GetCartaW(int cid) {
    	// Ids from 500 up use the _car_w and _car_h sizes.
    	if (cid < 500) return car_w;
    	else return _car_w;
    }

    
    private int GetCartaH(int cid) {
    	if (cid < 500) return car_h;
    	else return _car_h;
    }

    
    // controlla eventi sullo schermo
    public int GetTouchID(int x, int y) {
    	for(int a = 0; a < coord_elements; a++) {
    		// Edges are inclusive. Where rectangles overlap, the earlier entry wins.
    		if (x >= coord_touch[0][a] && x <= coord_touch[0][a] + coord_touch[2][a] &&
    			y >= coord_touch[1][a] && y <= coord_touch[1][a] + coord_touch[3][a]) {
    			return coord_touch[4][a];
    		}
    	} return 0;
    }


    // conta tutte le carte in mano e sul tavolo
    private int ContaCarte() {
    	return ContaCarte(1)+ContaCarte(2)+ContaCarte(3)+ContaCarte(4)+ContaCarte(10)+ContaCarte(20);
    }

    
    // conta le carte di un determinato player
    private int ContaCarte(int id_player) {
    	int cnt = 0;
    	// Ids 1, 3 and 4 are CPU hands, 2 is the user, and 10 and 20 are the eight-slot table
    	// rows. Other ids count 0.
    	if (id_player == 1) cnt = carteCPU1.length()/3;
    	else if (id_player == 3) cnt = carteCPU2.length()/3;
    	else if (id_player == 4) cnt = carteCPU3.length()/3;
    	else if (id_player == 2) cnt = carteUSR.length()/3;
    	else if (id_player == 10) { for(int a = 0; a < 8; a++) cnt += carteGioco1[a].length()/3; }
    	else if (id_player == 20) { for(int a = 0; a < 8; a++) cnt += carteGioco2[a].length()/3; }
    	return cnt;
    }

    
    // conta i punti di un player
    private int ContaPunti(int id_player) {
    	if (id_player == 1) return ContaPunti(carteCPU1);
    	else if (id_player == 3) return ContaPunti(carteCPU2);
    	else if (id_player == 4) return ContaPunti(carteCPU3);
    	else if (id_player == 10) {
    		int cnt = 0;
    		for(int a = 0; a < 8; a++)
    			cnt += ContaPunti(carteGioco1[a]);
    		return cnt;
    	} else if (id_player == 20) {
    		int cnt = 0;
    		for(int a = 0; a < 8; a++)
    			if (carteGioco2USR[a] == 1)
    				cnt += ContaPunti(carteGioco2[a]);
    		return cnt;
    	} else {
    		// Reached by id 2 and any unlisted id. A selection of more than one card is scored
    		// instead of the hand.
    		if (multiselect.length() > 3) return ContaPunti(multiselect);
    		else return ContaPunti(carteUSR);
    	}
    }

    
    // conta i punti di qualunque sequenza di carte
    private int ContaPunti(String sequenza) {
    	int punti = 0;
    	
    	// Two cards or fewer can never form a group.
    	if (sequenza.length() <= 6) return 0;
    	
    	// puntiCarte and puntiPunti are shared fields, so every call overwrites them.
    	ResetCartePunti();
    	SetCartePunti(sequenza);
    	
    	// Both stay null when SetCartePunti found no valid window.
    	if (puntiPunti == null || puntiPunti.length == 0) {
    		return 0;
    	} else if (puntiCarte.length == 1) {
    		return puntiPunti[0];
    	} else {
    		// Each candidate is tried as the start, then later ones are added greedily if their
    		// text is still present. Groups worth 15 and 20 that don't overlap give 35.
    		for (int a = 0; a < puntiCarte.length; a++) {
    			String tmp = sequenza.replace(puntiCarte[a], "");
    			int cnt = 0 + puntiPunti[a];
    			for (int b = 0; b < puntiCarte.length; b++) {
    				if (tmp.contains(puntiCarte[b])) {
    					tmp = tmp.replace(puntiCarte[b], "");
    					cnt += puntiPunti[b];
    				}
    			}
    			if (cnt > punti) punti = cnt;
    		}
    	}
    	
    	return punti;
    }

    
    // resetta il calcolo dei punteggi
    private void ResetCartePunti() {
    	puntiCarte = null;
    	puntiPunti = null;
    }

    
    // aggiungi un elemento in fondo all'array
    private void NewCartePuntiBottom() {
    	// Both arrays grow together so their indices match. The first call after ResetCartePunti
    	// passes null.
    	puntiCarte = myutility.AddBottom(puntiCarte, "");
    	puntiPunti = myutility.AddBottom(puntiPunti, 0);
    }

    
    // imposta i punti di ogni permutazione di carte
    private void SetCartePunti(String sequenza) {
    	
    	// SCANSIONO TUTTI I POSSIBILI STARTPOINT
    	for (int x = 0; x < (sequenza.length()/3)-2; x++) {
    		
    		// OTTIENI LE TRE CARTE DI PARTENZA
    		String primaCarta =
        			sequenza.substring(x*3,x*3+9);
    		
    		// CONTROLLA CHE IL MAZZETTO SIA VALIDO
    		if (MazzettoValido(primaCarta,false,false)) {
	    		
	    		// SE ESISTONO ALTRE CARTE DOPO LE TRE DI PARTENZA
	    		if ((sequenza.length()/3)-2-x-1 > 0) {
	    			
	    			// SCANSIONO PER CERCARE PERM POSSIBILI e VALIDE a partire dall'ID
	    			
	    			// SCANSIONE SERIE
	    			if (MazzettoTipo(primaCarta) == 1) {
	    				
	    				// provo PRIMA col derivato di 4 carte
	    				String derivato = primaCarta + sequenza.substring(
	    						(x+3)*3,(x+4)*3);
	    				
	    				// <- DERIVATO DA 4 CARTE
	    				if (MazzettoValido(derivato,false,false)) {
	    					// Only contiguous windows are scored. The four-card series is kept
	    					// only if valid, while the three-card window below is always kept
	    					// because it already passed.
	    					NewCartePuntiBottom();
	    					puntiCarte[puntiCarte.length-1] = derivato;
	    					puntiPunti[puntiCarte.length-1] = MazzettoPunti(derivato);
	    				}
	    				
	    				// <- DERIVATO DA 3 CARTE
	    				NewCartePuntiBottom();
    					puntiCarte[puntiCarte.length-1] = derivato.substring(0, 9);
    					puntiPunti[puntiCarte.length-1] = MazzettoPunti(derivato.substring(0, 9));
    					
	    			}
	    			
	    			// SCANSIONE SEQUENZA
	    			else {
	    				
	    				// accorcio dal fondo una carta alla volta
	    				String derivato = sequenza.substring((x*3));
	    				
	    				// Every valid prefix is kept, from the full tail down to three cards.
	    				while (derivato.length() >= 9) {
		    				if (MazzettoValido(derivato,false,false)) {
		    					NewCartePuntiBottom();
		    					puntiCarte[puntiCarte.length-1] = derivato;
		    					puntiPunti[puntiCarte.length-1] = MazzettoPunti(derivato);
		    				}
	    					derivato = derivato.substring(0, derivato.length()-3);
	    				}
	    				
	    			}
    				
	    		} else {
	    			
	    			// ULTIMO MAZZETTO DI TRE CARTE
	    			NewCartePuntiBottom();
    				// Reached only for the final window: with five cards, x = 2.
    				puntiCarte[puntiCarte.length-1] = primaCarta;
    				puntiPunti[puntiCarte.length-1] = MazzettoPunti(primaCarta);
    				
	    		}
    		
    		}
    		
    	}
    			
    }

    
    // conta rimanenti in mano
    private int ContaPuntiResiduiInMano(int id_player) {
    	if (id_player == 1) return ContaPuntiResiduiInMano(carteCPU1);
    	else if (id_player == 3) return ContaPuntiResiduiInMano(carteCPU2);
    	else if (id_player == 4) return ContaPuntiResiduiInMano(carteCPU3);
    	else return ContaPuntiResiduiInMano(carteUSR);
    }

    private int ContaPuntiResiduiInMano(String carte) {
    	int punti = 0;
    	for (int a = 0; a < carte.length()/3; a++) {
    		String carta = carte.substring(a*3,a*3+3);
    		// The jolly is tested first because its number is assigned. Jolly, ace, K and 7 give
    		// 25 + 11 + 10 + 7 = 53.
    		if (IsJolly(carta)) punti += 25;
    		else if (GetNumeroCarta(carta) == 1) punti += 11;
    		else if (GetNumeroCarta(carta) <= 10) punti += GetNumeroCarta(carta);
    		else punti += 10; 
    	}
    	return punti;
    }


	private boolean MazzettoValido(String mazzetto, boolean riordina,
								   boolean jolly0) {
		// Empty groups and groups with two or more jollies are rejected. One or two cards pass
		// only with riordina; otherwise they fall through to false.
		if (mazzetto.length() != 0 && ContaJolly(mazzetto) <= 1) {
			if (mazzetto.length() == 3) {
				return riordina;
			} else if (mazzetto.length() == 6) {
				if (riordina == true) {
					if (ContaJolly(mazzetto) == 0) {
						String carta1 = mazzetto.substring(0, 3);
						String carta2 = mazzetto.substring(3, 6);
						// Two natural cards need the same number in different suits, consecutive
						// numbers in one suit, or king then ace in one suit. With one jolly any
						// pair passes.
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& !GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else if (GetNumeroCarta(carta1) == 13
								&& GetNumeroCarta(carta2) == 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else
							return false;
					} else if (ContaJolly(mazzetto) == 1)
						return true;
				}
			} else if (mazzetto.length() == 9) {
				String carta1 = mazzetto.substring(0, 3);
				String carta2 = mazzetto.substring(3, 6);
				String carta3 = mazzetto.substring(6, 9);
				String carta = "";
				if (IsJolly(carta1))
					carta = carta1;
				else if (IsJolly(carta2))
					carta = carta2;
				else if (IsJolly(carta3))
					carta = carta3;
				// Because && binds tighter than ||, this reads "no jolly, or (a jolly with a suit
				// and jolly0 false)". A jolly that has a suit is then checked as an ordinary card.
				// Only a suitless jolly, or jolly0, lets it stand in for a missing card.
				if (ContaJolly(mazzetto) == 0 || !GetSemeCarta(carta).equals("")
						&& jolly0 == false) {
					if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta3))
							&& !GetSemeCarta(carta2).equals(GetSemeCarta(carta3)))
						return true;
					else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3)))
						return true;
					else if (GetNumeroCarta(carta1) == 12
							&& GetNumeroCarta(carta2) == 13
							&& GetNumeroCarta(carta3) == 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3)))
						return true;
					else
						return false;
				} else if (ContaJolly(mazzetto) != 0
						&& (GetSemeCarta(carta).equals("") || jolly0 == true)) {
					// A jolly in front cannot stand before an ace. King then ace makes it a queen.
					if (IsJolly(carta1)) {
						if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
								&& !GetSemeCarta(carta2).equals(
								GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& GetNumeroCarta(carta2) != 1)
							return true;
						else if (GetNumeroCarta(carta2) == 13
								&& GetNumeroCarta(carta3) == 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3)))
							return true;
						else
							return false;
					} else if (IsJolly(carta2)) {
						// A middle jolly fills a gap of two, or stands for the king between queen
						// and ace.
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3)
								&& !GetSemeCarta(carta1).equals(
								GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3) - 2
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta1) == 12
								&& GetNumeroCarta(carta3) == 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta3)))
							return true;
						else
							return false;
					} else {
						// A jolly last after a queen–king pair is accepted by the third test as an
						// ace.
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& !GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2))
								&& GetNumeroCarta(carta2) != 13)
							return true;
						else if (GetNumeroCarta(carta1) == 12
								&& GetNumeroCarta(carta2) == 13
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else
							return false;
					}
				}
			} else if (mazzetto.length() == 12) {
				String carta1 = mazzetto.substring(0, 3);
				String carta2 = mazzetto.substring(3, 6);
				String carta3 = mazzetto.substring(6, 9);
				String carta4 = mazzetto.substring(9, 12);
				String carta = "";
				if (IsJolly(carta1))
					carta = carta1;
				else if (IsJolly(carta2))
					carta = carta2;
				else if (IsJolly(carta3))
					carta = carta3;
				else if (IsJolly(carta4))
					carta = carta4;
				// A natural set of four needs four different suits.
				if (ContaJolly(mazzetto) == 0 || !GetSemeCarta(carta).equals("")
						&& jolly0 == false) {
					if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
							&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4)
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta3))
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta4))
							&& !GetSemeCarta(carta2).equals(GetSemeCarta(carta3))
							&& !GetSemeCarta(carta2).equals(GetSemeCarta(carta4))
							&& !GetSemeCarta(carta3).equals(GetSemeCarta(carta4)))
						return true;
					else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
							&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4) - 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3))
							&& GetSemeCarta(carta3).equals(GetSemeCarta(carta4)))
						return true;
					else if (GetNumeroCarta(carta1) == 11
							&& GetNumeroCarta(carta2) == 12
							&& GetNumeroCarta(carta3) == 13
							&& GetNumeroCarta(carta4) == 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3))
							&& GetSemeCarta(carta3).equals(GetSemeCarta(carta4)))
						return true;
					else
						return false;
				} else if (ContaJolly(mazzetto) != 0
						&& (GetSemeCarta(carta).equals("") || jolly0 == true)) {
					// As with three cards, a jolly in front may not precede an ace. A jolly last
					// may follow a king.
					if (IsJolly(carta1)) {
						if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4)
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4))
								&& !GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4) - 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4))
								&& GetNumeroCarta(carta2) != 1)
							return true;
						else if (GetNumeroCarta(carta2) == 12
								&& GetNumeroCarta(carta3) == 13
								&& GetNumeroCarta(carta4) == 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else
							return false;
					} else if (IsJolly(carta2)) {
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3)
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4)
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta4))
								&& !GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3) - 2
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4) - 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == 11
								&& GetNumeroCarta(carta3) == 13
								&& GetNumeroCarta(carta4) == 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else
							return false;
					} else if (IsJolly(carta3)) {
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta4)
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta4))
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta4) - 2
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == 11
								&& GetNumeroCarta(carta2) == 12
								&& GetNumeroCarta(carta4) == 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4)))
							return true;
						else
							return false;
					} else {
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3)))
							return true;
						else
							return false;
					}
				}
			} else {
				// Five or more cards: only runs are accepted. Adjacent pairs are checked in turn.
				// An empty statement after a condition means the pair is accepted and the loop
				// goes on to the next pair.
				for (int i = 0; i < mazzetto.length() / 3 - 1; i++) {
					String carta1 = mazzetto.substring(i * 3, (i + 1) * 3);
					String carta2 = mazzetto.substring((i + 1) * 3, (i + 2) * 3);
					// The first pair has no card before it, so a jolly here is not checked now;
					// the next pair checks it by looking back.
					if (i == 0)
						if (IsJolly(carta1) || IsJolly(carta2));
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
						else
							return false;
					else if (i == mazzetto.length() / 3 - 2)
						if (IsJolly(carta1) || IsJolly(carta2))
							if (IsJolly(carta1)) {
								// ContaJolly allows at most one jolly and i is at least 1 here, so
								// the card before the jolly exists. That card must be two below
								// carta2, as in 5, jolly, 7.
								carta1 = mazzetto.substring(i * 3 - 3, i * 3);
								if (GetNumeroCarta(carta1) == 12
										&& GetNumeroCarta(carta2) == 1) {
									if (!GetSemeCarta(carta1).equals(GetSemeCarta(carta2)))
										return false;
								} else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 2
										&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
								else
									return false;
							} else;
						else if (GetNumeroCarta(carta1) == 13
								&& GetNumeroCarta(carta2) == 1) {
							// Only the last pair may wrap from king to ace, as in J Q K A.
							if (!GetSemeCarta(carta1).equals(GetSemeCarta(carta2)))
								return false;
						} else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
						else
							return false;
					else if (IsJolly(carta1) || IsJolly(carta2))
						if (IsJolly(carta1)) {
							carta1 = mazzetto.substring(i * 3 - 3, i * 3);
							if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 2
									&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
							else
								return false;
						} else;
					else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
					else
						return false;
				}
				return true;
			}
		}
		return false;
	}


	/**
	 * Reads the first three cards and returns 1 when the two natural ones share a number,
	 * otherwise 2. Needs at least nine characters, otherwise substring throws.
	 */
	private int MazzettoTipo(String mazzetto) {
		String carta1 = mazzetto.substring(0, 3);
		String carta2 = mazzetto.substring(3, 6);
		String carta3 = mazzetto.substring(6, 9);
		if (IsJolly(carta1))
			if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3))
				return 1;
			else
				return 2;
		else if (IsJolly(carta2))
			if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3))
				return 1;
			else
				return 2;
		else {
			if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2))
				return 1;
			else
				return 2;
		}
	}


	/**
	 * Sets score card value times count, with ace 11 and figures 10. In runs each card counts its
	 * face value, figures 10, and an ace counts 11 only when last. A jolly takes the value of the
	 * card it replaces: 5, jolly, 7 scores 5+6+7 = 18.
	 */
	private int MazzettoPunti(String mazzetto) {
		if (mazzetto.length() <= 3)
			return 0;
		else if (mazzetto.length() == 6) {
			String carta1 = mazzetto.substring(0, 3);
			String carta2 = mazzetto.substring(3, 6);
			if (ContaJolly(mazzetto) == 1) {
				if (IsJolly(carta1)) {
					// A jolly before n stands for n-1, so jolly+7 scores 6+7 = 13. Before an ace
					// the pair scores 22, and before a figure it scores 20.
					if (GetNumeroCarta(carta2) == 1)
						return 22;
					else if (GetNumeroCarta(carta2) <= 10)
						return GetNumeroCarta(carta2) - 1
								+ GetNumeroCarta(carta2);
					else
						return 20;
				} else {
					// A jolly after n stands for n+1, so 4+jolly scores 4+5 = 9. From 10 up the
					// pair scores 20.
					if (GetNumeroCarta(carta1) == 1)
						return 22;
					else if (GetNumeroCarta(carta1) <= 9)
						return GetNumeroCarta(carta1)
								+ (GetNumeroCarta(carta1) + 1);
					else
						return 20;
				}
			} else if (!GetSemeCarta(carta1).equals(GetSemeCarta(carta2))) {
				if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)) {
					if (GetNumeroCarta(carta1) == 1)
						return 22;
					else if (GetNumeroCarta(carta1) <= 10)
						return GetNumeroCarta(carta1) * 2;
					else
						return 20;
				}
			} else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1) {
				if (GetNumeroCarta(carta1) <= 9)
					return GetNumeroCarta(carta1) + GetNumeroCarta(carta2);
				else
					return 20;
			} else if (GetNumeroCarta(carta1) == 13
					&& GetNumeroCarta(carta2) == 1)
				return 21;
		} else if (MazzettoTipo(mazzetto) == 1) {
			String carta1 = mazzetto.substring(0, 3);
			if (IsJolly(carta1))
				carta1 = mazzetto.substring(3, 6);
			// With at most one jolly, the second card is natural whenever the first is a jolly.
			// Three 7s score 21 and four aces score 44.
			if (GetNumeroCarta(carta1) == 1)
				return mazzetto.length() / 3 * 11;
			else if (GetNumeroCarta(carta1) <= 10)
				return GetNumeroCarta(carta1) * (mazzetto.length() / 3);
			else
				return mazzetto.length() / 3 * 10;
		} else {
			int punti = 0;
			for (int i = 0; i < mazzetto.length() / 3; i++) {
				String carta = mazzetto.substring(i * 3, (i + 1) * 3);
				// A jolly at the end takes the previous card plus one; after a king it is an ace
				// and scores 11. Anywhere else it takes the next card minus one; before an ace it
				// is a king and scores 10.
				if (IsJolly(carta))
					if (i == mazzetto.length() / 3 - 1) {
						carta = mazzetto.substring((i - 1) * 3, i * 3);
						if (GetNumeroCarta(carta) == 13)
							punti += 11;
						else if (GetNumeroCarta(carta) <= 9)
							punti += GetNumeroCarta(carta) + 1;
						else
							punti += 10;
					} else {
						carta = mazzetto.substring((i + 1) * 3, (i + 2) * 3);
						if (GetNumeroCarta(carta) == 1)
							punti += 10;
						else if (GetNumeroCarta(carta) <= 11)
							punti += GetNumeroCarta(carta) - 1;
						else
							punti += 10;
					}
				else {
					if (GetNumeroCarta(carta) <= 10)
						punti += GetNumeroCarta(carta);
					else
						punti += 10;
					// An ace closing a run follows a king, so it scores 1+10 = 11.
					if (i == mazzetto.length() / 3 - 1)
						if (GetNumeroCarta(carta) == 1)
							punti += 10;
				}
			}
			return punti;
		}
		return 0;
	}


	private boolean CartaAttacca(String carta) {
		// The player on turn cannot attach a card when ContaCarte returns 1 for that player.
		if (turno_play == 2 && ContaCarte(2) == 1)
			return false;
		if (turno_play == 1 && ContaCarte(1) == 1)
			return false;
		if (turno_play == 3 && ContaCarte(3) == 1)
			return false;
		if (turno_play == 4 && ContaCarte(4) == 1)
			return false;
		// A jolly is accepted without checking any group.
		if (IsJolly(carta))
			return true;
		for (int i = 0; i < 8; i++) {
			if (!carteGioco1[i].equals("")) {
				// A set only grows from three cards to four. A run is tried with the card in front
				// and at the end.
				if (MazzettoTipo(carteGioco1[i]) == 1) {
					if (carteGioco1[i].length() == 9
							&& MazzettoValido(carteGioco1[i] + carta, false, false))
						return true;
				} else if (MazzettoTipo(carteGioco1[i]) == 2) {
					if (MazzettoValido(carta + carteGioco1[i], false, false))
						return true;
					if (MazzettoValido(carteGioco1[i] + carta, false, false))
						return true;
				}
			}
		}
		for (int i = 0; i < 8; i++) {
			if (!carteGioco2[i].equals("")) {
				if (MazzettoTipo(carteGioco2[i]) == 1) {
					if (carteGioco2[i].length() == 9
							&& MazzettoValido(carteGioco2[i] + carta, false, false))
						return true;
				} else if (MazzettoTipo(carteGioco2[i]) == 2) {
					if (MazzettoValido(carta + carteGioco2[i], false, false))
						return true;
					if (MazzettoValido(carteGioco2[i] + carta, false, false))
						return true;
				}
			}
		}
		return false;
	}


	// Id of the first free group slot on the playing side's table, 0 if all are taken
	private int GetIdNuovoMazzetto() {
		// Turns 2 and 3 use carteGioco2; every other value uses carteGioco1. Ids are odd: 801–815
		// for carteGioco1 and 817–831 for carteGioco2, so slot 3 gives 807 or 823. None of them is
		// 0.
		if (turno_play != 2 && turno_play != 3) {
			for (int i = 0; i < 8; i++) {
				if (carteGioco1[i].equals(""))
					return i * 2 + 800 + 1;
			}
			return 0;
		} else {
			for (int i = 0; i < 8; i++) {
				if (carteGioco2[i].equals("")) {
					// On turn 2 the slot is marked in carteGioco2USR as soon as its id is
					// returned, before any card is placed in it.
					if (turno_play == 2)
						carteGioco2USR[i] = 1;
					return i * 2 + 816 + 1;
				}
			}
			return 0;
		}
	}


	/**
	 * Uses riordina false, so any group of one or two cards makes the whole table invalid.
	 */
	private boolean GiocoValido() {
		for (int i = 0; i < 8; i++) {
			if (!carteGioco1[i].equals("")
					&& !MazzettoValido(carteGioco1[i], false, false))
				return false;
			if (!carteGioco2[i].equals("")
					&& !MazzettoValido(carteGioco2[i], false, false))
				return false;
		}
		return true;
	}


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


	/*
	 * CPU logic that looks for a joker to recover from the CPU's hand and from its melds,
	 * and then rearranges the melds.
	 */
    //##############################################################################################
    //METODI GIOCO: RecuperoJollyCPU
    //##############################################################################################

    //CPU: Recupero Jolly
    private boolean RecuperoJollyCPU() {

        // Picks the first joker recovery found, in priority order, and returns true; returns false
        // when none applies. If the CPU has not opened, it returns true with only apri_prima set
        // and the action fields left as they were, so callers must check apri_prima before reading
        // them. apri_prima is only ever set to true here, never cleared. On a real choice it sets
        // the action fields and rewrites arrayCPU and arrayMazI to the state after the move.
        if ((apertoCPU || (PuntiMazC()>=40))) { //già aperto, oppure punti sufficienti per aprire

            //Priorità 0.1: carte nei mazzetti più residue non oltre 4
            if ((ContaCarteMazzettiI() + ContaCarteResidue()) <= 4) {

                //attaccabili -> mazzetti
                for (int i3 = 0; i3<14; i3++) {
                    // Empty slots are skipped, and a joker in hand is never the card offered.
                    if ((!arrayCPU[i3].equals("")) && (!IsJolly(arrayCPU[i3])) && (RecuperabileJolly(arrayCPU[i3]))) {
                        // Both tests must pass before any field is written. The opening check
                        // comes after them, so apri_prima is raised only when a move exists.
                        if (AttaccabileJollyRecuperato(arrayCPU[i3])) {
                            if (!apertoCPU) {
                                apri_prima=true;
                                return true;
                            }
                            // The id is looked up only once the CPU is known to have opened.
                            idJolly = IdRecuperabileJolly(arrayCPU[i3]);
                            recuperoJolly = "-"+GetCartaJollyById(idJolly);
                            multiselect_t = arrayCPU[i3];
                            actioncodes = "REC0000"+idJolly;
                            // Every committing branch sets both step flags together.
                            recjolly_step1 = true;
                            recjolly_step2 = true;
                            //**applica simulato
                            arrayCPU[i3] = GetCartaJollyById(idJolly);
                            return true;
                        }
                    }
                }
                //mazzetti -> attaccali
                for (int i3 = 0; i3<14; i3++) {
                    // Every meld card is tried, not only hand cards, but only when the 0.1
                    // threshold holds.
                    if (!arrayMazI[i3].equals("")) {
                        int mazzetto_len = arrayMazI[i3].length();
                        // j walks card boundaries. For a 9-character meld, j = 0, 1, 2 reads
                        // characters 0-3, 3-6 and 6-9.
                        for (int j= 0; j < (mazzetto_len / 3); j++) {
                            carta = arrayMazI[i3].substring(j * 3, (j + 1) * 3);
                            if  ((!IsJolly(carta)) && (RecuperabileJolly(carta)) ) {
                                if (AttaccabileJollyRecuperato(carta)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    idJolly = IdRecuperabileJolly(carta);
                                    recuperoJolly = "-"+GetCartaJollyById(idJolly);
                                    multiselect_t = carta;
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;
                                    //**applica simulato
                                    arrayMazI[i3] = arrayMazI[i3].replace(carta, GetCartaJollyById(idJolly));
                                    return true;
                                }
                            }
                        }
                    }
                }
            }


            //Priorità 1: recuperabili
            //Priorità 1.1: residue -> mazzetto dim 2
            if ((ContaMazzettiI() != 0) && (ContaCarteResidue() != 0)) {

                // Hand slots are scanned in index order, and the first card that can recover a
                // joker decides, even if a later card fits better.
                for (int i3 = 0; i3<14; i3++) {
                    if ((!arrayCPU[i3].equals("")) && (!IsJolly(arrayCPU[i3])) && (RecuperabileJolly(arrayCPU[i3]))) {
                        idJolly = IdRecuperabileJolly(arrayCPU[i3]);
                        for (int i2 = 0; i2<14; i2++) {
                            // Only melds of exactly two or three cards are tried. Longer or empty
                            // slots are skipped.
                            if (arrayMazI[i2].length() == 6) {
                                // The validity test puts "--J" where the joker would go, while the
                                // committed string uses GetCartaJollyById. For a two-card meld the
                                // tries run joker at end, then between, then at front, and the
                                // first valid one wins. For example, "AAABBB" is tested as
                                // "AAABBB--J", "AAA--JBBB", then "--JAAABBB".
                                if (MazzettoValido(arrayMazI[i2] + "--J", false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2] + GetCartaJollyById(idJolly);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica mazzetto
                                    arrayCPU[i3] = "";
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // The meld splits at character 3 so the joker sits between its two
                                // cards.
                                if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica mazzetto
                                    arrayCPU[i3] = "";
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                if (MazzettoValido("--J" + arrayMazI[i2], false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2];
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica mazzetto
                                    arrayCPU[i3] = "";
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                            } else if (arrayMazI[i2].length() == 9) {
                                // For a three-card meld, one end card is dropped and the joker is
                                // added to the other two, so the result still has three cards. The
                                // order of tries is: drop first with joker at end, drop first with
                                // joker between, drop last with joker at end, drop first with
                                // joker at front, drop last with joker between, drop last with
                                // joker at front. For example, "AAABBBCCC" is first tested as
                                // "BBBCCC--J".
                                if (MazzettoValido(arrayMazI[i2].substring(3, 9) + "--J", false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(3, 9) + GetCartaJollyById(idJolly);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(0, 3);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                if (MazzettoValido(arrayMazI[i2].substring(3, 6) + "--J" + arrayMazI[i2].substring(6, 9), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(3, 6) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(6, 9);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(0, 3);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // This keeps the first two cards, so the third card is the one
                                // returned.
                                if (MazzettoValido(arrayMazI[i2].substring(0, 6) + "--J", false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(0, 6) + GetCartaJollyById(idJolly);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(6, 9);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // This is tried only after the drop-last-with-joker-at-end layout
                                // has failed.
                                if (MazzettoValido("--J" + arrayMazI[i2].substring(3, 9), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 9);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(0, 3);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                // The layout matches 109 but uses the meld's first two cards, so
                                // the last card goes back to the hand.
                                if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(6, 9);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                                if (MazzettoValido("--J" + arrayMazI[i2].substring(0, 6), false, false)) {
                                    if (!apertoCPU) {
                                        apri_prima=true;
                                        return true;
                                    }
                                    recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(0, 6);
                                    multiselect_t = arrayCPU[i3];
                                    actioncodes = "REC0000"+idJolly;
                                    recjolly_step1 = true;
                                    recjolly_step2 = true;

                                    //**applica prendi_scambia
                                    arrayCPU[i3] = arrayMazI[i2].substring(6, 9);
                                    arrayMazI[i2] = "";
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            //Priorità 1.2: mazzetto dim 2/3 -> dim 2/3
            if (ContaMazzettiI() != 0) {
                for (int i1 = 0; i1<14; i1++) {
                    if (arrayMazI[i1].length() == 6) {
                        // j < 2 covers both cards of a two-card source meld.
                        for (int j= 0; j < 2; j++) {
                            carta = arrayMazI[i1].substring(j * 3, (j + 1) * 3);
                            if  (RecuperabileJolly(carta)) {
                                idJolly = IdRecuperabileJolly(carta);
                                for (int i2 = 0; i2<14; i2++) {
                                    // A two-card source is never tried against itself. Its loop
                                    // has no branch for i2 == i1.
                                    if (i2 != i1) {
                                        if (arrayMazI[i2].length() == 6) {
                                            if (MazzettoValido(arrayMazI[i2] + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2] + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione MAZZETTO
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione MAZZETTO
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2], false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2];
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione MAZZETTO
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        } else if (arrayMazI[i2].length() == 9) {
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 9) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 9) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                // When the target had three cards, its dropped end
                                                // card is also passed to AddToArray: characters 0-3
                                                // when the first card was dropped.
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 6) + "--J" + arrayMazI[i2].substring(6, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 6) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(6, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 6) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 6) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                // Here the target's last card, characters 6-9, was
                                                // the one left out.
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(3, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(0, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(0, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica azione PRENDI e SCAMBIA
                                                AddToArray(arrayMazI[i1].replace(carta, ""));
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i1] = "";
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (arrayMazI[i1].length() == 9) {
                        // j < 3 tries each card of a three-card source meld in order.
                        for (int j= 0; j < 3; j++) {
                            carta = arrayMazI[i1].substring(j * 3, (j + 1) * 3);
                            if  (RecuperabileJolly(carta)) {
                                idJolly = IdRecuperabileJolly(carta);
                                for (int i2 = 0; i2<14; i2++) {
                                    // Other melds are tried first. The meld's own slot falls to
                                    // the else branch at 605.
                                    if (i2 != i1) {
                                        if (arrayMazI[i2].length() == 6) {
                                            if (MazzettoValido(arrayMazI[i2] + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2] + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica mazzetto (n.b. controlla se l'altra carta non è più valida --> diventa prendi_scambio)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                // The target slot is emptied because its new content
                                                // is in recuperoJolly.
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica mazzetto (n.b. controlla se l'altra carta non è più valida --> diventa prendi_scambia)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2], false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2];
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica mazzetto (n.b. controlla se l'altra carta non è più valida --> diventa prendi_scambia)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        } else if (arrayMazI[i2].length() == 9) {
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 9) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 9) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(3, 6) + "--J" + arrayMazI[i2].substring(6, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(3, 6) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(6, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                // The target's first card was dropped, so characters
                                                // 0-3 are returned.
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 6) + "--J", false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 6) + GetCartaJollyById(idJolly);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                // The target's last card was dropped, so characters
                                                // 6-9 are returned.
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(3, 9), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 9);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(0, 3));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido(arrayMazI[i2].substring(0, 3) + "--J" + arrayMazI[i2].substring(3, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = arrayMazI[i2].substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].substring(3, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                            if (MazzettoValido("--J" + arrayMazI[i2].substring(0, 6), false, false)) {
                                                if (!apertoCPU) {
                                                    apri_prima=true;
                                                    return true;
                                                }
                                                recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].substring(0, 6);
                                                multiselect_t = carta;
                                                actioncodes = "REC0000"+idJolly;
                                                recjolly_step1 = true;
                                                recjolly_step2 = true;

                                                //**applica prendi_scambia (n.b. controlla se l'altra carta non è più valida --> diventa mazzetto)
                                                if (!MazzettoValido(arrayMazI[i1].replace(carta, ""), true, false)) {
                                                    AddToArray(arrayMazI[i1].replace(carta, ""));
                                                    arrayMazI[i1] = "";
                                                } else arrayMazI[i1] = arrayMazI[i1].replace(carta, "");
                                                AddToArray(arrayMazI[i2].substring(6, 9));
                                                arrayMazI[i2] = "";
                                                return true;
                                            }
                                        }
                                    } else {
                                        // This is reached when i2 equals i1: the same three-card
                                        // meld is rebuilt with carta taken out and the joker
                                        // added. Tries run joker at end, then between the two
                                        // remaining cards, then at front.
                                        if (MazzettoValido(arrayMazI[i2].replace(carta, "") + "--J", false, false)) {
                                            if (!apertoCPU) {
                                                apri_prima=true;
                                                return true;
                                            }
                                            recuperoJolly = arrayMazI[i2].replace(carta, "") + GetCartaJollyById(idJolly);
                                            multiselect_t = carta;
                                            actioncodes = "REC0000"+idJolly;
                                            recjolly_step1 = true;
                                            recjolly_step2 = true;

                                            //**applica mazzetto
                                            arrayMazI[i2] = "";
                                            return true;
                                        }
                                        // After removal the six remaining characters split into
                                        // two cards at character 3.
                                        if (MazzettoValido(arrayMazI[i2].replace(carta, "").substring(0, 3) + "--J" + arrayMazI[i2].replace(carta, "").substring(3, 6), false, false)) {
                                            if (!apertoCPU) {
                                                apri_prima=true;
                                                return true;
                                            }
                                            recuperoJolly = arrayMazI[i2].replace(carta, "").substring(0, 3) + GetCartaJollyById(idJolly) + arrayMazI[i2].replace(carta, "").substring(3, 6);
                                            multiselect_t = carta;
                                            actioncodes = "REC0000"+idJolly;
                                            recjolly_step1 = true;
                                            recjolly_step2 = true;

                                            //**applica mazzetto
                                            arrayMazI[i2] = "";
                                            return true;
                                        }
                                        if (MazzettoValido("--J" + arrayMazI[i2].replace(carta, ""), false, false)) {
                                            if (!apertoCPU) {
                                                apri_prima=true;
                                                return true;
                                            }
                                            recuperoJolly = GetCartaJollyById(idJolly) + arrayMazI[i2].replace(carta, "");
                                            multiselect_t = carta;
                                            actioncodes = "REC0000"+idJolly;
                                            recjolly_step1 = true;
                                            recjolly_step2 = true;

                                            //**applica mazzetto
                                            arrayMazI[i2] = "";
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // This is reached when no move was found, or when the CPU has neither opened nor reached
        // 40 points. carta and idJolly may still hold values from the scan.
        return false;
    }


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
                        // Nothing follows an ace: K A J or J K A asks for no card. After a queen
                        // the ace is next: J, jack, queen asks for the ace to form jack Q J A.
                        if (++j == 2) j = 0;
                        else if (j == 1) j = 0;
                        else if (j == 14) j = 1;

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


    private boolean SetCartaXQuarta(String CartaP) {
        if (IsJolly(CartaP))
            return false;
        // Only a three-card group (nine characters) can take a fourth card, on either end. Jollies
        // are never placed this way.
        for (int i = 0; i < 14; i++)
            if ((arrayMazC[i].length() == 9) &&
                    (MazzettoValido(arrayMazC[i] + CartaP, false, false) || MazzettoValido(CartaP + arrayMazC[i], false, false))) {
                carteXQuarta = arrayMazC[i];
                return true;
            }
        return false;
    }


    private boolean SetCartaXJolly(String CartaP, boolean puntiallineabili) {
        if (IsJolly(CartaP))
            return false;
        for (int i = 0; i < 14; i++)
            if (ContaJolly(arrayMazC[i]) > 0) {
                // replace swaps every occurrence of the jolly string for CartaP. If not already
                // open, the points rule needs at least 40 in arrayMazC: all groups when
                // open_discard holds, otherwise the groups other than this one.
                if (MazzettoValido(arrayMazC[i].replace(PrendiJolly(arrayMazC[i]), CartaP), false, false) &&
                        (apertoCPU || (open_discard && (!puntiallineabili || PuntiMazC() >= 40)) ||
                        (!open_discard && (!puntiallineabili || PuntiMazC() - ContaPunti(arrayMazC[i]) >= 40)))) {
                    carteXJolly = arrayMazC[i];
                    return true;
                }
            }
        return false;
    }


    private boolean CompletoConQuarta() {
        for (int i = 0; i < 14; i++)
            if (arrayMazC[i].length() == 12)
                return true;
        return false;
    }


    /**
     * Returns 0 when a jolly is present and Jolly is false. Otherwise it counts hand and arrayMazI
     * cards that extend any of the eight groups of either player.
     */
    private int ContaResidueCheAttaccano(boolean Jolly) {
        String Colori = "";
        for (int i = 0; i < 14; i++)
            if (!arrayCPU[i].equals(""))
                if ((Jolly == false) && (IsJolly(arrayCPU[i])))
                    return 0;
                else if (!Colori.contains("-" + arrayCPU[i].substring(1, 3)))
                    Colori += "-" + arrayCPU[i].substring(1, 3);
        for (int i = 0; i < 14; i++)
            if (!arrayMazI[i].equals(""))
                for (int j = 0; j < arrayMazI[i].length() / 3; j++) {
                    String Carta1 = arrayMazI[i].substring(3*j, 3*(j + 1));
                    if ((Jolly == false) && (IsJolly(Carta1)))
                        return 0;
                    else if (!Colori.contains("-" + Carta1.substring(1, 3)))
                        Colori += "-" + Carta1.substring(1, 3);
                }
        // Each key adds three characters ("-" plus two), so Colori.length() / 3 counts distinct
        // keys. Any repeated key among residual cards makes the result 0.
        if (ContaCarteResidue() + ContaCarteMazzettiI() > Colori.length() / 3)
            return 0;
        int Estensibile = 0;
        // CONTO LE CARTE CHE SI ATTACCANO AI MAZZETTI IN GIOCO
        for (int i = 0; i < 14; i++)
            if (!arrayCPU[i].equals(""))
                for (int j = 0; j < 8; j++)
                    if (MazzettoValido(carteGioco1[j] + arrayCPU[i], false, false) ||
                            MazzettoValido(arrayCPU[i] + carteGioco1[j], false, false) ||
                            MazzettoValido(carteGioco2[j] + arrayCPU[i], false, false) ||
                            MazzettoValido(arrayCPU[i] + carteGioco2[j], false, false)) {
                        // break counts each card once even if it fits several table groups.
                        Estensibile++;
                        break;
                    }

        for (int i = 0; i < 14; i++)
            if (!arrayMazI[i].equals(""))
                for (int k = 0; k < arrayMazI[i].length() / 3; k++) {
                    String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                    for (int j = 0; j < 8; j++)
                        if (MazzettoValido(carteGioco1[j] + Carta1, false, false) ||
                                MazzettoValido(Carta1 + carteGioco1[j], false, false) ||
                                MazzettoValido(carteGioco2[j] + Carta1, false, false) ||
                                MazzettoValido(Carta1 + carteGioco2[j], false, false)) {
                            Estensibile++;
                            break;
                        }
                }
        return Estensibile;
    }


    private boolean AltraCartaInMano(String Carta1) {
        if (!IsJolly(Carta1)) {
            int Nr = GetNumeroCarta(Carta1);
            String Sem = GetSemeCarta(Carta1);
            // The scan includes Carta1 itself when it is in carteCPU, so true does not on its own
            // mean a second copy.
            for (int i = 0; i < carteCPU.length() / 3; i++) {
                String Carta2 = carteCPU.substring(3*i, 3*(i + 1));
                if ((GetNumeroCarta(Carta2) == Nr) && (GetSemeCarta(Carta2).equals(Sem)))
                    return true;
            }
        }
        return false;
    }


    private boolean CPUscarta(boolean puntiallineabili, boolean PescoSiNo) {
        // Rebuilt in MazC, MazI, hand order. The fallback discard below takes the last three
        // characters, so it is the last hand card if there is one.
        carteCPU = ArraysToCPU();
        if (players == 11)
            carteCPU1 = carteCPU;
        // With exactly two cards left, the higher residual-points card goes, unless it is
        // jolly-recoverable; then the other goes regardless.
        if (game_mode > 0 && carteCPU.length() == 6) { // DUE SOLE CARTE: SCARTO QUELLA CON PIU' PUNTI
            String Carta1 = carteCPU.substring(0, 3);
            String Carta2 = carteCPU.substring(3, 6);
            if (ContaPuntiResiduiInMano(Carta1) > ContaPuntiResiduiInMano(Carta2)) {
                if (!RecuperabileJolly(Carta1)) {
                    multiselect = Carta1;
                    // The assignment inside the comparison is never null, so every branch that
                    // picks a discard records "SCR0000000" and returns true.
                    return (actioncodes = "SCR0000000") != null;
                } else {
                    multiselect = Carta2;
                    return (actioncodes = "SCR0000000") != null;
                }
            } else if (!RecuperabileJolly(Carta2)) {
                multiselect = Carta2;
                return (actioncodes = "SCR0000000") != null;
            } else {
                multiselect = Carta1;
                return (actioncodes = "SCR0000000") != null;
            }
        }

        // SECONDO GIRO: AMMESSE ANCHE LE CARTE CHE RECUPERANO UN JOLLY
        for (int QI = 0; QI < (puntiallineabili == true ? 2 : 1); QI++) {
            for (int i = 0; i < 14; i++)
                if (!arrayCPU[i].equals(""))
                    if (!IsJolly(arrayCPU[i])) {
                        int pari = 0;
                        for (int j = 0; j < 14; j++)
                            if (!arrayCPU[j].equals("") && (!IsJolly(arrayCPU[j])))
                                if (GetNumeroCarta(arrayCPU[j]) == GetNumeroCarta(arrayCPU[i]) &&
                                        GetSemeCarta(arrayCPU[j]).equals(GetSemeCarta(arrayCPU[i])))
                                    if (++pari == 2) { // CARTA DOPPIA IN MANO
                                        if (!CartaAttacca(arrayCPU[j]))
                                            if (!RecuperabileJolly(arrayCPU[j]) || QI == 1) {
                                                multiselect = arrayCPU[j];
                                                return (actioncodes = "SCR0000000") != null;
                                            }
                                        break;
                                    }
                    }
            for (int i = 0; i < 14; i++)
                if (!arrayMazI[i].equals(""))
                    for (int k = 0; k < arrayMazI[i].length() / 3; k++) {
                        String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                        if (!IsJolly(Carta1))
                            for (int j = 0; j < 14; j++)
                                if (!arrayCPU[j].equals("") && (!IsJolly(arrayCPU[j])))
                                    if ((GetNumeroCarta(arrayCPU[j]) == GetNumeroCarta(Carta1)) &&
                                            (GetSemeCarta(arrayCPU[j]).equals(GetSemeCarta(Carta1))))
                                        if (!CartaAttacca(arrayCPU[j]))
                                            if (!RecuperabileJolly(arrayCPU[j]) || QI == 1) {
                                                multiselect = arrayCPU[j];
                                                return (actioncodes = "SCR0000000") != null;
                                            }
                    }
            for (int i = 0; i < 14; i++)
                if (!arrayCPU[i].equals(""))
                    if (!CartaAttacca(arrayCPU[i])) {
                        if (!RecuperabileJolly(arrayCPU[i]) || QI == 1) {
                            multiselect = arrayCPU[i];
                            return (actioncodes = "SCR0000000") != null;
                        }
                    }
            for (int i = 0; i < 14; i++)
                if ((arrayMazI[i].length() == 6)) // USO PRIMA I MAZZETTI RESIDUI CON 2 CARTE
                    for (int k = 0; k < 2; k++) {
                        String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                        if (!CartaAttacca(Carta1))
                            if (!RecuperabileJolly(Carta1) || QI == 1) {
                                multiselect = Carta1;
                                return (actioncodes = "SCR0000000") != null;
                            }
                    }
            for (int i = 0; i < 14; i++)
                if ((arrayMazI[i].length() > 6))
                    for (int k = 0; k < arrayMazI[i].length() / 3; k++) {
                        String Carta1 = arrayMazI[i].substring(3*k, 3*(k + 1));
                        if (!CartaAttacca(Carta1))
                            if (!RecuperabileJolly(Carta1) || QI == 1) {
                                multiselect = Carta1;
                                return (actioncodes = "SCR0000000") != null;
                            }
                    }
            // Groups in arrayMazC are only broken up after everything above, scanning from the
            // last slot.
            for (int i = 13; i >= 0; i--) // PARTO DALL'ULTIMO
                if (!arrayMazC[i].equals(""))
                    for (int j = 0; j < arrayMazC[i].length() / 3; j++) {
                        String Carta1 = arrayMazC[i].substring(3*j, 3*(j + 1));
                        if (!CartaAttacca(Carta1)) {
                            if (!RecuperabileJolly(Carta1) || QI == 1) {
                                multiselect = Carta1;
                                return (actioncodes = "SCR0000000") != null;
                            }
                        }
                    }
        }
        if (PescoSiNo == true) {
            if (carteCPU.length() > 0) {
                multiselect = carteCPU.substring(carteCPU.length() - 3);
                return (actioncodes = "SCR0000000") != null;
            } else {
                multiselect = "";
                actioncodes = "SCR0000000";
                return false;
            }
        }
        return false;
    }


    private void CPUtoArray() {
        // Clears all slots first so none are left over. carteCPU must hold at most 14 cards.
        ResetArrayCPU();
        for (int i = 0; i < carteCPU.length() / 3; i++)
            arrayCPU[i] = carteCPU.substring(3*i, 3*(i + 1));
    }


    private String ArraysToCPU() {
        String tmp = "";
        for (int i = 0; i < 14; i++)
            tmp += arrayMazC[i];
        for (int i = 0; i < 14; i++)
            tmp += arrayMazI[i];
        for (int i = 0; i < 14; i++)
            tmp += arrayCPU[i];
        return tmp;
    }


    private String ArrayToString() {
        String tmp = "";
        for (int i = 0; i < 14; i++)
            tmp += arrayCPU[i];
        return tmp;
    }


    private void ResetArrayCPU() {
        for (int i = 0; i < 14; i++)
            arrayCPU[i] = "";
    }


    private void ResetArrayMazC() {
        for (int i = 0; i < 14; i++)
            arrayMazC[i] = "";
    }


    private void ResetArrayMazI() {
        for (int i = 0; i < 14; i++)
            arrayMazI[i] = "";
    }


    private void ResetArrayMazT() {
        for (int i = 0; i < 14; i++)
            arrayMazT[i] = "";
    }


    private void ResetArrays() {
        ResetArrayCPU();
        ResetArrayMazC();
        ResetArrayMazI();
        ResetArrayMazT();
    }


    private void AddToArrayMazC(String ABC) {
        if (ABC.equals(""))
            return;
        // The group goes in the first empty slot; if all 14 are used, it is dropped.
        for (int i = 0; i < 14; i++)
            if (arrayMazC[i].equals("")) {
                arrayMazC[i] = ABC;
                break;
            }
    }


    private void AddToArrayMazI(String ABC) {
        if (ABC.equals(""))
            return;
        for (int i = 0; i < 14; i++)
            if (arrayMazI[i].equals("")) {
                arrayMazI[i] = ABC;
                break;
            }
    }


    private void AddToArrayMazT(String ABC) {
        if (ABC.equals(""))
            return;
        // NON AGGIUNGO SE GIA' PRESENTE UN MAZZETTO CON LE STESSE CARTE
        for (int i = 0; i < 14; i++)
            if (!arrayMazT[i].equals("")) {
                // ABC must hold at least three cards. If removing those three cards empties an
                // existing entry, that entry has only those cards, so ABC is not added.
                String Carta1 = ABC.substring(0, 3);
                String Carta2 = ABC.substring(3, 6);
                String Carta3 = ABC.substring(6, 9);
                String Dopo = arrayMazT[i].replace(Carta1, "");
                Dopo = Dopo.replace(Carta2, "");
                Dopo = Dopo.replace(Carta3, "");
                if (Dopo.equals(""))
                    return;
            }
        for (int i = 0; i < 14; i++)
            if (arrayMazT[i].equals("")) {
                arrayMazT[i] = ABC;
                break;
            }
    }


    private void RemDaArray(String ABC) {
        // Each card clears one matching slot, so a card listed twice clears two copies. Cards not
        // in the hand are ignored.
        for (int j = 0; j < ABC.length() / 3; j++) {
            String Carta1 = ABC.substring(j*3, 3*(j + 1));
            for (int i = 0; i < 14; i++)
                if (arrayCPU[i].equals(Carta1)) {
                    arrayCPU[i] = "";
                    break;
                }
        }
    }


    private void AddToArray(String ABC) {
        for (int j = 0; j < ABC.length() / 3; j++) {
            String Carta1 = ABC.substring(j*3, 3*(j + 1));
            // Cards that find no empty slot are dropped.
            for (int i = 0; i < 14; i++)
                if (arrayCPU[i].equals("")) {
                    arrayCPU[i] = Carta1;
                    break;
                }
        }
    }


    private int PuntiMazC() {
        int Punti = 0;
        for (int i = 0; i < 14; i++)
            Punti += ContaPunti(arrayMazC[i]);
        return Punti;
    }


    private String BisConCarta(String Carta1) {
        return BisTrisQuatrisConCarta(Carta1, 2);
    }


    private String TrisConCarta(String Carta1) {
        return BisTrisQuatrisConCarta(Carta1, 3);
    }


    private String QuatrisConCarta(String Carta1) {
        return BisTrisQuatrisConCarta(Carta1, 4);
    }


    /**
     * Collects hand cards of Carta1's number with suits not yet in the group. It stops at two,
     * three or four cards per tipo, and otherwise returns the partial group, possibly Carta1
     * alone. A jolly comes back unchanged.
     */
    private String BisTrisQuatrisConCarta(String Carta1, int tipo) {
        if (IsJolly(Carta1))
            return Carta1;
        if (!Carta1.equals("")) {
            String Gruppo = Carta1;
            for (int i = 0; i < 14; i++)
                if (!IsJolly(arrayCPU[i]) && !arrayCPU[i].equals(""))
                    if (GetNumeroCarta(arrayCPU[i]) == GetNumeroCarta(Carta1)) {
                        if (Gruppo.length() == 3) {
                            if (!GetSemeCarta(arrayCPU[i]).equals(GetSemeCarta(Carta1))) {
                                Gruppo += arrayCPU[i];
                                if (tipo == 2)
                                    return Gruppo;
                            }
                        } else if (Gruppo.length() == 6) {
                            if (GetSemeCarta(arrayCPU[i]).equals(GetSemeMancante(Gruppo, 1)) ||
                                    GetSemeCarta(arrayCPU[i]).equals(GetSemeMancante(Gruppo, 2))) {
                                Gruppo += arrayCPU[i];
                                if (tipo == 3)
                                    return Gruppo;
                            }
                        } else // SE LUNG = 9
                            if (GetSemeCarta(arrayCPU[i]).equals(GetSemeMancante(Gruppo)))
                                return Gruppo + arrayCPU[i];
                    }
            return Gruppo;
        }
        return Carta1;
    }


    private String SequenzaConCarta(String Carta1) {
        if (IsJolly(Carta1))
            return Carta1;
        String Seq = Carta1;
        if (!Carta1.equals(""))
            for (int i = 0; i < 2; i++)
                for (int j = 0; j < 14; j++)
                    if (!IsJolly(arrayCPU[j]) && !arrayCPU[j].equals(""))
                        if (GetSemeCarta(arrayCPU[j]).equals(GetSemeCarta(Carta1))) {
                            int N1 = GetNumeroCarta(Seq.substring(0, 3));
                            int N2 = GetNumeroCarta(Seq.substring(Seq.length() - 3));
                            if (GetNumeroCarta(arrayCPU[j]) == N1 - 1)
                                Seq = arrayCPU[j] + Seq;
                            else if (GetNumeroCarta(arrayCPU[j]) == N2 + 1)
                                Seq += arrayCPU[j];
                            else if ((GetNumeroCarta(arrayCPU[j]) == 13) && (N1 == 1))
                                Seq = arrayCPU[j] + Seq;
                            else if ((GetNumeroCarta(arrayCPU[j]) == 1) && (N2 == 13))
                                Seq += arrayCPU[j];
                        }
        // TAGLIO LA SEQUENZA ATTORNO ALLA CARTA DI PARTENZA
        if (Seq.length() >= 9) {
            int X1 = Seq.indexOf(Carta1) / 3;
            int X2 = (Seq.length() / 3) - X1 - 1;
            // An ace with two cards before it keeps Q-K-A. With one card before and two after, it
            // keeps A-2-3. With one before and fewer than two after, only K-A is kept. As the
            // first card, it keeps A-2-3.
            if (GetNumeroCarta(Carta1) == 1) {
                if (X1 >= 2)
                    Seq = Seq.substring(Seq.indexOf(Carta1) - 6, Seq.indexOf(Carta1) + 3);
                else if (X1 == 1) {
                    if (X2 >= 2)
                        Seq = Seq.substring(3, 12);
                    else
                        Seq = Seq.substring(0, 6);
                } else
                    Seq = Seq.substring(0, 9);
            } else if (GetNumeroCarta(Carta1) == 13) {
                if (X2 >= 2)
                    Seq = Seq.substring(0, Seq.indexOf(Carta1) + 6);
                if (Seq.length() > 9)
                    Seq = Seq.substring(Seq.length() - 9);
            } else if (X2 >= 2)
                Seq = Seq.substring(Seq.indexOf(Carta1), Seq.indexOf(Carta1) + 9);
            else if (X2 == 1)
                Seq = Seq.substring(Seq.indexOf(Carta1) - 3);
            else if (GetNumeroCarta(Carta1) == 2)
                Seq = Seq.substring(Seq.length() - 6);
            else
                Seq = Seq.substring(Seq.length() - 9);
        }
        return Seq;
    }


    private String PrendiJolly() {
        for (int i = 0; i < 14; i++)
            if (IsJolly(arrayCPU[i]))
                return arrayCPU[i];
        return "";
    }


    private String PrendiCarta(int Nr, String Sem, boolean diversaInPos) {
        for (int i = 0; i < 14; i++)
            if (!IsJolly(arrayCPU[i]) && !arrayCPU[i].equals(""))
                if (GetNumeroCarta(arrayCPU[i]) == Nr)
                    if ((!diversaInPos && GetSemeCarta(arrayCPU[i]).equals(Sem)) ||
                            (diversaInPos && !GetSemeCarta(arrayCPU[i]).equals(Sem)))
                        return arrayCPU[i];
        return "";
    }


    private void DefinisciJolly(String Maz) {
        String Jolly = PrendiJolly(Maz);
        if (!Jolly.equals("")) {
            int tipo = MazzettoTipo(Maz);
            if (tipo == 1) {
                int Nr = GetNumeroCarta(Maz.replace(Jolly, "").substring(0, 3));
                if (Maz.length() == 9) {
                    // With two real cards, two suits are missing; the jolly takes the one with
                    // fewer copies still available, and ties go to the second. With three real
                    // cards, it takes the single missing suit.
                    if (NumCarteDisp(Nr, GetSemeMancante(Maz.replace(Jolly, ""), 1)) <
                            NumCarteDisp(Nr, GetSemeMancante(Maz.replace(Jolly, ""), 2)))
                        SetJolly(Jolly, GetSemeMancante(Maz.replace(Jolly, ""), 1), Nr);
                    else
                        SetJolly(Jolly, GetSemeMancante(Maz.replace(Jolly, ""), 2), Nr);
                } else
                    SetJolly(Jolly, GetSemeMancante(Maz.replace(Jolly, "")), Nr);
            } else {
                // In a run, a leading jolly takes the next card's number minus 1. Otherwise it
                // takes the previous card's number plus 1, wrapping 13 to 1. Only the first jolly
                // position is set.
                for (int i = 0; i < Maz.length() / 3; i++)
                    if (Maz.substring(3*i, 3*(i + 1)).equals(Jolly)) {
                        if (i == 0) {
                            String tmp = Maz.substring(3*(i + 1), 3*(i + 2));
                            SetJolly(Jolly, GetSemeCarta(tmp), GetNumeroCarta(tmp) - 1);
                        } else {
                            String tmp = Maz.substring(3*(i - 1), 3*i);
                            if (GetNumeroCarta(tmp) == 13)
                                SetJolly(Jolly, GetSemeCarta(tmp), 1);
                            else
                                SetJolly(Jolly, GetSemeCarta(tmp), GetNumeroCarta(tmp) + 1);
                        }
                        return;
                    }
            }
        }
    }


    private int NumCarteDisp(int Nr, String Sem) {
        String Carta1 = CreaCarta("R", Nr, Sem);
        String Carta2 = CreaCarta("B", Nr, Sem);
        // Two copies exist per number and suit, R and B. Copies on either player's table groups or
        // in cartePozzo are subtracted; cards in hands are not.
        int DispXMe = 2;
        for (int i = 0; i < 8; i++) {
            if (carteGioco1[i].contains(Carta1)) // CONTROLLO R
                DispXMe--;
            if (carteGioco1[i].contains(Carta2)) // CONTROLLO B
                DispXMe--;
            if (carteGioco2[i].contains(Carta1)) // CONTROLLO R
                DispXMe--;
            if (carteGioco2[i].contains(Carta2)) // CONTROLLO B
                DispXMe--;
        }
        for (int i = 0; i < cartePozzo.length; i++) {
            if (cartePozzo[i].equals(Carta1)) // CONTROLLO R
                DispXMe--;
            if (cartePozzo[i].equals(Carta2)) // CONTROLLO B
                DispXMe--;
        }
        return DispXMe;
    }


    /**
     * Needs at least 14 entries with no null among them. An empty string marks a free slot.
     */
    private int ContaCarteResidue() { // conta le posizioni non vuote di arrayCPU
        int numCarte = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayCPU[i].equals("")) continue;
            numCarte++;
        }
        return numCarte;
    }


    private int ContaMazzettiT() {
        int numMazzetti = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayMazT[i].equals("")) continue;
            numMazzetti++;
        }
        return numMazzetti;
    }



    private int ContaMazzettiC() {
        int numMazzetti = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayMazC[i].equals("")) continue;
            numMazzetti++;
        }
        return numMazzetti;
    }


    private int ContaMazzettiI() {
        int numMazzetti = 0;
        for (int i = 0; i < 14; i++) {
            if (arrayMazI[i].equals("")) continue;
            numMazzetti++;
        }
        return numMazzetti;
    }


    /**
     * Integer division drops any leftover characters. For example, "RRJBNJ" has length 6, so it
     * counts as 2 cards.
     */
    private int ContaCarteMazzettiC() { // ogni carta occupa 3 caratteri
        int numCarte = 0;
        for (int i = 0; i < 14; i++) {
            numCarte += arrayMazC[i].length() / 3;
        }
        return numCarte;
    }


    private int ContaCarteMazzettiI() {
        int numCarte = 0;
        for (int i = 0; i < 14; i++) {
            numCarte += arrayMazI[i].length() / 3;
        }
        return numCarte;
    }



    private boolean RecuperabileJolly(String cartaARisp) { // true se coincide con un Joker in IG
        // An empty card returns false before it is parsed.
        if (cartaARisp.equals("")) return false;
        return IdRecuperabileJolly(cartaARisp) != 0;
    }


    /**
     * Checks run in the order RRJ, RNJ, BRJ, BNJ and the first match wins. The ids 900 to 903 must
     * stay in step with GetCartaJollyById.
     */
    private int IdRecuperabileJolly(String cartaARisp) { // restituisce l'id del Joker in IG, 0 se nessuno
        int libera = 0;
        String sResult = GetSemeCarta(cartaARisp);
        int iResult = GetNumeroCarta(cartaARisp);

        if (sResult.equals(semeRRJ) && iResult == numeroRRJ) {
            libera = 900;
        } else if (sResult.equals(semeRNJ) && iResult == numeroRNJ) {
            libera = 901;
        } else if (sResult.equals(semeBRJ) && iResult == numeroBRJ) {
            libera = 902;
        } else if (sResult.equals(semeBNJ) && iResult == numeroBNJ) {
            libera = 903;
        }
        return libera;
    }


    /**
     * Only a Jolly card can return true. Each of the 8 slots in both rows is tried with the card
     * appended, then prepended, stopping at the first valid group.
     */
    private boolean AttaccabileJolly(String carta) { // il Jolly in mano si può attaccare a una combinaz. IG ?
        int libera = 0;
        if (IsJolly(carta)) {
            for (int i = 0; i < 8; i++) {
                if (MazzettoValido(carteGioco1[i] + carta, false, false)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(carta + carteGioco1[i], false, false)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                } else if (MazzettoValido(carteGioco2[i] + carta, false, false)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(carta + carteGioco2[i], false, false)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                }
            }
        }

        return libera == 1;
    }


    /**
     * Returns false when the card matches no Joker, because the empty name fails the check below.
     */
    private boolean AttaccabileJollyRecuperato(String carta) { // recuperando un Jolly in mano posso attaccare/sostituire un Jolly nelle combinaz. IG ?
        String jolly;
        String[] gruppiConCarta = new String[16]; // 8 mazzetti per ciascuna delle 2 righe di tavolo

        int libera = 0;
        jolly = GetCartaJollyById(IdRecuperabileJolly(carta));
        if (!jolly.equals("")) {
            for (int i = 0; i < 8; i++) {
                // The first row goes in slots 0 to 7 and the second row in slots 8 to 15. Each
                // candidate is tested with the freed Joker added at either end.
                gruppiConCarta[i] = carteGioco1[i].replace(jolly, carta); // si sostituiscono tutte le occorrenze del jolly
                gruppiConCarta[i + 8] = carteGioco2[i].replace(jolly, carta); // .... idem .... in 2 righe di tavolo
            }
            for (int i = 0; i < 8; i++) {
                if (MazzettoValido(gruppiConCarta[i] + jolly, false, true)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(jolly + gruppiConCarta[i], false, true)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                } else if (MazzettoValido(gruppiConCarta[i + 8] + jolly, false, true)) {
                    libera = 1;
                    break;// JKR in ultima posiz.
                } else if (MazzettoValido(jolly + gruppiConCarta[i + 8], false, true)) {
                    libera = 1;
                    break;// JKR in prima posiz.
                }
            }
        }
        return libera == 1;
    }


    /**
     * Any id other than 900 to 903, including 0, gives "".
     */
    private String GetCartaJollyById(int id) { // recupero il Joker in base alla id
        String cJolly = "";
        switch (id) {
            case 900:
                cJolly = "RRJ";
                break;
            case 901:
                cJolly = "RNJ";
                break;
            case 902:
                cJolly = "BRJ";
                break;
            case 903:
                cJolly = "BNJ";
                break;
        }
        return cJolly;
    }

}
