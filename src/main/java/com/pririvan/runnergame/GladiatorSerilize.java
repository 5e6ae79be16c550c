/*
 * Maps saved class codes to new objects during deserialization through one shared instance.
 */
package com.pririvan.runnergame;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

public class GladiatorSerilize extends Serilize {
    private static GladiatorSerilize instance;

    private GladiatorSerilize(){
        
    }
    
    public static GladiatorSerilize getInstance(){
        if(instance == null){
            instance = new GladiatorSerilize();
        }
        return instance;
    }
    @Override
    public Serilizable getClassObject(int classcode, int id, int additionalData) {
        // Only code 0, which RmsDataStore.getClassCode returns, yields an object; any other code
        // gives null.
        switch(classcode){
            case 0 : 
                return new RmsDataStore();
           
        }
        return null;
    }

}
