/*
 * Stores one level's saved progress: coins, score and a completion flag. It writes and reads them
 * as three values in a fixed order through Serilize. Its class code lets GladiatorSerilize
 * recreate it when a list is read back.
 */
package com.pririvan.runnergame;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class RmsDataStore implements Serilizable{

    private int totalCoins;
    private int highScore;
    private boolean islevelComplete;
    
    /**
     * The completion flag stays false here; the no-argument constructor leaves all three fields
     * zero or false, as blank levels need.
     */
    public RmsDataStore(int coins, int totalScore){
        super();
        totalCoins = coins;
        highScore = totalScore;
    }
    
    public RmsDataStore(){
        
    }
    
    @Override
    public byte[] serialize() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();        
        Serilize.serialize(new Integer(getTotalCoins()), bos);
        Serilize.serialize(new Integer(getScore()), bos);
        Serilize.serialize(new Boolean(isIslevelComplete()), bos);
        
        return bos.toByteArray();
    }

    public void deserialize(byte[] bData) throws Exception {
    }

    /**
     * Must stay 0 to match the case in GladiatorSerilize.getClassObject.
     */
    public int getClassCode() {
        return 0;
    }
    
    @Override
    public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception{
        setTotalCoins(((Integer)Serilize.deserialize(bis,null)).intValue());
        setScore(((Integer)Serilize.deserialize(bis,null)).intValue());
        setIslevelComplete(((Boolean)Serilize.deserialize(bis,null)).booleanValue());
        return bis;

    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getScore() {
        return highScore;
    }

    public void setScore(int Score) {
        this.highScore = Score;
    }

    public boolean isIslevelComplete() {
        return islevelComplete;
    }

    public void setIslevelComplete(boolean islevelComplete) {
        this.islevelComplete = islevelComplete;
    }
}
