/*
 * Runs the in-game part of a side-scrolling runner: it loads level resources in small steps across
 * frames, advances the camera and hero every frame, reacts to the collision and screen-entry
 * callbacks of the RunnerManager listener it registers, paints the world, HUD and popup menus, and
 * saves each won level into rmsVector. Most of its state is static and shared with Hero and
 * TempleRunCanvas. The field inGameStatus decides which branch of update(), paint() and every
 * input handler runs. A level starts with setInGameStatus(STATE_INGAME_LOADING). update() then
 * drives loadMainGameResources() and init() one step per frame until init step 10 switches to
 * STATE_CLICK_TO_STRAT. A tap or the fire key then starts play.
 */
package com.pririvan.runnergame;

import com.garlevel.camera.Camera;
import com.garlevel.gladiatorescape.customShapes.Coin;
import com.garlevel.gladiatorescape.customShapes.Fire;
import com.garlevel.gladiatorescape.helper.LevelGenerator;
import com.garlevel.gladiatorescape.helper.SoundServer;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.knighttestgame.customShapes.Axe;
import com.garlevel.knighttestgame.customShapes.Bat;
import com.garlevel.knighttestgame.customShapes.StoneLog;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.util.BoxUtil;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * KnightTestEngine contains the engine part of the game. It has both the engine and renderer.
 */
public class KnightTestEngine implements RunnerListener {
    /**
     * Set to true when the hero touches the INCREASE_SPEED_ID shape and back to false on
     * DECRESE_SPEED_ID or at init step 0.
     */
    public static boolean isRabbitSpeed = false;
    public static int MAX_CAM_DISTANCE = 300;
    /**
     * When true, update() scrolls camX and the hero stays put on screen. When false, the camera is
     * frozen and the hero runs across the screen instead. Level-end entry and a stopper ahead of
     * the hero clear it; reaching LEFT_HERO_X or RIGHT_HERO_X after a stopper hit sets it again.
     */
    public static boolean isUpdateCamera = false;
    /**
     * Run direction. It is toggled each time the entered hero touches a LEVEL_STOPPER shape, and
     * it flips the sign of every camera and hero step in update().
     */
    public static boolean isReverse = false;
    /**
     * Raised on stopper contact and cleared once the hero reaches its anchor column, so the snap
     * back to camera scrolling happens only once per turn.
     */
    public static boolean isCollideToShape = false;
    public static boolean loadingCompleteOnGameOver = false;
    
    /**
     * Revive flag shared with the popup handlers. setReviveState() sets it before reloading, and
     * init step 10 clears it again after Hero.init() has run.
     */
    private static boolean isHeroRevive = false;
    /**
     * Last checkpoint shape the hero touched. A non-null value is what lets STATE_GAME_REVIVE fill
     * the revive popup and lets the revive button reload instead of ending the game.
     */
    private static AddedShape checkPointShape = null;
    
    private Image bgImg;
    
    /**
     * Screen columns where the hero is held while the camera scrolls. They are set at load stage 1
     * to one quarter and three quarters of the screen width.
     */
    public static int LEFT_HERO_X = 0;
    public static int RIGHT_HERO_X = 0;
    private int hud_coinWidth;
    private int hud_coinHeight;
    
    /**
     * Creates the shared camera, seeds camX from getGameSpeed() and registers this object as the
     * RunnerManager listener, so the collision and screen callbacks below start arriving from then
     * on.
     */
    private KnightTestEngine(GFont font, String lsk, String rsk, String title) {
        Constant.camera = new Camera();
        camX = getGameSpeed();
        RunnerManager.getManager().setListener(this);
    }

    /**
     * Chains to the full constructor first and only then publishes itself in engine. That is why
     * getInstance() can call new without storing the result.
     */
    private KnightTestEngine() {
        this(Constant.SMALLFONT, null, null, null);
        engine = this;
    }

    // camX and gameSpeed are stored with 7 fractional bits
    private static int camX;

    /**
     * Drops the 7 fractional bits, so a stored camX of 1000 gives 1000 >> 7 = 7 whole pixels. The
     * remainder keeps building up in camX across frames.
     */
    public static int getCamX() {
        return camX >> 7;
    }

    /**
     * Returns the raw fixed-point value. update() adds the raw getActualRunnerGameSpeed() to it so
     * fractional speed is not lost each frame.
     */
    public static int getActualCamX() {
        return camX;
    }

    public static void setCamX(int aCamX) {
        camX = aCamX;
    }

    /**
     * Zeroed at load stage 0 and incremented each time play starts. While it is non-zero, init()
     * reports loading progress from initCounter instead of inGameCounter.
     */
    private static int loadingFirstTime = 0;
    AddedShape levelEndShape;
    /**
     * Rectangle shape most recently hit, other than the move-camera shape. checkCollisonWithHole()
     * reads it, so it must be set before that method runs.
     */
    private AddedShape holeShape;
    private static boolean collideWithHole = false;
    /**
     * collectedCoin counts coins in the current level and is reset at init step 7.
     * totalCollectedCoins is not reset by init and feeds the HUD count.
     */
    public static int collectedCoin = 0;
    public static int totalCollectedCoins = 0;
    public static Hero hero = Hero.getHeroInstance();
    public static int score = 0;
    /**
     * Loading-bar fill in pixels, scaled between 0 and TempleRunCanvas.lodingBarWidth by the stage
     * counters. setInGameStatus() resets it to 0.
     */
    private int loadingComplete = 0;
    public static boolean levelFailed = false;
    public LevelGenerator levelGenerator = new LevelGenerator();
    
    private Image coinbitmap;
    public static int totalScore = 0;

    private boolean isAnimOver = false;
    public static boolean levelCompleted = false;
    public static boolean levelEndEnter = false;
    int downPadding;
    public static boolean imagesLoaded = false;
    /**
     * Stage index for loadMainGameResources(). Each call runs one stage, and stage 10 holds it at
     * 10 until init step 10 resets it to 0.
     */
    private static int inGameCounter = 0;
    /**
     * Step index for init(), advanced one step per call. It is reset to 0 on entering loading or
     * restart and after init step 10 starts the level, unless that step goes to pause instead.
     */
    private static int initCounter = 0;
    public static boolean isHeroYSet = false;
    /**
     * -1 means no in-game state is active. paint() then draws neither the world nor the HUD.
     */
    private static int inGameStatus = -1;
    /**
     * Stored with 7 fractional bits like camX. setGameSpeed() takes values in those units, so the
     * MIN and MAX constants are in them too.
     */
    private static int gameSpeed = Constant.MIN_GAME_SPEED;
    private static KnightTestEngine engine;
    private ScrollableContainer ScoreContainer;
    private ScrollableContainer levelFailContainer;
    private ScrollableContainer reviveContainer;
    private ScrollableContainer inGameMenuContainer;

    /**
     * @return the status
     */
    public int getInGameStatus() {
        return inGameStatus;
    }

    /**
     * @param aInGameStatus
     *            the status to set
     */
    public void setInGameStatus(int aInGameStatus) {
        // Every transition empties the loading bar, so a later loading screen starts from zero.
        loadingComplete = 0;
        inGameStatus = aInGameStatus;
        // Entering play counts a start for loadingFirstTime and restarts sound slot 0, stopping
        // any current media first when sound is on.
        if (aInGameStatus == Constant.STATE_GAME_PLAY) {
            loadingFirstTime++;
            if (!SoundServer.getInstance().isSoundOff()) {
                SoundServer.getInstance().stopMedia();
            }
            if (!SoundServer.getInstance().isSoundOff()) {
                SoundServer.getInstance().playSound(0);
            }
        }
        if (aInGameStatus == Constant.STATE_INGAME_LOADING) {
            if (!SoundServer.getInstance().isSoundOff()) {
            }
            // Loading always restarts init() from step 0, even when a previous load stopped
            // partway.
            initCounter = 0;
        } else if (aInGameStatus == Constant.STATE_GAME_OVER) {
            // The fail popup text and background are filled only in level mode. levelFailed is set
            // in every mode.
            if (levelGenerator.isInLevelMode()) {
                ((MultilineTextControl) Util.findControl(levelFailContainer, 13)).setText("YOU LOST.\nTry Again.");
                Util.findControl(levelFailContainer, 1).setBgImage(bgImg);
                Util.findControl(levelFailContainer, 1).setSelectionBgImage(bgImg);
                Util.reallignContainer(levelFailContainer);
            }
            levelFailed = true;
        } else if (aInGameStatus == Constant.STATE_GAME_REVIVE) {
            // Without a stored checkpoint the status still becomes STATE_GAME_REVIVE, but the
            // popup is not refilled and levelFailed is left unchanged.
            if (checkPointShape != null) {
                if (levelGenerator.isInLevelMode()) {
                    try {
                        ((MultilineTextControl) Util.findControl(reviveContainer, 13))
                                .setText("Watch video to revive from checkpoint.");
                        ((TextControl) Util.findControl(reviveContainer, 14)).setText("Revive ?");
                        Util.findControl(reviveContainer, 1).setBgImage(bgImg);
                        Util.findControl(reviveContainer, 1).setSelectionBgImage(bgImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Util.reallignContainer(reviveContainer);
                }
                levelFailed = true;
            }
        } else if (aInGameStatus == Constant.STATE_GAME_WON) {
            // A win drops any checkpoint and the revive flag, so the next level cannot revive into
            // this one.
            setCheckPointShape(null);
            setRevive(false);
            if (!SoundServer.getInstance().isSoundOff()) {
                SoundServer.getInstance().stopMedia();
            }
            if (!SoundServer.getInstance().isSoundOff()) {
                SoundServer.getInstance().playSound(1);
            }

            // The level is advanced before saveLevelInRms(), so the saved progress includes the
            // move to the next level. Play from the main menu, before any challenge mode is
            // chosen, has not read the saved unlock counts, so it leaves them as stored.
            if (levelGenerator.isInLevelMode() && levelGenerator.isNextLevelThere() && TempleRunCanvas.challangeMode != -1) {
                levelGenerator.updateLevel();
            }
            saveLevelInRms();
            // The score popup is filled after saveLevelInRms() has run, so it shows the totals
            // that include this win.
            Util.findControl(ScoreContainer, 26).setBgImage(bgImg);
            Util.findControl(ScoreContainer, 26).setSelectionBgImage(bgImg);

            TextControl control = (TextControl) Util.findControl(ScoreContainer, 16);
            // totalScore is shown as set by saveLevelInRms(), the sum of all stored level scores.
            control.setText(totalScore + "");

            ((TextControl) Util.findControl(ScoreContainer, 10)).setText("Coins : ");
            ((TextControl) Util.findControl(ScoreContainer, 15)).setText("Score : ");

            control = (TextControl) Util.findControl(ScoreContainer, 2);
            control.setText("LEVEL " + (levelGenerator.getCurrentLevel() + 1) + " WON");

            control = (TextControl) Util.findControl(ScoreContainer, 11);
            control.setText(" " + collectedCoin);

            if (ScoreContainer != null) {
                Util.reallignContainer(ScoreContainer);
            }

            Container childContainer;
            // Chooses the buttons. With a next level, control 31 shows the next icon and replay
            // (30) stays visible. In easy mode with no next level, 31 still shows next, and its
            // handler then switches to hard mode. Otherwise 31 becomes a replay button and 30 is
            // hidden.
            if (levelGenerator.isInLevelMode() && levelGenerator.isNextLevelThere()) {
                childContainer = (Container) Util.findControl(ScoreContainer, 20);
                childContainer.selectChild(2, true);

                ImageControl ctr = (ImageControl) Util.findControl(ScoreContainer, 31);
                ctr = (ImageControl) Util.findControl(ScoreContainer, 30);
                ctr.setVisible(true);

                ctr = (ImageControl) Util.findControl(ScoreContainer, 31);
                ctr.setIcon(Constant.IMG_NEXT_ICON.getImage());
            } else if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                ImageControl ctr = (ImageControl) Util.findControl(ScoreContainer, 31);
                ctr.setIcon(Constant.IMG_NEXT_ICON.getImage());
                ctr.setVisible(true);

                ctr = (ImageControl) Util.findControl(ScoreContainer, 30);
                ctr.setVisible(true);
            } else {
                ImageControl ctr = (ImageControl) Util.findControl(ScoreContainer, 31);
                ctr.setIcon(Constant.IMG_REPLAY_ICON.getImage());

                ctr = (ImageControl) Util.findControl(ScoreContainer, 30);
                ctr.setVisible(false);
            }
            ImageControl ctr = (ImageControl) Util.findControl(ScoreContainer, 29);
            ctr.setIcon(Constant.IMG_HOME_ICON.getImage());

            childContainer = (Container) Util.findControl(ScoreContainer, 20);
            childContainer.selectChild(2, true);

        } else if (aInGameStatus == Constant.STATE_GAME_PAUSE) {
            // The sound toggle is selected when sound is off and unselected when it is on, so the
            // icon matches the real sound state each time the menu opens.
            if (!SoundServer.getInstance().isSoundOff()) {
                ToggleIconControl control = (ToggleIconControl) Util.findControl(inGameMenuContainer, 9);
                control.setToggleSelected(false);
            } else {
                ToggleIconControl control = (ToggleIconControl) Util.findControl(inGameMenuContainer, 9);
                control.setToggleSelected(true);
            }

            Util.findControl(inGameMenuContainer, 1).setBgImage(bgImg);
            Util.findControl(inGameMenuContainer, 1).setSelectionBgImage(bgImg);

            Util.reallignContainer(inGameMenuContainer);

            if (!SoundServer.getInstance().isSoundOff()) {
                SoundServer.getInstance().stopMedia();
            }

            // Resets focus to the first child of container 0 and of its child 1, so key navigation
            // starts from the top every time the pause menu opens.
            Container childContainer = (Container) Util.findControl(inGameMenuContainer, 0);
            childContainer.selectChild(0, false);
            childContainer = (Container) Util.findControl(childContainer, 1);
            childContainer.selectChild(0, false);
        }

        // Restart only rewinds init(). update() then runs init() every frame in STATE_GAME_RESTART
        // until step 10 leaves that state.
        if (inGameStatus == Constant.STATE_GAME_RESTART) {
            initCounter = 0;
        }
    }

    /**
     * Builds the pause menu. Resource slots 0 and 4–14 are filled from the canvas image loader
     * first, then the menu layout is loaded from /ingameMenu.menuex and given an event handler.
     */
    private void loadInGameMenuContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);
        
        ResourceManager.getInstance().setImageResource(4, TempleRunCanvas.getInstance().loadImage("mode_borad"));
        ResourceManager.getInstance().setImageResource(5, TempleRunCanvas.getInstance().loadImage("mode_borad_selected"));
        
        ResourceManager.getInstance().setImageResource(6, TempleRunCanvas.getInstance().loadImage("button_small"));
        ResourceManager.getInstance().setImageResource(7, TempleRunCanvas.getInstance().loadImage("button_small_p"));
        
        ResourceManager.getInstance().setImageResource(8, TempleRunCanvas.getInstance().loadImage("i_home"));
        ResourceManager.getInstance().setImageResource(9, TempleRunCanvas.getInstance().loadImage("i_replay"));
        ResourceManager.getInstance().setImageResource(10, TempleRunCanvas.getInstance().loadImage("i_music"));
        ResourceManager.getInstance().setImageResource(11, TempleRunCanvas.getInstance().loadImage("i_music_off"));
        
        ResourceManager.getInstance().setImageResource(12, TempleRunCanvas.getInstance().loadImage("i_sound"));
        ResourceManager.getInstance().setImageResource(13, TempleRunCanvas.getInstance().loadImage("i_sound_off"));
        ResourceManager.getInstance().setImageResource(14, TempleRunCanvas.getInstance().loadImage("popupbox"));
        
        try {
            inGameMenuContainer = Util.loadContainer(GTantra.getFileByteData("/ingameMenu.menuex"), 640, 360,
                    Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, false);

            inGameMenuContainer.setEventManager(new EventManager() {

                public void event(Event event) {

                    // Event 0 is a button activation. Control 2 resumes, 10 restarts the level and
                    // 7 returns to the main menu. Event 2 on control 9 flips sound.
                    if (event.getEventId() == 0) {
                        if (event.getSource().getId() == 2) {

                            TempleRunCanvas.hideNotifyCalled = false;

                            // If the hero has already hit something fatal, resume leads to game
                            // over, whether or not a checkpoint is stored. Otherwise play resumes.
                            if (Hero.heroCoolideToPlatform) {
                                if (KnightTestEngine.getCheckPointShape() != null) {
                                    KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
                                } else {
                                    KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
                                }
                            } else {
                                KnightTestEngine.this.setInGameStatus(Constant.STATE_GAME_PLAY);
                            }
                        }

                        // Restart and home both drop the checkpoint and revive flag first, so the
                        // fresh load or menu cannot revive into the old run.
                        if (event.getSource().getId() == 10) {
                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            KnightTestEngine.this.setInGameStatus(Constant.STATE_INGAME_LOADING);
                        }

                        if (event.getSource().getId() == 7) {
                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            TempleRunCanvas.getInstance().setGameState(Constant.STATE_MENU_LOADING);
                        }
                        TempleRunCanvas.hideNotifyCalled = false;
                    } else if (event.getEventId() == 2) {
                        // The toggle event flips the SoundServer switch.
                        // setInGameStatus(STATE_GAME_PAUSE) reads that switch back the next time
                        // the menu opens.
                        if (event.getSource().getId() == 9) {
                            SoundServer.getInstance().soundSwitchToggle();
                        }
                    }
                    // Runs after every event from this menu, whatever its id, and clears the
                    // ResourceManager slots.
                    ResourceManager.getInstance().clear();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the revive popup from /gameRevive.menuex, using two fonts, the small button images
     * and the cross and video icons already loaded at stage 7.
     */
    private void loadGameReviveContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.REGULAR_FONT);
        ResourceManager.getInstance().setFontResource(1, Constant.SMALLFONT);

        ResourceManager.getInstance().setImageResource(4, TempleRunCanvas.getInstance().loadImage("button_small"));
        ResourceManager.getInstance().setImageResource(5, TempleRunCanvas.getInstance().loadImage("button_small_p"));

        ResourceManager.getInstance().setImageResource(9, Constant.IMG_CROSS.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.IMG_SHOW_VIDEO_ICON.getImage());

        try {
            reviveContainer = Util.loadContainer(GTantra.getFileByteData("/gameRevive.menuex"), 320, 240,
                    Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
             
            reviveContainer.setEventManager(new EventManager() {
                public void event(Event event) {
                    if (event.getEventId() == 0) {
                        if (event.getSource().getId() == 12) {
                            Util.reallignContainer(reviveContainer);
                        } else if (event.getSource().getId() == 10) {
                            if (getCheckPointShape() != null) {
                                setReviveState();
                            } else {
                                setGameOver();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the level-complete popup from /levelCompleteMenu.menuex. It needs coinbitmap and
     * GAME_WIN_NO_FONT, which is why it is called only after load stages 5 and 7 have created
     * them.
     */
    private void loadGameWonContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);
        ResourceManager.getInstance().setFontResource(1, Constant.GAME_WIN_NO_FONT);

        ResourceManager.getInstance().setImageResource(0,
                TempleRunCanvas.getInstance().loadImage("button_small"));
        ResourceManager.getInstance().setImageResource(1,
                TempleRunCanvas.getInstance().loadImage("button_small_p"));

        ResourceManager.getInstance().setImageResource(6,
                TempleRunCanvas.getInstance().loadImage("i_home"));

        ResourceManager.getInstance().setImageResource(7,
                TempleRunCanvas.getInstance().loadImage("i_replay"));
        ResourceManager.getInstance().setImageResource(8,
                TempleRunCanvas.getInstance().loadImage("i_next"));
        ResourceManager.getInstance().setImageResource(9, coinbitmap);

        ResourceManager.getInstance().setImageResource(10, Constant.IMG_FACEBOOK_ICON.getImage());

        // The corner box is assembled from image slots 5, 4, 2 and 3 and stored in box slot 0
        // before the layout is loaded.
        CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
                .getImageResource(5), ResourceManager.getInstance()
                .getImageResource(4), ResourceManager.getInstance()
                .getImageResource(2), 0, ResourceManager.getInstance()
                .getImageResource(3));

        ResourceManager.getInstance().setPNGBoxResource(0, box);

        try {
            ScoreContainer = Util.loadContainer(GTantra
                    .getFileByteData("/levelCompleteMenu.menuex"), 360,
                    640, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
                    true);

            ScoreContainer.setEventManager(new EventManager() {
                public void event(Event event) {
                    if (event.getEventId() == 0) {

                        // Control 29 goes home, 30 replays, and 31 advances or switches mode. Each
                        // of them clears the checkpoint and revive flag first.
                        if (event.getSource().getId() == 29) {
                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            TempleRunCanvas.getInstance().setGameState(Constant.STATE_MENU_LOADING);

                        } else if (event.getSource().getId() == 30) {

                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            KnightTestEngine.this.setInGameStatus(Constant.STATE_INGAME_LOADING);

                        } else if (event.getSource().getId() == 31) {

                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            // With a next level, the current level is incremented and reloaded.
                            // For example, level index 4 becomes 5, and init step 9 then loads
                            // index 5, or 35 outside easy mode.
                            if (levelGenerator.isNextLevelThere()) {

                                levelGenerator.setCurrentLevel(levelGenerator.getCurrentLevel() + 1);
                                KnightTestEngine.this.setInGameStatus(Constant.STATE_INGAME_LOADING);

                            } else {

                                // Easy mode with no next level switches to hard mode at level 0.
                                // It also sets 30 levels per challenge and the hard-mode unlock
                                // limit, then loads.
                                if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                                    KnightTestEngine.getInstance().levelGenerator.setInLevelMode(true);
                                    KnightTestEngine.getInstance().levelGenerator.setCurrentLevel(0);
                                    TempleRunCanvas.challangeMode = Constant.CHALLANGE_MODE_HARD;
                                    Constant.TOTAL_LEVELS_PER_CHALLANGE = 30;
                                    Constant.MAX_UNLOCKED_LEVELS = Constant.MAX_UNLOACK_LEVEL_HARD;
                                }

                                KnightTestEngine.this.setInGameStatus(Constant.STATE_INGAME_LOADING);
                            }
                        }

                    } else if (event.getEventId() == 4) {
                        if (event.getSource().getId() == 36) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Slots are cleared once the layout and handler are in place, so the next popup builder
        // starts from empty slots.
        ResourceManager.getInstance().clear();
    }

    /**
     * Builds the level-fail popup from /levelFail.menuex. Control 12 returns to the menu and
     * control 10 reloads the level; both clear the checkpoint and revive flag.
     */
    private void loadGameOverContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);

        ResourceManager.getInstance().setImageResource(4, TempleRunCanvas.getInstance().loadImage("button_small"));
        ResourceManager.getInstance().setImageResource(5, TempleRunCanvas.getInstance().loadImage("button_small_p"));

        ResourceManager.getInstance().setImageResource(9, TempleRunCanvas.getInstance().loadImage("i_replay"));
        ResourceManager.getInstance().setImageResource(11, TempleRunCanvas.getInstance().loadImage("i_home"));

        CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
                .getImageResource(3), ResourceManager.getInstance()
                .getImageResource(2), ResourceManager.getInstance()
                .getImageResource(0), 0, ResourceManager.getInstance()
                .getImageResource(1));

        ResourceManager.getInstance().setPNGBoxResource(0, box);

        try {
            levelFailContainer = Util.loadContainer(GTantra.getFileByteData("/levelFail.menuex"), 640, 360,
                    Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);

            ((MultilineTextControl) Util.findControl(levelFailContainer, 13)).setXAllign(16);

            // Realigned once here after the text alignment change.
            // setInGameStatus(STATE_GAME_OVER) realigns again after replacing the text.
            Util.reallignContainer(levelFailContainer);
            levelFailContainer.setEventManager(new EventManager() {
                public void event(Event event) {
                    if (event.getEventId() == 0) {

                        // Home and retry both forget the checkpoint, so a retry starts the level
                        // from its beginning.
                        if (event.getSource().getId() == 12) {
                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            TempleRunCanvas.getInstance().setGameState(Constant.STATE_MENU_LOADING);
                        } else if (event.getSource().getId() == 10) {
                            KnightTestEngine.setCheckPointShape(null);
                            KnightTestEngine.setRevive(false);
                            KnightTestEngine.this.setInGameStatus(Constant.STATE_INGAME_LOADING);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResourceManager.getInstance().clear();
    }

    /**
     * Status -1 stops paint() from drawing the world and HUD. inGameCounter is moved on from its
     * current stage.
     */
    public void unloadMainGameResources() {
        loadingCompleteOnGameOver = false;
        inGameStatus = -1;
        inGameCounter++;
    }

    private void loadMainGameResources() {

        // Spreads resource loading over frames: each call runs one stage and advances
        // inGameCounter. Stages 4 and 6 only advance, and stage 10 sets imagesLoaded and stays
        // there.
        switch (inGameCounter) {
            case 0:
                loadingFirstTime = 0;
                levelFailed = false;

                Constant.IMG_MOVE_LEFT.loadImage();
                Constant.IMG_MOVE_RIGHT.loadImage();

                Constant.IMG_H3.loadImage();
                Constant.IMG_H1.loadImage();
                Constant.IMG_H2.loadImage();
                Constant.IMG_H4.loadImage();

                Constant.IMG_H8.loadImage();
                Constant.IMG_H9.loadImage();
                Constant.IMG_H10.loadImage();
                Constant.IMG_H5.loadImage();

                Constant.IMG_LAND_02.loadImage();
                Constant.IMG_WALL_JUMP.loadImage();
                Constant.IMG_H6.loadImage();
                Constant.IMG_H7.loadImage();
                Constant.IMG_FINISH.loadImage();
                Constant.IMG_CHECKPOINT.loadImage();
                Constant.IMG_HURDLE_ALERT.loadImage();
                Constant.IMG_ROPE.loadImage();
                Constant.IMG_STONE_LOG.loadImage();
                inGameCounter++;
                break;

            case 1:
                Constant.IMG_COIN.loadImage();

                // For a 640-pixel screen: LEFT_HERO_X = 640 − 480 = 160 and RIGHT_HERO_X = 480.
                LEFT_HERO_X = Constant.SCREEN_WIDTH - Constant.SCREEN_WIDTH * 3 / 4;
                RIGHT_HERO_X = Constant.SCREEN_WIDTH * 3 / 4;

                inGameCounter++;
                break;
            case 2:
                // Hero animation data is loaded before Hero.load() at stage 5.
                Hero.getHeroInstance().heroTantra.Load(GTantra.getFileByteData("/run.GT"), true);

                inGameCounter++;
                break;

            case 3:
                Constant.effectsTantra.Load(GTantra.getFileByteData("/coin.GT"), true);
                Constant.fireTantra.Load(GTantra.getFileByteData("/fire.GT"), true);
                Constant.axeTantra.Load(GTantra.getFileByteData("/axe.GT"), true);
                Constant.scorpion_Spider.Load(GTantra.getFileByteData("/scorpion_spider.GT"), true);
                inGameCounter++;
                break;
            case 4:
                inGameCounter++;
                break;
            case 5:
                Hero.getHeroInstance().load();

                Constant.GAME_WIN_NO_FONT = new GFont(GTantra.getFileByteData("/win_no_font.GT"), "0123456789", false);

                inGameCounter++;
                break;

            case 6:
                inGameCounter++;
                break;
            case 7:
                Constant.IMG_LEVEL_SPPED_UP.loadImage();
                Constant.IMG_LEVEL_SPPED_DOWN.loadImage();

                // The coin image is shrunk to 70/100 of its size for the score popup. A 40×40 coin
                // becomes 28×28. It must exist before loadGameWonContainer() puts it in slot 9.
                coinbitmap = GraphicsUtil.getResizedBitmap(Constant.IMG_COIN
                        .getImage(), Constant.IMG_COIN.getHeight()
                        * 70 / 100, Constant.IMG_COIN.getWidth() * 70 / 100);

                inGameCounter++;
                Constant.IMG_SHOW_VIDEO_ICON.loadImage();
                Constant.IMG_CROSS.loadImage();

                // The popups are built here, after the fonts and icons they use have been loaded
                // by earlier stages and just above.
                loadGameOverContainer();
                loadGameWonContainer();
                loadGameReviveContainer();
                Constant.IMG_INGAME_POPUP_BG.loadImage();

                // Passes the popup background's getHeight() unchanged and its getWidth() scaled by
                // 150/100, so 200 becomes 300. The result is bgImg, the background
                // setInGameStatus() gives each popup.
                bgImg = GraphicsUtil.getResizedBitmap(
                        Constant.IMG_INGAME_POPUP_BG.getImage(),
                        Constant.IMG_INGAME_POPUP_BG.getHeight(),
                        Constant.IMG_INGAME_POPUP_BG.getWidth() * 150 / 100);
                break;
            case 8:
                // The pause menu is built in its own frame, one stage after the other popups.
                loadInGameMenuContainer();
                inGameCounter++;
                break;

            case 9:
                // HUD box size: the width covers the coin image, the text "x " plus the count, and
                // a HERO_POS margin. The height is the taller of the coin and the font plus
                // HERO_POS. With a 30-pixel coin, a 20-pixel font and HERO_POS 10, the height is
                // 40.
                hud_coinWidth = Constant.IMG_COIN.getWidth() + Constant.SMALLFONT.getStringWidth("x " + totalCollectedCoins) + Constant.HERO_POS;
                hud_coinHeight = ((Constant.IMG_COIN.getHeight() > Constant.SMALLFONT
                        .getFontHeight()) ? (Constant.IMG_COIN.getHeight() + Constant.HERO_POS) : (Constant.SMALLFONT.getFontHeight() + Constant.HERO_POS));

                inGameCounter++;
                break;
            case 10:
                // inGameCounter is not advanced here, so every later call lands in this stage
                // again until init step 10 resets the counter.
                imagesLoaded = true;
                break;

            default:
                break;
        }

        // Loading-bar fill from the stage count. With a 200-pixel bar at stage 4 it is 4 × 200 /
        // 10 = 80.
        loadingComplete = ((inGameCounter * TempleRunCanvas.lodingBarWidth) / (10));
        // init() runs in the same frame as each load stage. When both counters start at 0 they
        // move together: the level file is read at init step 9 in the frame that runs stage 9, and
        // step 10 starts the level in the frame that sets imagesLoaded.
        init();
    }

    public void init() {
        // Resets per-level state one step per call. Steps 2, 3, 6 and 8 only advance. Step 9 reads
        // the level file and step 10 places the hero and leaves the loading state.
        switch (initCounter) {
            case 0:
                isRabbitSpeed = false;
                isWonSoundPlayed = false;
                isCollideToShape = false;
                // totalScore is zeroed here and rebuilt by saveLevelInRms() on the next win.
                totalScore = 0;
                collideWithHole = false;
                levelEndEnter = false;
                initCounter++;
                break;
            case 1:
                isHeroYSet = false;

                // Recomputes the HUD box width for the current totalCollectedCoins, so a reload
                // sizes the box for the count at that moment.
                hud_coinWidth = Constant.IMG_COIN.getWidth() + Constant.SMALLFONT.getStringWidth("x " + totalCollectedCoins) + Constant.HERO_POS;

                levelCompleted = false;

                initCounter++;
                break;
            case 2:
                initCounter++;
                break;
            case 3:
                initCounter++;
                break;

            case 4:
                isUpdateCamera = false;

                initCounter++;
                break;

            case 5:
                // Each level starts at the minimum speed, whatever speed shape was last touched.
                setGameSpeed(Constant.MIN_GAME_SPEED);
                initCounter++;
                break;

            case 6:
                initCounter++;
                break;

            case 7:
                collectedCoin = 0;

                initCounter++;
                break;

            case 8:
                initCounter++;
                break;

            case 9:
                try {
                    // Quick play reads /level.rd with loadQuickPlayLevel(..., 2). In level mode,
                    // easy mode uses the current level index directly. A failed read is printed
                    // and the steps go on.
                    if (!(levelGenerator.isInLevelMode())) {
                        RunnerManager.getManager().loadQuickPlayLevel(
                                new ByteArrayInputStream(GTantra.getFileByteData("/level.rd")), 2);

                    } else {
                        if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                            RunnerManager.getManager().loadLevel(
                                    levelGenerator.getCurrentLevel(),
                                    new ByteArrayInputStream(GTantra.getFileByteData("/level.rd")));
                        } else {
                            // challenge-mode levels are stored after the 30 normal-mode levels
                            RunnerManager.getManager().loadLevel(30
                                    + levelGenerator.getCurrentLevel(),
                                    new ByteArrayInputStream(GTantra.getFileByteData("/level.rd")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initCounter++;
                break;

            case 10:
                // Hero.init() runs while the checkpoint and revive flag are still set from a
                // revive request. Both are cleared right after it.
                Hero.getHeroInstance().init();
                setCheckPointShape(null);
                setRevive(false);
                RunnerManager.getManager().update(getCamX(), 0,
                        Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Hero.getHeroInstance().getCollisionX(),
                        Hero.getHeroInstance().getCollisionY(), Hero.getHeroInstance().getCollisionWidth(),
                        Hero.getHeroInstance().getCollisionHeight());
                // If the app was hidden during loading, the level opens paused and the counters
                // are kept. Otherwise it waits for a tap and both counters are rewound for the
                // next load.
                if (TempleRunCanvas.hideNotifyCalled) {
                    setInGameStatus(Constant.STATE_GAME_PAUSE);
                } else {
                    setInGameStatus(Constant.STATE_CLICK_TO_STRAT);
                    initCounter = 0;
                    inGameCounter = 0;
                }
                break;
            default:
                break;
        }

        // After the first play start, the bar follows init steps. For example, step 5 of 10 on a
        // 200-pixel bar gives 100.
        if (loadingFirstTime != 0) {
            loadingComplete = ((initCounter * TempleRunCanvas.lodingBarWidth) / (10));
        }
    }

    /**
     * Lazily creates the single engine. The constructor stores itself in engine, so the new
     * expression's value is not needed.
     */
    public static KnightTestEngine getInstance() {
        if (engine == null) {
            new KnightTestEngine();
        }

        return engine;
    }

    /**
     * Whole pixels per frame: a stored speed of 1280 gives 10. update() uses this for moving the
     * hero on screen, and the raw value for camX.
     */
    public static int getGameSpeed() {
        return gameSpeed >> 7;
    }

    public static int getActualRunnerGameSpeed() {
        return gameSpeed;
    }

    /**
     * @param aGameSpeed
     *            the gameSpeed to set
     */
    public static void setGameSpeed(int aGameSpeed) {
        KnightTestEngine.gameSpeed = aGameSpeed;
    }

    public void levelOver() {
    }

    /**
     * Collision callback from the registered listener. The checks run in order, and any of them
     * that sets STATE_HERO_FALL_DOWN stops the ImageShape block at the end from acting on this
     * shape.
     */
    public void shapeCollisionOcurrent(AddedShape addedShape) {
        // Coins from both shape packages count toward the per-level and running totals.
        if (addedShape.getShape() instanceof Coin
                || addedShape.getShape() instanceof com.garlevel.knighttestgame.customShapes.Coin) {
            totalCollectedCoins++;
            collectedCoin++;
        }

        // Fire, an axe, a stone log or a bat kills the hero right away by setting state 3.
        if (addedShape.getShape() instanceof Fire || addedShape.getShape() instanceof Axe
                || addedShape.getShape() instanceof StoneLog || addedShape.getShape() instanceof Bat) {
            System.out.println("shape collsion Occured with fir =================");
            Hero.heroCoolideToPlatform = true;
            Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
        }

        // Any rectangle except the move-camera marker counts as a hole. It is remembered in
        // holeShape and the hero starts falling.
        if (addedShape.getShape() instanceof RectangleShape) {
            if (addedShape.getShape().getId() != Constant.MOVE_CAMERA_ID) {
                System.out.println("shape collsion Occured with rect=================");
                Hero.getHeroInstance().setCollideToRect(true);
                holeShape = addedShape;

                Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
            }
        }

        // Image shapes are ignored once the hero is falling. Otherwise an id outside the hurdle
        // list is either a stopper or an effect shape: speed up, speed down or checkpoint.
        if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
            if (addedShape.getShape() instanceof ImageShape) {
                // ids of shapes that kill the hero on contact
                if (!((addedShape.getShape().getId() == Constant.HURDLE_1)
                        || (addedShape.getShape().getId() == Constant.HURDLE_2)
                        || (addedShape.getShape().getId() == Constant.HURDLE_3)
                        || (addedShape.getShape().getId() == Constant.HURDLE_4)
                        || (addedShape.getShape().getId() == Constant.HURDLE_5)
                        || (addedShape.getShape().getId() == Constant.HURDLE_6)
                        || (addedShape.getShape().getId() == Constant.HURDLE_7)
                        || (addedShape.getShape().getId() == Constant.HURDLE_8)
                        || (addedShape.getShape().getId() == Constant.HURDLE_9)
                        || (addedShape.getShape().getId() == Constant.HURDLE_10)
                        || (addedShape.getShape().getId() == Constant.HURDLE_11))) {

                    // Effect shapes: speed-up sets MAX_GAME_SPEED and isRabbitSpeed, speed-down
                    // restores MIN_GAME_SPEED, and a checkpoint is stored for revive.
                    if (addedShape.getShape().getId() != Constant.LEVEL_STOPPER_RIGHT && addedShape.getShape().getId() != Constant.LEVEL_STOPPER_LEFT) {

                        if (addedShape.getShape().getId() == Constant.INCREASE_SPEED_ID) {
                            setGameSpeed(Constant.MAX_GAME_SPEED);
                            isRabbitSpeed = true;
                        } else if (addedShape.getShape().getId() == Constant.DECRESE_SPEED_ID) {
                            setGameSpeed(Constant.MIN_GAME_SPEED);
                            isRabbitSpeed = false;
                        } else if (addedShape.getShape().getId() == Constant.CHECKPOINT_ID) {
                            System.out.println("Chck point ID ");
                            setCheckPointShape(addedShape);
                        }

                    } else if (Hero.getHeroInstance().isHeroEnter()) {
                        // A stopper reverses direction only after the hero has entered.
                        // isCollideToShape then tells update() to snap the hero to its anchor
                        // column and resume scrolling.
                        isReverse = !isReverse;
                        isCollideToShape = true;
                        // Re-arms every move-camera shape now on screen, so it can trigger again
                        // while running the other way.
                        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
                            AddedShape shape = (AddedShape) RunnerManager.getManager()
                                    .getOnScreenObjects().elementAt(i);

                            if (shape.getShape().getId() == Constant.MOVE_CAMERA_ID) {
                                shape.setCollisionOccured(false);
                                shape.getShape().setIsCollidable(true);
                            }
                        }
                    }

                } else if (Hero.getHeroInstance().isHeroEnter() || !Hero.getHeroInstance().isFromCheckPoint()) {
                    // A hurdle kills the hero once it has entered, or at any time unless the run
                    // started from a checkpoint.
                    System.out.println("shape collsion Occured with hurdle=================" + addedShape.getId() + "  :::: "
                            + Hero.getHeroState());
                    Hero.heroCoolideToPlatform = true;
                    Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
                }
            }
        }
    }

    /**
     * Shapes that leave the screen are re-armed only if they are speed shapes or stoppers, so they
     * can fire again when the run reverses. Coins and checkpoints stay spent.
     */
    public void shapeRemovedFromScreen(AddedShape addedShape) {
        if ((addedShape.getShape().getId() != Constant.LEVEL_STOPPER_RIGHT && addedShape.getShape().getId() != Constant.LEVEL_STOPPER_LEFT)) {

            if (addedShape.getShape().getId() == Constant.INCREASE_SPEED_ID) {
                addedShape.setCollisionOccured(false);
                addedShape.getShape().setIsCollidable(true);
            } else if (addedShape.getShape().getId() == Constant.DECRESE_SPEED_ID) {
                addedShape.setCollisionOccured(false);
                addedShape.getShape().setIsCollidable(true);
            }

        } else {
            addedShape.setCollisionOccured(false);
            addedShape.getShape().setIsCollidable(true);
        }
    }

    /**
     * Screen-entry callback. It detects the finish and decides when to stop camera scrolling
     * before a stopper.
     */
    public void shapeEnteredInScreen(AddedShape addedShape) {
        if (!levelEndEnter && addedShape.getShape().getId() == Constant.LEVEL_END_ID) {
            // The finish counts only within one and a half shape heights of the hero vertically.
            // With height 40, a y gap of up to 40 + 20 = 60 qualifies.
            if ((Math.abs((addedShape.getY()) - Hero.getHeroInstance().getHeroY())) <= ((addedShape.getShape().getHeight()) + (addedShape
                    .getShape().getHeight() >> 1))) {
                levelEndEnter = true;
                isUpdateCamera = false;
                levelEndShape = addedShape;
            }
        }

        // Applies only while the camera scrolls, after the hero has entered and before the finish.
        // The same 1.5-height band is measured from HERO_Y_POS.
        if (isUpdateCamera &&
                Hero.getHeroInstance().isHeroEnter() && !levelEndEnter && (addedShape.getShape().getId() == Constant.LEVEL_STOPPER_RIGHT
                || addedShape.getShape().getId() == Constant.LEVEL_STOPPER_LEFT)) {
            if ((Math.abs((addedShape.getY()) - Constant.HERO_Y_POS)) <= ((addedShape.getShape().getHeight()) + (addedShape
                    .getShape().getHeight() >> 1))) {

                // The stopper's screen x is its world x minus the current camera x. Running
                // forward, the camera stops when the stopper appears to the right of the hero; in
                // reverse, when it appears to the left. The hero then runs on screen up to it.
                if (!isReverse) {
                    if ((addedShape.getX() - RunnerManager.getManager().getCurrentCamX()) > Hero.getHeroInstance().getHeroX()) {
                        isUpdateCamera = false;
                    }
                } else {
                    if (((addedShape.getX() - RunnerManager.getManager().getCurrentCamX())) < Hero.getHeroInstance()
                            .getHeroX()) {
                        isUpdateCamera = false;
                    }
                }
            }
        }
    }

    private boolean isWonSoundPlayed = false;
    private long time;
    public static int _rextX1 = -1;
    public static int _rectY1 = -1;
    public static int _rectWidth1 = -1;
    public static int _rectheight1 = -1;
    public static int _rextX2 = -1;
    public static int _rectY2 = -1;
    public static int _rectWidth2 = -1;
    public static int _rectheight2 = -1;
    public static int _rextX3 = -1;
    public static int _rectY3 = -1;
    public static int _rectWidth3 = -1;
    public static int _rectheight3 = -1;
    public static int _rextX4 = -1;
    public static int _rectY4 = -1;
    public static int _rectWidth4 = -1;
    public static int _rectheight4 = -1;
    public static int _rextX5 = -1;
    public static int _rectY5 = -1;
    public static int _rectWidth5 = -1;
    public static int _rectheight5 = -1;
    RmsDataStore rmsObj;
    public static Vector rmsVector;
    int currentLevel;

    /**
     * Draws the world and hero in the active states, then the HUD, then the overlay for the
     * current state.
     */
    protected void paint(Graphics g) {
        if (getInGameStatus() != -1 && getInGameStatus() != Constant.STATE_INGAME_LOADING && getInGameStatus() != Constant.STATE_GAME_RESTART) {
            RunnerManager.getManager().paint(g, Constant.camera.getCamY());
            Hero.getHeroInstance().paint(g);
        }

        // The HUD and pause button are also left out on the tap-to-start screen.
        if (getInGameStatus() != -1 && getInGameStatus() != Constant.STATE_CLICK_TO_STRAT
                && getInGameStatus() != Constant.STATE_INGAME_LOADING && getInGameStatus() != Constant.STATE_GAME_RESTART) {
            paintStatusBar(g);
            paintSoftKey(g);
        }
        switch (inGameStatus) {

            case Constant.STATE_GAME_PLAY:
                // This per-frame hero collision check is called from paint during play and stops
                // once the finish has been entered.
                if (!levelEndEnter) {
                    Hero.getHeroInstance().checkForOnterCollsion();
                }
                break;

            // Both branches draw the same centred loading bar filled to loadingComplete. Level
            // mode also passes the level index, and quick play passes -1.
            case Constant.STATE_INGAME_LOADING:
                if (levelGenerator.isInLevelMode()) {
                    TempleRunCanvas.getInstance().paintingLoadingBarScreen(g, TempleRunCanvas.lodingBarWidth,
                            TempleRunCanvas.lodingBarWidth + 5
                            , TempleRunCanvas.loadingBarHeight, (Constant.SCREEN_WIDTH >> 1) - (TempleRunCanvas.lodingBarWidth >> 1) - (TempleRunCanvas.loadingBarHeight >> 1),
                            Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1) - (TempleRunCanvas.loadingBarHeight >> 1), loadingComplete, levelGenerator.getCurrentLevel());
                } else {
                    TempleRunCanvas.getInstance().paintingLoadingBarScreen(g, TempleRunCanvas.lodingBarWidth,
                            TempleRunCanvas.lodingBarWidth + 5
                            , TempleRunCanvas.loadingBarHeight, (Constant.SCREEN_WIDTH >> 1) - (TempleRunCanvas.lodingBarWidth >> 1) - (TempleRunCanvas.loadingBarHeight >> 1),
                            Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1) - (TempleRunCanvas.loadingBarHeight >> 1), loadingComplete, -1);
                }
                break;

            // The prompt is centred by subtracting half its measured width from the screen centre.
            case Constant.STATE_CLICK_TO_STRAT:
                Constant.SMALLFONT.setColor(0x000000);
                Constant.SMALLFONT.drawString(g, "Tap to start", (Constant.SCREEN_WIDTH >> 1) - (Constant.SMALLFONT.getStringWidth("Tap to start") >> 1),
                        Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1), 272);
                break;

            case Constant.STATE_GAME_OVER:
                g.setColor(0xfa8258);
                g.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
                levelFailContainer.paintUI(g);
                break;

            // The revive popup is drawn over a full-screen fill of colour 0xAB000000.
            case Constant.STATE_GAME_REVIVE:
                g.setColor(0xAB000000);
                g.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
                reviveContainer.paintUI(g);
                break;

            case Constant.STATE_GAME_WON:
                g.setColor(0xfa8258);
                g.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
                ScoreContainer.paintUI(g);
                break;

            case Constant.STATE_GAME_PAUSE:
                g.setColor(0xfa8258);
                g.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
                inGameMenuContainer.paintUI(g);
                break;
        }

        // Outline rectangles drawn only when their static x is not -1. They are public, so other
        // code can set them; drawing order is 4, 1, 2, 5, 3.
        if (_rextX4 != -1) {
            g.setColor(0xFFFF);
            GraphicsUtil.drawRect(_rextX4, _rectY4, _rectWidth4, _rectheight4, g);
        }
        if (_rextX1 != -1) {
            g.setColor(0xFF00FF);
            GraphicsUtil.drawRect(_rextX1, _rectY1, _rectWidth1, _rectheight1, g);
        }
        if (_rextX2 != -1) {
            g.setColor(0xFF0000);
            GraphicsUtil.drawRect(_rextX2, _rectY2, _rectWidth2, _rectheight2, g);
        }
        if (_rextX5 != -1) {
            g.setColor(0xFF0000);
            GraphicsUtil.drawRect(_rextX5, _rectY5, _rectWidth5, _rectheight5, g);
        }
        if (_rextX3 != -1) {
            g.setColor(0xFF);
            GraphicsUtil.drawRect(_rextX3, _rectY3, _rectWidth3, _rectheight3, g);
        }
    }

    public void paintSoftKey(Graphics g) {
        // The pause icon is centred inside the small button at the top-right. With a 640 screen, a
        // 60-pixel button and a 40-pixel icon, it is drawn at 580 + 10 = 590.
        g.drawImage(Constant.IMG_SMALL_BUTTON.getImage(), Constant.SCREEN_WIDTH - Constant.IMG_SMALL_BUTTON.getWidth(), 1, 0);
        g.drawImage(Constant.IMAGE_PAUSE_BUTTON.getImage(), (Constant.SCREEN_WIDTH - Constant.IMG_SMALL_BUTTON.getWidth()) + ((Constant.IMG_SMALL_BUTTON.getWidth() - Constant.IMAGE_PAUSE_BUTTON.getWidth()) >> 1),
                1 + ((Constant.IMG_SMALL_BUTTON.getHeight() - Constant.IMAGE_PAUSE_BUTTON.getHeight()) >> 1), 0);
    }
    
    /**
     * The level number is centred at the top, and a white rounded box at (HERO_POS, HERO_POS)
     * holds coin frame 0 and the coin count.
     */
    private void paintStatusBar(Graphics g) {
        Constant.SMALLFONT.setColor(0x000000);
        Constant.SMALLFONT.drawString(g, "Level " + (levelGenerator.getCurrentLevel() + 1), (Constant.SCREEN_WIDTH >> 1)
                - (Constant.SMALLFONT.getStringWidth("Level " + (levelGenerator.getCurrentLevel() + 1)) >> 1), Constant.HERO_POS,
                Graphics.LEFT | Graphics.TOP);

        g.setColor(0xffffff);
        // The box size comes from hud_coinWidth and hud_coinHeight, which are recomputed during
        // loading and init, not every frame.
        GraphicsUtil.fillRoundRect(Constant.HERO_POS, Constant.HERO_POS, hud_coinWidth, (hud_coinHeight), g, Constant.HERO_POS << 1);
        Constant.effectsTantra.DrawFrame(g, 0, (((Constant.HERO_POS + Constant.IMG_COIN.getWidth())) + Constant.HERO_POS) >> 1, (Constant.HERO_POS + (hud_coinHeight >> 1) - (Constant.HERO_POS >> 1)), 0);

        Constant.SMALLFONT.setColor(0x000000);
        // The count text starts one HERO_POS margin after the coin and is centred on the box by
        // half the height of 'M'.
        Constant.SMALLFONT.drawString(g, "x" + totalCollectedCoins, (Constant.HERO_POS + (Constant.HERO_POS + Constant.IMG_COIN.getWidth())),
                (Constant.HERO_POS + (hud_coinHeight >> 1) - (Constant.SMALLFONT.getCharHeight('M') >> 1)), Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Keys go to the Hero during play and to the open popup container otherwise. Either left or
     * right key or soft key pauses.
     */
    protected void keyPressed(int keyCode, int gameKey) {
        switch (inGameStatus) {
            case Constant.STATE_GAME_PLAY:
                if (com.garlevel.util.Util.isRightPressed(gameKey) || com.garlevel.util.Util.isRightSoftkeyPressed(keyCode)) {
                    setInGameStatus(Constant.STATE_GAME_PAUSE);
                }
                else if (com.garlevel.util.Util.isLeftPressed(gameKey) || com.garlevel.util.Util.isLeftSoftkeyPressed(keyCode)) {
                    setInGameStatus(Constant.STATE_GAME_PAUSE);
                }

                // The status is checked again because a pause above has just left play, and in
                // that case the same key must not also move the hero.
                if (!levelCompleted) {
                    if (inGameStatus == Constant.STATE_GAME_PLAY) {
                        if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                            Hero.getHeroInstance().KeyPressed(keyCode, gameKey);
                        }
                    }
                }
                break;

            case Constant.STATE_GAME_OVER:
                levelFailContainer.keyPressed(keyCode, gameKey);
                break;

            case Constant.STATE_GAME_REVIVE:
                reviveContainer.keyPressed(keyCode, gameKey);
                break;

            case Constant.STATE_GAME_WON:
                ScoreContainer.keyPressed(keyCode, gameKey);
                break;
            case Constant.STATE_GAME_PAUSE:
                inGameMenuContainer.keyPressed(keyCode, gameKey);
                break;
        }
    }

    /**
     * Releasing fire on the tap-to-start screen begins play. Other states pass the release on to
     * the open popup.
     */
    public void keyRelease(int keyCode, int gameKey) {
        switch (inGameStatus) {
            case Constant.STATE_CLICK_TO_STRAT:
                if (com.garlevel.util.Util.isFirePressed(gameKey)) {
                    setInGameStatus(Constant.STATE_GAME_PLAY);
                }
                break;

            case Constant.STATE_GAME_WON:
                ScoreContainer.keyReleased(keyCode, gameKey);
                break;
            case Constant.STATE_GAME_OVER:
                levelFailContainer.keyReleased(keyCode, gameKey);
                break;

            case Constant.STATE_GAME_REVIVE:
                reviveContainer.keyReleased(keyCode, gameKey);
                break;

            case Constant.STATE_GAME_PAUSE:
                inGameMenuContainer.keyReleased(keyCode, gameKey);
                break;
        }
    }

    /**
     * Held keys reach the hero as drags only while playing, before the level is completed and
     * while the hero is not falling.
     */
    public void keyRepeated(int keyCode, int gameKey) {
        switch (inGameStatus) {
            case Constant.STATE_GAME_PLAY:
                if (!levelCompleted) {
                    if (inGameStatus == Constant.STATE_GAME_PLAY) {
                        if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                            Hero.getHeroInstance().KeyDragged(keyCode, gameKey);
                        }
                    }
                }
                break;

            case Constant.STATE_GAME_WON:
                ScoreContainer.keyRepeated(keyCode, gameKey);
                break;

            case Constant.STATE_GAME_OVER:
                levelFailContainer.keyRepeated(keyCode, gameKey);
                break;
            case Constant.STATE_GAME_REVIVE:
                reviveContainer.keyRepeated(keyCode, gameKey);
                break;

            case Constant.STATE_GAME_PAUSE:
                inGameMenuContainer.keyRepeated(keyCode, gameKey);
                break;
        }
    }

    /**
     * During play, a press inside the top-right pause area pauses. Any other press goes to the
     * hero. The method returns false on every path.
     */
    public boolean handlePointerPressed(int x, int y) {

        switch (inGameStatus) {

            case Constant.STATE_CLICK_TO_STRAT:
                if (com.garlevel.util.Util.isInRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, x, y)) {
                }
                break;

            case Constant.STATE_GAME_PLAY:
                // The hit area is 1.5 times the button size from the top-right corner. A 60×40
                // button gives a 90×60 area starting at x = screen width − 90.
                if (com.garlevel.util.Util.isInRect(Constant.SCREEN_WIDTH - (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)),
                        0, (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)),
                        (Constant.IMG_SMALL_BUTTON.getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)), x, y)) {

                    setInGameStatus(Constant.STATE_GAME_PAUSE);

                } else {
                    if (!levelCompleted) {
                        if (inGameStatus == Constant.STATE_GAME_PLAY) {
                            if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                                Hero.getHeroInstance().handlePointerPressed(x, y);
                            }
                        }
                    }
                }
                break;

            case Constant.STATE_GAME_OVER:
                levelFailContainer.pointerPressed(x, y);
                break;

            case Constant.STATE_GAME_REVIVE:
                reviveContainer.pointerPressed(x, y);
                break;

            case Constant.STATE_GAME_WON:
                ScoreContainer.pointerPressed(x, y);
                break;

            case Constant.STATE_GAME_PAUSE:
                inGameMenuContainer.pointerPressed(x, y);
                break;
        }
        return false;
    }

    /**
     * During play, drags inside a 1.5-times-button area at the bottom-right are ignored. Other
     * drags reach the hero under the same checks as presses.
     */
    public void pointerDragged(int x, int y) {
        switch (inGameStatus) {

            case Constant.STATE_GAME_PLAY:
                if (com.garlevel.util.Util.isInRect(Constant.SCREEN_WIDTH - (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)),
                        Constant.SCREEN_HEIGHT - (Constant.IMG_SMALL_BUTTON.getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)),
                        (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)),
                        (Constant.IMG_SMALL_BUTTON.getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)), x, y)) {

                } else {
                    if (!levelCompleted) {
                        if (inGameStatus == Constant.STATE_GAME_PLAY) {
                            if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                                Hero.getHeroInstance().handlePointerDragged(x, y);
                            }
                        }
                    }
                }
                break;

            case Constant.STATE_GAME_OVER:
                levelFailContainer.pointerDragged(x, y);
                break;

            case Constant.STATE_GAME_REVIVE:
                reviveContainer.pointerDragged(x, y);
                break;

            case Constant.STATE_GAME_WON:
                ScoreContainer.pointerDragged(x, y);
                break;

            case Constant.STATE_GAME_PAUSE:
                inGameMenuContainer.pointerDragged(x, y);
                break;
        }
    }

    /**
     * Releases start play from the tap-to-start screen and go to the open popup in the popup
     * states.
     */
    public void pointerRelease(int x, int y) {
        switch (inGameStatus) {

            case Constant.STATE_GAME_PLAY:
                if (com.garlevel.util.Util.isInRect(Constant.SCREEN_WIDTH - (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)),
                        Constant.SCREEN_HEIGHT - (Constant.IMG_SMALL_BUTTON.getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)),
                        (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)),
                        (Constant.IMG_SMALL_BUTTON.getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)), x, y)
                        || levelCompleted || inGameStatus != Constant.STATE_GAME_PLAY || Hero.getHeroState() == Constant.STATE_HERO_FALL_DOWN) {
                }
                break;

            case Constant.STATE_CLICK_TO_STRAT:
                // Any point on the screen counts, so a tap anywhere starts the level.
                if (com.garlevel.util.Util.isInRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, x, y)) {
                    setInGameStatus(Constant.STATE_GAME_PLAY);
                }
                break;

            case Constant.STATE_GAME_OVER:
                levelFailContainer.pointerReleased(x, y);
                break;

            case Constant.STATE_GAME_REVIVE:
                reviveContainer.pointerReleased(x, y);
                break;

            case Constant.STATE_GAME_WON:
                ScoreContainer.pointerReleased(x, y);
                break;

            case Constant.STATE_GAME_PAUSE:
                inGameMenuContainer.pointerReleased(x, y);
                break;
        }
    }

    /**
     * Per-frame logic. Nothing runs while waiting for the start tap. Play has a finish branch and
     * a normal branch, and the loading and restart states drive init().
     */
    public void update() {
        if (getInGameStatus() == Constant.STATE_CLICK_TO_STRAT) {
            return;
        }

        switch (inGameStatus) {

            case Constant.STATE_GAME_PLAY:

                // After the finish is entered the camera no longer moves. The hero runs on by
                // itself and is tested against the LEVEL_END shape.
                if (levelEndEnter) {

                    Hero.getHeroInstance().update();

                    for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
                        AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);

                        // The hero box used here starts heroHeight above heroY. isWonSoundPlayed
                        // makes the finish register only once.
                        if (shape.getShape().getId() == Constant.LEVEL_END_ID && !isWonSoundPlayed) {
                            if (((ImageShape) shape.getShape()).checkCollision(Hero.getHeroInstance().getHeroX(), Hero
                                    .getHeroInstance().getHeroY()
                                    - Hero.getHeroInstance().getHeroHeight(), Hero.getHeroInstance().getHeroWidth(), Hero
                                    .getHeroInstance().getHeroHeight(), shape) != null) {
                                levelCompleted = true;

                                isWonSoundPlayed = true;
                            }
                        }
                    }

                    // the hero runs off screen past the finish before the result is shown
                    if (isReverse) {

                        // The win is shown once the hero is three widths past the edge. With width
                        // 50, that is x + 150 < 0 in reverse, or x − 150 beyond the screen width
                        // forward.
                        if (Hero.getHeroInstance().getHeroX() + (((Hero.getHeroInstance().getHeroWidth()) << 1)
                                + Hero.getHeroInstance().getHeroWidth()) < 0) {

                            // update() saves here and then setInGameStatus(STATE_GAME_WON) calls
                            // saveLevelInRms() again.
                            saveLevelInRms();

                            setInGameStatus(Constant.STATE_GAME_WON);
                        }
                        Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() - getGameSpeed());

                    } else {

                        if (Hero.getHeroInstance().getHeroX()
                                - (((Hero.getHeroInstance().getHeroWidth()) << 1) + Hero.getHeroInstance()
                                        .getHeroWidth()) > Constant.SCREEN_WIDTH) {
                            saveLevelInRms();
                            setInGameStatus(Constant.STATE_GAME_WON);
                        }

                        Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() + getGameSpeed());
                    }

                    // Extra collisions use the running box while running and the jump box while
                    // jumping. The camera position passed in is the frozen whole-pixel one.
                    if (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {
                        RunnerManager.getManager().checkAddionalCollision(getCamX(), 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRect[0][0],
                                Hero.getHeroInstance().collideRect[0][1], Hero.getHeroInstance().collideRect[0][2], Hero.getHeroInstance().collideRect[0][3]);

                    } else if (Hero.getHeroState() == Constant.STATE_HERO_JUMP_END || Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                        RunnerManager.getManager().checkAddionalCollision(getCamX(), 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRectForJump[0][0],
                                Hero.getHeroInstance().collideRectForJump[0][1], Hero.getHeroInstance().collideRectForJump[0][2], Hero.getHeroInstance().collideRectForJump[0][3]);
                    }

                    // A grounded, non-jumping hero with nothing underneath is switched to a
                    // free-fall jump before bottom collision is checked.
                    if (Hero.getHeroInstance().isHeroEnter()
                            && !Hero.getHeroInstance().isInAir() && Hero.getHeroState() != Constant.STATE_HERO_JUMP && Hero.getHeroState() != Constant.STATE_HERO_JUMP_END
                            && !levelCompleted && Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {

                        if (!BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getCollisionX(), Hero.getHeroInstance()
                                .getHeroY(), Hero.getHeroInstance())) {

                            Hero.getHeroInstance().setFreeFalJump();
                        }
                    }

                    Hero.getHeroInstance().checkForBottomCollision();

                } else {

                    // Once the hero has hit a platform hazard or a hole, the world and camera stop
                    // updating, but the hero still updates below.
                    if (!Hero.heroCoolideToPlatform && !Hero.getHeroInstance().isCollideToRect()) {

                        if (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {
                            RunnerManager.getManager().updateAr(getCamX(), 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRect);
                        } else if (Hero.getHeroState() == Constant.STATE_HERO_JUMP_END || Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                            RunnerManager.getManager().updateAr(getCamX(), 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRectForJump);
                        } else {
                            RunnerManager.getManager().update(getCamX(), 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Hero.getHeroInstance().getHeroX() + Hero.getHeroInstance().collideRect[0][0],
                                    Hero.getHeroInstance().getHeroY() + Hero.getHeroInstance().collideRect[0][1], Hero.getHeroInstance().collideRect[0][2], Hero.getHeroInstance().collideRect[0][3]);
                        }

                        if (!collideWithHole) {

                            // Scrolling adds the raw fixed-point speed. At 1280 per frame camX
                            // grows by 10 whole pixels, and at 200 per frame getCamX() moves one
                            // pixel about every 0.64 frames on average.
                            if (isUpdateCamera) {

                                if (!isReverse) {
                                    setCamX(getActualCamX() + getActualRunnerGameSpeed());
                                } else {
                                    setCamX(getActualCamX() - getActualRunnerGameSpeed());
                                }

                            } else {

                                // With the camera frozen, the entered hero runs on screen by
                                // whole-pixel speed and stops moving at the screen edge.
                                if (Hero.getHeroInstance().isHeroEnter()) {
                                    if (isReverse) {

                                        if (Hero.getHeroInstance().getHeroX() > 0) {
                                            Hero.getHeroInstance().setHeroX(
                                                    Hero.getHeroInstance().getHeroX() - getGameSpeed());
                                        }

                                        // After a stopper hit in reverse, the hero is snapped to
                                        // RIGHT_HERO_X once it reaches that column, and camera
                                        // scrolling takes over.
                                        if (isCollideToShape && Hero.getHeroInstance().getHeroX() <= RIGHT_HERO_X) {
                                            Hero.getHeroInstance().setHeroX(RIGHT_HERO_X);
                                            isUpdateCamera = true;
                                            isCollideToShape = false;
                                        }

                                    } else {

                                        if (Hero.getHeroInstance().getHeroX() < Constant.SCREEN_WIDTH) {
                                            Hero.getHeroInstance().setHeroX(
                                                    Hero.getHeroInstance().getHeroX() + getGameSpeed());
                                        }
                                        // Running forward, the hero is snapped to LEFT_HERO_X once
                                        // it passes that column, and scrolling resumes.
                                        if (isCollideToShape && Hero.getHeroInstance().getHeroX() >= LEFT_HERO_X) {
                                            Hero.getHeroInstance().setHeroX(LEFT_HERO_X);
                                            isUpdateCamera = true;
                                            isCollideToShape = false;
                                        }
                                    }
                                }
                            }
                        } else {

                            // While over a hole, the hero is tested against holeShape and pushed
                            // HERO_POS pixels per frame in the run direction, within the screen.
                            checkCollisonWithHole();

                            if (isReverse) {
                                if (Hero.getHeroInstance().getHeroX() > 0) {
                                    Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() - Constant.HERO_POS);
                                }
                            } else {
                                if (Hero.getHeroInstance().getHeroX() < Constant.SCREEN_WIDTH) {
                                    Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() + Constant.HERO_POS);
                                }
                            }
                        }
                    }

                    // The hero updates every play frame, even after a fatal collision.
                    Hero.getHeroInstance().update();

                    if (Hero.getHeroInstance().isHeroEnter()
                            && !Hero.getHeroInstance().isInAir() && Hero.getHeroState() != Constant.STATE_HERO_JUMP && Hero.getHeroState() != Constant.STATE_HERO_JUMP_END
                            && !levelCompleted && Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {

                        if (!BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getCollisionX(), Hero.getHeroInstance()
                                .getHeroY(), Hero.getHeroInstance())) {

                            Hero.getHeroInstance().setFreeFalJump();
                        }
                    }

                    Hero.getHeroInstance().checkForBottomCollision();
                }

                break;

            // loadMainGameResources() runs until imagesLoaded is true; from then on init() is
            // called directly. Exceptions are printed so loading keeps going on the next frame.
            case Constant.STATE_INGAME_LOADING:

                try {
                    // The flag is tested before the load call, so in the frame that sets it init()
                    // runs only once, through loadMainGameResources().
                    if (imagesLoaded) {
                        init();
                    }
                    if (!imagesLoaded) {
                        loadMainGameResources();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Restart reruns only init(), because setInGameStatus(STATE_GAME_RESTART) rewound
            // initCounter.
            case Constant.STATE_GAME_RESTART:

                init();

                break;
        }
    }

    /**
     * Stores the result in rmsVector at the same index that init step 9 loads from. Hard-mode
     * level 4 is stored at 30 + 4 = 34.
     */
    private void saveLevelInRms() {
        if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
            currentLevel = levelGenerator.getCurrentLevel();
        } else {
            currentLevel = 30 + levelGenerator.getCurrentLevel();
        }

        System.out.println("Current levele: " + currentLevel);
        // rmsVector must already hold an entry at this index, or elementAt throws and nothing is
        // saved.
        rmsObj = (RmsDataStore) rmsVector.elementAt(currentLevel);

        rmsObj.setTotalCoins(collectedCoin);

        rmsObj.setIslevelComplete(true);

        // The stored score keeps the highest coin count seen for the level. The coin total is
        // replaced by this run's count every time.
        if (rmsObj.getScore() < collectedCoin) {
            rmsObj.setScore(collectedCoin);
        } else if (rmsObj.getScore() == 0) {
            rmsObj.setScore(collectedCoin);
        }

        rmsVector.setElementAt(rmsObj, currentLevel);
        // The store is saved before the total is rebuilt, and totalScore is then the sum of scores
        // over every entry in the vector.
        TempleParadiseRunActivity.getInstance().saveRMS();
        int temp = 0;
        // The total score is the sum of every level's stored score.
        for (int i = 0; i < rmsVector.size(); i++) {
            RmsDataStore temmpData = (RmsDataStore) rmsVector.elementAt(i);

            temp = temp + temmpData.getScore();
        }
        totalScore = temp;
    }

    /**
     * Tests the hero box, at half its width, against the remembered hole rectangle. An overlap
     * makes the hero fall.
     */
    private void checkCollisonWithHole() {
        if (com.garlevel.runner.util.Util.isRectCollision(holeShape.getX(), holeShape.getY(), holeShape.getShape().getWidth(), holeShape.getShape().getHeight(), Hero
                .getHeroInstance().getHeroX(),
                Hero.getHeroInstance().getHeroY(), Hero
                .getHeroInstance().getHeroWidth() >> 1, Hero
                .getHeroInstance().getHeroHeight())) {
            Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
            System.out.println(" collsion checkCollisonWithHole  ::: ");
        }
    }

    /**
     * On return to the foreground, a hero that has already hit something fatal goes to game over,
     * whether or not a checkpoint is stored.
     */
    public void showNotify() {
        if (Hero.heroCoolideToPlatform) {

            if (getCheckPointShape() != null) {
                getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
            } else {
                getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
            }

        } else if (getInGameStatus() != Constant.STATE_GAME_OVER && getInGameStatus() == Constant.STATE_GAME_WON) {
        }

        // Unless the game is paused, the hidden flag is cleared, so init step 10 and the menu
        // handlers no longer treat the app as hidden.
        if (getInGameStatus() != Constant.STATE_GAME_PAUSE) TempleRunCanvas.hideNotifyCalled = false;
    }

    /**
     * @return the isRevive
     */
    public static boolean isRevive() {
        return isHeroRevive;
    }

    /**
     * @param isReviveState the isRevive to set
     */
    public static void setRevive(boolean isReviveState) {
        KnightTestEngine.isHeroRevive = isReviveState;
    }

    /**
     * Drops the checkpoint and revive flag before switching, so the fail popup's retry starts the
     * level from its beginning.
     */
    public void setGameOver() {
        setCheckPointShape(null);
        setRevive(false);
        setInGameStatus(Constant.STATE_GAME_OVER);
    }

    /**
     * Keeps the checkpoint and sets the revive flag, then reloads. Hero.init() at init step 10
     * runs while both are still set.
     */
    public void setReviveState() {
        setRevive(true);
        getInstance().setInGameStatus(Constant.STATE_INGAME_LOADING);
    }

    /**
     * @return the checkPointShape
     */
    public static AddedShape getCheckPointShape() {
        return checkPointShape;
    }

    /**
     * @param checkPointShape the checkPointShape to set
     */
    public static void setCheckPointShape(AddedShape checkPointShape) {
        KnightTestEngine.checkPointShape = checkPointShape;
    }

}
