/*
 * A game unit seen through queries only: state flags such as dead, moving, hidden and targetable,
 * display strings and tags, rarity values, and its holder. The one operation, applyEffect, takes a
 * handler over Ability. UnitRules builds its checks from isDead, isMoving, isTargetable,
 * getDescription and getRarity.
 */
package game;

import util.Handler;
import game.ability.Ability;

/**
 * A unit in the game.
 */
public interface Unit {

    public int getTitle();

    public boolean getTargetType();

    /**
     * UnitRules compares this result with ArmorWeight.Darkness and ArmorWeight.Light.
     */
    public ArmorWeight getDescription();

    public boolean getIconName();

    public boolean isStunnedUnit();

    public boolean isCharmedUnit();

    public String getName();

    public String getDescription2();

    public String getSprite();

    public boolean isMoving();

    public Rarity getRarity();

    public boolean isAttacking();

    public boolean isFighting();

    public boolean isElite();

    public boolean isBuilding();

    /**
     * Returns the raw UnitHolder type, so the holder's unit type parameter is not checked at this
     * call.
     */
    public UnitHolder getClassDef();

    public void applyEffect(Handler<Ability> ability);

    public String[] getTags();

    public Rarity getData();

    public boolean isHidden();

    public boolean isDead();

    public boolean isRanged();

    public boolean getFlavorText();

    public boolean isTargetable();

    public String getFaction();
}
