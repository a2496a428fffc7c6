/*
 * Preference click handler that builds a view intent from the facebookLink string resource, starts
 * it from the settings screen, and reports the click as handled by returning true.
 */
package com.sydator.xmastreewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Opens the Facebook page.
 */
final class FacebookClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	FacebookClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString(R.string.facebookLink))));
		return true;
	}
}
