/*
 * Draws one image centred in the control's box. The image comes from setIcon or, while a layout is
 * read, from the ResourceManager slot that follows the base Control fields. ToggleIconControl
 * reuses paintIcon to draw another image in the same place.
 */
package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An icon centred in the box. The layout file adds its image slot (1 byte, -1 for none).
 */
public class ImageControl extends Control {

	protected Image icon;

	public ImageControl(int id) {
		super(id);
	}

	public void setIcon(Image icon) {
		this.icon = icon;
	}

	protected void paintIcon(Graphics g, Image image) {
		if (image != null) {
			// Halving width and height gives the box centre, so with the HCENTER|VCENTER anchor a
			// 40x20 box puts the image centre at 20,10.
			g.drawImage(image, width >> 1, height >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void paint(Graphics g) {
		paintIcon(g, icon);
	}

	public int getClassCode() {
		return 1005;
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		super.deserialize(bis);
		// Super reads first, since the slot byte comes after the base fields in the stream.
		icon = ResourceManager.getInstance().getImageResource(new DataInputStream(bis).readByte());
		return bis;
	}
}
