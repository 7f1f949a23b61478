/*
 * Robolectric tests that drive the game screen through GameHarness and check ad loading, the
 * game's own promotion and the review dialog. The Loads shadow replaces InterstitialAd.load: it
 * logs each requested unit in order. It either passes the call on through Stand_in or, while fill
 * is set, answers at once with a new Ad. Ad keeps its full-screen callback and whether it was
 * shown, so a test can end an ad itself. noAdsYet resets the static log and fill before each test,
 * because they outlive a test.
 */
package com.sydario.squarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Ads, the own promotion and the review dialog, reached from the game screen as a player reaches
 * them. The stand-in answers no fill; a test may make it fill a load through Loads below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.Loads.class)
public class AdsTest extends GameHarness {

	/**
	 * ID100 is the first unit of every load chain and BASE its last, as the fallback test shows.
	 */
	static final String ID100 = "ca-app-pub-0000000000000000/0000000001";
	static final String BASE = "ca-app-pub-0000000000000000/0000000004";

	/** Records every load; hands it on to the stand-in, or fills it with an Ad while fill is set. */
	@Implements(InterstitialAd.class)
	public static class Loads {
		static List<String> units = new ArrayList<String>();
		static boolean fill;
		static Ad ad;

		@Implementation
		protected static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
			units.add(adUnitId);
			// Keeping the newest Ad in a field lets a test reach it; each filled load replaces it.
			if (fill) callback.onAdLoaded(ad = new Ad());
			else reflector(Stand_in.class).load(context, adUnitId, adRequest, callback);
		}
	}

	@ForType(InterstitialAd.class)
	interface Stand_in {
		@Static
		@Direct
		void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback);
	}

	static class Ad extends InterstitialAd {
		FullScreenContentCallback callback;
		boolean shown;

		@Override
		public void setFullScreenContentCallback(FullScreenContentCallback callback) {
			this.callback = callback;
		}

		@Override
		public void show(Activity activity) {
			shown = true;
		}
	}

	@Before
	public void noAdsYet() {
		Loads.units.clear();
		Loads.fill = false;
	}

	// Ends a hand on the game-over screen that leads to an ad: every second one.
	void secondGameOver() {
		openGame();
		settle();
		// Starting at round 1 makes the hand played out the one that brings deal_round to 2, which
		// the assertion checks.
		r.deal_round = 1;
		GameTest.playTheHandOut(this);
		assertEquals(2, r.deal_round);
	}

	@Test
	public void noFillFallsBackTo50And20AndTheBaseUnitThenStops() {
		openGame();
		// One load per unit in order, then no more: after BASE fails the chain stops with no ad
		// and no error flag.
		assertEquals(Arrays.asList(ID100, "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003", BASE), Loads.units);
		assertNull(_AdManager.mInt);
		assertFalse(_AdManager.adsError);
	}

	@Test
	public void withNoAdTheGameFreezesOnTheOwnPromotionAndItsRightHalfOpensTheStore() {
		secondGameOver();
		tap(r.width / 2, r.height / 2);
		assertTrue(_AdManager.adsError);
		// The four loads at the start moved the promotion on to the fourth game.
		assertEquals(4, _AdManager.show_ad);

		final List<Integer> panels = new ArrayList<Integer>();
		r.objsfondo = new objSfondo() {
			@Override
			public void draw(GL10 gl, int frame) {
				panels.add(frame);
			}
		};
		int time = r.game_time;
		// A hundred frames leave game_time unchanged, because the game stays frozen while the
		// promotion shows.
		for (int i = 0; i < 100; i++) frame();
		assertEquals(Arrays.asList(16, 17, 18, 19), panels.subList(0, 4));
		assertEquals(time, r.game_time);
		assertTrue(r.game_over);

		Loads.units.clear();
		// The right half of the panel opens the promoted game's store page, restarts the chain
		// from ID100, clears adsError and leaves game over.
		tap(r.width - 10, r.height / 2);
		assertEquals("market://details?id=com.sydario.golfsolitaire", shadowOf(game).getNextStartedActivity().getDataString());
		assertEquals(ID100, Loads.units.get(0));
		assertFalse(_AdManager.adsError);
		assertFalse(r.game_over);
	}

	@Test
	public void thePromotionFollowsTheGamesInTurn() {
		openGame();
		int[] order = {1, 2, 3, 4, 100, 101, 1};
		game.gamesave.SetViewAd(101);
		// From 101, each GetViewAd call moves one step and returns it, wrapping to 1.
		for (int expected : order) assertEquals(expected, game.gamesave.GetViewAd());
	}

	@Test
	public void withEverySisterGameInstalledNoPromotionShowsAndANewLoadStarts() {
		// Registering all six packages before the game opens makes Installed true for each.
		for (String name : new String[] {"culacchio", "machiavelli", "ginrummy", "golfsolitaire", "pencilpastel", "dailymaze"}) {
			PackageInfo info = new PackageInfo();
			info.packageName = "com.sydario." + name;
			shadowOf(intro.getPackageManager()).installPackage(info);
		}
		secondGameOver();
		Loads.units.clear();
		tap(r.width / 2, r.height / 2);
		assertFalse(_AdManager.adsError);
		assertEquals(ID100, Loads.units.get(0));
		assertFalse(r.game_over);
	}

	@Test
	public void aLoadedAdShowsAfterTheNewGameQuestionAndItsDismissalLoadsTheNext() {
		// fill must be set before openGame, since the first load happens while the game screen is
		// created.
		Loads.fill = true;
		openGame();
		settle();
		Ad ad = Loads.ad;
		assertEquals(Arrays.asList(ID100), Loads.units);
		touch(998);
		tap(r.width / 2 - r.height / 8, r.height * 5 / 8);
		assertTrue(ad.shown);
		assertEquals("CRD0000000", r.actioncodes);

		// Calling the kept dismissal callback starts another ID100 load, which yields a fresh Ad.
		ad.callback.onAdDismissedFullScreenContent();
		assertEquals(Arrays.asList(ID100, ID100), Loads.units);
		assertTrue(Loads.ad != ad);
	}

	@Test
	public void theReviewDialogAsksEveryTenthGameAndOpensThisAppsStorePage() {
		// PLAYED 8 becomes 9 after the first hand, and 9 % 10 is not 0, so no dialog shows; the
		// second hand makes 10, which asks.
		intro.gamesave.editor.putInt("PLAYED", 8).commit();
		openGame();
		settle();
		GameTest.playTheHandOut(this);
		assertEquals(9, game.gamesave.StatisticGetPLAYED());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tap(r.width / 2, r.height / 2);
		GameTest.dealArranged(this);
		GameTest.playTheHandOut(this);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the posted work, so the store intent is started before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.sydario.squarta", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
