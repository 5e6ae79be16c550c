/*
 * Starts the game as a MIDlet that shows TempleRunCanvas and loads saved level progress into
 * KnightTestEngine's static fields. The save is one record holding the level list followed by the
 * coin total. destroyApp writes that record back.
 */
package com.pririvan.runnergame;

import com.garlevel.util.KeyEvent;
import com.garlevel.util.Serilize;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TempleParadiseRunActivity extends MIDlet implements CommandListener {
    private String RMS_NAME;
    /**
     * Set by both initialize and startApp.
     */
    private static TempleParadiseRunActivity instance;

    protected void pauseApp() {
    }
    
  
    /**
     * loadRMSData reads RMS_NAME, which initialize() sets; WrapperMidlet runs it first. A resume
     * after pauseApp keeps the progress already in memory.
     */
    public void startApp() throws MIDletStateChangeException {
        instance = this;
        Display.getDisplay(this).setCurrent(TempleRunCanvas.getInstance());
        KeyEvent.init(TempleRunCanvas.getInstance(), this);
        if (KnightTestEngine.rmsVector == null) {
            loadRMSData();
        }
    }
    
    public Display getDisplay(){
        return Display.getDisplay(this);
    }

    /**
     * Saving comes before notifying destruction so progress reaches storage first.
     */
    public void destroyApp(boolean condition) {
        saveRMS();
        super.notifyDestroyed();
        notifyDestroyed();
    }

    public static TempleParadiseRunActivity getInstance() {
        if (instance == null) {
            new TempleParadiseRunActivity();
        }
        return instance;
    }

    /**
     * Both this and saveRMS use RMS_NAME, so initialize must have run before either.
     */
    public void loadRMSData() {
        KnightTestEngine.rmsVector = new Vector<RmsDataStore>(1);
        byte[] data = Util.getRmsData(RMS_NAME);
        if (data == null) {
            // With no stored record, builds TOTAL_LEVELS (60) blank levels and starts coins at 0.
            for (int i = 0; i < Constant.TOTAL_LEVELS; i++) {
                KnightTestEngine.rmsVector.addElement(new RmsDataStore());
            }
            KnightTestEngine.totalCollectedCoins = 0;
        } else {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                // The level list comes first in the stream and the coin total after it; saveRMS
                // writes them in this order. On an exception the levels not read start empty.
                KnightTestEngine.rmsVector = (Vector<RmsDataStore>) GladiatorSerilize.deserialize(bis, GladiatorSerilize.getInstance());
                // If this read throws, the level list is already replaced but totalCollectedCoins
                // keeps whatever value it had before.
                KnightTestEngine.totalCollectedCoins = (Integer)Serilize.deserialize(bis,null);
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
                for (int i = KnightTestEngine.rmsVector.size(); i < Constant.TOTAL_LEVELS; i++) {
                    KnightTestEngine.rmsVector.addElement(new RmsDataStore());
                }
            }
        }
        // Total score counts only the leading run of completed levels
        KnightTestEngine.totalScore = 0;
        for(int  i = 0 ; i < KnightTestEngine.rmsVector.size() ; i++) {
            RmsDataStore temmpData = (RmsDataStore) KnightTestEngine.rmsVector.elementAt(i);
            // Example: flags true, true, false, true with scores 10, 20, 30, 40 give 10 + 20 = 30.
            if(!temmpData.isIslevelComplete()) {
                break;
            }
            KnightTestEngine.totalScore += temmpData.getScore();                
        }
    }

    /**
     * Exceptions are printed and dropped, so destroyApp still goes on if saving fails.
     */
    public void saveRMS() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GladiatorSerilize.serialize(KnightTestEngine.rmsVector, bos);
            Serilize.serialize(new Integer(KnightTestEngine.totalCollectedCoins), bos);
            bos.flush();
            Util.updateRecord(RMS_NAME, bos.toByteArray());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void commandAction(Command c, Displayable d) {
    }

    public void initialize() {
        RMS_NAME = "templeTrainInfo";
        instance = this;
    }
}
