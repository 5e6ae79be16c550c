/*
 * Level-selection screen for challenge mode, built around a GallaryScreen that does the drawing
 * and browsing. Progress is kept as two unlock counters, easy and hard, in shared Constant fields.
 * They are persisted as one record holding two serialized Integers, easy first.
 * loadchallagesScreen reads the counters, defaulting to 1 each, and copies the current mode's
 * count into Constant.MAX_UNLOCKED_LEVELS. updateChallange advances that count and the mode's
 * counter when the newest unlocked level is finished. Input goes to the gallery unless it hits the
 * left soft key or the back-button area, which change the game state instead.
 */
package com.garlevel.gladiatorescape.ui;

import com.garlevel.util.Util;
import com.garlevel.util.Serilize;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.KnightTestEngine;
import com.pririvan.runnergame.TempleRunCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Graphics;

public class ChallengesMenu {
    public GallaryScreen gallaryScreen;

    /**
     * The gallery is sized to the full screen.
     */
    public ChallengesMenu(String lsk, String rsk, String title) {
        gallaryScreen = new GallaryScreen(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
    }

    public void reset() {
        gallaryScreen.reset();
    }

    public void updateChallange(int level) {

        System.out.println("MAX_UNLOCKED_LEVELS : " + Constant.MAX_UNLOCKED_LEVELS);
        // Only finishing the newest unlocked level advances progress. For example, with the
        // maximum at 3, level 3 raises it to 4 and adds one to the current mode's counter. Level 2
        // changes nothing, so replaying earlier levels never unlocks more.
        if (level == Constant.MAX_UNLOCKED_LEVELS) {

            Constant.MAX_UNLOCKED_LEVELS = level + 1;

            if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {

                Constant.MAX_UNLOACK_LEVEL_EASY = Constant.MAX_UNLOACK_LEVEL_EASY + 1;

            } else {

                Constant.MAX_UNLOACK_LEVEL_HARD = Constant.MAX_UNLOACK_LEVEL_HARD + 1;
            }

            try {

                // Both counters are written in a fixed order, easy then hard, which must match the
                // read order in loadchallagesScreen, and the whole record is replaced.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                Serilize.serialize(new Integer(Constant.MAX_UNLOACK_LEVEL_EASY), bos);
                Serilize.serialize(new Integer(Constant.MAX_UNLOACK_LEVEL_HARD), bos);

                bos.flush();
                Util.updateRecord(Constant.CHALLANGE_RMS_NAME, bos.toByteArray());

                bos.close();

            } catch (Exception e) {
                // If saving fails, the in-memory counters stay incremented for this session.
                e.printStackTrace();
            }

        }

    }

    public void loadchallagesScreen() {


        byte[] data = Util.getRmsData(Constant.CHALLANGE_RMS_NAME);

        // No stored record means a first run, so each mode starts with one unlocked level.
        if (data == null) {

            Constant.MAX_UNLOACK_LEVEL_EASY = 1;
            Constant.MAX_UNLOACK_LEVEL_HARD = 1;

        } else {
            try {

                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                Constant.MAX_UNLOACK_LEVEL_EASY = (Integer) Serilize.deserialize(bis, null);
                Constant.MAX_UNLOACK_LEVEL_HARD = (Integer) Serilize.deserialize(bis, null);

                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {

            Constant.MAX_UNLOCKED_LEVELS = Constant.MAX_UNLOACK_LEVEL_EASY;

        } else {

            Constant.MAX_UNLOCKED_LEVELS = Constant.MAX_UNLOACK_LEVEL_HARD;

        }


        // The selection starts on the highest unlocked level. Counts are 1-based and indices are
        // 0-based, so a count of 1 gives index 0.
        gallaryScreen.selectedIndex = Constant.MAX_UNLOCKED_LEVELS - 1;

        gallaryScreen.loadRequiredImages();
    }

    public void unload() {
        gallaryScreen.unload();
    }

    public void paint(Graphics g) {
        final int ALPHA = 128;
        // Paint order is background, centred mode title at twice HUD_POS_Y, gallery, then the back
        // button. Centring uses half the screen minus half the text width: 640 and 100 give x =
        // 270.
        g.drawImage(Constant.BGIMAGE_A_2.getImage(), 0, 0, 0);
        if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
            Constant.SMALLFONT.drawString(g, "Easy Levels",
                    (Constant.SCREEN_WIDTH >> 1) - (Constant.SMALLFONT.getStringWidth("Easy Levels") >> 1),
                    Constant.HUD_POS_Y << 1,
                    20);
        } else {
            Constant.SMALLFONT.drawString(g, "Hard Levels",
                    (Constant.SCREEN_WIDTH >> 1) - (Constant.SMALLFONT.getStringWidth("Hard Levels") >> 1),
                    Constant.HUD_POS_Y << 1,
                    20);

        }

        gallaryScreen.paint(g, TempleRunCanvas.isTouchScreen);
        paintSoftKey(g);
    }

    public void keyReleased(int keyCode, int gameAction) {
        // When Util.isLeftPressed reports the game action, the release is not forwarded to the
        // gallery.
        if (!Util.isLeftPressed(gameAction)) {
            gallaryScreen.keyReleased(keyCode, gameAction);
        }
    }

    public void keyRepeated(int keyCode, int gameAction) {
        if (!Util.isLeftPressed(gameAction)) {
            gallaryScreen.keyRepeated(keyCode, gameAction);
        }
    }

    public void keyPressed(int keyCode, int gameAction) {
        // The left soft key turns off level mode and goes to STATE_CHALLENGS_UNLOAD, while every
        // other key browses the gallery.
        if (Util.isLeftSoftkeyPressed(keyCode)) {
            KnightTestEngine.getInstance().levelGenerator.setInLevelMode(false);
            TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);
        } else {
            gallaryScreen.keyPressed(keyCode, gameAction);
        }

    }

    public void paintSoftKey(Graphics g) {
        // The back button sits in the bottom-left corner with the icon centred inside it. An 80x60
        // button and a 40x30 icon put the icon at (20, SCREEN_HEIGHT − 45).
        g.drawImage(Constant.IMG_SMALL_BUTTON.getImage(), 0, Constant.SCREEN_HEIGHT
                - Constant.IMG_SMALL_BUTTON.getHeight(), 0);

        g.drawImage(Constant.IMG_BACK_ICON.getImage(),
                ((Constant.IMG_SMALL_BUTTON.getWidth() - Constant.IMG_BACK_ICON
                .getWidth()) >> 1),
                Constant.SCREEN_HEIGHT
                        - Constant.IMG_SMALL_BUTTON.getHeight()
                        + ((Constant.IMG_SMALL_BUTTON.getHeight() - Constant.IMG_BACK_ICON
                        .getHeight()) >> 1), 0);
    }

    public void handlePointerPressed(int x, int y) {
        // A press inside the back-button rectangle goes to STATE_CHALLENG_MODE, unlike the soft
        // key, which goes to the unload state. The dragged and released handlers test the same
        // rectangle.
        if (Util.isInRect(0, Constant.SCREEN_HEIGHT
                        - Constant.IMG_SMALL_BUTTON.getHeight(),
                Constant.IMG_SMALL_BUTTON.getWidth(),
                Constant.IMG_SMALL_BUTTON.getHeight(), x, y)) {
            TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENG_MODE);

        } else {

            gallaryScreen.pointerPressed(x, y);
        }

    }

    public void pointerDragged(int x, int y) {


        if (Util.isInRect(0, Constant.SCREEN_HEIGHT
                        - Constant.IMG_SMALL_BUTTON.getHeight(),
                Constant.IMG_SMALL_BUTTON.getWidth(),
                Constant.IMG_SMALL_BUTTON.getHeight(), x, y)) {
            TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENG_MODE);

        } else {

            gallaryScreen.pointerDragged(x, y);
        }
    }

    public void pointerReleased(int x, int y) {

        if (Util.isInRect(0, Constant.SCREEN_HEIGHT
                        - Constant.IMG_SMALL_BUTTON.getHeight(),
                Constant.IMG_SMALL_BUTTON.getWidth(),
                Constant.IMG_SMALL_BUTTON.getHeight(), x, y)) {


            TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENG_MODE);

        } else {

            gallaryScreen.pointerReleased(x, y);
        }
    }

    public void levelSelected() {
        // Only unlocked indices start a game: with a maximum of 3, indices 0–2 are playable. Both
        // modes pass the index to setCurrentLevel in the same way.
        if (gallaryScreen.selectedIndex < Constant.MAX_UNLOCKED_LEVELS) {
            KnightTestEngine.getInstance().levelGenerator.setInLevelMode(true);

            if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                KnightTestEngine.getInstance().levelGenerator.setCurrentLevel(
                        gallaryScreen.selectedIndex);
            } else {

                KnightTestEngine.getInstance().levelGenerator.setCurrentLevel(
                        gallaryScreen.selectedIndex);


            }
            TempleRunCanvas.getInstance().setGameState(Constant.STATE_GAME_START);

        }
    }

}
