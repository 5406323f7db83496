/*
 * Builds and refreshes one player's sidebar scoreboard for the main lobby, an arena's waiting or
 * starting lobby, or a running game. The constructor creates a fresh board with a sidebar
 * objective and sixteen teams, one per slot, each holding an invisible entry made of colour codes.
 * Each update method reads a list of lines from the messages config and fills in placeholders with
 * player, arena, role, state or bow values. It then calls updateScoreboard to show or hide slots
 * and setSlot to write each line, and finally shows the board to the player.
 */
package allenor.managers;

import epic.main.AlleNor;
import epic.main.AlleNorConfigManager;
import epic.main.PlayerDataManager;

import epicmurdermystery.api.EpicAlleNor;

import java.text.NumberFormat;
import java.util.List;
import java.util.UUID;

import allenor.handlers.DeathManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import util.Utils;

public class ScoreboardManager {
	
	private Arena arena;
	private FileConfiguration mes = AlleNorConfigManager.getInstance().getMessages();
	private NumberFormat nf = NumberFormat.getInstance();
	private EpicAlleNor api = AlleNor.getAPI();
	
	public Scoreboard getBoard() {
		return board;
	}

	public void setBoard(Scoreboard board) {
		this.board = board;
	}

	public Objective getObjective() {
		return objective;
	}

	public void setObjective(Objective objective) {
		this.objective = objective;
	}

	private Scoreboard board;

	private Objective objective;
	
	/**
	 * Sets the sidebar title from ScoreboardName with [PREFIX] replaced by the arena's prefix,
	 * then runs createTeams so that the slot teams exist before any update looks them up by name.
	 */
	public ScoreboardManager(Arena a, UUID id)
	{
		this.arena = a;
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = board.registerNewObjective("test", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(Utils.chat(mes.getString("ScoreboardName").replace("[PREFIX]", a.getPrefix())));
		api.getTeam(Bukkit.getPlayer(id),board);
		createTeams();
	}
	
	/**
	 * The arena stays null, so only updateLobby, which never reads it, suits a board built this
	 * way.
	 */
	public ScoreboardManager(UUID id)
	{
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = board.registerNewObjective("test", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(Utils.chat(mes.getString("MainName")));
		createTeams();
	}
	
	public Arena getArena() {
		return arena;
	}
	
	
	/**
	 * Registers teams SLOT_0 to SLOT_15, each holding its getEntry string, so the team's prefix
	 * and suffix become the visible text for that slot.
	 */
	public void createTeams() {
		for (int i = 0;i<16;i++) {
			Team team = board.registerNewTeam("SLOT_"+i);
			team.addEntry(getEntry(i));
		}
	}
	
	public void updateLobby(UUID id) 
	{

	    List<String> scoreboards = mes.getStringList("Main");
	    PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(id);
	    
	    updateScoreboard(scoreboards);
	    
	    // Line i goes to slot size minus i, so for three lines the first line gets slot 3 and the
	    // last gets slot 1, and the sidebar lists the first line at the top.
	    for (int i = 0;i<scoreboards.size();i++) {
	    
	    	setSlot(scoreboards.size()-i, Utils.chat(scoreboards.get(i)
	    			.replace("%wins%", nf.format(pm.getWins()))
	    			.replace("%losses%", nf.format(pm.getLosses()))
	    			.replace("%kills%", nf.format(pm.getKills()))
	    			.replace("%deaths%", nf.format(pm.getDeaths()))
	    			.replace("%money%", nf.format(pm.getMoney()))
	    			.replace("%player%", Bukkit.getPlayer(id).getName())));
	    }
	    Bukkit.getPlayer(id).setScoreboard(board);
	}
	public void updateWaitingLobby(UUID id) 
	{
		
	    List<String> scoreboards = mes.getStringList("LobbyScoreabord");
	    
	    updateScoreboard(scoreboards);
	    
	    for (int i = 0;i<scoreboards.size();i++) {
	    
	    	setSlot(scoreboards.size()-i, Utils.chat(scoreboards.get(i)
	    			.replace("%time%", arena.getFormat())
	    			.replace("%state%", getState())
	    			.replace("%players%", nf.format(arena.getPlayers().size()))
	    			.replace("%maxplayers%", nf.format(arena.getMaxPlayers()))
	    			));
	    }
	    Bukkit.getPlayer(id).setScoreboard(getBoard());
	}

	public void updateStartingLobby(UUID id) 
	{
		List<String> lobbyst = mes.getStringList("LobbyScoreabordToStart");
		updateScoreboard(lobbyst);
		for (int i = 0;i<lobbyst.size();i++) {
		    
	    	setSlot(lobbyst.size()-i, Utils.chat(lobbyst.get(i)
	    			.replace("%time%", arena.getFormat())
	    			.replace("%state%", getState())
	    			.replace("%players%", nf.format(arena.getPlayers().size()))
	    			.replace("%maxplayers%", nf.format(arena.getMaxPlayers()))
	    			));
	    }
		Bukkit.getPlayer(id).setScoreboard(getBoard());
	}
	public void updateGame(UUID id) 
	{
		api.getTeam(Bukkit.getPlayer(id),board);
		List<String> scoreboard = mes.getStringList("GameScoreboard");
		updateScoreboard(scoreboard);
		for (int i = 0;i<scoreboard.size();i++) {
		    
			setSlot(scoreboard.size()-i, Utils.chat(scoreboard.get(i)
		    			.replace("%time%", arena.getFormat())
		    			.replace("%state%", getState())
		    			.replace("%players%", nf.format(arena.getPlayers().size()))
		    			.replace("%maxplayers%", nf.format(arena.getMaxPlayers()))
		    			.replace("%role%", getRole(id))
		    			.replace("%arenastate%", getState())
		    			.replace("%bow%", getBow())
		    			.replace("%accomplices%", nf.format(arena.getAccomplices().size()))
		    			.replace("%detectives%", nf.format(arena.getDetectives().size()))
		    			.replace("%assistants%", nf.format(arena.getAssistants().size()))
		    			.replace("%murderers%", nf.format(arena.getMurderers().size()))
		    			.replace("%points%", nf.format(arena.getStat(id).getGold()))
		    			.replace("%kills%", nf.format(arena.getStat(id).getKills()))
		    			));
		    }
		Bukkit.getPlayer(id).setScoreboard(getBoard());
	}
	
	/**
	 * Checks roles in a fixed order, so the first match wins and a dead detective shows as Dead;
	 * returns an empty string when no check matches.
	 */
	public String getRole(UUID id) {
		if (arena.isAccomplice(id)) {
			return mes.getString("Accomplice");
		}
		if (arena.isAssistant(id)) {
			return mes.getString("Assistant");
		}
		if (arena.isDead(id)) {
			return mes.getString("Dead");
		}
		if (arena.isDetective(id)) {
			return mes.getString("Detective");
		}
		if (arena.isInnocent(id)) {
			return mes.getString("Innocent");
		}
		if (arena.isMurderer(id)) {
			return mes.getString("Murderer");
		}
		return "";
	}
	
	/**
	 * A missing helper for this arena reads as an available bow.
	 */
	public String getBow() {
		DeathManager death = AlleNor.getDeathManager();
		Helper h = death.getHelper(arena.getName());
		if (h == null) {
			return mes.getString("BowAvaliable");
		}
		if (h.isAvailable()) {
			return mes.getString("BowAvaliable");
		}
		if (!h.isAvailable()) {
			return mes.getString("BowOccupied");
		}
		return null;
	}
	
	public String getState() 
	{
		ArenaState s = arena.getState();
		switch (s) {
		case WAITING:
			return mes.getString("WAITING");
		case STARTING:
			return mes.getString("STARTING");
		case INGAME:
			return mes.getString("INGAME");
		case RESTARTING:
			return mes.getString("RESTARTING");
		}
		return null;
	}
	// Clears the entries of the slots not used by the given lines and puts back those of the used ones
	public void updateScoreboard(List<String> list) {
		if (list.size() >= 16)
		{
			for (int i = 0;i<16;i++)
			{
				removeEntry(i);
			}
			return;
		}
		// The lines go to slots 1 to list.size().
		for (int i = 0;i<16;i++)
		{
			if (i >= 1 && i <= list.size()) {
				board.getTeam("SLOT_"+i).addEntry(getEntry(i));
			} else {
				removeEntry(i);
			}
		}
		
	}

	
	/**
	 * When no team has this slot's name, a team is registered and nothing is written for this
	 * call.
	 */
	public void setSlot(int slot, String line) {
		Team team = board.getTeam("SLOT_"+slot);
		
		if (team == null) {
			team = board.registerNewTeam("SLOT_"+ slot);
			return;
		}
		else {
			if (line.length() <= 16) {
				team.setPrefix(Utils.chat(line));
				team.setSuffix("");
				// The score equals the slot number, and that score sets the line's place in the
				// sidebar.
				board.getObjective(DisplaySlot.SIDEBAR).getScore(getEntry(slot)).setScore(slot);
				
			}
			
			else {
				team.setPrefix(Utils.chat(line.substring(0, 16)));
				// The suffix holds 16 characters too, so what goes beyond them is cut off.
				String suffix = Utils.chat(ChatColor.getLastColors(line.substring(0, 16))+line.substring(16));
				team.setSuffix(suffix.length() <= 16 ? suffix : suffix.substring(0, 16));
				board.getObjective(DisplaySlot.SIDEBAR).getScore(getEntry(slot)).setScore(slot);
				
			}
		}
	}
	/**
	 * ChatColor.values()[slot] is a different colour for each slot from 0 to 15, so every slot has
	 * its own entry string, and it shows as blank because it holds only format codes.
	 */
	public String getEntry(int slot) {
		return getChatColor(slot)+ ""+ChatColor.WHITE;
	}
	
	/**
	 * Takes the entry off the slot's team and resets its score, so the line leaves the sidebar
	 * until updateScoreboard adds it back.
	 */
	public void removeEntry(int slot) {
		Team team = board.getTeam("SLOT_"+slot);
		team.removeEntry(getEntry(slot));
		board.resetScores(getEntry(slot));
	}
	
	public ChatColor getChatColor(int slot) {
		return ChatColor.values()[slot];
	}

}
