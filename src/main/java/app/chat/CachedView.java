package app.chat;

import app.config.GameState;
import app.deck.Palette;
import app.ui.TextureImage;
import color.ColorUtils;
import com.badlogic.gdx.math.Matrix4;
import game.Unit;
import render.BlendMode;
import i.j_2;

/**
 * Shows a card through a render-target image instead of the live card image. The wrapped content
 * is owned here and disposed along with this view.
 */
public class CachedView extends CardView {
	/**
	 * Shared by all instances. It is only read inside renderToBuffer, where it is reset before
	 * use.
	 */
	private static final Matrix4 projectionMatrix = new Matrix4();
	private final CardView content;
	private TextureImage renderSprite;
	private v.b_2 renderTarget;
	private CardFoilEffect viewport;

	public CachedView(CardView content) {
		this.content = content;

		setSize(content);

		// Hidden because the rendered image takes its place.
		cardImage.setVisible(false);

		// Inset from the card image: 14 from the left, 4 from the top, 38 narrower and 28 shorter.
		// A 300×400 image gives a 262×372 area at (x+14, y+4).
		viewport = new CardFoilEffect(cardImage.getX() + 14, cardImage.getY() + 4, cardImage.getWidth() - 38, cardImage.getHeight() - 28);
		add(viewport);
	}

	/**
	 * Created lazily at the content's card size, truncated to int. The 8888 format is tried first,
	 * and any exception falls back to 4444. The sprite goes in first so it draws beneath the foil
	 * viewport.
	 */
	private v.b_2 ensureFrameBuffer() {
		if (renderTarget == null) {
			try {
				renderTarget = new v.b_2(i.h_2.c_2.RGBA8888, (int)content.getCardWidth(), (int)content.getCardHeight(), false, false);
			} catch(Exception e) {
				renderTarget = new v.b_2(i.h_2.c_2.RGBA4444, (int)content.getCardWidth(), (int)content.getCardHeight(), false, false);
			}
			renderSprite = new TextureImage(renderTarget.G());
			renderSprite.setSize(content.getCardWidth(), content.getCardHeight());
			addFirst(renderSprite);
		}
		return renderTarget;
	}

	@Override
	public void onOpen() {
		super.onOpen();

		// Only flipped content gets the foil flash on open and the reset on close.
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
	 * Everything drawn between the two render-target calls lands in the target. It is cleared to
	 * fully transparent first, and the stage projection is restored afterwards.
	 */
	public void renderToBuffer() {
		ensureFrameBuffer().y();
		{
			a.h_2.g.glClearColor(0, 0, 0, 0);
			a.h_2.g.glClear(16384); // color buffer bit

			Matrix4 m = projectionMatrix;
			m.j(0, content.getCardWidth(), 0, content.getCardHeight(), 0, 1);

			GameState.game.getBatch().setProjectionMatrix(m);
			GameState.game.getRenderer().draw(content);
		}
		ensureFrameBuffer().E();
		GameState.game.resetProjection();
	}

	/**
	 * Returns null until the first renderToBuffer and after dispose.
	 */
	public j_2 getTextureActor() {
		if (renderTarget == null) {
			return null;
		}
		return (j_2)renderTarget.G();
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
			renderTarget.a();
			renderTarget = null;
		}
		super.dispose();
	}

	/**
	 * The sprite exists only after renderToBuffer has run at least once. Calling this earlier
	 * throws a NullPointerException.
	 */
	public void setDimmed(boolean dimmed) {
		if (dimmed) {
			renderSprite.setColor(Palette.paletteColor93);
			renderSprite.setAlpha(0.5f);
			renderSprite.setBlendMode(BlendMode.Screen);
		} else {
			renderSprite.setColor(ColorUtils.white);
			renderSprite.setAlpha(1);
			renderSprite.setBlendMode(BlendMode.Default);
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
