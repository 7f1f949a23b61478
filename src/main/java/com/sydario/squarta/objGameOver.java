package com.sydario.squarta;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Game-over screens and question boxes, frames 0 to 9; the suit boxes 5 to 8 have a second version
 * for the second box.
 */
public class objGameOver extends objQuad {

	public objGameOver() {
		super(1f);
	}

	public void loadGLTexture(GL10 gl, Context context, String language) {
		for (int i = 0; i <= 9; i++) LoadFrame(gl, context, i, "gover_" + i);
		for (int i = 5; i <= 8; i++) LoadFrame(gl, context, i + "b", "gover_" + i + "b");
	}

	public void draw(GL10 gl, int frame, boolean second) {
		DrawFrame(gl, second ? frame + "b" : frame);
	}
}
