/*
 * Card that hides the inherited card image and shows a victory or defeat icon in its place.
 */
package app.chat;

public class ResultCard extends CardView {

    public ResultCard(boolean victory) {
        cardImage.setVisible(false);
        add(new IconImage(getImagePath(victory)));
    }

    private String getImagePath(boolean victory) {
        if (victory) return "ui/hud/eog-victory.png";
        return "ui/hud/eog-defeat.png";
    }
}
