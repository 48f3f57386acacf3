package com.melveren.tivibucep.retrofit.oba;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.VodPurchasePromotionTokenCreationUpdate;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.model.BookmarkCreate;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderCreation;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderUpdate;
import com.melveren.tivibucep.retrofit.model.ChannelLineupCreate;
import com.melveren.tivibucep.retrofit.model.ChannelLineupUpdate;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformationUpdate;
import com.melveren.tivibucep.retrofit.model.EquipmentCreate;
import com.melveren.tivibucep.retrofit.model.EquipmentUpdate;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.PromotionModelVod;
import com.melveren.tivibucep.retrofit.model.PvrRecordingCreate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetCreate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetUpdate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingUpdate;
import com.melveren.tivibucep.retrofit.model.SearchRequest;
import com.melveren.tivibucep.retrofit.model.UserCreate;
import com.melveren.tivibucep.retrofit.model.VodPurchaseTokenCreationUpdate;
import com.melveren.tivibucep.retrofit.oba.bc.ChannelLineups;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.catchuptv.MultiscreenLogicalChannelPlaybackInfoListener;
import com.melveren.tivibucep.retrofit.oba.conditionalaccess.EquipmentInformation;
import com.melveren.tivibucep.retrofit.oba.login.ForgotPassword;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.preferences.EquipmentPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.GeneralPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.PvrMultiscreenPlayback;
import com.melveren.tivibucep.retrofit.oba.pvr.Quota;
import com.melveren.tivibucep.retrofit.oba.pvr.RecordingSets;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;
import com.melveren.tivibucep.retrofit.oba.search.SearchAutoComplete;
import com.melveren.tivibucep.retrofit.oba.search.SearchResults;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.retrofit.oba.system.Ratings;
import com.melveren.tivibucep.retrofit.oba.system.SystemInfo;
import com.melveren.tivibucep.retrofit.oba.vod.Categories;
import com.melveren.tivibucep.retrofit.oba.vod.MultiScreenPlayback;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.retrofit.oba.vod.Promotion;
import com.melveren.tivibucep.retrofit.oba.vod.Purchases;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.retrofit.oba.vod.Services;
import com.melveren.tivibucep.retrofit.service.oba.bc.ChannelLineupsInterface;
import com.melveren.tivibucep.retrofit.service.oba.bc.ChannelsInterface;
import com.melveren.tivibucep.retrofit.service.oba.bc.ProgramsInterface;
import com.melveren.tivibucep.retrofit.service.oba.bookmark.BookmarkInterface;
import com.melveren.tivibucep.retrofit.service.oba.broadcastreminders.RemindersInterface;
import com.melveren.tivibucep.retrofit.service.oba.catchuptv.MultiscreenLogicalChannelPlaybackInfoInterface;
import com.melveren.tivibucep.retrofit.service.oba.conditionalaccess.EquipmentInformationInterface;
import com.melveren.tivibucep.retrofit.service.oba.login.LoginInterface;
import com.melveren.tivibucep.retrofit.service.oba.preferences.EquipmentPreferencesInterface;
import com.melveren.tivibucep.retrofit.service.oba.preferences.GeneralPreferencesInterface;
import com.melveren.tivibucep.retrofit.service.oba.preferences.SubscriberPreferencesInterface;
import com.melveren.tivibucep.retrofit.service.oba.preferences.UserPreferencesInterface;
import com.melveren.tivibucep.retrofit.service.oba.pvr.MultiscreenPlaybackInterface;
import com.melveren.tivibucep.retrofit.service.oba.pvr.NetworkQuotaInterface;
import com.melveren.tivibucep.retrofit.service.oba.pvr.RecordingSetsInterface;
import com.melveren.tivibucep.retrofit.service.oba.pvr.RecordingsInterface;
import com.melveren.tivibucep.retrofit.service.oba.search.SearchAutoCompleteInterface;
import com.melveren.tivibucep.retrofit.service.oba.search.SearchResultsInterface;
import com.melveren.tivibucep.retrofit.service.oba.subscriber.EquipmentInterface;
import com.melveren.tivibucep.retrofit.service.oba.subscriber.UsersInterface;
import com.melveren.tivibucep.retrofit.service.oba.system.RatingsInterface;
import com.melveren.tivibucep.retrofit.service.oba.system.SystemInfoInterface;
import com.melveren.tivibucep.retrofit.service.oba.timeshift.MultiScreenLogicalChannelPlaybackInfoInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.CategoriesInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.MultiscreenPlaybackInfoInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.OfferingsInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.PromotionsInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.PurchasesInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.RentalsInterface;
import com.melveren.tivibucep.retrofit.service.oba.vod.ServicesInterface;
import com.melveren.tivibucep.util.Urls;

import java.io.IOException;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every OBA call: it sends the request through the Retrofit services on ApiClient's cached client
 * (which keeps the session cookie of the login) and hands the reply to the caller's listener.
 */
public class OBAApi implements OBAApiInterface {

    private static OBAApi instance;

    public static OBAApi getInstance() {
        if (instance == null) {
            instance = new OBAApi();
        }
        return instance;
    }

    public interface Success<T> {
        void onSuccess(T body);
    }

    public interface Failure {
        void onFailure(int errorCode, String errorMessage);
    }

    private static <T> T service(Class<T> service) {
        return ApiClient.getClient().create(service);
    }

    /**
     * A reply with a 2xx code goes to success with its body. Any other reply goes to failure with
     * its HTTP code and the server's error id; when no reply comes, with 0 and the cause.
     */
    public static <T> void enqueue(Call<T> call, final Success<T> success, final Failure failure) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    success.onSuccess(response.body());
                } else {
                    failure.onFailure(response.code(), errorId(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.onFailure(0, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The errorCode of a JSON error body ({"errorCode": "not-enough-funds", "message": ...}), or
     * the HTTP reason phrase when the body has none.
     */
    private static String errorId(Response<?> response) {
        try {
            JsonObject error = new Gson().fromJson(response.errorBody().string(), JsonObject.class);
            if (error != null && error.has("errorCode")) {
                return error.get("errorCode").getAsString();
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            Log.e("OBAApi", "error body: " + e.getMessage());
        }
        return response.message();
    }

    /**
     * Logs in with the form the web login takes. The session cookie it sets stays in the cached
     * client for the calls that follow, and the dashboard logs the login once. A failure hands on
     * the raw response; when no reply came, one with code 0 and the cause as its message.
     */
    @Override
    public void sendLoginData(String username, String password, String subscriberId, String autoLogin,
                              Boolean guestUser, Login.PostListener listener) {
        service(LoginInterface.class).sendLoginData(username, password, autoLogin, true, guestUser, subscriberId)
                .enqueue(new Callback<LoginResponseModel>() {
                    @Override
                    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                        if (response.isSuccessful()) {
                            App.isUserLogin = true;
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailure(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                        listener.onFailure(Response.<LoginResponseModel>error(ResponseBody.create(null, ""),
                                new okhttp3.Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                                        .code(0).message(String.valueOf(t.getMessage())).build()));
                    }
                });
    }

    @Override
    public void getSystemInfo(SystemInfo.GetListener listener) {
        enqueue(service(SystemInfoInterface.class).systemInfo(Urls.OBA_API), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getSystemRatings(Ratings.GetListener listener) {
        enqueue(service(RatingsInterface.class).getSystemRatings(Urls.OBA_API), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void forgotPassword(String username, ForgotPassword.PostListener listener) {
        enqueue(service(LoginInterface.class).forgotPassword(username),
                body -> listener.onSuccess(), (errorCode, errorMessage) -> listener.onFailure());
    }

    //VOD-----------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getCategories(String language, List<String> serviceIds, Boolean includeEmpty, List<String> offeringTypes,
                              Categories.GetListener listener) {
        enqueue(service(CategoriesInterface.class).getVodCategories(Urls.OBA_API, language, serviceIds, includeEmpty, offeringTypes),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getServices(String userId, Boolean excludeNonSubscribedServices, Boolean excludeNonAllowedEbcs,
                            Boolean excludeCategoryTree, Services.GetListener listener) {
        enqueue(service(ServicesInterface.class).getVodServices(Urls.OBA_API, userId, excludeNonSubscribedServices,
                excludeNonAllowedEbcs, excludeCategoryTree), listener::onSuccess, listener::onFailure);
    }

    /**
     * The vodIds list has no place in this request; the reply's page content goes to the listener.
     */
    @Override
    public void getVodOfferingsWithServiceId(String language, Boolean recursiveCategories, String ebcs, List<String> serviceIds,
                                             Integer pageNumber, Integer pageSize, String categoryId, Boolean includeMetadata,
                                             List<Integer> vodIds, String ifilter, String attributeName, String sortOrder,
                                             Offerings.GetServiceIdListener listener) {
        enqueue(service(OfferingsInterface.class).getVodOfferingsServiceIds(Urls.OBA_API, language, recursiveCategories, ebcs,
                serviceIds, pageNumber, pageSize, categoryId, includeMetadata, ifilter, attributeName, sortOrder),
                body -> listener.onSuccess(body.getPageContent()), listener::onFailure);
    }

    @Override
    public void getVodOfferings(String language, Boolean recursiveCategories, String ebcs, List<String> serviceIds,
                                Integer pageNumber, Integer pageSize, String categoryId, Boolean includeMetadata,
                                List<String> vodIds, Boolean excludePartOfOfferingData, String ifilter, String attributeName,
                                String sortOrder, Offerings.GetListener listener) {
        enqueue(service(OfferingsInterface.class).getOfferings(Urls.OBA_API, language, recursiveCategories, ebcs, serviceIds,
                pageNumber, pageSize, categoryId, includeMetadata, vodIds, excludePartOfOfferingData, ifilter, attributeName,
                sortOrder), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getSingleVodOffering(String language, Boolean includeMetadata, String vodId, Offerings.GetSingleListener listener) {
        enqueue(service(OfferingsInterface.class).getOneOffering(Urls.OBA_API, vodId, language, includeMetadata),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void purchasePromotionVod(String userId, String equipmentId, VodPurchasePromotionTokenCreationUpdate body,
                                     Promotion.PostListener listener) {
        enqueue(service(PromotionsInterface.class).purchasePromotionVOD(Urls.OBA_API, userId, equipmentId, body),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void purchasePromotionVodConfirm(String purchaseToken, String userId, String equipmentId,
                                            VodPurchasePromotionTokenCreationUpdate body, Promotion.PostTokenIdListener listener) {
        enqueue(service(PromotionsInterface.class).purchasePromotionVodConfirm(Urls.OBA_API, purchaseToken, userId, equipmentId, body),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void purchaseVod(String userId, String equipmentId, VodPurchaseTokenCreationUpdate body, Purchases.PostListener listener) {
        enqueue(service(PurchasesInterface.class).purchaseVOD(Urls.OBA_API, userId, equipmentId, body),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void purchaseVodConfirm(String purchaseToken, String userId, String equipmentId, VodPurchaseTokenCreationUpdate body,
                                   Purchases.PostTokenIdListener listener) {
        enqueue(service(PurchasesInterface.class).purchaseVodConfirm(Urls.OBA_API, purchaseToken, userId, equipmentId, body),
                listener::onSuccess, listener::onFailure);
    }

    //Channel -----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getChannels(String userId, Boolean excludeNonSubscribed, Boolean excludeNonAllowedEbcs, Boolean excludeNonCapable,
                            Boolean excludeRegionBlockedOut, String equipmentId, Channels.GetListener listener) {
        enqueue(service(ChannelsInterface.class).getChannelList(Urls.OBA_API, userId, excludeNonSubscribed, excludeNonAllowedEbcs,
                excludeNonCapable, excludeRegionBlockedOut, equipmentId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getChannel(String channelId, Channels.GetSingleListener listener) {
        enqueue(service(ChannelsInterface.class).getChannel(Urls.OBA_API, channelId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getChannelWithVariant(String channelId, String variantId, Channels.GetWithVariantListener listener) {
        enqueue(service(ChannelsInterface.class).getChannelVariant(Urls.OBA_API, channelId, variantId),
                listener::onSuccess, listener::onFailure);
    }

    /**
     * The last flag has no place in this request.
     */
    @Override
    public void getPrograms(String language, String startTime, String stopTime, String channelId, String variantId,
                            String attributeName, String sortOrder, boolean overlap, Programs.GetListener listener) {
        enqueue(service(ProgramsInterface.class).getPrograms(Urls.OBA_API, language, startTime, stopTime, channelId, variantId,
                attributeName, sortOrder), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getProgram(String programId, String language, String variantId, Programs.GetSingleListener listener) {
        enqueue(service(ProgramsInterface.class).getProgram(Urls.OBA_API, programId, language, variantId),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getProgramAll(List<String> programIds, String language, String variantId, Programs.GetSingleListeners listener) {
        enqueue(service(ProgramsInterface.class).getProgramAll(Urls.OBA_API, programIds, language, variantId),
                listener::onSuccess, listener::onFailure);
    }

    //Equipment-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getEquipment(String equipmentId, Equipment.GetSingleListener listener) {
        enqueue(service(EquipmentInterface.class).getEquipment(Urls.OBA_API, equipmentId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getEquipments(String userId, Boolean serviceInfo, Equipment.GetListener listener) {
        enqueue(service(EquipmentInterface.class).getEquipments(Urls.OBA_API, userId, serviceInfo),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setEquipment(String userId, EquipmentCreate body, Equipment.PostListener listener) {
        enqueue(service(EquipmentInterface.class).createEquipment(Urls.OBA_API, userId, body), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void updateEquipment(String equipmentId, EquipmentUpdate body, Equipment.PostSingleListener listener) {
        enqueue(service(EquipmentInterface.class).updateEquipment(Urls.OBA_API, equipmentId, body),
                equipment -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void deleteEquipment(String equipmentId, String userId, Equipment.DeleteListener listener) {
        enqueue(service(EquipmentInterface.class).deleteEquipment(Urls.OBA_API, equipmentId, userId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    //User-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getUser(String userId, Users.GetSingleListener listener) {
        enqueue(service(UsersInterface.class).getUser(Urls.OBA_API, userId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getUsers(Users.GetListener listener) {
        enqueue(service(UsersInterface.class).getUsers(Urls.OBA_API), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void createUsers(String userId, UserCreate body, Users.PostListener listener) {
        enqueue(service(UsersInterface.class).createUsers(Urls.OBA_API, userId, body), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void updateUser(String userId, UserCreate body, Users.UpdateListener listener) {
        enqueue(service(UsersInterface.class).updateUser(Urls.OBA_API, userId, body), listener::onSuccess, listener::onFailure);
    }

    /**
     * The first id is the user who deletes, the second the user deleted.
     */
    @Override
    public void deleteUser(String claimedUserId, String userId, Users.DeleteListener listener) {
        enqueue(service(UsersInterface.class).deleteUser(Urls.OBA_API, userId, claimedUserId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    //Preference-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getSubscriberPreferences(String hierarchy, SubscriberPreferences.GetListener listener) {
        enqueue(service(SubscriberPreferencesInterface.class).getSubscriberPreferences(Urls.OBA_API, hierarchy),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setSubscriberPreference(String preferenceId, String userId, ClientPreferenceUpdate body,
                                        SubscriberPreferences.PostSingleListener listener) {
        enqueue(service(SubscriberPreferencesInterface.class).setSubscriberPreference(Urls.OBA_API, preferenceId, userId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void deleteSubscriberPreference(String preferenceId, SubscriberPreferences.DeleteListener listener) {
        enqueue(service(SubscriberPreferencesInterface.class).deleteSubscriberPreference(Urls.OBA_API, preferenceId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void setSubscriberPreferences(String hierarchy, ClientPreferencesUpdate body, SubscriberPreferences.PostListener listener) {
        enqueue(service(SubscriberPreferencesInterface.class).setSubscriberPreferences(Urls.OBA_API, hierarchy, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void getEquipmentPreferences(String hierarchy, String equipmentId, EquipmentPreferences.GetListener listener) {
        enqueue(service(EquipmentPreferencesInterface.class).getEquipmentPreferences(Urls.OBA_API, hierarchy, equipmentId),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setEquipmentPreference(String preferenceId, ClientPreferenceUpdate body, EquipmentPreferences.PostSingleListener listener) {
        enqueue(service(EquipmentPreferencesInterface.class).setEquipmentPreference(Urls.OBA_API, preferenceId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void setEquipmentPreferences(String hierarchy, String equipmentId, ClientPreferencesUpdate body,
                                        EquipmentPreferences.PostListener listener) {
        enqueue(service(EquipmentPreferencesInterface.class).setEquipmentPreferences(Urls.OBA_API, hierarchy, equipmentId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void deleteEquipmentPreference(String preferenceId, EquipmentPreferences.DeleteListener listener) {
        enqueue(service(EquipmentPreferencesInterface.class).deleteEquipmentPreference(Urls.OBA_API, preferenceId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    /**
     * The listener gets the preferences with the id of the user they belong to.
     */
    @Override
    public void getUserPreferences(String userId, String hierarchy, UserPreferences.GetListener listener) {
        enqueue(service(UserPreferencesInterface.class).getUserPreferences(Urls.OBA_API, userId, hierarchy),
                preferences -> listener.onSuccess(preferences, userId), listener::onFailure);
    }

    @Override
    public void setUserPreference(String preferenceId, String userId, ClientPreferenceUpdate body,
                                  UserPreferences.PostSingleListener listener) {
        enqueue(service(UserPreferencesInterface.class).setUserPreference(Urls.OBA_API, preferenceId, userId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void setUserPreferences(String userId, List<ClientPreferencesUpdate> body, UserPreferences.PostListener listener) {
        enqueue(service(UserPreferencesInterface.class).setUserPreferences(Urls.OBA_API, userId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void deleteUserPreference(String preferenceId, String userId, UserPreferences.DeleteListener listener) {
        enqueue(service(UserPreferencesInterface.class).deleteUserPreference(Urls.OBA_API, preferenceId, userId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void getGeneralPreferences(String hierarchy, GeneralPreferences.GetListener listener) {
        enqueue(service(GeneralPreferencesInterface.class).getGeneralPreferences(Urls.OBA_API, hierarchy),
                listener::onSuccess, listener::onFailure);
    }

    //Conditional Access-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getEquipmentInformation(String equipmentId, EquipmentInformation.GetListener listener) {
        enqueue(service(EquipmentInformationInterface.class).getEquipmentInformation(Urls.OBA_API, equipmentId),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void updateEquipmentInformation(String caClientTypeId, String equipmentId, ConditionalAccessEquipmentInformationUpdate body,
                                           EquipmentInformation.PostListener listener) {
        enqueue(service(EquipmentInformationInterface.class).updateEquipmentInformation(Urls.OBA_API, caClientTypeId, equipmentId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void getPurchases(String userId, Long startTime, Long stopTime,
                             com.melveren.tivibucep.retrofit.oba.charging.Purchases.GetListener listener) {
        enqueue(service(com.melveren.tivibucep.retrofit.service.oba.charging.PurchasesInterface.class)
                .getPurchases(Urls.OBA_API, userId, startTime, stopTime), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void cancelPurchaseVod(String purchaseToken, String userId, String equipmentId, Purchases.DeleteListener listener) {
        enqueue(service(PurchasesInterface.class).cancelPurchaseVOD(Urls.OBA_API, purchaseToken, userId, equipmentId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    //Channel Related-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getChannelLineups(String userId, ChannelLineups.GetListener listener) {
        enqueue(service(ChannelLineupsInterface.class).getChannelLineups(Urls.OBA_API, userId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getChannelLineup(String lineupId, String userId, ChannelLineups.GetSingleListener listener) {
        enqueue(service(ChannelLineupsInterface.class).getChannelLineup(Urls.OBA_API, lineupId, userId),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setChannelLineups(ChannelLineupCreate body, ChannelLineups.PostListener listener) {
        enqueue(service(ChannelLineupsInterface.class).setChannelLineups(Urls.OBA_API, body), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void updateChannelLineup(String lineupId, ChannelLineupUpdate body, ChannelLineups.PostSingleListener listener) {
        enqueue(service(ChannelLineupsInterface.class).setChannelLineup(Urls.OBA_API, lineupId, null, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void deleteChannelLineup(String lineupId, ChannelLineups.DeleteListener listener) {
        enqueue(service(ChannelLineupsInterface.class).deleteChannelLineup(Urls.OBA_API, lineupId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    //PVR-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getRecordingSet(String recordingSetId, RecordingSets.GetSingleListener listener) {
        enqueue(service(RecordingSetsInterface.class).getRecordingSet(Urls.OBA_API, recordingSetId),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getRecordingSets(String userId, RecordingSets.GetListener listener) {
        enqueue(service(RecordingSetsInterface.class).getRecordingSets(Urls.OBA_API, userId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setRecordingSets(String userId, PvrRecordingSetCreate body, RecordingSets.PostListener listener) {
        enqueue(service(RecordingSetsInterface.class).createRecordingSets(Urls.OBA_API, userId, body),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setRecordingSet(String recordingSetId, PvrRecordingSetUpdate body, RecordingSets.PostSingleListener listener) {
        enqueue(service(RecordingSetsInterface.class).updateRecordingSet(Urls.OBA_API, recordingSetId, body),
                response -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void deleteRecordingSet(String recordingSetId, String userId, RecordingSets.DeleteListener listener) {
        enqueue(service(RecordingSetsInterface.class).deleteRecordingSet(Urls.OBA_API, recordingSetId, userId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void getQuota(String userId, Quota.GetListener listener) {
        enqueue(service(NetworkQuotaInterface.class).getQuota(Urls.OBA_API, userId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setRecording(String userId, PvrRecordingCreate body, Recordings.PostListener listener) {
        enqueue(service(RecordingsInterface.class).createRecording(Urls.OBA_API, userId, body), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void updateRecording(String recordingId, PvrRecordingUpdate body, Recordings.PostSingleListener listener) {
        enqueue(service(RecordingsInterface.class).updateRecording(Urls.OBA_API, recordingId, body),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getRecordings(String userId, Boolean includeNetwork, Boolean includeProgramData, Recordings.GetListener listener) {
        enqueue(service(RecordingsInterface.class).getRecordings(Urls.OBA_API, userId, includeNetwork, includeProgramData),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getRecording(String userId, String recordingId, Recordings.GetSingleListener listener) {
        enqueue(service(RecordingsInterface.class).getRecording(Urls.OBA_API, recordingId, userId),
                listener::onSuccess, listener::onFailure);
    }

    /**
     * Callers give the user id first, then the recording id.
     */
    @Override
    public void deleteRecording(String userId, String recordingId, Recordings.DeleteListener listener) {
        enqueue(service(RecordingsInterface.class).deleteRecording(Urls.OBA_API, recordingId, userId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    //Reminders-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getReminders(String userId, String equipmentId, String queryAction, Reminders.GetListener listener) {
        enqueue(service(RemindersInterface.class).getReminders(Urls.OBA_API, userId, equipmentId, queryAction),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setReminder(String userId, String equipmentId, BroadcastReminderCreation body, Reminders.PostListener listener) {
        enqueue(service(RemindersInterface.class).setReminders(Urls.OBA_API, userId, equipmentId, body),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void updateReminder(String reminderId, BroadcastReminderUpdate body, Reminders.PostSingleListener listener) {
        enqueue(service(RemindersInterface.class).updateReminder(Urls.OBA_API, reminderId, body), listener::onSuccess, listener::onFailure);
    }

    /**
     * Callers give the user and equipment ids first, then the reminder id.
     */
    @Override
    public void deleteReminder(String userId, String equipmentId, String reminderId, Reminders.DeleteListener listener) {
        enqueue(service(RemindersInterface.class).deleteReminder(Urls.OBA_API, reminderId, userId, equipmentId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    @Override
    public void getReminder(String reminderId, Reminders.GetSingleListener listener) {
        enqueue(service(RemindersInterface.class).getReminder(Urls.OBA_API, reminderId), listener::onSuccess, listener::onFailure);
    }

    //Bookmark-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getBookmarks(String userId, Bookmarks.GetListener listener) {
        enqueue(service(BookmarkInterface.class).getBookmarks(Urls.OBA_API, userId), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void setBookmark(String userId, BookmarkCreate body, Bookmarks.PostListener listener) {
        enqueue(service(BookmarkInterface.class).setBookmark(Urls.OBA_API, userId, body), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void deleteBookmark(String bookmarkId, Bookmarks.DeleteListener listener) {
        enqueue(service(BookmarkInterface.class).deleteBookmark(Urls.OBA_API, bookmarkId),
                body -> listener.onSuccess(), listener::onFailure);
    }

    //PVR + Catchup TV-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getCatchUpPlaybackInfo(String channelId, String programId, String userId, String equipmentId, String streamingTypes,
                                       String ecps, MultiscreenLogicalChannelPlaybackInfoListener.GetListener listener) {
        enqueue(service(MultiscreenLogicalChannelPlaybackInfoInterface.class).getCatchUp(Urls.OBA_API, channelId, programId, userId,
                equipmentId, streamingTypes, ecps), listener::onSuccess, listener::onFailure);
    }

    /**
     * Callers give the equipment id before the user id.
     */
    @Override
    public void getRecordedProgramDetail(String recordingId, String equipmentId, String userId,
                                         PvrMultiscreenPlayback.GetListener listener) {
        enqueue(service(MultiscreenPlaybackInterface.class).getRecordedPlaybackInfo(Urls.OBA_API, recordingId, userId, equipmentId),
                listener::onSuccess, listener::onFailure);
    }

    //Promotion-----------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Promotion codes live on the promotion server, not on the OBA host.
     */
    @Override
    public void getPromotion(String promotionCode, Promotion.GetListener listener) {
        enqueue(ApiClient.getClient(Urls.PROMOTION_API_URL).create(PromotionsInterface.class).getVodPromotions(promotionCode),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void PromotionVod(String promotionCode, PromotionModelVod promotionModelVod, Promotion.GetListener listener) {
        enqueue(ApiClient.getClient(Urls.PROMOTION_API_URL).create(PromotionsInterface.class).PromotionVod(promotionCode,
                promotionModelVod.getCodeid(), promotionModelVod.getSubscriberid(), promotionModelVod.getTimestamp(),
                promotionModelVod.getAssetid()), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getRentals(String userId, String serviceType, Rentals.GetListener listener) {
        enqueue(service(RentalsInterface.class).getVodRentals(Urls.OBA_API, userId, serviceType), listener::onSuccess, listener::onFailure);
    }

    //Playback Info-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void multiscreenPlaybackInfo(String vodId, String viewType, String userId, String equipmentId, String streamTypes,
                                        String ecps, MultiScreenPlayback.GetListener listener) {
        enqueue(service(MultiscreenPlaybackInfoInterface.class).getPreviewVideo(Urls.OBA_API, vodId, viewType, userId, equipmentId,
                streamTypes, ecps), listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getPlaybackInfo(String channelId, String userId, String equipmentId, String variantId, List<String> streamingTypes,
                                List<String> ecps, Long timestamp,
                                com.melveren.tivibucep.retrofit.oba.timeshift.MultiscreenLogicalChannelPlaybackInfoListener.GetListener listener) {
        enqueue(service(MultiScreenLogicalChannelPlaybackInfoInterface.class).getPlaybackInfo(Urls.OBA_API, channelId, userId,
                equipmentId, variantId, streamingTypes, ecps, timestamp), listener::onSuccess, listener::onFailure);
    }

    //Search-----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void getSearchResult(String userId, SearchRequest searchRequest, SearchResults.PostListener listener) {
        enqueue(service(SearchResultsInterface.class).getSearchResult(Urls.OBA_API, userId, searchRequest),
                listener::onSuccess, listener::onFailure);
    }

    @Override
    public void getPrefixSearch(String language, String searchField, String prefix, SearchAutoComplete.GetListener listener) {
        enqueue(service(SearchAutoCompleteInterface.class).getPrefixSearch(Urls.OBA_API, language, searchField, prefix),
                listener::onSuccess, listener::onFailure);
    }
}
