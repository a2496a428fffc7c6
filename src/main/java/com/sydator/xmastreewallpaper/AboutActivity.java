/*
 * Fills the about screen's single text view with the app name, the installed version and the
 * "buildIdentifier" extra from the starting intent; a missing extra prints as the text null.
 */
package com.sydator.xmastreewallpaper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Shows the app's name, version and build identifier.
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Stays empty if the package lookup fails, so the line then reads just "Version ".
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.aboutText)).setText(getString(R.string.app_name) + "\nVersion " + version
				+ "\nBuild " + getIntent().getStringExtra("buildIdentifier"));
	}
}
