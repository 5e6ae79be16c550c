package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * Loads a layout, a tree of controls written under their class codes, and scales it from the size
 * it was designed at to the screen.
 */
public class Util {

	/**
	 * Makes each control of a layout from its class code, with its id.
	 */
	static final Serilize FACTORY = new Serilize() {
		public Serilizable getClassObject(int classcode, int id, int additionalData) {
			switch (classcode) {
			case 1000:
				return new ScrollableContainer(id);
			case 1001:
				return new Container(id);
			case 1002:
				return new TextControl(id);
			case 1003:
				return new DummyControl(id);
			case 1004:
				return new MultilineTextControl(id);
			case 1005:
				return new ImageControl(id);
			case 1006:
				return new ToggleIconControl(id);
			}
			return null;
		}
	};

	private static int offsetX, offsetY;
	private static int scaleWidthBy, scaleHeightBy, designWidth, designHeight;

	static int scaleX(int value) {
		return offsetX + scaleWidth(value);
	}

	static int scaleY(int value) {
		return offsetY + scaleHeight(value);
	}

	static int scaleWidth(int value) {
		return value * scaleWidthBy / designWidth;
	}

	static int scaleHeight(int value) {
		return value * scaleHeightBy / designHeight;
	}

	/**
	 * With keepAspect the layout is scaled by the same factor both ways and centred; without it,
	 * each axis is stretched to the screen.
	 */
	public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW, int screenH,
			boolean keepAspect) throws Exception {
		designWidth = designW;
		designHeight = designH;
		scaleWidthBy = screenW;
		scaleHeightBy = screenH;
		offsetX = offsetY = 0;
		if (keepAspect) {
			if (screenW * designH < screenH * designW) {
				scaleHeightBy = screenW * designH / designW;
				offsetY = (screenH - scaleHeightBy) >> 1;
			} else {
				scaleWidthBy = screenH * designW / designH;
				offsetX = (screenW - scaleWidthBy) >> 1;
			}
		}
		ScrollableContainer container = (ScrollableContainer) Serilize.deserialize(new ByteArrayInputStream(data), FACTORY);
		reallignContainer(container);
		return container;
	}

	public static Control findControl(Container container, int id) {
		if (container.getId() == id) {
			return container;
		}
		Vector children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Control child = (Control) children.elementAt(i);
			if (child.getId() == id) {
				return child;
			}
			if (child instanceof Container) {
				Control found = findControl((Container) child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Fits every control to its text again and keeps the focus on a control that can hold it.
	 */
	public static void reallignContainer(ScrollableContainer container) {
		container.reallign();
	}

	public static void prepareDisplay(ScrollableContainer container) {
		container.prepareDisplay();
	}
}
