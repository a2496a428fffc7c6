/*
 * Exercises the helpers the native renderer calls back into: asset reads, image and text decoding
 * into int arrays, texture uploads through GLES and internal-storage files. Native graphics mode
 * lets bitmap decoding and text drawing yield real pixels. One case swaps GLES10 for RecordingGL
 * to capture every glTexImage2D call and check its sizes.
 */
package com.sydator.xmastreewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.opengl.GLES10;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The calls the native renderer makes on the project's assets and files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsCalledFromCTest {

	@Test
	public void assetsReadWithTrailingZeroOrNull() throws Exception {
		byte[] data = UtilsCalledFromC.readFile("tree.png");
		// One byte longer than the asset; that extra byte is the trailing zero checked below. This
		// relies on available() giving the whole asset size.
		assertEquals(App.context.getAssets().open("tree.png").available() + 1, data.length);
		// Byte 1 of a PNG signature is 'P', so the file's own bytes come first and unaltered.
		assertEquals('P', data[1]);
		assertEquals(0, data[data.length - 1]);
		assertNull(UtilsCalledFromC.readFile("missing.png"));
	}

	@Test
	public void imagesComeWithTheirHeader() {
		int[] tree = UtilsCalledFromC.readImageFile("tree.png");
		// Pixels follow the four-int header in rows of 64, so 4 + 63 * 64 + 32 is row 63, column
		// 32. Color.rgb is opaque, so that pixel must match exactly, alpha included.
		assertArrayEquals(new int[] {64, 64, 32, 0}, java.util.Arrays.copyOf(tree, 4));
		assertEquals(0, tree[4]); // top corner, outside the tree
		assertEquals(Color.rgb(20, 110, 40), tree[4 + 63 * 64 + 32]);

		int[] text = UtilsCalledFromC.getTextImage("24", "", 100);
		assertArrayEquals(new int[] {512, 128, 32, 0}, java.util.Arrays.copyOf(text, 4));
		assertEquals(Color.BLACK, text[4]);
		int white = 0;
		// Only exact Color.WHITE is counted, so at least one fully white pixel must show the text
		// was drawn on the black background.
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
		// A 2x2 image given as four ARGB ints, with no asset name.
		UtilsCalledFromC.loadTexture(null, new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, false, 1, true);
		UtilsCalledFromC.loadCompressedTexture("snow.pkm", true);
		UtilsCalledFromC.asyncGetCompressedTexture("snow.pkm");
	}

	@Test
	public void missingOrUndecodableAssetsStillGiveATexture() {
		UtilsCalledFromC.loadCompressedTexture("missing.pkm", true);
		UtilsCalledFromC.loadTexture("missing.png", null, 0, 0, true, 0, false);
		// A compressed file handed to the bitmap path cannot be decoded, yet the call must still
		// return without throwing.
		UtilsCalledFromC.loadTexture("snow.pkm", null, 0, 0, true, 1, false);
	}

	/** Records each level's internal format, format, type, pixel count and buffer size. */
	@Implements(GLES10.class)
	public static class RecordingGL {
		/**
		 * Static, so it is cleared before use. Each entry holds internal format, format, type,
		 * pixel count and buffer capacity.
		 */
		static final List<int[]> uploads = new ArrayList<>();

		@Implementation
		protected static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
			uploads.add(new int[] {internalformat, format, type, width * height, pixels.capacity()});
		}
	}

	@Test
	@Config(shadows = RecordingGL.class)
	public void mipmapLevelsMatchTheirDeclaredFormat() {
		RecordingGL.uploads.clear();
		UtilsCalledFromC.loadTexture("tree.png", null, 0, 0, false, 2, true);
		UtilsCalledFromC.loadTexture(null, new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, false, 1, false);
		// One upload per mipmap level. A 64x64 tree gives 64, 32, 16, 8, 4, 2 and 1 (seven
		// levels), and the 2x2 image gives 2 and 1 (two).
		assertEquals(7 + 2, RecordingGL.uploads.size());
		for (int[] u : RecordingGL.uploads) {
			// OpenGL ES requires the internal format to equal the format.
			assertEquals(u[0], u[1]);
			// Bytes per pixel are 4 for RGBA and 3 for RGB with unsigned bytes, and 2 for any
			// packed 16-bit type. A 32x32 level in such a type needs 1024 * 2 = 2048.
			assertEquals(u[3] * (u[2] == GLES10.GL_UNSIGNED_BYTE ? (u[1] == GLES10.GL_RGBA ? 4 : 3) : 2), u[4]);
		}
	}

	@Test
	public void internalStorageRoundTrip() {
		// A name never written reads as an empty array, not null.
		assertEquals(0, UtilsCalledFromC.readInternalStorage("state").length);
		byte[] saved = new byte[3000];
		// The last byte is non-zero, so a read that stops early or returns only zeros fails.
		saved[2999] = 7;
		UtilsCalledFromC.writeInternalStorage("state", saved);
		assertArrayEquals(saved, UtilsCalledFromC.readInternalStorage("state"));
		UtilsCalledFromC.deleteInternalStorage("state");
		assertEquals(0, UtilsCalledFromC.readInternalStorage("state").length);
		long before = UtilsCalledFromC.getNanoTime();
		assertTrue(UtilsCalledFromC.getNanoTime() >= before);
	}
}
