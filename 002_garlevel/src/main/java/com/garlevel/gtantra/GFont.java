package com.garlevel.gtantra;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text either through a device Font or through a GTantra sprite font; which one depends on
 * which constructor built it.
 */
public class GFont {

    private Font font;

    GTantra gTantra;

    public String map_char_arry = "";
    public int _iSpaceCharWidth = 0;

    public int _iCharCommanHeight = 0;

    public final static int FONT_FRAME_ID = 0;

    public static int EXTRA_SPACE_WIDTH = 0;
    public static int EXTRA_SPACE_HEIGHT = 3;

    // disable this variable to turn off debugging related code
    public static final boolean _bDebugFont = false;
    static int MAX_LINES_ALLOWED = 140;
    
    int extraFontHeight ;
    int color = 0; 

    public GFont(byte[] file_data, String map_char_arry ,boolean callSetPallete) {
	gTantra = new GTantra();
	gTantra.Load(file_data,callSetPallete);
	this.map_char_arry = map_char_arry;
	// Frame 0 of the sprite font supplies the space width.
	_iSpaceCharWidth = gTantra._width[FONT_FRAME_ID];
	_iCharCommanHeight = gTantra._iCharCommanHeight;
    }

    /**
     * With this constructor gTantra stays null, so getSpaceCharactorWidth reads the zero default
     * and passing 0 to setSpaceCharactorWidth would fail.
     */
    public GFont(Font font) {
	this.font = font;
    }
    
    public void setColor( int color ) {
    	this.color = color;
    }
    
    public int getStringHeight(String text) {
    	// Blank or null text still reports one line height rather than zero.
    	if( text == null || text.trim().length() == 0 ) {
    		return getFontHeight();
    	}
    	if( font != null ) {
    		return getFontHeight();
    	}
    	return GFactory.getStaticStringHeight(this,text);
    }

    public int getFontHeight() {
	if (font != null) {
	    return font.getHeight();
	} else {
	    return _iCharCommanHeight;
	}

    }
    
    public void setFontHeight(int fHeight) {
	_iCharCommanHeight = fHeight;
    }
    
    public int getCharHeight(char ch) {
	if (font != null) {
	    return font.getHeight();
	} else {
	    return GFactory.getCharHeight(this, ch);
	}

    }

    public int getCharWidth(char ch) {
	if (font != null) {
	    return font.charWidth(ch);
	} else {
	    return GFactory.getCharWidth(this, ch);
	}
	

    }

    /**
     * Sprite fonts sum per-character widths; a null string throws either way.
     */
    public int getStringWidth(String chars) {
	if (font != null) {
	    return font.stringWidth(chars);
	}
	int strLength = chars.length();
	int strWidth = 0;
	
	for (int i = 0; i < strLength; i++) {
	    strWidth += getCharWidth(chars.charAt(i));
	}
	return strWidth;
    }

    public void drawString(Graphics graphics, String text_string, int x, int y,
	    int pivot_pos) {
	if (font == null) {
	    // The palette is chosen by color index before the sprite draw; device fonts take color as
	    // an RGB value instead.
	    gTantra.setCurrentPallete(color);
	    GFactory.drawString(this, graphics, text_string, x, y, pivot_pos);
	} else {
		graphics.setColor(color);
	    graphics.drawString(text_string, x, y, pivot_pos);
	}
    }

    public int getNumberOfLines(String text_string, int max_box_width,
	    int max_box_hieght) {

	return GFactory.getNumberOfLines(this, text_string, max_box_width,
		max_box_hieght);
    }

    public String[] getBoxString(String text_string, int max_box_width,
	    int max_box_hieght) {

	return GFactory
		.getBoxString(this, text_string, max_box_width, max_box_hieght);
    }

    public void drawPage(Graphics graphics, String[] text_array, int x, int y,
    int width, int height, int anchor) {
    	if (font == null) { 
    		
	    gTantra.setCurrentPallete(color);
    	}else{
    		graphics.setColor(color);
    	}
	
	GFactory.drawPage(this, graphics, text_array, x, y, width, height, anchor);
    }

    public int drawPage(Graphics graphics, String text_string, int x, int y,
	    int width, int height, int anchor) {
    	if (font == null) { 
    		gTantra.setCurrentPallete(color);
    	}else{
    		graphics.setColor(color);
    	}
	return GFactory.drawPage(this, graphics, text_string, x, y, width,
		height, anchor);
    }
    
    public void setExtraFontHeight( int height ) {
    	extraFontHeight = height;
    }
  
    
    public int getSpaceCharactorWidth(){
    	
    	return _iSpaceCharWidth;
    	
    }
    
    public void setSpaceCharactorWidth(int font_space_width){
    	// Zero restores the width read from frame 0 instead of storing a zero width.
    	if (font_space_width==0) {
    		_iSpaceCharWidth=gTantra._width[FONT_FRAME_ID];
		} else _iSpaceCharWidth=font_space_width;
    	
    	
    	
    }
    
    public int getMaxCharHeight(String str) {
    	return GFactory.getMaxCharHeight(this, str);
    }
    
    public GTantra getgTantra() {
        return gTantra;
    }
}
