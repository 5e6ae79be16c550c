/*
 * Holds a level's placed shapes in stream order and paints each one every frame at the camera's
 * vertical position.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RunnerLevel implements CustomSerilizable {

    private Vector levelData = new Vector();

    public void paint(Graphics g) {
        for (int i = 0; i < levelData.size(); i++) {
            AddedShape object = (AddedShape) levelData.elementAt(i);
            object.paint(g, Constant.camera.getCamY());
        }
    }

    public void addAddedShape(AddedShape as) {
        levelData.addElement(as);
    }

    public Vector getLevelData() {
        return levelData;
    }

    public void deserilize(InputStream bis) throws Exception {
        // Expects a 2-byte count, then that many AddedShape records; entries are appended, so a
        // second call adds to the existing list.
        int size = Util.read(bis, 2);
        for (int i = 0; i < size; i++) {
            AddedShape as = new AddedShape();
            as.deserilize(bis);
            levelData.addElement(as);
        }
    }

}
