package app.screens;

import app.chat.ActionBar;
import app.chat.Backdrop;
import app.chat.CardBrowser;
import app.chat.TowerCardView;
import app.config.GameState;
import app.deck.Deck;
import app.deck.ItemColors;
import app.geom.Rectangle;
import app.skins.CardButtonSkin;
import app.ui.RichTextLabel;
import cards.Card;
import cards.Currency;
import game.Rarity;
import com.valdarix.scenegraph.ui.Button;
import commands.BuildTowerCommand;
import entities.Tile;
import entities.TowerUnit;
import maps.TerrainType;
import screens.Screen;
import towers.SnowGlobe;
import app.chat.TowerCard;

/**
 * With a tile and a non-empty deck it offers Build or Replace plus Cancel. Otherwise it only
 * browses the deck and shows a Done button.
 */
public class BuildTowerScreen extends Screen implements CardBrowser.Listener {
    private final Backdrop backdrop = new Backdrop();
    private final CardBrowser browser;
    private final Tile tile;
    private Button buildButton;
    private final Button cancelButton;
    private final ActionBar actionBar;

    public BuildTowerScreen(Deck deck, Tile tile) {
        add(backdrop);
        browser = new CardBrowser(deck);
        browser.listeners.add(this);
        // In browse-only mode the tile stays null and buildButton is never created, so later code
        // checks buildButton for null.
        if (tile != null && deck.getCardCount() > 0) {
            this.tile = tile;
            buildButton = new Button(new CardButtonSkin("card-action-2"));
            buildButton.setText(getBuildButtonText());
            buildButton.onClick.add(element -> onBuildClicked());
            add(buildButton);
            cancelButton = new Button(new CardButtonSkin("card-action-2"));
            cancelButton.setText("Cancel");
            cancelButton.onClick.add(element -> cancel());
            add(cancelButton);
            // Sets the initial enabled state for the card selected when the screen opens.
            updateBuildButton(getSelectedCard());
        } else {
            this.tile = null;
            cancelButton = new Button(new CardButtonSkin("card-action-1"));
            cancelButton.setText("Done");
            cancelButton.onClick.add(element -> cancel());
            add(cancelButton);
        }
        add(browser);
        actionBar = ActionBar.create(this, browser);
    }

    private void closeScreen(boolean towerBuilt) {
        // The browser is closed before any screen is popped.
        browser.close();
        // when opened from the tower list, that screen is closed as well after building
        if (towerBuilt && GameState.renderer.getPreviousScreen() instanceof BuildTowerListScreen) {
            GameState.renderer.popScreens(2);
        } else {
            GameState.renderer.popScreens(1);
        }
    }

    /**
     * The checks run in a fixed order and only the first match applies: golden land, special
     * build, replacing a unique tower, then building a unique one. With no selected view or card
     * it cancels.
     */
    private void onBuildClicked() {
        TowerCardView view = getSelectedView();
        if (view != null) {
            TowerCard card = (TowerCard) view.getCard();
            if (card != null) {
                TowerCard existing = getExistingCard();
                // In a golden land a non-golden card is refused before any other check, including
                // special builds.
                if (GameState.session.isGoldenLand() && !GameState.session.isGolden(card.getId())) {
                    showGoldenOnlyDialog();
                } else if (card.isSpecialBuild()) {
                    confirmSpecialBuild(existing, card);
                } else if (existing != null && existing.isUnique()) {
                    confirmReplace(existing, card);
                } else if (card.isUnique()) {
                    confirmUniqueBuild(card);
                } else {
                    buildTower(card);
                }
            } else {
                cancel();
            }
        } else {
            cancel();
        }
    }

    private void buildTower(TowerCard card) {
        // The gold check is skipped when gold is unlimited. With a cost of 500 and 320 gold, the
        // dialog reports 180 missing and the screen stays open.
        if (GameState.session.getWizard().gold < card.getGoldCost() && !GameState.session.isGoldUnlimited()) {
            long missing = card.getGoldCost() - GameState.session.getWizard().gold;
            MessageDialog dialog = new MessageDialog("Oh no!", "You need " + GameState.format.formatAmount(missing, Currency.Gold, " more ") + " to build this tower.");
            GameState.renderer.showDialog(dialog);
        } else {
            BuildTowerCommand command = new BuildTowerCommand();
            command.cardId = card.getId();
            // Tile coordinates are truncated to int for the command.
            command.x = (int) tile.x;
            command.y = (int) tile.y;
            GameState.session.sendCommand(command);
            closeScreen(true);
        }
    }

    private void confirmUniqueBuild(TowerCard card) {
        showConfirmDialog(card, card, new StringBuilder().append("You are about to build the "));
    }

    private void confirmSpecialBuild(TowerCard existing, TowerCard card) {
        // A snow globe needs an existing common tower on the tile to capture. Any other special
        // build only gets a warning that it harms the wizard.
        if (card instanceof SnowGlobe) {
            if (existing == null) {
                GameState.renderer.showDialog(new MessageDialog("No tower to capture!", "Snow globe cannot be built on its own.", "Okay"));
            } else if (existing.getRarity() != Rarity.Common) {
                GameState.renderer.showDialog(new MessageDialog("This tower does not fit in!", "Only common towers can be captured in this globe.",
                        "Okay"));
            } else {
                MessageDialog dialog = new MessageDialog("Caution!",
                        GameState.format.getCardName(existing.getId()) + " will be captured in " + GameState.format.getCardName(card.getId())
                        + ". All progress of this tower will be lost. Are you sure?", "Build", "Cancel");
                dialog.setOnConfirm(element -> buildTower(card));
                GameState.renderer.showDialog(dialog);
            }
        } else {
            MessageDialog dialog = new MessageDialog("Caution!", "This tower will harm your wizard. Are you sure you want to build it?",
                    "Build", "Cancel");
            dialog.setOnConfirm(element -> buildTower(card));
            GameState.renderer.showDialog(dialog);
        }
    }

    private void confirmReplace(TowerCard existing, TowerCard card) {
        showConfirmDialog(existing, card, new StringBuilder().append("You are about to replace the "));
    }

    /**
     * The dialog describes shown, which is the existing tower on replace and the new card on a
     * unique build. Confirming always builds card.
     */
    private void showConfirmDialog(TowerCard shown, TowerCard card, StringBuilder builder) {
        builder.append(shown.getRarity().toString().toLowerCase());
        builder.append(" tower ");
        RichTextLabel.appendColor(builder, ItemColors.getColor(shown));
        builder.append(shown.getName());
        RichTextLabel.appendColorEnd(builder);
        builder.append(". Are you sure?\n\n");
        builder.append(shown.getRarity().toString());
        builder.append(" towers only drop once in a game.");
        MessageDialog dialog = new MessageDialog("Please confirm", builder.toString(), "Build", "Cancel");
        dialog.setOnConfirm(element -> buildTower(card));
        GameState.renderer.showDialog(dialog);
    }

    private TowerCard getSelectedCard() {
        TowerCardView view = getSelectedView();
        if (view == null) {
            return null;
        }
        return (TowerCard) view.getCard();
    }

    private TowerCard getExistingCard() {
        if (tile == null) {
            return null;
        }
        TowerUnit tower = tile.tower;
        if (tower == null) {
            return null;
        }
        return (TowerCard) tower.card;
    }

    /**
     * Does nothing in browse-only mode or with no card selected. Cards of other terrain types
     * leave the button state unchanged.
     */
    private void updateBuildButton(TowerCard card) {
        if (buildButton == null) {
            return;
        }
        if (card == null) {
            return;
        }
        if (card.getTerrain() == TerrainType.Water) {
            buildButton.setEnabled(tile.isWaterBuildable());
        } else if (card.getTerrain() == TerrainType.Land) {
            buildButton.setEnabled(tile.isLandBuildable());
        }
    }

    @Override
    public void onResize(int width, int height) {
        // Clips drawing to the screen area.
        setClipRect(new Rectangle(0, 0, width, height));
        browser.layout();
        backdrop.resize(width, height);
        if (buildButton != null) {
            buildButton.setX(20);
            buildButton.setY(GameState.game.getHeight() - 106);
            // Centres cancel on half of backdrop width plus 18; a 768-wide backdrop puts it at x
            // 393.
            cancelButton.setX(Math.round((backdrop.getWidth() + 18) * 0.5f));
            cancelButton.setY(buildButton.getY());
        } else {
            cancelButton.setX(20);
            cancelButton.setY(GameState.game.getHeight() - 106);
        }
        ActionBar.layout(actionBar, buildButton, cancelButton);
    }

    @Override
    public void dispose() {
        // The listener is removed first so the browser no longer calls onCardSelected on a
        // disposed screen.
        browser.listeners.remove(this);
        super.dispose();
    }

    private void cancel() {
        closeScreen(false);
    }

    private void showGoldenOnlyDialog() {
        GameState.renderer.showDialog(new MessageDialog("Useless tower!", "Only golden towers can be summoned in this land!", "Okay"));
    }

    private String getBuildButtonText() {
        // The label reads Replace whenever the target tile already holds a tower.
        if (tile != null && tile.tower != null) {
            return "Replace";
        }
        return "Build";
    }

    private TowerCardView getSelectedView() {
        return (TowerCardView) browser.getSelectedView();
    }

    public Button getBuildButton() {
        return buildButton;
    }

    public CardBrowser getCardBrowser() {
        return browser;
    }

    public boolean hasBuildButton() {
        return buildButton != null;
    }

    @Override
    public void onCardSelected(Card card) {
        updateBuildButton((TowerCard) card);
    }
}
