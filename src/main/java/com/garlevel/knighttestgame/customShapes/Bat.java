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
 * Enemy that scrolls left by CHANGE_MIN_GAME_SPEED per update while collidable. If the hero, in
 * state 9, overlaps the bat's box with the hero box offset by Hero.batCollision, and the bat is
 * still to the hero's right on screen, the kill adds 200 score and turns the bat non-collidable.
 * Paint then switches from the looping bat animation to a one-shot blood animation, and update
 * removes the shape once that finishes. checkCollision reports plain box overlap with the given
 * rectangle, with no state condition.
 */
public class Bat extends CustomShape {
	GAnim batAnim;
	GAnim bloodAnim = new GAnim(Constant.scorpion_Spider, 10);
	/**
	 * Screen position captured at the moment of the kill; because the camera offsets are baked in
	 * then, the blood effect stays fixed on screen rather than scrolling with the world.
	 */
	private int animX, animY;

	public Bat() {
		batAnim = new GAnim(Constant.scorpion_Spider, 7);
	}

	@Override
	public void paint(Graphics g, int x, int y) {
		if (isCollidable) {
			batAnim.render(g, x, y, 0, true);
		}else if (!isCollidable && !bloodAnim.isAnimationOver()) {
			bloodAnim.render(g, animX, animY, 0, false);
		}
	}

	@Override
	public int getHeight() {
		// Both size getters use the bat frame even after death, so collision size stays that of
		// the bat.
		return batAnim.getCurrentFrameHeight();
	}

	@Override
	public int getWidth() {
		return batAnim.getCurrentFrameWidth();
	}

	@Override
	public void reset() {
		batAnim.reset();
		bloodAnim.reset();
	}

	@Override
	public void update(AddedShape addedShape) {
		if (isCollidable) {
			addedShape.setX(addedShape.getX() - Constant.CHANGE_MIN_GAME_SPEED);

			// The bat box is shifted down by the frame's minimum Y so it covers the visible
			// sprite, not the frame origin.
			if (Util.isRectCollision(addedShape.getX(),
					addedShape.getY() + batAnim.getCurrentFrameMinimumY(),
					getWidth(), getHeight(), KnightTestEngine.hero.getHeroX()
							+ Hero.batCollision[0],
					KnightTestEngine.hero.getHeroY() + Hero.batCollision[1],
					Hero.batCollision[2], Hero.batCollision[3])
					&& Hero.getHeroState() == 9
					&& (addedShape.getX() - RunnerManager.getManager().getCurrentCamX()) > KnightTestEngine.hero.getHeroX()) {
				KnightTestEngine.score += 200;
				animX =  addedShape.getX()+(getWidth()>>1) - RunnerManager.getManager().getCurrentCamX();
				animY = addedShape.getY()+addedShape.getAdditionalY() - Constant.camera.getCamY();
				// Clearing the flag stops movement and further kill checks, and paint switches to
				// the blood animation.
				setIsCollidable(false);
			}
		}else if(bloodAnim.isAnimationOver()){
			RunnerManager.getManager().removeAddedShape(addedShape);
		}
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape addedShape) {
		// Unlike the kill test, this adds the shape's additional X/Y offsets to its position.
		if (Util.isRectCollision(addedShape.getX()
				+ addedShape.getAdditionalX(), addedShape.getY()
				+ addedShape.getAdditionalY()
				+ batAnim.getCurrentFrameMinimumY(), getWidth(), getHeight(),
				x, y, width, height)) {
			return addedShape;

		}

		return null;
	}
}
