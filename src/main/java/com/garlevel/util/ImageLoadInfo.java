/*
 * Tracks one image by name and resize mode: it loads the image into the shared Resources table
 * under that name and reads it back from there. loadImage must run before getImage, getWidth or
 * getHeight can return anything. Until then there is no table entry, getImage returns null, and
 * the size calls throw NullPointerException. When the clear flag is set, each getImage call
 * returns the stored image and removes its entry, so the next call gets null until loadImage runs
 * again.
 */
package com.garlevel.util;

import javax.microedition.lcdui.Image;

public class ImageLoadInfo {
    String imageName;
    private byte resizeOption;
    /**
     * Stays false when the two-argument constructor is used, so the image remains in the table
     * after it is read.
     */
    private boolean clear;

    public ImageLoadInfo(String name, byte resizeOption, boolean clear) {
        this(name, resizeOption);
        this.clear = clear;
    }

    public ImageLoadInfo(String name, byte resizeOption) {
        this.imageName = name;
        this.resizeOption = resizeOption;
    }

    public void clear() {
        Resources.getInstance().setImage(imageName, null);
    }

    public boolean isNull() {
        return (Resources.getInstance().getImage(imageName) == null);
    }

    public Image getImage() {
        if (clear) {
            Image img = Resources.getInstance().getImage(imageName);
            clear();
            return img;
        }
        return Resources.getInstance().getImage(imageName);
    }

    public int getWidth() {
        return getImage().getWidth();
    }

    public int getHeight() {
        return getImage().getHeight();
    }

    public void loadImage() {
        // Calling this again while an entry exists does nothing, which keeps an image from loading
        // twice. After clear() or a one-shot getImage, it loads the image again.
        if (!isNull()) {
            // already loaded;
            return;
        }
        // Each case passes the design resolution for each dimension it scales and -1 for each
        // dimension it keeps. Any other option stores nothing, so isNull stays true.
        switch (resizeOption) {
            case Resources.RESIZE_NONE:
                Resources.getInstance().setImage(imageName,
                        Resources.loadResizeImage(imageName, -1, -1));

                break;
            case Resources.RESIZE_ONLY_WIDTH:
                Resources.getInstance().setImage(imageName,
                        Resources.loadResizeImage(imageName, Resources.DEFAULT_IMAGE_WIDTH_RESOLUTION, -1));

                break;
            case Resources.RESIZE_ONLY_HEIGHT:
                Resources.getInstance().setImage(imageName,
                        Resources.loadResizeImage(imageName, -1, Resources.DEFAULT_IMAGE_HEIGHT_RESOLUTION));

                break;
            case Resources.RESIZE_BOTH:
                Resources.getInstance().setImage(imageName,
                        Resources.loadResizeImage(imageName, Resources.DEFAULT_IMAGE_WIDTH_RESOLUTION,
                                Resources.DEFAULT_IMAGE_HEIGHT_RESOLUTION));
                break;
            default:
                break;
        }

    }
}
