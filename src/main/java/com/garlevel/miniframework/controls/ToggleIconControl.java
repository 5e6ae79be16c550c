package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An icon that flips to a second icon while it is toggle-selected. The layout file adds the second
 * icon's image slot (1 byte).
 */
public class ToggleIconControl extends ImageControl {

	private Image selectedIcon;
	private boolean toggleSelected = false;

	public ToggleIconControl(int id) {
		super(id);
	}

	public void setToggleSelected(boolean toggleSelected) {
		this.toggleSelected = toggleSelected;
	}

	public boolean isToggleSelected() {
		return toggleSelected;
	}

	public void paint(Graphics g) {
		// If no second icon was loaded, nothing is drawn while toggle-selected, since paintIcon
		// skips null.
		paintIcon(g, toggleSelected ? selectedIcon : icon);
	}

	public int getClassCode() {
		return 1006;
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		super.deserialize(bis);
		// Read after ImageControl's slot, so it is the last byte of this control.
		selectedIcon = ResourceManager.getInstance().getImageResource(new DataInputStream(bis).readByte());
		return bis;
	}
}
