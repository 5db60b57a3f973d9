/*
 * A title bar for a Hero card that uses the hero's sprite name as its icon.
 */
package app.chat;

import hero.Hero;

public class HeroTitleBar extends CardPanelBase<Hero> {
  @Override
  protected String getIconName() {
    return card.getSpriteName();
  }
}
