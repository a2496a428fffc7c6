/*
 * Preference click handler that opens the buyLink string resource, the same link BuyListener uses.
 * If no installed app can view it, the exception is ignored and the click still counts as handled.
 */
package com.sydator.xmastreewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Opens the full tree wallpaper store page.
 */
final class TreeStoreLinkListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	TreeStoreLinkListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		try {
			preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString(R.string.buyLink))));
		} catch (ActivityNotFoundException e) {
		}
		return true;
	}
}
