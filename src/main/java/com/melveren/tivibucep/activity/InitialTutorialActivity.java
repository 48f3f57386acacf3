/*
 * Fullscreen tutorial. It picks a compact or regular layout by screen width, binds a position
 * indicator to the pager and wires the close button, then fills the pager with tutorial pages
 * last. The close listener and the adapter both receive this activity. isSmallScreen is
 * package-visible and is set before either of them is created.
 */
package com.melveren.tivibucep.activity;

import android.os.Bundle;
import android.widget.Button;

import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.prefs.FontStyle;
import com.evridex.android.clientcommons.view.CustomPager;
import com.evridex.android.clientcommons.view.PagerPositionIndicator;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.App;

public class InitialTutorialActivity extends BaseActivity
{
    private CustomPager pager;
    private PagerPositionIndicator positionIndicator;

    boolean isSmallScreen;

    @Override
    final protected String getScreenTitle()
    {
        return "Tanıtım";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Screens narrower than 540 dp, for example a 360 dp phone, get the compact layout; 540 dp
        // and wider get the regular one.
        isSmallScreen = App.getInstance().getScreenWidthDp() < 540;

        if (isSmallScreen)
        {
            Logger.debug("Small!!!");
            setContentView(R.layout.activity_initial_tutorial_small);
        }
        else
        {
            setContentView(R.layout.activity_initial_tutorial);
        }

        // Both layouts must provide the pager, indicator and close-button ids, because the lookups
        // below are shared by both.
        pager = (CustomPager) findViewById(R.id.pager_tutorial);
        positionIndicator = (PagerPositionIndicator) findViewById(R.id.position_indicator);
        positionIndicator.attachTo(pager);

        Button closeButton = (Button) findViewById(R.id.btn_close_tutorial);
        closeButton.setTypeface(App.getInstance().getTypeface(FontStyle.BOLD));
        closeButton.setOnClickListener(new TutorialCloseClickListener(this));

        // The adapter receives this activity in both of its argument positions.
        pager.setAdapter(new TutorialPagerAdapter(this, this));
    }

    @Override
    final protected PageType getPageType()
    {
        return PageType.FULLSCREEN;
    }
}
