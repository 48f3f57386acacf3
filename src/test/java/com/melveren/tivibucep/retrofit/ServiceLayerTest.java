package com.melveren.tivibucep.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.melveren.tivibucep.activity.base.CDSListener;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.retrofit.era.Ad;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.EraAdRequestModel;
import com.melveren.tivibucep.retrofit.model.EraAdResponseModel;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.PvrMultiscreenPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.SystemInformation;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.PvrMultiscreenPlayback;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.retrofit.soap.PurchaseSOAPInterface;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestBody;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestData;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestEnvelope;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseResponseEnvelope;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseTokenData;
import com.melveren.tivibucep.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {

    private static final String HIERARCHY = "com.ericsson.iptv.portal";

    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.shared();
        // A new client, so no session of an earlier test is left.
        ApiClient.clearRetrofit();
        App.setBaseContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        CDS.getInstance().cancelCDS();
    }

    @Test
    public void theLoginSessionOpensThePrivateCalls() throws Exception {
        logIn("5321112233", "parola1");
        AtomicReference<List<User>> users = new AtomicReference<>();
        OBAApi.getInstance().getUsers(new Users.GetListener() {
            @Override
            public void onSuccess(List<User> user) {
                users.set(user);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                fail(errorCode + " " + errorMessage);
            }
        });
        assertEquals("U1001", await(users).get(0).getUserId());
        assertEquals(2, users.get().size());
    }

    @Test
    public void aFailedLoginHandsOnTheRawResponse() throws Exception {
        AtomicReference<Response<LoginResponseModel>> failure = new AtomicReference<>();
        OBAApi.getInstance().sendLoginData("5550000000", "parola", null, "false", false, new Login.PostListener() {
            @Override
            public void onSuccess(LoginResponseModel loginResponseModel) {
                fail("logged in");
            }

            @Override
            public void onFailure(Response<LoginResponseModel> response) {
                failure.set(response);
            }
        });
        assertEquals(500, await(failure).code());
        assertTrue(failure.get().errorBody().string().startsWith("SSO:20"));
    }

    @Test
    public void anErrorReplyGivesTheCodeAndTheErrorId() throws Exception {
        logIn("5329998877", "parola2");
        AtomicReference<String> failure = new AtomicReference<>();
        OBAApi.getInstance().getRentals("U2001", "MOD_STREAMING", new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> vodRentalList) {
                fail("rentals of a subscriber who may not rent");
            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                failure.set(responseCode + " " + responseMessage);
            }
        });
        assertEquals("403 service-not-activated", await(failure));
    }

    @Test
    public void userPreferencesComeWithTheUserTheyBelongTo() throws Exception {
        logIn("5321112233", "parola1");
        AtomicReference<String> owner = new AtomicReference<>();
        AtomicReference<List<ClientPreference>> preferences = new AtomicReference<>();
        OBAApi.getInstance().getUserPreferences("U1002", HIERARCHY, new UserPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> clientPreference, String userId) {
                preferences.set(clientPreference);
                owner.set(userId);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                fail(errorCode + " " + errorMessage);
            }
        });
        assertEquals("U1002", await(owner));
        boolean nickName = false;
        for (ClientPreference preference : preferences.get()) {
            nickName |= preference.getName().endsWith("nickName") && preference.getValue().equals("Can");
        }
        assertTrue(nickName);
    }

    /**
     * Callers give the ids of these two calls in another order than the services take them.
     */
    @Test
    public void recordingCallsSendTheirIdsWhereTheServiceTakesThem() throws Exception {
        logIn("5321112233", "parola1");
        AtomicReference<PvrMultiscreenPlaybackInfo> playback = new AtomicReference<>();
        OBAApi.getInstance().getRecordedProgramDetail("R1001", "E1001", "U1001", new PvrMultiscreenPlayback.GetListener() {
            @Override
            public void onSuccess(PvrMultiscreenPlaybackInfo pvrMultiscreenPlaybackInfo) {
                playback.set(pvrMultiscreenPlaybackInfo);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                fail(errorCode + " " + errorMessage);
            }
        });
        assertNotNull(await(playback));

        AtomicReference<Boolean> deleted = new AtomicReference<>();
        OBAApi.getInstance().deleteRecording("U1001", "R1001", new Recordings.DeleteListener() {
            @Override
            public void onSuccess() {
                deleted.set(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                fail(errorCode + " " + errorMessage);
            }
        });
        await(deleted);
        AtomicReference<List<PvrRecording>> recordings = new AtomicReference<>();
        OBAApi.getInstance().getRecordings("U1001", true, true, new Recordings.GetListener() {
            @Override
            public void onSuccess(List<PvrRecording> getPvrRecordings) {
                recordings.set(getPvrRecordings);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                fail(errorCode + " " + errorMessage);
            }
        });
        for (PvrRecording recording : await(recordings)) {
            assertFalse("R1001".equals(recording.getRecordingId()));
        }
    }

    @Test
    public void adsReachTheListener() throws Exception {
        EraAdRequestModel request = new EraAdRequestModel();
        request.setPlatformId(2);
        request.setAdType(1);
        request.setAdEstate(1);
        request.setSubscriberId("S1001");
        request.setDeviceType(2);
        AtomicReference<EraAdResponseModel> ads = new AtomicReference<>();
        ERAApi.getInstance().getAds(request, new Ad.GetListener() {
            @Override
            public void onSuccess(EraAdResponseModel eraAdResponseModel) {
                ads.set(eraAdResponseModel);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                fail(errorCode + " " + message);
            }
        });
        assertFalse(await(ads).getAdGroupList().get(0).getAds().isEmpty());
    }

    /**
     * The payment service stand-in never reports a sale as paid (state 100).
     */
    @Test
    public void thePurchaseStatusCheckReadsTheSaleState() throws Exception {
        PurchaseRequestEnvelope request = new PurchaseRequestEnvelope(new PurchaseRequestBody(new PurchaseRequestData(
                new PurchaseTokenData("merchant", "key"), "MPAY-1")));
        AtomicReference<Integer> state = new AtomicReference<>();
        ApiClient.getXmlClient().create(PurchaseSOAPInterface.class).purchaseRequestInfo(request)
                .enqueue(new Callback<PurchaseResponseEnvelope>() {
                    @Override
                    public void onResponse(Call<PurchaseResponseEnvelope> call, Response<PurchaseResponseEnvelope> response) {
                        state.set(response.body().getResponseBody().getMpayResponse().getMpayResultData().getState());
                    }

                    @Override
                    public void onFailure(Call<PurchaseResponseEnvelope> call, Throwable t) {
                        fail(String.valueOf(t));
                    }
                });
        assertEquals(0, (int) await(state));
    }

    @Test
    public void theCdsPollHandsAChangeToTheCurrentScreen() throws Exception {
        logIn("5321112233", "parola1");
        User user = new User();
        user.setUserId("U1001");
        user.setSubscriberId("S1001");
        App.getUserInfo().setCurrentUser(user, 0);
        Equipment equipment = new Equipment();
        equipment.setEquipmentId("E1001");
        App.getUserInfo().setCurrentEquipment(equipment);
        SystemInformation systemInformation = new SystemInformation();
        systemInformation.setCdsHttpsUrl(server.baseUrl());
        App.getGeneralInfo().setSystemInformation(systemInformation);
        AtomicReference<String> update = new AtomicReference<>();
        App.setBaseContext(new Screen(update));

        CDS.getInstance().startCDS();
        // The first reply only gives the versions to start from, so change until a change is told.
        for (int i = 0; i < 20 && update.get() == null; i++) {
            OBAApi.getInstance().setUserPreference(HIERARCHY + ".user.nickName", "U1001", new ClientPreferenceUpdate("Ayşe " + i),
                    new UserPreferences.PostSingleListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            fail(errorCode + " " + errorMessage);
                        }
                    });
            await(update, 500);
        }
        assertEquals("CDSUpdateUserPreferences", update.get());
    }

    private void logIn(String username, String password) throws InterruptedException {
        AtomicReference<LoginResponseModel> login = new AtomicReference<>();
        OBAApi.getInstance().sendLoginData(username, password, null, "false", false, new Login.PostListener() {
            @Override
            public void onSuccess(LoginResponseModel loginResponseModel) {
                login.set(loginResponseModel);
            }

            @Override
            public void onFailure(Response<LoginResponseModel> response) {
                fail("login " + response.code());
            }
        });
        await(login);
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        T value = await(result, 10000);
        assertNotNull("no reply", value);
        return value;
    }

    /**
     * Replies reach their callbacks through the main looper, as on a device.
     */
    private static <T> T await(AtomicReference<T> result, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /**
     * The screen on top: it notes which change it was told of.
     */
    private static class Screen extends ContextWrapper implements CDSListener {
        private final AtomicReference<String> update;

        Screen(AtomicReference<String> update) {
            super(RuntimeEnvironment.getApplication());
            this.update = update;
        }

        @Override
        public void CDSUpdateUserPreferences() {
            update.set("CDSUpdateUserPreferences");
        }

        @Override
        public void CDSUpdateRecordings() {
            update.set("CDSUpdateRecordings");
        }

        @Override
        public void CDSUpdateEquipment() {
            update.set("CDSUpdateEquipment");
        }

        @Override
        public void CDSUpdateSingleOTTDeviceLogin() {
            update.set("CDSUpdateSingleOTTDeviceLogin");
        }

        @Override
        public void CDSUpdateSubscriberPreferences() {
            update.set("CDSUpdateSubscriberPreferences");
        }

        @Override
        public void CDSUpdateGeneralPreferences() {
            update.set("CDSUpdateGeneralPreferences");
        }

        @Override
        public void CDSUpdateReminders() {
            update.set("CDSUpdateReminders");
        }

        @Override
        public void CDSUpdateRentals() {
            update.set("CDSUpdateRentals");
        }

        @Override
        public void CDSUpdateReminderSettings() {
            update.set("CDSUpdateReminderSettings");
        }

        @Override
        public void CDSUpdateBookmarks() {
            update.set("CDSUpdateBookmarks");
        }

        @Override
        public void CDSUpdatePPVPurchases() {
            update.set("CDSUpdatePPVPurchases");
        }
    }
}
