/*
 * Loads the current user's purchases for a time range and flattens them into a month-grouped list
 * for the SettingPurchaseView. Purchases are sorted newest first, then grouped by a Turkish
 * month-and-year label built from the default Calendar. Each group becomes a header row with the
 * month's total, followed by one row per purchase. Amounts are divided by 100 and printed with a
 * comma decimal separator and a TL suffix. On failure, the error is only batch-logged as CRITICAL
 * and the view is left unchanged.
 */
package com.melveren.tivibucep.activity.settings.presenter;

import android.content.Context;

import com.melveren.tivibucep.activity.settings.view.PurchaseModel;
import com.melveren.tivibucep.activity.settings.view.SettingPurchaseView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Purchase;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.charging.Purchases;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SettingsPurchasePresenterImpl implements SettingsPurchasePresenter {

    private SettingPurchaseView purchaseView;
    private Context context;

    public SettingsPurchasePresenterImpl(SettingPurchaseView purchaseView, Context context) {
        this.purchaseView = purchaseView;
        this.context = context;
    }

    @Override
    public void getPurchaseHistory(Long startTime, Long endTime) {
        // Purchases are requested for App's current user, and startTime and endTime go to the API
        // unchanged.
        OBAApi.getInstance().getPurchases(App.getUserInfo().getCurrentUser().getUserId(), startTime, endTime, new Purchases.GetListener() {
            @Override
            public void onSuccess(List<Purchase> purchaseList) {
                // Sorts the received list in place by purchase time, newest first, by comparing
                // rhs to lhs. Months and rows below therefore come out in descending time order.
                Collections.sort(purchaseList, new Comparator<Purchase>() {
                    @Override
                    public int compare(Purchase lhs, Purchase rhs) {
                        return rhs.getPurchaseTime().compareTo(lhs.getPurchaseTime());
                    }
                });

                List<PurchaseModel> purchaseList2 = new ArrayList<PurchaseModel>();
                List<String> monthYear = new ArrayList<>();

                // Builds a label for each purchase: the month name, a space, then the year.
                for (Purchase purchase : purchaseList){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(purchase.getPurchaseTime());
                    String date = fromIntToMonth(calendar.get(Calendar.MONTH)) + " " +String.valueOf(calendar.get(Calendar.YEAR));
                    if(!monthYear.contains(monthYear)){
                        monthYear.add(date);
                    }
                }

                // Remove duplicate month entries, keeping the last occurrence
                for(int i=0; i < monthYear.size(); i++){
                    // After sorting, a month's purchases sit next to each other, so dropping
                    // earlier copies keeps the labels newest first. For example, [A, A, B] removes
                    // index 0 and steps i back to recheck the shifted entry, giving [A, B].
                    for(int j=i+1; j<monthYear.size(); j++){
                        if (monthYear.get(i).equalsIgnoreCase(monthYear.get(j))){
                            monthYear.remove(i);
                            i--;
                            break;
                        }
                    }
                }


                for (int i = 0; i < monthYear.size(); i++){

                    // Sums amounts, in hundredths, for the month at index i. Each purchase's label
                    // is rebuilt and compared to it, ignoring case.
                    float totalFee = 0;

                    for (Purchase purchase : purchaseList){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(purchase.getPurchaseTime());
                        String date = fromIntToMonth(calendar.get(Calendar.MONTH)) + " " +String.valueOf(calendar.get(Calendar.YEAR));
                        if(monthYear.get(i).equalsIgnoreCase(date)){
                            totalFee = totalFee + purchase.getPrice().getAmount();
                        }
                    }



                    // Amounts of 1250 and 999 sum to 2249, which divided by 100 is 22.49 and
                    // prints as "22,49 TL". A sum of 1500 prints as "15 TL" because the pattern
                    // drops zero decimals. DecimalFormat uses the default locale's separator, and
                    // replace turns any dot into a comma.
                    String monthTotal = String.valueOf(new DecimalFormat("####.##").format(totalFee/100f)).replace(".",",") + " TL";

                    // The header row sets only month and price; item rows set date, title, user id
                    // and price instead.
                    PurchaseModel purchaseModel = new PurchaseModel();
                    purchaseModel.setMonth(monthYear.get(i));
                    purchaseModel.setPrice(monthTotal);
                    purchaseList2.add(purchaseModel);
                    // That month's purchases follow its header, in the list's newest-first order.
                    for (int j=0;j<purchaseList.size();j++){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(purchaseList.get(j).getPurchaseTime());
                        String date = fromIntToMonth(calendar.get(Calendar.MONTH)) + " " +String.valueOf(calendar.get(Calendar.YEAR));
                        if(monthYear.get(i).equalsIgnoreCase(date)){
                            PurchaseModel purchaseModel2 = new PurchaseModel();
                            // Formats day and month as dd.MM with zero padding; Calendar.MONTH is
                            // zero-based, so 1 is added. Day 5 in month index 2 gives "05.03".
                            purchaseModel2.setDate((calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) : "0" + calendar.get(Calendar.DAY_OF_MONTH)) + "." + ((calendar.get(Calendar.MONTH) + 1) > 9 ? (calendar.get(Calendar.MONTH) + 1) : "0" + (calendar.get(Calendar.MONTH) + 1)));
                            purchaseModel2.setMovieName(purchaseList.get(j).getTitle());
                            purchaseModel2.setUserName(purchaseList.get(j).getUserId());
                            // Each purchase uses the same hundredths-to-TL formatting as the month
                            // total.
                            purchaseModel2.setPrice(String.valueOf(new DecimalFormat("####.##").format(purchaseList.get(j).getPrice().getAmount().floatValue()/100f)).replace(".",",") + " TL");
                            purchaseList2.add(purchaseModel2);
                        }
                    }
                }

                // An empty purchase list gives an empty flat list here, which is still passed to
                // the view.
                purchaseView.setPurchaseList(purchaseList2);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LoggerManager.getInstance().addBatchLog(
                        "SettingsPurchasePresenterImpl",
                        "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(),
                        errorMsg,
                        "N/A",
                        0
                );
            }
        });
    }

    /**
     * Maps a zero-based Calendar.MONTH value, 0 to 11, to its Turkish month name; any other number
     * gives an empty string.
     */
    private String fromIntToMonth(int i){

        String month = "";

        switch (i) {
            case 0:
                month = "Ocak";
                break;
            case 1:
                month = "Şubat";
                break;
            case 2:
                month = "Mart";
                break;
            case 3:
                month = "Nisan";
                break;
            case 4:
                month = "Mayıs";
                break;
            case 5:
                month = "Haziran";
                break;
            case 6:
                month = "Temmuz";
                break;
            case 7:
                month = "Ağustos";
                break;
            case 8:
                month = "Eylül";
                break;
            case 9:
                month = "Ekim";
                break;
            case 10:
                month = "Kasım";
                break;
            case 11:
                month = "Aralık";
                break;
        }

        return month;
    }
}
