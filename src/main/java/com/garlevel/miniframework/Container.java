package com.garlevel.miniframework;

import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds child controls, each placed in screen pixels. A selectable container is one button: its
 * children only decorate it. In a layout file the children follow as a vector of controls.
 */
public class Container extends Control {

	/**
	 * Order is both paint order, later over earlier, and focus order.
	 */
	protected Vector children = new Vector();

	public Container(int id) {
		super(id);
	}

	public void paint(Graphics g) {
	}

	public void paintUI(Graphics g) {
		super.paintUI(g);
		// Children are painted after paintUI has undone its translate, so their positions stay in
		// screen pixels.
		if (isVisible()) {
			paintChildren(g);
		}
	}

	protected void paintChildren(Graphics g) {
		for (int i = 0; i < children.size(); i++) {
			((Control) children.elementAt(i)).paintUI(g);
		}
	}

	public void reallign() {
		for (int i = 0; i < children.size(); i++) {
			((Control) children.elementAt(i)).reallign();
		}
	}

	public Vector getChildren() {
		return children;
	}

	/**
	 * Gives the focus to the child at index when it can take it; notify sends SELECTION_CHANGED.
	 */
	public void selectChild(int index, boolean notify) {
		// The focus lives in the root; if the root is not a ScrollableContainer nothing changes.
		Control root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		Control child = (Control) children.elementAt(index);
		if (root instanceof ScrollableContainer && child.isVisible() && child.isSelectable()) {
			((ScrollableContainer) root).setFocus(child);
			if (notify) {
				((ScrollableContainer) root).sendEvent(EventManager.SELECTION_CHANGED, child);
			}
		}
	}

	/**
	 * Adds the visible controls that can take the focus, in tree order.
	 */
	void collectFocusable(Vector focusable) {
		for (int i = 0; i < children.size(); i++) {
			Control child = (Control) children.elementAt(i);
			if (!child.isVisible()) {
				continue;
			}
			// A selectable child's own children are not collected, as the container acts as one
			// button.
			if (child.isSelectable()) {
				focusable.addElement(child);
			} else if (child instanceof Container) {
				((Container) child).collectFocusable(focusable);
			}
		}
	}

	public int getClassCode() {
		return 1001;
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		super.deserialize(bis);
		// Setting parent lets selectChild() walk up to the root.
		Vector controls = (Vector) Serilize.deserialize(bis, Util.FACTORY);
		for (int i = 0; i < controls.size(); i++) {
			Control child = (Control) controls.elementAt(i);
			child.parent = this;
			children.addElement(child);
		}
		return bis;
	}
}
