package game.ability;

import app.content.HoldingBack;

/**
 * The abilities a player casts from a tower's menu, with their code in saved commands. Each names
 * the ChargedAbility class that carries it; the types whose class no tower of this program holds
 * name none.
 */
public enum ActiveAbilityType {
    PubParty(0, null),
    MrIronConstruct(1, null),
    KiwiHaka(2, null),
    BowlingBallRollAbility(3, null),
    PhoenixRebirth(4, null),
    ScepterOfTimeToggle(5, null),
    NecronomiconSummon(6, null),
    FoxHunt(7, null),
    ThorHoldBack(8, HoldingBack.class);

    public final int code;
    private final Class<? extends ChargedAbility> ability;

    ActiveAbilityType(int code, Class<? extends ChargedAbility> ability) {
        this.code = code;
        this.ability = ability;
    }

    public static ActiveAbilityType fromCode(int code) {
        for (ActiveAbilityType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    public static ActiveAbilityType fromAbility(ChargedAbility ability) {
        for (ActiveAbilityType type : values()) {
            if (type.ability == ability.getClass()) {
                return type;
            }
        }
        return null;
    }

    /**
     * The ability class to look up on a tower in a game of the given simulation version.
     */
    public Class<? extends ChargedAbility> getAbilityKey(int version) {
        return this.ability;
    }
}
