/*
 * A lazily created single CameraLockable whose position, size, alignment and locked-type getters
 * all return 0, giving a lock target with no position or size.
 */
package com.pririvan.runnergame;

import com.garlevel.camera.CameraLockable;

public class CameraRemove implements CameraLockable{

    private static CameraRemove instance;
    
    private CameraRemove() {
        
    }
    
    public static CameraRemove getInstance() {
        // Created on the first call, and later calls share it.
        if(instance == null) {
            instance = new CameraRemove();
        }
        return instance;
    }
    
    public int getX() {
        return 0;
    }
    
    public int getY() {
        return 0;
    }
    
    public int getAllignment() {
        return 0;
    }
    
    public int lockedObjectIsOf() {
        return 0;
    }
    
    public int getWidth() {
        return 0;
    }
    
    public int getHeight() {
        return 0;
    }
    
}
