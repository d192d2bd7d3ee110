// Stand-in for a Bukkit command registered from plugin.yml, with the executor that runs it.
package org.bukkit.command;

public class Command {
	String _name;
	CommandExecutor _executor;

	public Command(String name) { _name = name; }
	public String getName() { return _name; }
	public void setExecutor(CommandExecutor executor) { _executor = executor; }
	public boolean execute(CommandSender sender, String label, String[] args) { return _executor.onCommand(sender, this, label, args); }
}
