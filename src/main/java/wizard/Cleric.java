package wizard;

/**
 * The cleric branch of the wizard's skills; the skill list tints its skills by branch.
 */
public abstract class Cleric extends WizardClass
{
}
