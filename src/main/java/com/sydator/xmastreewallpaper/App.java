/*
 * Application subclass that saves itself as a static context in onCreate, so static helpers such
 * as getTracker, getMoreAppsIntent and TextureLoader can reach resources and assets. They must not
 * run before that point, or the context is null.
 */
package com.sydator.xmastreewallpaper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.sydator.xmastreewallpaperfree.R;

/**
 * Created before any activity or service; holds the application context that the static helpers
 * use.
 */
public class App extends Application {
	static Context context;
	private static Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	/**
	 * The analytics tracker, made on first use.
	 */
	static synchronized Tracker getTracker() {
		// Built once under the class lock and reused on later calls.
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(context).newTracker(context.getPackageName());
		}
		return tracker;
	}

	static Intent getMoreAppsIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.moreAppsLink)));
	}
}
