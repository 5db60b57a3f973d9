package com.valdarix.ladder.entities;

/**
 * A news item: its text and the path of its page.
 */
public class SynchronizePlayerResponseNews {
    public String path;
    public String text;
}
