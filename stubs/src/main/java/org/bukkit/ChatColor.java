// Stand-in for the Paper API.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a'), GOLD('6'), GRAY('7');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Lowercase codes only; Bukkit also translates uppercase.
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00a7");
    }
}
