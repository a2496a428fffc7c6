/*
 * Click handler for a dialog's "No" view: it reports a "No" event in the "Free Fireworks Download"
 * category to the analytics tracker from App, then dismisses the dialog given at construction.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

final class FreeDownloadNoClickListener implements View.OnClickListener
{
	final AlertDialog dialog;
	final MainActivity activity;

	FreeDownloadNoClickListener( MainActivity activity, AlertDialog dialog )
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View view )
	{
		App.getTracker().send(
			new HitBuilders.EventBuilder()
				.setCategory( "Free Fireworks Download" )
				.setAction( "No" )
				.setLabel( "" )
				.build() );

		dialog.dismiss();
	}
}
