package com.sydario.squarta;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The face of a card, by its code: deck R or B, value 1-9, 0, J, Q, K, suit C, Q, F, P; the jokers
 * RJ and NJ, drawn in the suit chosen for them when one is given.
 */
public class objCarta extends objQuad {

	static final String VALUES = "1234567890JQK";
	static final String SUITS = "CQFP";

	public objCarta() {
		super(1f / 1.4f);
	}

	public void loadGLTexture(GL10 gl, Context context) {
		for (String joker : new String[] {"RJ", "NJ"}) {
			LoadFrame(gl, context, joker, "carta_" + joker.toLowerCase());
			for (int s = 0; s < SUITS.length(); s++)
				LoadFrame(gl, context, joker + SUITS.charAt(s), "carta_" + (joker + SUITS.charAt(s)).toLowerCase());
		}
		for (int v = 0; v < VALUES.length(); v++)
			for (int s = 0; s < SUITS.length(); s++)
				LoadFrame(gl, context, "" + VALUES.charAt(v) + SUITS.charAt(s), "carta_" + ("" + VALUES.charAt(v) + SUITS.charAt(s)).toLowerCase());
	}

	public void draw(GL10 gl, String carta, String seme) {
		String face = carta.substring(1);
		if (face.endsWith("J") && !seme.equals("")) face = face + seme;
		DrawFrame(gl, face);
	}
}
