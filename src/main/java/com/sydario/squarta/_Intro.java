/*
 * Builds the menu. It runs the shared _Screen setup with the intro layout and checks the saved
 * data's version. It then wires five buttons, each labelled in the detected language and starting
 * one screen.
 */
package com.sydario.squarta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The menu, the launcher: opens the game, Options, Help, Statistics and Support.
 */
public class _Intro extends _Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_intro);
		gamesave.CheckVersionData();
		Opens(SetLabel(R.id.btt_play, "Play", "Jugar", "Jouer", "Jogar", "Gioca", "Spielen"), GameActivity.class);
		Opens(SetLabel(R.id.btt_options, "Options", "Opciones", "Options", "Opções", "Opzioni", "Optionen"), _Options.class);
		Opens(SetLabel(R.id.btt_help, "Help", "Ayuda", "Aide", "Ajuda", "Aiuto", "Hilfe"), _Help.class);
		Opens(SetLabel(R.id.btt_statistics, "Statistics", "Estadísticas", "Statistiques", "Estatísticas", "Statistiche", "Statistiken"), _Statistics.class);
		Opens(SetLabel(R.id.btt_support, "Support", "Soporte", "Assistance", "Suporte", "Supporto", "Support"), _Support.class);
	}

	/**
	 * The click sound plays before the screen starts. The menu stays underneath, and the back
	 * buttons' FLAG_ACTIVITY_CLEAR_TOP returns to it.
	 */
	private void Opens(View button, final Class<?> screen) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				startActivity(new Intent(_Intro.this, screen));
			}
		});
	}
}
