/*
 * Shows the detail screen for one VOD item, whose id comes from the launching intent under
 * "extra_vod_id". The repository's Vod fills the screen at once if it is already loaded; otherwise
 * the scroll view stays hidden while a load request runs and onVodLoaded fills it later.
 * populateDetails sets the text, the trailer button and the watch/rent button, then requests
 * similar items for the second tab. The watch/rent button either sends a purchase request, shows a
 * warning, or opens VodPurchaseActivity for request code 5001, and onActivityResult handles that
 * result. Favorite and share buttons are added to the action bar under identity keys.
 */
package com.melveren.tivibucep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.prefs.Formatter;
import com.evridex.android.clientcommons.view.ActionDialogConfig;
import com.evridex.android.clientcommons.view.ChoiceDialog;
import com.evridex.android.clientcommons.view.DialogConfig;
import com.evridex.android.clientcommons.view.SimpleRemoteImageView;
import com.evridex.core.data.api.model.Bookmark;
import com.evridex.core.service.player.ConfigResult;
import com.evridex.core.service.player.ServiceRequest;
import com.evridex.webtv.commons.model.Vod;
import com.evridex.webtv.commons.model.VodRepository;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.device.RecommendationAdapter;
import com.melveren.tivibucep.view.ScrollableTabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class VodDetailActivity extends BaseActivity {

    /**
     * Identity key for the favorite button in getActions(); refreshFavorite finds the button again
     * by this same object.
     */
    private static final Object favKey = new Object();

    /**
     * Identity key under which the share button is registered in onCreate.
     */
    private static final Object shareKey = new Object();

    /**
     * Uses the "extra_vod_id" key that onCreate reads; an intent without it makes onCreate log an
     * error and return before any layout is set.
     */
    public static Intent newIntent(final Context ctx, final String vodId) {
        Intent i = new Intent(ctx, VodDetailActivity.class);
        i.putExtra("extra_vod_id", vodId);
        return i;
    }

    /**
     * Pending load of the Vod when the repository copy is not loaded; it is cancelled before being
     * replaced in onCreate and again in finishDetail.
     */
    private ServiceRequest detailRequest;

    /**
     * Similar-items request started at the end of populateDetails and cancelled in onStop.
     */
    private ServiceRequest similarRequest;

    /**
     * When true, the next toggleSummary call expands the summary; setupSummaryToggle sets it to
     * true while collapsing the text to 4 lines.
     */
    private boolean summaryExpanded;
    private ScrollableTabSwitcher tabSwitcher;
    ScrollView scrollView;
    private View detailsView;
    private View recommendationsView;
    private ListView recommendationsList;
    private TextView titleTopView;
    private TextView titleBottomView;
    private SimpleRemoteImageView posterView;
    private TextView genreView;
    private TextView yearView;
    private View trailerTopView;
    private LinearLayout trailerContainer;
    private TextView castView;
    private TextView directorView;
    private TextView summaryView;
    private View bottomView;
    private View moreView;
    private TextView moreLabel;
    private ImageView moreArrow;
    private View actionView;
    private TextView actionLeftView;
    private TextView actionRightView;

    RecommendationAdapter recommendationAdapter;

    private String vodId;

    /**
     * Current item; set in onCreate from the repository and replaced in onVodLoaded, and read by
     * the player, purchase and favorite methods.
     */
    Vod vod;

    @Override
    protected final PageType getPageType() {
        return PageType.DETAIL;
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.acs_act_vod_detail);
    }

    // Asks whether playback should continue from the saved bookmark
    static void showResumeDialog(VodDetailActivity activity, Bookmark bookmark) {
        DialogConfig dc = new DialogConfig();
        dc.positiveText = "Hayır";
        dc.negativeText = "Evet";
        dc.message = "Kaldığınız yerden devam etmek ister misiniz?";
        // Not cancelable, so the dialog closes only through its buttons, which
        // ResumeDialogListener handles with the given bookmark.
        dc.cancelable = false;
        dc.listener = new ResumeDialogListener(activity, bookmark);
        activity.showDialog(dc);
    }

    /**
     * Reads favorite state from the repository for the current vod; findAction returns null until
     * onCreate has added the favorite action, and in that case nothing is updated.
     */
    final void refreshFavorite() {
        final boolean fav = App.getInstance().getModel().vodRepository.isFavorite(vod);
        final View v = getActions().findAction(favKey);
        if (v != null) {
            v.setSelected(fav);
            v.setContentDescription(fav ? getString(R.string.acs_remove_fav_button) : getString(R.string.acs_add_fav_button));
        }
    }

    private void refreshActionButton() {
        updateActionButton(vod);
    }

    /**
     * The bookmark position is added only when resume is true and a bookmark exists; the player
     * reads "bookmark_pos" with a default of 0.0, so openPlayer(null, true) starts from the
     * beginning.
     */
    public final void openPlayer(final Bookmark current, boolean resume) {
        final Intent i = new Intent(this, VodPlayerActivity.class);
        i.putExtra("vod_id", vod.getId());
        if (resume && current != null) {
            i.putExtra("bookmark_pos", current.getPosition());
        }
        i.putExtra("player_mode", PlayerMode.PLAY_CONTENT_NORMALLY);
        startActivity(i);
    }

    /**
     * Both playVod and toggleFavorite go through loadDetail and differ only in the callback that
     * DetailCallback wraps.
     */
    protected final void playVod(final Vod vod) {
        loadDetail(vod, new DetailLoadedCallback(this));
    }

    protected final void toggleFavorite(final Vod vod) {
        loadDetail(vod, new FavoriteToggleCallback(this));
    }

    protected final void openVodDetail(final Vod vod) {
        final Intent i = new Intent(this, VodDetailActivity.class);
        i.putExtra("extra_vod_id", vod.getId());
        startActivity(i);
    }

    protected final void onVodLoaded(final Vod vod) {
        this.vod = vod;
        populateDetails(vod);
    }

    /**
     * Reads the current favorite state, then calls removeFavorite if the item is a favorite and
     * addFavorite if not; DetailCallback receives that prior state and the caller's callback. The
     * returned request is wrapped in CancelRequestTask and registered with addRequest.
     */
    private void loadDetail(final Vod vod, final ConfigResult callback) {
        final VodRepository repo = App.getInstance().getModel().vodRepository;
        final boolean fav = repo.isFavorite(vod);
        DetailCallback dc = new DetailCallback(this, fav, callback);
        ServiceRequest r;
        if (fav) {
            r = repo.removeFavorite(vod, dc);
        } else {
            r = repo.addFavorite(vod, dc);
        }
        addRequest(new CancelRequestTask(this, r));
    }

    /**
     * A null or empty list changes nothing. The ListView gets a fixed height of count times item
     * height, for example 5 items at 120 px gives 600 px, so every row shows inside the outer
     * ScrollView without nested scrolling.
     */
    protected final void fillRecommendations(final List<Vod> list) {
        if (list != null && !list.isEmpty()) {

            Logger.debug("Fill: " + list.size());

            // The scroll position is saved before the adapter and height change, applied again
            // right after, and posted once more through ScrollRestoreTask so it holds after the
            // next layout pass.
            int currentScroll = scrollView.getScrollY();

            final int listItemHeight = getResources().getDimensionPixelSize(R.dimen.swipeable_vod_list_item_height);
            final int listHeight = list.size() * listItemHeight;

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recommendationsList.getLayoutParams();
            if (lp == null) {
                // A missing LayoutParams object is replaced by one with full width and the
                // computed height.
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
            } else {
                lp.height = listHeight;
            }

            final RecommendationClickListener lis = new RecommendationClickListener(this);
            recommendationAdapter = new RecommendationAdapter(this, list, lis);
            recommendationsList.setAdapter(recommendationAdapter);

            recommendationsList.setLayoutParams(lp);

            recommendationsView.setVisibility(View.VISIBLE);

            scrollView.scrollTo(scrollView.getScrollX(), currentScroll);
            final Handler h = new Handler();
            h.post(new ScrollRestoreTask(this, currentScroll));
        }
    }

    /**
     * Tab 0 scrolls to the top and tab 1 to the recommendations section; any other index only
     * logs.
     */
    protected final void onTabSelected(int tab) {
        Logger.debug("Tab selected " + tab);
        if (tab == 0) {
            scrollView.smoothScrollTo(scrollView.getScrollX(), 0);
        } else if (tab == 1) {
            final int tabMargin = getResources().getDimensionPixelSize(R.dimen.tab_negative_margin);
            // Offset is the recommendations top plus the bottom container top, minus the tab bar
            // height and the negative-margin dimension. For example, 40 + 900 - 100 - 20 = 820 px.
            final int margin = recommendationsView.getTop() + bottomView.getTop() - tabSwitcher.getHeight() - tabMargin;
            Logger.debug("Rec top: " + recommendationsView.getTop());
            Logger.debug("Bot top: " + bottomView.getTop());
            Logger.debug("Tab sw height: " + tabSwitcher.getHeight());
            scrollView.smoothScrollTo(scrollView.getScrollX(), margin);
        }
    }

    /**
     * Fills every detail view from the given vod, hides the director and cast rows when their text
     * is null or empty, and ends by requesting similar items.
     */
    private void populateDetails(final Vod vod) {

        titleTopView.setText(vod.getTitle());
        titleBottomView.setText(vod.getDetails().getSubtitle());
        posterView.loadAlbumArt(vod);
        // The genre label receives the formatted duration in milliseconds.
        genreView.setText(Formatter.format(vod.getDetails().getDurationMillis()));

        final String directorStr = vod.getDetails().getDirector();
        if (directorStr != null && directorStr.length() > 0) {
            directorView.setText(directorStr);
        } else {
            View p = (View) directorView.getParent();
            p.setVisibility(View.GONE);
        }

        final String castStr = vod.getDetails().getCast();
        if (castStr != null && castStr.length() > 0) {
            // Each "^ " separator in the cast string becomes a line break, so every cast entry
            // after the first starts on a new line.
            final String castText = castStr == null ? "" : castStr.replace("^ ", "\n");
            castView.setText(castText);
        } else {
            View p = (View) castView.getParent();
            p.setVisibility(View.GONE);
        }

        yearView.setText(vod.getDetails().getYear());
        summaryView.setText(vod.getDetails().getSummary());

        final Handler handler = new Handler();
        // ResetScrollTask runs 100 ms later, after the new text has been laid out.
        handler.postDelayed(new ResetScrollTask(this), 100);

        final String trailerUrl = vod.getDetails().getTrailerUrl();
        final boolean hasTrailer = trailerUrl != null && trailerUrl.length() > 0;

        Logger.debug("Trailer url: " + trailerUrl);

        if (hasTrailer) {
            final LayoutInflater inf = LayoutInflater.from(this);
            // Inflated with tabSwitcher as layout parent but not attached, then added to
            // trailerContainer; each call adds one more trailer view.
            final View v = inf.inflate(R.layout.view_trailer_item, tabSwitcher, false);
            final ImageButton b = (ImageButton) v.findViewById(R.id.ibtn_trailer);
            b.setContentDescription(getString(R.string.acs_trailer_button));
            b.setOnClickListener(new TrailerClickListener(this));
            trailerContainer.addView(v);
            trailerTopView.setVisibility(View.VISIBLE);
        } else {
            trailerTopView.setVisibility(View.GONE);
        }

        updateActionButton(vod);

        scrollView.setVisibility(View.VISIBLE);

        // Uses the field this.vod rather than the parameter; both callers set the field to the
        // same object before calling.
        similarRequest = App.getInstance().getApi().getSimilar(this.vod.getId());
        similarRequest.setListener(new RequestListener(this));
        similarRequest.execute();
    }

    /**
     * The item counts as owned if it is marked purchased or the repository reports it owned; then
     * only the left label shows. Otherwise the left label offers rental and the right label shows
     * the price plus " TL", for example "9.99" becomes "9.99 TL", and it is hidden when there is
     * no price.
     */
    private void updateActionButton(final Vod vod) {
        final boolean owned = vod.isPurchased() || App.getInstance().getModel().vodRepository.isOwned(vod);

        // purchased
        if (owned) {
            actionLeftView.setText("Hemen İzle");
            actionLeftView.setVisibility(View.VISIBLE);
            actionRightView.setVisibility(View.GONE);
            return;
        }

        // purchase
        actionLeftView.setText("Kirala");
        actionLeftView.setVisibility(View.VISIBLE);

        final String price = vod.getDetails().getPrice();
        if (price != null) {
            actionRightView.setText(price + " TL");
            actionRightView.setVisibility(View.VISIBLE);
        } else {
            actionRightView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 5001 is the request code used when onWatchOrBuyClicked opens VodPurchaseActivity.
        if (requestCode == 5001) {
            // 1002 means the item was already rented and 1001 that the rental succeeded; only 1001
            // also opens the player, with no bookmark. Any other result code is only logged.
            if (resultCode == 1002) {
                showMessage("İçerik daha önceden kiralanmış!", null);
                refreshActionButton();
            } else if (resultCode == 1001) {
                showMessage("İçerik başarı ile kiralandı!", null);
                refreshActionButton();
                openPlayer(null, true);
            }

            Logger.debug("Result code is: " + resultCode);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vodId = getIntent().getStringExtra("extra_vod_id");
        // Without an id the activity stays open with no content view.
        if (vodId == null) {
            Logger.error("Vod id has not been set!");
            return;
        }

        setContentView(R.layout.activity_vod_detail);
        tabSwitcher = (ScrollableTabSwitcher) findViewById(R.id.tab_switcher_vod_detail);
        scrollView = (ScrollView) findViewById(R.id.scr_main_content);
        detailsView = findViewById(R.id.cont_details);
        recommendationsView = findViewById(R.id.cont_recommendations);
        recommendationsList = (ListView) findViewById(R.id.list_recomm_vods);
        titleTopView = (TextView) findViewById(R.id.lbl_title_top);
        titleBottomView = (TextView) findViewById(R.id.lbl_title_bottom);
        posterView = (SimpleRemoteImageView) findViewById(R.id.srimg_vod_poster);
        genreView = (TextView) findViewById(R.id.lbl_genre);
        yearView = (TextView) findViewById(R.id.lbl_year);
        trailerTopView = findViewById(R.id.cont_trailer_top);
        trailerContainer = (LinearLayout) findViewById(R.id.cont_trailer_vids);
        castView = (TextView) findViewById(R.id.lbl_cast);
        directorView = (TextView) findViewById(R.id.lbl_director);
        summaryView = (TextView) findViewById(R.id.lbl_summary);
        bottomView = findViewById(R.id.cont_bottom);
        moreView = findViewById(R.id.cont_more);
        moreLabel = (TextView) findViewById(R.id.lbl_more);
        moreArrow = (ImageView) findViewById(R.id.img_arr_more);
        actionView = findViewById(R.id.cont_vod_action);
        actionLeftView = (TextView) findViewById(R.id.lbl_vod_action_left);
        actionRightView = (TextView) findViewById(R.id.lbl_vod_action_right);

        actionView.setOnClickListener(new ActionClickListener(this));

        // Tab order matters: index 0 is details and index 1 is recommendations, the two indexes
        // onTabSelected handles.
        final List<TabItem> tabs = new ArrayList<TabItem>();
        final TabItem tab1 = new TabItem("Detaylar");
        final TabItem tab2 = new TabItem("İlginizi Çekebilir");
        tabs.add(tab1);
        tabs.add(tab2);
        tabSwitcher.setTabs(tabs);
        tabSwitcher.setTabSwitchListener(new TabSwitchListener(this));

        vod = App.getInstance().getModel().vodRepository.getVod(vodId);
        // A loaded repository copy fills the screen at once. Otherwise the scroll view is hidden
        // until the load callback fills it, and CloseCallback is registered through addRequest.
        if (vod != null && vod.isLoaded()) {
            populateDetails(vod);
        } else {
            final String id = vodId;
            scrollView.setVisibility(View.INVISIBLE);
            addRequest(new CloseCallback(this));

            if (detailRequest != null) {
                detailRequest.cancel();
            }

            detailRequest = App.getInstance().getModel().vodRepository.loadVod(id, new VodLoadCallback(this));
        }

        getActions().addAction(shareKey, R.drawable.ic_share_white_states, getString(R.string.acs_share_button),
                new ShareClickListener(this));
        getActions().addAction(favKey, R.drawable.ic_add_remove_fav_large_states, getString(R.string.acs_remove_fav_button),
                new FavClickListener(this));

        // Runs after the favorite action exists, so findAction can locate its button.
        refreshFavorite();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the similar-items request when the screen stops.
        if (similarRequest != null) {
            similarRequest.cancel();
        }
    }

    protected final void showInfoDialog() {

        // Does nothing until a vod is available.
        if (vod == null) {
            return;
        }

        final ChoiceDialog d = new ChoiceDialog();
        d.setListener(new OptionsListener(this));
        d.show(getSupportFragmentManager(), ChoiceDialog.TAG);
    }

    protected final void onWatchOrBuyClicked() {

        Logger.debug("Watch or buy clicked!!!");

        final Vod vod = this.vod;

        // Same ownership test as updateActionButton, so the label and the click action agree.
        final boolean isPurchased = vod.isPurchased() || App.getInstance().getModel().vodRepository.isOwned(vod);

        if (isPurchased) {

            // An owned item that is not in the package gets a warning dialog. An owned item in the
            // package shows progress and sends a purchase request that PurchaseListener handles.
            if (!vod.getDetails().isInPackage()) {
                ActionDialogConfig adc = new ActionDialogConfig();
                adc.title = "Uyarı";
                adc.cancelable = true;
                adc.message = getString(R.string.vod_not_in_package);
                adc.buttonText = getString(R.string.ok);
                showDialog(adc);
            } else {

                showProgress();

                ServiceRequest request = App.getInstance().getApi().purchase(this.vod.getId());

                request.setListener(new PurchaseListener(this));
                request.execute();
            }

        } else if (App.getInstance().getModel().streamConfig.mobilePurchaseMode == 1) {
            ActionDialogConfig adc = new ActionDialogConfig();
            adc.title = "Uyarı";
            adc.cancelable = true;
            adc.message = getString(R.string.mobile_purchase_not_allowed);
            adc.buttonText = getString(R.string.ok);
            showDialog(adc);
        } else {
            final Intent i = new Intent(this, VodPurchaseActivity.class);
            i.putExtra("vod_id", vod.getId());
            startActivityForResult(i, 5001);
        }
    }

    protected final void finishDetail() {
        // Cancels a pending detail load before closing, so its callback is not left running for a
        // finished activity.
        if (detailRequest != null) {
            detailRequest.cancel();
        }
        finish();
    }

    protected final void showLoadError() {
        showError("İçerik bilgileri indirilirken bir hata oluştu!");
        finish();
    }

    protected final void setupSummaryToggle() {

        // TextView.getLineCount returns 0 before layout, so this gives a real result only once the
        // summary has been laid out.
        final int nbOfLines = summaryView.getLineCount();
        Logger.debug(">>>>>>>>>>>>>LINE COUNT: " + nbOfLines);

        // Summaries of 4 lines or fewer need no toggle.
        if (nbOfLines <= 4) {
            moreView.setVisibility(View.GONE);
            return;
        }

        moreView.setVisibility(View.VISIBLE);

        moreView.setOnClickListener(new MoreClickListener(this));

        summaryExpanded = true;
        summaryView.setMaxLines(4);
        moreLabel.setText(R.string.Click_for_more);
        moreArrow.setImageResource(R.drawable.ic_arr_down_d);
    }

    protected final void toggleSummary() {

        Logger.debug("More section clicked!!!");

        if (summaryExpanded) {
            // 500 lines acts as a cap high enough to show the whole summary.
            summaryView.setMaxLines(500);
            moreLabel.setText(R.string.Click_for_less);
            moreArrow.setImageResource(R.drawable.ic_arr_up_d);
        } else {
            summaryView.setMaxLines(4);
            moreLabel.setText(R.string.Click_for_more);
            moreArrow.setImageResource(R.drawable.ic_arr_down_d);
        }
        summaryExpanded = !summaryExpanded;
    }

    /**
     * Opens the player in preview mode with no bookmark; the player skips the preroll ad in this
     * mode.
     */
    protected final void openPreview() {

        final Intent i = new Intent(this, VodPlayerActivity.class);
        i.putExtra("vod_id", vod.getId());
        i.putExtra("player_mode", PlayerMode.PLAY_PREVIEW_OF_CONTENT);
        startActivity(i);
    }
}
