/*
 * Preference click handler that starts the about intent held by MainPreferences; returning true
 * tells the preference framework the click is handled.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

/**
 * Opens the about screen.
 */
final class AboutClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	AboutClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.startActivity(preferences.aboutIntent);
		return true;
	}
}
