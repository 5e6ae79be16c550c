package com.garlevel.camera;

import com.garlevel.util.Util;
import com.pririvan.arjunprince.Constant;
import com.pririvan.arjunprince.KnightTestEngine;

public class Camera {

	
	public CameraLockable lockObject;
	public int camX = 0;
	private int camY = 0;
	
	public int bgCamY=0;
	
	public int platFormcamY=0;
	
	
	public	static int CAMERA_SPEED_Y = 20;
	public	static int BGCAMERA_SPEED_Y = 3;
	private static int CAMERA_SPEED_X = Constant.MIN_GAME_SPEED;

	public Camera() {
	        
	}
	
	public void lockObject(CameraLockable lock_Object)
	{
		this.lockObject = lock_Object;
	}
	
	public int getCamX() {
		return camX;
	}
	
	public int getCamY() {
		return camY;
	}
	public int getbgCamY() {
		return bgCamY;
	}
	
	
	/**
	 * Rescales the static speeds in place, so calling it twice scales them twice.
	 */
	public static void portCameraSpeed(){
		
		CAMERA_SPEED_Y =  Util.getScaleValue(CAMERA_SPEED_Y, Constant.yScale);
		CAMERA_SPEED_X =  Util.getScaleValue(CAMERA_SPEED_X, Constant.xScale);
		System.out.println(" CAMERA_SPEED_Y  ::  " + CAMERA_SPEED_Y);
	}

	public	void update(int updateSpeed) {
		
		
        int move_x = 0;
        int move_y = 0;
        
        // Only locked-object kind 0 moves the camera; for any other kind update leaves both axes
        // unchanged.
        if(lockObject.lockedObjectIsOf() == 0 ) {
        	move_x = lockObject.getX() - Constant.HERO_X_POS;
        	// Target puts the locked object at HERO_X_POS horizontally and at mid-screen
        	// vertically.
        	move_y = (lockObject.getY())- (Constant.SCREEN_HEIGHT>>1);
        }
        
       
        
        
        if(lockObject.lockedObjectIsOf() == 0) {
	        
        		// Horizontal tracking freezes once the level is completed, while vertical tracking
        		// continues.
        		if(!KnightTestEngine.levelCompleted){
        			if (camX < move_x)
		            {
		                // Steps by at most CAMERA_SPEED_X per frame and clamps so the camera never
		                // passes the target.
		                camX += CAMERA_SPEED_X;
		                if (camX > move_x)
		                {
		                    camX = move_x;
		                }
		            }
		            if (camX > move_x)
		            {
		                camX -= CAMERA_SPEED_X;
		                if (camX < move_x)
		                {
		                    camX = move_x;
		                }
		            }
        		}
        		
		        if (camY < move_y)
		        {
		        	setCamY( camY + CAMERA_SPEED_Y);
		        	
		        	// The background shifts a fixed BGCAMERA_SPEED_Y per step, even on the frame
		        	// that gets clamped to the target.
		        	bgCamY += BGCAMERA_SPEED_Y;
		        		
					if (camY >= move_y)
					{
						setCamY(move_y);
					}
		        }
		        if (camY > move_y)
		        {
		        	 setCamY(  camY - CAMERA_SPEED_Y);
		        	 
		        	 bgCamY -= BGCAMERA_SPEED_Y;
					
					if (camY <= move_y)
					{
						setCamY(move_y);
					}
		        }
        }
	}

	public void setCamY(int y) {
		this.camY = y;
	}
	
	public void setCamX(int x) {
		this.camX = x;
	}
}
