/*
 * Loads the privacy policy link from resources into a WebView that fills the activity, adding a
 * build query when the intent carries a buildIdentifier extra.
 */
package com.sydator.xmastreewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.sydator.xmastreewallpaperfree.R;

/**
 * Shows the privacy policy, telling the page which build asks for it.
 */
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		String url = getString(R.string.privacyPolicyLink);
		String buildIdentifier = getIntent().getStringExtra("buildIdentifier");
		// A missing or empty extra leaves the link as it is; "b42" gives the link followed by
		// ?build=b42.
		if (buildIdentifier != null && buildIdentifier.length() > 0) {
			url += "?build=" + buildIdentifier;
		}
		webView.loadUrl(url);
	}
}
