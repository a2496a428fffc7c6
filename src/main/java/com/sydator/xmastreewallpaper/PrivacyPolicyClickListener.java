/*
 * Preference click handler that starts the webViewIntent prepared by MainPreferences, and returns
 * true so the framework treats the click as handled.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;

/**
 * Opens the privacy policy web view.
 */
final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	PrivacyPolicyClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.startActivity(preferences.webViewIntent);
		return true;
	}
}
