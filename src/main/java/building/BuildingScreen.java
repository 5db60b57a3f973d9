package building;

import app.config.GameState;
import app.screens.ChoiceDialog;
import game.Unit;
import game.UnitHolder;
import inventory.StashEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers shared by the card pager and the slot grid for transmuting cards.
 */
public class BuildingScreen {
    /**
     * One entry per distinct card, in the order the cards first appear; a card that appears
     * again raises its entry's count.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<StashEntry> toStashEntries(Collection<UnitHolder> cards) {
        List<StashEntry> entries = new ArrayList<>();
        for (UnitHolder card : cards) {
            StashEntry found = null;
            for (StashEntry entry : entries) {
                if (entry.card == card) {
                    found = entry;
                    break;
                }
            }
            if (found != null) {
                found.count++;
            } else {
                entries.add(new StashEntry(card));
            }
        }
        return entries;
    }

    /**
     * Asks to confirm transmuting the card; the first button confirms, the second cancels.
     */
    public static ChoiceDialog createTransmuteChoice(Unit card) {
        return new ChoiceDialog("Please confirm", "Transmute " + GameState.input.nameOf(card.getClassDef()) + "?", "Transmute", "Cancel");
    }
}
