package com.sydator.wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * Base of the wallpaper services.
 */
public abstract class BaseWallpaperService extends WallpaperService {
}
