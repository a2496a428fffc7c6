package com.sydator.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Host-side fix: Robolectric's own TabActivity shadow is a fake that never starts the tab's
 * activity; this empty shadow restores the framework code.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
