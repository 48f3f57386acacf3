/*
 * Callback with one method that receives a chosen filter as a string.
 */
package com.melveren.tivibucep.util;

public interface FilterDialogListener {
    void setFilter(String filter);
}
