package com.melveren.tivibucep.activity.movieplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.server.LocalServer;
import com.visualon.OSMPPlayer.VOOSMPType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {

    private LocalServer server;

    @Before
    public void signIn() throws Exception {
        server = LocalServer.shared();
        final boolean[] signedIn = {false};
        OBAApi.getInstance().sendLoginData("5321112233", "parola1", "S1001", "true", false, new Login.PostListener() {
            @Override
            public void onSuccess(LoginResponseModel loginResponseModel) {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(Response<LoginResponseModel> response) {
            }
        });
        await(() -> signedIn[0]);
        OBAApi.getInstance().getUsers(new Users.GetListener() {
            @Override
            public void onSuccess(List<User> userList) {
                App.getGeneralInfo().setUserList(userList);
                App.getUserInfo().setCurrentUser(userList.get(0), 0);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
        await(() -> App.getUserInfo().getCurrentUser() != null);
        Equipment equipment = new Equipment();
        equipment.setEquipmentId("E1002");
        App.getUserInfo().setCurrentEquipment(equipment);
        App.getUserInfo().setBookmarkList(new ArrayList<>());
    }

    @Test
    public void playResumesAtTheBookmarkAndStoresTheNewOneOnExit() throws Exception {
        MoviePlayerActivity player = play(new Intent().putExtra("vod_id", "20002").putExtra("vod_title", "Gölgeler").putExtra("duration", 5880L));
        assertTrue(player.sdkPlayer.getPosition() - 1200000 < 1000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        player.findViewById(R.id.imageView_control_movie_back_image).performClick();
        await(player::isFinishing);

        long offset = -1;
        JsonObject subscriber = server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject();
        for (JsonElement bookmark : subscriber.getAsJsonArray("bookmarks")) {
            if ("20002".equals(bookmark.getAsJsonObject().get("offeringId").getAsString())) {
                offset = bookmark.getAsJsonObject().get("offset").getAsLong();
            }
        }
        assertTrue(offset - 1230000 >= 0 && offset - 1230000 < 1000);
    }

    @Test
    public void theNextEpisodePanelPlaysTheNextEpisode() throws Exception {
        ArrayList<Episode> episodes = new ArrayList<>();
        for (String[] item : new String[][]{{"21101", "1. Bölüm"}, {"21102", "2. Bölüm"}}) {
            Episode episode = new Episode();
            episode.setVodId(item[0]);
            episode.setTitle(item[1]);
            episodes.add(episode);
        }
        MoviePlayerActivity player = play(new Intent().putExtra("vod_id", "21101").putExtra("vod_title", "1. Bölüm")
                .putExtra("duration", 2700L).putParcelableArrayListExtra("episodeList", episodes));

        player.findViewById(R.id.iv_next_video_movie_play).performClick();
        await(() -> player.sdkPlayer != null && player.sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        assertEquals("21102", player.vodPlaybackInfoList.get(0).getVodId());
        assertEquals("2. Bölüm", player.moviePlayerProgramName.getText().toString());
    }

    private MoviePlayerActivity play(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        await(() -> player.sdkPlayer != null && player.sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        return player;
    }

    /** Runs the main looper until the condition holds, as the server's replies arrive on it. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
