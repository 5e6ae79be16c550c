/*
 * Describes a filled rectangle in a level, whose size is read from the stream after the base Shape
 * fields and can be scaled once. It is painted in red. Collision tests the parent placement's box
 * against the hero's collision box, then filters the hit by hero state and returns the placement
 * or null. Results depend on hero and engine state read through static accessors in the current
 * frame.
 */
package com.garlevel.runner.model;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;
import com.garlevel.util.BoxUtil;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;
import com.pririvan.runnergame.KnightTestEngine;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class RectangleShape extends Shape {

	int width;
	int height;

	@Override
	public void paint(Graphics g, int x, int y) {
		g.setColor(0xff0000);
		GraphicsUtil.fillRect(x, y, width, height, g);
		// Also draws the current width as text at the centre of the screen, whatever x and y are.
		Constant.SMALLFONT.drawString(g, getWidth() + "", Constant.SCREEN_WIDTH >> 1, Constant.SCREEN_HEIGHT >> 1, 0);
	}

	@Override
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		width = Util.read(bis, 2);
		height = Util.read(bis, 2);
	}

	public void setDiamentions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/**
	 * This is its own flag, separate from the Shape field of the same name; it lets rescale apply
	 * at most once, so repeated calls do not compound the scaling.
	 */
	protected boolean isRescaled = false;

	@Override
	public void rescale(float persent) {
		if (isRescaled) {
			return;
		}
		isRescaled = true;
		width = RunnerManager.getScaleValue(width, persent);
		height = RunnerManager.getScaleValue(height, persent);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape parent) {

		if (!KnightTestEngine.isReverse) {
			if (Util.isRectCollision(parent.getX() + parent.getAdditionalX() - KnightTestEngine.getGameSpeed(),
					parent.getY() + parent.getAdditionalY(), getWidth(), getHeight() << 2, Hero.getHeroInstance().getHeroX() + Hero.getHeroInstance().pathceCollision[0], Hero
							.getHeroInstance().getHeroY()
							+ Hero.getHeroInstance().pathceCollision[1], Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3]
									+ (Hero.getHeroInstance().pathceCollision[3] >> 2))
					&& Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {

				// A jumping hero only collides once isOnhalf is true; earlier in the jump the hit
				// is ignored.
				if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
					if (Hero.getHeroInstance().isOnhalf() == false) {
						return null;
					}

				}

				// For a jump that is not free fall, for jump end and for running, a hit counts
				// only when BoxUtil finds no collision at the hero's bottom; any other state
				// returns parent.
				if (Hero.getHeroInstance().isFreeFall() == false && Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
					return BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), (Hero.getHeroInstance())) ? null : parent;
				}
				if (Hero.getHeroState() == Constant.STATE_HERO_JUMP_END) {
					return BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), (Hero.getHeroInstance())) ? null : parent;
				}

				if (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {
					return BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), (Hero.getHeroInstance())) ? null : parent;
				}
				return parent;

			}
		} else {
			if (Util.isRectCollision(parent.getX() + parent.getAdditionalX() - KnightTestEngine.getGameSpeed(),
					parent.getY() + parent.getAdditionalY(), getWidth(), getHeight() << 2, Hero.getHeroInstance().getHeroX() + Hero.getHeroInstance().pathceCollision[0], Hero
							.getHeroInstance().getHeroY()
							+ Hero.getHeroInstance().pathceCollision[1], Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3]
									+ (Hero.getHeroInstance().pathceCollision[3] >> 2))
					&& Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {

				if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
					if (Hero.getHeroInstance().isOnhalf() == false) {
						return null;
					}

				}

				if (Hero.getHeroInstance().isFreeFall() == false && Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
					return BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), (Hero.getHeroInstance())) ? null : parent;
				}
				if (Hero.getHeroState() == Constant.STATE_HERO_JUMP_END) {
					return BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), (Hero.getHeroInstance())) ? null : parent;
				}

				if (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {
					return BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getHeroX(), Hero.getHeroInstance().getHeroY(), (Hero.getHeroInstance())) ? null : parent;
				}
				return parent;

			}

		}

		return null;
	}
}
