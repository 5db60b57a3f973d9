/*
 * Wedding ring variant that passes effect value 0 to its ring ability.
 */
package app.items;

public strictfp class WeddingRingOfYin extends WeddingRing {

    public WeddingRingOfYin() {super(0);}

    @Override
    public String getName() { return "Wedding Ring of Yin"; }

}
