/*
 * Drives ClickManager through the menus that /mm arenas and /mm shop open. A paper in the arenas
 * menu joins the arena its name matches. Each shop slot charges its price and adds its counters.
 * Clicks made without permission, without money, as a shift-click or on an empty slot take
 * nothing.
 */
package allenor.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import epic.main.PlayerDataManager;
import epic.main.TestServer;

class ClickManagerTest {

	@Test
	void theArenaMenuJoinsTheClickedArena() {
		TestServer server = new TestServer();
		String menu = server.run("join Alex", "Alex /mm arenas");
		assertTrue(menu.contains("[Alex] opens inventory 'Arenas': 0: PAPER x1 'Mansion'"), menu);
		ItemStack other = new ItemStack(Material.PAPER);
		ItemMeta meta = other.getItemMeta();
		meta.setDisplayName("Nowhere");
		other.setItemMeta(meta);
		// A paper named after no arena, put in slot 1, shows that the join goes by the item's name
		// rather than its slot.
		server.host.player("Alex").getOpenInventory().getTopInventory().setItem(1, other);
		assertTrue(server.run("Alex click 1").contains("[Alex] That arena does not exist."));
		assertTrue(server.run("Alex click 0").contains("[Alex] teleport: mansion 0, 100, 0"));
		assertTrue(server.arena().getPlayersInGame().contains(server.id("Alex")));
	}

	@Test
	void eachShopItemTakesItsPriceAndGivesItsCounters() {
		TestServer server = new TestServer();
		// Shop clicks need permission, which op grants.
		server.run("join Alex", "op Alex");
		PlayerDataManager data = server.data("Alex");
		data.giveMoney(5000);
		String shop = server.run("Alex /mm shop");
		assertTrue(shop.contains("opens inventory 'Shop': 0: GOLD_AXE x1 'Gold Multiplier Axe', 1: GOLD_SWORD"), shop);
		String bought = "";
		for (int slot = 0; slot < 9; slot++) {
			String click = server.run("Alex click " + slot);
			assertTrue(click.contains("[Alex] sound: ENTITY_PLAYER_LEVELUP"), click);
			bought += click;
		}
		assertTrue(bought.contains("[Alex] You bought Gold Multiplier Axe.") && bought.contains("[Alex] You bought Fake Detective Pass."), bought);
		// The prices of slots 0 to 8 in order, 2450 in all, leaving 2550.
		assertEquals(5000 - 200 - 200 - 300 - 500 - 300 - 100 - 250 - 500 - 100, data.getMoney());
		assertEquals(1, data.getGoldMultiplierOne());
		assertEquals(1, data.getGoldMultiplierTwo());
		// Nine purchases raise the counters eleven times, so some items add to more than one
		// counter; the accomplice and murderer passes end at 2.
		assertEquals(2, data.getAccomplicePass());
		assertEquals(2, data.getMurdererPass());
		assertEquals(1, data.getAssistantPass());
		assertEquals(1, data.getArrowExtra());
		assertEquals(1, data.getFakeDetectivePass());
		assertEquals(1, data.getDetectivePass());
		assertEquals(1, data.getSnowBalls());
	}

	@Test
	void refusedClicksTakeNothing() {
		TestServer server = new TestServer();
		server.run("join Alex", "join Sam", "op Sam");
		server.data("Alex").giveMoney(1000);
		String refused = server.run("Alex /mm shop", "Alex click 3");
		// Alex has money but no permission; Sam has permission but no money.
		assertTrue(refused.contains("[Alex] You do not have permission.") && refused.contains("click cancelled"), refused);
		String poor = server.run("Sam /mm shop", "Sam click 3");
		assertTrue(poor.contains("[Sam] You do not have enough money."), poor);
		server.data("Sam").giveMoney(1000);
		// A shift-click is cancelled even with enough money, and the unchanged counters show that
		// nothing was bought.
		assertTrue(server.run("Sam click 3 shift").contains("click cancelled"));
		assertEquals(1000, server.data("Sam").getMoney());
		assertEquals(0, server.data("Sam").getMurdererPass());
		assertEquals(1000, server.data("Alex").getMoney());
		// With one arena, slot 5 of the arenas menu is empty; clicking it is cancelled and joins
		// nothing.
		String empty = server.run("Sam /mm arenas", "Sam click 5");
		assertTrue(empty.contains("[Sam] click cancelled"), empty);
		assertFalse(server.arena().getPlayersInGame().contains(server.id("Sam")));
	}
}
