/*
 * This Uncommon TickTinker item's effects are an AttackSpeedTradeoff and an ImpatienceWrathSet
 * counter, so holding it both shifts the owner's stats and counts toward that three-piece set. The
 * other overrides are fixed display values.
 */
package app.items;

import game.Rarity;

public class LastTrainOfTheDay extends BaseItem {

  public LastTrainOfTheDay() {
    super(new AttackSpeedTradeoff(), new ImpatienceWrathSet()); 
  }
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 23; }

  @Override public String getName() { return "Last Train of the Day"; }

  @Override public String getDescription2() { return "0.9"; }

  @Override public String getSprite() { return "Choo choo!" ; }
  @Override public String getSpriteName() { return "mechanical_leftovers_512"; }
  
  @Override public Rarity getRarity() { return Rarity.Uncommon; }
  @Override public String getFaction() { return "TickTinker" ;  }
}
