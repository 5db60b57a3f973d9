package commands;

import app.config.GameState;
import app.content.Adventurer;
import app.items.AchievementId;
import app.items.BaseItem;
import game.entities.EffectComponent;

/**
 * Changes one item slot of a tower through the game: Equip and Replace put the item into the slot
 * (a replaced item goes back to the wizard), Drop empties the slot and gives its item back.
 */
public class EquipAction {
    public enum Type {
        Equip,
        Replace,
        Drop,
    }

    private final Adventurer owner;
    private final Type type;
    private final int slotIndex;
    private final BaseItem item;
    private final Runnable onDone;

    /**
     * The equipped item is the one now in the slot; the game finds it there itself.
     */
    public EquipAction(Adventurer owner, Type type, int slotIndex, BaseItem item, BaseItem equipped, Runnable onDone) {
        this.owner = owner;
        this.type = type;
        this.slotIndex = slotIndex;
        this.item = item;
        this.onDone = onDone;
    }

    /**
     * Sends the slot change as the local player's event (the tower is found by its tile), then
     * runs onDone.
     */
    public void execute() {
        EffectComponent event = new EffectComponent();
        event.minDamage = (int) owner.getPosX();
        event.maxDamage = (int) owner.getPosY();
        event.cooldown = slotIndex;
        // A null effect clears the slot.
        event.effect = type == Type.Drop ? null : (AchievementId) item.getClassDef();
        GameState.session.addEvent(event);
        onDone.run();
    }
}
