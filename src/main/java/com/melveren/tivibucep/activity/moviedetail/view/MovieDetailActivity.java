/*
 * Shows the detail screen for one video-on-demand title or series and hosts an inline trailer
 * player built on the OSMP player SDK. initViews reads the intent extras, restores
 * purchase-reservation and favorite state from the App-wide user and general info, creates the
 * presenter with this activity as its view, and requests the title details and similar titles. The
 * overridden view methods then fill in names, rating, cast, price, devices and seasons. The
 * watch-now button goes through rental checks, reservation confirmation, a rent dialog with a
 * rental-password step, or straight to MoviePlayerActivity. Trailer playback shares one Handler
 * for surface polling, controller auto-hide and tap seeking, and a second Handler drives the
 * once-per-second progress refresh.
 */
package com.melveren.tivibucep.activity.moviedetail.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.Seasons;
import com.melveren.tivibucep.activity.moviedetail.SeasonsModel;
import com.melveren.tivibucep.activity.moviedetail.presenter.MovieDetailPresenter;
import com.melveren.tivibucep.activity.moviedetail.presenter.MovieDetailPresenterImpl;
import com.melveren.tivibucep.activity.movieplayer.ExplandableCustomClickListener;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.adapter.ExpandableListSeasonsAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewMoviesHorizontalERAAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.fragment.promotion.PromotionDialogFragment;
import com.melveren.tivibucep.interfaces.DialogConfirmListener;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.MultiScreenPlayback;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.AnimatedExpandableListView;
import com.melveren.tivibucep.util.CustomClickableSpan;
import com.melveren.tivibucep.util.Dialogs;
import com.melveren.tivibucep.util.Utils;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;
import com.visualon.OSMPUtils.voSurfaceView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailActivity extends BaseActivity implements MovieDetailView, View.OnClickListener, SurfaceHolder.Callback, VOCommonPlayerListener {

    private static final int MSG_UPDATE_UI = 1;

    /**
     * Message code the handler treats as a request to check whether the trailer surface exists;
     * when it does not, the same message is re-sent 200 ms later.
     */
    private static final int MSG_CHECK_SURFACE_CREATED = 1;
    /**
     * isSurfaceCreated is cleared in surfaceDestroyed; together with isResumePlayerNeeded it
     * decides whether the polling handler resumes sdkPlayer on the trailer surface.
     */
    private boolean isSurfaceCreated = false;
    private boolean isResumePlayerNeeded = false;

    /**
     * Trailer player instance. It is null until setPreviewPlayer builds one for a non-null URL and
     * becomes null again after releasePlayer, so several callers check it before use.
     */
    VOCommonPlayer sdkPlayer;
    VOOSMPType.VO_OSMP_RETURN_CODE returnCode;
    public boolean boolNextMovieControl = true;

    /**
     * date holds the last position turned into the time label; duration is the runtime stored by
     * setDuration and sent as the "duration" extra by the no-argument startMoviePlayerActivity.
     */
    Date date;
    Long duration = 0L;

    @BindView(R.id.constraintLayout_movie_play_controller)
    ConstraintLayout moviePlayerController;

    @BindView(R.id.imageView_control_movie_trailer_rw_image)
    ImageView moviePlayerRWImage;

    @BindView(R.id.textView_control_movie_trailer_rw_text)
    TextView moviePlayerRWText;

    @BindView(R.id.imageView_control_movie_trailer_play_image)
    ImageView movieTrailerPlayerPlayImage;

    @BindView(R.id.seekBar_control_movie_trailer_program_duration)
    SeekBar moviePlayerDurationSeekBar;

    @BindView(R.id.textView_control_trailer_duration_text)
    TextView moviePlayerCurrentPositionText;

    @BindView(R.id.imageView_control_movie_trailer_fw_image)
    ImageView moviePlayerFWImage;

    @BindView(R.id.textView_control_movie_trailer_fw_text)
    TextView moviePlayerFWText;

    @BindView(R.id.relativeLayout_movie_detail_star)
    RelativeLayout movieDetailStarRelative;

    @BindView(R.id.imageView_movie_detail_star_text)
    TextView movieDetailStarText;

    @BindView(R.id.imageView_movie_detail_star_image)
    ImageView movieDetailStarImage;

    /**
     * Formats a Date as minutes and seconds only; hours are not part of the pattern.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", new Locale("tr", "TR"));

    /**
     * Season data stored by setSeasonsExpandable. playMovie reads its first season's first
     * episode, and a null value makes playMovie treat the title as a non-series one.
     */
    SeasonsModel seasons;

    /**
     * Rental price kept by setIfFree for non-free titles. Every display divides it by 100, so a
     * stored 1250 appears as 12,5 on the price label and 12.5 in the rent dialog.
     */
    Float price;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_movie_detail;
    }

    @Override
    public Context getContext() {
        return MovieDetailActivity.this;
    }

    @BindView(R.id.master_container)
    ConstraintLayout masterContainer;

    @BindView(R.id.imageView_movie_detail_expand)
    ImageView movieDetailExpandImage;

    @BindView(R.id.imageView_movie_detail_expand_gradient)
    ImageView imageViewMovieDetailExpandGradient;

    @BindView(R.id.imageView_movie_detail_search)
    ImageView movieDetailSearchImage;

    @BindView(R.id.imageView_movie_detail_back)
    ImageView movieDetailBackImage;

    @BindView(R.id.voSurfaceView_movie_detail_trailer)
    voSurfaceView movieTrailerPlayerSurfaceView;

    @BindView(R.id.imageView_movie_detail_background_poster)
    ImageView movieDetailPoster;

    @BindView(R.id.imageView_movie_detail_kitle)
    ImageView movieDetailKitleImage;

    @BindView(R.id.textView_movie_detail_movie_name)
    TextView movieDetailMovieName;

    @BindView(R.id.textView_movie_detail_eng_movie_name)
    TextView movieDetailMovieNameEng;

    @BindView(R.id.textView_movie_detail_purchase_price_text)
    TextView movieDetailPurchasePriceText;

    @BindView(R.id.textView_movie_detail_duration_text)
    TextView movieDetailDurationText;

    @BindView(R.id.textView_movie_detail_date)
    TextView movieDetailDateText;

    /**
     * Spacer view whose height setViewHeight computes from the screen size.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.relativeLayout_movie_detail_watch_now)
    RelativeLayout movieDetailWatchNowRelative;

    @BindView(R.id.relativeLayout_movie_detail_share)
    RelativeLayout movieDetailShareRelative;

    @BindView(R.id.textView_movie_detail_watch_now_text)
    TextView movieDetailWatchNowText;

    @BindView(R.id.textView_movie_detail_director_title)
    TextView movieDetailDirectorTitle;

    @BindView(R.id.textView_movie_detail_director)
    TextView movieDetailDirectorName;

    @BindView(R.id.textView_movie_detail_starring_title)
    TextView movieDetailStarringTitle;

    @BindView(R.id.textView_movie_detail_starring)
    TextView movieDetailStarringNames;

    @BindView(R.id.textView_movie_detail_movie_content)
    TextView movieDetailMovieContent;

    @BindView(R.id.imageView_movie_detail_expand_content_image)
    ImageView movieDetailExpandContentImage;

    @BindView(R.id.textView_movie_detail_similar_list)
    TextView movieDetailSimilarListTitle;

    @BindView(R.id.recyclerview_movie_detail_similar_list)
    RecyclerView movieDetailSimilarListAllRecycler;

    @BindView(R.id.imageView_movie_detail_similar_list_all)
    ImageView movieDetailSimilarListAllImage;

    @BindView(R.id.textView_movie_detail_similar_list_all)
    TextView movieDetailSimilarListAllText;

    @BindView(R.id.imageView_movie_detail_stb)
    ImageView movieDetailSTBImage;

    @BindView(R.id.imageView_movie_detail_mobile)
    ImageView movieDetailMobileImage;

    @BindView(R.id.imageView_movie_detail_tv)
    ImageView movieDetailTVImage;

    @BindView(R.id.imageView_movie_detail_web)
    ImageView movieDetailWebImage;

    @BindView(R.id.imageView_movie_detail_subgenre_severity)
    ImageView movieDetailsAdvisoriesSeverity;

    @BindView(R.id.imageView_movie_detail_subgenre_sexual)
    ImageView movieDetailsAdvisoriesSexual;

    @BindView(R.id.imageView_movie_detail_subgenre_negative)
    ImageView movieDetailsAdvisoriesNegative;

    @BindView(R.id.imageView_movie_detail_duration_image)
    ImageView movieDetailDurationImage;

    @BindView(R.id.imageView_movie_detail_play_image)
    ImageView movieDetailPlayImage;

    @BindView(R.id.imageView_movie_detail_add_fav)
    ImageView movieDetailAddFavImage;

    @BindView(R.id.imageView_movie_detail_share_image)
    ImageView movieDetailShareImage;

    @BindView(R.id.textView_movie_detail_share_text)
    TextView movieDetailShareText;

    @BindView(R.id.imageView_line2)
    ImageView imageViewLine2;

    @BindView(R.id.scrollView_movie_detail)
    NestedScrollView movieDetailScrollView;

    @BindView(R.id.trailler_relative_layout)
    RelativeLayout traillerRelativeLayout;

    /**
     * Created in initViews; the favorite listener, the click handlers and the rent dialogs call
     * it, so they depend on initViews having run first.
     */
    MovieDetailPresenter movieDetailPresenter;

    /**
     * Horizontal similar-titles adapter, created with no data and filled by
     * setMovieDetailSimilarRecyclerAdapter.
     */
    RecyclerViewMoviesHorizontalERAAdapter suggestedMoviesRecyclerAdapter;

    @BindView(R.id.textView_movie_detail_seasons)
    TextView movieDetailSeasonsTitle;

    @BindView(R.id.expandableListView_movie_detail_season_expandable)
    AnimatedExpandableListView movieDetailSeasonsExpandableListView;

    @BindView(R.id.pb_expandable_list_view)
    ProgressBar pbExpandableListView;

    /**
     * Token of a purchase reservation for this title. It is set only when a reservation exists
     * with no matching rental, and the star row uses it to delete that reservation.
     */
    String purchaseToken;

    /**
     * vodId is read through String.valueOf, so a missing "vod_id" extra becomes the four-letter
     * string "null", not a null reference, and that string is what gets sent to the presenter.
     */
    String vodId;
    String seriesControl;
    /**
     * When the "Image" extra is present it takes priority over the poster delivered to
     * setMovieDetailPoster.
     */
    String posterUrl;  // detailed view image
    String movNameFull;

    /**
     * A TimerTask is scheduled on moviePlayerTimer only by startUpdateUITimerTask and cancelled by
     * stopUpdateUITimerTask; a non-null moviePlayerTimerTask marks one as running.
     */
    Timer moviePlayerTimer;
    TimerTask moviePlayerTimerTask;
    /**
     * Handler created with the activity on the main thread and shared by three jobs: surface-check
     * messages, the delayed controller hide callback and the delayed tap-seek runnable. A
     * removeCallbacksAndMessages(null) on it, as in the seek touch listener, cancels all three at
     * once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For a surface-check message, resume the existing player on the trailer surface once
            // the surface is ready and a resume was requested; otherwise poll again after 200 ms,
            // with no limit on the number of retries.
            if(msg.what == MSG_CHECK_SURFACE_CREATED) {
                if(isSurfaceCreated) {
                    if(isResumePlayerNeeded) {
                        sdkPlayer.resume(movieTrailerPlayerSurfaceView);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(MSG_CHECK_SURFACE_CREATED, 200);
                }
            }
        }
    };

    @Override
    protected void updateUserPreferences() {
        // updateUserPreference calling is not needed
    }

    /**
     * Whether the title carries ads. setADs sets it, and two of the three startMoviePlayerActivity
     * overloads pass it as the "hasADs" extra.
     */
    public boolean hasADs = false;

    /**
     * Reads the extras and, for signed-in users, shows the cancel-reservation row when a purchase
     * reservation for this title exists without a matching rental. It then sets the favorite icons
     * and label, creates the presenter and the similar-titles adapter, and requests the details
     * and similar titles. The click listeners for watch now, the similar list, the favorite row
     * and the star row are attached at the end.
     */
    @SuppressLint({"RestrictedApi", "CheckResult"})
    @Override
    protected void initViews() {
        // An exception while reading extras is only logged. The fields it failed to set stay null
        // and the rest of the method still runs.
        try {
            vodId = String.valueOf(getIntent().getStringExtra("vod_id"));
            seriesControl = String.valueOf(getIntent().getStringExtra("isClickName"));
            posterUrl = getIntent().getStringExtra("Image");
        } catch (Exception e) {
            Log.e("error", "MovieDetail" + e.getMessage());
        }

        Log.i("yerlidizi", vodId + " ilk onClick: " + seriesControl);

        // Guests skip the reservation scan entirely and get the sign-in label below instead.
        if(!App.getIsGuestUser()) {
            // Collects purchase reservations stored as a JSON array in every subscriber preference
            // whose name contains the reserve-info key. Each array element becomes one of three
            // Gson models, depending on the shape of purchaseInfo.metadata, and the resulting list
            // is matched against vodId further down.
            List<Object> purchaseList = new ArrayList<>();
            if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                for (ClientPreference pref : App.getGeneralInfo().getSubscriberPreferences()) {
                    if (pref.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo")) {
                        if (pref.getValue() != null && (!pref.getValue().equalsIgnoreCase("") || !pref.getValue().equalsIgnoreCase("[]"))) {
                            try {
                                // A value that is not a JSON array, or an element with no
                                // purchaseInfo or metadata, throws JSONException. The catch drops
                                // the rest of that preference but keeps the entries already
                                // collected.
                                JSONArray jsonArray = new JSONArray(pref.getValue());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    JSONObject purchaseObject = (JSONObject) jsonObject.get("purchaseInfo");
                                    PurchaseVodModel purchaseVodModel = null;
                                    PurchaseVodModelArray purchaseVodModelArray = null;
                                    PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                    // Array-shaped metadata whose first element has a name is
                                    // parsed as the name/value pair model.
                                    if (purchaseObject.get("metadata") instanceof org.json.JSONArray) {
                                        JSONArray metadata = purchaseObject.getJSONArray("metadata");
                                        if((String) metadata.getJSONObject(0).get("name") != null) {
                                            purchaseVodModelArrayPair = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                        } else  {
                                            if (metadata.get(0) instanceof MetaData) {
                                                purchaseVodModelArray = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                            }
                                        }
                                    } else {
                                        // Without array metadata, the price is normalised before
                                        // Gson parsing: a string containing a dot loses the dot
                                        // and is stored back as an int, so "12.50" becomes 1250.
                                        String priceString = String.valueOf(purchaseObject.get("price"));
                                        if(priceString.contains(".")) {
                                            purchaseObject.put("price",Integer.parseInt(priceString.replace(".", "")));
                                        }
                                        purchaseVodModel = new Gson().fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                    }
                                    // At most one of the three model variables is non-null here,
                                    // so each array element adds at most one entry.
                                    if (purchaseVodModel != null) {
                                        purchaseList.add(purchaseVodModel);
                                    } else if (purchaseVodModelArray != null) {
                                        purchaseList.add(purchaseVodModelArray);
                                    } else if (purchaseVodModelArrayPair != null) {
                                        purchaseList.add(purchaseVodModelArrayPair);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Only the first reservation whose vodId matches, ignoring case, is considered,
            // because the loop breaks after that match whether or not a rental exists.
            if(purchaseList.size() != 0) {
                for(int i=0; i<purchaseList.size(); i++) {
                    if(purchaseList.get(i) instanceof PurchaseVodModel) {
                        PurchaseVodModel purchaseVodModel = (PurchaseVodModel) purchaseList.get(i);
                        if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                            // A rental with the same vodId in the user's rental list keeps the
                            // cancel row hidden and leaves purchaseToken unset.
                            boolean hasRented = false;
                            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                for (VodRental rental : App.getUserInfo().getRentalList()) {
                                    if (purchaseVodModel.getVodId().equalsIgnoreCase(rental.getVodId())) {
                                        hasRented = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRented) {
                                movieDetailStarRelative.setVisibility(View.VISIBLE);
                                imageViewLine2.setVisibility(View.VISIBLE);
                                purchaseToken = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                            }
                            break;
                        }
                    } else if(purchaseList.get(i) instanceof PurchaseVodModelArray) {
                        PurchaseVodModelArray purchaseVodModel = (PurchaseVodModelArray) purchaseList.get(i);
                        if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                            boolean hasRented = false;
                            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                for (VodRental rental : App.getUserInfo().getRentalList()) {
                                    if (purchaseVodModel.getVodId().equalsIgnoreCase(rental.getVodId())) {
                                        hasRented = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRented) {
                                movieDetailStarRelative.setVisibility(View.VISIBLE);
                                imageViewLine2.setVisibility(View.VISIBLE);
                                purchaseToken = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                            }
                            break;
                        }
                    } else if (purchaseList.get(i) instanceof PurchaseVodModelArrayPair) {
                        PurchaseVodModelArrayPair purchaseVodModel = (PurchaseVodModelArrayPair) purchaseList.get(i);
                        if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                            boolean hasRented = false;
                            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                for (VodRental rental : App.getUserInfo().getRentalList()) {
                                    if (purchaseVodModel.getVodId().equalsIgnoreCase(rental.getVodId())) {
                                        hasRented = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRented) {
                                movieDetailStarRelative.setVisibility(View.VISIBLE);
                                imageViewLine2.setVisibility(View.VISIBLE);
                                purchaseToken = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Guests see the sign-in prompt on the watch-now label. setIfFree leaves guests alone, so
        // this text stays.
        if(App.getIsGuestUser()) {
            movieDetailWatchNowText.setText(getString(R.string.log_in_or_be_member));
        }

        // The favorite state is looked up only for signed-in users; guests keep the default false
        // and get the empty icons.
        if(!App.getIsGuestUser()) {
            isOnFavorite = isOnFav(vodId);
        }
        if (isOnFavorite) {
            movieDetailAddFavImage.setImageResource(R.drawable.add_fav_full_orange);
            movieDetailShareImage.setImageResource(R.drawable.add_fav_full_orange);
            movieDetailShareText.setText(getResources().getString(R.string.remove_fav));
        } else {
            movieDetailAddFavImage.setImageResource(R.drawable.add_fav_empty_orange);
            movieDetailShareImage.setImageResource(R.drawable.add_fav_empty_orange);
            movieDetailShareText.setText(getResources().getString(R.string.add_fav));
        }

        // Guests get the guest-user dialog. Otherwise the current isOnFavorite value chooses
        // between add and delete on the presenter, and adding also opens the rating dialog.
        movieDetailAddFavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(App.getIsGuestUser()) {
                    showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
                } else {
                    if (!isOnFavorite) {
                        movieDetailPresenter.addFavorite(vodId);
                        isOnFavorite = false;
                        Dialogs.getRatingDialog(getActivity(), 1);
                    } else if (vodId != null) {
                        movieDetailPresenter.deleteFavorite(vodId);
                        isOnFavorite = true;
                    }
                }
            }
        });

        // The presenter has to exist before the two requests below and before any click reaches
        // it. The adapter starts with no data until the similar titles arrive.
        movieDetailPresenter = new MovieDetailPresenterImpl(this);
        suggestedMoviesRecyclerAdapter = new RecyclerViewMoviesHorizontalERAAdapter(MovieDetailActivity.this, null);
        LinearLayoutManager movieDetailSimilarListAllLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        movieDetailSimilarListAllRecycler.setLayoutManager(movieDetailSimilarListAllLinearLayoutManager);
        movieDetailSimilarListAllRecycler.setAdapter(suggestedMoviesRecyclerAdapter);
        // Details and similar titles are requested separately, and neither result is awaited here.
        movieDetailPresenter.getSelectedMovieDetail(vodId);
        movieDetailPresenter.getSimilarMovies(vodId);


        // The play, back, search, expand and content-expand listeners are not set here;
        // setViewHeight attaches them.
        movieDetailWatchNowRelative.setOnClickListener(this);
        movieDetailSimilarListAllText.setOnClickListener(this);
        movieDetailSimilarListAllImage.setOnClickListener(this);
        movieDetailShareRelative.setOnClickListener(this);
        movieDetailStarRelative.setOnClickListener(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(MovieDetailActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sizes the spacer to the screen height minus 20 px and minus the heights and dimension
     * margins of the header views, then wires the play, back, search, expand and content-expand
     * clicks. Heights come from getHeight, which is 0 for views not yet laid out, so an early call
     * gives a taller spacer. Example: a 2000 px screen with 900 px of header heights and margins
     * gives a 1080 px spacer.
     */
    @Override
    public void setViewHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, height - 20 - (movieDetailExpandImage.getHeight() + movieDetailWatchNowRelative.getHeight()
                + movieDetailBackImage.getHeight() + movieDetailMovieName.getHeight() + (int) getResources().getDimension(R.dimen.movie_detail_movie_name_margin_top) + movieDetailMovieNameEng.getHeight()
                + (int) getResources().getDimension(R.dimen.movie_detail_movie_name_eng_margin_top)
                + movieDetailKitleImage.getHeight() + (int) getResources().getDimension(R.dimen.movie_detail_duration_margin_top)
                + (int) getResources().getDimension(R.dimen.movie_detail_movie_name_eng_margin_top)));
        view.setLayoutParams(params);
        movieDetailPlayImage.setOnClickListener(this);
        movieDetailBackImage.setOnClickListener(this);
        movieDetailSearchImage.setOnClickListener(this);
        movieDetailExpandImage.setOnClickListener(this);
        movieDetailExpandContentImage.setOnClickListener(this);
    }

    @Override
    public void setADs(boolean hasADs) {
        this.hasADs = hasADs;
    }

    /**
     * Stores the offering that later steps read, such as the service id, title, price, rental
     * duration and metadata. With the "watch_now" extra it starts the player at once from the
     * offering's own runtime, id and title. Any exception here, including a null offering reaching
     * the player launch, is only logged.
     */
    @Override
    public void setVodDetails(VodOffering vodOffering) {
        try {
            this.vodDetails = vodOffering;

            if(getIntent().getBooleanExtra("watch_now", false)) {
                startMoviePlayerActivity(vodOffering);
            }

        } catch (Exception e) {
            Log.e("errorLog", "setVodDetails: " + e.getMessage());
        }
    }

    @Override
    public void setMovieDetailPoster(String poster) {
        // The "Image" extra wins over the poster supplied by the caller when it is non-null.
        String picture = posterUrl != null ? posterUrl : poster;
        Utils.setCustomImageViewLoad(getApplicationContext(), picture, movieDetailPoster, null);
    }

    @Override
    public void setMovieDetailMovieName(String movieName) {
        movieDetailMovieName.setText(movieName);
        this.movNameFull = movieName;
    }

    @Override
    public void setMovieDetailMovieNameEng(String movieNameEng) {
        movieDetailMovieNameEng.setText(movieNameEng);
    }


    /**
     * Maps the rating code in two steps: first the string to an index, then the index to a
     * drawable. Codes other than G, 7, 13 and 18 leave the index at -1 and fall back to the
     * general-audience image, and a null code throws NullPointerException from the string switch.
     * Example: "13" gives index 2 and the over-13 image.
     */
    @Override
    public void setMovieDetailKitle(String kitle) {
        int kitleInt = -1;
        switch (kitle) {
            case "G":
                kitleInt = 0;
                break;
            case "7":
                kitleInt = 1;
                break;
            case "13":
                kitleInt = 2;
                break;
            case "18":
                kitleInt = 3;
                break;
        }


        int sourceImageInt = R.drawable.ic_genel_izleyici;

        switch (kitleInt) {
            case 0:
                sourceImageInt = R.drawable.ic_genel_izleyici;
                break;
            case 1:
                sourceImageInt = R.drawable.over_7;
                break;
            case 2:
                sourceImageInt = R.drawable.over_13;
                break;
            case 3:
                sourceImageInt = R.drawable.over_18;
                break;
        }

        movieDetailKitleImage.setImageResource(sourceImageInt);
    }

    @Override
    public void setMovieDetailDate(String date) {
        movieDetailDateText.setText(date);
    }

    /**
     * Only turns icons on. Each known code (V, SC, AL) shows its icon, unknown codes are ignored,
     * nothing hides an icon that is already visible, and a null list throws from the loop.
     */
    @Override
    public void setAdvisories(List<String> advisories) {
        for (String s : advisories) {
            switch (s) {
                case "V":
                    movieDetailsAdvisoriesSeverity.setVisibility(View.VISIBLE);
                    break;
                case "SC":
                    movieDetailsAdvisoriesSexual.setVisibility(View.VISIBLE);
                    break;
                case "AL":
                    movieDetailsAdvisoriesNegative.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Splits the names on commas and makes each piece a clickable span that opens the search
     * dialog with that piece. Span bounds come from indexOf on the whole text, so "Ann,Bob" gives
     * ranges 0–3 and 4–7. With "Ann, Bob" the second piece is " Bob", and both its span and its
     * search term include the leading space.
     */
    @Override
    public void setMovieDetailDirector(String directorNames) {
        SpannableStringBuilder directorSpannableName = SpannableStringBuilder.valueOf(directorNames);
        List<String> directorList = Arrays.asList(directorSpannableName.toString().split(","));
        CustomClickableSpan dNameClickSpan;
        for (int i = 0; i < directorList.size(); i++) {
            int startIndex = directorSpannableName.toString().indexOf(directorList.get(i));
            int endIndex = startIndex + directorList.get(i).length();
            final int finalI = i;
            dNameClickSpan = new CustomClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showSearchDialog(directorList.get(finalI));
                }
            };
            directorSpannableName.setSpan(dNameClickSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        movieDetailDirectorName.setText(directorSpannableName);
        // LinkMovementMethod lets the clickable spans receive taps; without it the text would show
        // but clicks would not reach the spans.
        movieDetailDirectorName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the same clickable spans as setMovieDetailDirector, and also lays an orange
     * ForegroundColorSpan over each name's range so the starring names stand out.
     */
    @Override
    public void setMovieDetailStarring(String starringNames) {
        SpannableStringBuilder starNameSpannable = SpannableStringBuilder.valueOf(starringNames);
        List<String> starringList = Arrays.asList(starNameSpannable.toString().split(","));
        CustomClickableSpan nameClickSpan;
        for (int i = 0; i < starringList.size(); i++) {

            int startIndex = starNameSpannable.toString().indexOf(starringList.get(i));
            int endIndex = startIndex + starringList.get(i).length();

            final int finalI = i;
            nameClickSpan = new CustomClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showSearchDialog(starringList.get(finalI));
                }
            };
            starNameSpannable.setSpan(nameClickSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_main_orange));
            starNameSpannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        movieDetailStarringNames.setText(starNameSpannable);
        movieDetailStarringNames.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void setMovieDetailContent(String content) {
        movieDetailMovieContent.setText(content);
    }

    /**
     * Chooses between the watch and rent presentation for signed-in users and leaves guests
     * untouched. A price of 0 shows the watch label and the play icon. Otherwise the title counts
     * as owned when the rental list holds its vodId or a purchase reservation for it exists. Only
     * when neither holds is the rent label shown with the price and the play icon hidden. For an
     * owned title only the price text is hidden and the label is left as it was.
     */
    @Override
    public void setIfFree(Float price) {
        if(!App.getIsGuestUser()) {
            // The comparison unboxes the Float, so a null price throws here.
            if (price == 0f) {
                movieDetailWatchNowText.setText(getString(R.string.watch_now_caps));
                movieDetailPlayImage.setVisibility(View.VISIBLE);
            } else {
                this.price = price;
                boolean hasRented = false;

                if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                    for (VodRental rental : App.getUserInfo().getRentalList()) {
                        if (rental.getVodId().equalsIgnoreCase(vodId)) {
                            hasRented = true;
                            break;
                        }
                    }
                }

                // Reservations are parsed the same way as in initViews. A match sets hasRented, so
                // a title that already has a reservation is not offered for rent.
                if (!hasRented) {
                    List<Object> purchaseList = new ArrayList<>();
                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                        for (ClientPreference pref : App.getGeneralInfo().getSubscriberPreferences()) {
                            if (pref.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo")) {
                                if (pref.getValue() != null && (!pref.getValue().equalsIgnoreCase("") || !pref.getValue().equalsIgnoreCase("[]"))) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(pref.getValue());

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            JSONObject purchaseObject = (JSONObject) jsonObject.get("purchaseInfo");
                                            PurchaseVodModel purchaseVodModel = null;
                                            PurchaseVodModelArray purchaseVodModelArray = null;
                                            PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                            if (purchaseObject.get("metadata") instanceof org.json.JSONArray) {
                                                JSONArray metadata = purchaseObject.getJSONArray("metadata");
                                                if((String) metadata.getJSONObject(0).get("name") != null) {
                                                    purchaseVodModelArrayPair = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                                } else  {
                                                    if (metadata.get(0) instanceof MetaData) {
                                                        purchaseVodModelArray = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                                    }
                                                }
                                            } else {
                                                String priceString = String.valueOf(purchaseObject.get("price"));
                                                if(priceString.contains(".")) {
                                                    purchaseObject.put("price",Integer.parseInt(priceString.replace(".", "")));
                                                }
                                                purchaseVodModel = new Gson().fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                            }
                                            if (purchaseVodModel != null) {
                                                purchaseList.add(purchaseVodModel);
                                            } else if (purchaseVodModelArray != null) {
                                                purchaseList.add(purchaseVodModelArray);
                                            } else if (purchaseVodModelArrayPair != null) {
                                                purchaseList.add(purchaseVodModelArrayPair);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < purchaseList.size(); i++) {
                        if (purchaseList.get(i) instanceof PurchaseVodModel) {
                            PurchaseVodModel purchaseVodModel = (PurchaseVodModel) purchaseList.get(i);
                            if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                                hasRented = true;
                                break;
                            }
                        } else if (purchaseList.get(i) instanceof PurchaseVodModelArray) {
                            PurchaseVodModelArray purchaseVodModel = (PurchaseVodModelArray) purchaseList.get(i);
                            if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                                hasRented = true;
                                break;
                            }
                        } else if (purchaseList.get(i) instanceof PurchaseVodModelArrayPair) {
                            PurchaseVodModelArrayPair purchaseVodModel = (PurchaseVodModelArrayPair) purchaseList.get(i);
                            if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                                hasRented = true;
                                break;
                            }
                        }
                    }
                }
                if (!hasRented) {
                    movieDetailWatchNowText.setText("KİRALA");
                    movieDetailPlayImage.setVisibility(View.GONE);
                    movieDetailPurchasePriceText.setVisibility(View.VISIBLE);
                    DecimalFormat formatter = new DecimalFormat("###.##");
                    // Worked example: a price of 1250 becomes 12.5, is formatted with at most two
                    // decimals, any dot is turned into a comma, and the label reads 12,5 ₺. A
                    // price of 1200 gives 12 ₺.
                    movieDetailPurchasePriceText.setText(String.format("%s ₺",String.valueOf(formatter.format(price / 100f)).replace(".", ",")));
                } else {
                    movieDetailPurchasePriceText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setMovieDetailDuration(String duration) {
        movieDetailDurationText.setText(duration);
    }

    /**
     * A null or empty list hides the whole similar-titles section. Otherwise the adapter receives
     * the list, vodOfferings keeps a reference to it, and the section is shown.
     */
    @Override
    public void setMovieDetailSimilarRecyclerAdapter(List<VodOffering> eraModelDataList) {
        if (eraModelDataList == null || eraModelDataList.size() == 0) {
            setSimilarMoviesVisibility(View.GONE);
        } else {
            suggestedMoviesRecyclerAdapter.setEraModelDataForDetail(eraModelDataList);
            vodOfferings = eraModelDataList;
            setSimilarMoviesVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSimilarMoviesVisibility(int visibility) {
        movieDetailSimilarListAllRecycler.setVisibility(visibility);
        movieDetailSimilarListAllImage.setVisibility(visibility);
        movieDetailSimilarListAllText.setVisibility(visibility);
        movieDetailSimilarListTitle.setVisibility(visibility);
    }

    @Override
    public void setDirectorVisibility(int visibility) {
        movieDetailDirectorTitle.setVisibility(visibility);
        movieDetailDirectorName.setVisibility(visibility);
    }

    @Override
    public void setStarringsVisibility(int visibility) {
        movieDetailStarringNames.setVisibility(visibility);
        movieDetailStarringTitle.setVisibility(visibility);
    }

    /**
     * Shows exactly the device icons whose flags are true and hides the rest, so each call fully
     * replaces the previous state.
     */
    @Override
    public void whichDeviceCanWatch(boolean isSTB, boolean isMobile, boolean isTV, boolean isWeb) {
        if (isSTB) {
            movieDetailSTBImage.setVisibility(View.VISIBLE);
        } else {
            movieDetailSTBImage.setVisibility(View.GONE);
        }
        if (isMobile) {
            movieDetailMobileImage.setVisibility(View.VISIBLE);
        } else {
            movieDetailMobileImage.setVisibility(View.GONE);
        }
        if (isTV) {
            movieDetailTVImage.setVisibility(View.VISIBLE);
        } else {
            movieDetailTVImage.setVisibility(View.GONE);
        }
        if (isWeb) {
            movieDetailWebImage.setVisibility(View.VISIBLE);
        } else {
            movieDetailWebImage.setVisibility(View.GONE);
        }

    }



    @Override
    public void setPreviewPlayerVisibility(int visibility) {
        traillerRelativeLayout.setVisibility(visibility);
    }

    /**
     * Sets up the trailer. It registers this activity for surface callbacks and shows the
     * controller, then either resumes an existing player or, for a non-null URL, builds,
     * configures and opens a new one. The seek-bar, tap-to-seek and controller-toggle listeners
     * are attached in either case. Playback itself starts in onVOEvent when the asynchronous open
     * reports completion.
     */
    @Override
    public void setPreviewPlayer(String movieTrailer) {
        // playCircle and removeHandler both use this handler without a null check, so they depend
        // on this method having run first.
        moviePlayerDurationHandler = new Handler();
        movieTrailerPlayerSurfaceView.getHolder().addCallback(this);
        movieTrailerPlayerSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        showMediaController();
        Log.d("playertag", "initplayer begin");
        if (sdkPlayer != null) {
            sdkPlayer.resume(movieTrailerPlayerSurfaceView);
        } else {
            if (movieTrailer != null) {
                sdkPlayer = new VOCommonPlayerImpl();
                // The device capability file cap.xml is read from the path returned by
                // getUserPath, and the decoder license content comes from the voVidDec.dat asset.
                String ExternalPath = getUserPath(MovieDetailActivity.this) + "/";
                String capPath = ExternalPath + "cap.xml";
                sdkPlayer.setDeviceCapabilityByFile(capPath);
                sdkPlayer.setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE.VO_OSMP_RENDER_TYPE_NATIVE_WINDOW);
                sdkPlayer.setLicenseContent(readAsset(MovieDetailActivity.this, "voVidDec.dat"));

                // The buffering values and playback preferences are applied before init and open.
                setPlayerConfiguration(sdkPlayer);
                setPlayerControl(sdkPlayer);

                VOOSMPType.VO_OSMP_SRC_FLAG nFlag = VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;
                VOOSMPType.VO_OSMP_SRC_FORMAT nFormat = VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;

                String libPath = MovieDetailActivity.this.getApplicationInfo().nativeLibraryDir + "/";
                VOOSMPType.VO_OSMP_PLAYER_ENGINE engine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;

                VOOSMPInitParam initParam = new VOOSMPInitParam();
                initParam.setContext(MovieDetailActivity.this);
                initParam.setLibraryPath(libPath);

                // init receives the activity context and the native library directory. The view
                // and the event listener are attached after init and before open, so open-related
                // events already reach onVOEvent.
                returnCode = sdkPlayer.init(engine, initParam);
                sdkPlayer.setView(movieTrailerPlayerSurfaceView);
                sdkPlayer.setOnEventListener(this);

                // DRM is configured for every trailer URL that does not contain "UNENC".
                if(!movieTrailer.contains("UNENC")) {
                    setupDRM(MovieDetailActivity.this, sdkPlayer, true);
                }

                VOOSMPOpenParam openParam = new VOOSMPOpenParam();

                // The decoder type is a bit mask: the software-video and software-audio values are
                // OR-ed so that both decoders are software ones.
                openParam.setDecoderType(VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue() | VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue());

                // The asynchronous flag lets open return before the source is ready. The
                // OPEN_FINISHED event later calls start.
                returnCode = sdkPlayer.open(movieTrailer, nFlag, nFormat, openParam);

                returnCode = sdkPlayer.setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_FITWINDOW, null);
            }
        }
        moviePlayerDurationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                date = new Date(progress);
                moviePlayerCurrentPositionText.setText(formatter.format(date));
                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopHideMediaControllerTimer();
            }

            // Seek-bar progress is in seconds, since playCircle sets its max to duration / 1000,
            // so it is multiplied by 1000 for the player: a progress of 90 seeks to 90000 ms.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                resetHideMediaControllerTimer();
                startUpdateUITimerTask();
                if (sdkPlayer != null) {
                    sdkPlayer.setPosition(seekBar.getProgress() * 1000L);
                }
            }
        });

        // count is a one-element array so that the anonymous listener and the delayed runnable can
        // both change it. It adds +1 for each forward tap and -1 for each rewind tap until the
        // delayed seek applies the total and resets it to 0.
        final int[] count = {0};
        Animation animRw = AnimationUtils.loadAnimation(MovieDetailActivity.this, R.anim.zoom_out_fade_out_animation);
        Animation animFw = AnimationUtils.loadAnimation(MovieDetailActivity.this, R.anim.zoom_out_fade_out_animation);

        // On finger-up, each tap adjusts count and shows the running offset of count × 10 seconds.
        // It then cancels everything pending on both handlers and re-posts the seek after the
        // double-tap timeout. Because each tap cancels the previous pending seek, a quick series
        // of taps becomes a single seek: three forward taps give count 3 and one jump of 30000 ms.
        View.OnTouchListener dummyTouch = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopUpdateUITimerTask();
                    if (v.getId() == moviePlayerFWImage.getId()) {
                        count[0]++;
                        // The label follows the sign of the running total. After two rewind taps,
                        // a forward tap brings count to -1 and the rewind label reads "-10 sn.".
                        if (count[0] < 0) {
                            moviePlayerRWText.setText(String.format("%d sn.", (count[0] * 10)));
                            moviePlayerRWImage.startAnimation(animRw);
                            moviePlayerRWText.startAnimation(animRw);
                        } else {
                            moviePlayerFWText.setText(String.format("+%d sn.", (count[0] * 10)));
                            moviePlayerFWImage.startAnimation(animFw);
                            moviePlayerFWText.startAnimation(animFw);
                        }

                    } else if (v.getId() == moviePlayerRWImage.getId()) {
                        count[0]--;
                        if (count[0] > 0) {
                            moviePlayerFWText.setText(String.format("+%d sn.", (count[0] * 10)));
                            moviePlayerFWImage.startAnimation(animFw);
                            moviePlayerFWText.startAnimation(animFw);
                        } else {
                            moviePlayerRWText.setText(String.format("%d sn.", (count[0] * 10)));
                            moviePlayerRWImage.startAnimation(animRw);
                            moviePlayerRWText.startAnimation(animRw);
                        }
                    }

                    // This clears the surface-check messages and the controller hide callback as
                    // well as any earlier pending seek. resetHideMediaControllerTimer below
                    // re-posts the hide callback.
                    handler.removeCallbacksAndMessages(null);
                    moviePlayerDurationHandler.removeCallbacksAndMessages(null);


                    // Moves the seek bar at once to the predicted target in seconds. For example,
                    // a position of 40000 ms with count 2 gives 40 + 20 = 60.
                    moviePlayerDurationSeekBar.setProgress((int) (sdkPlayer.getPosition() / 1000 + (count[0] * 10)));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The offset in milliseconds is count × 10000. The result is clamped
                            // to 0 at the start and to one millisecond before the end. For
                            // example, position 5000 with count -1 gives -5000, which seeks to 0.
                            if (sdkPlayer.getPosition() + (count[0] * 10000) < 0) {
                                sdkPlayer.setPosition(0);
                            } else if (sdkPlayer.getPosition() + (count[0] * 10000) > sdkPlayer.getDuration()) {
                                sdkPlayer.setPosition(sdkPlayer.getDuration() - 1);
                            } else {
                                sdkPlayer.setPosition((sdkPlayer.getPosition() + (count[0] * 10000)));
                            }
                            moviePlayerFWText.setText("");
                            moviePlayerRWText.setText("");
                            count[0] = 0;
                            // The progress loop was removed before the seek was posted, so it is
                            // restarted here after the jump.
                            playCircle(sdkPlayer.getDuration());
                        }
                    }, ViewConfiguration.getDoubleTapTimeout());
                    resetHideMediaControllerTimer();
                }
                // Returning true consumes every touch on the two seek images, so their click
                // handling does not run.
                return true;
            }
        };
        moviePlayerRWImage.setOnTouchListener(dummyTouch);
        moviePlayerFWImage.setOnTouchListener(dummyTouch);
        movieTrailerPlayerPlayImage.setOnClickListener(this);
        // Tapping the trailer area toggles the controller on finger-down, and the event is
        // consumed.
        traillerRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (moviePlayerController.getVisibility() != View.VISIBLE) {
                        showMediaController();
                    } else {
                        hideMediaController();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Stops, closes and destroys the player in that order, then drops the reference. Later calls
     * then do nothing, and setPreviewPlayer builds a fresh player.
     */
    private void releasePlayer() {
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the trailer player and clears the text-line cache kept in Utils, then asks for
        // garbage collection.
        super.onDestroy();
        releasePlayer();
        Utils.clearTextLineCache();
        System.gc();
    }

    /**
     * Re-reads purchase reservations when the activity comes back. Android runs this before
     * onResume.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        checkHasRented();

    }

    boolean isOnFavorite = false;

    @Override
    public void setFavoriteImage(int isOnFav) {
        movieDetailAddFavImage.setImageResource(isOnFav);
        movieDetailShareImage.setImageResource(isOnFav);
    }

    /**
     * Keeps the flag, the label and both favorite icons in step. The favorite click listener reads
     * isOnFavorite to choose between add and delete.
     */
    @Override
    public void setOnFav(boolean onFav) {
        isOnFavorite = onFav;
        movieDetailShareText.setText(getResources().getString(onFav ? R.string.remove_fav : R.string.add_fav));
        if (onFav) {
            setFavoriteImage(R.drawable.add_fav_full_orange);
        } else {
            setFavoriteImage(R.drawable.add_fav_empty_orange);
        }
    }

    /**
     * Shows or hides the seasons title, progress bar and list together. Making them visible also
     * switches the header to series mode: the name comes from the ttgSeriesName title metadata,
     * the second name line gets the offering title, and the watch button gets the seasons label.
     * That branch reads vodDetails and its title metadata without null checks, so setVodDetails
     * must have run first.
     */
    @Override
    public void setSeasonsVisibility(int visibility) {
        movieDetailSeasonsTitle.setVisibility(visibility);
        pbExpandableListView.setVisibility(visibility);
        movieDetailSeasonsExpandableListView.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            movieDetailMovieName.setText(getAssetId(vodDetails.getTitleMetadata(), "ttgSeriesName"));
            setMovieDetailMovieNameEng(vodDetails.getTitle());
            movieDetailWatchNowText.setText(getString(R.string.seasons));
        }
    }

    /**
     * Binds the season list. An episode tap starts the player with that episode and its ad flag,
     * group taps are handled by hand, the list is sized, the model is stored and the flat episode
     * list for the player is rebuilt.
     */
    @Override
    public void setSeasonsExpandable(SeasonsModel seasonsModel) {

        ExpandableListSeasonsAdapter expandableListSeasonsAdapter = new ExpandableListSeasonsAdapter(getContext(), seasonsModel, new ExplandableCustomClickListener() {
            @Override
            public void onStateDetail(VodOfferingDetailed episodeNo, boolean hasADs) {
                startMoviePlayerActivity(episodeNo, hasADs);
            }
        });

        movieDetailSeasonsExpandableListView.setAdapter(expandableListSeasonsAdapter);
        movieDetailSeasonsExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The height is computed before the toggle, and setListViewHeight counts the
                // clicked group as already toggled, so the new size fits the state after this
                // click. Returning true keeps the list from running its own expand handling.
                setListViewHeight(parent, groupPosition);
                if (movieDetailSeasonsExpandableListView.isGroupExpanded(groupPosition)) {
                    movieDetailSeasonsExpandableListView.collapseGroup(groupPosition);
                } else {
                    movieDetailSeasonsExpandableListView.expandGroup(groupPosition);
                }
                return true;
            }

        });

        // Passing the season count as groupPos matches no group index, so the first height counts
        // only the groups that are already expanded.
        setListViewHeight(movieDetailSeasonsExpandableListView, seasonsModel.getSeasons().size());
        this.seasons = seasonsModel;
        addEpisodeList(seasonsModel);

        // The progress bar shown by setSeasonsVisibility is hidden once the adapter is in place.
        pbExpandableListView.setVisibility(View.GONE);
    }

    ArrayList<Episode> episodeList;
    /**
     * Flattens the episodes of every season, in season order, into episodeList, which every
     * startMoviePlayerActivity overload passes to the player. A null or empty model gives an empty
     * list, and before this runs episodeList is null.
     */
    private void addEpisodeList(SeasonsModel seasonsModel) {
        episodeList = new ArrayList<>();
        if(seasonsModel != null && seasonsModel.getSeasons() != null && seasonsModel.getSeasons().size() > 0) {
            for(Seasons seasons : seasonsModel.getSeasons()) {
                episodeList.addAll(seasons.getEpisodes());
            }
        }
    }

    /**
     * Sets the height of the given ExpandableListView from its measured groups and expanded children
     *
     * @param listView ExpandableListView to resize
     * @param groupPos group whose expanded state is about to toggle
     */
    private void setListViewHeight(ExpandableListView listView, int groupPos) {
        ExpandableListSeasonsAdapter listAdapter = (ExpandableListSeasonsAdapter) listView.getExpandableListAdapter();
        int totalHeight = 1;
        // Items are measured at the list's current width with unbounded height, so wrapped text
        // gets its natural height. A list that has not yet been laid out has width 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {

            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // A group's children are counted when the group will be expanded after the pending
            // toggle: expanded groups other than groupPos, plus groupPos itself when it is
            // currently collapsed.
            if (((listView.isGroupExpanded(i)) && (i != groupPos)) || ((!listView.isGroupExpanded(i)) && (i == groupPos))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three groups of 100 px, a clicked collapsed group with two children of 80 px,
        // and 2 px dividers give 1 + 300 + 160 = 461, plus 6 = 467, and a final height of 767
        // after the fixed 300 px extra. A sum below 10 is first raised to 300, giving 600.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount()));

        if (height < 10) height = 300;
        params.height = height + 300;
        // The adapter receives the same final height that is set on the list.
        listAdapter.setHeight(params.height);


        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    @Override
    public void setDuration(long duration) {
        MovieDetailActivity.this.duration = duration;
    }

    /**
     * Checks playback rights with the server before opening the player. For a series, meaning the
     * label reads the seasons text and seasons are loaded, it loads the first episode to read its
     * AdEnabled flag, then requests playback info and starts the player with vodDetails.
     * Otherwise, or when there is no first episode, it requests playback info for vodId and starts
     * the player from the screen's fields. App's user info, current user and equipment are
     * dereferenced without checks, so a signed-in state is required.
     */
    @Override
    public void playMovie() {
        if(movieDetailWatchNowText.getText().toString().equalsIgnoreCase("SEZONLAR") && seasons != null) {
            String firstEpisodeVodId = null;
            // Only the first episode of the first season is used. Empty seasons or episode lists
            // leave firstEpisodeVodId null and fall through to the plain branch.
            if(seasons.getSeasons() != null && seasons.getSeasons().size() > 0 && seasons.getSeasons().get(0).getEpisodes() != null && seasons.getSeasons().get(0).getEpisodes().size() > 0) {
                firstEpisodeVodId = seasons.getSeasons().get(0).getEpisodes().get(0).getVodId();
            }
            if (firstEpisodeVodId != null) {
                OBAApi.getInstance().getSingleVodOffering("tr-TR", true, firstEpisodeVodId, new Offerings.GetSingleListener() {
                    @Override
                    public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                        OBAApi.getInstance().multiscreenPlaybackInfo(vodId, "VIEW", App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
                            @Override
                            public void onSuccess(List<VodPlaybackInfo> vodPlaybackInfoList) {
                                boolean hasADs = false;

                                // hasADs becomes true only when the first value of the AdEnabled
                                // entry equals "true", ignoring case. The search stops at the
                                // first AdEnabled entry either way.
                                for (NameListPair nameListPair : vodOfferingDetailed.getTitleMetadata()) {
                                    if (nameListPair.getName().equalsIgnoreCase("AdEnabled")) {
                                        if(nameListPair.getValues().get(0).equalsIgnoreCase("true")) {
                                            hasADs = true;
                                        }
                                        break;
                                    }
                                }
                                startMoviePlayerActivity(vodDetails, hasADs);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                    // Any playback-info failure on the series path shows the
                                    // no-package alert.
                                    showAlertDialog(null, getResources().getString(R.string.dont_package), 1);
                            }
                        });
                    }

                    // A failure while loading the episode is ignored, and nothing is shown to the
                    // user.
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {

                    }
                });
            } else {
                OBAApi.getInstance().multiscreenPlaybackInfo(vodId, "VIEW", App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
                    @Override
                    public void onSuccess(List<VodPlaybackInfo> vodPlaybackInfoList) {
                        startMoviePlayerActivity();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // On this path only failures whose message contains service-not-activated
                        // are reported; all other failures stay silent.
                        if(errorMessage.contains("service-not-activated")) {
                            showAlertDialog(null, getResources().getString(R.string.dont_package), 2);
                        }
                    }
                });
            }

        } else {
            OBAApi.getInstance().multiscreenPlaybackInfo(vodId, "VIEW", App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
                @Override
                public void onSuccess(List<VodPlaybackInfo> vodPlaybackInfoList) {
                    startMoviePlayerActivity();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // Same reporting rule as the branch above: only service-not-activated failures
                    // show the no-package alert.
                    if(errorMessage.contains("service-not-activated")) {
                        showAlertDialog(null, getResources().getString(R.string.dont_package), 3);
                    }
                }
            });
        }
    }

    @Override
    public void isFromRibbon() {
        // Starts playback straight away when the screen was opened with the "from_ribbon" extra
        // set.
        if(getIntent().getBooleanExtra("from_ribbon", false)) {
            playMovie();
        }
    }

    @Override
    public void restartActivity() {
        // Finishes and relaunches with the same intent, so the screen reloads from scratch with
        // its original extras.
        finish();
        startActivity(getIntent());
    }

    @Override
    public void setMasterContainerVisibility(boolean isDataTaken) {
        // INVISIBLE rather than GONE keeps the layout space while data loads. The orange loading
        // progress is shown meanwhile and dismissed once data has arrived.
        masterContainer.setVisibility(isDataTaken ? View.VISIBLE : View.INVISIBLE);
        movieDetailExpandImage.setVisibility(isDataTaken ? View.VISIBLE : View.INVISIBLE);
        imageViewMovieDetailExpandGradient.setVisibility(isDataTaken ? View.VISIBLE : View.INVISIBLE);
        if (isDataTaken) {
            dismissDialog();
        } else {
            showLoadingProgressOrange();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst stays true only until the first onPause, so every later resume recreates the
        // activity through restartActivity. By then onPause has already released the trailer
        // player.
        if (!isFirst) {
            restartActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here means the trailer player does not survive a pause.
        releasePlayer();
        isFirst = false;
    }

    /**
     * Single dispatcher for every view registered with this listener, compared by reference
     * identity.
     */
    @Override
    public void onClick(View v) {
        if (v == movieDetailExpandImage) {
            // Scrolls down to the bottom edge of the expand arrow, bringing the content below it
            // into view.
            movieDetailScrollView.smoothScrollTo(0, movieDetailExpandImage.getBottom());
        } else if (v == movieDetailSearchImage) {
            showSearchDialog(null);
        } else if (v == movieDetailBackImage) {
            finish();
        } else if (v == movieDetailExpandContentImage) {
            // Toggles the description between unlimited lines and three lines, and swaps the arrow
            // image to match.
            if(!isContentExpanded) {
                movieDetailMovieContent.setMaxLines(Integer.MAX_VALUE);
                isContentExpanded = true;
                movieDetailExpandContentImage.setImageResource(R.mipmap.narrow_desc_image);
            } else {
                movieDetailMovieContent.setMaxLines(3);
                movieDetailExpandContentImage.setImageResource(R.mipmap.expand_desc_image);
                isContentExpanded = false;
            }
        } else if (v == movieDetailWatchNowRelative) {
            // Service activation defaults to true. It takes the service's own flag only when the
            // offering's service id appears in the general service list. Neither vodDetails nor
            // the general info is null-checked here.
            Boolean isActivated = true;
            for(VodService service: App.getGeneralInfo().getServiceList()) {
                if(service.getServiceId().equalsIgnoreCase(vodDetails.getServiceId())) {
                    isActivated = service.getActivated();
                    break;
                }
            }
            if(App.getIsGuestUser()) {
                showGuestUserDialog(getResources().getString(R.string.guest_user_icerik_desc));
            } else if(isActivated) {
                // The label text decides the action, compared ignoring case: the watch-now text,
                // the seasons text, purchasing switched off for the user, and otherwise the rent
                // flow.
                if (movieDetailWatchNowText.getText().toString().equalsIgnoreCase("HEMEN İZLE")) {
                    boolean hasRented = false;

                    if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                        for (VodRental rental : App.getUserInfo().getRentalList()) {
                            if (rental.getVodId().equalsIgnoreCase(vodId)) {
                                hasRented = true;
                                break;
                            }
                        }
                    }

                    // When no rental exists, a matching purchase reservation is confirmed through
                    // the presenter with its token instead of starting playback. When nothing
                    // matches, playback starts.
                    if (!hasRented) {
                        List<Object> purchaseList = new ArrayList<>();
                        boolean isCurrentVodFound = false;
                        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                            for (ClientPreference pref : App.getGeneralInfo().getSubscriberPreferences()) {
                                if (pref.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo")) {
                                    if (pref.getValue() != null && (!pref.getValue().equalsIgnoreCase("") || !pref.getValue().equalsIgnoreCase("[]"))) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(pref.getValue());

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                JSONObject purchaseObject = (JSONObject) jsonObject.get("purchaseInfo");
                                                PurchaseVodModel purchaseVodModel = null;
                                                PurchaseVodModelArray purchaseVodModelArray = null;
                                                PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                                if (purchaseObject.get("metadata") instanceof org.json.JSONArray) {
                                                    JSONArray metadata = purchaseObject.getJSONArray("metadata");
                                                    if((String) metadata.getJSONObject(0).get("name") != null) {
                                                        purchaseVodModelArrayPair = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                                    } else  {
                                                        if (metadata.get(0) instanceof MetaData) {
                                                            purchaseVodModelArray = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                                        }
                                                    }
                                                } else {
                                                    String priceString = String.valueOf(purchaseObject.get("price"));
                                                    if(priceString.contains(".")) {
                                                        purchaseObject.put("price",Integer.parseInt(priceString.replace(".", "")));
                                                    }
                                                    purchaseVodModel = new Gson().fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                                }
                                                if (purchaseVodModel != null) {
                                                    purchaseList.add(purchaseVodModel);
                                                } else if (purchaseVodModelArray != null) {
                                                    purchaseList.add(purchaseVodModelArray);
                                                } else if (purchaseVodModelArrayPair != null) {
                                                    purchaseList.add(purchaseVodModelArrayPair);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // This match loop runs once for each reserve-info
                                        // preference, over everything collected so far.
                                        for (int i = 0; i < purchaseList.size(); i++) {
                                            if (purchaseList.get(i) instanceof PurchaseVodModel) {
                                                PurchaseVodModel purchaseVodModel = (PurchaseVodModel) purchaseList.get(i);
                                                if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                                                    isCurrentVodFound = true;
                                                    movieDetailPresenter.confirmPurchase(purchaseVodModel.getVodId(), vodDetails.getTitle(), purchaseVodModel.getPurchaseInfo().getPurchaseToken());
                                                    break;
                                                }
                                            } else if (purchaseList.get(i) instanceof PurchaseVodModelArray) {
                                                PurchaseVodModelArray purchaseVodModel = (PurchaseVodModelArray) purchaseList.get(i);
                                                if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                                                    isCurrentVodFound = true;
                                                    movieDetailPresenter.confirmPurchase(purchaseVodModel.getVodId(), vodDetails.getTitle(), purchaseVodModel.getPurchaseInfo().getPurchaseToken());
                                                    break;
                                                }
                                            } else if (purchaseList.get(i) instanceof PurchaseVodModelArrayPair) {
                                                PurchaseVodModelArrayPair purchaseVodModel = (PurchaseVodModelArrayPair) purchaseList.get(i);
                                                if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                                                    isCurrentVodFound = true;
                                                    movieDetailPresenter.confirmPurchase(purchaseVodModel.getVodId(), vodDetails.getTitle(), purchaseVodModel.getPurchaseInfo().getPurchaseToken());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if(!isCurrentVodFound) {
                            playMovie();
                        }

                    } else {
                        playMovie();
                    }

                } else if(movieDetailWatchNowText.getText().toString().equalsIgnoreCase("SEZONLAR")) {
                    // With the seasons label, the button scrolls to the season list by simulating
                    // a click on the expand arrow.
                    movieDetailExpandImage.performClick();
                } else if(App.getUserInfo().getCurrentUser().getPurchaseActive() != null && !App.getUserInfo().getCurrentUser().getPurchaseActive()) {
                    Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_error);
                    TextView textView = (TextView) dialog.findViewById(R.id.textView_dialog_login_fail_desc);
                    Button button = (Button) dialog.findViewById(R.id.button_dialog_login_fail_okey);
                    textView.setText(R.string.have_no_rent_for_this_user);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Rental duration in milliseconds converted to days
                    Long renatlDurationLong = vodDetails.getRentalDuration();
                    // Integer division truncates at every step: 172800000 ms gives 2 days, while
                    // 129600000 ms, which is 36 hours, gives 1.
                    Long millis = renatlDurationLong;
                    long seconds = millis / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;
                    String dayString = String.valueOf(days);
                    // The whole offering is serialised with Gson and passed through the dialog to
                    // rentVOD.
                    String vodJsonString = new Gson().toJson(vodDetails);
                    String assetId = null;
                    if(vodDetails.getTitleMetadata() != null) {
                        assetId = getAssetId(vodDetails.getTitleMetadata(), "ttgAssetID");
                    }

                    // getAssetId returns an empty string, not null, for a missing key, so the
                    // dialog is skipped only when the offering has no title metadata at all.
                    if(assetId != null) {
                        showRentDialog(addEventRentLog(), vodJsonString, vodId, movieDetailMovieName.getText().toString(), price, dayString, assetId);
                    }
                }
            } else {
                showAlertDialog(null, getResources().getString(R.string.dont_package), 0);
            }
        } else if (v == movieDetailSimilarListAllText || v == movieDetailSimilarListAllImage) {
            // The current vodId is sent as a one-element JSON array, for example ["123"], under
            // the vod_ids extra.
            List<String> vodIds = new ArrayList<>();
            vodIds.add(vodId);
            Intent intent = new Intent(getActivity(), MovieAllActivity.class);
            intent.putExtra("vod_ids", new Gson().toJson(vodIds));
            intent.putExtra("category_title", "Sizin İçin Seçtiklerimiz");
            startActivity(intent);
        } else if(v == movieDetailPlayImage) {
            // With the seasons label the play icon starts playback directly; otherwise it behaves
            // exactly like the watch-now button.
            if(movieDetailWatchNowText.getText().toString().equalsIgnoreCase("SEZONLAR")) {
                playMovie();
            } else {
                movieDetailWatchNowRelative.performClick();
            }
        } else if(v == movieDetailShareRelative) {
            movieDetailAddFavImage.performClick();
        } else if (v == movieDetailStarRelative) {
            // The reservation can only be deleted when initViews or checkHasRented has found a
            // token for it.
            if(purchaseToken != null) {
                movieDetailPresenter.deletePurchase(vodId, purchaseToken);
            }
        } else if (v == movieTrailerPlayerPlayImage) {
            if(sdkPlayer != null) {
                // Play toggles between pause and start depending on the state. In INITIALIZED only
                // the icon changes and the player is not started, and other states do nothing.
                switch (sdkPlayer.getPlayerState()) {
                    case VO_OSMP_STATE_PLAYING:
                        movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_play_white);
                        sdkPlayer.pause();
                        break;
                    case VO_OSMP_STATE_PAUSED:
                        movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_pause);
                        sdkPlayer.start();
                        break;
                    case VO_OSMP_STATE_INITIALIZED:
                        movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_pause);
                        break;
                }
            }
        } else if(v == moviePlayerFWImage)  {
            if(sdkPlayer != null) {
                sdkPlayer.setPosition(sdkPlayer.getPosition() + 10000);

            }
        } else if (v == moviePlayerRWImage) {
            if(sdkPlayer != null) {
                sdkPlayer.setPosition(sdkPlayer.getPosition() - 10000);

            }
        }
    }

    /**
     * Set by setVodDetails and read by the watch flow, the rent log, the series header and the
     * no-argument player launch without null checks.
     */
    VodOffering vodDetails;
    List<VodOffering> vodOfferings;

    /**
     * Shows the rent confirmation, built on the exit-app layout with an extra promotion button.
     * Confirming leads to a rental-password check when the subscriber has one, or to creating a
     * password otherwise. Only a correct password reaches presenter.rentVOD. The promotion button
     * closes this dialog and opens PromotionDialogFragment with the rent log and the title data.
     */
    public void showRentDialog(List<String> eventRentLogList, String vodJsonString, String vodId, String movieName, Float price, String duration, String assetId) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_app);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv = (TextView) dialog.findViewById(R.id.textView_dialog_exit_text);
        Button confirm = (Button) dialog.findViewById(R.id.button_dialog_exit_yes);
        confirm.setText(getString(R.string.confirm));
        confirm.setBackground(getResources().getDrawable(R.drawable.button_gray2));
        Button dismiss = (Button) dialog.findViewById(R.id.button_dialog_exit_no);
        dismiss.setBackground(getResources().getDrawable(R.drawable.button_gray2));
        Button promosyon = (Button) dialog.findViewById(R.id.button_dialog_promosyon);
        promosyon.setVisibility(View.VISIBLE);
        promosyon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The promotion dialog's confirm and cancel callbacks do nothing on this screen.
                PromotionDialogFragment.newInstance(eventRentLogList, vodId, movieName, assetId, duration)
                        .setConfirmListener(new DialogConfirmListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }

                            @Override
                            public void onConfirm(DialogInterface dialog) {

                            }
                        })
                        .show(getSupportFragmentManager(), PromotionDialogFragment.class.getSimpleName());
            }
        });
        // Worked example: a price of 1250 prints as 12.5. The duration is the day count already
        // prepared by the caller.
        tv.setText(String.format("%s TL'ye %s içeriğini %s gün süresince kiralamayı onaylıyor musunuz?", String.valueOf(price / 100f), movieName, duration));
        confirm.setOnClickListener(v -> {
            boolean hasPin = false;
            String pin = "";
            // The stored rental password is the first non-empty value of the purchasePin
            // subscriber preference. hasPin stays false when that preference is absent or empty.
            if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin")) {
                        if (clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                            hasPin = true;
                            pin = clientPreference.getValue();
                            break;
                        }
                    }
                }
            }
            String finalPin = pin;
            if (hasPin) {
                Dialog dialogPin = new Dialog(getContext());
                dialogPin.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogPin.setContentView(R.layout.dialog_pin);
                dialogPin.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView tvPin = (TextView) dialogPin.findViewById(R.id.textView_dialog_pin_profile_name);
                // Shows the user's nickname preference when present, else the first name, else an
                // empty string.
                boolean hasFound = false;
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                    for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
                        if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                            tvPin.setText(App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue());
                            hasFound = true;
                            break;
                        }
                    }
                }
                if (!hasFound) {
                    tvPin.setText(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");
                }
                TextView infoPin = (TextView) dialogPin.findViewById(R.id.text);
                infoPin.setText(getString(R.string.please_enter_your_rental_password));
                EditText editTextCurrentPin = (EditText) dialogPin.findViewById(R.id.editText_dialog_pin);
                editTextCurrentPin.setHint(getString(R.string.rental_password));
                Button confirmPin = (Button) dialogPin.findViewById(R.id.button_dialog_pin_okey);
                Button dismissPin = (Button) dialogPin.findViewById(R.id.button_dialog_pin_no);
                confirmPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String currentPin = editTextCurrentPin.getText().toString();
                        // The entry is compared with the stored value ignoring case. A mismatch
                        // puts an error on the field and leaves the password dialog open.
                        if (!currentPin.equalsIgnoreCase(finalPin)) {
                            editTextCurrentPin.setError(getString(R.string.current_rental_password_incorrect_msg));
                        } else {
                            movieDetailPresenter.rentVOD(vodId, price, movieName, vodJsonString);
                            dialog.dismiss();
                            dialogPin.dismiss();
                        }
                    }
                });
                dismissPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPin.dismiss();
                    }
                });
                // The confirmation dialog closes before the password dialog opens, and the
                // keyboard is requested visible.
                dialog.dismiss();
                dialogPin.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                dialogPin.show();
            } else {
                Dialog dialogNewPin = new Dialog(getContext());
                dialogNewPin.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogNewPin.setContentView(R.layout.dialog_new_pin);
                dialogNewPin.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView titleNewPin = (TextView) dialogNewPin.findViewById(R.id.textView_new_pin_title);
                titleNewPin.setText(getResources().getString(R.string.creating_a_rental_password));
                TextView descNewPin = (TextView) dialogNewPin.findViewById(R.id.textView_new_pin_desc);
                descNewPin.setText(getResources().getString(R.string.Setting_the_Rental_Password_load));
                EditText newPin = (EditText) dialogNewPin.findViewById(R.id.editText_dialog_new_password);
                EditText newPinAgain = (EditText) dialogNewPin.findViewById(R.id.editText_dialog_new_password_again);
                Button createPin = (Button) dialogNewPin.findViewById(R.id.button_dialog_new_password_create);
                createPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation runs in order on trimmed text and stops at the first problem:
                        // empty new password, empty repeat, then mismatch. Passing values
                        // registers the new password with addPurchaseAuth; rentVOD is not called
                        // on this path.
                        if (newPin.getText().toString().trim().equals("")) {
                            newPin.setError(getString(R.string.new_rental_password_empty_msg));
                        } else {
                            newPin.setError(null);
                            if (newPinAgain.getText().toString().trim().equals("")) {
                                newPinAgain.setError(getString(R.string.repeat_rental_password_empty_msg));
                            } else {
                                if (!newPinAgain.getText().toString().trim().equals(newPin.getText().toString().trim())) {
                                    newPinAgain.setError(getString(R.string.repeat_rental_password_not_same_msg));
                                } else {
                                    newPinAgain.setError(null);
                                    // Uses the activity's vodId field explicitly rather than the
                                    // vodId parameter of showRentDialog.
                                    movieDetailPresenter.addPurchaseAuth(MovieDetailActivity.this.vodId, newPin.getText().toString().trim());
                                    dialogNewPin.dismiss();
                                }
                            }
                        }

                    }
                });
                dialog.dismiss();
                dialogNewPin.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialogNewPin.show();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the fifteen positional values passed to the promotion dialog: vod id, displayed name,
     * service id, movie Asset_ID, first category id, provider id, price amount, genre, HD or SD,
     * the fixed "Mobil", title ttgAssetID, device model, offering asset id, studio and movie
     * Asset_Name. Missing metadata gives empty strings. The first category id, price amount and HD
     * flag are read directly, so the category list needs at least one element.
     */
    private List<String> addEventRentLog() {
        List<String> stringList = new ArrayList<>();
        List<NameListPair> value1 = null;
        if(vodDetails.getMovieMetadata() != null) {
            value1 = vodDetails.getMovieMetadata();
        }
        String assetId_value = "";
        String assetName_value="";
        if(value1 != null) {
            assetId_value = getAssetId(vodDetails.getMovieMetadata(), "Asset_ID");
            assetName_value = getAssetId(vodDetails.getMovieMetadata(), "Asset_Name");
        }

        String valueAssetId = "";
        if(vodDetails.getTitleMetadata() != null) {
            valueAssetId = getAssetId(vodDetails.getTitleMetadata(), "ttgAssetID");
        }

        String first_category_id = "";

        if ( vodDetails.getCategoryIds().get(0) != null) {
            first_category_id = vodDetails.getCategoryIds().get(0);
        }
        // Values are positional, so inserting or reordering an entry shifts every later index the
        // receiver reads.
        stringList.add(vodId);
        stringList.add(movieDetailMovieName.getText().toString());
        stringList.add(vodDetails.getServiceId());
        stringList.add(assetId_value);
        stringList.add(first_category_id);
        stringList.add(vodDetails.getProviderId());
        stringList.add(vodDetails.getPrice().getAmount().toString());
        stringList.add(vodDetails.getGenre());
        stringList.add(vodDetails.getVideoHd() ? "HD" : "SD");
        stringList.add("Mobil");
        stringList.add(valueAssetId);
        stringList.add(Build.MODEL);
        stringList.add(vodDetails.getAssetId());
        stringList.add(vodDetails.getStudio());
        stringList.add(assetName_value);

        return stringList;
    }

    /**
     * Repeats the reservation scan from initViews. For a reservation with no rental it shows the
     * cancel row and stores purchaseToken; for guests it sets the watch label back to the sign-in
     * prompt.
     */
    private void checkHasRented() {
        if(!App.getIsGuestUser()) {
            List<Object> purchaseList = new ArrayList<>();
            if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                for (ClientPreference pref : App.getGeneralInfo().getSubscriberPreferences()) {
                    if (pref.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo")) {
                        if (pref.getValue() != null && (!pref.getValue().equalsIgnoreCase("") || !pref.getValue().equalsIgnoreCase("[]"))) {
                            try {
                                JSONArray jsonArray = new JSONArray(pref.getValue());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    JSONObject purchaseObject = (JSONObject) jsonObject.get("purchaseInfo");
                                    PurchaseVodModel purchaseVodModel = null;
                                    PurchaseVodModelArray purchaseVodModelArray = null;
                                    PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                    if (purchaseObject.get("metadata") instanceof org.json.JSONArray) {
                                        JSONArray metadata = purchaseObject.getJSONArray("metadata");
                                        if((String) metadata.getJSONObject(0).get("name") != null) {
                                            purchaseVodModelArrayPair = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                        } else  {
                                            if (metadata.get(0) instanceof MetaData) {
                                                purchaseVodModelArray = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                            }
                                        }
                                    } else {
                                        String priceString = String.valueOf(purchaseObject.get("price"));
                                        if(priceString.contains(".")) {
                                            purchaseObject.put("price",Integer.parseInt(priceString.replace(".", "")));
                                        }
                                        purchaseVodModel = new Gson().fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                    }
                                    if (purchaseVodModel != null) {
                                        purchaseList.add(purchaseVodModel);
                                    } else if (purchaseVodModelArray != null) {
                                        purchaseList.add(purchaseVodModelArray);
                                    } else if (purchaseVodModelArrayPair != null) {
                                        purchaseList.add(purchaseVodModelArrayPair);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if(purchaseList.size() != 0) {
                for(int i=0; i<purchaseList.size(); i++) {
                    if(purchaseList.get(i) instanceof PurchaseVodModel) {
                        PurchaseVodModel purchaseVodModel = (PurchaseVodModel) purchaseList.get(i);
                        if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                            boolean hasRented = false;
                            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                for (VodRental rental : App.getUserInfo().getRentalList()) {
                                    if (purchaseVodModel.getVodId().equalsIgnoreCase(rental.getVodId())) {
                                        hasRented = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRented) {
                                movieDetailStarRelative.setVisibility(View.VISIBLE);
                                imageViewLine2.setVisibility(View.VISIBLE);
                                purchaseToken = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                            }
                            break;
                        }
                    } else if(purchaseList.get(i) instanceof PurchaseVodModelArray) {
                        PurchaseVodModelArray purchaseVodModel = (PurchaseVodModelArray) purchaseList.get(i);
                        if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                            boolean hasRented = false;
                            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                for (VodRental rental : App.getUserInfo().getRentalList()) {
                                    if (purchaseVodModel.getVodId().equalsIgnoreCase(rental.getVodId())) {
                                        hasRented = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRented) {
                                movieDetailStarRelative.setVisibility(View.VISIBLE);
                                imageViewLine2.setVisibility(View.VISIBLE);
                                purchaseToken = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                            }
                            break;
                        }
                    } else if (purchaseList.get(i) instanceof PurchaseVodModelArrayPair) {
                        PurchaseVodModelArrayPair purchaseVodModel = (PurchaseVodModelArrayPair) purchaseList.get(i);
                        if (purchaseVodModel.getVodId().equalsIgnoreCase(vodId)) {
                            boolean hasRented = false;
                            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                for (VodRental rental : App.getUserInfo().getRentalList()) {
                                    if (purchaseVodModel.getVodId().equalsIgnoreCase(rental.getVodId())) {
                                        hasRented = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRented) {
                                movieDetailStarRelative.setVisibility(View.VISIBLE);
                                imageViewLine2.setVisibility(View.VISIBLE);
                                purchaseToken = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            movieDetailWatchNowText.setText(getString(R.string.log_in_or_be_member));
        }

    }

    /**
     * Launches the player from this screen's state: the duration field from setDuration, vodId,
     * the name as displayed, the offering description and the stored ad flag. vodDetails must
     * already be set.
     */
    private void startMoviePlayerActivity() {
        Intent intent = new Intent(MovieDetailActivity.this, MoviePlayerActivity.class);
        intent.putExtra("duration", duration);
        intent.putExtra("vod_id", vodId);
        intent.putExtra("vod_title", movieDetailMovieName.getText().toString());
        intent.putExtra("description", vodDetails.getDescription());
        intent.putExtra("hasADs", hasADs);
        intent.putParcelableArrayListExtra("episodeList", episodeList);
        startActivity(intent);
    }

    /**
     * Variant used for the watch_now extra. It takes the runtime, id, title and description from
     * the given offering, together with the stored ad flag.
     */
    private void startMoviePlayerActivity(VodOffering vodOffering) {
        Intent intent = new Intent(MovieDetailActivity.this, MoviePlayerActivity.class);
        intent.putExtra("duration", vodOffering.getRunTime());
        intent.putExtra("vod_id", vodOffering.getVodId());
        intent.putExtra("vod_title", vodOffering.getTitle());
        intent.putExtra("description", vodOffering.getDescription());
        intent.putExtra("hasADs", hasADs);
        intent.putParcelableArrayListExtra("episodeList", episodeList);
        startActivity(intent);
    }
    /**
     * Variant used for episodes and series playback, where the caller supplies the ad flag; the
     * parameter hides the hasADs field.
     */
    public void startMoviePlayerActivity(VodOffering vodOffering, boolean hasADs) {

        Intent intent = new Intent(MovieDetailActivity.this, MoviePlayerActivity.class);
        intent.putExtra("duration", vodOffering.getRunTime());
        intent.putExtra("vod_id", vodOffering.getVodId());
        intent.putExtra("vod_title", vodOffering.getTitle());
        intent.putExtra("description", vodOffering.getDescription());
        intent.putExtra("hasADs", hasADs);
        intent.putParcelableArrayListExtra("episodeList", episodeList);
        startActivity(intent);
    }

    /**
     * isFirst turns false on the first onPause and drives the restart in onResume;
     * isContentExpanded tracks the description toggle.
     */
    boolean isFirst = true;
    boolean isContentExpanded = false;
    boolean isOpenFinished = false;

    /**
     * Posted on the shared handler to hide the controller after the timeout. removeCallbacks with
     * this same instance cancels it.
     */
    private final Runnable hideMediaControllerCallback = new Runnable() {
        @Override
        public void run() {
            hideMediaController();
        }
    };

    /**
     * Restores the play or pause icon from the player state and stops the spinner animation. In
     * any other state the loading image stays in place but no longer rotates.
     */
    private void dismissWaitDialog() {
        if(sdkPlayer != null) {
            if (sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
                movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_pause);
            } else if (sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
                movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_play_white);
            }
        }
        movieTrailerPlayerPlayImage.clearAnimation();
    }

    /**
     * Swaps the play icon for a rotating loading image while the player buffers.
     */
    private void showWaitDialog() {
        movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_loading);
        Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        movieTrailerPlayerPlayImage.startAnimation(rotation);
    }

    /**
     * Unregisters this activity from surface callbacks. setPreviewPlayer adds it again when a new
     * player is built.
     */
    private void removeSurfaceHolderCallback() {
        if (movieTrailerPlayerSurfaceView != null) {
            movieTrailerPlayerSurfaceView.getHolder().removeCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Only an existing player is told about the change; without one the change is ignored.
        if (sdkPlayer != null) {
            //Tell the player the surface change is finished
            sdkPlayer.setSurfaceChangeFinished();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The player does not outlive its surface: when the surface goes away the view is detached
        // and the player released.
        isSurfaceCreated = false;
        if (sdkPlayer != null) {

            sdkPlayer.setView(null);
            releasePlayer();
        }
    }

    /**
     * Reacts to events from the listener registered in setPreviewPlayer and always returns
     * ERR_NONE. Open completion starts playback, render start clears the spinner and starts the
     * progress loop, buffering events show or clear the spinner, and playback completion rebuilds
     * the player for the presenter's trailer URL. The listed error events show a long toast with
     * the event id.
     */
    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj) {
        Log.e("playertag", id.toString());
        if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED) {
            returnCode = sdkPlayer.start();
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED) {
            VOOSMPType.VO_OSMP_STATE stat = VOOSMPType.VO_OSMP_STATE.valueOf(param1);
            switch (stat) {
                case VO_OSMP_STATE_OPENING:
                    // Segment downloads get five retries once the state reaches OPENING.
                    sdkPlayer.setSegmentDownloadRetryCount(5);
                    break;
                default:
                    break;
            }
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_ASPECT_RATIO) {
            sdkPlayer.setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO.valueOf(param1));
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_SIZE_CHANGED) {

            // Fixes the surface buffer to the reported video width and height.
            movieTrailerPlayerSurfaceView.getHolder().setFixedSize(param1, param2);
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE) {
            // Tears down in sequence: the surface callback is removed, the player released and the
            // progress loop stopped. setPreviewPlayer then re-adds the callback and builds a new
            // player for the same trailer.
            removeSurfaceHolderCallback();
            releasePlayer();
            removeHandler();
            String movieTrailerPath = movieDetailPresenter.getTrailerUrl();
            setPreviewPlayer(movieTrailerPath);
            movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_play_white);
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START) {
            dismissWaitDialog();
            // The progress loop is not started while the player is only INITIALIZED or STOPPED.
            if (sdkPlayer.getPlayerState() != VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED
                    && sdkPlayer.getPlayerState() != VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_STOPPED) {
                playCircle(sdkPlayer.getDuration());
            }
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_START_BUFFER) {
            showWaitDialog();
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER) {
            dismissWaitDialog();
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_FAIL) {
            dismissWaitDialog();
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_AD_CB_CONTENT_START) {
            movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_pause);
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_AD_CB_CONTENT_END) {
            movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_play_white);
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_ERROR
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_NOT_SECURE
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL) {
            movieTrailerPlayerPlayImage.setImageResource(R.drawable.ic_play_white);
            // The event id is appended on a new line after the error message.
            showToast(getString(R.string.watch_error_message) + "\n" + id, Toast.LENGTH_LONG);
            dismissWaitDialog();
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj) {
        // Sync events are acknowledged without any handling.
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * Called from setPreviewPlayer on a new player, before init and open.
     */
    private void setPlayerConfiguration(VOCommonPlayer sdkPlayer) {
        // Basic Play Configuration
        sdkPlayer.enableCPUAdaptation(true);
        sdkPlayer.enableLowLatencyVideo(true);
        //Set presentation delay time to 250ms
        sdkPlayer.setPresentationDelay(250);
        //Set default start bitrate
        sdkPlayer.setInitialBitrate(144000);

        //Startup buffer time configuration. It's used to set the minimum data for starting playback.
        sdkPlayer.setInitialBufferingTime(1000);

        //Playback buffer time configuration. It's used to set the minimum data buffer size to start checking underrun issue and trigger rebufferring.
        sdkPlayer.setPlaybackBufferingTime(20000);

        //Maximum buffer time, the player will try to buffer data till up to this limit
        sdkPlayer.setMaxBufferingTime(1000 * 60);
    }

    /**
     * Also applied before init. Each preference is a separate setPreference call on the same
     * player.
     */
    private void setPlayerControl(VOCommonPlayer sdkPlayer) {
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_START_FAST);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_IFRAME_ONLY_DEFAULT_FPS);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_ON);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_STOP_KEEP_LAST_FRAME);

        //Seek precisely to the requested position
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEEK_PRECISE);
        //Switch audio track immediately
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SELECT_AUDIO_SWITCH_IMMEDIATELY);
        //Switch subtitle language and index immediately
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SELECT_SUBTITLE_SWITCH_IMMEDIATELY);


        //Prefer IPv4 addresses for DNS requests when the URL represents a hostname
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV4_PRIOR);

        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITHOUT_PAYLOAD);
    }

    Handler moviePlayerDurationHandler;
    Runnable moviePlayerDurationRunnable;

    /**
     * Refreshes the seek bar and time label from the player and reposts itself every 1000 ms on
     * moviePlayerDurationHandler. It stops once the player is null or only INITIALIZED. Seek-bar
     * units are seconds: a duration of 125000 ms gives max 125, and a position of 62000 ms gives
     * progress 62.
     */
    public void playCircle(long duration) {
        if (sdkPlayer != null
                && sdkPlayer.getPlayerState() != VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED) {
            moviePlayerDurationSeekBar.setMax((int) duration / 1000);
            moviePlayerDurationSeekBar.setProgress((int) sdkPlayer.getPosition() / 1000);
            date = new Date(sdkPlayer.getPosition());
            moviePlayerCurrentPositionText.setText(formatter.format(date));
            // Each pass creates a new runnable and stores it, so removeHandler targets the most
            // recently posted one.
            moviePlayerDurationRunnable = new Runnable() {
                @Override
                public void run() {
                    playCircle(duration);
                }
            };
            moviePlayerDurationHandler.postDelayed(moviePlayerDurationRunnable, 1000);
        }
    }

    public void removeHandler() {
        // Depends on setPreviewPlayer having created the handler.
        moviePlayerDurationHandler.removeCallbacks(moviePlayerDurationRunnable);
    }

    /**
     * Shows the controller and both seek buttons, and re-arms the auto-hide timer.
     */
    private void showMediaController() {
        startUpdateUITimerTask();
        moviePlayerController.setVisibility(View.VISIBLE);
        moviePlayerRWImage.setVisibility(View.VISIBLE);
        moviePlayerFWImage.setVisibility(View.VISIBLE);
        resetHideMediaControllerTimer();
    }

    /**
     * The controller hides itself 8000 ms after the last interaction that resets this timer.
     */
    private static final long HIDE_MEDIA_CONTROLLER_TIMEOUT = 8000;

    /**
     * Arms the timer only while the controller is visible. Any earlier pending hide is removed
     * first, so at most one is queued.
     */
    private void resetHideMediaControllerTimer() {
        if (moviePlayerController.getVisibility() == View.VISIBLE) {
            stopHideMediaControllerTimer();
            handler.postDelayed(hideMediaControllerCallback, HIDE_MEDIA_CONTROLLER_TIMEOUT);
        }
    }

    private void stopHideMediaControllerTimer() {
        handler.removeCallbacks(hideMediaControllerCallback);
    }

    /**
     * Schedules a repeating task every 1000 ms, with no initial delay, that sends an empty message
     * with code 1 to handler. It does so only when no task is running and isOpenFinished is set.
     */
    private void startUpdateUITimerTask() {
        if (moviePlayerTimerTask == null) {
            if (isOpenFinished) {
                moviePlayerTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                };
                moviePlayerTimer.schedule(moviePlayerTimerTask, 0, 1000);
            }

        }

    }

    /**
     * Cancels and forgets the running task, then purges cancelled tasks from the timer. Does
     * nothing when no task is running.
     */
    private void stopUpdateUITimerTask() {
        if (moviePlayerTimerTask != null) {
            moviePlayerTimerTask.cancel();
            moviePlayerTimerTask = null;
            moviePlayerTimer.purge();
        }
    }

    private void hideMediaController() {
        // Stops the UI task and hides the controller along with both seek buttons.
        stopUpdateUITimerTask();
        moviePlayerController.setVisibility(View.GONE);
        moviePlayerFWImage.setVisibility(View.GONE);
        moviePlayerRWImage.setVisibility(View.GONE);
    }

    /**
     * Returns the first value of the first entry whose name matches ignoring case; an entry named
     * ttgAssetID with values [X] yields X. Returns an empty string when nothing matches. The list
     * must not be null, and a matching entry with no values throws.
     */
    public String getAssetId(List<NameListPair> nameListPairList, String asset) {
        for (NameListPair nameListPair : nameListPairList) {
            if (nameListPair.getName().equalsIgnoreCase(asset)) {
                return nameListPair.getValues().get(0);
            }
        }
        return "";
    }

    /**
     * Has no effect on this screen; the trailer is started through setPreviewPlayer.
     */
    @Override
    public void setMovieDetailTrailer(String trailer) {

    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void updateRibbonPlayer() {

    }

}
