/*
 * Single no-argument callback that implementers use to react to changed general preferences.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateGeneralPreferencesListener {
    void onGeneralPreferencesChanged();
}
