/*
 * Quest card showing a title, a count, a progress fraction and a row of stars. The first progress
 * stars start lit. animateProgress fades in further stars, updates the fraction once they finish,
 * and whitens the count when every star is lit.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import app.ui.Group;
import color.ColorUtils;
import text.Alignment;
import animation.ColorTween;
import animation.FloatTween;

public class QuestPanel extends Group {
	private TextWidget  titleLabel;
	private TextWidget  progressLabel;
	private RichTextLabel       countLabel;
	private Star[] stars;

	/**
	 * total sets the star array length for the panel's lifetime. A total of 0 gives no stars.
	 */
	public QuestPanel(int progress, int total, int count) {
		addBackground();
		addTitleLabel();
		addProgressLabel();
		addCountLabel();

		titleLabel.setText("Star Defender");
		countLabel.setText(count + "");
		progressLabel.setText(progress + "/" + total);

		stars = new Star[total];
		int x = 202;
		// Stars run left to right from x 202, each placed right after the previous one's width.
		for (int i = 0; i < total; i++) {
			Star star = new Star();
			star.setX(x);
			star.setY(52);
			star.setActive(i < progress);
			add(star);

			x += star.getWidth();
			stars[i] = star;
		}
	}

	private void addBackground() {
		TextureImage background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("quest-bg"));
		add(background);

		setSize(background);
	}

	private void addProgressLabel() {
		progressLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
		progressLabel.setAlignment(Alignment.CENTER);
		progressLabel.setWidth(174);
		progressLabel.setX(204);
		progressLabel.setY(150);
		add(progressLabel);
	}

	private void addCountLabel() {
		countLabel = new RichTextLabel(GameState.assets.load(Assets.rewardFont));
		countLabel.setAlignment(Alignment.CENTER);
		countLabel.setX(24);
		countLabel.setY(74);
		countLabel.setWidth(100);
		countLabel.setColor(ColorUtils.toOpaque(0x888888));
		add(countLabel);
	}

	private void addTitleLabel() {
		titleLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
		titleLabel.setAlignment(Alignment.CENTER);
		titleLabel.setColor(Palette.paletteColor102);
		titleLabel.setX(160);
		titleLabel.setY(20);
		titleLabel.setWidth(394);
		add(titleLabel);
	}

	/**
	 * count must not exceed the star count, or the array index fails. Example with 5 stars, 2 lit:
	 * animateProgress(4) fades stars 2 and 3 in, then shows "4/5" after 1.2s, and leaves the count
	 * colour alone.
	 */
	public void animateProgress(int count) {
		for (int i = 0; i < count; i++) {
			if (!stars[i].isActive()) {
				stars[i].fadeIn( 1.2f);
			}
		}

		// A listener-free tween on the label serves as a 1.2s delay matching the star fades.
		GameState.mainStage.tween(progressLabel).setDuration(1.2f).setOnComplete(() -> {
			updateProgressText(count);
		});
		// With zero stars, a count of 0 also matches and triggers the whitening.
		if (count == stars.length) {
			GameState.mainStage.tween(countLabel).setDuration(1.2f).addListener(new ColorTween(countLabel.getColor(), ColorUtils.white, countLabel::setColor));
		}
	}

	private void updateProgressText(int progress) {
		progressLabel.setText(progress + "/" + stars.length);
	}

	/**
	 * Lit state is the visibility of an active icon drawn over a permanent inactive one.
	 */
	static class Star extends Group {
		private final TextureImage activeIcon;

		public Star() {
			add(new TextureImage(GameState.assets.load(Assets.sharedTheme).find("star-inactive")));

			activeIcon = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("star-active"));
			activeIcon.setVisible(false);
			add(activeIcon);
			setSize(activeIcon);
		}

		private static void playSoundEffect() {
			GameState.profile.play("sounds/foil-gloss-01.mp3");
		}

		/**
		 * isActive becomes true as soon as this starts, not when the fade ends. The sound plays at
		 * the end.
		 */
		public void fadeIn(float duration) {
			activeIcon.setAlpha(0f);
			activeIcon.setVisible(true);
			GameState.mainStage.tween(activeIcon).setDuration(duration).addListener(new FloatTween(0, 1, activeIcon::setAlpha)).setOnComplete(() -> playSoundEffect());
		}

		public boolean isActive() {
			return activeIcon.isVisible();
		}

		public void setActive(boolean active) {
			activeIcon.setVisible(active);
		}
	}
}
