/*
 * Shows the help layout with "Yardım" in the title bar, while getScreenTitle supplies a separate
 * title from a string resource.
 */
package com.melveren.tivibucep.activity;

import android.os.Bundle;

import com.evridex.android.clientcommons.PageType;
import com.melveren.tivibucep.R;

public class HelpActivity extends BaseActivity
{

    @Override
    final protected String getScreenTitle()
    {
        return getString(R.string.acs_act_help);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The visible title bar text is a fixed string, independent of the resource string that
        // getScreenTitle returns.
        getTitleBar().setTitle("Yardım");
    }

    @Override
    final protected PageType getPageType()
    {
        return PageType.NORMAL;
    }
}
