/*
 * Shows and edits the card game's stored settings. onCreate reads the saved language, sound and
 * screen-on flags through Game_Save, then wires each option control so a tap plays a click and
 * writes one value back. Once the root layout has been measured, a one-shot listener runs
 * IntroDraw, which sets the background, the back button and the translated texts, and then
 * LoadOpts, which checks the controls that match the stored values. The language field, gamesave
 * and gamesound are shared by all handlers. Options whose labels start with "* " also call
 * GameClear. A reset dialog wipes the stored options and the game, then re-syncs the controls and
 * the background.
 */
package com.sydario.squarta;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Keeps only view references, helpers and the current language code in memory. Every option value
 * is read from and written to Game_Save at once, so reopening the screen rebuilds all controls
 * from storage.
 */
public class _Options extends Activity {

	// game objects
	Game_Save          gamesave          = null;
	/**
	 * Both helpers start as null and are created in onCreate, so the null checks there always
	 * build them on a fresh instance. The click handlers and onDestroy use them without further
	 * checks.
	 */
	Game_Sound 		   gamesound         = null;
	
	// utility objects
	utility            myutility         = new utility();
		
	// gui objects
	_Options           	thisactivity; 
	/**
	 * Root layout with id piano. Its size is known only after the first layout pass, which is why
	 * it carries the global layout listener. The background handlers and SetBGColor look the same
	 * view up again by id.
	 */
	RelativeLayout      myRelativeLayout;
	/**
	 * Given enter and exit animations in onCreate. They apply whenever the flipper switches the
	 * child it displays.
	 */
	ViewFlipper         viewFlipper;
	/**
	 * Width and height of the root layout, filled by the global layout listener. They stay 0 until
	 * then, so anything sized from them, such as the back icon built from lay_h, has to run from
	 * that listener and not from onCreate.
	 */
	int                 lay_w, lay_h;
	
    /**
     * Two-letter code of the interface language, taken from the store in onCreate and changed by
     * the language buttons. Each text choice in this class compares it with "es", "fr", "pt", "it"
     * and "de", and any other value falls through to English. It must not be null, because every
     * branch calls language.equals on it.
     */
    String language;

	
    // called when the activity is first created
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // fullscreen
    	requestWindowFeature(Window.FEATURE_NO_TITLE);  
        // The title removal just above and this fullscreen flag both run before setContentView.
        // requestWindowFeature in particular throws if it is called after the content has been
        // set, so this order has to stay.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // volume control
        setVolumeControlStream(AudioManager.STREAM_MUSIC);        
        
		// detect system language (used for swap text) , sounds and screen always on
		if(gamesave == null)gamesave = new Game_Save(this);
		if(gamesound == null)gamesound = new Game_Sound(this);
        // Read before any text is drawn, because LoadLanguage, LoadOpts and the reset dialog all
        // branch on this field rather than reading the store again.
        language = gamesave.OptionDetectLanguage(this); 
		// Copies the stored audio flag into gamesound.play_sounds. The audio radio buttons later
		// change this same field directly, as well as the stored value.
		gamesound.play_sounds = gamesave.OptionGetAUDIO();
		// Keep-screen-on is applied only here, once per creation. The screen radio buttons only
		// store the choice, so a change takes effect on this window only after the activity is
		// created again.
		if(gamesave.OptionGetSCREEN_ON())getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // setup the window
        thisactivity = this;
        // Inflates the options page. Each findViewById below relies on its id existing in this
        // layout. A missing id returns null and fails with a NullPointerException at the next call
        // on the view.
        setContentView(R.layout.activity_options);
        
        // get access to the top-level piano element
        myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
        // getWidth and getHeight return 0 during onCreate because no layout pass has run yet. The
        // listener defers drawing and option loading until real sizes exist.
        myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);

        // get access to the ViewFlipper
        viewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        viewFlipper.setInAnimation(this, R.anim.in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.out_to_left);

        // set events
        RadioButton w1 = null;
        // w1 is reused for every radio button. It only needs to live long enough to attach a
        // listener, because each anonymous listener works on the activity's fields and never reads
        // w1.
        w1 = (RadioButton) findViewById(R.id.opt_language_en); 
        // Language handlers store the code, update the language field and redraw every text. The
        // field has to be set as well, because LoadLanguage reads the field and not the store.
        // None of the language buttons calls GameClear, so switching language keeps the current
        // game.
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetLanguage("en");
        		 language = "en";  
	    		 // LoadLanguage only rewrites texts and leaves checked states as they are, so the
	    		 // tapped language button stays checked after the redraw.
	    		 LoadLanguage();        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_language_es); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetLanguage("es");
	    		 language = "es";  
	    		 LoadLanguage();        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_language_fr); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetLanguage("fr");
	    		 language = "fr";  
	    		 LoadLanguage();        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_language_pt); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetLanguage("pt");
	    		 language = "pt";  
	    		 LoadLanguage();        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_language_it); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetLanguage("it");
	    		 language = "it";  
	    		 LoadLanguage();        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_language_de); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetLanguage("de");
	    		 language = "de";  
	    		 LoadLanguage();        		 
        	}
        });
        // Difficulty is stored as 0, 1 or 2 for low, normal and high. LoadOpts maps 2 and 1 back
        // to their buttons and shows any other stored value as low.
        w1 = (RadioButton) findViewById(R.id.opt_difficulty_low); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDIFFICULTY(0);
	    		 // This handler also calls GameClear after storing the value. Its label in
	    		 // LoadLanguage starts with "* ", which matches the "* reset current game" note on
	    		 // the same page. The same pair of calls appears in the mode, players, jokers,
	    		 // open-discard, starter, card-count and distribution handlers.
	    		 gamesave.GameClear();	        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_difficulty_normal); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDIFFICULTY(1);
	    		 gamesave.GameClear();	        		 
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_difficulty_high); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDIFFICULTY(2);
	    		 gamesave.GameClear();	        		 
        	}
        });
        // Mode is stored as 0 for a single match or as the point targets 101, 151 and 201 that the
        // labels show. LoadOpts shows any stored value other than those three targets as single
        // match.
        w1 = (RadioButton) findViewById(R.id.opt_mode_single); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetMODE(0);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_mode_101); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetMODE(101);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_mode_151); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetMODE(151);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_mode_201); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetMODE(201);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        // Players is stored as 11 or 13. LoadOpts checks the 13 button only for exactly 13 and
        // otherwise checks 11.
        w1 = (RadioButton) findViewById(R.id.opt_players_11); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetPLAYERS(11);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_players_13); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetPLAYERS(13);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        // Yes/no options are stored as true for the yes button and false for the no button.
        // LoadOpts checks yes whenever the getter returns true.
        w1 = (RadioButton) findViewById(R.id.opt_jolly_yes); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetJOLLY(true);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_jolly_no); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetJOLLY(false);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_open_discard_yes); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetOPENDISCARD(true);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_open_discard_no); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetOPENDISCARD(false);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        // Starter codes are 0 for the user, 1 for the CPU and 2 for alternated. LoadOpts treats
        // any value other than 0 or 1 as alternated.
        w1 = (RadioButton) findViewById(R.id.opt_starting_player_usr); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetSTARTER(0);
	    		 gamesave.GameClear();	        		 
        	}
        }); 
        w1 = (RadioButton) findViewById(R.id.opt_starting_player_cpu); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetSTARTER(1);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_starting_player_alt); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetSTARTER(2);
	    		 gamesave.GameClear();	        		 
        	}
        });   
        // The card count is stored as 10 or 13. LoadOpts checks the 10 button only for exactly 10,
        // so any other stored value shows as 13.
        w1 = (RadioButton) findViewById(R.id.opt_n_cards_10); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetNCARDS(10);
	    		 gamesave.GameClear();	        		 
        	}
        });  
        w1 = (RadioButton) findViewById(R.id.opt_n_cards_13); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetNCARDS(13);
	    		 gamesave.GameClear();	        		 
        	}
        });    	
        // Distribution is stored as false for alternated and true for sequence. Note the inverted
        // order relative to the button layout here: the seq button stores true.
        w1 = (RadioButton) findViewById(R.id.opt_distribution_cards_alt); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDISTRIBUTION(false);
	    		 gamesave.GameClear();	
        	}
        });
        w1 = (RadioButton) findViewById(R.id.opt_distribution_cards_seq); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDISTRIBUTION(true);
	    		 gamesave.GameClear();	        		 
        	}
        });        
        // This alert choice is stored without GameClear, so it can change during a game. Its label
        // has no leading "* ", in line with that.
        w1 = (RadioButton) findViewById(R.id.opt_alert_discard_for_jolly_yes); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDISCARD4JOLLY(true);
        	}
        }); 
        w1 = (RadioButton) findViewById(R.id.opt_alert_discard_for_jolly_no); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetDISCARD4JOLLY(false);
        	}
        });      
        // Spacing values are 10, 15 and 20 for single, single-and-a-half and double. Game spacing
        // and user spacing use the same scale. LoadOpts falls back to single for anything other
        // than 15 or 20.
        w1 = (RadioButton) findViewById(R.id.opt_game_spacing_single); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetGAME_SPACING(10);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_game_spacing_single_half); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetGAME_SPACING(15);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_game_spacing_double); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetGAME_SPACING(20);
        	}
        });  
        // User card spacing uses the same 10/15/20 values as game spacing but goes through its own
        // setter and getter. Neither of them clears the game.
        w1 = (RadioButton) findViewById(R.id.opt_user_spacing_single); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetUSER_SPACING(10);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_user_spacing_single_half); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetUSER_SPACING(15);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_user_spacing_double); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetUSER_SPACING(20);
        	}
        });                         
        SeekBar sbar = null;
        // Slider for card movement speed. Its range comes from the layout, and the stored value is
        // the raw progress.
        sbar = (SeekBar) findViewById(R.id.bar_card_animation); 
        sbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {  
 
            // Left empty so that the setProgress call in LoadOpts does not write the value back or
            // play a click.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {  
            }  
            public void onStartTrackingTouch(SeekBar seekBar) {  
            }  
            // The value is saved once, when the finger lifts, and not on every step. For example,
            // dragging from 3 to 8 through 4, 5, 6 and 7 stores only 8 and plays one click.
            public void onStopTrackingTouch(SeekBar seekBar) {  
    	       		 gamesound.PlayClick1();	
		       		 gamesave.OptionSetANIMATIONBAR(seekBar.getProgress());
            }
        });         
        // Background handlers map the stored index 0 to 8 onto a drawable, using the same table as
        // SetBGColor. They repaint the page at once instead of waiting for a reload.
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_v); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(0);
	     		 // Same view as myRelativeLayout, found again by its id.
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_v);
	       		 // Passes false here. Only the white (7) and wood (8) handlers pass true, which is
	       		 // the same rule SetBGColor applies to the stored index.
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_r); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(1);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_r);
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_g); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(2);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_g);
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_a); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(3);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_a);
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_b); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(4);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_b);
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_t); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(5);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_t);
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_vi); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(6);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_vi);
	       		 myutility.deepChangeTextColor(piano , false);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_w); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(7);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_w);
	       		 myutility.deepChangeTextColor(piano , true);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_bg_color_wood1); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetBGCOLOR(8);
	     		 RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
	     		 piano.setBackgroundResource(R.drawable.____bg_wood1);
	       		 myutility.deepChangeTextColor(piano , true);
        	}
        });   
        w1 = (RadioButton) findViewById(R.id.opt_show_cpu_yes); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetSHOW_CPU(true);
        	}
        }); 
        w1 = (RadioButton) findViewById(R.id.opt_show_cpu_no); 
        w1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
	    		 gamesound.PlayClick1();	
	    		 gamesave.OptionSetSHOW_CPU(false);
        	}
        }); 
        // Audio handlers change gamesound.play_sounds straight away as well as the stored flag, so
        // the rest of this screen follows the choice without reloading.
        w1 = (RadioButton) findViewById(R.id.opt_audio_yes); 
        w1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// play_sounds is raised before PlayClick1, so the confirming click is played after
            	// sounds are already enabled.
            	gamesound.play_sounds = true;
	    		gamesound.PlayClick1();	
	    		gamesave.OptionSetAUDIO(true);
            }
        });  
        w1 = (RadioButton) findViewById(R.id.opt_audio_no); 
        w1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// The off handler is the only control on this page that calls no PlayClick1.
            	gamesound.play_sounds = false;
	    		gamesave.OptionSetAUDIO(false);
            }
        });  
        // Screen-on handlers only store the flag. The window flag itself is set in onCreate, so
        // this screen keeps its current state until it is recreated.
        w1 = (RadioButton) findViewById(R.id.opt_screen_yes); 
        w1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
	    		gamesound.PlayClick1();	
	    		gamesave.OptionSetSCREEN_ON(true);
            }
        }); 
        w1 = (RadioButton) findViewById(R.id.opt_screen_no); 
        w1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
	    		gamesound.PlayClick1();	
	    		gamesave.OptionSetSCREEN_ON(false);
            }
        });      
        // One builder serves every press of reset. Each press sets the message and both button
        // texts again before calling show, so a language change between presses is reflected in
        // the next dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);            	    		       
        Button btn = null;
        // Reset first asks for confirmation in the current language. The answer arrives in
        // dialogClickListener, and nothing is cleared until the positive button is pressed.
        btn = (Button) findViewById(R.id.btt_options_reset); 
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
	    		 gamesound.PlayClick1();	
		    	 if(language.equals("es")){
		    		builder.setMessage("¿Seguro para restablecer las opciones?")
		        	       .setPositiveButton("Si", dialogClickListener)
		        	       .setNegativeButton("No", dialogClickListener)
		        	       .show();
		    	 }else if(language.equals("fr")){
		    		 builder.setMessage("Êtes-vous sûr de réinitialiser les options?")
		        	       .setPositiveButton("Oui", dialogClickListener)
		        	       .setNegativeButton("Non", dialogClickListener)
		        	       .show();
		    	 }else if(language.equals("pt")){
	    			 builder.setMessage("Tem certeza de redefinir as opções?")
		        	       .setPositiveButton("Sim", dialogClickListener)
		        	       .setNegativeButton("Não", dialogClickListener)
		        	       .show();
		    	 }else if(language.equals("it")){
        			 builder.setMessage("Sicuro di voler resettare le opzioni?")
		        	       .setPositiveButton("Si", dialogClickListener)
		        	       .setNegativeButton("No", dialogClickListener)
		        	       .show();
		    	 }else if(language.equals("de")){
        			 builder.setMessage("Sicher, Optionen zurückzusetzen?")
		        	       .setPositiveButton("Ja", dialogClickListener)
		        	       .setNegativeButton("Nein", dialogClickListener)
		        	       .show();
		    	 }else{
		        	   // The default branch covers "en" and any code not matched above, using the
		        	   // English prompt.
		        	   builder.setMessage("Sure to reset options?\n!!! the current game will be reset !!!")
		        	       .setPositiveButton("Yes", dialogClickListener)
		        	       .setNegativeButton("No", dialogClickListener)
		        	       .show();
		    	 }
            }
        });   
    }
 
    /*
     * A handler for the click on buttons in the alert dialog
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, since only those two buttons are set on
            // the builder. Any other value matches no case and does nothing.
            switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                // yes button clicked
    	        	gamesound.PlayClick1();	
                 	// thisactivity is passed because, inside this anonymous listener, "this"
                 	// refers to the listener and not to the activity.
                 	gamesave.OptionsClear(thisactivity);	
                 	gamesave.GameClear();
                 	// Re-checks every control from the cleared store. setChecked does not fire the
                 	// OnClickListeners, so this reload neither calls the setters nor calls
                 	// GameClear again.
                 	LoadOpts();  
                 	// Repaints for the cleared background index. The language field and
                 	// gamesound.play_sounds keep their in-memory values, and the labels are not
                 	// redrawn here.
                 	SetBGColor();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // no button clicked
    	        	gamesound.PlayClick1();	
                // Declining only plays the click and leaves the options and the game untouched.
                break;
            }
        }
    }; 
    
    /*
     * A handler for when the global layout is done
     */
	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
	    // Fires after layout passes until it is removed, so removing it inside this callback makes
	    // IntroDraw and LoadOpts run once per activity instance. IntroDraw has to run first,
	    // because LoadLanguage sets the texts and LoadOpts then sets the checked states.
	    public void onGlobalLayout() {
	    	// get layout size
	    	lay_w = myRelativeLayout.getWidth();
	    	// For example, on a 1080 by 1920 portrait layout this gives lay_w = 1080 and lay_h =
	    	// 1920.
	    	lay_h = myRelativeLayout.getHeight();
	    	// remove the listener
	    	myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	    	// initialize controls
	    	IntroDraw();
			// load game options
	    	LoadOpts();
	    }
	};

	/**
	 * Settings are written at click time, so resume and pause need no extra saving or reloading.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
	}  

	@Override
	protected void onPause() 
	{
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy() 
	{
	    super.onDestroy();
		// Releases the sound pool when the screen is destroyed. The null check skips the call when
		// soundPool was never set.
		if(gamesound.soundPool != null)gamesound.soundPool.release();  
	}      

    // load stored options and set to the screen
    private void LoadOpts()
    {
        // Maps each stored value to one button and checks it. setChecked changes state without
        // calling the OnClickListeners, so loading never writes settings or clears the game.
        // Unknown values fall to the last else of each chain and show that chain's default button.
        RadioButton w1 = null;
    	
        // Language comes from the field and not from a fresh read of the store. For example, "de"
        // checks opt_language_de, while "en" or any unmatched code checks English.
        if(language.equals("es"))w1 = (RadioButton) findViewById(R.id.opt_language_es); 
        else if(language.equals("fr"))w1 = (RadioButton) findViewById(R.id.opt_language_fr); 
        else if(language.equals("pt"))w1 = (RadioButton) findViewById(R.id.opt_language_pt); 
        else if(language.equals("it"))w1 = (RadioButton) findViewById(R.id.opt_language_it); 
        else if(language.equals("de"))w1 = (RadioButton) findViewById(R.id.opt_language_de); 
        else w1 = (RadioButton) findViewById(R.id.opt_language_en); 
        w1.setChecked(true); 
        
        // The getter is called up to twice per chain. For example, a stored 1 fails the == 2 test,
        // passes == 1 and checks normal.
        if(gamesave.OptionGetDIFFICULTY() == 2)w1 = (RadioButton) findViewById(R.id.opt_difficulty_high); 
        else if(gamesave.OptionGetDIFFICULTY() == 1)w1 = (RadioButton) findViewById(R.id.opt_difficulty_normal); 
        else w1 = (RadioButton) findViewById(R.id.opt_difficulty_low); 
        w1.setChecked(true); 
        
        // For example, a stored 151 checks the 151 button, while a stored 0 or 175 both show
        // single match.
        if(gamesave.OptionGetMODE() == 101)w1 = (RadioButton) findViewById(R.id.opt_mode_101); 
        else if(gamesave.OptionGetMODE() == 151)w1 = (RadioButton) findViewById(R.id.opt_mode_151); 
        else if(gamesave.OptionGetMODE() == 201)w1 = (RadioButton) findViewById(R.id.opt_mode_201); 
        else w1 = (RadioButton) findViewById(R.id.opt_mode_single); 
        w1.setChecked(true); 
        
        if(gamesave.OptionGetPLAYERS() == 13)w1 = (RadioButton) findViewById(R.id.opt_players_13); 
        else w1 = (RadioButton) findViewById(R.id.opt_players_11); 
        w1.setChecked(true); 
        
        if(gamesave.OptionGetJOLLY())w1 = (RadioButton) findViewById(R.id.opt_jolly_yes); 
        else w1 = (RadioButton) findViewById(R.id.opt_jolly_no); 
        w1.setChecked(true); 
        
        if(gamesave.OptionGetOPENDISCARD())w1 = (RadioButton) findViewById(R.id.opt_open_discard_yes); 
        else w1 = (RadioButton) findViewById(R.id.opt_open_discard_no); 
        w1.setChecked(true); 

        // A stored 0 checks user and 1 checks CPU. A stored 2, or anything else, checks
        // alternated.
        if(gamesave.OptionGetSTARTER() == 0)w1 = (RadioButton) findViewById(R.id.opt_starting_player_usr); 
        else if(gamesave.OptionGetSTARTER() == 1)w1 = (RadioButton) findViewById(R.id.opt_starting_player_cpu); 
        else w1 = (RadioButton) findViewById(R.id.opt_starting_player_alt); 
        w1.setChecked(true); 

        if(gamesave.OptionGetNCARDS() == 10)w1 = (RadioButton) findViewById(R.id.opt_n_cards_10); 
        else w1 = (RadioButton) findViewById(R.id.opt_n_cards_13); 
        w1.setChecked(true); 

        if(gamesave.OptionGetDISTRIBUTION())w1 = (RadioButton) findViewById(R.id.opt_distribution_cards_seq); 
        else w1 = (RadioButton) findViewById(R.id.opt_distribution_cards_alt);
        w1.setChecked(true); 
        
        if(gamesave.OptionGetDISCARD4JOLLY())w1 = (RadioButton) findViewById(R.id.opt_alert_discard_for_jolly_yes); 
        else w1 = (RadioButton) findViewById(R.id.opt_alert_discard_for_jolly_no);
        w1.setChecked(true); 
        
        if(gamesave.OptionGetGAME_SPACING() == 15)w1 = (RadioButton) findViewById(R.id.opt_game_spacing_single_half); 
        else if(gamesave.OptionGetGAME_SPACING() == 20)w1 = (RadioButton) findViewById(R.id.opt_game_spacing_double); 
        else w1 = (RadioButton) findViewById(R.id.opt_game_spacing_single);
        w1.setChecked(true); 
 
        // The user spacing getter takes the activity as an argument, unlike the game spacing
        // getter above.
        if(gamesave.OptionGetUSER_SPACING(this) == 15)w1 = (RadioButton) findViewById(R.id.opt_user_spacing_single_half); 
        else if(gamesave.OptionGetUSER_SPACING(this) == 20)w1 = (RadioButton) findViewById(R.id.opt_user_spacing_double); 
        else w1 = (RadioButton) findViewById(R.id.opt_user_spacing_single);
        w1.setChecked(true); 

        SeekBar sbar = null;
        sbar = (SeekBar) findViewById(R.id.bar_card_animation); 
        // Changes progress in code. The listener's empty onProgressChanged keeps this from saving
        // anything.
        sbar.setProgress(gamesave.OptionGetANIMATIONBAR());
        
        // Tested from 8 downward. An index of 9 or -1 falls to the green button, index 0.
        if(gamesave.OptionGetBGCOLOR() == 8)w1 = (RadioButton) findViewById(R.id.opt_bg_color_wood1); 
        else if(gamesave.OptionGetBGCOLOR() == 7)w1 = (RadioButton) findViewById(R.id.opt_bg_color_w); 
        else if(gamesave.OptionGetBGCOLOR() == 6)w1 = (RadioButton) findViewById(R.id.opt_bg_color_vi); 
        else if(gamesave.OptionGetBGCOLOR() == 5)w1 = (RadioButton) findViewById(R.id.opt_bg_color_t); 
        else if(gamesave.OptionGetBGCOLOR() == 4)w1 = (RadioButton) findViewById(R.id.opt_bg_color_b); 
        else if(gamesave.OptionGetBGCOLOR() == 3)w1 = (RadioButton) findViewById(R.id.opt_bg_color_a); 
        else if(gamesave.OptionGetBGCOLOR() == 2)w1 = (RadioButton) findViewById(R.id.opt_bg_color_g); 
        else if(gamesave.OptionGetBGCOLOR() == 1)w1 = (RadioButton) findViewById(R.id.opt_bg_color_r); 
        else w1 = (RadioButton) findViewById(R.id.opt_bg_color_v); 
        w1.setChecked(true); 
        
        if(gamesave.OptionGetSHOW_CPU())w1 = (RadioButton) findViewById(R.id.opt_show_cpu_yes); 
        else w1 = (RadioButton) findViewById(R.id.opt_show_cpu_no); 
        w1.setChecked(true); 

        if(gamesave.OptionGetAUDIO())w1 = (RadioButton) findViewById(R.id.opt_audio_yes); 
        else w1 = (RadioButton) findViewById(R.id.opt_audio_no); 
        w1.setChecked(true); 
 
        if(gamesave.OptionGetSCREEN_ON())w1 = (RadioButton) findViewById(R.id.opt_screen_yes); 
        else w1 = (RadioButton) findViewById(R.id.opt_screen_no); 
        w1.setChecked(true); 
    }    
    
    // load language to the screen
    private void LoadLanguage()
    {
        // Rewrites every label, option text and the reset button from the language field, with
        // English in the else branch each time. Radio buttons are cast to TextView, which holds
        // because RadioButton is a TextView subclass. Option texts begin with a space to set them
        // apart from the button mark, and labels end with " : ".
        TextView w1 = null;
        Button w2 = null;   
        
		w1 = (TextView) findViewById(R.id.lbl_options_title); 		
		if(language.equals("es"))w1.setText("Opciones");
		else if(language.equals("fr"))w1.setText("Options");
		else if(language.equals("pt"))w1.setText("Opções");
		else if(language.equals("it"))w1.setText("Opzioni");
		else if(language.equals("de"))w1.setText("Optionen");
		else w1.setText("Options");	
        
		// Explains the "* " prefix that the labels below use for options whose handlers call
		// GameClear.
		w1 = (TextView) findViewById(R.id.lbl_options_reset_current_game); 		
		if(language.equals("es"))w1.setText("* !!! restablecer el juego actual !!!");
		else if(language.equals("fr"))w1.setText("* !!! réinitialiser le jeu en cours !!!");
		else if(language.equals("pt"))w1.setText("* !!! redefinir o jogo atual !!!");
		else if(language.equals("it"))w1.setText("* !!! resetta la partita corrente !!!");
		else if(language.equals("de"))w1.setText("* !!! aktuelles Spiel zurücksetzen !!!");
		else w1.setText("* !!! reset current game !!!");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_language); 		
		if(language.equals("es"))w1.setText("Idioma : ");
		else if(language.equals("fr"))w1.setText("Langue : ");
		else if(language.equals("pt"))w1.setText("Língua : ");
		else if(language.equals("it"))w1.setText("Lingua : ");
		else if(language.equals("de"))w1.setText("Sprache : ");
		else w1.setText("Language : ");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_difficulty); 		
		if(language.equals("es"))w1.setText("* Dificultad : ");
		else if(language.equals("fr"))w1.setText("* Difficulté : ");
		else if(language.equals("pt"))w1.setText("* Dificuldade : ");
		else if(language.equals("it"))w1.setText("* Difficoltà : ");
		else if(language.equals("de"))w1.setText("* Schwierigkeit : ");
		else w1.setText("* Difficulty : ");	
        
		w1 = (TextView) findViewById(R.id.opt_difficulty_low); 		
		if(language.equals("es"))w1.setText(" Baja");
		else if(language.equals("fr"))w1.setText(" Faible");
		else if(language.equals("pt"))w1.setText(" Baixa");
		else if(language.equals("it"))w1.setText(" Bassa");
		else if(language.equals("de"))w1.setText(" Niedrig");
		else w1.setText(" Low");	
        
		w1 = (TextView) findViewById(R.id.opt_difficulty_normal); 		
		if(language.equals("es"))w1.setText(" Normal");
		else if(language.equals("fr"))w1.setText(" Ordinaire");
		else if(language.equals("pt"))w1.setText(" Normal");
		else if(language.equals("it"))w1.setText(" Normale");
		else if(language.equals("de"))w1.setText(" Normal");
		else w1.setText(" Normal");	
        
		w1 = (TextView) findViewById(R.id.opt_difficulty_high); 		
		if(language.equals("es"))w1.setText(" Alta");
		else if(language.equals("fr"))w1.setText(" Haute");
		else if(language.equals("pt"))w1.setText(" Alta");
		else if(language.equals("it"))w1.setText(" Alta");
		else if(language.equals("de"))w1.setText(" Hoch");
		else w1.setText(" High");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_mode); 		
		if(language.equals("es"))w1.setText("* Modo : ");
		else if(language.equals("fr"))w1.setText("* Mode : ");
		else if(language.equals("pt"))w1.setText("* Modo : ");
		else if(language.equals("it"))w1.setText("* Modalità : ");
		else if(language.equals("de"))w1.setText("* Modus : ");
		else w1.setText("* Mode : ");	
        
		w1 = (TextView) findViewById(R.id.opt_mode_single); 		
		if(language.equals("es"))w1.setText(" Partido individual");
		else if(language.equals("fr"))w1.setText(" Match unique");
		else if(language.equals("pt"))w1.setText(" Partida única");
		else if(language.equals("it"))w1.setText(" Partita singola");
		else if(language.equals("de"))w1.setText(" Einziges Paar");
		else w1.setText(" Single match");	
        
		w1 = (TextView) findViewById(R.id.opt_mode_101); 		
		if(language.equals("es"))w1.setText(" 101 puntos");
		else if(language.equals("fr"))w1.setText(" 101 points");
		else if(language.equals("pt"))w1.setText(" 101 pontos");
		else if(language.equals("it"))w1.setText(" 101 punti");
		else if(language.equals("de"))w1.setText(" 101 Punkte");
		else w1.setText(" 101 points");	
        
		w1 = (TextView) findViewById(R.id.opt_mode_151); 		
		if(language.equals("es"))w1.setText(" 151 puntos");
		else if(language.equals("fr"))w1.setText(" 151 points");
		else if(language.equals("pt"))w1.setText(" 151 pontos");
		else if(language.equals("it"))w1.setText(" 151 punti");
		else if(language.equals("de"))w1.setText(" 151 Punkte");
		else w1.setText(" 151 points");	
        
		w1 = (TextView) findViewById(R.id.opt_mode_201); 		
		if(language.equals("es"))w1.setText(" 201 puntos");
		else if(language.equals("fr"))w1.setText(" 201 points");
		else if(language.equals("pt"))w1.setText(" 201 pontos");
		else if(language.equals("it"))w1.setText(" 201 punti");
		else if(language.equals("de"))w1.setText(" 201 Punkte");
		else w1.setText(" 201 points");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_players); 		
		if(language.equals("es"))w1.setText("* Jugadores : ");
		else if(language.equals("fr"))w1.setText("* Joueurs : ");
		else if(language.equals("pt"))w1.setText("* Jogadoras : ");
		else if(language.equals("it"))w1.setText("* Giocatori : ");
		else if(language.equals("de"))w1.setText("* Spieler : ");
		else w1.setText("* Players : ");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_jokers); 		
		if(language.equals("es"))w1.setText("* Con comodines : ");
		else if(language.equals("fr"))w1.setText("* Avec jokers : ");
		else if(language.equals("pt"))w1.setText("* Com coringas : ");
		else if(language.equals("it"))w1.setText("* Con jolly : ");
		else if(language.equals("de"))w1.setText("* Mit Jokern : ");
		else w1.setText("* With jokers : ");	
        
		w1 = (TextView) findViewById(R.id.opt_jolly_yes); 		
		if(language.equals("es"))w1.setText(" Sí");
		else if(language.equals("fr"))w1.setText(" Oui");
		else if(language.equals("pt"))w1.setText(" Sim");
		else if(language.equals("it"))w1.setText(" Si");
		else if(language.equals("de"))w1.setText(" Ja");
		else w1.setText(" Yes");	
        
		w1 = (TextView) findViewById(R.id.opt_jolly_no); 		
		if(language.equals("es"))w1.setText(" No");
		else if(language.equals("fr"))w1.setText(" Non");
		else if(language.equals("pt"))w1.setText(" Não");
		else if(language.equals("it"))w1.setText(" No");
		else if(language.equals("de"))w1.setText(" Nein");
		else w1.setText(" No");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_open_discard); 		
		if(language.equals("es"))w1.setText("* Apertura con descarte : ");
		else if(language.equals("fr"))w1.setText("* Ouverture avec défausse : ");
		else if(language.equals("pt"))w1.setText("* Abrindo com descarte : ");
		else if(language.equals("it"))w1.setText("* Apertura con scarto : ");
		else if(language.equals("de"))w1.setText("* Öffnen mit wegwerfen : ");
		else w1.setText("* Opening with discard : ");	
        
		w1 = (TextView) findViewById(R.id.opt_open_discard_yes); 		
		if(language.equals("es"))w1.setText(" Sí");
		else if(language.equals("fr"))w1.setText(" Oui");
		else if(language.equals("pt"))w1.setText(" Sim");
		else if(language.equals("it"))w1.setText(" Si");
		else if(language.equals("de"))w1.setText(" Ja");
		else w1.setText(" Yes");	
        
		w1 = (TextView) findViewById(R.id.opt_open_discard_no); 		
		if(language.equals("es"))w1.setText(" No");
		else if(language.equals("fr"))w1.setText(" Non");
		else if(language.equals("pt"))w1.setText(" Não");
		else if(language.equals("it"))w1.setText(" No");
		else if(language.equals("de"))w1.setText(" Nein");
		else w1.setText(" No");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_starting); 		
		if(language.equals("es"))w1.setText("* Jugador titular : ");
		else if(language.equals("fr"))w1.setText("* Premier joueur : ");
		else if(language.equals("pt"))w1.setText("* Jogador inicial : ");
		else if(language.equals("it"))w1.setText("* Giocatore iniziale : ");
		else if(language.equals("de"))w1.setText("* Spieler starten : ");
		else w1.setText("* Starting player : ");	
        
		w1 = (TextView) findViewById(R.id.opt_starting_player_alt); 		
		if(language.equals("es"))w1.setText(" Alternado");
		else if(language.equals("fr"))w1.setText(" Alterné");
		else if(language.equals("pt"))w1.setText(" Alternado");
		else if(language.equals("it"))w1.setText(" Alternato");
		else if(language.equals("de"))w1.setText(" Abwechselnd");
		else w1.setText(" Alternated");	
        
		w1 = (TextView) findViewById(R.id.opt_starting_player_usr); 		
		if(language.equals("es"))w1.setText(" Jugador");
		else if(language.equals("fr"))w1.setText(" Joueur");
		else if(language.equals("pt"))w1.setText(" Jogador");
		else if(language.equals("it"))w1.setText(" Giocatore");
		else if(language.equals("de"))w1.setText(" Spieler");
		else w1.setText(" Player");	
        
		w1 = (TextView) findViewById(R.id.opt_starting_player_cpu); 		
		if(language.equals("es"))w1.setText(" CPU");
		else if(language.equals("fr"))w1.setText(" CPU");
		else if(language.equals("pt"))w1.setText(" CPU");
		else if(language.equals("it"))w1.setText(" CPU");
		else if(language.equals("de"))w1.setText(" CPU");
		else w1.setText(" CPU");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_ncards); 		
		if(language.equals("es"))w1.setText("* Número de cartas : ");
		else if(language.equals("fr"))w1.setText("* Numéro des cartes : ");
		else if(language.equals("pt"))w1.setText("* Número dos cartões : ");
		else if(language.equals("it"))w1.setText("* Numero di carte : ");
		else if(language.equals("de"))w1.setText("* Kartennummer : ");
		else w1.setText("* Cards number : ");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_cards_dis); 		
		// "\n" splits long labels over two lines in some languages. Here the German and English
		// forms stay on one line.
		if(language.equals("es"))w1.setText("* Distribución\nde cartas : ");
		else if(language.equals("fr"))w1.setText("* Distribution\ndes cartes : ");
		else if(language.equals("pt"))w1.setText("* Distribuição\ndos cartões : ");
		else if(language.equals("it"))w1.setText("* Distribuzione\ndelle carte : ");
		else if(language.equals("de"))w1.setText("* Kartenverteilung : ");
		else w1.setText("* Cards distribution : ");	
        
		w1 = (TextView) findViewById(R.id.opt_distribution_cards_alt); 		
		if(language.equals("es"))w1.setText(" Alternado");
		else if(language.equals("fr"))w1.setText(" Alterné");
		else if(language.equals("pt"))w1.setText(" Alternado");
		else if(language.equals("it"))w1.setText(" Alternato");
		else if(language.equals("de"))w1.setText(" Abwechselnd");
		else w1.setText(" Alternated");	
        
		w1 = (TextView) findViewById(R.id.opt_distribution_cards_seq); 		
		if(language.equals("es"))w1.setText(" Secuencia");
		else if(language.equals("fr"))w1.setText(" Séquence");
		else if(language.equals("pt"))w1.setText(" Seqüência");
		else if(language.equals("it"))w1.setText(" Sequenza");
		else if(language.equals("de"))w1.setText(" Reihenfolge");
		else w1.setText(" Sequence");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_dis_joker_alert); 		
		if(language.equals("es"))w1.setText("Alerta de descarte\nde comodín : ");
		else if(language.equals("fr"))w1.setText("Alerte de rejet\ndu joker : ");
		else if(language.equals("pt"))w1.setText("Alerta de descarte\ndo coringa : ");
		else if(language.equals("it"))w1.setText("Allerta scarto jolly : ");
		else if(language.equals("de"))w1.setText("Joker-Verwerfungsalarm : ");
		else w1.setText("Joker discard alert : ");	
        
		w1 = (TextView) findViewById(R.id.opt_alert_discard_for_jolly_yes); 		
		if(language.equals("es"))w1.setText(" Sí");
		else if(language.equals("fr"))w1.setText(" Oui");
		else if(language.equals("pt"))w1.setText(" Sim");
		else if(language.equals("it"))w1.setText(" Si");
		else if(language.equals("de"))w1.setText(" Ja");
		else w1.setText(" Yes");	
        
		w1 = (TextView) findViewById(R.id.opt_alert_discard_for_jolly_no); 		
		if(language.equals("es"))w1.setText(" No");
		else if(language.equals("fr"))w1.setText(" Non");
		else if(language.equals("pt"))w1.setText(" Não");
		else if(language.equals("it"))w1.setText(" No");
		else if(language.equals("de"))w1.setText(" Nein");
		else w1.setText(" No");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_game_spacing); 		
		if(language.equals("es"))w1.setText("Espaciado de cartas\nde juego : ");
		else if(language.equals("fr"))w1.setText("Espacement des cartes\nde jeu : ");
		else if(language.equals("pt"))w1.setText("Espaçamento dos cartões\nde jogo : ");
		else if(language.equals("it"))w1.setText("Spaziatura delle carte\ndel gioco : ");
		else if(language.equals("de"))w1.setText("Spielkartenabstand : ");
		else w1.setText("Game cards spacing : ");	
        
		w1 = (TextView) findViewById(R.id.opt_game_spacing_single); 		
		if(language.equals("es"))w1.setText(" Simple");
		else if(language.equals("fr"))w1.setText(" Simple");
		else if(language.equals("pt"))w1.setText(" Simples");
		else if(language.equals("it"))w1.setText(" Singola");
		else if(language.equals("de"))w1.setText(" Einfacher");
		else w1.setText(" Single");	
        
		w1 = (TextView) findViewById(R.id.opt_game_spacing_single_half); 		
		if(language.equals("es"))w1.setText(" Simple y medio");
		else if(language.equals("fr"))w1.setText(" Simple et demi");
		else if(language.equals("pt"))w1.setText(" Simples e meio");
		else if(language.equals("it"))w1.setText(" Singola e mezza");
		else if(language.equals("de"))w1.setText(" Eineinhalb");
		else w1.setText(" Single and a half");	
        
		w1 = (TextView) findViewById(R.id.opt_game_spacing_double); 		
		if(language.equals("es"))w1.setText(" Doble");
		else if(language.equals("fr"))w1.setText(" Double");
		else if(language.equals("pt"))w1.setText(" Duplo");
		else if(language.equals("it"))w1.setText(" Doppia");
		else if(language.equals("de"))w1.setText(" Doppelabstand");
		else w1.setText(" Double");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_player_spacing); 		
		if(language.equals("es"))w1.setText("Espaciado de cartas\nde jugador : ");
		else if(language.equals("fr"))w1.setText("Espacement des cartes\ndes joueurs : ");
		else if(language.equals("pt"))w1.setText("Espaçamento dos cartões\ndos jogadores : ");
		else if(language.equals("it"))w1.setText("Spaziatura delle carte\ndel giocatore : ");
		else if(language.equals("de"))w1.setText("Spielerkartenabstand : ");
		else w1.setText("Player cards spacing : ");	
        
		w1 = (TextView) findViewById(R.id.opt_user_spacing_single); 		
		if(language.equals("es"))w1.setText(" Simple");
		else if(language.equals("fr"))w1.setText(" Simple");
		else if(language.equals("pt"))w1.setText(" Simples");
		else if(language.equals("it"))w1.setText(" Singola");
		else if(language.equals("de"))w1.setText(" Einfacher");
		else w1.setText(" Single");	
        
		w1 = (TextView) findViewById(R.id.opt_user_spacing_single_half); 		
		if(language.equals("es"))w1.setText(" Simple y medio");
		else if(language.equals("fr"))w1.setText(" Simple et demi");
		else if(language.equals("pt"))w1.setText(" Simples e meio");
		else if(language.equals("it"))w1.setText(" Singola e mezza");
		else if(language.equals("de"))w1.setText(" Eineinhalb");
		else w1.setText(" Single and a half");	
        
		w1 = (TextView) findViewById(R.id.opt_user_spacing_double); 		
		if(language.equals("es"))w1.setText(" Doble");
		else if(language.equals("fr"))w1.setText(" Double");
		else if(language.equals("pt"))w1.setText(" Duplo");
		else if(language.equals("it"))w1.setText(" Doppia");
		else if(language.equals("de"))w1.setText(" Doppelabstand");
		else w1.setText(" Double");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_card_speed); 		
		if(language.equals("es"))w1.setText("Velocidad de movimiento\nde las cartas : ");
		else if(language.equals("fr"))w1.setText("Vitesse de déplacement\ndes cartes : ");
		else if(language.equals("pt"))w1.setText("Velocidade de movimento\ndos cartões : ");
		else if(language.equals("it"))w1.setText("Velocità di movimento\ndelle carte : ");
		else if(language.equals("de"))w1.setText("Bewegungsgeschwindigkeit\nder Karten : ");
		else w1.setText("Cards movement speed : ");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_bg_color); 		
		if(language.equals("es"))w1.setText("Color de fondo : ");
		else if(language.equals("fr"))w1.setText("Couleur de l'arrière plan : ");
		else if(language.equals("pt"))w1.setText("Cor de fundo : ");
		else if(language.equals("it"))w1.setText("Colore dello sfondo : ");
		else if(language.equals("de"))w1.setText("Hintergrundfarbe : ");
		else w1.setText("Background color : ");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_v); 		
		if(language.equals("es"))w1.setText(" Verde");
		else if(language.equals("fr"))w1.setText(" Vert");
		else if(language.equals("pt"))w1.setText(" Verde");
		else if(language.equals("it"))w1.setText(" Verde");
		else if(language.equals("de"))w1.setText(" Grün");
		else w1.setText(" Green");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_r); 		
		if(language.equals("es"))w1.setText(" Rojo");
		else if(language.equals("fr"))w1.setText(" Rouge");
		else if(language.equals("pt"))w1.setText(" Vermelho");
		else if(language.equals("it"))w1.setText(" Rosso");
		else if(language.equals("de"))w1.setText(" Rot");
		else w1.setText(" Red");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_g); 		
		if(language.equals("es"))w1.setText(" Gris");
		else if(language.equals("fr"))w1.setText(" Gris");
		else if(language.equals("pt"))w1.setText(" Cinzento");
		else if(language.equals("it"))w1.setText(" Grigio");
		else if(language.equals("de"))w1.setText(" Grau");
		else w1.setText(" Grey");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_a); 		
		if(language.equals("es"))w1.setText(" Naranja");
		else if(language.equals("fr"))w1.setText(" Orange");
		else if(language.equals("pt"))w1.setText(" Laranja");
		else if(language.equals("it"))w1.setText(" Arancione");
		else if(language.equals("de"))w1.setText(" Orange");
		else w1.setText(" Orange");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_b); 		
		if(language.equals("es"))w1.setText(" Azul claro");
		else if(language.equals("fr"))w1.setText(" Bleu clair");
		else if(language.equals("pt"))w1.setText(" Azul claro");
		else if(language.equals("it"))w1.setText(" Azzurro");
		else if(language.equals("de"))w1.setText(" Hellblau");
		else w1.setText(" Light blue");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_t); 		
		if(language.equals("es"))w1.setText(" Marrón claro");
		else if(language.equals("fr"))w1.setText(" Brun clair");
		else if(language.equals("pt"))w1.setText(" Marrom claro");
		else if(language.equals("it"))w1.setText(" Marrone chiaro");
		else if(language.equals("de"))w1.setText(" Hellbraun");
		else w1.setText(" Light brown");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_vi); 		
		if(language.equals("es"))w1.setText(" Violeta");
		else if(language.equals("fr"))w1.setText(" Violet");
		else if(language.equals("pt"))w1.setText(" Tolet");
		else if(language.equals("it"))w1.setText(" Viola");
		else if(language.equals("de"))w1.setText(" Violett");
		else w1.setText(" Violet");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_w); 		
		if(language.equals("es"))w1.setText(" Blanco");
		else if(language.equals("fr"))w1.setText(" Blanc");
		else if(language.equals("pt"))w1.setText(" Branco");
		else if(language.equals("it"))w1.setText(" Bianco");
		else if(language.equals("de"))w1.setText(" Weiß");
		else w1.setText(" White");	
        
		w1 = (TextView) findViewById(R.id.opt_bg_color_wood1); 		
		if(language.equals("es"))w1.setText(" Madera");
		else if(language.equals("fr"))w1.setText(" Bois");
		else if(language.equals("pt"))w1.setText(" Madeira");
		else if(language.equals("it"))w1.setText(" Legno");
		else if(language.equals("de"))w1.setText(" Holz");
		else w1.setText(" Wood");	
        
		// The "1vs1" note is part of the label text only. No player-count check is made on this
		// screen.
		w1 = (TextView) findViewById(R.id.lbl_options_show_cpu); 		
		if(language.equals("es"))w1.setText("Mostrar cartas de CPU : \n(solo 1vs1)");
		else if(language.equals("fr"))w1.setText("Afficher les cartes CPU : \n(seulement 1vs1)");
		else if(language.equals("pt"))w1.setText("Mostrar cartões de CPU : \n(apenas 1vs1)");
		else if(language.equals("it"))w1.setText("Mostra carte CPU : \n(solo 1vs1)");
		else if(language.equals("de"))w1.setText("CPU-Karten anzeigen : \n(nur 1vs1)");
		else w1.setText("Show CPU cards : \n(only 1vs1)");	
        
		w1 = (TextView) findViewById(R.id.opt_show_cpu_yes); 		
		if(language.equals("es"))w1.setText(" Sí");
		else if(language.equals("fr"))w1.setText(" Oui");
		else if(language.equals("pt"))w1.setText(" Sim");
		else if(language.equals("it"))w1.setText(" Si");
		else if(language.equals("de"))w1.setText(" Ja");
		else w1.setText(" Yes");	
        
		w1 = (TextView) findViewById(R.id.opt_show_cpu_no); 		
		if(language.equals("es"))w1.setText(" No");
		else if(language.equals("fr"))w1.setText(" Non");
		else if(language.equals("pt"))w1.setText(" Não");
		else if(language.equals("it"))w1.setText(" No");
		else if(language.equals("de"))w1.setText(" Nein");
		else w1.setText(" No");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_audio); 		
		if(language.equals("es"))w1.setText("Efectos de sonido : ");
		else if(language.equals("fr"))w1.setText("Effets sonores : ");
		else if(language.equals("pt"))w1.setText("Efeitos sonoros : ");
		else if(language.equals("it"))w1.setText("Effetti sonori : ");
		else if(language.equals("de"))w1.setText("Soundeffekte : ");
		else w1.setText("Sound effects : ");	
        
		w1 = (TextView) findViewById(R.id.opt_audio_yes); 		
		if(language.equals("es"))w1.setText(" Sí");
		else if(language.equals("fr"))w1.setText(" Oui");
		else if(language.equals("pt"))w1.setText(" Sim");
		else if(language.equals("it"))w1.setText(" Si");
		else if(language.equals("de"))w1.setText(" Ja");
		else w1.setText(" Yes");	
        
		w1 = (TextView) findViewById(R.id.opt_audio_no); 		
		if(language.equals("es"))w1.setText(" No");
		else if(language.equals("fr"))w1.setText(" Non");
		else if(language.equals("pt"))w1.setText(" Não");
		else if(language.equals("it"))w1.setText(" No");
		else if(language.equals("de"))w1.setText(" Nein");
		else w1.setText(" No");	
        
		w1 = (TextView) findViewById(R.id.lbl_options_sstandbye); 		
		if(language.equals("es"))w1.setText("Deshabilitar pantalla\nen espera : ");
		else if(language.equals("fr"))w1.setText("Désactiver la mise\nen veille de l'écran : ");
		else if(language.equals("pt"))w1.setText("Desativar tela\nem espera : ");
		else if(language.equals("it"))w1.setText("Disabilita lo standby\ndello schermo : ");
		else if(language.equals("de"))w1.setText("Deaktivieren Sie den\nBildschirm-Standby : ");
		else w1.setText("Disable screen standby : ");	
   
		w1 = (TextView) findViewById(R.id.opt_screen_yes); 		
		if(language.equals("es"))w1.setText(" Sí");
		else if(language.equals("fr"))w1.setText(" Oui");
		else if(language.equals("pt"))w1.setText(" Sim");
		else if(language.equals("it"))w1.setText(" Si");
		else if(language.equals("de"))w1.setText(" Ja");
		else w1.setText(" Yes");	
        
		w1 = (TextView) findViewById(R.id.opt_screen_no); 		
		if(language.equals("es"))w1.setText(" No");
		else if(language.equals("fr"))w1.setText(" Non");
		else if(language.equals("pt"))w1.setText(" Não");
		else if(language.equals("it"))w1.setText(" No");
		else if(language.equals("de"))w1.setText(" Nein");
		else w1.setText(" No");	
 
		// The reset button text is padded with spaces on both sides in every language.
		w2 = (Button) findViewById(R.id.btt_options_reset); 		
		if(language.equals("es"))w2.setText("   Reiniciar   ");
		else if(language.equals("fr"))w2.setText("   Réinitialiser   ");
		else if(language.equals("pt"))w2.setText("   Redefinir   ");
		else if(language.equals("it"))w2.setText("   Azzera   ");
		else if(language.equals("de"))w2.setText("   Zurücksetzen   ");
		else w2.setText("   Reset   ");	
	}
	

    // draw the initial main screen
    private void IntroDraw()
    {  
    	// paint the background
		SetBGColor();
		
		// setup the clickable back element
        ImageView w1 = (ImageView) findViewById(R.id.back); 
        // Runs from the layout listener, so lay_h is already set. The back icon becomes a square
        // one tenth of the layout height; for example, 1920 gives 192 px on each side.
        w1.getLayoutParams().height = lay_h / 10; 
        w1.getLayoutParams().width = lay_h / 10; 
        // Editing LayoutParams in place does not schedule a new measure by itself, so
        // requestLayout makes the new size take effect.
        w1.requestLayout();
        w1.setClickable(true);
        w1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
    	        	gamesound.PlayClick1();	
		        	Intent i = new Intent(_Options.this, _Intro.class);
					// With CLEAR_TOP, if the intro activity is already in the task, the activities
					// above it are removed instead of a second copy being stacked on top. finish
					// then also closes this screen.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
            }
        });
                
        // draw custom language data
	    LoadLanguage();

    }    
    
    // set the background image and text colors to the RelativeLayout containing whole page layout
    public void SetBGColor()
    {
        // Public, and called from IntroDraw and after a reset. It reads the stored index, gives
        // green for 0 or any value outside 1 to 8, and passes true to deepChangeTextColor only for
        // 7 and 8, matching the individual background handlers.
        RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
        if(gamesave.OptionGetBGCOLOR() == 8)piano.setBackgroundResource(R.drawable.____bg_wood1); 
        else if(gamesave.OptionGetBGCOLOR() == 7)piano.setBackgroundResource(R.drawable.____bg_w);
        else if(gamesave.OptionGetBGCOLOR() == 6)piano.setBackgroundResource(R.drawable.____bg_vi);
        else if(gamesave.OptionGetBGCOLOR() == 5)piano.setBackgroundResource(R.drawable.____bg_t);
        else if(gamesave.OptionGetBGCOLOR() == 4)piano.setBackgroundResource(R.drawable.____bg_b);
        else if(gamesave.OptionGetBGCOLOR() == 3)piano.setBackgroundResource(R.drawable.____bg_a);
        else if(gamesave.OptionGetBGCOLOR() == 2)piano.setBackgroundResource(R.drawable.____bg_g);
        else if(gamesave.OptionGetBGCOLOR() == 1)piano.setBackgroundResource(R.drawable.____bg_r);
        else piano.setBackgroundResource(R.drawable.____bg_v);
        if(gamesave.OptionGetBGCOLOR() == 7 || gamesave.OptionGetBGCOLOR() == 8)myutility.deepChangeTextColor(piano , true);
        else myutility.deepChangeTextColor(piano , false);
    }
 
}
