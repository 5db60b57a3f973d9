/*
 * Sacrifice quest whose texts are built from Hel's name.
 */
package achievement;

import app.content.Monster;

public strictfp class HelSacrificeAchievement extends SacrificeAchievement {
    @Override
    protected Monster getMonster() {
        return Monster.Hel;
    }
}
