/*
 * Holds a name and data string pair that any code can read. Subclasses and same-package code may
 * also build an empty one and fill it through the protected setters.
 */
package com.garlevel.util;

public class Attribute
{
    private String _SAttributeName;
    private String _SAttributeData;
    public Attribute(String _SAttributeName,String _SAttributeData)
    {
        this._SAttributeName=_SAttributeName;
        this._SAttributeData=_SAttributeData;
    }
    
    /**
     * Leaves both fields null until the setters fill them.
     */
    protected Attribute()
    {
    }
    
    public String get_AttributeData()
    {
        return _SAttributeData;
    }
    
    public String get_AttributeName()
    {
        return _SAttributeName;
    }
    
    protected void set_AttributeData(String _SAttributeData)
    {
        this._SAttributeData=_SAttributeData;
    }
    
    protected void set_AttributeName(String _SAttributeName)
    {
        this._SAttributeName=_SAttributeName;
    }
}
