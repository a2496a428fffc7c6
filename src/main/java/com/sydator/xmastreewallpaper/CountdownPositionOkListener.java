/*
 * Save button handler for the countdown position dialog that copies the three slider values into
 * the shared preferences under xPosition, yPosition and zPosition, the same keys
 * RestoreConfirmListener clears on a reset.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Stores the chosen countdown position and closes the dialog.
 */
final class CountdownPositionOkListener implements View.OnClickListener {
	final MainPreferences preferences;
	final View view;
	final AlertDialog dialog;

	CountdownPositionOkListener(MainPreferences mainPreferences, View textEntryView, AlertDialog alertDialog) {
		preferences = mainPreferences;
		view = textEntryView;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View button) {
		SharedPreferences.Editor editor = preferences.getPreferenceManager().getSharedPreferences().edit();
		editor.putInt("xPosition", ((SeekBar) view.findViewById(R.id.seekX)).getProgress());
		editor.putInt("yPosition", ((SeekBar) view.findViewById(R.id.seekY)).getProgress());
		editor.putInt("zPosition", ((SeekBar) view.findViewById(R.id.seekZ)).getProgress());
		// commit writes synchronously, so the values are stored before the dialog closes.
		editor.commit();
		dialog.dismiss();
	}
}
