/*
 * Opens the menu screens from _Intro through the harness's open and checks them with real clicks,
 * Robolectric shadows and the intro's Game_Save. keepAGame and gameKept plant and look for one
 * saved-game value, which shows whether an action cleared the saved game. The drawing tests run
 * with native graphics. scrollIntoSight places a view, and assertWordsRead draws the window into a
 * bitmap and measures each button word against its face with contrast and luminance. radioButtons
 * and tap then find and tap every option button as a user would.
 */
package com.sydario.squarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The menu and its screens, each opened as a user opens it and tried control by control with
 * clicks on the real views.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameHarness {

	/**
	 * Options and stored games are read and written through the intro's Game_Save.
	 */
	Game_Save save() {
		return intro.gamesave;
	}

	void keepAGame() {
		// Stores "R5C" in slot 6, a marker whose loss shows that an action cleared the saved game.
		save().GameSave("R5C", 6);
	}

	boolean gameKept() {
		// GameResumeT3 reads back the string slot that GameSave(String, int) wrote.
		return save().GameResumeT3(6).equals("R5C");
	}

	int background(View view) {
		// Returns the drawable resource the background came from, which compares directly with
		// R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void playOpensTheGameWithTheDealStarted() {
		GameActivity game = open(R.id.btt_play, GameActivity.class);
		// The game view is the content view, the first child of the content frame, and the deal
		// has already started.
		assertEquals(game.gameView, ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("CRD0000000", game.gRenderer.actioncodes);
	}

	@Test
	public void everyOptionStoresItsValueAtOnceAndShowsItAgain() {
		_Options options = open(R.id.btt_options, _Options.class);
		// Each row: the control, what it stores, and whether it clears the saved game ("*").
		Object[][] rows = {
			{R.id.opt_difficulty_low, (Supplier<Object>) save()::OptionGetDIFFICULTY, 0, true},
			{R.id.opt_difficulty_normal, (Supplier<Object>) save()::OptionGetDIFFICULTY, 1, true},
			{R.id.opt_difficulty_high, (Supplier<Object>) save()::OptionGetDIFFICULTY, 2, true},
			{R.id.opt_mode_single, (Supplier<Object>) save()::OptionGetMODE, 0, true},
			{R.id.opt_mode_151, (Supplier<Object>) save()::OptionGetMODE, 151, true},
			{R.id.opt_mode_201, (Supplier<Object>) save()::OptionGetMODE, 201, true},
			{R.id.opt_mode_101, (Supplier<Object>) save()::OptionGetMODE, 101, true},
			{R.id.opt_players_11, (Supplier<Object>) save()::OptionGetPLAYERS, 11, true},
			{R.id.opt_players_13, (Supplier<Object>) save()::OptionGetPLAYERS, 13, true},
			{R.id.opt_jolly_yes, (Supplier<Object>) save()::OptionGetJOLLY, true, true},
			{R.id.opt_jolly_no, (Supplier<Object>) save()::OptionGetJOLLY, false, true},
			{R.id.opt_open_discard_yes, (Supplier<Object>) save()::OptionGetOPENDISCARD, true, true},
			{R.id.opt_open_discard_no, (Supplier<Object>) save()::OptionGetOPENDISCARD, false, true},
			{R.id.opt_starting_player_alt, (Supplier<Object>) save()::OptionGetSTARTER, 2, true},
			{R.id.opt_starting_player_usr, (Supplier<Object>) save()::OptionGetSTARTER, 0, true},
			{R.id.opt_starting_player_cpu, (Supplier<Object>) save()::OptionGetSTARTER, 1, true},
			{R.id.opt_n_cards_13, (Supplier<Object>) save()::OptionGetNCARDS, 13, true},
			{R.id.opt_n_cards_10, (Supplier<Object>) save()::OptionGetNCARDS, 10, true},
			{R.id.opt_distribution_cards_alt, (Supplier<Object>) save()::OptionGetDISTRIBUTION, false, true},
			{R.id.opt_distribution_cards_seq, (Supplier<Object>) save()::OptionGetDISTRIBUTION, true, true},
			{R.id.opt_alert_discard_for_jolly_no, (Supplier<Object>) save()::OptionGetDISCARD4JOLLY, false, false},
			{R.id.opt_alert_discard_for_jolly_yes, (Supplier<Object>) save()::OptionGetDISCARD4JOLLY, true, false},
			{R.id.opt_game_spacing_single, (Supplier<Object>) save()::OptionGetGAME_SPACING, 10, false},
			{R.id.opt_game_spacing_double, (Supplier<Object>) save()::OptionGetGAME_SPACING, 20, false},
			{R.id.opt_game_spacing_single_half, (Supplier<Object>) save()::OptionGetGAME_SPACING, 15, false},
			{R.id.opt_user_spacing_single, (Supplier<Object>) () -> save().OptionGetUSER_SPACING(intro), 10, false},
			{R.id.opt_user_spacing_single_half, (Supplier<Object>) () -> save().OptionGetUSER_SPACING(intro), 15, false},
			{R.id.opt_user_spacing_double, (Supplier<Object>) () -> save().OptionGetUSER_SPACING(intro), 20, false},
			{R.id.opt_show_cpu_no, (Supplier<Object>) save()::OptionGetSHOW_CPU, false, false},
			{R.id.opt_show_cpu_yes, (Supplier<Object>) save()::OptionGetSHOW_CPU, true, false},
			{R.id.opt_audio_yes, (Supplier<Object>) save()::OptionGetAUDIO, true, false},
			{R.id.opt_audio_no, (Supplier<Object>) save()::OptionGetAUDIO, false, false},
			{R.id.opt_screen_no, (Supplier<Object>) save()::OptionGetSCREEN_ON, false, false},
			{R.id.opt_screen_yes, (Supplier<Object>) save()::OptionGetSCREEN_ON, true, false},
			{R.id.opt_language_de, (Supplier<Object>) save()::OptionGetLanguage, "de", false},
		};
		for (Object[] row : rows) {
			keepAGame();
			// The marker is planted again before each click, so each row is judged on its own.
			options.findViewById((Integer) row[0]).performClick();
			String name = options.getResources().getResourceEntryName((Integer) row[0]);
			assertEquals(name, row[2], ((Supplier<?>) row[1]).get());
			// Game-rule rows clear the kept game, and display rows leave it alone.
			assertEquals(name, !(Boolean) row[3], gameKept());
		}
		SeekBar bar = (SeekBar) options.findViewById(R.id.bar_card_animation);
		bar.setProgress(5);
		// setProgress from code does not call onStopTrackingTouch, so the test calls it as the end
		// of a drag would, and the value is stored there.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(5, save().OptionGetANIMATIONBAR());

		_Options again = open(R.id.btt_options, _Options.class);
		// A new screen must check the last button clicked in each group above, read back from the
		// stored options.
		for (int id : new int[] {R.id.opt_difficulty_high, R.id.opt_mode_101, R.id.opt_players_13, R.id.opt_jolly_no, R.id.opt_open_discard_no,
				R.id.opt_starting_player_cpu, R.id.opt_n_cards_10, R.id.opt_distribution_cards_seq, R.id.opt_alert_discard_for_jolly_yes,
				R.id.opt_game_spacing_single_half, R.id.opt_user_spacing_double, R.id.opt_show_cpu_yes, R.id.opt_audio_no, R.id.opt_screen_yes, R.id.opt_language_de})
			assertTrue(again.getResources().getResourceEntryName(id), ((RadioButton) again.findViewById(id)).isChecked());
		assertEquals(5, ((SeekBar) again.findViewById(R.id.bar_card_animation)).getProgress());
		assertBackToMenu(again);
	}

	@Test
	public void resetAsksInTheChosenLanguageAndYesRestoresTheDefaults() {
		_Options options = open(R.id.btt_options, _Options.class);
		options.findViewById(R.id.opt_language_it).performClick();
		options.findViewById(R.id.opt_mode_201).performClick();
		options.findViewById(R.id.opt_bg_color_wood1).performClick();
		keepAGame();

		options.findViewById(R.id.btt_options_reset).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The reset asks in Italian, the language clicked above.
		assertEquals("Sicuro di voler resettare le opzioni?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle runs whatever the dialog click posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(201, save().OptionGetMODE());
		// No leaves both the options and the kept game alone.
		assertTrue(gameKept());

		options.findViewById(R.id.btt_options_reset).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, save().OptionGetMODE());
		assertEquals(2, save().OptionGetBGCOLOR());
		// Yes brings back mode 0 and background 2, clears the kept game, and redraws the screen to
		// match.
		assertFalse(gameKept());
		assertTrue(((RadioButton) options.findViewById(R.id.opt_mode_single)).isChecked());
		assertTrue(((RadioButton) options.findViewById(R.id.opt_bg_color_g)).isChecked());
		assertEquals(R.drawable.____bg_g, background(options.findViewById(R.id.piano)));
	}

	@Test
	public void theLanguageButtonsRelabelEveryLabel() throws IllegalAccessException {
		_Options options = open(R.id.btt_options, _Options.class);
		options.findViewById(R.id.opt_language_en).performClick();
		// Reflection over R.id collects every lbl_options_ label together with its English text.
		Map<Integer, String> english = new HashMap<Integer, String>();
		for (Field field : R.id.class.getFields())
			if (field.getName().startsWith("lbl_options_")) english.put(field.getInt(null), ((TextView) options.findViewById(field.getInt(null))).getText().toString());
		options.findViewById(R.id.opt_language_pt).performClick();
		// Each label must change in Portuguese, so none is left untranslated.
		for (Map.Entry<Integer, String> label : english.entrySet())
			assertNotEquals(label.getValue(), ((TextView) options.findViewById(label.getKey())).getText().toString());
		assertEquals("Opções", ((TextView) options.findViewById(R.id.lbl_options_title)).getText().toString());
	}

	@Test
	public void theBackgroundButtonsRepaintTheScreenWithItsTextColour() {
		_Options options = open(R.id.btt_options, _Options.class);
		TextView label = (TextView) options.findViewById(R.id.lbl_options_title);
		options.findViewById(R.id.opt_bg_color_w).performClick();
		assertEquals(R.drawable.____bg_w, background(options.findViewById(R.id.piano)));
		// The white background gets black text and the vi background white text, and vi is stored
		// as 6.
		assertEquals(Color.BLACK, label.getCurrentTextColor());
		options.findViewById(R.id.opt_bg_color_vi).performClick();
		assertEquals(R.drawable.____bg_vi, background(options.findViewById(R.id.piano)));
		assertEquals(Color.WHITE, label.getCurrentTextColor());
		assertEquals(6, save().OptionGetBGCOLOR());
	}

	@Test
	public void theGameReadsTheNewOptionsWhenItStarts() {
		_Options options = open(R.id.btt_options, _Options.class);
		options.findViewById(R.id.opt_players_13).performClick();
		options.findViewById(R.id.opt_n_cards_10).performClick();
		assertBackToMenu(options);
		GameActivity game = open(R.id.btt_play, GameActivity.class);
		assertEquals(13, game.gRenderer.players);
		// Four players with ten cards each give 40 cards in play.
		assertEquals(40, game.gRenderer.tot_carte);
	}

	@Test
	public void everyFlagShowsItsPageOnTheOptionsBackground() {
		// 8 is the wood1 background, which the help screen shows too.
		save().OptionSetBGCOLOR(8);
		_Help help = open(R.id.btt_help, _Help.class);
		int[] flags = {R.id.lng_en, R.id.lng_es, R.id.lng_fr, R.id.lng_pt, R.id.lng_it, R.id.lng_de};
		// Going from the last flag to the first makes each click move the flipper away from the
		// page the previous click left, so a click that does nothing fails.
		for (int page = flags.length - 1; page >= 0; page--) {
			help.findViewById(flags[page]).performClick();
			assertEquals(page, ((ViewFlipper) help.findViewById(R.id.view_flipper)).getDisplayedChild());
		}
		assertEquals(R.drawable.____bg_wood1, background(help.findViewById(R.id.piano)));
		assertBackToMenu(help);
	}

	@Test
	public void theStatisticsShowEveryMode() {
		save().StatisticIncrWINs();
		save().StatisticSetBEST(61);
		save().StatisticIncrLOSEs101();
		save().StatisticIncrWINs201();
		save().StatisticSetBEST201(3600);
		save().StatisticIncrPLAYED();
		save().OptionSetLanguage("es");
		_Statistics statistics = open(R.id.btt_statistics, _Statistics.class);
		// Best times are seconds shown as h:mm:ss, so 61 shows as 0:01:01 and 3600 as 1:00:00.
		assertEquals("Simple : ganadas 1, perdidas 0, mejor tiempo 0:01:01\n"
				+ "101 : ganadas 0, perdidas 1, mejor tiempo 0:00:00\n"
				+ "151 : ganadas 0, perdidas 0, mejor tiempo 0:00:00\n"
				+ "201 : ganadas 1, perdidas 0, mejor tiempo 1:00:00\n"
				+ "Partidas jugadas : 1\nTiempo total : 0:00:00",
				((TextView) statistics.findViewById(R.id.txt_statistics)).getText().toString());
		assertBackToMenu(statistics);
	}

	@Test
	public void everySisterGameOpensItsStorePage() {
		_Support support = open(R.id.btt_support, _Support.class);
		String[] names = {"culacchio", "machiavelli", "ginrummy", "golfsolitaire", "pencilpastel", "dailymaze"};
		int[] buttons = {R.id.btt_culacchio, R.id.btt_machiavelli, R.id.btt_ginrummy, R.id.btt_golfsolitaire, R.id.btt_pencilpastel, R.id.btt_dailymaze};
		for (int i = 0; i < names.length; i++) {
			support.findViewById(buttons[i]).performClick();
			// Each button starts a view of its game's store page through the market scheme.
			assertEquals("market://details?id=com.sydario." + names[i], shadowOf(support).getNextStartedActivity().getDataString());
		}
		assertBackToMenu(support);
	}

	@Test
	public void clicksPlayOnlyWhileTheAudioOptionIsOn() {
		_Help help = open(R.id.btt_help, _Help.class);
		help.findViewById(R.id.lng_fr).performClick();
		// The shadow SoundPool records every resource played, so the click sound is checked
		// without audio.
		assertTrue(shadowOf(help.gamesound.soundPool).wasResourcePlayed(R.raw.click1_44100));

		save().OptionSetAUDIO(false);
		help = open(R.id.btt_help, _Help.class);
		help.findViewById(R.id.lng_fr).performClick();
		// With the audio option off, a newly opened help screen plays no click.
		assertFalse(shadowOf(help.gamesound.soundPool).wasResourcePlayed(R.raw.click1_44100));
	}

	@Test
	public void unknownStoredOptionsShowTheFallbacks() {
		save().OptionSetDIFFICULTY(7);
		save().OptionSetMODE(55);
		save().OptionSetPLAYERS(12);
		save().OptionSetSTARTER(9);
		save().OptionSetNCARDS(11);
		save().OptionSetGAME_SPACING(12);
		save().OptionSetUSER_SPACING(99);
		save().OptionSetBGCOLOR(42);
		save().OptionSetLanguage("xx");
		_Options options = open(R.id.btt_options, _Options.class);
		// Each value out of range checks the first button of its group, background 42 shows v, and
		// language xx falls back to English.
		for (int id : new int[] {R.id.opt_difficulty_low, R.id.opt_mode_single, R.id.opt_players_11, R.id.opt_starting_player_alt, R.id.opt_n_cards_13,
				R.id.opt_game_spacing_single, R.id.opt_user_spacing_single, R.id.opt_bg_color_v, R.id.opt_language_en})
			assertTrue(options.getResources().getResourceEntryName(id), ((RadioButton) options.findViewById(id)).isChecked());
		assertEquals(R.drawable.____bg_v, background(options.findViewById(R.id.piano)));
		assertEquals("Options", ((TextView) options.findViewById(R.id.lbl_options_title)).getText().toString());
	}

	@Test
	@Config(qualifiers = "ja")
	public void anUnsupportedLanguageFallsBackToEnglish() {
		// A device language with no translation gives en, which is both stored and shown.
		assertEquals("en", save().OptionGetLanguage());
		assertEquals("Play", ((TextView) intro.findViewById(R.id.btt_play)).getText().toString());
	}

	@Test
	@Config(qualifiers = "de")
	public void theDeviceLanguageIsDetectedOnce() {
		assertEquals("de", save().OptionGetLanguage());
		assertEquals("Spielen", ((TextView) intro.findViewById(R.id.btt_play)).getText().toString());
		save().OptionSetLanguage("fr");
		// Once a language is stored, fr is returned instead of the device's de.
		assertEquals("fr", save().OptionDetectLanguage(intro));
	}

	@Test
	public void theSavedGameComesBackAsItWasSaved() {
		// Each GameSave overload has its own GameResume reader that takes the same slot number.
		save().GameSave(new String[] {"R1C", "B2Q", "RRJ"}, 2);
		save().GameSave(new String[] {"R1CR2CR3C", "", "BKQBKF"}, 5);
		save().GameSave(new int[] {1, 0, 1}, 1);
		save().GameSave(true, 2);
		save().GameSave("F", 3);
		save().GameSave(13, 3);
		save().GameSave(57, 6);
		assertEquals("[R1C, B2Q, RRJ]", java.util.Arrays.toString(save().GameResumeT1(2)));
		// Arrays come back with eight entries: the saved ones first, then empty strings or zeros.
		assertEquals("[R1CR2CR3C, , BKQBKF, , , , , ]", java.util.Arrays.toString(save().GameResumeT1(5)));
		assertEquals("[1, 0, 1, 0, 0, 0, 0, 0]", java.util.Arrays.toString(save().GameResumeT5(1)));
		assertTrue(save().GameResumeT2(2));
		assertEquals("F", save().GameResumeT3(3));
		assertEquals(13, save().GameResumeT4(3));
		assertEquals(57, save().GameResumeT4(6));
	}

	@Test
	public void anotherDataVersionClearsTheGameAndTheStatisticsOnce() {
		save().StatisticIncrWINs();
		keepAGame();
		// With CURVER set to 5, the first check reports a change and clears the statistics and the
		// saved game. The second check returns true, so the clearing happens only once.
		save().editor.putInt("CURVER", 5).commit();
		assertFalse(save().CheckVersionData());
		assertEquals(0, save().StatisticGetWINS());
		assertFalse(gameKept());
		assertTrue(save().CheckVersionData());
	}

	// The contrast ratio of two colours, as WCAG reckons it from their relative luminance.
	static double contrast(int a, int b) {
		// For example, black on white gives (1 + 0.05) / (0 + 0.05) = 21, the largest ratio, while
		// equal colours give 1.
		double la = luminance(a), lb = luminance(b);
		return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
	}

	static double luminance(int colour) {
		// Each channel is scaled to 0..1 and linearised before weighting, and the weights sum to
		// 1, so white gives 1 and black gives 0.
		double l = 0;
		double[] weights = {0.2126, 0.7152, 0.0722};
		int[] channels = {Color.red(colour), Color.green(colour), Color.blue(colour)};
		for (int i = 0; i < 3; i++) {
			double c = channels[i] / 255.0;
			l += weights[i] * (c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return l;
	}

	// Scrolls the view into the window, as a user does, and gives where it now stands there.
	static int[] scrollIntoSight(View view) {
		// Passing true scrolls at once, and idle lets the layout catch up before the position is
		// read.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at;
	}

	// Draws the screen's window and checks each button's word against the face drawn behind it:
	// the commonest colour in the word's box.
	static void assertWordsRead(Activity screen, int bgcolor, int... buttons) {
		View window = screen.getWindow().getDecorView();
		// One bitmap the size of the window is reused and redrawn for each button, since scrolling
		// moves what the window shows.
		Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		for (int id : buttons) {
			TextView button = (TextView) screen.findViewById(id);
			int[] at = scrollIntoSight(button);
			window.draw(new Canvas(drawn));
			Layout word = button.getLayout();
			// The word's box starts at the button's place in the window plus its padding and,
			// across, the indent of the first line.
			int left = at[0] + button.getTotalPaddingLeft() + (int) word.getLineLeft(0), top = at[1] + button.getTotalPaddingTop();
			Map<Integer, Integer> colours = new HashMap<Integer, Integer>();
			int face = 0;
			for (int x = left; x < left + word.getLineWidth(0); x++)
				for (int y = top; y < top + word.getLineBottom(0); y++) {
					// merge counts each colour, and the running winner is the face. face starts at
					// 0, which is absent from the map, so the first pixel takes it.
					int colour = drawn.getPixel(x, y), count = colours.merge(colour, 1, Integer::sum);
					if (count > colours.getOrDefault(face, 0)) face = colour;
				}
			String name = screen.getResources().getResourceEntryName(id) + " on BGCOLOR " + bgcolor;
			// The text colour must appear in the box, or the word is not drawn there.
			assertTrue(name + " is not drawn", colours.containsKey(button.getCurrentTextColor()));
			// 3:1 is the WCAG contrast ratio for large text.
			assertTrue(name + " reads " + contrast(button.getCurrentTextColor(), face), contrast(button.getCurrentTextColor(), face) >= 3);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w640dp-h360dp-land")
	public void everyButtonWordReadsOnItsFaceOnEveryBackground() {
		// Covers all nine backgrounds, 0 to 8.
		for (int bgcolor = 0; bgcolor <= 8; bgcolor++) {
			save().OptionSetBGCOLOR(bgcolor);
			// The menu is rebuilt after each change of BGCOLOR, and the other screens open from
			// it.
			intro = Robolectric.buildActivity(_Intro.class).setup().get();
			assertWordsRead(intro, bgcolor, R.id.btt_play, R.id.btt_options, R.id.btt_help, R.id.btt_statistics, R.id.btt_support);
			assertWordsRead(open(R.id.btt_support, _Support.class), bgcolor, R.id.btt_culacchio, R.id.btt_machiavelli, R.id.btt_ginrummy,
					R.id.btt_golfsolitaire, R.id.btt_pencilpastel, R.id.btt_dailymaze);
			assertWordsRead(open(R.id.btt_options, _Options.class), bgcolor, R.id.btt_options_reset);
		}
	}

	static void radioButtons(View view, List<RadioButton> found) {
		// Walks the views depth first, in child order, so buttons come out as they stand in the
		// layout.
		if (view instanceof RadioButton) found.add((RadioButton) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) radioButtons(((ViewGroup) view).getChildAt(i), found);
	}

	static void tap(View window, int x, int y) {
		// Down and up share one time, which makes a plain tap with no move.
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			// Sending the event through the window lets it reach whichever view is at that point,
			// as a real touch would.
			window.dispatchTouchEvent(event);
			// recycle returns each obtained event to the pool.
			event.recycle();
		}
		// idle runs the click work that the tap posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void everyOptionShowsItsWholeLabelAndTakesATapInEveryLanguage() {
		int[] languages = {R.id.opt_language_en, R.id.opt_language_es, R.id.opt_language_fr, R.id.opt_language_pt, R.id.opt_language_it, R.id.opt_language_de};
		for (String screen : new String[] {"w640dp-h360dp-land", "w360dp-h640dp-port"}) {
			// Uses one landscape and one portrait screen, each with all six languages.
			RuntimeEnvironment.setQualifiers(screen);
			for (int language : languages) {
				_Options options = open(R.id.btt_options, _Options.class);
				options.findViewById(language).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				View window = options.getWindow().getDecorView();
				List<RadioButton> buttons = new ArrayList<RadioButton>();
				radioButtons(window, buttons);
				// The language buttons, which relabel the others, are taken last.
				Collections.rotate(buttons, -languages.length);
				// Rotating by -6 moves the six language buttons from the front to the end, so the
				// seventh button comes first.
				for (RadioButton button : buttons) {
					String name = screen + " " + save().OptionGetLanguage() + " " + options.getResources().getResourceEntryName(button.getId());
					int[] at = scrollIntoSight(button);
					// A label that wraps to a second line does not count as shown whole.
					assertEquals(name + " wraps", 1, button.getLineCount());
					// The line must fit the width inside the padding, or the label is cut.
					assertTrue(name + " is cut", button.getLayout().getLineWidth(0) <= button.getWidth() - button.getTotalPaddingLeft() - button.getTotalPaddingRight());
					// After scrolling, the button must lie wholly inside the window.
					assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + button.getWidth() <= window.getWidth() && at[1] + button.getHeight() <= window.getHeight());
					tap(window, at[0] + button.getWidth() / 2, at[1] + button.getHeight() / 2);
					// Tapping its centre must check the button.
					assertTrue(name + " takes no tap", button.isChecked());
				}
			}
		}
	}
}
