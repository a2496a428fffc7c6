/*
 * Preference click handler that asks MainPreferences to show its managed dialog with id 5, and
 * reports the click as handled by returning true.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

/**
 * Opens the custom countdown dialog, dialog 5.
 */
final class CustomCountdownClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	CustomCountdownClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.showDialog(5);
		return true;
	}
}
