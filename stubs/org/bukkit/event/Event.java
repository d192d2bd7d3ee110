// Stand-in for Bukkit's Event base.
package org.bukkit.event;

public class Event {
}
