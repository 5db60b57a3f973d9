/*
 * Base of the hero cards: each subclass is an actor that also implements Unit. The card's Deity
 * entry is found from the runtime class through Deity.of and cached on first use. Fifteen of the
 * Unit queries are forwarded to static UnitRules helpers that receive this unit, while isElite
 * always answers true.
 */
package app.challenge;

import app.model.Actor;
import game.ArmorWeight;
import game.Rarity;
import game.Unit;
import game.UnitRules;
import game.ability.Ability;

/**
 * Base of the hero cards. A hero is also an actor on the board, owned by its wizard, and its
 * abilities are the hero's perks.
 */
public abstract strictfp class UnitType extends Actor implements Unit {
  /**
   * Transient, so after deserialization it is null again and getClassDef repeats the lookup.
   */
  private transient Deity classInfo;

  public abstract String getSpriteName();

  /**
   * One line per ability: its name, then its description.
   */
  public String getAbilitiesText() {
    StringBuilder text = new StringBuilder();
    // applyEffect hands each ability to appendAbility, which writes into the shared builder.
    applyEffect(ability -> appendAbility(text, ability));
    return text.toString();
  }

  private static void appendAbility(StringBuilder text, Ability ability) {
    // A newline goes only between entries, so the text has no leading or trailing break, and a
    // hero with no abilities gives an empty string.
    if (text.length() > 0) {
      text.append('\n');
    }
    text.append(ability.getFlavorText()).append(": ").append(ability.getDescription());
  }

  @Override
  public Deity getClassDef() {
    // When Deity.of finds no card it returns null; the cache then stays empty and the lookup runs
    // again on every call.
    if (classInfo == null) {
      classInfo = Deity.of(getClass());
    }
    return classInfo;
  }

  @Override
  public String getDisplayName() {
    return getSpriteName();
  }

  @Override
  public Rarity getData() {
    return getRarity();
  }

  @Override
  public String getFaction() {
    return "Casey";
  }

  @Override public ArmorWeight getDescription() { return UnitRules.rarityOf(this); }

  @Override public boolean getFlavorText() { return UnitRules.isRare(this); }

  @Override public String[] getTags() { return UnitRules.tagsOf(this); }

  @Override public boolean getIconName() { return UnitRules.isTargetable(this); }

  @Override public boolean getTargetType() { return UnitRules.isLightUnit(this); }

  @Override public boolean isRanged() { return UnitRules.isBlind(this); }

  @Override public boolean isFighting() { return UnitRules.isDarkUnit(this); }

  @Override public boolean isAttacking() { return UnitRules.isAlive(this); }

  @Override public boolean isElite() { return true; }

  @Override public boolean isHidden() { return UnitRules.isMortal(this); }

  @Override public boolean isDead() { return UnitRules.isRooted(this); }

  @Override public boolean isMoving() { return UnitRules.isFlying(this); }

  @Override public boolean isTargetable() { return UnitRules.isCharmed(this); }

  @Override public boolean isStunnedUnit() { return UnitRules.isSilenced(this); }

  @Override public boolean isCharmedUnit() { return UnitRules.isStunned(this); }

  @Override public boolean isBuilding() { return UnitRules.isCharmable(this); }
}
