/*
 * This auto-cast stacking ability scales three owner stats with its stack count. While attached,
 * it keeps the owner registered in the game's shared ShieldGroupTracker. onStacksChanged subtracts
 * the amounts it applied last time, recomputes them from getStacks and adds them back, so the
 * owner carries only the current amounts. setOwner adds the owner to the tracker after
 * super.setOwner, and onRemove removes it before super.onRemove.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import damage.ShieldGroupTracker;
import game.GameContext;
import game.ability.StackingAbility;

public class WolfpackBonus extends StackingAbility<Adventurer> {
  private float bonusDamage, bonusCritChance, bonusCritDamage ;
  /**
   * This is read from GameContext when the ability is constructed, so the context must already be
   * set up.
   */
  private final ShieldGroupTracker wolfpackEffect = GameContext.get().shieldGroupTracker ; 

  @Override
  public String getTitle() {
    return TextFormat.percent(0.2f)  + " damage.\n" +
           TextFormat.percent(0.05f) + " crit chance.\n" +
           TextFormat.percent(0.2f)  + " crit damage."
           ;
  }

  @Override
  protected void onStacksChanged() {
    // On the first call the fields are still zero, so nothing is taken away.
    getOwner().addBonusDamage(-bonusDamage);
    getOwner().addBonusChance(-bonusCritChance);
    getOwner().addChainFactor(-bonusCritDamage);
    
    // For example, 3 stacks give 0.6 damage, 0.15 bonus chance and 0.6 chain factor. A drop to 1
    // stack first removes those, then adds 0.2, 0.05 and 0.2.
    bonusDamage = getStacks() * 0.2f;
    bonusCritChance  = getStacks() * 0.05f;
    bonusCritDamage  = getStacks() * 0.2f;
    
    getOwner().addBonusDamage(bonusDamage);
    getOwner().addBonusChance(bonusCritChance);
    getOwner().addChainFactor(bonusCritDamage);
  }

  @Override
  protected void onRemove(final Adventurer player) {
    wolfpackEffect.removeTarget(player);
    super.onRemove(player);
  }
  
  @Override
  protected void setOwner(final Adventurer player) {
    super.setOwner(player);
    wolfpackEffect.addTarget(player);
  }

  @Override
  public String getFlavorText() {
    return "Part of the Pack" ;
  }

  @Override
  public boolean isAutoCast() {
    return true ;
  }

  @Override
  public String getDescription() {
    return "This tower's level adds to your wolfpack level, boosting the Alpha Wolf." ;
  }
}
