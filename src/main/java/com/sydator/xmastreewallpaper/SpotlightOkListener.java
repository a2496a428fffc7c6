/*
 * Save button handler for the spotlight dialog that writes the slider's progress under
 * spotlightBrightness, one of the keys a restore clears, then closes the dialog.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Stores the chosen spotlight brightness and closes the dialog.
 */
final class SpotlightOkListener implements View.OnClickListener {
	final MainPreferences preferences;
	final View view;
	final AlertDialog dialog;

	SpotlightOkListener(MainPreferences mainPreferences, View textEntryView, AlertDialog alertDialog) {
		preferences = mainPreferences;
		view = textEntryView;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View button) {
		SharedPreferences.Editor editor = preferences.getPreferenceManager().getSharedPreferences().edit();
		editor.putInt("spotlightBrightness", ((SeekBar) view.findViewById(R.id.seekBar)).getProgress());
		// commit writes synchronously, so the new value is stored before the dialog goes away.
		editor.commit();
		dialog.dismiss();
	}
}
