/*
 * Preference click handler that asks the shared AdState instance to show its consent form for the
 * MainPreferences screen, returning true so the click counts as handled.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

final class PreferenceConsentListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	PreferenceConsentListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AdState.getInstance().showConsentForm(preferences);
		return true;
	}
}
