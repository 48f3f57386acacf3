package com.melveren.tivibucep.activity.moviedetail.view;

import android.widget.Toast;

import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;

/**
 * Handles the result of saving the new purchase PIN as a subscriber preference.
 */
class MovieDetailActivity$16$1 implements SubscriberPreferences.PostSingleListener {
  final MovieDetailActivity$16 clickListener;

  MovieDetailActivity$16$1(MovieDetailActivity$16 clickListener) {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onSuccess() {
    // Reload the cached subscriber preferences so the new PIN is picked up
    OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new MovieDetailActivity$16$1$1(this));
    // The toast appears at once, before the reload finishes. The create-PIN dialog closes only
    // after that reload succeeds.
    Toast.makeText(this.clickListener.activity.getContext(), "Şifreniz başarıyla oluşturuldu.", 0).show();
  }
  
  @Override
  public void onFailure(int code, String message) {}
}
