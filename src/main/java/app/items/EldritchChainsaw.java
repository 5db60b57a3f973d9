/*
 * This Unique item builds its effects after the no-argument BaseItem constructor runs: a
 * ChainsawEffect bound to this item, plus a SlowTimer. Every other override returns a fixed
 * display value.
 */
package app.items;

import game.Rarity;
import game.ability.SlowTimer;

public class EldritchChainsaw extends BaseItem {

  public EldritchChainsaw() {
    super() ;
    // Java does not allow this to be passed inside the super(...) call, so the effects that need
    // the item are set afterwards through setEffects.
    setEffects(new ChainsawEffect(this), new SlowTimer()) ;
  }

  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 67; }
  @Override public boolean isElite() { return false; }

  @Override public String getName() { return "Eldritch Chainsaw"; }

  @Override public String getDescription2() { return "2.2"; }

  @Override public String getSprite() { return "You're goin' down!" ; }
  @Override public boolean isTargetable() { return true ; }
  @Override public String getSpriteName() { return "eldritch_chainsaw"; }
  
  @Override public Rarity getRarity() { return Rarity.Unique ; }
}
