/*
 * Gives every screen one setup path: a subclass's onCreate calls onCreate(bundle, layout), which
 * prepares the window, loads Game_Save and Game_Sound, detects the language and sets the layout,
 * whose root must have id piano. Drawing waits for the first global layout, when the root has a
 * real height. The listener then removes itself and calls IntroDraw. SetLabel reads language, so
 * it works only after the two-argument onCreate.
 */
package com.sydario.squarta;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * What the menu, statistics and support screens share with _Help: the window, sounds, background
 * and text colour from BGCOLOR, and the back button to _Intro.
 */
abstract class _Screen extends Activity {
	RelativeLayout myRelativeLayout;
	/**
	 * Root height in pixels, 0 until the first layout pass; the back button is a tenth of it, so a
	 * 720 px root gives a 72 px square button.
	 */
	int lay_h;
	String language;

	Game_Save gamesave = null;
	Game_Sound gamesound = null;

	utility myutility = new utility();

	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			lay_h = myRelativeLayout.getHeight();
			// Removed at once, so later layouts, such as the one the back button's requestLayout
			// causes, do not repaint and resize again.
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			IntroDraw();
		}
	};

	void onCreate(Bundle savedInstanceState, int layout) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which is why the layout is set
		// only at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (gamesave == null) gamesave = new Game_Save (this);
		if (gamesound == null) gamesound = new Game_Sound (this);
		gamesound.play_sounds = gamesave.OptionGetAUDIO();
		if (gamesave.OptionGetSCREEN_ON()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		language = gamesave.OptionDetectLanguage(this);

		setContentView(layout);
		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gamesound.soundPool != null) gamesound.soundPool.release();
	}

	// Paints the background and the text colour, as _Help does.
	void IntroDraw() {
		int bgcolor = gamesave.OptionGetBGCOLOR();
		// BGCOLOR 1 to 8 index TABLES directly; 0 and any other value, such as 9 or -1, fall back
		// to TABLES[0]. The drawable is found by name at run time.
		myRelativeLayout.setBackgroundResource(getResources().getIdentifier(objSfondo.TABLES[bgcolor >= 1 && bgcolor <= 8 ? bgcolor : 0], "drawable", getPackageName()));
		myutility.deepChangeTextColor(myRelativeLayout, bgcolor == 7 || bgcolor == 8);

		ImageView back = (ImageView) findViewById(R.id.back);
		if (back == null) return;
		back.getLayoutParams().height = lay_h/10;
		back.getLayoutParams().width = lay_h/10;
		back.requestLayout();
		back.setClickable(true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				Intent intent = new Intent(_Screen.this, _Intro.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				_Screen.this.finish();
			}
		});
	}

	// Sets a label's text in the screen's language.
	TextView SetLabel(int id, String en, String es, String fr, String pt, String it, String de) {
		TextView label = (TextView) findViewById(id);
		label.setText(utility.Lang(language, en, es, fr, pt, it, de));
		return label;
	}
}
