// Console host of the Minecraft server stand-in: a player; what the player is shown is printed as "[NAME] ...".
package host;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class HostPlayer extends HostEntity implements Player {
	private final String name;
	final HostInventory.Own inv = new HostInventory.Own(this);
	GameMode mode = GameMode.SURVIVAL;
	int food = 20;
	Scoreboard board;
	String listName;
	Location compass;
	boolean online = true;
	InventoryView view;

	HostPlayer(ConsoleHost host, String name, HostPlayer old) {
		super(host, "Player " + name, old != null ? old.loc : new Location(host.getWorld("world"), 0, 64, 0),
				UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		listName = name;
		board = host.getMainScoreboard();
		if (old != null) {
			mode = old.mode;
			health = old.health;
			food = old.food;
			System.arraycopy(old.inv.items, 0, inv.items, 0, inv.items.length);
			inv.held = old.inv.held;
		}
	}
	void say(String s) {
		if (online) for (String l : String.valueOf(s).split("\n")) host.out.println("[" + name + "] " + ConsoleHost.strip(l));
	}
	public void sendMessage(String message) { say(message); }
	@Override
	public String getName() { return name; }
	/**
	 * Ops pass every node here. The Bukkit permission system also weighs each permission's default
	 * and any attachments.
	 */
	public boolean hasPermission(String node) { return isOp() || host.defaults.contains(node); }
	public boolean isOp() { return host.ops.contains(name); }
	public boolean isOnline() { return online; }
	@Override
	public void remove() {}
	@Override
	public boolean teleport(Location l) {
		super.teleport(l);
		view = null;
		say("teleport: " + ConsoleHost.where(loc));
		return true;
	}
	public PlayerInventory getInventory() { return inv; }
	public GameMode getGameMode() { return mode; }
	public void setGameMode(GameMode m) {
		if (m == null) throw new IllegalArgumentException("Mode cannot be null");
		if (m != mode) say("gamemode: " + m);
		mode = m;
	}
	public InventoryView openInventory(Inventory i) {
		view = new HostInventory.View(i, inv, this);
		List<String> l = new ArrayList<>();
		for (int k = 0; k < i.getSize(); k++) if (i.getItem(k) != null) l.add(k + ": " + ConsoleHost.item(i.getItem(k)));
		say("opens inventory '" + i.getTitle() + "': " + (l.isEmpty() ? "(empty)" : String.join(", ", l)));
		return view;
	}
	public void closeInventory() {
		if (view != null) say("closes inventory");
		view = null;
	}
	public InventoryView getOpenInventory() { return view != null ? view : new HostInventory.View(inv, inv, this); }
	public void setFoodLevel(int value) { food = value; }
	public int getFoodLevel() { return food; }
	public void setScoreboard(Scoreboard s) {
		if (s == null) throw new IllegalArgumentException("Scoreboard cannot be null");
		board = s;
	}
	public Scoreboard getScoreboard() { return board; }
	public void setPlayerListName(String n) { listName = n == null ? name : n; }
	public String getPlayerListName() { return listName; }
	public void setCompassTarget(Location l) { compass = l.clone(); }
	public Location getCompassTarget() { return compass != null ? compass.clone() : new Location(host.getWorld("world"), 0, 64, 0); }
	public void playSound(Location l, Sound s, float volume, float pitch) { say("sound: " + s); }
	/**
	 * The fade-in, stay and fade-out times are ignored; the title is only printed.
	 */
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		say("title: " + ConsoleHost.strip(title) + " | subtitle: " + ConsoleHost.strip(subtitle));
	}
	/**
	 * The bytes are not sent to any client. They are read back as a run of writeUTF strings and
	 * printed, or printed as a byte count if they don't decode that way.
	 */
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!host.isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		List<String> parts = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0) parts.add(in.readUTF());
		} catch (IOException e) {
			parts.clear();
			parts.add(message.length + " bytes");
		}
		say("plugin message on " + channel + ": " + String.join(" ", parts));
	}
}
