/*
 * Turns recorded damage into session gold for a host that it makes inactive, invulnerable and
 * quarter-scale. onCommand adds up positive damage. Once per second of update time, awardIncome
 * derives a total, and distribute pays what is new in steps of 30, calling the damage resolver for
 * every Wizard. The amount paid is added to session gold and fired to the gold display.
 */
package game.effect2;

import app.text.TextFormat;

import damage.DamageResolver;

import game.GameConfig;
import game.GameContext;
import game.Session;
import game.ability.Ability;
import game.unit.Combatant;
import game.world.EntityManager;
import game.world.SessionHolder;

import wizard.Wizard;

import app.events.CommandListener;
import game.callback.UpdateListener;

public class IncomeEffect extends Ability<Combatant> implements CommandListener, UpdateListener {
    private double tickTimer;
    private double pendingIncome;
    /**
     * lastTotal and lastGold are the session gold and the computed total at the last payout;
     * lastTotal starts at the gold present on attach.
     */
    private int lastTotal;
    private int lastGold;
    private final EntityManager entityManager = GameContext.get().entityManager;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;
    private final DamageResolver damageResolver = GameContext.get().damageResolver;
    private final GameConfig config = GameContext.get().config;

    @Override
    protected strictfp void onRemove(Combatant host) {
        host.healListeners.remove(this);
        host.speedController.remove(this);
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);
        host.healListeners.add(this);
        host.speedController.add(this);
        host.setInactive(true);
        host.setInvulnerable(true);
        host.setBaseScale(0.25f);

        this.lastTotal = sessionHolder.getSession().gold;
    }

    @Override
    public strictfp void onUpdate(float dt) {
        tickTimer += dt;

        if (tickTimer >= 1) {
            // Keeps the overshoot, so payouts stay on a one-second cadence.
            tickTimer -= 1;
            awardIncome();
        }
    }

    private strictfp void awardIncome() {
        Session session = sessionHolder.getSession();
        // Income grows with the square root of the damage: 1,000,000 damage gives 1000 × 0.02 =
        // 20.
        int total = (int)StrictMath.round(StrictMath.sqrt(pendingIncome) * 0.02);

        if (total > 2000000000 || total < 0) {
            total = 2000000000;
        }

        // Inside distribute this becomes (total - lastGold) + (session.gold - lastTotal): new
        // income plus any change in gold since the last payout.
        final int bonus = distribute(session, total - lastGold + session.gold);
        // Nothing is recorded when less than 30 is due, so that amount keeps counting until a
        // payout happens.
        if (bonus > 0) {
            session.gold += bonus;
            config.goldDisplay.fire(session.gold);

            lastGold = total;
            lastTotal = session.gold;

            if (config.isEnabled())
                config.showFloatingText(getOwner(), "+" + TextFormat.number(bonus), 0xffff00);
        }
    }

    private strictfp int distribute(Session session, int bonus) {
        int remaining = bonus - lastTotal;
        int distributed = 0;
        int version = GameContext.get().version;
        // From version 23 on, all steps of 30 are paid out in one go
        if (version >= 23) {
            // Integer division drops the remainder: remaining 75 gives 2 stacks and 60 paid, while
            // zero or negative pays nothing.
            final int stacks = remaining / 30;
            if (stacks > 0) {
                distributed = stacks * 30;
                entityManager.forEachOfTypeWith(Wizard.class, wizard -> applyReward(session, stacks, wizard));
            }
        } else {
            // One pass per 30; each wizard is called with the gold as it would stand after that
            // step, e.g. gold 100 and remaining 75 gives calls at 130 and 160.
            while (remaining >= 30) {
                remaining -= 30;
                distributed += 30;

                final int totalGold = session.gold + distributed;
                entityManager.forEachOfTypeWith(Wizard.class, wizard -> applyBonus(totalGold, wizard));
            }
        }
        return distributed;
    }

    private strictfp void applyBonus(int totalGold, Wizard wizard) {
        damageResolver.applySurvival(wizard, totalGold, false);
    }

    private strictfp void applyReward(Session session, int bonuses, Wizard wizard) {
        // session.gold here is read before awardIncome adds the bonus.
        damageResolver.applyStacks(wizard, session.gold, bonuses);
    }

    @Override
    public strictfp void onCommand(Object source, Combatant target, double damage, int damageLeft) {
        if (damage > 0) {
            pendingIncome += damage;
        }
    }
}
