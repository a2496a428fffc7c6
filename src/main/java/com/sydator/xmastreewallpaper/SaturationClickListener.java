/*
 * Preference click handler that shows MainPreferences's managed dialog with id 3, and returns true
 * so no further click handling follows.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

/**
 * Opens the colour saturation dialog, dialog 3.
 */
final class SaturationClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	SaturationClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.showDialog(3);
		return true;
	}
}
