/*
 * Abstract base for the app's screens. It runs the shared startup: it installs the crash handler,
 * inflates the subclass layout, binds views with ButterKnife, hands the context to App and then
 * calls initViews. It also offers reusable dialogs for progress, filtering, search, login errors,
 * guests, PINs, reminders and recordings. After a device is registered or a profile passes the PIN
 * and device checks, a chain of asynchronous OBAApi callbacks loads equipment information,
 * services, ratings, categories, rentals, recordings and preferences into the shared App state,
 * and on success it ends by opening DashboardActivity. As a CDSListener it refreshes parts of that
 * same App state when update notices arrive, and while resumed it listens on BroadcastReceiverBus
 * for reminder and offline events. The dialog field is overwritten by many of the show methods, so
 * dismissDialog closes whichever of them was assigned last.
 */
package com.melveren.tivibucep.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.devicedelete.view.DeviceDeleteActivity;
import com.melveren.tivibucep.activity.guestsplash.view.GuestSplashActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.activity.searchresult.view.SearchResultActivity;
import com.melveren.tivibucep.activity.splash.view.SplashActivity;
import com.melveren.tivibucep.adapter.ListViewOldSearchAdapter;
import com.melveren.tivibucep.adapter.ListViewSearchAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.base.AlertDialogFragment;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessClientInfoUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformationUpdate;
import com.melveren.tivibucep.retrofit.model.EquipmentCreate;
import com.melveren.tivibucep.retrofit.model.EquipmentOwnIdentifierId;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingCreate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSet;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetCreate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetCriteriaTerm;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetCriterion;
import com.melveren.tivibucep.retrofit.model.Rating;
import com.melveren.tivibucep.retrofit.model.StartupMessage;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.conditionalaccess.EquipmentInformation;
import com.melveren.tivibucep.retrofit.oba.preferences.EquipmentPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.GeneralPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.RecordingSets;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;
import com.melveren.tivibucep.retrofit.oba.search.SearchAutoComplete;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;
import com.melveren.tivibucep.retrofit.oba.system.Ratings;
import com.melveren.tivibucep.retrofit.oba.vod.Categories;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.retrofit.oba.vod.Services;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.AlarmReceiver;
import com.melveren.tivibucep.util.AppState;
import com.melveren.tivibucep.util.BroadcastReceiverBus;
import com.melveren.tivibucep.util.Dialogs;
import com.melveren.tivibucep.util.ExceptionHandler;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.NetworkUtil;
import com.melveren.tivibucep.util.ReceiverToBase;
import com.melveren.tivibucep.util.ReminderModel;
import com.melveren.tivibucep.util.Utils;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the context, the layout id and the view setup through the abstract methods.
 * getContext is already called in onCreate, before initViews, so it must return a usable context
 * at that point.
 */
public abstract class BaseActivity extends AppCompatActivity implements CDSListener {
    /**
     * dismissDialog closes this when it is non-null, but this class itself never assigns it, so it
     * only matters for subclasses that set it.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the elapsedRealtime of the last accepted click, read by multibleClickControls. Because
     * it starts at 0, the first tap is accepted once the device has been up longer than 500 ms.
     */
    private long mLastClickTime = 0;
    /**
     * Holds the spinner from showProgress. It is kept apart from dialog so that hideProgress and
     * dismissDialog do not close each other's dialogs.
     */
    private Dialog progress;
    /**
     * Stored only through the getter and setter; nothing else in this class reads it.
     */
    private List<StartupMessage> startupMessage;
    /**
     * Shared slot for the filter, search, loading, login-error and guest dialogs. Each of those
     * show methods overwrites it, so dismissDialog reaches only the one assigned last.
     */
    Dialog dialog;
    /**
     * Holds the PIN prompt from showPinDialog. showOttDeviceDialog also closes it when its
     * preference update finishes, so the PIN and device dialogs go away together.
     */
    Dialog pinDialog;
    /**
     * Wall-clock milliseconds recorded in onPause; this class does not read it.
     */
    Long pausedTime = (long) 0;
    /**
     * Holds the offline dialog from onEvent(Boolean), so that a later online event can close it.
     */
    Dialog networkDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before setContentView, so a crash while inflating the layout or in initViews
        // reaches ExceptionHandler. The handler is process-wide, and it is replaced each time any
        // subclass is created.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getContext()));
        setContentView(getLayoutResourceId());
        // Binding has to follow setContentView because ButterKnife looks views up in the inflated
        // layout. initViews runs after it so that subclasses can use their bound fields.
        ButterKnife.bind(this);
        // App gets the context again on each creation, so it holds the most recently created
        // screen.
        App.setBaseContext(getContext());
        initViews();
    }

    public void showProgress() {
        // Creates a new non-cancelable dialog on each call, with a transparent window so that only
        // the layout's spinner shows. The back key cannot close it, so only hideProgress does.
        progress = new Dialog(getActivity());
        progress.setContentView(R.layout.progress);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setCancelable(false);
        progress.show();
    }

    public void hideProgress() {
        // The null check covers calls made before any showProgress. The isShowing check skips a
        // dialog that is already closed.
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    /**
     * cStringName is a string resource name, not display text. If getStringResourceByName throws,
     * the name itself is shown instead. For example, "an_unexpected_error_has_occurred" shows its
     * localized text, while an unknown name such as "xyz" shows "xyz".
     */
    public void showToast(String cStringName) {
        try {
            String text = getStringResourceByName(cStringName);
            Log.i("controls", " only showToast: " + text);
            Toast.makeText(getActivity(),
                    text,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            Toast.makeText(getActivity(),
                    cStringName,
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Works like the one-argument form but logs order next to the text. Callers pass distinct
     * numbers, such as 1, 7, 8 and 9, so the log shows which call site raised the toast.
     */
    public void showToast(String cStringName, int order) {
        try {
            String text = getStringResourceByName(cStringName);
            Log.i("controls", order + " showToast: " + text);
            Toast.makeText(getActivity(),
                    text,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            Toast.makeText(getActivity(),
                    cStringName,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public String getTexts(EditText cEditText) {
        // Trims surrounding whitespace, so a field holding only spaces yields an empty string.
        return cEditText.getText().toString().trim();
    }

    /**
     * Resolves the resource at run time with getIdentifier, which returns 0 for an unknown name.
     * getString(0) then throws Resources.NotFoundException, and showToast relies on that to fall
     * back to the raw name.
     */
    public String getStringResourceByName(String aString) {
        String packageName = getActivity().getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    /**
     * Returns this activity typed as Activity; showProgress and showToast use it as their window
     * context.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * The instanceof checks in onEvent and showReminderDialog, and the casts to
     * ProgramDetailLiveActivity, only work when this returns the activity instance itself.
     * onCreate also calls it before initViews.
     */
    protected abstract Context getContext();

    protected abstract int getLayoutResourceId();

    /**
     * Runs last in onCreate, after the layout is set and ButterKnife has bound the views.
     */
    protected abstract void initViews();

    /**
     * Declared for subclasses; no method in this class calls it.
     */
    protected abstract void updateRibbonPlayer();

    /**
     * Called by CDSUpdateUserPreferences once fresh preferences are stored on the current user, so
     * a subclass can redraw whatever depends on them.
     */
    protected abstract void updateUserPreferences();

    /**
     * Returns false for a tap within 500 ms of the last accepted one and leaves the timestamp
     * unchanged, so a burst of taps is measured from the first. For example, with a tap accepted
     * at 1000, taps at 1300 and 1450 return false, and one at 1500 returns true and becomes the
     * new reference.
     */
    public boolean multibleClickControls() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Shows filterData on a wheel picker with selectedFilter preselected and passes each new
     * position to filterDialogListener straight away. The dialog has no confirm button: the close
     * icon dismisses it, and so does a tap on the picker once it has moved.
     */
    public void showFilterDialog(List<String> filterData, String selectedFilter, FilterDialogListener filterDialogListener) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filter);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_black);

        final NumberPicker filterPicker = dialog.findViewById(R.id.numberPicker_dialog_filter);
        ImageView dialogClose = dialog.findViewById(R.id.imageView_dialog_filter_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Stays 0 when no entry matches selectedFilter, compared case-insensitively, so the first
        // entry is preselected; with duplicates the last match wins. For example, [All, Movies,
        // Series] with "movies" gives 1.
        int selectedItemCount = 0;
        // The list is copied into an array because setDisplayedValues takes a String array, and
        // the listener below indexes it by the picker value.
        final String[] datas = new String[filterData.size()];
        for (int i = 0; i < filterData.size(); i++) {
            datas[i] = filterData.get(i);
            if (selectedFilter.equalsIgnoreCase(datas[i])) {
                selectedItemCount = i;
            }
        }
        filterPicker.setMinValue(0);
        // filterData needs at least one entry, since the upper bound is its size minus one and the
        // picker's range runs 0..length-1.
        filterPicker.setMaxValue(datas.length - 1);
        filterPicker.setFocusable(true);
        filterPicker.setFocusableInTouchMode(true);
        filterPicker.setDisplayedValues(datas);
        // With wrapping turned off, the wheel stops at the first and last entries instead of
        // cycling around.
        filterPicker.setWrapSelectorWheel(false);
        filterPicker.setValue(selectedItemCount);

        // setDividerColor reaches a private NumberPicker field by reflection to recolor the
        // selection lines.
        setDividerColor(filterPicker, getResources().getColor(R.color.number_picker_divider_gray));

        filterPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker, int oldVal, int newVal) {
                // newVal indexes datas directly because the picker's values run from 0 to
                // length-1, so each scroll reports the displayed string.
                filterDialogListener.setFilter(datas[newVal]);
                // The click listener is attached only after the first value change. Tapping the
                // picker closes the dialog only once the user has moved the selection at least
                // once.
                picker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();

    }

    /**
     * Opens the search overlay. Typing more than two characters fetches suggestions, saved
     * searches appear for signed-in subscribers, and the search icon, Enter or the keyboard's done
     * action records the term and opens SearchResultActivity. A non-null prefix is filled in and
     * submitted through the same handler.
     */
    public void showSearchDialog(String prefix){
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_black);

        ImageView searchBack = dialog.findViewById(R.id.imageView_search_back_image);
        ImageView searchImage = dialog.findViewById(R.id.imageView_search_search_image);
        EditText prefixText = dialog.findViewById(R.id.editText_search_prefix);
        ListView searchResult = dialog.findViewById(R.id.listView_search_search_result);
        ListView oldSearches = dialog.findViewById(R.id.listView_search_old_searches);
        // Focus here, together with SOFT_INPUT_STATE_VISIBLE before show, brings up the keyboard
        // as the dialog opens.
        prefixText.requestFocus();

        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        prefixText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Suggestions start at three characters. This check uses the untrimmed text, while
                // submitting trims, so "ab " fetches suggestions but cannot be submitted.
                if(prefixText.getText().toString().length()> 2){
                    // Each keystroke past the threshold sends its own request, with the language
                    // fixed to tr-TR and the scope "all". The adapter is built from the field text
                    // current when the response arrives, not the text that was sent.
                    OBAApi.getInstance().getPrefixSearch("tr-TR", "all", prefixText.getText().toString(), new SearchAutoComplete.GetListener() {
                        @Override
                        public void onSuccess(List<String> response) {
                            ListViewSearchAdapter listViewSearchAdapter = new ListViewSearchAdapter(getContext(), R.layout.listview_search_item, prefixText.getText().toString(), response);
                            searchResult.setAdapter(listViewSearchAdapter);
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {

                            // A failed suggestion request is only logged and leaves the current
                            // list in place.
                            Log.e("errorLog", statusCode + " onFailure: " + error);

                        }
                    });
                }else{
                    // Below the threshold, the list is cleared by giving the adapter null text and
                    // null data.
                    ListViewSearchAdapter listViewSearchAdapter = new ListViewSearchAdapter(getContext(), R.layout.listview_search_item, null, null);
                    searchResult.setAdapter(listViewSearchAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        prefixText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter on a hardware keyboard and the IME done action both submit through the
                // search icon's click handler, so they share its length check and history update.
                // Returning false lets the editor's default handling run as well.
                if((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // Perform action on key press
                    searchImage.performClick();
                    return false;
                }
                return false;
            }
        });


        // Saved searches are listed only for non-guests who have a stored subscriber model; guests
        // see an empty list.
        if(!App.getIsGuestUser() && UserPreferences.getInstance().readSubscriberUser() != null){
            ListViewOldSearchAdapter listViewOldSearchAdapter = new ListViewOldSearchAdapter(getContext(), R.layout.listview_old_searches_item, UserPreferences.getInstance().readSubscriberUser().getOldSearches());
            oldSearches.setAdapter(listViewOldSearchAdapter);
        }

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting needs at least three characters after trimming; shorter input only
                // shows a toast and keeps the dialog open.
                if(prefixText.getText().toString().trim().length() > 2){
                    if(!App.getIsGuestUser() && UserPreferences.getInstance().readSubscriberUser() != null){
                        SubscriberUserModel subscriberUserModel = UserPreferences.getInstance().readSubscriberUser();
                        List<String> oldSearchesList = new ArrayList<>();
                        if(subscriberUserModel.getOldSearches() != null){
                            oldSearchesList = subscriberUserModel.getOldSearches();
                            // Moves the term to the front of the history. A new term is inserted
                            // at index 0, while an existing one is removed and reinserted at 0, so
                            // the list has no duplicate of it and runs most recent first. For
                            // example, [b, a] searched with a becomes [a, b]. Matching is exact
                            // and case-sensitive.
                            if(!oldSearchesList.contains(prefixText.getText().toString())){
                                oldSearchesList.add(0, prefixText.getText().toString());
                            }else{
                                oldSearchesList.remove(prefixText.getText().toString());
                                oldSearchesList.add(0, prefixText.getText().toString());
                            }
                        }else{
                            oldSearchesList.add(0, prefixText.getText().toString());
                        }
                        // The model is written back through UserPreferences, so later
                        // readSubscriberUser calls, including the next showSearchDialog, see the
                        // new history.
                        subscriberUserModel.setOldSearches(oldSearchesList);
                        UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                    }
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    // The untrimmed text is passed on as the search_prefix extra.
                    intent.putExtra("search_prefix", prefixText.getText().toString());
                    getContext().startActivity(intent);
                    dialog.dismiss();
                }else{
                    Toast.makeText(getContext(), "Lütfen en az 3 karakter giriniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A caller-supplied prefix goes through the same click handler, so it is length-checked
        // and saved to history just like typed input.
        if(prefix != null){
            prefixText.setText(prefix);
            searchImage.performClick();
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

    }

    /**
     * Registers this device as equipment under the account's SUPER_USER. On success it chains four
     * steps: reload the equipment list, fetch the new equipment's conditional-access information,
     * push its client identifiers, then either run the PIN check (one profile) or open
     * ProfileSelectActivity (several). A 403 from the registration sends the user to
     * DeviceDeleteActivity.
     */
    public void showDeviceRegisterDialog(final String userName) {
        Equipment.PostListener postListener;

        BluetoothAdapter myDevice;
        // Uses the Bluetooth adapter's name as the device name, and a fixed default when there is
        // no adapter or the adapter has no name.
        @SuppressLint("MissingPermission") String deviceName = (myDevice = BluetoothAdapter.getDefaultAdapter()) != null && myDevice.getName() != null ? myDevice.getName() : "Android Mobil TV";
        EquipmentOwnIdentifierId equipmentOwnIdentifierId = new EquipmentOwnIdentifierId();
        // The identifier is the player's DRM unique id from getUniqueId. The same value is read
        // back later as caClientId.
        equipmentOwnIdentifierId.setEquipmentOwnIdentifier(getUniqueId());
        equipmentOwnIdentifierId.setIdentifierType("OTT");
        EquipmentCreate equipmentCreate = new EquipmentCreate();
        equipmentCreate.setEquipmentModelId("android");
        equipmentCreate.setName(deviceName);
        equipmentCreate.setOwnIdentifierId(equipmentOwnIdentifierId);

        String superUserId = "";
        // Takes the first user whose role is SUPER_USER, compared case-insensitively; the
        // equipment is created under that user's id.
        for (User user : App.getGeneralInfo().getUserList()) {
            if (user.getUserRole().equalsIgnoreCase("SUPER_USER")) {
                superUserId = user.getUserId();
                break;
            }
        }
        // An empty id means no SUPER_USER was found. In that case nothing is registered and only a
        // generic error toast appears.
        if (!superUserId.equalsIgnoreCase("")) {
            // Copied into a final local so that the nested anonymous listeners can capture it.
            final String _superUserId = superUserId;
            postListener = new Equipment.PostListener() {
                @Override
                public void onSuccess(final com.melveren.tivibucep.retrofit.model.Equipment equipment) {
                    OBAApi.getInstance().getEquipments(_superUserId, true, new Equipment.GetListener() {
                        @Override
                        public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> response) {
                            // The new equipment becomes current before the following calls,
                            // because the code below reads its id and identifier back from
                            // App.getUserInfo().
                            App.getUserInfo().setCurrentEquipment(equipment);
                            App.getEquipmentInfo().setEquipmentList(response);

                            OBAApi.getInstance().getEquipmentInformation(equipment.getEquipmentId(), new EquipmentInformation.GetListener() {
                                @Override
                                public void onSuccess(ConditionalAccessEquipmentInformation response) {
                                    App.getEquipmentInfo().setEquipmentInformation(response);
                                    final com.melveren.tivibucep.retrofit.model.Equipment currentEquipment = App.getUserInfo().getCurrentEquipment();
                                    // omiType and caClientId are sent as name/value pairs inside a
                                    // single client-information entry, and that entry is keyed by
                                    // the same caClientId.
                                    final String value = "WEB_ANDROID";

                                    final NameValuePair omiTypeNameValuePair = new NameValuePair();
                                    omiTypeNameValuePair.setName("omiType");
                                    omiTypeNameValuePair.setValue(value);

                                    NameValuePair caClientIdNameValuePair = new NameValuePair();
                                    caClientIdNameValuePair.setName("caClientId");
                                    caClientIdNameValuePair.setValue(App.getUserInfo().getCurrentEquipment().getOwnIdentifierId().getEquipmentOwnIdentifier());

                                    List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
                                    nameValuePairList.add(omiTypeNameValuePair);
                                    nameValuePairList.add(caClientIdNameValuePair);

                                    ConditionalAccessClientInfoUpdate conditionalAccessClientInfoUpdate = new ConditionalAccessClientInfoUpdate();
                                    conditionalAccessClientInfoUpdate.setCaClientId(currentEquipment.getOwnIdentifierId().getEquipmentOwnIdentifier());
                                    conditionalAccessClientInfoUpdate.setClientInformation(nameValuePairList);

                                    List<ConditionalAccessClientInfoUpdate> clientInformationList = new ArrayList<ConditionalAccessClientInfoUpdate>();
                                    clientInformationList.add(conditionalAccessClientInfoUpdate);

                                    ConditionalAccessEquipmentInformationUpdate conditionalAccessEquipmentInformationUpdate = new ConditionalAccessEquipmentInformationUpdate();
                                    conditionalAccessEquipmentInformationUpdate.setClientInformation(clientInformationList);

                                    // Posts the client information under the "VCAS" system for the
                                    // new equipment id. Login goes on only when this succeeds.
                                    OBAApi.getInstance().updateEquipmentInformation("VCAS", currentEquipment.getEquipmentId(), conditionalAccessEquipmentInformationUpdate, new EquipmentInformation.PostListener() {
                                        @Override
                                        public void onSuccess() {
                                            // With exactly one profile the flow goes straight to
                                            // hasPin. With more, the task is cleared and
                                            // ProfileSelectActivity becomes the only activity.
                                            if (App.getGeneralInfo().getUserList().size() == 1) {
                                                hasPin();
                                            } else {
                                                Intent intent = new Intent(getContext(), ProfileSelectActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String error) {
                                            // This failure, like those of the two calls before it,
                                            // is only logged, so the user stays on the current
                                            // screen without a message.
                                            Log.e("errorLog", statusCode + " onFailure: " + error);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int statusCode, String error) {
                                    Log.e("errorLog", statusCode + " onFailure: " + error);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                            Log.e("errorLog", statusCode + " onFailure: " + error);
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    Log.e("errorLog", statusCode + " onFailure: " + error);
                    // A 403 opens DeviceDeleteActivity with userName and finishes this activity.
                    // Any other registration failure is only logged.
                    if (statusCode == 403) {
                        Intent intent = new Intent(getContext(), DeviceDeleteActivity.class);
                        intent.putExtra("user_name", userName);
                        startActivity(intent);
                        finish();
                    }
                }
            };

            OBAApi.getInstance().setEquipment(superUserId,
                    equipmentCreate, postListener);
        } else {
            showToast("an_unexpected_error_has_occurred", 1);
        }

    }

    /**
     * Starts the post-login data load for the current equipment. On success it stores the
     * conditional-access information and starts three independent requests: services, which chain
     * through ratings, categories, rentals and preference writes to the dashboard, plus channels
     * and bookmarks. App must already hold a current user and a current equipment.
     */
    public void getEquipmentInformation() {
        OBAApi.getInstance().getEquipmentInformation(App.getUserInfo().getCurrentEquipment().getEquipmentId(), new EquipmentInformation.GetListener() {
            @Override
            public void onSuccess(ConditionalAccessEquipmentInformation response) {
                App.getEquipmentInfo().setEquipmentInformation(response);
                getServices(App.getUserInfo().getCurrentUser().getUserId());
                getChannelList();
                getBookmarks();

            }

            @Override
            public void onFailure(int statusCode, String error) {
                Log.e("errorLog", statusCode + " onFailure: " + error);
                // On failure the shared loading dialog closes and the chain stops, so the
                // dashboard does not open.
                dismissDialog();
            }
        });
    }

    private void getChannelList() {
        // Requests channels for the current user and equipment with all four boolean options set
        // to false. Failures are only logged, so any earlier channel list stays in App.
        OBAApi.getInstance().getChannels(App.getUserInfo().getCurrentUser().getUserId(), false, false, false,
                false, App.getUserInfo().getCurrentEquipment().getEquipmentId(), new Channels.GetListener() {
                    @Override
                    public void onSuccess(List<Channel> response) {
                        App.getGeneralInfo().setChannelList(response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        Log.e("errorLog", statusCode + " onFailure: " + error);
                    }
                });
    }

    private void getBookmarks() {
        // Failures are ignored, leaving any earlier bookmark list in App.
        OBAApi.getInstance().getBookmarks(App.getUserInfo().getCurrentUser().getUserId(), new Bookmarks.GetListener() {
            @Override
            public void onSuccess(List<Bookmark> response) {
                App.getUserInfo().setBookmarkList(response);
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    private void getServices(String userId) {
        // Ratings are requested on both outcomes, so a service failure does not stop the chain;
        // the service list then stays as it was before.
        OBAApi.getInstance().getServices(userId, true, true, false, new Services.GetListener() {
            @Override
            public void onSuccess(List<VodService> response) {
                App.getGeneralInfo().setServiceList(response);
                getSystemRating();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                getSystemRating();
            }
        });
    }

    private void getSystemRating() {
        // Ratings are stored on success. Both branches then build playlist ids from the stored
        // service titles and request categories, so a ratings failure still lets the chain go on.
        OBAApi.getInstance().getSystemRatings(new Ratings.GetListener() {
            @Override
            public void onSuccess(List<Rating> response) {
                App.getGeneralInfo().setSystemRatings(response);

                // Service titles are used as playlist ids for the category request; for example,
                // services titled A and B give [A, B].
                List<String> _playlistIds = new ArrayList<>();
                for (VodService vodService : App.getGeneralInfo().getServiceList()) {
                    _playlistIds.add(vodService.getTitle());
                }
                // Categories are requested in tr-TR with no subcategory options, passing null for
                // both.
                getCategories("tr-TR", _playlistIds, null, null);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Log.e("errorLog", statusCode + " onFailure: " + error);
                List<String> _playlistIds = new ArrayList<>();
                // The failure branch guards against a missing service list and then requests
                // categories with an empty id list.
                if (App.getGeneralInfo().getServiceList() != null) {
                    for (VodService vodService : App.getGeneralInfo().getServiceList()) {
                        _playlistIds.add(vodService.getTitle());
                    }
                }
                getCategories("tr-TR", _playlistIds, null, null);
            }
        });
    }

    /**
     * Stores the categories, then requests rentals, recordings and recording sets in parallel.
     * Only the rentals branch carries the chain on to the dashboard. If categories fail, nothing
     * further runs and the dashboard does not open.
     */
    private void getCategories(String language, List<String> playlistIds, Boolean includeSubCategories, List<String> subCategoriesFor) {
        OBAApi.getInstance().getCategories(language, playlistIds, includeSubCategories, subCategoriesFor, new Categories.GetListener() {
            @Override
            public void onSuccess(VodCategory response) {
                App.getGeneralInfo().setCategories(response);
                getRentals(App.getUserInfo().getCurrentUser().getUserId(), "MOD_STREAMING");
                getRecordings(App.getUserInfo().getCurrentUser().getUserId());
                getRecordingSets(App.getUserInfo().getCurrentUser().getUserId());
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    private void getRecordings(String userId) {
        // Recordings pass through Utils.withoutDeletedRecordings before they are stored, so App
        // holds only the filtered list that hasRecord searches.
        OBAApi.getInstance().getRecordings(userId, true, true, new Recordings.GetListener() {
            @Override
            public void onSuccess(List<PvrRecording> response) {
                List<PvrRecording> finalList = Utils.withoutDeletedRecordings(response);
                App.getUserInfo().setRecordingsList(finalList);
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    private void getRecordingSets(final String userId) {
        // Recording sets are stored as returned; hasRecordingSet and
        // showDeleteSeriesRecordingDialog read this list.
        OBAApi.getInstance().getRecordingSets(userId, new RecordingSets.GetListener() {
            @Override
            public void onSuccess(List<PvrRecordingSet> response) {
                App.getUserInfo().setRecordingSetList(response);
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    /**
     * Both outcomes go on to write the boot timestamp to the equipment preferences, so a rental
     * failure does not stop login.
     */
    private void getRentals(String userId, String productType) {
        OBAApi.getInstance().getRentals(userId, productType, new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> response) {
                App.getUserInfo().setRentalList(response);
                // checkPurchasedList runs only after rentals have loaded. It confirms or schedules
                // pending purchases found in the subscriber preferences.
                checkPurchasedList();
                // A successful rental fetch marks purchasing as active for the current user.
                if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null){
                    App.getUserInfo().getCurrentUser().setPurchaseActive(true);
                }
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                // Formats the current time in the Turkish locale as hours and minutes, then day,
                // month and year. The result is saved as this equipment's successful-boot
                // timestamp preference.
                clientPreferencesUpdate.setValue(new SimpleDateFormat("HH:mm dd.MM.yyy", new Locale("tr", "TR")).format(Calendar.getInstance().getTime()));
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp",App.getUserInfo().getCurrentEquipment().getEquipmentId(),clientPreferencesUpdate);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // Only the "service-not-activated" error turns purchasing off; any other error
                // leaves the flag as it was.
                if(error.equalsIgnoreCase("service-not-activated")){
                    if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null){
                        App.getUserInfo().getCurrentUser().setPurchaseActive(false);
                    }
                }
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                clientPreferencesUpdate.setValue(new SimpleDateFormat("HH:mm dd.MM.yyy", new Locale("tr", "TR")).format(Calendar.getInstance().getTime()));
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp",App.getUserInfo().getCurrentEquipment().getEquipmentId(),clientPreferencesUpdate);
            }
        });
    }

    /**
     * On success, this equipment's id is written into the logged-in-device subscriber preference.
     * On failure, the shared dialog closes and the chain ends before the dashboard opens.
     */
    private void setEquipmentPreferences(String name, String equipmentId, ClientPreferencesUpdate clientPreferencesUpdate) {
        OBAApi.getInstance().setEquipmentPreferences(name, equipmentId, clientPreferencesUpdate, new EquipmentPreferences.PostListener() {
            @Override
            public void onSuccess() {
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                clientPreferencesUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());
                setSubscriberPreferences("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList",clientPreferencesUpdate);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                dismissDialog();
            }
        });
    }

    /**
     * Last step of the login chain. After the preference write, subscriber preferences are
     * reloaded and stored, and then the task is cleared and DashboardActivity opens. If either
     * call fails, showServiceErrorDialog offers a way back to MainActivity.
     */
    private void setSubscriberPreferences(String name,  ClientPreferencesUpdate clientPreferencesUpdate) {
        OBAApi.getInstance().setSubscriberPreferences(name, clientPreferencesUpdate, new SubscriberPreferences.PostListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> response) {
                        App.getGeneralInfo().setSubscriberPreferences(response);
                        dismissDialog();
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        // NEW_TASK together with CLEAR_TASK finishes every activity already in the
                        // task, this one included, so pressing back on the dashboard does not
                        // return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        dismissDialog();
                        showServiceErrorDialog();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String error) {
                dismissDialog();
                showServiceErrorDialog();
            }
        });
    }

    /**
     * Shows a full-screen, non-cancelable spinner stored in dialog, which dismissDialog later
     * closes. This method and showLoadingProgressOrange build the same dialog from the same
     * layout.
     */
    public void showLoadingProgressBlue() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_orange);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // Because setCancelable(false) blocks the default back handling, this listener closes the
        // dialog itself and forwards back to onBackPressed. Other keys return false and reach the
        // dialog as usual.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        ImageView loadingImage = (ImageView) dialog.findViewById(R.id.loading_image);
        // The rotate animation spins the loading image; the callbacks of its listener are all
        // empty.
        Animation loading = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        loading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        loadingImage.startAnimation(loading);

        // The dialog was just created and so is not showing yet; show therefore runs on every
        // call.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same spinner as showLoadingProgressBlue; it uses the same layout, back-key handling and
     * dialog slot.
     */
    public void showLoadingProgressOrange() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_orange);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        ImageView loadingImage = (ImageView) dialog.findViewById(R.id.loading_image);
        Animation loading = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        loading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        loadingImage.startAnimation(loading);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppState.get().isBackground() && AppState.get().isForeground()) {
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * Closes the shared dialog if it is on screen, and progressDialog if it is set. The spinner
     * from showProgress and the PIN dialog are separate and need hideProgress or their own
     * dismiss.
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
     * Looks up NumberPicker's private mSelectionDivider field by name and swaps in a plain color
     * drawable. If the platform has no field by that name, the loop finds nothing and the divider
     * keeps its theme color; access errors are printed and ignored.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // Needed because the field is private; without it, set throws
                // IllegalAccessException.
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the single matching field.
                break;
            }
        }
    }

    /**
     * With an empty message, the text is built from the retry values: a retryCount other than -1
     * is shown as the number of attempts left, and -1 shows the lockout text with retryPeriod as
     * seconds. For example, "2" reports two attempts left, while "-1" with "300" reports a
     * 300-second lock. When message is empty, retryCount must parse as an integer.
     */
    public void showLoginErrorDialog(String retryCount, String retryPeriod, String message) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_error);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView errorDescription = dialog.findViewById(R.id.textView_dialog_login_fail_desc);

        Button okey = dialog.findViewById(R.id.button_dialog_login_fail_okey);

        okey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (message.equals("")) {
            if (Integer.parseInt(retryCount) != -1) {
                errorDescription.setText(String.format("Kullanıcı adı veya şifre hatalı.\n %s deneme hakkınız kaldı.", retryCount));
            } else {
                errorDescription.setText(String.format("Güvenlik nedeniyle hesabınız %s saniye için kilitlenmiştir.", retryPeriod));
            }
        } else {
            // A non-empty message replaces both built-in texts and ignores the retry values.
            errorDescription.setText(message);
        }
        dialog.show();
    }

    /**
     * Reads the current user's avatar preference, where the last matching entry wins, and maps it
     * to a mipmap. Guests, a missing user and a missing preference keep the default "0". That
     * becomes -1 in the first switch and then avatar_0. For example, "3" gives index 2 and so
     * avatar_2, while "16" or "abc" end at avatar_0.
     */
    public int getAvatarSource() {
        int finalIntAvatar;
        String avatar = "0";
        String avatarInt;
        if (!App.getIsGuestUser()) {
            if (App.getUserInfo() != null) {
                if (App.getUserInfo().getCurrentUser() != null) {
                    if (App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                        for (int j = 0; j < App.getUserInfo().getCurrentUser().getUserPreferences().size(); j++) {
                            if (App.getUserInfo().getCurrentUser().getUserPreferences().get(j).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
                                avatar = App.getUserInfo().getCurrentUser().getUserPreferences().get(j).getValue();
                            }
                        }
                }
            }
        }

        avatarInt = avatar;

        // Avatar preference values are 1-based, avatar resources are 0-based
        switch (avatarInt) {
            case "1":
                finalIntAvatar = 0;
                break;
            case "2":
                finalIntAvatar = 1;
                break;
            case "3":
                finalIntAvatar = 2;
                break;
            case "4":
                finalIntAvatar = 3;
                break;
            case "5":
                finalIntAvatar = 4;
                break;
            case "6":
                finalIntAvatar = 5;
                break;
            case "7":
                finalIntAvatar = 6;
                break;
            case "8":
                finalIntAvatar = 7;
                break;
            case "9":
                finalIntAvatar = 8;
                break;
            case "10":
                finalIntAvatar = 9;
                break;
            case "11":
                finalIntAvatar = 10;
                break;
            case "12":
                finalIntAvatar = 11;
                break;
            case "13":
                finalIntAvatar = 12;
                break;
            case "14":
                finalIntAvatar = 13;
                break;
            case "15":
                finalIntAvatar = 14;
                break;
            // Any string outside "1".."15" becomes -1 and lands in the default branch of the next
            // switch.
            default:
                finalIntAvatar = -1;
                break;
        }

        int selectedAvatar;
        switch (finalIntAvatar) {
            case 0:
                selectedAvatar = R.mipmap.avatar_0;
                break;
            case 1:
                selectedAvatar = R.mipmap.avatar_1;
                break;
            case 2:
                selectedAvatar = R.mipmap.avatar_2;
                break;
            case 3:
                selectedAvatar = R.mipmap.avatar_3;
                break;
            case 4:
                selectedAvatar = R.mipmap.avatar_4;
                break;
            case 5:
                selectedAvatar = R.mipmap.avatar_5;
                break;
            case 6:
                selectedAvatar = R.mipmap.avatar_6;
                break;
            case 7:
                selectedAvatar = R.mipmap.avatar_7;
                break;
            case 8:
                selectedAvatar = R.mipmap.avatar_8;
                break;
            case 9:
                selectedAvatar = R.mipmap.avatar_9;
                break;
            case 10:
                selectedAvatar = R.mipmap.avatar_10;
                break;
            case 11:
                selectedAvatar = R.mipmap.avatar_11;
                break;
            case 12:
                selectedAvatar = R.mipmap.avatar_12;
                break;
            case 13:
                selectedAvatar = R.mipmap.avatar_13;
                break;
            case 14:
                selectedAvatar = R.mipmap.avatar_14;
                break;
            // Index -1 and any other unexpected index give avatar_0, the same image that
            // preference "1" maps to.
            default:
                selectedAvatar = R.mipmap.avatar_0;
                break;
        }
        return selectedAvatar;
    }

    /**
     * Gathers ids from every user preference whose name contains the MyCollection key. Each value
     * is a JSON array that Gson parses into UserPreferencesPostValueModel entries, and the ids are
     * compared case-insensitively with programId. Guests and users without preferences get false,
     * and entries with a null id are skipped.
     */
    public boolean isOnFav(String programId) {
        if(!App.getIsGuestUser()){
            if(App.getUserInfo() !=null && App.getUserInfo().getCurrentUser() != null){
                if(App.getUserInfo().getCurrentUser().getUserPreferences() != null){
                    List<String> favoriteList = new ArrayList<>();
                    for(ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()){
                        // The name is matched with contains rather than equals, so any preference
                        // whose name includes the key adds its ids to the same list.
                        if(clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")){
                            Gson gson = new Gson();
                            List<UserPreferencesPostValueModel> saveCollectionValueValueModels = null;
                            // Gson returns null for a null or empty value, which the check below
                            // handles. A value that is not valid JSON makes Gson throw, and
                            // nothing here catches that.
                            saveCollectionValueValueModels = gson.fromJson(clientPreference.getValue(),
                                    new TypeToken<List<UserPreferencesPostValueModel>>() {
                                    }.getType());

                            if(saveCollectionValueValueModels != null){
                            for(UserPreferencesPostValueModel userPreferencesPostValueModel : saveCollectionValueValueModels){
                                if(userPreferencesPostValueModel.getId() != null){
                                    favoriteList.add(userPreferencesPostValueModel.getId());
                                }
                            }
                            }
                        }
                    }
                    for(String myFavProgramId : favoriteList){
                        if(myFavProgramId.equalsIgnoreCase(programId)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares programId case-insensitively with each stored recording's main program id. Guests
     * and a null list give false; for non-guests, App.getUserInfo() must not be null.
     */
    public boolean hasRecord(String programId) {

        if(!App.getIsGuestUser()){
            if(App.getUserInfo().getRecordingsList() != null){
                for(PvrRecording pvrRecording : App.getUserInfo().getRecordingsList()){
                    if(pvrRecording.getMainProgramId().equalsIgnoreCase(programId)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches recording sets by name, case-insensitively. showRecordSeriesDialog names each set
     * after its program, so this shows whether a series recording exists for that program name.
     */
    public boolean hasRecordingSet(String name) {

        if(!App.getIsGuestUser()){
            if(App.getUserInfo().getRecordingSetList() != null){
                for(PvrRecordingSet pvrRecordingSet : App.getUserInfo().getRecordingSetList()){
                    if(pvrRecordingSet.getName().equalsIgnoreCase(name)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Searches the reminder list stored by CDSUpdateReminders and returns true at the first
     * reminder whose program id matches, compared case-insensitively.
     */
    public boolean isOnReminder(String programId) {
        if(!App.getIsGuestUser()){
            if(App.getUserInfo().getBroadcastReminderList() != null){
                for(BroadcastReminder broadcastReminder : App.getUserInfo().getBroadcastReminderList()){
                    if(broadcastReminder.getProgramId().equalsIgnoreCase(programId)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the app's data directory from PackageManager, or a /data/data path built from the
     * package name if the lookup fails. As a side effect it creates a von_drm folder under the
     * files directory when that folder is absent; the path returned is the data directory, not
     * that folder.
     */
    public static String getUserPath(Context ctx) {
        String DATA_PATH = String.format("/data/data/%s", ctx.getPackageName());

        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            DATA_PATH = packageInfo.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        File tempFolder = new File(ctx.getFilesDir().getPath(), "von_drm");
        if (!tempFolder.exists()) {
            tempFolder.mkdir();
        }
        return DATA_PATH;
    }

    /**
     * Reads a whole asset into memory in 16 KB chunks until read returns -1. The input stream is
     * closed in finally even when reading fails, and any failure, including a missing asset,
     * becomes a RuntimeException that names the asset.
     */
    public static byte[] readAsset(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                final int b = 16384;
                byte[] tmp = new byte[b];
                while (true) {
                    int r = in.read(tmp, 0, b);
                    if (r == -1) {
                        break;
                    }
                    // Only the r bytes actually read are copied, since one read may fill less than
                    // the whole buffer.
                    out.write(tmp, 0, r);
                }
                byte[] d = out.toByteArray();
                out.flush();
                out.close();

                return d;
            } finally {
                in.close();
            }
        } catch (Exception re) {
            throw new RuntimeException("Could not load asset: " + name);
        }
    }

    /**
     * Loads the native DRM client library, choosing a legacy variant below API 18. When that load
     * works and enable is true, it configures mPlayer with the matching DRM plug-in, the player's
     * unique id, the data directory from getUserPath and the verification info. If the load fails,
     * DRM stays off and mPlayer is left as it was.
     */
    public static void setupDRM(Context context, VOCommonPlayer mPlayer, boolean enable) {
        boolean loadLegacyDRM;
        loadLegacyDRM = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2);
        boolean loadDRM;

        try {
            if (loadLegacyDRM) {
                System.loadLibrary("ViewRightWebClient");
            } else {
                System.loadLibrary("ViewRightVideoMarkClient");
            }
            // DRM is turned on only when the library loaded and the caller asked for it.
            loadDRM = enable;
        } catch (Exception e) {
            e.printStackTrace();
            loadDRM = false;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            loadDRM = false;
        }
        String drmLibraryName;
        // The plug-in name follows the same API-level split as the client library loaded above.
        if (loadLegacyDRM) {
            drmLibraryName = "voDRM_Verimatrix_AES128_S42";
        } else {
            drmLibraryName = "voDRM_Verimatrix_AES128_S43";
        }

        // Called for its directory path and for its side effect of creating the von_drm folder.
        String userfolder = getUserPath(context);

        VOOSMPVerificationInfo devinfo = getServerInfo();

        if (loadDRM && mPlayer != null) {
            mPlayer.setDRMLibrary(drmLibraryName, "voGetVerimatrixDRMAPI");
            mPlayer.addConfiguration(mPlayer.getDRMUniqueIdentifier());
            mPlayer.setDRMFilePath(userfolder);
            if (devinfo != null) {
                mPlayer.setDRMVerificationInfo(devinfo);
            }

        }
    }

    /**
     * Builds verification info with data flag 1 and a host:port string, which setupDRM passes to
     * the player.
     */
    private static VOOSMPVerificationInfo getServerInfo() {
        VOOSMPVerificationInfo devInfo = new VOOSMPVerificationInfo();
        devInfo.setDataFlag(1);
        devInfo.setVerificationString("drm-verification.example" + ":" + "80");
        return devInfo;
    }


    /**
     * Shows AlertDialogFragment through the support fragment manager, tagged with its class name.
     * order is only logged, to identify the caller.
     */
    public void showAlertDialog(String title, String text, int order){
        Log.e("testtt", "showAlertDialog: " + order);
        AlertDialogFragment.newInstance(title,text).show(getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());

    }

    /**
     * Offers guests sign-in, sign-up or close. Both sign options restart the task at MainActivity
     * with guest_user_choice set to "sign_in" or "sign_up".
     */
    public void showGuestUserDialog(String desc){
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_guest_user);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView description = dialog.findViewById(R.id.textView_guest_user_desc);
        Button signIn = dialog.findViewById(R.id.button_guest_user_sign_in);
        Button signUp = dialog.findViewById(R.id.button_guest_user_sign_up);
        Button close = dialog.findViewById(R.id.button_guest_user_close);

        description.setText(desc);

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("guest_user_choice", "sign_in");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
                // dismissDialog reaches this dialog because it sits in the shared dialog field.
                dismissDialog();
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("guest_user_choice", "sign_up");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
                dismissDialog();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dismissDialog();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Schedules a one-shot RTC_WAKEUP broadcast to AlarmReceiver at timeAsLong, in wall-clock
     * milliseconds, carrying the channel and program details. requestCode identifies the
     * PendingIntent, and cancelAlarm rebuilds it from the same code.
     */
    public void setAlarm(String channelName, String programId, String programName, int requestCode, Long timeAsLong) {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("program_name", programName);
        intent.putExtra("program_id", programId);
        intent.putExtra("request_code", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent,  PendingIntent.FLAG_ONE_SHOT);
        alarmManager.set(AlarmManager.RTC_WAKEUP,timeAsLong,alarmIntent);
    }

    /**
     * Rebuilds an intent that matches setAlarm's by component and request code. PendingIntent
     * matching ignores extras, so they are not needed here.
     */
    public void cancelAlarm(int requestCode) {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent,  PendingIntent.FLAG_ONE_SHOT);
        alarmManager.cancel(alarmIntent);
    }

    /**
     * After time milliseconds on a Handler bound to the calling thread's looper, confirms the
     * rental through App.rentalConfirm and passes it the handler and the runnable. removeCallbacks
     * then clears any pending post of this runnable on that handler.
     */
    public void setPurchaseAlarm(String purchaseToken, String VodID, String vodName, Long time) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.rentalConfirm(VodID, vodName, purchaseToken, handler, this);
                handler.removeCallbacks(this);
            }
        }, time);
    }

    /**
     * Reads the cancel window, in minutes, from the general preferences and the pending purchases
     * from the subscriber preferences. It confirms each purchase whose window has passed and
     * schedules setPurchaseAlarm for the rest. Nothing happens unless both preference lists are
     * loaded. Purchase JSON comes in shapes told apart by its metadata, and each shape is parsed
     * by Gson into its own model.
     */
    public void checkPurchasedList() {
        if(App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null && App.getGeneralInfo().getSubscriberPreferences() != null){
            // Stays 0 when the interval preference is missing, which makes every pending purchase
            // due at once.
            long time = 0;
            for(ClientPreference clientPreference : App.getGeneralInfo().getGeneralPreferences()){
                if(clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.canCancelPurchaseTimeInterval")){
                    // Converts minutes to milliseconds; for example, "15" gives 15 × 60 × 1000 =
                    // 900000 ms.
                    time = Long.parseLong(clientPreference.getValue()) * 60 * 1000;
                    break;
                }
            }


            List<Object> allPurchaseList = new ArrayList<>();

            if(App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null){
                for(ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()){
                    // Empty values and the literal [] are skipped before parsing. Because the name
                    // is matched with contains, several reserve-info preferences can each add
                    // entries.
                    if(clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null && (!clientPreference.getValue().equalsIgnoreCase("") && !clientPreference.getValue().equalsIgnoreCase("[]"))){
                        try {
                            JSONArray array = new JSONArray(clientPreference.getValue());

                            for (int i = 0; i < array.length(); i++) {
                                PurchaseVodModel purchaseVodModel = null;
                                PurchaseVodModelArray purchaseVodModelArray = null;
                                PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;
                                JSONObject c = array.getJSONObject(i);
                                JSONObject purchaseInfo = (JSONObject) c.get("purchaseInfo");
                                // Metadata given as an array selects one of the array models,
                                // while metadata given as an object selects PurchaseVodModel.
                                if(purchaseInfo.get("metadata") instanceof JSONArray){
                                    JSONArray metadata = purchaseInfo.getJSONArray("metadata");
                                    // An array whose first entry carries a name selects
                                    // PurchaseVodModelArrayPair. JSONObject.get throws
                                    // JSONException when the key is missing, and the catch below
                                    // then drops the rest of this preference.
                                    if((String) metadata.getJSONObject(0).get("name") != null){
                                        purchaseVodModelArrayPair = new Gson().fromJson(c.toString(), PurchaseVodModelArrayPair.class);
                                    }
                                    else{
                                        if(metadata.get(0) instanceof MetaData){
                                            purchaseVodModelArray = new Gson().fromJson(c.toString(), PurchaseVodModelArray.class);
                                        }
                                    }
                                }else{
                                    // Removes a decimal point from the price's text form before
                                    // Gson parses it, so the model gets a whole number; a price
                                    // read as 12.5 becomes 125.
                                    String priceString =  String.valueOf(purchaseInfo.get("price"));
                                    if(priceString.contains(".")){
                                        purchaseInfo.put("price", Integer.parseInt(priceString.replace(".","")));
                                    }
                                    purchaseVodModel = new Gson().fromJson(c.toString(), PurchaseVodModel.class);
                                }

                                 // Each entry fills at most one model, and an entry that matches
                                 // none of the shapes adds nothing to the list.
                                 if(purchaseVodModel != null){
                                     allPurchaseList.add(purchaseVodModel);
                                }else if(purchaseVodModelArray != null){
                                     allPurchaseList.add(purchaseVodModelArray);
                                 }else if(purchaseVodModelArrayPair != null){
                                     allPurchaseList.add(purchaseVodModelArrayPair);
                                 }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            for(int i = 0; i < allPurchaseList.size(); i++){
                if(allPurchaseList.get(i) instanceof PurchaseVodModel){
                    PurchaseVodModel purchaseVodModel = (PurchaseVodModel) allPurchaseList.get(i);
                        // The elapsed time since purchase decides the path: at or past the window
                        // the rental is confirmed now, otherwise an alarm waits out the rest. For
                        // example, with a window of 900000 ms and a purchase 600000 ms ago, the
                        // alarm waits 300000 ms.
                        if(System.currentTimeMillis() - purchaseVodModel.getPurchaseTime() >= time){
                            App.rentalConfirm(purchaseVodModel.getVodId(), purchaseVodModel.getPurchaseInfo().getMetaData().getContentTitle().get(0), purchaseVodModel.getPurchaseInfo().getPurchaseToken(), null, null);
                        }else{
                            setPurchaseAlarm(purchaseVodModel.getPurchaseInfo().getPurchaseToken(), purchaseVodModel.getVodId(), purchaseVodModel.getPurchaseInfo().getMetaData().getContentTitle().get(0), (time - (System.currentTimeMillis() - purchaseVodModel.getPurchaseTime())));
                        }
                }else if(allPurchaseList.get(i) instanceof PurchaseVodModelArray){
                    PurchaseVodModelArray purchaseVodModelArray = (PurchaseVodModelArray) allPurchaseList.get(i);
                    // The title is the first content title of the first metadata entry.
                    String vodNameUser =purchaseVodModelArray.getPurchaseInfo().getMetaData().get(0).getContentTitle().get(0);
                    if(System.currentTimeMillis() - purchaseVodModelArray.getPurchaseTime() >= time){
                        App.rentalConfirm(purchaseVodModelArray.getVodId(), vodNameUser, purchaseVodModelArray.getPurchaseInfo().getPurchaseToken(), null, null);
                    }else{
                        setPurchaseAlarm(purchaseVodModelArray.getPurchaseInfo().getPurchaseToken(), purchaseVodModelArray.getVodId(), vodNameUser, (time - (System.currentTimeMillis() - purchaseVodModelArray.getPurchaseTime())));
                    }

                }else if(allPurchaseList.get(i) instanceof PurchaseVodModelArrayPair){
                    PurchaseVodModelArrayPair purchaseVodModelArrayPair = (PurchaseVodModelArrayPair) allPurchaseList.get(i);
                    String vodNameUser = "";
                    // The title is the first value of the metadata entry named contentTitle, and
                    // the last such entry wins if there are several. A purchase with no title is
                    // skipped entirely.
                    for(NameListPair nameListPair : purchaseVodModelArrayPair.getPurchaseInfo().getMetaData()){
                        if(nameListPair.getName().equalsIgnoreCase("contentTitle")){
                            vodNameUser =nameListPair.getValues().get(0);
                        }
                    }
                    if(!vodNameUser.equalsIgnoreCase("")){
                        if(System.currentTimeMillis() - purchaseVodModelArrayPair.getPurchaseTime() >= time){
                            App.rentalConfirm(purchaseVodModelArrayPair.getVodId(), vodNameUser, purchaseVodModelArrayPair.getPurchaseInfo().getPurchaseToken(), null, null);
                        }else{
                            setPurchaseAlarm(purchaseVodModelArrayPair.getPurchaseInfo().getPurchaseToken(), purchaseVodModelArrayPair.getVodId(), vodNameUser, (time - (System.currentTimeMillis() - purchaseVodModelArrayPair.getPurchaseTime())));
                        }
                    }

                }
            }
        }

    }

    /**
     * Asks whether to record the whole series or only this episode, reusing the exit-app layout
     * with relabelled buttons. Yes creates a criteria-based recording set on channelId for
     * programs whose name contains programName, and no creates one program-based recording. Both
     * record on the network and update text and imageView on success, and quota and not-recordable
     * errors get their own toasts.
     */
    public void showRecordSeriesDialog(final String programName, final String channelId, final String programId, final ImageView imageView, final TextView text) {
        // A local dialog rather than the shared field, so dismissDialog does not close it.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_app);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView desc = (TextView) dialog.findViewById(R.id.textView_dialog_exit_text);
        Button yes = (Button) dialog.findViewById(R.id.button_dialog_exit_yes);
        Button no = (Button) dialog.findViewById(R.id.button_dialog_exit_no);

        desc.setText(String.format("%s adlı programı kaydetmek istiyor musunuz?", programName));
        yes.setText("Tüm Diziyi Kaydet");
        no.setText("Sadece Bu Bölümü Kaydet");

        final Dialog finalDialog = dialog;
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> channelList = new ArrayList<>();
                channelList.add(channelId);
                PvrRecordingSetCriteriaTerm pvrRecordingSetCriteriaTerm = new PvrRecordingSetCriteriaTerm();
                pvrRecordingSetCriteriaTerm.setAttributeName("name");
                pvrRecordingSetCriteriaTerm.setAttributeValue(programName);
                pvrRecordingSetCriteriaTerm.setOperator("CONTAINS");

                List<PvrRecordingSetCriteriaTerm> pvrRecordingSetCriteriaTerms = new ArrayList<>();
                pvrRecordingSetCriteriaTerms.add(pvrRecordingSetCriteriaTerm);

                PvrRecordingSetCriterion pvrRecordingSetCriterion = new PvrRecordingSetCriterion();
                pvrRecordingSetCriterion.setLanguage("tr-TR");
                pvrRecordingSetCriterion.setTerms(pvrRecordingSetCriteriaTerms);

                List<PvrRecordingSetCriterion> pvrRecordingSetCriterions = new ArrayList<>();
                pvrRecordingSetCriterions.add(pvrRecordingSetCriterion);

                PvrRecordingSetCreate pvrRecordingSetCreate = new PvrRecordingSetCreate();
                pvrRecordingSetCreate.setType("CRITERIA_BASED_RECORDING_SET");
                pvrRecordingSetCreate.setName(programName);
                pvrRecordingSetCreate.setChannelIds(channelList);
                pvrRecordingSetCreate.setDifferentiator("EpisodeIdentity");
                pvrRecordingSetCreate.setCriterias(pvrRecordingSetCriterions);
                pvrRecordingSetCreate.setForcedPvrLocation("NETWORK");


                OBAApi.getInstance().setRecordingSets(App.getUserInfo().getCurrentUser().getUserId(), pvrRecordingSetCreate, new RecordingSets.PostListener() {
                    @Override
                    public void onSuccess(PvrRecordingSet response) {
                        // text and imageView are optional; a null one simply skips that update.
                        if (text != null) {
                            text.setText("KAYDI İPTAL ET");
                        }
                        if (imageView != null) {
                            imageView.setImageResource(R.mipmap.save_orange);
                        }
                        Toast.makeText(getContext(), programName + " adlı program başarıyla kayıt listesine alınmıştır.", Toast.LENGTH_SHORT).show();

                        // After success a rating dialog is requested, and then sets and recordings
                        // are reloaded so that hasRecordingSet and hasRecord see the new state.
                        Dialogs.getRatingDialog(getContext(), 1);
                        OBAApi.getInstance().getRecordingSets(App.getUserInfo().getCurrentUser().getUserId(), new RecordingSets.GetListener() {
                            @Override
                            public void onSuccess(List<PvrRecordingSet> response) {
                                App.getUserInfo().setRecordingSetList(response);
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {

                            }
                        });
                        OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(), true, true, new Recordings.GetListener() {
                            @Override
                            public void onSuccess(List<PvrRecording> response) {
                                List<PvrRecording> finalList = Utils.withoutDeletedRecordings(response);
                                App.getUserInfo().setRecordingsList(finalList);
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {

                            }
                        });

                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        // Errors are recognized by substrings of the error text; anything else
                        // gets the generic message with order 7.
                        if (error.contains("pvr-quota-exceeded")) {
                            showToast("your_registration_quota_is_full");
                        } else if (error.contains("not-recordable")) {
                            showToast("these_channel_contents_are_not_recordable");
                        } else {
                            showToast("an_unexpected_error_has_occurred", 7);
                        }
                    }
                });
                // The dialog closes as soon as the request is sent, without waiting for the
                // result.
                finalDialog.dismiss();
            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PvrRecordingCreate pvrRecordingCreate = new PvrRecordingCreate();
                pvrRecordingCreate.setChannelId(channelId);
                pvrRecordingCreate.setProgramId(programId);
                pvrRecordingCreate.setForcedPvrLocation("NETWORK");
                pvrRecordingCreate.setType("PROGRAM_BASED");

                OBAApi.getInstance().setRecording(App.getUserInfo().getCurrentUser().getUserId(), pvrRecordingCreate, new Recordings.PostListener() {
                    @Override
                    public void onSuccess(PvrRecording response) {
                        // This single-episode path updates the button only after recordings
                        // reload, whereas the series path updates it as soon as the set is
                        // created.
                        OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(), true, true, new Recordings.GetListener() {
                            @Override
                            public void onSuccess(List<PvrRecording> response) {

                                if (text != null) {
                                    text.setText("KAYDI SİL");
                                }
                                if (imageView != null) {
                                    imageView.setImageResource(R.mipmap.save_orange);
                                }
                                Toast.makeText(getContext(), programName + " adlı program başarıyla kayıt listesine alınmıştır.", Toast.LENGTH_SHORT).show();

                                List<PvrRecording> finalList = Utils.withoutDeletedRecordings(response);
                                App.getUserInfo().setRecordingsList(finalList);
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        if (error.contains("pvr-quota-exceeded")) {
                            showToast("your_registration_quota_is_full");
                        } else if (error.contains("not-recordable")) {
                            showToast("these_channel_contents_are_not_recordable");
                        } else {
                            // Same substring checks as the series path, but the generic message is
                            // tagged with order 8.
                            showToast("an_unexpected_error_has_occurred", 8);
                        }
                    }
                });
                finalDialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Confirms deletion of the series recording set named programName. Yes deletes the first set
     * with that name, compared case-insensitively, and then reloads sets and recordings; no just
     * closes the dialog.
     */
    public void showDeleteSeriesRecordingDialog(final String programName, final ImageView imageView, final TextView text) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_app);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView desc = (TextView) dialog.findViewById(R.id.textView_dialog_exit_text);
        Button yes = (Button) dialog.findViewById(R.id.button_dialog_exit_yes);
        Button no = (Button) dialog.findViewById(R.id.button_dialog_exit_no);

        desc.setText(String.format("%s program kaydı dizinin bir bölümüdür. Bu kaydı ve diziye ait tüm kayıtları silmek istediğinizden emin misiniz?", programName));
        yes.setText(getString(R.string.yes));
        no.setText(getString(R.string.no));
        final Dialog finalDialog = dialog;
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop stops at the first match. With no match nothing is deleted, and the
                // dialog still closes.
                for (PvrRecordingSet recordingSet : App.getUserInfo().getRecordingSetList()) {
                    if (recordingSet.getName().equalsIgnoreCase(programName)) {
                        OBAApi.getInstance().deleteRecordingSet(recordingSet.getRecordingSetId(), App.getUserInfo().getCurrentUser().getUserId(),
                                new RecordingSets.DeleteListener() {
                                    @Override
                                    public void onSuccess() {

                                        // On success the button goes back to its not-recorded
                                        // label and gray icon.
                                        if (text != null) {
                                            text.setText("KAYDET");
                                        }
                                        if (imageView != null) {
                                            imageView.setImageResource(R.mipmap.record_gray);
                                        }

                                        Toast.makeText(getContext(), programName + " program kaydı başarıyla silinmiştir.", Toast.LENGTH_SHORT).show();

                                        OBAApi.getInstance().getRecordingSets(App.getUserInfo().getCurrentUser().getUserId(), new RecordingSets.GetListener() {
                                            @Override
                                            public void onSuccess(List<PvrRecordingSet> response) {
                                                App.getUserInfo().setRecordingSetList(response);
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String error) {

                                            }
                                        });

                                        OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(), true, true, new Recordings.GetListener() {
                                            @Override
                                            public void onSuccess(List<PvrRecording> response) {
                                                List<PvrRecording> finalList = Utils.withoutDeletedRecordings(response);
                                                App.getUserInfo().setRecordingsList(finalList);
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String error) {

                                            }
                                        });

                                    }

                                    // A failed delete gives no feedback, and the button keeps its
                                    // recorded look.
                                    @Override
                                    public void onFailure(int statusCode, String error) {

                                    }
                                });
                        break;
                    }
                }
                finalDialog.dismiss();
            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * runTime must be a numeric string because it is parsed into the long duration extra.
     * from_ribbon tells the target screen that it was opened from a ribbon.
     */
    public void intentVodRibbon(Class activityClass, String vodId, String vodTitle, String runTime, String description){
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra("vod_id", vodId);
        intent.putExtra("vod_title", vodTitle);
        intent.putExtra("duration", Long.parseLong(runTime));
        intent.putExtra("description", description);
        intent.putExtra("from_ribbon", true);
        startActivity(intent);
    }

    /**
     * Sends only the program id and the from_ribbon flag to activityClass.
     */
    public void intentProgramRibbon(Class activityClass, String programId){
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra("program_id", programId);
        intent.putExtra("from_ribbon", true);
        startActivity(intent);
    }

    /**
     * Attaches a drawer toggle to drawerLayout and syncs its indicator, then puts drawerFragment
     * in the linearLayout_menu container, which the activity's layout must contain.
     */
    public void setNavigationMenu(DrawerLayout drawerLayout, Fragment drawerFragment){
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout_menu, drawerFragment).commit();
    }

    /**
     * Creates a temporary player, sets it up with the native library path, a capability file and a
     * license read from assets, then runs setupDRM and reads the DRM unique identifier before
     * destroying the player. The id therefore depends on setupDRM loading the native library and
     * configuring the player.
     */
    public String getUniqueId(){
        VOCommonPlayer mPlayer = new VOCommonPlayerImpl();

        String libPath = getApplicationInfo().nativeLibraryDir + "/";
        String usrPath = getUserPath(this) + "/";
        VOOSMPType.VO_OSMP_PLAYER_ENGINE nPlayerType = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;

        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext( this );
        initParam.setLibraryPath( libPath );

        mPlayer.init(nPlayerType, initParam);
        mPlayer.setDeviceCapabilityByFile( usrPath + "cap.xml" );

        String FILE_LICENSE = "voVidDec.dat";
        byte[] buff = null;
        // Sets aside a 32768-byte buffer, and one read call fills it with up to that much of the
        // license asset.
        int size = 0x8000;// max size allocated;

        buff = new byte[size];

        InputStream inDec = null;
        try {
            inDec = getAssets().open(FILE_LICENSE);
            inDec.read(buff);
            inDec.close();
        } catch (IOException iex) {
            // A missing license asset is only printed, and the empty buffer is still passed to
            // setLicenseContent.
            iex.printStackTrace();
        }
        mPlayer.setLicenseContent( buff );

        setupDRM(getContext(), mPlayer, true);
        String uniqueId = mPlayer.getDRMUniqueIdentifier();
        // The player exists only to produce the id, so it is destroyed straight after.
        mPlayer.destroy();
        return uniqueId;
    }

    /**
     * Looks in the first user of the account list for a non-empty PIN preference. Without one, the
     * flow goes straight to checkOttLoggedInDevice; otherwise the PIN dialog must be passed first.
     * The loop stops at the first PIN preference even when its value is empty.
     */
    public void hasPin() {
        boolean hasPassword = false;
        String password = "";
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null) {
            if (App.getGeneralInfo().getUserList().get(0) != null) {
                if (App.getGeneralInfo().getUserList().get(0).getUserPreferences() != null) {
                    for (ClientPreference clientPreference : App.getGeneralInfo().getUserList().get(0).getUserPreferences()) {
                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin")) {
                            if (clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                                hasPassword = true;
                                password = clientPreference.getValue();
                            }
                            break;
                        }

                    }
                }
            }
        }

        if (!hasPassword) {
            checkOttLoggedInDevice();
        } else {
            final String finalPassword = password;
            showPinDialog(finalPassword);
        }
    }

    /**
     * Shows the profile's nickname preference, falling back to the first name and then to empty.
     * The entered PIN is trimmed and compared with pin, ignoring case. A match closes the dialog
     * and goes on to checkOttLoggedInDevice; an empty entry shows a toast; a wrong one opens a
     * separate error dialog and keeps the PIN dialog open for another try.
     */
    public void showPinDialog(final String pin) {

        String nickName = "";
        boolean hasNick = false;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
            if (App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                        hasNick = true;
                        // A nickname preference counts even when its value is null, and setText
                        // then shows nothing.
                        nickName = clientPreference.getValue();
                        break;
                    }

                }
            }
        }
        final String finalNickName;
        if (!hasNick) {
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                if (App.getUserInfo().getCurrentUser().getFirstName() != null) {
                    finalNickName = App.getUserInfo().getCurrentUser().getFirstName();
                } else {
                    finalNickName = "";
                }
            } else {
                finalNickName = "";
            }
        } else {
            finalNickName = nickName;
        }

        pinDialog = new Dialog(getContext());
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView profileName = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
        final EditText pinNumber = pinDialog.findViewById(R.id.editText_dialog_pin);
        Button okey = pinDialog.findViewById(R.id.button_dialog_pin_okey);
        Button no = pinDialog.findViewById(R.id.button_dialog_pin_no);
        profileName.setText(finalNickName);

        okey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pinNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), "Şifre alanınız boş.", Toast.LENGTH_SHORT).show();

                } else if (pinNumber.getText().toString().trim().equalsIgnoreCase(pin)) {
                    if (pinDialog != null)
                        pinDialog.dismiss();
                    checkOttLoggedInDevice();
                } else {

                    // The error dialog is local and independent, so closing it leaves the PIN
                    // dialog in place.
                    Dialog errorMessage = new Dialog(getContext());
                    errorMessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    errorMessage.setContentView(R.layout.dialog_pin_error);
                    errorMessage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    errorMessage.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


                    TextView message = errorMessage.findViewById(R.id.text);

                    message.setText("Şifrenizi yanlış girdiniz.\nEğer şifrenizi unuttuysanız 000 0 000'den Müşteri Hizmetleri'ne ulaşabilirsiniz.");
                    Button closeButton = errorMessage.findViewById(R.id.dialog_pin_error_close_button);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorMessage.dismiss();
                        }
                    });
                    errorMessage.show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the PIN dialog and the shared loading dialog, and login stops
                // here.
                if (pinDialog != null)
                    pinDialog.dismiss();
                dismissDialog();
            }
        });

        pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        pinDialog.show();
    }

    /**
     * Asks for confirmation when another device holds the single logged-in slot. Yes writes this
     * equipment's id into the logged-in-device preference, reloads subscriber preferences and
     * continues with getEquipmentInformation. No closes the dialogs and stops login. The back key
     * cannot dismiss it.
     */
    public void showOttDeviceDialog() {
        final Dialog dialogOtt = new Dialog(getContext());
        dialogOtt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOtt.setContentView(R.layout.dialog_exit_app);

        dialogOtt.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogOtt.setCancelable(false);
        TextView desc = (TextView) dialogOtt.findViewById(R.id.textView_dialog_exit_text);
        Button yes = (Button) dialogOtt.findViewById(R.id.button_dialog_exit_yes);
        Button no = (Button) dialogOtt.findViewById(R.id.button_dialog_exit_no);
        no.setBackground(getResources().getDrawable(R.drawable.button_gray2));

        desc.setText("Aktif kullanıcı kotası aşıldı.\nSon giriş yapılan cihazdan çıkış yapılıp bu cihaz için giriş yapılacak.\nOnaylıyor musunuz?");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClientPreferenceUpdate clientPreferencesUpdate = new ClientPreferenceUpdate();
                clientPreferencesUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());
                // Uses the single-preference setter, which takes the user id, unlike
                // setSubscriberPreferences in the load chain.
                OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", App.getUserInfo().getCurrentUser().getUserId(), clientPreferencesUpdate, new SubscriberPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> response) {
                                App.getGeneralInfo().setSubscriberPreferences(response);
                                // Data loading starts before the dialogs close; the dashboard
                                // opens once that chain finishes.
                                getEquipmentInformation();
                                dialogOtt.dismiss();
                                if (pinDialog != null)
                                    pinDialog.dismiss();
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {

                                // Whether the reload or the write fails, a generic toast with
                                // order 9 appears and both dialogs close, so login stops.
                                showToast("an_unexpected_error_has_occurred", 9);
                                dialogOtt.dismiss();
                                if (pinDialog != null)
                                    pinDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        Log.e("errorLog", statusCode + " onFailure: " + error);
                        showToast("an_unexpected_error_has_occurred", 9);
                        dialogOtt.dismiss();
                        if (pinDialog != null)
                            pinDialog.dismiss();
                    }
                });
            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOtt.dismiss();
                dismissDialog();
            }
        });

        dialogOtt.show();
    }

    /**
     * The device counts as logged in only when the logged-in-device preference equals this
     * equipment's id, compared case-insensitively. A missing preference or another id shows the
     * takeover dialog, and a match goes straight to loading data.
     */
    public void checkOttLoggedInDevice() {
        boolean hasDevice = false;
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList")) {
                    if (clientPreference.getValue() != null && clientPreference.getValue().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId())) {
                        hasDevice = true;
                    }
                    break;
                }
            }
        }

        if (!hasDevice) {
            showOttDeviceDialog();
        } else {
            getEquipmentInformation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on the bus while the screen is in front. EventBus delivers any pending sticky
        // event to the matching handlers as soon as they register.
        registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the pause time. One second later, CDS is cancelled only if AppState reports the
        // app in the background at that moment.
        pausedTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AppState.get().isBackground()){
                    CDS.getInstance().cancelCDS();
                }
            }
        },1000);
        // While paused the activity is unregistered, so it receives bus events only as sticky
        // events after the next onResume.
        unregisterBus();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Sticky main-thread handler for reminder events. Every screen except MainActivity,
     * SplashActivity, GuestSplashActivity, DeviceDeleteActivity and ProfileSelectActivity shows
     * the reminder dialog; those five ignore it apart from logging.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiverToBase event){
        if(!(getContext() instanceof MainActivity
                || getContext() instanceof SplashActivity
                || getContext() instanceof GuestSplashActivity
                || getContext() instanceof DeviceDeleteActivity
                || getContext() instanceof ProfileSelectActivity)) {
            showReminderDialog(event.getReminderModel());
        }
        if(getContext() instanceof ProfileSelectActivity){
            Log.d("123", "onEvent: ");
        }else{
            Log.d("123", "onEvent: ");

        }
    }

    /**
     * Sticky handler for connectivity. true shows a non-cancelable offline dialog and unregisters
     * from the bus, and false closes an open offline dialog. In both cases, all sticky events on
     * this bus are cleared at the end.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean isOfline){
        if(isOfline == true){
            networkDialog = new Dialog(getContext());
            networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            networkDialog.setContentView(R.layout.dialog_exit_app);
            networkDialog.setCancelable(false);
            TextView desc = (TextView) networkDialog.findViewById(R.id.textView_dialog_exit_text);

            desc.setText("İnternet bağlantınız yok. Lütfen internet bağlantınızı kontrol ediniz.");
            Button yes = (Button) networkDialog.findViewById(R.id.button_dialog_exit_yes);
            yes.setText("Tekrar Dene");
            Button no = (Button) networkDialog.findViewById(R.id.button_dialog_exit_no);
            no.setText("Çıkış Yap");
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Retry restarts this activity with its original intent only when NetworkUtil
                    // reports a non-zero status; otherwise a toast asks the user to check the
                    // connection.
                    if(NetworkUtil.getConnectivityStatusString(getContext()) != 0){
                        finish();
                        startActivity(getIntent());
                        networkDialog.dismiss();

                    }else{
                        Toast.makeText(BaseActivity.this, "İnternet bağlantınızı kontrol ediniz.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit ends the whole process with System.exit(0) instead of finishing
                    // activities.
                    System.exit(0);
                }
            });
            networkDialog.show();
            // Once unregistered, no further bus events reach this activity until onResume
            // registers it again.
            unregisterBus();
        }else{
            if(networkDialog != null && networkDialog.isShowing()){
                networkDialog.dismiss();
            }
        }
        // Clears sticky events so that the next register does not replay this connectivity state.
        BroadcastReceiverBus.getBus().removeAllStickyEvents();
    }

    private void registerBus(){
        BroadcastReceiverBus.getBus().register(this);
    }

    private void unregisterBus(){
        BroadcastReceiverBus.getBus().unregister(this);
    }

    /**
     * Tells the user that a reminded program is about to start and offers watch now, snooze or
     * cancel. Watch now on ProgramDetailLiveActivity switches that screen in place; on any other
     * screen it opens ProgramDetailLiveActivity for the program and finishes this one.
     */
    public void showReminderDialog(ReminderModel reminderModel) {
        Dialog reminderDialog = new Dialog(getContext());
        reminderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reminderDialog.setContentView(R.layout.dialog_reminder);
        reminderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        reminderDialog.setCancelable(false);
        TextView description = reminderDialog.findViewById(R.id.transparent_desc);

        Button watchNow = reminderDialog.findViewById(R.id.button_transparent_watch_now);
        Button delayNow = reminderDialog.findViewById(R.id.button_transparent_delay_now);
        Button cancel = reminderDialog.findViewById(R.id.button_transparent_cancel);

        description.setText(reminderModel.getChannelName()+" kanalındaki "+reminderModel.getProgramName()+" programı birazdan başlayacaktır.");

        watchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getContext() instanceof ProgramDetailLiveActivity) {
                    if(App.getGeneralInfo().getChannelList() != null){
                        for(Channel channel : App.getGeneralInfo().getChannelList()){
                            if(channel.getName().equalsIgnoreCase(reminderModel.getChannelName())){
                                // Asks for programs on this channel between now and one
                                // millisecond later, so the response holds what is airing now; the
                                // first entry is the one shown.
                                String nowTime = String.valueOf(System.currentTimeMillis());
                                OBAApi.getInstance().getPrograms("tr-TR", nowTime, String.valueOf(Long.parseLong(nowTime) + 1), channel.getChannelId(), "standard.variant", null, null, false, new Programs.GetListener() {
                                    @Override
                                    public void onSuccess(List<Program> response) {

                                        ((ProgramDetailLiveActivity) getContext()).getProgramDetail(response.get(0).getProgramId());
                                        boolean oneChange = false;
                                        boolean isLockedChannel = false;
                                        if(!App.getIsGuestUser()){
                                            List<String> lockedChannelList = new ArrayList<>();
                                            if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                                for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                                                        // The locked-channel preference is a pipe-separated
                                                        // list of channel ids. split takes a regex, so the
                                                        // pipe is escaped.
                                                        lockedChannelList = Arrays.asList(clientPreference.getValue().split("\\|"));
                                                        break;
                                                    }
                                                }
                                            }
                                            for(String str : lockedChannelList){
                                                if(str.equalsIgnoreCase(channel.getChannelId())){
                                                    isLockedChannel = true;
                                                    break;

                                                }
                                            }

                                            // Locked channels go through isForbiddenChannel with
                                            // the HLS_PHONE address, while unlocked ones change
                                            // channel directly. With no HLS_PHONE source, neither
                                            // call is made.
                                            if (isLockedChannel) {
                                                String mainSource = "";
                                                if (channel.getMainSources() != null) {
                                                    for (ChannelPlaybackInfo channelPlaybackInfo : channel.getMainSources()) {
                                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                            mainSource = channelPlaybackInfo.getAddress();
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (!mainSource.equalsIgnoreCase("")) {
                                                    ((ProgramDetailLiveActivity) getContext()).isForbiddenChannel(false, true, false, mainSource);
                                                }

                                            }else{
                                                String mainSource = "";
                                                if (channel.getMainSources() != null) {
                                                    for (ChannelPlaybackInfo channelPlaybackInfo : channel.getMainSources()) {
                                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                            mainSource = channelPlaybackInfo.getAddress();
                                                            break;

                                                        }
                                                    }
                                                }
                                                if (!mainSource.equalsIgnoreCase("")) {
                                                    ((ProgramDetailLiveActivity) getContext()).changeChannel(mainSource, false);
                                                }
                                            }
                                        }else{
                                            // Guests skip the lock check. A HLS_PHONE source
                                            // changes the channel, and without one the player is
                                            // released.
                                            String mainSource = "";
                                            if (channel.getMainSources() != null) {
                                                for (ChannelPlaybackInfo channelPlaybackInfo : channel.getMainSources()) {
                                                    if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                        mainSource = channelPlaybackInfo.getAddress();
                                                        oneChange = true;
                                                        break;

                                                    }
                                                }
                                            }
                                            if (oneChange) {
                                                ((ProgramDetailLiveActivity) getContext()).changeChannel(mainSource, false);
                                            }else{
                                                ((ProgramDetailLiveActivity) getContext()).releasePlayer();

                                            }
                                        }
                                        ((ProgramDetailLiveActivity) getContext()).notifyTvListData();

                                        ((ProgramDetailLiveActivity) getContext()).dismissLoadingProgress();
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String error) {

                                    }
                                });
                                break;
                            }
                        }
                    }


                }else {
                    // The program id from the reminder opens a fresh detail screen, and this
                    // screen finishes.
                    Intent intent = new Intent(getContext(), ProgramDetailLiveActivity.class);
                    intent.putExtra("program_id", reminderModel.getProgramId());
                    startActivity(intent);
                    finish();
                }
                reminderDialog.dismiss();
            }
        });

        delayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snooze defaults to 300000 ms, five minutes. The user's reminderSnoozeTime
                // preference, read as milliseconds, replaces it; for example, 600000 sets the
                // alarm ten minutes from now.
                long delay = 300000;
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {

                    for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.reminderSnoozeTime")) {
                            delay = Long.parseLong(clientPreference.getValue());

                            // Reuses the reminder's request code, so the snooze alarm goes to the
                            // same PendingIntent as the original reminder.
                            setAlarm(reminderModel.getChannelName(), reminderModel.getProgramId(), reminderModel.getProgramName(), reminderModel.getRequestCode(),
                                    (System.currentTimeMillis() + delay));
                            reminderDialog.dismiss();
                            return;
                        }
                    }
                }
                setAlarm(reminderModel.getChannelName(), reminderModel.getProgramId(), reminderModel.getProgramName(), reminderModel.getRequestCode(),
                        (System.currentTimeMillis() + delay));
                reminderDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reminderDialog.dismiss();
            }
        });
        reminderDialog.show();
        // Clears sticky events on the default EventBus after the dialog is shown.
        EventBus.getDefault().removeAllStickyEvents();
    }

    public List<StartupMessage> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<StartupMessage> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * OK clears all App data through App.clearAllInfos and then restarts the task at MainActivity.
     */
    public void showServiceErrorDialog(){
        Dialog errorMessage = new Dialog(getContext());
        errorMessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorMessage.setContentView(R.layout.dialog_error);

        TextView message = errorMessage.findViewById(R.id.textView_dialog_login_fail_desc);

        Button okay = errorMessage.findViewById(R.id.button_dialog_login_fail_okey);

        message.setText("Bilgilerinizi alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                errorMessage.dismiss();
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                App.clearAllInfos();
                startActivity(intent);
            }
        });
        errorMessage.show();
    }

    /**
     * Returns true when the process could be started and false when exec throws. The process is
     * destroyed in finally, so its output and exit code are not read.
     */
    private boolean executeShellCommand(String command) {
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    // Just ignore it.
                }
            }
        }

        return true;
    }

    /**
     * Reloads the user's reminders for this equipment, stores them, and sets an alarm for each
     * reminded program at its start time minus a lead time. The lead defaults to 300000 ms and is
     * replaced by the chosenReminderTriggerTime preference.
     */
    @Override
    public void CDSUpdateReminders() {
        // Each callback checks App.getInstance() again, so work is skipped when the App instance
        // is gone.
        if(App.getInstance() != null){
            OBAApi.getInstance().getReminders(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), "USER", new Reminders.GetListener() {
                @Override
                public void onSuccess(List<BroadcastReminder> response) {
                    if(App.getInstance() != null){
                        App.getUserInfo().setBroadcastReminderList(response);
                        long delay = 300000;
                        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                                    delay = Long.parseLong(clientPreference.getValue());
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < response.size(); i++) {
                            BroadcastReminder br = response.get(i);
                            // Copied into a final local so the per-program listener can capture
                            // it.
                            final Long tempd = delay;
                            OBAApi.getInstance().getProgram(br.getProgramId(), "tr-TR", "standard.variant", new Programs.GetSingleListener() {
                                @Override
                                public void onSuccess(ProgramDetailed response) {
                                    String channelName = "";
                                    // The channel name is looked up by id in the stored channel
                                    // list; without a list or a match it stays empty.
                                    if (App.getGeneralInfo().getChannelList() != null) {
                                        for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                            if (channel.getChannelId().equalsIgnoreCase(response.getChannelId())) {
                                                channelName = channel.getName();
                                                break;
                                            }
                                        }
                                    }
                                    // The request code is the start time in seconds, so a program
                                    // keeps the same code across refreshes. For example, a start
                                    // of 3600000 ms with a 300000 ms lead gives code 3600 and an
                                    // alarm at 3300000.
                                    setAlarm(channelName,
                                            response.getProgramId(),
                                            response.getTitle(),
                                            Integer.parseInt(String.valueOf(response.getStartTime() / 1000L)),
                                            response.getStartTime() - tempd);

                                }

                                @Override
                                public void onFailure(int statusCode, String error) {

                                }
                            });
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });

        }
    }

    /**
     * Same rental refresh as in the login chain: it stores the list and sets the purchase flag. It
     * does not run checkPurchasedList or the preference writes that follow in login.
     */
    @Override
    public void CDSUpdateRentals() {
        if(App.getInstance() != null){
            OBAApi.getInstance().getRentals(App.getUserInfo().getCurrentUser().getUserId(), "MOD_STREAMING", new Rentals.GetListener() {
                @Override
                public void onSuccess(List<VodRental> response) {
                    if(App.getInstance() != null){
                        App.getUserInfo().setRentalList(response);
                        if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null){
                            App.getUserInfo().getCurrentUser().setPurchaseActive(true);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    // As in login, only "service-not-activated" turns purchasing off.
                    if(error.equalsIgnoreCase("service-not-activated")){
                        if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null){
                            App.getUserInfo().getCurrentUser().setPurchaseActive(false);
                        }
                    }
                }
            });

        }
    }

    /**
     * Takes no action for this notice.
     */
    @Override
    public void CDSUpdatePPVPurchases() {

    }

    /**
     * Reloads recordings, filtered by Utils.withoutDeletedRecordings, once a current user id is
     * available.
     */
    @Override
    public void CDSUpdateRecordings() {
        if(App.getInstance() != null && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null){
            OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(), true, true, new Recordings.GetListener() {
                @Override
                public void onSuccess(List<PvrRecording> response) {
                    if (App.getInstance() != null) {
                        List<PvrRecording> finalList = Utils.withoutDeletedRecordings(response);
                        App.getUserInfo().setRecordingsList(finalList);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });
        }
    }

    /**
     * Replaces App's general preferences, the list that checkPurchasedList reads for the purchase
     * cancel window.
     */
    @Override
    public void CDSUpdateGeneralPreferences() {
        if(App.getInstance() != null){
            OBAApi.getInstance().getGeneralPreferences("com.ericsson.iptv.portal", new GeneralPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> response) {
                    if(App.getInstance() != null) {
                        App.getGeneralInfo().setGeneralPreferences(response);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });
        }
    }

    @Override
    public void CDSUpdateReminderSettings() {

    }

    /**
     * Replaces the bookmark list in App.
     */
    @Override
    public void CDSUpdateBookmarks() {
        if(App.getInstance() != null && App.getUserInfo() != null){
            OBAApi.getInstance().getBookmarks(App.getUserInfo().getCurrentUser().getUserId(), new Bookmarks.GetListener() {
                @Override
                public void onSuccess(List<Bookmark> response) {
                    if(App.getInstance() != null){
                        App.getUserInfo().setBookmarkList(response);
                        Log.d("updatecdsler", "baseact ribbon");
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });
        }
    }

    /**
     * Replaces the subscriber preferences, which this class reads for locked channels, the
     * logged-in device and pending purchases.
     */
    @Override
    public void CDSUpdateSubscriberPreferences() {
        if(App.getInstance() != null){
            OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> response) {
                    if(App.getInstance() != null) {
                        App.getGeneralInfo().setSubscriberPreferences(response);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });
        }
    }

    /**
     * Reloads the user's equipment and checks that the current equipment is still listed. If it
     * is, the new list is stored. If not, the device counts as removed: App data, the Retrofit
     * client and shared preferences are cleared, and the task restarts at MainActivity.
     */
    @Override
    public void CDSUpdateEquipment() {
        if(App.getInstance() != null && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null && App.getEquipmentInfo() !=null && App.getUserInfo().getCurrentEquipment() !=null ){
            OBAApi.getInstance().getEquipments(App.getUserInfo().getCurrentUser().getUserId(), true, new Equipment.GetListener() {
                @Override
                public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> response) {
                    if(App.getInstance() != null) {
                        boolean isEquipmentValid = false;
                        for(com.melveren.tivibucep.retrofit.model.Equipment equipment : response){
                            if(equipment.getEquipmentId().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId())){
                                isEquipmentValid = true;
                                // The list is stored only when the current equipment is in it.
                                App.getEquipmentInfo().setEquipmentList(response);
                                break;
                            }
                        }

                        if(isEquipmentValid == false){
                            Toast.makeText(getContext(), "Cihazınız başka bir kullanıcı tarafından silinmiştir. Lütfen tekrar oturum açın.", Toast.LENGTH_SHORT).show();
                            App.clearAllInfos();
                            ApiClient.clearRetrofit();
                            UserPreferences.getInstance().deleteAllSharedPrefs();
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });

        }
    }

    @Override
    public void CDSUpdateSingleOTTDeviceLogin() {

    }

    /**
     * Replaces the current user's preferences and calls updateUserPreferences. The avatar,
     * favourites, snooze and reminder lead values read elsewhere in this class come from these
     * preferences.
     */
    @Override
    public void CDSUpdateUserPreferences() {
        if(App.getInstance() != null && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null){
            OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> response, String userId) {
                    if(App.getInstance() != null){
                        if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                            App.getUserInfo().getCurrentUser().setUserPreferences(response);
                        }
                        Log.d("updatecdsler", "baseact user pref");
                        updateUserPreferences();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });


        }
    }

}
