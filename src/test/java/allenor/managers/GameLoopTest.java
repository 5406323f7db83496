/*
 * Runs whole games through the once-a-second loop: the lobby countdown, the handout of roles and
 * items, the bow and compass after a detective leaves, the winners and their stored wins, and the
 * return to the main lobby. Further tests cover a game whose clock runs out and an arena missing a
 * location. Others check that one arena ending leaves another running, that passes and caps decide
 * roles, and what the sidebars show. A wait of N moves the loop N seconds on, as the lobby clock
 * reading 0:19 after one shows.
 */
package allenor.managers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import allenor.managers.RoleManager.Roles;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import epic.main.AlleNor;
import epic.main.TestServer;

class GameLoopTest {

	/**
	 * Settings are key and value pairs, as callers below pass them. Three players and twenty
	 * seconds run the default lobby countdown into a game.
	 */
	private static TestServer startGame(Object... settings) {
		TestServer server = new TestServer(settings);
		server.joinArena("Alex", "Sam", "Kim");
		server.run("wait 20");
		return server;
	}

	/**
	 * First UUID of a role list, so at least one player must hold the role.
	 */
	private static String name(TestServer server, List<UUID> role) {
		return server.name(role.get(0));
	}

	/**
	 * Ops Alex once so that /give works, then gives each named player a BED and has them
	 * right-click it, which makes them leave the arena here. Returns all the output.
	 */
	private static String leave(TestServer server, String... names) {
		StringBuilder s = new StringBuilder(server.run("op Alex"));
		for (String name : names) {
			s.append(server.run("Alex /give " + name + " BED", name + " right"));
		}
		return s.toString();
	}

	@Test
	void aGameRunsFromTheLobbyCountdownToTheWinners() {
		TestServer server = new TestServer();
		server.joinArena("Alex", "Sam", "Kim");
		String lobby = server.run("wait 1", "Alex show");
		assertTrue(lobby.contains("| State: Starting") && lobby.contains("| Players: 3/8") && lobby.contains("| Starts in: 0:19"), lobby);

		// Nineteen more seconds finish the twenty-second countdown, so the game starts during this
		// wait.
		String start = server.run("wait 19", "entities mansion");
		Arena arena = server.arena();
		assertEquals(ArenaState.INGAME, arena.getState());
		String murderer = name(server, arena.getMurderers());
		String detective = name(server, arena.getDetectives());
		String innocent = name(server, arena.getInnocents());
		assertTrue(start.contains("[" + murderer + "] title: Murderer | subtitle: Kill everyone"), start);
		assertTrue(start.contains("[" + detective + "] Mansion Your role is Detective."), start);
		assertTrue(start.contains("[" + innocent + "] title: Innocent"), start);
		assertTrue(start.contains("ArmorStand 'Mystery Potions'"), start);
		// The detective's bow is in slot 8, the last hotbar slot.
		assertEquals(Material.BOW, server.host.player(detective).getInventory().getItem(8).getType());
		assertTrue(server.run("wait 6", "entities mansion").contains("Item GOLD_INGOT x1"));

		String game = server.run("wait 5", murderer + " show");
		assertTrue(game.contains("The murderer has the knife!") && game.contains("slot 8: IRON_SWORD x1 'Knife'"), game);
		for (String line : new String[] { "| Role: Murderer", "| Time left: 4:51", "| Murderers: 1", "| Detectives: 1",
				"| Gold: 0", "| Kills: 0", "| Bow: available" }) {
			assertTrue(game.contains(line + "\n"), game);
		}
		arena.reveal(2, Roles.MURDERER);
		// Each firework appears as one "Firework at" in the entity list; splitting on it gives one
		// part more than there are matches.
		assertEquals(2, server.run("entities mansion").split("Firework at").length - 1);

		// Once the detective leaves, the bow stays available and shows as a named armour stand,
		// and the innocent holds a compass in slot 4.
		String bow = leave(server, detective) + server.run("wait 1", murderer + " show", "entities mansion");
		assertTrue(bow.contains("| Bow: available\n") && bow.contains("ArmorStand 'Detective Bow'"), bow);
		assertEquals(Material.COMPASS, server.host.player(innocent).getInventory().getItem(4).getType());
		// With the innocent gone only the murderer is left, so murderers win and playerdata.yml
		// stores a win for the murderer alone.
		String end = leave(server, innocent);
		assertTrue(end.contains("[" + murderer + "] Winners: Murderers"), end);
		assertTrue(end.contains("[" + murderer + "] Murderers: " + murderer), end);
		assertEquals(1, server.file("playerdata.yml").getInt(server.id(murderer) + ".Wins"));
		assertEquals(0, server.file("playerdata.yml").getInt(server.id(innocent) + ".Wins"));
		// Four seconds after the end every player, leavers included, is sent to the main lobby,
		// and the arena is WAITING with no entities.
		String back = server.run("wait 4");
		for (String name : Arrays.asList("Alex", "Sam", "Kim")) {
			assertTrue(back.contains("[" + name + "] teleport: world 0, 64, 0"), back);
		}
		assertEquals(ArenaState.WAITING, arena.getState());
		assertTrue(server.run("entities mansion").contains("[entity] none"));
	}

	@ParameterizedTest
	@EnumSource(value = Roles.class, names = { "DETECTIVE", "INNOCENT" })
	void theSideLeftWins(Roles stays) {
		// Three players give one murderer, one detective and one innocent; removing the other two
		// roles leaves the parameter's side to win alone.
		TestServer server = startGame();
		Arena arena = server.arena();
		String winner = name(server, arena.getPlayers(stays));
		String end = stays == Roles.DETECTIVE ? leave(server, name(server, arena.getMurderers()), name(server, arena.getInnocents()))
				: leave(server, name(server, arena.getDetectives()), name(server, arena.getMurderers()));
		assertTrue(end.contains("[" + winner + "] Winners: " + (stays == Roles.DETECTIVE ? "Detectives" : "Innocents")), end);
		assertEquals(1, server.file("playerdata.yml").getInt(server.id(winner) + ".Wins"));
	}

	@Test
	void theDetectivesWinWithTheInnocentsOnceTheMurdererIsGone() {
		TestServer server = startGame();
		Arena arena = server.arena();
		String detective = name(server, arena.getDetectives());
		String innocent = name(server, arena.getInnocents());
		// The murderer leaves first, then the innocent; the detectives' side wins, and the
		// innocent who left still gets the win.
		String end = leave(server, name(server, arena.getMurderers()), innocent);
		assertTrue(end.contains("[" + detective + "] Winners: Detectives") && end.contains("[" + innocent + "] Winners: Detectives"), end);
		assertEquals(1, server.file("playerdata.yml").getInt(server.id(innocent) + ".Wins"));
		assertEquals(1, server.file("playerdata.yml").getInt(server.id(detective) + ".Wins"));
	}

	@Test
	void anIncompleteArenaSendsThePlayersBackAndTakesThemAgain() {
		// Setting MysteryPotions to null leaves the arena without that location; the game does not
		// start and the arena goes back to WAITING.
		TestServer server = startGame("arenas.yml:Arenas.Mansion.MysteryPotions", null);
		assertEquals(ArenaState.WAITING, server.arena().getState());
		String again = server.run("wait 1", "Alex /mm arenas", "Alex click 0");
		assertFalse(again.contains("[error]"), again);
		// Joining again works and counts 1 of 8, so the players who were sent back were taken out
		// of the arena.
		assertTrue(again.contains("[Alex] Alex joined (1/8)."), again);
	}

	@Test
	void aGameLeftRunningEndsWhenItsClockRunsOut() {
		// A game clock of 0:10; the 17 seconds cover the run to 0:00 and the pause before players
		// are sent back.
		TestServer server = startGame("arenas.yml:Arenas.Mansion.GameMinutes", 0, "arenas.yml:Arenas.Mansion.GameSeconds", 10);
		assertEquals(ArenaState.INGAME, server.arena().getState());
		String end = server.run("wait 17");
		assertTrue(end.contains("[Alex] teleport: world 0, 64, 0") && end.contains("[Kim] teleport: world 0, 64, 0"), end);
		assertEquals(ArenaState.WAITING, server.arena().getState());
		assertTrue(server.arena().getPlayersInGame().isEmpty());
	}

	@Test
	void anArenaThatEndsLeavesTheOtherRunning() {
		String other = "arenas.yml:Arenas.Long.";
		// A second arena, Long, with a 50-second game and a 5-second lobby timer, next to Mansion
		// with a 10-second game and a 3-second lobby timer.
		TestServer server = new TestServer("arenas.yml:Arenas.Mansion.GameMinutes", 0, "arenas.yml:Arenas.Mansion.GameSeconds", 10,
				"arenas.yml:Arenas.Mansion.WaitingTimer", 3, other + "Prefix", "Long", other + "MinPlayers", 2, other + "MaxPlayers", 8,
				other + "GameSeconds", 50, other + "WaitingTimer", 5, other + "MaxMurderers", 1, other + "MaxDetectives", 1,
				other + "Lobby", "long,0,100,0", other + "MainLobby", "world,0,64,0", other + "Spectator", "long,0,80,0",
				other + "Corpse", "long,0,64,0", other + "MysteryPotions", "long,0,64,40", other + "GoldDrops",
				Arrays.asList("long,40,65,40"), other + "Spawns", Arrays.asList("long,20,64,0", "long,-20,64,0"));
		// Long is the second arena, so its paper is in slot 1. Kim and Lee join it two seconds
		// before Alex and Sam join Mansion.
		server.run("join Kim", "Kim /mm arenas", "Kim click 1", "join Lee", "Lee /mm arenas", "Lee click 1", "wait 2");
		server.joinArena("Alex", "Sam");
		Arena running = AlleNor.getGameManager().getArena("Long");
		// Within these five seconds both lobby timers reach 0:00, Mansion's 3 and Long's remaining
		// 3, with enough players, so both games start.
		server.run("wait 5");
		assertEquals(ArenaState.INGAME, server.arena().getState());
		assertEquals(ArenaState.INGAME, running.getState());
		// Mansion's 10-second game ends within these 15 seconds while Long keeps running; Kim's
		// sidebar still shows Long's clock and gold, and Lee's stats are still there.
		String after = server.run("wait 15", "Kim show");
		assertEquals(ArenaState.WAITING, server.arena().getState());
		assertEquals(ArenaState.INGAME, running.getState());
		assertFalse(after.contains("[error]"), after);
		assertTrue(after.contains("| Time left: 0:35\n") && after.contains("| Gold: 0\n"), after);
		assertNotNull(running.getStat(server.id("Lee")));
	}

	@Test
	void theLobbyCountdownStartsOverWithoutEnoughPlayers() {
		TestServer server = new TestServer();
		// Alone in the lobby: the countdown resets at 0:00 on the 20th second, so the 21st reads
		// 0:19 and no roles are given.
		server.joinArena("Alex");
		String lobby = server.run("wait 21", "Alex show");
		assertEquals(ArenaState.STARTING, server.arena().getState());
		assertTrue(lobby.contains("| Starts in: 0:19") && !lobby.contains("title: Murderer"), lobby);
	}

	@Test
	void passesChooseRolesWithinTheCapsAndInnocentsTakeTheRest() {
		// Six players, with one accomplice and one assistant allowed: murderer, detective,
		// accomplice and assistant take four, and innocents the other two.
		TestServer server = new TestServer("arenas.yml:Arenas.Mansion.MaxAccomplices", 1, "arenas.yml:Arenas.Mansion.MaxAssistants", 1);
		// P1 and P2 must be on the server before their passes can be set.
		server.run("join P1", "join P2");
		server.data("P1").addMurdererPass(1);
		server.data("P1").addSnowBall(1);
		server.data("P2").addDetectivePass(1);
		server.joinArena("P1", "P2", "P3", "P4", "P5", "P6");
		server.run("wait 20");
		Arena arena = server.arena();
		assertEquals(Arrays.asList(server.id("P1")), arena.getMurderers());
		assertEquals(Arrays.asList(server.id("P2")), arena.getDetectives());
		// Each pass is used up when it decides a role.
		assertEquals(0, server.data("P1").getMurdererPass());
		assertEquals(0, server.data("P2").getDetectivePass());
		assertEquals(1, arena.getAccomplices().size());
		assertEquals(1, arena.getAssistants().size());
		assertEquals(2, arena.getInnocents().size());
		// An empty getPlayers shows that every player got a role.
		assertTrue(arena.getPlayers().isEmpty());
		ItemStack gun = server.host.getPlayer(arena.getAssistants().get(0)).getInventory().getItem(8);
		assertEquals(Material.GOLD_BARDING, gun.getType());
		// P1's single snowball counter becomes 8 snowballs in the inventory and drops to 0.
		assertTrue(server.host.player("P1").getInventory().contains(new ItemStack(Material.SNOW_BALL, 8)));
		assertEquals(0, server.data("P1").getSnowBalls());
	}

	@Test
	void aRoleCapAboveThePlayersLeftIsFilledAsFarAsTheyGo() {
		// Two detectives are allowed but only one player is left after the murderer; the cap is
		// filled as far as the players go, without an error.
		TestServer server = new TestServer("arenas.yml:Arenas.Mansion.MaxDetectives", 2);
		server.joinArena("Alex", "Sam");
		String start = server.run("wait 20");
		assertFalse(start.contains("[error]"), start);
		assertEquals(1, server.arena().getMurderers().size());
		assertEquals(1, server.arena().getDetectives().size());
	}

	@Test
	void theLobbySidebarShowsThePlayersFigures() {
		TestServer server = new TestServer();
		server.run("join Alex");
		// Outside any arena the player sees the main sidebar with their own wins, money and kills.
		server.data("Alex").addWins(2);
		server.data("Alex").giveMoney(150);
		String lobby = server.run("wait 1", "Alex show");
		assertTrue(lobby.contains("| Alex") && lobby.contains("| Wins: 2") && lobby.contains("| Money: 150") && lobby.contains("| Kills: 0"), lobby);
		assertFalse(lobby.contains("[error]"), lobby);
	}

	@Test
	void aSidebarLineLongerThanTwoPartsIsCutToFit() {
		// A Main line too long for the sidebar is cut after "ser" rather than raising an error.
		TestServer server = new TestServer("messages.yml:Main", Arrays.asList("&7Money in the bank of the server: &6%money%"));
		String lobby = server.run("join Alex", "wait 1", "Alex show");
		assertFalse(lobby.contains("[error]"), lobby);
		assertTrue(lobby.contains("| Money in the bank of the ser\n"), lobby);
	}
}
