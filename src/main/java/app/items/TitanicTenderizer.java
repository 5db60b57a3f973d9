/*
 * This SplatterTrait is built with 2.00 and 0.01 and also lowers the owner's bonus chance by 0.25
 * per stack. applyBonus records critFactor times getStacks and subtracts it, and removeBonus adds
 * the recorded amount back and zeroes it, so removal stays exact even if the stack count changes
 * in between.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.SplatterTrait;

public class TitanicTenderizer extends SplatterTrait {
  
  private float appliedCritBonus ;
  private final float critFactor ;

  public TitanicTenderizer() {
    super(2.00f, 0.01f) ;
    critFactor = 0.25f ;
  }
  
  /** Overriding methods for crit bonuses-
    */
  @Override
  protected void removeBonus() {
    super.removeBonus() ;
    getOwner().addBonusChance(appliedCritBonus) ;
    appliedCritBonus = 0 ;
  }
  
  @Override
  protected void applyBonus() {
    super.applyBonus() ;
    // For example, 3 stacks record 0.75 and take 0.75 from bonus chance.
    appliedCritBonus = (critFactor * getStacks()) ;
    getOwner().addBonusChance(-appliedCritBonus)  ;
  }

  /** Relevant accessor methods-
    */
  @Override
  public String getTitle() {
    return TextFormat.percent(-critFactor) + " crit chance.\n" + super.getTitle() ;
  }

  @Override
  public String getFlavorText() { return "Titanic Tenderizer" ; }
  
  @Override
  protected void setOwner(Adventurer owner) {
    // This override adds nothing beyond the superclass call.
    super.setOwner(owner) ;
  }

}
