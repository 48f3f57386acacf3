package com.melveren.tivibucep.activity.programdetaillive.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.server.LocalServer;
import com.visualon.OSMPPlayer.VOOSMPType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ProgramDetailLiveActivityTest {

    private ActivityController<ProgramDetailLiveActivity> controller;

    /** Stops the player and leaves App signed out, as an earlier test found it. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        App.clearAllInfos();
    }

    @Test
    public void openingTheProgrammeOnAirPlaysItsChannel() {
        LocalServer.shared();
        signIn();
        AtomicReference<List<Program>> onAir = new AtomicReference<>();
        String now = String.valueOf(System.currentTimeMillis());
        OBAApi.getInstance().getPrograms("tr-TR", now, now + "1", "CH1", "standard.variant", null, null, false, new Programs.GetListener() {
            @Override
            public void onSuccess(List<Program> programs) {
                onAir.set(programs);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
        await(() -> onAir.get() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailLiveActivity.class)
                .putExtra("program_id", onAir.get().get(0).getProgramId());
        controller = Robolectric.buildActivity(ProgramDetailLiveActivity.class, intent).setup();
        ProgramDetailLiveActivity activity = controller.get();
        await(() -> activity.sdkPlayer != null && activity.sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);

        String address = null;
        for (Channel channel : App.getGeneralInfo().getChannelList()) {
            if (channel.getChannelId().equals("CH1")) {
                for (ChannelPlaybackInfo source : channel.getMainSources()) {
                    if (source.getSupportedEquipmentProfile().equals("HLS_PHONE")) {
                        address = source.getAddress();
                    }
                }
            }
        }
        assertEquals(address, activity.playingUrl);
        assertEquals("Haber 24", activity.programDetailLivePlayerControllerChannelName.getText().toString());
        assertTrue(activity.programDetailLiveProgramTitle.getText().length() > 0);
    }

    /** What the splash screen loads for a subscriber: the login, the users, the devices, the preferences, the channels and the bookmarks. */
    private static void signIn() {
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        OBAApi.getInstance().sendLoginData("5321112233", "parola1", null, "false", false, new Login.PostListener() {
            @Override
            public void onSuccess(LoginResponseModel loginResponseModel) {
                OBAApi.getInstance().getUsers(new Users.GetListener() {
                    @Override
                    public void onSuccess(List<User> users) {
                        App.getGeneralInfo().setUserList(users);
                        App.getUserInfo().setCurrentUser(users.get(0), 4);
                        OBAApi.getInstance().getEquipments(users.get(0).getUserId(), true, new com.melveren.tivibucep.retrofit.oba.subscriber.Equipment.GetListener() {
                            @Override
                            public void onSuccess(List<Equipment> equipments) {
                                App.getUserInfo().setCurrentEquipment(equipments.get(0));
                                loadPreferencesAndChannels(done);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
            }

            @Override
            public void onFailure(Response<LoginResponseModel> response) {
            }
        });
        await(done::get);
    }

    private static void loadPreferencesAndChannels(AtomicReference<Boolean> done) {
        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> preferences) {
                App.getGeneralInfo().setSubscriberPreferences(preferences);
                OBAApi.getInstance().getChannels(App.getUserInfo().getCurrentUser().getUserId(), false, false, false, false,
                        App.getUserInfo().getCurrentEquipment().getEquipmentId(), new Channels.GetListener() {
                            @Override
                            public void onSuccess(List<Channel> channels) {
                                App.getGeneralInfo().setChannelList(channels);
                                OBAApi.getInstance().getBookmarks(App.getUserInfo().getCurrentUser().getUserId(), new Bookmarks.GetListener() {
                                    @Override
                                    public void onSuccess(List<Bookmark> bookmarks) {
                                        App.getUserInfo().setBookmarkList(bookmarks);
                                        done.set(true);
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                            }
                        });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
