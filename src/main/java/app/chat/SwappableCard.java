/*
 * Card holder that removes its own card image and shows one child card at a time, detaching the
 * previous one.
 */
package app.chat;

public class SwappableCard extends CardView {
    private CardView content;

    public SwappableCard() {
        cardImage.removeFromParent();
    }

    public void setContent(CardView card) {
        if (content != null) {
            content.removeFromParent();
        }

        content = card;
        add(card);
    }
}
