/*
 * Singleton that keeps loaded images in a Hashtable keyed by name, together with the screen size
 * used to scale them. init must run with the canvas before loadResizeImage, which throws while
 * either screen dimension is zero. ImageLoadInfo stores and reads its images through setImage and
 * getImage.
 */
package com.garlevel.util;

import java.util.Hashtable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class Resources {

    /**
     * The design resolution that images are drawn for. Each scaled size is the image size times
     * the screen size divided by this value.
     */
    public static final int DEFAULT_IMAGE_WIDTH_RESOLUTION = 240;
    public static final int DEFAULT_IMAGE_HEIGHT_RESOLUTION = 320;

    private static Resources instance;

    private Hashtable images = new Hashtable();
    static byte counter;

    public static synchronized Resources getInstance() {
        if (instance == null) {
            instance = new Resources();
        }
        return instance;
    }

    public static final byte RESIZE_NONE = 0;
    public static final byte RESIZE_ONLY_WIDTH = 1;
    public static final byte RESIZE_ONLY_HEIGHT = 2;
    public static final byte RESIZE_BOTH = 3;

    // scales the image from the given design resolution to the screen; -1 keeps that dimension
    public static Image loadResizeImage(String name, int width, int height) {
        // The screen sizes are static and stay zero until init runs.
        if (screenHeight == 0 || screenWidth == 0) {
            throw new RuntimeException("Please initilize the Resource class, by calling init method.");
        }
        try {
            int newWidth = 0;
            int newHeight = 0;
            Image img = Image.createImage("/" + name + ".png");
            // If the screen exactly matches the requested size, the image is returned unscaled.
            // Otherwise, on a 480-wide screen with width 240, a 100-pixel image becomes
            // 100*480/240 = 200. Integer division truncates the result.
            if (screenWidth == width && screenHeight == height) {
                return img;
            }
            if (width == -1) {
                newWidth = img.getWidth();
            } else {
                newWidth = img.getWidth() * screenWidth / width;
            }
            if (height == -1) {
                newHeight = img.getHeight();
            } else {
                newHeight = img.getHeight() * screenHeight / height;
            }
            return Util.resizeImageWithTransperency(img, newWidth, newHeight);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null image removes the key, which is how clear() and failed loads leave no entry behind.
     */
    protected void setImage(String id, Image image) {
        if (image == null) {
            images.remove(id + "");
        } else {
            images.put(id + "", image);
        }
    }

    /**
     * Unlike getImage, this throws when nothing is stored instead of returning null.
     */
    public Image getImageFromKey(String id) {
        if (images.get(id) == null) {
            throw new RuntimeException("Image not loaded yet.");
        }
        return (Image) images.get(id);
    }

    protected Image getImage(String id) {
        return (Image) images.get(id);
    }

    public Image getImage(ImageLoadInfo id) {
        return id.getImage();
    }

    private static int screenWidth;
    private static int screenHeight;

    /**
     * In portrait mode the canvas width and height are swapped before they are stored.
     */
    public void init(Displayable canvas) {
        if (Util.isPortraitMode) {
            screenWidth = canvas.getHeight();
            screenHeight = canvas.getWidth();
        } else {
            screenWidth = canvas.getWidth();
            screenHeight = canvas.getHeight();
        }

    }
}
