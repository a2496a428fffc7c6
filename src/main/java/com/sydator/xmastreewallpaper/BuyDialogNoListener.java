/*
 * Click handler for a dialog's negative button: it sends an analytics event with category "App Buy
 * Dialog", action "No" and an empty label through App's tracker, then dismisses its dialog.
 */
package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

final class BuyDialogNoListener implements View.OnClickListener {
	final MainActivity activity;
	final AlertDialog dialog;

	BuyDialogNoListener(MainActivity mainActivity, AlertDialog alertDialog) {
		activity = mainActivity;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		App.getTracker().send(new HitBuilders.EventBuilder()
        	.setCategory("App Buy Dialog")
	        .setAction("No")
	        .setLabel("")
	        .build());
		
		dialog.dismiss();
	}
}
