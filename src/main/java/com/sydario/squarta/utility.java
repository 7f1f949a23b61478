package com.sydario.squarta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class utility {

	// A pile's top is index 0: the item goes in front.
	public String[] AddTop(String[] array, String item) {
		String[] result = new String[array.length + 1];
		result[0] = item;
		System.arraycopy(array, 0, result, 1, array.length);
		return result;
	}

	// A null array counts as empty, as after GameRenderer.ResetCartePunti.
	public String[] AddBottom(String[] array, String item) {
		if (array == null) array = new String[0];
		String[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = item;
		return result;
	}

	public String[] AddBottom(String[] array, String[] items) {
		String[] result = Arrays.copyOf(array, array.length + items.length);
		System.arraycopy(items, 0, result, array.length, items.length);
		return result;
	}

	public int[] AddBottom(int[] array, int item) {
		if (array == null) array = new int[0];
		int[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = item;
		return result;
	}

	public String[] RemoveTop(String[] array) {
		return Arrays.copyOfRange(array, 1, array.length);
	}

	// Dark text for true (the white and wood backgrounds), light text for false.
	public void deepChangeTextColor(View view, boolean dark) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(dark ? Color.BLACK : Color.WHITE);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				deepChangeTextColor(((ViewGroup) view).getChildAt(i), dark);
		}
	}

	public String getUserCountry(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
	}

	// Asks for a rating every tenth game played; yes opens this app's store page.
	public void showReviewDialog(final GameActivity activity, int played) {
		if (played % 10 != 0) return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity)
					.setMessage(Lang(activity.gamesave.OptionDetectLanguage(activity), "Do you like the game? Rate it!", "¿Te gusta el juego? ¡Valóralo!", "Vous aimez le jeu ? Notez-le !", "Gosta do jogo? Avalie-o!", "Ti piace il gioco? Valutalo!", "Gefällt dir das Spiel? Bewerte es!"))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							OpenStore(activity, activity.getPackageName());
						}
					})
					.setNegativeButton("X", null)
					.show();
			}
		});
	}

	// Opens the store page of an app.
	public static void OpenStore(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	// The text of the language, as the screens give it: any code other than es, fr, pt, it or de
	// gets English.
	public static String Lang(String language, String en, String es, String fr, String pt, String it, String de) {
		if (language.equals("es")) return es;
		else if (language.equals("fr")) return fr;
		else if (language.equals("pt")) return pt;
		else if (language.equals("it")) return it;
		else if (language.equals("de")) return de;
		return en;
	}
}
