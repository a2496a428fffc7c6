/*
 * Preference click handler that shows MainPreferences's managed dialog with id 6, and returns true
 * so no further click handling follows.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

/**
 * Opens the spotlight brightness dialog, dialog 6.
 */
final class SpotlightBrightnessClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	SpotlightBrightnessClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.showDialog(6);
		return true;
	}
}
