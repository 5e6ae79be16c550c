/*
 * Counts elapsed play time and formats it as zero-padded "hh:mm:ss". The counters are static and
 * advance only while getTimer is polled, so setTimerCounter must run first to zero them and set
 * the reference time. getGamePauseTime returns the last formatted string without advancing
 * anything.
 */
package com.garlevel.knighttestgame.helper;

public class GameTimerClass 
{
	private static GameTimerClass timerObject=null;
	private long startTime; 
	private long endTime;
	private long previousTime;
	private static int sec = 0;
	private static int min = 0;
	private static int hr = 0;
	private String hrs = "00";
	private String minute = "00";
	private String seconds = "00";

	public GameTimerClass()
	{
		startTime = 0;
		endTime = 0;
		previousTime = 0;
		
	}
	
	public static GameTimerClass getGameTimerClass()
	{
		if(timerObject == null)
		{
			timerObject = new GameTimerClass();
		}
		return timerObject;
	}
	
	public void setTimerCounter(long waitFor)
	{
		resetTimerCounter();
		startTime = System.currentTimeMillis();
		previousTime = System.currentTimeMillis();
		
	}
	public String getGamePauseTime(){
		return ""+hrs+":"+minute+":"+seconds;
		
	}
	
	public String getTimer()
	{
		

		// Adds at most one second per call, so calls spaced over two seconds apart lose whole
		// seconds; the part of a second past the mark carries over.
		if((System.currentTimeMillis()-previousTime) >= 1000)
		{
			sec+=1;
			previousTime += (System.currentTimeMillis() - previousTime) / 1000 * 1000;
		}
		// A second reaching 60 rolls over on the same call, so 59 seconds plus one tick gives
		// "00:01:00".
		if(sec > 59){
			min+=1;
			sec=0;
		}
		if(min > 59){
			hr+=1;
			min=0;
		}
		
		
		
		displayTime();
		return ""+hrs+":"+minute+":"+seconds;
	}
	
	
	/**
	 * Pads each counter to two digits, so 7 becomes "07"; 100 hours or more prints three digits.
	 */
	public void displayTime(){
		
		if(hr < 10){
			hrs = "0"+hr;
		}else{
			hrs = ""+hr;
		}
		if(min < 10){
			 minute= "0"+min;
		}else{
			 minute= ""+min;
		}
		if(sec < 10){
			 seconds= "0"+sec;
		}else{
			 seconds= ""+sec;
		}
		
	}
	
	
	private void resetTimerCounter()
	{
		startTime = 0;
		endTime = 0;
		previousTime = 0;
		min = 0;
		sec = 0;
		hr = 0;
		hrs = "00";
		minute = "00";
		seconds = "00";
	}

}
