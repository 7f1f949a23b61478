/*
 * Shows a help screen with a ViewFlipper of six pages, one for each language button, and a back
 * button that returns to _Intro. onCreate applies the saved audio and keep-screen-on options,
 * inflates the layout and registers a one-shot layout listener. IntroDraw runs only after that
 * listener has measured the root layout, because the button sizes come from the measured height.
 * IntroDraw then sets the saved background and text colour. It also wires each button to play a
 * click sound and then do its action.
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
import android.widget.ViewFlipper;

public class _Help extends Activity {
	RelativeLayout myRelativeLayout;
	ViewFlipper viewFlipper;
	int lay_w;
	int lay_h;
	
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
	
	utility myutility = new utility();

    /**
     * Width and height are still zero before the first layout pass, so they are read here rather
     * than in onCreate. The listener removes itself before calling IntroDraw, so the drawing and
     * listener wiring run only once, even though global layout fires again on later changes.
     */
    ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
        	lay_w = myRelativeLayout.getWidth();
        	lay_h = myRelativeLayout.getHeight();
        	
            myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            IntroDraw();
        }
    };

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The hardware volume keys then adjust the music stream, the same stream GetVolumeToPlay
		// reads.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
	    if (gamesave == null) gamesave = new Game_Save (this);
	    // The Game_Sound has to exist before its play_sounds flag is set from the saved audio
	    // option on the next line.
	    if (gamesound == null) gamesound = new Game_Sound (this);
	    gamesound.play_sounds = gamesave.OptionGetAUDIO();
	    if (gamesave.OptionGetSCREEN_ON()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_help);
		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		ViewTreeObserver myViewTreeObserver = myRelativeLayout.getViewTreeObserver();
		myViewTreeObserver.addOnGlobalLayoutListener(myOnGlobalLayoutListener);
		        
        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        viewFlipper.setInAnimation(this, R.anim.in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.out_to_left);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Each Game_Sound builds its own pool, so this releases only the pool created for this
		// activity.
		if (gamesound.soundPool != null) gamesound.soundPool.release();
	}

//=====================	
	private void IntroDraw () {
	    RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.piano);
	    
	    
	    // Values 1 to 8 each select their own background drawable. 0 or any other value falls back
	    // to the default drawable.
	    if (gamesave.OptionGetBGCOLOR() == 8) {
			linearLayout.setBackgroundResource(R.drawable.____bg_wood1);	
		} else if (gamesave.OptionGetBGCOLOR() == 7) {
			linearLayout.setBackgroundResource(R.drawable.____bg_w);
		} else if (gamesave.OptionGetBGCOLOR() == 6) {
			linearLayout.setBackgroundResource(R.drawable.____bg_vi);
		} else if (gamesave.OptionGetBGCOLOR() == 5) {
			linearLayout.setBackgroundResource(R.drawable.____bg_t);
		} else if (gamesave.OptionGetBGCOLOR() == 4) {
			linearLayout.setBackgroundResource(R.drawable.____bg_b);
		} else if (gamesave.OptionGetBGCOLOR() == 3) {
			linearLayout.setBackgroundResource(R.drawable.____bg_a);
		} else if (gamesave.OptionGetBGCOLOR() == 2) {
			linearLayout.setBackgroundResource(R.drawable.____bg_g);
		} else if (gamesave.OptionGetBGCOLOR() == 1) {
			linearLayout.setBackgroundResource(R.drawable.____bg_r);
		} else {
			linearLayout.setBackgroundResource(R.drawable.____bg_v); 	
		}
	    
	    // Backgrounds 7 and 8 pass true to deepChangeTextColor; every other value passes false.
	    if ((gamesave.OptionGetBGCOLOR() == 7) || (gamesave.OptionGetBGCOLOR() == 8) ) {
			myutility.deepChangeTextColor(linearLayout, true);			
		} else {
			myutility.deepChangeTextColor(linearLayout, false);			
		}
	    
		//LANGUAGE BUTTON INITIALIZATION
	    ImageView myImage = (ImageView) findViewById(R.id.lng_en);
		// Each button is made square at a tenth of the measured layout height, so a layout 1920 px
		// tall gives 192 x 192 px buttons. requestLayout applies the new size.
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				// Child indexes 0 to 5 follow the button order en, es, fr, pt, it, de. If the
				// pages are reordered in the layout, these indexes must change too.
				viewFlipper.setDisplayedChild(0);
			}
		});
		
		//LANGUAGE BUTTON INITIALIZATION
	    myImage = (ImageView) findViewById(R.id.lng_es);
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				viewFlipper.setDisplayedChild(1);
			}
		});
		
		//LANGUAGE BUTTON INITIALIZATION
	    myImage = (ImageView) findViewById(R.id.lng_fr);
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				viewFlipper.setDisplayedChild(2);
			}
		});
		
		//LANGUAGE BUTTON INITIALIZATION
	    myImage = (ImageView) findViewById(R.id.lng_pt);
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				viewFlipper.setDisplayedChild(3);
			}
		});
		
		//LANGUAGE BUTTON INITIALIZATION
	    myImage = (ImageView) findViewById(R.id.lng_it);
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				viewFlipper.setDisplayedChild(4);
			}
		});
		
		//LANGUAGE BUTTON INITIALIZATION
	    myImage = (ImageView) findViewById(R.id.lng_de);
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				viewFlipper.setDisplayedChild(5);
			}
		});
		
		
		//BACK BUTTON INITIALIZATION
	    myImage = (ImageView) findViewById(R.id.back);
		myImage.getLayoutParams().height = lay_h/10;
		myImage.getLayoutParams().width = lay_h/10;
		myImage.requestLayout();
		myImage.setClickable(true);
		myImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				Intent intent = new Intent(_Help.this, _Intro.class);
				// CLEAR_TOP reuses an _Intro already on the back stack and closes the activities
				// above it. Finishing this activity as well keeps the help screen off the stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				_Help.this.finish();
			}
		});
	}   

}
