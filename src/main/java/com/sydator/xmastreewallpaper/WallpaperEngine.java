/*
 * Links a wallpaper surface to NativeRenderer. Settings are loaded into params once when the
 * engine is created, the renderer is set up and sized with the surface, and a self-reposting
 * runnable draws while the wallpaper is visible. Scroll offsets and taps are written into params,
 * which the next drawFrame call receives.
 */
package com.sydator.xmastreewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * One wallpaper surface. It keeps a settings snapshot for the renderer and draws a frame every
 * 1000 / FPS ms while it is visible.
 */
public class WallpaperEngine extends WallpaperService.Engine {
	final RenderParams params = new RenderParams(true);
	/**
	 * Bound to the looper of the thread that builds the engine, so frames run there.
	 */
	private final Handler handler = new Handler();
	private final Runnable drawFrame = new Runnable() {
		@Override
		public void run() {
			NativeRenderer.drawFrame(params);
			// Integer division: at 30 fps, the delay is 33 ms.
			handler.postDelayed(this, 1000 / WallpaperSettings.getFps());
		}
	};

	WallpaperEngine(NewWallpaperService s) {
		// Engine is an inner class of WallpaperService, so the outer service instance must be
		// given to the super constructor.
		s.super();
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		params.loadSettings();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		NativeRenderer.init();
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		NativeRenderer.resize(width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Clearing first keeps a single loop running however often visibility flips.
		handler.removeCallbacks(drawFrame);
		if (visible) {
			handler.post(drawFrame);
		}
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		params.wallpaperXOffset = xOffset;
	}

	@Override
	public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
		if (WallpaperManager.COMMAND_TAP.equals(action)) {
			params.wallpaperTapX = x;
			params.wallpaperTapY = y;
			params.wallpaperTapRecieved = true;
		}
		return super.onCommand(action, x, y, z, extras, resultRequested);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// The loop is stopped before release, so no frame is drawn on a released renderer.
		handler.removeCallbacks(drawFrame);
		NativeRenderer.release();
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(drawFrame);
		super.onDestroy();
	}
}
