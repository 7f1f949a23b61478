/*
 * Plays game situations through GameActivity under Robolectric. The GameHarness helpers open the
 * game, fix the hands with arrange, select cards and send touches, and the tests then read the
 * renderer r and the stored statistics. playTheHandOut and dealArranged are also used by
 * RulesTest, and both rest on the fixed USER and CPU hands with "B9C" as the discard pile and
 * "R8C" as the draw pile. Some tests swap the renderer's drawing objects for recorders, so what
 * would be drawn is checked without a GL surface.
 */
package com.sydario.squarta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game jobs, played through the real GameActivity as a player plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameHarness {

	// Hands of a two-player game: the user's opens with K and Q combinations (60 points), lays a
	// run and a combination of jacks, attaches the 8 drawn from the deck and goes out; the CPU's
	// holds nothing that plays.
	static final String USER = "RKCRKQRKFRQCRQQRQFR5CR6CR7CRJCRJQRJFB4Q";
	/**
	 * Each hand is thirteen three-character card codes, and the CPU's cards count 95 points when
	 * left in hand.
	 */
	static final String CPU = "B1PB3QB5FB7CB9PBJQB2FB4CR6PB8QB0FBQCBKP";

	// Plays the arranged hand out: the user goes out on the first turn.
	static void playTheHandOut(GameHarness play) {
		// arrange takes the user's hand, the CPU's hand, the discard pile and the draw pile, in
		// that order.
		play.arrange(USER, CPU, "B9C", "R8C");
		play.touch(500);
		play.settle();
		// The kings and the queens, 30 points each, go down first, so the hand opens past the 40
		// points RulesTest requires.
		for (String group : new String[] {"RKCRKQRKF", "RQCRQQRQF", "R5CR6CR7C", "RJCRJQRJF"}) {
			play.select(group);
			play.touch(599);
			play.settle();
		}
		// The drawn R8C joins the 5-6-7 run, which is later found as "R5CR6CR7CR8C" in
		// carteGioco2[2].
		play.select("R8C");
		play.touch(821);
		play.settle();
		play.select("B4Q");
		play.touch(501);
		play.settle();
	}

	// Runs a deal and lays out the hands above before a CPU that starts plays on them, so that
	// its turn goes the same way on every run.
	static void dealArranged(GameHarness play) {
		while (play.r.actioncodes.startsWith("CRD")) play.frame();
		// The loop above waits until actioncodes leaves the "CRD" dealing state, so arrange
		// replaces finished hands.
		play.arrange(USER, CPU, "B9C", "R8C");
		play.settle();
	}

	@Test
	public void leavingTheGameKeepsItAndOpeningItAgainContinuesIt() {
		openGame();
		settle();
		arrange(USER, CPU, "B9C", "R8C");
		drawAndDiscard();
		// 77 is a marker value that the saved game must bring back.
		r.game_time = 77;
		String usr = r.carteUSR, cpu = r.carteCPU1;
		String[] deck = r.carteMazzo, pozzo = r.cartePozzo;
		touch(997);
		assertTrue(game.isFinishing());
		// The next openGame builds a new activity, so the game must already be stored by the time
		// this lifecycle ends.
		controller.pause().stop().destroy();

		openGame();
		assertTrue(r.resume_game);
		assertEquals(usr, r.carteUSR);
		assertEquals(cpu, r.carteCPU1);
		assertArrayEquals(deck, r.carteMazzo);
		assertArrayEquals(pozzo, r.cartePozzo);
		assertEquals(77, r.game_time);
	}

	@Test
	public void aWholeHandPlaysFromTheDealToTheNextHand() {
		openGame();
		assertEquals("CRD0000000", r.actioncodes);
		settle();
		// Hands hold three characters per card, so length / 3 counts the cards.
		assertEquals(13, r.carteUSR.length() / 3);
		assertEquals(13, r.carteCPU1.length() / 3);
		final List<Integer> screens = new ArrayList<Integer>();
		r.objgover = new objGameOver() {
			@Override
			public void draw(GL10 gl, int frame, boolean second) {
				screens.add(frame);
			}
		};
		playTheHandOut(this);
		assertEquals("", r.carteUSR);
		assertEquals("RKCRKQRKF", r.carteGioco2[0]);
		assertEquals("R5CR6CR7CR8C", r.carteGioco2[2]);
		assertEquals("B4Q", r.cartePozzo[0]);
		assertTrue(r.game_over);
		assertEquals(1, game.gamesave.StatisticGetWINS());
		// A won hand ends on frame 0, while RulesTest expects frame 1 after a lost one.
		assertEquals(0, (int) screens.get(screens.size() - 1));

		// A tap in the middle of the game-over screen starts the next deal.
		tap(r.width / 2, r.height / 2);
		assertFalse(r.game_over);
		assertEquals("CRD0000000", r.actioncodes);
		settle();
		assertEquals(13, r.carteUSR.length() / 3);
	}

	@Test
	public void theDiscardPileIsDrawnWithTheOpeningDiscardOption() {
		openGame();
		settle();
		arrange(USER, CPU, "B9C", "R8C");
		// With the option as first stored, this touch takes B9C from the discard pile and leaves
		// the pile empty.
		touch(501);
		settle();
		assertTrue(r.carteUSR.endsWith("B9C"));
		assertEquals(0, r.cartePozzo.length);

		game.gamesave.OptionSetOPENDISCARD(false);
		openGame();
		dealArranged(this);
		touch(501);
		settle();
		// The hand is unchanged, which shows that the same touch took nothing.
		assertEquals(USER, r.carteUSR);
	}

	@Test
	public void pointsModesGoOnToTheNextHandOrToANewMatch() {
		intro.gamesave.OptionSetMODE(101);
		openGame();
		settle();
		playTheHandOut(this);
		// The CPU keeps the points of the cards left in its hand: A 11, figures 10.
		int points = 11 + 3 + 5 + 7 + 9 + 10 + 2 + 4 + 6 + 8 + 10 + 10 + 10;
		// The sum is 95, below 101, so the CPU stays in the match after one hand.
		assertEquals(points, r.PtsModeCPU1);
		tap(r.width / 2, r.height / 2);
		assertEquals(points, r.PtsModeCPU1);

		dealArranged(this);
		playTheHandOut(this);
		// The second hand's leftover, added to the 95, takes the CPU to 101 or more, which ends a
		// won 101 match.
		assertTrue(r.PtsModeCPU1 >= 101);
		assertEquals(1, game.gamesave.StatisticGetWINS101());
		// Every second game over shows the own promotion first; a release on its left half
		// closes it.
		tap(r.width / 2, r.height / 2);
		assertTrue(_AdManager.adsError);
		tap(10, r.height / 2);
		assertEquals(0, r.PtsModeCPU1);
	}

	@Test
	public void theOptionsTakeEffectInPlay() {
		// 13 is the four-player setting, as the CPU2 and CPU3 hands below show, and four hands of
		// 10 make the 40 dealt.
		intro.gamesave.OptionSetPLAYERS(13);
		intro.gamesave.OptionSetNCARDS(10);
		intro.gamesave.OptionSetJOLLY(false);
		intro.gamesave.OptionSetSTARTER(1);
		intro.gamesave.OptionSetMODE(201);
		openGame();
		assertEquals(40, r.tot_carte);
		assertEquals(1, game.gamesave.GameGetLASTSTARTER());
		while (r.actioncodes.startsWith("CRD")) frame();
		assertEquals(10, r.carteUSR.length() / 3);
		assertEquals(10, r.carteCPU2.length() / 3);
		assertEquals(10, r.carteCPU3.length() / 3);
		// The 104 cards without jokers, less the 40 dealt, leave 64 in the two piles.
		assertEquals(104 - 40, r.carteMazzo.length + r.cartePozzo.length);
		// The pattern matches a joker anywhere in the draw pile, since every joker code here ends
		// in J at the third place.
		assertFalse(String.join("", r.carteMazzo).matches("(...)*..J(...)*"));
		assertEquals(201, r.game_mode);
	}

	@Test
	public void aJokerGetsTheChosenSuitAndIsRecovered() {
		openGame();
		settle();
		arrange("RKCRKQRRJRQCRQQRQFR5CR6CR7CB2QB4QB6PR8F", CPU, "B9C", "RKFR1Q");
		touch(500);
		settle();
		select("RKCRKQRRJ");
		touch(599);
		settle();
		// The group holds the kings of C and Q, so the question offers the two free suits, F and
		// P.
		assertEquals(2, r.question);
		assertEquals("F", r.question_seme1);
		assertEquals("P", r.question_seme2);
		// The right box gives the second suit.
		tap(r.width / 2 + r.height / 8, r.height * 5 / 8);
		assertEquals(0, r.question);
		assertEquals("P", r.semeRRJ);
		// The joker takes the group's rank, the king, counted as 13.
		assertEquals(13, r.numeroRRJ);

		// Suit F makes the joker the king of F, which the drawn RKF can then replace.
		r.semeRRJ = "F";
		select("RQCRQQRQF");
		touch(599);
		settle();
		select("R8F");
		touch(501);
		settle();
		touch(500);
		settle();
		select("RKF");
		touch(900);
		settle();
		assertEquals("RKCRKQRKF", r.carteGioco2[0]);
		assertTrue(r.carteUSR.contains("RRJ"));
		assertFalse(r.carteUSR.contains("RKF"));

		// A CPU that takes a joker back with a card of a three-card group keeps the other two
		// together while they still make a group.
		call("ResetArrays");
		r.apertoCPU = true;
		r.semeRRJ = "Q";
		r.numeroRRJ = 9;
		r.arrayMazI[0] = "R1FR7QR8Q";
		r.arrayMazI[1] = "R5CR6CR9Q";
		// The R9Q replaces the joker as the 9 of Q, so the 7 and 8 of Q take the joker, the 5 and
		// 6 of C stay together, and the R1F falls to arrayCPU[0].
		assertTrue((Boolean) call("RecuperoJollyCPU"));
		assertEquals("R7QR8QRRJ", r.recuperoJolly);
		assertEquals("R5CR6C", r.arrayMazI[1]);
		assertEquals("R1F", r.arrayCPU[0]);
		assertEquals("", r.arrayCPU[1]);

		// Each recovery icon stands on its joker, also after a group whose joker is not its last
		// card.
		java.util.Arrays.fill(r.carteGioco1, "");
		java.util.Arrays.fill(r.carteGioco2, "");
		r.carteGioco1[0] = "RRJR5CR6C";
		r.carteGioco1[1] = "RNJR8QR9Q";
		r.carteGioco2[0] = "BRJB5CB6C";
		r.carteGioco2[1] = "BNJB8QB9Q";
		r.recjolly = new int[] {900, 901, 902, 903};
		final float[] at = new float[2];
		final java.util.Map<String, Float> cards = new java.util.HashMap<String, Float>();
		final List<Float> icons = new ArrayList<Float>();
		// The proxy GL10 draws nothing and only follows glScalef and glTranslatef, the calls that
		// place each card and icon.
		GL10 recorder = (GL10) java.lang.reflect.Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("glScalef")) at[0] = (Float) args[0];
			// Translation times scale gives the place in unscaled units, so a scale of 0.5 with a
			// translation of 4 records 2.
			if (method.getName().equals("glTranslatef")) at[1] = at[0] * (Float) args[0];
			return null;
		});
		r.objcarta = new objCarta() {
			@Override
			public void draw(GL10 gl, String carta, String seme) {
				// Each joker code occurs once on the table, so its entry holds the one place it
				// was drawn.
				cards.put(carta, at[1]);
			}
		};
		r.objicona = new objIcona() {
			@Override
			public void draw(GL10 gl, int frame) {
				if (frame == 11) icons.add(at[1]);
			}
		};
		call("DrawCarteScalo", recorder);
		call("DrawRecJolly", recorder);
		String[] jokers = {"RRJ", "RNJ", "BRJ", "BNJ"};
		assertEquals(jokers.length, icons.size());
		// The icons, in drawing order, must sit on the jokers in table order, within float
		// rounding.
		for (int i = 0; i < jokers.length; i++) assertEquals(cards.get(jokers[i]), icons.get(i), 1e-4f);
	}

	@Test
	public void theIconsWork() {
		openGame();
		settle();
		// The same touch turns the audio option off, which silences the game, and then turns it
		// back on.
		touch(999);
		assertFalse(game.gamesave.OptionGetAUDIO());
		assertFalse(game.gamesound.play_sounds);
		touch(999);
		assertTrue(game.gamesave.OptionGetAUDIO());

		r.shift1 = 0.5f;
		r.shift2 = 0.3f;
		touch(995);
		assertEquals(0f, r.shift1, 0f);
		assertEquals(0f, r.shift2, 0f);

		String saved = r.carteUSR;
		card(0);
		touch(991);
		assertNotEquals(saved, r.carteUSR);
		touch(996);
		assertEquals(saved, r.carteUSR);

		// This touch opens question 1. Its left box shows the promotion, and a release on the
		// screen's left half closes it into a new deal.
		touch(998);
		assertEquals(1, r.question);
		tap(r.width / 2 - r.height / 8, r.height * 5 / 8);
		assertTrue(_AdManager.adsError);
		tap(10, r.height / 2);
		assertEquals(0, r.question);
		assertEquals("CRD0000000", r.actioncodes);
		dealArranged(this);

		touch(997);
		assertTrue(game.isFinishing());
		assertEquals(_Intro.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void selectedCardsMoveAndTheRowsDrag() {
		openGame();
		settle();
		String first = r.carteUSR.substring(0, 3), second = r.carteUSR.substring(3, 6);
		card(0);
		// With the first card selected, this touch swaps the first two cards, and the next touch
		// swaps them back.
		touch(991);
		assertEquals(second + first, r.carteUSR.substring(0, 6));
		touch(992);
		assertEquals(first + second, r.carteUSR.substring(0, 6));
		card(0);

		drag(600, r.height / 2, 400);
		assertTrue(r.shift1 > 0);
		drag(600, r.height - 10, 800);
		assertTrue(r.shift2 < 0);
	}

	/**
	 * Sends a down, one move and an up at height y straight to the game view.
	 */
	void drag(int x, int y, int toX) {
		game.gameView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.gameView.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, toX, y, 0));
		game.gameView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void theCpuGoesOutAndTheLostHandShowsOnTheStatisticsScreen() {
		openGame();
		settle();
		// The hands swapped: the user draws the 2 and discards, the CPU draws the 8 and goes out.
		arrange(CPU, USER, "B9C", "B2CR8C");
		drawAndDiscard();
		assertEquals("", r.carteCPU1);
		assertTrue(r.game_over);
		assertEquals(1, game.gamesave.StatisticGetLOSES());
		// A fresh statistics screen reads the stored counts, so the loss must already have been
		// saved.
		_Statistics statistics = Robolectric.buildActivity(_Statistics.class).setup().get();
		String text = ((TextView) statistics.findViewById(R.id.txt_statistics)).getText().toString();
		assertTrue(text, text.contains("Single : won 0, lost 1"));
		assertTrue(text, text.contains("Games played : 1"));
	}
}
