package com.ixritra.bukkit.infectedearth.util;

/**
 * Mutable flag that anonymous handlers can set, since captured locals must be final.
 */
public class BoolHolder {
	boolean _value = false;
	
	public void beTrue() { _value = true; }
	public void beFalse() { _value = false; }
	public void setValue(boolean b) { _value = b; }
	public boolean getValue() { return _value; }
	public boolean value() { return _value; }
}
