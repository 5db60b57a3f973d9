package app.content;

/**
 * The Norse gods' towers. Other towers become Vikings through the Viking perk.
 */
public abstract strictfp class Viking extends Adventurer {
}
