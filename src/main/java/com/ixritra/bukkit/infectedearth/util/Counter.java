package com.ixritra.bukkit.infectedearth.util;

/**
 * Mutable count starting at zero, usable from anonymous handlers.
 */
public class Counter {
	int n = 0;
	
	public void inc() { ++n; }
	public int count() { return n; }
}
