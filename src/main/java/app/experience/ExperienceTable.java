package app.experience;

/**
 * The wizard's level curve: level n is reached at 500 * n * (n - 1) experience (level 1 at 0,
 * level 2 at 1000, level 3 at 3000, ...), up to the maximum level.
 */
public class ExperienceTable {
    private static final int MAX_LEVEL = 50;

    public int getMaxLevel() {
        return MAX_LEVEL;
    }

    /**
     * The experience needed for the given level.
     */
    public long getExperienceAt(int level) {
        return 500L * level * (level - 1);
    }

    /**
     * The highest level the given experience reaches.
     */
    public int getLevel(long experience) {
        int level = 1;
        while (level < MAX_LEVEL && getExperienceAt(level + 1) <= experience) {
            level++;
        }
        return level;
    }
}
