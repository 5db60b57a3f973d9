/*
 * Sacrifice quest whose texts are built from Loki's name.
 */
package achievement;

import app.content.Monster;

public strictfp class LokiSacrificeAchievement extends SacrificeAchievement {
    @Override
    protected Monster getMonster() {
        return Monster.Loki;
    }
}
