package com.sydario.squarta;

import static org.robolectric.Shadows.shadowOf;

import com.google.android.gles_jni.GLImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The app's start under Robolectric, its host here: the launcher opens the game from the menu, the
 * GL thread's part is done by hand, and the dealt game is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {

	@Test
	public void start() {
		_Intro intro = Robolectric.buildActivity(_Intro.class).setup().get();
		intro.findViewById(R.id.btt_play).performClick();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
		GameRenderer renderer = game.gRenderer;
		GLImpl gl = new GLImpl();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 1280, 720);
		do renderer.onDrawFrame(gl); while (renderer.actioncodes.startsWith("CRD"));
		System.out.println("You:  " + renderer.carteUSR);
		System.out.println("CPU1: " + renderer.carteCPU1);
		if (renderer.players == 13) {
			System.out.println("CPU2: " + renderer.carteCPU2);
			System.out.println("CPU3: " + renderer.carteCPU3);
		}
		System.out.println("Deck: " + renderer.carteMazzo.length + " cards, discard pile: " + Arrays.toString(renderer.cartePozzo));
		System.out.println("Turn: " + (renderer.turno_play == 2 ? "you" : "CPU" + renderer.turno_play));
	}
}
