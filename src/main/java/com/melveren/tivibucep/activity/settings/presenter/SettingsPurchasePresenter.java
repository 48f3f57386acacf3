/*
 * Declares the purchase-history request for a time range given as two Long values.
 */
package com.melveren.tivibucep.activity.settings.presenter;

public interface SettingsPurchasePresenter {
    void getPurchaseHistory(Long startTime, Long endTime);
}
