/*
 * Runs each time the countdown position dialog appears and loads the three sliders from
 * WallpaperSettings, so moves left unsaved by a cancel are discarded on the next opening.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Shows the stored countdown position.
 */
final class CountdownPositionShowListener implements DialogInterface.OnShowListener {
	final MainPreferences preferences;
	final View view;

	CountdownPositionShowListener(MainPreferences mainPreferences, View textEntryView) {
		preferences = mainPreferences;
		view = textEntryView;
	}

	/**
	 * Each getter result is narrowed with a cast because setProgress takes an int.
	 */
	@Override
	public final void onShow(DialogInterface dialog) {
		((SeekBar) view.findViewById(R.id.seekX)).setProgress((int) WallpaperSettings.getXPosition());
		((SeekBar) view.findViewById(R.id.seekY)).setProgress((int) WallpaperSettings.getYPosition());
		((SeekBar) view.findViewById(R.id.seekZ)).setProgress((int) WallpaperSettings.getZPosition());
	}
}
