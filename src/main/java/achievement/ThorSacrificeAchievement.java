/*
 * Sacrifice quest whose texts are built from Thor's name.
 */
package achievement;

import app.content.Monster;

public strictfp class ThorSacrificeAchievement extends SacrificeAchievement {
    @Override
    protected Monster getMonster() {
        return Monster.Thor;
    }
}
