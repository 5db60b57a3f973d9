package app.maps;

/**
 * The lands a game can be played in, with their code in saved games.
 */
public strictfp enum Location {
    BloodMoor(0, "Blood Moor"),

    ShatteredPlains(1, "Shattered Plains"),

    TwistedPaths(2, "Twisted Paths"),

    DawnOfLight(3, "Dawn of Light"),

    GoldenGrounds(4, "Golden Grounds");

    public final int code;
    public final String displayName;

    Location(int code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    /**
     * @return the location with the given code, or {@code null} if there is none
     */
    public static Location fromCode(int code) {
        for (Location l : values()) {
            if (l.code == code) {
                return l;
            }
        }
        return null;
    }

    public int getId() {
        return code;
    }

    /**
     * Builds this land's map. GoldenMap is the one tile layout the program holds, so every land
     * is laid out on it.
     */
    public Options createAdventurer() {
        Options map = new GoldenMap();
        map.setLocation(this);
        return map;
    }
}
