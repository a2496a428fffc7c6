/*
 * Handles a dialog button press by turning off the comment prompt through WallpaperSettings and
 * then cancelling the dialog.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	CancelClickListener( MainActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		WallpaperSettings.disableCommentPrompt();

		dialog.cancel();
	}
}
