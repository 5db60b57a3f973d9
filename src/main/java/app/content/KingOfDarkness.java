/*
 * An auto-cast tracker over Adventurer towers whose description is Darkness. It gives each tracked
 * tower a StackingBuff bound to this ability's owner. setUndeadCount stores a count and pushes it
 * as the stack count to every tracked tower's buff. Towers added later start from the stored count
 * when the context version is at least 19. When a tower stops being tracked, its bound buff is
 * taken back off.
 */
package app.content;

import app.text.TextFormat;

import game.ArmorWeight;
import game.GameContext;
import game.Kind;
import game.ability.TargetTracker;

public class KingOfDarkness extends TargetTracker<DarknessHero, Adventurer> {

  @Override
  public String getFlavorText() {
    return "King of Darkness";
  }

  @Override
  public String getDescription() {
    return "For each undead in his army, all Darkness towers get:";
  }

  @Override
  public String getTitle() {
    return TextFormat.percent(0.01f) + " damage.\n"
         + TextFormat.percent(0.01f) + " crit damage.\n"
         + TextFormat.percent(0.001f) + " crit chance."
    ;
  }

  @Override
  public String getIconName() {
    return "0041_purpledebuff_512";
  }

  @Override
  public boolean isAutoCast() { return true; }

  @Override
  protected boolean isValidTarget(Adventurer adventurer) {
    return adventurer.getDescription() == ArmorWeight.Darkness;
  }

  @Override
  protected void onTrackAdded(Adventurer tower) {
    StackingBuff buff = new StackingBuff(this.getOwner());
    tower.addAbility(buff);
    // Below version 19 a newly tracked tower keeps zero stacks until the next setUndeadCount call.
    if (GameContext.get().version >= 19) {
      buff.setStacks(undeadCount);
    }
  }

  @Override
  protected void onTrackRemoved(Adventurer tower) {
    tower.takeBoundAbility(StackingBuff.class, this.getOwner());
  }

  public void setUndeadCount(int count) {
    this.undeadCount = count;
    this.forEachTarget(this::applyToTower);
  }

  private void applyToTower(Adventurer tower) {
    // The lookup is keyed by this owner, so buffs from other owners on the same tower are
    // untouched. A null result means none is bound, and that tower is skipped.
    StackingBuff buff = tower.findBoundAbility(StackingBuff.class, this.getOwner());
    if (buff != null) {
      buff.setStacks(this.undeadCount);
    }
  }

  private int undeadCount;

  public KingOfDarkness() {
    super(Kind.Tower, Adventurer.class, 10000.0f);
  }

}
