/*
 * Holds the game's shared tuning values, object and state ids, asset descriptors and screen
 * settings as static fields read across the program. Sizes and speeds are written for a 480 by 320
 * base screen. port() turns the real screen size into percentage offsets from that base and
 * rescales chosen fields in place. It also adjusts loading-bar fields on TempleRunCanvas and hands
 * a percentage to RunnerManager and Camera. Because port() overwrites values instead of deriving
 * new ones, SCREEN_WIDTH and SCREEN_HEIGHT must be set before it runs.
 */
package com.pririvan.runnergame;

import com.garlevel.camera.Camera;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public class Constant {
   
    public static int MAX_UNLOCKED_LEVELS = 1;
    public static int MAX_UNLOACK_LEVEL_EASY = 1;
    public static int MAX_UNLOACK_LEVEL_HARD = 1; 
    /**
     * Both are compile-time constants, so TOTAL_LEVELS below is fixed at 30 + 30 = 60 when the
     * class loads; loadRMSData creates that many blank level records when no save exists.
     */
    public static final int EASY_LEVEL = 30;
    public static final int HARD_LEVEL = 30;
    /**
     * Set on its own, not derived from EASY_LEVEL or HARD_LEVEL, so it does not follow if either
     * changes.
     */
    public static int TOTAL_LEVELS_PER_CHALLANGE = 30;
    public static int  TOTAL_LEVELS = EASY_LEVEL + HARD_LEVEL; 
    public static int spaceBtwChar = 2;
    public static String LEADER_BOARD_GAME_WON_ID = "LEADERBOARD_ID_PLACEHOLDER";
    public static int HUD_POS_Y = 30 ;
    public static Camera camera;
    /**
     * WAIT_TIME is computed once at class load by integer division, 1000 / 18 = 55 (55.5
     * truncated); changing FPS later would not update it.
     */
    private static int FPS = 18;
    public static int WAIT_TIME = 1000 / FPS;
    public static final int MAX_CASE = 10;
    public static int GESTURE_DISTANCE = 45;
    public static int UPY = 9;
    public static int HERO_POS = 5;
    public static int CHAR_GAP = 2;
    public static int PLATFORM_POS = 250;
    

    /**
     * port() scales the Y limit by the vertical percentage and the X limit by the horizontal one.
     */
    public static int MAX_DISTANCE_IN_Y_CONSIDER = 20;
    public static int MAX_DISTANCE_IN_X_CONSIDER = 150;
   
    /**
     * These key values and the challenge modes below reuse 0 and 1, so a value means something
     * only together with the group it came from.
     */
    public static final int LSK_VALUE = 0;
    public static final int RSK_VALUE = 1;
    public static final int CHALLANGE_MODE_EASY = 0;
    public static final int CHALLANGE_MODE_HARD = 1;
    
    /**
     * Font sizes are not touched by port(), unlike spaceBtwChar.
     */
    public static int HEADER_FONT_SIZE = 40;
    public static int HEADLINE_FONT_SIZE = 32;
    public static int REGULAR_FONT_SIZE = 24;
    public static int LSK_X = 1;
    public static int RSK_X = 0;
    public static int SOFT_KEY_Y = 00;
    public static int HERO_JUMP_SPEED = 22;
    public static int MIN_GAME_SPEED = 2000;
    
    public static int HERO_JUMP_SPEED_HIGH = 24;
    /**
     * port() scales MAX_GAME_SPEED by the horizontal percentage but MIN_GAME_SPEED and both jump
     * speeds by the vertical one, so their ratio shifts when a screen's shape differs from 480 by
     * 320.
     */
    public static int MAX_GAME_SPEED = 2600;
    /**
     * MIN_GAME_SPEED in whole pixels per frame, the speed at which bats fly at the hero.
     */
    public static int CHANGE_MIN_GAME_SPEED = MIN_GAME_SPEED >> 7;
    /**
     * FALL_DOWN_SPEED, MAX_HEIGHT and AXE_RADIUS are left alone by port(), so they keep these base
     * values on every screen size.
     */
    public static int FALL_DOWN_SPEED = 20;
    /**
     * How far ahead of the hero an axe warns, and how far below its pivot the warning shows.
     */
    public static int MAX_HEIGHT = 100;
    public static int AXE_RADIUS = 145;
    
    public static int HERO_HEIGHT = 110;
    
    /**
     * Stay 0 until set from the device screen; with both still 0, port() computes 100 * (0 - 480)
     * / 480 = -100 for every percentage.
     */
    public static int SCREEN_HEIGHT;
    public static int SCREEN_WIDTH ;
    
    /**
     * port() rescales HERO_X_POS by the horizontal percentage and HERO_Y_POS by the vertical one.
     */
    public static int HERO_X_POS = 120;
    public static int HERO_Y_POS = 255;
    
    //effects specific constants
    public static GTantra effectsTantra = new GTantra();
    public static GTantra fireTantra = new GTantra();
    public static GTantra axeTantra = new GTantra();
    public static GTantra scorpion_Spider = new GTantra();

    
    public static final int LEVEL_END_ID = 2;
    
    public static final int COIN_ID = 11;
    
    public static final int LEVEL_STOPPER_RIGHT = 1;   
    public static final int LEVEL_STOPPER_LEFT = 0;
    //obstacles
    public static final int HURDLE_1 = 3;//Bux(Excess to jump)
    /**
     * Hurdle ids are not consecutive: HURDLE_5 to HURDLE_8 are 18 to 21, HURDLE_9 is 30, and
     * HURDLE_10 and HURDLE_11 are 23 and 24.
     */
    public static final int HURDLE_2 = 4;//barrel
    public static final int HURDLE_3 = 5;//spike
    public static final int HURDLE_4 = 6;//pot
    public static final int HURDLE_5 = 18;
    public static final int HURDLE_6 = 19;
    public static final int HURDLE_7 = 20;
    public static final int HURDLE_8 = 21;
    public static final int HURDLE_9 = 30;//fire
    public static final int HURDLE_10 = 23;//big pot
    public static final int HURDLE_11 = 24;//pot down
    
    
    public static final int LEVEL_START_POINT_ID = 12;
    public static final int CHECKPOINT_START_POINT_ID = 43;
    
    public static final int INCREASE_SPEED_ID = 15;
    public static final int DECRESE_SPEED_ID = 16;
    
    
    public static final int MOVE_CAMERA_ID = 13;
    
    public static final int CHECKPOINT_ID = 42;
    
    public static int JUMP_OBJECT_ID = 31;//ramp
    
    /**
     * Class ids reuse numbers from the object ids above (COIN_ID and FIRE_CLS_ID are both 11), so
     * compare a value only against its own group.
     */
    public static final int COIN_CLS_ID = 10;
    public static final int FIRE_CLS_ID = 11;
    public static final int AXE_CLS_ID = 12;
    public static final int BAT_CLS_ID = 13;
    public static final int STONE_LOG_CLS_ID = 14;
    public static final int COLLECT_COIN_CLS_ID = 15;

    public static final int[] PATCH_CUST_ID = {
        14
    };
    
    /**
     * JUMP_OBJECT_ID is not final, but its value 31 is copied into this array at class load;
     * reassigning it later leaves this entry unchanged.
     */
    public static final int[] BG_USED_SHAPES = {
      JUMP_OBJECT_ID,
      7,
      8,
      9,
     };
    
    /**
     * Built from all eleven HURDLE constants at class load; a new hurdle id is included only if it
     * is added here too.
     */
    public static int[] staticColldableObjToLog = {HURDLE_1,HURDLE_2,HURDLE_3,HURDLE_4,HURDLE_5,HURDLE_6,HURDLE_7,HURDLE_8,HURDLE_9,HURDLE_10,HURDLE_11};
    
    public static String CHALLANGE_RMS_NAME = "challangeOfTemplTrain";
    //Constants related to hero anim states.
    public static final int HERO_JUMP_FRAME = 20;
    public static final int HERO_JUMP_FRAME_REVESE = 29;
    public static final int HERO_STAND_FRAME = 8;
    public static final int HERO_STAND_FRAME_REVESE = 18;
    public static final int GAME_WON_HERO_CONTROL = 28;
    public static final int COIN_CONTROL = 12;
    public static final int HEART_COLLECT_CONTROL1 = 8;
    public static final int OBJECT_IS_ON_HERO = 0;
    
    //App states.
    public static final int STATE_LOGO = 0;
    /**
     * App states run 0 to 10, game states 0 to 7 and hero states 0 to 3, so their numbers overlap
     * and each must be read with the state variable it belongs to.
     */
    public static final int STATE_SPLASH_LOADING = 1;
    public static final int STATE_SPLASH = 2;
    public static final int STATE_MENU_LOADING = 3;
    public static final int STATE_MAIN_MENU = 4;
    public static final int STATE_CHALLENG_LOADING = 5;
    public static final int STATE_CHALLENG_MODE = 6;
    public static final int STATE_CHALLENGS = 7;
    public static final int STATE_CHALLENGS_UNLOAD = 8;
    public static final int STATE_GAME_START = 9;
    public static final int STATE_CREDITS = 10;
    
    //Game states.
    public static final int STATE_GAME_PLAY = 0;
    public static final int STATE_INGAME_LOADING = 1;
    public static final int STATE_CLICK_TO_STRAT = 2;
    public static final int STATE_GAME_WON = 3;
    public static final int STATE_GAME_OVER = 4;
    public static final int STATE_GAME_REVIVE = 5;
    public static final int STATE_GAME_RESTART = 6;
    public static final int STATE_GAME_PAUSE = 7;
    
    //Hero State
    public static final int STATE_HERO_RUNNIG = 0;
    public static final int STATE_HERO_JUMP = 1;
    public static final int STATE_HERO_JUMP_END = 2;
    public static final int STATE_HERO_FALL_DOWN = 3;
    
    
    //Fonts
    public static GFont SMALLFONT;
    public static GFont GAME_WIN_NO_FONT;
    public static GFont HEADER_FONT;
    public static GFont HEADLINE_FONT;
    public static GFont REGULAR_FONT;
    
    //splash specific Images
    public static ImageLoadInfo LOGO_IMAGE = new ImageLoadInfo("logo", (byte) 0);
    /**
     * Each descriptor pairs an asset name with a byte argument, 0 for every entry here.
     */
    public final static ImageLoadInfo BGIMAGE_A_2 = new ImageLoadInfo("bg_A_2", (byte) 0);
    
    //ingame images
    public final static ImageLoadInfo IMAGE_PAUSE_BUTTON = new ImageLoadInfo("pause_button", (byte) 0);
   
    //Challange box images
    public final static ImageLoadInfo IMG_CHALLENGE_BOX = new ImageLoadInfo("challanges_box", (byte) 0);
    public final static ImageLoadInfo IMG_CHALLENGE_BOX_SELECTION = new ImageLoadInfo("challanges_box_selected", (byte) 0);
    public final static ImageLoadInfo IMG_CHALLENGE_LOCK = new ImageLoadInfo("lock", (byte) 0);
    public final static ImageLoadInfo IMG_SELECTED_DOT = new ImageLoadInfo("selecteddot", (byte) 0);
    public final static ImageLoadInfo IMG_UNSELECTED_DOT = new ImageLoadInfo("unselecteddot", (byte) 0);
    public final static ImageLoadInfo IMG_COIN = new ImageLoadInfo("coin_icon", (byte) 0);
    public final static ImageLoadInfo IMG_SMALL_BUTTON = new ImageLoadInfo("button_small", (byte) 0);
    public final static ImageLoadInfo IMG_SMALL_BUTTON_SELECT = new ImageLoadInfo("button_small_p", (byte) 0);
    
    //ShortCut Course images
    public final static ImageLoadInfo IMG_LAND_02 = new ImageLoadInfo("wall_1", (byte) 0);
    public final static ImageLoadInfo IMG_MOVE_LEFT = new ImageLoadInfo("arrow_move_left", (byte) 0);
    public final static ImageLoadInfo IMG_MOVE_RIGHT = new ImageLoadInfo("arrow_move_right", (byte) 0);
    public final static ImageLoadInfo IMG_WALL_JUMP = new ImageLoadInfo("wall_jump", (byte) 0);   
    
    //Hud game Images
    public final static ImageLoadInfo IMG_H1 = new ImageLoadInfo("h1", (byte) 0);
    public final static ImageLoadInfo IMG_H2 = new ImageLoadInfo("h2", (byte) 0);
    public final static ImageLoadInfo IMG_H3 = new ImageLoadInfo("h3", (byte) 0);
    public final static ImageLoadInfo IMG_H4 = new ImageLoadInfo("h4", (byte) 0);
    public final static ImageLoadInfo IMG_H5 = new ImageLoadInfo("h5", (byte) 0);
    public final static ImageLoadInfo IMG_H7 = new ImageLoadInfo("h7", (byte) 0);
    public final static ImageLoadInfo IMG_H6 = new ImageLoadInfo("h6", (byte) 0);
    public final static ImageLoadInfo IMG_H8 = new ImageLoadInfo("h8", (byte) 0);
    public final static ImageLoadInfo IMG_H9 = new ImageLoadInfo("h9", (byte) 0);
    public final static ImageLoadInfo IMG_H10 = new ImageLoadInfo("h10", (byte) 0);
    
   
   //Static Images
    public final static ImageLoadInfo IMG_GAME_LOGO = new ImageLoadInfo("game_logo", (byte) 0);
    
    public final static ImageLoadInfo IMG_CHECKPOINT = new ImageLoadInfo("checkpoint", (byte) 0);
    public final static ImageLoadInfo IMG_HURDLE_ALERT = new ImageLoadInfo("hurdle_alert", (byte) 0);
    public final static ImageLoadInfo IMG_ROPE = new ImageLoadInfo("rope", (byte) 0);
    public final static ImageLoadInfo IMG_STONE_LOG = new ImageLoadInfo("stone_log", (byte) 0);
    public final static ImageLoadInfo IMG_FINISH = new ImageLoadInfo("finish", (byte) 0);
    
    public final static ImageLoadInfo IMG_LEVEL_SPPED_UP = new ImageLoadInfo("i_fast", (byte) 0);
    public final static ImageLoadInfo IMG_LEVEL_SPPED_DOWN = new ImageLoadInfo("i_slow", (byte) 0);
    public final static ImageLoadInfo IMG_SHOW_VIDEO_ICON = new ImageLoadInfo("i_video", (byte) 0);
    public final static ImageLoadInfo IMG_CROSS = new ImageLoadInfo("i_close", (byte) 0);    
    
    public final static ImageLoadInfo IMG_CHALLAGE_MODE = new ImageLoadInfo("mode_borad", (byte) 0);
    public final static ImageLoadInfo IMG_CHALLAGE_MODE_SELECTED = new ImageLoadInfo("mode_borad_selected", (byte) 0);
    
    public final static ImageLoadInfo IMG_EXIT = new ImageLoadInfo("i_exit", (byte) 0);
    
    public final static ImageLoadInfo IMG_FACEBOOK_ICON = new ImageLoadInfo("f_share", (byte) 0);
    
    
    public final static ImageLoadInfo IMG_HOME_ICON = new ImageLoadInfo("i_home", (byte) 0);
    public final static ImageLoadInfo IMG_LEADERBORD_ICON = new ImageLoadInfo("i_lb", (byte) 0);
    public final static ImageLoadInfo IMG_NEXT_ICON = new ImageLoadInfo("i_next", (byte) 0);
    public final static ImageLoadInfo IMG_BACK_ICON = new ImageLoadInfo("i_back", (byte) 0);
    
    public final static ImageLoadInfo IMG_MUSIC_ON = new ImageLoadInfo("i_music", (byte) 0);
    public final static ImageLoadInfo IMG_MUSIC_OFF = new ImageLoadInfo("i_music_off", (byte) 0);
    public final static ImageLoadInfo IMG_SOUND_ON = new ImageLoadInfo("i_sound", (byte) 0);
    public final static ImageLoadInfo IMG_SOUND_OFF = new ImageLoadInfo("i_sound_off", (byte) 0);    
    
    
    public final static ImageLoadInfo IMG_REPLAY_ICON = new ImageLoadInfo("i_replay", (byte) 0);
    
    
    public final static ImageLoadInfo IMG_INGAME_POPUP_BG = new ImageLoadInfo("popupbox", (byte) 0);
    
    
    /**
     * The base resolution that port() measures the real screen against.
     */
    public static final int MASTER_VERSION_WIDTH = 480;
    public static final int MASTER_VERSION_HEIGHT = 320;
    
    
    public static int xScale = 0;
    public static int yScale = 0;
    public static int runnerYScale = 0;
    public static int runnerXScale = 0;
    
   
    public static final int COINS_FOR_FB_SHARE = 100;
    
    
    
    /**
     * Every call scales the already-scaled fields again, so it belongs after the screen size is
     * known and before anything reads the affected fields.
     */
    public static void port(){
        // Integer arithmetic truncates: a 720-wide screen gives 100 * 240 / 480 = 50, an 800-wide
        // one gives 66, and a 320-wide one gives 100 * -160 / 480 = -33.
        xScale = 100 * (SCREEN_WIDTH - MASTER_VERSION_WIDTH)/ MASTER_VERSION_WIDTH;
        
        // A 480-tall screen gives 100 * 160 / 320 = 50.
        yScale = 100 * (SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) / MASTER_VERSION_HEIGHT;
        
        HERO_X_POS = Util.getScaleValue(HERO_X_POS, xScale);
        HUD_POS_Y = Util.getScaleValue( HUD_POS_Y, yScale);
        
        // Same formulas and inputs as yScale and xScale, so the runner percentages always equal
        // the general ones.
        runnerYScale = 100 * (Constant.SCREEN_HEIGHT - Constant.MASTER_VERSION_HEIGHT)/ Constant.MASTER_VERSION_HEIGHT;
        runnerXScale = 100 * (Constant.SCREEN_WIDTH - Constant.MASTER_VERSION_WIDTH)/ Constant.MASTER_VERSION_WIDTH;
        
        // Loading-bar fields live on TempleRunCanvas; the height is scaled vertically here and the
        // width horizontally at the end.
        TempleRunCanvas.loadingBarHeight = Util.getScaleValue( TempleRunCanvas.loadingBarHeight, yScale);

        HERO_JUMP_SPEED = Util.getScaleValue( HERO_JUMP_SPEED, runnerYScale);
        
        // CHANGE_MIN_GAME_SPEED was derived at class load from the unscaled 2000 (2000 >> 7 = 15)
        // and is not recomputed here.
        MIN_GAME_SPEED = Util.getScaleValue( MIN_GAME_SPEED, runnerYScale);
        HERO_JUMP_SPEED_HIGH = Util.getScaleValue( HERO_JUMP_SPEED_HIGH, runnerYScale);
        MAX_GAME_SPEED = Util.getScaleValue( MAX_GAME_SPEED, runnerXScale);
        RunnerManager.setPortPercent(runnerYScale);
       // CHAR_GAP is not scaled, only spaceBtwChar.
       spaceBtwChar = Util.getScaleValue( spaceBtwChar, xScale);
        
        HERO_HEIGHT = Util.getScaleValue( HERO_HEIGHT, runnerYScale);
        
         MAX_DISTANCE_IN_Y_CONSIDER =  Util.getScaleValue( MAX_DISTANCE_IN_Y_CONSIDER, yScale);
         MAX_DISTANCE_IN_X_CONSIDER =  Util.getScaleValue( MAX_DISTANCE_IN_X_CONSIDER, xScale);
         GESTURE_DISTANCE = Util.getScaleValue( GESTURE_DISTANCE, runnerYScale);
         
       
        Camera.portCameraSpeed();
        
        HERO_Y_POS = Util.getScaleValue( HERO_Y_POS, runnerYScale);
        
        HERO_POS = Util.getScaleValue( HERO_POS, runnerYScale);
        
        PLATFORM_POS = Util.getScaleValue( PLATFORM_POS, runnerYScale);
        
        TempleRunCanvas.lodingBarWidth = Util.getScaleValue( TempleRunCanvas.lodingBarWidth, xScale);
        
        
    }
}
