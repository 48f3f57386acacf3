/*
 * Builds the pages of a ViewPager from a list of VOD offerings, at most five, each with a scaled
 * poster, a favorite toggle and a watch-or-rent area. Binding a page reads the shared user and
 * subscriber caches in App to pick the favorite icon and to decide whether the watch label becomes
 * the rent label. That label text is the state the later click handler reads to choose between
 * playback and the rent dialog. Favorites are stored as JSON chunks of under 4000 characters
 * across numbered collection preference slots. Each successful server write is followed by a
 * refetch that replaces the cached preferences. The rent paths run through PIN checks, promotion
 * codes and reservation confirmation, and end in playMovie, which opens the player only after the
 * server grants playback info.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.activity.purchase.view.PurchaseActivity;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.PurchasePromotionToken;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.VodPurchasePromotionTokenCreationUpdate;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.PromotionCustomChargingData;
import com.melveren.tivibucep.retrofit.model.PromotionModel;
import com.melveren.tivibucep.retrofit.model.PromotionModelVod;
import com.melveren.tivibucep.retrofit.model.PurchaseToken;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.VodPurchaseTokenCreationUpdate;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.vod.MultiScreenPlayback;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.retrofit.oba.vod.Promotion;
import com.melveren.tivibucep.retrofit.oba.vod.Purchases;
import com.melveren.tivibucep.util.Constants;
import com.melveren.tivibucep.util.Dialogs;
import com.melveren.tivibucep.util.Urls;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pager adapter whose pages are built on demand in instantiateItem and keyed by their own root
 * view. Almost all behaviour lives in listeners attached during binding. They call the OBAApi
 * singleton asynchronously and, from its callbacks, update the App-wide caches or start
 * activities. The context passed in must be a BaseActivity, because binding and several callbacks
 * cast it to one.
 */
public class ViewPagerIntroMoviesAdapter extends PagerAdapter {
    /**
     * Spinner of the most recently built page. Each instantiateItem overwrites it, so
     * setViewPagerData can stop the animation on that page only.
     */
    private ImageView loadingImage;
    /**
     * Guest-user dialog last created by showGuestUserDialog; dismissDialog closes it only if it is
     * still showing.
     */
    Dialog dialog;
    ProgressDialog progressDialog;

    private List<VodOffering> vodOfferings;
    /**
     * Target size for the image scaler request. Both values are recomputed on every bind, from the
     * display width in pixels and the view_pager_height dimension.
     */
    int widthImageResize;
    int heightImageResize;

    /**
     * Set by purchasePromotionVod to the profile nickname or, failing that, the first name, and
     * put into the promotion charging data. purchaseAgain works with its own local copy instead.
     */
    private String nickName = "";

    private final Context context;

    /**
     * A null list leaves the field null. getCount reports that as zero pages, so the pager stays
     * empty until setViewPagerData supplies data.
     */
    public ViewPagerIntroMoviesAdapter(Context context, List<VodOffering> vodOfferings) {
        this.context = context;

        if (vodOfferings != null) {
            this.vodOfferings = vodOfferings;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by the root view that instantiateItem returns, so a plain
        // identity comparison is enough.
        return view == object;
    }

    /**
     * Caps the page count at five, however long the list is: 8 offerings give 5 pages, 3 give 3,
     * and a null or empty list gives 0. Positions above 4 are therefore never bound.
     */
    @Override
    public int getCount() {
        int count;

        if (vodOfferings == null || vodOfferings.size() == 0) {
            count = 0;
        } else if (vodOfferings.size() <= 5) {
            count = vodOfferings.size();
        }else {
            count = 5;
        }

        return count;
    }

    /**
     * Inflates and binds the page for the offering at position. It wires the favorite toggle, the
     * poster link to the detail screen and the watch-or-rent click handler, then adds the view to
     * the pager and returns it as the page key. The listeners capture position and read
     * vodOfferings again when they run, so replacing the list changes which offering an already
     * built page acts on.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // view is attached to the pager afterwards with addView.
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.viewpager_dashboard_movies, null);

        // The rotate animation keeps running on the loading image until setViewPagerData clears
        // it.
        Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate);

        loadingImage = view.findViewById(R.id.imageView_viewpager_loading);
        loadingImage.setAnimation(rotation);

        ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout_movie);

        /*---Resize image---*/
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        // Display.getSize fills the point with the usable screen size in pixels, and only its
        // width is kept. The height comes from a dimension resource; getDimension returns pixels
        // as a float, which the cast truncates.
        Point point = new Point();
        display.getSize(point);
        widthImageResize = point.x;
        heightImageResize = (int) context.getResources().getDimension(R.dimen.view_pager_height);

        ImageView poster = view.findViewById(R.id.viewPager_movies_image);
        final ImageView favoriteImage = view.findViewById(R.id.viewPager_movies_favorite_image);
        final ImageView watchNowImage = view.findViewById(R.id.viewPager_movies_watch_now_image);
        final TextView watchNowText = view.findViewById(R.id.viewPager_movies_watch_text);
        // The favorite icon starts full or empty depending on whether isOnFav finds the offering's
        // id in the cached first collection slot.
        if (isOnFav(vodOfferings.get(position).getVodId())){
            favoriteImage.setImageResource(R.drawable.add_fav_full_orange);
        }else {
            favoriteImage.setImageResource(R.drawable.add_fav_empty_orange);
        }

        if (isOnFav(vodOfferings.get(position).getVodId())){
            favoriteImage.setImageResource(R.drawable.add_fav_full_orange);
        }else {
            favoriteImage.setImageResource(R.drawable.add_fav_empty_orange);
        }

        // Toggles the favorite state of this offering. The branch is chosen from the cached
        // preferences, not from the icon. The cache must therefore be refreshed after each write,
        // or the next tap would take the same branch again.
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest only gets the explanatory dialog from BaseActivity; nothing is written.
                if(App.getIsGuestUser()){
                    ((BaseActivity) context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_ozellik_desc));
                }else {
                    if (!isOnFav(vodOfferings.get(position).getVodId())){
                        // slotCount counts every collection slot, empty ones included.
                        // collectionCount and the collected list cover only slots with a non-empty
                        // value. Example: slots 0 and 1 filled and slot 2 empty give slotCount 3
                        // and collectionCount 2.
                        int collectionCount = 0;
                        int slotCount = 0;
                        boolean isColletionPresent = false;
                        // Reads the cached preferences of the current user. App.getUserInfo() and
                        // its current user must be present here, whereas isOnFav checks both for
                        // null.
                        List<ClientPreference> clientPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();
                        List<ClientPreference> clientPreferencesColletion = new ArrayList<>();

                        // Kullanıcı tercihlerindeki Mycollection larını getir.
                        if (clientPreferences != null) {
                            for (ClientPreference clientPreference : clientPreferences) {
                                // Slot names match by substring, so any preference whose name
                                // contains the collection prefix takes part, whatever suffix it
                                // carries.
                                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                                    slotCount++;
                                }
                                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                                    clientPreferencesColletion.add(clientPreference);
                                    collectionCount++;
                                    isColletionPresent = true;
                                }
                            }
                        }

                        // Kullanıcının mycollection larından eksiğiyse ekleme işlemini, eğer yoksa da komple collection ekledin.
                        if (isColletionPresent) {
                            // Index of the last non-empty slot in preference order; the new item
                            // is appended to that slot's list. With slots 0 and 1 filled,
                            // collectionCount is 2 and index 1 selects slot 1.
                            int limitedIntVal = collectionCount - 1;

                            Gson newVal = new Gson();
                            String json = clientPreferencesColletion.get(limitedIntVal).getValue();

                            // The slot value is a JSON array of items. Gson turns it into a list
                            // so that the new entry can be appended to it.
                            List<UserPreferencesPostValueModel> userPreferencesPostValueModels = newVal.fromJson(json, new TypeToken<List<UserPreferencesPostValueModel>>() { }.getType());
                            // The new entry records the offering id, the type movieItem and the
                            // current time in milliseconds.
                            UserPreferencesPostValueModel userPreferencesPostValueModel = new UserPreferencesPostValueModel();
                            userPreferencesPostValueModel.setId(vodOfferings.get(position).getVodId());
                            userPreferencesPostValueModel.setType("movieItem");
                            userPreferencesPostValueModel.setTimestamp(System.currentTimeMillis());
                            userPreferencesPostValueModels.add(userPreferencesPostValueModel);

                            // A slot holds at most 3999 characters of JSON. If the extended list
                            // stays under that limit, it replaces the last slot's value. Otherwise
                            // that slot is left as it was, and the new item starts a fresh slot.
                            if((new Gson().toJson(userPreferencesPostValueModels)).length() < 4000){
                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate((new Gson().toJson(userPreferencesPostValueModels)));
                                // Writes the extended list back for the current user's id, under
                                // the same slot name it was read from.
                                OBAApi.getInstance().setUserPreference(clientPreferencesColletion.get(limitedIntVal).getName(), App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        Dialogs.getRatingDialog(context,1);
                                        // The icon turns full only after the server has accepted
                                        // the write. If the write fails, the icon stays empty and
                                        // a log entry is the only trace.
                                        favoriteImage.setImageResource(R.drawable.add_fav_full_orange);
                                        // Refetches every preference under the portal namespace,
                                        // so that the cache read by isOnFav and by this listener
                                        // reflects the write.
                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                                // The callback's userId is matched against the
                                                // shared user list. The matching entry and the
                                                // current user both receive the fresh list, and the
                                                // loop stops at the first match. With no match,
                                                // neither cache changes.
                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                        break;
                                                    }
                                                }
                                            }

                                            // By this point the server write has succeeded and the
                                            // icon is full. If the refetch fails, the cache stays
                                            // stale until a later refetch succeeds.
                                            @Override
                                            public void onFailure(int statusCode, String message) {
                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String message) {
                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                    }
                                });
                            }else {
                                // Overflow case: a one-item list goes to a new slot numbered
                                // slotCount, which also counts empty slots. With slots 0 and 1
                                // filled and slot 2 empty, the item lands in slot 3.
                                List<UserPreferencesPostValueModel> userPreferencesPostValueModels1 = new ArrayList<>();
                                userPreferencesPostValueModels1.add(userPreferencesPostValueModel);

                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate((new Gson().toJson(userPreferencesPostValueModels1)));
                                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + slotCount, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        // Same follow-up as the in-place append: the icon turns
                                        // full, then the preference cache is refreshed.
                                        Dialogs.getRatingDialog(context,1);
                                        favoriteImage.setImageResource(R.drawable.add_fav_full_orange);
                                        final User selectedUser = App.getUserInfo().getCurrentUser();
                                        OBAApi.getInstance().getUserPreferences(selectedUser.getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                        break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String message) {
                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFailure(int statusCode, String message) {
                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                    }
                                });
                            }
                        } else {
                            // With no non-empty collection slot at all, a one-item list is written
                            // to slot 0, the only slot isOnFav reads.
                            UserPreferencesPostValueModel userPreferencesPostValueModel = new UserPreferencesPostValueModel();
                            userPreferencesPostValueModel.setId(vodOfferings.get(position).getVodId());
                            userPreferencesPostValueModel.setTimestamp(System.currentTimeMillis());
                            userPreferencesPostValueModel.setType("movieItem");
                            List<UserPreferencesPostValueModel> userPreferencesPostValueModels = new ArrayList<>();
                            userPreferencesPostValueModels.add(userPreferencesPostValueModel);

                            ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate((new Gson().toJson(userPreferencesPostValueModels)));
                            OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection.0", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                @Override
                                public void onSuccess() {
                                    Dialogs.getRatingDialog(context,1);
                                    favoriteImage.setImageResource(R.drawable.add_fav_full_orange);
                                    final User selectedUser = App.getUserInfo().getCurrentUser();
                                    OBAApi.getInstance().getUserPreferences(selectedUser.getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                        @Override
                                        public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                            for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                    App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                    break;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String message) {
                                            Log.e("errorLog", statusCode + " onFailure: " + message);
                                        }
                                    });

                                }

                                @Override
                                public void onFailure(int statusCode, String message) {
                                    Log.e("errorLog", statusCode + " onFailure: " + message);
                                }
                            });

                        }

                    }else {
                        // Delete işlemini alttaki gibi gerçekleştir.
                        List<ClientPreference> clientPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();
                        // Removal path. Every slot whose name contains the collection prefix is
                        // gathered, empty ones included. Their lists are merged, the item is
                        // dropped, and the remainder is redistributed from slot 0 upward.
                        List<ClientPreference> clientPreferencesCollection = new ArrayList<>();

                        if (clientPreferences != null) {
                            boolean isColletionExist = false;
                            for (ClientPreference clientPreference : clientPreferences) {
                                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                                    clientPreferencesCollection.add(clientPreference);
                                    isColletionExist = true;
                                }
                            }

                            if (isColletionExist) {

                                List<UserPreferencesPostValueModel> userPreferencesPostValueModelsList = new ArrayList<>();
                                // k ends equal to the number of slots read. It is compared with
                                // the chunk count below to choose between the delete-then-write
                                // path and the write-only path.
                                int k = 0;
                                for (int n = 0; n < clientPreferencesCollection.size(); n++) {
                                    Gson newVal = new Gson();
                                    String json = clientPreferencesCollection.get(n).getValue();

                                    // Lists are appended in preference order, so the merged list
                                    // keeps the order in which the slots appear in the cache.
                                    List<UserPreferencesPostValueModel> userPreferencesPostValueModels = newVal.fromJson(json, new TypeToken<List<UserPreferencesPostValueModel>>() { }.getType());
                                    userPreferencesPostValueModelsList.addAll(userPreferencesPostValueModels);
                                    k++;
                                }

                                // Only the first entry whose id equals the offering id, ignoring
                                // case, is removed; entries with a null id are skipped.
                                for (int i = 0; i < userPreferencesPostValueModelsList.size(); i++) {
                                    if (userPreferencesPostValueModelsList.get(i).getId() != null) {
                                        if (userPreferencesPostValueModelsList.get(i).getId().equalsIgnoreCase(vodOfferings.get(position).getVodId())) {
                                            userPreferencesPostValueModelsList.remove(i);
                                            break;
                                        }
                                    }
                                }

                                // Splits the merged list into chunks whose JSON stays under 4000
                                // characters. The last element of
                                // userPreferencesPostValueModelsList1 is always the chunk being
                                // filled. p counts the closed chunks, so there are p + 1 chunks
                                // whenever the merged list is not empty, and none when it is
                                // empty.
                                List<List<UserPreferencesPostValueModel>> userPreferencesPostValueModelsList1 = new ArrayList<>();
                                List<UserPreferencesPostValueModel> userPreferencesPostValueModels = new ArrayList<>();
                                int p = 0;
                                for (int j = 0; j < userPreferencesPostValueModelsList.size(); j++) {
                                    userPreferencesPostValueModels.add(userPreferencesPostValueModelsList.get(j));

                                    // If adding item j pushes the JSON to 4000 or more, j is taken
                                    // back out, the full chunk is closed, and a new chunk starts
                                    // with j. Example: if a and b fit together but a, b and c do
                                    // not, the chunks become [a, b] and [c], and p becomes 1.
                                    if ((new Gson().toJson(userPreferencesPostValueModels)).length() >= 4000) {
                                        userPreferencesPostValueModels.remove(userPreferencesPostValueModelsList.get(j));
                                        userPreferencesPostValueModelsList1.add(userPreferencesPostValueModels);
                                        userPreferencesPostValueModels = new ArrayList<>();
                                        userPreferencesPostValueModels.add(userPreferencesPostValueModelsList.get(j));
                                        p++;
                                    }

                                    // Drops the previous reference to the chunk being filled, so
                                    // that the add below puts back exactly one. Trace: after the
                                    // first item the list is [c0]. On the second item, size 1
                                    // equals p + 1, so c0 is removed and then added again. After a
                                    // split, the closed chunk stays at index p - 1 and only index
                                    // p is replaced.
                                    if (userPreferencesPostValueModelsList1.size() == p + 1) {
                                        userPreferencesPostValueModelsList1.remove(p);
                                    }

                                    userPreferencesPostValueModelsList1.add(userPreferencesPostValueModels);
                                }

                                // k is the number of slots read and p is one less than the number
                                // of chunks. This path runs whenever k exceeds p. It also runs
                                // when the merged list is empty, because p is then 0 and at least
                                // one slot was read.
                                if (k > p) {
                                    // Other slots that no chunk will be written to are deleted as well.
                                    Utils.deleteUnwrittenCollectionSlots(clientPreferencesCollection, userPreferencesPostValueModelsList1.size(), new UserPreferences.DeleteListener() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorDescription) {
                                            Log.e("errorLog", errorCode + " onFailure: " + errorDescription);
                                        }
                                    });
                                    // Deletes the last gathered slot first. Only after that delete
                                    // succeeds are the chunks written to slots 0, 1, 2 and so on.
                                    // The writes start together without waiting for one another,
                                    // and each one's success sets the icon empty and refreshes the
                                    // cache on its own.
                                    OBAApi.getInstance().deleteUserPreference(clientPreferencesCollection.get(clientPreferencesCollection.size() - 1).getName(), App.getUserInfo().getCurrentUser().getUserId(), new UserPreferences.DeleteListener() {
                                        @Override
                                        public void onSuccess() {
                                            for (int l = 0; l < userPreferencesPostValueModelsList1.size(); l++) {

                                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate((new Gson().toJson(userPreferencesPostValueModelsList1.get(l))));
                                                // Chunk l always goes to the slot numbered l, so the
                                                // surviving items are packed from slot 0, the slot
                                                // isOnFav reads.
                                                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + l, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        favoriteImage.setImageResource(R.drawable.add_fav_empty_orange);
                                                        final User selectedUser = App.getUserInfo().getCurrentUser();
                                                        OBAApi.getInstance().getUserPreferences(selectedUser.getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                                            @Override
                                                            public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                                        break;
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(int statusCode, String message) {
                                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, String message) {
                                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                                    }
                                                });
                                            }
                                            // When the removed item was the last one, there is no
                                            // chunk, and so no write callback. This refetch is
                                            // then what updates the cache and empties the icon.
                                            // Example: one slot holding one item gives k = 1, p =
                                            // 0 and an empty chunk list.
                                            if (userPreferencesPostValueModelsList1.size() == 0) {
                                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                                    @Override
                                                    public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                                App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                                favoriteImage.setImageResource(R.drawable.add_fav_empty_orange);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, String message) {
                                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String message) {
                                            Log.e("errorLog", statusCode + " onFailure: " + message);
                                        }
                                    });
                                } else {
                                    // Write-only path, taken when k is not greater than p: the
                                    // chunks overwrite slots from 0 upward and no slot is deleted
                                    // first.
                                    for (int l = 0; l < userPreferencesPostValueModelsList1.size(); l++) {
                                        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate((new Gson().toJson(userPreferencesPostValueModelsList1.get(l))));

                                        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + l, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                            @Override
                                            public void onSuccess() {
                                                favoriteImage.setImageResource(R.drawable.add_fav_empty_orange);
                                                final User selectedUser = App.getUserInfo().getCurrentUser();
                                                OBAApi.getInstance().getUserPreferences(selectedUser.getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                                    @Override
                                                    public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                                App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, String message) {
                                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onFailure(int statusCode, String message) {
                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                            }
                                        });
                                    }
                                }

                            }
                        }


                    }
                }
            }
        });

        // The poster is requested through the image scaler, bounded by the screen width and the
        // pager height. With a 1080-pixel-wide display and a 300-pixel dimension, the query ends
        // in maxWidth=1080&maxHeight=300. Glide shows the app logo mipmap if loading fails.
        Glide.with(context).load(Urls.IMAGE_SCALER + "?imageURL=" + vodOfferings.get(position).getPosterUrl() + "&maxWidth=" + widthImageResize + "&maxHeight=" + heightImageResize).
                error(R.mipmap.tivibu_logo).into(poster);

        // Only priced offerings can change the action label. A zero amount leaves the layout's own
        // text, so a click on the card goes down the playback path.
        if (vodOfferings.get(position).getPrice().getAmount().floatValue() != 0f) {
            boolean isRent = false;

            // For signed-in users, the label becomes the rent label unless the offering is already
            // rented or has a stored purchase reservation. Guests always get the rent label, in
            // the else branch below.
            if(!App.getIsGuestUser()){
                // A cached rental with the same vod id, compared ignoring case, marks the offering
                // as rented and ends the scan.
                if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                    for (final VodRental vodRental : App.getUserInfo().getRentalList()) {
                        if (vodRental.getVodId().equalsIgnoreCase(vodOfferings.get(position).getVodId())) {
                            isRent = true;
                            break;
                        }
                    }
                }


                // Collects reservations from every purchaseReserveInfo subscriber preference. The
                // list is declared outside the preference loop, so it keeps accumulating across
                // those preferences.
                List<Object> purchaseVodModelList = new ArrayList<>();

                if (!isRent) {
                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                        for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                            // Preferences match by substring of the name. Values that are null,
                            // empty or an empty JSON array are skipped without parsing.
                            if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null) {

                                if (clientPreference.getValue().equalsIgnoreCase("") || clientPreference.getValue().equalsIgnoreCase("[]")) {
                                    continue;
                                } else {
                                    // Each array element is one reservation, and its purchaseInfo
                                    // object decides which model class Gson fills. A
                                    // JSONException, for example from a missing purchaseInfo or
                                    // metadata key, ends parsing of this preference but keeps the
                                    // reservations already added.
                                    JSONArray jsonArray = null;
                                    try {
                                        jsonArray = new JSONArray(clientPreference.getValue());
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            JSONObject jsonObject2 = (JSONObject) jsonObject.get("purchaseInfo");

                                            PurchaseVodModel purchaseVodModel = null;
                                            PurchaseVodModelArray purchaseVodModelArray = null;
                                            PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;

                                            // Metadata given as an array whose first element
                                            // carries a name is read as the pair model. Metadata
                                            // that is not an array goes through the price step
                                            // below and becomes the plain model.
                                            if (jsonObject2.get("metadata") instanceof JSONArray) {
                                                JSONArray jsonArray1 = jsonObject2.getJSONArray("metadata");
                                                JSONObject jsonObject3 = jsonArray1.getJSONObject(0);
                                                String obj = (String) jsonObject3.get("name");
                                                if (obj != null) {
                                                    Gson gson = new Gson();
                                                    purchaseVodModelArrayPair = gson.fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                                } else {
                                                    if (jsonArray1.get(0) instanceof MetaData) {
                                                        Gson gson = new Gson();
                                                        purchaseVodModelArray = gson.fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                                    }
                                                }
                                            } else {
                                                // A price whose string form contains a decimal point
                                                // is rewritten as an integer with the point removed
                                                // before Gson reads it: text 19.90 becomes 1990. A
                                                // price without a point is left as it is.
                                                String price = String.valueOf(jsonObject2.get("price"));
                                                if (price.contains(".")) {
                                                    jsonObject2.put("price", (Integer.parseInt(price.replace(".", ""))));
                                                }
                                                Gson gson = new Gson();
                                                purchaseVodModel = gson.fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                            }

                                            // One model is kept per reservation, checked in the
                                            // order plain, array, pair. A reservation that filled
                                            // no model is dropped.
                                            if (purchaseVodModel != null) {
                                                purchaseVodModelList.add(purchaseVodModel);
                                            } else if (purchaseVodModelArray != null) {
                                                purchaseVodModelList.add(purchaseVodModelArray);
                                            } else if (purchaseVodModelArrayPair != null) {
                                                purchaseVodModelList.add(purchaseVodModelArrayPair);
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Any kept reservation whose vod id equals this offering's,
                                    // ignoring case, marks the offering as rented. A pending
                                    // reservation therefore suppresses the rent label just as a
                                    // completed rental does.
                                    if (purchaseVodModelList.size() != 0) {
                                        for (int i = 0; i < purchaseVodModelList.size(); i++) {
                                            if (purchaseVodModelList.get(i) instanceof PurchaseVodModel) {
                                                if (((PurchaseVodModel) (purchaseVodModelList.get(i))).getVodId().equalsIgnoreCase(vodOfferings.get(position).getVodId())) {
                                                    isRent = true;
                                                }
                                            } else if (purchaseVodModelList.get(i) instanceof PurchaseVodModelArray) {
                                                if (((PurchaseVodModelArray) (purchaseVodModelList.get(i))).getVodId().equalsIgnoreCase(vodOfferings.get(position).getVodId())) {
                                                    isRent = true;
                                                }
                                            } else if (purchaseVodModelList.get(i) instanceof PurchaseVodModelArrayPair) {
                                                if (((PurchaseVodModelArrayPair) (purchaseVodModelList.get(i))).getVodId().equalsIgnoreCase(vodOfferings.get(position).getVodId())) {
                                                    isRent = true;
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                // The rent text doubles as state: the click handler compares the label with it to
                // decide between opening the rent dialog and trying playback. Both content
                // descriptions change as well, so that accessibility services announce the rent
                // action.
                if (!isRent) {
                    watchNowText.setText("KİRALA");

                    constraintLayout.setContentDescription("Kirala");
                    watchNowImage.setContentDescription("Kirala");
                }
            }else {
                // Guests never reach the rental or reservation checks, because their caches are
                // not consulted.
                watchNowText.setText("KİRALA");

                constraintLayout.setContentDescription("Kirala");
                watchNowImage.setContentDescription("Kirala");
            }
        }

        // Click handler for the card body; the poster has its own listener. It fetches the
        // detailed offering for the tr-TR locale, then plays it, confirms a stored reservation or
        // opens the rent dialog, depending on the label set during binding.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(App.getIsGuestUser()){
                    ((BaseActivity) context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_icerik_desc));
                }else {
                    OBAApi.getInstance().getSingleVodOffering("tr-TR", true, vodOfferings.get(position).getVodId(), new Offerings.GetSingleListener() {
                        @Override
                        public void onSuccess(final VodOfferingDetailed vodOfferingDetailed) {
                            // Stays true unless a stored reservation is found and handed to
                            // confirmPurchase. confirmPurchase starts playback itself on success,
                            // so this flag keeps playback from being started twice.
                            boolean showPlayScreen = true;

                            // If the label is not the rent text, the rental and reservation checks
                            // from binding run again, this time with the detailed offering's id,
                            // because the caches may have changed since the page was built.
                            if (!watchNowText.getText().toString().equalsIgnoreCase("KİRALA")) {
                                boolean isRent = false;

                                if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                                    for (VodRental vodRental : App.getUserInfo().getRentalList()) {
                                        if (vodRental.getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId())) {
                                            isRent = true;
                                            break;
                                        }
                                    }
                                }

                                // Reservations are parsed again here rather than reused, because
                                // binding keeps no reservation list on the adapter.
                                List<Object> purchaseVodModelList = new ArrayList<>();

                                if (!isRent) {
                                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                        for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                            if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null) {
                                                if (clientPreference.getValue().equalsIgnoreCase("") || clientPreference.getValue().equalsIgnoreCase("[]")) {
                                                    continue;
                                                } else {
                                                    JSONArray jsonArray = null;
                                                    try {
                                                        jsonArray = new JSONArray(clientPreference.getValue());
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                            JSONObject jsonObject2 = (JSONObject) jsonObject.get("purchaseInfo");

                                                            PurchaseVodModel purchaseVodModel = null;
                                                            PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                                            PurchaseVodModelArray purchaseVodModelArray = null;

                                                            if (jsonObject2.get("metadata") instanceof JSONArray) {
                                                                JSONArray jsonArray1 = jsonObject2.getJSONArray("metadata");
                                                                JSONObject jsonObject3 = jsonArray1.getJSONObject(0);
                                                                String obj = (String) jsonObject3.get("name");
                                                                if (obj != null) {
                                                                    Gson gson = new Gson();
                                                                    purchaseVodModelArrayPair = gson.fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                                                } else {
                                                                    if (jsonArray1.get(0) instanceof MetaData) {
                                                                        Gson gson = new Gson();
                                                                        purchaseVodModelArray = gson.fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                                                    }
                                                                }
                                                            } else {
                                                                String price = String.valueOf(jsonObject2.get("price"));
                                                                if (price.contains(".")) {
                                                                    jsonObject2.put("price", (Integer.parseInt(price.replace(".", ""))));
                                                                }
                                                                Gson gson = new Gson();
                                                                purchaseVodModel = gson.fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                                            }

                                                            if (purchaseVodModel != null) {
                                                                purchaseVodModelList.add(purchaseVodModel);
                                                            } else if (purchaseVodModelArrayPair != null) {
                                                                purchaseVodModelList.add(purchaseVodModelArrayPair);
                                                            } else if (purchaseVodModelArray != null) {
                                                                purchaseVodModelList.add(purchaseVodModelArray);
                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }


                                                    // Takes the first reservation for this offering and
                                                    // confirms it with its stored purchase token.
                                                    // Entries for other offerings are skipped with
                                                    // continue, and the break ends the scan of the list
                                                    // once a match is found.
                                                    for (int i = 0; i < purchaseVodModelList.size(); i++) {
                                                        if (purchaseVodModelList.get(i) instanceof PurchaseVodModel) {
                                                            PurchaseVodModel purchaseVodModel = (PurchaseVodModel) (purchaseVodModelList.get(i));
                                                            if (!purchaseVodModel.getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId())) {
                                                                continue;
                                                            }
                                                            final String purchaseTokenId = purchaseVodModel.getPurchaseInfo().getPurchaseToken();
                                                            confirmPurchase(vodOfferingDetailed, purchaseTokenId);
                                                        } else if (purchaseVodModelList.get(i) instanceof PurchaseVodModelArray) {
                                                            PurchaseVodModelArray purchaseVodModelArray = (PurchaseVodModelArray) (purchaseVodModelList.get(i));
                                                            if (!purchaseVodModelArray.getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId())) {
                                                                continue;
                                                            }
                                                            final String purchaseTokenId = purchaseVodModelArray.getPurchaseInfo().getPurchaseToken();
                                                            confirmPurchase(vodOfferingDetailed, purchaseTokenId);
                                                        } else if (purchaseVodModelList.get(i) instanceof PurchaseVodModelArrayPair) {
                                                            PurchaseVodModelArrayPair purchaseVodModelArrayPair = (PurchaseVodModelArrayPair) (purchaseVodModelList.get(i));
                                                            if (!purchaseVodModelArrayPair.getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId())) {
                                                                continue;
                                                            }
                                                            final String purchaseTokenId = purchaseVodModelArrayPair.getPurchaseInfo().getPurchaseToken();
                                                            confirmPurchase(vodOfferingDetailed, purchaseTokenId);
                                                        } else {
                                                            continue;
                                                        }
                                                        // Reached only after a matching reservation has been
                                                        // passed to confirmPurchase.
                                                        showPlayScreen = false;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                continue;
                                            }
                                        }
                                    }
                                }

                                // Plays directly when the offering is rented. It also plays when
                                // neither a rental nor a reservation was found, and then relies on
                                // the server's playback answer inside playMovie.
                                if (showPlayScreen) {
                                    playMovie(vodOfferingDetailed);
                                }
                            } else {
                                /*----Buy VoD Dialog----*/
                                final Dialog dialog = new Dialog(context);
                                // The rent dialog reuses the exit-app layout; its text, the
                                // background of its no button and the visibility of the promotion
                                // button are changed for this use.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_exit_app);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                TextView text = dialog.findViewById(R.id.textView_dialog_exit_text);
                                Button buttonYes = dialog.findViewById(R.id.button_dialog_exit_yes);
                                Button buttonNo = dialog.findViewById(R.id.button_dialog_exit_no);
                                buttonNo.setBackground(context.getResources().getDrawable(R.drawable.button_gray2));

                                // Builds the rent question from the offering. The amount is
                                // divided by 100, and rentalDuration is taken as milliseconds and
                                // converted to days. Example: an amount of 1990 and 172800000 ms
                                // give 19.9 and 2.
                                text.setText(String.format("%s TL'ye %s içeriğini %s gün süresince kiralamayı onaylıyor musunuz?", String.valueOf(vodOfferingDetailed.getPrice().getAmount().floatValue() / 100), vodOfferingDetailed.getTitle(), String.valueOf((vodOfferingDetailed.getRentalDuration() / 1000 / 60 / 60 / 24))));

                                Button buttonPromotion = dialog.findViewById(R.id.button_dialog_promosyon);
                                buttonPromotion.setVisibility(View.VISIBLE);

                                // The promotion button swaps the rent dialog for a promotion code
                                // dialog. The rent dialog object is kept, so the cancel button of
                                // the code dialog can show it again.
                                buttonPromotion.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.dismiss();

                                        // --Promosyon Kodu--
                                        final Dialog promosyonCodeDialog = new Dialog(context);
                                        promosyonCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        promosyonCodeDialog.setContentView(R.layout.dialog_promosyon);
                                        promosyonCodeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        // Stretches the code dialog to the full width and wraps
                                        // its height.
                                        promosyonCodeDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                        promosyonCodeDialog.show();

                                        final EditText txtPromosyonCode = promosyonCodeDialog.findViewById(R.id.etPromotion);
                                        Button buttonOkey = promosyonCodeDialog.findViewById(R.id.button_promosyon_dialog_exit_yes);
                                        Button buttonNo = promosyonCodeDialog.findViewById(R.id.button_promosyon_dialog_exit_no);

                                        // Promosyon Kodu - Vazgeç
                                        buttonNo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                promosyonCodeDialog.dismiss();
                                                dialog.show();
                                            }
                                        });

                                        // Promosyon Kodu - Tamam
                                        buttonOkey.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((BaseActivity) context).showProgress();

                                                // The progress indicator is shown first, then the
                                                // entered code is looked up. The code treats error
                                                // code 0 as acceptance and reads returnVal as the
                                                // code's numeric id.
                                                OBAApi.getInstance().getPromotion(txtPromosyonCode.getText().toString(), new Promotion.GetListener() {
                                                    @Override
                                                    public void onSuccess(PromotionModel promotionModel) {
                                                        if (promotionModel.getErrorCode() == 0) {
                                                            PromotionModelVod promotionModelVod = new PromotionModelVod();
                                                            // returnVal must hold a decimal long, or
                                                            // Long.parseLong throws NumberFormatException inside
                                                            // this callback. The timestamp set below is in
                                                            // seconds, unlike the millisecond timestamps used
                                                            // for favorites.
                                                            promotionModelVod.setCodeid(Long.parseLong(promotionModel.getReturnVal()));
                                                            promotionModelVod.setSubscriberid(App.getUserInfo().getCurrentUser().getSubscriberId());
                                                            promotionModelVod.setAssetid(vodOfferingDetailed.getAssetId());
                                                            promotionModelVod.setTimestamp(System.currentTimeMillis() / 1000);

                                                            // A second call binds the code to this subscriber
                                                            // and asset. Only if it also returns error code 0 is
                                                            // a promotion purchase token requested and then
                                                            // confirmed.
                                                            OBAApi.getInstance().PromotionVod(txtPromosyonCode.getText().toString(), promotionModelVod, new Promotion.GetListener() {
                                                                @Override
                                                                public void onSuccess(PromotionModel promotionModel2) {
                                                                    if (promotionModel2.getErrorCode() == 0) {
                                                                        // Chain: purchasePromotionVod obtains a token,
                                                                        // confirmPurchasePromotion confirms it and shows the
                                                                        // success dialog, and its listener finally closes
                                                                        // the code dialog.
                                                                        purchasePromotionVod(vodOfferingDetailed.getVodId(), vodOfferingDetailed.getTitle(), vodOfferingDetailed.getAssetId(), "promocode", new Promotion.PostListener() {
                                                                            @Override
                                                                            public void onSuccess(PurchasePromotionToken purchasePromotionToken) {
                                                                                confirmPurchasePromotion(vodOfferingDetailed, purchasePromotionToken.getPurchaseTokenId(), new Promotion.PostTokenIdListener() {
                                                                                    @Override
                                                                                    public void onSuccess(PurchasePromotionToken purchasePromotionToken) {
                                                                                        // The progress indicator was already hidden by
                                                                                        // confirmPurchasePromotion before this listener
                                                                                        // runs.
                                                                                        promosyonCodeDialog.dismiss();
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure(int statusCode, String message) {
                                                                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                                                                        ((BaseActivity) context).hideProgress();
                                                                                        ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 20);
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onFailure(int statusCode, String message) {
                                                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                                                                ((BaseActivity) context).hideProgress();
                                                                                ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 21);
                                                                            }
                                                                        });
                                                                    } else {
                                                                        ((BaseActivity) context).hideProgress();
                                                                        ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 22);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(int statusCode, String message) {
                                                                    Log.e("errorLog", statusCode + " onFailure: " + message);
                                                                    ((BaseActivity) context).hideProgress();
                                                                    ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 23);
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, String message) {
                                                        // A failed lookup shows the shared failure dialog
                                                        // from Dialogs and logs the status.
                                                        Dialogs.dialogFailure(context);
                                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                                    }
                                                });


                                            }
                                        });


                                    }
                                });

                                // Yes: a stored purchase PIN leads to the PIN prompt, and no PIN
                                // leads to creating one. In both cases the rent dialog is
                                // dismissed before the next dialog is shown.
                                buttonYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Kirala --> BuyVOD

                                        String purchasePin = "";
                                        boolean isPurchasePin = false;

                                        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                                // The preference name must equal the purchasePin
                                                // name, ignoring case, and carry a non-empty value;
                                                // the first such preference wins.
                                                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                                                    purchasePin = clientPreference.getValue();
                                                    isPurchasePin = true;
                                                    break;
                                                }
                                            }
                                        }

                                        if (isPurchasePin) {
                                            /*-------------------Purchase Password--------------------*/
                                            final Dialog buyNowDialog = new Dialog(context);
                                            buyNowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            buyNowDialog.setContentView(R.layout.dialog_pin);
                                            buyNowDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                            // The PIN prompt shows the profile's nickname
                                            // preference. If there is none, it shows the first
                                            // name, or an empty string when neither is available.
                                            TextView textView_title = buyNowDialog.findViewById(R.id.text);
                                            textView_title.setText(context.getString(R.string.please_enter_your_rental_password));

                                            TextView text = buyNowDialog.findViewById(R.id.textView_dialog_pin_profile_name);
                                            boolean isExist = false;
                                            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                                List<ClientPreference> clientPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();
                                                for (int i = 0; i < clientPreferences.size(); i++) {
                                                    if (clientPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                                                        text.setText(clientPreferences.get(i).getValue());
                                                        isExist = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!isExist) {
                                                text.setText(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");
                                            }

                                            final EditText editText = buyNowDialog.findViewById(R.id.editText_dialog_pin);
                                            editText.setHint(context.getString(R.string.rental_password));

                                            Button button_ok = buyNowDialog.findViewById(R.id.button_dialog_pin_okey);
                                            Button button_no = buyNowDialog.findViewById(R.id.button_dialog_pin_no);

                                            // The anonymous listener can capture only effectively
                                            // final locals, and purchasePin is reassigned above,
                                            // hence this final copy.
                                            final String finalPurchasePin = purchasePin;
                                            button_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // BuyNowDialog-->Ok
                                                    if (editText.getText().toString().equalsIgnoreCase(finalPurchasePin)) {
                                                        // Correct PIN: the purchase screen receives the
                                                        // detailed offering as JSON plus its id, title and
                                                        // price amount, and both dialogs close. The
                                                        // comparison ignores case. A wrong PIN opens an
                                                        // error dialog and leaves the prompt open for
                                                        // another try.
                                                        Intent intent = new Intent(context, PurchaseActivity.class);
                                                        intent.putExtra("vod_detail", new Gson().toJson(vodOfferingDetailed));
                                                        intent.putExtra("vod_id", vodOfferingDetailed.getVodId());
                                                        intent.putExtra("vod_title", vodOfferingDetailed.getTitle());
                                                        intent.putExtra("price", vodOfferingDetailed.getPrice().getAmount());
                                                        context.startActivity(intent);
                                                        dialog.dismiss();
                                                        buyNowDialog.dismiss();
                                                    } else {
                                                        final Dialog dialog_pinError = new Dialog(context);
                                                        dialog_pinError.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_pinError.setContentView(R.layout.dialog_pin_error);
                                                        dialog_pinError.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                                        dialog_pinError.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                                        Button button = dialog_pinError.findViewById(R.id.dialog_pin_error_close_button);
                                                        button.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog_pinError.dismiss();
                                                            }
                                                        });
                                                        dialog_pinError.show();
                                                    }
                                                }
                                            });

                                            button_no.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // BuyNowDialog-->No
                                                    buyNowDialog.dismiss();
                                                }
                                            });
                                            dialog.dismiss();
                                            // Asks for the keyboard to be visible when the PIN
                                            // dialog's window gains focus.
                                            buyNowDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            buyNowDialog.show();

                                        } else {
                                            /*---------------------Create New Password----------------*/
                                            final Dialog dialog_newPassword = new Dialog(context);
                                            dialog_newPassword.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog_newPassword.setContentView(R.layout.dialog_new_pin);
                                            dialog_newPassword.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                            TextView textView_title = dialog_newPassword.findViewById(R.id.textView_new_pin_title);
                                            textView_title.setText(context.getString(R.string.creating_a_rental_password));

                                            TextView textView_desc = dialog_newPassword.findViewById(R.id.textView_new_pin_desc);
                                            textView_desc.setText("Lütfen kiralama şifrenizi belirlemek için\nşifrenizi (4-8 karakter arası) giriniz.");
                                            final EditText editText_newPassword = dialog_newPassword.findViewById(R.id.editText_dialog_new_password);
                                            final EditText editText_newPasswordAgain = dialog_newPassword.findViewById(R.id.editText_dialog_new_password_again);
                                            Button button_create = dialog_newPassword.findViewById(R.id.button_dialog_new_password_create);

                                            button_create.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // New Password --> Create

                                                    if (editText_newPassword.getText().toString().length() != 0 && editText_newPasswordAgain.getText().toString().length() != 0) {
                                                        // Both fields must be non-empty, between 4 and 8
                                                        // characters long, and equal ignoring case. Entering
                                                        // 123 fails the length rule, while 1234 in both
                                                        // fields passes. Each failed rule has its own toast.
                                                        if (editText_newPassword.getText().toString().length() >= 4 && editText_newPassword.getText().toString().length() <= 8
                                                                && editText_newPasswordAgain.getText().toString().length() >= 4 && editText_newPasswordAgain.getText().toString().length() <= 8) {
                                                            if (editText_newPassword.getText().toString().equalsIgnoreCase(editText_newPasswordAgain.getText().toString())) {
                                                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                                                                clientPreferenceUpdate.setValue(editText_newPassword.getText().toString());
                                                                // Stores the PIN as a subscriber preference, passing
                                                                // the current user's id. On success, all subscriber
                                                                // preferences are refetched, so the next tap on yes
                                                                // finds the PIN and opens the PIN prompt.
                                                                OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new SubscriberPreferences.PostSingleListener() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        // The new-PIN dialog closes only when the refetch
                                                                        // succeeds. The success toast below is shown as soon
                                                                        // as the refetch has started, without waiting for
                                                                        // it. No purchase follows in this flow.
                                                                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                                                                            @Override
                                                                            public void onSuccess(List<ClientPreference> subscriberPreferences) {
                                                                                App.getGeneralInfo().setSubscriberPreferences(subscriberPreferences);
                                                                                dialog_newPassword.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onFailure(int statusCode, String message) {
                                                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                                                            }
                                                                        });
                                                                        Toast.makeText(context, "Şifreniz başarıyla oluşturuldu.", Toast.LENGTH_SHORT).show();

                                                                    }

                                                                    @Override
                                                                    public void onFailure(int statusCode, String message) {
                                                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                                                    }
                                                                });
                                                            } else {
                                                                Toast.makeText(context, context.getString(R.string.pass_do_not_match), Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(context, context.getString(R.string.password_must_be_between_4_8_characters), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(context, "Şifre alanları boş bırakılamaz.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                            dialog.dismiss();
                                            dialog_newPassword.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            dialog_newPassword.show();
                                        }
                                    }
                                });

                                // No closes only the rent dialog; nothing is requested.
                                buttonNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Kirala --> No
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            Log.e("errorLog", statusCode + " onFailure: " + message);
                        }
                    });
                }
            }

        };

        // A tap on the poster opens the detail screen with only the vod id. It bypasses the rent
        // and playback logic that the card body's listener runs.
        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MovieDetailActivity.class).putExtra("vod_id", vodOfferings.get(position).getVodId()));
            }
        });

        constraintLayout.setOnClickListener(clickListener);

        ((ViewPager) container).addView(view, 0);
        // The returned view is the page key that isViewFromObject compares and destroyItem
        // removes.
        return view;
    }

    /**
     * Removes the page's root view, which is the key returned by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Replaces the list and notifies the pager; null is allowed and yields zero pages.
     * loadingImage refers to the last page built, so only that page's spinner is stopped.
     */
    public void setViewPagerData(List<VodOffering> vodOfferings) {
        this.vodOfferings = vodOfferings;
        notifyDataSetChanged();
        // Null until the pager has built its first page.
        if (loadingImage != null)
            loadingImage.clearAnimation();
    }

    /**
     * True only if slot 0 of the collection preferences holds a non-empty value whose raw JSON
     * text contains vodId as a substring. Other slots are not consulted. Missing user info or
     * preferences give false.
     */
    private boolean isOnFav(String vodId){
        boolean isOnFav = false;

        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            List<ClientPreference> clientPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();

            for (int i = 0; i < clientPreferences.size(); i++){
                if (clientPreferences.get(i).getName().equals("com.ericsson.iptv.portal.avalanche.MyCollection.0")){
                    if(clientPreferences.get(i).getValue() != null && !clientPreferences.get(i).getValue().equals("")){
                        isOnFav = clientPreferences.get(i).getValue().contains(vodId);
                        break;
                    }
                }

            }

        }

        return isOnFav;
    }

    /**
     * Requests a promotion purchase token for vodId. The charging data is a JSON object whose
     * fields are one-element lists (title, device MOBIL, nickname, payment type), plus the promo
     * time constant as a string and the asset id. The listener is called only with a non-empty
     * token id, so an empty id produces no callback. A request failure shows the failure dialog
     * and does not reach the listener.
     */
    public void purchasePromotionVod(String vodId, String title, String assetId, String paymentType, final Promotion.PostListener postListener) {
        boolean isNickname = false;

        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    nickName = clientPreference.getValue();
                    isNickname = true;
                    break;
                }
            }
        }

        // Falls back to the first name, or an empty string, when the profile has no nickname
        // preference.
        if (!isNickname) {
            nickName = App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "";
        }

        PromotionCustomChargingData promotionCustomChargingData = new PromotionCustomChargingData();

        List<String> contentTitleList = new ArrayList<>();
        contentTitleList.add(title);
        promotionCustomChargingData.setContentTitle(contentTitleList);

        List<String> deviceInfoList = new ArrayList<>();
        deviceInfoList.add("MOBIL");
        promotionCustomChargingData.setDeviceInfo(deviceInfoList);

        List<String> nickNameList = new ArrayList<>();
        nickNameList.add(nickName);
        promotionCustomChargingData.setNickName(nickNameList);

        List<String> paymentTypeList = new ArrayList<>();
        paymentTypeList.add(paymentType);
        promotionCustomChargingData.setPaymentType(paymentTypeList);

        // The time constant is turned into a string by concatenating it with an empty string.
        promotionCustomChargingData.setTime(Constants.PROMO_CODE_TIME + "");
        promotionCustomChargingData.setTtgAssetID(assetId);

        String json = (new Gson()).toJson(promotionCustomChargingData);

        Log.e("customJson", "purchasePromotionVod: " + json);

        VodPurchasePromotionTokenCreationUpdate vodPurchasePromotionTokenCreationUpdate = new VodPurchasePromotionTokenCreationUpdate();
        vodPurchasePromotionTokenCreationUpdate.setVodId(vodId);
        vodPurchasePromotionTokenCreationUpdate.setCustomChargingData(json);

        // Requires a current user and a current equipment in App.getUserInfo(), because both ids
        // go into the request.
        OBAApi.getInstance().purchasePromotionVod(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchasePromotionTokenCreationUpdate, new Promotion.PostListener() {
            @Override
            public void onSuccess(PurchasePromotionToken purchasePromotionToken) {
                if (purchasePromotionToken.getPurchaseTokenId() != null && !purchasePromotionToken.getPurchaseTokenId().equals("")) {
                    postListener.onSuccess(purchasePromotionToken);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Dialogs.dialogFailure(context);
                Log.e("errorLog", statusCode + " onFailure: " + message);
            }
        });
    }

    /**
     * Confirms a stored or fresh purchase token for the offering and plays it on success. A
     * failure whose message contains reservation-expired starts purchaseAgain, which obtains a new
     * token and calls back into this method. The pair therefore repeats for as long as each new
     * reservation is reported expired. Other failures are only logged.
     */
    private void confirmPurchase(final VodOfferingDetailed vodOfferingDetailed, String purchaseTokenId) {

        final VodPurchaseTokenCreationUpdate vodPurchaseTokenCreationUpdate1 = new VodPurchaseTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate1.setVodId(vodOfferingDetailed.getVodId());

        OBAApi.getInstance().purchaseVodConfirm(purchaseTokenId, App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate1, new Purchases.PostTokenIdListener() {
            @Override
            public void onSuccess(PurchaseToken purchaseToken) {
                playMovie(vodOfferingDetailed);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                if (message.contains("reservation-expired")) {
                    purchaseAgain(vodOfferingDetailed);
                }
            }
        });
    }

    /**
     * Confirms a promotion purchase token. On success it hides the progress indicator, shows a
     * result dialog built from the promotion layout with the code field hidden, and then calls the
     * listener. On failure it logs and shows the failure dialog without calling the listener.
     */
    public void confirmPurchasePromotion(final VodOfferingDetailed vodOfferingDetailed, String purchaseTokenId, final Promotion.PostTokenIdListener postTokenIdListener) {

        final VodPurchasePromotionTokenCreationUpdate vodPurchaseTokenCreationUpdate1 = new VodPurchasePromotionTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate1.setVodId(vodOfferingDetailed.getVodId());

        OBAApi.getInstance().purchasePromotionVodConfirm(purchaseTokenId, App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate1, new Promotion.PostTokenIdListener() {
            @Override
            public void onSuccess(final PurchasePromotionToken purchasePromotionToken) {
                ((BaseActivity) context).hideProgress();


                final Dialog dialogsConfirm = new Dialog(context);
                dialogsConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogsConfirm.setContentView(R.layout.dialog_promosyon);
                dialogsConfirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                final TextView text = dialogsConfirm.findViewById(R.id.textView_promosyon_dialog_exit_text);
                final EditText txtPromosyonCode = dialogsConfirm.findViewById(R.id.etPromotion);
                final Button buttonYes = dialogsConfirm.findViewById(R.id.button_promosyon_dialog_exit_yes);
                buttonYes.setText("Şimdi İzle");
                buttonYes.setBackground(App.getContext().getResources().getDrawable(R.drawable.button_orange));

                // The number of rental days comes from rentalDuration in milliseconds: 259200000
                // gives 3.
                text.setText(String.format("İçeriği başarı ile kiraladınız.\n%s gün süresince istediğiniz kadar izleyebilirsiniz.\nİzleme Listem altındaki Kiraladıklarım bölümünden de erişebilirsiniz.\nTüm kiralamalarınızı Kiraladıklarım altından görüntüleyebilirsiniz", String.valueOf((vodOfferingDetailed.getRentalDuration() / 1000 / 60 / 60 / 24))));

                final Button buttonNo = dialogsConfirm.findViewById(R.id.button_promosyon_dialog_exit_no);

                // Hides the code input so that the promotion layout serves as a plain two-button
                // message.
                txtPromosyonCode.setVisibility(View.GONE);
                buttonNo.setText("Daha Sonra İzle");

                Window window = dialogsConfirm.getWindow();

                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.CENTER;
                // Clears the dim-behind bit, so the screen under the dialog keeps its brightness.
                // The AND with the complement leaves every other flag unchanged.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                dialogsConfirm.show();

                // Watch now closes the dialog and starts playback.
                buttonYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogsConfirm.dismiss();
                        playMovie(vodOfferingDetailed);
                    }
                });

                // Watch later closes the dialog and notifies the pager of a data change.
                buttonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogsConfirm.dismiss();
                        notifyDataSetChanged();
                    }
                });

                // Called after the dialog is shown; the caller uses it to close the promotion code
                // dialog.
                postTokenIdListener.onSuccess(purchasePromotionToken);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                Dialogs.dialogFailure(context);
            }
        });
    }

    /**
     * Asks the server for multiscreen playback info with the action VIEW, for the current user and
     * equipment. On success it opens the player with the offering's run time, id, title and
     * description.
     */
    private void playMovie(final VodOfferingDetailed vodOfferingDetailed) {
        OBAApi.getInstance().multiscreenPlaybackInfo(vodOfferingDetailed.getVodId(), "VIEW", App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
            @Override
            public void onSuccess(List<VodPlaybackInfo> vodPlaybackInfoList) {

                Intent intent = new Intent(context, MoviePlayerActivity.class);
                intent.putExtra("duration", vodOfferingDetailed.getRunTime());
                intent.putExtra("vod_id", vodOfferingDetailed.getVodId());
                intent.putExtra("vod_title", vodOfferingDetailed.getTitle());
                intent.putExtra("description", vodOfferingDetailed.getDescription());
                context.startActivity(intent);

            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                // Failure messages containing service-not-activated get the error dialog about
                // package coverage. Every other failure falls back to the guest sign-in dialog.
                if(message.contains("service-not-activated")){
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_error);
                    TextView textView_desc = dialog.findViewById(R.id.textView_dialog_login_fail_desc);
                    textView_desc.setText("Paketiniz bu içeriği kapsamamaktadır. Paketinizi yükseltmek için 000 0 000'den ExampleTV Müşteri Hizmetlerine ulaşabilirsiniz.");
                    Button button_okey = dialog.findViewById(R.id.button_dialog_login_fail_okey);
                    button_okey.setText("Tamam");
                    button_okey.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else {
                    showGuestUserDialog("Bu kanalı izlemek için giriş yapmanız gerekmektedir. ExampleTV abonesi olmak için\n'Üye Ol'a tıklayabilirsiniz.");
                }
            }
        });
    }

    /**
     * Builds the sign-in or sign-up prompt on the application context and keeps it in the dialog
     * field, so dismissDialog can close it. Sign-in and sign-up restart MainActivity with the
     * chosen action in the guest_user_choice extra.
     */
    public void showGuestUserDialog(String title){
        dialog = new Dialog(App.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_guest_user);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView textView_guestUserDesc = dialog.findViewById(R.id.textView_guest_user_desc);
        Button button_guestUserSignIn = dialog.findViewById(R.id.button_guest_user_sign_in);
        Button button_guestUserSignUp = dialog.findViewById(R.id.button_guest_user_sign_up);
        Button button_guestUserClose = dialog.findViewById(R.id.button_guest_user_close);

        textView_guestUserDesc.setText(title);

        button_guestUserSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), MainActivity.class);
                intent.putExtra("guest_user_choice", "sign_in");
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK. FLAG_ACTIVITY_CLEAR_TASK also clears the existing task,
                // so MainActivity becomes its root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                App.getContext().startActivity(intent);
                dismissDialog();
            }
        });

        button_guestUserSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), MainActivity.class);
                intent.putExtra("guest_user_choice", "sign_up");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                App.getContext().startActivity(intent);
                dismissDialog();
            }
        });

        button_guestUserClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Closes the guest dialog if it is showing, and the progress dialog if one is set; it does
     * nothing when neither exists.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Buys the offering again after a reservation has expired, then hands the new token to
     * confirmPurchase. The nickname goes into a local variable that shadows the field, so the
     * field set by purchasePromotionVod is left untouched.
     */
    private void purchaseAgain(final VodOfferingDetailed vodOfferingDetailed) {
        boolean isNickname = false;
        String nickName = "";

        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            List<ClientPreference> clientPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();
            for (ClientPreference clientPreference : clientPreferences) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    nickName = clientPreference.getValue();
                    isNickname = true;
                    break;
                }
            }
        }

        if (!isNickname) {
            nickName = App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "";
        }

        // Unlike the promotion path, the charging data here is plain comma-separated text, not
        // JSON. A title T and a nickname N give contentTitle: T, deviceInfo: MOBIL, nickName: N,
        // showType: with nothing after the last label.
        String json = "contentTitle: " + vodOfferingDetailed.getTitle() + ", " + "deviceInfo: MOBIL, nickName: " + nickName + ", " + "showType: ";

        final VodPurchaseTokenCreationUpdate vodPurchaseTokenCreationUpdate = new VodPurchaseTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate.setVodId(vodOfferingDetailed.getVodId());
        vodPurchaseTokenCreationUpdate.setCustomChargingData(json);

        OBAApi.getInstance().purchaseVod(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate, new Purchases.PostListener() {
            @Override
            public void onSuccess(PurchaseToken purchaseToken) {
                // Hands the new token back to confirmPurchase, which plays on success or comes
                // back here if this reservation is also reported expired.
                confirmPurchase(vodOfferingDetailed, purchaseToken.getPurchaseTokenId());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
            }
        });
    }
}
