package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener
{
	final AlertDialog dialog;
	final MainActivity activity;

	MoreAppsClickListener( MainActivity activity, AlertDialog dialog )
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View view )
	{
		// Opens the intent from App before dismissing; the dialog closes even if no app opens it.
		try
		{
			activity.startActivity( App.getMoreAppsIntent() );
		}
		catch( ActivityNotFoundException e ) { }
		dialog.dismiss();
	}
}
