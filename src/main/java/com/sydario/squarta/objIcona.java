/*
 * Loads drawables icona_0 to icona_12 as frames 0 to 12 of a square quad; draw shows one by
 * number.
 */
package com.sydario.squarta;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's icons and buttons, frames 0 to 12.
 */
public class objIcona extends objQuad {

	public objIcona() {
		super(1f);
	}

	public void loadGLTexture(GL10 gl, Context context) {
		for (int i = 0; i <= 12; i++) LoadFrame(gl, context, i, "icona_" + i);
	}

	public void draw(GL10 gl, int frame) {
		DrawFrame(gl, frame);
	}
}
