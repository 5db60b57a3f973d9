package com.valdarix.ane.iap.service;

/**
 * An owned product with the purchase data the billing service signed.
 */
public class PurchasedItem
{
    public String productId;
    public String type;
    public String signature;
    public String purchaseData;
}
