/*
 * Runs a number-guessing game whose settings come from a YAML file that is created with defaults
 * on first start. Enabling stores the instance, registers the chat listener, loads the lists of
 * reward commands and winning messages, and starts the first countdown. Each countdown ticks once
 * per second, then picks an answer, opens guessing and stops itself. The static fields are shared
 * with the chat listener, which closes guessing and calls numGuess again after a correct guess, so
 * there is only one round at a time.
 */
package com.taltezo.ng;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {

	File configFile;

	static YamlConfiguration configData;
	static int time;
	static int countdown;
	static Main plugin;
	static int answerNumber;
	static boolean guessingTime = false;
	static List<String> cmdList;
	static List<String> msgList;

	String defaultCmd = "eco give {player} 1000";
	String defaultMsg = "&d[NumberGuesser] &b{player} &ahas guessed correctly!";

	@Override
	public void onEnable() {

		// Must be set before the listener and scheduler use the static plugin reference.
		plugin = this;

		Bukkit.getServer().getLogger().info("[NumberGuesser] Starting Up...");
		Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(), plugin);

		configFile = new File("plugins/NumberGuesser/config.yml");
		configData = YamlConfiguration.loadConfiguration(configFile);
		if (configFile.exists() == false) {
			Bukkit.getServer().getLogger().info("[NumberGuesser] Creating config file!");
			configData.options().header(
					"Please surround each new line in the commands section and winning-message section with double quotes to avoid errors!\n ONLY use the {player} variable in the commands section and winning-message section. It gets the name of the player who guessed the number correctly.\n You may use & for color messages.\nThe minimum-number is the smallest random number.\nThe maximum-number is the biggest random number.\nThe interval is the amount of time between new guessing games.");
			configData.options().copyHeader(true);
			configData.set("Minimum-Number", 0);
			configData.set("Maximum-Number", 1000);
			configData.set("Interval-Seconds", 60);
			configData.set("Message", "&d[NumberGuesser] &bIt's time to guess the number between 0 and 1000!");
			// The key is absent in a new file, so this starts from an empty list before the
			// default entry is added.
			cmdList = configData.getStringList("Commands");
			cmdList.add(defaultCmd);
			configData.set("Commands", cmdList);
			msgList = configData.getStringList("Winning-Messages");
			msgList.add(defaultMsg);
			configData.set("Winning-Messages", msgList);
			saveConfig();
		} else {
			Bukkit.getServer().getLogger().info("[NumberGuesser] Config file already exists! Skipping creation...");
		}
		
		// The lists are read again here so that both the new-file and existing-file paths use the
		// stored values.
		cmdList = configData.getStringList("Commands");
		msgList = configData.getStringList("Winning-Messages");
		saveConfig();
		numGuess();
	}

	@Override
	public void onDisable() {
	}
	
	public void saveConfig() {
		try {
			configData.save(configFile);
		}
		catch (Exception e) {
			e.printStackTrace();
			Bukkit.getServer().getConsoleSender().sendMessage("[NumberGuesser] §c[Error] config.yml failed to be saved!");
		}
	}

	public static void numGuess() {
		time = Main.configData.getInt("Interval-Seconds");
		String message = Main.configData.getString("Message");
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

		// Counts down once per second, then starts a new round and cancels itself
		countdown = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				if (time == 0) {
					answerNumber = getNum();
					System.out.println(answerNumber);
					guessingTime = true;
					if (message == null || message.isEmpty() == true) {
					}
					else {
						Bukkit.broadcastMessage(message.replaceAll("&", "§"));
					}
					// Uses the task id stored in countdown, so each countdown runs only until its
					// round begins.
					Bukkit.getScheduler().cancelTask(countdown);
					return;
				}
				time--;
			}
		}, 0, 20);
	}

	public static int getNum() {
		int minBound = Main.configData.getInt("Minimum-Number");
		int maxBound = Main.configData.getInt("Maximum-Number");
		// With bounds 0 and 1000, a random value of 0.4996 gives 499.6, which rounds to 500. Both
		// bounds can be drawn, but each is half as likely as any inner value.
		return (minBound + (int) Math.round(Math.random() * (maxBound - minBound)));
	}
}
