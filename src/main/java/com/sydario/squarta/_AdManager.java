/*
 * Loads and shows full-screen interstitial ads through the Mobile Ads SDK, keeping all state in
 * static fields shared across the app. mInitAdMob must run first: it stores the activity, reads
 * six flags from Game_Save, sets myads from the current date, initialises the SDK and starts
 * loading the top ad unit. mLoadNextAd requests one unit and steps down on a no-fill. mShowAd
 * shows a ready ad or else starts a new load or sets adsError.
 */
package com.sydario.squarta;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.TimeZone;

public class _AdManager {
	static Game_Save gamesave = null;
	static GameActivity gActivity = null;
	static Calendar calendar = null;
	
	final static boolean debug_test_device = false;
	final static boolean debug_ads_no = false;
	final static boolean debug_ads_type = false;
	
	static InterstitialAd mInt = null;

	static boolean culacchio_installed = false;
	static boolean machiavelli_installed = false;
	static boolean ginrummy_installed = false;
	static boolean golfsolitaire_installed = false;
	static boolean pencilpastel_installed = false;
	static boolean dailymaze_installed = false;
	static int show_ad;
	static boolean myads = false;
	static String mIntBaseId = null; 
	static String mInt020Id = null;
	static String mInt050Id = null;
	static String mInt100Id = null;
	static int mIntType;
	static boolean adsError = false;

// Codes 0 to 3
//  0 — Something happened internally; for instance, an invalid response was received from the ad server.
//  1 — The ad request was invalid; for instance, the ad unit ID was incorrect.
//  2 — The ad request was unsuccessful due to network connectivity.
//  3 — The ad request was successful, but no ad was returned due to lack of ad inventory.
    public static void mInitAdMob (GameActivity gameActivity) {
		gActivity = gameActivity;
		if (gamesave == null) gamesave = new Game_Save(gActivity);
		culacchio_installed = gamesave.GetCulacchio();
		machiavelli_installed = gamesave.GetMachiavelli();
		ginrummy_installed = gamesave.GetGinRummy();
		golfsolitaire_installed = gamesave.GetGolfSolitaire();
		pencilpastel_installed = gamesave.GetPencilPastel();
		dailymaze_installed = gamesave.GetDailyMaze();
		
		calendar = Calendar.getInstance(TimeZone.getDefault());
        int mdate = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1. The three conditions are joined with OR, so
        // any single one being true sets myads.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year =  calendar.get(Calendar.YEAR);
				
		if ((year > 2021) || (month > 2) || (mdate >= 26)) {
		    myads = true;
		}
		MobileAds.initialize (gActivity);

		mInt100Id = "ca-app-pub-0000000000000000/0000000001";
		mInt050Id = "ca-app-pub-0000000000000000/0000000002";
		mInt020Id = "ca-app-pub-0000000000000000/0000000003";
		mIntBaseId = "ca-app-pub-0000000000000000/0000000004";
		mLoadNextAd(100);
    }
	
    public static void mLoadNextAd (int mType) {
    	// The error flag and the previous ad are cleared before each request, so mShowAd sees mInt
    	// as null until onAdLoaded runs. Any mType other than 100, 50 or 20 uses the base unit.
    	adsError = false;
    	String adUnitId = mIntBaseId;
		show_ad = gamesave.GetViewAd();
		mIntType = mType;
    	mInt = null;
		
    	if (mIntType==100) adUnitId = mInt100Id;
    	else if (mIntType==50) adUnitId = mInt050Id;
    	else if (mIntType==20) adUnitId = mInt020Id;
    	
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(gActivity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
		  @Override
		  public void onAdLoaded(InterstitialAd interstitialAd) {
			mInt = interstitialAd;
		    // Once this ad is shown and closed, loading restarts from the 100 unit, not from the
		    // unit that just filled.
		    mInt.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when fullscreen content is dismissed.
					mLoadNextAd(100);
				}
			});
		  }
		
		  @Override
		  public void onAdFailedToLoad(LoadAdError loadAdError) {
		    // on no fill, fall back to the next lower ad unit
			if (loadAdError.getCode()==3) {
		    	// Only code 3 walks down the chain: 100, then 50, then 20, then the base unit (0).
		    	// A failure on the base unit, or any other code, stops loading and leaves mInt
		    	// null until mShowAd tries again.
		    	if (mIntType == 100) {
		    		mLoadNextAd(50);
		    	} else if (mIntType == 50) {
		    		mLoadNextAd(20);
		    	} else if (mIntType == 20) {
		    		mLoadNextAd(0);
				}
			}
		  }
		});
    }
    
    /**
     * With no ad ready, a new load starts from the 100 unit. The exception is when myads is true
     * and any of the six flags is false; then only adsError is set. The catch block applies the
     * same rule when show throws.
     */
    public static void mShowAd() {
		try {
			if (mInt!=null) {
				mInt.show(gActivity);
			} else {
	        	if (myads) {
		    		if (culacchio_installed && machiavelli_installed && ginrummy_installed && 
		    				golfsolitaire_installed && pencilpastel_installed && dailymaze_installed) {
		    			mLoadNextAd(100);
		    		} else {
		    			adsError = true;	    
		    		}
		    	} else {
		    		mLoadNextAd(100);
		    	}
	        }
		} catch (Exception e) {
        	if (myads) {
	    		if (culacchio_installed && machiavelli_installed && ginrummy_installed && 
	    				golfsolitaire_installed && pencilpastel_installed && dailymaze_installed) {
	    			mLoadNextAd(100);
	    		} else {
	    			adsError = true;	    
	    		}
	    	} else {
	    		mLoadNextAd(100);
	    	}
		}
    }
    
}
