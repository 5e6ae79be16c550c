/*
 * A Control that paints nothing, names itself in toString by its id and reports class code 1003;
 * the no-argument constructor gives it id -1.
 */
package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

import javax.microedition.lcdui.Graphics;

public class DummyControl extends Control {

	public DummyControl() {
		super(-1);
	}
	
	public DummyControl(int id) {
		super(id);
	}

	

	@Override
	public void paint(Graphics g) {
		
	}

	@Override
	public String toString() {
		return "DummyControl-"+getId();
	}

	@Override
	public int getClassCode() {
		return 1003;
	}
	
	
}
