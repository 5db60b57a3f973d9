/*
 * Wraps a CardDustType as a Unit. Several getters read fields of that type, a few return
 * constants, and every boolean trait except isElite is answered by a UnitRules check on this card.
 * applyEffect is the single path for abilities: it asks the type for fresh effects and passes each
 * to a visitor. affect reuses it, with the tower's addAbility as the visitor.
 */
package hero;

import app.content.Adventurer;
import cards.CardDustType;
import game.ArmorWeight;
import game.Rarity;
import game.Unit;
import game.UnitRules;
import game.ability.Ability;
import util.Handler;

/**
 * A potion card. A tower that drinks it gets the potion's abilities; each drink makes new ones.
 */
public strictfp class Hero implements Unit {
    private final CardDustType type;

    public Hero(CardDustType type) {
        this.type = type;
    }

    /**
     * Hands a new instance of each of the potion's abilities to the visitor.
     */
    @Override
    public void applyEffect(Handler<Ability> visitor) {
        // Effects reach the visitor in the order the type's iterable yields them, one call per
        // effect.
        for (Ability effect : type.createEffects()) {
            visitor.accept(effect);
        }
    }

    /**
     * The tower drinks this potion too.
     */
    public void affect(Adventurer tower) {
        // A method reference to this tower's addAbility serves as the visitor, so each new effect
        // is added straight to it.
        applyEffect(tower::addAbility);
    }

    public String getSpriteName() {
        return type.spriteName;
    }

    @Override
    public CardDustType getClassDef() {
        return type;
    }

    @Override
    public int getTitle() {
        // A constant 1 for every potion card, whatever its type.
        return 1;
    }

    @Override
    public String getName() {
        return type.displayName;
    }

    @Override
    public String getDescription2() {
        // Fixed text, the same for every type.
        return "1.0";
    }

    @Override
    public String getSprite() {
        return type.lore;
    }

    @Override
    public Rarity getRarity() {
        return type.rarity;
    }

    @Override
    public Rarity getData() {
        // Delegates to getRarity, so both always report the type's rarity.
        return getRarity();
    }

    @Override
    public ArmorWeight getDescription() {
        return type.element;
    }

    @Override
    public String getFaction() {
        return "Casey";
    }

    /**
     * Each method below hands this card to a UnitRules check and returns that answer unchanged.
     */
    @Override public boolean getFlavorText() { return UnitRules.isRare(this); }

    @Override public String[] getTags() { return UnitRules.tagsOf(this); }

    @Override public boolean getIconName() { return UnitRules.isTargetable(this); }

    @Override public boolean getTargetType() { return UnitRules.isLightUnit(this); }

    @Override public boolean isRanged() { return UnitRules.isBlind(this); }

    @Override public boolean isFighting() { return UnitRules.isDarkUnit(this); }

    @Override public boolean isAttacking() { return UnitRules.isAlive(this); }

    /**
     * The one trait not routed through UnitRules: every potion card is elite.
     */
    @Override public boolean isElite() { return true; }

    @Override public boolean isHidden() { return UnitRules.isMortal(this); }

    @Override public boolean isDead() { return UnitRules.isRooted(this); }

    @Override public boolean isMoving() { return UnitRules.isFlying(this); }

    @Override public boolean isTargetable() { return UnitRules.isCharmed(this); }

    @Override public boolean isStunnedUnit() { return UnitRules.isSilenced(this); }

    @Override public boolean isCharmedUnit() { return UnitRules.isStunned(this); }

    @Override public boolean isBuilding() { return UnitRules.isCharmable(this); }
}
