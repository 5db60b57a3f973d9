/*
 * Card view that renders another CardView into an offscreen frame buffer and shows the result as a
 * sprite, with a foil effect layered on an inset area. Its own cardImage is hidden. The buffer and
 * its sprite are created lazily on the first renderToBuffer and live until dispose, which also
 * disposes the wrapped content.
 */
package app.chat;

import app.config.GameState;
import app.deck.Palette;
import app.ui.TextureImage;
import color.ColorUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import game.Unit;
import render.BlendMode;

public class CachedView extends CardView {
	/**
	 * Shared by every instance and overwritten on each render, so it holds no per-view state.
	 */
	private static final Matrix4 projectionMatrix = new Matrix4();
	private final CardView content;
	private TextureImage renderSprite;
	private FrameBuffer renderTarget;
	private CardFoilEffect viewport;

	public CachedView(CardView content) {
		this.content = content;

		setSize(content);

		cardImage.setVisible(false);

		// Example: a 200x300 card image gives a 162x272 foil area offset 14 right and 4 down.
		viewport = new CardFoilEffect(cardImage.getX() + 14, cardImage.getY() + 4, cardImage.getWidth() - 38, cardImage.getHeight() - 28);
		add(viewport);
	}

	/**
	 * Creates the buffer once at the content's card size and falls back to RGBA4444 if RGBA8888
	 * creation throws. The sprite is added first so it sits beneath the foil effect.
	 */
	private FrameBuffer ensureFrameBuffer() {
		if (renderTarget == null) {
			try {
				renderTarget = new FrameBuffer(Pixmap.Format.RGBA8888, (int)content.getCardWidth(), (int)content.getCardHeight(), false, false);
			} catch(Exception e) {
				renderTarget = new FrameBuffer(Pixmap.Format.RGBA4444, (int)content.getCardWidth(), (int)content.getCardHeight(), false, false);
			}
			renderSprite = new TextureImage(renderTarget.getColorBufferTexture());
			renderSprite.setSize(content.getCardWidth(), content.getCardHeight());
			addFirst(renderSprite);
		}
		return renderTarget;
	}

	@Override
	public void onOpen() {
		super.onOpen();

		if (content.isFlipped()) {
			viewport.placeAndFlash();
		}
	}

	@Override
	public void onClose() {
		super.onClose();

		if (content.isFlipped()) {
			viewport.reset();
		}
	}

	/**
	 * Clears to transparent and points the overlay viewport at an ortho projection matching the
	 * buffer. It then draws the content and restores the game viewport afterwards.
	 */
	public void renderToBuffer() {
		ensureFrameBuffer().begin();
		{
			Gdx.gl.glClearColor(0, 0, 0, 0);
			Gdx.gl.glClear(16384); // color buffer bit

			Matrix4 m = projectionMatrix;
			m.setToOrtho(0, content.getCardWidth(), 0, content.getCardHeight(), 0, 1);

			GameState.game.getOverlayViewport().setProjection(m);
			GameState.game.getOverlayRenderer().visit(content);
		}
		ensureFrameBuffer().end();
		GameState.game.applyViewport();
	}

	/**
	 * Returns null until renderToBuffer has created the buffer.
	 */
	public Texture getTextureActor() {
		if (renderTarget == null) {
			return null;
		}
		return (Texture)renderTarget.getColorBufferTexture();
	}

	public void removeAndDispose() {
		removeFromParent();
		dispose();
	}

	@Override
	public void dispose() {
		if (content != null) {
			content.removeAllAndDispose();
		}
		if (renderSprite != null) {
			renderSprite.removeFromParent();
			renderSprite = null;
		}
		if (renderTarget != null) {
			renderTarget.dispose();
			renderTarget = null;
		}
		super.dispose();
	}

	/**
	 * Uses renderSprite, so it must only be called after renderToBuffer has run.
	 */
	public void setDimmed(boolean dimmed) {
		if (dimmed) {
			renderSprite.setColor(Palette.paletteColor93);
			renderSprite.setAlpha(0.5f);
			renderSprite.setMode(BlendMode.Screen);
		} else {
			renderSprite.setColor(ColorUtils.white);
			renderSprite.setAlpha(1);
			renderSprite.setMode(BlendMode.Default);
		}
	}

	@Override
	public Unit getCard() {
		return content.getCard();
	}

	public CardView getContent() {
		return content;
	}
}
