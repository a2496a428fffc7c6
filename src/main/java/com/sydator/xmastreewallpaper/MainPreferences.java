/*
 * Hosts the wallpaper's settings screen. It binds every preference to a named shared-preferences
 * file, wires click listeners, hides or disables entries this build does not offer, and builds the
 * dialogs those listeners ask for by numeric id. While the screen is open, it listens for changes
 * to the graphics level and rewrites four dependent graphics settings to match. Whenever the
 * activity pauses or is destroyed, it makes sure at least one scene and one tree camera stay
 * selected. The 'Other apps' links are built from titles and base64 icons already stored in the
 * preferences.
 */
package com.sydator.xmastreewallpaper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sydator.xmastreewallpaperfree.R;

import java.io.ByteArrayInputStream;

public class MainPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Holds 240 until onCreate replaces it with the display's real density; it is passed to
	 * loadBase64Drawable as the icon's target density.
	 */
	int densityDpi = 240; // set default to hdpi
	/**
	 * The display's scale factor from DisplayMetrics; 0 until onCreate fills it in, and a value
	 * above 1.5 selects the "_x" icon set.
	 */
	float density = 0;
	/**
	 * Built in onCreate with the stored build identifier as an extra; it is not started here.
	 */
	Intent webViewIntent;
	Intent aboutIntent;

	/**
	 * Reads the base64 string stored under iconName, decodes it into a bitmap and sets its target
	 * density. A missing or empty entry returns null. Any exception thrown inside the try block is
	 * printed and swallowed, for example a stream that decodes to nothing or to a non-bitmap
	 * drawable. In that case the method returns whatever iconDrawable held at that point, so
	 * callers must handle null.
	 */
	private BitmapDrawable loadBase64Drawable(String iconName, int density) {
		// LOAD Base64 string from prefs and return a BitmapDrawable or null if not found.
		BitmapDrawable iconDrawable = null;
		SharedPreferences sharedPreferences = this.getPreferenceManager().getSharedPreferences();
		String strIcon;
		strIcon = sharedPreferences.getString(iconName, "");
		if (strIcon.isEmpty()) return null;
		byte[] byIcon = Base64.decode(strIcon, Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(byIcon);
		try {
			iconDrawable = (BitmapDrawable) BitmapDrawable.createFromStream(bais, null);
			iconDrawable.setTargetDensity(density);
			bais.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iconDrawable;
	}

	private void attachClickHandler(Preference preference) {
		// just attach to our default click handler
		preference.setOnPreferenceClickListener(new ExplainSettingClickListener(this));
	}

	/**
	 * Keeps the wallpaper from ending up with nothing to show. If both scene flags are false, the
	 * tree scene is switched on, and if all six tree cameras are off, camera 1 is switched on.
	 * Both edits go into one editor and are written with a single synchronous commit.
	 */
	private void ensureDefaultSelections() {
		// Make sure at least one selection is made for each category.
		SharedPreferences sharedPreferences = this.getPreferenceManager().getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();

		boolean bTree = sharedPreferences.getBoolean("showTreeSceneKey", false);
		boolean bCountdown = sharedPreferences.getBoolean("showCountdownSceneKey", false);

		if (!bTree && !bCountdown) {
			editor.putBoolean("showTreeSceneKey", true);
		}

		boolean b1 = sharedPreferences.getBoolean("treeCam1Key", false);
		boolean b2 = sharedPreferences.getBoolean("treeCam2Key", false);
		boolean b3 = sharedPreferences.getBoolean("treeCam3Key", false);
		boolean b4 = sharedPreferences.getBoolean("treeCam4Key", false);
		boolean b5 = sharedPreferences.getBoolean("treeCam5Key", false);
		boolean b6 = sharedPreferences.getBoolean("treeCam6Key", false);

		if (!b1 && !b2 && !b3 && !b4 && !b5 && !b6) {
			editor.putBoolean("treeCam1Key", true);
		}
		editor.commit();

	}

	/**
	 * Maps the graphics level (stored as a string, default "2") to render quality, 32-bit colour,
	 * detail level and FPS by indexing the parallel WallpaperSettings arrays. For example, level 2
	 * reads index 2 of each array. A level outside 0 to 4 changes nothing.
	 */
	final void applyGraphicsLevel() {
		int level = Integer.parseInt(this.getPreferenceManager().getSharedPreferences().getString("graphicsLevelKey", Integer.toString(2)));
		boolean rangeCheckOk = (level >= 0 && level <= 4);
		if (rangeCheckOk) {
			SharedPreferences.Editor editor = this.getPreferenceManager().getSharedPreferences().edit();
			editor.putString("renderQuality", Integer.toString(WallpaperSettings.renderQualityLevels[level]));
			editor.putBoolean("32bitColourModeKey", WallpaperSettings.colour32BitLevels[level]);
			editor.putString("detailLevelKey", Integer.toString(WallpaperSettings.detailLevels[level]));
			editor.putString("FPS", Integer.toString(WallpaperSettings.fpsLevels[level]));
			// The values are committed first and then pushed into the on-screen preference
			// widgets, so the visible list and checkbox values match what was just stored.
			editor.commit();
			((ListPreference) this.findPreference("renderQuality")).setValue(Integer.toString(WallpaperSettings.renderQualityLevels[level]));
			((CheckBoxPreference) this.findPreference("32bitColourModeKey")).setChecked(WallpaperSettings.colour32BitLevels[level]);
			((ListPreference) this.findPreference("detailLevelKey")).setValue(Integer.toString(WallpaperSettings.detailLevels[level]));
			((ListPreference) this.findPreference("FPS")).setValue(Integer.toString(WallpaperSettings.fpsLevels[level]));
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before addPreferencesFromResource and before any getSharedPreferences call, so
		// that the inflated preferences and every read and write below use this named file.
		this.getPreferenceManager().setSharedPreferencesName("jetblk0001");

		// Get the density
		DisplayMetrics dm = new DisplayMetrics();
		Display d = this.getWindowManager().getDefaultDisplay();
		d.getMetrics(dm);
		this.densityDpi = dm.densityDpi;
		this.density = dm.density;

		// Inflation has to come before registering the listener and before any findPreference
		// call, because every lookup below expects these keys to exist.
		this.addPreferencesFromResource(R.xml.main_preferences);
		// Set up a listener whenever a key changes
		this.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// If the user ui consent has obtained from them
		// leave it alone otherise delete the option to show adConsent revision
		PreferenceCategory otherPrefs = (PreferenceCategory) this.findPreference("Other");
		Preference adPreferences = this.findPreference("adPreferences");
		AdState adState = AdState.getInstance();

		// The ad-consent entry stays only when consent is both required and obtained; in every
		// other combination it is removed from the "Other" category.
		if (adState.consentRequired && adState.consentObtained) { // Consent obtained - Full
			// Creates the selection listener
			adPreferences.setOnPreferenceClickListener(new PreferenceConsentListener(this));
		} else {
			otherPrefs.removePreference(adPreferences);
		}

		// show free version screen - only if not launched from menu
		boolean fromMenu = true;
		Bundle bundle = this.getIntent().getExtras();
		// fromMenu stays true when there are no extras or the extras lack "prefsFromMenu". In
		// either case the launch counter is incremented and committed, and dialog 1, the buy
		// screen, is shown.
		if (bundle != null) fromMenu = !bundle.containsKey("prefsFromMenu");
		if (fromMenu) {
			SharedPreferences.Editor editor = this.getPreferenceManager().getSharedPreferences().edit();
			int freePrefsLaunches = this.getPreferenceManager().getSharedPreferences().getInt("freePrefsLaunches", 0) + 1;
			editor.putInt("freePrefsLaunches", freePrefsLaunches);
			editor.commit();
			this.showDialog(1);
		}

		// Set up web view intent for Wallpaper Privacy Policy
		Preference privacyPreference = this.findPreference("privacyPolicyPref");
		// The same stored build identifier, empty if absent, is attached to both the
		// privacy-policy and about intents.
		String buildIdentifier = this.getPreferenceManager().getSharedPreferences().getString("buildIDKey", "");
		webViewIntent = new Intent(this, WebViewActivity.class);
		webViewIntent.putExtra("buildIdentifier", buildIdentifier);
		privacyPreference.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
		
		// set up about activity
		aboutIntent = new Intent(this, AboutActivity.class);
		String aboutBuildIdentifier = this.getPreferenceManager().getSharedPreferences().getString("buildIDKey", "");
		aboutIntent.putExtra("buildIdentifier", aboutBuildIdentifier);

		// Set the click handlers for the premium links
		Preference buyFireworks = this.findPreference("fireworksPlayStoreLink");
		buyFireworks.setOnPreferenceClickListener(new FireworksStoreLinkListener(this));
		Preference buyTree = this.findPreference("treePlayStoreLink");
		buyTree.setOnPreferenceClickListener(new TreeStoreLinkListener(this));

		// set the click handlers for some other preferences
		this.findPreference("aboutPref").setOnPreferenceClickListener(new AboutClickListener(this));
		this.findPreference("restoreSettings").setOnPreferenceClickListener(new RestoreDefaultsClickListener(this));
		this.findPreference("colourSaturationKey").setOnPreferenceClickListener(new SaturationClickListener(this));
		this.findPreference("setSpotlightBrightnessKey").setOnPreferenceClickListener(new SpotlightBrightnessClickListener(this));
		this.findPreference("setCustomCountdownKey").setOnPreferenceClickListener(new CustomCountdownClickListener(this));
		this.findPreference("countDownPositionKey").setOnPreferenceClickListener(new ShowDialogPreferenceListener(this));

		/*
		 * Attach the shared click handler to the graphics detail preferences
		 */
		attachClickHandler(findPreference("32bitColourModeKey"));
		attachClickHandler(findPreference("detailLevelKey"));
		attachClickHandler(findPreference("FPS"));
		attachClickHandler(findPreference("renderQuality"));

		// Set up some more links
		Preference googlePlusFollow = this.findPreference("followGooglePlusPref");
		googlePlusFollow.setOnPreferenceClickListener(new GooglePlusClickListener(this));
		Preference facebookFollow = this.findPreference("followFacebookPref");
		facebookFollow.setOnPreferenceClickListener(new FacebookClickListener(this));

		// Set up the preference header and its images
		PreferenceCategory otherCategory = (PreferenceCategory) this.findPreference("OtherJBApps");
		SharedPreferences sharedPreferences = this.getPreferenceManager().getSharedPreferences();

		// Picks the icon suffix: 120 dpi gives "_l", 160 dpi gives "_m", and any other dpi keeps
		// "_h". A scale factor above 1.5 overrides all of these with "_x"; for example, 320 dpi at
		// density 2.0 loads "icon1_x" through "icon8_x".
		String density_string = "_h";
		switch (this.densityDpi) {
			case 120:
				density_string = "_l";
				break;
			case 160:
				density_string = "_m";
				break;
		}
		if (this.density > 1.5f) density_string = "_x";

		BitmapDrawable drawable;
		// Slot i1 uses icon key "icon" + (i1 + 1) and preference appKeys[i1]. A slot with no
		// stored icon keeps its default icon.
		for (int i1 = 0; i1 < 8; ++i1) {
			drawable = this.loadBase64Drawable("icon" + (i1 + 1) + density_string, this.densityDpi);
			if (drawable != null) {
				IconPreferenceScreen packPref = (IconPreferenceScreen) this.findPreference(this.appKeys[i1]);
				packPref.setIcon(drawable);
			}
		}

		String title;
		String enabled;
		int numIncluded = 0;
		// A slot is kept only when its title is non-empty and the single shared "enabled" string
		// equals "true", which is read again on every iteration. Otherwise the slot's preference
		// is removed from the category.
		for (int i1 = 0; i1 < 8; ++i1) {
			title = sharedPreferences.getString(appTitleKeys[i1], "");
			enabled = sharedPreferences.getString("enabled", "");
			if (title.length() > 0 && enabled.equals("true")) {
				++numIncluded;
				Preference appLink = this.findPreference(this.appKeys[i1]);
				appLink.setTitle(title);
				appLink.setOnPreferenceClickListener(new AppLinkClickListener(this));
			} else {
				otherCategory.removePreference(this.findPreference(this.appKeys[i1]));
			}
		}

		// If there are no preference links, then remove the category
		if (numIncluded == 0) {
			PreferenceScreen result = this.getPreferenceScreen();
			PreferenceGroup preference = (PreferenceGroup) this.findPreference("OtherJBApps");
			if (preference != null) result.removePreference(preference);
		}

		// Set which options are available in this version
		this.findPreference("sceneSelectionKey").setEnabled(true);
		this.findPreference("showTreeSceneKey").setEnabled(true);
		this.findPreference("showCountdownSceneKey").setEnabled(true);
		this.findPreference("showSnowSceneKey").setEnabled(false);
		this.findPreference("showHappyNewYearSceneKey").setEnabled(false);
		this.findPreference("showLanternSceneKey").setEnabled(false);
		this.findPreference("showFireworksSceneKey").setEnabled(false);
		this.findPreference("showValentineSceneKey").setEnabled(false);
		this.findPreference("showClockSceneKey").setEnabled(false);
		this.findPreference("showCombinedTreeAndCountdownSceneKey").setEnabled(false);
		this.findPreference("showDateOnClockSceneKey").setEnabled(false);
		this.findPreference("spotLightModeKey").setEnabled(false);
		this.findPreference("setSpotlightBrightnessKey").setEnabled(false);
		this.findPreference("graphicsLevelKey").setEnabled(true);
		this.findPreference("sceneCycleSpeed").setEnabled(false);
		this.findPreference("snowSpeedKey").setEnabled(false);
		this.findPreference("colourSweepSpeed").setEnabled(false);
		this.findPreference("advancedSettingsKey").setEnabled(true);
		this.findPreference("customPrefsKey").setEnabled(true);
		this.findPreference("colourSaturationKey").setEnabled(false);
		this.findPreference("countDownPositionKey").setEnabled(false);
		this.findPreference("restoreSettings").setEnabled(true);
		this.findPreference("FPS").setEnabled(true);
		this.findPreference("detailLevelKey").setEnabled(true);
		this.findPreference("renderQuality").setEnabled(true);
		this.findPreference("32bitColourModeKey").setEnabled(true);
		this.findPreference("treeCameraKey").setEnabled(true);
		this.findPreference("showTreeLightsKey").setEnabled(true);
		this.findPreference("treeLightsColourKey").setEnabled(false);
		this.findPreference("treeStyleKey").setEnabled(false);
		this.findPreference("treeCam1Key").setEnabled(true);
		this.findPreference("treeCam2Key").setEnabled(true);
		this.findPreference("treeCam3Key").setEnabled(true);
		this.findPreference("treeCam4Key").setEnabled(true);
		this.findPreference("treeCam5Key").setEnabled(true);
		this.findPreference("treeCam6Key").setEnabled(true);
		this.findPreference("countdownTypeKey").setEnabled(true);
		this.findPreference("setCustomCountdownKey").setEnabled(false);
		this.findPreference("countdownTitleKey").setEnabled(false);
		this.findPreference("daysOnlyKey").setEnabled(true);
		this.findPreference("countdownCameraMotionKey").setEnabled(false);
		this.findPreference("cameraMotionEnabledKey").setEnabled(false);
		this.findPreference("snowLevelKey").setEnabled(false);
		this.findPreference("skyColourKey").setEnabled(false);
	}

	static String TAG = "MainPreferences";

	/**
	 * appKeys[i] and appTitleKeys[i] describe the same link slot; both arrays hold eight entries,
	 * matching the loops in onCreate.
	 */
	String[] appKeys = {"JBApp1", "JBApp2", "JBApp3", "JBApp4", "JBApp5", "JBApp6", "JBApp7", "JBApp8"};
	final String[] appTitleKeys = {"title1", "title2", "title3", "title4", "title5", "title6", "title7", "title8"};
	final String[] marketLinkKeys = {"marketLink1", "marketLink2", "marketLink3", "marketLink4", "marketLink5", "marketLink6",
			"marketLink7", "marketLink8"};
	private String[] colourNames = {"Automatic", "Deep Red", "Firey Red//Orange", "Sunshine Yellow", "Lime Green", "Sea Blue",
			"Deep Blue", "Electric Blue", "Violet", "Magenta", "Purple//Gold", "Silver//Blue", "Silver//Red", "13",
			"14", "15"};

	/**
	 * Builds the dialog for each id passed to showDialog, such as id 1 from onCreate; an unknown
	 * id returns null. With managed dialogs, this runs only on the first showDialog for an id and
	 * the dialog is reused afterwards. For that reason, work that must happen on every display
	 * sits in the OnShowListeners.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		LayoutInflater factory;
		View textEntryView;
		AlertDialog.Builder builder;

		factory = LayoutInflater.from(this);

		switch (id) {
			case 0: // WELCOME SCREEN
				textEntryView = factory.inflate(R.layout.welcome_layout, (ViewGroup) findViewById(R.id.layout_root));
				builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				dialog = builder.create();
				((AlertDialog) dialog).setView(textEntryView, 0, 0, 0, 0);

				// close button
				final Button closeButton = (Button) textEntryView.findViewById(R.id.btnClose);
				closeButton.setOnClickListener(new WelcomeCloseListener(this, (AlertDialog) dialog));

				// wallpaper button
				final Button launchButton = (Button) textEntryView.findViewById(R.id.btnWallpaper);
				launchButton.setOnClickListener(new WelcomeWallpaperListener(this, (AlertDialog) dialog));

				return dialog;
			case 1:
				textEntryView = factory.inflate(R.layout.buy_screen_layout, (ViewGroup) findViewById(R.id.layout_root));
				builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				dialog = builder.create();
				final Button notNowButton = (Button) textEntryView.findViewById(R.id.btnNotNow);
				notNowButton.setOnClickListener(new BuyNotNowListener(this, (AlertDialog) dialog));

				final Button buyButton = (Button) textEntryView.findViewById(R.id.btnBuy);
				buyButton.setOnClickListener(new BuyListener(this, (AlertDialog) dialog));
				return dialog;

			// Unlike the other cases, this one uses a plain message with OK and Cancel buttons
			// instead of an inflated layout.
			case 2: // RESTORE DEFAULTS CONFIRM
				builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.are_you_sure_you_wish_to_restore_the_settings_to_their_default_values_)
						.setPositiveButton(R.string.ok, new RestoreConfirmListener(this))
						.setNegativeButton(R.string.cancel, new RestoreCancelListener(this));
				dialog = builder.create();
				dialog.setTitle(this.getString(R.string.restore_settings));
				((AlertDialog) dialog).setIcon(R.drawable.tree_icon);
				return dialog;

			case 3: // COLOURS DIALOG
				textEntryView = factory.inflate(R.layout.saturation_dialog, (ViewGroup) findViewById(R.id.layout_root));
				builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				dialog = builder.create();
				((AlertDialog) dialog).setView(textEntryView, 0, 0, 0, 0);

				// close button
				final Button saturationCloseButton = (Button) textEntryView.findViewById(R.id.btnClose);
				saturationCloseButton.setOnClickListener(new SaturationCloseListener(this, (AlertDialog) dialog));

				// default button
				final Button saturationDefaultButton = (Button) textEntryView.findViewById(R.id.btnDefault);
				// The default button gets the dialog's view, while OK also gets the dialog so it
				// can dismiss it after applying.
				saturationDefaultButton.setOnClickListener(new SaturationDefaultListener(this, textEntryView));

				// ok button
				final Button saturationOkButton = (Button) textEntryView.findViewById(R.id.btnOk);
				saturationOkButton.setOnClickListener(new SaturationOkListener(this, textEntryView, (AlertDialog) dialog));

				// Called when the dialog is opened
				dialog.setOnShowListener(new SaturationShowListener(this, textEntryView));

				return dialog;

			case 4: // Countdown Position Dialog
				textEntryView = factory.inflate(R.layout.countdown_position_dialog, (ViewGroup) findViewById(R.id.layout_root));
				builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				dialog = builder.create();
				((AlertDialog) dialog).setView(textEntryView, 0, 0, 0, 0);

				final Button positionCloseButton = (Button) textEntryView.findViewById(R.id.btnClose);
				positionCloseButton.setOnClickListener(new CountdownPositionCloseListener(this, (AlertDialog) dialog));

				final Button positionDefaultButton = (Button) textEntryView.findViewById(R.id.btnDefault);
				positionDefaultButton.setOnClickListener(new CountdownPositionDefaultListener(this, textEntryView));

				// ok button
				final Button positionOkButton = (Button) textEntryView.findViewById(R.id.btnOk);
				positionOkButton.setOnClickListener(new CountdownPositionOkListener(this, textEntryView, (AlertDialog) dialog));

				// Called when the dialog is opened
				dialog.setOnShowListener(new CountdownPositionShowListener(this, textEntryView));

				return dialog;

			case 5: // Custom Countdown Date Dialog
				textEntryView = factory.inflate(R.layout.custom_countdown_dialog, (ViewGroup) findViewById(R.id.layout_root));
				builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				dialog = builder.create();
				((AlertDialog) dialog).setView(textEntryView, 0, 0, 0, 0);

				// cancel button
				final Button customCountdownCloseButton = (Button) textEntryView.findViewById(R.id.btnClose);
				customCountdownCloseButton.setOnClickListener(new CustomCountdownCloseListener(this, (AlertDialog) dialog));

				// ok button
				final Button customCountdownOkButton = (Button) textEntryView.findViewById(R.id.btnOk);
				customCountdownOkButton.setOnClickListener(new CustomCountdownOkListener(this, textEntryView, (AlertDialog) dialog));

				// Called when the dialog is opened
				dialog.setOnShowListener(new CustomCountdownShowListener(this, textEntryView));

				return dialog;

			case 6: // Spotlight Brightness Dialog
				textEntryView = factory.inflate(R.layout.spotlight_brightness_dialog, (ViewGroup) findViewById(R.id.layout_root));
				builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				dialog = builder.create();
				((AlertDialog) dialog).setView(textEntryView, 0, 0, 0, 0);

				// close button
				final Button spotlightCloseButton = (Button) textEntryView.findViewById(R.id.btnClose);
				spotlightCloseButton.setOnClickListener(new SpotlightCloseListener(this, (AlertDialog) dialog));

				// default button
				final Button spotlightDefaultButton = (Button) textEntryView.findViewById(R.id.btnDefault);
				spotlightDefaultButton.setOnClickListener(new SpotlightDefaultListener(this, textEntryView));

				// ok button
				final Button spotlightOkButton = (Button) textEntryView.findViewById(R.id.btnOk);
				spotlightOkButton.setOnClickListener(new SpotlightOkListener(this, textEntryView, (AlertDialog) dialog));

				// Called when the dialog is opened
				dialog.setOnShowListener(new SpotlightShowListener(this, textEntryView));

				return dialog;
		
			// Like case 0, this offers a close button and a button to launch the wallpaper, but
			// uses the update layout's own button ids.
			case 7:	// UPDATE SCREEN
			
			textEntryView	= factory.inflate(R.layout.whats_new,
											(ViewGroup) findViewById(R.id.layout_root));
			builder = new AlertDialog.Builder(this);
			builder.setView(textEntryView);
			dialog = builder.create();
			// close button
			final Button closeButtonUpdate = (Button) textEntryView.findViewById(R.id.btnCloseUpdate);
			closeButtonUpdate.setOnClickListener(new WhatsNewCloseListener(this, (AlertDialog) dialog));
			// wallpaper button
			final Button launchButtonUpdate = (Button) textEntryView.findViewById(R.id.btnWallpaperUpdate);
			launchButtonUpdate.setOnClickListener(new WhatsNewWallpaperListener(this, (AlertDialog) dialog));

			return dialog;
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		// Defaults are enforced before unregistering the listener, and the listener is removed
		// before super.onDestroy, so no callbacks reach a destroyed activity.
		this.ensureDefaultSelections();
		this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, so the scene and camera selections are repaired as soon as the user
		// leaves the screen, not only when the activity is destroyed.
		this.ensureDefaultSelections();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.contentEquals("sceneColour")) {
			// The parsed scene colour is not used
			int color = Integer.valueOf(sharedPreferences.getString("sceneColour", "-1"));
		}

		// Only a change to the graphics level triggers a rewrite. The ListPreference updates
		// inside applyGraphicsLevel change other keys, so they do not call it again.
		if (key.contentEquals("graphicsLevelKey")) {
			this.applyGraphicsLevel();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
