/*
 * Keeps one private SharedPreferences store named "OPTIONS" that holds game options, a rotating ad
 * code, per-game flags, the chosen language, win and loss statistics, and a saved in-progress
 * hand. The constructor resolves the app context from the passed activity, then opens the store
 * and one shared editor; every setter writes through that editor and commits straight away.
 * CheckVersionData wipes the saved hand and the statistics when the stored CURVER differs from
 * curver. The saved hand is written by the typed GameSave overloads, each selecting a key by a
 * small integer code, and read back by GameResumeT1 to T5 with the same codes, so each writer and
 * reader pair must agree on codes and on the string layout.
 */
package com.sydario.squarta;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

public class Game_Save {

	/**
	 * Read side of the store; each getter supplies its own default, which is what callers see
	 * until the key is first written.
	 */
	SharedPreferences settings;
	/**
	 * One editor shared by all setters; each commit writes every put made since the previous
	 * commit.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Assigned only when the context is one of the six activity types tested in the constructor,
	 * so the constructor requires one of those types.
	 */
	Context activity;
	/**
	 * Version stamp compared with the stored CURVER; because the stored default is also 0, a store
	 * that has never had CURVER written passes the check without a wipe.
	 */
	final int curver = 0;
	
	/**
	 * Used only by OptionDetectLanguage, to read the device country or language code.
	 */
	utility myutility = new utility();

    public Game_Save(Context context) {

    	if (context instanceof _Help)
    		activity = (_Help) context;
    	else if (context  instanceof  _Intro)
    		activity = (_Intro) context;
    	else if (context  instanceof  _Options)
    		activity = (_Options) context;
    	else if (context  instanceof  _Statistics)
    		activity = (_Statistics) context;    	
    	else if (context  instanceof  _Support)
    		activity = (_Support) context;
    	else if (context  instanceof  GameActivity)
    		activity = (GameActivity) context;		
		
    	settings = activity.getApplicationContext().getSharedPreferences("OPTIONS", Context.MODE_PRIVATE);
    	editor = settings.edit();		
	}
    
		public boolean CheckVersionData() {
		// Example: stored CURVER 0 with curver 0 returns true and touches nothing; if curver were
		// 1, the first call stores 1, clears the hand and the statistics, and returns false, and
		// later calls return true.
		if (settings.getInt("CURVER", 0) != curver) {
			//WIPE
			editor.putInt("CURVER", curver);
			// GameClear and StatisticsClear each commit their own batch, so the new version is
			// already saved before the wipes run.
			editor.commit();
			GameClear();
			StatisticsClear();			
			return false;
		}
		return true;
	}    
    
	/**
	 * Advances a stored ad code along the cycle 1, 2, 3, 4, 100, 101, back to 1, saves it and
	 * returns it. With no stored value, the stored 0 skips the branch and 1 is returned and saved.
	 * Example: stored 4 returns 100, stored 101 returns 1. A stored value outside the cycle, such
	 * as 7, is returned and saved unchanged.
	 */
	public int GetViewAd() {

		int LAST_AD = 1;

		if (settings.getInt("LAST_AD2", 0) != 0) {
			
			LAST_AD = settings.getInt("LAST_AD2", 0);
			
		    // NORMAL ORDER	1 -> 2 -> 3 -> 4 -> 100 -> 101 -> 1
			
			if (LAST_AD == 1)
				LAST_AD = 2;
			else if (LAST_AD == 2)
				LAST_AD = 3;
			else if (LAST_AD == 3)
				LAST_AD = 4;
			else if (LAST_AD == 4)
				LAST_AD = 100;
			else if (LAST_AD == 100)
				LAST_AD = 101;
			else if (LAST_AD == 101)
				LAST_AD = 1;
			
		}
		
		SetViewAd(LAST_AD);
		
		return LAST_AD;
	}
	
	/**
	 * Also used by GetViewAd to save the code it returns, so calling it directly sets where the
	 * cycle resumes.
	 */
	public void SetViewAd(int LAST_AD) {
		editor.putInt("LAST_AD2", LAST_AD);
		editor.commit();
	}	
	
	/**
	 * This and the following per-game flags all default to true until a setter writes them.
	 */
	public boolean GetCulacchio() {
		return settings.getBoolean("CULACCHIO", true);
	}

	public void SetCulacchio(boolean bool) {
		editor.putBoolean("CULACCHIO", bool);
		editor.commit();
	}

	public boolean GetMachiavelli() {
		return settings.getBoolean("MACHIAVELLI", true);
	}

	public void SetMachiavelli(boolean bool) {
		editor.putBoolean("MACHIAVELLI", bool);
		editor.commit();
	}

	public boolean GetGinRummy() {
		return settings.getBoolean("GINRUMMY", true);
	}

	public void SetGinRummy(boolean bool) {
		editor.putBoolean("GINRUMMY", bool);
		editor.commit();
	}

	/**
	 * The key string here must match the one in SetGolfSolitaire exactly, or stored values are
	 * lost to the getter.
	 */
	public boolean GetGolfSolitaire() {
		return settings.getBoolean("GOLFSOLITARIE", true);
	}

	public void SetGolfSolitaire(boolean bool) {
		editor.putBoolean("GOLFSOLITARIE", bool);
		editor.commit();
	}	
	
	public boolean GetPencilPastel() {
		return settings.getBoolean("PENCILPASTEL", true);
	}

	public void SetPencilPastel(boolean bool) {
		editor.putBoolean("PENCILPASTEL", bool);
		editor.commit();
	}

	public boolean GetDailyMaze() {
		return settings.getBoolean("DAILYMAZE", true);
	}
	
	public void SetDailyMaze(boolean bool) {
		 editor.putBoolean("DAILYMAZE", bool);
		 editor.commit();
	}
	
	/**
	 * ".." marks a language never chosen. On that first call the device code is taken from
	 * utility, limited to en, es, fr, pt, it or de, and saved, so later calls return the saved
	 * code without reading the device. Example: a device code "ja" becomes and is stored as "en".
	 */
	public String OptionDetectLanguage(Context context) {
		
		String lingua;
		
		if (OptionGetLanguage().equals("..")) {									
			lingua = myutility.getUserCountry(context);
			
			// unsupported languages fall back to English
			if (!((lingua.equals("en")) || (lingua.equals("es")) || (lingua.equals("fr")) || (lingua.equals("pt")) || (lingua.equals("it")) || (lingua.equals("de")))) 
				lingua = "en";

			OptionSetLanguage(lingua);
		} else {
			lingua = OptionGetLanguage();			
		}
		return lingua;
	}
	
	public String OptionGetLanguage() {
		return settings.getString("LANGUAGE", "..");
	}

	public void OptionSetLanguage(String ISO_CODE) {
		editor.putString("LANGUAGE", ISO_CODE);
		editor.commit();
	}
	
	/**
	 * Resets every option to the same default its getter uses, so after a reset the options read
	 * as on a store where they were never written; only USER_SPACING depends on the screen.
	 */
	public void OptionsClear(Context context) {

		editor.putInt("DIFFICULTY", 1);
		editor.putInt("GAMEMODE", 0);
		editor.putInt("PLAYERS", 11);
		editor.putBoolean("JOLLY", true);
		editor.putBoolean("OPENDISCARD", true);
		editor.putInt("STARTER", 2);
		editor.putInt("NCARDS", 13);
		editor.putBoolean("DISTRIBUTION", false);	
		editor.putBoolean("DISCARD4JOLLY", false);
		editor.putInt("GAME_SPACING", 10);
		editor.putInt("USER_SPACING", UserSpacingDefault(context));
		editor.putInt("ANIMATIONBAR", 22);	
		editor.putInt("BGCOLOR", 2);
		editor.putBoolean("SHOW_CPU", false);
		editor.putBoolean("AUDIO", true);
		editor.putBoolean("SCREEN_ON", false);
		editor.commit();
	}
	
	/**
	 * Picks a spacing from the screen's width to height ratio in pixels. The float cast avoids
	 * integer division, which would turn 1920/1080 into 1. Example: 1080x1920 gives 0.5625 and
	 * returns 10; 1920x1080 gives about 1.78 and returns 15; 1440x960 is exactly 1.5 and still
	 * returns 10, since the bound is inclusive.
	 */
	private int UserSpacingDefault(Context context) {
		
		DisplayMetrics dmain = context.getResources().getDisplayMetrics();

		float screenRatio = (float) dmain.widthPixels / dmain.heightPixels;
		
		if (screenRatio <= 1.5f)
		return 10;
		else
			return 15;
		
	}

	public int OptionGetDIFFICULTY() {
		return settings.getInt("DIFFICULTY", 1);
	}

	public void OptionSetDIFFICULTY(int DIFFICULTY) {
		editor.putInt("DIFFICULTY", DIFFICULTY);
		editor.commit();
	}
	
	public int OptionGetMODE() {
		return settings.getInt("GAMEMODE", 0);
	}

	public void OptionSetMODE(int MODE) {
		editor.putInt("GAMEMODE", MODE);
		editor.commit();
	}	
	
	public int OptionGetPLAYERS() {
		return settings.getInt("PLAYERS", 11);
	}

	public void OptionSetPLAYERS(int PLAYERS) {
		editor.putInt("PLAYERS", PLAYERS);
		editor.commit();
	}

	public boolean OptionGetJOLLY() {
		return settings.getBoolean("JOLLY", true);
	}

	public void OptionSetJOLLY(boolean JOLLY) {
		editor.putBoolean("JOLLY", JOLLY);
		editor.commit();
	}	
	
	public boolean OptionGetOPENDISCARD() {
		return settings.getBoolean("OPENDISCARD", true);
	}

	public void OptionSetOPENDISCARD(boolean OPENDISCARD) {
		editor.putBoolean("OPENDISCARD", OPENDISCARD);
		editor.commit();
	}

	public int OptionGetSTARTER() {
		return settings.getInt("STARTER", 2);
	}

	public void OptionSetSTARTER(int STARTER) {
		editor.putInt("STARTER", STARTER);
		editor.commit();
	}

	public int OptionGetNCARDS() {
		return settings.getInt("NCARDS", 13);
	}

	public void OptionSetNCARDS(int NCARDS) {
		editor.putInt("NCARDS", NCARDS);
		editor.commit();
	}
	
	public boolean OptionGetDISTRIBUTION() {
		return settings.getBoolean("DISTRIBUTION", false);
	}

	public void OptionSetDISTRIBUTION(boolean DISTRIBUTION) {
		editor.putBoolean("DISTRIBUTION", DISTRIBUTION);
		editor.commit();
	}
	
	public boolean OptionGetDISCARD4JOLLY() {
		return settings.getBoolean("DISCARD4JOLLY", false);
	}
	
	public void OptionSetDISCARD4JOLLY(boolean DISCARD4JOLLY) {
		editor.putBoolean("DISCARD4JOLLY", DISCARD4JOLLY);
		editor.commit();
	}
	
	public int OptionGetGAME_SPACING() {
		return settings.getInt("GAME_SPACING", 10);
	}
	
	public void OptionSetGAME_SPACING(int SPACING) {
		editor.putInt("GAME_SPACING", SPACING);
		editor.commit();
	}
	
	/**
	 * Until a value is stored, the default is recomputed on each read from the current display
	 * metrics, so it can change when the screen orientation changes.
	 */
	public int OptionGetUSER_SPACING(Context context) {
		return settings.getInt("USER_SPACING", UserSpacingDefault(context));
	}
	
	public void OptionSetUSER_SPACING(int SPACING) {
		editor.putInt("USER_SPACING", SPACING);
		editor.commit();
	}
	
	public int OptionGetANIMATIONBAR() {
		return settings.getInt("ANIMATIONBAR", 22);
	}
	
	public void OptionSetANIMATIONBAR(int ANIMATIONBAR) {
		editor.putInt("ANIMATIONBAR", ANIMATIONBAR);
		editor.commit();
	}	
	
	public int OptionGetBGCOLOR() {
		return settings.getInt("BGCOLOR", 2);
	}
	
	public void OptionSetBGCOLOR(int BGCOLOR) {
		editor.putInt("BGCOLOR", BGCOLOR);
		editor.commit();
	}	
	
	public boolean OptionGetSHOW_CPU() {
		return settings.getBoolean("SHOW_CPU", false);
	}

	public void OptionSetSHOW_CPU(boolean SHOW_CPU) {
		editor.putBoolean("SHOW_CPU", SHOW_CPU);
		editor.commit();
	}
	
	public boolean OptionGetAUDIO() {
		return settings.getBoolean("AUDIO", true);
	}

	public void OptionSetAUDIO(boolean AUDIO) {
		editor.putBoolean("AUDIO", AUDIO);
		editor.commit();
	}
		
	public boolean OptionGetSCREEN_ON() {
		return settings.getBoolean("SCREEN_ON", false);
	}

	public void OptionSetSCREEN_ON(boolean SCREEN_ON) {
		editor.putBoolean("SCREEN_ON", SCREEN_ON);
		editor.commit();
	}		

	/**
	 * Zeros every statistics key in a single commit; TOTALTIME is stored as a long, the rest as
	 * ints.
	 */
	public void StatisticsClear() {
		editor.putInt("WINS", 0);
		editor.putInt("LOSES", 0);
		editor.putInt("BEST", 0);
		editor.putInt("WINS101", 0);
		editor.putInt("LOSES101", 0);
		editor.putInt("BEST101", 0);
		editor.putInt("WINS151", 0);
		editor.putInt("LOSES151", 0);
		editor.putInt("BEST151", 0);
		editor.putInt("WINS201", 0);
		editor.putInt("LOSES201", 0);
		editor.putInt("BEST201", 0);
		editor.putInt("PLAYED", 0);		
		editor.putLong("TOTALTIME", 0);	
		editor.commit();
	}	

	public int StatisticGetWINS() {
		return settings.getInt("WINS", 0);
	}
	
	public int StatisticGetLOSES() {
		return settings.getInt("LOSES", 0);
	}
	
	public int StatisticGetWINS101() {
		return settings.getInt("WINS101", 0);
	}
	
	public int StatisticGetLOSES101() {
		return settings.getInt("LOSES101", 0);
	}
	
	public int StatisticGetWINS151() {
		return settings.getInt("WINS151", 0);
	}
	
	public int StatisticGetLOSES151() {
		return settings.getInt("LOSES151", 0);
	}
	
	public int StatisticGetWINS201() {
		return settings.getInt("WINS201", 0);
	}
	
	public int StatisticGetLOSES201() {
		return settings.getInt("LOSES201", 0);
	}
	
	public int StatisticGetBEST() {
		return settings.getInt("BEST", 0);
	}
	
	/**
	 * Overwrites the stored value as given; any comparison with the previous best is left to the
	 * caller.
	 */
	public void StatisticSetBEST(int BEST) {			
		editor.putInt("BEST", BEST);
		editor.commit();
	}	
	
	public int StatisticGetBEST101() {
		return settings.getInt("BEST101", 0);
	}
	
	public void StatisticSetBEST101(int BEST101) {			
		editor.putInt("BEST101", BEST101);
		editor.commit();
	}	
	
	public int StatisticGetBEST151() {
		return settings.getInt("BEST151", 0);
	}
	
	public void StatisticSetBEST151(int BEST151) {			
		editor.putInt("BEST151", BEST151);
		editor.commit();
	}	
	
	public int StatisticGetBEST201() {
		return settings.getInt("BEST201", 0);
	}
	
	public void StatisticSetBEST201(int BEST201) {			
		editor.putInt("BEST201", BEST201);
		editor.commit();
	}	
	
	public int StatisticGetPLAYED() {
		return settings.getInt("PLAYED", 0);
	}
	
	public long StatisticGetTOTALTIME() {
		return settings.getLong("TOTALTIME", 0);
	}
	
	/**
	 * Each increment reads the committed value, adds one and commits; an int counter at
	 * Integer.MAX_VALUE wraps to a negative value.
	 */
	public void StatisticIncrWINs() {			
		editor.putInt("WINS", StatisticGetWINS()+1);
		editor.commit();
	}
	
	public void StatisticIncrLOSEs() {			
		editor.putInt("LOSES", StatisticGetLOSES()+1);
		editor.commit();
	}
	
	public void StatisticIncrWINs101() {			
		editor.putInt("WINS101", StatisticGetWINS101()+1);
		editor.commit();
	}
	
	public void StatisticIncrLOSEs101() {			
		editor.putInt("LOSES101", StatisticGetLOSES101()+1);
		editor.commit();
	}
	
	public void StatisticIncrWINs151() {			
		editor.putInt("WINS151", StatisticGetWINS151()+1);
		editor.commit();
	}
	
	public void StatisticIncrLOSEs151() {			
		editor.putInt("LOSES151", StatisticGetLOSES151()+1);
		editor.commit();
	}
	
	public void StatisticIncrWINs201() {			
		editor.putInt("WINS201", StatisticGetWINS201()+1);
		editor.commit();
	}
	
	public void StatisticIncrLOSEs201() {			
		editor.putInt("LOSES201", StatisticGetLOSES201()+1);
		editor.commit();
	}
	
	public void StatisticIncrPLAYED() {			
		editor.putInt("PLAYED", StatisticGetPLAYED()+1);
		editor.commit();
	}	
	
	/**
	 * Adds the given amount to the stored long total, so a negative argument lowers it. Example:
	 * stored 1000 plus 250 stores 1250.
	 */
	public void StatisticIncrTOTALTIME(long TOTALTIME) {			
		editor.putLong("TOTALTIME", StatisticGetTOTALTIME()+TOTALTIME);
		editor.commit();
	}
	
	/**
	 * Empties the saved hand in one commit. RESUME, LASTSTARTER and CURRENTSTARTER are left as
	 * they are.
	 */
	public void GameClear() {
		editor.putString("CPU1", "");
		editor.putString("CPU2", "");
		editor.putString("CPU3", "");
		editor.putString("MAZZO", "");
		editor.putString("POZZO", "");
		editor.putString("USR", "");		
		editor.putString("GIOCO1", "");
		editor.putString("GIOCO2", "");
		editor.putString("GIOCO2USR", "");	
		
		editor.putBoolean("CPU1_APERTO", false);
		editor.putBoolean("CPU1_QUARTA", false);
		editor.putBoolean("CPU2_APERTO", false);
		editor.putBoolean("CPU2_QUARTA", false);
		editor.putBoolean("CPU3_APERTO", false);
		editor.putBoolean("CPU3_QUARTA", false);
		editor.putBoolean("USR_APERTO", false);
		
		editor.putString("SEME_RRJ", "");
		editor.putInt("NUMERO_RRJ", 0);
		editor.putString("SEME_RNJ", "");
		editor.putInt("NUMERO_RNJ", 0);
		editor.putString("SEME_BRJ", "");
		editor.putInt("NUMERO_BRJ", 0);
		editor.putString("SEME_BNJ", "");
		editor.putInt("NUMERO_BNJ", 0);		
		editor.putInt("GAME_TIME", 0);
		editor.putInt("PUNTEGGIO_CPU1", 0);
		editor.putInt("PUNTEGGIO_CPU2", 0);
		editor.putInt("PUNTEGGIO_CPU3", 0);
		editor.putInt("PUNTEGGIO_USR", 0);	
		editor.commit();
	}
	
	/**
	 * Both starter getters default to 4 when never written.
	 */
	public int GameGetLASTSTARTER() {
		return settings.getInt("LASTSTARTER", 4);
	}
	
	public void GameSetLASTSTARTER(int LASTSTARTER) {			
		editor.putInt("LASTSTARTER", LASTSTARTER);
		editor.commit();
	}
	
	public int GameGetCURRENTSTARTER() {
		return settings.getInt("CURRENTSTARTER", 4);
	}
	
	public void GameSetCURRENTSTARTER(int CURRENTSTARTER) {			
		editor.putInt("CURRENTSTARTER", CURRENTSTARTER);
		editor.commit();
	}	
	
	public int GameGetGAMETIME() {
		return settings.getInt("GAME_TIME", 0);
	}
	
	public void GameSetGAMETIME(int GAME_TIME) {			
		editor.putInt("GAME_TIME", GAME_TIME);
		editor.commit();
	}	
	
	public boolean GameGetRESUME() {
		return settings.getBoolean("RESUME", false);
	}
	
	public void GameSetRESUME(boolean GAMERESUME) {			
		editor.putBoolean("RESUME", GAMERESUME);
		editor.commit();
	}
	
	/**
	 * Codes 2 and 3 join the elements with no separator, because GameResumeT1 cuts them back every
	 * 3 characters, so each element must be exactly 3 characters long. Codes 5 and 6 end every
	 * element with "|". Example: {"A01","B02"} with code 2 stores "A01B02"; with code 5 it stores
	 * "A01|B02|". Any other code builds the string and stores nothing.
	 */
	public void GameSave(String strarray[], int TipoArray) {

		String temp = "";

		for (int i=0; i<strarray.length; i++) {
			temp = temp + strarray[i];
			// Elements written under codes 5 and 6 must not contain "|", or the reader splits them
			// apart.
			if ((TipoArray>=5) && (TipoArray<=6))
				temp = temp + "|";				
		}

		if (TipoArray == 2)
			editor.putString("MAZZO", temp);
		else if (TipoArray == 3)
			editor.putString("POZZO", temp);
		else if (TipoArray == 5)
			editor.putString("GIOCO1", temp);
		else if (TipoArray == 6)
			editor.putString("GIOCO2", temp);			
		
		editor.commit();		
	}
	
	/**
	 * Codes: 1 CPU1_APERTO, 2 USR_APERTO, 3 CPU1_QUARTA, 4 CPU2_APERTO, 5 CPU2_QUARTA, 6
	 * CPU3_APERTO, 7 CPU3_QUARTA; GameResumeT2 uses the same table. Any other code commits no
	 * change.
	 */
	public void GameSave(boolean boolval, int TipoVal) {
		
		if (TipoVal == 1) {
			editor.putBoolean("CPU1_APERTO", boolval);			
		} else	if (TipoVal == 2) {
			editor.putBoolean("USR_APERTO", boolval);	
		} else if (TipoVal == 3) {
			editor.putBoolean("CPU1_QUARTA", boolval);
		} else	if (TipoVal == 4) {
			editor.putBoolean("CPU2_APERTO", boolval);					
		} else	if (TipoVal == 5) {
			editor.putBoolean("CPU2_QUARTA", boolval);					
		} else	if (TipoVal == 6) {
			editor.putBoolean("CPU3_APERTO", boolval);					
		} else	if (TipoVal == 7) {
			editor.putBoolean("CPU3_QUARTA", boolval);						
		}
		
		editor.commit();
	}	
	
	/**
	 * Codes 1 to 4 select the SEME_ keys; then 5 CPU1, 6 USR, 7 CPU2, 8 CPU3, so 6 is the user and
	 * not a third CPU. GameResumeT3 mirrors this table.
	 */
	public void GameSave(String stringval, int TipoVal) {

		if (TipoVal == 1) {
			editor.putString("SEME_RRJ", stringval);			
		} else	if (TipoVal == 2) {
			editor.putString("SEME_RNJ", stringval);				
		} else if (TipoVal == 3) {
			editor.putString("SEME_BRJ", stringval);		
		} else	if (TipoVal == 4) {
			editor.putString("SEME_BNJ", stringval);									
		} else	if (TipoVal == 5) {
			editor.putString("CPU1", stringval);									
		} else	if (TipoVal == 6) {
			editor.putString("USR", stringval);									
		} else	if (TipoVal == 7) {
			editor.putString("CPU2", stringval);									
		} else	if (TipoVal == 8) {
			editor.putString("CPU3", stringval);									
		}
		
		editor.commit();

	}

	/**
	 * Uses the same code layout as the String overload: 1 to 4 NUMERO_ keys, then 5 CPU1, 6 USR, 7
	 * CPU2, 8 CPU3 scores, mirrored by GameResumeT4.
	 */
	public void GameSave(int intval, int TipoVal) {

		if (TipoVal == 1) {
			editor.putInt("NUMERO_RRJ", intval);			
		} else	if (TipoVal == 2) {
			editor.putInt("NUMERO_RNJ", intval);							
		} else if (TipoVal == 3) {
			editor.putInt("NUMERO_BRJ", intval);				
		} else	if (TipoVal == 4) {
			editor.putInt("NUMERO_BNJ", intval);											
		} else	if (TipoVal == 5) {
			editor.putInt("PUNTEGGIO_CPU1", intval);												
		} else	if (TipoVal == 6) {
			editor.putInt("PUNTEGGIO_USR", intval);												
		} else	if (TipoVal == 7) {
			editor.putInt("PUNTEGGIO_CPU2", intval);			
		} else	if (TipoVal == 8) {
			editor.putInt("PUNTEGGIO_CPU3", intval);												
		}
		
		editor.commit();
	}		
	
	/**
	 * Only code 1 is stored, under GIOCO2USR, with every number followed by "|". Example: {3,0,12}
	 * stores "3|0|12|"; the range test accepts exactly the value 1.
	 */
	public void GameSave(int intarray[], int TipoArray) {

		String temp = "";

		for (int i=0; i<intarray.length; i++) {
			temp = temp + intarray[i];
			if ((TipoArray>=1) && (TipoArray<=1))
				temp = temp + "|";
		}

		if (TipoArray == 1)
			editor.putString("GIOCO2USR", temp);			
		
		editor.commit();
	}

	/**
	 * Codes 2 and 3 cut the string into 3-character pieces; a length that is not a multiple of 3
	 * drops the remainder, for example length 7 gives 2 pieces, and an empty string gives an empty
	 * array. Codes 5 and 6 always return 8 slots, with unused slots left as "". Any other code
	 * returns an empty array.
	 */
	public String[] GameResumeT1(int TipoArray) {

		String SplitStr = "";
		String[] retval = new String[0];

		if (TipoArray == 2)
			SplitStr = settings.getString("MAZZO", "");
		else if (TipoArray == 3)
			SplitStr = settings.getString("POZZO", "");		
		else if (TipoArray == 5)
			SplitStr = settings.getString("GIOCO1", "");
		else if (TipoArray == 6)
			SplitStr = settings.getString("GIOCO2", "");			

		if ((TipoArray>=2) && (TipoArray<=3)) {
			int explength = SplitStr.length() / 3;
			retval = new String[explength];
							
			for (int i=0; i<explength; i++) {
				retval[i] = SplitStr.substring(3*i, 3*(i+1));
			}
		} else if ((TipoArray>=5) && (TipoArray<=6)) {
			retval = new String[8];

			for (int i=0; i<8; i++)			
				retval[i] = "";				
			
			int cnt = 0;
			// Expects at most eight pieces, each ending in "|" as GameSave writes them; a piece
			// without the "|" makes indexOf return -1 and substring throw, and a ninth piece
			// overruns the array. Example: "A01|B02|" fills slot 0 with "A01" and slot 1 with
			// "B02", then the string is empty and the loop stops.
			while (!SplitStr.equals("")) {						
				retval[cnt] = SplitStr.substring(0, SplitStr.indexOf("|"));
				SplitStr = SplitStr.substring(SplitStr.indexOf("|")+1);
				cnt++;						
			}			
		}

		return retval;
	}
	
	/**
	 * Unknown codes return false, the same value as an unset key.
	 */
	public boolean GameResumeT2(int TipoVal) {
		
		boolean retval = false;
		
		if (TipoVal == 1) {
			retval = settings.getBoolean("CPU1_APERTO", false);
		} else	if (TipoVal == 2) {
			retval = settings.getBoolean("USR_APERTO", false);		
		} else if (TipoVal == 3) {
			retval = settings.getBoolean("CPU1_QUARTA", false);
		} else	if (TipoVal == 4) {
			retval = settings.getBoolean("CPU2_APERTO", false);					
		} else	if (TipoVal == 5) {
			retval = settings.getBoolean("CPU2_QUARTA", false);					
		} else	if (TipoVal == 6) {
			retval = settings.getBoolean("CPU3_APERTO", false);							
		} else	if (TipoVal == 7) {
			retval = settings.getBoolean("CPU3_QUARTA", false);								
		}
		
		return retval;
	}
	
	/**
	 * Unknown codes and unset keys both return "".
	 */
	public String GameResumeT3(int TipoVal) {
		
		String retval = "";
		
		if (TipoVal == 1) {
			retval = settings.getString("SEME_RRJ", "");			
		} else	if (TipoVal == 2) {
			retval = settings.getString("SEME_RNJ", "");		
		} else if (TipoVal == 3) {
			retval = settings.getString("SEME_BRJ", "");		
		} else	if (TipoVal == 4) {
			retval = settings.getString("SEME_BNJ", "");										
		} else	if (TipoVal == 5) {
			retval = settings.getString("CPU1", "");											
		} else	if (TipoVal == 6) {
			retval = settings.getString("USR", "");											
		} else	if (TipoVal == 7) {
			retval = settings.getString("CPU2", "");												
		} else	if (TipoVal == 8) {
			retval = settings.getString("CPU3", "");												
		}	
			
		return retval;
	}	

	/**
	 * Unknown codes and unset keys both return 0, so a stored 0 cannot be told apart from a
	 * missing one.
	 */
	public int GameResumeT4(int TipoVal) {
		
		int retval = 0;
		
		if (TipoVal == 1) {
			retval = settings.getInt("NUMERO_RRJ", 0);			
		} else	if (TipoVal == 2) {
			retval = settings.getInt("NUMERO_RNJ", 0);									
		} else if (TipoVal == 3) {
			retval = settings.getInt("NUMERO_BRJ", 0);								
		} else	if (TipoVal == 4) {
			retval = settings.getInt("NUMERO_BNJ", 0);															
		} else	if (TipoVal == 5) {
			retval = settings.getInt("PUNTEGGIO_CPU1", 0);																
		} else	if (TipoVal == 6) {
			retval = settings.getInt("PUNTEGGIO_USR", 0);																
		} else	if (TipoVal == 7) {
			retval = settings.getInt("PUNTEGGIO_CPU2", 0);								
		} else	if (TipoVal == 8) {
			retval = settings.getInt("PUNTEGGIO_CPU3", 0);																
		}	
			
		return retval;
	}		
	
	/**
	 * Code 1 returns 8 ints parsed from the "|"-ended pieces of GIOCO2USR, with unused slots 0;
	 * any other code returns an empty array. Example: "3|0|12|" gives {3,0,12,0,0,0,0,0}.
	 */
	public int[] GameResumeT5(int TipoArray) {

		String SplitStr = "";
		int[] retval = {};

		if (TipoArray == 1)
			SplitStr = settings.getString("GIOCO2USR", "");		

		if ((TipoArray>=1) && (TipoArray<=1)) {
			retval = new int[8];

			for (int i=0; i<8; i++)			
				retval[i] = 0;				
			
			int cnt = 0;
			while (!SplitStr.equals("")) {						
				// Integer.parseInt throws NumberFormatException if a piece is not a plain integer,
				// and more than eight pieces overrun the array.
				retval[cnt] = Integer.parseInt(SplitStr.substring(0, SplitStr.indexOf("|")));
				SplitStr = SplitStr.substring(SplitStr.indexOf("|")+1);
				cnt++;						
			}			
		}

		return retval;
	}		

}
