/*
 * Holds a stack count on an Adventurer, each stack worth 0.01 bonus damage, 0.01 chain factor and
 * 0.001 bonus chance. setStacks applies only the change from the current count, and onRemove
 * subtracts whatever is still applied.
 */
package app.content;

import game.ability.Ability;

public class StackingBuff extends Ability<Adventurer> {

  @Override
  protected void onRemove(Adventurer data) {
    this.getOwner().addBonusDamage(- this.stacks * 0.01f);
    this.getOwner().addChainFactor(- this.stacks * 0.01f);
    this.getOwner().addBonusChance(- this.stacks * 0.001f);
    this.stacks = 0;
    super.onRemove(data);
  }

  public StackingBuff(Adventurer data) {
    super.setData(data);
    // does not attach
  }

  public void setStacks(int stacks) {
    // Going from 3 to 5 stacks adds 0.02 damage, 0.02 chain factor and 0.002 chance. Setting 0
    // withdraws everything.
    int delta = stacks - this.stacks;
    this.getOwner().addBonusDamage(0.01f * delta);
    this.getOwner().addChainFactor(0.01f * delta);
    this.getOwner().addBonusChance(0.001f * delta);
    this.stacks = stacks;
  }

  private int stacks;

}
