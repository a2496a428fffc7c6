/*
 * Negative button handler for the restore-defaults dialog; cancel fires the dialog's cancel
 * listener, if any, and then dismisses it.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;

/**
 * Leaves the settings as they are.
 */
final class RestoreCancelListener implements DialogInterface.OnClickListener {
	final MainPreferences preferences;

	RestoreCancelListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
