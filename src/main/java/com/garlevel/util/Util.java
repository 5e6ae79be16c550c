/*
 * Static helpers for a Java ME game: random integers, line angles in degrees, inclusive hit tests,
 * nearest-neighbour image scaling that keeps alpha, one-record-per-store RMS persistence,
 * percentage scaling and key checks. Every direction and soft-key check reads the shared
 * isPortraitMode flag. Each RMS helper opens and closes its store within the call.
 */
package com.garlevel.util;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Util {
    
    /**
     * Defaults to false, so keys keep their landscape meaning until it is set.
     */
    public static boolean isPortraitMode = false;
    
    public static Random random = new Random();

	public Util() {
	}

	public static int getRandomNumber(int from, int to) {
		// Equal bounds would divide by zero, so they return 0 rather than from.
		if (to == from)
			return 0; // Fail safe
		int randomNum;
		randomNum = Math.abs(random.nextInt());
		// The outer Math.abs keeps the remainder non-negative even when
		// Math.abs(Integer.MIN_VALUE) stays negative. (3, 7) gives 3..6, while (5, 2) counts up
		// from from and gives 5..7.
		return from + (Math.abs((randomNum % (to - from))));
	}

	// Return angle of the line in degrees
	public static int getSlope(int x1, int y1, int x2, int y2) {

		int x = x2 - x1;
		int y = y2 - y1;

		// A horizontal line gives 0 when heading right and 180 otherwise, which also covers two
		// equal points.
		if (y == 0) {
			if (x1 < x2)
				return 0;
			else
				return 180;
		}
		int coeff_1 = 12873;
		int coeff_2 = 38619;

		int abs_y = Math.abs(y);
		int angle;

		if (x >= 0) {
			angle = (coeff_1 * (x - abs_y)) / (x + abs_y);
			angle = coeff_1 - angle;
		} else {
			angle = (coeff_1 * (x + abs_y)) / (abs_y - x);
			angle = coeff_2 - angle;
		}

		if (y < 0)
			angle = -angle;

		// Rescales to whole degrees, rounding toward minus infinity. For (0,0) to (0,4), x=0 gives
		// 12873 - (-12873) = 25746, y>0 keeps the sign, and (25746*57)>>14 = 89.
		angle = (angle * 57) >> 14;
		if (angle < 0)
			return (360 + angle);

		return angle;
	}
	
	 // Return angle of the line in degrees
    public static int getSlope1(int x1, int y1, int x2, int y2) {

        int x = x2 - x1;
        int y = y2 - y1;

        if (y == 0) {
            if (x1 < x2)
                return 0;
            else
                return 180;
        }
        int coeff_1 = 12873;
        int coeff_2 = 38619;

        int abs_y = Math.abs(y);
        int angle;

        if (x >= 0) {
            angle = (coeff_1 * (x - abs_y)) / (x + abs_y);
            angle = coeff_1 - angle;
        } else {
            angle = (coeff_1 * (x + abs_y)) / (abs_y - x);
            angle = coeff_2 - angle;
        }

        // The sign rule is the reverse of getSlope. For (0,0) to (0,4) the angle becomes -25746,
        // and (-25746*57)>>14 = -90, so 270 is returned instead of 89.
        if (y < 0)
            angle = angle;
        else
            angle = -angle;

        angle = (angle * 57) >> 14;
        if (angle < 0)
            return (360 + angle);

        return angle;
    }

	public static boolean isInRect(int xPos, int yPos, int width, int height,
			int x, int y) {
		// Edges are inclusive, so a 10-wide box at xPos 0 accepts x from 0 to 10.
		if (x >= xPos && x <= xPos + width && y >= yPos && y <= yPos + height) {
			return true;
		}
		return false;
	}

	public static boolean isRectCollision(int xPos1, int ypos1, int width1,
			int height1, int xPos2, int ypos2, int width2, int height2) {
		// Only the second rectangle's four corners are tested, and the result is true when any of
		// them lies inside the first.
		if (!isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2)
				&& !isInRect(xPos1, ypos1, width1, height1, xPos2 + width2,
						ypos2)
				&& !isInRect(xPos1, ypos1, width1, height1, xPos2,
						ypos2 + height2)
				&& !isInRect(xPos1, ypos1, width1, height1, xPos2 + width2,
						ypos2 + height2)) {
			return false;
		}
		return true;
	}

	public static Image resizeImageWithTransperency(Image image, int newWidth,
			int newHeight) {

		int widthOfImage = image.getWidth();
		int heightOfImage = image.getHeight();

		int[] argbData = new int[image.getWidth() * image.getHeight()];

		image.getRGB(argbData, 0, image.getWidth(), 0, 0, image.getWidth(),
				image.getHeight());

		int[] out = new int[newWidth * newHeight];

		// Each output pixel copies the source pixel at the floored scaled position. For example,
		// scaling 4 px down to 2 px takes columns 0 and 2, and dx and dy always stay inside the
		// source.
		for (int yy = 0; yy < newHeight; yy++) {
			int dy = yy * heightOfImage / newHeight;
			for (int xx = 0; xx < newWidth; xx++) {
				int dx = xx * widthOfImage / newWidth;
				out[(newWidth * yy) + xx] = argbData[(widthOfImage * dy) + dx];

			}
		}
		// processAlpha true keeps the alpha read by getRGB.
		return Image.createRGBImage(out, newWidth, newHeight, true);

	}

	public static void deleteRMS(String rms) {
		// Any failure, including a missing store, is ignored.
		try {
			RecordStore.deleteRecordStore(rms);
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces the store's single record in place, so a failed write keeps the old data and
	 * throws to the caller.
	 */
	public static void updateRecord(String rmsname, byte[] data) throws Exception {

		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(rmsname, true);
			RecordEnumeration enu = rs.enumerateRecords(null, null, false);
			// Overwrites the first record the enumeration yields, or adds one to an empty store.
			if (enu.hasNextElement())
				rs.setRecord(enu.nextRecordId(), data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
			enu.destroy();
		} finally {
			// If opening failed, rs is null. The resulting NullPointerException is caught here so
			// the original exception still propagates.
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}

	}

	public static byte[] getRmsData(String rmsName) {

		RecordStore rs = null;
		try {
			// Opened without create, so a missing store throws and yields null.
			rs = RecordStore.openRecordStore(rmsName, false);
			if (rs.getNumRecords() <= 0)
				return null;

			RecordEnumeration enu = rs.enumerateRecords(null, null, false);
			if (!enu.hasNextElement())
				return null;

			byte[] data = enu.nextRecord();
			enu.destroy();

			return data;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}

	}

	public static void portArray(int[] array, int percent) {

		for (int s = 0; s < array.length; s++) {
			// Scales in place, changing the caller's array.
			array[s] = getScaleValue(array[s], percent);
		}

	}

	public static int getScaleValue(int value, int scale) {

		// Integer division truncates: (200, 10) gives 220, (200, -25) gives 150 and (15, 10) gives
		// 16.
		if (scale < 0) {
			scale = Math.abs(scale);
			value -= value * scale / 100;
		} else {
			value += value * scale / 100;
		}
		return value;

	}

	public static boolean equalsIgnoreCase(String str1, String str2) {

		// A null argument throws NullPointerException.
		return str1.toLowerCase().equals(str2.toLowerCase());

	}
	
	
	   public static boolean isRightPressed(int gamekey) {
	        // In portrait mode the arrows rotate: DOWN means right here, and LEFT, RIGHT and UP
	        // mean down, up and left in the methods below.
	        if (isPortraitMode) {
	            if (gamekey == Canvas.DOWN) {
	                return true;
	            }
	        } else {
	            if (gamekey == Canvas.RIGHT) {
	                return true;
	            }
	        }
	        return false;
	    }
	    
	    public static boolean isDownPressed(int gamekey) {
	        if (isPortraitMode) {
	            if (gamekey == Canvas.LEFT) {
	                return true;
	            }
	        } else {
	            if (gamekey == Canvas.DOWN) {
	                return true;
	            }
	        }
	        return false;
	    }
	    
	    public static boolean isFirePressed(int gamekey) {
	        if (gamekey == Canvas.FIRE) {
	            return true;

	        }
	        return false;

	    }
	    public static boolean isUpPressed(int gamekey) {
	        if (isPortraitMode) {
	            if (gamekey == Canvas.RIGHT) {
	                return true;
	            }
	        } else {
	            if (gamekey == Canvas.UP) {
	                return true;
	            }
	        }
	        return false;

	        
	    }
	    public static boolean isRightSoftkeyPressed(int keycode) {
	        // Portrait mode swaps the two soft keys, here and in isLeftSoftkeyPressed.
	        if (Util.isPortraitMode) {
	            if (keycode == KeyEvent.KEY_SOFT_LEFT) {
	                return true;
	            }
	        } else {
	            if (keycode == KeyEvent.KEY_SOFT_RIGHT) {
	                return true;
	            }
	        }
	        return false;
	    }

	    public static boolean isLeftSoftkeyPressed(int keycode) {
	        if (Util.isPortraitMode) {
	            if (keycode == KeyEvent.KEY_SOFT_RIGHT) {
	                return true;
	            }
	        } else {     
	            if (keycode == KeyEvent.KEY_SOFT_LEFT) {
	                return true;
	            }
	        }
	        return false;
	    }
	    
	    public static boolean isLeftPressed(int gamekey) {
	        if (isPortraitMode) {
	            if (gamekey == Canvas.UP) {
	                return true;
	            }
	        } else {
	            if (gamekey == Canvas.LEFT) {
	                return true;
	            }
	        }
	        return false;

	        
	    }

}
