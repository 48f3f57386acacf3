// Stand-in for the Obsalio HMS push provider (not served by any registry): the Huawei push provider.
package com.obsalio.nmhms;

import android.content.Context;

import com.obsalio.NMProvider;

public class NMHMSProvider extends NMProvider {

    public NMHMSProvider(Context context) {
        super(context);
    }
}
