/*
 * Reads every wallpaper setting from one private SharedPreferences file through static getters.
 * Each call fetches the file from App.context, so a getter always returns what is stored at that
 * moment, or its hard-coded default. List-backed values are kept as strings and parsed to int or
 * float, check boxes as booleans, and the seek-bar and date dialogs' values as ints. create()
 * registers a listener that, on any change, reloads the settings of every live engine, and
 * destroy() removes it; changes reach engines only between those two calls. The level arrays give
 * the detail values for each graphics level.
 */
package com.sydator.xmastreewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Static access to the settings in the preference file "jetblk0001", under the keys that
 * main_preferences and the settings dialogs write. List settings are stored as strings.
 */
public class WallpaperSettings {

	/**
	 * The four detail settings for each graphics level 0..4. Every value is one of the entryValues
	 * of its list setting.
	 */
	static final int[] renderQualityLevels = {0, 1, 2, 3, 4};
	/**
	 * Indexed by graphics level and read down one column: level 3 gives render quality 3, 32-bit
	 * colour on, detail 2 and 30 fps. The level-2 column (2, true, 1, 25) equals the defaults of
	 * getRenderQuality, getB32BitMode, getDetailLevel and getFps.
	 */
	static final boolean[] colour32BitLevels = {false, false, true, true, true};
	static final int[] detailLevels = {0, 1, 1, 2, 2};
	static final int[] fpsLevels = {15, 20, 25, 30, 60};

	// The dialog values before any is stored, which the dialogs' Default buttons also set
	static final int defaultColourSaturation = 100;
	static final int defaultSpotlightBrightness = 50;
	/**
	 * One default for all three axes, used by getXPosition, getYPosition and getZPosition.
	 */
	static final int defaultPosition = 50;

	static int signatureGood;
	static String signatureKeyHash = "";

	// SharedPreferences keeps its listeners weakly, so this field holds the registered one.
	static SharedPreferences.OnSharedPreferenceChangeListener reloadListener;

	/**
	 * Android hands out one SharedPreferences instance per file name in a process, so fetching it
	 * anew here still lets destroy() unregister on the object create() registered with.
	 */
	private static SharedPreferences prefs() {
		return App.context.getSharedPreferences("jetblk0001", Context.MODE_PRIVATE);
	}

	/**
	 * List settings store their entryValues as strings, so both the stored value and the default
	 * are parsed: an unset FPS falls back to "25" and returns 25. A stored string that is not a
	 * decimal integer makes parseInt throw NumberFormatException to the caller.
	 */
	private static int getInt(String key, String defaultValue) {
		return Integer.parseInt(prefs().getString(key, defaultValue));
	}

	/**
	 * Same path for fractional list values: "1" gives 1.0f and "1.5" gives 1.5f.
	 */
	private static float getFloat(String key, String defaultValue) {
		return Float.parseFloat(prefs().getString(key, defaultValue));
	}

	private static boolean getBoolean(String key, boolean defaultValue) {
		return prefs().getBoolean(key, defaultValue);
	}

	/**
	 * Registers the listener that reloads the RenderParams of every live engine on any change.
	 */
	static void create() {
		// The key argument is ignored, so any write to the file, including the prompt flags below,
		// makes every engine reload all its settings.
		reloadListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				// Locking the shared engine list keeps it from changing while it is walked; code
				// that adds or removes engines has to hold the same lock.
				synchronized (NewWallpaperService.engines) {
					for (WeakReference<WallpaperEngine> reference : NewWallpaperService.engines) {
						WallpaperEngine engine = reference.get();
						// A cleared reference means the engine was already collected, so it is
						// skipped.
						if (engine != null) {
							engine.params.loadSettings();
						}
					}
				}
			}
		};
		prefs().registerOnSharedPreferenceChangeListener(reloadListener);
	}

	static void destroy() {
		// Clearing the field after unregistering drops the last strong reference, so the listener
		// can be collected.
		prefs().unregisterOnSharedPreferenceChangeListener(reloadListener);
		reloadListener = null;
	}

	/**
	 * A licence check: the renderer reads both values. Nothing here makes it pass.
	 */
	static void setSignatureCheck(int good, String keyHash) {
		signatureGood = good;
		signatureKeyHash = keyHash;
	}

	static boolean getCommentPromptEnabled() {
		return getBoolean("commentPromptEnabled", true);
	}

	static void disableCommentPrompt() {
		// commit() writes before returning, so the next getCommentPromptEnabled() in this process
		// already reads false; the write also triggers reloadListener while it is registered.
		prefs().edit().putBoolean("commentPromptEnabled", false).commit();
	}

	static boolean getFireworksPromptEnabled() {
		return getBoolean("fireworksPromptEnabled", true);
	}

	static void setFireworksPromptEnabled(boolean enabled) {
		prefs().edit().putBoolean("fireworksPromptEnabled", enabled).commit();
	}

	static int getFps() {
		return getInt("FPS", "25");
	}

	static int getScreenWidth() {
		// Pixels from the app's current display metrics, read anew on every call.
		return App.context.getResources().getDisplayMetrics().widthPixels;
	}

	static int getScreenHeight() {
		return App.context.getResources().getDisplayMetrics().heightPixels;
	}

	// Settings with no preference in this edition
	static boolean getBgGlow() {
		return getBoolean("bgGlowKey", true);
	}

	static int getSceneColour() {
		return getInt("sceneColour", "-1");
	}

	static int getTreeStarCount() {
		return getInt("treeStarCountKey", "100");
	}

	static float getTreeStarSize() {
		return getFloat("treeStarSizeKey", "1");
	}

	static int getTreeSparklePattern() {
		return getInt("treeSparklePatternKey", "0");
	}

	static float getTreeSparkleSpeed() {
		return getFloat("treeSparkleSpeedKey", "1");
	}

	static int getSnowCount() {
		return getInt("snowCountKey", "200");
	}

	static float getSnowflakeSize() {
		return getFloat("snowflakeSizeKey", "1");
	}

	static boolean getSnowCam1() {
		return getBoolean("snowCam1Key", true);
	}

	static boolean getSnowCam2() {
		return getBoolean("snowCam2Key", false);
	}

	static boolean getSnowCam3() {
		return getBoolean("snowCam3Key", false);
	}

	static boolean getFireworksEnabled() {
		return getBoolean("fireworksEnabledKey", false);
	}

	static boolean getLrApp() {
		return getBoolean("lrAppKey", false);
	}

	static boolean getLrWall() {
		return getBoolean("lrWallKey", false);
	}

	static int getSnowSceneSpeed() {
		return getInt("snowSceneSpeedKey", "1");
	}

	static boolean getShowSanta() {
		return getBoolean("showSantaKey", false);
	}

	// Scenes
	static boolean getShowTreeScene() {
		// Of the scene switches, only the tree scene defaults to on.
		return getBoolean("showTreeSceneKey", true);
	}

	static boolean getShowSnowScene() {
		return getBoolean("showSnowSceneKey", false);
	}

	static boolean getShowCountdownScene() {
		return getBoolean("showCountdownSceneKey", false);
	}

	static boolean getShowCombinedTreeAndCountdownScene() {
		return getBoolean("showCombinedTreeAndCountdownSceneKey", false);
	}

	static boolean getShowClockScene() {
		return getBoolean("showClockSceneKey", false);
	}

	static boolean getShowNewYearScene() {
		return getBoolean("showHappyNewYearSceneKey", false);
	}

	static boolean getShowValentinesScene() {
		return getBoolean("showValentineSceneKey", false);
	}

	static boolean getShowFireworksScene() {
		return getBoolean("showFireworksSceneKey", false);
	}

	static boolean getShowLanternScene() {
		return getBoolean("showLanternSceneKey", false);
	}

	static boolean getShowDateOnClockScene() {
		return getBoolean("showDateOnClockSceneKey", false);
	}

	static int getSceneCycleSpeed() {
		return getInt("sceneCycleSpeed", "1");
	}

	// Tree cameras
	static boolean getTreeCam1() {
		// Only camera 1 defaults to on, as with getSnowCam1 among the snow cameras.
		return getBoolean("treeCam1Key", true);
	}

	static boolean getTreeCam2() {
		return getBoolean("treeCam2Key", false);
	}

	static boolean getTreeCam3() {
		return getBoolean("treeCam3Key", false);
	}

	static boolean getTreeCam4() {
		return getBoolean("treeCam4Key", false);
	}

	static boolean getTreeCam5() {
		return getBoolean("treeCam5Key", false);
	}

	static boolean getTreeCam6() {
		return getBoolean("treeCam6Key", false);
	}

	// Customise
	static boolean getShowTreeLights() {
		return getBoolean("showTreeLightsKey", true);
	}

	static int getTreeLightsColour() {
		return getInt("treeLightsColourKey", "0");
	}

	static int getTreeStyle() {
		return getInt("treeStyleKey", "0");
	}

	static int getCountdownType() {
		return getInt("countdownTypeKey", "0");
	}

	static int getCountdownTitle() {
		return getInt("countdownTitleKey", "0");
	}

	static boolean getDaysOnly() {
		return getBoolean("daysOnlyKey", false);
	}

	static boolean getCountdownCameraMotion() {
		return getBoolean("countdownCameraMotionKey", false);
	}

	static boolean getCameraMotionEnabled() {
		return getBoolean("cameraMotionEnabledKey", true);
	}

	static int getSpotlightMode() {
		return getInt("spotLightModeKey", "0");
	}

	static float getSnowfallSpeed() {
		return getFloat("snowSpeedKey", "1");
	}

	static int getSnowLevel() {
		return getInt("snowLevelKey", "1");
	}

	static float getColourSweepSpeed() {
		return getFloat("colourSweepSpeed", "1");
	}

	static int getSkyColour() {
		return getInt("skyColourKey", "0");
	}

	// Advanced
	static int getRenderQuality() {
		return getInt("renderQuality", "2");
	}

	static boolean getB32BitMode() {
		return getBoolean("32bitColourModeKey", true);
	}

	static int getDetailLevel() {
		return getInt("detailLevelKey", "1");
	}

	// Values the settings dialogs store as ints
	static int getColourSaturation() {
		// The dialogs write these keys with putInt, so they are read with getInt directly rather
		// than parsed; a string stored under one of them would make getInt throw
		// ClassCastException.
		return prefs().getInt("colourSaturation", defaultColourSaturation);
	}

	static int getSpotlightBrightness() {
		return prefs().getInt("spotlightBrightness", defaultSpotlightBrightness);
	}

	static float getXPosition() {
		// The stored int widens to float: 70 comes back as 70.0f.
		return prefs().getInt("xPosition", defaultPosition);
	}

	static float getYPosition() {
		return prefs().getInt("yPosition", defaultPosition);
	}

	static float getZPosition() {
		return prefs().getInt("zPosition", defaultPosition);
	}

	static int getCustomCountdownDay() {
		// Without stored values the custom date defaults to day 25 of month 12.
		return prefs().getInt("customCountdownDay", 25);
	}

	/**
	 * 1..12, as on a calendar.
	 */
	static int getCustomCountdownMonth() {
		return prefs().getInt("customCountdownMonth", 12);
	}

	static int getCustomCountdownYear() {
		// The default year comes from the device clock on each call, so an unset year follows the
		// current calendar year.
		return prefs().getInt("customCountdownYear", Calendar.getInstance().get(Calendar.YEAR));
	}

	static String getCustomCountdownText() {
		return prefs().getString("customCountdownText", "");
	}
}
