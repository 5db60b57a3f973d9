/*
 * Gear deck over the session buffs list. An extra card whose class has no entry in the list gets a
 * virtual slot at index size(). That slot is disabled, has a limit of 1, and is the start position
 * when no selected card is found. getCard, getCount, isEnabled and getCardLimit repeat the same
 * test, so all four must change together.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardTitle;
import app.chat.CardView;
import app.config.GameState;
import app.items.AchievementId;
import app.items.BaseItem;
import game.UnitHolder;

public class GearDeck extends AbstractDeck<BaseItem> {
    private final BaseItem extraCard;
    /**
     * Its class decides the start index, but only when it is a different object from extraCard.
     */
    private final BaseItem selectedCard;

    public GearDeck() {
        this(null, null);
    }

    public GearDeck(BaseItem extraCard, BaseItem selectedCard) {
        super(GameState.session.getBuffs());
        this.extraCard = extraCard;
        this.selectedCard = selectedCard;
    }

    public BaseItem getExtraCard() {
        return extraCard;
    }

    @Override
    public CardView createView() {
        return new CachedView(new CardTitle());
    }

    @Override
    public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        ((CardTitle) cachedView.getContent()).setCard(getCard(position));
        cachedView.renderToBuffer();
    }

    // An extra card missing from the deck is shown after its last entry.
    @Override
    public BaseItem getCard(int position) {
        BaseItem card;
        // With 4 entries and the extra card's class absent, the count is 5 and position 4 returns
        // extraCard.
        if (extraCard != null && cardList.entryFor(extraCard.getClassDef()) == null && position == cardList.size()) {
            card = extraCard;
        }
        else {
            card = cardList.get(position).getItem();
        }
        return card;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if(extraCard != null && cardList.entryFor(extraCard.getClassDef()) == null) {
            count += 1;
        }
        return count;
    }

    @Override
    public boolean isEnabled(int position) {
        if(extraCard != null && cardList.entryFor(extraCard.getClassDef()) == null && position == cardList.size()) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public int getCardLimit(int position) {
        if(extraCard != null && cardList.entryFor(extraCard.getClassDef()) == null && position == cardList.size()) {
            return 1;
        }
        return super.getCardLimit(position);
    }

    @Override
    public int getStartIndex() {
        // Start priority: the selected card's index, then the extra card's index, then its virtual
        // slot at size(), then the stored cursor.
        if (selectedCard != null && selectedCard != extraCard) {
            int index = cardList.indexOf(selectedCard.getClassDef());
            if (index >= 0) {
                return index;
            }
        }

        if (extraCard != null) {
            int index = cardList.indexOf(extraCard.getClassDef());
            if (index >= 0) {
                return index;
            }
            return cardList.size();
        }
        return super.getStartIndex();
    }

    @Override
    public String getEmptyMessage() {
        return "Your gear deck is empty\nGo kill some creeps!";
    }

    @Override
    public boolean isSelected(UnitHolder<?> card) {
        // A card counts as selected by runtime type alone.
        return card instanceof AchievementId;
    }
}
