// Stand-in for the Bukkit 1.12.2 API: a configuration kept in a file (flattened onto MemorySection).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends MemorySection {
	public FileConfiguration() {}

	/**
	 * A null file fails here with a NullPointerException, unlike Bukkit, which rejects it with an
	 * IllegalArgumentException.
	 */
	public void save(File file) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			w.write(saveToString());
		}
	}
	public void save(String file) throws IOException { save(new File(file)); }
	public abstract String saveToString();
	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
	}
	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringBuilder b = new StringBuilder();
		try (Reader r = reader) {
			char[] buf = new char[4096];
			for (int n; (n = r.read(buf)) > 0;) b.append(buf, 0, n);
		}
		loadFromString(b.toString());
	}
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
