/*
 * Reset button handler for the spotlight dialog that moves its seekBar to
 * WallpaperSettings.defaultSpotlightBrightness; the value persists only if SpotlightOkListener
 * later commits it.
 */
package com.sydator.xmastreewallpaper;

import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Moves the slider to the default brightness. Nothing is stored.
 */
final class SpotlightDefaultListener implements View.OnClickListener {
	final MainPreferences preferences;
	final View view;

	SpotlightDefaultListener(MainPreferences mainPreferences, View textEntryView) {
		preferences = mainPreferences;
		view = textEntryView;
	}

	@Override
	public final void onClick(View button) {
		((SeekBar) view.findViewById(R.id.seekBar)).setProgress(WallpaperSettings.defaultSpotlightBrightness);
	}
}
