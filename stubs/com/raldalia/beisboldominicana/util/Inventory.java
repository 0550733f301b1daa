// Stand-in for Inventory of the Play in-app billing helper (Google's TrivialDrive sample util): the purchases owned, by SKU.
package com.raldalia.beisboldominicana.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> compras;

    Inventory(Map<String, Purchase> compras) {
        this.compras = new HashMap<>(compras);
    }

    public boolean hasPurchase(String sku) {
        return compras.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return compras.get(sku);
    }
}
