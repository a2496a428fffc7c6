/*
 * Runs on every showing of the spotlight dialog and sets the slider from
 * WallpaperSettings.getSpotlightBrightness(), which throws away unsaved slider moves from the
 * previous opening.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Shows the stored spotlight brightness.
 */
final class SpotlightShowListener implements DialogInterface.OnShowListener {
	final MainPreferences preferences;
	final View view;

	SpotlightShowListener(MainPreferences mainPreferences, View textEntryView) {
		preferences = mainPreferences;
		view = textEntryView;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		((SeekBar) view.findViewById(R.id.seekBar)).setProgress(WallpaperSettings.getSpotlightBrightness());
	}
}
