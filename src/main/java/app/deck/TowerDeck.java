/*
 * Read-only list of the leader adventurers of all monsters that have the given rarity, with
 * legendaries kept only when unlocked in the menus. From sim version 21 on, only elite adventurers
 * are kept. The start index is the first tower whose class code equals selectedId, or 0 if none
 * does.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.TowerDetailPanel;
import app.config.GameState;
import app.content.Adventurer;
import app.content.Monster;
import game.Rarity;

import java.util.ArrayList;
import java.util.List;

public class TowerDeck extends CardListModel {
    private final List<Adventurer> towers = new ArrayList<>();
    private final int selectedId;

    public TowerDeck(int selectedId, Rarity filter) {
        this.selectedId = selectedId;

        Monster[] monsters = Monster.all();
        for(Monster monster : monsters) {
            Adventurer adventurer = monster.getLeader();
            // The three checks must all pass; the order keeps the menu and profile lookups limited
            // to adventurers of the filtered rarity.
            if (adventurer.getRarity() == filter) {
                if (isUnlocked(adventurer)) {
                    if (matchesSimVersion(adventurer)) {
                        towers.add(adventurer);
                    }
                }
            }
        }
    }

    private boolean isUnlocked(Adventurer adventurer) {
        if (adventurer.getRarity() == Rarity.Legendary) {
            return GameState.menus.isUnlocked(adventurer.getClassDef());
        }
        return true;
    }

    private boolean matchesSimVersion(Adventurer adventurer) {
        // The sim version is read from the profile for each adventurer: version 20 keeps everyone,
        // version 21 or above keeps only elites.
        final int simVersion = GameState.scenes.getProfile().determineSimVersion();
        if (simVersion >= 21) {
            return adventurer.isElite();
        }
        return true;
    }

    @Override
    public int getStartIndex() {
        int index = 0;
        for(Adventurer adventurer : towers) {
            // The match is on the class code, unlike UnlockedCardDeck, which matches on the id.
            if (adventurer.getClassDef().code == selectedId) {
                return index;
            }
            index += 1;
        }
        return 0;
    }

    @Override
    public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        ((TowerDetailPanel) cachedView.getContent()).setCard(getCard(position));
        cachedView.renderToBuffer();
    }

    @Override
    public CardView createView() {
        return new CachedView(new TowerDetailPanel());
    }

    @Override
    public int getCount() {
        return towers.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Adventurer getCard(int position) {
        return towers.get(position);
    }
}
