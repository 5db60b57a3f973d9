package game.unit;

/**
 * The race of a creep, with the name of its sprite folder.
 */
public strictfp enum MonsterType {
    Orc("orc"),

    Gnome("gnome"),

    TimeLord("timelord"),

    Bat("bat"),

    Troll("troll"),

    Naglfar("naglfar"),

    AirDragon("airdragon"),

    Rat("rat"),

    Spider("spider"),

    Horseman("horseman"),

    Challenge("challenge"),

    Skull("skull"),

    Zombie("zombie"),

    Worm("worm"),

    SwampThing("swampthing");

    /**
     * Sprite folder name.
     */
    public final String x;

    MonsterType(final String x) {
        this.x = x;
    }
}
