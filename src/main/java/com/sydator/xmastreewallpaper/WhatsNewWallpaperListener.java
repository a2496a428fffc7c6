/*
 * Inherits the final onClick unchanged, so pressing its view opens the live-wallpaper picker on
 * NewWallpaperService and dismisses its own dialog.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;

/**
 * Opens the live wallpaper chooser on this wallpaper, then closes the dialog, as the welcome
 * dialog's button does.
 */
final class WhatsNewWallpaperListener extends WelcomeWallpaperListener {
	WhatsNewWallpaperListener(MainPreferences mainPreferences, AlertDialog alertDialog) {
		super(mainPreferences, alertDialog);
	}
}
