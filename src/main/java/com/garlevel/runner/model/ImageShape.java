/*
 * A shape drawn from an image, looked up by its user data key after the base fields are read. When
 * no image is found it paints a red "Image" label and counts as 20 by 20. Speed shapes are drawn
 * mirrored when the engine runs in reverse. checkCollision picks its box from the shape id, the
 * reverse flag and whether the hero is jumping.
 */
package com.garlevel.runner.model;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;
import com.garlevel.util.Resources;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;
import com.pririvan.runnergame.KnightTestEngine;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageShape extends Shape {
	private Image image;

	@Override
	public void paint(Graphics g, int x, int y) {
		if (image == null) {
			g.setColor(0xff0000);
			g.drawString("Image", x, y, 0);

		}
		else{
			// Only the speed-change shapes flip with KnightTestEngine.isReverse; every other image
			// is drawn as stored.
			if (id == Constant.INCREASE_SPEED_ID || id == Constant.DECRESE_SPEED_ID) {
	            if(KnightTestEngine.isReverse){
	            	GraphicsUtil.drawRegion(g, image, x, y, GraphicsUtil.FLIP_X, 0);
	            }
	            else{
	            	g.drawImage(image, x, y, 0);
	            }
	        } else {
	        	g.drawImage(image, x, y, 0);
	        }
		}

	}

	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		// userData is filled by the base deserilize, so that call must come first. The image is
		// fetched once here and is not looked up again by this class.
		image = Resources.getInstance().getImageFromKey(userData);

	}

	public void setImage(Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}

	public int getWidth() {
		if (image == null) {
			// A missing image still gives a nonzero 20-pixel box for collision and size checks.
			return 20;
		}
		return image.getWidth();
	}

	@Override
	public int getHeight() {
		if (image == null) {
			return 20;
		}
		return image.getHeight();
	}
	
	public AddedShape checkCollision(int x, int y, int w, int h, AddedShape addedShape) {
		// For speed and checkpoint shapes, reverse mode shifts the box left by its own width.
		// While the hero jumps, the box also reaches up by one height and becomes twice as tall.
		// For example, a 40x30 image at 100,200 with the hero jumping forward tests a 40x60 box at
		// 100,170.
		if (id == Constant.INCREASE_SPEED_ID || id == Constant.DECRESE_SPEED_ID || id == Constant.CHECKPOINT_ID) {
			if(addedShape.getId() == 7884){
				System.out.println("lp[");
			}
			if (KnightTestEngine.isReverse) {
				if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
					if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() - getWidth(),
							addedShape.getY() + addedShape.getAdditionalY() - getHeight(), getWidth(), getHeight() << 1, x, y, w, h)) {
						return addedShape;
					}
				} else {
					if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() - getWidth(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(),
							getHeight(), x, y, w, h)) {
						return addedShape;
					}
				}
			}else{
				if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
					if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY() - getHeight(), getWidth(),
							getHeight() << 1, x, y, w, h)) {
						return addedShape;
					}
				} else {
					if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(),
							getHeight(), x, y, w, h)) {
						return addedShape;
					}
				}
			}
			
		} else {
			// these shapes are tested against the hero's own collision box
			if(getId() == Constant.HURDLE_10 || getId() == Constant.HURDLE_3 || getId() == Constant.HURDLE_8) {
				// Taking HERO_POS as p, the box starts p to the right of the shape and is 4p
				// narrower than the image. The passed rectangle is not used; the test is against
				// the hero's position plus the pathceCollision offsets and size.
				if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() + Constant.HERO_POS,
						addedShape.getY() + addedShape.getAdditionalY(), getWidth() - (Constant.HERO_POS << 2), getHeight(),
						Hero.getHeroInstance().getHeroX() + Hero.getHeroInstance().pathceCollision[0], Hero.getHeroInstance().getHeroY() + Hero.getHeroInstance().pathceCollision[1], Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3])) {
					return addedShape;
				}
				return null;
			}
			// Shape ids 0 and 1 get a box one and a half times the image width; for example, 40
			// becomes 60.
			if(getId() == 1 || getId() == 0) {
				if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth() + (getWidth() >> 1), getHeight(), x, y, w, h)) {
					return addedShape;
				}
				return null;
				
			}
			// Every other id uses the plain image-sized box at the placed position plus the
			// offset.
			if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y, w, h)) {
				return addedShape;
			}
		}
		return null;
	}

}
