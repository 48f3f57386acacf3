/*
 * Single no-argument callback that implementers use to react to changed VOD rentals.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateVODRentalsListener {
    void onVODRentalsChanged();
}
