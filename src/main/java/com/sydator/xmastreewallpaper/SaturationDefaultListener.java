/*
 * Reset button handler for the saturation dialog that moves its seekBar to
 * WallpaperSettings.defaultColourSaturation; the value persists only if SaturationOkListener later
 * commits it.
 */
package com.sydator.xmastreewallpaper;

import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Moves the slider to the default saturation. Nothing is stored.
 */
final class SaturationDefaultListener implements View.OnClickListener {
	final MainPreferences preferences;
	final View view;

	SaturationDefaultListener(MainPreferences mainPreferences, View textEntryView) {
		preferences = mainPreferences;
		view = textEntryView;
	}

	@Override
	public final void onClick(View button) {
		((SeekBar) view.findViewById(R.id.seekBar)).setProgress(WallpaperSettings.defaultColourSaturation);
	}
}
