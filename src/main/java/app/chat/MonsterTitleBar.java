/*
 * A title bar for a UnitType card that uses the unit's sprite name as its icon.
 */
package app.chat;

import app.challenge.UnitType;

public class MonsterTitleBar extends CardPanelBase<UnitType> {
  @Override
  protected String getIconName() {
    return card.getSpriteName();
  }
}
