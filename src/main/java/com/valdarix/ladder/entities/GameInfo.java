package com.valdarix.ladder.entities;

import app.maps.Location;
import files.GameFile;
import game.Difficulty;

/**
 * A game as the lists show it: its settings, its players and the file that holds it.
 */
public class GameInfo {
    public int version;
    public boolean season;
    public int currentTurnNumber;
    public Location map;
    public int rounds;
    public Difficulty difficulty;
    public Player[] players;
    public int playerCount;
    public long playTimeInSeconds;
    public GameFile file;

    public static class Player {
        public String name;
    }

    /**
     * The names of every player but the first, separated by commas.
     */
    public String getOtherPlayerNames() {
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < players.length; i++) {
            if (i > 1) {
                names.append(", ");
            }
            names.append(players[i].name);
        }
        return names.toString();
    }
}
