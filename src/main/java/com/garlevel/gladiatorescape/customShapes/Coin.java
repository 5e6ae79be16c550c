/*
 * Collectible shape that draws a still frame until the hero's box overlaps it. The overlap starts
 * a LineWalker flight toward a fixed screen point, and the coin shrinks as it goes. When the
 * flight ends, the coin removes itself from the runner. checkCollision starts the flight and sets
 * the collected flag, update advances it, paint picks between the still frame and the shrinking
 * animation, and reset makes the coin collectable again.
 */
package com.garlevel.gladiatorescape.customShapes;

import com.garlevel.gladiatorescape.helper.LineWalker;
import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;

import javax.microedition.lcdui.Graphics;

public class Coin extends CustomShape {
	private boolean coinCollect = false;
	private GAnim coinAnim;

	/**
	 * Size passed to renderWithResize: it starts at 100 and drops by 5 on each update, so it
	 * reaches 0 after 20 updates and stays there.
	 */
	private int scaleCounter = 100;
	private LineWalker line = new LineWalker();

	public Coin() {
		coinAnim = new GAnim(Constant.effectsTantra, 0);
	}

	@Override
	public void paint(Graphics g, int x, int y) {

		if (!coinCollect) {
			Constant.effectsTantra.DrawFrame(g, 0, x, y, 0);
		} else {
			// Walker x was made camera-relative in checkCollision while y stays in world units, so
			// only the camera's y is subtracted here.
			if (!line.isOver())
				coinAnim.renderWithResize(g, line.getX(), line.getY() - Constant.camera.getCamY(), 0, true, scaleCounter, scaleCounter);
		}

	}

	@Override
	public int getHeight() {
		return coinAnim.getCurrentFrameHeight();
	}

	@Override
	public void update(AddedShape addedShape) {
		// Nothing moves before the coin is taken; a walk not yet started reads as over.
		if (!coinCollect)
			return;
		if (line.isOver())
			RunnerManager.getManager().removeAddedShape(addedShape);
		else {
			// Advances HERO_POS << 2 unit steps per update; once the step count reaches the longer
			// axis length, isOver ends the flight on the next update.
			line.update(Constant.HERO_POS << 2);
			if (scaleCounter > 0)
				scaleCounter -= 5;
		}

	}

	@Override
	public int getWidth() {
		return coinAnim.getCurrentFrameWidth();
	}

	@Override
	public void reset() {
		coinAnim.reset();
		scaleCounter = 100;
		coinCollect = false;
		// The walker is not cleared here, because paint reads it only after checkCollision has
		// initialised it again.
		this.setIsCollidable(true);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {

		if (!coinCollect && Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(),
				this.getWidth(), this.getHeight(), Hero.getHeroInstance().getCollisionX(), Hero.getHeroInstance().getCollisionY(), Hero.getHeroInstance()
						.getHeroWidth(), Hero.getHeroInstance().getHeroHeight())) {

			// Starts at the coin's position, with x taken relative to the runner's camera, and
			// heads for (HERO_POS, HERO_POS).
			line.init(addedShape.getX() + addedShape.getAdditionalX() - RunnerManager.getManager().getCurrentCamX(), addedShape.getY() + addedShape.getAdditionalY(),
					Constant.HERO_POS, Constant.HERO_POS);
			coinCollect = true;

			// The shape is returned only on the first overlap; after that coinCollect makes every
			// check return null.
			return addedShape;
		}

		return null;
	}

}
