package com.garlevel.miniframework;

import com.garlevel.util.Serilizable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every control. Its box is in screen pixels; paint draws the content with the origin at
 * the box's top-left corner, over the background that paintUI draws first.
 * <p>
 * A layout file stores for each control its x, y, width and height in design pixels (2 bytes
 * each), flags (1 byte: 1 visible, 2 selectable), then the resource slots of its background, its
 * selection background and its corner box (1 byte each, -1 for none), before its own fields.
 */
public abstract class Control implements Serilizable {

	public static final int FLAG_VISIBLE = 1;
	public static final int FLAG_SELECTABLE = 2;

	private int id;
	/**
	 * Screen pixels, already scaled from the design pixels in the layout file.
	 */
	protected int x, y, width, height;
	private boolean visible = true;
	private boolean selectable = false;
	private boolean selected = false;
	private Image bgImage;
	private Image selectionBgImage;
	private CornersPNGBox pngBox;
	/**
	 * Set by Container.deserialize(); null for the root.
	 */
	Container parent;

	public Control(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public abstract void paint(Graphics g);

	public void paintUI(Graphics g) {
		if (!visible) {
			return;
		}
		// paint() draws relative to the box; the translate is undone after it.
		g.translate(x, y);
		if (pngBox != null) {
			// Order: corner box, then background image centred, then content on top.
			pngBox.paint(g, 0, 0, width, height);
		}
		// The selection image is used only when selected and present; otherwise the plain
		// background.
		Image bg = selected && selectionBgImage != null ? selectionBgImage : bgImage;
		if (bg != null) {
			g.drawImage(bg, width >> 1, height >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
		paint(g);
		g.translate(-x, -y);
	}

	/**
	 * Fits the control to what it now shows; called by Util.reallignContainer.
	 */
	public void reallign() {
	}

	public boolean contains(int px, int py) {
		// Right and bottom edges are outside, unlike Utility.checkCollision which counts them.
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public void setBgImage(Image bgImage) {
		this.bgImage = bgImage;
	}

	public void setSelectionBgImage(Image selectionBgImage) {
		this.selectionBgImage = selectionBgImage;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Package-private, so only the focus handling in this package marks a control selected.
	 */
	void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Layouts are only read by the game, never written.
	 */
	public byte[] serialize() throws Exception {
		throw new Exception("Controls are not written");
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		DataInputStream dis = new DataInputStream(bis);
		// Fields are read in layout-file order; changing the order breaks every stored layout.
		x = Util.scaleX(dis.readShort());
		y = Util.scaleY(dis.readShort());
		width = Util.scaleWidth(dis.readShort());
		height = Util.scaleHeight(dis.readShort());
		// A signed byte; only bits 1 and 2 are used.
		int flags = dis.readByte();
		visible = (flags & FLAG_VISIBLE) != 0;
		selectable = (flags & FLAG_SELECTABLE) != 0;
		// Slots must be filled in ResourceManager before the layout is read; -1 gives null.
		bgImage = ResourceManager.getInstance().getImageResource(dis.readByte());
		selectionBgImage = ResourceManager.getInstance().getImageResource(dis.readByte());
		pngBox = ResourceManager.getInstance().getPNGBoxResource(dis.readByte());
		return bis;
	}
}
