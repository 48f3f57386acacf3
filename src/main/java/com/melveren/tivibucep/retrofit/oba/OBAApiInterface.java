/*
 * Declares the client's calls to the OBA backend, grouped by area. The areas are login and system
 * data, the VOD catalogue and purchases, channels and programs, equipment, users, preferences,
 * conditional access, channel lineups, recordings, reminders, bookmarks, catch-up and playback
 * info, promotions and search. Each method returns void and takes a listener as its last
 * parameter, so results reach the caller only through that listener's callbacks. Request bodies
 * are model objects, while ids, flags and paging values are passed as separate arguments. Two
 * listener types share a simple name with an imported class and are written with full package
 * names.
 */
package com.melveren.tivibucep.retrofit.oba;

import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.VodPurchasePromotionTokenCreationUpdate;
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

import java.util.List;

/**
 * Many calls take several String ids in a row, so a swapped pair still compiles but addresses the
 * wrong object. Keep each call's declared argument order, which differs from one area to another.
 */
public interface OBAApiInterface {

    /**
     * It sends the username and password plus subscriberId, the autoLogin value and the guestUser
     * flag.
     */
    void sendLoginData(String username,
                       String password,
                       String subscriberId,
                       String autoLogin,
                       Boolean guestUser,
                       Login.PostListener listener);

    /**
     * Takes no argument besides the listener.
     */
    void getSystemInfo(SystemInfo.GetListener listener);

    /**
     * Takes no argument besides the listener.
     */
    void getSystemRatings(Ratings.GetListener listener);

    /**
     * The username is the only input; no user id is passed.
     */
    void forgotPassword(String username, ForgotPassword.PostListener listener);

    //VOD-----------------------------------------------------------------------------------------------------------------------------------------------------
    void getCategories(String language,
                       List<String> serviceIds,
                       Boolean includeEmpty,
                       List<String> offeringTypes,
                       Categories.GetListener listener);

    /**
     * Three boxed Boolean filters follow userId in a fixed order; since they are the same type, a
     * misordered call still compiles. Being boxed, they accept null, and its meaning is left to
     * the implementation.
     */
    void getServices(String userId,
                     Boolean excludeNonSubscribedServices,
                     Boolean excludeNonAllowedEbcs,
                     Boolean excludeCategoryTree,
                     Services.GetListener listener);

    /**
     * Differs from getVodOfferings in its types: vodIds is List<Integer>, and there is no
     * excludePartOfOfferingData argument.
     */
    void getVodOfferingsWithServiceId(String language,
                                      Boolean recursiveCategories,
                                      String ebcs,
                                      List<String> serviceIds,
                                      Integer pageNumber,
                                      Integer pageSize,
                                      String categoryId,
                                      Boolean includeMetadata,
                                      List<Integer> vodIds,
                                      String ifilter,
                                      String attributeName,
                                      String sortOrder,
                                      Offerings.GetServiceIdListener listener);

    /**
     * Takes fourteen arguments. pageNumber and pageSize are boxed Integers, vodIds is a list of
     * String ids, and ebcs is one String while serviceIds is a list. Results arrive on
     * Offerings.GetListener, not on the GetServiceIdListener used by getVodOfferingsWithServiceId.
     */
    void getVodOfferings(String language,
                         Boolean recursiveCategories,
                         String ebcs,
                         List<String> serviceIds,
                         Integer pageNumber,
                         Integer pageSize,
                         String categoryId,
                         Boolean includeMetadata,
                         List<String> vodIds,
                         Boolean excludePartOfOfferingData,
                         String ifilter,
                         String attributeName,
                         String sortOrder,
                         Offerings.GetListener listener);

    /**
     * Fetches one offering by vodId; includeMetadata matches the flag on the list calls.
     */
    void getSingleVodOffering(String language,
                              Boolean includeMetadata,
                              String vodId,
                              Offerings.GetSingleListener listener);

    /**
     * Its body type is the only one taken from the activity package's PurchasePromotion class
     * rather than from retrofit.model. Results go to Promotion.PostListener.
     */
    void purchasePromotionVod(String userId,
                              String equipmentId,
                              VodPurchasePromotionTokenCreationUpdate body,
                              Promotion.PostListener listener);

    /**
     * Takes the same body as purchasePromotionVod plus a purchaseToken, and answers on
     * PostTokenIdListener.
     */
    void purchasePromotionVodConfirm(String purchaseToken,
                                     String userId,
                                     String equipmentId,
                                     VodPurchasePromotionTokenCreationUpdate body,
                                     Promotion.PostTokenIdListener listener);

    /**
     * Sends a VodPurchaseTokenCreationUpdate for the offering. purchaseVodConfirm takes the same
     * body type plus a purchaseToken.
     */
    void purchaseVod(String userId,
                     String equipmentId,
                     VodPurchaseTokenCreationUpdate body,
                     Purchases.PostListener listener);

    /**
     * purchaseToken comes first, ahead of userId and equipmentId, and the reply arrives on
     * Purchases.PostTokenIdListener. cancelPurchaseVod takes the same three ids in the same order.
     */
    void purchaseVodConfirm(String purchaseToken,
                            String userId,
                            String equipmentId,
                            VodPurchaseTokenCreationUpdate body,
                            Purchases.PostTokenIdListener listener);
    //Channel -----------------------------------------------------------------------------------------------------------------------------------------

    void getChannels(String userId,
                     Boolean excludeNonSubscribed,
                     Boolean excludeNonAllowedEbcs,
                     Boolean excludeNonCapable,
                     Boolean excludeRegionBlockedOut,
                     String equipmentId,
                     Channels.GetListener listener);

    /**
     * Takes no variant id, unlike getChannelWithVariant below.
     */
    void getChannel(String channelId,
                    Channels.GetSingleListener listener);

    /**
     * Has its own listener type, GetWithVariantListener, so a caller moving from getChannel must
     * change the listener as well as add variantId.
     */
    void getChannelWithVariant(String channelId,
                               String variantId,
                               Channels.GetWithVariantListener listener);

    /**
     * Start and stop times are Strings here, whereas getPurchases takes Long times. overlap is a
     * primitive boolean, so unlike the boxed flags elsewhere it cannot be null.
     */
    void getPrograms(String language,
                     String startTime,
                     String stopTime,
                     String channelId,
                     String variantId,
                     String attributeName,
                     String sortOrder,
                     boolean overlap,
                     Programs.GetListener listener);

    /**
     * The program is picked by programId.
     */
    void getProgram(String programId,
                    String language,
                    String variantId,
                    Programs.GetSingleListener listener);

    /**
     * It receives a list of program ids.
     */
    void getProgramAll(List<String> programIds,
                       String language,
                       String variantId,
                       Programs.GetSingleListeners listener);
    //Equipment-----------------------------------------------------------------------------------------------------------------------------------------

    void getEquipment(String equipmentId,
                      Equipment.GetSingleListener listener);

    /**
     * serviceInfo is a boxed Boolean. Many devices come back on Equipment.GetListener, while
     * getEquipment answers on GetSingleListener.
     */
    void getEquipments(String userId,
                       Boolean serviceInfo,
                       Equipment.GetListener listener);

    /**
     * Creates equipment from an EquipmentCreate body under userId; updateEquipment takes the
     * separate EquipmentUpdate type.
     */
    void setEquipment(String userId,
                      EquipmentCreate body,
                      Equipment.PostListener listener);

    /**
     * No user id argument, unlike deleteEquipment.
     */
    void updateEquipment(String equipmentId,
                         EquipmentUpdate body,
                         Equipment.PostSingleListener listener);

    /**
     * Both ids are Strings with equipmentId first, so swapping them still compiles.
     */
    void deleteEquipment(String equipmentId,
                         String userId,
                         Equipment.DeleteListener listener);

    //User-----------------------------------------------------------------------------------------------------------------------------------------

    void getUser(String userId,
                 Users.GetSingleListener listener);

    /**
     * Takes no user id, unlike every other user call.
     */
    void getUsers(Users.GetListener listener);

    /**
     * Takes a UserCreate body, and updateUser below reuses the same UserCreate type rather than a
     * separate update model.
     */
    void createUsers(String userId,
                     UserCreate body,
                     Users.PostListener listener);

    /**
     * Answers on Users.UpdateListener. The other update calls answer on PostSingleListener, or on
     * PostListener for updateEquipmentInformation.
     */
    void updateUser(String userId,
                    UserCreate body,
                    Users.UpdateListener listener);

    /**
     * Takes two user ids, claimedUserId then userId, both Strings, so their order must be kept by
     * hand.
     */
    void deleteUser(String claimedUserId,
                    String userId,
                    Users.DeleteListener listener);

    //Preference-----------------------------------------------------------------------------------------------------------------------------------------

    void getSubscriberPreferences(String hierarchy,
                                  SubscriberPreferences.GetListener listener);

    /**
     * Sends one ClientPreferenceUpdate addressed by preferenceId and userId.
     * setSubscriberPreferences instead takes the plural ClientPreferencesUpdate type and a
     * hierarchy.
     */
    void setSubscriberPreference(String preferenceId,
                                 String userId,
                                 ClientPreferenceUpdate body,
                                 SubscriberPreferences.PostSingleListener listener);

    /**
     * No user id argument, unlike setSubscriberPreference.
     */
    void deleteSubscriberPreference(String preferenceId,
                                    SubscriberPreferences.DeleteListener listener);

    /**
     * Addressed by hierarchy alone, with no user or equipment id, and it answers on PostListener
     * rather than PostSingleListener.
     */
    void setSubscriberPreferences(String hierarchy,
                                  ClientPreferencesUpdate body,
                                  SubscriberPreferences.PostListener listener);

    /**
     * Takes a hierarchy String like the subscriber and general preference reads, plus equipmentId.
     */
    void getEquipmentPreferences(String hierarchy,
                                 String equipmentId,
                                 EquipmentPreferences.GetListener listener);

    /**
     * Takes only preferenceId and the body, with no equipmentId, while setEquipmentPreferences
     * needs both hierarchy and equipmentId.
     */
    void setEquipmentPreference(String preferenceId,
                                ClientPreferenceUpdate body,
                                EquipmentPreferences.PostSingleListener listener);

    /**
     * The body is one ClientPreferencesUpdate object, whereas setUserPreferences sends a List of
     * them.
     */
    void setEquipmentPreferences(String hierarchy,
                                 String equipmentId,
                                 ClientPreferencesUpdate body,
                                 EquipmentPreferences.PostListener listener);

    /**
     * Like deleteSubscriberPreference, it needs only preferenceId; deleteUserPreference also
     * requires userId.
     */
    void deleteEquipmentPreference(String preferenceId,
                                   EquipmentPreferences.DeleteListener listener);

    /**
     * userId precedes hierarchy here, and both are Strings.
     */
    void getUserPreferences(String userId,
                            String hierarchy,
                            UserPreferences.GetListener listener);

    /**
     * preferenceId comes before userId, the same order as setSubscriberPreference.
     */
    void setUserPreference(String preferenceId,
                           String userId,
                           ClientPreferenceUpdate body,
                           UserPreferences.PostSingleListener listener);

    /**
     * The only preference write that takes a List of ClientPreferencesUpdate, and it takes no
     * hierarchy argument.
     */
    void setUserPreferences(String userId,
                            List<ClientPreferencesUpdate> body,
                            UserPreferences.PostListener listener);

    void deleteUserPreference(String preferenceId,
                              String userId,
                              UserPreferences.DeleteListener listener);

    /**
     * Takes hierarchy only, with no user, equipment or subscriber id.
     */
    void getGeneralPreferences(String hierarchy,
                               GeneralPreferences.GetListener listener);

    //Conditional Access-----------------------------------------------------------------------------------------------------------------------------------------

    void getEquipmentInformation(String equipmentId,
                                 EquipmentInformation.GetListener listener);

    /**
     * Addressed by caClientTypeId and equipmentId.
     */
    void updateEquipmentInformation(String caClientTypeId,
                                    String equipmentId,
                                    ConditionalAccessEquipmentInformationUpdate body,
                                    EquipmentInformation.PostListener listener);

    /**
     * The listener comes from the charging package and is written in full because the vod
     * package's Purchases is imported for the VOD purchase calls. startTime and stopTime are boxed
     * Longs, so the signature accepts null.
     */
    void getPurchases(String userId,
                      Long startTime,
                      Long stopTime,
                      com.melveren.tivibucep.retrofit.oba.charging.Purchases.GetListener listener);

    /**
     * Uses the vod package's Purchases.DeleteListener and needs purchaseToken, userId and
     * equipmentId.
     */
    void cancelPurchaseVod(String purchaseToken,
                           String userId,
                           String equipmentId,
                           Purchases.DeleteListener listener);

    //Channel Related-----------------------------------------------------------------------------------------------------------------------------------------

    void getChannelLineups(String userId,
                           ChannelLineups.GetListener listener);

    /**
     * lineupId comes first, then userId; updateChannelLineup and deleteChannelLineup below take no
     * userId.
     */
    void getChannelLineup(String lineupId,
                          String userId,
                          ChannelLineups.GetSingleListener listener);

    /**
     * Takes no id argument; only the ChannelLineupCreate body is sent.
     */
    void setChannelLineups(ChannelLineupCreate body,
                           ChannelLineups.PostListener listener);

    /**
     * Uses ChannelLineupUpdate, a different type from the ChannelLineupCreate sent by
     * setChannelLineups.
     */
    void updateChannelLineup(String lineupId,
                             ChannelLineupUpdate body,
                             ChannelLineups.PostSingleListener listener);

    void deleteChannelLineup(String lineupId,
                             ChannelLineups.DeleteListener listener);

    //PVR-----------------------------------------------------------------------------------------------------------------------------------------

    void getRecordingSet(String recordingSetId,
                         RecordingSets.GetSingleListener listener);

    /**
     * Lists recording sets for userId on GetListener, while getRecordingSet reads one set by id on
     * GetSingleListener.
     */
    void getRecordingSets(String userId,
                          RecordingSets.GetListener listener);

    /**
     * Despite the plural name, it sends a single PvrRecordingSetCreate body.
     */
    void setRecordingSets(String userId,
                          PvrRecordingSetCreate body,
                          RecordingSets.PostListener listener);

    /**
     * Takes the set id and a PvrRecordingSetUpdate body, with no userId.
     */
    void setRecordingSet(String recordingSetId,
                         PvrRecordingSetUpdate body,
                         RecordingSets.PostSingleListener listener);

    /**
     * recordingSetId comes before userId, the reverse of deleteRecording, which takes userId
     * first.
     */
    void deleteRecordingSet(String recordingSetId,
                            String userId,
                            RecordingSets.DeleteListener listener);

    /**
     * Keyed by userId only.
     */
    void getQuota(String userId,
                  Quota.GetListener listener);

    /**
     * Sends PvrRecordingCreate under userId; updateRecording takes PvrRecordingUpdate with
     * recordingId and no userId.
     */
    void setRecording(String userId,
                      PvrRecordingCreate body,
                      Recordings.PostListener listener);

    void updateRecording(String recordingId,
                         PvrRecordingUpdate body,
                         Recordings.PostSingleListener listener);

    /**
     * includeNetwork and includeProgramData are both boxed Booleans, so swapping them still
     * compiles.
     */
    void getRecordings(String userId,
                       Boolean includeNetwork,
                       Boolean includeProgramData,
                       Recordings.GetListener listener);

    /**
     * userId precedes recordingId, unlike getRecordingSet, which takes only its id.
     */
    void getRecording(String userId,
                      String recordingId,
                      Recordings.GetSingleListener listener);

    /**
     * Same userId-then-recordingId order as getRecording.
     */
    void deleteRecording(String userId,
                         String recordingId,
                         Recordings.DeleteListener listener);

    //Reminders-----------------------------------------------------------------------------------------------------------------------------------------

    void getReminders(String userId,
                      String equipmentId,
                      String queryAction,
                      Reminders.GetListener listener);

    /**
     * The userId and equipmentId are passed alongside the reminder body.
     */
    void setReminder(String userId,
                     String equipmentId,
                     BroadcastReminderCreation body,
                     Reminders.PostListener listener);

    /**
     * Addressed by reminderId alone, without the userId and equipmentId that setReminder and
     * deleteReminder take.
     */
    void updateReminder(String reminderId,
                        BroadcastReminderUpdate body,
                        Reminders.PostSingleListener listener);

    /**
     * A reminder is addressed by its reminderId together with userId and equipmentId.
     */
    void deleteReminder(String userId,
                        String equipmentId,
                        String reminderId,
                        Reminders.DeleteListener listener);

    /**
     * Reads one reminder by id on GetSingleListener, while getReminders takes userId, equipmentId
     * and a queryAction String.
     */
    void getReminder(String reminderId,
                     Reminders.GetSingleListener listener);

    //Bookmark-----------------------------------------------------------------------------------------------------------------------------------------

    void getBookmarks(String userId,
                      Bookmarks.GetListener listener);

    /**
     * Sends a BookmarkCreate body under userId.
     */
    void setBookmark(String userId,
                     BookmarkCreate body,
                     Bookmarks.PostListener listener);

    /**
     * Needs only bookmarkId, with no userId.
     */
    void deleteBookmark(String bookmarkId,
                        Bookmarks.DeleteListener listener);

    //PVR + Catchup TV-----------------------------------------------------------------------------------------------------------------------------------------

    void getCatchUpPlaybackInfo(String channelId,
                                String programId,
                                String userId,
                                String equipmentId,
                                String streamingTypes,
                                String ecps,
                                MultiscreenLogicalChannelPlaybackInfoListener.GetListener listener);

    /**
     * The order is recordingId, equipmentId, userId, all Strings. This differs from the
     * userId-then-equipmentId order used by getCatchUpPlaybackInfo above.
     */
    void getRecordedProgramDetail(String recordingId,
                                  String equipmentId,
                                  String userId,
                                  PvrMultiscreenPlayback.GetListener listener);

    //Promotion-----------------------------------------------------------------------------------------------------------------------------------------

    void getPromotion(String promotionCode,
                      Promotion.GetListener listener);

    /**
     * Shares Promotion.GetListener with getPromotion but also sends a PromotionModelVod object;
     * its name is declared with a capital P.
     */
    void PromotionVod(String promotionCode,
                      PromotionModelVod promotionModelVod,
                      Promotion.GetListener listener);

    /**
     * Takes userId and a serviceType String; results come on Rentals.GetListener.
     */
    void getRentals(String userId,
                    String serviceType,
                    Rentals.GetListener listener);

    //Playback Info-----------------------------------------------------------------------------------------------------------------------------------------
    void multiscreenPlaybackInfo(String vodId,
                                 String viewType,
                                 String userId,
                                 String equipmentId,
                                 String streamTypes,
                                 String ecps,
                                 MultiScreenPlayback.GetListener listener);

    /**
     * Uses the timeshift package's listener, written in full because the catchuptv class of the
     * same simple name is imported. streamingTypes and ecps are lists here, while
     * multiscreenPlaybackInfo takes streamTypes and ecps as single Strings.
     */
    void getPlaybackInfo(String channelId,
                         String userId,
                         String equipmentId,
                         String variantId,
                         List<String> streamingTypes,
                         List<String> ecps,
                         Long timestamp,
                         com.melveren.tivibucep.retrofit.oba.timeshift.MultiscreenLogicalChannelPlaybackInfoListener.GetListener listener);

    //Search-----------------------------------------------------------------------------------------------------------------------------------------

    void getSearchResult(String userId,
                         SearchRequest searchRequest,
                         SearchResults.PostListener listener);

    /**
     * Takes language, searchField and prefix as Strings, unlike getSearchResult, which posts a
     * SearchRequest object together with userId.
     */
    void getPrefixSearch(String language,
                         String searchField,
                         String prefix,
                         SearchAutoComplete.GetListener listener);
}
