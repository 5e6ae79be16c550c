/*
 * Integer helpers for the game: bounded random numbers, a busy-wait delay, an integer square root,
 * an approximate distance and inclusive point-in-rectangle tests. Sine and cosine come from
 * MathUtility's lookup table by folding the angle into the first quarter. collisionRectTORect
 * builds on checkCollision by sampling points of the second rectangle.
 */
package com.garlevel.util;

import java.util.Random;

public class Utility {

	private static Random random = new Random();

	public static int getRandom(int fromRange, int toRang) {
		// For fromRange < toRang the result lies in [fromRange, toRang). Equal bounds throw
		// ArithmeticException from the modulo.
		return fromRange + (Math.abs(random.nextInt())) % (toRang - fromRange);
	}

	public static int getRandomFoodItems() {
		// Gives 1, 2 or 3.
		return 1 + (Math.abs(random.nextInt())) % (4 - 1);
	}

	public static void threadWaitTime(int waitTime) {

		long currTime = System.currentTimeMillis();

		// Spins with Thread.yield instead of sleeping, and a waitTime of zero or less returns at
		// once.
		while ((System.currentTimeMillis() - currTime < waitTime)) {
			Thread.yield();
		}
	}

	// square root ***********************
	public static int sqrt(int nRoot){
	    int nTemp;
	    int nSqrt = 0;
	    
	    // Settles one result bit per pass from the top down, giving the floored root: for 10, the
	    // passes at i=4 and i=1 leave 3. Negative input never passes the test and gives 0.
	    for (int i = 0x10000000; i != 0; i >>= 2)
	    {
	        nTemp = nSqrt + i;
	        nSqrt >>= 1;
	        if (nTemp <= nRoot)
	        {
	            nRoot -= nTemp;
	            nSqrt += i;
	        }
	    }
	    return nSqrt;
	}
	public static int square(int number){
		return number*number;
	}
	
	 static public int       approx_distance (int dx, int dy)
	    {
	      int         min;
	      int         max;

	      if (dx < 0) dx = -dx;
	      if (dy < 0) dy = -dy;
	      if (dx < dy)
	      {
	          min = dx;
	          max = dy;
	      } else
	      {
	          min = dy;
	          max = dx;
	      }
	      // Diagonals come out close and axis lines a little short: (3,4) gives 1290>>8 = 5, while
	      // (10,0) gives 2460>>8 = 9.
	      return ((( max << 8 ) + ( max << 3 ) - ( max << 4 ) - ( max << 1 )
	             +   ( min << 7 ) - ( min << 5 ) + ( min << 3 ) - ( min << 1 )) >> 8 );
	             
	      //** distance is (246*max + 102*min) / 256
	    }

	public static boolean checkCollision(int x, int y, int width, int height, int pointX, int pointY) {
		if (pointX >= (x) && pointX <= (x + width) && (pointY >= y)
				&& (pointY <= (y + height))) {
			return true;
		} else {
			return false;
		}
    }
	

	
		
	public static int sin(int p_angle){
	      // Only angles above 360 are reduced here, so 725 becomes 5. Both 360 and negative angles
	      // rely on the mask below.
	      if (p_angle > 360){
	    	  p_angle -= 360 * (p_angle / 360);
	      }
	      
	      p_angle &= (MathUtility.kMath_BinAnglePrecision-1);
	      
	      // Each quarter is folded onto the first: a direct lookup, then a reflection, then a
	      // negation, then a reflection with negation.
	      if(p_angle < MathUtility.kMath_BinAngle90){
	         return MathUtility.Table_Sin_Cos[p_angle];
	      } else {
	         if(p_angle < MathUtility.kMath_BinAngle180){
	              return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle180 - p_angle];
	         } else {
	            if(p_angle < MathUtility.kMath_BinAngle270){
	                 return (-(int)MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle180]);
	            } else {
	                 return (-(int)MathUtility.Table_Sin_Cos[ MathUtility.kMath_BinAngle360 - p_angle ]);
	            }
	          }
	        }
		
		
	}
	
	
	public static int cos(int p_angle){
		   if (p_angle > 360){
		    	  p_angle -= 360 * (p_angle / 360);
		      }
		      
		      p_angle &= (MathUtility.kMath_BinAnglePrecision-1);
		      
		      // Uses the same folding as sin but shifted one quarter, so the first quarter reads
		      // the table from the far end.
		      if(p_angle < MathUtility.kMath_BinAngle90){
		         return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - p_angle];
		      } else {
		         if(p_angle < MathUtility.kMath_BinAngle180){
		              return -MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle90];
		         } else {
		            if(p_angle < MathUtility.kMath_BinAngle270){
		                 return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle270 - p_angle];
		            } else {
		                 
		                 return MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle270];
		             }
		          }
		      } 
	}




	
	public static int collisionRectTORect(int x1 , int y1 , int w1 , int h1 , int x2 , int y2 , int w2 , int h2){
		// Samples a 3x3 grid of the second rectangle (corners, edge midpoints and centre) against
		// the first, returning 1 for any hit and 2 for none.
		if(checkCollision(x1, y1, w1, h1, x2, y2) ||  checkCollision(x1, y1, w1, h1, x2, y2 + (h2>>1)) ||  checkCollision(x1, y1, w1, h1, x2, y2 + h2)){
			return 1;
		} else if(checkCollision(x1, y1, w1, h1, x2 + (w2>>1), y2) ||  checkCollision(x1, y1, w1, h1, x2 + (w2>>1), y2 + (h2>>1)) || checkCollision(x1, y1, w1, h1, x2 + (w2>>1), y2 + h2)){
			return 1;
		} else if(checkCollision(x1, y1, w1, h1, x2 + w2, y2) ||  checkCollision(x1, y1, w1, h1, x2 + w2, y2 + (h2>>1)) ||  checkCollision(x1, y1, w1, h1, x2 + w2, y2 + h2)){
			return 1;
		}
		return 2;
	}
	
}
