package com.sydario.squarta;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {
	
	// utility class
	utility myutility = new utility();
	
	// carte finite sul tavolo
	String carteGioco1 [];
	String carteGioco2 [];
	int carteGioco2USR []; // 1 - risulta valido per l'utente
	
	// carte residue di ogni utente
	String carteUSR;
	String carteCPU1;
	String carteCPU2;
	String carteCPU3;
	// mazzetto selezionato
	String multiselect;
	
	// seme e numero assegnati ai jolly
	String semeRRJ,semeRNJ,semeBRJ,semeBNJ;
	int numeroRRJ,numeroRNJ,numeroBRJ,numeroBNJ;
	
	// mazzetti trovati e relativi punti
	String puntiCarte[];
	int puntiPunti[];
	
	// dimensione carte
	int car_w, car_h;
	int _car_w, _car_h;
	
	// variabili globali
	int coord_touch[][];
	int coord_elements;
	
	// ottieni la carta di un id tocco
    private String GetCarta(int i) {
    	if (i >= 200 && i <= 299)
    		return carteUSR.substring(((i - 199) -1)*3, ((i - 199) -1)*3 + 3);
    	return "";
    }
    
    // prendi valore numerico della carta
    private int GetNumeroCarta(String carta) {
    	// Jolly numbers come from SetJolly, and a second char of "0" stands for ten. Null or
    	// unparsable input ends in the catch and yields -99.
    	try {
    		if (carta.equals("RRJ")) return numeroRRJ;
    		else if (carta.equals("RNJ")) return numeroRNJ;
    		else if (carta.equals("BRJ")) return numeroBRJ;
    		else if (carta.equals("BNJ")) return numeroBNJ;
    		else if (carta.substring(1,2).equals("0")) return 10;
	    	else if (carta.substring(1,2).equals("J")) return 11;
	    	else if (carta.substring(1,2).equals("Q")) return 12;
	    	else if (carta.substring(1,2).equals("K")) return 13;
	    	else return Integer.parseInt(carta.substring(1,2));
    	} catch (Exception e) {
    		return -99;
    	}
    }
    
    // ottieni seme da carta
    private String GetSemeCarta(String carta) {
    	// Only an exact three-char card yields its third char as suit. Longer strings and unknown
    	// suits give "", and jolly suits come from SetJolly.
    	try {
    		if (carta.equals("RRJ")) return semeRRJ;
    		else if (carta.equals("RNJ")) return semeRNJ;
    		else if (carta.equals("BRJ")) return semeBRJ;
    		else if (carta.equals("BNJ")) return semeBNJ;
    		else {
    			String seme = carta.substring(2);
    			if (seme.equals("C") || seme.equals("P") || seme.equals("Q") || seme.equals("F"))
    				return seme;
    			else return "";
    		}
    	} catch (Exception e) {
    		return "";
    	}
    }
    
    // estraggo il seme mancante da una riga
    private String GetSemeMancante(String carte) {
    	// Needs at least three cards, but looks only at the first three. Suits are tried in the
    	// order C, Q, F, P, and the first one absent is returned.
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("C"))
    			break;
    		else if (a == 2) return "C";
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("Q"))
    			break;
    		else if (a == 2) return "Q";
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("F"))
    			break;
    		else if (a == 2) return "F";
    	for (int a = 0; a < 3; a++) 
    		if (GetSemeCarta(carte.substring(a * 3, a * 3 + 3)).equals("P"))
    			break;
    		else if (a == 2) return "P";
    	return "";
    }
    
    // estraggo seme / semi mancanti
    private String GetSemeMancante(String carte, int mode) {
    	// Expects exactly two cards. A suit is returned only when exactly two are absent: cards C
    	// and F leave "QP", so mode 1 gives "Q" and mode 2 gives "P". Otherwise the result is "".
    	String tmp = "";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("C") && !GetSemeCarta(carte.substring(3)).equals("C")) tmp += "C";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("Q") && !GetSemeCarta(carte.substring(3)).equals("Q")) tmp += "Q";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("F") && !GetSemeCarta(carte.substring(3)).equals("F")) tmp += "F";
    	if (!GetSemeCarta(carte.substring(0,3)).equals("P") && !GetSemeCarta(carte.substring(3)).equals("P")) tmp += "P";
    	if (tmp.length() == 2) {
    		if (mode == 1) return tmp.substring(0,1);
    		else if (mode == 2) return tmp.substring(1);
    	}
    	return "";
    }
    
    // verifica se carta e' jolly
    private boolean IsJolly(String carta) {
    	try {
    		// Face jacks carry J as second char, so they don't count. Null is caught and gives
    		// false.
    		if (carta.length() == 3 && carta.substring(2).equals("J")) return true;
    	} catch (Exception e) {}    	
    	return false;
    }
    
    // conta il numero di jolly
    private int ContaJolly(String carte) {
    	int cnt = 0;
    	if (carte.length() > 0)
    	for (int a = 0; a < carte.length()/3; a++)
    		if (IsJolly(carte.substring((a*3),((a*3)+3)))) cnt++;
    	return cnt;
    }
    
    // rimuovi un jolly da una sequenza di carte
    private String RimuoviJolly(String carte) {
    	// With no jolly, the empty string is replaced by itself, so the input comes back
    	// unchanged.
    	String jolly = PrendiJolly(carte);
    	return carte.replace(jolly, "");
    }
    
    // prendi un jolly da una sequenza di carte
    private String PrendiJolly(String carte) {
    	for (int a = 0; a < carte.length()/3; a++)
    		if (IsJolly(carte.substring((a*3),((a*3)+3))))
    			return carte.substring((a*3),((a*3)+3));
    	return "";
    }
    
    // imposta i valori del jolly
    private void SetJolly(String jolly, String seme, int numero) {
    	if (jolly.equals("RRJ")) { semeRRJ = seme; numeroRRJ = numero; }
    	else if (jolly.equals("RNJ")) { semeRNJ = seme; numeroRNJ = numero; }
    	else if (jolly.equals("BRJ")) { semeBRJ = seme; numeroBRJ = numero; }
    	else if (jolly.equals("BNJ")) { semeBNJ = seme; numeroBNJ = numero; }
    }
    
    // azzera i valori del jolly
    private void ClearJolly(String jolly) {
    	SetJolly(jolly, "", 0);
    }
    
    // riga del tavolo (1 o 2) che contiene il jolly, 0 se nessuna
    private int GetJollyRiga(String jolly, boolean modalita_touch) {
    	// Touch mode skips row 1. In row 2 the first slot holding the jolly decides, and it gives
    	// 0 if carteGioco2USR is not 1 there.
    	if (!modalita_touch)
    	for (int a = 0; a < 8; a++)
    		if (carteGioco1[a].contains(jolly)) return 1;
    	for (int a = 0; a < 8; a++)
    		if (carteGioco2[a].contains(jolly))
    			if (!modalita_touch || (modalita_touch && carteGioco2USR[a] == 1)) return 2;
    			else return 0;
    	return 0;
    }
    
    private int GetCartaX(int cid) {
    	for(int a = 0; a < coord_elements; a++) {
    		// Returns 0 when the id is absent.
    		if (cid == coord_touch[4][a]) return coord_touch[0][a];
    	} return 0;
    }
    
    private int GetCartaXc(int cid) {
    	return GetCartaX(cid) + GetCartaW(cid)/2;
    }
    
    private int GetCartaW(int cid) {
    	// Ids from 500 up use the _car_w and _car_h sizes.
    	if (cid < 500) return car_w;
    	else return _car_w;
    }
    
    private int GetCartaH(int cid) {
    	if (cid < 500) return car_h;
    	else return _car_h;
    }
    
    // controlla eventi sullo schermo
    public int GetTouchID(int x, int y) {
    	for(int a = 0; a < coord_elements; a++) {
    		// Edges are inclusive. Where rectangles overlap, the earlier entry wins.
    		if (x >= coord_touch[0][a] && x <= coord_touch[0][a] + coord_touch[2][a] &&
    			y >= coord_touch[1][a] && y <= coord_touch[1][a] + coord_touch[3][a]) {
    			return coord_touch[4][a];
    		}
    	} return 0;
    }

    // conta tutte le carte in mano e sul tavolo
    private int ContaCarte() {
    	return ContaCarte(1)+ContaCarte(2)+ContaCarte(3)+ContaCarte(4)+ContaCarte(10)+ContaCarte(20);
    }
    
    // conta le carte di un determinato player
    private int ContaCarte(int id_player) {
    	int cnt = 0;
    	// Ids 1, 3 and 4 are CPU hands, 2 is the user, and 10 and 20 are the eight-slot table
    	// rows. Other ids count 0.
    	if (id_player == 1) cnt = carteCPU1.length()/3;
    	else if (id_player == 3) cnt = carteCPU2.length()/3;
    	else if (id_player == 4) cnt = carteCPU3.length()/3;
    	else if (id_player == 2) cnt = carteUSR.length()/3;
    	else if (id_player == 10) { for(int a = 0; a < 8; a++) cnt += carteGioco1[a].length()/3; }
    	else if (id_player == 20) { for(int a = 0; a < 8; a++) cnt += carteGioco2[a].length()/3; }
    	return cnt;
    }
    
    // conta i punti di un player
    private int ContaPunti(int id_player) {
    	if (id_player == 1) return ContaPunti(carteCPU1);
    	else if (id_player == 3) return ContaPunti(carteCPU2);
    	else if (id_player == 4) return ContaPunti(carteCPU3);
    	else if (id_player == 10) {
    		int cnt = 0;
    		for(int a = 0; a < 8; a++)
    			cnt += ContaPunti(carteGioco1[a]);
    		return cnt;
    	} else if (id_player == 20) {
    		int cnt = 0;
    		for(int a = 0; a < 8; a++)
    			if (carteGioco2USR[a] == 1)
    				cnt += ContaPunti(carteGioco2[a]);
    		return cnt;
    	} else {
    		// Reached by id 2 and any unlisted id. A selection of more than one card is scored
    		// instead of the hand.
    		if (multiselect.length() > 3) return ContaPunti(multiselect);
    		else return ContaPunti(carteUSR);
    	}
    }
    
    // conta i punti di qualunque sequenza di carte
    private int ContaPunti(String sequenza) {
    	int punti = 0;
    	
    	// Two cards or fewer can never form a group.
    	if (sequenza.length() <= 6) return 0;
    	
    	// puntiCarte and puntiPunti are shared fields, so every call overwrites them.
    	ResetCartePunti();
    	SetCartePunti(sequenza);
    	
    	// Both stay null when SetCartePunti found no valid window.
    	if (puntiPunti == null || puntiPunti.length == 0) {
    		return 0;
    	} else if (puntiCarte.length == 1) {
    		return puntiPunti[0];
    	} else {
    		// Each candidate is tried as the start, then later ones are added greedily if their
    		// text is still present. Groups worth 15 and 20 that don't overlap give 35.
    		for (int a = 0; a < puntiCarte.length; a++) {
    			String tmp = sequenza.replace(puntiCarte[a], "");
    			int cnt = 0 + puntiPunti[a];
    			for (int b = 0; b < puntiCarte.length; b++) {
    				if (tmp.contains(puntiCarte[b])) {
    					tmp = tmp.replace(puntiCarte[b], "");
    					cnt += puntiPunti[b];
    				}
    			}
    			if (cnt > punti) punti = cnt;
    		}
    	}
    	
    	return punti;
    }
    
    // resetta il calcolo dei punteggi
    private void ResetCartePunti() {
    	puntiCarte = null;
    	puntiPunti = null;
    }
    
    // aggiungi un elemento in fondo all'array
    private void NewCartePuntiBottom() {
    	// Both arrays grow together so their indices match. The first call after ResetCartePunti
    	// passes null.
    	puntiCarte = myutility.AddBottom(puntiCarte, "");
    	puntiPunti = myutility.AddBottom(puntiPunti, 0);
    }
    
    // imposta i punti di ogni permutazione di carte
    private void SetCartePunti(String sequenza) {
    	
    	// SCANSIONO TUTTI I POSSIBILI STARTPOINT
    	for (int x = 0; x < (sequenza.length()/3)-2; x++) {
    		
    		// OTTIENI LE TRE CARTE DI PARTENZA
    		String primaCarta =
        			sequenza.substring(x*3,x*3+9);
    		
    		// CONTROLLA CHE IL MAZZETTO SIA VALIDO
    		if (MazzettoValido(primaCarta,false,false)) {
	    		
	    		// SE ESISTONO ALTRE CARTE DOPO LE TRE DI PARTENZA
	    		if ((sequenza.length()/3)-2-x-1 > 0) {
	    			
	    			// SCANSIONO PER CERCARE PERM POSSIBILI e VALIDE a partire dall'ID
	    			
	    			// SCANSIONE SERIE
	    			if (MazzettoTipo(primaCarta) == 1) {
	    				
	    				// provo PRIMA col derivato di 4 carte
	    				String derivato = primaCarta + sequenza.substring(
	    						(x+3)*3,(x+4)*3);
	    				
	    				// <- DERIVATO DA 4 CARTE
	    				if (MazzettoValido(derivato,false,false)) {
	    					// Only contiguous windows are scored. The four-card series is kept
	    					// only if valid, while the three-card window below is always kept
	    					// because it already passed.
	    					NewCartePuntiBottom();
	    					puntiCarte[puntiCarte.length-1] = derivato;
	    					puntiPunti[puntiCarte.length-1] = MazzettoPunti(derivato);
	    				}
	    				
	    				// <- DERIVATO DA 3 CARTE
	    				NewCartePuntiBottom();
    					puntiCarte[puntiCarte.length-1] = derivato.substring(0, 9);
    					puntiPunti[puntiCarte.length-1] = MazzettoPunti(derivato.substring(0, 9));
    					
	    			}
	    			
	    			// SCANSIONE SEQUENZA
	    			else {
	    				
	    				// accorcio dal fondo una carta alla volta
	    				String derivato = sequenza.substring((x*3));
	    				
	    				// Every valid prefix is kept, from the full tail down to three cards.
	    				while (derivato.length() >= 9) {
		    				if (MazzettoValido(derivato,false,false)) {
		    					NewCartePuntiBottom();
		    					puntiCarte[puntiCarte.length-1] = derivato;
		    					puntiPunti[puntiCarte.length-1] = MazzettoPunti(derivato);
		    				}
	    					derivato = derivato.substring(0, derivato.length()-3);
	    				}
	    				
	    			}
    				
	    		} else {
	    			
	    			// ULTIMO MAZZETTO DI TRE CARTE
	    			NewCartePuntiBottom();
    				// Reached only for the final window: with five cards, x = 2.
    				puntiCarte[puntiCarte.length-1] = primaCarta;
    				puntiPunti[puntiCarte.length-1] = MazzettoPunti(primaCarta);
    				
	    		}
    		
    		}
    		
    	}
    			
    }
    
    // conta rimanenti in mano
    private int ContaPuntiResiduiInMano(int id_player) {
    	if (id_player == 1) return ContaPuntiResiduiInMano(carteCPU1);
    	else if (id_player == 3) return ContaPuntiResiduiInMano(carteCPU2);
    	else if (id_player == 4) return ContaPuntiResiduiInMano(carteCPU3);
    	else return ContaPuntiResiduiInMano(carteUSR);
    }
    private int ContaPuntiResiduiInMano(String carte) {
    	int punti = 0;
    	for (int a = 0; a < carte.length()/3; a++) {
    		String carta = carte.substring(a*3,a*3+3);
    		// The jolly is tested first because its number is assigned. Jolly, ace, K and 7 give
    		// 25 + 11 + 10 + 7 = 53.
    		if (IsJolly(carta)) punti += 25;
    		else if (GetNumeroCarta(carta) == 1) punti += 11;
    		else if (GetNumeroCarta(carta) <= 10) punti += GetNumeroCarta(carta);
    		else punti += 10; 
    	}
    	return punti;
    }
	
}
