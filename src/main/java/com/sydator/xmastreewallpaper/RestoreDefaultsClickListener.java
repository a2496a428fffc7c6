/*
 * Preference click handler that shows MainPreferences's managed dialog 2; these ids belong to that
 * screen, not to MainActivity.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

/**
 * Opens the restore defaults confirmation, dialog 2.
 */
final class RestoreDefaultsClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	RestoreDefaultsClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.showDialog(2);
		return true;
	}
}
