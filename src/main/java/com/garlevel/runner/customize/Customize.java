/*
 * Decides which loaded shapes start hidden, and builds shape objects from numeric ids.
 * newShapeLoaded compares a shape's id with the camera, start-point and patch ids in Constant and
 * hides it on a match; for a group it applies the patch check to each member. getNewShapeObject
 * maps type codes to built-in shape classes and sends any other code to
 * getStaticCustomClassObject. getDynamicCustomClassObject builds the game-specific custom shapes.
 */
package com.garlevel.runner.customize;

import com.garlevel.gladiatorescape.customShapes.Coin;
import com.garlevel.gladiatorescape.customShapes.Fire;
import com.garlevel.knighttestgame.customShapes.Axe;
import com.garlevel.knighttestgame.customShapes.Bat;
import com.garlevel.knighttestgame.customShapes.StoneLog;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CircleShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.pririvan.runnergame.Constant;

public class Customize {

	public static void newShapeLoaded(Shape shape) {

		// For a group, the patch ids are matched against each member's shape and only that member
		// is hidden. The start-point and camera checks test the group itself and run once per
		// member, so a group with no members is never hidden by them.
		if (shape instanceof ShapeGroup) {
			ShapeGroup gp = ((ShapeGroup) shape);
			for (int i = 0; i < gp.getShapeGroup().size(); i++) {
				AddedShape addedShape = (AddedShape) gp.getShapeGroup().elementAt(i);
				// The scan does not stop at the first hit, so a duplicate id in PATCH_CUST_ID only
				// hides the shape again.
				for(int j = 0; j < Constant.PATCH_CUST_ID.length; ++j) {
					if(addedShape.getShape().getId() == Constant.PATCH_CUST_ID[j]) {
						addedShape.getShape().setIsVisible(false);
					}
				}
				if(shape.getId() == Constant.LEVEL_START_POINT_ID || shape.getId() == Constant.CHECKPOINT_START_POINT_ID) {
					shape.setIsVisible(false);
				}
				if(shape.getId() == Constant.MOVE_CAMERA_ID) {
					shape.setIsVisible(false);
				}
				
			}

		} else {
			if(shape.getId() == Constant.MOVE_CAMERA_ID) {
				shape.setIsVisible(false);
			}	
			if(shape.getId() == Constant.LEVEL_START_POINT_ID || shape.getId() == Constant.CHECKPOINT_START_POINT_ID) {
				shape.setIsVisible(false);
			}
			for(int j = 0; j < Constant.PATCH_CUST_ID.length; ++j) {
				if(shape.getId() == Constant.PATCH_CUST_ID[j]) {
					shape.setIsVisible(false);
				}
			}
		}

	}

	/**
	 * Returns a new, empty shape for a type code: 0 gives a line, 1 a circle, 2 an image, 4 a
	 * group and 5 a rectangle. Code 3 and any other code go to getStaticCustomClassObject, which
	 * returns null.
	 */
	public static Shape getNewShapeObject(int id) {
		
		switch (id) {
		case 0:
			return new LineShape();
			
		case 1:
			return new CircleShape();
		

		case 2:
			return new ImageShape();

		case 4:
			return new ShapeGroup();
		case 5:
			return new RectangleShape();

		default:
			return getStaticCustomClassObject(id);
		}
	}
	
	public static CustomShape getStaticCustomClassObject(int classId){
		return null;
	}
	
	/**
	 * Class id 10 gives a Coin, 11 a Fire, then the axe, bat, stone log and collect coin by their
	 * Constant ids; anything else null.
	 */
	public static CustomShape getDynamicCustomClassObject(int classId){
		// The ids are tested in order and each match builds a new object on every call; nothing is
		// cached.
		if(classId == Constant.COIN_CLS_ID) {	
			return new Coin();
		}
		if(classId == Constant.FIRE_CLS_ID) {	
			return new Fire();
		}
		if(classId == Constant.AXE_CLS_ID) {
			return new Axe();
		}
		if(classId == Constant.BAT_CLS_ID) {
			return new Bat();
		}
		if(classId == Constant.STONE_LOG_CLS_ID) {
			return new StoneLog();
		}
		if(classId == Constant.COLLECT_COIN_CLS_ID) {
			// Fully qualified because this Coin, from the knighttestgame package, is a different
			// class from the imported gladiatorescape Coin built above.
			return new com.garlevel.knighttestgame.customShapes.Coin();
		}
		return null;
		
	}
}
