/*
 * Click handler that dismisses the AlertDialog handed to its constructor and does nothing else, so
 * pressing its view stores no setting and starts no activity.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog without storing anything.
 */
final class WelcomeCloseListener implements View.OnClickListener {
	final MainPreferences preferences;
	final AlertDialog dialog;

	WelcomeCloseListener(MainPreferences mainPreferences, AlertDialog alertDialog) {
		preferences = mainPreferences;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
