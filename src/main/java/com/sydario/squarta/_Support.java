/*
 * Labels the title in the detected language. Each of six buttons plays the click sound and opens
 * the store page of a package formed from its name, the same names GameActivity.Installed checks.
 */
package com.sydario.squarta;

import android.os.Bundle;
import android.view.View;

/**
 * Lists the six sister games that _AdManager knows, each opening its store page.
 */
public class _Support extends _Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_support);
		SetLabel(R.id.lbl_support_title, "Our other games", "Nuestros otros juegos", "Nos autres jeux", "Nossos outros jogos", "I nostri altri giochi", "Unsere anderen Spiele");
		Opens(R.id.btt_culacchio, "culacchio");
		Opens(R.id.btt_machiavelli, "machiavelli");
		Opens(R.id.btt_ginrummy, "ginrummy");
		Opens(R.id.btt_golfsolitaire, "golfsolitaire");
		Opens(R.id.btt_pencilpastel, "pencilpastel");
		Opens(R.id.btt_dailymaze, "dailymaze");
	}

	private void Opens(int id, final String name) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				utility.OpenStore(_Support.this, "com.sydario." + name);
			}
		});
	}
}
