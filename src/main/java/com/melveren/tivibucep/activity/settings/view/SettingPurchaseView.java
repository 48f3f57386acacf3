/*
 * Declares the callback that hands a list of purchases to a view.
 */
package com.melveren.tivibucep.activity.settings.view;

import java.util.List;

public interface SettingPurchaseView {
    void setPurchaseList(List<PurchaseModel> purchaseModelList);
}
