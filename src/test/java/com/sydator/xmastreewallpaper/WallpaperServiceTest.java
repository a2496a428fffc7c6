/*
 * Drives NewWallpaperService and one WallpaperEngine through a whole life cycle. Along the way it
 * checks the signature result, the settings copied into the engine's RenderParams, frame pacing,
 * offsets and taps, live settings reload and cleanup. A second case maps countdown types to titles
 * through loadSettings. All settings pass through the one preference file that prefs() opens.
 */
package com.sydator.xmastreewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	/**
	 * The engine and RenderParams read their settings from this file, so every edit made here is
	 * what they see.
	 */
	private static SharedPreferences prefs() {
		return App.context.getSharedPreferences("jetblk0001", Context.MODE_PRIVATE);
	}

	private static void frames(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void wallpaperRunsFromTheService() {
		// A build signed with another key than the maker's.
		shadowOf(App.context.getPackageManager()).getInternalMutablePackageInfo(App.context.getPackageName()).signatures =
				new Signature[] {new Signature("0123456789abcdef")};
		// -1 clears the cached result so creating the service runs the check again. With the
		// foreign signature set above it ends at 0.
		WallpaperSettings.signatureGood = -1;
		prefs().edit().putString("FPS", "20").putInt("customCountdownDay", 3).commit();
		NewWallpaperService service = Robolectric.buildService(NewWallpaperService.class).create().get();
		assertEquals(0, WallpaperSettings.signatureGood);

		WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
		assertSame(engine, NewWallpaperService.engines.getLast().get());
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		RenderParams p = engine.params;
		assertTrue(p.showTreeScene && p.treeCam1 && p.b32BitMode && !p.showCountdownScene && !p.treeCam2);
		assertEquals(1, p.detailLevel);
		assertEquals(2, p.renderQuality);
		assertEquals(3, p.customCountdownDay);

		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, 0, 480, 800);
		engine.onVisibilityChanged(true);
		frames(200);
		// FPS 20 gives 1000 / 20 = 50 ms between frames. idleFor also runs tasks due exactly at
		// its end, so 200 ms yields five frames, not four.
		assertEquals(5, NativeRenderer.frames); // at 0, 50, 100, 150 and 200 ms
		engine.onVisibilityChanged(false);
		frames(500);
		// Hidden, the engine schedules no frames, so 500 more ms leave the count at 5 rather than
		// adding ten.
		assertEquals(5, NativeRenderer.frames);

		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -240, 0);
		engine.onCommand(WallpaperManager.COMMAND_TAP, 10, 20, 0, null, false);
		assertEquals(0.5f, p.wallpaperXOffset, 0);
		assertTrue(p.wallpaperTapRecieved);
		assertEquals(10, p.wallpaperTapX);
		assertEquals(20, p.wallpaperTapY);

		// Settings changed while the engine lives reach its snapshot.
		prefs().edit().putBoolean("showCountdownSceneKey", true).putString("countdownTypeKey", "5").commit();
		assertTrue(p.showCountdownScene);
		assertEquals(8, p.countdownTitle);

		engine.onSurfaceDestroyed(holder);
		service.onDestroy();
		assertTrue(NewWallpaperService.engines.isEmpty());
		assertNull(WallpaperSettings.reloadListener);
		prefs().edit().putBoolean("showCountdownSceneKey", false).commit();
		// Once the service is destroyed, reloadListener is null, so this write no longer reaches p
		// and the earlier true stays.
		assertTrue(p.showCountdownScene);
	}

	@Test
	public void countdownTypesMapOntoTheirTitles() {
		// Pairs of {countdown type, expected title}. The title preference is set to "4" each time,
		// and only type 3 keeps that value.
		int[][] typeToTitle = {{7, 7}, {1, 6}, {6, 6}, {5, 8}, {8, 10}, {3, 4}};
		for (int[] pair : typeToTitle) {
			prefs().edit().putString("countdownTitleKey", "4").putString("countdownTypeKey", "" + pair[0]).commit();
			RenderParams p = new RenderParams(true);
			p.loadSettings();
			assertEquals(pair[0], p.countdownType);
			assertEquals("type " + pair[0], pair[1], p.countdownTitle);
		}
	}
}
