/*
 * Paints a box of any size from small images, laying down the fill, the centre tiles, the top and
 * bottom edges, the side edges and then the corners, so each later part covers the earlier ones
 * where they overlap; tile repeats one image over a strip, clipped to that strip.
 */
package com.garlevel.miniframework;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A box drawn from images: the fill colour (0 for none) or a centre image tiled inside, an edge
 * image tiled along the top and bottom, another along the sides, and a corner image turned into
 * each corner. Any image may be missing; that part is then not drawn.
 */
public class CornersPNGBox {

	private Image corner;
	private Image horizontalEdge;
	private Image verticalEdge;
	private int fillColor;
	private Image center;

	public CornersPNGBox(Image corner, Image horizontalEdge, Image verticalEdge, int fillColor, Image center) {
		this.corner = corner;
		this.horizontalEdge = horizontalEdge;
		this.verticalEdge = verticalEdge;
		this.fillColor = fillColor;
		this.center = center;
	}

	public void paint(Graphics g, int x, int y, int width, int height) {
		// A fill colour of 0, which is black, is skipped, so 0 can only mean no fill.
		if (fillColor != 0) {
			g.setColor(fillColor);
			g.fillRect(x, y, width, height);
		}
		if (center != null) {
			tile(g, center, x, y, width, height, Sprite.TRANS_NONE);
		}
		if (horizontalEdge != null) {
			tile(g, horizontalEdge, x, y, width, horizontalEdge.getHeight(), Sprite.TRANS_NONE);
			// TRANS_MIRROR_ROT180 flips the edge upside down, so the bottom edge faces inward like
			// the top one.
			tile(g, horizontalEdge, x, y + height - horizontalEdge.getHeight(), width, horizontalEdge.getHeight(), Sprite.TRANS_MIRROR_ROT180);
		}
		if (verticalEdge != null) {
			tile(g, verticalEdge, x, y, verticalEdge.getWidth(), height, Sprite.TRANS_NONE);
			tile(g, verticalEdge, x + width - verticalEdge.getWidth(), y, verticalEdge.getWidth(), height, Sprite.TRANS_MIRROR);
		}
		if (corner != null) {
			int right = x + width - corner.getWidth();
			int bottom = y + height - corner.getHeight();
			// The edges run the full length and the corners are drawn last over their ends: the
			// top-right copy is mirrored, the bottom-left flipped upside down, the bottom-right
			// turned half a turn.
			g.drawRegion(corner, 0, 0, corner.getWidth(), corner.getHeight(), Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
			g.drawRegion(corner, 0, 0, corner.getWidth(), corner.getHeight(), Sprite.TRANS_MIRROR, right, y, Graphics.TOP | Graphics.LEFT);
			g.drawRegion(corner, 0, 0, corner.getWidth(), corner.getHeight(), Sprite.TRANS_MIRROR_ROT180, x, bottom, Graphics.TOP | Graphics.LEFT);
			g.drawRegion(corner, 0, 0, corner.getWidth(), corner.getHeight(), Sprite.TRANS_ROT180, right, bottom, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void tile(Graphics g, Image image, int x, int y, int width, int height, int transform) {
		// The caller's clip is saved and restored, so clipping to the strip does not leak out.
		// Tiles start at the strip's top-left and the clip cuts the last row and column: a
		// 50-pixel strip of a 16-pixel image draws at 0, 16, 32 and 48, the last showing 2 pixels.
		int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, width, height);
		for (int tileY = y; tileY < y + height; tileY += image.getHeight()) {
			for (int tileX = x; tileX < x + width; tileX += image.getWidth()) {
				g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, tileX, tileY, Graphics.TOP | Graphics.LEFT);
			}
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
