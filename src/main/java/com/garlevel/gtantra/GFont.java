/*
 * Draws and measures text with either a bitmap font loaded into a GTantra or a platform Font. Each
 * method checks whether the platform font is set and picks that path, or falls back to the bitmap
 * data. Bitmap measuring and all wrapping and page layout go through GFactory helpers. setColor is
 * kept as state and applied only when a draw call runs, as a palette for bitmap fonts and as a
 * Graphics colour otherwise.
 */
package com.garlevel.gtantra;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GFont {
    GTantra gTantra;
    public String map_char_arry = "";
    public int _iSpaceCharWidth = 0;
    public int _iCharCommanHeight = 0;
    public static final int FONT_FRAME_ID = 0;
    public static int EXTRA_SPACE_WIDTH = 0;
    public static int EXTRA_SPACE_HEIGHT = 3;
    public static final boolean _bDebugFont = false;
    static int MAX_LINES_ALLOWED = 140;
    int extraFontHeight;
    
	private Font font;

	int color = 0;

    /**
     * Bitmap constructor. The space width comes from frame 0 of the loaded data, and font stays
     * null, so the bitmap branches are used.
     */
    public GFont(byte file[], String char_arry, boolean bLoadPallete) {
        gTantra = new GTantra();
        gTantra.Load(file, bLoadPallete);
        map_char_arry = char_arry;
        _iSpaceCharWidth = gTantra._width[FONT_FRAME_ID];
        _iCharCommanHeight = gTantra._iCharCommanHeight;
    }
    
    /**
     * Platform constructor. gTantra stays null, so getgTantra returns null for fonts built this
     * way.
     */
    public GFont(Font font){
    	this.font = font;
    }

    public void setColor(int color){
    	this.color = color;
    }

    public int getStringHeight(String str) {
    	// A null string, a blank string or a platform font returns the plain font height without
    	// measuring the text.
    	if(str == null || str.trim().length() == 0 || font != null) {
    		return getFontHeight();
    	}
		return GFactory.getStaticStringHeight(this, str);
	}    

    public int getFontHeight() {
    	if(font != null) {
    		return font.getHeight();
    	}
		return _iCharCommanHeight;
	}
    public void setFontHeight(int fontHeight){
    	_iCharCommanHeight = fontHeight;
    }

    public int getCharHeight(char ch) {
    	if(font != null) {
    		return font.getHeight();
    	}
		return GFactory.getCharHeight(this, ch);
	}     
    
    public int getCharWidth(char ch) {
    	if(font != null) {
    		return font.charWidth(ch);
    	}
		return GFactory.getCharWidth(this, ch);
	}    
    
    public int getStringWidth(String str) {
    	if(font != null) {
    		return font.stringWidth(str);
    	}
    	// Adds up the per-character widths; for example, "10" measures as the width of '1' plus
    	// the width of '0'.
    	int width = 0;
    	for(int i=0; i<str.length(); i++) {
    		width += getCharWidth(str.charAt(i));
    	}
		return width;
	}  

    public void drawString(Graphics g, String str, int ax, int ay, int nAnchor) {
    	if (font == null) {
    		// The palette is chosen from color right before drawing, so the latest setColor
    		// applies.
    		gTantra.setCurrentPallete(color);
    		GFactory.drawString(this, g, str, ax, ay, nAnchor);
    	} else {
    		g.setColor(color);
    		g.drawString(str, ax, ay, nAnchor);
    	}
	}    
    
    public int getNumberOfLines(String str, int width, int appendLen) {
		return GFactory.getNumberOfLines(this,str, width,appendLen);
	}    
    
    public String[] getBoxString(String str, int width, int appendLen) {
		return GFactory.getBoxString(this, str, width, appendLen);
	} 
    
    /**
     * Colour is applied on the matching path before GFactory lays out the lines inside the box.
     */
    public void drawPage(Graphics g, String strArray[], int xs, int ys, int xe, int ye, int align) {
    	if(font != null) {
    		g.setColor(color);
    	}
    	else {
    		gTantra.setCurrentPallete(color);
    	}
		GFactory.drawPage(this, g, strArray, xs, ys, xe, ye, align);
	}    
    
    /**
     * Same as the array form, but returns GFactory's result for the single string.
     */
    public int drawPage(Graphics g, String str, int xs, int ys, int xe, int ye, int align) {
    	if(font != null) {
    		g.setColor(color);
    	}
    	else {
    		gTantra.setCurrentPallete(color);
    	}
		return GFactory.drawPage(this, g, str, xs, ys, xe, ye, align);
	}  


    public void setExtraFontHeight(int i) {
        extraFontHeight = i;
    }
    
    public int getSpaceCharactorWidth(){
    	return _iSpaceCharWidth;
    }
    
    public void setSpaceCharactorWidth(int width){
    	// Passing 0 restores the width taken from frame 0 of the bitmap data.
    	if(width==0){
    		_iSpaceCharWidth = gTantra._width[FONT_FRAME_ID]; 
    	}else{
    		_iSpaceCharWidth = width;
    	}
    	
    }
    

    
    public int getMaxCharHeight(String str) {
    	return GFactory.getMaxCharHeight(this, str);
    }

	public GTantra getgTantra() {
		return gTantra;
	}

}
