/*
 * Shows a card listing the local player's visible quests under an "Active Quests" heading. The
 * constructor builds the heading first, then lays out one QuestEntryPanel per quest below it.
 * Last, it flips the card when the session's canApply accepts the current map data's class
 * definition. Quests are gathered by walking the local player's effects while holding the monitor
 * of GameState.analytics.self().
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.model.Actor;
import app.session.GameSession;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import text.Alignment;

import achievement.Quest;

import game.ability.Ability;

import java.util.ArrayList;
import java.util.List;

public class ActiveQuestsPanel extends CardView {

    private TextWidget titleLabel;

    public ActiveQuestsPanel() {
        // Must run before layoutQuests, which positions the first entry from titleLabel's Y and
        // text height.
        buildTitle();
        layoutQuests();
        final GameSession session = GameState.session;
        if (session.canApply(session.getMapData().getClassDef())) {
            setFlipped(true);
        }
    }

    private List<Quest> loadActiveQuests() {
        final List<Quest> result = new ArrayList<>();
        final Actor localPlayer = GameState.session.getLocalPlayer();
        // This is the same monitor TowerDetailPanel.updateFooter holds while it walks a card's
        // effects.
        synchronized (GameState.analytics.self()) {
            localPlayer.applyEffect(ability -> collectActiveQuest(result, ability));
        }
        return result;
    }

    private void layoutQuests() {
        // The first entry starts 24 units below the bottom of the heading text.
        float nextY = titleLabel.getY() + titleLabel.getTextHeight() + 24;
        final float totalWidth = getCardWidth() - getSpacing() - getFooterHeight();
        for (Quest quest : loadActiveQuests()) {
            final Group entry = new QuestEntryPanel(quest, false);
            entry.setScale(0.9f);
            // Centres the scaled entry within totalWidth: a 600-wide entry at scale 0.9 is 540
            // wide, so with totalWidth 700 it sits round(80) past spacing plus 2.
            entry.setX(getSpacing() + 2 + Math.round((totalWidth - entry.getScaleX() * entry.getWidth()) * 0.5f));
            entry.setY(nextY);
            this.add(entry);
            // Advances by the unscaled entry height plus a 6 unit gap.
            nextY += entry.getHeight() + 6;
        }
    }

    private static void collectActiveQuest(List result, Ability ability) {
        // Keeps only effects that are Quests and not hidden, so a player with none gets an empty
        // list and the panel shows only its heading.
        if (ability instanceof Quest) {
            final Quest quest = (Quest) ability;
            if (!quest.isHidden()) {
                result.add(quest);
            }
        }
    }


    private void buildTitle() {
        titleLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        titleLabel.setColor(Palette.paletteColor38);
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        titleLabel.setX(getSpacing());
        titleLabel.setY(24);
        titleLabel.setText("Active Quests");
        this.add(titleLabel);
    }
}
