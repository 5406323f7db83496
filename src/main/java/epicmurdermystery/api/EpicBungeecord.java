/*
 * Builds a BungeeCord plugin message in memory and sends it through the given player's connection.
 */
package epicmurdermystery.api;

import epic.main.AlleNor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

/**
 * Sends players through the BungeeCord proxy, on the channel AlleNor registers at enable.
 */
public class EpicBungeecord {

	public void sendPlayerToHub(Player p) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// The Connect subchannel followed by the target server name, both in writeUTF form, is
			// what the proxy reads.
			out.writeUTF("Connect");
			out.writeUTF(AlleNor.getInstance().getConfig().getString("Bungeecord.Hub"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		p.sendPluginMessage(AlleNor.getInstance(), "BungeeCord", bytes.toByteArray());
	}
}
