/*
 * Click handler that opens the system live-wallpaper picker preselected on NewWallpaperService,
 * then dismisses its dialog. The MainPreferences activity serves both as the package context for
 * the ComponentName and as the activity that starts the intent.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * Opens the live wallpaper chooser on this wallpaper, then closes the dialog.
 */
class WelcomeWallpaperListener implements View.OnClickListener {
	final MainPreferences preferences;
	final AlertDialog dialog;

	WelcomeWallpaperListener(MainPreferences mainPreferences, AlertDialog alertDialog) {
		preferences = mainPreferences;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The component extra makes the picker open on this service rather than on the full list.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(preferences, NewWallpaperService.class));
		preferences.startActivity(intent);
		dialog.dismiss();
	}
}
