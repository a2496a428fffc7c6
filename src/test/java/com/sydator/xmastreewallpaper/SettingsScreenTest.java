/*
 * Robolectric tests of the settings screen as a whole. SettingsTabActivity is built with or
 * without the prefsFromMenu extra, and the MainPreferences activity in its current tab is driven
 * through preference clicks, list changes, pause and resume. Checks read both the widgets and the
 * raw preference file jetblk0001. They cover the launch counter and buy dialog, the ad consent
 * dialog, how the graphics level fills the four detail settings, how pause fills empty scene and
 * camera choices, the link and explanation entries, and the other-apps group built from stored
 * slots.
 */
package com.sydator.xmastreewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.sydator.xmastreewallpaper.WallpaperSettings.*;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.preference.*;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;
import com.sydator.xmastreewallpaperfree.R;
import java.io.ByteArrayOutputStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	/**
	 * The four detail keys in the order of the WallpaperSettings level arrays: quality, 32-bit
	 * colour, detail and FPS.
	 */
	static final String[] DETAIL = {"renderQuality", "32bitColourModeKey", "detailLevelKey", "FPS"};
	ActivityController<SettingsTabActivity> c;
	MainPreferences p;

	@Before
	public void reset() {
		// AdState is a static singleton; clearing it keeps consent from one test out of the next.
		AdState.instance = null;
	}

	void open(boolean fromMenu) {
		// Reset so buyDialog and getLatestDialog look only at this opening's dialogs.
		ShadowDialog.reset();
		Intent i = new Intent();
		if (fromMenu) i.putExtra("prefsFromMenu", "1");
		c = Robolectric.buildActivity(SettingsTabActivity.class, i).setup();
		// Drains posted work so that dialogs shown on start are already present.
		shadowOf(getMainLooper()).idle();
		p = (MainPreferences) c.get().getLocalActivityManager().getCurrentActivity();
	}

	SharedPreferences sp() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("jetblk0001", 0);
	}

	int launches() {
		return sp().getInt("freePrefsLaunches", 0);
	}

	Preference f(String key) {
		return p.findPreference(key);
	}

	Intent click(String key) {
		f(key).performClick(p.getPreferenceScreen());
		// Null when the click started nothing.
		return shadowOf(p).getNextStartedActivity();
	}

	void view(Intent i, int link) {
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(p.getString(link), i.getDataString());
	}

	Dialog buyDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.btnBuy) != null) return d;
		return null;
	}

	Button positive() {
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void startBindsFileAndEnablesFreeOptions() {
		open(true);
		assertEquals("jetblk0001", p.getPreferenceManager().getSharedPreferencesName());
		assertTrue(f("showTreeSceneKey").isEnabled() && f("FPS").isEnabled());
		assertFalse(f("showSnowSceneKey").isEnabled() || f("countDownPositionKey").isEnabled());
	}

	@Test
	public void buyDialogOnlyWhenNotFromMenu() {
		open(true);
		assertNull(buyDialog());
		// Opening from the menu moves neither the counter nor the buy dialog.
		assertEquals(0, launches());
		open(false);
		// Each opening without the extra adds one to freePrefsLaunches and shows the buy dialog: 0
		// becomes 1 here and 1 becomes 2 below.
		assertEquals(1, launches());
		Dialog d = buyDialog();
		d.findViewById(R.id.btnBuy).performClick();
		view(shadowOf(p).getNextStartedActivity(), R.string.buyLink);
		assertFalse(d.isShowing());
		open(false);
		assertEquals(2, launches());
		d = buyDialog();
		d.findViewById(R.id.btnNotNow).performClick();
		assertFalse(d.isShowing());
		assertNull(shadowOf(p).getNextStartedActivity());
	}

	@Test
	public void consentFormAndAdEntry() {
		open(true);
		// The consent dialog shows on the first opening even from the menu, and the adPreferences
		// entry is absent until consent is obtained.
		assertEquals("Personalised ads", positive().getText());
		assertNull(f("adPreferences"));
		assertFalse(AdState.getInstance().consentObtained);
		positive().performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(AdState.getInstance().consentObtained);
		open(true);
		// Once consent is obtained, reopening shows no dialog and adds adPreferences, whose click
		// brings the consent dialog back.
		assertNull(ShadowDialog.getLatestDialog());
		f("adPreferences").performClick(p.getPreferenceScreen());
		assertEquals("Personalised ads", positive().getText());
	}

	@Test
	public void graphicsLevelSetsDetails() {
		open(true);
		for (int level : new int[] {0, 1, 2, 3, 4, 7}) {
			((ListPreference) f("graphicsLevelKey")).setValue("" + level);
			// Levels above 4 take level 4's column, so 7 expects quality 4, 32-bit colour, detail
			// 2 and 60 fps.
			int l = Math.min(level, 4);
			Object[] want = {"" + renderQualityLevels[l], colour32BitLevels[l], "" + detailLevels[l], "" + fpsLevels[l]};
			for (int k = 0; k < 4; k++) {
				Preference q = f(DETAIL[k]);
				// The stored value must match in type as well as content: list values as strings
				// and the colour mode as a Boolean.
				assertEquals(DETAIL[k], want[k], sp().getAll().get(DETAIL[k]));
				// The widget must show the same value, not only the file.
				assertEquals(DETAIL[k], want[k], q instanceof ListPreference ? ((ListPreference) q).getValue() : ((CheckBoxPreference) q).isChecked());
			}
		}
	}

	@Test
	public void pauseFillsInMissingSelections() {
		open(true);
		// Nothing chosen: neither the tree nor the countdown scene, and no tree camera.
		SharedPreferences.Editor e = sp().edit().putBoolean("showTreeSceneKey", false).putBoolean("showCountdownSceneKey", false);
		for (int i = 1; i <= 6; i++) e.putBoolean("treeCam" + i + "Key", false);
		e.commit();
		// Pause fills the empty choice with the tree scene and camera 1.
		c.pause();
		assertTrue(sp().getBoolean("showTreeSceneKey", false) && sp().getBoolean("treeCam1Key", false));
		c.resume();
		sp().edit().putBoolean("showTreeSceneKey", false).putBoolean("showCountdownSceneKey", true)
				.putBoolean("treeCam1Key", false).putBoolean("treeCam3Key", true).commit();
		c.pause();
		assertFalse(sp().getBoolean("showTreeSceneKey", true) || sp().getBoolean("treeCam1Key", true));
	}

	@Test
	public void linksAndExplanations() {
		// Stored before opening so that both the privacy and the about screens receive this build
		// id.
		sp().edit().putString("buildIDKey", "b42").commit();
		open(true);
		Intent w = click("privacyPolicyPref");
		assertEquals(WebViewActivity.class.getName(), w.getComponent().getClassName());
		assertEquals("b42", w.getStringExtra("buildIdentifier"));
		ViewGroup v = Robolectric.buildActivity(WebViewActivity.class, w).setup().get().findViewById(android.R.id.content);
		// The WebView is the only child of the content view.
		assertEquals(p.getString(R.string.privacyPolicyLink) + "?build=b42", shadowOf((WebView) v.getChildAt(0)).getLastLoadedUrl());
		Intent a = click("aboutPref");
		assertEquals(AboutActivity.class.getName(), a.getComponent().getClassName());
		TextView t = Robolectric.buildActivity(AboutActivity.class, a).setup().get().findViewById(R.id.aboutText);
		// The about text joins the app name, the version and the stored build id.
		assertEquals(p.getString(R.string.app_name) + "\nVersion 1.0\nBuild b42", t.getText().toString());
		String[] keys = {"fireworksPlayStoreLink", "treePlayStoreLink", "followGooglePlusPref", "followFacebookPref"};
		int[] links = {R.string.fireworksLink, R.string.buyLink, R.string.googlePlusLink, R.string.facebookLink};
		for (int i = 0; i < 4; i++) view(click(keys[i]), links[i]);
		for (String key : DETAIL) {
			ShadowToast.reset();
			// Each detail entry's listener shows the explanation toast and returns false, so the
			// normal preference click still follows.
			assertFalse(key, f(key).getOnPreferenceClickListener().onPreferenceClick(f(key)));
			assertEquals(p.getString(R.string.explainSetting), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void otherAppsFromStoredSlots() {
		open(true);
		// The group is added only once a slot title is stored.
		assertNull(f("OtherJBApps"));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x4 PNG, base64-encoded, becomes the icon of slot 2; slot 5 gets a title but no icon.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		sp().edit().putString("title2", "Two").putString("title5", "Five").putString("enabled", "true")
				.putString("marketLink2", "market://two").putString("icon2_m", Base64.encodeToString(png.toByteArray(), 0)).commit();
		open(true);
		// Only the titled slots, 2 and 5, appear in the group.
		assertEquals(2, ((PreferenceGroup) f("OtherJBApps")).getPreferenceCount());
		assertEquals("Two", f("JBApp2").getTitle());
		assertEquals("Five", f("JBApp5").getTitle());
		assertNotNull(f("JBApp2").getIcon());
		// Slot 5 has no stored icon, so its entry has none.
		assertNull(f("JBApp5").getIcon());
		// Clicking a slot opens its stored market link.
		assertEquals("market://two", click("JBApp2").getDataString());
	}
}
