/*
 * Runs the radial menu shown around a selected tile. show(tile) fades the group in and slides
 * buttons out from its centre: on an empty tile only build moves, upward, while on a tile with a
 * tower build, inventory, sell and stats spread to four sides and one widget per charged ability
 * is laid out in a row. hide reverses those tweens, fades the group out and clears the tile, so it
 * does nothing unless show ran first. The click handlers read the shared tile field to open card
 * screens, confirm a sale through a dialog, or queue commands.
 */
package com.valdarix.ui.widgets;

import animation.FloatTween;
import app.config.GameState;
import app.content.Adventurer;
import app.deck.NextTowerDeck;
import app.cards.dust.TowerRefundHandler;
import app.interpolator.Easing;
import app.interpolator.BackEaseIn;
import app.interpolator.BackEaseOut;
import app.interpolator.QuadEaseIn;
import app.interpolator.QuadEaseOut;
import app.screens.ChoiceDialog;
import app.screens.LeftCardScreen;
import app.screens.RightCardScreen;
import app.screens.BuildTowerScreen;
import app.screens.BuildTowerListScreen;
import app.ui.Group;
import creeps.UnitView;
import game.GameContext;
import game.ability.ActiveAbilityType;
import game.ability.ChargedAbility;
import game.entities.RangeComponent;
import ui.listeners.ClickListener;
import ui.transition.HorizontalSlideTransition;
import widgets.LabelListener;

import com.valdarix.scenegraph.ui.Button;

import java.util.ArrayList;
import java.util.List;

public class CommandWidget extends Group {
    /**
     * Distance each button travels from the centre along its axis.
     */
    public static final float centerSize = 104;
    /**
     * Length of every show and hide tween.
     */
    public static final float duration = 0.25f;
    public static final Easing showAnimation = BackEaseOut.INSTANCE;
    public static final Easing hideAnimation = BackEaseIn.INSTANCE;

    /**
     * Null while hidden; set by show and cleared by hide, and every tower button handler checks it
     * before acting.
     */
    private UnitView tile;
    private final Button build;
    private final Button inventory;
    private final Button sell;
    private final Button stats;
    private final Group abilities;

    public CommandWidget() {
        build = new Button(new LabelListener("tower-build-button-iu"));
        build.onClick.add((ClickListener)target -> {
            // Takes the tile from the screen's selection instead of the tile field.
            UnitView tile = GameState.screen.getSelectedTile();
            NextTowerDeck towerDeck = new NextTowerDeck();
            // The list screen is used when the deck has cards, otherwise the single build screen.
            if (towerDeck.hasCards()) {
                GameState.renderer.push(new BuildTowerListScreen(towerDeck, tile), HorizontalSlideTransition.INSTANCE);
            } else {
                GameState.renderer.push(new BuildTowerScreen(towerDeck, tile), HorizontalSlideTransition.INSTANCE);
            }
        });
        add(build);

        inventory = new Button(new LabelListener("tower-inventory-button-iu"));
        inventory.onClick.add((ClickListener)target -> {
            if(tile != null && tile.tower != null) {
                LeftCardScreen screen = new LeftCardScreen(tile.tower.model);
                GameState.renderer.push(screen, HorizontalSlideTransition.INSTANCE);
            }
        });
        add(inventory);

        sell = new Button(new LabelListener("tower-gold-button-iu"));
        sell.onClick.add((ClickListener)target -> {
            if(tile != null && tile.tower != null) {
                // The adventurer is captured at click time, so confirming later still sells this
                // one even if the selection changes.
                Adventurer tower = tile.tower.model;

                ChoiceDialog dialog = new ChoiceDialog(
                        "Are you sure?",
                        GameState.input.formatNumber(TowerRefundHandler.refundAmount(tower)) + " " + GameContext.currency.displayName + " will be returned when you sell this tower. Caution: All experience and potion progress will be lost!",
                        "Sell",
                        "Cancel"
                );
                // Queues a RangeComponent with the truncated position in min and max, then clears
                // the selection.
                dialog.addFirstClickListener((ClickListener)dialogTarget -> {
                    RangeComponent command = new RangeComponent();
                    command.min = (int) tower.getPosX();
                    command.max = (int) tower.getPosY();
                    GameState.session.addEvent(command);
                    GameState.screen.clearSelection();
                });
                GameState.renderer.pushDialog(dialog);
            }
        });
        add(sell);

        stats = new Button(new LabelListener("tower-stats-button-iu"));
        stats.onClick.add((ClickListener)target -> {
            if(tile != null && tile.tower != null) {
                RightCardScreen screen = new RightCardScreen(tile.tower.model);
                GameState.renderer.push(screen, HorizontalSlideTransition.INSTANCE);
            }
        });
        add(stats);

        abilities = new Group();
        add(abilities);
    }

    private void addActiveAbilities(Adventurer tower) {
        // Effects are gathered under the lock and the widgets are built after it is released.
        List<ChargedAbility> activeAbilities = new ArrayList<>();
        synchronized (GameState.analytics.self()) {
            if (!tower.isDisposed()) {
                tower.applyEffect((e) -> {
                    if (e instanceof ChargedAbility) {
                        activeAbilities.add((ChargedAbility) e);
                    }
                });
            }
        }

        int columnWidth = 154;
        int length = activeAbilities.size();
        // Centres the row on x = 0: with 154-wide columns, three abilities start at (154 - 462) /
        // 2 = -154 and sit at -154, 0 and 154, while two sit at -77 and 77. With none the loop
        // does not run.
        int startX = (columnWidth - columnWidth * length) / 2;
        int currentX = startX;
        for (ChargedAbility ability : activeAbilities) {
            ActiveAbilityWidget abilityWidget = new ActiveAbilityWidget(tower, ActiveAbilityType.fromAbility(ability));
            abilities.add(abilityWidget);

            // Each widget slides from the menu's centre to its column, 254 above or below it
            // depending on the y direction.
            GameState.mainStage.tween(abilityWidget)
                    .setDuration(duration)
                    .setEasing(showAnimation)
                    .addListener(new FloatTween(0, currentX, abilityWidget::setX))
                    .addListener(new FloatTween(0, -254, abilityWidget::setY));

            currentX += columnWidth;
        }
    }

    private void removeActiveAbilities() {
        if (abilities.getChildCount() > 0) {
            abilities.visitAllDirectChildren(ActiveAbilityWidget.class, (ability) -> removeActiveAbility(ability));
        }
    }

    private void removeActiveAbility(ActiveAbilityWidget abilityWidget) {
        // Each widget retracts to the centre and disposes itself when the tween completes, which
        // also removes it from the world.
        GameState.mainStage.tween(abilityWidget)
                .setDuration(duration)
                .setEasing(showAnimation)
                .addListener(new FloatTween(abilityWidget.getX(), 0, abilityWidget::setX))
                .addListener(new FloatTween(abilityWidget.getY(), 0, abilityWidget::setY))
                .setOnComplete(abilityWidget::removeFromParentAndDispose);
    }

    public void hide() {
        if(tile == null) return;

        // Faded out, the menu is hidden, so its buttons no longer take the tile's touches.
        GameState.mainStage.tween(this)
            .setDuration(duration)
            .setEasing(QuadEaseIn.INSTANCE)
            .addListener(new FloatTween(getAlpha(), 0, this::setAlpha))
            .setOnComplete(() -> setVisible(false));

        // Picks the axis each button was moved along in show, sending it back to 0.
        if(tile.tower == null) {
            GameState.mainStage.tween(build).setDuration(duration).setEasing(hideAnimation)
                .addListener(new FloatTween(build.getY(), 0, build::setY));
        } else {
            GameState.mainStage.tween(build).setDuration(duration).setEasing(hideAnimation)
                .addListener(new FloatTween(build.getX(), 0, build::setX));
            GameState.mainStage.tween(inventory).setDuration(duration).setEasing(hideAnimation)
                .addListener(new FloatTween(inventory.getX(), 0, inventory::setX));
            GameState.mainStage.tween(sell).setDuration(duration).setEasing(hideAnimation)
                .addListener(new FloatTween(sell.getY(), 0, sell::setY));
            GameState.mainStage.tween(stats).setDuration(duration).setEasing(hideAnimation)
                .addListener(new FloatTween(stats.getY(), 0, stats::setY));

            removeActiveAbilities();
        }

        // Cleared at once while the tweens still run, so clicks from here on are ignored by the
        // tower handlers.
        tile = null;
    }

    public void show(UnitView tile) {
        // tile must be non-null because its tower is read below.
        this.tile = tile;

        GameState.mainStage.tween(this)
            .setDuration(duration)
            .setEasing(QuadEaseOut.INSTANCE)
            .addListener(new FloatTween(0, 1, this::setAlpha));

        // build moves on y for an empty tile and on x for a tower, and hide returns only one axis,
        // so it is reset here to clear any leftover offset on the other axis.
        build.setPosition(0, 0);
        if (tile.tower == null) {
            GameState.mainStage.tween(build).setDuration(duration).setEasing(showAnimation)
                .addListener(new FloatTween(0, -centerSize, build::setY));
            build.setVisible(true);
            inventory.setVisible(false);
            sell.setVisible(false);
            stats.setVisible(false);
        } else {
            GameState.mainStage.tween(build).setDuration(duration).setEasing(showAnimation)
                .addListener(new FloatTween(0, -centerSize, build::setX));
            GameState.mainStage.tween(inventory).setDuration(duration).setEasing(showAnimation)
                .addListener(new FloatTween(0, centerSize, inventory::setX));
            GameState.mainStage.tween(sell).setDuration(duration).setEasing(showAnimation)
                .addListener(new FloatTween(0, centerSize, sell::setY));
            GameState.mainStage.tween(stats).setDuration(duration).setEasing(showAnimation)
                .addListener(new FloatTween(0, -centerSize, stats::setY));
            // With no info panel every button shows; otherwise build hides when the panel blocks
            // building, and sell and stats hide when it hides the tower menu.
            build.setVisible(GameState.screen.getInfoPanel() == null || !GameState.screen.getInfoPanel().blocksBuild());
            inventory.setVisible(true);
            sell.setVisible(GameState.screen.getInfoPanel() == null || !GameState.screen.getInfoPanel().hidesTowerMenu());
            stats.setVisible(GameState.screen.getInfoPanel() == null || !GameState.screen.getInfoPanel().hidesTowerMenu());

            addActiveAbilities(tile.tower.model);
            tile.tower.playSelectSound();
        }
    }
}
