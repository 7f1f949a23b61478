package com.sydario.squarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each screen opened from the menu as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	_Intro intro;

	@Before
	public void openMenu() {
		intro = Robolectric.buildActivity(_Intro.class).setup().get();
	}

	<T extends Activity> T open(int button, Class<T> screen) {
		intro.findViewById(button).performClick();
		Intent intent = shadowOf(intro).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void assertBackToMenu(Activity screen) {
		screen.findViewById(R.id.back).performClick();
		assertEquals(_Intro.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void playOpensTheGameWithTheDealStarted() {
		GameActivity game = open(R.id.btt_play, GameActivity.class);
		assertEquals(game.gameView, ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("CRD0000000", game.gRenderer.actioncodes);
	}

	@Test
	public void optionsStoreAChoiceAndGoBack() {
		_Options options = open(R.id.btt_options, _Options.class);
		options.findViewById(R.id.opt_mode_151).performClick();
		assertEquals(151, options.gamesave.OptionGetMODE());
		assertBackToMenu(options);
	}

	@Test
	public void helpShowsTheChosenLanguagePage() {
		_Help help = open(R.id.btt_help, _Help.class);
		help.findViewById(R.id.lng_it).performClick();
		assertEquals(4, ((ViewFlipper) help.findViewById(R.id.view_flipper)).getDisplayedChild());
		assertBackToMenu(help);
	}

	@Test
	public void statisticsShowTheStoredFigures() {
		intro.gamesave.StatisticIncrWINs151();
		intro.gamesave.StatisticIncrTOTALTIME(3725);
		_Statistics statistics = open(R.id.btt_statistics, _Statistics.class);
		String text = ((TextView) statistics.findViewById(R.id.txt_statistics)).getText().toString();
		assertTrue(text, text.contains("151 : won 1, lost 0"));
		assertTrue(text, text.contains("Total time : 1:02:05"));
		assertBackToMenu(statistics);
	}

	@Test
	public void supportOpensASisterGamesStorePage() {
		_Support support = open(R.id.btt_support, _Support.class);
		support.findViewById(R.id.btt_ginrummy).performClick();
		assertEquals("market://details?id=com.sydario.ginrummy", shadowOf(support).getNextStartedActivity().getDataString());
		assertBackToMenu(support);
	}
}
