package app.screens;

import com.valdarix.ladder.entities.PlayerProfile;

import crafting.CardForge;

/**
 * A crafting screen with its own title and description, working on a new CardForge.
 */
public class CardForgeScreen extends CraftingScreen {
    public CardForgeScreen(PlayerProfile profile) {
        super(profile, "Card Forge", "An ancient forge.\nIt needs card relics to work.", new CardForge());
    }
}
