/*
 * A listener list that holds arbitrary objects and has no fire method of its own.
 */
package app.events;

import v4.ListenerList;

public class AnySignal extends ListenerList<Object>
{
}
