/*
 * This damage-over-time ability sits on a combatant. While owned, it is registered with the
 * target's speedController. Each onUpdate either removes the ability, if the owner is dead, or
 * deals damagePerTick times the frame time through the shared DamageCalculator. The rate is set at
 * construction and refreshed after each second of accumulated update time.
 */
package app.items;

import app.content.Adventurer;
import game.callback.UpdateListener;
import damage.DamageCalculator;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

public class PeriodicEffect extends Ability<Combatant> implements UpdateListener {
  private final DamageCalculator projectileLogic ;
  
  /**
   * The timer starts at 1, so the first refresh comes one second after construction.
   */
  private float timer = 1 ;
  private double damagePerTick ;
  private final Adventurer player ;
  
  private final float baseDamage ;
  private final float scalingFactor ;
  
  public PeriodicEffect(Adventurer player, float baseDamage, float scalingFactor) { 
    this.projectileLogic = GameContext.get().damageCalculator ;
    this.player = player ;
    this.baseDamage = baseDamage ;
    this.scalingFactor = scalingFactor ;
    
    recalculate() ;
    setData(player) ;
  }
  
  
  /** Damage dealt per second, refreshed from the player's current stats-
    */
  private void recalculate() {
    // For example, base 10, strength 20 and scaling 0.5 give 10 + 20 × 0.5 = 20.
    float damage = baseDamage + player.getStrength() * scalingFactor ;
    
    // A fresh hit roll is made on every refresh, so the rate can change from one second to the
    // next.
    DamageCalculator.HitResult hitResult = projectileLogic.rollHits(player) ;
    
    // The division is done in double. With damage 20, hit damage 1.5 and getValue 2, the result is
    // 15, which is then scaled by t in each update.
    damagePerTick = (double) damage * hitResult.damage / (double) player.getValue() ;
  }

  private void tick(float delta) {
    timer -= delta ;
    if (timer <= 0) {
      recalculate() ;
      // The timer is reset to 1 instead of having 1 added, so any overshoot past zero is dropped.
      timer = 1 ;
    }
  }

  @Override 
  protected void onRemove(Combatant target) {
    // Unregistering here means a removed effect stops receiving updates from the target.
    target.speedController.remove(this) ;
    super.onRemove(target);
  }
  
  @Override 
  protected void setOwner(Combatant target) {
    super.setOwner(target) ;
    target.speedController.add(this) ;
  }

  @Override
  public void onUpdate(float t) {
    if (getOwner().isDead()) {
      // Removing itself on the owner's death keeps it from applying damage to a dead target.
      getOwner().removeAbilityInstance(this) ;
    } else {
      tick(t) ;
      // Multiplying the rate by t ties total damage to elapsed time rather than to the number of
      // updates.
      projectileLogic.apply(this, player, getOwner(), damagePerTick * t, 0, true);
    }
  }
}
