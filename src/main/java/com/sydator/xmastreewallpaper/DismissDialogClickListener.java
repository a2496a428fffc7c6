/*
 * Closes a given AlertDialog when a view is clicked; the dialog is passed in at construction
 * because a plain View click carries no reference to it.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{
	final AlertDialog dialog;
	final MainActivity activity;

	DismissDialogClickListener( MainActivity activity, AlertDialog dialog )
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View view )
	{
		dialog.dismiss();
	}
}
