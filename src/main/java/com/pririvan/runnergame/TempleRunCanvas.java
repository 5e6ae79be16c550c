/*
 * Drives the whole game screen. One canvas instance runs a render thread that repaints at a fixed
 * frame time, and each paint draws the current state and then advances it through updateGame.
 * gameState chooses what paintGame draws and which screen gets touch and key input. setGameState
 * resets the loading bar and prepares menus and music for the new state. Loading screens are step
 * machines that share the static Gamecounter: each does one step per frame and resets the counter
 * to 0 on its last step, so the bar fills between steps. In portrait mode the frame is drawn into
 * an off-screen image, shown rotated by 90 degrees, and pointer coordinates are mapped back into
 * that rotated frame.
 */
package com.pririvan.runnergame;

import com.garlevel.gladiatorescape.helper.SoundServer;
import com.garlevel.gladiatorescape.ui.ChallanageMode;
import com.garlevel.gladiatorescape.ui.ChallengesMenu;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.LogReader;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TempleRunCanvas extends Canvas implements Runnable {

	/**
	 * Makes Constant.port() run at most once per process, even if a second canvas were
	 * constructed.
	 */
	public static boolean isPortingDone = false;
	private static TempleRunCanvas gameCanvasInstance;
	/**
	 * Step index shared by loadAtLogo, splashLoading, menuLoading, loadChallanges,
	 * unloadChallangeresources and unLoadResources. Each sequence expects it to be 0 on entry and
	 * resets it to 0 on its final step, so two sequences must not interleave.
	 */
	private static int Gamecounter = 0;
	int downPadding;
	public static boolean hideNotifyCalled =false;
	public static boolean isKeyKeepPress = false;

	/**
	 * Stays -1 until the constructor enters the logo state. Paint, update and every input handler
	 * read it to pick the active screen.
	 */
	private int gameState = -1;

	public final static int DOWN_PERSET = 15;

	/**
	 * Frame counter for the blinking splash prompt. The text is drawn only when the value before
	 * the increment is even, so it shows on every other frame.
	 */
	public static int counter = 3;
	public static boolean levelSkip = true;

	/**
	 * Set by the first touch or key on the splash screen; once it is true the prompt is no longer
	 * drawn.
	 */
	private boolean splashScreenUp = false;
	
    /**
     * Off-screen buffer of size getHeight() by getWidth(). It is created on the first portrait
     * paint and reused every frame.
     */
    Image portral_Img;
	
	/**
	 * Loading bar geometry in pixels. The bar outline is drawn lodingBarWidth + 5 wide and
	 * loadingBarHeight tall.
	 */
	public static int lodingBarWidth = 225;
	public static int loadingBarHeight =9;

	/**
	 * Progress of the loading bar in pixels, from 0 to lodingBarWidth. Loaders set it to
	 * lodingBarWidth * Gamecounter / 10, and setGameState resets it to 0.
	 */
	public static int loadingComplete = 0;
	public ChallengesMenu chalengsMenu;

	/**
	 * True after the latest input was a touch, false after a key press.
	 */
	public static boolean isTouchScreen = false;

	/**
	 * Selected challenge difficulty, -1 until one is chosen. loadChallanges reads it to pick the
	 * level count, and the loading caption reads it too.
	 */
	public static int challangeMode = -1;

	public static final String LIKED = "liked";
	public static int likeCount;
	
	/**
	 * Returns null, after printing the stack trace, when the resource lookup throws, so callers
	 * may register a null image.
	 */
	public Image loadImage(String key) {
		try {
			
			return Resources.getInstance().getImageFromKey(key);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	private ScrollableContainer creditsContainer;

	/**
	 * Private, so instances come only from getInstance. Resources and sound are initialised before
	 * the first state is set, and the logical screen size is fixed before porting. The render
	 * thread starts last, so the first paint finds the logo and background images already loaded.
	 */
	private TempleRunCanvas() 
	{
		
		gameCanvasInstance = this;

		setFullScreenMode(true);
		
		// Portrait is forced on, so the logical width and height below are the device height and
		// width swapped.
		Util.isPortraitMode=true;
		
		Resources.getInstance().init(this);
		SoundServer.getInstance().init();
		setGameState(Constant.STATE_LOGO);

			if(Util.isPortraitMode)
			{
				// Example: a device reporting 240 x 320 gives SCREEN_WIDTH 320 and SCREEN_HEIGHT
				// 240, which matches the rotated off-screen buffer in paint.
				Constant.SCREEN_WIDTH = getHeight();
				Constant.SCREEN_HEIGHT = getWidth();
			}
			else
			{
				Constant.SCREEN_WIDTH = getWidth();
				Constant.SCREEN_HEIGHT = getHeight();				
			}
				
		if(!isPortingDone)
		{
			Constant.port();
			isPortingDone=true;
			
		}
		
		Constant.LOGO_IMAGE.loadImage();
		
		Constant.BGIMAGE_A_2.loadImage();
		
		toGrayscale();
			
		// This thread drives the repaint loop in run(); if it fails to start, the failure is only
		// printed.
		try {
			Thread th = new Thread(this);
			th.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Frame loop: it requests a repaint, waits for it with serviceRepaints, then yields until
	 * Constant.WAIT_TIME milliseconds have passed since the frame began. Game updates run inside
	 * paint, so this loop sets both the drawing rate and the logic rate. Any exception ends the
	 * loop after it is printed.
	 */
	public void run() {

		try {
			while (true) {
				long timeHolder = System.currentTimeMillis();
				repaint();
				serviceRepaints();
				while ((System.currentTimeMillis() - timeHolder) < Constant.WAIT_TIME) {
					Thread.yield();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the single canvas on first use. The constructor itself assigns gameCanvasInstance,
	 * so the new object is also what later calls return.
	 */
	public static TempleRunCanvas getInstance() {
		
		if (gameCanvasInstance == null) {
					
			return new TempleRunCanvas();
					
			}
		return gameCanvasInstance;
				
			}

	public ChallengesMenu getChalengsMenu() {
		return chalengsMenu;
	}

	/**
	 * Builds the credits screen from /credits.menuex. Fonts and images are registered in
	 * ResourceManager slots first, and then the container is built. The fonts come from loadAtLogo
	 * step 3 and the back icon from its step 2, so this must run after those steps.
	 */
	private void loadCreditsContainer()
	{
		
		ResourceManager.getInstance().setFontResource(0, Constant.REGULAR_FONT);
		ResourceManager.getInstance().setFontResource(1, Constant.HEADER_FONT);

		ResourceManager.getInstance().setFontResource(2, Constant.HEADER_FONT);
		ResourceManager.getInstance().setImageResource(0, loadImage("button_small"));
		ResourceManager.getInstance().setImageResource(1, loadImage("button_small_p"));
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BACK_ICON.getImage());	
		
try {
	// The layout is described at 320 x 240 and loaded against the current logical screen size.
	creditsContainer = com.garlevel.miniframework.Util.loadContainer(
            GTantra.getFileByteData("/credits.menuex"), 320, 240, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
		creditsContainer.setEventManager(new EventManager() {
			
			public void event(Event event) {
				// Only event id 4 is acted on. Source 3 returns to the main menu. Sources 15, 18,
				// 21 and 24 are the link controls filled in by resetCreditsScreen, and each opens
				// its address through the platform. A failing platform request is ignored and the
				// screen stays on credits.
				if(event.getEventId() == 4)
				{
					switch (event.getSource().getId()) {
				case 3:
					setGameState(Constant.STATE_MAIN_MENU);
					break;
				case 15:
					try {
						TempleParadiseRunActivity.getInstance().platformRequest(
								"http://termsofuse.example/english/");
						break;
					}catch (Exception e) {						
						break;
					}
				case 18:
					try {
						TempleParadiseRunActivity.getInstance().platformRequest(
								"http://www.publisher.example/supplemental-gtou.html");
						break;

					}catch (Exception e) {						
						break;
					}
				case 21:
					try {
						TempleParadiseRunActivity.getInstance().platformRequest(
								"http://www.publisher.example/privacy-policy.html");
						break;
					}catch (Exception e) {						
						break;
					}
				case 24:
					try {
						TempleParadiseRunActivity.getInstance().platformRequest(
								"http://www.publisher.example/Addendum_to_Global_Privacy_Policy.pdf");
						break;
					}catch (Exception e) {						
						break;
					}
				default:
					break;
				}
			}
			}
		});
} catch (Exception e) {	
	e.printStackTrace();
}
	}
	public ScrollableContainer mainMenuContainer;
	/**
	 * Builds the main menu from /gMainMenu.menuex after filling image slots 0 to 11 and font slot
	 * 0. It runs at splash loading step 5 and again when leaving challenges, because setGameState
	 * looks up controls in mainMenuContainer for menu states.
	 */
	private void loadMainMenuContainar() {
		ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);
		ResourceManager.getInstance().setImageResource(0, loadImage("mode_borad"));
		ResourceManager.getInstance().setImageResource(1, loadImage("button_small"));
		ResourceManager.getInstance().setImageResource(2, loadImage("button_small_p"));	
		
		ResourceManager.getInstance().setImageResource(3, loadImage("i_sound"));
		ResourceManager.getInstance().setImageResource(4, loadImage("i_sound_off"));
		ResourceManager.getInstance().setImageResource(5, loadImage("i_exit"));
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_GAME_LOGO.getImage());			
		
		ResourceManager.getInstance().setImageResource(7, loadImage("i_music"));	
		ResourceManager.getInstance().setImageResource(8, loadImage("i_music_off"));
		
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_LEADERBORD_ICON.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_FACEBOOK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(11, loadImage("mode_borad_selected"));
		
		try {
			// The layout is described at 640 x 360 and loaded against the current logical screen
			// size.
			mainMenuContainer = com.garlevel.miniframework.Util.loadContainer(
		            GTantra.getFileByteData("/gMainMenu.menuex"), 640, 360, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, false);
		
		mainMenuContainer.setEventManager(new EventManager() {
			
			public void event(Event event) {
				// For event 4 on a button: 2 starts a level-mode game, 10 opens credits, 7 exits
				// the application and 6 opens challenge mode. Event 2 on control 4 flips the sound
				// setting, then plays sound 0 as feedback when sound is now on.
				if(event.getEventId() == 4)
				{//btn_playnow
					if(event.getSource().getId() ==  2)
					{
						// Level mode is set before setGameState, which puts the engine into its
						// in-game loading status.
						KnightTestEngine.getInstance().levelGenerator.setInLevelMode(true);
						setGameState(Constant.STATE_GAME_START);
					}else if(event.getSource().getId() ==  10){
						setGameState(Constant.STATE_CREDITS);
					}else if(event.getSource().getId() ==  7){
						TempleParadiseRunActivity.getInstance().destroyApp(true);
					}else if(event.getSource().getId() ==  6){
						setGameState(Constant.STATE_CHALLENG_MODE);
					}
				}else if(event.getEventId() == 2)
				{
					if(event.getSource().getId() == 4){
						System.out.println("44444444444444444444444");
						SoundServer.getInstance().soundSwitchToggle();
						if(!SoundServer.getInstance().isSoundOff())
						{
							SoundServer.getInstance().playSound(0);
						} 
					}
				}
			}
		});
		// The slots are released once the container is built. loadCreditsContainer, which runs
		// right after this at splash step 5, sets its own slots afresh.
		ResourceManager.getInstance().clear();
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}

	/**
	 * In portrait, the frame is drawn into portral_Img at logical size and copied to the screen
	 * rotated by 90 degrees; otherwise it is drawn directly. updateGame runs after drawing, so a
	 * state change first shows on the next frame. Exceptions from either step are printed and the
	 * loop continues.
	 */
	public void paint(Graphics g) {
		try {
			
			if (Util.isPortraitMode==true) {		
		    	if(portral_Img == null)
		    	{
					portral_Img = Image.createImage(getHeight(), getWidth());
		    	}
		    	
				paintGame(portral_Img.getGraphics());			
				// draw the off-screen frame rotated into portrait orientation
				g.drawRegion(portral_Img, 0, 0, portral_Img.getWidth(), portral_Img.getHeight(), Sprite.TRANS_ROT90, 0, 0, 0);			
			} else {
				paintGame(g);
			}
			updateGame();
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	/**
	 * Clears the logical screen, draws the shared background where it is needed, then draws the
	 * screen for gameState.
	 */
	private void paintGame(Graphics g) {
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g);
		
		// The background is drawn here for credits. For gameplay it is drawn only when the engine
		// is not loading and not in its game-over loading phase. The gameplay and credits branches
		// below do not draw it themselves.
		if (getGameState() == Constant.STATE_CREDITS || (getGameState() == Constant.STATE_GAME_START && !KnightTestEngine.loadingCompleteOnGameOver && KnightTestEngine.getInstance().getInGameStatus()!=Constant.STATE_INGAME_LOADING)) {
			GraphicsUtil.drawBitmap(g,Constant.BGIMAGE_A_2.getImage() , 0, 0, 0);
		}
		
		switch (getGameState()) {

		case Constant.STATE_LOGO:

			// Portrait centering uses getHeight() and getWidth() as the logical width and height,
			// because the buffer is rotated.
			if (Util.isPortraitMode==true) {					
							g.setColor(0);
							g.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
							g.drawImage(Constant.LOGO_IMAGE.getImage(),
									(getHeight() >> 1) -(Constant.LOGO_IMAGE.getWidth() >> 1),
									(getWidth() >> 1) - (Constant.LOGO_IMAGE.getHeight() >> 1), 0);			
			} else {
				g.setColor(0);
				g.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
				g.drawImage(Constant.LOGO_IMAGE.getImage(),
						getWidth()-Constant.LOGO_IMAGE.getWidth()  >> 1,
						((getHeight() - Constant.LOGO_IMAGE.getHeight()) >> 1), Graphics.LEFT| Graphics.TOP);			
			}								

			break;
		case Constant.STATE_SPLASH_LOADING:

			
				// Bar origin example for a 320 x 240 logical screen: x = 160 - 112 - 4 = 44 and y
				// = 240 - 120 - 4 = 116. Passing -1 as the level hides the caption.
				paintingLoadingBarScreen(g, lodingBarWidth, lodingBarWidth + 5, loadingBarHeight,
						(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)-(loadingBarHeight>>1),
						Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1)-(loadingBarHeight>>1), loadingComplete,
						-1);
			
			break;
		case Constant.STATE_SPLASH:
			GraphicsUtil.drawBitmap(g, Constant.BGIMAGE_A_2.getImage(), 0,
					splashY, 0);

			// After the first key or touch, alpha drops by 30 per frame. From 256 it goes below 0
			// on the ninth frame (256 - 270 = -14), and that frame opens the main menu.
			if (keypress) {
				alpha -= 30;
				if (alpha < 0) {
					setGameState(Constant.STATE_MAIN_MENU);
				}

			}
			if(Constant.SMALLFONT != null)
			Constant.SMALLFONT.setColor(0);
			if (!splashScreenUp) 
			{
				// Drawn only on even counter values, so the prompt blinks at half the frame rate.
				if ((counter++ % 2) == 0) 
				{
					Constant.SMALLFONT.drawPage(g, "Touch to Continue", 0, Constant.SCREEN_HEIGHT
							- (Constant.SMALLFONT.getFontHeight() << 1), Constant.SCREEN_WIDTH, (Constant.SMALLFONT.getFontHeight() << 1), Graphics.TOP
							| Graphics.LEFT);
					
			}
			}
			Constant.SMALLFONT.setColor(0);

			break;
		case Constant.STATE_MENU_LOADING:
			paintingLoadingBarScreen(g, lodingBarWidth, lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) -(lodingBarWidth >> 1)-(loadingBarHeight>>1),
					Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1)-(loadingBarHeight>>1), loadingComplete, -1);
			break;
			
		case Constant.STATE_MAIN_MENU:
			// Nothing is drawn for this state until the main menu container exists.
			if (mainMenuContainer != null) 
			{
				GraphicsUtil.drawBitmap(g, Constant.BGIMAGE_A_2.getImage(), 0,
						splashY, 0);
				mainMenuContainer.paintUI(g);
			}

			break;
		case Constant.STATE_CHALLENG_LOADING:
		{
			paintingLoadingBarScreen(g, lodingBarWidth, lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)-(loadingBarHeight>>1),
					Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1)-(loadingBarHeight>>1), loadingComplete,
					-1);
		}
			
			break;
		case Constant.STATE_CHALLENG_MODE:
			GraphicsUtil.drawBitmap(g, Constant.BGIMAGE_A_2.getImage(), 0,
					splashY, 0);
			ChallanageMode.paint(g);

			break;
		case Constant.STATE_CHALLENGS:
			chalengsMenu.paint(g);

			break;
		case Constant.STATE_CHALLENGS_UNLOAD:
			paintingLoadingBarScreen(g, lodingBarWidth, lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)-(loadingBarHeight>>1),
					Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1)-(loadingBarHeight>>1), loadingComplete,
					-1);
			break;
		case Constant.STATE_GAME_START:
			try {
				// Gameplay drawing errors are logged and the frame goes on, so one bad frame does
				// not stop the render loop.
				if (KnightTestEngine.getInstance() != null) 
				{
					KnightTestEngine.getInstance().paint(g);
				}
			} catch (Exception e) {
				LogReader.loging("Exceprint in Paint: " + e.getMessage()+"\n");
			}
			break;

		case Constant.STATE_CREDITS:
			g.setColor(0x96FFFFFF);
			GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g);
			creditsContainer.paintUI(g);			
			break;

		default:
			break;
		}
	}

	/**
	 * Draws a loading screen: the background, an optional caption, the bar frame (_width by
	 * _height at _loadingX, _loadingY), and an inner fill inset by 2 pixels whose width follows
	 * barProgress. _barWidth is not read here.
	 */
	public void paintingLoadingBarScreen(Graphics g, int _barWidth, int _width, int _height, int _loadingX,
			int _loadingY, int barProgress, int currentLevel) {
		GraphicsUtil.drawBitmap(g, Constant.BGIMAGE_A_2.getImage(), 0, 0, 0);

		
		String loadingText;
		
		
		// A level of -1 skips the caption. Otherwise the level is shown 1-based, so level 0 in
		// easy mode reads Loading Easy Level 1, centred over the bar and placed one font height
		// plus 3 pixels above it.
		if(currentLevel != -1)
		{
		
			if(challangeMode == Constant.CHALLANGE_MODE_EASY){
				loadingText = "Loading Easy Level "+(currentLevel+1); 
			}else if(challangeMode == Constant.CHALLANGE_MODE_HARD){
				loadingText = "Loading Hard Level "+(currentLevel+1);
			}else{
				loadingText = "Loading Level "; 
			}
		g.setColor(0xFFFFFFFF);
			Constant.SMALLFONT.setColor(0);
		Constant.SMALLFONT.drawString(g, loadingText,
				_loadingX + ((_width>> 1) - 
				(Constant.SMALLFONT.getStringWidth(loadingText) >> 1)),
				_loadingY - (3 + Constant.SMALLFONT.getFontHeight()), 0);
		}

		
		g.setColor(0xFF251B0F);
		g.fillRect(_loadingX, _loadingY, _width, _height);

		g.setColor(0xFF000000);
		g.drawRect(_loadingX, _loadingY, _width, _height);
		g.setColor(0xFFFFE820);
		g.fillRect(_loadingX + 2, _loadingY + 2, barProgress - 2, _height - 3);
	}

	/**
	 * Advances the current state by one step per frame. Each loading state calls its step machine
	 * once, so each step's work is followed by a repaint of the bar. Gameplay update errors are
	 * logged and swallowed.
	 */
	private void updateGame() throws Exception {
		switch (getGameState()) {
		case Constant.STATE_LOGO:
			loadAtLogo();
			break;
		case Constant.STATE_SPLASH_LOADING:
			splashLoading();
			break;
		case Constant.STATE_MENU_LOADING:
			menuLoading();
			break;
		case Constant.STATE_CHALLENG_LOADING:
			loadChallanges();
			break;
		case Constant.STATE_CHALLENGS_UNLOAD:
			unloadChallangeresources();
			break;
		case Constant.STATE_GAME_START:
			try {
				KnightTestEngine.getInstance().update();
			} catch (Exception e) {
				LogReader.loging("Exceprint in Update: " + e.getMessage()+"\n");
			}
			break;
		}

	}

	/**
	 * Switches screens. Besides storing the state, it resets loadingComplete, stops music when
	 * entering any loading state, and refreshes the menu labels, sound toggle and music for menu
	 * states. It also re-lays out and pre-selects the menu containers, and puts the engine into
	 * its loading status when a game starts. For main menu, challenge mode and challenges, the
	 * main menu container must already exist, because its controls are looked up and used
	 * directly.
	 */
	public void setGameState(int state) {
		
		// Every state starts with an empty bar, so a loader never shows the previous loader's
		// progress.
		loadingComplete = 0;
		if(state == 10)
			com.garlevel.miniframework.Util.reallignContainer(creditsContainer);
		gameState = state;
		
		// loading states stop the running music
		if (gameState == Constant.STATE_CHALLENG_LOADING || 
				gameState == Constant.STATE_CHALLENGS_UNLOAD || gameState == Constant.STATE_MENU_LOADING || gameState == Constant.STATE_SPLASH_LOADING)
		{
			if(!SoundServer.getInstance().isSoundOff())
			{
			SoundServer.getInstance().stopMedia();
			}
		}
		
		if(gameState == Constant.STATE_CREDITS)
			com.garlevel.miniframework.Util.reallignContainer(creditsContainer);
		
		if(gameState == Constant.STATE_MAIN_MENU || gameState == Constant.STATE_CHALLENG_MODE || gameState == Constant.STATE_CHALLENGS)
		{
			
			
			// A selected toggle means sound is off, so the icon is set to match the current sound
			// setting.
			if(gameState == Constant.STATE_MAIN_MENU)
			{				
				TextControl ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(mainMenuContainer, 2);
				ctrl.setText("Play");
				
				ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(mainMenuContainer, 10);
				ctrl.setText("Credits");
				
				if(!SoundServer.getInstance().isSoundOff())
				{
					ToggleIconControl icon = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(mainMenuContainer,
									 4);
					if (icon != null) {
						icon.setToggleSelected(false);
					}
				}
				else{
					ToggleIconControl icon = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(mainMenuContainer,
							 4);
					 if(icon != null)
					 {
						icon.setToggleSelected(true);
					 }
				}
				
				
			}
			
			
			if(!SoundServer.getInstance().isSoundOff())
			{
				// Media index 1 or 2 is stopped before sound 0 plays, so the menu sound replaces
				// it. Any other index is not stopped first.
				if(SoundServer.getInstance().getCurrentIndex() == 2 || SoundServer.getInstance().getCurrentIndex() == 1){
					SoundServer.getInstance().stopMedia();
				}
				
				SoundServer.getInstance().playSound(0);
			}
			com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);
		}
		
		if(gameState == Constant.STATE_MAIN_MENU)
		{
			com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);
			
			TextControl ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(mainMenuContainer, 2);
			ctrl.setSelectable(true);
			
			// Focus is put on the first child of container 1 each time the main menu opens.
			Container temp = (Container) com.garlevel.miniframework.Util.findControl(mainMenuContainer, 1);
			
			temp.selectChild(0, false);
			
		}else if(gameState == Constant.STATE_CHALLENG_MODE)
		{
			
			         // The challenge mode container must be loaded (splash step 6 or unload step
			         // 6) before this state is entered. The first child of container 6, and the
			         // first child of its child 7, are selected.
			         com.garlevel.miniframework.Util.reallignContainer(ChallanageMode.challangeaModeContainer);
			Container temp = (Container) com.garlevel.miniframework.Util.findControl(ChallanageMode.challangeaModeContainer, 6);
			temp.selectChild(0, false);
			temp = (Container) com.garlevel.miniframework.Util.findControl(temp, 7);
			temp.selectChild(0, false);
					
		}
		
		if(gameState != Constant.STATE_MAIN_MENU ){
			if(gameState ==  Constant.STATE_CHALLENG_MODE){
				// rest() is called on every entry into challenge mode.
				ChallanageMode.rest();
			}else if(gameState == Constant.STATE_GAME_START){
				KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_INGAME_LOADING);
			}
		}
	}

	/**
	 * Logo-screen loader with eleven steps, one per frame. It loads the back icon, the three
	 * bitmap fonts, the pause button and the challenges menu. Several steps only advance the
	 * counter, which keeps the logo on screen for more frames. It ends by resetting Gamecounter
	 * and entering splash loading.
	 */
	private void loadAtLogo() {
		switch (Gamecounter) {
		case 0:
			splashY = diff;
			Gamecounter++;

			break;

		case 1:

			Gamecounter++;
			break;

		case 2:
			
			Constant.IMG_BACK_ICON.loadImage();
			Gamecounter++;
			break;
		case 3:
		
			// Each font is built from a bitmap font file and the list of characters it holds. The
			// menu, credits and loading screens use these fonts, so they must exist before splash
			// loading step 5.
			Constant.SMALLFONT = new GFont(GTantra.getFileByteData("/smallfont__revue.GT"),
					"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.~", true);
			Constant.HEADER_FONT = new GFont(GTantra.getFileByteData("/arial18.GT"),
					"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*()_+:-/?,.\u00a9<>'=/~{];", true);
			Constant.REGULAR_FONT = new GFont(GTantra.getFileByteData("/arial12.GT"),
					"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*()_+:-/?,.\u00a9<>'=/~{];", true);
			Gamecounter++;
			break;
		case 4:
			
			Constant.IMAGE_PAUSE_BUTTON.loadImage();
			Gamecounter++;
			break;

		case 5:

			Gamecounter++;
			break;
		case 6:
			// Created here because the pointer and key handlers and loadChallanges all call into
			// chalengsMenu.
			chalengsMenu = new ChallengesMenu("Back", null, "Challenges");
			
			Gamecounter++;
			break;

		case 7:
			
			Gamecounter++;
			break;
		case 8:
			
			try {
				// Sleeps 1.5 s on the render thread, which holds the logo frame on screen for that
				// time.
				Thread.sleep(1500);
			} catch (Exception e) {
			}
			Gamecounter++;

			break;
		case 9:
			

			Gamecounter++;
			break;
		case 10:
			
			Gamecounter = 0;
			setGameState(Constant.STATE_SPLASH_LOADING);

			break;
		}

	}

	/**
	 * Splash loader. The bar grows by lodingBarWidth / 10 per step; for example, step 3 gives 225
	 * * 3 / 10 = 67 pixels with integer division. It frees the logo, loads the menu images, builds
	 * the menu, credits and challenge mode screens, then enters the main menu.
	 */
	private void splashLoading() {
		loadingComplete = ((lodingBarWidth * Gamecounter) / 10);
		switch (Gamecounter) {

		case 0:
			Constant.LOGO_IMAGE.clear();
			Gamecounter++;
			break;
		case 1:
		
			Constant.IMG_GAME_LOGO.loadImage();
			Constant.IMG_SMALL_BUTTON.loadImage();
			Constant.IMG_SMALL_BUTTON_SELECT.loadImage();
			Constant.IMG_EXIT.loadImage();
			Constant.IMG_HOME_ICON.loadImage();
			Constant.IMG_LEADERBORD_ICON.loadImage();
			Constant.IMG_FACEBOOK_ICON.loadImage();
			Constant.IMG_MUSIC_ON.loadImage();
			Constant.IMG_MUSIC_OFF.loadImage();		
			Constant.IMG_SOUND_ON.loadImage();
			Constant.IMG_SOUND_OFF.loadImage();	
			Constant.IMG_REPLAY_ICON.loadImage();	
			Constant.IMG_NEXT_ICON.loadImage();
			Constant.IMG_CHALLAGE_MODE.loadImage();
			Constant.IMG_CHALLAGE_MODE_SELECTED.loadImage();
			Gamecounter++;
			break;
		case 2:
			Gamecounter++;
			break;
		case 3:
			Gamecounter++;
			break;
		case 4:
			Gamecounter++;
			break;
		case 5:
			// resetCreditsScreen fills controls of the credits container, so it must come after
			// loadCreditsContainer.
			loadMainMenuContainar();
			loadCreditsContainer();
			resetCreditsScreen();
			Gamecounter++;
			break;
		case 6:
			// Needed before setGameState enters challenge mode, which looks up controls in this
			// container.
			ChallanageMode.loadChallangeModeContainer();

			Gamecounter++;
			break;
		case 7:
			
			Gamecounter++;
			break;
		case 8:
			
			Gamecounter++;
			break;
		case 9:
			
			Gamecounter++;
			break;
		case 10:
			// Entering the main menu through setGameState also refreshes the menu labels and
			// starts sound 0 when sound is on.
			setGameState(Constant.STATE_MAIN_MENU);
			Gamecounter = 0;
			break;
		}
	}
	
	
	/**
	 * Fills the credits controls by id, then re-lays out the container. Controls 15, 18, 21 and 24
	 * hold the link texts that the credits event handler opens. They get the regular font and
	 * palette 1 for both their normal and selected look.
	 */
	private void resetCreditsScreen() {
		TextControl ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 2);
		ctrl.setText("Credits");

		MultilineTextControl ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 4);
		ctrl2.setText("All the IPRs of this game, the characters/environments vest with Northwind Studio.");
		ctrl2.setXAllign(16);
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 5);
		ctrl2.setText("Temple Paradise Dash");
		ctrl2.setXAllign(16);
		
		ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 7);
		ctrl.setText("V.1.0");
		
		ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 8);
		ctrl.setText("March, 2015");
		
		ctrl = (TextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 9);
		ctrl.setText("Developed by Northwind Studio");
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 10);
		ctrl2.setText("Please consider that this App contains in-app purchases that cost real money and advertising for\n Northwind Studio and affiliates and some third parties.");
		ctrl2.setXAllign(16);
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 14);
		ctrl2.setText("Global Terms Of Use ");
		ctrl2.setXAllign(16);
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 15);
		ctrl2.setText("http://termsofuse.example/english/");		
		ctrl2.setFont(Constant.REGULAR_FONT);
		ctrl2.setXAllign(16);
		ctrl2.setSelectionFont(Constant.REGULAR_FONT);	
		ctrl2.setPallate(1);	
		ctrl2.setSelectionPallate(1);	
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 17);
		ctrl2.setText("Supplemental Terms Of Use");
		ctrl2.setXAllign(16);
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 18);
		ctrl2.setText("http://www.publisher.example/supplemental-gtou.html");		
		ctrl2.setXAllign(16);
		ctrl2.setFont(Constant.REGULAR_FONT);
		ctrl2.setSelectionFont(Constant.REGULAR_FONT);	
		ctrl2.setPallate(1);	
		ctrl2.setSelectionPallate(1);	
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 20);
		ctrl2.setText("Privacy Policy");
		ctrl2.setXAllign(16);
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 21);
		ctrl2.setText("http://www.publisher.example/privacy-policy.html");		
		ctrl2.setFont(Constant.REGULAR_FONT);
		ctrl2.setSelectionFont(Constant.REGULAR_FONT);	
		ctrl2.setPallate(1);	
		ctrl2.setXAllign(16);
		ctrl2.setSelectionPallate(1);	
		
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 23);
		ctrl2.setText("Addendum to Privacy Policy - For Indian residents");
		ctrl2.setXAllign(16);
		
		ctrl2 = (MultilineTextControl)com.garlevel.miniframework.Util.findControl(creditsContainer, 24);
		ctrl2.setText("http://www.publisher.example/Addendum_to_Global_Privacy_Policy.pdf");		
		ctrl2.setXAllign(16);
		ctrl2.setFont(Constant.REGULAR_FONT);
		ctrl2.setSelectionFont(Constant.REGULAR_FONT);	
		ctrl2.setPallate(1);	
		ctrl2.setSelectionPallate(1);	
		
		
		com.garlevel.miniframework.Util.reallignContainer(creditsContainer);
	}

	/**
	 * Return-to-menu loader. Step 0 releases the gameplay resources through the engine, the
	 * remaining steps only advance the bar, and step 10 enters the main menu. Music was already
	 * stopped by setGameState when this state was entered.
	 */
	private void menuLoading() {
		loadingComplete = ((lodingBarWidth * Gamecounter) / 10);
		switch (Gamecounter) {
		case 0:
			KnightTestEngine.getInstance().unloadMainGameResources();
			
			Gamecounter++;
			
			break;
		case 1:
			
			Gamecounter++;
			break;
		case 2:
			
			Gamecounter++;

			break;
		case 3:
			Gamecounter++;
			break;
		case 4:
			Gamecounter++;
			break;
		case 5:
			
			Gamecounter++;
			break;
		case 6:
			
			Gamecounter++;
			break;

		case 7:
			
			Gamecounter++;
			break;
		case 8:
			Gamecounter++;
			break;
		case 9:
		
			Gamecounter++;
			break;
		case 10:
			setGameState(Constant.STATE_MAIN_MENU);
			Gamecounter = 0;
			break;
		}

	}

	/**
	 * Challenges loader. It frees the logo, loads the next icon, sets the level count for the
	 * chosen mode, builds and resets the challenges screen, then enters STATE_CHALLENGS.
	 */
	private void loadChallanges() {
		loadingComplete = ((lodingBarWidth * Gamecounter) / 10);
		switch (Gamecounter) {
		case 0:
			Constant.LOGO_IMAGE.clear();
			Gamecounter++;
			break;
		case 1:
			Constant.IMG_NEXT_ICON.loadImage();
			
			Gamecounter++;
			break;
		case 2:
			// total number of levels for the selected mode
			if(challangeMode == Constant.CHALLANGE_MODE_EASY){
				// Any mode other than easy or hard leaves TOTAL_LEVELS_PER_CHALLANGE at its
				// previous value.
				Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.EASY_LEVEL;
			}else if(challangeMode == Constant.CHALLANGE_MODE_HARD){
				Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.HARD_LEVEL;
			}
			Gamecounter++;
			break;
		case 3:
			chalengsMenu.loadchallagesScreen();
			Gamecounter++;
			break;
		case 4:
			// reset() runs on two frames in a row, at steps 4 and 5.
			chalengsMenu.reset();
			Gamecounter++;
			break;
		case 5:
			chalengsMenu.reset();
			Gamecounter++;
			break;
		case 6:
			Gamecounter++;
			break;
		case 7:
			
			Gamecounter++;
			break;
		case 8:
			Gamecounter++;
			break;
		case 9:
			Gamecounter++;
			break;
		case 10:
			setGameState(Constant.STATE_CHALLENGS);
			Gamecounter = 0;
			break;
		}
	}

	/**
	 * Loader for leaving challenges. Step 4 unloads the challenges screen. Step 6 rebuilds the
	 * main menu and challenge mode containers, which setGameState and the challenge mode screen
	 * use. Step 10 then returns to challenge mode.
	 */
	private void unloadChallangeresources() {
		loadingComplete = ((lodingBarWidth * Gamecounter) / 10);
		switch (Gamecounter) {
		case 0:
			
			Gamecounter++;
			break;
		case 1:
			Gamecounter++;
			break;
		case 2:
			
			Gamecounter++;
			break;
		case 3:
			Gamecounter++;
			break;
		case 4:
			chalengsMenu.unload();
			Gamecounter++;

			break;
		case 5:
			Gamecounter++;
			break;
		case 6:
			loadMainMenuContainar();
			ChallanageMode.loadChallangeModeContainer();

			Gamecounter++;
			break;
		case 7:

			Gamecounter++;
			break;
		case 8:
			Gamecounter++;
			break;
		case 9:
			Gamecounter++;
			break;
		case 10:
			setGameState(Constant.STATE_CHALLENG_MODE);
			Gamecounter = 0;
			break;
		}
	}
	
	/**
	 * Public step machine that tears down the menus. It cleans the challenge mode container, frees
	 * three images, unloads the challenges screen and cleans the main menu container. It advances
	 * one step per call and ends with Gamecounter at 0 without changing the state, so the caller
	 * decides what follows. It shares Gamecounter with the loaders, so it must not run while one
	 * of them is mid-sequence.
	 */
	public void unLoadResources() {
		switch (Gamecounter) {
		case 0:			
			ChallanageMode.challangeaModeContainer.cleanup();
			Gamecounter++;
			break;
		case 1:			
			Constant.IMG_EXIT.clear();
			Constant.IMG_CHALLAGE_MODE.clear();
			Constant.IMG_CHALLAGE_MODE_SELECTED.clear();
			Gamecounter++;
			break;
		case 2:			
			Gamecounter++;
			break;
		case 3:			
			chalengsMenu.unload();
			mainMenuContainer.cleanup();
			Gamecounter++;
			break;
		case 4:			
			Gamecounter++;
			break;
		case 5:			
			Gamecounter++;
			break;
		case 6:			
			Gamecounter++;
			break;
		case 7:
			Gamecounter++;
			break;
		case 8:
			Gamecounter++;
			break;
		case 9:
			Gamecounter++;
			break;
		case 10:
			Gamecounter = 0;
			break;
		}
	}


	public int getGameState() {
		return gameState;
	}

	/**
	 * Splash fade value, lowered by 30 per frame after the first input; once it drops below 0 the
	 * main menu opens.
	 */
	private int alpha = 256;
	private int diff;
	private int splashY;
	/**
	 * Static flag set by the first input on the splash screen; it starts the fade in paintGame.
	 */
	private static boolean keypress = false;

	public int getSystemStringWidth(String string) {
		return 0;
	}

	/**
	 * Dispatches a touch by state. In portrait, the device coordinates are swapped and y is
	 * flipped to match the rotated frame. On a 240 x 320 device (logical 320 x 240), a touch at
	 * (40, 300) becomes x = 300 and y = 240 - 40 = 200. On the splash screen any touch starts the
	 * fade.
	 */
	public void pointerPressed(int x, int y) {
		isTouchScreen = true;
		// portrait mode: map touch coordinates into the rotated frame
		if(Util.isPortraitMode)
		{	
			
		
			int sawpX = x;
			x = y;
			y = sawpX;

			y = Constant.SCREEN_HEIGHT - y;
		}
		switch (gameState) {
		case Constant.STATE_SPLASH:
			splashScreenUp = true;
			keypress = true;
			break;
		case Constant.STATE_MAIN_MENU:
			mainMenuContainer.pointerPressed(x, y);

			break;
		case Constant.STATE_CHALLENG_MODE:
			ChallanageMode.callPointerPressed(x, y);
			break;
		case Constant.STATE_CHALLENGS:
			chalengsMenu.handlePointerPressed(x, y);
			break;
		case Constant.STATE_GAME_START:
				KnightTestEngine.getInstance().handlePointerPressed(x, y);
			break;
			case Constant.STATE_CREDITS:
				creditsContainer.pointerPressed(x, y);			
				break;
		default:
			break;
		}

	}

	/**
	 * Uses the same portrait mapping as pointerPressed, so drags line up with the pressed point.
	 * The splash and loading states ignore drags.
	 */
	public void pointerDragged(int x, int y) {
		if(Util.isPortraitMode)
		{			
			int sawpX = x;
			x = y;
			y = sawpX;

			y = Constant.SCREEN_HEIGHT - y;
		}
		switch (gameState) {

		case Constant.STATE_MAIN_MENU:
			mainMenuContainer.pointerDragged(x, y);
			break;

		case Constant.STATE_CHALLENG_MODE:
			ChallanageMode.callPointerDragged(x, y);
			break;

		case Constant.STATE_CHALLENGS:
			chalengsMenu.pointerDragged(x, y);
			break;

		case Constant.STATE_GAME_START:
			KnightTestEngine.getInstance().pointerDragged(x, y);
			break;
			
		case Constant.STATE_CREDITS:
			creditsContainer.pointerDragged(x, y);			
			break;

		default:
			break;
		}

	}

	/**
	 * Uses the same portrait mapping; releases reach the same screens as drags.
	 */
	public void pointerReleased(int x, int y) 
	{
		if(Util.isPortraitMode)
		{
			int sawpX = x;
			x = y;
			y = sawpX;
			y = Constant.SCREEN_HEIGHT - y;
		}
		switch (gameState) {

		case Constant.STATE_MAIN_MENU:
			mainMenuContainer.pointerReleased(x, y);
			break;

		case Constant.STATE_CHALLENG_MODE:
			ChallanageMode.callPointerReleased(x, y);
			break;

		case Constant.STATE_CHALLENGS:
			chalengsMenu.pointerReleased(x, y);
			break;

		case Constant.STATE_GAME_START:
			KnightTestEngine.getInstance().pointerRelease(x, y);
			break;
			
		case Constant.STATE_CREDITS:
			creditsContainer.pointerReleased(x, y);			
			break;

		default:
			break;
		}

	}
	
	/**
	 * Any key marks the input as non-touch before it is dispatched.
	 */
	protected void keyPressed(int keyCode) {
		isTouchScreen = false;
		
		 handleKeyEvents(keyCode, getGameAction(keyCode));
	    
	}
	
	public int getGameAction(int keyCode) {
		return super.getGameAction(keyCode);
	}
	
	/**
	 * Releases reach only the main menu, challenge mode and gameplay; credits and challenges do
	 * not get them.
	 */
	protected void keyReleased(int keyCode) {
		
		switch (gameState) {

		case Constant.STATE_MAIN_MENU:
			mainMenuContainer.keyReleased(keyCode, getGameAction(keyCode));
			break;
			
		case Constant.STATE_CHALLENG_MODE:
			ChallanageMode.callKeyReleased(keyCode, getGameAction(keyCode));
			break;
			
		case Constant.STATE_GAME_START:
			KnightTestEngine.getInstance().keyRelease(keyCode, getGameAction(keyCode));
			break;			
		default:
			break;
		}
	}
	
	/**
	 * Repeats reach only the main menu, credits and gameplay.
	 */
	public void keyRepeated(int keyCode) {
		 
		 switch (gameState) {			

			case Constant.STATE_MAIN_MENU:
				mainMenuContainer.keyRepeated(keyCode, getGameAction(keyCode));
				break;
				
			case Constant.STATE_CREDITS:
				creditsContainer.keyRepeated(keyCode, getGameAction(keyCode));
				break;
				
			case Constant.STATE_GAME_START:
				KnightTestEngine.getInstance().keyRepeated(keyCode, getGameAction(keyCode));
				break;				
			default:
				break;
			}
	}

	/**
	 * Dispatches a key by state, with the game action already resolved. On the splash screen any
	 * key starts the fade, just like a touch.
	 */
	private void handleKeyEvents(int keyCode, int gameCode) {

		switch (gameState) {
		case Constant.STATE_SPLASH:
			splashScreenUp = true;
			keypress = true;
			break;
		case Constant.STATE_MAIN_MENU:
			mainMenuContainer.keyPressed(keyCode, gameCode);
			
			break;
		case Constant.STATE_CHALLENG_MODE:
			ChallanageMode.callKeyPressed(keyCode, gameCode);
			break;
		case Constant.STATE_CHALLENGS:
			chalengsMenu.keyPressed(keyCode, gameCode);
			break;
		case Constant.STATE_GAME_START:
			KnightTestEngine.getInstance().keyPressed(keyCode, gameCode);

			break;
			case Constant.STATE_CREDITS:
				creditsContainer.keyPressed(keyCode, gameCode);			
				break;
			default:
			break;
		}
	}
		/**
		 * Called when the canvas is hidden. It records that, prepares the main menu display,
		 * pauses a running game, and stops media when sound is on.
		 */
		public void hideNotify() {
			hideNotifyCalled=true;
			if (getGameState() == Constant.STATE_MAIN_MENU) {
				com.garlevel.miniframework.Util.prepareDisplay(mainMenuContainer);
				
			} 
			if (getGameState() == Constant.STATE_GAME_START && KnightTestEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PLAY) {
				KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_PAUSE);
			} 
			if(!SoundServer.getInstance().isSoundOff()){

			SoundServer.getInstance().stopMedia();
			}
		}

		/**
		 * Called when the canvas is shown again. Menu states restart sound 0 when sound is on, and
		 * during gameplay the call is passed on to the engine's showNotify.
		 */
		public void showNotify() {
			hideNotifyCalled=false;
			if ((getGameState() == Constant.STATE_CHALLENGS || getGameState() == Constant.STATE_MAIN_MENU || getGameState() == Constant.STATE_CHALLENG_MODE) 
					&& !SoundServer.getInstance().isSoundOff()) {
				
				
				SoundServer.getInstance().playSound(0);
				
			}
			
			if(getGameState() == Constant.STATE_GAME_START){
				LogReader.loging("showNotify GAME START...");
				hideNotifyCalled=false;
				
				KnightTestEngine.getInstance().showNotify();				
			}
		}
		
		
		

		
		    private void toGrayscale(){
		    }
		    
		    /**
		     * Clamps p_val into the range -p_limit to p_limit; for example, 150 with limit 100
		     * gives 100, and -150 gives -100.
		     */
		    protected static float cleanValue(float p_val, float p_limit) 
		    {
		        return Math.min(p_limit, Math.max(-p_limit, p_val));        
		    }        
		    
		    public static void adjustBrightness(float value) 
		    {
		        value = cleanValue(value, 100);
		        if (value == 0) {
		            return;
		        }
		        
		        float[] mat = new float[] 
		        {
		            1,0,0,0,value,
		            0,1,0,0,value,
		            0,0,1,0,value,
		            0,0,0,1,0,
		            0,0,0,0,1,
		        };
		    }
}
