package com.garlevel.knighttestgame.customShapes;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;
import com.pririvan.runnergame.KnightTestEngine;

import javax.microedition.lcdui.Graphics;

/**
 * Pickup coin that loops its spin animation until the hero's collision box overlaps it. That
 * overlap does not count while the hero is in state 9. A hit sets the collected flag and returns
 * the shape, and paint then plays the one-shot collect animation in place. Update removes the
 * shape from the runner as soon as the collect animation reports it is over.
 */
public class Coin extends CustomShape {

	private boolean coinCollect = false;

	/**
	 * One-shot collect effect (animation 5) played where the coin was.
	 */
	GAnim coinCollectAnim = new GAnim(Constant.effectsTantra, 5);
	GAnim coinAnim = new GAnim(Constant.effectsTantra, 0);

	@Override
	public void paint(Graphics g, int x, int y) {

		if (!coinCollect) {
			coinAnim.render(g, x, y, 0, true);
		} else if (!coinCollectAnim.isAnimationOver()) {
			coinCollectAnim.render(g, x, y, 0, false);
		}

	}

	@Override
	public int getHeight() {
		return coinAnim.getCurrentFrameHeight();
	}

	@Override
	public void update(AddedShape shape) {
		if (coinCollectAnim.isAnimationOver()) {
			RunnerManager.getManager().removeAddedShape(shape);
		}
	}
	@Override
	public int getWidth() {
		return coinAnim.getCurrentFrameWidth();
	}

	@Override
	public void reset() {
		coinAnim.reset();
		coinCollectAnim.reset();
		// Clearing the flag returns paint to the spinning coin, so a pooled coin can be shown
		// again.
		coinCollect = false;
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape addedShape) {

		// The test uses the hero's own collision box from KnightTestEngine.hero, not the rectangle
		// passed in.
		if (Util.isRectCollision(addedShape.getX()
				+ addedShape.getAdditionalX(), addedShape.getY()
				+ addedShape.getAdditionalY(), getWidth(), getHeight(),
				KnightTestEngine.hero.getCollisionX(), KnightTestEngine.hero
						.getCollisionY(), KnightTestEngine.hero.getHeroWidth(),
				KnightTestEngine.hero.getHeroHeight())
				&& Hero.getHeroState() != 9) {
			// Latched true; only reset clears it, so paint keeps the collect animation from here
			// on.
			coinCollect = true;
			return addedShape;
		}

		return null;
	}
}
