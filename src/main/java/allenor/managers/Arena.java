/*
 * Runs one match of a role-based game, from lobby to reset. add() puts each joining player's id
 * into two lists: the waiting pool (players) and the full roster (playersingame). startGame()
 * validates the map, teleports everyone and moves each id out of the waiting pool into exactly one
 * role list. Leaving or dying removes ids from those role lists and calls checkWinner(), which
 * announces a result and calls reset() to clear every list and return to WAITING. ArenaState gates
 * joining and leaving, and TimeState, with the minutes and seconds inherited from Time, selects
 * the lobby or game countdown.
 */
package allenor.managers;

import epic.main.AlleNor;
import epic.main.AlleNorConfigManager;
import epic.main.PlayerDataManager;

import epicmurdermystery.api.EpicBungeecord;
import epicmurdermystery.api.EpicAlleNor;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import allenor.handlers.DeathManager;
import allenor.managers.RoleManager.Roles;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import util.Time;
import util.Utils;

public class Arena extends Time {

	private Location lobby;
	private Location mainlobby;
	private Location corpse;
	private Location spectator;
	private Location mysterypotions;
	/**
	 * The constructor replaces both lists with the caller's lists, so later addGoldenLocation and
	 * addSpawnLocation calls change the caller's list objects too.
	 */
	private List<Location> golden = new ArrayList<Location>();
	private List<Location> spawns = new ArrayList<Location>();
	/**
	 * Waiting pool: ids join here in add() and leave one by one as addToRole gives them a role, so
	 * after a full start it is empty.
	 */
	private List<UUID> players = new ArrayList<UUID>();
	/**
	 * Everyone in the match. Broadcasts, the capacity check and the %players% placeholders count
	 * this list, not the waiting pool.
	 */
	private List<UUID> playersingame = new ArrayList<UUID>();
	private List<UUID> detectives = new ArrayList<UUID>();
	private List<UUID> Murderers = new ArrayList<UUID>();
	private List<UUID> assistants = new ArrayList<UUID>();
	private List<UUID> accomplices = new ArrayList<UUID>();
	private List<UUID> innocents = new ArrayList<UUID>();
	private List<UUID> fakedetectives = new ArrayList<UUID>();
	private List<UUID> deadplayers = new ArrayList<UUID>();
	/**
	 * These lists hold display names with a trailing space, built in addToRole, and checkWinner
	 * appends them to the end-of-game lines.
	 */
	private List<String> heroes = new ArrayList<String>();
	private List<String> murderernames = new ArrayList<String>();
	private List<String> detecnames = new ArrayList<String>();
	private List<String> accompnames = new ArrayList<String>();
	private List<String> assistnames = new ArrayList<String>();
	/**
	 * Each arena keeps its own map of its players' stats; reset and resetActiveGame clear only it.
	 */
	private HashMap<UUID, Stats> stat = new HashMap<UUID, Stats>();
	/**
	 * detective, assistant, murderer and accomplice are role caps. minutes and seconds are the
	 * configured game length, while the live countdown is set through the inherited
	 * setMinutes/setSeconds.
	 */
	private int detective, assistant, murderer, accomplice, waittimer, requiredplayers, maxplayers, minutes, seconds;
	private Roles roles;
	private ArenaState state;
	private TimeState timeState;
	private String name, prefix;
	/**
	 * These values are read once when the arena is built, so config or messages reloaded later do
	 * not reach an existing arena.
	 */
	private FileConfiguration mess = AlleNorConfigManager.getInstance().getMessages();
	private FileConfiguration cg = AlleNor.getInstance().getConfig();
	private NumberFormat nf = NumberFormat.getInstance();
	private DeathManager death = AlleNor.getDeathManager();
	private EpicAlleNor api = AlleNor.getAPI();
	private EpicBungeecord bungeecord = AlleNor.getEpicBungeecord();
	
	public Arena(String name,String prefix,int minPlayers,int maxplayers,int timeMinutes, int timeSeconds,int waitingTimer,int maxMurderers,int maxDetectives,int maxAccomplices,int maxAssistants,Location lobby,Location mainlobby,Location spectator,Location corpse,Location mysterypotions,List<Location> dropgold,List<Location> spawn){
		// The inherited clock starts at zero. The lobby countdown is loaded only when a player
		// joins and the arena switches to STARTING.
		super(0,0);
		this.name = name;
		this.prefix = prefix;
		requiredplayers = minPlayers;
		this.maxplayers = maxplayers;
		minutes = timeMinutes;
		seconds = timeSeconds;
		waittimer = waitingTimer;
		detective = maxDetectives;
		murderer = maxMurderers;
		accomplice = maxAccomplices;
		assistant = maxAssistants;
		this.lobby = lobby;
		this.mainlobby = mainlobby;
		this.spectator = spectator;
		this.mysterypotions = mysterypotions;
		this.corpse = corpse;
		golden = dropgold;
		spawns = spawn;
		setTimeState(TimeState.WAITING);
		setState(ArenaState.WAITING);
	}
	
	/**
	 * Joins only in WAITING or STARTING, below capacity and with a lobby set. The first qualifying
	 * join also starts the lobby countdown.
	 */
	public void add(Player p){
		if(players.contains(p.getUniqueId())){
			p.sendMessage(Utils.chat(mess.getString("YouAreAlreadyInAnArena")));
		}else if(getState().equals(ArenaState.WAITING) || getState().equals(ArenaState.STARTING)){
		    if(!isFull()){
			    if(getLobby() != null){
			    players.add(p.getUniqueId());
			    playersingame.add(p.getUniqueId());
			    p.teleport(getLobby());
			    p.setHealth(20);
			    p.setFoodLevel(20);
			    p.setGameMode(GameMode.valueOf(cg.getString("GameModeInGame").toUpperCase()));
			    p.getInventory().clear();
			    p.getInventory().setHeldItemSlot(0);
				Utils.setLeaveItem(p);
				// A returning player keeps their Stats object but gold and kills restart at zero,
				// so stats from the previous match do not carry over.
				if(existStat(p.getUniqueId())){
					Stats s = stat.get(p.getUniqueId());
					s.setGold(0);
					s.setKills(0);
				}else{
					registerNewStat(p.getUniqueId());
				}
				
			    api.sendTitle(p, Utils.chat(getPrefix()), "", 0, 40, 0);
			    broadcastMessage(Utils.chat(mess.getString("HasJoined").replace("%players%", nf.format(playersingame.size())).replace("%maxplayers%", nf.format(maxplayers)).replace("%player%", p.getName())));
			    // Only the join that finds the arena not yet STARTING, while the inherited
			    // isRunning() is true, loads the countdown. With waittimer 30 the clock becomes
			    // 0:30 under COUNT_DOWN_LOBBY, and later joins leave it running.
			    if(!isState(ArenaState.STARTING) && isRunning()){
				    setState(ArenaState.STARTING);
				    setMinutes(0);
				    setSeconds(getWaitTimer());
				    setTimeState(TimeState.COUNT_DOWN_LOBBY);
			    }
			    }else{
			  	p.sendMessage(Utils.chat(mess.getString("NotExistLocation")));  
			    }
		    }else{
		  	p.sendMessage(Utils.chat(mess.getString("ArenaFull")));	
		    }
		}else{
		p.sendMessage(Utils.chat(mess.getString("ThisArenaHasStarted")));
		}
	}
	
	
	/**
	 * Uses equality, not >=, so full means exactly maxplayers ids in playersingame. With
	 * maxplayers 10, the tenth join makes it full.
	 */
	public boolean isFull(){
		if(playersingame.size() == maxplayers){
			return true;	
		}
		return false;
	}
	
	/**
	 * Before the game, leaving just undoes the join. During the game, a living player is turned
	 * into a spectator of their role, and a dead one is sent out of the arena.
	 */
	public void leave(Player p){
		if(isState(ArenaState.WAITING) || isState(ArenaState.STARTING)){
			players.remove(p.getUniqueId());
			playersingame.remove(p.getUniqueId());
			p.teleport(getMainLobby());
			p.getInventory().clear();
			p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			broadcastMessage(Utils.chat(mess.getString("HasGoneOut").replace("%players%", nf.format(playersingame.size())).replace("%maxplayers%", nf.format(maxplayers)).replace("%player%", p.getName())));
		}
		if(isState(ArenaState.INGAME)){
			if(!p.isDead()){
				// A detective or a fake detective leaving alive gets a Helper registered at their
				// position and activated, and the bow-available messages go out. The local
				// DeathManager hides the field of the same name.
				if(isDetective(p.getUniqueId()) || isFakeDetective(p.getUniqueId())){
					DeathManager death = new DeathManager();
					death.registerHelper(this, p.getLocation(), true);
					Helper helper = death.getHelper(getName());
					helper.activeHelper();
					p.getInventory().clear();
					p.setGameMode(GameMode.SPECTATOR);
					p.teleport(getSpectator());
					p.sendMessage(Utils.chat(mess.getString("YouHaveDied").replace("[PREFIX]", getPrefix())));
					broadcastMessage(mess.getString("TheDetectiveHasDied"));
					broadcastMessage(mess.getString("BowAvaliableBroadCast").replace("%avaliable%",mess.getString("BowAvaliable")));
					detectives.remove(p.getUniqueId());
					checkWinner();
				}
				if(isAccomplice(p.getUniqueId())){
					accomplices.remove(p.getUniqueId());
					p.getInventory().clear();
					p.setGameMode(GameMode.SPECTATOR);
					p.teleport(getSpectator());
					p.sendMessage(Utils.chat(mess.getString("YouHaveDied").replace("[PREFIX]", getPrefix())));
					checkWinner();	
				}
				if(isMurderer(p.getUniqueId())){
					Murderers.remove(p.getUniqueId());
					p.getInventory().clear();
					p.setGameMode(GameMode.SPECTATOR);
					p.teleport(getSpectator());
					p.sendMessage(Utils.chat(mess.getString("YouHaveDied").replace("[PREFIX]", getPrefix())));
					checkWinner();
				}
				if(isAssistant(p.getUniqueId())){
					assistants.remove(p.getUniqueId());
					p.getInventory().clear();
					p.setGameMode(GameMode.SPECTATOR);
					p.teleport(getSpectator());
					p.sendMessage(Utils.chat(mess.getString("YouHaveDied").replace("[PREFIX]", getPrefix())));
					checkWinner();
				}
				if(isInnocent(p.getUniqueId())){
					innocents.remove(p.getUniqueId());
					p.getInventory().clear();
					p.setGameMode(GameMode.SPECTATOR);
					p.teleport(getSpectator());
					p.sendMessage(Utils.chat(mess.getString("YouHaveDied").replace("[PREFIX]", getPrefix())));
					checkWinner();
				}
			}else{
				p.getInventory().clear();
				if(AlleNor.getInstance().isBungeecordActive()){
				bungeecord.sendPlayerToHub(p);
				}else{
				if(getMainLobby() != null){
				p.teleport(getMainLobby());
				}else{
				p.sendMessage(Utils.chat(mess.getString("NotExistLocation")));
				}
				}
				p.setGameMode(GameMode.SURVIVAL);
				playersingame.remove(p.getUniqueId());
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				checkWinner();
			}
		}
	}
	
	/**
	 * Repeats every TimeToDropGold seconds, with the first drop after DelayToDropGold seconds (20
	 * ticks per second). For example, delay 5 and timer 10 give the first drop at tick 100 and
	 * then one every 200 ticks.
	 */
	public void dropGold(){
		int timer = cg.getInt("TimeToDropGold");
		int delay = cg.getInt("DelayToDropGold");
		double range = cg.getDouble("NoDropRange");
		new BukkitRunnable(){
			public void run(){
			// The task ends itself on its first run after the arena leaves INGAME, so each game's
			// drop loop stops with that game.
			if(getState() != ArenaState.INGAME){
			cancel();	
			}else{
			// Needs at least one gold location, because nextInt(0, 0) throws. checkLocations
			// enforces this before a start.
			Location todrop = golden.get(ThreadLocalRandom.current().nextInt(0, golden.size()));
			Block target = todrop.getBlock().getRelative(BlockFace.DOWN);
			// A drop is skipped, not moved, when any entity, players included, is within
			// NoDropRange blocks on each axis of the block below the chosen point.
			Collection<Entity> ent = target.getWorld().getNearbyEntities(target.getLocation(), range, range, range);
			if(ent.isEmpty()){
            Item it = target.getWorld().dropItem(target.getLocation(), new ItemStack(Material.GOLD_INGOT));
            it.getItemStack().setAmount(1);
            }
			}
			}
			}.runTaskTimer(AlleNor.getInstance(), 20*delay, 20*timer);
	}
	
	
	public void startGame(){
		checkLocations();
		// A failed check has already reset the arena to WAITING, so the start stops here.
		if(isState(ArenaState.WAITING)){
			return;
		}
		createHologram();
		// Teleporting clears the inventories, so it comes before the roles hand out the bow and the gun.
		teleportPlayers();
		// Murderers are picked first, and innocent comes last so it takes whoever is still in the
		// waiting pool. Changing this order changes which pools the capped roles draw from.
		giveRoleMurderer();
		giveRoleDetective();
		giveRoleAssistant();
		giveRoleAccomplice();
		giveRoleInnocent();
		startTimer();
		dropGold();
		int time = cg.getInt("TimeToWaitToAddTheSwordAndTheAxe");
		// Two ticks-later tasks: after 40 ticks the start message is shown and the game countdown
		// is loaded, and after the configured seconds the accomplices get axes and the murderers
		// get swords.
		new BukkitRunnable(){
			public void run(){
			broadcastMessageToStart();
			cancel();	
			}}.runTaskLater(AlleNor.getInstance(), 40L);
		new BukkitRunnable(){
			public void run(){
			if(accomplices.size() > 0){
			addAxe();
			}
			if(Murderers.size() > 0){
			addKnife();
			}
			broadcastMessage(mess.getString("TheMurdererandAccomplice"));
			cancel();	
			}}.runTaskLater(AlleNor.getInstance(), time*20);
	}
	
	/**
	 * Assumes every id is online, since Bukkit.getPlayer is used without a null check. Each perk
	 * the player holds is used once here and costs one unit.
	 */
	public void teleportPlayers(){
		for(UUID id : getPlayersInGame()){
			PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
			Player p = Bukkit.getPlayer(id);
			p.getInventory().clear();
			p.setGameMode(GameMode.ADVENTURE);
			p.setHealth(20);
			p.setFoodLevel(20);
			p.getInventory().setHeldItemSlot(0);
			// The &k format code scrambles how the name shows in the player list, so roles cannot
			// be read from names.
			p.setPlayerListName(Utils.chat("&k%player%").replace("%player%", p.getName()));
			teleporter(p);
			if(pm.checkArrowExtra(1)){
				p.getInventory().addItem(new ItemStack(Material.ARROW,cg.getInt("ArrowExtrasAmount")));
				pm.takeArrowExtra(1);
			}
			if(pm.checkFakeDetective(1)){
				p.getInventory().addItem(new ItemStack(Material.COMPASS,1));
				pm.takeFakeDetectivePass(1);
			}
			if(pm.checkSnowBalls(1)){
				p.getInventory().addItem(new ItemStack(Material.SNOW_BALL,cg.getInt("SnowBallAmount")));
				pm.takeSnowBall(1);
			}
		}
	}
	
	/**
	 * %time% shows the live countdown at this moment without zero padding, so 5 minutes 3 seconds
	 * prints as 5:3. Afterwards the clock is loaded with the configured game length and switches
	 * to COUNT_DOWN_GAME.
	 */
	public void broadcastMessageToStart(){
		List<String> mes = mess.getStringList("Start");
		for(int i =0;i < mes.size(); i++){
	    broadcastMessage(mes.get(i).replace("%assassin%", nf.format(Murderers.size()))
				.replace("%accomplice%", nf.format(accomplices.size()))
				.replace("%detective%",nf.format(detectives.size())).replace("%assistant%", nf.format(assistants.size()))
				.replace("%innocent%", nf.format(innocents.size())).replace("%time%", getMinutes()+":"+getSeconds()).replace("%players%", nf.format(playersingame.size()))
				.replace("%map%", getSpectator().getWorld().getName()));    
		}
		setMinutes(getTimeMinutes());
		setSeconds(getTimeSeconds());
		setTimeState(TimeState.COUNT_DOWN_GAME);
	}
	
	/**
	 * Picks one random spawn and teleports only if no entity is within 5 blocks. There is no
	 * retry, so when the spot is taken the player stays where they were.
	 */
	public void teleporter(Player p){
		Location loc = spawns.get(ThreadLocalRandom.current().nextInt(0, spawns.size()));
		Collection<Entity> ent = loc.getWorld().getNearbyEntities(loc, 5, 5, 5);
		if(ent.isEmpty()){
		 p.teleport(loc);
		}
	}
	
	/**
	 * Slot 8 is the last hotbar slot and slot 9 is the first slot of the main inventory, so the
	 * bow sits in the hotbar and the arrows just above it.
	 */
	public void addBow(Player p){
		ItemStack bow = new ItemStack(Material.BOW);
		ItemMeta met = bow.getItemMeta();
		met.setDisplayName(Utils.chat(mess.getString("BowTitle")));
		bow.setItemMeta(met);
		ItemStack arrow = new ItemStack(Material.ARROW);
		arrow.setAmount(64);
		p.getInventory().setItem(8, bow);
		p.getInventory().setItem(9, arrow);
	}
	
	/**
	 * There is one bullet per possible opponent, using the role caps rather than the actual
	 * counts. With 2 murderers and 1 accomplice allowed, the assistant gets 3 bullets.
	 */
	public void addGun(Player p){
		ItemStack gun = new ItemStack(Material.GOLD_BARDING);
		ItemMeta met = gun.getItemMeta();
		met.setDisplayName(Utils.chat(mess.getString("GunTitle")));
		gun.setItemMeta(met);
		ItemStack bullet = new ItemStack(Material.GHAST_TEAR);
		ItemMeta meta = bullet.getItemMeta();
		meta.setDisplayName(Utils.chat(mess.getString("BulletTitle")));
		bullet.setAmount(accomplice+murderer);
		bullet.setItemMeta(meta);
		p.getInventory().setItem(8, gun);
		p.getInventory().setItem(9, bullet);
	}
	
	/**
	 * Accomplices holding a first gold multiplier get the gold axe and lose one multiplier.
	 * Everyone else gets the iron axe in the same slot.
	 */
	public void addAxe(){
		ItemStack axe = new ItemStack(Material.IRON_AXE);
		ItemMeta met = axe.getItemMeta();
		met.setDisplayName(Utils.chat(mess.getString("AxeTitle")));
		axe.setItemMeta(met);
		ItemStack goldaxe = new ItemStack(Material.GOLD_AXE);
		ItemMeta meta = goldaxe.getItemMeta();
		meta.setDisplayName(Utils.chat(mess.getString("GoldAxeTitle")));
		goldaxe.setItemMeta(meta);
		for(UUID id : getAccomplices()){
			PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
			if(!pm.checkGoldMultiplierOne(1)){
				Player p = Bukkit.getPlayer(id);
				p.getInventory().setItem(8, axe);
			}else{
				Player p = Bukkit.getPlayer(id);
				p.getInventory().setItem(8, goldaxe);
				pm.takeGoldMultiplierOne(1);
			}
		}
	}
	
	/**
	 * Same choice as addAxe, using the second gold multiplier and swords for murderers.
	 */
	public void addKnife(){
		ItemStack knife = new ItemStack(Material.IRON_SWORD);
		ItemMeta met = knife.getItemMeta();
		met.setDisplayName(Utils.chat(mess.getString("SwordTitle")));
		knife.setItemMeta(met);
		ItemStack goldknife = new ItemStack(Material.GOLD_SWORD);
		ItemMeta meta = goldknife.getItemMeta();
		meta.setDisplayName(Utils.chat(mess.getString("GoldSwordTitle")));
		goldknife.setItemMeta(meta);
		for(UUID id : getMurderers()){
			PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
			if(!pm.checkGoldMultiplierTwo(1)){
				Player p = Bukkit.getPlayer(id);
				p.getInventory().setItem(8, knife);
			}else{
				Player p = Bukkit.getPlayer(id);
				p.getInventory().setItem(8, goldknife);
				pm.takeGoldMultiplierTwo(1);
			}
		}
	}
	
	/**
	 * Only moves from the lobby countdown to the game countdown. In any other time state it does
	 * nothing.
	 */
	public void startTimer(){
	    if(getTimeState() == TimeState.COUNT_DOWN_LOBBY){
	    setTimeState(TimeState.COUNT_DOWN_GAME);
	    }
	}
	
	/**
	 * Points every innocent's compass at loc and puts a named compass in slot 4, unless the
	 * inventory already matches a plain compass stack.
	 */
	public void giveCompass(Location loc){
		for(UUID id : getInnocents()){
			if(id != null){
			Player p = Bukkit.getPlayer(id);
			if(!p.getInventory().contains(new ItemStack(Material.COMPASS))){
				ItemStack compass = new ItemStack(Material.COMPASS);
				ItemMeta met = compass.getItemMeta();
				met.setDisplayName(Utils.chat(mess.getString("BowTrackerName")));
				compass.setItemMeta(met);
				p.setCompassTarget(loc);
				p.getInventory().setItem(4, compass);
			   }
			 }
		  }
	}
	
	/**
	 * This loops until the configured number of detectives exists or the waiting pool is empty.
	 * If the first waiting player holds a pass, every waiting player with a pass is offered the
	 * role and spends one pass. Otherwise players are drawn at random from the waiting pool.
	 */
	public void giveRoleDetective(){
		if(players.size() > 0){
		while(detectives.size() != detective && players.size() > 0){
			if(checkDetectivePass()){
				// The loop iterates over a copy because addToRole removes ids from the waiting
				// pool, which would break iteration over the live list.
				for(UUID id : new ArrayList<UUID>(getPlayers())){
					if(id != null){
					PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
					if(pm.checkDetectives(1)){	
					addToRole(Roles.DETECTIVE, id);
				    pm.takeDetectivePass(1);
				   }
				  }
				}
			}else{
			// Random fallback: one pool member per pass, repeated until the cap is met or the pool
			// runs out. With a cap of 2 and 5 waiting players, it makes two draws.
			UUID id = players.get(ThreadLocalRandom.current().nextInt(0,players.size()));
			addToRole(Roles.DETECTIVE, id);
			}
		 }
	   }
	}
	
	/**
	 * This follows the same pass-or-random scheme as giveRoleDetective, using murderer passes and
	 * the murderer maximum.
	 */
	public void giveRoleMurderer(){
		if(players.size() > 0){
		while(Murderers.size() != murderer && players.size() > 0){
			if(checkMurdererPass()){
				for(UUID id : new ArrayList<UUID>(getPlayers())){
					if(id != null){
					PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
					if(pm.checkMurderers(1)){
					addToRole(Roles.MURDERER, id);
					pm.takeMurdererPass(1);
				    }
				  }
				}
			}else{
			UUID id = players.get(ThreadLocalRandom.current().nextInt(0,players.size()));
			addToRole(Roles.MURDERER, id);
			}
		 }
	   }
	}
	
	/**
	 * Uses the same pass-or-random scheme as giveRoleDetective, with accomplice passes and the
	 * accomplice cap.
	 */
	public void giveRoleAccomplice(){
		if(players.size() > 0){
		while(accomplices.size() != accomplice && players.size() > 0){
			if(checkAccomplicePass()){
				for(UUID id : new ArrayList<UUID>(getPlayers())){
				if(id != null){
				PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
				if(pm.checkAccomplice(1)){
				addToRole(Roles.ACCOMPLICE, id);
				pm.takeAccomplicePass(1);
				}
				}
				}
			}else{
			UUID id = players.get(ThreadLocalRandom.current().nextInt(0,players.size()));
			addToRole(Roles.ACCOMPLICE, id);
			}
		} 
	  }
	}
	
	/**
	 * Uses the same pass-or-random scheme, with assistant passes and the assistant cap. It runs
	 * before giveRoleAccomplice in startGame.
	 */
	public void giveRoleAssistant(){
		if(players.size() > 0){
		while(assistants.size() != assistant && players.size() > 0){
			if(checkAssistantPass()){
				for(UUID id : new ArrayList<UUID>(getPlayers())){
					if(id != null){
					PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
					if(pm.checkAssistant(1)){
					addToRole(Roles.ASSISTANT, id);
					pm.takeAssistantPass(1);
				   }
				  }
				 }
			}else{
			UUID id = players.get(ThreadLocalRandom.current().nextInt(0,players.size()));
			addToRole(Roles.ASSISTANT, id);
			}
		  }
	   }
	}
	
	/**
	 * Innocent has no cap, so the first pass over the copy drains the pool, and the outer loop
	 * then sees it empty.
	 */
	public void giveRoleInnocent(){
		while(players.size() > 0){
		for(UUID id : new ArrayList<UUID>(getPlayers())){
			if(id != null){
			 addToRole(Roles.INNOCENT, id);
			}
		  }
	    }
	}
	
	public void reset(){
		// RESTARTING holds until the cleanup sets WAITING, so a leave in between no longer runs the
		// win check of the game that has ended.
		setState(ArenaState.RESTARTING);
		// The cleanup runs 80 ticks (4 seconds) later, which leaves time for the end messages and
		// fireworks. The Helper removal below runs at once.
		new BukkitRunnable(){
			public void run(){
				if(playersingame.size() > 0){
			// Acts on every player in the spectator location's world, not only the arena's ids.
			// This assumes the arena has its world to itself.
			for(Player p : getSpectator().getWorld().getPlayers()){
				if(p != null){
				p.getInventory().clear();
				p.setGameMode(GameMode.valueOf(cg.getString("GameModeInGame").toUpperCase()));
				if(getMainLobby() != null){
				p.teleport(getMainLobby());
				}else{
			    p.sendMessage(Utils.chat(mess.getString("NotExistLocation")));
				}
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			   }
			}
				}
			// Removes every entity in that world, which clears the dropped gold, the hologram
			// stands and any other leftovers before the next match.
			for(Entity ent : getSpectator().getWorld().getEntities()){
				if(ent != null){
					ent.remove();
				}
			}
			// The waiting pool is not in this list, because a full start has already emptied it
			// through role assignment.
			playersingame.clear();
			Murderers.clear();
			detectives.clear();
			accomplices.clear();
			assistants.clear();
			innocents.clear();
			detecnames.clear();
			murderernames.clear();
			accompnames.clear();
			assistnames.clear();
			heroes.clear();
			fakedetectives.clear();
			deadplayers.clear();
			stat.clear();
			setTimeState(TimeState.WAITING);	
			setState(ArenaState.WAITING);
		}}.runTaskLater(AlleNor.getInstance(), 80L);
		if(death.getHelper(getName()) != null){
			death.removeByArena(getName());
			}
	}
	
	
	
	/**
	 * Same cleanup as reset, but immediate and also clearing the waiting pool. It is used when a
	 * start is aborted, so nothing is delayed.
	 */
	public void resetActiveGame(){
			if(playersingame.size() > 0){
			for(Player p : getSpectator().getWorld().getPlayers()){
				if(p != null){
				if(AlleNor.getInstance().isBungeecordActive()){
				bungeecord.sendPlayerToHub(p);	
				}else{
				if(getMainLobby() != null){
				p.teleport(getMainLobby());
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				}else{
				p.sendMessage(Utils.chat(mess.getString("NotExistLocation")));
				}
				}
				p.getInventory().clear();
				p.setGameMode(GameMode.valueOf(cg.getString("GameModeInGame").toUpperCase()));
			   }
			}
				}
			for(Entity ent : getSpectator().getWorld().getEntities()){
				if(ent != null){
					ent.remove();
				}
			}
			setState(ArenaState.RESTARTING);
			players.clear();
		    playersingame.clear();
			Murderers.clear();
			detectives.clear();
			accomplices.clear();
			assistants.clear();
			innocents.clear();
			detecnames.clear();
			murderernames.clear();
			accompnames.clear();
			assistnames.clear();
			heroes.clear();
			fakedetectives.clear();
			deadplayers.clear();
			stat.clear();
			setState(ArenaState.WAITING);
			setTimeState(TimeState.WAITING);	
			if(death.getHelper(getName()) != null){
			death.removeByArena(getName());
			}
	}
	
	/**
	 * A start needs a corpse point, a potions point, at least one spawn and at least one gold
	 * location. Any gap broadcasts the incomplete message and resets at once. The lobby, main
	 * lobby and spectator points are not checked here.
	 */
	public void checkLocations(){
		if(getCorpse() != null){
			if(getMysterypotions() != null){
				if(getSpawnLocation().size() > 0){
					if(getGoldenLocation().size() > 0){
					Bukkit.getConsoleSender().sendMessage(Utils.chat("&eArena: "+getName()+" Has Begin Sucefully"));
					}else{
					broadcastMessage(mess.getString("ArenaIsIncomplete"));
					resetActiveGame();
					}
				}else{
				broadcastMessage(mess.getString("ArenaIsIncomplete"));
				resetActiveGame();
				}
			}else{
			broadcastMessage(mess.getString("ArenaIsIncomplete"));
			resetActiveGame();
			}
		}else{
		broadcastMessage(mess.getString("ArenaIsIncomplete"));
		resetActiveGame();
		}
	}
	
	public Location getLobby(){
		return lobby;
	}
	
	public Location setLobby(Location lobby){
		this.lobby = lobby;
		return lobby;
	}
	
	public Location getMainLobby(){
		return mainlobby;
	}
	
	public Location setMainLobby(Location mainlobby){
		this.mainlobby = mainlobby;
		return mainlobby;
	}
	
	public Location getSpectator(){
		return spectator;
	}
	
	public Location setSpectator(Location spectator){
		this.spectator = spectator;
		return spectator;
	}
	
	public Location getCorpse(){
		return corpse;
	}
	
	public Location setCorpse(Location corpse){
		this.corpse = corpse;
		return corpse;
	}
	
	public List<Location> getGoldenLocation(){
		return golden;
	}
	
	public boolean addGoldenLocation(Location golden){
		return this.golden.add(golden);
	}
	
	public List<Location> getSpawnLocation(){
		return spawns;
	}
	
	public boolean addSpawnLocation(Location spawn){
		return spawns.add(spawn);
	}
	
	/**
	 * These list getters return the live lists, so changes made by callers change the arena's
	 * state directly.
	 */
	public List<UUID> getPlayers(){
		return players;
	}
	
	public List<UUID> getPlayersInGame(){
		return playersingame;
	}
	
	public List<UUID> getDetectives(){
		return detectives;
	}
	
	public List<UUID> getAssistants(){
		return assistants;
	}
	
	public List<UUID> getMurderers(){
		return Murderers;
	}
	
	public List<UUID> getAccomplices(){
		return accomplices;
	}
	
	public List<UUID> getInnocents(){
		return innocents;
	}
	
	/**
	 * Holds one Roles value for the whole arena, separate from the per-player role lists.
	 */
	public Roles setRole(Roles roles){
		this.roles = roles;
		return roles;
	}
	
	public Roles getRole(){
		return roles;
	}
	
	public boolean isRole(Roles roles){
		if(this.roles == roles){
		return true;	
		}
		return false;
	}
	
	public int getMaxMurderers(){
		return murderer;
	}
	
	public int setMaxMurderers(int murderer){
		this.murderer = murderer;
		return murderer;
	}
	
	public int getMaxAccomplices(){
		return accomplice;
	}
	
	public int setMaxAccomplices(int accomplice){
		this.accomplice = accomplice;
		return accomplice;
	}
	
	public int getMaxDetectives(){
		return detective;
	}
	
	public int setMaxDetectives(int detective){
		this.detective = detective;
		return detective;
	}
	
	public int getMaxAssistants(){
		return assistant;
	}
	
	public int setMaxAssistants(int assistant){
		this.assistant = assistant;
		return assistant;
	}
	
	public int getRequiredPlayers(){
		return requiredplayers;
	}
	
	public int setRequiredPlayers(int requiredplayers){
		this.requiredplayers = requiredplayers;
		return requiredplayers;
	}
	
	public int getMaxPlayers(){
		return maxplayers;
	}
	
	public int setMaxPlayers(int maxplayers){
		this.maxplayers = maxplayers;
		return maxplayers;
	}
	
	public ArenaState getState(){
		return state;
	}
	
	public ArenaState setState(ArenaState state){
		this.state = state;
		return state;
	}
	
	public boolean isState(ArenaState state){
		if(this.state == state){
		return true;	
		}
		return false;
	}
	
	public int getTimeMinutes(){
		return minutes;
	}
	
	public void setTimeMinutes(int minutes){
		this.minutes = minutes;
	}
	
	public int getTimeSeconds(){
		return seconds;
	}
	
	public void setTimeSeconds(int seconds){
		this.seconds = seconds;
	}
	
	public List<String> getHeroes(){
		return heroes;
	}
	
	/**
	 * Moves an id from the waiting pool into a role list and notifies the player. Each capped role
	 * returns without changes once full, and the id then stays in the waiting pool.
	 */
	public void addToRole(Roles role,UUID id){
		switch (role){
		case MURDERER:
		if(Murderers.size() == murderer){
	    return;	
		}
		players.remove(id);
		Murderers.add(id);
		// The trailing space is what separates names when checkWinner concatenates these
		// lists.
		murderernames.add(Bukkit.getPlayer(id).getName()+ " ");
		api.sendTitle(Bukkit.getPlayer(id),Utils.chat(mess.getString("Roles.Murderer.Title")), Utils.chat(mess.getString("Roles.Murderer.Subtitle")), 0, 60, 0);
		Bukkit.getPlayer(id).sendMessage(Utils.chat(mess.getString("YouRoleIs").replace("%role%", mess.getString("Roles.Murderer.Title")).replace("[PREFIX]", getPrefix())));
		break;
		// Detectives get the bow here, after teleportPlayers has cleared inventories.
		case DETECTIVE:
		if(detectives.size() == detective){
		return;
		}
		players.remove(id);
		detectives.add(id);
		detecnames.add(Bukkit.getPlayer(id).getName()+" ");
		addBow(Bukkit.getPlayer(id));
		api.sendTitle(Bukkit.getPlayer(id),Utils.chat(mess.getString("Roles.Detective.Title")), Utils.chat(mess.getString("Roles.Detective.Subtitle")), 0, 60, 0);
		Bukkit.getPlayer(id).sendMessage(Utils.chat(mess.getString("YouRoleIs").replace("%role%", mess.getString("Roles.Detective.Title")).replace("[PREFIX]", getPrefix())));
		break;
		case ACCOMPLICE:
		if(accomplices.size() == accomplice){
		return;	
		}
		players.remove(id);
		accomplices.add(id);
		accompnames.add(Bukkit.getPlayer(id).getName()+ " ");
		api.sendTitle(Bukkit.getPlayer(id),Utils.chat(mess.getString("Roles.Accomplice.Title")), Utils.chat(mess.getString("Roles.Accomplice.Subtitle")), 0, 60, 0);
		Bukkit.getPlayer(id).sendMessage(Utils.chat(mess.getString("YouRoleIs").replace("%role%", mess.getString("Roles.Accomplice.Title")).replace("[PREFIX]", getPrefix())));
		break;
		case INNOCENT:
		// Innocent has no cap check, so every call adds the id.
		players.remove(id);
		innocents.add(id);
		api.sendTitle(Bukkit.getPlayer(id),Utils.chat(mess.getString("Roles.Innocent.Title")), Utils.chat(mess.getString("Roles.Innocent.Subtitle")), 0, 60, 0);
		Bukkit.getPlayer(id).sendMessage(Utils.chat(mess.getString("YouRoleIs").replace("%role%", mess.getString("Roles.Innocent.Title")).replace("[PREFIX]", getPrefix())));
		break;
		case ASSISTANT:
		if(assistants.size() == assistant){
			return;
		}
		players.remove(id);
		assistants.add(id);
		assistnames.add(Bukkit.getPlayer(id).getName()+ " ");
		// Assistants get the gun and bullets here.
		addGun(Bukkit.getPlayer(id));
		api.sendTitle(Bukkit.getPlayer(id),Utils.chat(mess.getString("Roles.Assistant.Title")), Utils.chat(mess.getString("Roles.Assistant.Subtitle")), 0, 60, 0);
		Bukkit.getPlayer(id).sendMessage(Utils.chat(mess.getString("YouRoleIs").replace("%role%", mess.getString("Roles.Assistant.Title")).replace("[PREFIX]", getPrefix())));
		break;
		default:break;
		}
	}
	
	/**
	 * All five reward cases give the same amount of money, so the reward type only decides whether
	 * the switch matches at all.
	 */
	public void performandReward(int amount,Player player, Rewards reward){
		PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(player.getUniqueId());
		switch (reward){
		case Murderer:
			pm.giveMoney(amount);
			break;
		case DETECTIVE:
			pm.giveMoney(amount);
			break;
		case ACCOMPLICE:
			pm.giveMoney(amount);
			break;
		case ASSISTANT:
			pm.giveMoney(amount);
			break;
		case INNOCENT:
			pm.giveMoney(amount);
			break;
		default:break;
		}
	}
	
	/**
	 * Reaches only ids in playersingame, runs Utils.chat on the text, and expects every id to be
	 * online.
	 */
	public void broadcastMessage(String message){
		for(UUID u : getPlayersInGame()){
			if(u != null){
			Player p = Bukkit.getPlayer(u);
			p.sendMessage(Utils.chat(message));		
		}
	  }
	}
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	public void setPrefix(String prefix){
		this.prefix = prefix;
	}
	
	public HashMap<UUID, Stats> getStat(){
		return stat;
	}
	
	public Stats getStat(UUID id){
		return stat.get(id);	
	}
	
	/**
	 * New stats start at zero gold and zero kills.
	 */
	public void registerNewStat(UUID id){
		 stat.put(id, new Stats(0,0));	
	}
	
	public boolean existStat(UUID id){
		return stat.containsKey(id);	
	}
	
	public List<String> getDetectiveNames(){
		return detecnames;
	}
	
	public List<String> getMurderersNames(){
	   return murderernames;	
	}
	
	public List<String> getAccomplicesNames(){
		return accompnames;
	}
	
	public List<String> getAssistantsNames(){
		return assistnames;
	}
	
    public int getWaitTimer(){
    	return waittimer;
    }
    
    public int setWaitTimer(int timer){
    	waittimer = timer;
    	return timer;
    }
    
    public List<UUID> getFakeDetectives(){
    	return fakedetectives;
    }
    
    public Location getMysterypotions(){
    	return mysterypotions;
    }
    
    public void setMysterypotions(Location mysterypotions){
    	this.mysterypotions = mysterypotions;
    }
    
    public List<UUID> getDeadPlayers(){
    	return deadplayers;
    }
    
    public boolean isDetective(UUID id){
    	return detectives.contains(id);	
    }
    public boolean isMurderer(UUID id){
    	return Murderers.contains(id);	
    }
    
    public boolean isAccomplice(UUID id){
    	return accomplices.contains(id);	
   }
    
    public boolean isAssistant(UUID id){
    	return assistants.contains(id);	
   }
    
    public boolean isInnocent(UUID id){
    	return innocents.contains(id);	
   }
    
    public boolean isFakeDetective(UUID id){
    	return fakedetectives.contains(id);	
    }
    
    public boolean isDead(UUID id){
    	return deadplayers.contains(id);	
   }
    
    // Only the first waiting player is checked for the pass.
    public boolean checkDetectivePass(){
    	Iterator<UUID> iterator = getPlayers().iterator();
    	if(iterator.hasNext()){
    	UUID id = iterator.next();
    	PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
    	return pm.checkDetectives(1);
    	}
    	return false;
    }
    
    /**
     * Same first-player check as checkDetectivePass, for murderer passes. An empty pool returns
     * false.
     */
    public boolean checkMurdererPass(){
    	Iterator<UUID> iterator = getPlayers().iterator();
    	if(iterator.hasNext()){
    	UUID id = iterator.next();
    	PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
    	return pm.checkMurderers(1);
    	}
    	return false;
    }
    
    /**
     * Same first-player check, for accomplice passes.
     */
    public boolean checkAccomplicePass(){
    	Iterator<UUID> iterator = getPlayers().iterator();
    	if(iterator.hasNext()){
    	UUID id = iterator.next();
    	PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
    	return pm.checkAccomplice(1);
    	}
    	return false;
    }
    
    /**
     * Same first-player check, for assistant passes.
     */
    public boolean checkAssistantPass(){
    	Iterator<UUID> iterator = getPlayers().iterator();
    	if(iterator.hasNext()){
    	UUID id = iterator.next();
    	PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
    	return pm.checkAssistant(1);
    	}
    	return false;
    }
    
    /**
     * Innocents win only when every other role list is empty. Living detectives or assistants send
     * the result to the detective-side checks instead.
     */
    public boolean winnerInnocents(){
    	if(!(Murderers.size() > 0) && !(accomplices.size() > 0) && !(detectives.size() > 0) && !(assistants.size() > 0) && (innocents.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    public boolean winnerDetectives(){
    	if(!(Murderers.size() > 0) && !(accomplices.size() > 0) && !(assistants.size() > 0) && (detectives.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    /**
     * Detectives alone, assistants alone, or both together, with or without innocents, all count as
     * a detective-side win in checkWinner.
     */
    public boolean winnerDetectivesAndAssistants(){
    	if(!(Murderers.size() > 0) && !(accomplices.size() > 0) && (assistants.size() > 0) && (detectives.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    public boolean winnerAssistants(){
    	if(!(Murderers.size() > 0) && !(accomplices.size() > 0) && !(detectives.size() > 0) && (assistants.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    /**
     * Murderers win alone only when every other list, innocents included, is empty.
     */
    public boolean winnerMurderers(){
    	if(!(detectives.size() > 0) && !(assistants.size() > 0) && !(innocents.size() > 0) && !(accomplices.size() > 0) && (Murderers.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    /**
     * Murderers and accomplices win together when both remain and no detective, assistant or
     * innocent is left.
     */
    public boolean winnerMurderersAndAccomplices(){
    	if(!(detectives.size() > 0) && !(assistants.size() > 0) && !(innocents.size() > 0) && (accomplices.size() > 0) && (Murderers.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    public boolean winnerAccomplices(){
    	if(!(detectives.size() > 0) && !(assistants.size() > 0) && !(innocents.size() > 0) && !(Murderers.size() > 0) && (accomplices.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    /**
     * True when all five role lists are empty. checkWinner reaches this only after the win checks
     * and the empty-roster check fail.
     */
    public boolean noOneWin(){
    	if(!(detectives.size() > 0) && !(assistants.size() > 0) && !(innocents.size() > 0) && !(Murderers.size() > 0) && !(accomplices.size() > 0)){
    	return true;	
    	}
    	return false;
    }
    
    public void checkWinner(){
    	// These local strings hide the role list fields of the same names, so below they mean
    	// message text. The win checks still read the fields.
    	String detectives = mess.getString("DetectivesEnd");
    	String Murderers = mess.getString("MurderersEnd");
    	String accomplices = mess.getString("AccomplicesEnd");
    	String assistants = mess.getString("AssistantsEnd");
    	String heroe = mess.getString("Heroes");
    	String winner = mess.getString("Winners");
    	String winnermurderer = mess.getString("Murderers");
    	String winnerdetective = mess.getString("Detectives");
    	String winnerplayer = mess.getString("Players");
    	// Checks run in order: innocents, then the murderer side, then the detective side. For
    	// example, with 0 murderers, 0 accomplices, 1 detective and 3 innocents, the first two
    	// fail and winnerDetectives matches, so the detective message is sent.
    	if(winnerInnocents()){
    		   activeFireWork();
    	for(String detective : detecnames){
    		detectives+= detective;
    	}
    	for(String Murderer : murderernames){
    		Murderers+= Murderer;
    	}
    	for(String accomplice : accompnames){
    		accomplices+= accomplice;
    	}
    	for(String assistant : assistnames){
    		assistants+=assistant;
    	}
    	for(String hero : heroes){
    		heroe+=hero;
    	}
    	winner+=winnerplayer;
    	for(Player p : getSpectator().getWorld().getPlayers()){
        if(p != null){
        p.sendMessage(Utils.chat(winner)); 
		p.sendMessage(Utils.chat(Murderers));
		p.sendMessage(Utils.chat(detectives));
		p.sendMessage(Utils.chat(accomplices));
		p.sendMessage(Utils.chat(assistants));
		p.sendMessage(Utils.chat(heroe));
		// Every player in the world who is not spectating gets one win, which means the players
		// still alive at the end.
		if(p.getGameMode() != GameMode.SPECTATOR){
		PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(p.getUniqueId());
		pm.addWins(1);
		}
        }
	   }
	  // Every branch that finds a result calls reset(), which sets RESTARTING right away.
	  reset();
    }else if(winnerMurderers() || winnerAccomplices() || winnerMurderersAndAccomplices()){
   	    activeFireWork();
    	for(String detective : detecnames){
    		detectives+= detective;
    	}
    	for(String Murderer : murderernames){
    		Murderers+= Murderer;
    	}
    	for(String accomplice : accompnames){
    		accomplices+= accomplice;
    	}
    	for(String assistant : assistnames){
    		assistants+=assistant;
    	}
    	for(String hero : heroes){
    		heroe+= hero;
    	}
    	winner+=winnermurderer;
    	for(Player p : getSpectator().getWorld().getPlayers()){
    		if(p != null){
    		p.sendMessage(Utils.chat(winner)); 
    		p.sendMessage(Utils.chat(Murderers));
    		p.sendMessage(Utils.chat(detectives));
    		p.sendMessage(Utils.chat(accomplices));
    		p.sendMessage(Utils.chat(assistants));
    		p.sendMessage(Utils.chat(heroe));
    		if(p.getGameMode() != GameMode.SPECTATOR){
    		PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(p.getUniqueId());
    		pm.addWins(1);
    		}
    		}
    	   }
    reset();
    }else if(winnerDetectives() || winnerAssistants() || winnerDetectivesAndAssistants() ){
    	activeFireWork();
    	for(String detective : detecnames){
    		detectives+= detective;
    	}
    	for(String Murderer : murderernames){
    		Murderers+= Murderer;
    	}
    	for(String accomplice : accompnames){
    		accomplices+= accomplice;
    	}
    	for(String assistant : assistnames){
    		assistants+=assistant;
    	}
    	for(String hero : heroes){
    		heroe+=hero;
    	}
    	winner+=winnerdetective;
    	for(Player p : getSpectator().getWorld().getPlayers()){
    		if(p != null){
    		p.sendMessage(Utils.chat(winner)); 
    		p.sendMessage(Utils.chat(Murderers));
    		p.sendMessage(Utils.chat(detectives));
    		p.sendMessage(Utils.chat(accomplices));
    		p.sendMessage(Utils.chat(assistants));
    		p.sendMessage(Utils.chat(heroe));
    		if(p.getGameMode() != GameMode.SPECTATOR){
    		PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(p.getUniqueId());
    		pm.addWins(1);
    		 }
    		}
    	   }
    reset();
    }else if(playersingame.size() == 0){
    	reset();
    }else if(noOneWin()){
    	reset();
	}
  }
    
    /**
     * Only even amounts do anything: amount/2 pairs are lit per role, each pairing a random member
     * of that role with a random innocent. amount 4 gives two pairs per role, and amount 3 gives
     * none. Both lists must be non-empty, since nextInt(0, 0) throws.
     */
    public void reveal(int amount,Roles...role){
    	for(Roles currentRole : role){
    		List<UUID> rolePlayers = getPlayers(currentRole);
    		List<UUID> innocentList = getInnocents();
    		   if(amount % 2 == 0){
    			int count = amount/2;
    		for(int i = 0; i<count;i++){
    		UUID id = rolePlayers.get(ThreadLocalRandom.current().nextInt(0, rolePlayers.size()));
    		UUID innocentId = innocentList.get(ThreadLocalRandom.current().nextInt(0, innocentList.size()));
    		Player firstPlayer = Bukkit.getPlayer(id);
    		Player secondPlayer = Bukkit.getPlayer(innocentId);
    		
    		switch (currentRole){
    		case MURDERER:
    			Utils.firework(Color.RED, firstPlayer, secondPlayer);
    			break;
    		case DETECTIVE:
    		    Utils.firework(Color.AQUA, firstPlayer, secondPlayer);
    		    break;
    		case ACCOMPLICE:
                Utils.firework(Color.PURPLE, firstPlayer, secondPlayer);
                break;
    		case INNOCENT:
                Utils.firework(Color.LIME, firstPlayer, secondPlayer);
                break;
    		case ASSISTANT:
                Utils.firework(Color.ORANGE, firstPlayer, secondPlayer);
                break;
    		default:break;
    		}
    	  }
    	}
    }
  }
    
    /**
     * Roles outside the five listed fall back to the whole roster.
     */
    public List<UUID> getPlayers(Roles role){
    	switch (role){
    	case MURDERER:
    		return getMurderers();
    	case DETECTIVE:
    		return getDetectives();
    	case ACCOMPLICE:
    		return getAccomplices();
    	case INNOCENT:
    		return getInnocents();
    	case ASSISTANT:
    		return getAssistants();
		default:break;
    	}
    	return getPlayersInGame();
    }
    
    /**
     * Returns the role of the first given player who is an accomplice, assistant, murderer or
     * detective. Innocents and fake detectives never match, so a call with only them returns null.
     */
    public Roles getRoleByPlayer(Player... player){
    	for(Player p : player){
    		UUID id = p.getUniqueId();
    		if(isAccomplice(id)){
    			return Roles.ACCOMPLICE;
    		}else if(isAssistant(id)){
    			return Roles.ASSISTANT;
    		}else if(isMurderer(id)){
    			return Roles.MURDERER;
    		}else if(isDetective(id)){
    			return Roles.DETECTIVE;
    		}
    	}
    	return null;
    }
    
    /**
     * Murderer and accomplice share one side, and detective, assistant and innocent share the
     * other. Roles not listed get null.
     */
    public EnumSet<Roles> getRivals(Roles role){
    	switch (role){
    	case MURDERER:
    		return EnumSet.of(Roles.DETECTIVE,Roles.ASSISTANT,Roles.INNOCENT);
    	case DETECTIVE:
    		return EnumSet.of(Roles.MURDERER,Roles.ACCOMPLICE);
    	case INNOCENT:
    		return EnumSet.of(Roles.MURDERER,Roles.ACCOMPLICE);
    	case ACCOMPLICE:
    		return EnumSet.of(Roles.DETECTIVE,Roles.INNOCENT,Roles.ASSISTANT);
    	case ASSISTANT:
    		return EnumSet.of(Roles.MURDERER,Roles.ACCOMPLICE);
		default:break;
    	}
    	return null;
    }
    
    public void activeFireWork(){
    	Utils.fireworkToWin(this);
    }
    
    /**
     * Builds one invisible, gravity-free armor stand per message line, top to bottom. With 3 lines
     * and base y 64, the names sit at 67, 66.5 and 66. The location is cloned so the stored
     * potions point stays unchanged.
     */
    public void createHologram(){
    	Location p1 = getMysterypotions().clone();
    	List<String> lines = mess.getStringList("MysteryPotions");
    	p1.setY(p1.getY()+lines.size());
    	for(int i =0; i < lines.size();i++){
    	ArmorStand stand = p1.getWorld().spawn(p1, ArmorStand.class);
    	stand.setCustomNameVisible(true);
    	stand.setCustomName(Utils.chat(lines.get(i)));
    	stand.setVisible(false);
    	stand.setGravity(false);
    	p1.setY(stand.getLocation().getY()-0.50);
    	}
    }
    
    public TimeState getTimeState(){
    	return timeState;
    }
    
    public void setTimeState(TimeState timeState){
    this.timeState = timeState;	
    }
}
