package wizard;

/**
 * The wizard's skills: each constant names its skill class and its id, which is also its code in
 * saved games.
 */
public strictfp enum ClassDescriptor {
    Archmage(1, wizard.Archmage.class),
    DeckMaster(2, wizard.DeckMaster.class);

    public final int code;
    public final int id;
    public final Class<? extends WizardClass> skillClass;

    ClassDescriptor(final int code, final Class<? extends WizardClass> skillClass) {
        this.code = code;
        this.id = code;
        this.skillClass = skillClass;
    }

    /**
     * @return the descriptor of the given skill class, or {@code null} if there is none
     */
    public static ClassDescriptor forClass(final Class<? extends WizardClass> skillClass) {
        for (final ClassDescriptor d : values()) {
            if (d.skillClass == skillClass) {
                return d;
            }
        }
        return null;
    }

    /**
     * @return the descriptor with the given code, or {@code null} if there is none
     */
    public static ClassDescriptor fromCode(final int code) {
        for (final ClassDescriptor d : values()) {
            if (d.code == code) {
                return d;
            }
        }
        return null;
    }

    /**
     * @return a new skill of this kind, at level 0
     */
    public WizardClass create() {
        try {
            return skillClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create skill " + skillClass, e);
        }
    }
}
