/*
 * Runs the app's three entry points one after another and prints to standard output what each
 * would show: the launcher activity, the settings tab host with its preference screen, and the
 * live wallpaper service with one engine. Three helpers walk views and preferences recursively to
 * print dialog texts and the preference tree. The renderer's log lines are printed after the
 * engine stops. ShadowDialog's shown list is shared by all sections and is cleared after each
 * print.
 */
package com.sydator.xmastreewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The host's start, not a test: runs the three starts as a phone would and prints what each
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		System.out.println("== Launcher: MainActivity");
		// setup() takes the activity through create, start and resume, so any dialog it opens at
		// launch is already in the shown-dialog list.
		Robolectric.buildActivity(MainActivity.class).setup();
		printDialogs();

		System.out.println("== Wallpaper settings: SettingsTabActivity");
		SettingsTabActivity tabs = Robolectric.buildActivity(SettingsTabActivity.class).setup().get();
		// The tab host runs its tabs as child activities. The current one is cast to
		// MainPreferences, which throws ClassCastException if another tab is current.
		MainPreferences preferences = (MainPreferences) tabs.getLocalActivityManager().getCurrentActivity();
		printPreferences(preferences.getPreferenceScreen(), "");
		printDialogs();

		System.out.println("== Live wallpaper: NewWallpaperService");
		// Like any installed app, this test build is signed, with a key of its own.
		shadowOf(App.context.getPackageManager()).getInternalMutablePackageInfo(App.context.getPackageName()).signatures =
				new Signature[] {new Signature("0123456789abcdef")};
		NewWallpaperService service = Robolectric.buildService(NewWallpaperService.class).create().get();
		WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		// Advances the main looper's clock by 200 ms and runs every task due in that time, so
		// frames posted while visible are drawn before the engine is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativeRenderer.TAG)) {
			System.out.println("  " + item.msg);
		}
		service.onDestroy();
	}

	private static void printDialogs() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Dismissed dialogs stay in the shown list, so only those still showing are printed.
			if (dialog.isShowing()) {
				System.out.println(" dialog:");
				printTexts(dialog.getWindow().getDecorView());
			}
		}
		// Clearing the list keeps dialogs already printed out of the next section.
		ShadowDialog.reset();
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Button extends TextView, so buttons pass the check above and print in brackets, an
			// OK button as [OK], while plain texts print bare.
			System.out.println("   " + (view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}

	private static void printPreferences(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			boolean category = preference instanceof PreferenceCategory;
			// Each nesting level adds two spaces. Categories are never tagged; any other disabled
			// entry gets (disabled) after its title.
			System.out.println(indent + "  " + preference.getTitle() + (category || preference.isEnabled() ? "" : " (disabled)"));
			if (preference instanceof PreferenceGroup) printPreferences((PreferenceGroup) preference, indent + "  ");
		}
	}
}
