/*
 * This Common TickTinker item's effects are a WristwatchEffect and its own ImpatienceWrathSet
 * counter, the same set class that LastTrainOfTheDay constructs. The remaining overrides are fixed
 * display values.
 */
package app.items;

import game.Rarity;

public class StressfulWristwatch extends BaseItem {
  
  public StressfulWristwatch() {
    super(new WristwatchEffect(), 
          new ImpatienceWrathSet()) ;
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 13; }

  @Override public String getName() { return "Stressful Wristwatch"; }

  @Override public String getDescription2() { return "0.9"; }

  @Override public String getSprite() { return "Tick tock ..." ; }
  @Override public String getSpriteName() { return "fabric_roll_512"; }
  
  
  @Override public Rarity getRarity() { return Rarity.Common; }
  @Override public String getFaction() { return "TickTinker" ;  }
}
