package com.sydator.xmastreewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The calls the native renderer makes on the project's assets and files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsCalledFromCTest {

	@Test
	public void assetsReadWithTrailingZeroOrNull() throws Exception {
		byte[] data = UtilsCalledFromC.readFile("tree.png");
		assertEquals(App.context.getAssets().open("tree.png").available() + 1, data.length);
		assertEquals('P', data[1]);
		assertEquals(0, data[data.length - 1]);
		assertNull(UtilsCalledFromC.readFile("missing.png"));
	}

	@Test
	public void imagesComeWithTheirHeader() {
		int[] tree = UtilsCalledFromC.readImageFile("tree.png");
		assertArrayEquals(new int[] {64, 64, 32, 0}, java.util.Arrays.copyOf(tree, 4));
		assertEquals(0, tree[4]); // top corner, outside the tree
		assertEquals(Color.rgb(20, 110, 40), tree[4 + 63 * 64 + 32]);

		int[] text = UtilsCalledFromC.getTextImage("24", "", 100);
		assertArrayEquals(new int[] {512, 128, 32, 0}, java.util.Arrays.copyOf(text, 4));
		assertEquals(Color.BLACK, text[4]);
		int white = 0;
		for (int i = 4; i < text.length; i++) {
			if (text[i] == Color.WHITE) white++;
		}
		assertTrue(white > 0);
	}

	@Test
	public void texturesUploadFromAssetsPixelsAndEtc1() {
		// GL is a no-op in the host: each path must run through without throwing.
		UtilsCalledFromC.loadTexture("tree.png", null, 0, 0, true, 0, false);
		UtilsCalledFromC.loadTexture("tree.png", null, 0, 0, false, 2, true);
		UtilsCalledFromC.loadTexture("tree.png", null, 0, 0, false, 1, false);
		UtilsCalledFromC.loadTexture(null, new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, false, 1, true);
		UtilsCalledFromC.loadCompressedTexture("snow.pkm", true);
		UtilsCalledFromC.asyncGetCompressedTexture("snow.pkm");
	}

	@Test
	public void internalStorageRoundTrip() {
		assertEquals(0, UtilsCalledFromC.readInternalStorage("state").length);
		byte[] saved = new byte[3000];
		saved[2999] = 7;
		UtilsCalledFromC.writeInternalStorage("state", saved);
		assertArrayEquals(saved, UtilsCalledFromC.readInternalStorage("state"));
		UtilsCalledFromC.deleteInternalStorage("state");
		assertEquals(0, UtilsCalledFromC.readInternalStorage("state").length);
		long before = UtilsCalledFromC.getNanoTime();
		assertTrue(UtilsCalledFromC.getNanoTime() >= before);
	}
}
