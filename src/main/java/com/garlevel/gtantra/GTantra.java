package com.garlevel.gtantra;

import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite sheet loaded from a .GT file: images (one set per palette), frames cut from them with
 * their collision rectangles, and animations as frame sequences.
 * <p>
 * File layout, big-endian: palette count (1 byte), image count (1 byte), then for each palette
 * each image as a 4-byte length and its PNG bytes; frame count (2 bytes), then for each frame the
 * image index (1 byte), source x, y, width, height, and the offset x, y at which it is drawn from
 * the given point (2 bytes each), a rectangle count (1 byte) and each rectangle as x, y, width,
 * height relative to that point (2 bytes each); animation count (2 bytes), then for each animation
 * a step count (1 byte) and each step as a frame id (2 bytes) and the number of updates it is
 * shown for (1 byte).
 */
public class GTantra {

	private Image[][] palettes;
	private int currentPallete = 0;

	private int[] _image;
	private int[] _srcX;
	private int[] _srcY;
	public int[] _width;
	private int[] _height;
	private int[] _offsetX;
	private int[] _offsetY;
	private int[][][] _collisionRects;

	int[][] _animFrames;
	int[][] _animDurations;

	/**
	 * Height of the tallest frame, the line height of a font.
	 */
	public int _iCharCommanHeight;

	/**
	 * Reads a whole resource, such as "/run.GT"; null when it is missing.
	 */
	public static byte[] getFileByteData(String name) {
		try {
			InputStream is = GTantra.class.getResourceAsStream(name);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// A missing resource leaves is null, and the exception that follows ends in the null
			// return below.
			while ((read = is.read(buffer)) > 0) {
				bos.write(buffer, 0, read);
			}
			is.close();
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Without loadPalette only the first palette's images are made.
	 */
	public void Load(byte[] data, boolean loadPalette) {
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			int palleteCount = dis.readUnsignedByte();
			int imageCount = dis.readUnsignedByte();
			// Only one row of images is kept without loadPalette, but every palette's PNG bytes
			// are still read so the stream reaches the frame table.
			palettes = new Image[loadPalette ? palleteCount : 1][imageCount];
			for (int p = 0; p < palleteCount; p++) {
				for (int i = 0; i < imageCount; i++) {
					byte[] png = new byte[dis.readInt()];
					dis.readFully(png);
					// Images of skipped palettes are read and dropped here; removing the read
					// would misalign everything after the images.
					if (p < palettes.length) {
						palettes[p][i] = Image.createImage(png, 0, png.length);
					}
				}
			}
			// Starts again at the first palette, since the new file may hold fewer palettes than
			// the old index.
			currentPallete = 0;

			int frameCount = dis.readUnsignedShort();
			_image = new int[frameCount];
			_srcX = new int[frameCount];
			_srcY = new int[frameCount];
			_width = new int[frameCount];
			_height = new int[frameCount];
			_offsetX = new int[frameCount];
			_offsetY = new int[frameCount];
			_collisionRects = new int[frameCount][][];
			_iCharCommanHeight = 0;
			for (int f = 0; f < frameCount; f++) {
				_image[f] = dis.readUnsignedByte();
				// Values are signed 16-bit, so source and offset values can be negative, from
				// -32768 to 32767.
				_srcX[f] = dis.readShort();
				_srcY[f] = dis.readShort();
				_width[f] = dis.readShort();
				_height[f] = dis.readShort();
				_offsetX[f] = dis.readShort();
				_offsetY[f] = dis.readShort();
				// The count is unsigned, 0 to 255; a frame with none gets an empty array, which
				// getCollisionRect reads as zeros.
				_collisionRects[f] = new int[dis.readUnsignedByte()][4];
				for (int r = 0; r < _collisionRects[f].length; r++) {
					for (int v = 0; v < 4; v++) {
						_collisionRects[f][r][v] = dis.readShort();
					}
				}
				if (_height[f] > _iCharCommanHeight) {
					_iCharCommanHeight = _height[f];
				}
			}

			int animCount = dis.readUnsignedShort();
			_animFrames = new int[animCount][];
			_animDurations = new int[animCount][];
			for (int a = 0; a < animCount; a++) {
				int steps = dis.readUnsignedByte();
				_animFrames[a] = new int[steps];
				_animDurations[a] = new int[steps];
				for (int s = 0; s < steps; s++) {
					_animFrames[a][s] = dis.readUnsignedShort();
					_animDurations[a][s] = dis.readUnsignedByte();
				}
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		// Frame geometry is kept, but palettes is null, so Load must run again before any frame is
		// drawn.
		palettes = null;
		_collisionRects = null;
		_animFrames = null;
		_animDurations = null;
	}

	/**
	 * A palette the file does not hold falls back to the first one.
	 */
	public void setCurrentPallete(int pallete) {
		if (palettes != null && pallete >= 0 && pallete < palettes.length) {
			currentPallete = pallete;
		} else {
			currentPallete = 0;
		}
	}

	public void DrawFrame(Graphics g, int frame, int x, int y, int flags) {
		// The offset makes x, y the frame's reference point rather than its top-left corner;
		// transform 0 draws it unflipped.
		g.drawRegion(palettes[currentPallete][_image[frame]], _srcX[frame], _srcY[frame], _width[frame], _height[frame], 0,
				x + _offsetX[frame], y + _offsetY[frame], Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the frame scaled by the given percents, with its offset scaled too; 0 draws nothing.
	 */
	void DrawFrameResized(Graphics g, int frame, int x, int y, int scaleWidth, int scaleHeight) {
		// Integer percent, e.g. width 40 at 50 gives 20; width 1 at 99 gives 0, so nothing is
		// drawn.
		int width = _width[frame] * scaleWidth / 100;
		int height = _height[frame] * scaleHeight / 100;
		if (width <= 0 || height <= 0) {
			return;
		}
		// A fresh region image is cut and resized on every call.
		Image region = Image.createImage(palettes[currentPallete][_image[frame]], _srcX[frame], _srcY[frame], _width[frame], _height[frame], 0);
		g.drawImage(Util.resizeImageWithTransperency(region, width, height), x + _offsetX[frame] * scaleWidth / 100,
				y + _offsetY[frame] * scaleHeight / 100, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Copies rectangle index of the frame as x, y, width, height relative to the drawing point; a
	 * rectangle the frame does not have reads as all zero.
	 */
	public void getCollisionRect(int frame, int[] rect, int index) {
		for (int v = 0; v < 4; v++) {
			rect[v] = index < _collisionRects[frame].length ? _collisionRects[frame][index][v] : 0;
		}
	}

	public int getFrameWidth(int frame) {
		return _width[frame];
	}

	public int getFrameHeight(int frame) {
		return _height[frame];
	}

	public int getFrameMinimumX(int frame) {
		return _offsetX[frame];
	}

	public int getFrameMinimumY(int frame) {
		return _offsetY[frame];
	}
}
