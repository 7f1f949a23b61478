package com.sydario.squarta;

import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {
	int turno_play;

	/**
	 * CartaAttacca, GiocoValido and GetIdNuovoMazzetto read indices 0–7, so each array needs eight
	 * non-null entries. "" marks a free slot, and a used slot must hold at least three cards for
	 * MazzettoTipo.
	 */
	String[] carteGioco1;
	String[] carteGioco2;
	int[] carteGioco2USR;

	private boolean MazzettoValido(String mazzetto, boolean riordina,
								   boolean jolly0) {
		// Empty groups and groups with two or more jollies are rejected. One or two cards pass
		// only with riordina; otherwise they fall through to false.
		if (mazzetto.length() != 0 && ContaJolly(mazzetto) <= 1) {
			if (mazzetto.length() == 3) {
				return riordina;
			} else if (mazzetto.length() == 6) {
				if (riordina == true) {
					if (ContaJolly(mazzetto) == 0) {
						String carta1 = mazzetto.substring(0, 3);
						String carta2 = mazzetto.substring(3, 6);
						// Two natural cards need the same number in different suits, consecutive
						// numbers in one suit, or king then ace in one suit. With one jolly any
						// pair passes.
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& !GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else if (GetNumeroCarta(carta1) == 13
								&& GetNumeroCarta(carta2) == 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else
							return false;
					} else if (ContaJolly(mazzetto) == 1)
						return true;
				}
			} else if (mazzetto.length() == 9) {
				String carta1 = mazzetto.substring(0, 3);
				String carta2 = mazzetto.substring(3, 6);
				String carta3 = mazzetto.substring(6, 9);
				String carta = "";
				if (IsJolly(carta1))
					carta = carta1;
				else if (IsJolly(carta2))
					carta = carta2;
				else if (IsJolly(carta3))
					carta = carta3;
				// Because && binds tighter than ||, this reads "no jolly, or (a jolly with a suit
				// and jolly0 false)". A jolly that has a suit is then checked as an ordinary card.
				// Only a suitless jolly, or jolly0, lets it stand in for a missing card.
				if (ContaJolly(mazzetto) == 0 || !GetSemeCarta(carta).equals("")
						&& jolly0 == false) {
					if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta3))
							&& !GetSemeCarta(carta2).equals(GetSemeCarta(carta3)))
						return true;
					else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3)))
						return true;
					else if (GetNumeroCarta(carta1) == 12
							&& GetNumeroCarta(carta2) == 13
							&& GetNumeroCarta(carta3) == 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3)))
						return true;
					else
						return false;
				} else if (ContaJolly(mazzetto) != 0
						&& (GetSemeCarta(carta).equals("") || jolly0 == true)) {
					// A jolly in front cannot stand before an ace. King then ace makes it a queen.
					if (IsJolly(carta1)) {
						if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
								&& !GetSemeCarta(carta2).equals(
								GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& GetNumeroCarta(carta2) != 1)
							return true;
						else if (GetNumeroCarta(carta2) == 13
								&& GetNumeroCarta(carta3) == 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3)))
							return true;
						else
							return false;
					} else if (IsJolly(carta2)) {
						// A middle jolly fills a gap of two, or stands for the king between queen
						// and ace.
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3)
								&& !GetSemeCarta(carta1).equals(
								GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3) - 2
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta1) == 12
								&& GetNumeroCarta(carta3) == 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta3)))
							return true;
						else
							return false;
					} else {
						// A jolly last after a queen–king pair is accepted by the third test as an
						// ace.
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& !GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2))
								&& GetNumeroCarta(carta2) != 13)
							return true;
						else if (GetNumeroCarta(carta1) == 12
								&& GetNumeroCarta(carta2) == 13
								&& GetSemeCarta(carta1).equals(
								GetSemeCarta(carta2)))
							return true;
						else
							return false;
					}
				}
			} else if (mazzetto.length() == 12) {
				String carta1 = mazzetto.substring(0, 3);
				String carta2 = mazzetto.substring(3, 6);
				String carta3 = mazzetto.substring(6, 9);
				String carta4 = mazzetto.substring(9, 12);
				String carta = "";
				if (IsJolly(carta1))
					carta = carta1;
				else if (IsJolly(carta2))
					carta = carta2;
				else if (IsJolly(carta3))
					carta = carta3;
				else if (IsJolly(carta4))
					carta = carta4;
				// A natural set of four needs four different suits.
				if (ContaJolly(mazzetto) == 0 || !GetSemeCarta(carta).equals("")
						&& jolly0 == false) {
					if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
							&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4)
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta3))
							&& !GetSemeCarta(carta1).equals(GetSemeCarta(carta4))
							&& !GetSemeCarta(carta2).equals(GetSemeCarta(carta3))
							&& !GetSemeCarta(carta2).equals(GetSemeCarta(carta4))
							&& !GetSemeCarta(carta3).equals(GetSemeCarta(carta4)))
						return true;
					else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
							&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
							&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4) - 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3))
							&& GetSemeCarta(carta3).equals(GetSemeCarta(carta4)))
						return true;
					else if (GetNumeroCarta(carta1) == 11
							&& GetNumeroCarta(carta2) == 12
							&& GetNumeroCarta(carta3) == 13
							&& GetNumeroCarta(carta4) == 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2))
							&& GetSemeCarta(carta2).equals(GetSemeCarta(carta3))
							&& GetSemeCarta(carta3).equals(GetSemeCarta(carta4)))
						return true;
					else
						return false;
				} else if (ContaJolly(mazzetto) != 0
						&& (GetSemeCarta(carta).equals("") || jolly0 == true)) {
					// As with three cards, a jolly in front may not precede an ace. A jolly last
					// may follow a king.
					if (IsJolly(carta1)) {
						if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4)
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4))
								&& !GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4) - 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4))
								&& GetNumeroCarta(carta2) != 1)
							return true;
						else if (GetNumeroCarta(carta2) == 12
								&& GetNumeroCarta(carta3) == 13
								&& GetNumeroCarta(carta4) == 1
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else
							return false;
					} else if (IsJolly(carta2)) {
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3)
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4)
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta4))
								&& !GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3) - 2
								&& GetNumeroCarta(carta3) == GetNumeroCarta(carta4) - 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == 11
								&& GetNumeroCarta(carta3) == 13
								&& GetNumeroCarta(carta4) == 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& GetSemeCarta(carta3)
								.equals(GetSemeCarta(carta4)))
							return true;
						else
							return false;
					} else if (IsJolly(carta3)) {
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta4)
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta4))
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta4) - 2
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4)))
							return true;
						else if (GetNumeroCarta(carta1) == 11
								&& GetNumeroCarta(carta2) == 12
								&& GetNumeroCarta(carta4) == 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta4)))
							return true;
						else
							return false;
					} else {
						if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3)
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& !GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta3))
								&& !GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3)))
							return true;
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetNumeroCarta(carta2) == GetNumeroCarta(carta3) - 1
								&& GetSemeCarta(carta1)
								.equals(GetSemeCarta(carta2))
								&& GetSemeCarta(carta2)
								.equals(GetSemeCarta(carta3)))
							return true;
						else
							return false;
					}
				}
			} else {
				// Five or more cards: only runs are accepted. Adjacent pairs are checked in turn.
				// An empty statement after a condition means the pair is accepted and the loop
				// goes on to the next pair.
				for (int i = 0; i < mazzetto.length() / 3 - 1; i++) {
					String carta1 = mazzetto.substring(i * 3, (i + 1) * 3);
					String carta2 = mazzetto.substring((i + 1) * 3, (i + 2) * 3);
					// The first pair has no card before it, so a jolly here is not checked now;
					// the next pair checks it by looking back.
					if (i == 0)
						if (IsJolly(carta1) || IsJolly(carta2));
						else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
						else
							return false;
					else if (i == mazzetto.length() / 3 - 2)
						if (IsJolly(carta1) || IsJolly(carta2))
							if (IsJolly(carta1)) {
								// ContaJolly allows at most one jolly and i is at least 1 here, so
								// the card before the jolly exists. That card must be two below
								// carta2, as in 5, jolly, 7.
								carta1 = mazzetto.substring(i * 3 - 3, i * 3);
								if (GetNumeroCarta(carta1) == 12
										&& GetNumeroCarta(carta2) == 1) {
									if (!GetSemeCarta(carta1).equals(GetSemeCarta(carta2)))
										return false;
								} else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 2
										&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
								else
									return false;
							} else;
						else if (GetNumeroCarta(carta1) == 13
								&& GetNumeroCarta(carta2) == 1) {
							// Only the last pair may wrap from king to ace, as in J Q K A.
							if (!GetSemeCarta(carta1).equals(GetSemeCarta(carta2)))
								return false;
						} else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
								&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
						else
							return false;
					else if (IsJolly(carta1) || IsJolly(carta2))
						if (IsJolly(carta1)) {
							carta1 = mazzetto.substring(i * 3 - 3, i * 3);
							if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 2
									&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
							else
								return false;
						} else;
					else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1
							&& GetSemeCarta(carta1).equals(GetSemeCarta(carta2)));
					else
						return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the first three cards and returns 1 when the two natural ones share a number,
	 * otherwise 2. Needs at least nine characters, otherwise substring throws.
	 */
	private int MazzettoTipo(String mazzetto) {
		String carta1 = mazzetto.substring(0, 3);
		String carta2 = mazzetto.substring(3, 6);
		String carta3 = mazzetto.substring(6, 9);
		if (IsJolly(carta1))
			if (GetNumeroCarta(carta2) == GetNumeroCarta(carta3))
				return 1;
			else
				return 2;
		else if (IsJolly(carta2))
			if (GetNumeroCarta(carta1) == GetNumeroCarta(carta3))
				return 1;
			else
				return 2;
		else {
			if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2))
				return 1;
			else
				return 2;
		}
	}

	/**
	 * Sets score card value times count, with ace 11 and figures 10. In runs each card counts its
	 * face value, figures 10, and an ace counts 11 only when last. A jolly takes the value of the
	 * card it replaces: 5, jolly, 7 scores 5+6+7 = 18.
	 */
	private int MazzettoPunti(String mazzetto) {
		if (mazzetto.length() <= 3)
			return 0;
		else if (mazzetto.length() == 6) {
			String carta1 = mazzetto.substring(0, 3);
			String carta2 = mazzetto.substring(3, 6);
			if (ContaJolly(mazzetto) == 1) {
				if (IsJolly(carta1)) {
					// A jolly before n stands for n-1, so jolly+7 scores 6+7 = 13. Before an ace
					// the pair scores 22, and before a figure it scores 20.
					if (GetNumeroCarta(carta2) == 1)
						return 22;
					else if (GetNumeroCarta(carta2) <= 10)
						return GetNumeroCarta(carta2) - 1
								+ GetNumeroCarta(carta2);
					else
						return 20;
				} else {
					// A jolly after n stands for n+1, so 4+jolly scores 4+5 = 9. From 10 up the
					// pair scores 20.
					if (GetNumeroCarta(carta1) == 1)
						return 22;
					else if (GetNumeroCarta(carta1) <= 9)
						return GetNumeroCarta(carta1)
								+ (GetNumeroCarta(carta1) + 1);
					else
						return 20;
				}
			} else if (!GetSemeCarta(carta1).equals(GetSemeCarta(carta2))) {
				if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2)) {
					if (GetNumeroCarta(carta1) == 1)
						return 22;
					else if (GetNumeroCarta(carta1) <= 10)
						return GetNumeroCarta(carta1) * 2;
					else
						return 20;
				}
			} else if (GetNumeroCarta(carta1) == GetNumeroCarta(carta2) - 1) {
				if (GetNumeroCarta(carta1) <= 9)
					return GetNumeroCarta(carta1) + GetNumeroCarta(carta2);
				else
					return 20;
			} else if (GetNumeroCarta(carta1) == 13
					&& GetNumeroCarta(carta2) == 1)
				return 21;
		} else if (MazzettoTipo(mazzetto) == 1) {
			String carta1 = mazzetto.substring(0, 3);
			if (IsJolly(carta1))
				carta1 = mazzetto.substring(3, 6);
			// With at most one jolly, the second card is natural whenever the first is a jolly.
			// Three 7s score 21 and four aces score 44.
			if (GetNumeroCarta(carta1) == 1)
				return mazzetto.length() / 3 * 11;
			else if (GetNumeroCarta(carta1) <= 10)
				return GetNumeroCarta(carta1) * (mazzetto.length() / 3);
			else
				return mazzetto.length() / 3 * 10;
		} else {
			int punti = 0;
			for (int i = 0; i < mazzetto.length() / 3; i++) {
				String carta = mazzetto.substring(i * 3, (i + 1) * 3);
				// A jolly at the end takes the previous card plus one; after a king it is an ace
				// and scores 11. Anywhere else it takes the next card minus one; before an ace it
				// is a king and scores 10.
				if (IsJolly(carta))
					if (i == mazzetto.length() / 3 - 1) {
						carta = mazzetto.substring((i - 1) * 3, i * 3);
						if (GetNumeroCarta(carta) == 13)
							punti += 11;
						else if (GetNumeroCarta(carta) <= 9)
							punti += GetNumeroCarta(carta) + 1;
						else
							punti += 10;
					} else {
						carta = mazzetto.substring((i + 1) * 3, (i + 2) * 3);
						if (GetNumeroCarta(carta) == 1)
							punti += 10;
						else if (GetNumeroCarta(carta) <= 11)
							punti += GetNumeroCarta(carta) - 1;
						else
							punti += 10;
					}
				else {
					if (GetNumeroCarta(carta) <= 10)
						punti += GetNumeroCarta(carta);
					else
						punti += 10;
					// An ace closing a run follows a king, so it scores 1+10 = 11.
					if (i == mazzetto.length() / 3 - 1)
						if (GetNumeroCarta(carta) == 1)
							punti += 10;
				}
			}
			return punti;
		}
		return 0;
	}

	private boolean CartaAttacca(String carta) {
		// The player on turn cannot attach a card when ContaCarte returns 1 for that player.
		if (turno_play == 2 && ContaCarte(2) == 1)
			return false;
		if (turno_play == 1 && ContaCarte(1) == 1)
			return false;
		if (turno_play == 3 && ContaCarte(3) == 1)
			return false;
		if (turno_play == 4 && ContaCarte(4) == 1)
			return false;
		// A jolly is accepted without checking any group.
		if (IsJolly(carta))
			return true;
		for (int i = 0; i < 8; i++) {
			if (!carteGioco1[i].equals("")) {
				// A set only grows from three cards to four. A run is tried with the card in front
				// and at the end.
				if (MazzettoTipo(carteGioco1[i]) == 1) {
					if (carteGioco1[i].length() == 9
							&& MazzettoValido(carteGioco1[i] + carta, false, false))
						return true;
				} else if (MazzettoTipo(carteGioco1[i]) == 2) {
					if (MazzettoValido(carta + carteGioco1[i], false, false))
						return true;
					if (MazzettoValido(carteGioco1[i] + carta, false, false))
						return true;
				}
			}
		}
		for (int i = 0; i < 8; i++) {
			if (!carteGioco2[i].equals("")) {
				if (MazzettoTipo(carteGioco2[i]) == 1) {
					if (carteGioco2[i].length() == 9
							&& MazzettoValido(carteGioco2[i] + carta, false, false))
						return true;
				} else if (MazzettoTipo(carteGioco2[i]) == 2) {
					if (MazzettoValido(carta + carteGioco2[i], false, false))
						return true;
					if (MazzettoValido(carteGioco2[i] + carta, false, false))
						return true;
				}
			}
		}
		return false;
	}

	// Id of the first free group slot on the playing side's table, 0 if all are taken
	private int GetIdNuovoMazzetto() {
		// Turns 2 and 3 use carteGioco2; every other value uses carteGioco1. Ids are odd: 801–815
		// for carteGioco1 and 817–831 for carteGioco2, so slot 3 gives 807 or 823. None of them is
		// 0.
		if (turno_play != 2 && turno_play != 3) {
			for (int i = 0; i < 8; i++) {
				if (carteGioco1[i].equals(""))
					return i * 2 + 800 + 1;
			}
			return 0;
		} else {
			for (int i = 0; i < 8; i++) {
				if (carteGioco2[i].equals("")) {
					// On turn 2 the slot is marked in carteGioco2USR as soon as its id is
					// returned, before any card is placed in it.
					if (turno_play == 2)
						carteGioco2USR[i] = 1;
					return i * 2 + 816 + 1;
				}
			}
			return 0;
		}
	}

	/**
	 * Uses riordina false, so any group of one or two cards makes the whole table invalid.
	 */
	private boolean GiocoValido() {
		for (int i = 0; i < 8; i++) {
			if (!carteGioco1[i].equals("")
					&& !MazzettoValido(carteGioco1[i], false, false))
				return false;
			if (!carteGioco2[i].equals("")
					&& !MazzettoValido(carteGioco2[i], false, false))
				return false;
		}
		return true;
	}
}
