package com.sydario.squarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.google.android.gles_jni.GLImpl;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the menu, its screens and the game as a player does, and drives the game as the GL thread
 * and the screen do: frames with the renderer's 33 ms wait skipped, touches through
 * GameView.onTouchEvent.
 */
public abstract class GameHarness {

	_Intro intro;
	ActivityController<GameActivity> controller;
	GameActivity game;
	GameRenderer r;
	GLImpl gl = new GLImpl();

	@Before
	public void openMenu() {
		// _AdManager keeps its Game_Save for the life of the process; each test is a new install.
		_AdManager.gamesave = null;
		intro = Robolectric.buildActivity(_Intro.class).setup().get();
	}

	// Opens a screen with its menu button, as a user does.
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

	void openGame() {
		intro.findViewById(R.id.btt_play).performClick();
		controller = Robolectric.buildActivity(GameActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
		game = controller.get();
		r = game.gRenderer;
		r.onSurfaceCreated(gl, null);
		r.onSurfaceChanged(gl, 1280, 720);
	}

	void frame() {
		r.startTime = 0;
		r.onDrawFrame(gl);
	}

	// Runs frames until the user is to act: no action pending on the user's turn, or game over.
	void settle() {
		for (int i = 0; i < 200000 && !((r.turno_play == 2 || r.game_over) && r.actioncodes.isEmpty() && r.touchX == -1); i++) frame();
	}

	void tap(int x, int y) {
		game.gameView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.gameView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	// Calls a private method of the renderer, chosen by name and argument count.
	Object call(String name, Object... args) {
		for (java.lang.reflect.Method m : GameRenderer.class.getDeclaredMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				try {
					return m.invoke(r, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		throw new AssertionError("no method " + name);
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return false;
		for (int i = 0; i < types.length; i++)
			if (!java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) return false;
		return true;
	}

	// Taps the middle of the touch area of an id.
	void touch(int id) {
		call("SetTouchCoordsVar");
		for (int a = 0; a < r.coord_elements; a++)
			if (r.coord_touch[4][a] == id) {
				tap(r.coord_touch[0][a] + r.coord_touch[2][a] / 2, r.coord_touch[1][a] + r.coord_touch[3][a] / 2);
				return;
			}
		throw new AssertionError("no touch area " + id);
	}

	// Taps the card at index i of the user's hand.
	void card(int i) {
		call("SetTouchCoordsVar");
		tap(r.coord_touch[0][11] + r.car_t_user * i + 1, r.height - r.car_h / 4);
	}

	// Lays out a two-player game after the deal: the hands, the discard pile and the top of the
	// deck as given, the CPU's groups taken back, every other card of the game below them in the
	// deck.
	void arrange(String usr, String cpu, String pozzo, String deckTop) {
		java.util.List<String> pool = new java.util.ArrayList<String>(java.util.Arrays.asList(r.carteMazzo));
		pool.addAll(java.util.Arrays.asList(r.cartePozzo));
		java.util.List<String> held = new java.util.ArrayList<String>(java.util.Arrays.asList(r.carteUSR, r.carteCPU1));
		held.addAll(java.util.Arrays.asList(r.carteGioco1));
		for (String hand : held)
			for (int c = 0; c < hand.length(); c += 3) pool.add(hand.substring(c, c + 3));
		java.util.Arrays.fill(r.carteGioco1, "");
		for (String given : new String[] {usr, cpu, pozzo, deckTop})
			for (int c = 0; c < given.length(); c += 3) if (!pool.remove(given.substring(c, c + 3))) throw new AssertionError("not in the game: " + given.substring(c, c + 3));
		for (int c = deckTop.length() - 3; c >= 0; c -= 3) pool.add(0, deckTop.substring(c, c + 3));
		r.carteUSR = usr;
		r.carteCPU1 = cpu;
		r.cartePozzo = pozzo.isEmpty() ? new String[0] : new String[] {pozzo};
		r.carteMazzo = pool.toArray(new String[0]);
	}

	// A turn of a player who draws from the deck and discards the first card the rules let go.
	void drawAndDiscard() {
		touch(500);
		settle();
		for (int i = 0; i < r.carteUSR.length() / 3 && r.actioncodes.isEmpty(); i++) {
			select(r.carteUSR.substring(i * 3, i * 3 + 3));
			touch(501);
		}
		settle();
	}

	// Selects the cards of the hand that make up the given codes, and only those.
	void select(String cards) {
		// A tap on an end card of the selection drops it.
		while (!r.multiselect.isEmpty()) card(r.carteUSR.indexOf(r.multiselect.substring(0, 3)) / 3);
		for (int c = 0; c < cards.length(); c += 3) card(r.carteUSR.indexOf(cards.substring(c, c + 3)) / 3);
	}
}
