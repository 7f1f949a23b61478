package com.sydario.squarta;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Digits 0 to 9, the same digits in a second colour as 10 to 19, and the labels 20 to 26.
 */
public class objNumero extends objQuad {

	public objNumero() {
		super(1f);
	}

	public void loadGLTexture(GL10 gl, Context context, String language) {
		for (int i = 0; i <= 26; i++) LoadFrame(gl, context, i, "numero_" + i);
	}

	public void draw(GL10 gl, int frame) {
		DrawFrame(gl, frame);
	}
}
