/*
 * Stand-in for the native (C) renderer, which is not rebuilt here. It loads its textures through
 * UtilsCalledFromC as the native side does, logs the scene of each frame and counts the frames.
 */
package com.sydator.xmastreewallpaper;

import android.util.Log;

public class NativeRenderer {
	static final String TAG = "NativeRenderer";
	static int frames;
	static int width;
	static int height;

	public static void init() {
		int tree = UtilsCalledFromC.loadTexture("tree.png", null, 0, 0, false, 1, true);
		int snow = UtilsCalledFromC.asyncGetCompressedTexture("snow.pkm");
		String saved = new String(UtilsCalledFromC.readInternalStorage("renderer_state"));
		frames = saved.length() > 0 ? Integer.parseInt(saved) : 0;
		Log.i(TAG, "init: textures " + tree + ", " + snow + "; frames so far " + frames);
	}

	public static void resize(int w, int h) {
		width = w;
		height = h;
		Log.i(TAG, "resize " + w + "x" + h);
	}

	public static void drawFrame(RenderParams p) {
		frames++;
		boolean[] cams = {p.treeCam1, p.treeCam2, p.treeCam3, p.treeCam4, p.treeCam5, p.treeCam6};
		int camera = 0;
		while (camera < cams.length && !cams[camera]) camera++;
		String scene = (p.showTreeScene ? "tree camera " + (camera + 1) + " " : "")
				+ (p.showCountdownScene ? "countdown type " + p.countdownType + " title " + p.countdownTitle : "");
		Log.i(TAG, "frame " + frames + " " + width + "x" + height + ": " + scene.trim() + ", quality "
				+ p.renderQuality + ", detail " + p.detailLevel + (p.b32BitMode ? ", 32-bit" : ", 16-bit"));
	}

	public static void release() {
		UtilsCalledFromC.writeInternalStorage("renderer_state", Integer.toString(frames).getBytes());
		Log.i(TAG, "release after " + frames + " frames");
	}
}
