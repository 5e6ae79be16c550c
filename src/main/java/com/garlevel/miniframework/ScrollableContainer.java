/*
 * Scrolling rests on one offset, scrollY, which paintChildren subtracts when drawing and
 * getFocusableAt adds back when hit testing. setFocus keeps a single selected control and scrolls
 * it into view. Keys walk the focusable controls in tree order, while a touch is followed from
 * press to release to tell a tap from a drag.
 */
package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.ToggleIconControl;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The root of a screen: it keeps the focus, turns keys and taps into events for its EventManager,
 * and scrolls its children up and down when they reach below its box.
 * <p>
 * Activating a control, by fire on the focused one or by a tap on it, sends CONTROL_CLICKED and
 * then FIRE_PRESSED; a toggle instead changes state and sends STATE_CHANGED.
 */
public class ScrollableContainer extends Container {

	private EventManager eventManager;
	private Control focused;
	private int scrollY = 0;
	private Control pressedControl;
	private int pressedY;
	private int lastY;
	private boolean dragged;

	public ScrollableContainer(int id) {
		super(id);
	}

	public int getClassCode() {
		return 1000;
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	protected void paintChildren(Graphics g) {
		int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, width, height);
		g.translate(0, -scrollY);
		super.paintChildren(g);
		g.translate(0, scrollY);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	void sendEvent(int eventId, Control source) {
		if (eventManager != null) {
			eventManager.event(new Event(eventId, source));
		}
	}

	void setFocus(Control control) {
		if (focused != null) {
			// Only one control is marked selected at a time, so its selection background is the
			// only one drawn.
			focused.setSelected(false);
		}
		focused = control;
		if (focused != null) {
			focused.setSelected(true);
			showFocused();
		}
	}

	private Vector getFocusable() {
		Vector focusable = new Vector();
		collectFocusable(focusable);
		return focusable;
	}

	private void moveFocus(int step) {
		Vector focusable = getFocusable();
		if (focusable.size() == 0) {
			return;
		}
		int index = focusable.indexOf(focused);
		// Wraps around: with 3 controls and the first focused, a step of -1 gives (0 - 1 + 3) % 3
		// = 2, the last; with none focused, either direction goes to the first.
		index = index == -1 ? 0 : (index + step + focusable.size()) % focusable.size();
		setFocus((Control) focusable.elementAt(index));
		sendEvent(EventManager.SELECTION_CHANGED, focused);
	}

	private void showFocused() {
		// Child boxes are in unscrolled screen pixels: with this box at y 20, height 100 and
		// scrollY 0, a control at y 150, height 30 ends at 180 > 120, so the view scrolls by 60.
		if (focused.y - scrollY < y) {
			scrollTo(focused.y - y);
		} else if (focused.y + focused.height - scrollY > y + height) {
			scrollTo(focused.y + focused.height - (y + height));
		}
	}

	private void scrollTo(int newScrollY) {
		int contentBottom = y + height;
		// Only direct children set the content's extent; the scroll stops where the lowest one
		// meets the box's bottom.
		for (int i = 0; i < children.size(); i++) {
			Control child = (Control) children.elementAt(i);
			contentBottom = Math.max(contentBottom, child.y + child.height);
		}
		scrollY = Math.max(0, Math.min(newScrollY, contentBottom - (y + height)));
	}

	private Control getFocusableAt(int px, int py) {
		Vector focusable = getFocusable();
		// Searched last to first, so of overlapping controls the one painted on top wins; py +
		// scrollY turns a screen point into content pixels.
		for (int i = focusable.size() - 1; i >= 0; i--) {
			Control control = (Control) focusable.elementAt(i);
			if (control.contains(px, py + scrollY)) {
				return control;
			}
		}
		return null;
	}

	private void activate(Control control) {
		if (control instanceof ToggleIconControl) {
			ToggleIconControl toggle = (ToggleIconControl) control;
			toggle.setToggleSelected(!toggle.isToggleSelected());
			sendEvent(EventManager.STATE_CHANGED, control);
		} else {
			sendEvent(EventManager.CONTROL_CLICKED, control);
			sendEvent(EventManager.FIRE_PRESSED, control);
		}
	}

	public void reallign() {
		super.reallign();
		Vector focusable = getFocusable();
		// A focused control that was hidden or made unselectable passes the focus to the first one
		// that can take it, and the scroll is clamped again since the content may have shrunk.
		if (!focusable.contains(focused)) {
			setFocus(focusable.size() > 0 ? (Control) focusable.elementAt(0) : null);
		}
		scrollTo(scrollY);
	}

	/**
	 * Back to the top, with the focus on the first control that takes it.
	 */
	void prepareDisplay() {
		scrollY = 0;
		// Clearing the focus first makes reallign pick the first focusable control.
		setFocus(null);
		reallign();
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (com.garlevel.util.Util.isFirePressed(gameAction)) {
			if (focused != null) {
				activate(focused);
			}
		} else if (com.garlevel.util.Util.isUpPressed(gameAction) || com.garlevel.util.Util.isLeftPressed(gameAction)) {
			moveFocus(-1);
		} else if (com.garlevel.util.Util.isDownPressed(gameAction) || com.garlevel.util.Util.isRightPressed(gameAction)) {
			moveFocus(1);
		}
	}

	public void keyRepeated(int keyCode, int gameAction) {
		if (!com.garlevel.util.Util.isFirePressed(gameAction)) {
			keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	public void pointerPressed(int px, int py) {
		pressedControl = getFocusableAt(px, py);
		if (pressedControl != null) {
			setFocus(pressedControl);
		}
		pressedY = lastY = py;
		dragged = false;
	}

	public void pointerDragged(int px, int py) {
		// A move of more than a sixteenth of the box's height, 20 pixels for a height of 320,
		// makes this a drag; the content then follows the finger.
		if (Math.abs(py - pressedY) > (height >> 4)) {
			dragged = true;
		}
		if (dragged) {
			scrollTo(scrollY + lastY - py);
		}
		lastY = py;
	}

	public void pointerReleased(int px, int py) {
		// A tap activates only when the touch was not a drag and ends on the same control it began
		// on.
		if (!dragged && pressedControl != null && pressedControl == getFocusableAt(px, py)) {
			activate(pressedControl);
		}
		pressedControl = null;
	}

	/**
	 * Lets go of the controls and the handler, so their images can be freed.
	 */
	public void cleanup() {
		setFocus(null);
		children.removeAllElements();
		eventManager = null;
		setBgImage(null);
		setSelectionBgImage(null);
	}
}
