// Stand-in for Bukkit's Material: only the block types that the plug-in, the example and the tests use.
package org.bukkit;

public enum Material {
	AIR, STONE, OBSIDIAN;

	/**
	 * Only upper-cases here; Bukkit also turns spaces into underscores.
	 */
	public static Material matchMaterial(String name) {
		try { return valueOf(name.toUpperCase()); }
		catch (IllegalArgumentException e) { return null; }
	}
}
