// Console host of the Minecraft server stand-in: loads the plug-in from plugin.yml and runs one action a line.
package host;

import java.io.*;
import java.lang.reflect.*;
import java.math.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.block.BlockFace;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost implements Server, PluginManager, Messenger, ScoreboardManager {
	final PrintStream out;
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final HostScheduler scheduler = new HostScheduler(this);
	private final Map<String, HostWorld> worlds = new LinkedHashMap<>();
	private final Map<String, HostPlayer> players = new LinkedHashMap<>();
	final List<HostEntity> entities = new ArrayList<>();
	final Set<String> ops = new HashSet<>(), defaults = new HashSet<>();
	private final Set<String> channels = new HashSet<>();
	private final Map<String, Cmd> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final Scoreboard main = new HostBoard();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String m) {
			for (String l : String.valueOf(m).split("\n")) out.println("[console] " + strip(l));
		}
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(String name) { return true; }
		public boolean isOp() { return true; }
	};
	private JavaPlugin plugin;

	/** A server in folder printing to out; loads and enables the plug-in. */
	public ConsoleHost(File folder, PrintStream out) {
		this.out = out;
		this.folder = folder;
		new File(folder, "plugins").mkdirs();
		hook(logger);
		Bukkit.setServer(this);
		load();
	}

	public static void main(String[] args) throws IOException {
		ConsoleHost h = new ConsoleHost(new File(args.length > 0 ? args[0] : "server"), System.out);
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String l; (l = r.readLine()) != null;) h.exec(l);
		h.stop();
	}

	public HostPlayer player(String name) { return players.get(name); }
	public JavaPlugin plugin() { return plugin; }
	/** Runs that many server ticks (20 a second). */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
			for (HostEntity e : new ArrayList<>(entities)) if (e instanceof HostEntity.Rocket) ((HostEntity.Rocket) e).age();
		}
	}
	public void stop() {
		if (plugin != null && plugin.isEnabled()) enable(false);
	}

	public void exec(String line) {
		String t = line.trim();
		if (t.isEmpty()) return;
		out.println("> " + t);
		String[] w = t.split("\\s+");
		if (t.startsWith("#")) return;
		try {
			if (w.length == 2 && w[0].equals("join")) join(w[1]);
			else if (w.length == 2 && w[0].equals("quit")) {
				HostPlayer p = online(w[1]);
				if (p != null) {
					p.view = null;
					p.online = false;
				}
			} else if (w.length == 2 && w[0].equals("op")) ops.add(w[1]);
			else if (w.length == 2 && w[0].equals("wait")) tick((int) Math.round(Double.parseDouble(w[1]) * 20));
			else if (w.length == 2 && w[0].equals("entities")) {
				List<Entity> es = getWorld(w[1]).getEntities();
				if (es.isEmpty()) out.println("[entity] none");
				for (Entity e : es) out.println("[entity] " + ((HostEntity) e).describe());
			} else if (w.length > 1 && w[1].startsWith("/")) {
				CommandSender s = w[0].equals("console") ? console : online(w[0]);
				if (s != null) command(s, t.substring(t.indexOf('/') + 1));
			} else if (w.length > 1) act(w);
			else out.println("[host] unknown line");
		} catch (RuntimeException e) {
			error("Line failed: " + t, e);
		}
	}

	private void act(String[] w) {
		HostPlayer p = online(w[0]);
		if (p == null) return;
		String a = w[1];
		if (a.equals("click") && w.length >= 3) {
			int slot = Integer.parseInt(w[2]);
			InventoryView v = p.getOpenInventory();
			Inventory top = v.getTopInventory();
			SlotType type = slot < 0 || slot >= top.getSize() ? SlotType.OUTSIDE : !(top instanceof PlayerInventory) ? SlotType.CONTAINER
					: slot < 9 ? SlotType.QUICKBAR : slot < 36 ? SlotType.CONTAINER : SlotType.ARMOR;
			InventoryClickEvent e = new InventoryClickEvent(v, type, slot, w.length > 3 && w[3].equals("shift"));
			callEvent(e);
			if (e.isCancelled()) out.println("[" + w[0] + "] click cancelled");
		} else if (a.equals("hold") && w.length == 3) {
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		} else if (a.equals("left") || a.equals("right")) {
			ItemStack hand = p.getInventory().getItemInMainHand();
			callEvent(new PlayerInteractEvent(p, a.equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR,
					hand.getType() == Material.AIR ? null : hand, null, BlockFace.SELF));
		} else if (a.equals("dead")) {
			p.setHealth(0);
		} else if (a.equals("show")) {
			String pre = "[show " + w[0] + "] ";
			Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			out.println(pre + "sidebar: " + (o == null ? "(none)" : strip(o.getDisplayName())));
			if (o != null) for (String l : ((HostBoard) p.getScoreboard()).lines((HostBoard.Obj) o)) out.println(pre + "| " + strip(l));
			ItemStack[] c = p.getInventory().getContents();
			for (int i = 0; i < c.length; i++) if (c[i] != null) out.println(pre + "slot " + i + ": " + item(c[i]));
			out.println(pre + "gamemode: " + p.getGameMode() + ", health: " + fmt(p.getHealth()) + ", held: " + p.getInventory().getHeldItemSlot()
					+ ", location: " + where(p.loc));
		} else {
			out.println("[host] unknown line");
		}
	}

	private void join(String name) {
		HostPlayer old = players.remove(name);
		if (old != null && old.online) {
			players.put(name, old);
			out.println("[host] " + name + " is already online");
			return;
		}
		players.put(name, new HostPlayer(this, name, old));
	}

	private HostPlayer online(String name) {
		HostPlayer p = players.get(name);
		if (p != null && p.online) return p;
		out.println("[host] " + name + " is not online");
		return null;
	}

	List<HostPlayer> online() {
		List<HostPlayer> r = new ArrayList<>();
		for (HostPlayer p : players.values()) if (p.online) r.add(p);
		return r;
	}

	private void command(CommandSender s, String line) {
		String[] parts = line.split(" ");
		String label = parts[0].toLowerCase(Locale.ENGLISH);
		Cmd c = commands.get(label);
		if (c == null && label.equals("give") && parts.length > 2 && s.isOp()) {
			// The server's own /give PLAYER MATERIAL [AMOUNT], for ops.
			HostPlayer p = online(parts[1]);
			if (p != null) p.getInventory().addItem(new ItemStack(Material.valueOf(parts[2].toUpperCase(Locale.ENGLISH)), parts.length > 3 ? Integer.parseInt(parts[3]) : 1));
			return;
		}
		if (c == null) {
			s.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			c.execute(s, label, Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			s.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			error("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
		}
	}

	private class Cmd extends Command {
		private final String usage;

		Cmd(String name, Map<?, ?> c) {
			super(name);
			usage = c.containsKey("usage") ? String.valueOf(c.get("usage")) : "/" + name;
		}
		/**
		 * Unlike Bukkit's PluginCommand, this does not test the command's permission before
		 * calling onCommand, and a disabled plug-in gives IllegalStateException rather than
		 * CommandException.
		 */
		public boolean execute(CommandSender s, String label, String[] args) {
			if (!plugin.isEnabled()) throw new IllegalStateException("Cannot execute command '" + label + "' in plugin " + plugin.getName() + " - plugin is disabled.");
			boolean ok = plugin.onCommand(s, this, label, args);
			if (!ok && !usage.isEmpty()) for (String l : usage.replace("<command>", label).split("\n")) s.sendMessage(l);
			return ok;
		}
	}

	private void load() {
		Map<?, ?> d;
		try (InputStream in = ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null) {
				out.println("[host] no plugin.yml on the class path");
				return;
			}
			d = map(new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8)));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (Map.Entry<?, ?> e : map(d.get("commands")).entrySet()) {
			Map<?, ?> c = map(e.getValue());
			Cmd cmd = new Cmd(String.valueOf(e.getKey()), c);
			commands.put(cmd.getName().toLowerCase(Locale.ENGLISH), cmd);
			Object a = c.get("aliases");
			for (Object al : a instanceof List ? (List<?>) a : a == null ? Collections.emptyList() : Collections.singletonList(a))
				commands.putIfAbsent(String.valueOf(al).toLowerCase(Locale.ENGLISH), cmd);
		}
		Map<?, ?> perms = map(d.get("permissions"));
		for (Map.Entry<?, ?> e : perms.entrySet()) if ("true".equals(String.valueOf(map(e.getValue()).get("default")))) grant(String.valueOf(e.getKey()), perms);
		try {
			plugin = (JavaPlugin) Class.forName(String.valueOf(d.get("main"))).getDeclaredConstructor().newInstance();
			hook(plugin.getLogger());
			plugin.onLoad();
		} catch (ReflectiveOperationException | RuntimeException e) {
			error("Could not load plugin " + d.get("main"), e instanceof InvocationTargetException ? e.getCause() : e);
			return;
		}
		enable(true);
	}

	private void grant(String node, Map<?, ?> perms) {
		if (!defaults.add(node)) return;
		Object ch = map(perms.get(node)).get("children");
		if (ch instanceof List) for (Object c : (List<?>) ch) grant(String.valueOf(c), perms);
		for (Map.Entry<?, ?> e : map(ch).entrySet()) if (Boolean.TRUE.equals(e.getValue())) grant(String.valueOf(e.getKey()), perms);
	}

	private static Map<?, ?> map(Object o) { return o instanceof Map ? (Map<?, ?>) o : Collections.emptyMap(); }

	private void enable(boolean on) {
		try {
			Method m = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
			m.setAccessible(true);
			m.invoke(plugin, on);
		} catch (InvocationTargetException e) {
			error("Error occurred while " + (on ? "enabling " : "disabling ") + plugin.getName(), e.getCause());
			if (on) enable(false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		if (!on) {
			scheduler.tasks.clear();
			handlers.clear();
		}
	}

	void error(String msg, Throwable t) {
		out.println("[error] " + msg + ": " + t);
		t.printStackTrace();
	}

	private void hook(Logger l) {
		l.setUseParentHandlers(false);
		l.addHandler(new Handler() {
			public void publish(LogRecord r) {
				out.println("[log] " + (r.getLevel() == Level.INFO ? "" : r.getLevel() + ": ") + strip(new SimpleFormatter().formatMessage(r))
						+ (r.getThrown() != null ? " (" + r.getThrown() + ")" : ""));
				if (r.getThrown() != null) r.getThrown().printStackTrace();
			}
			public void flush() {}
			public void close() {}
		});
	}

	static String strip(String s) { return s == null ? "" : ChatColor.stripColor(s); }
	static String fmt(double d) { return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }
	static String where(Location l) { return l.getWorld().getName() + " " + fmt(l.getX()) + ", " + fmt(l.getY()) + ", " + fmt(l.getZ()); }
	static String item(ItemStack s) {
		return s.getType() + " x" + s.getAmount() + (s.hasItemMeta() && s.getItemMeta().hasDisplayName() ? " '" + strip(s.getItemMeta().getDisplayName()) + "'" : "");
	}

	// Server
	public Player getPlayer(UUID id) {
		for (HostPlayer p : online()) if (p.getUniqueId().equals(id)) return p;
		return null;
	}
	public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(online()); }
	/**
	 * Unlike Bukkit, whose getWorld returns null for a world that is not loaded, this creates and
	 * keeps a world under any name it is asked for.
	 */
	public HostWorld getWorld(String name) { return worlds.computeIfAbsent(name, n -> new HostWorld(this, n)); }
	public ScoreboardManager getScoreboardManager() { return this; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public Messenger getMessenger() { return this; }
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size <= 0 || size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		if (title != null && title.length() > 32) throw new IllegalArgumentException("Title must be no longer than 32 characters: " + title);
		return new HostInventory(owner, size, size, title == null ? "container.chest" : title);
	}
	public File getWorldContainer() { return folder; }
	public Logger getLogger() { return logger; }

	// PluginManager
	public void registerEvents(Listener l, Plugin p) {
		// Handlers are kept in the order of their method text, and the EventHandler priority and
		// ignoreCancelled settings are never read. Bukkit instead calls handlers by priority and
		// skips a cancelled event for handlers marked ignoreCancelled. The plugin argument is
		// ignored.
		Set<Method> ms = new TreeSet<>(Comparator.comparing(Method::toString));
		ms.addAll(Arrays.asList(l.getClass().getMethods()));
		ms.addAll(Arrays.asList(l.getClass().getDeclaredMethods()));
		for (Method m : ms) {
			if (m.isAnnotationPresent(EventHandler.class) && !m.isBridge() && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.add(new Object[] {l, m});
			}
		}
	}
	public void callEvent(Event e) {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[1];
			if (!m.getParameterTypes()[0].isInstance(e)) continue;
			try {
				m.invoke(h[0], e);
			} catch (InvocationTargetException x) {
				error("Could not pass event " + e.getEventName() + " to " + plugin.getName(), x.getCause());
			} catch (IllegalAccessException x) {
				throw new IllegalStateException(x);
			}
		}
	}
	public Plugin getPlugin(String name) { return plugin != null && plugin.getName().equals(name) ? plugin : null; }

	// Messenger
	public void registerOutgoingPluginChannel(Plugin p, String channel) { channels.add(channel); }
	public boolean isOutgoingChannelRegistered(Plugin p, String channel) { return channels.contains(channel); }

	// ScoreboardManager
	public Scoreboard getMainScoreboard() { return main; }
	public Scoreboard getNewScoreboard() { return new HostBoard(); }
}
