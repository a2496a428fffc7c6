/*
 * Dialog button handler that turns off the comment prompt, opens the link from the freeCommentLink
 * string resource with an ACTION_VIEW intent, and then dismisses the dialog.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.sydator.xmastreewallpaperfree.R;

final class FreeCommentLinkClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	FreeCommentLinkClickListener( MainActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// Runs first, so the prompt stays off whether or not an app opens the link.
		WallpaperSettings.disableCommentPrompt();

		final String portalLink = activity.getString( R.string.freeCommentLink );
		final Intent browserIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( portalLink ) );

		// When no installed app can open the link, ActivityNotFoundException is swallowed so the
		// dialog is still dismissed below.
		try
		{
			activity.startActivity( browserIntent );
		}
		catch( ActivityNotFoundException e ) { }

		dialog.dismiss();
	}
}
