package wizard;

/**
 * The ranger branch of the wizard's skills; the skill list tints its skills by branch.
 */
public abstract class Ranger extends WizardClass
{
}
