/*
 * Abstract base for screens with optional left and right soft-key labels. paintUi paints the
 * subclass content and then the soft keys. callKeyPress and handlePointerPressed report soft-key
 * activations to an optional GameEventListener. Soft-key positions live in shared static Constant
 * fields that init writes, so the most recent init decides them for every screen.
 */
package com.garlevel.gladiatorescape.ui;

import com.garlevel.gladiatorescape.adapter.GameEventListener;
import com.garlevel.gtantra.GFont;
import com.garlevel.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.TempleRunCanvas;

import javax.microedition.lcdui.Graphics;

public abstract class CustomCanvas {

	public GFont gfont;

	public GameEventListener listener;
	public String lsk;
	public String title;
	public String rsk;

	public int gameState;

	public static int rskWidth;
	public static int rskHeight;

	public CustomCanvas(GFont font, String lsk, String rsk, String title) {
		gfont = font;
		this.lsk = lsk;
		this.title = title;
		this.rsk = rsk;

	}

	public void init() {
		// RSK_X right-aligns the right label: a 640-wide screen and a 90-pixel label give 550. It
		// is left unchanged when there is no right label.
		Constant.LSK_X = 1;
		if (rsk != null)
			Constant.RSK_X = (Constant.SCREEN_WIDTH - Constant.SMALLFONT
					.getStringWidth(rsk));
		Constant.SOFT_KEY_Y = Constant.SCREEN_HEIGHT
				- (Constant.SMALLFONT.getFontHeight() + Constant.HERO_POS);


	}

	public void update() {
		switch (gameState) {

		}
	}

	protected abstract void paint(Graphics g);

	protected abstract void keyPressed(int keyCode, int gameAction);

	public final void paintUi(Graphics g) {
		// The font colour is set before the subclass paints, and paintSoftKey then sets its own
		// colour, so soft keys are drawn last and on top.
		Constant.SMALLFONT.setColor(0x00000001);
		paint(g);

		paintSoftKey(g);

	}

	public void keyRelease(int gameAction, int keyCode) {

	}

	
	public void callKeyPress(int keyCode, int gameAction) {

		// The listener is told about the soft key first, and the subclass still receives the key
		// afterwards. Without a listener, only the subclass sees it.
		if (listener != null) {
			if (lsk != null && Util.isLeftSoftkeyPressed(keyCode)) {
				listener.listenSoftKeys(Constant.LSK_VALUE);
			} else if (rsk != null && Util.isRightSoftkeyPressed(keyCode)) {
				listener.listenSoftKeys(Constant.RSK_VALUE);
			}
		}
		keyPressed(keyCode, gameAction);

	}

	public void unload() {

	}

	public void callPointerDragged(int x, int y) {

	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

	}

	public int getWidth() {
	
			return TempleRunCanvas.getInstance().getWidth();
		
		
	}

	public int getHeight() {
		
			return TempleRunCanvas.getInstance().getHeight();
		
		
	}

	public void setListener(GameEventListener listener) {
		this.listener = listener;
	}

	public void hideNotify() {

	}

	public void paintSoftKey(Graphics g) {
	
			
			Constant.SMALLFONT.setColor(0x00000000);
		
		// Boxes sit in the bottom corners with labels centred inside them, and anchor 20 is the
		// standard LEFT|TOP.
		if (lsk != null) {
			g.drawImage(Constant.IMG_CHALLENGE_BOX.getImage(), Constant.LSK_X, Constant.SCREEN_HEIGHT-Constant.IMG_CHALLENGE_BOX.getHeight(), 0);
			Constant.SMALLFONT.drawString(g, lsk, Constant.LSK_X + 
			((Constant.IMG_CHALLENGE_BOX.getWidth() - Constant.SMALLFONT.getStringWidth(lsk))>>1)
			, Constant.SCREEN_HEIGHT-Constant.IMG_CHALLENGE_BOX.getHeight() + 
					((Constant.IMG_CHALLENGE_BOX.getHeight() - Constant.SMALLFONT.getFontHeight())>>1), 20);
		}
	
		
		
		if (rsk != null && !Util.equalsIgnoreCase(rsk, "Pause")) {

			if (rsk != null) {
				g.drawImage(Constant.IMG_CHALLENGE_BOX.getImage(), Constant.SCREEN_WIDTH-Constant.IMG_CHALLENGE_BOX.getWidth(), Constant.SCREEN_HEIGHT-Constant.IMG_CHALLENGE_BOX.getHeight(), 0);
				Constant.SMALLFONT.drawString(g, rsk, Constant.SCREEN_WIDTH-Constant.IMG_CHALLENGE_BOX.getWidth() + 
				((Constant.IMG_CHALLENGE_BOX.getWidth() - Constant.SMALLFONT.getStringWidth(rsk))>>1)
				, Constant.SCREEN_HEIGHT-Constant.IMG_CHALLENGE_BOX.getHeight() + 
						((Constant.IMG_CHALLENGE_BOX.getHeight() - Constant.SMALLFONT.getFontHeight())>>1), 20);
			}
		
			
		}else if (rsk != null && Util.equalsIgnoreCase(rsk, "Pause")) {
			
			g.drawImage(Constant.IMAGE_PAUSE_BUTTON.getImage(), Constant.SCREEN_WIDTH-2, Constant.SCREEN_HEIGHT - Constant.IMAGE_PAUSE_BUTTON.getHeight(), 24);
		}

	}

	public boolean handlePointerPressed(int x, int y) {
		
		// The left box is tested first. The result is true only when a listener exists and the tap
		// hits a box; a hit with no listener still returns false.
		if (lsk != null) {
			
			if(Util.isInRect(Constant.LSK_X, Constant.SCREEN_HEIGHT - Constant.IMG_CHALLENGE_BOX.getHeight(),
					Constant.IMG_CHALLENGE_BOX.getWidth(), Constant.IMG_CHALLENGE_BOX.getHeight(), x, y)) {
				if (listener != null) {
					listener.listenSoftKeys(Constant.LSK_VALUE);
					return true;
				}
			}

		}
		
		if (rsk != null) {

			if (Util.isInRect(Constant.SCREEN_WIDTH - Constant.IMG_CHALLENGE_BOX.getWidth(), Constant.SCREEN_HEIGHT - Constant.IMG_CHALLENGE_BOX.getHeight(),
					Constant.IMG_CHALLENGE_BOX.getWidth(), Constant.IMG_CHALLENGE_BOX.getHeight(), x, y)) {

				if (listener != null) {
					listener.listenSoftKeys(Constant.RSK_VALUE);
					return true;
				}

			}
		}
		return false;
	}

	public void handlePointerDragged(int x, int y) {

	}

	public int getSoftKeyHeight() {
		// Returns the screen height minus the font height and 2: 360 and 20 give 338.
		return Constant.SCREEN_HEIGHT

		- (Constant.SMALLFONT.getFontHeight() + 2);
	}

}
