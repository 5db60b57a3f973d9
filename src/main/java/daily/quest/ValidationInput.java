/*
 * Holds what ReplayValidator needs for one game: replay lookup keys, version, wizard index,
 * experience bound and owned foil ids per kind.
 */
package daily.quest;

import java.util.Set;
import java.util.UUID;

public class ValidationInput {
    public UUID gameId;
    public long playerId;
    public int version;
    public int wizardIndex;
    public int level;
    public long experience;
    public Set<Integer> foilHeroIds;
    public Set<Integer> foilTowerIds;
    public Set<Integer> foilItemIds;
    public Set<Integer> foilPotionIds;
}
