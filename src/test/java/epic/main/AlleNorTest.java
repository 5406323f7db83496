/*
 * Drives the plug-in on a fresh TestServer in each test and asserts on the console text that the
 * host prints for the lines it runs. The tests cover start-up with the data files and a running
 * sample arena, joining through the arena menu and leaving with the bed in slot 8, and a dead
 * player with BungeeCord enabled being sent to the lobby.
 */
package epic.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class AlleNorTest {

	@Test
	void enablesWithItsFilesAndTheSampleArena() {
		TestServer server = new TestServer();
		// Two seconds is 40 host ticks, and any exception the host catches prints an [error] line.
		assertFalse(server.run("wait 2").contains("[error]"));
		for (String file : new String[] { "config.yml", "messages.yml", "playerdata.yml", "arenas.yml" }) {
			assertTrue(new File(server.data, file).exists(), file);
		}
		assertTrue(AlleNor.getGameManager().exists("Mansion"));
		assertTrue(AlleNor.getGameManager().getArena("Mansion").isRunning());
	}

	@Test
	void joinsThroughTheMenuAndLeavesWithTheLeaveItem() {
		TestServer server = new TestServer();
		String joined = server.joinArena("Alex");
		assertTrue(joined.contains("[Alex] teleport: mansion 0, 100, 0"), joined);
		assertTrue(joined.contains("[Alex] title: Mansion"), joined);
		assertEquals(Material.BED, server.host.player("Alex").getInventory().getItem(8).getType());
		assertTrue(server.joinArena("Sam").contains("[Alex] Sam joined (2/8)."));

		// Holding slot 8 puts the bed in the main hand, so the right click raises an interact
		// event with the bed.
		String left = server.run("Alex hold 8", "Alex right");
		assertTrue(left.contains("[Alex] teleport: world 0, 64, 0"), left);
		assertTrue(left.contains("[Sam] Alex left (1/8)."), left);
		assertFalse(AlleNor.getGameManager().isInArena(server.host.player("Alex")));
	}

	@Test
	void aDeadPlayerWhoLeavesAGameIsSentToTheHub() {
		TestServer server = new TestServer("Bungeecord.Enabled", true);
		server.joinArena("Alex", "Sam");
		server.run("wait 21");
		// Alex must be op because the host runs its own /give only for ops.
		String left = server.run("op Alex", "Alex dead", "Alex /give Alex BED", "Alex right");
		assertTrue(left.contains("[Alex] plugin message on BungeeCord: Connect lobby"), left);
		assertFalse(server.arena().getPlayersInGame().contains(server.id("Alex")));
	}
}
