/*
 * Holds every setting the renderer reads, as volatile fields so a value written on one thread is
 * seen on another. loadSettings copies most of them from WallpaperSettings' static getters, then
 * overrides countdownTitle for a few countdownType values. Each field is volatile on its own, so a
 * reader running during loadSettings can see some fields already updated and others still old.
 * Fields that loadSettings does not assign keep their values across reloads.
 */
package com.sydator.xmastreewallpaper;

public class RenderParams {
	

	
	/**
	 * Starts at 1.0 and is not assigned by loadSettings.
	 */
	volatile float angle = 1.0f;
	volatile float xPosition;
	volatile float yPosition;
	volatile float zPosition;
	
	volatile int sceneColour;
	volatile boolean bgGlow;
	
	volatile int treeStarCount;
	volatile float treeStarSize;
	volatile int treeSparklePattern;
	volatile float treeSparkleSpeed;
	public volatile boolean autoRotate;
	public volatile boolean b32BitMode;
	public volatile int colourSaturation;
	volatile int screenWidth;
	volatile int screenHeight;
	
	public volatile int customCountdownYear;
	public volatile int customCountdownMonth;
	public volatile int customCountdownDay;
	public volatile int spotlightBrightness;
	public volatile String customCountdownText;
	public volatile float wallpaperXOffset;

	volatile int snowCount;
	volatile float snowflakeSize;

	volatile boolean daysOnly;
	/**
	 * The tap, pan and wallpaperXOffset fields are not assigned by loadSettings, so a reload
	 * leaves whatever values they currently hold.
	 */
	volatile boolean wallpaperTapRecieved;
	volatile int wallpaperTapX;
	volatile int wallpaperTapY;
	volatile float panDeltaX;
	volatile float panDeltaY;
			
	volatile boolean showTreeScene;
	volatile boolean showSnowScene;
	volatile boolean showCountdownScene;
	volatile boolean showCombinedTreeAndCountdownScene;
	volatile boolean showClockScene;
	volatile boolean showNewYearScene;
	volatile boolean showValentinesScene;
	volatile boolean showFireworksScene;
	volatile boolean showLanternScene;
	volatile boolean showSanta;
	
	volatile int detailLevel;
	
	volatile boolean lrApp;
	volatile boolean lrWall;
		
	volatile int skyColour;
	
	// Cameras
	volatile boolean treeCam1;
	volatile boolean treeCam2;
	volatile boolean treeCam3;
	volatile boolean treeCam4;
	volatile boolean treeCam5;
	volatile boolean treeCam6;
	volatile boolean snowCam1;
	volatile boolean snowCam2;
	volatile boolean snowCam3;	
	
	volatile boolean cameraMotionEnabled;
	volatile float colourSweepSpeed;	
	volatile boolean fireworksEnabled;
	
	volatile int spotlightMode;
	volatile boolean countdownCameraMotion;	
	volatile int sceneCycleSpeed;
	volatile int renderQuality;
	volatile int sh;
	
	volatile boolean showTreeLights;
	volatile int treeLightsColour;
	
	volatile int countdownTitle;
	volatile int countdownType;
	
	// Snow
	volatile int snowLevel;
	volatile int snowSceneSpeed;
	volatile float snowfallSpeed;
	
	volatile int dateFormat;
	/**
	 * Defaults to false; like twentyFourHourMode and dateFormat, it is not read from
	 * WallpaperSettings by loadSettings.
	 */
	public volatile boolean showTime = false;
	volatile boolean showDateOnClockScene;
	volatile boolean twentyFourHourMode;		
	volatile int treeStyle;
	volatile boolean wallpaperMode;
	
	/**
	 * wallpaperMode is fixed here and loadSettings leaves it unchanged. Until loadSettings runs,
	 * every other field except angle holds its Java default (0, 0.0, false or null).
	 */
	public RenderParams(boolean wallpaperMode) {
		this.wallpaperMode = wallpaperMode;
	}
	
	/**
	 * Reads each setting once per call. The countdownType mapping must stay after countdownTitle
	 * is read from WallpaperSettings, or the stored title would overwrite the override.
	 */
	public final void loadSettings() {

		// Screen size comes from WallpaperSettings rather than being measured from a surface here.
		screenWidth = WallpaperSettings.getScreenWidth();
		screenHeight = WallpaperSettings.getScreenHeight();

		bgGlow = WallpaperSettings.getBgGlow();
		sceneColour = WallpaperSettings.getSceneColour();
		
		// Sparkle settings
		treeStarCount = WallpaperSettings.getTreeStarCount();
		treeStarSize = WallpaperSettings.getTreeStarSize();
		treeSparklePattern = WallpaperSettings.getTreeSparklePattern();
		treeSparkleSpeed = WallpaperSettings.getTreeSparkleSpeed();		
		snowCount = WallpaperSettings.getSnowCount();
		snowflakeSize = WallpaperSettings.getSnowflakeSize();
		
		colourSweepSpeed = WallpaperSettings.getColourSweepSpeed();

		
		// Scene Settings
		showTreeScene = WallpaperSettings.getShowTreeScene();		
		showSnowScene = WallpaperSettings.getShowSnowScene();
		showCountdownScene = WallpaperSettings.getShowCountdownScene();
		showCombinedTreeAndCountdownScene = WallpaperSettings.getShowCombinedTreeAndCountdownScene();
		showClockScene = WallpaperSettings.getShowClockScene();
		showNewYearScene = WallpaperSettings.getShowNewYearScene();	
		showValentinesScene = WallpaperSettings.getShowValentinesScene();
		showFireworksScene = WallpaperSettings.getShowFireworksScene();
		showLanternScene = WallpaperSettings.getShowLanternScene();
				
		detailLevel = WallpaperSettings.getDetailLevel();		
		
		// Custom camera settings
		treeCam1 = WallpaperSettings.getTreeCam1();
		treeCam2 = WallpaperSettings.getTreeCam2();
		treeCam3 = WallpaperSettings.getTreeCam3();
		treeCam4 = WallpaperSettings.getTreeCam4();
		treeCam5 = WallpaperSettings.getTreeCam5();
		treeCam6 = WallpaperSettings.getTreeCam6();
		snowCam1 = WallpaperSettings.getSnowCam1();
		snowCam2 = WallpaperSettings.getSnowCam2();	
		snowCam3 = WallpaperSettings.getSnowCam3();
	
		xPosition = WallpaperSettings.getXPosition();
		yPosition = WallpaperSettings.getYPosition();
		zPosition = WallpaperSettings.getZPosition();
			
		cameraMotionEnabled = WallpaperSettings.getCameraMotionEnabled();
		fireworksEnabled = WallpaperSettings.getFireworksEnabled();
		
		lrApp = WallpaperSettings.getLrApp();
		lrWall = WallpaperSettings.getLrWall();
		b32BitMode = WallpaperSettings.getB32BitMode();
		colourSaturation = WallpaperSettings.getColourSaturation();		
		spotlightBrightness = WallpaperSettings.getSpotlightBrightness();
		spotlightMode = WallpaperSettings.getSpotlightMode();
		countdownCameraMotion = WallpaperSettings.getCountdownCameraMotion();
		sceneCycleSpeed = WallpaperSettings.getSceneCycleSpeed();
		renderQuality = WallpaperSettings.getRenderQuality();

		showTreeLights = WallpaperSettings.getShowTreeLights();
		treeLightsColour = WallpaperSettings.getTreeLightsColour();
		countdownTitle = WallpaperSettings.getCountdownTitle();
		
		countdownType = WallpaperSettings.getCountdownType();
		daysOnly = WallpaperSettings.getDaysOnly();
		
		customCountdownText = WallpaperSettings.getCustomCountdownText();
		// Day, month and year are copied as separate ints; no date is built or checked here.
		customCountdownDay = WallpaperSettings.getCustomCountdownDay();
		customCountdownMonth = WallpaperSettings.getCustomCountdownMonth();
		customCountdownYear = WallpaperSettings.getCustomCountdownYear();

		snowLevel = WallpaperSettings.getSnowLevel();
		snowSceneSpeed = WallpaperSettings.getSnowSceneSpeed();
		snowfallSpeed = WallpaperSettings.getSnowfallSpeed();
		skyColour = WallpaperSettings.getSkyColour();
		

		showDateOnClockScene = WallpaperSettings.getShowDateOnClockScene();
	
		
		// Map some countdown types onto their own titles
		if(countdownType == 7) {
			countdownTitle = 7;
		}
		
		if(countdownType == 1 || 
				countdownType == 6) {
			countdownTitle = 6;
		}
		
		if(countdownType == 5) {
			countdownTitle = 8;
		}
		
		if(countdownType == 8) {
			countdownTitle = 10;
				
		}
		
		treeStyle = WallpaperSettings.getTreeStyle();
				
		showSanta = WallpaperSettings.getShowSanta();
	}
				
}
