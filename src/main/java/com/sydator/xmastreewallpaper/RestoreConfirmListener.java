/*
 * Confirm handler for restore. It deletes every stored key found in the preference tree, plus the
 * dialog-only keys, and commits. It then has the framework write the defaults from
 * main_preferences, and finally walks the tree again to update the visible checkboxes and lists
 * from what is now stored.
 */
package com.sydator.xmastreewallpaper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Puts every setting back to its main_preferences default. Other data in the file is kept.
 */
final class RestoreConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * Keys set only by the custom dialogs; they are not in the preference tree, so the walk alone
	 * would leave them.
	 */
	static final String[] dialogKeys = {"colourSaturation", "spotlightBrightness", "xPosition", "yPosition", "zPosition",
			"customCountdownDay", "customCountdownMonth", "customCountdownYear", "customCountdownText"};
	final MainPreferences preferences;

	RestoreConfirmListener(MainPreferences mainPreferences) {
		preferences = mainPreferences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences sp = preferences.getPreferenceManager().getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		walk(preferences.getPreferenceScreen(), sp, editor);
		for (String key : dialogKeys) editor.remove(key);
		editor.commit();
		// setDefaultValues writes defaults only for keys that are absent, so the removals must be
		// committed first; passing true makes it apply them again even after an earlier run.
		PreferenceManager.setDefaultValues(preferences, "jetblk0001", Context.MODE_PRIVATE, R.xml.main_preferences, true);
		// Without this pass, the widgets would keep showing the old values.
		walk(preferences.getPreferenceScreen(), sp, null);
		dialog.dismiss();
	}

	/**
	 * Removes every key in the tree when editor is given, otherwise shows the stored values.
	 */
	private static void walk(PreferenceGroup group, SharedPreferences sp, SharedPreferences.Editor editor) {
		for (int i = 0; i < group.getPreferenceCount(); ++i) {
			Preference preference = group.getPreference(i);
			String key = preference.getKey();
			// Groups are walked before their own key is handled, so nested screens and categories
			// are covered at any depth.
			if (preference instanceof PreferenceGroup) walk((PreferenceGroup) preference, sp, editor);
			// Entries without a key store nothing and are skipped.
			if (key == null) continue;
			if (editor != null) editor.remove(key);
			else if (preference instanceof CheckBoxPreference) ((CheckBoxPreference) preference).setChecked(sp.getBoolean(key, false));
			else if (preference instanceof ListPreference) ((ListPreference) preference).setValue(sp.getString(key, null));
		}
	}
}
