/*
 * Stand-in for the Google Mobile Ads banner view: no ads are served here, so its life-cycle
 * calls do nothing.
 */
package com.google.android.gms.ads;

/**
 * A plain class here, unlike the library's AdView, which is a ViewGroup.
 */
public class AdView {
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
