/*
 * Hidden, inactive small quest with a goal of 1 that adds one progress per onDone call. setOwner
 * silently gives the wizard 50 DrinkAll dusts and joins the potions pool, which onRemove leaves
 * first.
 */
package achievement;

import app.events.DoneListener;
import cards.CardDustType;
import wizard.Wizard;

public class CheersAchievement extends Quest implements DoneListener {
    public CheersAchievement() {
        super(QuestSize.Small, 1);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String getFlavorText() {
        return "Cheers!";
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public void onDone() {
        addProgress(1);
    }

    @Override
    public String getDescription() {
        return "From now on you win every drinking contest.";
    }

    @Override
    protected void setOwner(Wizard wizard) {
        super.setOwner(wizard);
        // Fifty iterations, each adding one DrinkAll dust without notification.
        for (int i = 0; i < 50; i++) {
            wizard.potions.addSilently(CardDustType.DrinkAll);
        }
        // Registration happens after the dusts are added, so those adds come before the quest
        // joins the pool.
        wizard.potions.pool.add(this);
    }

    @Override
    protected void onRemove(Wizard wizard) {
        wizard.potions.pool.remove(this);
        super.onRemove(wizard);
    }
}
