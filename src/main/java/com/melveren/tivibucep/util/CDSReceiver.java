/*
 * Holds one mutable integer, given at construction and readable or replaceable through its getter
 * and setter.
 */
package com.melveren.tivibucep.util;

public class CDSReceiver {
    private int cdsChange;

    public CDSReceiver(int cdsChange) {
        this.cdsChange = cdsChange;
    }

    public int getCdsChange() {
        return cdsChange;
    }

    public void setCdsChange(int cdsChange) {
        this.cdsChange = cdsChange;
    }
}
