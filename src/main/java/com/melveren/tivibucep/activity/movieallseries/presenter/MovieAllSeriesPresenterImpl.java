/*
 * Loads the video items for the given categories through ERAApi and hands them to the view. It
 * gathers the service titles from App's general info and the category ids, and reads each
 * category's custom data into one placeholder StaticVOD per category. If any category carries a
 * ttgSeriesName entry, each returned group is matched to a placeholder by category id and takes
 * that category's poster URL; otherwise the first item of each returned group is used unchanged.
 * Both paths pass the result through hasParentalControlStaticVod, which drops items rated above
 * the user's stored level when parental control is on.
 */
package com.melveren.tivibucep.activity.movieallseries.presenter;

import com.melveren.tivibucep.activity.movieallseries.view.MovieAllSeriesView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.StaticVodSeries;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;
import com.melveren.tivibucep.retrofit.model.ReGroupList;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovieAllSeriesPresenterImpl implements MovieAllSeriesPresenter {

    /**
     * Used from both API listener callbacks, so it must stay valid until a response or failure
     * arrives.
     */
    private MovieAllSeriesView view;

    public MovieAllSeriesPresenterImpl(MovieAllSeriesView view) {
        this.view = view;
    }

    /**
     * Shows the loader first; setRecyclerView runs from every response, with an empty list on failure.
     */
    public void getAllMovies(List<VodCategory> vodCategoryList) {
        view.showLoadingProgressOrange();

        // Only the titles are sent to the API, in the order of the service list.
        List<VodService> vodServices = App.getGeneralInfo().getServiceList();
        List<String> services = new ArrayList<>();
        for (int i = 0; i < vodServices.size(); i++) {
            services.add(vodServices.get(i).getTitle());
        }

        // Ids keep the input order; an empty category list sends no ids and leaves grouped false.
        List<String> categoryIds = new ArrayList<>();
        for (VodCategory vodCategory : vodCategoryList) {
            categoryIds.add(vodCategory.getId());
        }

        // Holds one placeholder per category at the same index as vodCategoryList; the grouped
        // listener reads it later.
        List<StaticVOD> groupedStaticVOD = new ArrayList<>();
        // Set true by any single category with a series name, and this alone decides which
        // listener handles the response.
        boolean grouped = false;
        for (int i = 0; i < vodCategoryList.size(); i++) {
            StaticVOD staticVOD = new StaticVOD();
            // A category with null custom data still gets a placeholder carrying only its id.
            for (int j = 0; vodCategoryList.get(i).getCustomData() != null && j < vodCategoryList.get(i).getCustomData().size(); j++) {
                // Names match ignoring case and only the first value is kept; for example
                // ttgSeriesName ["A","B"] with ttgSeriesPosterURL ["p"] gives title "A", poster
                // "p" and grouped true.
                if (vodCategoryList.get(i).getCustomData().get(j).getName().equalsIgnoreCase("ttgSeriesName")) {
                    staticVOD.setTitle(vodCategoryList.get(i).getCustomData().get(j).getValues().get(0));
                    staticVOD.setGrouped(true);
                    grouped = true;
                } else if (vodCategoryList.get(i).getCustomData().get(j).getName().equalsIgnoreCase("ttgSeriesPosterURL")) {
                    staticVOD.setPosterUrl(vodCategoryList.get(i).getCustomData().get(j).getValues().get(0));
                }
            }
            // Every placeholder gets exactly one category id, in an immutable single-element list.
            staticVOD.setCategoryIds(Collections.singletonList(vodCategoryList.get(i).getId()));
            groupedStaticVOD.add(staticVOD);
        }

        if (grouped) {
            // Same request as the other branch; only the handling of the response differs.
            ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE, services, categoryIds, 1, null, null, "MOBIL", null, null, new StaticVodSeries.GetListener() {
                @Override
                public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, List<String> vodList) {
                    List<StaticVOD> staticVODS = new ArrayList<>();
                    // For example, placeholders [c1 with posterA, c2 with posterB] and a response
                    // group belonging to "C2" holding [x, y] yield x with posterB; a group
                    // matching no placeholder adds nothing.
                    for (ReGroupList reGroupList : eraStaticVodResponseModel.getReGroupList()) {
                        // Stops at the first entry without category ids
                        for (int i = 0; i < groupedStaticVOD.size() && groupedStaticVOD.get(i).getCategoryIds() != null && groupedStaticVOD.get(i).getCategoryIds().size() > 0; i++) {
                            String categoryId = groupedStaticVOD.get(i).getCategoryIds().get(0);
                            if (reGroupList.getStaticVOD() != null && reGroupList.getBelongCategory().equalsIgnoreCase(categoryId)) {
                                StaticVOD staticVOD = reGroupList.getStaticVOD().get(0);
                                // Overwrites the poster on the returned object, with null when the
                                // category had no poster entry.
                                staticVOD.setPosterUrl(groupedStaticVOD.get(i).getPosterUrl());
                                staticVODS.add(staticVOD);
                                // Stops at the first matching placeholder, so each group adds at
                                // most one item even if several placeholders share its id.
                                break;
                            }
                        }
                    }

                    // The list follows the response's group order, not the order of the
                    // categories.
                    view.setRecyclerView(hasParentalControlStaticVod(staticVODS));
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A failure is written to the batch log and the view gets an empty list.
                    LoggerManager.getInstance().addBatchLog("MovieAllSeriesPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    view.setRecyclerView(new ArrayList<StaticVOD>());
                }
            });
        } else {
            // No matching against categories here, so returned posters are left as they are.
            ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE, services, categoryIds, 1, null, null, "MOBIL", null, null, new StaticVodSeries.GetListener() {
                @Override
                public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, List<String> vodList) {
                    List<StaticVOD> staticVODS = new ArrayList<>();
                    // Each group with a non-null item list contributes only its first item.
                    for (ReGroupList reGroupList : eraStaticVodResponseModel.getReGroupList()) {
                        if (reGroupList.getStaticVOD() != null) {
                            StaticVOD staticVOD = reGroupList.getStaticVOD().get(0);
                            staticVODS.add(staticVOD);
                        }
                    }

                    view.setRecyclerView(hasParentalControlStaticVod(staticVODS));
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Logged exactly as in the grouped branch, and the view again gets a non-null
                    // empty list.
                    LoggerManager.getInstance().addBatchLog("MovieAllSeriesPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    view.setRecyclerView(new ArrayList<StaticVOD>());
                }
            });
        }
    }

    /**
     * Returns a new filtered list when parental control is on, otherwise the same list instance it
     * was given. The setting is read only for a user known not to be a guest who has a preference
     * list, and the first preference with the matching name wins.
     */
    private List<StaticVOD> hasParentalControlStaticVod(List<StaticVOD> staticVODs) {
        boolean parentControlState = false;
        if (App.getIsGuestUser() != null && !App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    // Any value other than "true" in any letter case gives false, so a malformed
                    // value leaves filtering off.
                    parentControlState = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }
        if (parentControlState) {
            // Stays 0 when no rating preference exists, which keeps only items rated 0 or lower; a
            // non-numeric value makes Integer.parseInt throw.
            int ratingLevel = 0;
            // The guest check is not repeated because this branch needs parentControlState, which
            // only a non-guest can set.
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                        break;
                    }
                }
            }

            List<StaticVOD> filteredStaticVODs = new ArrayList<>();

            for (int i = 0; i < staticVODs.size(); i++) {
                // With ratingLevel 7, items rated 0, 7 and 13 keep the first two; equal levels
                // pass.
                if (staticVODs.get(i).getRatingLevel() <= ratingLevel) {
                    filteredStaticVODs.add(staticVODs.get(i));
                }
            }

            return filteredStaticVODs;
        } else {
            return staticVODs;
        }
    }
}
