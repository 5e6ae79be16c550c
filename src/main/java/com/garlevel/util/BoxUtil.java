/*
 * Tests a CameraLockable, usually checked against hero state, for contact with the on-screen
 * shapes from RunnerManager on its right, top and bottom, and probes for jump objects under the
 * hero. Each public scan walks the on-screen AddedShape list and stops at the first hit. Grouped
 * shapes are flattened by passing the group's position as a parent offset to a private
 * per-direction check. Those checks accept only shapes that RunnerManager reports as background
 * shapes, and they sample a few fixed points on the object's edges. Right and top hits record the
 * shape in Hero.collidetOnTopRight, which the bottom check then reads. Bottom hits may set the
 * platform Y.
 */
package com.garlevel.util;

import com.garlevel.camera.CameraLockable;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;
import com.pririvan.runnergame.KnightTestEngine;

import java.util.Vector;

public class BoxUtil {

	/**
	 * Probe height of the current shape, written by checkCollisionWithBottom on each call.
	 */
	private static int shapeheight;

    /**
     * Stops at the first hit and records the outer entry in Hero.collidetOnTopRight, meaning the
     * group rather than the component that was hit. Group members are offset by the group's
     * position, passed Y first.
     */
    public static boolean isCollisionAtRight(int x, int y, CameraLockable object) {
        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
            AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
            if (addedShape.getShape() instanceof ShapeGroup) {
                ShapeGroup gp = (ShapeGroup) addedShape.getShape();
                Vector components = gp.getShapeGroup();
                for (int j = 0; j < components.size(); j++) {
                    if (checkCollisionWithRight((AddedShape) components.elementAt(j), addedShape.getY(), addedShape.getX(), x, y, object)) {
                        Hero.collidetOnTopRight = addedShape;
                        return true;
                    }
                }
            } else {
                if (checkCollisionWithRight(addedShape, 0, 0, x, y, object)) {
                    Hero.collidetOnTopRight = addedShape;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isCollisionAtRight but with the top check; it also records the hit entry in
     * Hero.collidetOnTopRight.
     */
    public static boolean isCollisionAtTop(int x, int y, CameraLockable object) {
        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
            AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
            if (addedShape.getShape() instanceof ShapeGroup) {
                ShapeGroup gp = (ShapeGroup) addedShape.getShape();
                Vector components = gp.getShapeGroup();
                for (int j = 0; j < components.size(); j++) {
                    if (checkCollisionWithTop((AddedShape) components.elementAt(j), addedShape.getY(), addedShape.getX(), x, y, object)) {
                        Hero.collidetOnTopRight = addedShape;
                        return true;
                    }
                }
            } else {
                if (checkCollisionWithTop(addedShape, 0, 0, x, y, object)) {
                    Hero.collidetOnTopRight = addedShape;
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Unlike the right and top scans it records nothing itself; checkCollisionWithBottom reads
     * collidetOnTopRight instead.
     */
    public static boolean isCollisionAtBottom(int x, int y, CameraLockable object) {
        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
            AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
            if (addedShape.getShape() instanceof ShapeGroup) {
                ShapeGroup gp = (ShapeGroup) addedShape.getShape();
                Vector components = gp.getShapeGroup();
                for (int j = 0; j < components.size(); j++) {
                    // Here the parent offset comes after the object, Y then X.
                    if (checkCollisionWithBottom((AddedShape) components.elementAt(j), x, y, object, addedShape.getY(), addedShape.getX())) {
                        return true;
                    }
                }
            } else {
                if (checkCollisionWithBottom(addedShape, x, y, object, 0, 0)) {
                    return true;
                }
            }

        }
        return false;
    }
    
 
    /**
     * Scratch values rewritten by each checkCollisionWithBottom call.
     */
    static int objectWidth;
    static int shapeX;

    /**
     * Returns the first on-screen entry with a jump-object shape whose box overlaps the hero's
     * collision box; for grouped shapes it returns the outer group. It returns null if there is
     * none. The hero box starts at getHeroX/Y plus pathceCollision[0] and [1] and is sized by [2]
     * and [3].
     */
    public static AddedShape isCollisionAtBottomWithJumpObj(int x, int y, CameraLockable object) {
        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
            AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
            if (addedShape.getShape() instanceof ShapeGroup) {
                ShapeGroup gp = (ShapeGroup) addedShape.getShape();
                Vector components = gp.getShapeGroup();
                for (int j = 0; j < components.size(); j++) {
                    // isRectCollision shifts the shape's x by the camera, so the shape is taken
                    // before the camera shift and the hero box after it.
                    if (((AddedShape) gp.getShapeGroup().elementAt(j)).getShape().getId() == Constant.JUMP_OBJECT_ID
                            && Util.isRectCollision(
                                     addedShape.getX() + ((AddedShape) gp.getShapeGroup().elementAt(j)).getX(),
                                    addedShape.getY() + ((AddedShape) gp.getShapeGroup().elementAt(j)).getY(),
                                    ((AddedShape) gp.getShapeGroup().elementAt(j)).getShape().getWidth(),
                                    ((AddedShape) gp.getShapeGroup().elementAt(j)).getShape().getHeight(),

                                    Hero.getHeroInstance().getHeroX()
                                    + Hero.getHeroInstance().pathceCollision[0], Hero.getHeroInstance().getHeroY()
                                    + Hero.getHeroInstance().pathceCollision[1], Hero.getHeroInstance().pathceCollision[2],
                                    Hero.getHeroInstance().pathceCollision[3])) {

                        return addedShape;
                    }
                }
            } else {
                if (addedShape.getShape().getId() == Constant.JUMP_OBJECT_ID
                        && Util.isRectCollision(addedShape.getX(), addedShape.getY(),
                        addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), Hero.getHeroInstance().getHeroX()
                        + Hero.getHeroInstance().pathceCollision[0],
                        Hero.getHeroInstance().getHeroY() + Hero.getHeroInstance().pathceCollision[1],
                        Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3])) {
                    return addedShape;
                }
            }

        }

        return null;
    }

    /**
     * Samples the object's bottom line y at x, x + w/2, x + w and x + 3w/4, in that order; with w
     * = 40 that is x, x+20, x+40 and x+30. A hit needs the point inside the shape's probe zone and
     * the shape's top below y - height.
     */
    private static boolean checkCollisionWithBottom(AddedShape addedShape, int x, int y, CameraLockable object, int parentY, int parentX) {
        objectWidth = object.getWidth();
        int checkY = y;
        int checkX1 = x;
        int checkX2 = x + (objectWidth >> 1);
        int checkX3 = x + objectWidth;
        int checkX4 = x + (objectWidth >> 1) + (objectWidth >> 2);
        int shapeY = addedShape.getY() + parentY;
        // In reverse mode the shape is tested shifted left by the current game speed.
        if (KnightTestEngine.isReverse) {
            shapeX = addedShape.getX() + parentX - KnightTestEngine.getGameSpeed();
        } else {
            shapeX = addedShape.getX() + parentX;
        }
        // Jump objects use their real height, while other shapes get a zone 2.5 times taller:
        // height 20 becomes 40 + 10 = 50.
        if (addedShape.getShape().getId() == Constant.JUMP_OBJECT_ID) {
            shapeheight = addedShape.getShape().getHeight();
        } else {
            shapeheight = (addedShape.getShape().getHeight()<<1)+(addedShape.getShape().getHeight()>>1);
        }
        // Shapes that are not from the background never count as floor here.
        if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {
            // When the object is centre-aligned and the hero is falling, both branches apply the
            // same test. Any shape whose Y lies within 2 * HERO_POS of the recorded right/top
            // entry's Y plus additional Y is not taken as floor.
            if (object.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED && Hero.getHeroState() == Constant.STATE_HERO_FALL_DOWN) {
                if (Hero.collidetOnTopRight != null
                        && Hero.collidetOnTopRight.equals(addedShape)) {

                    if (Math.abs(Hero.collidetOnTopRight.getY() + Hero.collidetOnTopRight.getAdditionalY() - shapeY) < Constant.HERO_POS<<1) {
                        return false;
                    }
                } else if (Hero.collidetOnTopRight != null) {
                    if (Math.abs(Hero.collidetOnTopRight.getY() + Hero.collidetOnTopRight.getAdditionalY() - shapeY) < Constant.HERO_POS<<1) {
                        return false;
                    }
                }

            }

            if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), shapeheight, checkX1, checkY) && shapeY > y - object.getHeight()) {
                if (object.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED) {
                    // Only centre-aligned objects update the landing height: shape top plus
                    // HERO_POS goes to both the hero's platform Y and Constant.HERO_Y_POS.
                    Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                    Constant.HERO_Y_POS = shapeY + Constant.HERO_POS;
                }
                return true;
            } else if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), shapeheight, checkX2, checkY) && shapeY > y - object.getHeight()) {
                if (object.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED) {
                    Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                    Constant.HERO_Y_POS = shapeY + Constant.HERO_POS;
                }
                return true;
            }
            // For a centre-aligned object, the right-edge point lands it only when the hero is not
            // falling; otherwise control moves on to the 3/4 point. Any other object counts at
            // once.
            if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), shapeheight, checkX3, checkY) && shapeY > y - object.getHeight()) {
                if (object.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED && Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                    Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                    Constant.HERO_Y_POS = shapeY + Constant.HERO_POS;
                    return true;
                }
                if (object.lockedObjectIsOf() != CameraLockable.CENTER_ALLIGNED) {
                    return true;
                }
            }
            if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), shapeheight, checkX4, checkY) && shapeY > y - object.getHeight()) {
                if (object.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED) {
                    Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                    Constant.HERO_Y_POS = shapeY + Constant.HERO_POS;
                }
                return true;
            } else if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN
                    && object.lockedObjectIsOf() == CameraLockable.CENTER_ALLIGNED && !Hero.getHeroInstance().isFreeFall()
                    && Util.isRectCollision(shapeX, shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), Hero.getHeroInstance().getHeroX() + Hero.getHeroInstance().pathceCollision[0], Hero.getHeroInstance().getHeroY() + Hero.getHeroInstance().pathceCollision[1], Hero.getHeroInstance().pathceCollision[2], Hero.getHeroInstance().pathceCollision[3]) && shapeY > y - object.getHeight()) {
                // Fallback for a centre-aligned object while the hero is neither falling nor in
                // free fall: a box overlap with the hero's collision box, where isRectCollision
                // applies the camera to shapeX itself.
                Hero.getHeroInstance().setCurrentPlatFormY(shapeY + Constant.HERO_POS);
                Constant.HERO_Y_POS = shapeY + Constant.HERO_POS;
                return true;
            }
        }
        return false;
    }

 
    private static boolean checkCollisionWithTop(AddedShape addedShape, int parentY, int parentX, int x, int y, CameraLockable object) {
        int shapeY = addedShape.getY() + parentY;
        // This local shapeX hides the static field, so the value left there by
        // checkCollisionWithBottom is not touched.
        int shapeX = addedShape.getX() + parentX;

        int checkX1 = x;
        int checkX2 = x + ((object.getWidth() >> 1) + (object.getWidth() >> 2));
        int checkX3 = x + (object.getWidth() >> 1);
        int checkX4 = x + object.getWidth();

        int checkY = y + (Constant.HERO_POS<<1);

        if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {
            if (Util.isInRect(shapeX - RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX1, checkY)
                    && Hero.getHeroState() == Constant.STATE_HERO_JUMP && !Hero.getHeroInstance().isOnhalf()) {
                return true;
            } else if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX2, checkY)) {
                return true;
            } else if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX3, checkY)) {
                return true;
            } else if (Util.isInRect(shapeX- RunnerManager.getManager().getCurrentCamX(), shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX4, checkY + Constant.HERO_POS)) {
                if(Hero.getHeroState()==Constant.STATE_HERO_RUNNIG){
                return true;	
                }
            }
        }
        return false;
    }

    private static boolean checkCollisionWithRight(AddedShape addedShape, int parentY, int parentX, int x, int y, CameraLockable object) {
        // Sample points are x + 3w/4 and the right edge x + w, at heights y + 2 * HERO_POS and y +
        // h/2; checkY2 and checkY3 are both y + h/2.
        int checkX = x + ((object.getWidth() >> 1) + (object.getWidth() >> 2));
        int checkX1 = x + object.getWidth();
        int checkY1 = y + (Constant.HERO_POS << 1);
        int checkY2 = y + (object.getHeight() >> 1);
        int checkY3 = y + (object.getHeight() >> 1);
        int shapeY = addedShape.getY() + parentY;
        // shapeX is already camera-shifted here, unlike the other checks, which subtract the
        // camera in each isInRect call.
        int shapeX = addedShape.getX() + parentX - RunnerManager.getManager().getCurrentCamX();



        if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {
            // Inverted test: asks whether the shape's top-left corner lies in a band of the object
            // running from checkY1 down to y + h/2, using object.getX() rather than x. If h/2 is
            // below 2 * HERO_POS the band height is negative and this can't pass: h = 40 and
            // HERO_POS = 15 give 20 - 30 = -10.
            if (Util.isInRect(object.getX(), checkY1, object.getWidth(), checkY3 - checkY1, shapeX, shapeY)
                    && Hero.getHeroState() != Constant.STATE_HERO_JUMP) {
                return true;
            } else if (Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX, checkY2)
                    && Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                return true;
            } else if (Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX, checkY1)
                    && !Hero.getHeroInstance().isFreeFall()) {
                return true;
            } else if (Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX, checkY3)) {
               return true;
            } else if (Hero.getHeroState() == Constant.STATE_HERO_JUMP && RunnerManager.getManager().checkInArray(Constant.staticColldableObjToLog, addedShape.getShape().getId())) {
                if (Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX1, checkY1)) {
                    return true;
                } else if (Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), checkX1, checkY3)) {
                    return true;
                }
            }
        }
        return false;
    }
}
