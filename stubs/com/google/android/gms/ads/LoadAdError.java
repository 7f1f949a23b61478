/*
 * Stand-in for the AdMob class of this name (no ad network is reachable here): every load answers
 * no fill, code 3, through onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public class LoadAdError {

	private final int code;

	public LoadAdError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
