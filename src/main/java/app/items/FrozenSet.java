/*
 * This set bonus reacts to changes in how many of its four listed pieces are counted.
 * onCountChanged checks the old and new counts against thresholds of 2 and 4. On an upward
 * crossing it adds a ProcEffect or FrostbiteEffect to the owner, and on a downward crossing it
 * takes that ability class away.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.content.Monster;
import java.util.EnumSet;
import java.util.Set;

public class FrozenSet extends SetCountEffect {

  @Override
  protected void onCountChanged(Set<AchievementId> set, int oldValue, int newValue) {
    // Both values are tested, so a jump from 1 to 4 passes both upward checks and adds both
    // effects, and a drop from 4 to 1 removes both.
    if (newValue >= 2 && oldValue < 2) {
      getOwner().addAbility(new ProcEffect()) ;
    }
    
    // Removal casts the owner to Adventurer to reach takeAbility, which works by class rather than
    // by the instance created above.
    if (newValue < 2 && oldValue >= 2) {
      ((Adventurer) getOwner()).takeAbility(ProcEffect.class) ;
    }
    
    if (newValue >= 4 && oldValue < 4) {
      getOwner().addAbility(new FrostbiteEffect()) ;
    }
    
    if (newValue < 4 && oldValue >= 4) {
      ((Adventurer) getOwner()).takeAbility(FrostbiteEffect.class) ;
    }
  }

  public FrozenSet() {
    super(EnumSet.of(
      AchievementId.FrozenWater, 
      AchievementId.FrozenHeart, 
      AchievementId.FrozenCandle, 
      AchievementId.FrozenBook)
    );
  }

  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public String getFlavorText() { return "Frozen"; }
  @Override
  public String getDescription() {
    return "Slow target for 5s by 10% (2 set items)\n"+
           "Kill a creep after wearing the set for at least 1 minute, "+
             "to sacrifice the set for "+TextFormat.name(Monster.Gib)+". (4 set items)" ;
  }

  
}
