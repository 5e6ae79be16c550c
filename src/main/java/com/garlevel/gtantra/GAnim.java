package com.garlevel.gtantra;

import javax.microedition.lcdui.Graphics;

/**
 * Plays one animation of a GTantra: each render draws the current frame and moves the animation
 * on by one update. Without loop it stops on its last frame and reports itself over.
 */
public class GAnim {

	private GTantra tantra;
	private int animId;
	private int step = 0;
	private int counter = 0;
	private boolean animationOver = false;

	public GAnim(GTantra tantra, int animId) {
		this.tantra = tantra;
		this.animId = animId;
	}

	public void render(Graphics g, int x, int y, int flags, boolean loop) {
		// The frame is drawn before the update, so the first render shows step 0.
		tantra.DrawFrame(g, getCurrentFrame(), x, y, flags);
		update(loop);
	}

	/**
	 * Draws the current frame scaled to scaleWidth and scaleHeight percent.
	 */
	public void renderWithResize(Graphics g, int x, int y, int flags, boolean loop, int scaleWidth, int scaleHeight) {
		tantra.DrawFrameResized(g, getCurrentFrame(), x, y, scaleWidth, scaleHeight);
		update(loop);
	}

	private void update(boolean loop) {
		if (animationOver) {
			return;
		}
		counter++;
		// Durations count renders. A step with duration 3 shows for three renders, and a duration
		// of 0 or 1 moves on at every render.
		if (counter >= tantra._animDurations[animId][step]) {
			counter = 0;
			step++;
			if (step >= tantra._animFrames[animId].length) {
				if (loop) {
					step = 0;
				} else {
					// The last step is kept, and later updates return at once until reset().
					step = tantra._animFrames[animId].length - 1;
					animationOver = true;
				}
			}
		}
	}

	public void reset() {
		step = 0;
		counter = 0;
		animationOver = false;
	}

	public int getCurrentFrame() {
		// step indexes the animation's frame list, and the value is a frame id of the GTantra.
		return tantra._animFrames[animId][step];
	}

	public boolean isAnimationOver() {
		return animationOver;
	}

	/**
	 * The step of the animation now shown, counted from 0.
	 */
	public int getAnimationCurrentCycle() {
		return step;
	}

	public int getCurrentFrameWidth() {
		return tantra.getFrameWidth(getCurrentFrame());
	}

	public int getCurrentFrameHeight() {
		return tantra.getFrameHeight(getCurrentFrame());
	}

	public int getCurrentFrameMinimumX() {
		return tantra.getFrameMinimumX(getCurrentFrame());
	}

	public int getCurrentFrameMinimumY() {
		return tantra.getFrameMinimumY(getCurrentFrame());
	}
}
