/*
 * Holds the challenge-mode picker as one static scrollable container, built from the
 * "/challange_mode.menuex" resource, and forwards paint, key and pointer input to it.
 * loadChallangeModeContainer must run before the other methods, because until then the container
 * field is null. Selection reaches the game in two ways. Container events write the shared
 * TempleRunCanvas.challangeMode and switch the game state. Soft keys in callKeyPressed read that
 * same field to choose the next state.
 */
package com.garlevel.gladiatorescape.ui;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.TempleRunCanvas;

import javax.microedition.lcdui.Graphics;

public class ChallanageMode {
	public static ScrollableContainer challangeaModeContainer;

	/**
	 * Any exception thrown while painting is printed and swallowed, so a failure does not leave
	 * this frame.
	 */
	public static void paint(Graphics g) {
		try {

			challangeaModeContainer.paintUI(g);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Sets the labels of controls 20 and 21 back to "Easy" and "Hard". It then realigns the
	 * container so the layout matches the new text.
	 */
	public static void rest() {

		((TextControl) Util.findControl(challangeaModeContainer, 20))
				.setText("Easy");
		((TextControl) Util.findControl(challangeaModeContainer, 21))
				.setText("Hard");
		Util.reallignContainer(challangeaModeContainer);

	}

	public static void callKeyReleased(int keyCode, int gameAction) {
		challangeaModeContainer.keyReleased(keyCode, gameAction);
	}

	/**
	 * The container handles the key first, and then the soft keys are checked. The right soft key
	 * goes straight to STATE_GAME_START in easy mode and to STATE_CHALLENG_LOADING in any other
	 * mode. The left soft key returns to the main menu.
	 */
	public static void callKeyPressed(int keyCode, int gameAction) {

		challangeaModeContainer.keyPressed(keyCode, gameAction);

		if (com.garlevel.util.Util.isRightSoftkeyPressed(keyCode)) {
			if (TempleRunCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
				TempleRunCanvas.getInstance().setGameState(Constant.STATE_GAME_START);
			}else{
				TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENG_LOADING);
			}
		} else if (com.garlevel.util.Util.isLeftSoftkeyPressed(keyCode)) {
			TempleRunCanvas.getInstance().setGameState(Constant.STATE_MAIN_MENU);
		}

	}

	public static void callPointerPressed(int x, int y) {
		challangeaModeContainer.pointerPressed(x, y);

	}

	public static void callPointerReleased(int x, int y) {

		challangeaModeContainer.pointerReleased(x, y);

	}

	public static void callPointerDragged(int x, int y) {
		challangeaModeContainer.pointerDragged(x, y);
	}

	public static void loadChallangeModeContainer() {

		// Font slot 0 and image slots 0 and 4–8 are registered before loadContainer and cleared
		// right after it, so they must be in place while the container is built.
		ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);

		ResourceManager.getInstance().setImageResource(
				0,
				(TempleRunCanvas.getInstance()).loadImage(
						"mode_borad"));
	
		ResourceManager.getInstance().setImageResource(
				4,
				(TempleRunCanvas.getInstance()).loadImage(
						"button_small"));

		ResourceManager.getInstance().setImageResource(
				5,
				(TempleRunCanvas.getInstance()).loadImage(
						"button_small_p"));

		ResourceManager.getInstance().setImageResource(
				6,
				(TempleRunCanvas.getInstance()).loadImage(
						"i_home"));
		ResourceManager.getInstance().setImageResource(
				7,
				Constant.IMG_GAME_LOGO.getImage() );
		
		
		ResourceManager.getInstance().setImageResource(
				8,
				(TempleRunCanvas.getInstance()).loadImage(
						"mode_borad_selected"));
		
	

		try {
			// Passes a 640x360 reference size together with the actual screen size.
			challangeaModeContainer = Util.loadContainer(
					GTantra.getFileByteData("/" + "challange_mode" + ".menuex"),
					640, 360, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
					false);

			Util.reallignContainer(challangeaModeContainer);
			challangeaModeContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only event id 0 is handled. Source 7 selects easy and source 13 selects
					// hard, and both then move to STATE_CHALLENG_LOADING. Source 18 returns to the
					// main menu, and any other source is ignored.
					if (event.getEventId() == 0) {

						if (event.getSource().getId() == 7) {

							TempleRunCanvas.challangeMode = Constant.CHALLANGE_MODE_EASY;

							TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENG_LOADING);

						} else if (event.getSource().getId() == 13) {

							TempleRunCanvas.challangeMode = Constant.CHALLANGE_MODE_HARD;

							TempleRunCanvas.getInstance().setGameState(Constant.STATE_CHALLENG_LOADING);

					
						}else if (event.getSource().getId() == 18) {

							
							TempleRunCanvas.getInstance().setGameState(Constant.STATE_MAIN_MENU);

					
						}

					}

				}
			});

		} catch (Exception e) {
			// On failure the field keeps its previous value, which is null on the first call, and
			// the resources are still cleared below.
			e.printStackTrace();
		}
		ResourceManager.getInstance().clear();
	}

}
