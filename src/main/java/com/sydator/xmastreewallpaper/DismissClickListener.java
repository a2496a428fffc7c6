/*
 * Dialog button handler that only closes its dialog, using dismiss rather than cancel, so no
 * cancel listener fires and no setting changes.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	DismissClickListener( MainActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		dialog.dismiss();
	}
}
