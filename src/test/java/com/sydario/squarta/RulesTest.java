/*
 * Checks single rules by calling the renderer's own methods by name through the harness's call.
 * Most work on renderer fields set by hand, and a few go through touches on an arranged deal.
 * valid and type wrap MazzettoValido and MazzettoTipo so that each group check reads as one line.
 * Every test starts with openGame, since the methods run on the renderer it builds.
 */
package com.sydario.squarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The rules the game jobs rest on, through the renderer's own methods.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameHarness {

	boolean valid(String group) {
		return (Boolean) call("MazzettoValido", group, false, false);
	}

	int type(String group) {
		return (Integer) call("MazzettoTipo", group);
	}

	@Test
	public void groupsAreValidatedAndTyped() {
		openGame();
		assertTrue(valid("RKCRKQRKF"));
		// Type 1 is a group of one rank and type 2 a run of one suit, and a joker takes the type
		// of the cards around it.
		assertEquals(1, type("RKCRKQRKF"));
		assertTrue(valid("R5CR6CR7C"));
		assertEquals(2, type("R5CR6CR7C"));
		// The ace counts high after a king, but a run cannot go from king through ace to 2, as the
		// last check shows.
		assertTrue(valid("RQCRKCR1C"));
		assertTrue(valid("R5CRRJR7C"));
		assertEquals(2, type("R5CRRJR7C"));
		assertTrue(valid("RKCRRJRKF"));
		assertEquals(1, type("RKCRRJRKF"));

		// These are rejected: a suit twice in one rank, a gap, a mixed suit, two jokers, and five
		// kings.
		assertFalse(valid("RKCBKCRKF"));
		assertFalse(valid("R5CR6CR8C"));
		assertFalse(valid("R5CR6QR7C"));
		assertFalse(valid("R5CRRJRNJ"));
		assertFalse(valid("RKCRKQRKFRKPBKC"));
		assertFalse(valid("RKCR1CR2C"));
	}

	@Test
	public void aDiscardAfterLayingDownNeedsFortyPoints() {
		openGame();
		settle();
		arrange(GameTest.USER, GameTest.CPU, "B9C", "R8C");
		touch(500);
		settle();
		select("RKCRKQRKF");
		touch(599);
		// The three kings make only 30 points, below 40, so the hand stays unopened and the
		// discard is refused, leaving actioncodes empty.
		settle();
		assertFalse(r.apertoUSR);
		select("B4Q");
		touch(501);
		assertEquals("", r.actioncodes);

		select("R5CR6CR7C");
		touch(599);
		// The 5-6-7 run adds 18 for 48, which opens the hand, and the discard now starts the "SCR"
		// action.
		settle();
		assertTrue(r.apertoUSR);
		select("B4Q");
		touch(501);
		assertEquals("SCR0000000", r.actioncodes);
	}

	@Test
	public void theGameOverScoresTheCardsLeftInHand() {
		openGame();
		settle();
		// Joker 25, ace 11, figures 10, other cards their number.
		assertEquals(25 + 11 + 10 + 7, (int) (Integer) call("ContaPuntiResiduiInMano", "RRJR1CRKCR7C"));

		// With a single card in every hand and no group to attach to, the fewer points win.
		r.carteUSR = "R3C";
		r.carteCPU1 = "B9Q";
		// CheckGameOver ends the hand on the cards held: 3 against 9 wins, 9 against 9 is a draw
		// that counts neither way, and the king's 10 against 9 loses.
		call("CheckGameOver", true);
		assertTrue(r.game_over);
		assertTrue(r.game_over_draw_win);
		assertEquals(1, game.gamesave.StatisticGetWINS());

		call("NewGame", true, true);
		r.carteUSR = "R9C";
		r.carteCPU1 = "B9Q";
		call("CheckGameOver", true);
		assertTrue(r.game_over_draw);
		assertEquals(1, game.gamesave.StatisticGetWINS());
		assertEquals(0, game.gamesave.StatisticGetLOSES());

		call("NewGame", true, true);
		r.carteUSR = "RKC";
		r.carteCPU1 = "B9Q";
		call("CheckGameOver", true);
		assertTrue(r.game_over_draw_lose);
		assertEquals(1, game.gamesave.StatisticGetLOSES());
	}

	@Test
	public void theStarterRotates() {
		openGame();
		// Alternating starter, two players: the user starts the first match, the CPU the next.
		assertEquals(2, r.turno_play);
		call("NewGame", true, true);
		assertEquals(1, r.turno_play);
		call("NewGame", true, true);
		assertEquals(2, r.turno_play);

		// Four players in a points match: the next hand's starter follows the seats 2, 1, 3, 4,
		// skipping a CPU whose points reached the target.
		r.players = 13;
		r.game_mode = 101;
		r.PtsModeUSR = 20;
		// From the user's seat 2, the next starter is seat 1.
		call("NewGame", false, false);
		assertEquals(1, r.turno_play);
		// 120 puts CPU2, in seat 3, past the 101 target, so after seat 1 the start skips to seat 4
		// and then wraps to seat 2.
		r.PtsModeCPU2 = 120;
		call("NewGame", false, false);
		assertEquals(4, r.turno_play);
		call("NewGame", false, false);
		assertEquals(2, r.turno_play);
	}

	@Test
	public void aCpuJokerTakesTheMissingSuitWithFewerCopiesLeft() {
		openGame();
		for (String gone : new String[] {"F", "P"}) {
			java.util.Arrays.fill(r.carteGioco1, "");
			r.carteGioco1[0] = "RK" + gone + "BK" + gone + "B1" + gone;
			// Two kings and the ace of one suit on the table leave fewer copies of that suit, so
			// the joker among the kings of C and Q takes it.
			call("DefinisciJolly", "RKCRKQRRJ");
			assertEquals(gone, r.semeRRJ);
		}
	}

	@Test
	public void theHighDifficultyLimitsTheJokersOfEveryHandOfFour() {
		openGame();
		r.players = 13;
		r.game_mode = 0;
		r.ncarte = 13;
		r.difficulty = 0;
		// A true distribution is the sequential deal, so the third hand takes cards 26 to 38,
		// where the four jokers sit.
		r.distribution = true;
		r.turno_play = 2;
		String[] deck = new String[108];
		java.util.Arrays.fill(deck, "R5C");
		// Four jokers in the third hand dealt.
		for (int i = 26; i < 30; i++) deck[i] = "RRJ";
		String[] limited = (String[]) call("MazzoDifficultyJolly", (Object) deck);
		int jokers = 0;
		for (int i = 26; i < 39; i++) if (limited[i].equals("RRJ")) jokers++;
		assertTrue(jokers <= 1);
	}

	@Test
	public void aHandOfTenCardsIsDealtEvenlyWhenACpuIsOutOfTheMatch() {
		intro.gamesave.OptionSetPLAYERS(13);
		intro.gamesave.OptionSetNCARDS(10);
		intro.gamesave.OptionSetMODE(101);
		intro.gamesave.OptionSetSTARTER(0);
		openGame();
		settle();
		// Each pair sets the points of CPU2 and CPU3, and 150 puts a CPU out of the 101 match.
		// First only CPU2 is out, then both are, and only in the second case is the CPU3 hand
		// empty.
		for (int[] out : new int[][] {{150, 0}, {150, 150}}) {
			r.PtsModeCPU2 = out[0];
			r.PtsModeCPU3 = out[1];
			call("NewGame", false, false);
			while (r.actioncodes.startsWith("CRD")) frame();
			assertEquals(10, r.carteUSR.length() / 3);
			assertEquals(10, r.carteCPU1.length() / 3);
			assertEquals(out[1] == 0 ? 10 : 0, r.carteCPU3.length() / 3);
		}
	}

	@Test
	public void resumingAnEndedHandCountsItsStatisticsOnce() {
		openGame();
		settle();
		GameTest.playTheHandOut(this);
		assertEquals(1, game.gamesave.StatisticGetWINS());
		controller.pause().stop().destroy();
		openGame();
		assertTrue(r.game_over);
		// The resumed hand is already over, so reopening it must not count the win or the game a
		// second time.
		assertEquals(1, game.gamesave.StatisticGetWINS());
		assertEquals(1, game.gamesave.StatisticGetPLAYED());
	}

	@Test
	public void aHandLostAfterAWonOneShowsTheLoseScreen() {
		openGame();
		settle();
		r.carteUSR = "R3C";
		r.carteCPU1 = "B9Q";
		call("CheckGameOver", true);
		assertTrue(r.game_over_draw_win);
		tap(r.width / 2, r.height / 2);
		GameTest.dealArranged(this);
		final List<Integer> screens = new ArrayList<Integer>();
		r.objgover = new objGameOver() {
			@Override
			public void draw(GL10 gl, int frame, boolean second) {
				screens.add(frame);
			}
		};
		r.carteCPU1 = "";
		call("CheckGameOver", true);
		frame();
		assertEquals(1, game.gamesave.StatisticGetLOSES());
		// The list holds exactly one draw, of frame 1, so the previous hand's win screen does not
		// return.
		assertEquals(Arrays.asList(1), screens);
	}

	@Test
	public void theCpuAsksForTheAceAfterAKingAndForNoCardAfterIt() {
		openGame();
		call("ResetArrays");
		r.quartaCPU = false;
		r.arrayMazC[0] = "RRJBKCB1C";
		r.arrayCPU[0] = "R1C";
		// Nothing follows the ace, so with a run ending in the ace both arrays stay as they were.
		call("CPUelab_Quarta", false);
		assertEquals("RRJBKCB1C", r.arrayMazC[0]);
		assertEquals("R1C", r.arrayCPU[0]);

		// A leading joker moves to the end as the king, and the ace follows it.
		r.arrayMazC[0] = "RRJBJCBQC";
		r.arrayCPU[0] = "B1C";
		call("CPUelab_Quarta", false);
		assertEquals("BJCBQCRRJB1C", r.arrayMazC[0]);
	}
}
