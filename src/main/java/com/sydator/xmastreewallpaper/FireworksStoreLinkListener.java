/*
 * Preference click handler that opens the fireworksLink string resource in whatever app handles
 * view intents for it.
 */
package com.sydator.xmastreewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Opens the fireworks wallpaper store page.
 */
final class FireworksStoreLinkListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	FireworksStoreLinkListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// If no app can handle the link, the exception is ignored, so the click still returns true
		// and nothing opens.
		try {
			preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString(R.string.fireworksLink))));
		} catch (ActivityNotFoundException e) {
		}
		return true;
	}
}
