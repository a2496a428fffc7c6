/*
 * Click handler for a dialog's "Yes" view: it turns the fireworks prompt off in WallpaperSettings,
 * logs a "Yes" analytics event, opens a store listing by market URI, and dismisses the dialog.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

final class FreeDownloadYesClickListener implements View.OnClickListener
{
	final AlertDialog dialog;
	final MainActivity activity;

	FreeDownloadYesClickListener( MainActivity activity, AlertDialog dialog )
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View view )
	{
		// Cleared first, so the setting is saved whether or not an app opens the link.
		WallpaperSettings.setFireworksPromptEnabled( false );

		App.getTracker().send(
			new HitBuilders.EventBuilder()
				.setCategory( "Free Fireworks Download" )
				.setAction( "Yes" )
				.setLabel( "" )
				.build() );

		// The market scheme is opened by a store app; the referrer parameter carries a URL-encoded
		// utm_source pair for install attribution.
		Intent intent = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse( "market://details?id=com.example.fireworksfree&referrer=utm_source%3DchristmasFree" ) );

		// With no app for market URIs the exception is swallowed, so the dialog is still
		// dismissed.
		try
		{
			activity.startActivity( intent );
		}
		catch( ActivityNotFoundException e ) { }
		dialog.dismiss();
	}
}
