package wizard;

/**
 * The sorcerer branch of the wizard's skills; the skill list tints its skills by branch.
 */
public abstract class Sorcerer extends WizardClass
{
}
