/*
 * An auto-cast ability that registers in its owner's hitEvents and turns each refresh on a target
 * into split damage. onRefresh computes base damage, rolls a split count and aims a three-lane
 * spread pattern from the owner toward the target. It then visits every monster through accept,
 * which applies the base damage scaled by a per-target factor. The damage, splitCount and
 * primaryTarget fields are shared state for that one sweep.
 */
package app.content;

import app.events.RefreshListener;
import app.geometry.SpreadPattern;
import util.Handler;
import damage.DamageCalculator;
import game.GameConfig;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;
import game.world.EntityManager;

public class SplitShotAbility extends Ability<Adventurer> implements RefreshListener, Handler<Combatant> {

  @Override
  public String getIconName() {
    return "bullet_512";
  }

  @Override
  public String getFlavorText() {
    return "Ka-boom!";
  }

  @Override
  public boolean isAutoCast() { return true; }

  @Override
  public String getDescription() {
    return "Bullets split into several pieces, spreading over the map in a small cone and dealing 100% damage to all creeps they hit.";
  }

  /**
   * Starts at 1 and adds one for each consecutive successful rollDodge at chance baseChance +
   * chancePerLevel × strength. It stops at the first failure or after 256 extra rolls, so the
   * total is at most 257. For strength 50 at the 0.002 rate, the chance is 0.30 + 0.10 = 0.40.
   */
  private int computeSplitCount() {
    Adventurer tower = this.getOwner();
    float cc = baseChance + chancePerLevel * tower.getStrength();
    int total = 1;
    for (int i = 0; i < 256 && tower.rollDodge(cc); ++i) ++total;
    // The count is shown as floating text such as "3x" only when the config enables it.
    if (this.floatingText.isEnabled()) {
      this.floatingText.showFloatingText(tower, total + "x", 0xffaa22);
    }
    return total;
  }

  @Override
  protected void onRemove(Adventurer data) {
    data.hitEvents.remove(this);
    super.onRemove(data);
  }

  @Override
  protected void setOwner(Adventurer data) {
    super.setOwner(data);
    data.hitEvents.add(this);
  }

  private double damage;
  private int splitCount;
  private Combatant primaryTarget;

  public float getExtraShotChance() {
    return 0.3f;
  }

  public float getChancePerLevel() { return this.chancePerLevel; }

  /**
   * The primary target is scaled by splitCount − 1. Other monsters are scaled by splitCount, but
   * only when the spread pattern covers their position, and by 0 otherwise. With splitCount 1 the
   * primary target gets factor 0 and takes nothing extra in accept.
   */
  private double computeDamageFactor(Combatant target) {
    int factor;
    if (target == this.primaryTarget) {
      factor = this.splitCount - 1;
    } else {
      if (!this.spreadPattern.covers(target.getPosX(), target.getPosY(), 0.0f)) {
        return 0.0;
      }
      factor = this.splitCount;
    }
    return factor;
  }

  @Override
  public void onRefresh(Combatant target) {
    this.primaryTarget = target;
    this.damage = this.damageCalculator.calculate(this, this.getOwner(), target);
    // Non-positive damage ends the refresh before any split roll, aiming or sweep.
    if (this.damage <= 0.0) return;

    this.splitCount = this.computeSplitCount();

    this.aimSpread(target);

    // forEachMonster calls accept for each monster, which reads the damage, splitCount and
    // primaryTarget set just above.
    this.projectiles.forEachMonster(this);
    this.primaryTarget = null;
  }

  @Override
  public void accept(Combatant target) {
    double factor = this.computeDamageFactor(target);
    if (factor > 0.0) {
      this.damageCalculator.apply(this, this.getOwner(), target, this.damage * factor, 0, false);
    }
  }

  /**
   * Builds the unit direction u from owner to target and its perpendicular v, then places a point
   * c 1000 units ahead along u. Each of the three lanes is anchored at the owner's position. The
   * first takes −u, and the other two take unit perpendiculars of the owner-to-edge vectors toward
   * c ± 500·v. Those edges lie about 26.6 degrees to either side of the aim.
   */
  private void aimSpread(Combatant target) {
    float sx = this.getOwner().getPosX(), sy = this.getOwner().getPosY();
    float tx = target.getPosX(), ty = target.getPosY();
    float ux = tx - sx, uy = ty - sy;
    float ul = (float) StrictMath.sqrt(ux * ux + uy * uy);
    // If the target sits exactly on the owner, ul is 0 and these components become NaN.
    ux = ux / ul; uy = uy / ul;
    float vx = uy, vy = -ux;
    float cx = sx + ux * 1000.0f, cy = sy + uy * 1000.0f;
    float distance = 500.0f;
    float tlx = cx + vx * distance - sx, tly = cy + vy * distance - sy;
    float tln = (float) StrictMath.sqrt(tlx * tlx + tly * tly);
    float trx = cx - vx * distance - sx, try_ = cy - vy * distance - sy;
    float trn = (float) StrictMath.sqrt(trx * trx + try_ * try_);

    this.spreadPattern.lanes[0].set(sx, sy, 0.0f, -ux, -uy,      0.0f);
    this.spreadPattern.lanes[1].set(sx, sy, 0.0f, tly / tln, -(tlx / tln), 0.0f);
    this.spreadPattern.lanes[2].set(sx, sy, 0.0f, -(try_ / trn), trx / trn, 0.0f);
  }

  private final float baseChance;
  private final float chancePerLevel;


  public SplitShotAbility() {
    // The base chance is 0.30. The per-level chance is 0.002 when the context version is at least
    // 21 and 0.003 below it.
    this.baseChance = 0.30f;
    if (GameContext.get().version >= 21) {
      this.chancePerLevel = 0.002f;
    } else {
      this.chancePerLevel = 0.003f;
    }
  }

  /**
   * Three lanes, overwritten by aimSpread before each sweep.
   */
  private final SpreadPattern spreadPattern = new SpreadPattern(3);

  private final GameConfig floatingText = GameContext.get().config;
  private final EntityManager projectiles = GameContext.get().entityManager;
  private final DamageCalculator damageCalculator = GameContext.get().damageCalculator;

}
