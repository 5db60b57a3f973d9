/*
 * While attached, this auto-cast ability adds 0.25 bonus chance and 0.20 chain factor and lowers
 * max targets by one. onRemove applies the exact opposite amounts before super.onRemove, which
 * restores the owner's stats. getTitle repeats these numbers as literals, so the two must be
 * changed together.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class MulticritCharm extends Ability<Adventurer> {
  
  @Override
  public String getTitle() {
    return 
        TextFormat.percent(0.25f) + " crit chance\n" +
        TextFormat.percent(0.20f) + " crit damage\n" +
        "-1 multicrit" ;
  }

  @Override 
  protected void onRemove(Adventurer p) {
    p.addBonusChance(-0.25f) ;
    p.addChainFactor(-0.20f) ;
    p.addMaxTargets(1) ;
    super.onRemove(p);
  }
  
  @Override
  protected void setOwner(Adventurer p) {
    super.setOwner(p) ;
    p.addBonusChance(0.25f) ;
    p.addChainFactor(0.20f) ;
    p.addMaxTargets(-1) ;
  }

  @Override
  public boolean isAutoCast() { return true; }
}
