/*
 * Static helpers for little-endian integers and length-prefixed strings on streams, plus 2D hit
 * tests. The stream readers get their numbers through read, which fills a byte array and hands it
 * to byteToint. Width 3 uses the same sign-flag layout that intToBytes writes. readString reuses
 * the shared stringBuffer. isRectCollision, lineToRectangle and circleToRectangle subtract
 * RunnerManager's current camera X from their first x argument only, so that shape is given before
 * the camera shift and the other one after it.
 */
package com.garlevel.runner.util;

import com.garlevel.runner.RunnerManager;

import java.io.InputStream;

public class Util {

    /**
     * Edges count as inside, so x may run from xPos to xPos + width inclusive; a rectangle at 0
     * with width 10 accepts x = 10.
     */
    public static boolean isInRect(int xPos, int yPos, int width, int height, int x, int y) {
        if (x >= xPos && x <= xPos + width && y >= yPos && y <= yPos + height) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Trims before parsing, and any failure yields 0, including null text or "12a", so 0 can't be
     * told apart from bad input.
     */
    public static int getTextValue(String text) {
        try {
            return Integer.parseInt(text.trim());

        } catch (Exception e) {
            return 0;
        }
    }
    
    /**
     * Writes the magnitude little-endian, since a negative i is flipped first. Widths 1, 2 and 4
     * therefore drop the sign, while width 3 keeps the low 16 bits and puts a sign flag in the
     * third byte: -300 gives {0x2C, 0x01, 1}. Any other width returns a single zero byte.
     */
    public static byte[] intToBytes(int i, int noofBytes) {
        boolean negative = false;
        if (i < 0) {
            negative = true;
            i *= -1;
        }
        byte[] dword = new byte[1];
        switch (noofBytes) {
            case 1:
                dword = new byte[1];
                dword[0] = (byte) (i & 0xFF);
                break;
            case 2:
                dword = new byte[2];
                dword[0] = (byte) (i & 0xFF);
                dword[1] = (byte) ((i >> 8) & 0xFF);
                break;
            case 3:
                dword = new byte[3];
                dword[0] = (byte) (i & 0xFF);
                dword[1] = (byte) ((i >> 8) & 0xFF);
                if (negative) {
                    dword[2] = 1;
                } else {
                    dword[2] = 0;
                }
                break;
            case 4:
                dword = new byte[4];
                dword[0] = (byte) (i & 0xFF);
                dword[1] = (byte) ((i >> 8) & 0xFF);
                dword[2] = (byte) ((i >> 16) & 0xFF);
                dword[3] = (byte) ((i >> 24) & 0xFF);
                break;
        }
        return dword;
    }
    
    /**
     * Reads on until all bytes are in; the end of the stream leaves the trailing bytes zero and
     * they decode as zero, not as an error.
     */
    public static int read(InputStream fis, int noofBytes) throws Exception {
        byte[] data = new byte[noofBytes];
        int done = 0, n;
        while (done < noofBytes && (n = fis.read(data, done, noofBytes - done)) > 0) {
            done += n;
        }
        return byteToint(data, noofBytes);
    }

    /**
     * Reads the top bit of the chosen width as the sign and the rest as the magnitude. One byte
     * 0x85 gives -5, and 0x05 gives 5. Other widths yield 0.
     */
    public static int bytesToIntWithSign(InputStream fis, int numOfBytes) throws Exception {
        int value = read(fis, numOfBytes);
        int signBit = 0;
        int valueWitoutSign = value;
        if (numOfBytes == 1) {
            signBit = value & 0x80;
            valueWitoutSign = valueWitoutSign & 0x7f;
        } else if (numOfBytes == 2) {
            signBit = value & 0x8000;
            valueWitoutSign = valueWitoutSign & 0x7fff;
        } else if (numOfBytes == 3) {
            signBit = value & 0x800000;
            valueWitoutSign = valueWitoutSign & 0x7fffff;

        } else if (numOfBytes == 4) {
            signBit = value & 0x80000000;
            valueWitoutSign = valueWitoutSign & 0x7fffffff;
        }
        if (signBit != 0) {
            valueWitoutSign = -valueWitoutSign;
        }

        return valueWitoutSign;
    }

    /**
     * Assembles the bytes little-endian as unsigned. At width 4, a top byte of 0x80 or more gives
     * a negative int. At width 3, a third byte equal to 1 negates the 16-bit value, so {0x2C,
     * 0x01, 1} gives -300. Other widths return 0.
     */
    public static int byteToint(byte[] temp, int noofBytes) {
        int result = 0;
        switch (noofBytes) {
            case 1:
                result = (temp[0] & 0xff);
                break;
            case 2:
                result = (temp[0] & 0xff);
                result += (((temp[1] & 0xff) << 8));
                break;
            case 3:
                result = (temp[0] & 0xff);
                result += (((temp[1] & 0xff) << 8));
                if (temp[2] == 1) {
                    result *= -1;
                }
                break;
            case 4:
                result = (temp[0] & 0xff);
                result += (((temp[1] & 0xff) << 8));
                result += (((temp[2] & 0xff) << 16));
                result += (((temp[3] & 0xff) << 24));
                break;
        }
        return result;
    }
    /**
     * Scratch buffer shared by every readString call; each call clears it first.
     */
    public static StringBuffer stringBuffer = new StringBuffer();

    /**
     * Reads a one-byte length (0 to 255), then that many bytes, each widened to one char. At end
     * of stream, read returns -1, which the cast turns into U+FFFF.
     */
    public static String readString(InputStream bis) throws Exception {
        int length = read(bis, 1);
        if (length == 0) {
            return "";
        }
        stringBuffer.delete(0, stringBuffer.length());
        for (int i = 0; i < length; i++) {
            stringBuffer.append((char) bis.read());
        }
        return stringBuffer.toString();
    }
    
    /**
     * Only a byte of exactly 1 is true; 0, 2 or any other value is false.
     */
    public static boolean readBool(InputStream bis) throws Exception {
		int value =  read(bis, 1);
		if(value==1){
			return true;
		}
		return false;
		
	}
    

    /**
     * Overlap on both axes with inclusive edges, so rectangles that only touch count as colliding:
     * (0,0,10,10) and (10,0,5,5) collide because 0 <= 15 and 10 >= 10.
     */
    public static boolean isRectCollisionWithoutCamera(int xPos1, int ypos1, int width1, int height1, int xPos2, int ypos2, int width2, int height2) {

        if (xPos1 <= (xPos2 + width2) && (xPos1 + width1) >= xPos2) {
            if (ypos1 <= (ypos2 + height2) && (ypos1 + height1) >= ypos2) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    public static boolean isRectCollision(int xPos1, int ypos1, int width1, int height1, int xPos2, int ypos2, int width2, int height2) {
        xPos1 = xPos1 - RunnerManager.getManager().getCurrentCamX();
        if (xPos1 <= (xPos2 + width2) && (xPos1 + width1) >= xPos2) {
            if (ypos1 <= (ypos2 + height2) && (ypos1 + height1) >= ypos2) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }
    
    /**
     * Only the four corners of the first rectangle are tested against the second. A second
     * rectangle lying inside the first without holding any of its corners therefore gives false.
     */
    public static boolean singleWholeRectCollision(int x1,int y1,int width1,int height1, int x2,int y2,int width2,int height2){
    	// 4 point of rectangles inside rect
    	if(isInRect(x2, y2, width2, height2, x1, y1)||isInRect(x2, y2, width2, height2, x1+width1, y1)
    			||isInRect(x2, y2, width2, height2, x1, y1+height1)||isInRect(x2, y2, width2, height2, x1+width1, y1+height1)){
    		return true;
    	}
    	return false;
    
    }
    
    /**
     * Same corner test as singleWholeRectCollision, line for line.
     */
    public static boolean singleRectCollision(int x1,int y1,int width1,int height1, int x2,int y2,int width2,int height2){
    	// 4 point of rectangles inside rect
    	if(isInRect(x2, y2, width2, height2, x1, y1)||isInRect(x2, y2, width2, height2, x1+width1, y1)
    			||isInRect(x2, y2, width2, height2, x1, y1+height1)||isInRect(x2, y2, width2, height2, x1+width1, y1+height1)){
    		return true;
    	}
    	return false;
    
    }
    
    public static boolean lineToRectangle(int x1, int y1, int x2, int y2, int xRect, int yRect, int width, int height) {
        // Left, bottom, right, top
    	int xBL = xRect;
        int yBL = yRect;
        int xTR = xRect + width;
        int yTR = yRect + height;
        // Only the first endpoint's x is moved by the camera; x2 is used as given.
        x1 = x1 - RunnerManager.getManager().getCurrentCamX();
        if (x1 > xTR && x2 > xTR) {
            return false;
        }
        if (x1 < xBL && x2 < xBL) {
            return false;
        }
        if (y1 > yTR && y2 > yTR) {
            return false;
        }
        if (y1 < yBL && y2 < yBL) {
            return false;
        }
        // Evaluates the line equation at the four corners. If all four share a strict sign, the
        // rectangle lies wholly on one side of the line. A corner that gives 0 sits on the line
        // and counts as a hit.
        int value1 = getFx(x1, y1, x2, y2, xBL, yBL);
        int value2 = getFx(x1, y1, x2, y2, xTR, yBL);
        int value3 = getFx(x1, y1, x2, y2, xBL, yTR);
        int value4 = getFx(x1, y1, x2, y2, xTR, yTR);
        if ((value1 < 0 && value2 < 0 && value3 < 0 && value4 < 0) || (value1 > 0 && value2 > 0 && value3 > 0 && value4 > 0)) {
            return false;
        }
        return true;
    }
    
    /**
     * Implicit line through (x1,y1) and (x2,y2): it is zero on the line and its sign gives the
     * side. For (0,0)-(10,0) it is -10y, so (5,3) gives -30 and (5,-3) gives 30.
     */
    public static int getFx(int x1, int y1, int x2, int y2, int x, int y) {
        return ((((y2 - y1) * x) + ((x1 - x2) * y)) + ((x2 * y1) - (x1 * y2)));
    }

    public static boolean circleToRectangle(int cx, int cy, int r, int x1, int y1, int width, int height) {
        cx = cx - RunnerManager.getManager().getCurrentCamX();
        // Distances from the circle centre to the rectangle centre. Halves use integer division,
        // so an odd width of 7 counts as half 3.
        int circleDistanceX = Math.abs(cx - x1 - width / 2);
        int circleDistanceY = Math.abs(cy - y1 - height / 2);

        if (circleDistanceX > (width / 2 + r)) {
            return false;
        }
        if (circleDistanceY > (height / 2 + r)) {
            return false;
        }

        if (circleDistanceX <= (width / 2)) {
            return true;
        }
        if (circleDistanceY <= (height / 2)) {
            return true;
        }

        // Corner case: compares the squared distance to the nearest corner with r squared.
        // Rectangle (0,0,10,10) and a circle at (13,13) with r 4 give distances of 8 and 8, so 3*3
        // + 3*3 = 18 > 16 and there is no hit.
        int cornerDistance_sq = ((circleDistanceX - width / 2) * (circleDistanceX - width / 2))
                + ((circleDistanceY - height / 2) * (circleDistanceY - height / 2));

        return (cornerDistance_sq <= (r * r));
    }

}
