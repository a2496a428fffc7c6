/*
 * Robolectric shadow that makes SdkSandboxActivityAuthority.isSdkSandboxActivityIntent answer
 * false for every context and intent, so activity starts in host tests never take the sandbox
 * branch.
 */
package com.sydator.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host-side fix: the framework's LocalActivityManager asks this SDK-sandbox check, which needs a
 * system service Robolectric lacks; no activity here is a sandbox one.
 */
@Implements(value = android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class NoSdkSandbox {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
		return false;
	}
}
