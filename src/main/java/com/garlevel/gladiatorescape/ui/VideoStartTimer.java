/*
 * A square countdown overlay. Each paint fills the background, shows the shared count divided by
 * ten at the centre, and switches the engine to game over once the count reaches zero. It counts
 * one tick per paint, so call reset first.
 */
package com.garlevel.gladiatorescape.ui;

import com.garlevel.miniframework.controls.CustomControl;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.KnightTestEngine;

import javax.microedition.lcdui.Graphics;

public class VideoStartTimer extends CustomControl {
	/**
	 * Static, so every instance shares one countdown and reset affects them all.
	 */
	private static long count;
	
	public int getClassCode() {

		return 0;
	}

	public void paint(Graphics g) {
		
		
		g.setColor(-1935386346);
		g.fillRect(0, 0, getPreferredWidth(), getPreferredHeight());
		
		
		// Integer division makes ten paints share one digit; 110 shows "11", and 109 down to 100
		// show "10".
		Constant.GAME_WIN_NO_FONT.drawString(g, ""+count/10, 0 + ( getPreferredWidth() >> 1), 0 + ( getPreferredHeight() >> 1), 272);

		if(count==0){
			
			KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
			
		}
		count--;
	}

	public int getPreferredHeight() {

		return  Constant.GAME_WIN_NO_FONT.getStringWidth("10")+(Constant.CHAR_GAP<<1);

	}

	public int getPreferredWidth() {

		return  Constant.GAME_WIN_NO_FONT.getStringWidth("10")+(Constant.CHAR_GAP<<1);

	}
	
	public static void reset(){
		
		  // 110 ticks show 11 down to 0.
		  count = (long)(11 * 10);
		
	}

}
