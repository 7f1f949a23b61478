/*
 * Fills one text view with a line for each mode: the single game and the 101, 151 and 201 modes.
 * Each line gives wins, losses and best time from Game_Save, and games played and total time
 * follow. The words Line needs are looked up once in onCreate, after the language is known, and
 * kept in fields.
 */
package com.sydario.squarta;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the statistics: wins, losses and best time of each mode, games played and total time.
 */
public class _Statistics extends _Screen {

	String won, lost, best;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_statistics);
		SetLabel(R.id.lbl_statistics_title, "Statistics", "Estadísticas", "Statistiques", "Estatísticas", "Statistiche", "Statistiken");
		won = utility.Lang(language, "won", "ganadas", "gagnées", "ganhas", "vinte", "gewonnen");
		lost = utility.Lang(language, "lost", "perdidas", "perdues", "perdidas", "perse", "verloren");
		best = utility.Lang(language, "best time", "mejor tiempo", "meilleur temps", "melhor tempo", "tempo migliore", "Bestzeit");
		((TextView) findViewById(R.id.txt_statistics)).setText(
				Line(utility.Lang(language, "Single", "Simple", "Simple", "Simples", "Singola", "Einzeln"), gamesave.StatisticGetWINS(), gamesave.StatisticGetLOSES(), gamesave.StatisticGetBEST())
				+ Line("101", gamesave.StatisticGetWINS101(), gamesave.StatisticGetLOSES101(), gamesave.StatisticGetBEST101())
				+ Line("151", gamesave.StatisticGetWINS151(), gamesave.StatisticGetLOSES151(), gamesave.StatisticGetBEST151())
				+ Line("201", gamesave.StatisticGetWINS201(), gamesave.StatisticGetLOSES201(), gamesave.StatisticGetBEST201())
				+ utility.Lang(language, "Games played", "Partidas jugadas", "Parties jouées", "Partidas jogadas", "Partite giocate", "Gespielte Spiele") + " : " + gamesave.StatisticGetPLAYED() + "\n"
				+ utility.Lang(language, "Total time", "Tiempo total", "Temps total", "Tempo total", "Tempo totale", "Gesamtzeit") + " : " + Time(gamesave.StatisticGetTOTALTIME()));
	}

	private String Line(String mode, int wins, int loses, int time) {
		// The int time widens to long for Time; each line ends in a newline, so the lines stack in
		// the text view.
		return mode + " : " + won + " " + wins + ", " + lost + " " + loses + ", " + best + " " + Time(time) + "\n";
	}

	// Seconds as h:mm:ss.
	static String Time(long seconds) {
		// Hours do not wrap at 24: 90061 seconds gives 90061/3600 = 25, 90061/60 % 60 = 1, 90061 %
		// 60 = 1, shown as 25:01:01.
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
