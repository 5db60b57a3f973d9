package app.tutorial;

import app.content.Monster;

/**
 * Asks for a Hitman at slot 17 with range 13, the same arguments DandelionTowerTutorial uses.
 */
public class BossWaveTutorial extends TowerBuildTutorial {
    public BossWaveTutorial() {
        super(17, 13, Monster.Hitman);
    }

    @Override
    protected String getHintText() {
        return "There's a boss wave coming. You can replace towers during the game to adapt your defense. Experience, items and potions are preserved when you replace towers.\n" +
                formatText("Replace Dandelion with Hitman.");
    }
}
