/*
 * Hosts the game in a full-screen window. onCreate copies the audio and keep-screen-on options
 * from Game_Save into Game_Sound and the window, and records in Game_Save which sister apps the
 * package manager can find. It then starts _AdManager and only after that installs a GameView as
 * the whole content. The lifecycle passes through to the view: onPause calls
 * gameView.onGameDestroy before gameView.onPause, and onDestroy releases the sound pool. The
 * public methods go back to _Intro or open one sister app's store page through utility.OpenStore.
 */
package com.sydario.squarta;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The game screen: a GameView whose GameRenderer plays and draws the game.
 */
public class GameActivity extends Activity {

	/**
	 * Both start null and are made in onCreate; onDestroy reads gamesound without a check, so it
	 * relies on onCreate having run.
	 */
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
	GameRenderer gRenderer;
	GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (gamesave == null) gamesave = new Game_Save (this);
		if (gamesound == null) gamesound = new Game_Sound (this);
		// Sound is switched on or off from the saved AUDIO option before anything can play.
		gamesound.play_sounds = gamesave.OptionGetAUDIO();
		if (gamesave.OptionGetSCREEN_ON()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Which sister games are installed decides whether their promotion shows.
		gamesave.SetCulacchio(Installed("culacchio"));
		gamesave.SetMachiavelli(Installed("machiavelli"));
		gamesave.SetGinRummy(Installed("ginrummy"));
		gamesave.SetGolfSolitaire(Installed("golfsolitaire"));
		gamesave.SetPencilPastel(Installed("pencilpastel"));
		gamesave.SetDailyMaze(Installed("dailymaze"));

		_AdManager.mInitAdMob(this);

		// Built last, once the save, the sound and the sister-app flags above are in place.
		gameView = new GameView(this);
		setContentView(gameView);
	}

	/**
	 * An absent package makes getPackageInfo throw NameNotFoundException, which becomes false; the
	 * package name is built with the same prefix the store methods below use.
	 */
	private boolean Installed(String name) {
		try {
			getPackageManager().getPackageInfo("com.sydario." + name, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the game screen, by any way, keeps the game to continue it.
		gameView.onGameDestroy();
		gameView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gamesound.soundPool != null) gamesound.soundPool.release();
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings back the menu already in the task and closes the activities
	 * above it; finish then drops this one, so back from the menu does not return here.
	 */
	public void BackToMenu() {
		Intent intent = new Intent(GameActivity.this, _Intro.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		GameActivity.this.finish();
	}

	public void CulacchioStore() {
		utility.OpenStore(this, "com.sydario.culacchio");
	}

	public void MachiavelliStore() {
		utility.OpenStore(this, "com.sydario.machiavelli");
	}

	public void GinRummyStore() {
		utility.OpenStore(this, "com.sydario.ginrummy");
	}

	public void GolfSolitaireStore() {
		utility.OpenStore(this, "com.sydario.golfsolitaire");
	}

	public void PencilPastelStore() {
		utility.OpenStore(this, "com.sydario.pencilpastel");
	}

	public void DailyMazeStore() {
		utility.OpenStore(this, "com.sydario.dailymaze");
	}
}
