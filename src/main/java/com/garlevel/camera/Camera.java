/*
 * Eases the view toward a locked target each update, only for CENTER_ALLIGNED targets. futureX
 * places the target at the hero's left or right anchor, and futureY places it three quarters down
 * the screen. Vertical moves run while the static isUpdateCamera is set, horizontal ones while
 * KnightTestEngine.isUpdateCamera is set and the level is unfinished. lockObject must be set
 * before update.
 */
package com.garlevel.camera;

import com.garlevel.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;
import com.pririvan.runnergame.KnightTestEngine;

public class Camera {

	// 0 stands for Lock object's Center on Center of the screen
	// 1 Stands for Lock from top left
	// 2 Stans for Lock From Left with PAdding
	public CameraLockable	lockObject;

	private static boolean	isUpdateCamera	= false;

	// Room camx cam y
	public int				camX			= 0;
	private int				camY			= 0;

	public int				bgCamY			= 0;
	public int				platFormcamY	= 0;
	public static int		CAMERA_SPEED_Y	= 20;
	public static int		BGCAMERA_SPEED_Y	= 3;
	private static int		CAMERA_SPEED_X	= Constant.MIN_GAME_SPEED;

	public void lockObject(CameraLockable lock_Object) {
		this.lockObject = lock_Object;
	}

	public int getCamX() {

		// Returns 0 whatever camX holds.
		return 0;
	}

	public int getCamY() {
		return camY;
	}

	public int getbgCamY() {
		return bgCamY;
	}

	/**
	 * Scales the current speeds in place, so each extra call scales them again.
	 */
	public static void portCameraSpeed() {
		CAMERA_SPEED_Y = Util.getScaleValue(CAMERA_SPEED_Y, Constant.runnerYScale);
		CAMERA_SPEED_X = Util.getScaleValue(CAMERA_SPEED_X, Constant.xScale);
	}

	public void update(int msPf) {
		int futureX = 0;
		int futureY = 0;

		if (lockObject.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED) {
			if (KnightTestEngine.isReverse) {
				futureX = ((lockObject.getX()) - (KnightTestEngine.RIGHT_HERO_X));
			} else {
				futureX = ((lockObject.getX()) - (KnightTestEngine.LEFT_HERO_X));
			}

			// With SCREEN_HEIGHT 320 the offset is 160 + 80 = 240, putting the target 240 pixels
			// below the view's top.
			futureY = ((lockObject.getY()) - ((Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2)));
			if (isUpdateCamera == false) {
				// Starts a vertical move when the gap exceeds the hero's height or three quarters
				// of the screen, when a running hero is more than that below camY, or during free
				// fall.
				if ((Math.abs(futureY - camY) > Constant.HERO_HEIGHT || (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG && (((Hero.getHeroInstance().getHeroY()) - camY) > ((Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2))) || Math.abs(futureY - camY) > ((Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2))) || Hero.getHeroInstance().isFreeFall())) {

					setUpdateCamera(true);

				}
			}

		}

		if (lockObject.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED) {
			if (KnightTestEngine.levelCompleted == false) {

				if (KnightTestEngine.isUpdateCamera) {

					// Steps by CAMERA_SPEED_X and clamps so camX never overshoots futureX.
					if (camX < futureX) {
						camX += CAMERA_SPEED_X;
						if (camX > futureX)
							camX = futureX;
					}
					if (camX > futureX) {
						camX -= CAMERA_SPEED_X;
						if (camX < futureX)
							camX = futureX;
					}
				}
			}
			// On reaching or passing futureY, snaps to it and clears the flag, so the next move
			// waits for a new trigger.
			if (camY < futureY && isUpdateCamera) {
				setCamY(camY + CAMERA_SPEED_Y);
				if (camY >= futureY) {
					isUpdateCamera = false;
					setCamY(futureY);

				}
			}

			if (camY > futureY && isUpdateCamera) {
				setCamY(camY - CAMERA_SPEED_Y);
				if (camY <= futureY) {
					isUpdateCamera = false;
					setCamY(futureY);
				}
			}

		}
	}

	public void setCamY(int camY) {
		this.camY = camY;
	}

	public void setCamX(int camX) {
		this.camX = camX;
	}

	public static boolean isUpdateCamera() {
		return isUpdateCamera;
	}

	public static void setUpdateCamera(boolean _isUpdateCamera) {
		Camera.isUpdateCamera = _isUpdateCamera;
	}

}
