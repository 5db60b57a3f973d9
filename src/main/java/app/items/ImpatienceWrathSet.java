/*
 * This three-piece set bonus grants an experience amount scaled by GameContext's timeSkipped. When
 * the count reaches 3 it applies the amount and adds itself to the config's setTracker. When the
 * count drops from 3 it removes the amount and unregisters. speedBonus remembers exactly what was
 * added, so recalculate can subtract it before applying the new value.
 */
package app.items;

import app.text.TextFormat;

import game.GameConfig;
import game.GameContext;
import app.events.Recalculable;
import java.util.EnumSet;
import java.util.Set;

public class ImpatienceWrathSet extends SetCountEffect implements Recalculable {
  private float speedBonus;
  private final GameConfig gameState = GameContext.get().config ;
  
  public ImpatienceWrathSet() {
    super(EnumSet.of(AchievementId.ImpatienceWrathWatch, AchievementId.ImpatienceWrathTrain, AchievementId.ImpatienceWrathForce)) ;
  }
  
  /** Internal methods-
    */
  private void applySpeedBonus() {
    // For example, a timeSkipped of 100 gives 100 × 0.003 = 0.3, which is stored and then added.
    speedBonus = (GameContext.get().timeSkipped * 0.003f) ;
    getOwner().addExperience(speedBonus);
  }
  private void removeSpeedBonus() {
    // Only a positive stored amount is subtracted, and the field is then zeroed, so a second call
    // does nothing.
    if (speedBonus > 0) {
      getOwner().addExperience(-speedBonus) ;
      speedBonus = 0 ;
    }
  }

  /** Overriding method-
    */
  @Override
  protected void onCountChanged(Set<AchievementId> set, int oldValue, int newValue) {
    // This tests newValue alone, not the crossing, unlike the removal check below.
    if (newValue == 3) {
      applySpeedBonus();
      gameState.setTracker.add(this);
    }
    
    if (newValue < 3 && oldValue == 3) {
      removeSpeedBonus();
      gameState.setTracker.remove(this);
    }
  }

  @Override
  public void recalculate() {
    // Removing first keeps only the latest amount on the owner instead of piling up earlier
    // grants.
    removeSpeedBonus() ;
    applySpeedBonus() ;
  }

  /** Relevant accessor methods-
    */
  @Override public String getFlavorText() { return "Impatience's Wrath"; }
  
  @Override
  public String getDescription() {
    return TextFormat.percent(0.003f) + " attack speed for each second you skip between waves.\n"
        + "(3 set items)";
  }

}
