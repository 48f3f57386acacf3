/*
 * Shows the start screen inside MainActivity: five built-in slides in a ViewPager with a dot
 * indicator, plus buttons to browse as a guest or to sign in. A Timer advances the slides every 7
 * seconds. onCreateView clears some stored user state and builds the slides. onViewCreated rewinds
 * the host's background video, wires the buttons and the pager, and starts the timer, which
 * onDestroyView cancels. Swipes restart the timer, so a manually chosen slide gets a full period
 * before the next automatic move.
 */
package com.melveren.tivibucep.activity.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.guestsplash.view.GuestSplashActivity;
import com.melveren.tivibucep.adapter.ViewPagerMainDescAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.StartupMessage;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.OnSwipeTouchListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.viewpager_main_desc)
    ViewPager mainDescViewPager;
    @BindView(R.id.circleindicator_main_desc)
    CircleIndicator mainDescIndicator;
    @BindView(R.id.main_button_discover)
    Button mainDiscoverButton;
    @BindView(R.id.main_button_singin)
    Button mainSignInButton;

    Timer mainDescTimer;
    ViewPagerMainDescAdapter viewPagerMainDescAdapter;

    ArrayList<StartupMessage> mainDescriptionModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        ButterKnife.bind(this, v);

        // A stored subscriber user whose attempts-left value is null causes every shared
        // preference to be wiped.
        if (UserPreferences.getInstance().readSubscriberUser() != null && UserPreferences.getInstance().readSubscriberUser().getAttemptsLeft() == null) {
            UserPreferences.getInstance().deleteAllSharedPrefs();
        }

        // Any cached general info that carries a user list is dropped.
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null) {
            App.clearGeneralInfo();
        }

        StartupMessage mainDescriptionModel1 = new StartupMessage();
        mainDescriptionModel1.setTitle("Aramıza Hoşgeldin");
        mainDescriptionModel1.setDesc("Spordan filme, diziden belgesele Tivibu'nun zengin içerikleriyle dolu dünyasına hoşgeldiniz.");

        StartupMessage mainDescriptionModel2 = new StartupMessage();
        mainDescriptionModel2.setTitle("Her Zaman, Her Yerde");
        mainDescriptionModel2.setDesc("Tivibu GO ile istediğin zaman, istediğin yerde TV keyfi yaşa.");

        StartupMessage mainDescriptionModel3 = new StartupMessage();
        mainDescriptionModel3.setTitle("Tekrar İzle");
        mainDescriptionModel3.setDesc("7 güne kadar geçmiş programlardan istediğini tekrar izle.");

        StartupMessage mainDescriptionModel4 = new StartupMessage();
        mainDescriptionModel4.setTitle("Kaydet");
        mainDescriptionModel4.setDesc("Sevdiğin dizinin hiçbir bölümünü kaçırmak istemiyorsan, Tivibu senin için tüm bölümleri kaydetsin.");

        StartupMessage mainDescriptionModel5 = new StartupMessage();
        mainDescriptionModel5.setTitle("Profil Oluştur");
        mainDescriptionModel5.setDesc("Çocukların güvenliği için alt profiller oluştur, yaşa ve içerik türüne göre filtreler düzenle.");

        // The order here is the slide order. The timer and swipe handlers use this list's size as
        // the page count.
        mainDescriptionModels.add(mainDescriptionModel1);
        mainDescriptionModels.add(mainDescriptionModel2);
        mainDescriptionModels.add(mainDescriptionModel3);
        mainDescriptionModels.add(mainDescriptionModel4);
        mainDescriptionModels.add(mainDescriptionModel5);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both casts assume the host is MainActivity; any other host throws ClassCastException
        // here. seekTo(0) rewinds the background video each time this view is created.
        MainActivity mainActivity = (MainActivity) getContext();
        MainActivity videoViewActivity = ((MainActivity) getContext());
        videoViewActivity.mainBackgroundVideo.seekTo(0);

        mainDiscoverButton.setOnClickListener(this);
        mainSignInButton.setOnClickListener(this);

        setViewPager();

        mainDescTimer = new Timer();
        // The first advance comes 7000 ms after start and then every 7000 ms, on the Timer's own
        // thread.
        mainDescTimer.scheduleAtFixedRate(new MyTimerTask(), 7000, 7000);

        // The built-in slides go to the adapter only when the host has no startup message;
        // otherwise the adapter gets no data here.
        if (mainActivity.getStartupMessage() == null) {
            viewPagerMainDescAdapter.setData(mainDescriptionModels);
        }

        mainDescIndicator.setViewPager(mainDescViewPager);

        mainDescViewPager.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeRight() {
                for (int i = 0; i < mainDescriptionModels.size(); i++) {
                    if (mainDescViewPager.getCurrentItem() == i) {
                        if (i != 0) {
                            mainDescTimer.cancel();
                            mainDescTimer.purge();
                            mainDescTimer = new Timer();
                            mainDescTimer.scheduleAtFixedRate(new MyTimerTask(), 7000, 7000);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onSwipeLeft() {
                for (int i = 0; i < mainDescriptionModels.size(); i++) {
                    if (mainDescViewPager.getCurrentItem() == i) {
                        if (i < mainDescriptionModels.size() - 1) {
                            mainDescTimer.cancel();
                            mainDescTimer.purge();
                            mainDescTimer = new Timer();
                            mainDescTimer.scheduleAtFixedRate(new MyTimerTask(), 7000, 7000);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The guest path opens the guest splash screen, flags the app as guest and finishes this
        // activity, so going back does not return here.
        if (v == mainDiscoverButton) {
            startActivity(new Intent(getContext(), GuestSplashActivity.class));
            App.setIsGuestUser(true);
            getActivity().finish();
        } else if (v == mainSignInButton) {
            // Sign-in swaps this fragment for LoginFragment in the same container, tagged
            // "loginFragment", with slide animations and no back-stack entry.
            LoginFragment loginFragment = new LoginFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_main_activity, loginFragment, "loginFragment")
                    .commit();
        }
    }

    /**
     * Attaches an empty adapter and the indicator. onViewCreated fills the adapter afterwards and
     * attaches the indicator again.
     */
    void setViewPager() {
        viewPagerMainDescAdapter = new ViewPagerMainDescAdapter(getContext());
        mainDescViewPager.setAdapter(viewPagerMainDescAdapter);
        mainDescIndicator.setViewPager(mainDescViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the timer thread would keep posting page changes after the view is gone.
        mainDescTimer.cancel();
        mainDescTimer.purge();
    }

    /**
     * Runs on the Timer thread, so it returns early when the fragment has no activity, and it
     * moves the page on the UI thread, where ViewPager must be touched. Trace with five slides: at
     * index 2 the loop reaches i = 2 and sets page 3. At index 4 the wrap check matches on i = 0
     * and sets page 0.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mainDescriptionModels.size(); i++) {

                        if (mainDescViewPager.getCurrentItem() == i) {
                            if (i < mainDescriptionModels.size() - 1) {
                                mainDescViewPager.setCurrentItem(i + 1);
                                break;
                            }
                        }
                        if (mainDescViewPager.getCurrentItem() == mainDescriptionModels.size() - 1) {
                            mainDescViewPager.setCurrentItem(0);
                            break;
                        }
                    }
                }
            });
        }
    }
}
