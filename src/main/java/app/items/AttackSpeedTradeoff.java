/*
 * While an adventurer owns this auto-cast ability, it adds 0.40 through addExperience and takes
 * 0.20 from bonus chance, and its title calls these attack speed and crit chance. onRemove applies
 * the same amounts with opposite signs, so every attach must be paired with exactly one removal.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class AttackSpeedTradeoff extends Ability<Adventurer> {
  
  @Override 
  protected void onRemove(Adventurer p) {
    p.addExperience(-0.40f) ;
    p.addBonusChance(0.20f) ;
    super.onRemove(p);
  }
  
  @Override
  protected void setOwner(Adventurer p) {
    // The owner is registered before the stats change. onRemove does the reverse and undoes the
    // stats before calling super.onRemove.
    super.setOwner(p) ;
    p.addExperience(0.40f) ;
    p.addBonusChance(-0.20f) ;
  }
  
  @Override 
  public String getTitle() {
    return 
        TextFormat.percent(0.4f) + " attack speed.\n"+
        TextFormat.percent(-0.20f) + " crit chance." ;
  }

  @Override
  public boolean isAutoCast() { return true; }
}
