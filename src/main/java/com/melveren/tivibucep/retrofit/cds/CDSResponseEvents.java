package com.melveren.tivibucep.retrofit.cds;

import com.melveren.tivibucep.retrofit.cds.models.CriteriaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The type CDSResponseEvents for CDS response datas
 */
public class CDSResponseEvents
{
    /**
     * This is the class's only field. The builders read no state, so each result depends only on
     * the arguments.
     */
    private static CDSResponseEvents instance;

    /**
     * Gets instance of CDSResponseEvents.
     *
     * @return the instance of CDSResponseEvents
     */
    public static CDSResponseEvents getInstance()
    {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new CDSResponseEvents();
        }
        return instance;
    }

    /**
     * Get SSPBandwidthConflictSubscriber model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBandwidthConflictSubscriber(String subscriberId, Long version) {
        // Every builder here follows one pattern. It creates a new CriteriaModel and sets a
        // correlation id equal to the method's own name, so no two builders share an id. It fills
        // a fresh list of path segments in a fixed order and stores the version unchanged. For
        // example, SSPBandwidthConflictSubscriber("S1", 7L) gives the id
        // "SSPBandwidthConflictSubscriber", the dataRef [untracked, oba, bandwidth, conflicts,
        // subscriber, S1] and the version 7.
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBandwidthConflictSubscriber");
        // A new ArrayList is made on every call, so this code never hands the same list object to
        // two models.
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bandwidth");
        dataRef.add("conflicts");
        dataRef.add("subscriber");
        // The id is appended exactly as passed, with no check. A null id becomes a null element
        // and an empty id becomes an empty element. The segment order is the order of the add
        // calls, and each id directly follows its key segment, here "subscriber".
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        // The version is a Long, so null is accepted. It is stored as given, with no default.
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPBandwidthConflictEquipment model with data.
     *
     * @param equipmentId The equipment id
     * @param version     The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBandwidthConflictEquipment(String equipmentId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBandwidthConflictEquipment");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bandwidth");
        // Unlike the subscriber variant, this path uses "resolvableConflicts" rather than
        // "conflicts" and is keyed by equipment.
        dataRef.add("resolvableConflicts");
        dataRef.add("equipment");
        dataRef.add(equipmentId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPChannelLineupSubscriber model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPChannelLineupSubscriber(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPChannelLineupSubscriber");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        // The lineup builders form a chain. The subscriber path is a prefix of the user path,
        // which is a prefix of the lineup path. For example, SSPChannelLineupUserLineUp("S1",
        // "U1", "L1") gives [untracked, oba, bc, channelLineups, subscriber, S1, user, U1,
        // channelLineup, L1].
        dataRef.add("bc");
        dataRef.add("channelLineups");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPChannelLineupUser model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPChannelLineupUser(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPChannelLineupUser");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("channelLineups");
        // Both ids are Strings, so passing them in swapped order still compiles. The result is
        // then a path with the subscriber and user ids exchanged.
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPChannelLineupUserLineUp model with data.
     *
     * @param subscriberId  The subscriber id
     * @param userId        The user id
     * @param channelLineUp The channel lineup
     * @param version       The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPChannelLineupUserLineUp(String subscriberId, String userId, String channelLineUp, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPChannelLineupUserLineUp");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("channelLineups");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        // The key segment here is singular "channelLineup", while the segment earlier in this same
        // path is plural "channelLineups". Both are literal segments.
        dataRef.add("channelLineup");
        dataRef.add(channelLineUp);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPChannels model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPChannels(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPChannels");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("channels");
        // The path ends at the "channel" key with no id. SSPChannelId appends its id after this
        // same five-segment prefix.
        dataRef.add("channel");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPChannelId model with data.
     *
     * @param channelId The channel id
     * @param version   The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPChannelId(String channelId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPChannelId");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("channels");
        dataRef.add("channel");
        dataRef.add(channelId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPChannelSubscriber model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPChannelSubscriber(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPChannelSubscriber");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("channels");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPUrgentChannelSubscriber model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPUrgentChannelSubscriber(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPUrgentChannelSubscriber");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        // "urgent" sits between "oba" and "bc". Apart from that one segment, the path matches
        // SSPChannelSubscriber.
        dataRef.add("urgent");
        dataRef.add("bc");
        dataRef.add("channels");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPProgramsWithinDay model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPProgramsWithinDay(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPProgramsWithinDay");
        List<String> dataRef = new ArrayList<>();
        // The program and system builders start with "tracked" rather than "untracked" and take no
        // id. For a given version, they return the same path whichever subscriber is active.
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("programs");
        dataRef.add("withinDay");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPProgramsWithinHour model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPProgramsWithinHour(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPProgramsWithinHour");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("programs");
        dataRef.add("withinHour");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPProgramsFuture model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPProgramsFuture(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPProgramsFuture");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("programs");
        dataRef.add("future");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPProgramsOngoing model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPProgramsOngoing(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPProgramsOngoing");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("programs");
        dataRef.add("ongoing");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPProgramsPast model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPProgramsPast(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPProgramsPast");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("programs");
        dataRef.add("past");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPPrograms model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPPrograms(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPPrograms");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("bc");
        dataRef.add("programs");
        // These four segments are the prefix of every SSPPrograms* variant above. Each variant
        // adds one more segment: withinDay, withinHour, future, ongoing or past.
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPRecordingsEquipment model with data.
     *
     * @param equipmentId The equipment id
     * @param version     The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPRecordingsEquipment(String equipmentId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPRecordingsEquipment");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("pvr");
        dataRef.add("equipment");
        dataRef.add("recordings");
        // "equipment" appears twice in this path. The first occurrence, after "pvr", is part of
        // the fixed path. This second occurrence is the key before the id, which makes seven
        // entries in all.
        dataRef.add("equipment");
        dataRef.add(equipmentId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPSystemRatings model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPSystemRatings(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPSystemRatings");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("system");
        dataRef.add("ratings");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPSystemLanguages model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPSystemLanguages(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPSystemLanguages");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("tracked");
        dataRef.add("oba");
        dataRef.add("system");
        dataRef.add("languages");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPVODRentals model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPVODRentals(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPVODRentals");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("vod");
        dataRef.add("rentals");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPVODServices model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPVODServices(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPVODServices");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("vod");
        dataRef.add("services");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPRemindersSettings model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPRemindersSettings(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPRemindersSettings");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("broadcastReminders");
        dataRef.add("mySettings");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPReminders model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPReminders(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPReminders");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("broadcastReminders");
        dataRef.add("reminders");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPBookmarksVOD model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBookmarksVOD(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBookmarksVOD");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bookmark");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        dataRef.add("contentType");
        // The contentType value is written in upper case. The four typed bookmark builders differ
        // only in this last segment and in their correlation id.
        dataRef.add("VOD");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPBookmarksProgram model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBookmarksProgram(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBookmarksProgram");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bookmark");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        dataRef.add("contentType");
        dataRef.add("PROGRAM");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPBookmarksRecording model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBookmarksRecording(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBookmarksRecording");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bookmark");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        dataRef.add("contentType");
        dataRef.add("RECORDING");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPBookmarksCustom model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBookmarksCustom(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBookmarksCustom");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bookmark");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        dataRef.add("contentType");
        dataRef.add("CUSTOM");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPBookmarks model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPBookmarks(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPBookmarks");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("bookmark");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        // This builder stops after the user pair, so its seven segments are the prefix of each
        // typed bookmark path.
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPPPVPurchases model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPPPVPurchases(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPPPVPurchases");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("ppv");
        dataRef.add("purchases");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPRecordings model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPRecordings(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPRecordings");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("pvr");
        dataRef.add("recordings");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPMyUser model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPMyUser(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPMyUser");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        // "subscriber" appears twice in this path. The third segment is part of the fixed path,
        // and the fifth is the key before the id. SSPEquipment repeats this layout with
        // "equipment" in place of "myUser".
        dataRef.add("subscriber");
        dataRef.add("myUser");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPNetworkQuota model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPNetworkQuota(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPNetworkQuota");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("pvr");
        dataRef.add("networkQuota");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPEquipment model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPEquipment(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPEquipment");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("subscriber");
        dataRef.add("equipment");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPSubscriberPreferences model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPSubscriberPreferences(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPSubscriberPreferences");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("preferences");
        dataRef.add("subscriberPreferences");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPUserPreferences model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPUserPreferences(String subscriberId, String userId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPUserPreferences");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("preferences");
        dataRef.add("userPreferences");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPEquipmentPreferences model with data.
     *
     * @param subscriberId The subscriber id
     * @param equipmentId  The equipment id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPEquipmentPreferences(String subscriberId, String equipmentId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPEquipmentPreferences");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("preferences");
        dataRef.add("equipmentPreferences");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("equipment");
        dataRef.add(equipmentId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPUserEquipmentPreferences model with data.
     *
     * @param subscriberId The subscriber id
     * @param userId       The user id
     * @param equipmentId  The equipment id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPUserEquipmentPreferences(String subscriberId, String userId, String equipmentId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPUserEquipmentPreferences");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("preferences");
        // This builder gives the longest preference path, with ten segments. For example, ("S1",
        // "U1", "E1") ends in subscriber, S1, user, U1, equipment, E1.
        dataRef.add("userEquipmentPreferences");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("user");
        dataRef.add(userId);
        dataRef.add("equipment");
        dataRef.add(equipmentId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPPreferences model with data.
     *
     * @param subscriberId The subscriber id
     * @param version      The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPPreferences(String subscriberId, Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPPreferences");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("preferences");
        // "preferences" appears twice: once as the area segment and once as the name of this
        // preference set. The other preference builders use a distinct name in this position.
        dataRef.add("preferences");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * Get SSPGeneralPreferences model with data.
     *
     * @param version The version
     * @return CriteriaModel object
     */
    public CriteriaModel SSPGeneralPreferences(Long version) {
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPGeneralPreferences");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("untracked");
        dataRef.add("oba");
        dataRef.add("preferences");
        // No id is appended, so the path is the same for every subscriber.
        dataRef.add("generalPreferences");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * The message builders start with "message" and "siappgw" rather than a tracked or untracked
     * segment. Here the subscriber id is not the last segment, because "CollectionUpdate" follows
     * it.
     */
    public CriteriaModel SSPVODBookmarks(String subscriberId, Long version){
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPVODBookmarks");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("message");
        dataRef.add("siappgw");
        dataRef.add("MyCollectionDataManager");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("CollectionUpdate");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * This path ends with the subscriber id itself.
     */
    public CriteriaModel SSPTVPost(String subscriberId, Long version){
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPTVPost");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("message");
        dataRef.add("siappgw");
        dataRef.add("TivibuTVPost");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }

    /**
     * A fixed "DevicesData" segment follows the subscriber id. The result is six segments, for
     * example [message, siappgw, SingleOttDeviceLogin, subscriber, S1, DevicesData].
     */
    public CriteriaModel SSPSingleOTTDeviceLogin(String subscriberId, Long version){
        CriteriaModel criteriaModel = new CriteriaModel();
        criteriaModel.setCorrelationId("SSPSingleOTTDeviceLogin");
        List<String> dataRef = new ArrayList<>();
        dataRef.add("message");
        dataRef.add("siappgw");
        dataRef.add("SingleOttDeviceLogin");
        dataRef.add("subscriber");
        dataRef.add(subscriberId);
        dataRef.add("DevicesData");
        criteriaModel.setDataRef(dataRef);
        criteriaModel.setVersion(version);
        return criteriaModel;
    }
}
