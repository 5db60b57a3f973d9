package cards;

import app.hash.HashBuilder;
import app.items.EnGardeBonus;
import app.items.MuchToLearn;
import app.items.SeparationRelic;
import app.items.SmellyBoots;
import app.items.VikingsLuck;
import game.ArmorWeight;
import game.Kind;
import game.Rarity;
import game.UnitHolder;
import game.ability.Ability;
import game.ability.VikingPerk;
import hero.Hero;

/**
 * The potion cards: each constant is one potion, with the abilities a tower gets when it drinks
 * it, and its code in saved games (0 stands for no potion). A research card unlocks an element
 * and gives a tower nothing.
 */
public strictfp enum CardDustType implements UnitHolder<Hero> {
    CardDustCrit(1, "Potion of Critical Hits", "Makes a tower see weak spots.", Rarity.Common, "potion_crit_512", SeparationRelic.class),
    CardDustLuck(2, "Potion of Luck", "Makes a tower lucky.", Rarity.Common, "potion_luck_512", VikingsLuck.class),
    CardDustLevel(3, "Potion of Wisdom", "Makes a tower learn faster.", Rarity.Common, "potion_level_512", MuchToLearn.class),
    CardDustVital(4, "Potion of Vitality", "Makes a tower hit harder.", Rarity.Common, "potion_vital_512", EnGardeBonus.class),
    CommonSpeed(5, "Potion of Speed", "Makes a tower attack faster.", Rarity.Common, "potion_speed_512", SmellyBoots.class),
    VikingBlodMead(6, "Viking Blood Mead", "The drinker becomes a Viking.", Rarity.Rare, "potion_mead_512", VikingPerk.class),
    DrinkAll(7, "Drink All", "Cheers!", Rarity.Uncommon, "potion_cheers_512"),
    ResearchNature(8, "Research: Nature", "Unlocks the Nature element.", ArmorWeight.Nature),
    ResearchMetropolis(9, "Research: Metropolis", "Unlocks the Metropolis element.", ArmorWeight.Metropolis),
    ResearchDarkness(10, "Research: Darkness", "Unlocks the Darkness element.", ArmorWeight.Darkness),
    ResearchLight(11, "Research: Light", "Unlocks the Light element.", ArmorWeight.Light);

    private static final CardDustType[] ALL = values();

    public final int code;
    public final String displayName;
    public final String lore;
    public final Rarity rarity;
    public final String spriteName;
    /**
     * The element a research card unlocks, or Unknown.
     */
    public final ArmorWeight element;
    private final Class<? extends Ability>[] effects;
    private transient Hero leader;

    @SafeVarargs
    CardDustType(int code, String displayName, String lore, Rarity rarity, String spriteName, Class<? extends Ability>... effects) {
        this.code = code;
        this.displayName = displayName;
        this.lore = lore;
        this.rarity = rarity;
        this.spriteName = spriteName;
        this.element = ArmorWeight.Unknown;
        this.effects = effects;
    }

    @SuppressWarnings("unchecked")
    CardDustType(int code, String displayName, String lore, ArmorWeight element) {
        this.code = code;
        this.displayName = displayName;
        this.lore = lore;
        this.rarity = Rarity.Rare;
        this.spriteName = "research_512";
        this.element = element;
        this.effects = new Class[0];
    }

    public static CardDustType[] all() {
        return ALL;
    }

    /**
     * @return the card with the given code, or {@code null} if there is none
     */
    public static CardDustType fromCode(int code) {
        for (CardDustType t : ALL) {
            if (t.code == code) {
                return t;
            }
        }
        return null;
    }

    /**
     * Whether a tower can hold the card, that is drink it: a research card unlocks an element and
     * gives a tower nothing.
     */
    public static boolean isHeldBy(CardDustType potion) {
        return potion.element == ArmorWeight.Unknown;
    }

    /**
     * @return a new instance of each ability this potion gives
     */
    public Ability[] createEffects() {
        Ability[] result = new Ability[effects.length];
        for (int i = 0; i < effects.length; i++) {
            try {
                result[i] = effects[i].getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to create ability " + effects[i], e);
            }
        }
        return result;
    }

    @Override
    public Kind getKind() {
        return Kind.Potion;
    }

    @Override
    public int getCount() {
        return code;
    }

    /**
     * One shared potion of this card, for reading the card's data.
     */
    @Override
    public Hero getLeader() {
        if (leader == null) {
            leader = getUnit();
        }
        return leader;
    }

    @Override
    public Hero getUnit() {
        return new Hero(this);
    }

    @Override
    public void hashInto(HashBuilder builder) {
        builder.putEnum(this);
    }
}
