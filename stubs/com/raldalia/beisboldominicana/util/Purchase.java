// Stand-in for Purchase of the Play in-app billing helper (Google's TrivialDrive sample util): a SKU and its purchase state (0 = purchased).
package com.raldalia.beisboldominicana.util;

public class Purchase {

    private final String sku;
    private final int purchaseState;

    Purchase(String sku, int purchaseState) {
        this.sku = sku;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
