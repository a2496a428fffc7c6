/*
 * Button handler for the buy dialog that opens the store page from the buyLink string resource,
 * then dismisses the dialog.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Opens the full version store page, then closes the dialog.
 */
final class BuyListener implements View.OnClickListener {
	final MainPreferences preferences;
	final AlertDialog dialog;

	BuyListener(MainPreferences mainPreferences, AlertDialog alertDialog) {
		preferences = mainPreferences;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString(R.string.buyLink))));
		} catch (ActivityNotFoundException e) {
		}
		// Runs whether or not an app was found for the link, since that failure is caught and
		// ignored above.
		dialog.dismiss();
	}
}
