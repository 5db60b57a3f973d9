/*
 * Base for hidden quests with a goal of 1 that add one progress per disconnect. The disconnect
 * registration happens only when the session's configured location is the location given at
 * construction, while onRemove removes the listener unconditionally.
 */
package achievement;

import app.events.DisconnectListener;
import app.maps.Location;
import game.GameConfig;
import game.GameContext;
import game.world.SessionHolder;
import wizard.Wizard;

public abstract strictfp class AbstractAchievement extends Quest implements DisconnectListener {
    /**
     * Both fields are read from the current GameContext once, when the instance is constructed.
     */
    private final GameConfig config = GameContext.get().config;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;
    /**
     * Compared by reference against the session's location in setOwner.
     */
    private final Location location;

    public AbstractAchievement(Location location) {
        // Size defaults to Huge when none is given.
        this(location, QuestSize.Huge);
    }

    public AbstractAchievement(Location location, QuestSize size) {
        super(size, 1);
        this.location = location;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public void onDisconnect() {
        addProgress(1);
    }

    @Override
    protected void setOwner(Wizard wizard) {
        super.setOwner(wizard);
        // If the locations differ, the quest never joins the disconnect listeners and cannot gain
        // progress this way.
        if (sessionHolder.getConfig().getLocation() == location) {
            config.disconnectListeners.add(this);
        }
    }

    @Override
    protected void onRemove(Wizard wizard) {
        config.disconnectListeners.remove(this);
        super.onRemove(wizard);
    }
}
