/*
 * Runs each time the custom countdown dialog appears, loading the picker and text field from
 * WallpaperSettings so unsaved edits from an earlier opening are dropped.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Shows the stored custom countdown date and text. The stored month is 1..12.
 */
final class CustomCountdownShowListener implements DialogInterface.OnShowListener {
	final MainPreferences preferences;
	final View view;

	CustomCountdownShowListener(MainPreferences mainPreferences, View textEntryView) {
		preferences = mainPreferences;
		view = textEntryView;
	}

	/**
	 * updateDate wants a 0-based month, so a stored 12 is passed as 11 for December.
	 */
	@Override
	public final void onShow(DialogInterface dialog) {
		((DatePicker) view.findViewById(R.id.datePicker)).updateDate(WallpaperSettings.getCustomCountdownYear(),
				WallpaperSettings.getCustomCountdownMonth() - 1, WallpaperSettings.getCustomCountdownDay());
		((EditText) view.findViewById(R.id.customText)).setText(WallpaperSettings.getCustomCountdownText());
	}
}
