/*
 * Single no-argument callback that implementers use to react to changed recordings.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateRecordingsListener {
    void onRecordingsChanged();
}
