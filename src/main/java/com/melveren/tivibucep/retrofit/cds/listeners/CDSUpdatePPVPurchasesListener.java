/*
 * Single no-argument callback that implementers use to react to changed PPV purchases.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdatePPVPurchasesListener {
    void onPurchasesChanged();
}
