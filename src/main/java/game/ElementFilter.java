package game;

/**
 * ElementFilter -- a single element, or all of them.
 */
public strictfp enum ElementFilter {
    /**
     * Unlike ElementColor there is no Zod; All stands for every element.
     */
    Ber,

    Fal,

    Vex,

    All;
}
