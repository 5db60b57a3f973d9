package app.content;

public class CriticalUpgrade extends PerkBase {

    public CriticalUpgrade(float amount) {
        super(amount);
    }

    /**
     * Shows the per-level rates, not the accumulated totals.
     */
    @Override
    public String getTitle() {
        return TextFormat.formatPercent(critChance) + " crit chance.\n"
             + TextFormat.formatPercent(critDamage) + " crit damage.";
    }

    /**
     * Bonuses scale with amount. For example, amount 2 adds 0.08 crit chance and 0.40 chain
     * factor.
     */
    @Override
    protected void applyLevel(float amount) {
        super.applyLevel(amount);
        this.getOwner().addBonusChance(critChance * amount);
        this.getOwner().addChainFactor(critDamage * amount);
    }

    @Override
    protected void onAttach(Adventurer owner) {
        super.onAttach(owner);
    }

    @Override
    protected void onDetach(Adventurer owner) {
        super.onDetach(owner);
    }

    /** the extra crit chance per level */
    private final float critChance = 0.04f;

    /** the extra crit damage per level */
    private final float critDamage = 0.20f;
}
