/*
 * Base of entity components; subclasses define isValid, and the shared fields are transient.
 */
package game.entities;

public abstract strictfp class Component {
   public transient boolean dirty;
   public transient int baseValue;
   public transient int currentValue;
   public transient boolean locked;

   public abstract boolean isValid();
}
