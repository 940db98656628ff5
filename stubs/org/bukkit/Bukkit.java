// Stand-in of the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Echoes the command; Bukkit would run it.
	 */
	public static void dispatchCommand(ConsoleCommandSender sender, String command) {
		sender.sendMessage("> " + command);
	}
}
