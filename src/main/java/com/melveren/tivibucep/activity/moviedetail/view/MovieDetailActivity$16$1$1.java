package com.melveren.tivibucep.activity.moviedetail.view;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;

import java.util.List;

/**
 * Handles the reload of subscriber preferences after a new PIN has been saved.
 */
class MovieDetailActivity$16$1$1 implements SubscriberPreferences.GetListener {
  final MovieDetailActivity$16$1 postListener;

  MovieDetailActivity$16$1$1(MovieDetailActivity$16$1 postListener) {
    this.postListener = postListener;
  }
  
  @Override
  public void onSuccess(List<ClientPreference> preferences) {
    // The cache is refreshed before the create-PIN dialog closes. On failure nothing happens, so
    // the dialog stays open and the old preferences remain cached.
    App.getGeneralInfo().setSubscriberPreferences(preferences);
    this.postListener.clickListener.createPinDialog.dismiss();
  }
  
  @Override
  public void onFailure(int code, String message) {}
}
