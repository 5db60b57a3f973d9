/*
 * Builds quest objects from QuestInfo inside a temporary game context and restores the previous
 * context even on failure. Every call creates new Quest instances.
 */
package daily.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import achievement.Quest;
import achievement.QuestInfo;

import game.GameContext;
import simulation.ContextBuilder;

public class QuestCatalog {

    public List<Quest> getAllQuests() {
        final var oldContext = GameContext.get();
        final GameContext context = ContextBuilder.build(30, false, false);
        try {
            GameContext.set(context);
            final var quests = QuestInfo.all();
            final var list = new ArrayList<Quest>(quests.length);
            for (int i = 0, n = quests.length; i < n; i += 1) {
                list.add(quests[i].createQuest());
            }
            return list;
        } finally {
            GameContext.set(oldContext);
        }
    }

    public List<Quest> getQuestsByIds(Collection<Integer> ids) {
        List<Quest> result = new ArrayList<>(ids.size());
        // Rebuilds the full catalog on each call.
        List<Quest> quests = getAllQuests();
        // Results follow the order of ids. An id with no matching quest is skipped, and a repeated
        // id adds the same Quest again.
        for (Integer id : ids) {
            for (Quest q : quests) {
                if (q.typeId == id) {
                    result.add(q);
                    break;
                }
            }
        }
        return result;
    }
}
