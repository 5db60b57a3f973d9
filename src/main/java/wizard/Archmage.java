/*
 * Wizard class available from level 18 that raises its owner's spellBonus by one percent per class
 * level.
 */
package wizard;

import app.text.TextFormat;

public class Archmage extends WizardClass
{
    @Override
    protected strictfp void setOwner(final Wizard wizard) {
        super.setOwner(wizard);
        // Level 5 adds 0.05; the product is computed as a float and then widened.
        wizard.spellBonus += (double)(this.getLevel() * 0.01F);
    }
    
    @Override
    public strictfp String getFlavorText() {
        return "Archmage";
    }
    
    @Override
    public strictfp int getRequiredLevel() {
        return 18;
    }
    
    @Override
    public strictfp String getDescription() {
        return TextFormat.percent(this.getLevel() * 0.01F) + " experience bonus\n" + "for your wizard";
    }
    
    @Override
    public strictfp String getIconName() {
        return "0013_flowers_512";
    }
}
