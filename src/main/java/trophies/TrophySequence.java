/*
 * Steps through a fixed list of sixteen trophies. start attaches the first trophy, subscribes to
 * its callbacks and announces it on stageListeners. Each completion detaches the trophy, announces
 * it on completedListeners and starts the next one. Only one trophy is attached at a time, and
 * index only increases. After the last trophy completes, the tutorial is finished through
 * GameContext.
 */
package trophies;

import java.util.ArrayList;
import java.util.List;

import app.events.BeginSignal;
import app.events.SelectListener;
import app.events.SelectSignal;
import game.GameContext;
import wizard.Wizard;

// Runs the trophies one after another in list order.
public strictfp class TrophySequence implements SelectListener {
    public final BeginSignal stageListeners = new BeginSignal();
    public final SelectSignal completedListeners = new SelectSignal();
    private final List<Trophy> trophies = new ArrayList<>();
    private Wizard game;
    private Trophy current;
    private int index;


    public TrophySequence() {
        trophies.add(new LevelFlagTrophy());
        trophies.add(new SubmitEquipmentActorTrophy());
        trophies.add(new StartTrophy());
        trophies.add(new NotifyTrophy());
        trophies.add(new BabySwordTrophy());
        trophies.add(new SubmitBasicActorTrophy());
        trophies.add(new KeyTrophy());
        trophies.add(new SecondNotifyTrophy());
        trophies.add(new SpeedCardTrophy());
        trophies.add(new SecondKeyTrophy());
        trophies.add(new ThirdNotifyTrophy());
        trophies.add(new SubmitAdvancedActorTrophy());
        trophies.add(new ThirdKeyTrophy());
        trophies.add(new FourthNotifyTrophy());
        trophies.add(new PumpkinTrophy());
        trophies.add(new KeyOrLevelTrophy());
    }

    private void startCurrent() {
        // index must be in range: calling start on an empty list, for example after clear, makes
        // ArrayList.get throw.
        current = trophies.get(index);
        current.attach(game);
        // This subscription is removed when the trophy's detach clears its callbacks.
        current.callbacks.add(this);
        stageListeners.fire(current);
    }

    private void advance() {
        // Detaching first unhooks the trophy's event listeners before completion listeners run.
        current.detach(game);
        completedListeners.fire(current);
        index++;
        // With 16 trophies, completing index 15 raises index to 16, isFinished becomes true, and
        // no further step starts.
        if (!isFinished()) {
            startCurrent();
        }
    }

    public void start(Wizard game) {
        this.game = game;
        startCurrent();
    }

    @Override
    public void onSelect(Trophy trophy) {
        advance();
        if (isFinished()) {
            GameContext.get().tutorial.finish();
        }
    }

    public void clear() {
        // The list is emptied, but index and current are left as they are, so isFinished turns
        // true at once.
        trophies.clear();
    }

    public Trophy getCurrent() {
        return current;
    }

    public boolean isFinished() {
        return index >= trophies.size();
    }

}
