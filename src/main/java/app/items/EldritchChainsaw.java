package app.items;

import game.Rarity;
import game.ability.SlowTimer;

public class EldritchChainsaw extends BaseItem {

  public EldritchChainsaw() {
    // Effects are set after the base constructor because ChainsawEffect takes this item, and Java
    // forbids this in super call arguments.
    super() ;
    setEffects(new ChainsawEffect(this), new SlowTimer()) ;
  }

  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getPrice() { return 67; }
  @Override public boolean isTradable() { return false; }

  @Override public String getName() { return "Eldritch Chainsaw"; }

  @Override public String getVersion() { return "2.2"; }

  @Override public String getFlavorText() { return "You're goin' down!" ; }
  /**
   * The unique flag matches the Unique rarity.
   */
  @Override public boolean isUnique() { return true ; }
  @Override public String getSpriteName() { return "eldritch_chainsaw"; }
  
  @Override public Rarity getRarity() { return Rarity.Unique ; }
}
