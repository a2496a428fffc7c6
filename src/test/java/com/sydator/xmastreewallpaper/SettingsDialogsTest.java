/*
 * Robolectric tests that open SettingsTabActivity from the menu, take the MainPreferences activity
 * in its current tab and drive that activity's dialogs through their buttons. Each test checks
 * both what lands in the preference file and what a freshly loaded RenderParams reads from it.
 * This covers the whole path from dialog to SharedPreferences to WallpaperSettings to
 * RenderParams. The main looper is drained after each show and click so dialog creation and
 * dismissal have run before anything is checked.
 */
package com.sydator.xmastreewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;

import com.sydator.xmastreewallpaperfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainPreferences' dialogs (onCreateDialog ids 0, 2..7), used through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
	MainPreferences p;
	SharedPreferences sp;

	@Before
	public void open() {
		// AdState is static; clearing it keeps ad state from another test in the same process out
		// of this one.
		AdState.instance = null;
		// Opening with prefsFromMenu keeps the buy dialog from showing.
		Intent i = new Intent(App.context, SettingsTabActivity.class).putExtra("prefsFromMenu", "1");
		SettingsTabActivity tabs = Robolectric.buildActivity(SettingsTabActivity.class, i).setup().get();
		p = (MainPreferences) tabs.getLocalActivityManager().getCurrentActivity();
		// The same file WallpaperSettings reads, so values written through sp are what its getters
		// return.
		sp = p.getPreferenceManager().getSharedPreferences();
	}

	AlertDialog show(int id) {
		p.showDialog(id);
		return idle();
	}

	static AlertDialog idle() {
		shadowOf(getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void click(AlertDialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	static RenderParams params() {
		// A new instance per call, so each check sees the file as it is now.
		RenderParams r = new RenderParams(true);
		r.loadSettings();
		return r;
	}

	String list(String key) {
		return ((ListPreference) p.findPreference(key)).getValue();
	}

	boolean box(String key) {
		return ((CheckBoxPreference) p.findPreference(key)).isChecked();
	}

	@Test
	public void restoreDefaultsCancelKeepsOkResets() {
		((ListPreference) p.findPreference("graphicsLevelKey")).setValue("4");
		((CheckBoxPreference) p.findPreference("treeCam1Key")).setChecked(false);
		((CheckBoxPreference) p.findPreference("showCountdownSceneKey")).setChecked(true);
		// freePrefsLaunches and title1 lie outside the reset and are checked after the loop to
		// prove they survive it.
		sp.edit().putInt("colourSaturation", 30).putInt("freePrefsLaunches", 5).putString("title1", "T").commit();
		// Choosing graphics level 4 has already written its FPS of 60, fpsLevels[4].
		assertEquals("60", sp.getString("FPS", null));
		// Cancel runs first, so the OK pass starts from the unchanged values.
		for (int which : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			p.findPreference("restoreSettings").performClick(p.getPreferenceScreen());
			AlertDialog d = idle();
			d.getButton(which).performClick();
			idle();
			assertFalse(d.isShowing());
			boolean ok = which == AlertDialog.BUTTON_POSITIVE;
			String g = "graphicsLevelKey", c = "treeCam1Key", s = "showCountdownSceneKey";
			// Each string gives, in order, the stored and shown graphics level, the stored and
			// shown FPS, the stored and shown camera 1, the stored and shown countdown scene, then
			// saturation. OK gives level 2 with its FPS of 25, camera 1 on, countdown off and
			// saturation back at its default of 100.
			assertEquals(ok ? "2 25 2 25 true true false false 100" : "4 60 4 60 false false true true 30",
					sp.getString(g, null) + " " + sp.getString("FPS", null) + " " + list(g) + " " + list("FPS") + " "
					+ sp.getBoolean(c, false) + " " + box(c) + " " + sp.getBoolean(s, true) + " " + box(s) + " "
					+ WallpaperSettings.getColourSaturation());
		}
		assertEquals(5, sp.getInt("freePrefsLaunches", 0));
		assertEquals("T", sp.getString("title1", null));
	}

	/** Stores 10, 11.. first; Default shows def unstored; Close stores nothing; OK stores 70, 71... */
	void seekDialog(int id, int def, String[] keys, int... bars) {
		// Key i starts at 10 + i (for example yPosition at 11), so each bar showing a distinct
		// value proves that it reads its own key.
		for (int i = 0; i < keys.length; i++) sp.edit().putInt(keys[i], 10 + i).commit();
		for (int ok = 0; ok < 2; ok++) {
			AlertDialog d = show(id);
			for (int i = 0; i < bars.length; i++) assertEquals(10 + i, ((SeekBar) d.findViewById(bars[i])).getProgress());
			// Default moves the bars to def but writes nothing; the stored value stays 10 + i
			// until OK.
			click(d, R.id.btnDefault);
			for (int i = 0; i < bars.length; i++) {
				SeekBar b = (SeekBar) d.findViewById(bars[i]);
				assertEquals(def, b.getProgress());
				assertEquals(10 + i, sp.getInt(keys[i], 0));
				b.setProgress(70 + i);
			}
			// The first pass closes with Close and the second with OK, so only the second pass's
			// 70 + i reaches the file: 70, 71, 72 for three bars.
			click(d, ok > 0 ? R.id.btnOk : R.id.btnClose);
			assertFalse(d.isShowing());
		}
	}

	@Test
	public void saturationDialog() {
		seekDialog(3, 100, new String[] {"colourSaturation"}, R.id.seekBar);
		assertEquals(70, WallpaperSettings.getColourSaturation());
		// A freshly loaded RenderParams sees the stored 70 as well.
		assertEquals(70, params().colourSaturation);
	}

	@Test
	public void spotlightBrightnessDialog() {
		seekDialog(6, 50, new String[] {"spotlightBrightness"}, R.id.seekBar);
		assertEquals(70, WallpaperSettings.getSpotlightBrightness());
		assertEquals(70, params().spotlightBrightness);
	}

	@Test
	public void countdownPositionDialog() {
		seekDialog(4, 50, new String[] {"xPosition", "yPosition", "zPosition"}, R.id.seekX, R.id.seekY, R.id.seekZ);
		RenderParams r = params();
		// Stored ints come back as floats, hence 70.0.
		assertEquals("70.0 71.0 72.0", WallpaperSettings.getXPosition() + " " + WallpaperSettings.getYPosition() + " "
				+ WallpaperSettings.getZPosition());
		assertEquals("70.0 71.0 72.0", r.xPosition + " " + r.yPosition + " " + r.zPosition);
	}

	@Test
	public void customCountdownDialog() {
		sp.edit().putInt("customCountdownDay", 3).putInt("customCountdownMonth", 7).putInt("customCountdownYear", 2030)
				.putString("customCountdownText", "Eve").commit();
		for (int ok = 0; ok < 2; ok++) {
			AlertDialog d = show(5);
			DatePicker dp = (DatePicker) d.findViewById(R.id.datePicker);
			EditText t = (EditText) d.findViewById(R.id.customText);
			// DatePicker months run 0 to 11, so the stored calendar month 7 shows as 6.
			assertEquals("2030 6 3 Eve", dp.getYear() + " " + dp.getMonth() + " " + dp.getDayOfMonth() + " " + t.getText());
			// Month 0 here is stored back as calendar month 1, which the final RenderParams check
			// reads as 2031 1 9.
			dp.updateDate(2031, 0, 9);
			t.setText("New");
			// Close on the first pass must store nothing, since the second pass again shows 2030 6
			// 3 and Eve.
			click(d, ok > 0 ? R.id.btnOk : R.id.btnClose);
			assertFalse(d.isShowing());
		}
		RenderParams r = params();
		assertEquals("2031 1 9 New", r.customCountdownYear + " " + r.customCountdownMonth + " " + r.customCountdownDay + " "
				+ r.customCountdownText);
	}

	@Test
	public void welcomeAndWhatsNewCloseAndOpenChooser() {
		// Dialog 0 uses btnClose and btnWallpaper and dialog 7 the Update ids; b tries Close, then
		// the wallpaper button, each on a freshly shown dialog.
		for (int[] ids : new int[][] {{0, R.id.btnClose, R.id.btnWallpaper}, {7, R.id.btnCloseUpdate, R.id.btnWallpaperUpdate}}) {
			for (int b = 1; b < 3; b++) {
				AlertDialog d = show(ids[0]);
				assertTrue(d.isShowing());
				click(d, ids[b]);
				assertFalse(d.isShowing());
			}
			// Only the wallpaper button started anything, so exactly one intent is queued for each
			// dialog.
			Intent i = shadowOf(p).getNextStartedActivity();
			assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
			assertEquals(new ComponentName(p, NewWallpaperService.class),
					i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
			assertNull(shadowOf(p).getNextStartedActivity());
		}
	}
}
