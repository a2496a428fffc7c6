/*
 * Save button handler for the custom countdown dialog that reads the date picker and text field
 * and commits them under the customCountdown keys before closing.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Stores the chosen custom countdown date, with the month as 1..12, and its text.
 */
final class CustomCountdownOkListener implements View.OnClickListener {
	final MainPreferences preferences;
	final View view;
	final AlertDialog dialog;

	CustomCountdownOkListener(MainPreferences mainPreferences, View textEntryView, AlertDialog alertDialog) {
		preferences = mainPreferences;
		view = textEntryView;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View button) {
		SharedPreferences.Editor editor = preferences.getPreferenceManager().getSharedPreferences().edit();
		DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		editor.putInt("customCountdownDay", datePicker.getDayOfMonth());
		// DatePicker months run 0..11, so one is added: December comes back as 11 and is stored as
		// 12, and CustomCountdownShowListener subtracts it again.
		editor.putInt("customCountdownMonth", datePicker.getMonth() + 1);
		editor.putInt("customCountdownYear", datePicker.getYear());
		editor.putString("customCountdownText", ((EditText) view.findViewById(R.id.customText)).getText().toString());
		// Committed synchronously before the dialog is dismissed.
		editor.commit();
		dialog.dismiss();
	}
}
