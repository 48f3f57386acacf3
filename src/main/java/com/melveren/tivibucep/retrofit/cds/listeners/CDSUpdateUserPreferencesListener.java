/*
 * Single no-argument callback that implementers use to react to changed user preferences.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateUserPreferencesListener {
    void onUserPreferencesChanged();
}
