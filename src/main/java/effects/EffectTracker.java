package effects;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import app.content.Adventurer;

/**
 * The damage each tower has dealt to one unit, in the order the towers first hit it.
 */
public strictfp class EffectTracker {
    private final Map<Adventurer, Double> damage = new LinkedHashMap<>();
    private double total;

    public void record(Adventurer source, double amount) {
        this.damage.merge(source, amount, Double::sum);
        this.total += amount;
    }

    /**
     * Visits each tower with its share of all damage recorded, e.g. 30 of 120 gives 0.25.
     */
    public void forEachEntry(BiConsumer<Adventurer, Double> handler) {
        for (Map.Entry<Adventurer, Double> entry : this.damage.entrySet()) {
            handler.accept(entry.getKey(), this.total == 0.0 ? 0.0 : entry.getValue() / this.total);
        }
    }
}
