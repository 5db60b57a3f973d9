/*
 * Reveals a forged card. It plays a sound chosen by rarity, then over half a second grows the
 * centered card view from 1% to 80% scale while turning it from 180 degrees back to 0. Each
 * onResume call advances a phase by the frame delta and bobs the card up to 20 units around the
 * vertical center. When the screen is covered, a trade sound plays and the card slides one screen
 * height down with a back ease-in.
 */
package app.screens;

import animation.FloatTween;
import app.chat.UnitCardView;
import app.chat.CardViewFactory;
import app.config.GameState;
import app.interpolator.BackEaseIn;
import com.badlogic.gdx.Gdx;
import game.Rarity;
import game.Unit;
import ui.transition.Transition;

import screens.Screen;

public class ForgeScreen extends Screen {
    private final UnitCardView<?> card;

    private float angle;

    public ForgeScreen(Unit card) {
        playRaritySound(card.getRarity());

        // The tween lambdas write to the card through this local reference.
        UnitCardView<?> _card = CardViewFactory.createCardView(card);
        this.card = _card;
        // A pivot of 0.5 makes scale and rotation act around the card center, which is placed at
        // the rounded screen midpoint.
        this.card.setPivotX(0.5f);
        this.card.setPivotY(0.5f);
        this.card.setScaleX(0.01f);
        this.card.setScaleY(0.01f);
        this.card.setRotation(180f);
        this.card.setX(Math.round(GameState.game.getScaledWidth() * 0.5f));
        this.card.setY(Math.round(GameState.game.getScaledHeight() * 0.5f));
        this.card.onOpen();

        angle = 0;

        add(this.card);

        GameState.mainStage.tween(this.card)
            .setDuration(0.5f)
            .addListener(new FloatTween(this.card.getScaleX(), 0.8f, v -> _card.setScale(v)))
            .addListener(new FloatTween(this.card.getRotation(), 0, r -> _card.setRotation(r)))
        ;
    }

    private void playRaritySound(Rarity rarity) {
        // Any rarity other than these five plays no sound.
        if (rarity == Rarity.Common) {
            GameState.profile.play("sounds/forge-common.mp3");
        }
        else if (rarity == Rarity.Uncommon) {
            GameState.profile.play("sounds/forge-uncommon.mp3");
        }
        else if (rarity == Rarity.Rare) {
            GameState.profile.play("sounds/forge-rare.mp3");
        }
        else if (rarity == Rarity.Unique) {
            GameState.profile.play("sounds/forge-unique.mp3");
        }
        else if (rarity == Rarity.Legendary) {
            GameState.profile.play("sounds/forge-legendary.mp3");
        }
    }

    @Override
    public void onCovered(Transition transition, boolean forceDispose) {
        super.onCovered(transition, forceDispose);

        GameState.profile.play("sounds/trade-single.mp3");

        GameState.mainStage.tween(card)
            .setDuration(0.4f)
            .addListener(new FloatTween(card.getY(), card.getY() + GameState.game.getScaledHeight(), card::setY))
            .setEasing(BackEaseIn.INSTANCE)
        ;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Let the card float up and down around the screen center
        angle += Gdx.graphics.getDeltaTime();
        // For example, height 800 and angle pi/2 give round(400 + 20) = 420.
        card.setY(Math.round(GameState.game.getScaledHeight() * 0.5f + Math.sin(angle) * 20));
    }
}
