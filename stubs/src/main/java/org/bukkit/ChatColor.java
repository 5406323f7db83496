// Stand-in for the Bukkit 1.12.2 API: chat colour and format codes.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) { this.code = code; }
	public boolean isFormat() { return code >= 'k' && code <= 'o'; }
	@Override
	public String toString() { return "" + COLOR_CHAR + code; }

	public static ChatColor getByChar(char c) {
		for (ChatColor k : values()) if (k.code == c) return k;
		return null;
	}

	public static String stripColor(String s) {
		return s == null ? null : s.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] b = text.toCharArray();
		for (int i = 0; i + 1 < b.length; i++) {
			if (b[i] == alt && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(b[i + 1])) >= 0) {
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}

	public static String getLastColors(String s) {
		String r = "";
		for (int i = 0; i + 1 < s.length(); i++) {
			ChatColor c = s.charAt(i) == COLOR_CHAR ? getByChar(s.charAt(i + 1)) : null;
			if (c != null) r = c.isFormat() ? r + c : c.toString();
		}
		return r;
	}
}
