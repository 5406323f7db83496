package epic.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import allenor.managers.Arena;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import host.ConsoleHost;

/**
 * The plug-in on the console host in a new server folder. Settings are key and value pairs for
 * config.yml, or for another file of the data folder when the key starts with "file.yml:".
 */
public class TestServer {
	public final ConsoleHost host;
	public final File data;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public TestServer(Object... settings) {
		try {
			File folder = Files.createTempDirectory("server").toFile();
			data = new File(folder, "plugins/AlleNor");
			Map<String, FileConfiguration> files = new LinkedHashMap<>();
			for (int i = 0; i < settings.length; i += 2) {
				String key = (String) settings[i];
				String file = key.contains(":") ? key.substring(0, key.indexOf(':')) : "config.yml";
				if (!files.containsKey(file)) {
					InputStream in = getClass().getResourceAsStream("/" + file);
					files.put(file, in == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
				}
				files.get(file).set(key.substring(key.indexOf(':') + 1), settings[i + 1]);
			}
			for (Map.Entry<String, FileConfiguration> e : files.entrySet()) {
				e.getValue().save(new File(data, e.getKey()));
			}
			host = new ConsoleHost(folder, new PrintStream(out, true, "UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Runs the console lines and returns what they printed.
	 */
	public String run(String... lines) {
		out.reset();
		for (String line : lines) {
			host.exec(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The players join the server and the sample arena through the arena menu.
	 */
	public String joinArena(String... names) {
		StringBuilder s = new StringBuilder();
		for (String name : names) {
			s.append(run("join " + name, name + " /mm arenas", name + " click 0"));
		}
		return s.toString();
	}

	public UUID id(String name) {
		return host.player(name).getUniqueId();
	}

	public String name(UUID id) {
		return host.getPlayer(id).getName();
	}

	public PlayerDataManager data(String name) {
		return AlleNor.getInstance().getPlayerDataManager(id(name));
	}

	public Arena arena() {
		return AlleNor.getGameManager().getArena("Mansion");
	}

	public FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(data, name));
	}
}
