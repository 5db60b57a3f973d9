/*
 * Wedding ring variant that passes effect value 1 to its ring ability.
 */
package app.items;

public strictfp class WeddingRingOfYang extends WeddingRing {

    public WeddingRingOfYang() {super(1);}


    @Override
    public String getName() { return "Wedding Ring of Yang"; }

}
