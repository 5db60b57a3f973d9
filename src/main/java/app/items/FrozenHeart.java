/*
 * This Rare FrostWeaver item passes two effects to BaseItem: a MulticritTradeoff stat change and a
 * FrozenSet counter, whose piece list includes AchievementId.FrozenHeart. The other overrides
 * return fixed display values.
 */
package app.items;

import game.Rarity;

public class FrozenHeart extends BaseItem {

  public FrozenHeart() {
    super(new MulticritTradeoff(), new FrozenSet()) ;
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 57; }

  @Override public String getName() { return "Frozen Heart"; }

  @Override public String getDescription2() { return "0.8"; }

  @Override public String getSprite() { return "Somehow, life still resides within this heart." ; }
  @Override public String getSpriteName() { return "frozen_heart_512"; }
  
  @Override public Rarity getRarity() { return Rarity.Rare; }
  @Override public String getFaction() { return "FrostWeaver" ;  }
}
