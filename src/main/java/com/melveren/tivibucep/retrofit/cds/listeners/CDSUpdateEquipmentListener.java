/*
 * Single no-argument callback that implementers use to react to changed equipment.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateEquipmentListener {
    void onEquipmentChanged();
}
