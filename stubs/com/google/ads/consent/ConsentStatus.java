/*
 * Stand-in for the ad-consent service's consent states.
 */
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
