// Stand-in of the Bukkit API.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	PluginManager pluginManager = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();

	public Server() {
		// Replaces any earlier server, whereas Bukkit refuses to set a second one.
		Bukkit.server = this;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return new ConsoleCommandSender();
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void loadPlugin() throws Exception {
		// Only creates the plugin folder and calls onEnable; Bukkit's loader also initializes the
		// plugin first.
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		new File("plugins", yml.getString("name")).mkdirs();
		((JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugin();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] chat = in.nextLine().split(" ", 2);
			if (chat.length == 2) {
				server.pluginManager.callEvent(new AsyncPlayerChatEvent(new Player(chat[0]), chat[1]));
			}
		}
		server.scheduler.runTask(null, () -> System.exit(0));
	}
}
