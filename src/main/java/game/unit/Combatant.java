/*
 * Holds one combat unit's health, state, counters and modifiers, plus a RunningMover that moves it
 * along a path. applyDamage sets health directly, switches the unit to Death at zero or below, and
 * notifies the death and damage listeners. applyTimeScale then turns Death into Dead once enough
 * time has passed, and decays recoil. Forward and backward impulses push the unit through the
 * mover only while it is active and not invulnerable, with the backward behaviour chosen by the
 * GameContext version. hashInto feeds the non-transient combat fields into a HashBuilder in a
 * fixed order.
 */
package game.unit;

import app.content.Adventurer;
import app.events.CommandSignal;
import app.events.DamageSignal;
import app.events.DialogSignal;
import app.events.EnterSignal;
import app.events.HitSignal;
import app.events.UseSignal;
import app.hash.HashBuilder;
import app.maps.Drop;
import app.model.Actor;
import effects.EffectTracker;
import game.GameContext;
import game.Path;
import game.SaveData;
import game.ability.RunningMover;
import wizard.Wizard;

public strictfp class Combatant extends Actor {
   private SaveData zone;
   private MonsterType template;
   private int comboCount;
   private int cooldownTicks;
   private int stunTicks;
   private int shieldLevel;
   private int experience;
   private float knockbackSpeed;
   /**
    * Written only by resetHealth, so reset leaves it at whatever value was set there last.
    */
   private transient double baseHealth;
   /**
    * Restarted at zero when applyDamage kills the unit; applyTimeScale adds delta to it while the
    * state is Death.
    */
   private transient float deathTimer;
   private transient boolean invulnerable;
   /**
    * This flag is independent of isActive: an inactive unit ignores applyDamage but can still
    * count as active for impulses and isNear.
    */
   private transient boolean inactive;
   private transient boolean hidden;
   private transient boolean staggered;
   /**
    * Public listener sets for outside code: death fires on entering Death, dead on reaching Dead,
    * and reset from reset().
    */
   public final DialogSignal deathListeners = new DialogSignal();
   public final EnterSignal deadListeners = new EnterSignal();
   public final UseSignal resetListeners = new UseSignal();
   public final HitSignal hitListeners = new HitSignal();
   public final DamageSignal damageListeners = new DamageSignal();
   public final CommandSignal healListeners = new CommandSignal();
   private double health = 100.0D;
   private double maxHealth = 100.0D;
   private float baseScale = 1.0F;
   private float speedMultiplier = 1.0F;
   private UnitState state;
   private float rotation;
   private float speed;
   private float damageBonus;
   private float sizeScale;
   private float recoil;
   private float distance;
   private transient int markLevel;
   private final transient EffectTracker effects;
   private transient boolean visible;
   /**
    * The same mover is registered as an ability in the constructor, and all path, impulse and
    * hit-box calls go through it.
    */
   private final transient RunningMover mover;

   public Combatant() {
      this(new RunningMover());
   }

   @Override
   public void setWizard(Wizard wizard) {
      // The wizard is only set for versions before 21
      if (GameContext.get().version < 21) {
         super.setWizard(wizard);
      }

   }

   /**
    * amount is the new health value, not a value to subtract. For example, with health 80 and
    * amount 50, health becomes 50 and 30 is recorded against the source. Zero or below kills the
    * unit, and a value above maxHealth is clamped to maxHealth. Nothing happens if the unit is
    * already at zero health or is inactive.
    */
   public void applyDamage(Adventurer source, double amount, boolean notifyListeners) {
      if (this.health > 0.0D && !this.isInactive()) {
         double oldHealth = this.health;
         // The unit enters Death here and the death listeners fire before the damage listeners,
         // which still receive the old health and the new health of 0.
         if (amount <= 0.0D) {
            this.health = 0.0D;
            this.deathTimer = 0.0F;
            this.setState(UnitState.Death);
            this.deathListeners.fire(this);
         } else if (amount > this.maxHealth) {
            this.health = this.maxHealth;
         } else {
            this.health = amount;
         }

         if (source != null) {
            // The recorded amount is old health minus the passed amount, even when health was
            // clamped above.
            this.effects.record(source, oldHealth - amount);
         }

         if (notifyListeners) {
            this.damageListeners.fire(source, this, oldHealth, this.health);
         }
      }

   }

   @Override
   public void applyTimeScale(float delta) {
      super.applyTimeScale(delta);
      // A dying unit becomes dead once the death timer reaches 2
      if (this.state == UnitState.Death) {
         this.deathTimer += delta;
         // Once the state becomes Dead this branch stops matching, so the dead listeners fire only
         // once per death. For example, with delta 0.5 per call, Dead arrives on the fourth call.
         if (this.deathTimer >= 2.0F) {
            this.setState(UnitState.Dead);
            this.deadListeners.fire(this);
         }
      }

      // Recoil falls by a tenth of delta and stops at zero. For example, recoil 0.05 with delta 1
      // gives -0.05, which is clamped to 0.
      if (this.recoil > 0.0F) {
         this.recoil -= delta * 0.1F;
         if (this.recoil < 0.0F) {
            this.recoil = 0.0F;
         }
      }

   }

   /**
    * Sets maximum, base and current health together and changes neither the state nor any
    * counters; reset below leaves baseHealth untouched.
    */
   public void resetHealth(double value) {
      this.maxHealth = value;
      this.baseHealth = value;
      this.health = value;
   }

   public void applyForwardImpulse(float f) {
      if (!this.invulnerable && this.isActive()) {
         // Pushing with a negative f adds a fixed 0.1 recoil; the mover then advances by f as a
         // fraction.
         if (f < 0.0F) {
            this.addRecoil(0.1F);
         }

         this.mover.advanceFraction(f, true);
      }

   }

   public void applyBackwardImpulse(float f) {
      if (!this.invulnerable && this.isActive()) {
         // Here a positive f is the recoiling case. Versions 19 and later move by distance;
         // earlier versions move by fraction, and both move in the negated direction.
         if (f > 0.0F) {
            this.addRecoil(0.1F);
         }

         if (GameContext.get().version >= 19) {
            this.mover.advanceDistance(-f, true);
         } else {
            this.mover.advanceFraction(-f, true);
         }

      }
   }

   /**
    * Revives the unit: it restores health, clears knockback, combo, cooldown and stun, sets
    * Running, and fires the reset listeners last so they see the restored values.
    */
   public void reset(double value) {
      this.maxHealth = value;
      this.health = value;
      this.knockbackSpeed = 0.0F;
      this.comboCount = 0;
      this.cooldownTicks = 0;
      this.stunTicks = 0;
      this.setState(UnitState.Running);
      this.resetListeners.fire(this);
   }

   @Override
   public void hashInto(HashBuilder builder) {
      // Fields are appended in a fixed order after the superclass data, so adding or reordering
      // puts changes the input the builder receives. Transient fields, distance and recoil are not
      // included.
      super.hashInto(builder);
      builder.putDouble(this.health);
      builder.putDouble(this.maxHealth);
      builder.putHashable(this.zone);
      builder.putFloat(this.baseScale);
      builder.putFloat(this.speedMultiplier);
      builder.putEnum(this.template);
      builder.putEnum(this.state);
      builder.putInt(this.comboCount);
      builder.putFloat(this.rotation);
      builder.putInt(this.cooldownTicks);
      builder.putInt(this.stunTicks);
      builder.putInt(this.shieldLevel);
      builder.putFloat(this.speed);
      builder.putInt(this.experience);
      builder.putFloat(this.damageBonus);
      builder.putFloat(this.knockbackSpeed);
      builder.putFloat(this.sizeScale);
   }

   /**
    * Sets the defaults and registers the given mover as an ability. The no-argument constructor
    * supplies a fresh RunningMover.
    */
   public Combatant(RunningMover mover) {
      this.state = UnitState.Running;
      this.rotation = 1.0F;
      this.speed = 1.0F;
      this.damageBonus = 1.0F;
      this.sizeScale = 1.0F;
      this.recoil = 0.0F;
      this.distance = 0.0F;
      this.effects = new EffectTracker();
      this.visible = true;
      this.mover = mover;
      this.addAbility(mover);
   }

   public void damage(double amount) {
      // Passes a null source and no notification, so no effect is recorded and no damage listeners
      // fire. Death listeners still fire when amount is zero or below.
      this.applyDamage(null, amount, false);
   }

   public void setInactive(boolean inactive) {
      this.inactive = inactive;
   }

   public void setCooldownTicks(int ticks) {
      this.cooldownTicks = ticks;
   }

   public void addExperience(int amount) {
      this.experience += amount;
   }

   public void addDistance(float amount) {
      this.distance += amount;
   }

   public void setShieldLevel(int level) {
      this.shieldLevel = level;
   }

   public void addDamageBonus(float amount) {
      this.damageBonus += amount;
   }

   public void setStunTicks(int ticks) {
      this.stunTicks = ticks;
   }

   public void addRecoil(float amount) {
      this.recoil += amount;
   }

   public void attachItem(Path item) {
      this.attachItemAt(item, 0);
   }

   public int getExperience() {
      return this.experience;
   }

   public void attachItemAt(Path item, int index) {
      this.mover.setPathFrom(item, index);
   }

   public float getDistance() {
      return this.distance;
   }

   /**
    * A roar marks the creep.
    */
   public void setMarkLevel(int markLevel) {
      this.markLevel = markLevel;
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   public EffectTracker getEffects() {
      return this.effects;
   }

   public void setSpeedMultiplier(float value) {
      this.speedMultiplier = value;
   }

   public float getDamageBonus() {
      return this.damageBonus;
   }

   public void setState(UnitState state) {
      this.state = state;
   }

   public float getSpeed2() {
      return this.speed;
   }

   public void setInvulnerable(boolean invulnerable) {
      this.invulnerable = invulnerable;
   }

   public float getKnockbackSpeed() {
      return this.knockbackSpeed;
   }

   public void setTemplate(MonsterType template) {
      this.template = template;
   }

   public float getSizeScale() {
      return this.sizeScale;
   }

   public void setZone(SaveData zone) {
      this.zone = zone;
   }

   public int getComboCount() {
      return this.comboCount;
   }

   public double getHealth() {
      return this.health;
   }

   public float getRecoil() {
      return this.recoil;
   }

   public double getBaseHealth() {
      return this.baseHealth;
   }

   public int getCooldownTicks() {
      return this.cooldownTicks;
   }

   public double getMaxHealth() {
      return this.maxHealth;
   }

   public int getShieldLevel() {
      return this.shieldLevel;
   }

   public int getStunTicks() {
      return this.stunTicks;
   }

   @Override
   public float getSpeed() {
      return this.rotation;
   }

   public float getScale() {
      // The effective scale is the product of the two values. For example, base 2 with multiplier
      // 0.5 gives 1.
      return this.baseScale * this.speedMultiplier;
   }

   @Override
   public String getDisplayName() {
      // template must be set first, or this call throws a NullPointerException.
      return this.template.x;
   }

   public float getSpeedMultiplier() {
      return this.speedMultiplier;
   }

   public UnitState getState() {
      return this.state;
   }

   public float getBodyWidth() {
      return this.mover.getEndX();
   }

   public float getBodyHeight() {
      return this.mover.getEndY();
   }

   public MonsterType getTemplate() {
      return this.template;
   }

   public SaveData getZone() {
      return this.zone;
   }

   public boolean isAirborne() {
      // This and the other difficulty checks read zone.difficulty, so zone must be set before they
      // are called.
      switch(this.zone.difficulty) {
      case Air:
      case CultistOfAzathoth:
         return true;
      default:
         return false;
      }
   }

   public boolean isBoss() {
      switch(this.zone.difficulty) {
      case Boss:
      case Challenge:
      case Horseman:
      case TimeLord:
      case Naglfar:
         return true;
      default:
         return false;
      }
   }

   @Override
   public boolean isNear(float x, float y, float z) {
      // Dead or disposed units never count as near, whatever the superclass would report.
      return this.isActive() && super.isNear(x, y, z);
   }

   public boolean isDead() {
      // Health at or below zero counts as dead even while the state is still Death and before it
      // becomes Dead.
      return this.health <= 0.0D;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public boolean isStaggered() {
      return this.staggered;
   }

   public boolean isInactive() {
      return this.inactive;
   }

   public boolean isMassive() {
      switch(this.zone.difficulty) {
      case Mass:
      case CultistOfYig:
         return true;
      default:
         return false;
      }
   }

   public boolean isActive() {
      return !this.isDead() && !this.isDisposed();
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public boolean isTargetable() {
      return this.zone.difficulty.isTargetable();
   }

   public boolean isInvulnerable() {
      return this.invulnerable;
   }

   public Drop getHitBox(float x, float y, float z, Drop hitBox) {
      // Delegates to the mover and returns the result of computeMovement for the given point and
      // Drop.
      return this.mover.computeMovement(x, y, z, hitBox);
   }

   public void setExperience(int experience) {
      this.experience = experience;
   }

   public void setBaseScale(float scale) {
      this.baseScale = scale;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void setSpeed(float value) {
      this.speed = value;
   }

   public void setKnockbackSpeed(float value) {
      this.knockbackSpeed = value;
   }

   public void setSizeScale(float value) {
      this.sizeScale = value;
   }

   public void setStaggered(boolean staggered) {
      this.staggered = staggered;
   }

   public void setComboCount(int count) {
      this.comboCount = count;
   }

   public void setRotation(float value) {
      this.rotation = value;
   }
}
