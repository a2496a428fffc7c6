/*
 * Preference click handler that calls showDialog(4) on the MainPreferences screen it was built
 * with and returns true, so the click counts as handled.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

final class ShowDialogPreferenceListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	ShowDialogPreferenceListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.showDialog(4);
		return true;
	}
}
