// Local server routes for what the user does: bookmarks, recordings, reminders, purchases, promotion codes, CDS poll, logs, feedback, images and the payment status stand-in.
package com.melveren.tivibucep.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melveren.tivibucep.server.LocalServer.Failure;
import com.melveren.tivibucep.server.LocalServer.Reply;
import com.melveren.tivibucep.server.LocalServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.melveren.tivibucep.server.AccountRoutes.OBA;
import static com.melveren.tivibucep.server.ServerState.find;
import static com.melveren.tivibucep.server.ServerState.found;
import static com.melveren.tivibucep.server.ServerState.number;
import static com.melveren.tivibucep.server.ServerState.text;

class ActivityRoutes {

    /** A 1x1 transparent PNG, the answer to every image path. */
    private static final byte[] IMAGE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** The path of the payment status service. */
    static final String SALE_SERVICE = "/services/saleservice\\.asmx";
    /** How long a CDS poll waits for a change before it answers with none. */
    static final long CDS_WAIT_MILLIS = 30000L;

    private final ServerState state;
    private final ContentRoutes content;

    private ActivityRoutes(ServerState state, ContentRoutes content) {
        this.state = state;
        this.content = content;
    }

    static void register(LocalServer server, ServerState state, ContentRoutes content) {
        ActivityRoutes routes = new ActivityRoutes(state, content);
        String bookmarks = OBA + "/private/bookmarks";
        server.add("GET", bookmarks, request -> Reply.json(routes.ofUser(request, "bookmarks")));
        server.add("POST", bookmarks, routes::createBookmark);
        server.add("DELETE", bookmarks + "/([^/]+)", routes::deleteBookmark);

        String pvr = OBA + "/private/pvr/";
        server.add("GET", pvr + "recordings", routes::recordings);
        server.add("POST", pvr + "recordings", routes::createRecording);
        server.add("GET", pvr + "recordings/([^/]+)", request -> Reply.json(routes.withProgramInfo(routes.recording(request))));
        server.add("DELETE", pvr + "recordings/([^/]+)", routes::deleteRecording);
        server.add("GET", pvr + "recordingSets", request -> Reply.json(routes.ofUser(request, "recordingSets")));
        server.add("POST", pvr + "recordingSets/?", routes::createRecordingSet);
        server.add("DELETE", pvr + "recordingSets/([^/]+)", routes::deleteRecordingSet);
        server.add("GET", pvr + "networkQuota", request -> Reply.json(routes.quota(request)));
        server.add("GET", pvr + "multiscreenPlaybackInfo/([^/]+)", routes::recordingPlayback);

        String reminders = OBA + "/private/broadcastReminders/reminders";
        server.add("GET", reminders, request -> Reply.json(routes.ofUser(request, "reminders")));
        server.add("POST", reminders, routes::createReminder);
        server.add("DELETE", reminders + "/([^/]+)", routes::deleteReminder);

        server.add("GET", OBA + "/private/charging/purchases", routes::purchases);
        server.add("POST", OBA + "/private/vod/purchaseToken", routes::reserve);
        server.add("POST", OBA + "/private/vod/purchaseToken/([^/]+)", routes::confirm);
        server.add("DELETE", OBA + "/private/vod/purchaseToken/([^/]+)", routes::cancel);
        server.add("GET", "/promocode/1.0/promotioncodes/([^/]+)", routes::promotionCode);
        server.add("POST", "/promocode/1.0/promotioncodes/([^/]+)", routes::depletePromotionCode);

        server.add("POST", "/iap-cds", routes::poll);
        for (String path : new String[]{"el/sendEvents", "rr/sendChannelEvents", "rr/sendVodEvents", "bl/batchLog"}) {
            server.add("POST", "/" + path + "\\.ajax", routes::log);
        }
        server.add("POST", "/emw-edge/SubscriberPetition", routes::feedback);
        server.add("GET", "/(?:emw-edge/ImageScaler|media)/.*", request -> request.path.endsWith(".m3u8")
                ? new Reply(200, "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl")
                : new Reply(200, IMAGE, "image/png"));
        server.add("POST", SALE_SERVICE, request -> saleResult(request, 0));
    }

    private JsonArray listOf(Request request, String name) {
        return state.subscriber(request.subscriberId).getAsJsonArray(name);
    }

    /** The entries of a subscriber list that belong to the claimed user. */
    private JsonArray ofUser(Request request, String name) {
        String userId = text(state.claimedUser(request), "userId");
        JsonArray list = new JsonArray();
        for (JsonElement element : listOf(request, name)) {
            if (userId.equals(text(element.getAsJsonObject(), "userId"))) {
                list.add(element);
            }
        }
        return list;
    }

    // ---- bookmarks

    /** Stores a position; a newer one of the same user and content replaces the older. */
    private Reply createBookmark(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject bookmark = request.jsonObject();
        JsonArray bookmarks = listOf(request, "bookmarks");
        for (JsonElement element : bookmarks) {
            JsonObject old = element.getAsJsonObject();
            if (userId.equals(text(old, "userId")) && String.valueOf(text(old, "type")).equals(text(bookmark, "type"))
                    && contentId(old).equals(contentId(bookmark))) {
                bookmarks.remove(old);
                break;
            }
        }
        bookmark.addProperty("bookmarkId", Long.parseLong(state.newId("")));
        bookmark.addProperty("userId", userId);
        bookmark.addProperty("creationTime", System.currentTimeMillis());
        bookmarks.add(bookmark);
        bookmarksChanged(request, userId);
        return Reply.json(bookmark);
    }

    private static String contentId(JsonObject bookmark) {
        for (String field : new String[]{"offeringId", "programId", "recordingId", "primaryId"}) {
            if (text(bookmark, field) != null) {
                return text(bookmark, field);
            }
        }
        return "";
    }

    private Reply deleteBookmark(Request request) {
        JsonObject bookmark = found(find(listOf(request, "bookmarks"), "bookmarkId", request.group(1)), "no bookmark " + request.group(1));
        listOf(request, "bookmarks").remove(bookmark);
        bookmarksChanged(request, text(bookmark, "userId"));
        return Reply.ok();
    }

    private void bookmarksChanged(Request request, String userId) {
        state.changed("untracked", "oba", "bookmark", "subscriber", request.subscriberId, "user", userId);
    }

    // ---- recordings

    private JsonObject recording(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject recording = find(listOf(request, "recordings"), "recordingId", request.group(1));
        if (recording == null || !userId.equals(text(recording, "userId"))) {
            throw new Failure(404, "data-not-found", "no recording " + request.group(1));
        }
        return recording;
    }

    private Reply recordings(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : ofUser(request, "recordings")) {
            list.add(request.flag("includeProgramData") ? withProgramInfo(element.getAsJsonObject()) : element);
        }
        return Reply.json(list);
    }

    /** The recording with its status as of now and its programme's name, image and length. */
    private JsonObject withProgramInfo(JsonObject recording) {
        JsonObject copy = recording.deepCopy();
        long now = System.currentTimeMillis();
        copy.addProperty("status", number(recording, "stopTime") <= now ? "CAPTURED"
                : number(recording, "startTime") <= now ? "ONGOING" : "SCHEDULED");
        JsonObject program = content.program(text(recording, "mainProgramId"));
        JsonArray attributes = new JsonArray();
        attributes.add(pair("Name", text(program, "title")));
        attributes.add(pair("Description", text(program, "description")));
        attributes.add(pair("Image", text(program.getAsJsonArray("customData").get(0).getAsJsonObject(), "value")));
        JsonObject localized = new JsonObject();
        localized.addProperty("language", "tr-TR");
        localized.add("attributes", attributes);
        JsonArray localizedList = new JsonArray();
        localizedList.add(localized);
        JsonObject info = new JsonObject();
        info.add("programId", program.get("programId"));
        info.add("duration", program.get("duration"));
        info.add("localizedProgramAttributes", localizedList);
        copy.add("mainProgramInfo", info);
        return copy;
    }

    private static JsonObject pair(String name, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("name", name);
        pair.addProperty("value", value);
        return pair;
    }

    /** Network quota: total from the data set, used = the length of the subscriber's recordings. */
    private JsonObject quota(Request request) {
        JsonObject quota = state.subscriber(request.subscriberId).getAsJsonObject("pvrQuota").deepCopy();
        long captured = 0;
        long scheduled = 0;
        for (JsonElement element : listOf(request, "recordings")) {
            JsonObject recording = element.getAsJsonObject();
            long length = number(recording, "stopTime") - number(recording, "startTime");
            if (number(recording, "stopTime") <= System.currentTimeMillis()) {
                captured += length;
            } else {
                scheduled += length;
            }
        }
        quota.addProperty("used", captured + scheduled);
        quota.addProperty("totalCaptured", captured);
        quota.addProperty("totalScheduled", scheduled);
        return quota;
    }

    /**
     * Records a programme that has not ended on a channel with network PVR ("not-recordable"
     * otherwise) if the quota has room for it ("pvr-quota-exceeded" otherwise).
     */
    private JsonObject record(Request request, String userId, String channelId, String programId, String recordingSetId) {
        JsonObject channel = content.channel(channelId);
        JsonObject program = content.program(programId);
        long start = number(program, "startTime");
        long stop = start + number(program, "duration");
        if (!channelId.equals(text(program, "channelId")) || !channel.getAsJsonObject("pvr").get("network").getAsBoolean()
                || stop <= System.currentTimeMillis()) {
            throw new Failure(403, "not-recordable", programId + " can not be recorded");
        }
        for (JsonElement element : listOf(request, "recordings")) {
            JsonObject old = element.getAsJsonObject();
            if (programId.equals(text(old, "mainProgramId")) && userId.equals(text(old, "userId"))) {
                return old;
            }
        }
        JsonObject quota = quota(request);
        if (number(quota, "used") + stop - start > number(quota, "total")) {
            throw new Failure(403, "pvr-quota-exceeded", "the network quota is full");
        }
        JsonObject recording = new JsonObject();
        recording.addProperty("recordingId", state.newId("R"));
        recording.addProperty("userId", userId);
        recording.addProperty("type", recordingSetId == null ? "PROGRAM" : "SERIES");
        recording.addProperty("pvrLocation", "NETWORK");
        recording.addProperty("channelId", channelId);
        recording.addProperty("mainProgramId", programId);
        recording.add("programIds", ContentRoutes.strings(programId));
        recording.add("recordingName", program.get("title"));
        recording.add("rating", program.get("rating"));
        recording.addProperty("startTime", start);
        recording.addProperty("stopTime", stop);
        if (recordingSetId != null) {
            recording.addProperty("recordingSetId", recordingSetId);
        }
        listOf(request, "recordings").add(recording);
        return recording;
    }

    private Reply createRecording(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject body = request.jsonObject();
        JsonObject recording = record(request, userId, text(body, "channelId"), text(body, "programId"), null);
        recordingsChanged(request);
        return Reply.json(withProgramInfo(recording));
    }

    private Reply deleteRecording(Request request) {
        listOf(request, "recordings").remove(recording(request));
        recordingsChanged(request);
        return Reply.ok();
    }

    /**
     * A series recording: records every programme not yet ended on the channels asked for (all
     * when none) whose title contains the criteria's "name" values.
     */
    private Reply createRecordingSet(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject body = request.jsonObject();
        List<String> names = new ArrayList<>();
        for (JsonElement criterion : body.getAsJsonArray("criterias")) {
            for (JsonElement term : criterion.getAsJsonObject().getAsJsonArray("terms")) {
                names.add(text(term.getAsJsonObject(), "attributeValue"));
            }
        }
        JsonArray channelIds = body.has("channelIds") ? body.getAsJsonArray("channelIds") : new JsonArray();
        JsonObject set = new JsonObject();
        set.addProperty("recordingSetId", state.newId("RS"));
        set.add("name", body.get("name"));
        set.add("type", body.get("type"));
        set.addProperty("userId", userId);
        set.addProperty("recordingSetStatus", "ACTIVE");
        JsonArray recordings = new JsonArray();
        for (JsonElement element : state.array("programs")) {
            JsonObject program = element.getAsJsonObject();
            boolean named = false;
            for (String name : names) {
                named |= text(program, "title").contains(name);
            }
            if (named && (channelIds.size() == 0 || channelIds.contains(program.get("channelId")))
                    && number(program, "startTime") + number(program, "duration") > System.currentTimeMillis()
                    && content.channel(text(program, "channelId")).getAsJsonObject("pvr").get("network").getAsBoolean()) {
                recordings.add(record(request, userId, text(program, "channelId"), text(program, "programId"), text(set, "recordingSetId")));
            }
        }
        if (recordings.size() == 0) {
            throw new Failure(403, "not-recordable", "no programme matches " + names);
        }
        set.add("recordings", recordings);
        listOf(request, "recordingSets").add(set);
        recordingsChanged(request);
        return Reply.json(set);
    }

    /** Deletes the series and its recordings that have not been captured yet. */
    private Reply deleteRecordingSet(Request request) {
        state.claimedUser(request);
        JsonObject set = found(find(listOf(request, "recordingSets"), "recordingSetId", request.group(1)), "no recording set " + request.group(1));
        listOf(request, "recordingSets").remove(set);
        JsonArray recordings = listOf(request, "recordings");
        for (int i = recordings.size() - 1; i >= 0; i--) {
            JsonObject recording = recordings.get(i).getAsJsonObject();
            if (request.group(1).equals(text(recording, "recordingSetId")) && number(recording, "stopTime") > System.currentTimeMillis()) {
                recordings.remove(i);
            }
        }
        recordingsChanged(request);
        return Reply.ok();
    }

    private void recordingsChanged(Request request) {
        state.changed("untracked", "oba", "pvr", "recordings", "subscriber", request.subscriberId);
        state.changed("untracked", "oba", "pvr", "networkQuota", "subscriber", request.subscriberId);
    }

    /** Stream addresses of a captured recording. */
    private Reply recordingPlayback(Request request) {
        JsonObject recording = recording(request);
        if (number(recording, "startTime") > System.currentTimeMillis()) {
            throw new Failure(403, "not-allowed", "the recording has not started");
        }
        JsonObject uri = new JsonObject();
        uri.add("uris", ContentRoutes.strings(state.baseUrl + "/media/pvr/" + request.group(1) + ".m3u8"));
        uri.addProperty("streamingType", "HLS_PHONE");
        JsonArray uris = new JsonArray();
        uris.add(uri);
        JsonObject info = new JsonObject();
        info.add("recordingId", recording.get("recordingId"));
        info.add("playbackURIs", uris);
        info.add("contentAccessInformation", new JsonArray());
        info.add("bookmarks", new JsonArray());
        return Reply.json(info);
    }

    // ---- reminders

    /** A reminder triggerTime minutes before a programme that has not started yet. */
    private Reply createReminder(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject body = request.jsonObject();
        JsonObject program = content.program(text(body, "programId"));
        long start = number(program, "startTime");
        if (start <= System.currentTimeMillis()) {
            throw new Failure(403, "not-allowed", "the programme has started");
        }
        JsonObject reminder = null;
        for (JsonElement element : ofUser(request, "reminders")) {
            if (text(program, "programId").equals(text(element.getAsJsonObject(), "programId"))) {
                reminder = element.getAsJsonObject();
            }
        }
        if (reminder == null) {
            reminder = new JsonObject();
            reminder.addProperty("reminderId", state.newId("RM"));
            reminder.addProperty("userId", userId);
            reminder.add("programId", program.get("programId"));
            listOf(request, "reminders").add(reminder);
        }
        reminder.addProperty("equipmentId", request.param("X-Claimed-EquipmentId"));
        reminder.addProperty("defaultAction", body.has("defaultAction") ? text(body, "defaultAction") : "NOTIFY");
        reminder.addProperty("programStartTime", start);
        reminder.addProperty("reminderTriggerTime", start - number(body, "triggerTime") * 60000L);
        remindersChanged(request);
        JsonArray reply = new JsonArray();
        reply.add(reminder);
        return Reply.json(reply);
    }

    private Reply deleteReminder(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject reminder = find(listOf(request, "reminders"), "reminderId", request.group(1));
        if (reminder == null || !userId.equals(text(reminder, "userId"))) {
            throw new Failure(404, "data-not-found", "no reminder " + request.group(1));
        }
        listOf(request, "reminders").remove(reminder);
        remindersChanged(request);
        return Reply.ok();
    }

    private void remindersChanged(Request request) {
        state.changed("untracked", "oba", "broadcastReminders", "reminders", "subscriber", request.subscriberId);
    }

    // ---- purchases

    /** The subscriber's purchases made between startTime and stopTime. */
    private Reply purchases(Request request) {
        state.claimedUser(request);
        long start = request.param("startTime") == null ? Long.MIN_VALUE : Long.parseLong(request.param("startTime"));
        long stop = request.param("stopTime") == null ? Long.MAX_VALUE : Long.parseLong(request.param("stopTime"));
        JsonArray list = new JsonArray();
        for (JsonElement element : listOf(request, "purchases")) {
            long time = number(element.getAsJsonObject(), "purchaseTime");
            if (start <= time && time <= stop) {
                list.add(element);
            }
        }
        return Reply.json(list);
    }

    /**
     * Reserves a rental: the offering must exist ("data-not-found"), be for rent ("invalid-offer"),
     * the subscriber must be allowed to rent ("not-allowed") and not hold it already
     * ("already-purchased"). A promotion-code rental (customChargingData with paymentType
     * "promocode") needs a code depleted for this subscriber and title, and costs nothing.
     */
    private Reply reserve(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject body = request.jsonObject();
        String vodId = text(body, "vodId");
        JsonObject offering = content.offering(vodId);
        JsonObject subscriber = state.subscriber(request.subscriberId);
        if (!"TVOD".equals(text(offering, "offeringType"))) {
            throw new Failure(403, "invalid-offer", vodId + " is not for rent");
        }
        if (!subscriber.get("purchaseActivated").getAsBoolean()) {
            throw new Failure(403, "not-allowed", "renting is not activated");
        }
        if (content.rented(request.subscriberId, vodId)) {
            throw new Failure(409, "already-purchased", vodId + " is rented");
        }
        JsonObject price = offering.getAsJsonObject("price").deepCopy();
        String charging = text(body, "customChargingData");
        JsonObject promotion = null;
        if (charging != null && charging.contains("promocode")) {
            for (JsonElement element : state.array("promotionCodes")) {
                JsonObject code = element.getAsJsonObject();
                if (request.subscriberId.equals(text(code, "depletedBy")) && vodId.equals(text(code, "depletedFor")) && !code.has("usedToken")) {
                    promotion = code;
                }
            }
            if (promotion == null) {
                throw new Failure(403, "invalid-offer", "no promotion code for " + vodId);
            }
            price.addProperty("amount", 0);
        }
        JsonObject token = new JsonObject();
        token.addProperty("purchaseTokenId", state.newId("T"));
        token.add("price", price);
        token.addProperty("customChargingData", charging);
        token.addProperty("vodId", vodId);
        token.addProperty("userId", userId);
        if (promotion != null) {
            promotion.add("usedToken", token.get("purchaseTokenId"));
        }
        state.purchaseTokens.add(token);
        return Reply.json(publicToken(token));
    }

    private static JsonObject publicToken(JsonObject token) {
        JsonObject copy = new JsonObject();
        for (String field : new String[]{"purchaseTokenId", "price", "customChargingData"}) {
            copy.add(field, token.get(field));
        }
        return copy;
    }

    private JsonObject token(Request request) {
        JsonObject token = find(state.purchaseTokens, "purchaseTokenId", request.group(1));
        if (token == null || token.has("done")) {
            throw new Failure(410, "reservation-expired", "no open reservation " + request.group(1));
        }
        return token;
    }

    /**
     * Confirms a reservation: the price is charged within the subscriber's spending limit over
     * 30 days ("not-enough-funds" past it), and the title is rented for its rental duration.
     */
    private Reply confirm(Request request) {
        JsonObject token = token(request);
        String vodId = text(token, "vodId");
        JsonObject offering = content.offering(vodId);
        JsonObject subscriber = state.subscriber(request.subscriberId);
        long amount = number(token.getAsJsonObject("price"), "amount");
        long spent = 0;
        for (JsonElement element : subscriber.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (number(purchase, "purchaseTime") > System.currentTimeMillis() - 30 * 86400000L) {
                spent += number(purchase.getAsJsonObject("price"), "amount");
            }
        }
        if (spent + amount > number(subscriber, "spendingLimit")) {
            throw new Failure(402, "not-enough-funds", "the monthly limit is reached");
        }
        long now = System.currentTimeMillis();
        JsonObject rental = new JsonObject();
        rental.addProperty("vodId", vodId);
        rental.addProperty("startTime", now);
        rental.addProperty("expires", now + number(offering, "rentalDuration"));
        ServerState.remove(subscriber.getAsJsonArray("rentals"), "vodId", vodId);
        subscriber.getAsJsonArray("rentals").add(rental);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("purchaseId", state.newId("PU"));
        purchase.add("userId", token.get("userId"));
        purchase.addProperty("offeringId", vodId);
        purchase.addProperty("type", "VOD");
        purchase.add("title", offering.get("title"));
        purchase.addProperty("purchaseTime", now);
        purchase.add("price", token.get("price"));
        purchase.add("chargingId", token.get("purchaseTokenId"));
        purchase.add("customChargingData", token.get("customChargingData"));
        subscriber.getAsJsonArray("purchases").add(purchase);
        token.addProperty("done", "CONFIRMED");
        state.changed("untracked", "oba", "vod", "rentals", "subscriber", request.subscriberId);
        return Reply.json(publicToken(token));
    }

    private Reply cancel(Request request) {
        token(request).addProperty("done", "CANCELLED");
        return Reply.ok();
    }

    // ---- promotion codes (promocode/1.0/)

    /** A code known and not used: errorCode 0 and its code id; used: errorCode 2; unknown: 404. */
    private Reply promotionCode(Request request) {
        JsonObject code = find(state.array("promotionCodes"), "code", request.group(1));
        if (code == null) {
            return promotionReply(404, 404, "promotion-code-not-found");
        }
        return code.get("depleted").getAsBoolean() ? promotionReply(200, 2, "promotion-code-used")
                : promotionReply(200, 0, text(code, "codeId"));
    }

    /** Uses up a code for a subscriber and a title that the code is good for. */
    private Reply depletePromotionCode(Request request) {
        JsonObject code = find(state.array("promotionCodes"), "code", request.group(1));
        if (code == null || !"deplete".equals(request.param("do"))) {
            return promotionReply(404, 404, "promotion-code-not-found");
        }
        String vodId = null;
        for (JsonElement element : code.getAsJsonArray("vodIds")) {
            if (text(content.offering(element.getAsString()), "assetId").equals(request.field("assetid"))) {
                vodId = element.getAsString();
            }
        }
        if (code.get("depleted").getAsBoolean()) {
            return promotionReply(200, 2, "promotion-code-used");
        }
        if (!text(code, "codeId").equals(request.field("codeid")) || vodId == null
                || state.subscriber(request.field("subscriberid")) == null) {
            return promotionReply(200, 3, "promotion-code-not-valid");
        }
        code.addProperty("depleted", true);
        code.addProperty("depletedBy", request.field("subscriberid"));
        code.addProperty("depletedFor", vodId);
        return promotionReply(200, 0, "depleted");
    }

    private static Reply promotionReply(int status, int errorCode, String returnVal) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", errorCode);
        reply.addProperty("returnVal", returnVal);
        return new Reply(status, reply.toString(), "application/json; charset=utf-8");
    }

    // ---- CDS long poll, logs, feedback, payment status

    /**
     * Answers with the criteria whose data changed since the version the app sent, with the new
     * version; with immediateResponse, at once with every criterion and its current version.
     * Otherwise, with none changed, it waits up to CDS_WAIT_MILLIS for a change.
     */
    private Reply poll(Request request) {
        JsonObject body = request.jsonObject();
        boolean immediate = body.has("immediateResponse") && body.get("immediateResponse").getAsBoolean();
        long deadline = System.currentTimeMillis() + CDS_WAIT_MILLIS;
        while (true) {
            JsonArray changed = new JsonArray();
            for (JsonElement element : body.getAsJsonArray("criteria")) {
                JsonObject criterion = element.getAsJsonObject();
                List<String> dataRef = new ArrayList<>();
                for (JsonElement part : criterion.getAsJsonArray("dataRef")) {
                    dataRef.add(part.isJsonNull() ? "null" : part.getAsString());
                }
                long version = state.version(dataRef);
                if (immediate || version > number(criterion, "version")) {
                    JsonObject change = criterion.deepCopy();
                    change.addProperty("version", version);
                    changed.add(change);
                }
            }
            long left = deadline - System.currentTimeMillis();
            if (immediate || changed.size() > 0 || left <= 0) {
                JsonObject reply = new JsonObject();
                reply.add("criteria", changed);
                reply.addProperty("timeSinceSync", System.currentTimeMillis());
                return Reply.json(reply);
            }
            try {
                state.awaitChange(left);
            } catch (InterruptedException e) {
                deadline = 0;
            }
        }
    }

    private Reply log(Request request) {
        JsonObject entry = new JsonObject();
        entry.addProperty("path", request.path);
        entry.addProperty("device", request.param("__device"));
        entry.addProperty("user", request.param("__user"));
        entry.add("body", request.json());
        state.logs.add(entry);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        return Reply.json(reply);
    }

    /** Keeps a complaint or proposal; "OK" when it has a message, "EMPTY_MESSAGE" otherwise. */
    private Reply feedback(Request request) {
        JsonObject petition = request.jsonObject();
        petition.addProperty("query", request.param("message"));
        state.feedback.add(petition);
        String message = text(petition, "message");
        JsonObject reply = new JsonObject();
        reply.addProperty("state", message == null || message.trim().isEmpty() ? "EMPTY_MESSAGE" : "OK");
        return Reply.json(reply);
    }

    private static final Pattern MPAY = Pattern.compile("<(?:\\w+:)?MPAY>([^<]*)</");

    /**
     * The payment status reply for the sale named in the request with this State (100 = paid).
     * The server's own route always answers 0, unpaid; only a test may route a paid answer.
     */
    static Reply saleResult(Request request, int saleState) {
        Matcher matcher = MPAY.matcher(request.body);
        String mpay = matcher.find() ? matcher.group(1) : "";
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<GetSaleResultMPAYResponse xmlns=\"http://www.3pay.com/services/\"><GetSaleResultMPAYResult>"
                + "<MPAY>" + mpay + "</MPAY><State>" + saleState + "</State><StatusCode>" + saleState + "</StatusCode>"
                + "</GetSaleResultMPAYResult></GetSaleResultMPAYResponse></soap:Body></soap:Envelope>";
        return new Reply(200, xml, "text/xml; charset=utf-8");
    }
}
