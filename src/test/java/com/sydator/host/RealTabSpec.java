package com.sydator.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Host-side fix: restores the framework's TabSpec in place of Robolectric's fake.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
