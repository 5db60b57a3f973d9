/*
 * Shows one SaveData record as a row of four rich-text labels in columns at x 0, 80, 240 and 340.
 * update fills them in a fixed order: the coin count as the number, a display name coloured by
 * difficulty, the element as the type, and up to two colour-tagged selectors as the effect. A
 * record counts as cultist when its element is Zod or its difficulty is one of the four cultist
 * values. For such a record, the type and effect text are left blank.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import game.Cultist;
import game.ElementColor;
import game.SaveData;
import game.unit.Selector;

public class CultistRow extends Group {
  public final TextWidget numberLabel;
  public final TextWidget nameLabel;
  public final TextWidget typeLabel;
  public final TextWidget effectLabel;
  
  public CultistRow() {
    numberLabel = createLabel();
    add(numberLabel);
    
    nameLabel = createLabel();
    nameLabel.setX(80);
    add(nameLabel);
    
    typeLabel = createLabel();
    typeLabel.setX(240);
    add(typeLabel);
    
    effectLabel = createLabel();
    effectLabel.setX(340);
    add(effectLabel);
  }
  
  /**
   * Difficulties outside the four cultist values fall back to the enum constant's toString.
   */
  private String cultistName(Cultist cultist) {
    switch (cultist) {
      case CultistOfAzathoth: return "Cultists of Azathoth";
      case CultistOfCthulhu: return "Cultists of Cthulhu";
      case CultistOfYig: return "Cultists of Yig";
      case CultistOfDagon: return "Cultists of Dagon";
      default: return cultist.toString();
    }
  }
  
  /**
   * The Zod element alone is enough to return true. Otherwise only the four cultist difficulties
   * give true, and every other difficulty gives false.
   */
  private boolean isCultist(SaveData save) {
    if (save.element == ElementColor.Zod) {
      return true;
    }
    
    switch (save.difficulty) {
      case CultistOfAzathoth:
      case CultistOfCthulhu:
      case CultistOfYig:
      case CultistOfDagon:
        return true;
      default:
        return false;
    }
  }
  
  private void updateType(SaveData save) {
    if (isCultist(save)) {
      // Only the text is cleared here. Any colour set by an earlier non-cultist update stays on
      // the label.
      typeLabel.setText("");
    } else {
      typeLabel.setText(save.element.toString());
      typeLabel.setColor(ColorLookup.armorColor(save.element));
    }
  }
  
  /**
   * The primary and secondary tags are joined with a space. With only a secondary tag, the text
   * starts with that space. With no tags, or for a cultist record, the label is cleared.
   */
  private void updateEffect(SaveData save) {
    String effect = "";
    if (!isCultist(save)) {
      if (save.primaryColour != null) {
        effect += formatTag(save.primaryColour);
      }
      if (save.secondaryColour != null) {
        effect += " " + formatTag(save.secondaryColour);
      }
    }
    effectLabel.setText(effect);
  }
  
  private void updateName(SaveData save) {
    nameLabel.setText(cultistName(save.difficulty));
    nameLabel.setColor(ColorLookup.waveColor(save.difficulty));
  }
  
  public void update(SaveData save) {
    updateNumber(save);
    updateName(save);
    updateType(save);
    updateEffect(save);
  }
  
  private RichTextLabel createLabel() {
    return new RichTextLabel(GameState.assets.load(Assets.overlayFont));
  }
  
  /**
   * Wraps the selector's name in a c tag that carries its trait colour as hex, so the label shows
   * the name in that colour.
   */
  private String formatTag(Selector selector) {
    return "<c=" + ColorLookup.traitColorHex(selector) + ">" + selector.toString() + "</c>";
  }
  
  private void updateNumber(SaveData data) {
    numberLabel.setText(Integer.toString(data.coins));
  }
}
