package com.garlevel.miniframework.controls;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * One line of text centred in the box. The layout file adds its text, its font slot and its
 * selection font slot (1 byte each, the latter -1 for the same font), and its palette and selection
 * palette (1 byte each).
 */
public class TextControl extends Control {

	/**
	 * Starts empty, so a control can be drawn and measured before any text is set.
	 */
	protected String text = "";
	protected GFont font;
	protected GFont selectionFont;
	protected int pallate;
	protected int selectionPallate;

	public TextControl(int id) {
		super(id);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFont(GFont font) {
		this.font = font;
	}

	public void setSelectionFont(GFont selectionFont) {
		this.selectionFont = selectionFont;
	}

	public void setPallate(int pallate) {
		this.pallate = pallate;
	}

	public void setSelectionPallate(int selectionPallate) {
		this.selectionPallate = selectionPallate;
	}

	/**
	 * The font and palette to draw with now: the selection ones while the control has the focus.
	 */
	protected GFont getCurrentFont() {
		// With no selection font, the normal font is used in both states.
		GFont current = isSelected() && selectionFont != null ? selectionFont : font;
		// The colour is set on the font object itself, so it is applied again on every call.
		current.setColor(isSelected() ? selectionPallate : pallate);
		return current;
	}

	public void paint(Graphics g) {
		getCurrentFont().drawString(g, text, width >> 1, height >> 1, Graphics.HCENTER | Graphics.VCENTER);
	}

	public int getClassCode() {
		return 1002;
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		super.deserialize(bis);
		DataInputStream dis = new DataInputStream(bis);
		// Fields are read in the order given above. readUTF takes a 2-byte length and then the
		// characters.
		text = dis.readUTF();
		font = ResourceManager.getInstance().getFontResource(dis.readByte());
		selectionFont = ResourceManager.getInstance().getFontResource(dis.readByte());
		// Signed bytes, so a palette above 127 reads as negative.
		pallate = dis.readByte();
		selectionPallate = dis.readByte();
		return bis;
	}
}
