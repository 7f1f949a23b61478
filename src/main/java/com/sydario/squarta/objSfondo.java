package com.sydario.squarta;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Frame 0 is the table in the colour of the background option, 1 to 18 the promotion panels of
 * the six sister games (three each), 19 the panels' close mark.
 */
public class objSfondo extends objQuad {

	static final String[] TABLES = {"____bg_v", "____bg_r", "____bg_g", "____bg_a", "____bg_b", "____bg_t", "____bg_vi", "____bg_w", "____bg_wood1"};

	public objSfondo() {
		super(1f);
	}

	public void loadGLTexture(GL10 gl, Context context, String language, int bgcolor) {
		// BGCOLOR 1 to 8 each pick a table; any other value uses the default, as the screens do.
		LoadFrame(gl, context, 0, TABLES[bgcolor >= 1 && bgcolor <= 8 ? bgcolor : 0]);
		for (int i = 1; i <= 19; i++) LoadFrame(gl, context, i, "sfondo_" + i);
	}

	public void draw(GL10 gl, int frame) {
		DrawFrame(gl, frame);
	}
}
