/*
 * Preference click handler that builds a view intent from the googlePlusLink string resource,
 * starts it from the settings screen, and reports the click as handled by returning true.
 */
package com.sydator.xmastreewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Opens the Google+ page.
 */
final class GooglePlusClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	GooglePlusClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString(R.string.googlePlusLink))));
		return true;
	}
}
