package com.valdarix.ane.iap.service;

/**
 * A product on sale, as the billing service describes it.
 */
public class Item
{
    public String productId;
    public String type;
    public String title;
    public String description;
    public String price;
}
