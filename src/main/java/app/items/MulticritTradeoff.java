/*
 * This auto-cast ability has the same structure as MulticritCharm with different amounts.
 * Attaching it lowers bonus chance by 0.10, raises chain factor by 0.8 and adds one max target,
 * and removal applies the same amounts with the signs reversed. The title states these numbers
 * again as literals.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class MulticritTradeoff extends Ability<Adventurer> {
  
  @Override
  public String getTitle() {
    return 
        TextFormat.percent(-0.10f) + " crit chance\n" +
        TextFormat.percent(0.80f) + " crit damage\n" +
        "+1 multicrit" ;
  }

  @Override 
  protected void onRemove(Adventurer p) {
    p.addBonusChance(0.10f) ;
    p.addChainFactor(-0.80f) ;
    p.addMaxTargets(-1) ;
    super.onRemove(p);
  }
  
  @Override
  protected void setOwner(Adventurer p) {
    super.setOwner(p) ;
    p.addBonusChance(-0.10f) ;
    p.addChainFactor(0.8f) ;
    p.addMaxTargets(1) ;
  }

  @Override
  public boolean isAutoCast() { return true; }
}
