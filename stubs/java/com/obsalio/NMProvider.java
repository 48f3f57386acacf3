// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the push provider a device registers with.
package com.obsalio;

import android.content.Context;

public abstract class NMProvider {

    protected final Context context;

    protected NMProvider(Context context) {
        this.context = context;
    }
}
