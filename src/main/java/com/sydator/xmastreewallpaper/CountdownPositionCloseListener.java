/*
 * Cancel button handler for the countdown position dialog. Dismissing without a commit leaves
 * slider moves unsaved, and the show listener resets the sliders on the next opening.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog without storing anything.
 */
final class CountdownPositionCloseListener implements View.OnClickListener {
	final MainPreferences preferences;
	final AlertDialog dialog;

	CountdownPositionCloseListener(MainPreferences mainPreferences, AlertDialog alertDialog) {
		preferences = mainPreferences;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
