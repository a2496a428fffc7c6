/*
 * Click handler whose onClick only dismisses the AlertDialog given at construction; it sends no
 * event and ignores the clicked view.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	final AlertDialog dialog;

	DialogDismissListener(MainActivity mainActivity, AlertDialog alertDialog) {
		activity = mainActivity;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
