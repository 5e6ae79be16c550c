/*
 * Moves a point in steps along a straight segment using fixed-point arithmetic with 14 fraction
 * bits. _iCurrentX and _iCurrentY hold the distance walked from the start in units of 1/16384
 * pixel. The pixel position is the start plus that distance shifted right by 14. setLineParameters
 * must run first because it sets the per-step increments. UpdateLinePixels then advances the point
 * and raises lineOver once it passes the end, while the SkipLinePixels methods advance it without
 * that check.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;

public class LineCoordinets {
	private int _iInitialX;
	private int _iInitialY;
	private int _iCurrentX;
	private int _iCurrentY;
	private int _iFinalX;
	private int _iFinalY;
	
	/**
	 * Per-step increments in 1/16384 pixel. The longer axis gets 1<<14, so it moves one whole
	 * pixel per step, and the shorter axis moves a fraction of a pixel. For (0,0) to (10,4), X
	 * gets 16384 and Y gets (4<<14)/10 = 6553. After 5 steps Y has 32765, and shifting that right
	 * by 14 gives only 1 pixel because the fraction is truncated.
	 */
	private int iCoordinateXAdder;
	private int iCoordinateYAdder;
	
	private int _iCurrentPixelX;
	private int _iCurrentPixelY;
	
	public boolean lineOver = false;
	public int _iLineDealyCnt = 0;
	
	/**
	 * Side of the square centred on the current pixel that SkipLinePixels(x, y) tests for the
	 * target point. Half of it, 3, is subtracted to centre the square.
	 */
	public static final int LINE_END_CHECK_RECT_WIDTH = 6;

	private GAnim gAnimLine;

	private int finalDistance;

	/**
	 * True when moving toward larger X; it picks which comparison ends the line. If X does not
	 * change, the X test never fires and the Y test decides. If neither coordinate changes,
	 * lineOver is never set.
	 */
	private boolean xDirection;

	private boolean yDirection;
	
	public void setLineParameters(int startX,int startY,int endX,int endY) {
		// Clears the walked distance so the walk starts again at the start point.
		this._iCurrentX = 0;
		_iInitialX = startX;
		this._iCurrentY = 0;
		_iInitialY = startY;
		
		this._iFinalX = endX;
		this._iFinalY = endY;
		
		xDirection = _iInitialX < _iFinalX;
		yDirection = _iInitialY < _iFinalY;
		
		int iDiffX = Math.abs(_iFinalX - _iInitialX);
		int iDiffY = Math.abs(_iFinalY - _iInitialY);
		
		// The longer axis is the divisor, and a tie takes the X branch. The final else is reached
		// only when both differences are zero, which leaves both increments at zero.
		if (iDiffX >= iDiffY && iDiffX != 0) {
			iCoordinateXAdder = (iDiffX<<14) / iDiffX;
			iCoordinateYAdder = (iDiffY<<14) / iDiffX;
		}else if(iDiffY != 0){
			iCoordinateXAdder = (iDiffX<<14) / iDiffY;
			iCoordinateYAdder = (iDiffY<<14) / iDiffY;
		}else {
			if(iDiffX == 0)
				iCoordinateXAdder = 0;
			if(iDiffY == 0)
				iCoordinateYAdder = 0;
		}
		
		// Magnitudes come from Math.abs, so the direction is added here as a sign.
		if(_iFinalX<_iInitialX)
			iCoordinateXAdder = (0 - iCoordinateXAdder);
		if(_iFinalY<_iInitialY)
			iCoordinateYAdder = (0 - iCoordinateYAdder);
		_iLineDealyCnt = 0;
		lineOver = false;
		finalDistance = Utility.approx_distance(startX - endX, startY - endY);
	}
	
	/**
	 * Does the same as the four-argument form and also creates the animation that getgAnimLine
	 * returns. reverse() uses the four-argument form, so it keeps this animation.
	 */
	public void setLineParameters(int startX,int startY,int endX, int endY, GTantra _gTantraLineOver, int animID) {
		gAnimLine = new GAnim(_gTantraLineOver, animID);
		this._iCurrentX = 0;
		_iInitialX = startX;
		this._iCurrentY = 0;
		_iInitialY = startY;
		
		this._iFinalX = endX;
		this._iFinalY = endY;
		
		xDirection = _iInitialX < _iFinalX;
		yDirection = _iInitialY < _iFinalY;
		
		int iDiffX = Math.abs(_iFinalX - _iInitialX);
		int iDiffY = Math.abs(_iFinalY - _iInitialY);
		
		if (iDiffX >= iDiffY && iDiffX != 0) {
			iCoordinateXAdder = (iDiffX<<14) / iDiffX;
			iCoordinateYAdder = (iDiffY<<14) / iDiffX;
		}else if(iDiffY != 0){
			iCoordinateXAdder = (iDiffX<<14) / iDiffY;
			iCoordinateYAdder = (iDiffY<<14) / iDiffY;
		}else {
			if(iDiffX == 0)
				iCoordinateXAdder = 0;
			if(iDiffY == 0)
				iCoordinateYAdder = 0;
		}
		
		if(_iFinalX<_iInitialX)
			iCoordinateXAdder = (0 - iCoordinateXAdder);
		if(_iFinalY<_iInitialY)
			iCoordinateYAdder = (0 - iCoordinateYAdder);
		_iLineDealyCnt = 0;
		finalDistance = Utility.approx_distance(startX - endX, startY - endY);
		lineOver = false;
		
	}
	/**
	 * Swaps the ends and resets progress, so the point walks back from the old end.
	 */
	public void reverse() {
		setLineParameters(_iFinalX, _iFinalY, _iInitialX, _iInitialY);
		
	}
	
	/**
	 * A positive speedFactor takes that many steps per call. A negative one waits |speedFactor|
	 * calls between single steps. With -2, the first two calls only count up to 2, and the third
	 * resets the count and takes one step. Zero takes no step but still recomputes the pixel and
	 * runs the end test.
	 */
	public void UpdateLinePixels(int speedFactor){
		if (speedFactor < 0) {
			if(_iLineDealyCnt < Math.abs(speedFactor)){
				_iLineDealyCnt++;
				return;
			}
			_iLineDealyCnt = 0;
		}
		// After the wait, a negative speed moves exactly one step.
		if (speedFactor < 0) {
			speedFactor = 1;
		}
		for (int k = 0; k < speedFactor; k++) {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
		}
		// _iCurrentX counts the distance walked from the start; the fraction is dropped by the
		// shift.
		_iCurrentPixelX = _iInitialX + (_iCurrentX >> 14);
		_iCurrentPixelY = _iInitialY + (_iCurrentY >> 14);
		
		
	
		int linecheckWidth = LINE_END_CHECK_RECT_WIDTH + speedFactor;
		// The end comparisons are strict, so landing exactly on the final pixel does not end the
		// line. lineOver stays true until setLineParameters clears it.
		if(lineOver == false)
		{
			if(xDirection)
				lineOver|= ((getiCurrentPixelX()> _iFinalX ));
			else
				lineOver|= ((getiCurrentPixelX()< _iFinalX ));
			
			if(lineOver == false)
			{
				if(yDirection)
					lineOver|= ((getiCurrentPixelY()> _iFinalY ));
				else
					lineOver|= ((getiCurrentPixelY()< _iFinalY ));
			}
		}
	}
	
	/**
	 * Runs at least one step, then keeps stepping until the 6x6 square around the current pixel
	 * collides with (x, y) according to Utility.checkCollision. The point must lie on the path,
	 * because the loop has no other exit. lineOver is left unchanged.
	 */
	public void SkipLinePixels(int x, int y){
		
		do {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			
			_iCurrentPixelX = _iInitialX + (_iCurrentX >> 14);
			_iCurrentPixelY = _iInitialY + (_iCurrentY >> 14);
			
		} while (!Utility.checkCollision(_iCurrentPixelX - (LINE_END_CHECK_RECT_WIDTH>>1), _iCurrentPixelY-(LINE_END_CHECK_RECT_WIDTH>>1),LINE_END_CHECK_RECT_WIDTH,LINE_END_CHECK_RECT_WIDTH,x,y));
		
			
	}
	
	/**
	 * Takes pixels steps, each one pixel along the longer axis. Zero or a negative count does
	 * nothing, and lineOver is not checked.
	 */
	public void SkipLinePixels(int pixels){
		
		for(int i = 0;i<pixels;i++){
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			
			_iCurrentPixelX = _iInitialX + (_iCurrentX >> 14);
			_iCurrentPixelY = _iInitialY + (_iCurrentY >> 14);
			
		} 
			
	}
	
	public int getiCurrentPixelX() {
		return this._iCurrentPixelX;
	}

	public int getiCurrentPixelY() {
		return this._iCurrentPixelY;
	}

	/**
	 * Overrides the position only until the next step recomputes it from the walked distance.
	 */
	public  void setiCurrentPixelX(int _iCurrentPixelX) {
		this._iCurrentPixelX = _iCurrentPixelX;
	}

	public  void setiCurrentPixelY(int _iCurrentPixelY) {
		this._iCurrentPixelY = _iCurrentPixelY;
	}
	/**
	 * Later steps add the walked distance to this value, so the rest of the path shifts.
	 */
	public void setiInitialY(int _iInitialY) {
		this._iInitialY = _iInitialY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiInitialY() {
		return _iInitialY;
	}

	public int getiFinalX() {
		return _iFinalX;
	}

	public int getiFinalY() {
		return _iFinalY;
	}

	public GAnim getgAnimLine() {
		return gAnimLine;
	}
}
