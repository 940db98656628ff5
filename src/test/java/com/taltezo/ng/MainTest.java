/*
 * Runs the NumberGuesser plugin end to end on the stub server and checks the config file, Main's
 * static state and captured output. start cancels the last countdown, clears Main.guessingTime,
 * sends System.out into out and loads the plugin on a fresh Server. awaitRound polls that flag,
 * and chat fires events synchronously on the test thread.
 */
package com.taltezo.ng;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;

class MainTest {

	File config = new File("plugins/NumberGuesser/config.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	// Stop the last server's task.
	void start() throws Exception {
		if (Bukkit.getServer() != null) {
			Bukkit.getScheduler().cancelTask(Main.countdown);
		}
		// Cleared so that awaitRound waits for the new server's first round.
		Main.guessingTime = false;
		System.setOut(new PrintStream(out, true));
		new Server().loadPlugin();
	}

	void awaitRound() throws Exception {
		for (int i = 0; i < 30 && !Main.guessingTime; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(100);
	}

	void chat(String player, String message) throws Exception {
		Bukkit.getServer().getPluginManager().callEvent(new AsyncPlayerChatEvent(new Player(player), message));
	}

	@Test
	void firstStartWritesDefaultsAndLaterStartKeepsEdits() throws Exception {
		config.delete();
		start();
		// Both lines ending in 1000, Maximum-Number and the eco command, become 9; the 1000 in
		// Message is followed by '!' and stays.
		String text = Files.readString(config.toPath()).replace("1000\n", "9\n");
		assertTrue(text.startsWith("# Please surround"));
		Files.writeString(config.toPath(), text);
		start();
		assertEquals(text, Files.readString(config.toPath()));
		assertEquals("{Minimum-Number=0, Maximum-Number=9, Interval-Seconds=60, Message=&d[NumberGuesser] &bIt's time to guess the number between 0 and 1000!, "
				+ "Commands=[eco give {player} 9], Winning-Messages=[&d[NumberGuesser] &b{player} &ahas guessed correctly!]}", Main.configData.getValues(false).toString());
	}

	@Test
	void roundOpensAfterIntervalAndOnlyTheRightNumberWins() throws Exception {
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "Minimum-Number: 6\nMaximum-Number: 6\nInterval-Seconds: 1\nMessage: '&aGo'\n"
				+ "Commands:\n- say {player}\n- kit {player}\nWinning-Messages:\n- '&e{player} won'\n- GG");
		long begin = System.currentTimeMillis();
		start();
		awaitRound();
		// Interval-Seconds 1 is 20 ticks of 50 ms, so the round cannot open much before 1000 ms.
		assertTrue(System.currentTimeMillis() - begin > 900);
		chat("Alex", "six");
		chat("Alex", "5");
		assertEquals("6\n§aGo\n", out.toString());
		out.reset();
		Main.configData.set("Message", "");
		// Holding out stalls the server thread's output.
		synchronized (out) {
			chat("Alex", "6");
			chat("Bo", "6");
			// This thread's own writes would pass the reentrant monitor, so empty output means the
			// chat handler printed nothing itself.
			assertEquals("", out.toString());
		}
		Thread.sleep(100);
		awaitRound();
		// Bo came second; an empty Message shows nothing.
		assertEquals("> say Alex\n> kit Alex\n§eAlex won\nGG\n6\n", out.toString());
	}

	@Test
	void failedSaveIsReported() throws Exception {
		config.delete();
		// A directory at the config path makes the save fail.
		config.mkdirs();
		start();
		config.delete();
		assertTrue(out.toString().contains("[NumberGuesser] §c[Error] config.yml failed to be saved!"));
	}
}
