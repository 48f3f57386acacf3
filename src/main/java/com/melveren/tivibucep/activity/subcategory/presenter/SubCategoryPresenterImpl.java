/*
 * Fetches a single bookmarked VOD offering or broadcast program through the shared OBA client and
 * passes it to the subcategory view as a ribbon item. Both requests return through listeners. The
 * view is called only on success, and a failure is written to the batch log without reaching the
 * view.
 */
package com.melveren.tivibucep.activity.subcategory.presenter;

import com.melveren.tivibucep.activity.subcategory.view.SubCategoryView;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;

public class SubCategoryPresenterImpl implements SubCategoryPresenter {

    /**
     * Set once in the constructor, and each successful response is passed to it.
     */
    private SubCategoryView subCategoryView;

    public SubCategoryPresenterImpl(SubCategoryView subCategoryView) {
        this.subCategoryView = subCategoryView;
    }

    @Override
    public void getBookmarkedMovie(String bookmarkId) {
        // The offering is requested with a fixed tr-TR language tag and the bookmark id as the
        // offering id.
        OBAApi.getInstance().getSingleVodOffering("tr-TR",
                true,
                bookmarkId,
                new Offerings.GetSingleListener() {
                    @Override
                    public void onSuccess(VodOfferingDetailed vodOffering) {
                        subCategoryView.setRibbonVod(vodOffering);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                        // Only the error body is logged, tagged with this class and the next
                        // logging sequence, and the status code is dropped.
                        LoggerManager.getInstance().addBatchLog("SubCategoryPresenterImpl", "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(), errorResponse, "N/A", 0);
                    }
                });
    }

    @Override
    public void getBookmarkedProgram(String bookmarkId) {
        // The program is requested with the same tr-TR tag plus a fixed variant name.
        OBAApi.getInstance().getProgram(bookmarkId,
                "tr-TR",
                "standard.variant",
                new Programs.GetSingleListener() {
                    @Override
                    public void onSuccess(ProgramDetailed program) {
                        subCategoryView.setRibbonProgram(program);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                        LoggerManager.getInstance().addBatchLog("SubCategoryPresenterImpl", "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(), errorResponse, "N/A", 0);
                    }
                });
    }
}
