/*
 * Cancel button handler for the saturation dialog; with no commit the stored value stays, and
 * SaturationShowListener resets the slider the next time the dialog opens.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog without storing anything.
 */
final class SaturationCloseListener implements View.OnClickListener {
	final MainPreferences preferences;
	final AlertDialog dialog;

	SaturationCloseListener(MainPreferences mainPreferences, AlertDialog alertDialog) {
		preferences = mainPreferences;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
