/*
 * Settings screen built from a fixed list of seven rows rendered by SettingsAdapter, with taps
 * routed to SettingsItemClickListener and an exit confirmation dialog available through
 * confirmExit.
 */
package com.melveren.tivibucep.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.view.DialogConfig;
import com.melveren.tivibucep.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    private ListView settingsList;

    @Override
    protected final String getAccessibilityTitle() {
        return this.getString(R.string.acs_act_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.screen_frag_settings);
        this.settingsList = (ListView)this.findViewById(R.id.list_settings);
        this.getActionBarHelper().setTitle("Ayarlar");
        // The order of adds is the order shown on screen; LogoutItem and ExitItem are the two rows
        // built without a label.
        List items = new ArrayList();
        items.add(new PasswordChangeItem(this, "Şifre Değişikliği"));
        items.add(new ParentalLockItem(this, "Ebeveyn Kilidi"));
        items.add(new TextSettingItem(this, "Sosyal Hesaplar"));
        items.add(new LogoutItem(this));
        items.add(new TextSettingItem(this, "Daha Fazlası"));
        items.add(new AboutItem(this, "Hakkında"));
        items.add(new ExitItem(this));
        this.settingsList.setAdapter(new SettingsAdapter(this, items, this));
        this.settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    @Override
    protected final PageType getScreenType() {
        return PageType.SETTINGS;
    }

    /**
     * The dialog can be dismissed without confirming because it is cancelable; only the confirm
     * action reaches ExitConfirmListener.
     */
    public final void confirmExit() {
        DialogConfig config = new DialogConfig();
        config.cancelable = true;
        config.message = "Uygulamadan çıkış yapmak istediğinize emin misiniz?";
        config.confirmListener = new ExitConfirmListener(this);
        this.showDialog(config);
    }
}
