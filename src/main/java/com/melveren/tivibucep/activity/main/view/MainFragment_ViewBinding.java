/*
 * Binds MainFragment's pager, indicator and two buttons from the given view, and nulls all four on
 * unbind.
 */
package com.melveren.tivibucep.activity.main.view;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

import me.relex.circleindicator.CircleIndicator;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the view or has the wrong type, so a
     * layout mismatch fails here at construction.
     */
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mainDescViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_main_desc, "field 'mainDescViewPager'", ViewPager.class);
        target.mainDescIndicator = Utils.findRequiredViewAsType(source, R.id.circleindicator_main_desc, "field 'mainDescIndicator'", CircleIndicator.class);
        target.mainDiscoverButton = Utils.findRequiredViewAsType(source, R.id.main_button_discover, "field 'mainDiscoverButton'", Button.class);
        target.mainSignInButton = Utils.findRequiredViewAsType(source, R.id.main_button_singin, "field 'mainSignInButton'", Button.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainDescViewPager = null;
        target.mainDescIndicator = null;
        target.mainDiscoverButton = null;
        target.mainSignInButton = null;
    }
}
