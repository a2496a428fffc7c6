/*
 * Process-wide singleton recording whether ad consent is needed and whether a status is already
 * stored. requestConsent refreshes both flags from the consent library and shows a two-button
 * dialog only when consent is needed and none is stored. ConsentFormListener later sets
 * consentObtained once a button is pressed.
 */
package com.sydator.xmastreewallpaper;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * The ad-consent state of this process, shared by the settings screens.
 */
public class AdState {
	static AdState instance;

	boolean consentRequired;
	boolean consentObtained;
	private ConsentFormListener formListener;

	static synchronized AdState getInstance() {
		if (instance == null) {
			instance = new AdState();
		}
		return instance;
	}

	/**
	 * Shows the consent form when consent is required and no choice is stored yet.
	 */
	void requestConsent(Activity activity, ConsentFormListener listener) {
		ConsentInformation information = ConsentInformation.getInstance(activity);
		// Stored before the form can be shown, because showConsentForm wires both buttons to this
		// field.
		formListener = listener;
		consentRequired = information.isRequestLocationInEeaOrUnknown();
		// Any stored status, personalised or not, counts as obtained.
		consentObtained = information.getConsentStatus() != ConsentStatus.UNKNOWN;
		if (consentRequired && !consentObtained) {
			showConsentForm(activity);
		}
	}

	void showConsentForm(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("Choose the ads you see")
				.setPositiveButton("Personalised ads", formListener)
				.setNegativeButton("Non-personalised ads", formListener)
				.show();
	}
}
