/*
 * Loads a fixed set of short game sounds into one SoundPool and plays them at a volume scaled from
 * the device music stream. The constructor gets the audio service, builds the pool, picks a
 * sample-rate suffix and loads every clip through SetSounds. Each Play method stores its returned
 * stream ID in a matching _playing field, which StopAllSounds later uses. The owning activity sets
 * play_sounds, which mutes every clip except the dummy one.
 */
package com.sydario.squarta;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public class Game_Sound {
	Context activity;
	AudioManager audioManager;
	SoundPool soundPool;
	
	final float volume_div = 5f;
	boolean play_sounds = true;
	String sampleRate;
	
	int ID_dummy;
	int ID_card;
	int ID_win;
	int ID_lose;
	int ID_click1;
	int ID_click2;
	int ID_alert;
	int ID_question;
	
	int ID_dummy_playing = 0;
	int ID_card_playing = 0;
	int ID_win_playing = 0;
	int ID_lose_playing = 0;
	int ID_click1_playing = 0;
	int ID_click2_playing = 0;
	int ID_alert_playing = 0;
	int ID_question_playing = 0;
    
    final int sPriorityLow = 1;
    final int sPriorityMiddle = 2;
    final int sPriorityHigh = 3;


	/**
	 * Callers must pass one of these six activity types; for any other Context, activity stays
	 * null and the getSystemService call below throws NullPointerException.
	 */
	public Game_Sound(Context myActivity) {
		if (myActivity instanceof _Help) {
			activity = (_Help) myActivity;
		} else if (myActivity instanceof _Intro) {
			activity = (_Intro) myActivity;
		} else if (myActivity instanceof _Options) {
			activity = (_Options) myActivity;
		} else if (myActivity instanceof _Statistics) {
			activity = (_Statistics) myActivity;
		} else if (myActivity instanceof _Support) {
			activity = (_Support) myActivity;
		} else if (myActivity instanceof GameActivity) {
			activity = (GameActivity) myActivity;
		}
		
	    audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
	    
	    AudioAttributes audioAttributes = new AudioAttributes.Builder()
	    		.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
	    		.setUsage(AudioAttributes.USAGE_GAME).build();
	    soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(8).build();
	    
	    // The rate picks which clip files get loaded. A device that reports no rate is treated as
	    // 44100, and any other reported rate, such as 96000, also falls back to 44100.
	    String sampleRateStr = this.audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
    	if (sampleRateStr == null) {
    	    sampleRateStr = "44100";
    	}
    	sampleRate = sampleRateStr;
    	// only 44100 and 48000 sound resources are available
    	if (!(sampleRate.equals("44100")||sampleRate.equals("48000"))) sampleRate = "44100";
    	
		SetSounds();
	}
	
	
	/**
	 * Each resource name is a base name plus the chosen rate, so with sampleRate "48000" the card
	 * clip resolves to raw resource card_deal_48000. SoundPool.load returns a sound ID at once and
	 * decodes in the background, so a play issued before decoding ends can be silent.
	 */
	private void SetSounds () {
		Resources resources = this.activity.getResources();
		
		ID_dummy = soundPool.load(activity, resources.getIdentifier("_dummy_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		
		ID_card = soundPool.load(activity, resources.getIdentifier("card_deal_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		ID_win = soundPool.load(activity, resources.getIdentifier("you_win_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		ID_lose = soundPool.load(activity, resources.getIdentifier("you_lose_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		ID_click1 = soundPool.load(activity, resources.getIdentifier("click1_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		ID_click2 = soundPool.load(activity, resources.getIdentifier("click2_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		ID_alert = soundPool.load(activity, resources.getIdentifier("alert_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
		ID_question = soundPool.load(activity, resources.getIdentifier("question_" + sampleRate ,"raw",this.activity.getPackageName()), 1);
	}
	
	
    /**
     * Scales the music-stream level to 0..1 and then divides by volume_div. Level 10 of a maximum
     * 15 gives 10/15 = 0.667, then 0.133 for each channel; a muted stream gives 0.
     */
    private float GetVolumeToPlay() {
    	float actualVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        return volume/volume_div;
    }

    /**
     * Only the latest stream ID of each clip is kept, so when a clip was played twice in a row the
     * earlier stream is not stopped here. A field still at 0 names no stream.
     */
    public void StopAllSounds () {
    	soundPool.stop(ID_dummy_playing);
    	soundPool.stop(ID_card_playing);
    	soundPool.stop(ID_win_playing);
    	soundPool.stop(ID_lose_playing);
    	soundPool.stop(ID_click1_playing);
    	soundPool.stop(ID_click2_playing);
    	soundPool.stop(ID_alert_playing);
    	soundPool.stop(ID_question_playing);
    }
	
    public void PlayDummy () {
    	// Both channels are at zero volume and play_sounds is not checked, so this call never
    	// makes audible sound.
    	ID_dummy_playing = soundPool.play(ID_dummy, 0, 0, sPriorityLow, 0, 1f);
    }
    
	public void PlayCard () {
		// Each Play method below follows this pattern: it skips when play_sounds is false,
		// otherwise it plays once (loop 0) at normal rate (1f) and low priority.
		if (play_sounds) {
	    	ID_card_playing = soundPool.play(ID_card, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
	    }
	}
    
    public void PlayWin () {
    	if (play_sounds) {
    		ID_win_playing = soundPool.play(ID_win, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
        }
    }
  
    public void PlayLose () {
    	if (play_sounds) {
    		ID_lose_playing = soundPool.play(ID_lose, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
        }
    }
    
    public void PlayClick1 () {
    	if (play_sounds) {
    		ID_click1_playing = soundPool.play(ID_click1, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
        }
    }
    
    public void PlayClick2 () {
    	if (play_sounds) {
    		ID_click2_playing = soundPool.play(ID_click2, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
        }
    }
    
    public void PlayAlert () {
    	if (play_sounds) {
    		ID_alert_playing = soundPool.play(ID_alert, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
        }
    }
   
    public void PlayQuestion () {
    	if (play_sounds) {
    		ID_question_playing = soundPool.play(ID_question, GetVolumeToPlay(), GetVolumeToPlay(), sPriorityLow, 0, 1f);
        }
    }
	
}
