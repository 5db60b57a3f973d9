/*
 * Shows the profile's daily quests as panels that bounce down into a vertically centred column,
 * and lets a panel's swap button replace its quest. A swap click hides every swap button and
 * shrinks the panel, then asks achievements for a replacement. On success the old panel shrinks
 * out while a new one grows and fades into its place. On failure the panel scales back and the
 * swap buttons return. The footer overlay shows sync progress and the failure message, and
 * covering the screen lifts the panels off the top.
 */
package app.screens;

import achievement.Quest;

import app.chat.QuestEntryPanel;
import app.chat.SyncOverlay;
import app.config.GameState;
import app.interpolator.BackEaseIn;
import app.interpolator.BounceEaseOut;
import animation.FloatTween;

import com.valdarix.scenegraph.ui.InteractiveElement;

import screens.Screen;

import ui.transition.Transition;

import java.util.List;

public class DailyQuestsScreen extends Screen {
    private final SyncOverlay footer;

    public DailyQuestsScreen() {
        List<Quest> quests = GameState.scenes.getProfile().getDailyQuests();

        float yOffset = -500;
        float yClip = -1;

        for (Quest quest : quests) {
            QuestEntryPanel icon = new QuestEntryPanel(quest, GameState.achievements.canSwap());
            icon.setPivotX(0.5f);
            icon.setPivotY(0.5f);
            // With the pivot at the centre, adding half the width puts the panel's left edge at
            // 35.
            icon.setX(35 + icon.getPivotX() * icon.getWidth());
            icon.setY(icon.getPivotY() * icon.getHeight() + yOffset);
            if (icon.getSwapButton() != null) {
                icon.getSwapButton().onClick.add(e -> onQuestClick(icon, e));
            }
            add(icon);

            if (yClip == -1) {
                // Computed once, from the first panel's height, as the top margin that centres the
                // whole column. For example, screen height 1000 with three 200-high panels and 40
                // gaps (680 in total) gives 160.
                yClip = Math.round((GameState.game.getScaledHeight() - (quests.size() * (icon.getHeight() + 40) - 40)) * 0.5f);
            }

            // Each panel starts 500 above its slot and drops by 500 plus the margin. For the first
            // 200-high panel that is from -400 to 260, with its top edge landing at 160.
            GameState.mainStage.tween(icon)
                    .setDuration(0.8f)
                    .addListener(new FloatTween(icon.getY(), 500 + yOffset + yClip + icon.getPivotY() * icon.getHeight(), icon::setY))
                    .setEasing(BounceEaseOut.INSTANCE);

            yOffset += icon.getHeight() + 40;
        }

        footer = new SyncOverlay();
        add(footer);

        GameState.profile.play("sounds/quests-fall-down.mp3");
    }

    private void replaceQuest(QuestEntryPanel icon) {
        Quest newQuest = GameState.achievements.rollReplacement(icon.getCount());
        if (newQuest != null) {
            createReplacement(icon, newQuest);

            footer.fadeOut();
        } else {
            restoreQuest(icon);

            footer.showMessage("Could not replace quest.");
        }
    }

    private static void animateQuestY(float duration, float by, QuestEntryPanel icon) {
        GameState.mainStage.tween(icon)
                .setDuration(duration)
                .setEasing(BackEaseIn.INSTANCE)
                .addListener(new FloatTween(icon.getY(), icon.getY() - by, v -> icon.setY(v)));
    }

    private void dismissQuest(QuestEntryPanel icon) {
        resetQuests();

        // All swap buttons are hidden before the shrink, so no other swap can be clicked while
        // this one is pending.
        footer.startSync();
        GameState.mainStage.tween(icon)
                .setDuration(0.25f)
                .addListener(new FloatTween(1.0f, 0.5f, icon::setScale))
                .setOnComplete(() -> onReplaceFinished(icon));
    }

    private void swapQuest(QuestEntryPanel icon, QuestEntryPanel bg) {
        GameState.profile.play("sounds/trade-single.mp3");

        GameState.mainStage.tween(icon)
                .setDuration(0.25f)
                .addListener(new FloatTween(icon.getScaleX(), 0.01f, v -> icon.setScale(v)))
                .addListener(new FloatTween(icon.getAlpha(), 0, v -> icon.setAlpha(v)))
                .setOnComplete(() -> {
                    icon.removeFromParent();
                });

        // Starts transparent rather than hidden, so the fade below shows the new quest.
        bg.setAlpha(0);
        // The new panel grows in from double size while fading in, over 0.5 seconds, twice the old
        // panel's 0.25-second exit.
        GameState.mainStage.tween(bg)
                .setDuration(0.5f)
                .addListener(new FloatTween(2.0f, 1.0f, v -> bg.setScale(v)))
                .addListener(new FloatTween(0.0f, 1.0f, v -> bg.setAlpha(v)));

        add(bg);
    }

    private void createReplacement(QuestEntryPanel icon, Quest newQuest) {
        // Passes false for the flag that the constructor fills from canSwap().
        QuestEntryPanel bg = new QuestEntryPanel(newQuest, false);
        bg.setPivotX(icon.getPivotX());
        bg.setPivotY(icon.getPivotY());
        bg.setX(icon.getX());
        // Copying the pivot and position puts the new panel exactly where the old one sits.
        bg.setY(icon.getY());

        swapQuest(icon, bg);
    }

    private void restoreQuest(QuestEntryPanel icon) {
        GameState.mainStage.tween(icon)
                .setDuration(0.25f)
                .addListener(new FloatTween(icon.getScaleX(), 1.0f, v -> icon.setScale(v)))
                .setOnComplete(() -> restoreAllQuests());
    }

    @Override
    public void onResize(int w, int h) {
        super.onResize(w, h);

        // Pins the footer to the bottom edge.
        footer.setY(h - footer.getHeight());
    }

    @Override
    public void onCovered(Transition transition, boolean becameCovered) {
        super.onCovered(transition, becameCovered);

        // Only QuestEntryPanel children are lifted, so the footer stays put; each panel rises 1000
        // with a back ease over half a second.
        visitAllDirectChildren(QuestEntryPanel.class, icon -> {
            animateQuestY(0.5f, 1000, icon);
        });

        GameState.profile.play("sounds/quests-rise-up.mp3");
    }

    private void resetQuests() {
        visitAllDirectChildren(QuestEntryPanel.class, QuestEntryPanel::hideSwapButton);
    }

    private void onQuestClick(QuestEntryPanel icon, InteractiveElement interactiveElement) {
        dismissQuest(icon);
    }

    private void onReplaceFinished(QuestEntryPanel icon) {
        replaceQuest(icon);
    }

    private void restoreAllQuests() {
        visitAllDirectChildren(QuestEntryPanel.class, QuestEntryPanel::showSwapButton);
    }
}
