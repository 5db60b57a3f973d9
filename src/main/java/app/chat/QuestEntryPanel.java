/*
 * Renders one quest as a row on the quest background: name, wrapped description, a progress/goal
 * line, a count and an optional swap button. The constructor creates every label before fillFields
 * writes to them, so that call has to stay last. The panel takes its size from the background
 * texture, and the other widgets sit at fixed offsets inside it.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;

import achievement.AmericanDreamAchievement;
import achievement.Quest;

import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;

import com.valdarix.scenegraph.ui.Button;

import widgets.TextureButton;

public class QuestEntryPanel extends Group {

    private final Quest quest;
    private TextWidget nameLabel;
    private TextWidget descriptionLabel;
    private TextWidget locationLabel;
    private RichTextLabel countLabel;
    private Button swapButton;

    public QuestEntryPanel(Quest quest, boolean canSwap) {
        this.quest = quest;
        initBackground();
        initName();
        initDescription();
        initLocation();
        initCount();
        // Without canSwap, swapButton stays null: getSwapButton then returns null, and
        // hideSwapButton and showSwapButton need a panel built with canSwap true.
        if (canSwap) {
            initSwapButton();
        }
        fillFields(quest);
    }

    private void initBackground() {
        TextureImage industryBackgroundImage = new TextureImage(GameState.assets.load(Assets.mainTheme).find("quest-bg"));
        this.add(industryBackgroundImage);
        // The panel's size is the background's size, so widget positions are relative to that
        // texture.
        this.setSize(industryBackgroundImage);
    }

    private void initDescription() {
        descriptionLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        descriptionLabel.setAlignment(Alignment.CENTER);
        descriptionLabel.setColor(Palette.paletteColor103);
        descriptionLabel.setX(160);
        descriptionLabel.setY(60);
        descriptionLabel.setWidth(394);
        descriptionLabel.setWrapped(true);
        this.add(descriptionLabel);
    }

    private void initLocation() {
        locationLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        locationLabel.setAlignment(Alignment.CENTER);
        locationLabel.setWidth(174);
        locationLabel.setX(204);
        locationLabel.setY(150);
        this.add(locationLabel);
    }

    private void initCount() {
        countLabel = new RichTextLabel(GameState.assets.load(Assets.rewardFont));
        countLabel.setAlignment(Alignment.CENTER);
        countLabel.setX(24);
        countLabel.setY(74);
        countLabel.setWidth(100);
        this.add(countLabel);
    }

    private void initSwapButton() {
        swapButton = new Button(new TextureButton("quest-swap-button", GameState.assets.load(Assets.mainTheme)));
        swapButton.setX(516);
        // The negative Y puts the button 32 above the panel's top edge.
        swapButton.setY(-32);
        this.add(swapButton);
    }

    private void initName() {
        nameLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        nameLabel.setAlignment(Alignment.CENTER);
        nameLabel.setColor(Palette.paletteColor102);
        nameLabel.setX(160);
        nameLabel.setY(20);
        nameLabel.setWidth(394);
        this.add(nameLabel);
    }

    private String formatLocation(Quest quest) {
        // For this achievement type both numbers pass through GameState.input.formatNumber; other
        // quests print raw values, such as "3/10".
        if (quest instanceof AmericanDreamAchievement) {
            return GameState.input.formatNumber(quest.getProgress())  + "/" + GameState.input.formatNumber(quest.getGoal());
        } else {
            return quest.getProgress()  + "/" + quest.getGoal();
        }
    }

    private void fillFields(Quest quest) {
        nameLabel.setText(quest.getFlavorText());
        descriptionLabel.setText(quest.getDescription());
        locationLabel.setText(formatLocation(quest));
        // Shows the quest's size field, turned into text by the string concatenation.
        countLabel.setText("" + quest.size);
    }

    public int getCount() {
        // Returns the quest's typeId.
        return quest.typeId;
    }

    public Button getSwapButton() {
        return swapButton;
    }

    public void hideSwapButton() {
        swapButton.setVisible(false);
    }

    public void setLocationText(String text) {
        // Replaces the progress/goal text that fillFields wrote.
        locationLabel.setText(text);
    }

    public void showSwapButton() {
        swapButton.setVisible(true);
    }

}
