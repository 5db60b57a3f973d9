/*
 * Sacrifice quest whose texts are built from Idun's name.
 */
package achievement;

import app.content.Monster;

public strictfp class IdunSacrificeAchievement extends SacrificeAchievement {
    @Override
    protected Monster getMonster() {
        return Monster.Idun;
    }
}
