/*
 * Draws a stone log obstacle that holds still with a blinking alert under it until the camera
 * comes near, then drops it by FALL_DOWN_SPEED per update until BoxUtil reports something at its
 * bottom. The logNear flag ties paint and update together, and reset clears it and the frame
 * counter so the shape can be reused.
 */
package com.garlevel.knighttestgame.customShapes;

import com.garlevel.camera.CameraLockable;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;
import com.garlevel.util.BoxUtil;
import com.pririvan.runnergame.Constant;

import javax.microedition.lcdui.Graphics;

public class StoneLog extends CustomShape implements CameraLockable { 

	private boolean logNear = false;
	private int ctr = 0;

	@Override
	public void paint(Graphics g, int x, int y) {
		ctr++;
		g.drawImage(Constant.IMG_STONE_LOG.getImage(), x, y, 0);
		// blink the hurdle alert until the log starts falling
		if (!isLogNear() && ctr%2 == 0) {
			// The alert is centred under the log because subtraction binds tighter than the shift:
			// a 40-pixel log and a 20-pixel alert give (40 - 20) >> 1 = 10.
			g.drawImage(Constant.IMG_HURDLE_ALERT.getImage(), x + (getWidth() - Constant.IMG_HURDLE_ALERT.getWidth()>>1), y + getHeight(), 0);
		}
	}

	@Override
	public int getHeight() {
		return Constant.IMG_STONE_LOG.getHeight();
	}

	@Override
	public void update(AddedShape addedShape) {
		// The flag latches: once the log's screen X drops below half the screen width minus
		// CHANGE_MIN_GAME_SPEED, it stays true until reset.
		if (addedShape.getX() - RunnerManager.getManager().getCurrentCamX() < (Constant.SCREEN_WIDTH>>1) - Constant.CHANGE_MIN_GAME_SPEED) {
			logNear = true;
		}
		if (!isLogNear()) {
			return;
		}
		if (!BoxUtil.isCollisionAtBottom(addedShape.getX() - RunnerManager.getManager().getCurrentCamX(), addedShape.getY() + getHeight(), this)) {
			addedShape.setY(addedShape.getY() + Constant.FALL_DOWN_SPEED);
		}
	}

	@Override
	public int getWidth() {
		return Constant.IMG_STONE_LOG.getWidth();
	}

	@Override
	public void reset() {
		logNear = false;
		ctr = 0;
	}

	@Override
	public AddedShape checkCollision(int x, int y, int w, int h, AddedShape addedShape) {
		if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y, w, h)) {
			return addedShape;
		}
		return null;
	}

	@Override
	public int getX() {
		return -1;
	}

	@Override
	public int getY() {
		return -1;
	}

	@Override
	public int getAllignment() {
		return -1;
	}

	@Override
	public int lockedObjectIsOf() {
		return TOP_LEFT_ALLIGNED;
	}

	public boolean isLogNear() {
		return logNear;
	}

}
