/*
 * Preference subclass with only the constructor that preference XML inflation calls, taking the
 * context and the attributes from the layout.
 */
package com.sydator.xmastreewallpaper;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference entry for another app, showing that app's icon.
 */
public class IconPreferenceScreen extends Preference {
	public IconPreferenceScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
