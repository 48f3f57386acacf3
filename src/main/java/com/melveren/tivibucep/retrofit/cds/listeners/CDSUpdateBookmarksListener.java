/*
 * Single no-argument callback that implementers use to react to changed bookmarks.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateBookmarksListener {
    void onBookmarksChanged();
}
