/*
 * Handles both buttons of the consent dialog: the choice is written to the consent library, and
 * the shared AdState flag is set so later checks see consent as given.
 */
package com.sydator.xmastreewallpaper;

import android.content.DialogInterface;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Stores the choice made on the consent form.
 */
final class ConsentFormListener implements DialogInterface.OnClickListener {
	final SettingsTabActivity activity;

	ConsentFormListener(SettingsTabActivity settingsTabActivity) {
		activity = settingsTabActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the positive button means personalised; the negative button, or any other, stores
		// non-personalised.
		ConsentStatus status = which == DialogInterface.BUTTON_POSITIVE
				? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
		ConsentInformation.getInstance(activity).setConsentStatus(status);
		AdState.getInstance().consentObtained = true;
	}
}
