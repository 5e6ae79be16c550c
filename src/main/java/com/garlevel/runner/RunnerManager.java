/*
 * Loads a runner level from a stream into a table of shape templates and a list of placed shapes.
 * Each frame it updates those shapes, tells a listener when they enter or leave the camera span or
 * touch the hero, and paints them in layered order. Adds and removes asked for during a pass are
 * queued and applied after the pass, so the loops never see the list change size. In quick play
 * every level blob stays in memory, and when one runs out a flag makes update append another one,
 * shifted past the last shape. A single shared instance is reached through getManager.
 */
package com.garlevel.runner;

import com.garlevel.runner.customize.Customize;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;
import com.pririvan.runnergame.KnightTestEngine;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RunnerManager {
	
	/**
	 * Shared instance; created on the first getManager call.
	 */
	private static RunnerManager manager;
	/**
	 * Counts quick-play sessions started since loadQuickPlayLevel reset it to 0; every fourth one
	 * draws from the upper range of levels.
	 */
	private  static int quickplayLevelcounter=0;
	
	/**
	 * Shape templates read from the level file header, searched by findShape.
	 */
	private Vector shapeList = new Vector();
	/**
	 * Placed shapes that update, paint and collision checks walk; shapes inside a group live in
	 * the group's own vector instead.
	 */
	private Vector onScreenObjects = new Vector();
	
	/**
	 * Queues filled by addShapeDynamically and removeAddedShape, drained by checkRemovalNAddition
	 * after each update pass.
	 */
	private Vector requestAddObject = new Vector();
	private Vector requestRemoveObject = new Vector();
	 /**
	  * Stream over the current level's blob; readShape and readShapeAllShapes read one placed
	  * shape from it per step.
	  */
	 ByteArrayInputStream levelData ;
	private AddedShape nextShape;
	/**
	 * Shape count read from the blob header; readShape stops once shapesConsumed reaches it.
	 */
	private int totalShapesAdded = 0;
	private int shapesConsumed = 0;
	public static boolean horizontalMovement = true;
	private RunnerListener listener;
	private int currentCamX;
	
	/**
	 * Created on the first call; each later call returns the same object.
	 */
	public static RunnerManager getManager() {
		if(manager==null) {
			manager= new RunnerManager();
		}
		return manager;
	}
	
	/**
	 * Only queued here; the shape reaches onScreenObjects when checkRemovalNAddition runs at the
	 * end of update, updateAr or checkAddionalCollision.
	 */
	public void addShapeDynamically(AddedShape addedShape) {
		requestAddObject.addElement(addedShape);
	}
	
	public void removeAddedShape(AddedShape addedShape) {
		requestRemoveObject.addElement(addedShape);
	}
	
	public void setListener(RunnerListener listener) {
		this.listener = listener;
	}
	
	public RunnerListener getListener() {
		return listener;
	}
	
	public int getCurrentCamX() {
		return currentCamX;
	}
	
	public Vector getOnScreenObjects() {
		return onScreenObjects;
	}
	/**
	 * Rebuilt from onScreenObjects on every paint call and after loadLevel.
	 */
	private Vector sortedVector = new Vector();
	
	/**
	 * Scratch screen X shared by the three scans below; it holds the last shape tested.
	 */
	int OnscreenShapePos ;
	/**
	 * Draws in the order from getSortedObjects, so background shapes are drawn first and the
	 * Y-sorted shapes last. Setting additional X to minus the camera X makes each shape paint in
	 * screen coordinates; update sets it back to 0.
	 */
	public void paint(Graphics g,int camY) {
		sortedVector.removeAllElements();
		sortedVector = getSortedObjects(onScreenObjects);
		int size = sortedVector.size();
		for (int i = 0; i < size ; i++) {
			AddedShape shape = (AddedShape)sortedVector.elementAt(i);
			shape.setAdditionalX( -getManager().getCurrentCamX());
			shape.setAdditionalY( 0);
			// Culls shapes outside the screen. The vertical test uses Constant.camera rather than
			// the camY argument. Example with SCREEN_WIDTH 240 and camera X 500: a shape at x 450
			// with width 60 gives -50 + 60 = 10 >= 0, so it is drawn.
			if (shape.getShape().isIsVisible() && shape.isIsVisible()
					&& shape.getX() + shape.getAdditionalX()	+ shape.getShape().getWidth() >= 0
					&& shape.getX() + shape.getAdditionalX() <= Constant.SCREEN_WIDTH
					&& shape.getY() + shape.getAdditionalY() - Constant.camera.getCamY() >=0
					&& shape.getY() + shape.getAdditionalY() - Constant.camera.getCamY() <=Constant.SCREEN_HEIGHT) {

				shape.paint(g, camY);

			} else if (shape.getShape() instanceof ShapeGroup) {

				shape.paint(g, camY);

			}
		}
	}
	
	/**
	 * Compares the placed shape's id, not its template id; shapes inside groups are not searched.
	 */
	public boolean isAddedShapePresent(int id) {
		int size = onScreenObjects.size();
		for (int i = 0; i < size; i++) {
			AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);
			if (shape.getId() == id ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first background shape in list order that fits, not the nearest. Not reversed:
	 * its screen X must be right of hx and left of half the screen. Reversed: it must lie between
	 * 0 and hx. In both cases the shape's Y must be below currentY. Returns null when none fits.
	 */
	public AddedShape getNxtBGShape(int hx,int currentY) {
		int closestShapeId = -1;
		int size =onScreenObjects.size();
		for (int i = 0; i < size; i++) {
			AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);
			if(isShapeFromBg(shape.getShape())) {
				OnscreenShapePos = shape.getX() - getCurrentCamX();
				if(KnightTestEngine.isReverse){
					if (OnscreenShapePos < hx
							&& OnscreenShapePos >= 0 && currentY >  shape.getY()) {
						return shape;
					}
				}else{
					if (OnscreenShapePos > hx	&& OnscreenShapePos < Constant.SCREEN_WIDTH >> 1 && currentY >  shape.getY()) {
						return shape;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Looks only at non-background shapes whose screen X lies strictly between hx and half the
	 * screen width, and matches the template id. Example with SCREEN_WIDTH 240 and hx 40: a shape
	 * at screen X 100 counts, one at 120 does not.
	 */
	public boolean isShapeOnScreen(int id,int hx,int hwidth) {
		int closestShapeId = -1;
		int size =onScreenObjects.size();
		for (int i = 0; i < size; i++) {
			AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);
			if(!isShapeFromBg(shape.getShape())) {
				OnscreenShapePos = shape.getX() - getCurrentCamX();
				if (OnscreenShapePos > hx
						&& OnscreenShapePos < Constant.SCREEN_WIDTH >> 1) {

					closestShapeId = shape.getShape().getId();
					if(closestShapeId==id ){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Same as isShapeOnScreen, but the right bound reaches twice the hero height past mid-screen;
	 * with SCREEN_WIDTH 240 and HERO_HEIGHT 30 the bound is 120 + 60 = 180.
	 */
	public boolean isShapeOnScreenForTut(int id,int hx,int hwidth) {
		int closestShapeId = -1;
		int size =onScreenObjects.size();
		for (int i = 0; i < size; i++) {
			AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);
			if(!isShapeFromBg(shape.getShape())) {
				OnscreenShapePos = shape.getX() - getCurrentCamX();
				if (OnscreenShapePos > hx
						&& OnscreenShapePos < (Constant.SCREEN_WIDTH >> 1) + (Constant.HERO_HEIGHT << 1)) {

					closestShapeId = shape.getShape().getId();
					if(closestShapeId==id ){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * True when the hero's collision box overlaps any shape whose template id is in PATCH_CUST_ID.
	 * The hero width is cut by a quarter, so width 40 tests as 40 - 10 = 30. Shape positions are
	 * used in world coordinates, without the camera offset.
	 */
	public boolean isOnRect() {
		for (int i = 0; i < onScreenObjects.size(); i++) {
			if(isHoleShape(((AddedShape)onScreenObjects.elementAt(i)).getShape())) {
				AddedShape shape = ((AddedShape)onScreenObjects.elementAt(i));
				if(Util.isRectCollision(shape.getX(), shape.getY(),shape.getShape().getWidth(), shape.getShape().getHeight(),
								Hero.getHeroInstance().getCollisionX(),Hero.getHeroInstance().getCollisionY(),
								Hero.getHeroInstance().getHeroWidth() - (Hero.getHeroInstance().getHeroWidth() >> 2),Hero.getHeroInstance().getHeroHeight())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Linear scan; returns false for an empty array.
	 */
	public boolean checkInArray(int[] array ,int element ) {
		for (int i = 0; i < array.length; i++) {
			if(array[i] == element ) {
				return true;
			}
		}
		return false;
	}
	
	// binary search for the insert position in a vector kept in descending Y order
	private int findInsertLocation(int value,Vector sortedVect) {                                                                                
         // Example for Ys [50, 30, 10] and value 20: middle 1 holds 30, 20 < 30 so left = 2;
         // middle 2 holds 10, the span is now 1 and 10 < 20, so it returns 2 and the list becomes
         // [50, 30, 20, 10]. On an empty vector the loop is skipped and 0 is returned.
         int left = 0;                                                                                                                           
         int right = sortedVect.size();
         int middle = 0;
										          
         while (left < right) {                                                                                                                  
                 middle = (left+right)>>1;                                                                                                       
                 int valueAtMiddle = ((AddedShape)sortedVect.elementAt(middle)).getY();                                                                        
                 // An equal Y returns its index, so the new shape goes in front of the one that
                 // shares its Y.
                 if (value == valueAtMiddle) { //no need to add same item
                         return middle;                                                                                                          
                 }
                 if (right - left <= 1) {                                                                                                        
                         if (((AddedShape)sortedVect.elementAt(left)).getY() < value) {                                                                         
                                 return left;                                                                                                    
                         } else {
                                 return right;                                                                                                   
                         }                                                                                                                       
                 }
                 else {                                                                                                                          
                         if (value < valueAtMiddle) {                                                                                      
                                 left = middle+1;                                                                                                
                         } else {                                                                                                                
                                 right = middle;                                                                                                 
                         }                                                                                                                       
                 }                                                                                                                               
         }                                                                                                                                       
         return right;                                                                                                                           
    }     
	
	
	/**
	 * Splits shapes into three layers. Background shapes, plus groups holding a background shape,
	 * come first. Jump objects come next, and everything else follows in descending Y. Background
	 * ids listed in staticColldableObjToLog fall through to the Y-sorted layer.
	 */
	public Vector getSortedObjects(Vector vectorTosort) {
		Vector bgShapesVector = new Vector();
		Vector jumperShapesVector = new Vector();
		
		Vector sortedVecto = new Vector();
		sortedVecto.removeAllElements();
		
		bgShapesVector.removeAllElements();
		jumperShapesVector.removeAllElements();
		int size = vectorTosort.size();
		for (int i = 0; i < size; i++) {
			AddedShape newShape = (AddedShape)vectorTosort.elementAt(i);
			if(isShapeFromBg(newShape.getShape())
					&&!checkInArray(Constant.staticColldableObjToLog, newShape.getShape().getId()) ) {
				if(newShape.getShape().getId()== Constant.JUMP_OBJECT_ID ) {
					jumperShapesVector.addElement(newShape);
				}else {
					bgShapesVector.addElement(newShape);
				}
			
			}
			else if(newShape.getShape() instanceof ShapeGroup && ((ShapeGroup)newShape.getShape()).isContaineBGShape()) {
				bgShapesVector.addElement(newShape);
			}
			else {
				int pos = findInsertLocation(newShape.getY(), sortedVecto);
				sortedVecto.insertElementAt(newShape, pos);
			}

		}

		// Each insert at index 0 pushes earlier ones right, so jumpers end up in reverse of their
		// scan order ahead of the sorted shapes.
		for (int i = 0; i < jumperShapesVector.size(); i++) {
			sortedVecto.insertElementAt(jumperShapesVector.elementAt(i), 0);
		}

		// Done after the jumpers so background shapes sit in front of them at the start of the
		// vector and are painted first.
		for (int i = 0; i < bgShapesVector.size(); i++) {
			sortedVecto.insertElementAt(bgShapesVector.elementAt(i), 0);
		}
		
	
		return sortedVecto;
	}
	
	/**
	 * Matches the template id against Constant.BG_USED_SHAPES.
	 */
	public boolean isShapeFromBg(Shape shape) {
		for (int i = 0; i < Constant.BG_USED_SHAPES.length; i++) {
			if(Constant.BG_USED_SHAPES[i] == shape.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches the template id against Constant.PATCH_CUST_ID.
	 */
	public boolean isHoleShape(Shape shape) {
		for (int i = 0; i < Constant.PATCH_CUST_ID.length; i++) {
			if (Constant.PATCH_CUST_ID[i] == shape.getId()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Makes a placed shape live. A group is replaced by its clone_2 result before it is added.
	 * Each EmptyCustom, at top level or inside the group, is swapped for the class that Customize
	 * builds for its class id, keeping the id and collidable flag. When Customize returns null,
	 * the placeholder stays.
	 */
	public void insertObjectOnScreen(AddedShape addedShape) {
		if(addedShape.getShape() instanceof ShapeGroup){
			addedShape.setShape(((ShapeGroup)addedShape.getShape()).clone_2());
		}
		onScreenObjects.addElement(addedShape);
		if(addedShape.getShape() instanceof EmptyCustom ){
			CustomShape newShape = Customize.getDynamicCustomClassObject(((CustomShape)addedShape.getShape()).getClassId());
			
			if(newShape != null) {
				
				newShape.setIsCollidable(addedShape.getShape().isIsCollidable());
				newShape.setId(addedShape.getShape().getId());
				addedShape.setShape(newShape) ;
				newShape.reset();
			}
			}
		
		if(addedShape.getShape() instanceof ShapeGroup ){
			ShapeGroup group = (ShapeGroup)addedShape.getShape();
			Vector listAddedObjects = group.getShapeGroup();
			for (int i = 0; i < listAddedObjects.size() ; i++) {
				AddedShape object = (AddedShape)listAddedObjects.elementAt(i);

				if(object.getShape() instanceof EmptyCustom ){
					CustomShape newShape = Customize.getDynamicCustomClassObject(((CustomShape)object.getShape()).getClassId());
					
					if(newShape != null) {
						newShape.setId(object.getShape().getId());
						newShape.setIsCollidable(object.getShape().isIsCollidable());
						object.setShape(newShape) ;
					}
					}				
			}
			// Group size is computed again here because its members may have just been swapped for
			// custom classes.
			group.calculateHeight(addedShape);
			group.calculateWidth(addedShape);
			((ShapeGroup)addedShape.getShape()).reset(addedShape);
		}else if(addedShape.getShape() instanceof CustomShape) {
			((CustomShape)addedShape.getShape()).reset();
		}
		// Lets checkCollision report a hit for this shape again.
		addedShape.setCollisionOccured(false);
		Customize.newShapeLoaded(addedShape.getShape());
	}
	
	int oldX = 0;
	
	/**
	 * Per-frame step. When the last quick-play session has run out of shapes and its last shape is
	 * less than camWidth ahead of the camera, the next one starts first. The camera X is stored
	 * before the bounds checks because those checks read currentCamX rather than the camX argument.
	 */
	public void update(int camX,int camY,int camWidth,int camHeight,int heroX,int heroY,int heroWidth,int heroHeight) {
		// Must be set before the loop, because paint, the bounds checks and the scans read
		// currentCamX.
		currentCamX = camX;
		// Expects onScreenObjects to be non-empty while the flag is set. Example: the last shape
		// at x 900 with width 100, camX 700 and camWidth 240 gives 200 < 240, so a new session
		// starts shifted to x 1000.
		if (startNewQuickPlaySession && ((AddedShape)onScreenObjects.lastElement()).getX() - camX < camWidth) {
			AddedShape lastShape = (AddedShape)onScreenObjects.elementAt(onScreenObjects.size() - 1);
			int x = lastShape.getX() + lastShape.getShape().getWidth();
			// Cleared before the call because the new session's read loop ends with readShape
			// setting it again, which queues the following session.
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(x);
		}
		oldX = currentCamX;
		for (int i = 0; i < onScreenObjects.size(); i++) {

			AddedShape object = (AddedShape)onScreenObjects.elementAt(i);
			object.update();
			object.setAdditionalX(0);
			object.setAdditionalY(0);
			// Fires on each pass while the shape lies fully within the camera width, not only on
			// the first.
			if(isShapeEnteredInScreen(camX , camY, camWidth , camHeight , object) && getListener()!= null) {
				getListener().shapeEnteredInScreen(object);
			}
			if(isOutSideOfScreen(camX , camY, camWidth , camHeight , object) && getListener()!= null) {
				getListener().shapeRemovedFromScreen(object);
			}
				int value = checkCollision(object, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
			
			if(value < 0) {
				
				i--;
			}

		}
		checkRemovalNAddition();
	}
	
	/**
	 * Same frame step as update, but collision runs only for shapes fully in view, against each
	 * row of collsionArr read as x, y, width, height. The leave callback is checked before the
	 * enter callback here.
	 */
	public void updateAr(int camX,int camY,int camWidth,int camHeight,int [][] collsionArr) {
		currentCamX = camX;
		if (startNewQuickPlaySession && ((AddedShape)onScreenObjects.lastElement()).getX() - camX < camWidth) {
			AddedShape lastShape = (AddedShape)onScreenObjects.elementAt(onScreenObjects.size() - 1);
			int x = lastShape.getX() + lastShape.getShape().getWidth();
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(x);
		}
		oldX = currentCamX;
		for (int i = 0; i < onScreenObjects.size(); i++) {

			AddedShape object = (AddedShape)onScreenObjects.elementAt(i);
			object.update();
			object.setAdditionalX(0);
			object.setAdditionalY(0);

			if (isOutSideOfScreen(camX, camY, camWidth, camHeight, object) && getListener() != null) {
				getListener().shapeRemovedFromScreen(object);
			}
			if (isShapeEnteredInScreen(camX, camY, camWidth, camHeight, object)) {
				if (getListener() != null) {
					getListener().shapeEnteredInScreen(object);
				}

				int value = 0;
				for (int j = 0; j < collsionArr.length; j++) {
					value = checkCollision(object, camX, camY, camWidth, camHeight, collsionArr[j][0], collsionArr[j][1],
							collsionArr[j][2], collsionArr[j][3]);

				}

				if (value < 0) {

					i--;
				}
			}

		}
		checkRemovalNAddition();
	}
	
	/**
	 * Applies the removals and additions asked for during the pass that just ended; a shape inside
	 * a group leaves its group.
	 */
	public void checkRemovalNAddition() {
		// Removals run before additions, so a shape that is queued for both ends up present.
		for (int i = 0; i < requestRemoveObject.size(); i++) {
			AddedShape shape = (AddedShape) requestRemoveObject.elementAt(i);
			// A shape inside a group is taken out of its group's vector; top-level shapes leave
			// onScreenObjects.
			if (shape.getParent() != null) {
				shape.getParent().getShapeGroup().removeElement(shape);
			} else {
				onScreenObjects.removeElement(shape);
			}
		}
		requestRemoveObject.removeAllElements();
		for (int i = 0; i < requestAddObject.size(); i++) {
			// insertObjectOnScreen can call Customize.newShapeLoaded, so a shape queued during
			// that call is still seen here, because size is read on each loop.
			insertObjectOnScreen((AddedShape) requestAddObject.elementAt(i));
		}
		requestAddObject.removeAllElements();
	}
	
	public void setCurrentCamX(int camX) {
		currentCamX = camX;
	}
	
	/**
	 * Like update, but it skips the enter and leave callbacks. For a group it updates and checks
	 * each member, with the group's position as its offset, and does not update the group itself.
	 */
	public void checkAddionalCollision(int camX,int camY,int camWidth,int camHeight,int heroX,int heroY,int heroWidth,int heroHeight) {
		currentCamX = camX;
		for (int i = 0; i < onScreenObjects.size(); i++) {

			AddedShape object = (AddedShape)onScreenObjects.elementAt(i);
			if(object.getShape() instanceof ShapeGroup) {
				ShapeGroup group = (ShapeGroup) object.getShape();
				int size = group.getShapeGroup().size();
				for (int j = 0; j < size; j++) {
					AddedShape object1 = (AddedShape)group.getShapeGroup().elementAt(j);
					object1.update();
					if(object.getShape() instanceof ShapeGroup) {
						object1.setAdditionalX(object.getX());
						object1.setAdditionalY(object.getY());
					}
					checkCollision(object1, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
				}
			}else {
				
				object.update();
				object.setAdditionalX(0);
				object.setAdditionalY(0);
				int value = checkCollision(object, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
				
				if(value<0) {
					i--;
				}
			}
			
		}
		checkRemovalNAddition();
	}
	
	/**
	 * Walks a group down to its members, giving each the group's position as its offset. A member
	 * is tested only when the hero has a positive size and the shape is collidable in both flags.
	 * The listener is told once per hit shape, until its collision flag is cleared. Outside the
	 * game-play state it does nothing.
	 */
	private int checkCollision(AddedShape object,int camX,int camY,int camWidth,int camHeight,int heroX,int heroY,int heroWidth,int heroHeight) {
		if (KnightTestEngine.getInstance().getInGameStatus()!= Constant.STATE_GAME_PLAY) {
			return 1;
		}
		if(object.getShape() instanceof ShapeGroup) {
			ShapeGroup group = (ShapeGroup) object.getShape();
			int size = group.getShapeGroup().size();
			for (int i = 0; i < size; i++) {
				AddedShape object1 = (AddedShape)group.getShapeGroup().elementAt(i);
				if(object.getShape() instanceof ShapeGroup) {
					object1.setAdditionalX(object.getX());
					object1.setAdditionalY(object.getY());
				}
				int value = checkCollision(object1, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
				if(value<0) {
					return 1;
				}
			}
		}else {
			if(heroWidth > 0 && heroHeight > 0 ){
				if (object.getShape().isIsCollidable()) {
					AddedShape value = null;
					// checkRelativeCollision returns the shape that was hit, or null; the
					// collision flag is set on that returned shape.
					if((value = object.getShape().checkRelativeCollision(heroX, heroY, heroWidth, heroHeight, object)) != null ) {
						if(!value.isCollisionOccured() && object.getShape().isCollidable && getListener() != null ) {
							value.setCollisionOccured(true);
							getListener().shapeCollisionOcurrent(value);
						}
					}
				}
			}
		
		}
		return 1;
	}
	
	
	
	/**
	 * Uses currentCamX, not the camX argument. Example with camX 450 and camWidth 240: a shape at
	 * x 500 with width 60 spans 50 to 110 and is inside; at x 380 its right edge is -10, so it is
	 * outside.
	 */
	public boolean isOutSideOfScreen(int camX,int camY,int camWidth,int camHeight,AddedShape addedShape) {
		if((addedShape.getX() + addedShape.getAdditionalX() - getManager().getCurrentCamX() <= camWidth && addedShape.getX() + addedShape.getShape().getWidth() + addedShape.getAdditionalX() - getManager().getCurrentCamX() > 0) 
				) {
			return false;
		}
		return true;
	}
	
	/**
	 * True when the whole shape, shifted by its additional X, lies between the camera's left edge
	 * and camWidth. Example with camX 100 and camWidth 240: a shape at x 150 with width 60 spans
	 * 50 to 110 and counts.
	 */
	public boolean isShapeEnteredInScreen(int camX,int camY,int camWidth,int camHeight,AddedShape addedShape) {
		if((addedShape.getX() + addedShape.getShape().getWidth() + addedShape.getAdditionalX() - getManager().getCurrentCamX() <= camWidth && addedShape.getX() +  addedShape.getAdditionalX() - getManager().getCurrentCamX() >= 0 && !KnightTestEngine.isReverse) || 
				(addedShape.getX() +  addedShape.getAdditionalX() - getManager().getCurrentCamX() >= 0  && addedShape.getX() + addedShape.getShape().getWidth() + addedShape.getAdditionalX() - getManager().getCurrentCamX() <= camWidth && KnightTestEngine.isReverse)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The stream holds a joint flag, a shape-template count and the templates, each a type byte
	 * plus its own data. Then come a level count, one length per level read with width 4, and the
	 * level blobs back to back. Earlier blobs are skipped, and only blob levelIndex is read and
	 * placed; levelIndex must be below the level count.
	 */
	public void loadLevel(int levelIndex, InputStream is) throws Exception {
		currentCamX = 0;
		startNewQuickPlaySession = false;
		isInQuickPlay = false;
		quickPlayShiftX = 0;
		shapeList.removeAllElements();
		onScreenObjects.removeAllElements();
		sortedVector.removeAllElements();

		shapesConsumed = 0;
		totalShapesAdded = 0;
		isJointInfoPresent = Util.readBool(is);
		int totalShapes = Util.read(is, 2);
		for (int i = 0; i < totalShapes; i++) {
			int objectType = Util.read(is, 1);
			Shape shape = Customize.getNewShapeObject(objectType);
			// An unknown type becomes an EmptyCustom placeholder; insertObjectOnScreen later tries
			// to swap it for a real class.
			if (shape == null) {
				shape = new EmptyCustom();
			}
			if(shape instanceof ShapeGroup){
				System.out.println();
			}
			if (shape instanceof CustomShape) {
				((CustomShape) shape).setClassId(objectType);
			}
			shape.deserilize(is);
			shapeList.addElement(shape);
		}

		int totalLevels = Util.read(is, 2);
		int levelsLength[] = new int[totalLevels];
		for (int i = 0; i < totalLevels; i++) {
			levelsLength[i] = Util.read(is, 4);
		}
		DataInputStream dis = new DataInputStream(is);
		for (int i = 0; i < levelIndex; i++) {
			dis.skipBytes(levelsLength[i]);
		}
		byte data[] = new byte[levelsLength[levelIndex]];
		dis.readFully(data);
		levelData = new ByteArrayInputStream(data);
		// The blob starts with its own shape count, then the placed shapes.
		totalShapesAdded = Util.read(levelData, 2);
		readShapeAllShapes();
		data = null;
		is.close();
		sortedVector.removeAllElements();
		sortedVector = getSortedObjects(onScreenObjects);
	}
	
	private Vector quickPlayData = new Vector();
	private int quickPlayShiftX;
	private boolean isInQuickPlay = false;;
	private int endShapeId;

	/**
	 * Same header as loadLevel, but every level blob is kept in quickPlayData. Play starts with
	 * blob 10, so the file must hold at least 11 levels. Shapes whose template id equals
	 * endShapeId are skipped while reading.
	 */
	public void loadQuickPlayLevel(InputStream is, int endShapeId) throws Exception {
		startNewQuickPlaySession = false;
		isInQuickPlay = true;
		quickPlayShiftX = 0;
		
		this.endShapeId = endShapeId;
		
		shapeList.removeAllElements();
		quickPlayData.removeAllElements();
		onScreenObjects.removeAllElements();
		shapesConsumed = 0;
		totalShapesAdded = 0;
		isJointInfoPresent = Util.readBool(is);
		int totalShapes = Util.read(is, 2);
		for (int i = 0; i < totalShapes; i++) {
			int objectType = Util.read(is, 1);
			Shape shape = Customize.getNewShapeObject(objectType);
			if (shape == null) {
				shape = new EmptyCustom();
			}
			if (shape instanceof CustomShape) {
				((CustomShape) shape).setClassId(objectType);
			}
			shape.deserilize(is);
			shapeList.addElement(shape);
		}

		int totalLevels = Util.read(is, 2);
		int levelsLength[] = new int[totalLevels];
		for (int i = 0; i < totalLevels; i++) {
			levelsLength[i] = Util.read(is, 4);
		}
		DataInputStream dis = new DataInputStream(is);
		for (int i = 0; i < levelsLength.length; i++) {
			byte data[] = new byte[levelsLength[i]];
			dis.readFully(data);
			quickPlayData.addElement(data);
			data = null;
		}
		quickplayLevelcounter=0;
		playNextQuickPlaySession(10);
		is.close();
	}

	
	/**
	 * extraX is the right edge of the last shape, added to every shape of the new session. After
	 * the counter reset, sessions 1 to 3 draw with getRandomNumber(10, 29) and session 4 draws
	 * from 31 up to the last blob, then the cycle repeats.
	 */
	private void startNewQuickPlaySession(int extraX) {
		quickplayLevelcounter++;
		shapesConsumed = 0;
		quickPlayShiftX = extraX;
		if( quickplayLevelcounter%4==0)
		{
			int randomLevel = 	com.garlevel.util.Util.getRandomNumber(31, quickPlayData.size()-1);
			
			playNextQuickPlaySession(randomLevel);
		}else
		{
			
			int randomLevel = 	com.garlevel.util.Util.getRandomNumber(10, 29);
			playNextQuickPlaySession(randomLevel);
		}

	}

	private boolean startNewQuickPlaySession = false; 
	
	
	/**
	 * Reads every shape of the blob onto the screen; the final readShape call that returns false
	 * sets the next-session flag. Errors are printed and the load stops where it failed.
	 */
	private void playNextQuickPlaySession(int index) {
		
		try {
			levelData = new ByteArrayInputStream((byte[]) quickPlayData.elementAt(index));
			totalShapesAdded = Util.read(levelData, 2);
			
			while (readShape()) {
				insertObjectOnScreen(nextShape);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds scale percent to value and rounds up: 10 with 25 gives 12.5, so 13; -10 with 25 gives
	 * -12.5, which rounds up to -12.
	 */
	public static int getScaleValue(float value,float scale){
		value+= (value*scale)/(float)100;
		return (int)Math.ceil(value);
	}
	
	
	
	/**
	 * A group's inner group is rescaled too, after the placed shape itself.
	 */
	public void portAddedShape(float percent , AddedShape addedShape){
		addedShape.rescale(percent);
		if(addedShape.getShape() instanceof ShapeGroup){
			portShapeGroup(percent,((ShapeGroup)addedShape.getShape()));
		}
	}
	
	public void portShapeGroup(float percent , ShapeGroup shapeGroup){
		shapeGroup.rescale(percent);
	}
	/**
	 * Percent passed to portAddedShape for every shape read; set before a level is loaded.
	 */
	private static float portPercent;
	
	public static void setPortPercent(float portPercent) {
		com.garlevel.runner.RunnerManager.portPercent = portPercent;
	}
	
	/**
	 * for joint info
	 */
	public static boolean isJointInfoPresent = false;
	
	
	/**
	 * Searches only top-level placed shapes by placed-shape id; returns the first match or null.
	 */
	public AddedShape getAddedShapeByID(int id){
		for (int i = 0; i <onScreenObjects.size() ; i++) {
			AddedShape addedShape = (AddedShape)onScreenObjects.elementAt(i);
			if(id == addedShape.getId()){
				return addedShape;
			}
		}
		return null;
	}
	
	/**
	 * Reads one shape from the current level into nextShape and returns true. It returns false
	 * once the level is used up. In quick play, running out of shapes flags a new session, which
	 * update starts once the last shape inserted comes near the screen.
	 */
	public boolean readShape() {
		try {
			// A group's size is computed before scaling, so rescale sees its current extent.
			if (shapesConsumed < totalShapesAdded) {
				shapesConsumed++;
				nextShape = new AddedShape();
				nextShape.deserilize(levelData);
				
					if(nextShape.getShape() instanceof ShapeGroup){
						((ShapeGroup)nextShape.getShape()).calculateHeight(nextShape);
						((ShapeGroup)nextShape.getShape()).calculateWidth(nextShape);
					}
				
				portAddedShape(portPercent,nextShape);
				
				// A jointed shape is moved to the right edge of the placed shape that shares its
				// id, when one is already on screen.
				if(isJointInfoPresent){
					nextShape.getJointInfo();
					if(nextShape.isJointInfoThere()){
						AddedShape jointedToShape = getAddedShapeByID(nextShape.getId());
						
						if(jointedToShape != null ){
							nextShape.setX(jointedToShape.getX() + jointedToShape.getShape().getWidth());
						}
					}
				}
				
				// The quick-play shift is added after the joint placement; it is 0 after
				// loadLevel.
				nextShape.setX(nextShape.getX() + quickPlayShiftX);
				if(isInQuickPlay) {
					// Recursion skips end shapes; each consecutive end shape adds one call depth
					// and consumes one count.
					if(nextShape.getShape().getId() == endShapeId) {
						return readShape();	
					}
				}
				
				return true;
			} else {
				nextShape = null;
				if(isInQuickPlay) {
					startNewQuickPlaySession = true;
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public Vector getShapeList() {
		return shapeList;
	}
	
	/**
	 * Linear search in template order; returns the first template with the id, or null.
	 */
	public Shape findShape(int shapeId) {
		for (int i = 0; i < shapeList.size(); i++) {
			Shape object = (Shape)shapeList.elementAt(i);
			if(object.getId() == shapeId) {
				return object;
			}
		}
		return null;
	}
	
	/**
	 * Reads the rest of the current blob and makes each shape live at once. Unlike readShape, it
	 * resets each shape, does not skip endShapeId and never sets the next-session flag. Errors are
	 * printed and reading stops.
	 */
	public void readShapeAllShapes(){
		try {
			while(shapesConsumed < totalShapesAdded){
			
				shapesConsumed++;
				nextShape = new AddedShape();
				nextShape.deserilize(levelData);
				
					if(nextShape.getShape() instanceof ShapeGroup){
						((ShapeGroup)nextShape.getShape()).calculateHeight(nextShape);
						((ShapeGroup)nextShape.getShape()).calculateWidth(nextShape);
					}
				
				portAddedShape(portPercent,nextShape);
				
				if(isJointInfoPresent){
					nextShape.getJointInfo();
					if(nextShape.isJointInfoThere()){
						AddedShape jointedToShape = getAddedShapeByID(nextShape.getId());
						
						if(jointedToShape != null ){
							nextShape.setX(jointedToShape.getX() + jointedToShape.getShape().getWidth());
						}
					}
				}
				
				nextShape.setX(nextShape.getX() + quickPlayShiftX);
				nextShape.reset();
				insertObjectOnScreen(nextShape);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
