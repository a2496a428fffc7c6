/*
 * Loads a compressed texture: the whole asset is read into memory on a single background thread,
 * the caller waits for that read, and the bytes go to UtilsCalledFromC.loadCompressedTexture,
 * whose int result is returned.
 */
package com.sydator.xmastreewallpaper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads ETC1 assets off the GL thread. The upload stays on the calling thread, which holds the
 * GL context.
 */
final class TextureLoader {
	/**
	 * One worker, so reads run one at a time in submission order.
	 */
	private static final ExecutorService reader = Executors.newSingleThreadExecutor();

	/**
	 * The reading thread uses the asset manager directly: the caller holds the UtilsCalledFromC
	 * lock, so a synchronized method there would never run.
	 */
	static int loadAsync(final String filename) {
		byte[] data;
		try {
			data = reader.submit(new Callable<byte[]>() {
				@Override
				public byte[] call() throws Exception {
					InputStream is = App.context.getAssets().open(filename);
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] block = new byte[4096];
					int len;
					// read returns -1 at end of stream, which ends the loop.
					while ((len = is.read(block)) > 0) {
						buffer.write(block, 0, len);
					}
					is.close();
					return buffer.toByteArray();
				}
			}).get();
		} catch (Exception e) {
			e.printStackTrace();
			// Any read failure, which get() wraps in an ExecutionException, yields an empty array
			// that is still passed on to the loader.
			data = new byte[0];
		}
		return UtilsCalledFromC.loadCompressedTexture(data, false);
	}
}
