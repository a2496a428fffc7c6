/*
 * Shows MainPreferences as the only tab of a TabActivity, passes on a "prefsFromMenu" marker from
 * the launching intent, then asks AdState to request ad consent with a ConsentFormListener. The
 * pause, resume and destroy overrides forward to adView only when it is non-null.
 */
package com.sydator.xmastreewallpaper;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.google.android.gms.ads.AdView;
import com.sydator.xmastreewallpaperfree.R;

public class SettingsTabActivity extends TabActivity {
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tablayout);
		TabHost tabHost = getTabHost();

		Intent preferencesIntent = new Intent().setClass(this, MainPreferences.class);
		Bundle extras = getIntent().getExtras();

		if(extras != null) {
			if (extras.containsKey("prefsFromMenu")) {								
				// Only the key's presence matters; the forwarded value is always "1" whatever the
				// original held.
				preferencesIntent.putExtra("prefsFromMenu", "1");				                
			}			
		}

		TabHost.TabSpec preferencesSpec = tabHost.newTabSpec("TabTitle").setContent(preferencesIntent);
		preferencesSpec.setIndicator("TabTitle");
		tabHost.addTab(preferencesSpec);
		tabHost.setCurrentTab(0);
		Log.d("Consent", "Trigger personalised consent");
		// Runs on every onCreate, including recreation after a configuration change.
		AdState.getInstance().requestConsent(this, new ConsentFormListener(this));
	}		

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
} // End of SettingsTabActivity
