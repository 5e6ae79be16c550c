package com.garlevel.knighttestgame.customShapes;

import com.garlevel.gtantra.GAnim;
import com.garlevel.knighttestgame.helper.Utility;
import com.garlevel.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.KnightTestEngine;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Magnet-pulled coins kept in one static list: generate adds a coin at a point, updateAll moves
 * every coin toward the centre of a target rectangle, and paintAll draws them. A coin that
 * arrives, either within 3 units of the centre or ending a step inside the rectangle, is counted
 * once, adding one collected coin and 100 score. It then plays its collect animation and is
 * removed when that animation ends. reset empties the list.
 */
public class CoinMagnet {

	/**
	 * Coin position, in the same coordinate space as the rectangle given to updateAll.
	 */
	int x, y;

	private boolean coinCollide = false;

	/**
	 * Maximum distance a coin moves toward its target per update.
	 */
	public static final int SPEED = 30;

	private GAnim coinAnim = new GAnim(Constant.effectsTantra, 0);
	private GAnim coinCollect;

	/**
	 * Shared by all coins, so every caller of these static methods sees the same list.
	 */
	private static Vector coins = new Vector();

	public CoinMagnet(int x, int y) {
		coinCollect = new GAnim(Constant.effectsTantra, 4);
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		if (!coinCollide) {
			coinAnim.render(g, x, y, 0, true);
		} else if (coinCollide && !coinCollect.isAnimationOver()) {
			coinCollect.render(g, x, y, 0, false);
		}
	}

	public static void paintAll(Graphics g) {
		for (int i = 0; i < coins.size(); i++) {
			CoinMagnet object = (CoinMagnet) coins.elementAt(i);
			object.paint(g);
		}
	}

	public static void updateAll(int x, int y, int width, int height) {

		for (int i = 0; i < coins.size(); i++) {
			CoinMagnet object = (CoinMagnet) coins.elementAt(i);
			if (update(object, x, y, width, height)) {
				// count each coin only once, while its collect animation plays
				if (!object.coinCollide) {
					coinCollided();
				}
				((CoinMagnet) coins.elementAt(i)).coinCollide = true;
				if (((CoinMagnet) coins.elementAt(i)).coinCollect.isAnimationOver()) {
					// Stepping i back keeps the loop on the element that shifted into slot i.
					coins.removeElementAt(i);
					i--;
				}
			}
		}

	}

	private static void coinCollided() {
		KnightTestEngine.collectedCoin++;
		KnightTestEngine.score += 100;
	}
	
	public static void reset(){
		coins.removeAllElements();
	}

	public static void generate(int x, int y) {
		coins.addElement(new CoinMagnet(x, y));
	}

	public static boolean update(CoinMagnet coin, int x, int y, int width,
			int height) {
		// The step is clamped to the remaining distance so a coin never overshoots the centre;
		// e.g. 20 away moves 20, not 30.
		int move = SPEED;

		int toX = x + (width >> 1);
		int toY = y + (height >> 1);
		int tempDist = getApproxDistance(coin.x, coin.y, toX, toY);
		if (tempDist < move) {
			move = tempDist;
		}
		// Within 3 units counts as arrived without moving, which also avoids tiny steps that round
		// to zero.
		if (move < 3) {
			return true;
		}
		int theta = Util.getSlope(coin.x, coin.y, toX, toY);
		// Fixed-point trig: sin/cos are scaled values, so multiplying by the step and shifting
		// right 14 bits gives the pixel offset.
		long a = move * Utility.cos(theta);
		a >>= 14;
		coin.x += a;
		a = move * Utility.sin(theta);
		a >>= 14;
		coin.y += a;

		// Inclusive bounds test on the rectangle, so landing anywhere inside it also counts as
		// arrival.
		return isInRect(x, y, width, height, coin.x, coin.y);
	}

	public static boolean isInRect(int x, int y, int width, int height,
			int tempX, int tempY) {

		if (tempX >= x && tempX <= x + width && tempY >= y
				&& tempY <= y + height)
			return true;
		return false;
	}

	public static Random random = new Random();

	/**
	 * For max > min the result lies in [min, max); equal bounds return 0, not min.
	 */
	public static int getRandomNumber(int min, int max) {
		if (max == min)
			return 0;
		int randomNum = Math.abs(random.nextInt());
		return min + Math.abs((randomNum % (max - min)));
	}

	/**
	 * Octagonal estimate of Euclidean distance: the shifts compute (246 * larger + 102 * smaller)
	 * >> 8, about 0.96 * max + 0.40 * min. Example: offsets 3 and 4 give (984 + 306) >> 8 = 5.
	 */
	public static int getApproxDistance(int x, int y, int sx, int sy) {
		int x1 = Math.abs(x - sx);
		int y1 = Math.abs(y - sy);
		// Swapping makes x1 the larger offset, since the two coefficients differ.
		if (x1 < y1) {
			int tmp = x1;
			x1 = y1;
			y1 = tmp;
		}
		return ((x1 << 8) + (x1 << 3) - (x1 << 4) - (x1 << 1) + (y1 << 7)
				- (y1 << 5) + (y1 << 3) - (y1 << 1)) >> 8;
	}
}
