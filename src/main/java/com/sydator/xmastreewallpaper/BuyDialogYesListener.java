package com.sydator.xmastreewallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.sydator.xmastreewallpaperfree.R;

/**
 * Records a "Yes" event, opens the buyLink string through ACTION_VIEW, then closes the dialog. If
 * no app handles the link, nothing opens and the dialog still closes.
 */
final class BuyDialogYesListener implements View.OnClickListener {
	final MainActivity activity;
	final AlertDialog dialog;

	BuyDialogYesListener(MainActivity mainActivity, AlertDialog alertDialog) {
		activity = mainActivity;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		App.getTracker().send(new HitBuilders.EventBuilder()
        	.setCategory("App Buy Dialog")
	        .setAction("Yes")
	        .setLabel("")
	        .build());
				
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(activity.getString(R.string.buyLink)));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
		dialog.dismiss();
	}
}
