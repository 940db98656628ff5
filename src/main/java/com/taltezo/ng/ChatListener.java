package com.taltezo.ng;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Picks up numeric chat messages as guesses while a round is open. Messages that are not numbers
 * are ignored and still reach chat normally.
 */
public class ChatListener implements Listener {
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		if (Main.guessingTime) {
			Player p = event.getPlayer();
			int guess;
			try {
				guess = Integer.parseInt(event.getMessage());
			} catch (NumberFormatException e) {
				return;
			}
			// On a correct guess, each command runs from the console with {player} replaced by the
			// winner's name. Each winning message is then broadcast, with & turned into § colour
			// codes. The server thread judges guesses one at a time.
			Bukkit.getScheduler().runTask(Main.plugin, () -> {
				if (Main.guessingTime && guess == Main.answerNumber) {
					for (String cmd : Main.cmdList) {
						if (Main.cmdList == null) {
							break;
						}
						cmd = cmd.replaceAll("\\{player\\}", p.getName());
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), cmd.replaceAll("&", "§"));
					}
					for (String msg : Main.msgList) {
						if (Main.msgList == null || Main.msgList.isEmpty()) {
							break;
						}
						msg = msg.replaceAll("\\{player\\}", p.getName());
						Bukkit.broadcastMessage(msg.replaceAll("&", "§"));
					}
					// The round closes before numGuess starts the next countdown, so later guesses are
					// ignored until that countdown reaches zero.
					Main.guessingTime = false;
					Main.numGuess();
				}
			});
		}
	}	
}
