/*
 * Connects SettingsMainFragment to its layout. It finds each view by id, assigns it to the
 * matching fragment field, and wires the log-out view to call showExitDialog. Besides the target,
 * it keeps the log-out view itself so that unbind can remove the listener installed on it. unbind
 * may run only once; it clears every field the constructor set and then detaches that click
 * listener.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SettingsMainFragment_ViewBinding implements Unbinder {
  private SettingsMainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the log-out view, because the fragment
   * has no field for it.
   */
  private View view7f090470;

  @UiThread
  public SettingsMainFragment_ViewBinding(final SettingsMainFragment target, View source) {
    this.target = target;

    // Reused for the log-out lookup below, whose result is not stored in the fragment.
    View view;
    // Every lookup throws if the id is not in source or the view has another class, so the layout
    // must contain all these ids; the quoted text appears in that error.
    target.settingsSubtitleText = Utils.findRequiredViewAsType(source, R.id.textView_settings_subtitle, "field 'settingsSubtitleText'", TextView.class);
    target.settingsSubtitleName = Utils.findRequiredViewAsType(source, R.id.textView_settings_subtitle_name, "field 'settingsSubtitleName'", TextView.class);
    target.settingsAudioText = Utils.findRequiredViewAsType(source, R.id.textView_settings_audio_language, "field 'settingsAudioText'", TextView.class);
    target.settingsAudioTextName = Utils.findRequiredViewAsType(source, R.id.textView_settings_speech_language_name, "field 'settingsAudioTextName'", TextView.class);
    target.settingsMenuLanguage = Utils.findRequiredViewAsType(source, R.id.textView_settings_menu_language, "field 'settingsMenuLanguage'", TextView.class);
    target.settingsMenuLanguageName = Utils.findRequiredViewAsType(source, R.id.textView_settings_menu_language_name, "field 'settingsMenuLanguageName'", TextView.class);
    target.settingsMenuSnoozer = Utils.findRequiredViewAsType(source, R.id.textView_settings_snoozer, "field 'settingsMenuSnoozer'", TextView.class);
    target.settingsMenuSnoozeName = Utils.findRequiredViewAsType(source, R.id.textView_settings_snoozer_name, "field 'settingsMenuSnoozeName'", TextView.class);
    target.settingsReminder = Utils.findRequiredViewAsType(source, R.id.textView_settings_reminder, "field 'settingsReminder'", TextView.class);
    target.settingsReminderName = Utils.findRequiredViewAsType(source, R.id.textView_settings_reminder_info_name, "field 'settingsReminderName'", TextView.class);
    target.settingsParentControl = Utils.findRequiredViewAsType(source, R.id.textView_settings_main_parent_control, "field 'settingsParentControl'", TextView.class);
    // The two Switch fields use typed lookups, so these ids must refer to Switch widgets in the
    // layout or binding fails here.
    target.settingsParentControlSwitch = Utils.findRequiredViewAsType(source, R.id.switch_settings_parent_control, "field 'settingsParentControlSwitch'", Switch.class);
    target.settingsParentControlSub = Utils.findRequiredViewAsType(source, R.id.textView_settings_parent_control_sub, "field 'settingsParentControlSub'", TextView.class);
    target.settingsParentControlSubImage = Utils.findRequiredViewAsType(source, R.id.imageView_settings_parent_control_sub_image, "field 'settingsParentControlSubImage'", ImageView.class);
    target.settingsParentControlSubName = Utils.findRequiredViewAsType(source, R.id.textView_settings_parent_control_sub_name, "field 'settingsParentControlSubName'", TextView.class);
    target.settingsClearHistory = Utils.findRequiredViewAsType(source, R.id.textView_settings_clear_search_history, "field 'settingsClearHistory'", TextView.class);
    target.settingsSuperUserId = Utils.findRequiredViewAsType(source, R.id.textView_settings_super_user_id_name, "field 'settingsSuperUserId'", TextView.class);
    target.settingsAppVersion = Utils.findRequiredViewAsType(source, R.id.textView_settings_app_version_name, "field 'settingsAppVersion'", TextView.class);
    target.settingsDeviceControl = Utils.findRequiredViewAsType(source, R.id.textView_settings_device_control, "field 'settingsDeviceControl'", TextView.class);
    target.settingsPaymentHistory = Utils.findRequiredViewAsType(source, R.id.textView_settings_payment_history, "field 'settingsPaymentHistory'", TextView.class);
    target.settingsChannelLockingTitle = Utils.findRequiredViewAsType(source, R.id.textView_settings_channel_locking, "field 'settingsChannelLockingTitle'", TextView.class);
    target.settingsChannelLockingSwitch = Utils.findRequiredViewAsType(source, R.id.switch_settings_channel_locking, "field 'settingsChannelLockingSwitch'", Switch.class);
    // These two fields are plain View types, so findRequiredView is used without a type check.
    target.channelLockingSwitchView = Utils.findRequiredView(source, R.id.view_channel_locking_switch, "field 'channelLockingSwitchView'");
    target.parentalControlSwitchView = Utils.findRequiredView(source, R.id.view_parental_control_switch, "field 'parentalControlSwitchView'");
    target.settingsTitle = Utils.findRequiredViewAsType(source, R.id.textView_tivibu_settings, "field 'settingsTitle'", TextView.class);
    target.settingsBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_settings_back_image, "field 'settingsBackImage'", ImageView.class);
    // The description names a method rather than a field, because this view is looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvLogOut, "method 'showExitDialog'");
    view7f090470 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has handled,
    // so a quick double tap opens the exit dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final in the constructor so this anonymous listener can call into the
        // fragment.
        target.showExitDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMainFragment target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset to null, so the fragment no longer holds its
    // views.
    target.settingsSubtitleText = null;
    target.settingsSubtitleName = null;
    target.settingsAudioText = null;
    target.settingsAudioTextName = null;
    target.settingsMenuLanguage = null;
    target.settingsMenuLanguageName = null;
    target.settingsMenuSnoozer = null;
    target.settingsMenuSnoozeName = null;
    target.settingsReminder = null;
    target.settingsReminderName = null;
    target.settingsParentControl = null;
    target.settingsParentControlSwitch = null;
    target.settingsParentControlSub = null;
    target.settingsParentControlSubImage = null;
    target.settingsParentControlSubName = null;
    target.settingsClearHistory = null;
    target.settingsSuperUserId = null;
    target.settingsAppVersion = null;
    target.settingsDeviceControl = null;
    target.settingsPaymentHistory = null;
    target.settingsChannelLockingTitle = null;
    target.settingsChannelLockingSwitch = null;
    target.channelLockingSwitchView = null;
    target.parentalControlSwitchView = null;
    target.settingsTitle = null;
    target.settingsBackImage = null;

    // The listener refers to the fragment, so removing it stops the log-out view from keeping the
    // fragment reachable.
    view7f090470.setOnClickListener(null);
    view7f090470 = null;
  }
}
