/*
 * Preference click handler that shows the explainSetting string as a long toast, using the
 * settings screen as the toast's context, before the framework carries on with the preference's
 * normal click.
 */
package com.sydator.xmastreewallpaper;

import android.preference.Preference;
import android.widget.Toast;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Explains the setting in a toast. Returning false lets the preference still open.
 */
final class ExplainSettingClickListener implements Preference.OnPreferenceClickListener {
	final MainPreferences preferences;

	ExplainSettingClickListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Toast.makeText(preferences, R.string.explainSetting, Toast.LENGTH_LONG).show();
		return false;
	}
}
