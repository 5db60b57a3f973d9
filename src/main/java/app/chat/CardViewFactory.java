/*
 * Maps a unit's runtime type to a matching card view and binds the unit to it. Types are tested in
 * order, so a unit that matches several gets the first view.
 */
package app.chat;

import app.challenge.UnitType;
import app.content.Adventurer;
import hero.Hero;
import app.items.BaseItem;
import game.Unit;

public class CardViewFactory {

    public static UnitCardView<?> createCardView(Unit card) {
        UnitCardView cardView = selectCardView(card);
        cardView.setCard(card);
        return cardView;
    }

    private static UnitCardView<?> selectCardView(Unit card) {
        if (card instanceof BaseItem) {
            return new CardTitle();
        }

        if (card instanceof Hero) {
            return new HeroTitleBar();
        }

        if (card instanceof UnitType) {
            return new MonsterTitleBar();
        }

        if (card instanceof Adventurer) {
            return new TowerDetailPanel();
        }

        // Any other type ends here, null included, since instanceof is false for null.
        throw new IllegalStateException("Unknown card " + card);
    }
}
