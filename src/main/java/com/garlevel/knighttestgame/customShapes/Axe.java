/*
 * Swinging-axe hazard that hangs still until the hero passes below it, then plays a swing
 * animation and is removed from the runner once that animation ends. On each update, the head
 * position (x1, y1) is placed Radius away from the shape's pivot, at an angle picked from the
 * angle table by the current animation cycle, using fixed-point sin/cos shifted right by 14 bits.
 * The same update aims the LineWalker from pivot to head, and paint then walks it to tile the rope
 * image. A hit counts if the swept frame box or the rope segment meets the tested rectangle, and
 * only while the pivot is above the hero.
 */
package com.garlevel.knighttestgame.customShapes;

import com.garlevel.gtantra.GAnim;
import com.garlevel.knighttestgame.helper.LineWalker;
import com.garlevel.knighttestgame.helper.Utility;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.KnightTestEngine;

import javax.microedition.lcdui.Graphics;

public class Axe extends CustomShape {


	public Axe() {
		Radius = Constant.AXE_RADIUS;
		axeAnim = new GAnim(Constant.axeTantra, 0);
	}

	/**
	 * Rope path from pivot to axe head; re-initialised every swinging update and fully consumed by
	 * the next paint.
	 */
	private LineWalker lineCordinate = new LineWalker();
	/**
	 * Axe head position: x1 is already screen-relative (camera X removed), y1 is still in world
	 * space and has camera Y removed at draw time.
	 */
	int x1, y1;

	/**
	 * Swing angles indexed by animation cycle + 1, so cycles 0 to 5 map to entries 15 to 139;
	 * index 0 is the resting angle.
	 */
	private int[] angle = { 0, 15, 41, 66, 90, 114, 139};

	/**
	 * Collision rectangle of the last painted frame, filled by getCollisionRect in paint and read
	 * by getHeight.
	 */
	private int[] frameCollision = new int[4];
	GAnim axeAnim;
	/**
	 * Paint counter used only to blink the warning icon on even frames.
	 */
	private int ctr = 0;

	private boolean isAxeDrop = false;

	/**
	 * Static, so one value is shared by every Axe; reset rewrites it from Constant.AXE_RADIUS.
	 */
	private static int Radius = Constant.AXE_RADIUS;

	@Override
	public void paint(Graphics g, int x, int y) {

		ctr++;

		// The rope and swinging axe are drawn only after the drop trigger fires and until the
		// swing finishes; before that only the alert can appear.
		if ((!axeAnim.isAnimationOver()) && isAxeDrop) {

			while (!lineCordinate.isOver()) {
				g.drawImage(Constant.IMG_ROPE.getImage(), lineCordinate.getX() - 5, lineCordinate.getY() - 5 - Constant.camera.getCamY(), 0);
				lineCordinate.update(Constant.IMG_ROPE.getHeight());
			}
	
			axeAnim.render(g, x1, y1 - Constant.camera.getCamY(), 0, false);

			Constant.axeTantra.getCollisionRect(axeAnim.getCurrentFrame(), frameCollision, 0);
		}

		// The warning blinks while the hero is still more than MAX_HEIGHT to the left of the axe,
		// drawn offset by MAX_HEIGHT from the shape position.
		if ((KnightTestEngine.hero.getHeroX() < x - Constant.MAX_HEIGHT)
				&& (ctr % 2) == 0) {
			g.drawImage(Constant.IMG_HURDLE_ALERT.getImage(), x
					- Constant.MAX_HEIGHT, y + Constant.MAX_HEIGHT, 0);
		}

	}

	@Override
	public int getHeight() {
		// Depends on frameCollision, so before the first swinging paint it holds zeros and this
		// returns y1.
		return y1 + frameCollision[3];
	}

	private int getMinX() {
		return x1 + axeAnim.getCurrentFrameMinimumX();
	}

	private int getMinY() {
		return y1 + axeAnim.getCurrentFrameMinimumY();
	}

	@Override
	public int getWidth() {
		return axeAnim.getCurrentFrameWidth();
	}

	@Override
	public void reset() {
		// Returns the axe to its unfired, resting state so the shape can be reused.
		axeAnim.reset();
		isAxeDrop = false;
		Radius = Constant.AXE_RADIUS;
	}

	@Override
	public void update(AddedShape addedShape) {

		// Triggers once when the pivot is above the hero and its screen X is in the left half,
		// e.g. below 120 on a 240-wide screen.
		if (addedShape.getY() < KnightTestEngine.hero.getHeroY()&& (addedShape.getX() - RunnerManager.getManager().getCurrentCamX() < Constant.SCREEN_WIDTH >> 1)&& !isAxeDrop) {

			isAxeDrop = true;

		}
		// Removal is checked before repositioning, so a finished swing is dropped from the runner
		// on the following update.
		if(axeAnim.isAnimationOver()){
			RunnerManager.getManager().removeAddedShape(addedShape);
		}
		if (isAxeDrop && !axeAnim.isAnimationOver()) {

			if (!axeAnim.isAnimationOver()) {

				x1 = addedShape.getX() - RunnerManager.getManager().getCurrentCamX() + (Radius * Utility.cos(angle[axeAnim.getAnimationCurrentCycle() + 1]) >> 14);

				y1 = addedShape.getY() + (Radius * Utility.sin(angle[axeAnim.getAnimationCurrentCycle() + 1]) >> 14);
			}
			lineCordinate.init(addedShape.getX() - RunnerManager.getManager().getCurrentCamX(), addedShape.getY(), x1, y1);
		} else {

			// Idle pose uses angle 0, so the head rests at the start of the swing arc.
			x1 = addedShape.getX() - RunnerManager.getManager().getCurrentCamX() + (Radius * Utility.cos(0) >> 14);

			y1 = addedShape.getY() + (Radius * Utility.sin(0) >> 14);
		}

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape addedShape) {

		// Frame bounds come from the current animation frame offset from the head position.
		boolean ret = Util.isRectCollision(getMinX(), getMinY(), axeAnim
				.getCurrentFrameWidth(), axeAnim.getCurrentFrameHeight(), x, y,
				width, height);
		// Segment from the pivot to the head, so touching the rope also counts as a hit.
		boolean linecoll = com.garlevel.runner.util.Util.lineToRectangle(addedShape.getX(), addedShape.getY(), x1, y1, x, y, width, height);
		if( (ret || linecoll) && addedShape.getY() < KnightTestEngine.hero.getHeroY() )
		{
			return addedShape;
		}
		return null;
	}
}
