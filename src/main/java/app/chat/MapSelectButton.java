/*
 * Binds a Location to a selectable map button, setting its name, a short rule description and
 * whether it can be chosen. Only BloodMoor is always enabled. Each other listed map unlocks once
 * the named victory quest is complete in the player's profile, and any unlisted location shows "?"
 * and stays disabled.
 */
package app.chat;

import app.config.GameState;
import app.maps.Location;

import achievement.QuestInfo;

public class MapSelectButton extends SelectableItem<Location> {

    public MapSelectButton() {
        super("map-icon-generic");
    }

    @Override
    protected void bindItem(Location value) {
        // The name comes from the location whichever branch follows.
        valueLabel.setText(value.displayName);
        switch (value) {
            case BloodMoor: {
                detailLabel.setText("The place where every young\nwizard's journey starts.");
                this.setEnabled(true);
                break;
            }
            case ShatteredPlains: {
                detailLabel.setText("Ruled by wind and air: Towers on blessed areas gain +1 range.");
                // Enabled only once the profile records Map1VictoryQuest as complete.
                this.setEnabled(GameState.scenes.getProfile().isQuestComplete(QuestInfo.Map1VictoryQuest));
                break;
            }
            case TwistedPaths: {
                detailLabel.setText("This land is sick: Towers on\ncursed areas have -1 range.");
                this.setEnabled(GameState.scenes.getProfile().isQuestComplete(QuestInfo.Map2VictoryQuest));
                break;
            }
            case DawnOfLight: {
                detailLabel.setText("Blessed land: Towers on blessed areas gain +20% damage against air.");
                this.setEnabled(GameState.scenes.getProfile().isQuestComplete(QuestInfo.Map3VictoryQuest));
                break;
            }
            case GoldenGrounds: {
                detailLabel.setText("You are only allowed to play\ngolden cards in these lands.");
                this.setEnabled(GameState.scenes.getProfile().isQuestComplete(QuestInfo.Map3VictoryQuest));
                break;
            }
            // Locations without a case stay visible but cannot be selected.
            default: {
                detailLabel.setText("?");
                this.setEnabled(false);
                break;
            }
        }
    }
}
