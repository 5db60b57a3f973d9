package stats;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import game.Kind;
import game.Rarity;
import game.UnitHolder;
import v4.ListenerList;

/**
 * Counts, for each kind of card, the copies the local player received and has not looked at yet,
 * with their rarity. The card lists and the HUD counters show them as badges, and a card is reset
 * once it is seen.
 */
public class StatCache {
    public interface Listener {
        void onChanged(UnitHolder holder);
    }

    private final Map<Kind, Entry> entries = new EnumMap<>(Kind.class);

    public Entry get(Kind kind) {
        return entries.computeIfAbsent(kind, k -> new Entry());
    }

    public static class Entry {
        public final ListenerList<Listener> listeners = new ListenerList<>();
        private final Map<UnitHolder, Integer> counts = new HashMap<>();
        private final Map<UnitHolder, Rarity> rarities = new HashMap<>();

        public void add(UnitHolder card, Rarity rarity) {
            counts.merge(card, 1, Integer::sum);
            rarities.put(card, rarity);
            fireChanged(card);
        }

        public void reset(UnitHolder card) {
            if (counts.remove(card) != null) {
                rarities.remove(card);
                fireChanged(card);
            }
        }

        public int getCount(UnitHolder card) {
            return counts.getOrDefault(card, 0);
        }

        /**
         * Null for a card without unseen copies.
         */
        public Rarity getRarity(UnitHolder card) {
            return rarities.get(card);
        }

        /**
         * All unseen copies of this kind.
         */
        public int getCount() {
            int count = 0;
            for (int n : counts.values()) {
                count += n;
            }
            return count;
        }

        /**
         * The highest rarity among the unseen copies, or null when there are none.
         */
        public Rarity getRarity() {
            Rarity best = null;
            for (Rarity rarity : rarities.values()) {
                if (best == null || rarity.ordinal() > best.ordinal()) {
                    best = rarity;
                }
            }
            return best;
        }

        /**
         * The unseen copies of the highest rarity, e.g. 5 new cards of which 1 is legendary give 1.
         */
        public int getValue() {
            Rarity best = getRarity();
            int value = 0;
            for (Map.Entry<UnitHolder, Integer> entry : counts.entrySet()) {
                if (rarities.get(entry.getKey()) == best) {
                    value += entry.getValue();
                }
            }
            return value;
        }

        private void fireChanged(UnitHolder card) {
            for (Listener listener : listeners) {
                listener.onChanged(card);
            }
        }
    }
}
