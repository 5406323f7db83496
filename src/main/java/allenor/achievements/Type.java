/*
 * Enumerates five statistic kinds: wins, losses, kills, deaths and money.
 */
package allenor.achievements;

public enum Type {
    WINS, LOSSES, KILLS, DEATHS, MONEY;
    
}
