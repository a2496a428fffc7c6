package com.sydator.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host-side fix: restores the framework's TabHost in place of Robolectric's fake.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
