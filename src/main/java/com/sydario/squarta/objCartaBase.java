package com.sydario.squarta;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The back of a card of deck R or B (the first letter of its code), and the overlays "ALE" and
 * "SEL".
 */
public class objCartaBase extends objQuad {

	public objCartaBase() {
		super(1f / 1.4f);
	}

	public void loadGLTexture(GL10 gl, Context context) {
		LoadFrame(gl, context, "R", "base_r");
		LoadFrame(gl, context, "B", "base_b");
		LoadFrame(gl, context, "ALE", "base_ale");
		LoadFrame(gl, context, "SEL", "base_sel");
	}

	public void draw(GL10 gl, String carta) {
		DrawFrame(gl, carta.equals("ALE") || carta.equals("SEL") ? carta : carta.substring(0, 1));
	}
}
