/*
 * Stand-in for the ad-consent service. With no server to ask, the user's location is unknown, so
 * consent is always required; the user's choice is kept in a preference file of its own.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
	private final SharedPreferences store;

	private ConsentInformation(Context context) {
		store = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
	}

	public static ConsentInformation getInstance(Context context) {
		// Returns a new object on every call, unlike the Consent SDK, which keeps one shared
		// instance.
		return new ConsentInformation(context.getApplicationContext());
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}

	public ConsentStatus getConsentStatus() {
		return ConsentStatus.valueOf(store.getString("status", ConsentStatus.UNKNOWN.name()));
	}

	public void setConsentStatus(ConsentStatus status) {
		store.edit().putString("status", status.name()).commit();
	}
}
