package game;

import app.hash.HashBuilder;
import app.hash.Hashable;
import game.unit.MonsterType;
import game.unit.Selector;

/**
 * The SaveData: track session config.
 */
public strictfp class SaveData implements Hashable {

    public Cultist difficulty = Cultist.Normal;

    public MonsterType race = MonsterType.Orc;

    public ElementColor element = ElementColor.Ber;

    public Selector primaryColour;

    public Selector secondaryColour;

    public float timeScale;

    public float speed;

    public int coins;

    public GameMode mode = GameMode.Game;

    /**
     * transient counter, not part of the hash
     */
    public transient int tempCounter;

    public int id;

    /**
     * transient flag, not part of the hash
     */
    public transient boolean dirty;

    @Override
    public void hashInto(final HashBuilder h) {
        // The order of these calls defines the hash.
        h.putInt(this.id);
        h.putEnum(this.difficulty);
        h.putEnum(this.race);
        h.putEnum(this.element);
        h.putEnum(this.primaryColour);
        h.putEnum(this.secondaryColour);
        h.putInt(this.coins);
        h.putFloat(this.timeScale);
        h.putFloat(this.speed);
    }
}
