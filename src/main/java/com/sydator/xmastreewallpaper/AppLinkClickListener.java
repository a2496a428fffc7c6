/*
 * Maps a clicked app preference to its link: appKeys and marketLinkKeys are parallel arrays on
 * MainPreferences, so the clicked key's index in the first picks the stored link key in the
 * second.
 */
package com.sydator.xmastreewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the stored market link of the app slot whose key was clicked.
 */
final class AppLinkClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	AppLinkClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		int i = 0;
		while (!preferences.appKeys[i].equals(preference.getKey())) ++i;
		// With no link stored, the lookup yields an empty string.
		String link = preferences.getPreferenceManager().getSharedPreferences().getString(preferences.marketLinkKeys[i], "");
		// When no installed app can open the link, the exception is dropped and the click still
		// counts as handled.
		try {
			preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
		}
		return true;
	}
}
