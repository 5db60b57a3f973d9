package app.content;

/**
 * Marks actors whose level changes ExperienceListener does not pass on.
 */
public interface IgnoredActor {
}
