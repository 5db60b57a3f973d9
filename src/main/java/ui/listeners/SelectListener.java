/*
 * Single-method callback taking a CommandEvent, so it can be a lambda.
 */
package ui.listeners;

import events.CommandEvent;

@FunctionalInterface
public interface SelectListener {
	void onSelect(CommandEvent event);
}
