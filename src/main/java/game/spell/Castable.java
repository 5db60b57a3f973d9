package game.spell;

/**
 * A card that is cast rather than carried; ItemStash lists such items apart.
 */
public interface Castable {
}
