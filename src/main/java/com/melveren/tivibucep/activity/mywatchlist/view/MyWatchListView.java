/*
 * Contract the watch list screen implements so a presenter can show or dismiss loading, fill the
 * reminder and rented lists, and toggle empty-state messages per section.
 */
package com.melveren.tivibucep.activity.mywatchlist.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodRental;

import java.util.List;

public interface MyWatchListView {

    void dismissDialog();

    void setReminderRecyclerData(List<ProgramDetailed> programDetailedList);

    void setRecordingsNoContent(int visibility);

    void setReminderNoContent(int visibility);

    void setRentedNoContent(int visibility);

    void setRentedRecyclerData(List<VodRental> rentalList);

    void showLoadingProgressOrange();
}
