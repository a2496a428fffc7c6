/*
 * Static helpers that read assets and app-private files, rasterise text and create GLES10
 * textures, all through App.context, handing results back as plain ints and arrays. Images come
 * back as int arrays with a four-slot header (width, height, bits per pixel, then 0) followed by
 * ARGB pixels from index 4, while asset bytes come back with a trailing 0. Every method except
 * getNanoTime is static synchronized, so they run one at a time on the class lock. loadTexture and
 * both loadCompressedTexture methods make GL calls directly, so they need a current GL context on
 * the calling thread, and they leave the new texture bound. Most failures are caught and printed
 * or ignored, giving null, an empty array, 0 or a texture name with no image.
 */
package com.sydator.xmastreewallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.ETC1Util;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class UtilsCalledFromC {

    /**
     * Holds the class lock while TextureLoader.loadAsync runs and returns its result unchanged.
     */
    public static synchronized int asyncGetCompressedTexture(String filename)
    {
        return TextureLoader.loadAsync(filename);
    }

    public static synchronized int deleteInternalStorage(String filename)
    {
        // The result of delete() is ignored, so 0 is returned whether or not the file existed or
        // was removed.
        File file = App.context.getFileStreamPath(filename);
        if (file != null) {
            file.delete();
           
        }        
        return 0;
    }

    /**
     * Not synchronized, so timing reads never wait for a file or texture helper holding the class
     * lock. A nanoTime reading is only meaningful as the difference between two readings.
     */
    public static long getNanoTime() {
        return System.nanoTime();
    }

    /**
     * Renders the text in white on an opaque black 512x128 canvas and returns it in the
     * header-plus-pixels layout, 512 * 128 + 4 = 65540 ints. Alpha is 255 everywhere, so the text
     * shape is carried in the colour channels. Text wider than 512 or taller than 128 pixels is
     * clipped.
     */
    public static synchronized int[] getTextImage(String text, String fontPath, int textSize)
    {
            int pixels[] = null;
			AssetManager assets = App.context.getAssets();
		
			try {
				Bitmap bitmap = Bitmap.createBitmap(512, 128, Bitmap.Config.ARGB_8888);				
				bitmap.eraseColor(Color.argb(255, 0, 0, 0));
				
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
	            Canvas canvas = new Canvas(bitmap);
	            
	            Paint textPaint = new Paint();
	            textPaint.setSubpixelText(true);
	            textPaint.setAntiAlias(true);
	            textPaint.setTextSize(textSize);
	            textPaint.setColor(Color.argb(255, 255, 255, 255));
	            
	            // An empty fontPath keeps the default typeface; otherwise the font is loaded from
	            // assets again on every call.
	            if (fontPath.length() > 0) {
	               Typeface tf = Typeface.createFromAsset(assets, fontPath);   
	               textPaint.setTypeface(tf);
	            }
	            
	            Rect bounds = new Rect();
	            textPaint.getTextBounds(text,  0, text.length(), bounds);
	            
	            // Centres horizontally and puts the baseline at -bounds.top so the tallest glyph
	            // touches row 0; for bounds 200 wide with top -40, drawing starts at x = 256 - 100
	            // = 156 with the baseline at y = 40.
	            canvas.drawText(text, (width/2 - bounds.width()/2), (-bounds.top), textPaint);
	            
	            // Header: width, height, bits per pixel, then the pixels from index 4
	            pixels = new int[width * height + 4];
	            pixels[0] = width;
	            pixels[1] = height;
	            Bitmap.Config config = bitmap.getConfig();	            
	            
	            // The canvas is ARGB_8888, so this stays 32 here; pixels[3] is left at 0.
	            pixels[2] = 32;
	            if(config.equals(Bitmap.Config.RGB_565))
	                pixels[2] = 16;
	            else
	            if(config.equals(Bitmap.Config.ALPHA_8))
	                pixels[2] = 8;
	            // Rows are written with a stride of width starting at offset 4, just past the
	            // header.
	            bitmap.getPixels(pixels, 4, width, 0, 0, width, height);
	          
			} catch (Exception e) {
				// Any failure is printed and whatever pixels holds is returned: null if it
				// happened before the array was allocated, otherwise a possibly half-filled array.
				e.printStackTrace();
			}	    
			
			return pixels;
			
    }

    /**
     * Creates and binds a new texture, sets wrapping and linear filtering, then uploads the ETC1
     * asset at path as level 0.
     */
    public static synchronized int loadCompressedTexture(String path, boolean clamp)
    {
        int textureIds[] = new int[1];
        GLES10.glGenTextures(1, textureIds, 0);        
        int textureId = textureIds[0];
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, textureIds[0]);
                
        // GL_CLAMP_TO_EDGE when clamping, otherwise GL_REPEAT
        if(clamp) {
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
        }
        else {
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_REPEAT);
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_REPEAT);
        }
        
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
        // Only level 0 is uploaded, so the min filter must be a non-mipmap one such as GL_LINEAR;
        // a mipmap filter would leave the texture incomplete.
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, IntBuffer.wrap(new int[1]));
        AssetManager assetManager = App.context.getAssets();
        InputStream inputStream = null;
        try
        {
            inputStream = assetManager.open(path);
            // When the GPU lacks ETC1 support, ETC1Util decodes the data and uploads it using the
            // fallback format and type given here, GL_RGB with GL_UNSIGNED_SHORT_5_6_5.
            ETC1Util.loadTexture(GLES10.GL_TEXTURE_2D, 0, 0, GLES10.GL_RGB, GLES10.GL_UNSIGNED_SHORT_5_6_5, inputStream);
        }
        catch(Exception e) { }
        finally
        {
            try
            {
                // The stream is null when open failed, so close is guarded.
                if(inputStream != null)
                    inputStream.close();
            }
            catch(IOException e) { }
        }
        // Failures to open or decode are swallowed, so the name is returned even if no image was
        // uploaded.
        return textureId;
    }

    /**
     * Same steps as the asset-path overload, reading the ETC1 data from the given bytes instead.
     */
    public static synchronized int loadCompressedTexture(byte data[], boolean clamp)
    {
        int textureIds[] = new int[1];
        GLES10.glGenTextures(1, textureIds, 0);
        int textureId = textureIds[0];
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, textureIds[0]);
        
        
        
        if(clamp) {
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
        }
        else {
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_REPEAT);
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_REPEAT);
        }
        
        
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, IntBuffer.wrap(new int[1]));
        ByteArrayInputStream byteArrayInputStream = null;
        try
        {
            byteArrayInputStream = new ByteArrayInputStream(data);
            ETC1Util.loadTexture(GLES10.GL_TEXTURE_2D, 0, 0, GLES10.GL_RGB, GLES10.GL_UNSIGNED_SHORT_5_6_5, byteArrayInputStream);
        }
        catch(Exception e) { }
        finally
        {
            try
            {
                byteArrayInputStream.close();
            }
            catch(IOException e) { }
        }
        return textureId;
    }


    /**
     * Builds a texture from the asset at path when width is 0, otherwise from the given ARGB
     * pixels, which must hold at least width * height values. The bitmap is recycled before
     * returning. An asset that can't be opened or decoded gives the texture name with nothing
     * uploaded.
     */
    public static synchronized int loadTexture(String path, int pixels[], int width, int height, boolean clamp, int filterMode, boolean use32Bit)
    {
        Bitmap bitmap = null;
        // width == 0 selects the asset path; in that branch pixels and height are not used.
        if(width == 0)
        {
            AssetManager assetManager = App.context.getAssets();
            
            InputStream is = null;            
            
            try {
            	is = assetManager.open(path);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inScaled = false turns off density scaling; RGB_565 halves memory per pixel
				// unless use32Bit asks for ARGB_8888.
				options.inScaled = false;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
	            
			    if(use32Bit) {
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				}
			    	
				// If the stream can't be decoded this gives null, and getWidth below then throws
				// into the catch, so bitmap stays null.
				bitmap = BitmapFactory.decodeStream(is, null, options);    	

				// Scale down to the largest texture size the GPU supports
				int bw = bitmap.getWidth();
				int bh = bitmap.getHeight();

				int[] tmp = new int[1];
				GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, IntBuffer.wrap(tmp));
				int maxTextureSize = tmp[0];

				// Keeps the aspect ratio with the longer side at the limit: 4096x1024 with a limit
				// of 2048 gives ratio 0.5 and 2048x512. The compound multiply truncates the float
				// product back to int.
				if( bw > maxTextureSize || bh > maxTextureSize) {
					float ratio = (float)maxTextureSize / Math.max(bw, bh);
					bw *= ratio;
					bh *= ratio;
					Bitmap tmpBitmap = Bitmap.createScaledBitmap(bitmap, bw, bh, true);
					bitmap.recycle();
					bitmap = tmpBitmap;
				}
			} catch (Exception e) {
			} finally {
	            try {
					if(is != null)
						is.close();
				} catch (IOException e) {
					Log.d("loadTexture", "Unable to decode image and close file");			
				}
			}
			
        }
        else
        {
            // Caller pixels are taken as ARGB_8888 whatever use32Bit says.
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        // The texture is created even when bitmap is null, so the caller always gets a name back.
        int textureIds[] = new int[1];
        GLES10.glGenTextures(1, textureIds, 0);
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, textureIds[0]);

        if(clamp) {
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
        }
        else {
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_REPEAT);
        	GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_REPEAT);
        }              

        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);

        // filterMode 0 gives plain linear minification; 1 and 2 pick mipmap filters, which need
        // the full level chain uploaded below. Other values leave the min filter at its GL
        // default.
        if(filterMode == 0)
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
        else
        if(filterMode == 1)
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR_MIPMAP_NEAREST);
        else
        if(filterMode == 2)
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR_MIPMAP_LINEAR);        

        if(bitmap == null)
            return textureIds[0];
       
        // Any non-zero filterMode uploads a hand-built mipmap chain; filterMode 0 uploads a single
        // level.
        int uploadMode;
        if(filterMode == 0)
            uploadMode = 0;
        else
            uploadMode = 2;
        
        if(uploadMode == 0)
        {
            // GLUtils takes the pixel format from the bitmap's config, and GL keeps its own copy,
            // so the bitmap can be recycled straight away.
            GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
            return textureIds[0];
        } 
        
        if(uploadMode == 1)
        {
            // Let the driver generate the mipmaps
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, 1.0F);
            GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
            return textureIds[0];
        }
        
        if(uploadMode == 2)
        {
            // Uploads level 0 at full size, then halves each side (never below 1) and rescales the
            // previous level until a 1x1 level is sent; 256x64 gives 256x64, 128x32, 64x16, 32x8,
            // 16x4, 8x2, 4x1, 2x1 and 1x1, nine levels numbered 0 to 8. Mipmap filters need every
            // level down to 1x1 or the texture is incomplete.
            int bytesPerPixel = 4;
            int level = 0;
            int levelWidth = bitmap.getWidth();
            int levelHeight = bitmap.getHeight();
            do
            {               
                ByteBuffer byteBuffer = null;
                if(bitmap.getConfig() == Bitmap.Config.ARGB_8888)
                {               	
                	// Four bytes per pixel, tightly packed, to match GL_RGBA with
                	// GL_UNSIGNED_BYTE.
                	byteBuffer = ByteBuffer.allocateDirect(levelWidth * bytesPerPixel * levelHeight).order(ByteOrder.nativeOrder());                	
                    bitmap.copyPixelsToBuffer(byteBuffer);
                    // copyPixelsToBuffer advances the buffer position and glTexImage2D reads from
                    // the current position, so the rewind makes the upload start at the first
                    // byte.
                    byteBuffer.rewind();
                    GLES10.glTexImage2D(GLES10.GL_TEXTURE_2D, level, GLES10.GL_RGBA, levelWidth, levelHeight, 0, GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE, byteBuffer);                    
                }
                else
                {
                	// Other configs are sized from the bitmap's row bytes and uploaded as 16-bit
                	// RGB 565.
                	byteBuffer = ByteBuffer.allocateDirect(bitmap.getRowBytes() * levelHeight).order(ByteOrder.nativeOrder());
                    bitmap.copyPixelsToBuffer(byteBuffer);
                    byteBuffer.rewind();
                    GLES10.glTexImage2D(GLES10.GL_TEXTURE_2D, level, GLES10.GL_RGB, levelWidth, levelHeight, 0, GLES10.GL_RGB, GLES10.GL_UNSIGNED_SHORT_5_6_5, byteBuffer);
                }
                                
                // Testing after the upload ensures the 1x1 level is sent before the loop stops.
                if(levelWidth == 1 && levelHeight == 1)
                    break;
                level++;
                levelWidth = Math.max(1, levelWidth / 2);
                levelHeight = Math.max(1, levelHeight / 2);                               
                // Each level is scaled from the previous one, and the previous bitmap is recycled
                // at once, so at most two levels are held at a time.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, levelWidth, levelHeight, true);
                bitmap.recycle();
                bitmap = scaledBitmap;
            } while(true);
            bitmap.recycle();
            return textureIds[0];
        }
        
        if(uploadMode == 3)
        {            
            Bitmap sourceCopy = bitmap.copy(bitmap.getConfig(), false);
            int level = 0;           
            int levelWidth = bitmap.getWidth();
            int levelHeight = bitmap.getHeight();
            do
            {
                GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, level, bitmap, 0);
               
                if(levelWidth == 1 && levelHeight == 1)
                    break;
                level++;
                levelWidth = Math.max(1, levelWidth / 2);
                levelHeight = Math.max(1, levelHeight / 2);
                
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceCopy, levelWidth, levelHeight, true);
                bitmap.recycle();
                bitmap = scaledBitmap;
            } while(true);
            bitmap.recycle();
            sourceCopy.recycle();
            return textureIds[0];
        }
        else
        {
        	return textureIds[0];
        }
    }

    /**
     * Returns the asset's bytes with one 0 byte appended, so a 10-byte asset gives 11 bytes ending
     * in 0. Any IOException, including the size checks below, is printed and gives null;
     * try-with-resources closes the stream either way.
     */
    public static synchronized byte[] readFile(String filename)
    {

        AssetManager assetManager = App.context.getAssets();
        byte data[] = null;
        try (InputStream is = assetManager.open(filename)) {

            ByteArrayOutputStream buffer = new ByteArrayOutputStream(is.available() + 1);

            int avail = is.available();
            // available() is used as the size estimate: an asset reporting more than 0x8000000
            // bytes (128 MiB), or 0 bytes, is rejected.
            if(avail > 0x8000000) {
                throw new IOException("asset too big:  " + filename);
            }
            if(avail <= 0) {
                throw new IOException("asset zero length: " + filename);
            }          

            byte block[] = new byte[4096];
            int len = 1;
            // Reads 4096-byte blocks until read reports end of stream.
            while(len > 0) {
                len = is.read(block, 0, 4096);
                if(len < 0) {
                    break;
                }
                buffer.write(block, 0, len);
            } 

            // Null-terminate the data for the native side
            buffer.write(0);
            data = buffer.toByteArray();
            buffer.close();

        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Decodes an asset with default options into the same header-plus-pixels layout as
     * getTextImage. getPixels always yields packed ARGB ints, so pixels[2] describes the decoded
     * bitmap's config (16 for RGB_565, 8 for ALPHA_8, otherwise 32), not the format of the array
     * elements. An IOException is printed and gives null.
     */
    public static synchronized int[] readImageFile(String filename)
    {
        int pixels[] = null;
        AssetManager assets = App.context.getAssets();
       
        InputStream is = null;
        try {
            is = assets.open(filename);
            Bitmap bitmap = BitmapFactory.decodeStream(is);          
            is.close();
            
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            pixels = new int[width * height + 4];
            pixels[0] = width;
            pixels[1] = height;
            Bitmap.Config config = bitmap.getConfig();         
            
            pixels[2] = 32;
            if(config.equals(Bitmap.Config.RGB_565))
                pixels[2] = 16;
            else
            if(config.equals(Bitmap.Config.ALPHA_8))
                pixels[2] = 8;
            bitmap.getPixels(pixels, 4, width, 0, 0, width, height);
            bitmap.recycle();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
       
        return pixels;
    }

    /**
     * Reads a whole private file. A missing or unreadable file gives an empty array, not null.
     */
    public static synchronized byte[] readInternalStorage(String filename)
    {
        byte data[];
        // The 1024-byte array serves only as the read buffer until the loop finishes; on success
        // it is replaced by the whole file's contents.
        data = new byte[1024];
        try
        {
            FileInputStream fileInputStream = App.context.openFileInput(filename);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int read;
            // Reads up to 1024 bytes at a time until read returns -1, appending only the bytes
            // actually read.
            while((read = fileInputStream.read(data, 0, 1024)) != -1) {
                byteArrayOutputStream.write(data, 0, read);
            }
            data = byteArrayOutputStream.toByteArray();
            fileInputStream.close();
        }
        catch(FileNotFoundException e) {
            return new byte[0];
        }
        catch(IOException e) {
            e.printStackTrace();
            data = new byte[0];
        }
        
      
        return data;
    }

    /**
     * MODE_PRIVATE replaces any existing file rather than appending. Always returns 0, and errors
     * are only logged.
     */
    public static synchronized int writeInternalStorage(String filename, byte data[])
    {
        // try-with-resources closes the stream even when write throws.
        try(FileOutputStream fileOutputStream = App.context.openFileOutput(filename, Context.MODE_PRIVATE))
        {
            fileOutputStream.write(data);
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
   
}
