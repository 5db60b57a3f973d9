/*
 * Collects the outcome of one replay validation. On failure it holds an error and its exception;
 * otherwise it holds statistics, defaulting to zero, that are filled by ReplayValidator hooks.
 */
package daily.quest;

import com.valdarix.ladder.entities.ValidatorError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidationResult {
    public ValidatorError error;
    public Exception exception;
    /**
     * Frame limit of a capped re-run, or 0 after a full run.
     */
    public int partialCount;
    public int unitCount;
    public int itemCount;
    public int potionCount;
    public int heroCount;
    public long experienceGain;
    public int finalLevel;
    public int elapsedMillis;
    public boolean isPlayable;
    public boolean isFinished;
    public int gameTurns;

    /**
     * Type ids of quests used during the replay, starting empty.
     */
    public List<Integer> recruitedUnitIds = new ArrayList<>();

    /**
     * Quest type id mapped to progress; rewritten as deltas in the round callback, with an entry
     * dropped once its quest is used.
     */
    public Map<Integer, Integer> remainingCounts = new HashMap<>();

    // Stats
    public double goldStart;
    public int goldEnd;
    public double manaStart;
    public int manaEnd;
    public long timeStart;
    public int timeEnd;
    public double healthStart;
    public long healthEnd;
    public long seedValue;
}
