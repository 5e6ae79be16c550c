/*
 * Abstract base for every drawable level element. It holds the id, speed, user data and the
 * collision and visibility flags, and reads them from the stream before any subclass fields.
 * Collision checks and UI painting go through final wrappers to the subclass hooks.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public abstract class Shape implements CustomSerilizable {
    int id;
    public int speed;
    public boolean isCollidable = true;
    public static int idGenerator;

    String userData;

    public Shape() {
        // Each new instance takes the next value of the static counter; deserilize later replaces
        // it with the stored id.
        id = idGenerator++;
    }

    /**
     * Stream layout is a 2-byte id, a 1-byte speed, a string, then a boolean; subclasses call this
     * first and read their own fields after it.
     */
    public void deserilize(InputStream bis) throws Exception {
        this.id = Util.read(bis, 2);
        speed = Util.read(bis, 1);
        userData = Util.readString(bis);
        isCollidable = Util.readBool(bis);
    }

    /**
     * The checks run in order and the first matching class decides the label; a class that is not
     * listed falls through to "unknown".
     */
    public String getType() {
        if (this instanceof LineShape) {
            return "Line";
        } else if (this instanceof CircleShape) {
            return "Cricle";
        } else if (this instanceof ImageShape) {
            return "Image";
        } else if (this instanceof CustomShape) {
            return "Custom";
        } else if (this instanceof ShapeGroup) {
            return "Group";
        } else if (this instanceof RectangleShape) {
            return "Rectangle";
        }

        return "unknown";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public static final int LINE_TYPE = 0;
    public static final int CIRCLE_TYPE = 1;
    public static final int IMAGE_TYPE = 2;
    public static final int GROUP_TYPE = 4;
    public static final int RECTANGLE_TYPE = 5;
    public static final int CUSTOM_TYPE_MAX = 10;

    public abstract void paint(Graphics g, int x, int y);
    
    /**
     * Does nothing by default; subclasses that scale their size override it.
     */
    public void rescale(float persent) {  
    }

    public void update(AddedShape as) {
    }


    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getUserData() {
        return userData;
    }

    public void setIsCollidable(boolean isCollidable) {
        this.isCollidable = isCollidable;
    }

    public boolean isIsCollidable() {
        return isCollidable;
    }

    public abstract int getWidth();


    public abstract int getHeight();

    /**
     * Public entry point that subclasses cannot override; it forwards all arguments unchanged to
     * the protected checkCollision, which returns the hit placement or null.
     */
    public final AddedShape checkRelativeCollision(int x, int y, int width, int height, AddedShape parent) {
        return checkCollision(x, y, width, height, parent);
    }


    protected abstract AddedShape checkCollision(int x, int y, int width, int height, AddedShape parent);

    private boolean isVisible = true;

    public boolean isIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final void paintUi(Graphics g, int x, int y) {
        paint(g, x, y);
    }
    
    protected boolean isRescaled = false;

}
