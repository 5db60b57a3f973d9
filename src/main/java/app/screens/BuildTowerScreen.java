/*
 * Lets the player browse a deck of towers for one map tile and build, replace or leave. The
 * constructor picks between two layouts: a Build or Replace button with Cancel, used only when a
 * tile is given and the deck has cards, or a single Done button. The screen listens for page
 * changes on the browser and enables the build button only when the tile suits the card's terrain.
 * A build click passes through a chain of checks and confirmation dialogs before buildTower queues
 * an event on the session, and closeScreen then pops one or two screens.
 */
package app.screens;

import app.chat.ChatButton;
import app.chat.BackgroundPanel;
import app.chat.TradeScreen;
import app.chat.TowerDetailPanel;
import app.config.GameState;
import app.content.Adventurer;
import app.content.BloodDemon;
import app.content.SnowGlobe;
import app.deck.ColorLookup;
import app.deck.NextTowerDeck;
import app.geom.Rectangle;
import app.maps.Terrain;
import app.model.Currency;
import widgets.TextButton;
import app.ui.RichTextLabel;
import creeps.TowerActor;
import creeps.UnitView;
import game.Rarity;
import game.Unit;
import game.entities.OwnerComponent;
import com.valdarix.scenegraph.ui.Button;
import screens.Screen;

public class BuildTowerScreen extends Screen implements TradeScreen.PageListener {
    private final BackgroundPanel backdrop = new BackgroundPanel();
    private final TradeScreen browser;
    private final UnitView tile;
    /**
     * Not final because it stays null in the Done-only layout, and each method that uses it checks
     * for that.
     */
    private Button buildButton;
    private final Button cancelButton;
    private final ChatButton actionBar;

    public BuildTowerScreen(NextTowerDeck deck, UnitView tile) {
        add(backdrop);
        browser = new TradeScreen(deck);
        browser.pageListeners.add(this);
        // When this test fails, tile is stored as null even if one was passed, so getExistingCard
        // returns null and nothing can be built.
        if (tile != null && deck.getCount() > 0) {
            this.tile = tile;
            buildButton = new Button(new TextButton("card-action-2"));
            buildButton.setText(getBuildButtonText());
            buildButton.onClick.add(element -> onBuildClicked());
            add(buildButton);
            cancelButton = new Button(new TextButton("card-action-2"));
            cancelButton.setText("Cancel");
            cancelButton.onClick.add(element -> cancel());
            add(cancelButton);
            // Sets the enabled state for the card shown when the screen opens; later page changes
            // arrive through onCardChanged.
            updateBuildButton(getSelectedCard());
        } else {
            this.tile = null;
            cancelButton = new Button(new TextButton("card-action-1"));
            cancelButton.setText("Done");
            cancelButton.onClick.add(element -> cancel());
            add(cancelButton);
        }
        add(browser);
        actionBar = ChatButton.createIfAvailable(this, browser);
    }

    private void closeScreen(boolean towerBuilt) {
        // The browser is unregistered before popping, on both the build and the cancel path.
        browser.unregister();
        // when opened from the tower list, that screen is closed as well after building
        if (towerBuilt && GameState.renderer.previous() instanceof BuildTowerListScreen) {
            // Pops this screen and the tower list beneath it, so a successful build returns past
            // the list.
            GameState.renderer.popMany(2);
        } else {
            GameState.renderer.popMany(1);
        }
    }

    /**
     * The checks run in a fixed order: the golden-grounds lock, then special towers, then
     * replacing a unique tower, then building a unique tower, and only then a direct build. For
     * example, a SnowGlobe picked over a legendary tower gets the snow globe dialog, not the
     * replace warning, because the special check comes first. A missing view or card closes the
     * screen the same way Cancel does.
     */
    private void onBuildClicked() {
        TowerDetailPanel view = getSelectedView();
        if (view != null) {
            Adventurer card = view.getCard();
            if (card != null) {
                Adventurer existing = getExistingCard();
                if (GameState.session.isGoldenGrounds() && !GameState.session.getLocalPlayer().hasUnlocked(card.getClassDef())) {
                    showGoldenOnlyDialog();
                } else if (isSpecialBuild(card)) {
                    confirmSpecialBuild(existing, card);
                } else if (existing != null && isUnique(existing)) {
                    confirmReplace(existing, card);
                } else if (isUnique(card)) {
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

    private void buildTower(Adventurer card) {
        // The player's experience field is treated as the cost budget against the card's rarity
        // value, and sandbox games skip the check. Example: experience 120 and rarity value 200
        // give missing = 80, so the dialog asks for 80 more gold and nothing is built.
        if (GameState.session.getLocalPlayer().experience < card.getRarityValue() && !GameState.session.getConfig().isSandbox()) {
            long missing = card.getRarityValue() - GameState.session.getLocalPlayer().experience;
            ChoiceDialog dialog = new ChoiceDialog("Oh no!", "You need " + GameState.input.formatNumber(missing) + " more " + Currency.Gold.name + " to build this tower.");
            GameState.renderer.pushDialog(dialog);
        } else {
            // The event carries the card's class definition and the tile's gridX and gridY, cast
            // to int, in minValue and maxValue.
            OwnerComponent command = new OwnerComponent();
            command.owner = card.getClassDef();
            command.minValue = (int) tile.gridX;
            command.maxValue = (int) tile.gridY;
            GameState.session.addEvent(command);
            // As after selling: the tile's menu no longer fits the tile.
            GameState.screen.clearSelection();
            // Passing true lets closeScreen also remove a BuildTowerListScreen beneath this one.
            closeScreen(true);
        }
    }

    private void confirmUniqueBuild(Adventurer card) {
        showConfirmDialog(card, card, new StringBuilder().append("You are about to build the "));
    }

    private void confirmSpecialBuild(Adventurer existing, Adventurer card) {
        // A snow globe needs a common tower already on the tile. Without one, a single-button info
        // dialog is shown and nothing is built.
        if (card instanceof SnowGlobe) {
            if (existing == null) {
                GameState.renderer.pushDialog(new ChoiceDialog("No tower to capture!", "Snow globe cannot be built on its own.", "Okay"));
            } else if (existing.getRarity() != Rarity.Common) {
                GameState.renderer.pushDialog(new ChoiceDialog("This tower does not fit in!", "Only common towers can be captured in this globe.",
                        "Okay"));
            } else {
                ChoiceDialog dialog = new ChoiceDialog("Caution!",
                        existing.getName() + " will be captured in " + card.getName()
                        + ". All progress of this tower will be lost. Are you sure?", "Build", "Cancel");
                // The Build button's listener goes through buildTower, so the gold check still
                // applies after confirming.
                dialog.addFirstClickListener(element -> buildTower(card));
                GameState.renderer.pushDialog(dialog);
            }
        } else {
            // Any other special card, which by isSpecialBuild is a BloodDemon, gets a generic
            // warning before building.
            ChoiceDialog dialog = new ChoiceDialog("Caution!", "This tower will harm your wizard. Are you sure you want to build it?",
                    "Build", "Cancel");
            dialog.addFirstClickListener(element -> buildTower(card));
            GameState.renderer.pushDialog(dialog);
        }
    }

    private void confirmReplace(Adventurer existing, Adventurer card) {
        // The dialog names the tower being replaced, while its Build button builds the new card.
        showConfirmDialog(existing, card, new StringBuilder().append("You are about to replace the "));
    }

    /**
     * Builds the message from the shown card: its rarity in lower case, its name wrapped in the
     * card's frame color tag, then the rarity in its own case ahead of the once-per-game note.
     * Confirming builds card, which is not always the shown one.
     */
    private void showConfirmDialog(Adventurer shown, Adventurer card, StringBuilder builder) {
        builder.append(shown.getRarity().toString().toLowerCase());
        builder.append(" tower ");
        RichTextLabel.appendColorTag(builder, ColorLookup.cardFrameColor(shown));
        builder.append(shown.getName());
        RichTextLabel.appendColorEnd(builder);
        builder.append(". Are you sure?\n\n");
        builder.append(shown.getRarity().toString());
        builder.append(" towers only drop once in a game.");
        ChoiceDialog dialog = new ChoiceDialog("Please confirm", builder.toString(), "Build", "Cancel");
        dialog.addFirstClickListener(element -> buildTower(card));
        GameState.renderer.pushDialog(dialog);
    }

    private Adventurer getSelectedCard() {
        TowerDetailPanel view = getSelectedView();
        if (view == null) {
            return null;
        }
        return view.getCard();
    }

    private Adventurer getExistingCard() {
        if (tile == null) {
            return null;
        }
        TowerActor tower = tile.tower;
        if (tower == null) {
            return null;
        }
        return tower.model;
    }

    /**
     * A null card leaves the button as it was. Only Water and Land terrains change it, so a card
     * with any other terrain keeps the previous enabled state.
     */
    private void updateBuildButton(Adventurer card) {
        if (buildButton == null) {
            return;
        }
        if (card == null) {
            return;
        }
        if (card.getTerrain() == Terrain.Water) {
            buildButton.setEnabled(tile.isWaterBuildable());
        } else if (card.getTerrain() == Terrain.Land) {
            buildButton.setEnabled(tile.isLandBuildable());
        }
    }

    @Override
    public void onResize(int width, int height) {
        setClipRect(new Rectangle(0, 0, width, height));
        browser.positionOnScreen();
        backdrop.resizeBackground(width, height);
        if (buildButton != null) {
            // In the two-button layout, Build sits at x 20 and Cancel starts just past half the
            // backdrop width, both 106 above the bottom. Example: a backdrop 640 wide gives Cancel
            // x = round(658 * 0.5) = 329.
            buildButton.setX(20);
            buildButton.setY(GameState.game.getScaledHeight() - 106);
            cancelButton.setX(Math.round((backdrop.getWidth() + 18) * 0.5f));
            cancelButton.setY(buildButton.getY());
        } else {
            // In the Done-only layout, the single button takes the place Build would have.
            cancelButton.setX(20);
            cancelButton.setY(GameState.game.getScaledHeight() - 106);
        }
        // buildButton is null here in the Done-only layout.
        ChatButton.positionAt(actionBar, buildButton, cancelButton);
    }

    @Override
    public void dispose() {
        // The listener is removed first so the browser no longer calls onCardChanged on a
        // disposed screen.
        browser.pageListeners.remove(this);
        // The listener must be removed before super.dispose for that comment to hold.
        super.dispose();
    }

    private void cancel() {
        closeScreen(false);
    }

    private void showGoldenOnlyDialog() {
        GameState.renderer.pushDialog(new ChoiceDialog("Useless tower!", "Only golden towers can be summoned in this land!", "Okay"));
    }

    /**
     * A snow globe captures the tower on its tile and a blood demon harms the wizard, so both are
     * confirmed first.
     */
    private static boolean isSpecialBuild(Adventurer card) {
        return card instanceof SnowGlobe || card instanceof BloodDemon;
    }

    /**
     * Unique and legendary towers only drop once in a game.
     */
    private static boolean isUnique(Adventurer card) {
        return card.getRarity() == Rarity.Unique || card.getRarity() == Rarity.Legendary;
    }

    private String getBuildButtonText() {
        // Called only in the build layout, so "Replace" appears whenever the tile already holds a
        // tower.
        if (tile != null && tile.tower != null) {
            return "Replace";
        }
        return "Build";
    }

    private TowerDetailPanel getSelectedView() {
        // Whatever the browser holds in its current slot must be a TowerDetailPanel, or null, for
        // this cast to succeed.
        return (TowerDetailPanel) browser.currentCardSlot();
    }

    public Button getBuildButton() {
        return buildButton;
    }

    public TradeScreen getCardBrowser() {
        return browser;
    }

    public boolean hasBuildButton() {
        // True only in the build layout, decided once in the constructor.
        return buildButton != null;
    }

    @Override
    public void onCardChanged(Unit card) {
        // The browser reports a Unit, and the cast assumes the deck holds only Adventurer cards.
        updateBuildButton((Adventurer) card);
    }
}
