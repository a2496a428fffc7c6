/*
 * Reset button handler for the countdown position dialog: all three sliders in the dialog's view
 * go to the same WallpaperSettings.defaultPosition value. They reach storage only if the user then
 * presses the button handled by CountdownPositionOkListener.
 */
package com.sydator.xmastreewallpaper;

import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Moves the sliders to the default position. Nothing is stored.
 */
final class CountdownPositionDefaultListener implements View.OnClickListener {
	final MainPreferences preferences;
	final View view;

	CountdownPositionDefaultListener(MainPreferences mainPreferences, View textEntryView) {
		preferences = mainPreferences;
		view = textEntryView;
	}

	@Override
	public final void onClick(View button) {
		((SeekBar) view.findViewById(R.id.seekX)).setProgress(WallpaperSettings.defaultPosition);
		((SeekBar) view.findViewById(R.id.seekY)).setProgress(WallpaperSettings.defaultPosition);
		((SeekBar) view.findViewById(R.id.seekZ)).setProgress(WallpaperSettings.defaultPosition);
	}
}
