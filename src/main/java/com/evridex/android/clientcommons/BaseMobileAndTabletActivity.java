/*
 * Wraps each screen's layout in a shared container with an action bar above the content, and can
 * optionally place the content inside a sliding menu. It also gives subclasses shared helpers for
 * dialogs, a single loading dialog, styled toasts and one-shot accessibility suppression.
 * Subclasses supply the page type, title, icons and content view through abstract methods. The
 * setContentView overloads read getPageType to decide whether to build the container, and
 * onContentChanged reads it to decide whether to build the sliding menu. Lifecycle callbacks keep
 * started and resumed flags and a static set of started activities, and onStart registers a local
 * receiver for session and reminder broadcasts, which onDestroy unregisters.
 */
package com.evridex.android.clientcommons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.android.clientcommons.view.ActionBarComponent;
import com.evridex.android.clientcommons.view.ActionBarListener;
import com.evridex.android.clientcommons.view.ActionDialogConfig;
import com.evridex.android.clientcommons.view.DialogBuilder;
import com.evridex.android.clientcommons.view.DialogConfig;
import com.evridex.android.clientcommons.view.DialogFactory;
import com.evridex.android.clientcommons.view.LoadingDialogFragment;
import com.evridex.android.clientcommons.view.LoadingOptions;
import com.melveren.tivibucep.R;
import com.evridex.webtv.commons.model.Channel;
import com.evridex.webtv.commons.model.PlaybackEvent;
import com.evridex.webtv.commons.util.Logger;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.HashSet;

public abstract class BaseMobileAndTabletActivity extends FragmentActivity {

    /**
     * Shared by all instances: an activity is added in onStart and removed in onStop, so the set
     * holds exactly the instances currently between those two callbacks.
     */
    private static HashSet activeActivities = new HashSet();
    private RelativeLayout rootLayout;
    private View content;

    // receivers
    private BroadcastReceiver receiver;
    /**
     * True only between onResume and onPause; onReminderDue shows its dialog only while this is
     * set.
     */
    private boolean resumed = false;
    /**
     * True only between onStart and onStop; the receiver stays registered after onStop, so
     * onReminderDue uses this flag to ignore reminders while stopped.
     */
    private boolean started = false;

    /**
     * Set as soon as a loading dialog is requested, because DialogFragment.show commits
     * asynchronously and findFragmentByTag may not see the fragment yet; it is cleared by
     * hideLoadingDialog or when show throws.
     */
    private boolean loadingShown = false;
    private AccessibilityManager accessibilityManager;
    /**
     * One-shot flag, consumed by the next window-state-changed accessibility event.
     */
    private boolean suppressAccessibility = false;

    private SlidingMenu slidingMenu;

    private ActionBarComponent actionBar;
    private ActionBarListener actionBarListener;

    /**
     * The container is inflated without a parent, so match-parent params are set by hand; the
     * action bar reference is taken from inside it, which must happen before setupActionBar or
     * setContentView(int) use actionBar. A null inflater falls back to one built from this
     * activity.
     */
    private RelativeLayout createRootLayout(LayoutInflater inflater) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(
                R.layout.layout_activity_container, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.rootLayout = layout;
        this.actionBar = (ActionBarComponent) layout
                .findViewById(R.id.appActionBar);
        return layout;
    }

    /**
     * Within this class, code 1 is requested for the back icon and code 2 for the menu-toggle
     * icon.
     */
    protected abstract int getIconRes(int code);

    /**
     * Any exception from show, such as one thrown after state is saved, is logged, and the
     * dialog does not appear.
     */
    private void showFragment(DialogFragment fragmentObject, String fragmentTag) {
        FragmentManager manager = getSupportFragmentManager();
        try {
            fragmentObject.show(manager, fragmentTag);
        } catch (Exception e) {
            Logger.error("Dialog not shown: " + e.toString());
            // Only a failed loading dialog resets the flag, so a failed show does not block later
            // showLoadingDialog calls.
            if ("loading_dialog".equals(fragmentTag)) {
                loadingShown = false;
            }
        }
    }

    /**
     * Places the content below the action bar and stretches it to the bottom, left and right edges
     * of the container.
     */
    private void attachContent(View content, RelativeLayout container) {
        this.content = content;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.appActionBar);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(content, params);
    }

    /**
     * True while at least one instance is between onStart and onStop.
     */
    public static boolean hasActiveActivities() {
        return !activeActivities.isEmpty();
    }

    protected abstract String getPageTitle();

    /**
     * Called at the end of setContentView(int), after the icon and listener are installed; the
     * default does nothing.
     */
    protected void onActionBarReady(ActionBarComponent actionBar) {
    }

    public final void showActionDialog(ActionDialogConfig config) {
        DialogFragment fragment = DialogFactory.create(config);
        showFragment(fragment, "custom_dialog");
    }

    public final void showDialog(DialogConfig config) {
        DialogFragment fragment = DialogBuilder.build(config);
        showFragment(fragment, "custom_dialog");
    }

    /**
     * Returns early when a loading dialog is pending (flag set) or already attached (tag found),
     * so at most one is requested at a time; this variant passes true to newInstance and applies
     * the given options.
     */
    public final void showLoadingDialog(LoadingOptions options) {
        if (loadingShown
                || getSupportFragmentManager().findFragmentByTag(
                        "loading_dialog") != null) {
            Logger.debug("------ A LOADING DIALOG ALREADY EXISTS!!!");
            return;
        }
        LoadingDialogFragment fragment = LoadingDialogFragment
                .newInstance(true);
        fragment.setOptions(options);
        loadingShown = true;
        showFragment(fragment, "loading_dialog");
    }

    /**
     * A reminder is dropped, not queued, when reminders are disabled, the activity is stopped, the
     * session is not ready, the channel is unknown, or the activity is not resumed.
     */
    protected final void onReminderDue(final PlaybackEvent eventData) {
        if (!isReminderEnabled() || !started
                || !AppContext.getInstance().isSessionReady()) {
            return;
        }

        // Channels are looked up by the string form of the id, e.g. a numeric id 42 is looked up
        // as "42".
        String channelId = String.valueOf(eventData.getChannelId());
        Channel channel = AppContext.getInstance().getModel().channels
                .findById(channelId);

        if (channel == null) {
            return;
        }

        DialogConfig config = new DialogConfig();
        config.cancelable = true;
        config.showNegativeButton = false;
        config.negativeText = "Vazgeç";
        config.positiveText = "Yayına git";
        config.title = "Hatırlatma";
        config.message = channel.getName()
                + " kanalında hatırlatma eklediğiniz " + eventData.getTitle()
                + " programı başlamak üzere, kanalı açmak ister misiniz?";
        // The listener receives this activity, the event and the resolved channel, so it can act
        // on the channel after the dialog closes.
        config.listener = new ReminderDialogListener(this, eventData, channel);
        if (resumed) {
            try {
                showDialog(config);
            } catch (Exception e) {
                Logger.error("Reminder error: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Default hook that does nothing; subclasses may override it.
     */
    protected void onReminderChannelFound(PlaybackEvent eventData, Channel channel) {}

    protected abstract void onSlidingMenuCreated(SlidingMenu slidingMenu);

    /**
     * When toastContainer exists in the current layout, inflate attaches the message layout to it
     * and returns that container, so the text lookup searches the container; when it is absent,
     * the inflated layout itself is returned. The toast sits 100 dp below the top, converted to
     * pixels.
     */
    public final void showToast(String messageText) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup group = (ViewGroup) findViewById(R.id.toastContainer);
        View toastView = inflater.inflate(R.layout.layout_toast_message, group);
        TextView text = (TextView) toastView
                .findViewById(R.id.toastMessageText);
        text.setText(messageText);

        int topMarginInPixels = DisplayUtils.dpToPx(100);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0,
                topMarginInPixels);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Convenience overload that shows the action dialog with a null title.
     */
    public final void showActionDialog(String message, Runnable action) {
        showActionDialog(null, message, action);
    }

    public final void showActionDialog(String title, String message,
            Runnable action) {
        ActionDialogConfig cfg = new ActionDialogConfig();
        cfg.message = message;
        cfg.title = title;
        cfg.action = action;
        showActionDialog(cfg);
    }

    protected abstract View createContentView();

    /**
     * Same steps as showToast with the information layout; duration is long.
     */
    public final void showInfoToast(String messageText) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup group = (ViewGroup) findViewById(R.id.toastContainer);
        View toastView = inflater.inflate(R.layout.layout_toast_information,
                group);
        int topMarginInPixels = DisplayUtils.dpToPx(100);
        TextView text = (TextView) toastView
                .findViewById(R.id.toastMessageText);
        text.setText(messageText);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0,
                topMarginInPixels);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    public final SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Same steps as showToast with its own layout and a short duration.
     */
    public final void showShortToast(String messageText) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup group = (ViewGroup) findViewById(R.id.toastContainer);
        View toastView = inflater.inflate(
                R.layout.layout_toast_message_disappears_in_2_sec, group);
        TextView text = (TextView) toastView
                .findViewById(R.id.toastMessageText);
        text.setText(messageText);

        int topMarginInPixels = DisplayUtils.dpToPx(100);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0,
                topMarginInPixels);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Fetches the AccessibilityManager on first use and caches it for later calls.
     */
    public final boolean isAccessibilityEnabled() {
        if (accessibilityManager == null) {
            accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        }
        return accessibilityManager.isEnabled();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Logger.debug(">> Accessibility event: " + event.getEventType()
                + " suppress: " + suppressAccessibility);
        boolean retVal = false;
        if (suppressAccessibility && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            Logger.debug(">> Suppressing accessibility event: "
                    + event.getEventType());
            suppressAccessibility = false;
            retVal = true;
        } else {
            retVal = super.dispatchPopulateAccessibilityEvent(event);
        }
        return retVal;
    }

    /**
     * Arms the one-shot suppression handled by dispatchPopulateAccessibilityEvent.
     */
    public final void suppressNextAccessibilityEvent() {
        this.suppressAccessibility = true;
    }

    /**
     * Needs actionBar, which is set only by createRootLayout. Installs the menu-toggle icon (code
     * 2); the click listener is created on the first call and reused afterwards.
     */
    public final void setupActionBar() {
        ActionBarComponent bar = actionBar;
        bar.setIconAction(getIconRes(2), getString(R.string.toggleMenu));

        if (actionBarListener == null) {
            actionBarListener = new ActionBarClickListener(this, bar);
        }
        bar.setListener(actionBarListener);
    }

    public final ActionBarComponent getActionBarComponent() {
        return actionBar;
    }

    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks up the content view by id in the current hierarchy, so it returns null if the layout
     * has no such view.
     */
    public final View getContentContainer() {
        return findViewById(R.id.appContent);
    }

    protected void onContentReady() {
    }

    /**
     * Subclasses return false to stop onReminderDue from showing reminder dialogs.
     */
    protected boolean isReminderEnabled() {
        // By default the reminder dialog is enabled.
        return true;
    }

    /**
     * Same guard as the options variant, but passes false to newInstance and sets no options.
     */
    public final void showLoadingDialog() {
        if (loadingShown
                || getSupportFragmentManager().findFragmentByTag(
                        "loading_dialog") != null) {
            Logger.debug("------ A LOADING DIALOG ALREADY EXISTS!!!");
            return;
        }
        DialogFragment fragment = LoadingDialogFragment.newInstance(false);
        loadingShown = true;
        showFragment(fragment, "loading_dialog");
    }

    /**
     * When the flag is not set, a message is logged but the method still removes any fragment
     * found by tag. If commit throws, for example with an IllegalStateException after state has
     * been saved, the removal is retried with commitAllowingStateLoss. The flag is always cleared
     * at the end.
     */
    public final void hideLoadingDialog() {
        if (!loadingShown) {
            Logger.debug("Not visible!!!");
        }

        FragmentManager manager = getSupportFragmentManager();
        Fragment loadingFragment = manager
                .findFragmentByTag("loading_dialog");
        if (loadingFragment != null) {
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(loadingFragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();

                // fallback
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(loadingFragment);
                transaction.commitAllowingStateLoss();
            }
        }
        loadingShown = false;
    }

    /**
     * Checks only the fragment manager, not loadingShown, so it returns false while a show
     * transaction is still pending.
     */
    public final boolean isLoadingDialogShowing() {
        return getSupportFragmentManager().findFragmentByTag(
                "loading_dialog") != null;
    }

    @Override
    public final void onContentChanged() {
        super.onContentChanged();
        if (getPageType().hasSlidingMenu()) {
            View content = createContentView();
            slidingMenu = new SlidingMenu(this);
            slidingMenu.a(0);
            slidingMenu.b(1);
            slidingMenu.c(5);
            slidingMenu.a(0.35F);
            slidingMenu.a(content);
            slidingMenu.a(this, 1);
            // The open listener is given both this activity and the wrapped content view.
            slidingMenu.a(new SlidingMenuOpenListener(this,
                    content));
            onSlidingMenuCreated(slidingMenu);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check and reset make repeated destroy paths unregister at most once.
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStart() {
        // The title is refreshed from getPageTitle on every start. Any previous receiver is
        // unregistered before a new one is registered, so repeated start/stop cycles leave exactly
        // one registration.
        super.onStart();
        setTitle(getPageTitle());
        started = true;
        activeActivities.add(this);

        // Register events.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evridex.webtv.commons.broadcast.SESSION_WILL_BE_TERMINATED");
        filter.addAction("com.evridex.webtv.commons.broadcast.TERMINATE_SESSION");
        filter.addAction("com.evridex.webtv.commons.broadcast.REMINDER_DUE");
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }

        receiver = new SessionEventReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        activeActivities.remove(this);
    }

    protected boolean isActionBarEnabled() {
        return true;
    }

    protected abstract PageType getPageType();

    @Override
    public final void setContentView(int layout) {
        if (getPageType().hasActionBar()) {
            LayoutInflater factory = LayoutInflater.from(this);
            RelativeLayout container = createRootLayout(factory);
            View content = factory.inflate(layout, container, false);
            attachContent(content, container);
            super.setContentView(container);

            // Set listener.
            ActionBarComponent bar = actionBar;
            if (getPageType().hasSlidingMenu()) {
                setupActionBar();
            } else {
                bar.setIconAction(getIconRes(1), getString(R.string.goBack));
                bar.setListener(new BackButtonListener(this));
            }
            onActionBarReady(bar);
        } else {
            super.setContentView(layout);
        }
    }

    @Override
    public void setContentView(View contentView) {
        if (getPageType().hasActionBar()) {
            RelativeLayout container = createRootLayout(LayoutInflater.from(this));
            attachContent(contentView, container);
            super.setContentView(container);
        } else {
            super.setContentView(contentView);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view);
    }
}
