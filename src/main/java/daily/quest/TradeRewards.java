package daily.quest;

import game.Rarity;

/**
 * Relics paid for one duplicate foil card, by rarity.
 */
public class TradeRewards {

    public static int getRelicValue(Rarity rarity) {
        switch (rarity) {
            case Common:
                return 5;
            case Uncommon:
                return 10;
            case Rare:
                return 15;
            case Unique:
                return 25;
            default:
                return 40;
        }
    }
}
