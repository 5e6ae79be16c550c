package com.garlevel.gladiatorescape.ui;

import com.garlevel.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.TempleRunCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Level-select grid of the chosen challenge mode: the levels as numbered boxes, as many pages as
 * the screen needs, a lock on each level not yet unlocked and a dot for each page. Keys move the
 * selection, a drag turns the page, and fire or a tap on a box asks ChallengesMenu to start it.
 */
public class GallaryScreen {

	public int selectedIndex = 0;

	private int screenWidth;
	private int screenHeight;
	private int page = 0;
	private int columns = 1;
	private int rows = 1;
	private int gap;
	private int gridX;
	private int gridY;
	private int pressedX;
	private int draggedX;

	public GallaryScreen(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/**
	 * Opens the page that holds the selected level.
	 */
	public void reset() {
		// Columns and rows are at least 1, so this never divides by zero. Before
		// loadRequiredImages both are 1, and the page equals selectedIndex.
		page = selectedIndex / getLevelsPerPage();
		// -1 means no press is in progress, and pointerReleased ignores a release that has no
		// press before it.
		pressedX = draggedX = -1;
	}

	/**
	 * Loads the box, lock and page-dot images and fits the grid between the title and the dots.
	 */
	public void loadRequiredImages() {
		Constant.IMG_CHALLENGE_BOX.loadImage();
		Constant.IMG_CHALLENGE_BOX_SELECTION.loadImage();
		Constant.IMG_CHALLENGE_LOCK.loadImage();
		Constant.IMG_SELECTED_DOT.loadImage();
		Constant.IMG_UNSELECTED_DOT.loadImage();

		int boxWidth = Constant.IMG_CHALLENGE_BOX.getWidth();
		int boxHeight = Constant.IMG_CHALLENGE_BOX.getHeight();
		// The gap is a quarter of a box width, so a 48-wide box gives 12.
		gap = boxWidth >> 2;
		int top = (Constant.HUD_POS_Y << 1) + Constant.SMALLFONT.getFontHeight() + gap;
		// Leaves room below the grid for the dot row and two gaps.
		int bottom = screenHeight - Constant.IMG_SELECTED_DOT.getHeight() - (gap << 1);
		// Each column takes a box plus a gap, with one more gap at the left. On a 240 screen with
		// 48-wide boxes: (240 - 12) / 60 = 3. Math.max keeps at least one column or row even when
		// a box does not fit.
		columns = Math.max(1, (screenWidth - gap) / (boxWidth + gap));
		rows = Math.max(1, (bottom - top) / (boxHeight + gap));
		// Centres the grid, whose width drops the trailing gap: 3 * 60 - 12 = 168, so gridX = (240
		// - 168) / 2 = 36.
		gridX = (screenWidth - (columns * (boxWidth + gap) - gap)) >> 1;
		gridY = top;
	}

	public void unload() {
		Constant.IMG_CHALLENGE_BOX.clear();
		Constant.IMG_CHALLENGE_BOX_SELECTION.clear();
		Constant.IMG_CHALLENGE_LOCK.clear();
		Constant.IMG_SELECTED_DOT.clear();
		Constant.IMG_UNSELECTED_DOT.clear();
	}

	private int getLevelsPerPage() {
		return columns * rows;
	}

	private int getPageCount() {
		// Rounds up: 20 levels at 9 per page give 3 pages, the last holding 2.
		return (Constant.TOTAL_LEVELS_PER_CHALLANGE + getLevelsPerPage() - 1) / getLevelsPerPage();
	}

	private int getBoxX(int level) {
		// The level's slot on its page splits into column (slot % columns) and row (slot /
		// columns). With 3 columns and 9 per page, level 10 is slot 1, which is column 1, row 0.
		return gridX + (level % getLevelsPerPage() % columns) * (Constant.IMG_CHALLENGE_BOX.getWidth() + gap);
	}

	private int getBoxY(int level) {
		return gridY + (level % getLevelsPerPage() / columns) * (Constant.IMG_CHALLENGE_BOX.getHeight() + gap);
	}

	/**
	 * The selection is drawn only for keys; on a touch screen a tap picks the box itself.
	 */
	public void paint(Graphics g, boolean isTouchScreen) {
		int first = page * getLevelsPerPage();
		int last = Math.min(first + getLevelsPerPage(), Constant.TOTAL_LEVELS_PER_CHALLANGE);
		for (int level = first; level < last; level++) {
			int x = getBoxX(level);
			int y = getBoxY(level);
			if (level == selectedIndex && !isTouchScreen) {
				g.drawImage(Constant.IMG_CHALLENGE_BOX_SELECTION.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(Constant.IMG_CHALLENGE_BOX.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
			}
			int centerX = x + (Constant.IMG_CHALLENGE_BOX.getWidth() >> 1);
			int centerY = y + (Constant.IMG_CHALLENGE_BOX.getHeight() >> 1);
			// Same bound levelSelected checks, so a box drawn locked never starts.
			if (level >= Constant.MAX_UNLOCKED_LEVELS) {
				g.drawImage(Constant.IMG_CHALLENGE_LOCK.getImage(), centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				Constant.SMALLFONT.setColor(0);
				Constant.SMALLFONT.drawString(g, "" + (level + 1), centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		// Each dot takes twice its width, which leaves one dot width between dots. The row is
		// centred.
		int dotWidth = Constant.IMG_SELECTED_DOT.getWidth() << 1;
		int dotX = (screenWidth - getPageCount() * dotWidth) >> 1;
		int dotY = screenHeight - Constant.IMG_SELECTED_DOT.getHeight() - gap;
		for (int i = 0; i < getPageCount(); i++) {
			g.drawImage(i == page ? Constant.IMG_SELECTED_DOT.getImage() : Constant.IMG_UNSELECTED_DOT.getImage(), dotX + i * dotWidth, dotY,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	private void select(int index) {
		// A move past either end is dropped, not clamped. Left and right cross rows, and the page
		// follows the selection.
		if (index >= 0 && index < Constant.TOTAL_LEVELS_PER_CHALLANGE) {
			selectedIndex = index;
			page = selectedIndex / getLevelsPerPage();
		}
	}

	/**
	 * Keys come as the canvas passes them: the key code, then its game action.
	 */
	public void keyPressed(int keyCode, int gameAction) {
		if (Util.isFirePressed(gameAction)) {
			// Starting goes through ChallengesMenu so its unlock check applies.
			TempleRunCanvas.getInstance().getChalengsMenu().levelSelected();
		} else if (Util.isLeftPressed(gameAction)) {
			select(selectedIndex - 1);
		} else if (Util.isRightPressed(gameAction)) {
			select(selectedIndex + 1);
		} else if (Util.isUpPressed(gameAction)) {
			select(selectedIndex - columns);
		} else if (Util.isDownPressed(gameAction)) {
			select(selectedIndex + columns);
		}
	}

	public void keyRepeated(int keyCode, int gameAction) {
		// Fire is left out so that holding it does not start the level again and again.
		if (!Util.isFirePressed(gameAction)) {
			keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	public void pointerPressed(int x, int y) {
		// Both start at the press, so a tap without a drag gives a width of 0.
		pressedX = draggedX = x;
	}

	public void pointerDragged(int x, int y) {
		draggedX = x;
	}

	/**
	 * A drag wider than a box turns the page; a tap on a box selects that level and starts it.
	 */
	public void pointerReleased(int x, int y) {
		if (pressedX == -1) {
			return;
		}
		int dragWidth = draggedX - pressedX;
		// Cleared first, so a second release without a new press does nothing.
		pressedX = draggedX = -1;
		if (Math.abs(dragWidth) > Constant.IMG_CHALLENGE_BOX.getWidth()) {
			// A drag to the left turns to the next page. A turn past the first or last page is
			// ignored.
			int newPage = page + (dragWidth < 0 ? 1 : -1);
			if (newPage >= 0 && newPage < getPageCount()) {
				page = newPage;
			}
			return;
		}
		int first = page * getLevelsPerPage();
		int last = Math.min(first + getLevelsPerPage(), Constant.TOTAL_LEVELS_PER_CHALLANGE);
		for (int level = first; level < last; level++) {
			if (Util.isInRect(getBoxX(level), getBoxY(level), Constant.IMG_CHALLENGE_BOX.getWidth(), Constant.IMG_CHALLENGE_BOX.getHeight(), x, y)) {
				// selectedIndex moves even for a locked box, and levelSelected then declines to
				// start it.
				selectedIndex = level;
				TempleRunCanvas.getInstance().getChalengsMenu().levelSelected();
				return;
			}
		}
	}
}
