/*
 * Declares three state constants, in ordinal order Normal, Drunk, Hangover.
 */
package app.content;

public enum DrinkState { Normal, Drunk, Hangover }
