package app.tutorial;

import app.content.Monster;

/**
 * Asks for a Dandelion at slot 17 with range 13.
 */
public class DandelionTowerTutorial extends TowerBuildTutorial {
    public DandelionTowerTutorial() {
        super(17, 13, Monster.Dandelion);
    }

    @Override
    protected String getHintText() {
        return "It's time to prepare your defense!\n" +
                formatText("Build a tower.");
    }
}
