/*
 * Interface giving one SaveData perk, a level, all SaveData entries and a count.
 */
package game.world;

import java.util.Collection;

import game.SaveData;

public interface PerkSource {
    SaveData getPerk ();

    int getLevel ();

    Collection<SaveData> getAll ();

    int getCount ();
}
