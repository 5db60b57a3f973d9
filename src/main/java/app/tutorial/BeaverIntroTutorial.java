package app.tutorial;

import app.content.Monster;

/** Prompt the player to build a beaver. */
public class BeaverIntroTutorial extends TowerBuildTutorial {
    public BeaverIntroTutorial() {
        // Beaver build prompt aimed at board position (17, 14).
        super(17, 14, Monster.Beaver);
    }

    @Override
    protected String getHintText() {
        return "Your Dandelion is alone and frightened.\n" + formatText("Build a support tower.");
    }
}
