/*
 * Walks a point along a straight line in 12-bit fixed point. init sets the endpoints and per-step
 * adders, update advances by a step count, getX and getY round back to pixels, and isOver compares
 * steps with the longer axis length.
 */
package com.garlevel.knighttestgame.helper;

public class LineWalker 
{
    private int initialX;
    private int initialY;
    private int finalX;
    private int finalY;
    private int currentX;
    private int currentY;
    private int xAdder;
    private int yAdder;
    private static final int FP = 12;
    private int steps;
    private int totalPoints;
    
    public void init(int intialX , int intialY , int finalX , int finalY)
    {
        initialX = intialX;
        initialY = intialY;
        this.finalX = finalX;
        this.finalY = finalY;
        init();
    }
    
    private void init()
    {
        steps = 0;
        currentX = 0;
        currentY = 0;
        int xDiff= Math.abs(initialX-finalX);
        int yDiff= Math.abs(initialY-finalY);
        
        totalPoints = Math.max(xDiff,yDiff);
        
        // A zero-length line is over at once, since steps becomes 1 while totalPoints is 0.
        if(totalPoints ==0 )
        {
            steps = totalPoints +1;
            return;
        }
    
        // The longer axis gets exactly 1 << FP per step: from (0,0) to (10,3), totalPoints is 10,
        // xAdder 4096 and yAdder 12288 / 10 = 1228.
        xAdder = (xDiff <<FP)/totalPoints;
        yAdder = (yDiff << FP)/totalPoints;
        if(finalX<initialX)
            xAdder = -xAdder;
        if(finalY<initialY)
            yAdder = -yAdder;
    }
    
    // Positions round to the nearest pixel, so truncated adders still reach the end point.
    public int getX()
    {
        return initialX+((currentX + (1 << (FP - 1)))>>FP);
    }
    
    public int getY()
    {
        return initialY+((currentY + (1 << (FP - 1)))>>FP);
    }
    
    public void update(int speed)
    {
        currentX += xAdder*speed;
        currentY += yAdder*speed;
        // speed is a number of steps, so steps can pass totalPoints on the last call, which
        // isOver's >= allows for.
        steps = steps + speed;
    }
    public boolean isOver()
    {
        return steps >= totalPoints;
    }
}
