package net.ixvevel;

/**
 * Base of the messages players exchange; the layout's serializers encode the subclasses.
 */
public abstract class Update {
}
