/*
 * Base for wizard classes: a settable level, a descriptor looked up from the runtime subclass at
 * construction, a default required level of 1 that Wizard.addAbility checks, and 10 slots.
 */
package wizard;

import game.ability.Ability;

public abstract strictfp class WizardClass extends Ability<Wizard> {
    private int level;
    private final ClassDescriptor descriptor;
    
    public int maxSlots() {
        return 10;
    }
    
    public int getRequiredLevel() {
        return 1;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public ClassDescriptor getDescriptor() {
        return this.descriptor;
    }
    
    public void setLevel(final int level) {
        this.level = level;
    }
    
    public WizardClass() {
        this.descriptor = ClassDescriptor.forClass(this.getClass());
    }
}
