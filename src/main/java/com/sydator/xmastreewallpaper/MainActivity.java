/*
 * Launcher screen that, on creation, requests up to four managed dialogs by id: 0 and 1 always,
 * and 2 and 3 only when their WallpaperSettings flags are on. The activity builds each dialog in
 * onCreateDialog the first time its id is shown and reuses it afterwards. The first three use
 * inflated layouts whose buttons get listeners holding the dialog, while 3 is a standard alert
 * with three buttons.
 */
package com.sydator.xmastreewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sydator.xmastreewallpaperfree.R;

/**
 * The launcher screen. Ids: 0 more apps, 1 buy, 2 free fireworks download, 3 comment prompt; each
 * later dialog shows over the earlier ones.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The user therefore meets them in reverse: 3 first if enabled, then 2, then 1, then 0.
		showDialog(0);
		showDialog(1);
		if (WallpaperSettings.getFireworksPromptEnabled()) {
			showDialog(2);
		}
		if (WallpaperSettings.getCommentPromptEnabled()) {
			showDialog(3);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		View view;
		AlertDialog dialog;

		switch (id) {
			case 0: // MORE APPS
				view = LayoutInflater.from(this).inflate(R.layout.more_apps_layout, null);
				// The dialog is created before the button listeners because each listener is given
				// it to dismiss.
				dialog = new AlertDialog.Builder(this).setView(view).create();
				view.findViewById(R.id.btnMoreApps).setOnClickListener(new MoreAppsClickListener(this, dialog));
				view.findViewById(R.id.btnClose).setOnClickListener(new DismissDialogClickListener(this, dialog));
				return dialog;

			case 1: // BUY
				view = LayoutInflater.from(this).inflate(R.layout.buy_screen_layout, null);
				dialog = new AlertDialog.Builder(this).setView(view).create();
				view.findViewById(R.id.btnBuy).setOnClickListener(new BuyDialogYesListener(this, dialog));
				view.findViewById(R.id.btnNotNow).setOnClickListener(new BuyDialogNoListener(this, dialog));
				return dialog;

			case 2: // FREE FIREWORKS DOWNLOAD
				view = LayoutInflater.from(this).inflate(R.layout.free_download_layout, null);
				dialog = new AlertDialog.Builder(this).setView(view).create();
				view.findViewById(R.id.btnYes).setOnClickListener(new FreeDownloadYesClickListener(this, dialog));
				view.findViewById(R.id.btnNo).setOnClickListener(new FreeDownloadNoClickListener(this, dialog));
				return dialog;

			case 3: // COMMENT PROMPT
				return new AlertDialog.Builder(this)
						.setTitle(R.string.commentPromptTitle)
						.setMessage(R.string.commentPromptText)
						.setPositiveButton(R.string.comment, new FreeCommentLinkClickListener(this))
						.setNegativeButton(R.string.cancel, new CancelClickListener(this))
						.setNeutralButton(R.string.later, new DismissClickListener(this))
						.create();
		}
		// Any other id gets no dialog.
		return null;
	}
}
