/*
 * Holds one name and data string pair. Public callers create it with both values and can only read
 * them, while the protected constructor and setters let subclasses or same-package code start it
 * empty and fill it later.
 */
package com.garlevel.gtantra.leaderBoard;

public class Attribute {

	
	private String _SAttributeName;
	private String _SAttributeData;
	
	public Attribute(String _SAttributeName,String _SAttributeData) {		
	  this._SAttributeName = _SAttributeName;
	  this._SAttributeData = _SAttributeData;
	}
	
	protected Attribute() {				
	}
	
	public String get_AttributeData() {
		return _SAttributeData;
	}
	
	public String get_AttributeName() {
		return _SAttributeName;
	}	
	
	protected void set_AttributeData(String data) {
		 _SAttributeData = data;
	}
	
	protected void set_AttributeName(String name) {
		 _SAttributeName = name;
	}
}
