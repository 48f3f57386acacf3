// Local server routes for what is watched: channel lineups, channels, programmes, VOD catalogue, rentals, playback info, search, recommendations and ads.
package com.melveren.tivibucep.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melveren.tivibucep.server.LocalServer.Failure;
import com.melveren.tivibucep.server.LocalServer.Reply;
import com.melveren.tivibucep.server.LocalServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.melveren.tivibucep.server.AccountRoutes.OBA;
import static com.melveren.tivibucep.server.ServerState.find;
import static com.melveren.tivibucep.server.ServerState.found;
import static com.melveren.tivibucep.server.ServerState.number;
import static com.melveren.tivibucep.server.ServerState.text;

class ContentRoutes {

    static final String ERA = "/era-ada/browsing/";

    private final ServerState state;

    private ContentRoutes(ServerState state) {
        this.state = state;
    }

    static ContentRoutes register(LocalServer server, ServerState state) {
        ContentRoutes routes = new ContentRoutes(state);
        String lineups = OBA + "/private/bc/channelLineups";
        server.add("GET", lineups, routes::lineups);
        server.add("GET", lineups + "/([^/]+)", request -> Reply.json(routes.lineup(request)));
        server.add("POST", lineups, routes::createLineup);
        // The app's update path ends in a space after the lineup id.
        server.add("POST", lineups + "/([^/]+?) ?", routes::updateLineup);
        server.add("DELETE", lineups + "/([^/]+)", routes::deleteLineup);

        String channels = OBA + "/private/bc/channels";
        server.add("GET", channels, routes::channels);
        server.add("GET", channels + "/([^/]+)", request -> {
            JsonArray list = new JsonArray();
            list.add(routes.channel(request.group(1)));
            return Reply.json(list);
        });
        server.add("GET", channels + "/([^/]+)/([^/]+)", request -> Reply.json(routes.channel(request.group(1))));
        server.add("GET", OBA + "/private/timeshift/multiscreenLogicalChannelPlaybackInfo/([^/]+)", routes::timeshiftPlayback);
        server.add("GET", OBA + "/private/catchupTv/multiscreenLogicalChannelPlaybackInfo/([^/]+)/([^/]+)", routes::catchupPlayback);

        server.add("GET", OBA + "/public/bc/programs", routes::programs);
        server.add("GET", OBA + "/public/bc/programs/([^/]+)", request -> Reply.json(routes.program(request.group(1))));

        server.add("GET", OBA + "/public/vod/categories", request -> Reply.json(routes.categories(
                state.data.getAsJsonObject("categories"), request.params("serviceIds"), request.params("offeringTypes"),
                !"false".equalsIgnoreCase(request.param("includeEmpty")))));
        server.add("GET", OBA + "/private/vod/services", routes::services);
        server.add("GET", OBA + "/public/vod/offerings", routes::offerings);
        server.add("GET", OBA + "/public/vod/offerings/([^/]+)", request -> Reply.json(routes.offering(request.group(1))));
        server.add("GET", OBA + "/private/vod/rentals", routes::rentals);
        server.add("GET", OBA + "/private/vod/multiscreenPlaybackInfo/([^/]+)/([^/]+)", routes::vodPlayback);

        server.add("POST", OBA + "/private/search/results", routes::search);
        server.add("GET", OBA + "/public/search/autoComplete", routes::autoComplete);

        server.add("GET", ERA + "re", routes::recommendations);
        server.add("GET", ERA + "staticVod", routes::staticVod);
        server.add("GET", ERA + "ad", routes::ads);
        return routes;
    }

    // ---- channel lineups

    private JsonArray lineupsOf(Request request) {
        return state.subscriber(request.subscriberId).getAsJsonArray("lineups");
    }

    /** The lineups of the claimed user and those shared with all users (no user id). */
    private Reply lineups(Request request) {
        String userId = request.param("X-Claimed-UserId");
        JsonArray list = new JsonArray();
        for (JsonElement element : lineupsOf(request)) {
            String owner = text(element.getAsJsonObject(), "userId");
            if (owner == null || owner.equals(userId)) {
                list.add(element);
            }
        }
        return Reply.json(list);
    }

    private JsonObject lineup(Request request) {
        return found(find(lineupsOf(request), "lineupId", request.group(1)), "no lineup " + request.group(1));
    }

    private Reply createLineup(Request request) {
        JsonObject body = request.jsonObject();
        JsonObject lineup = new JsonObject();
        lineup.addProperty("lineupId", state.newId("L"));
        lineup.add("lineupName", body.get("lineupName"));
        lineup.add("equipmentId", body.get("equipmentId"));
        lineup.add("channelLineupItems", body.has("channelLineupItems") ? body.get("channelLineupItems") : new JsonArray());
        lineupsOf(request).add(lineup);
        lineupsChanged(request, null);
        return Reply.json(lineup);
    }

    private Reply updateLineup(Request request) {
        JsonObject lineup = lineup(request);
        JsonObject body = request.jsonObject();
        for (String field : new String[]{"lineupName", "equipmentId", "channelLineupItems"}) {
            if (body.has(field)) {
                lineup.add(field, body.get(field));
            }
        }
        lineupsChanged(request, text(lineup, "userId"));
        return Reply.ok();
    }

    private Reply deleteLineup(Request request) {
        JsonObject lineup = lineup(request);
        lineupsOf(request).remove(lineup);
        lineupsChanged(request, text(lineup, "userId"));
        return Reply.ok();
    }

    private void lineupsChanged(Request request, String userId) {
        state.changed("untracked", "oba", "bc", "channelLineups", "subscriber", request.subscriberId);
        if (userId != null) {
            state.changed("untracked", "oba", "bc", "channelLineups", "subscriber", request.subscriberId, "user", userId);
        }
    }

    // ---- channels and programmes

    JsonObject channel(String channelId) {
        return found(find(state.array("channels"), "channelId", channelId), "no channel " + channelId);
    }

    /** The channels; excludeNonAllowedEbcs keeps those the phone (business class MOBIL) may play. */
    private Reply channels(Request request) {
        state.claimedUser(request);
        JsonArray list = new JsonArray();
        for (JsonElement element : state.array("channels")) {
            JsonArray ebcs = element.getAsJsonObject().getAsJsonArray("allowedEbcs");
            if (!request.flag("excludeNonAllowedEbcs") || ebcs.toString().contains("\"MOBIL\"")) {
                list.add(element);
            }
        }
        return Reply.json(list);
    }

    JsonObject program(String programId) {
        return found(find(state.array("programs"), "programId", programId), "no program " + programId);
    }

    /** Programmes that overlap [startTime, stopTime], of one channel when channelId is given. */
    private Reply programs(Request request) {
        long start = request.param("startTime") == null ? Long.MIN_VALUE : Long.parseLong(request.param("startTime"));
        long stop = request.param("stopTime") == null ? Long.MAX_VALUE : Long.parseLong(request.param("stopTime"));
        String channelId = request.param("channelId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : state.array("programs")) {
            JsonObject program = element.getAsJsonObject();
            long programStart = number(program, "startTime");
            if ((channelId == null || channelId.equals(text(program, "channelId")))
                    && programStart <= stop && programStart + number(program, "duration") > start) {
                list.add(program);
            }
        }
        Comparator<JsonObject> order = Comparator.comparingLong(program -> number(program, "startTime"));
        if ("CHANNEL_ID".equalsIgnoreCase(request.param("sortCriteria[0].attributeName"))) {
            order = Comparator.comparing((JsonObject program) -> text(program, "channelId")).thenComparing(order);
        }
        if ("DESCENDING".equalsIgnoreCase(request.param("sortCriteria[0].sortOrder"))) {
            order = order.reversed();
        }
        Collections.sort(list, order);
        return Reply.json(array(list));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject object : list) {
            array.add(object);
        }
        return array;
    }

    static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private JsonObject playbackUri(String path) {
        JsonObject uri = new JsonObject();
        uri.add("uris", strings(state.baseUrl + "/media/" + path + ".m3u8"));
        uri.addProperty("streamingType", "HLS_PHONE");
        uri.addProperty("bandwidth", 2500000);
        uri.addProperty("equipmentCapabilityProfile", "Standard.EquipmentCapabilityProfile");
        return uri;
    }

    private void requireService(Request request, String serviceId) {
        JsonArray activated = state.subscriber(request.subscriberId).getAsJsonArray("activatedServiceIds");
        if (!activated.contains(new JsonPrimitive(serviceId))) {
            throw new Failure(403, "service-not-activated", serviceId + " is not activated");
        }
    }

    /** Live play with a two-hour pause window, for channels whose timeshift is enabled. */
    private Reply timeshiftPlayback(Request request) {
        state.claimedUser(request);
        JsonObject channel = channel(request.group(1));
        if (!channel.getAsJsonObject("timeshift").get("network").getAsBoolean()) {
            throw new Failure(403, "not-allowed", "no timeshift on " + request.group(1));
        }
        long now = System.currentTimeMillis();
        String timestamp = request.param("timestamp");
        JsonObject info = new JsonObject();
        info.add("channelId", channel.get("channelId"));
        info.add("variantId", channel.get("variantId"));
        info.add("timeshiftMode", channel.get("timeshiftMode"));
        info.addProperty("startTime", now - 7200000L);
        info.addProperty("duration", 7200000L);
        info.addProperty("offset", timestamp == null ? 0L : Math.max(0L, now - Long.parseLong(timestamp)));
        JsonArray uris = new JsonArray();
        uris.add(playbackUri("live/" + request.group(1)));
        info.add("playbackURIs", uris);
        info.add("bookmarks", new JsonArray());
        return Reply.json(info);
    }

    /** A finished programme of a catch-up channel, for subscribers of the catch-up service. */
    private Reply catchupPlayback(Request request) {
        JsonObject channel = channel(request.group(1));
        JsonObject program = program(request.group(2));
        if (!channel.get("catchupEnabled").getAsBoolean()) {
            throw new Failure(403, "not-allowed", "no catch-up on " + request.group(1));
        }
        if (number(program, "startTime") + number(program, "duration") > System.currentTimeMillis()) {
            throw new Failure(403, "not-allowed", "the programme has not ended");
        }
        requireService(request, "CATCHUP_MOBIL");
        JsonObject info = new JsonObject();
        info.add("channelId", channel.get("channelId"));
        info.add("programId", program.get("programId"));
        JsonArray uris = new JsonArray();
        uris.add(playbackUri("catchup/" + request.group(2)));
        info.add("playbackURIs", uris);
        return Reply.json(info);
    }

    // ---- VOD catalogue

    JsonObject offering(String vodId) {
        return found(find(state.array("offerings"), "vodId", vodId), "no offering " + vodId);
    }

    /** Whether the offering lies in the category, or below it when recursive. */
    private static boolean inCategory(JsonObject offering, String categoryId, boolean recursive) {
        for (JsonElement element : offering.getAsJsonArray("categoryIds")) {
            String id = element.getAsString();
            if (id.equals(categoryId) || recursive && (categoryId.equals("/") || id.startsWith(categoryId + "/"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the offering belongs to one of the services, named by id or title (all when none). */
    private boolean inServices(JsonObject offering, List<String> services) {
        if (services.isEmpty()) {
            return true;
        }
        JsonObject service = find(state.array("vodServices"), "serviceId", text(offering, "serviceId"));
        return services.contains(text(offering, "serviceId")) || service != null && services.contains(text(service, "title"));
    }

    /**
     * A copy of the category tree with each category's offeringCount (offerings in it and below
     * it, in the services and offering types asked for); empty ones are left out unless includeEmpty.
     */
    private JsonObject categories(JsonObject category, List<String> serviceIds, List<String> offeringTypes, boolean includeEmpty) {
        JsonObject copy = category.deepCopy();
        int count = 0;
        for (JsonElement element : state.array("offerings")) {
            JsonObject offering = element.getAsJsonObject();
            if (inCategory(offering, text(category, "id"), true) && inServices(offering, serviceIds)
                    && (offeringTypes.isEmpty() || offeringTypes.contains(text(offering, "offeringType")))) {
                count++;
            }
        }
        JsonArray children = new JsonArray();
        for (JsonElement child : category.getAsJsonArray("subCategories")) {
            JsonObject childCopy = categories(child.getAsJsonObject(), serviceIds, offeringTypes, includeEmpty);
            if (includeEmpty || number(childCopy, "offeringCount") > 0) {
                children.add(childCopy);
            }
        }
        copy.add("subCategories", children);
        copy.addProperty("hasSubCategories", children.size() > 0);
        copy.addProperty("offeringCount", count);
        return copy;
    }

    private Reply services(Request request) {
        state.claimedUser(request);
        JsonArray activated = state.subscriber(request.subscriberId).getAsJsonArray("activatedServiceIds");
        JsonArray list = new JsonArray();
        for (JsonElement element : state.array("vodServices")) {
            JsonObject service = element.getAsJsonObject().deepCopy();
            service.addProperty("isActivated", activated.contains(service.get("serviceId")));
            if (request.flag("excludeNonSubscribedServices") && !service.get("isActivated").getAsBoolean()) {
                continue;
            }
            if (!request.flag("excludeCategoryTree")) {
                List<String> serviceIds = Collections.singletonList(text(service, "serviceId"));
                service.add("categoryTree", categories(state.data.getAsJsonObject("categories"), serviceIds,
                        Collections.<String>emptyList(), false));
            }
            list.add(service);
        }
        return Reply.json(list);
    }

    /**
     * The offerings asked for by ids, category, services, ebcs and "attribute EQ value" filter,
     * sorted and cut to the page. The app reads this path in two shapes: a page
     * ({pageInfo, pageContent}) for the paged catalogue query (recursiveCategories=true with a
     * pageNumber and no vodIds), a plain list otherwise.
     */
    private Reply offerings(Request request) {
        List<String> vodIds = request.params("vodIds");
        String categoryId = request.param("categoryId");
        String ebcs = request.param("ebcs");
        String[] filter = request.param("ifilter") == null ? null : request.param("ifilter").split(" EQ ");
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : state.array("offerings")) {
            JsonObject offering = element.getAsJsonObject();
            JsonObject window = offering.getAsJsonObject("viewingWindowRange");
            if ((vodIds.isEmpty() || vodIds.contains(text(offering, "vodId")))
                    && (categoryId == null || inCategory(offering, categoryId, request.flag("recursiveCategories")))
                    && inServices(offering, request.params("serviceIds"))
                    && (ebcs == null || offering.getAsJsonArray("allowedEbcs").toString().contains("\"" + ebcs + "\""))
                    && (filter == null || filter[1].trim().equalsIgnoreCase(text(offering, filter[0].trim())))
                    && number(window, "startTime") <= now && now < number(window, "stopTime")) {
                list.add(offering);
            }
        }
        String attribute = request.param("sortCriteria[0].attributeName");
        if (attribute != null) {
            Comparator<JsonObject> order = Comparator.comparing(offering -> String.valueOf(text(offering, attribute)));
            Collections.sort(list, "DESCENDING".equalsIgnoreCase(request.param("sortCriteria[0].sortOrder")) ? order.reversed() : order);
        } else if (!vodIds.isEmpty()) {
            Collections.sort(list, Comparator.comparingInt(offering -> vodIds.indexOf(text(offering, "vodId"))));
        }
        int total = list.size();
        int pageSize = request.param("pageSize") == null ? Math.max(total, 1) : Integer.parseInt(request.param("pageSize"));
        int pageNumber = request.param("pageNumber") == null ? 1 : Integer.parseInt(request.param("pageNumber"));
        List<JsonObject> page = list.subList(Math.min(total, (pageNumber - 1) * pageSize), Math.min(total, pageNumber * pageSize));
        if (!request.flag("recursiveCategories") || request.param("pageNumber") == null || !vodIds.isEmpty()) {
            return Reply.json(array(page));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("pageNumber", pageNumber);
        pageInfo.addProperty("pageSize", pageSize);
        pageInfo.addProperty("totalElements", total);
        pageInfo.addProperty("totalPages", (total + pageSize - 1) / pageSize);
        JsonObject paged = new JsonObject();
        paged.add("pageInfo", pageInfo);
        paged.add("pageContent", array(page));
        return Reply.json(paged);
    }

    /** The rentals still running, or 403 "service-not-activated" when the subscriber may not rent. */
    private Reply rentals(Request request) {
        state.claimedUser(request);
        JsonObject subscriber = state.subscriber(request.subscriberId);
        if (!subscriber.get("purchaseActivated").getAsBoolean()) {
            throw new Failure(403, "service-not-activated", "renting is not activated");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : subscriber.getAsJsonArray("rentals")) {
            JsonObject rental = element.getAsJsonObject();
            if (number(rental, "expires") <= System.currentTimeMillis()) {
                continue;
            }
            JsonObject offering = offering(text(rental, "vodId"));
            JsonObject item = rental.deepCopy();
            for (String field : new String[]{"title", "rating", "posterUrls", "runTime", "allowedEbcs", "offeringType"}) {
                item.add(field, offering.get(field));
            }
            item.add("movieEcps", strings("HLS_PHONE"));
            item.add("previewEcps", strings("HLS_PHONE"));
            item.add("deliveryPolicies", strings("STREAMING"));
            JsonObject window = new JsonObject();
            window.add("startTime", rental.get("startTime"));
            window.add("stopTime", rental.get("expires"));
            JsonArray windows = new JsonArray();
            windows.add(window);
            item.add("viewingWindows", windows);
            list.add(item);
        }
        return Reply.json(list);
    }

    /** Whether the subscriber has a running rental of the offering. */
    boolean rented(String subscriberId, String vodId) {
        JsonObject rental = find(state.subscriber(subscriberId).getAsJsonArray("rentals"), "vodId", vodId);
        return rental != null && number(rental, "expires") > System.currentTimeMillis();
    }

    /**
     * Stream addresses of an offering: PREVIEW always; VIEW needs the offering's service
     * activated, and a running rental for a rented (TVOD) offering.
     */
    private Reply vodPlayback(Request request) {
        String userId = text(state.claimedUser(request), "userId");
        JsonObject offering = offering(request.group(1));
        String viewType = request.group(2);
        if ("VIEW".equalsIgnoreCase(viewType)) {
            if ("TVOD".equals(text(offering, "offeringType"))) {
                if (!rented(request.subscriberId, request.group(1))) {
                    throw new Failure(403, "not-purchased", request.group(1) + " is not rented");
                }
            } else {
                requireService(request, text(offering, "serviceId"));
            }
        }
        JsonArray bookmarks = new JsonArray();
        for (JsonElement element : state.subscriber(request.subscriberId).getAsJsonArray("bookmarks")) {
            JsonObject bookmark = element.getAsJsonObject();
            if (request.group(1).equals(text(bookmark, "offeringId")) && userId.equals(text(bookmark, "userId"))) {
                bookmarks.add(bookmark);
            }
        }
        JsonObject segment = new JsonObject();
        segment.addProperty("segmentId", request.group(1) + "-" + viewType);
        segment.addProperty("position", 0);
        segment.addProperty("startNPT", 0);
        segment.addProperty("endNPT", number(offering, "runTime"));
        segment.add("urls", strings(state.baseUrl + "/media/vod/" + request.group(1) + "/" + viewType + ".m3u8"));
        JsonArray segments = new JsonArray();
        segments.add(segment);
        JsonObject info = new JsonObject();
        info.add("vodId", offering.get("vodId"));
        info.addProperty("viewType", viewType);
        info.addProperty("streamingType", "HLS");
        info.addProperty("streamingMethod", "HTTP_STREAMING");
        info.addProperty("type", "PLAYLIST");
        info.addProperty("scfUriEnabled", false);
        info.addProperty("supportedEcp", "HLS_PHONE");
        info.add("bookmarks", bookmarks);
        info.add("segments", segments);
        JsonArray list = new JsonArray();
        list.add(info);
        return Reply.json(list);
    }

    // ---- search

    private int ratingLevel(String rating) {
        JsonObject entry = find(state.array("ratings"), "ratingId", rating);
        return entry == null ? 0 : (int) number(entry, "level");
    }

    private static boolean matches(String text, String term) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    /**
     * Finds offerings (MOD_STREAMING when rented, SVOD_STREAMING otherwise) and programmes
     * (BROADCAST, media id "channelId.programId") whose title, description, people or genre hold
     * a search value, above no rating level the request names.
     */
    private Reply search(Request request) {
        JsonObject body = request.jsonObject();
        List<String> terms = new ArrayList<>();
        for (JsonElement term : body.getAsJsonArray("searchTerms")) {
            for (JsonElement value : term.getAsJsonObject().getAsJsonArray("searchValues")) {
                terms.add(value.getAsString());
            }
        }
        int maxRating = body.has("rating") ? Integer.parseInt(text(body, "rating")) : Integer.MAX_VALUE;
        JsonArray mediaTypes = body.getAsJsonArray("mediaTypes");
        int max = body.has("maxResultNumber") ? body.get("maxResultNumber").getAsInt() : Integer.MAX_VALUE;
        JsonArray results = new JsonArray();
        for (JsonElement element : state.array("offerings")) {
            JsonObject offering = element.getAsJsonObject();
            String type = "TVOD".equals(text(offering, "offeringType")) ? "MOD_STREAMING" : "SVOD_STREAMING";
            if (holds(offering, terms, "title", "description", "actors", "directors", "genre")
                    && ratingLevel(text(offering, "rating")) <= maxRating && allowed(mediaTypes, type)) {
                JsonObject result = result(offering.get("vodId").getAsString(), offering, type);
                result.add("year", offering.get("yearOfRelease"));
                result.add("price", offering.get("price"));
                result.add("vodCategories", offering.get("categoryIds"));
                result.add("vodServiceId", offering.get("serviceId"));
                result.add("genres", strings(text(offering, "genre")));
                results.add(result);
            }
        }
        for (JsonElement element : state.array("programs")) {
            JsonObject program = element.getAsJsonObject();
            if (holds(program, terms, "title", "description") && ratingLevel(text(program, "rating")) <= maxRating
                    && allowed(mediaTypes, "BROADCAST")) {
                JsonObject result = result(text(program, "channelId") + "." + text(program, "programId"), program, "BROADCAST");
                result.addProperty("time", String.valueOf(number(program, "startTime")));
                result.add("genres", program.get("genre"));
                result.add("customData", program.get("customData"));
                results.add(result);
            }
        }
        while (results.size() > max) {
            results.remove(results.size() - 1);
        }
        return Reply.json(results);
    }

    private static boolean allowed(JsonArray mediaTypes, String type) {
        return mediaTypes == null || mediaTypes.contains(new JsonPrimitive(type));
    }

    private static boolean holds(JsonObject item, List<String> terms, String... fields) {
        for (String term : terms) {
            for (String field : fields) {
                JsonElement value = item.get(field);
                if (value != null && matches(value.isJsonPrimitive() ? value.getAsString() : value.toString(), term)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject result(String mediaId, JsonObject item, String type) {
        JsonObject result = new JsonObject();
        result.addProperty("mediaId", mediaId);
        result.add("title", item.get("title"));
        result.add("rating", item.get("rating"));
        result.add("description", item.get("description"));
        result.addProperty("searchMediaType", type);
        return result;
    }

    /** Up to ten distinct titles of offerings, programmes and channels that start with the prefix. */
    private Reply autoComplete(Request request) {
        String prefix = request.param("prefix").toLowerCase(Locale.ROOT);
        Set<String> titles = new LinkedHashSet<>();
        for (String list : new String[]{"offerings", "programs", "channels"}) {
            for (JsonElement element : state.array(list)) {
                String title = text(element.getAsJsonObject(), list.equals("channels") ? "name" : "title");
                if (title.toLowerCase(Locale.ROOT).startsWith(prefix) && titles.size() < 10) {
                    titles.add(title);
                }
            }
        }
        JsonArray reply = new JsonArray();
        for (String title : titles) {
            reply.add(title);
        }
        return Reply.json(reply);
    }

    // ---- recommendations and ads (ERA)

    private static JsonObject eraReply(String listName, JsonElement list) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("message", "success");
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.addProperty("version", "1.0");
        reply.add(listName, list);
        return reply;
    }

    private static String poster(JsonObject offering) {
        return text(offering.getAsJsonArray("posterUrls").get(0).getAsJsonObject(), "value");
    }

    /**
     * Titles like the one named by vodId (same genre), else those in the category, else the
     * newest; never the vodId itself, at most num.
     */
    private Reply recommendations(Request request) {
        String vodId = request.param("vodId");
        String category = request.param("category");
        String genre = vodId == null ? null : text(offering(vodId), "genre");
        int num = request.param("num") == null ? 10 : Integer.parseInt(request.param("num"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : state.array("offerings")) {
            JsonObject offering = element.getAsJsonObject();
            if (!text(offering, "vodId").equals(vodId)
                    && (genre == null || genre.equals(text(offering, "genre")))
                    && (genre != null || category == null || inCategory(offering, category, true))) {
                chosen.add(offering);
            }
        }
        if (genre == null && category == null) {
            Collections.sort(chosen, Comparator.comparingLong((JsonObject offering) -> number(offering, "creationDate")).reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject offering : chosen.subList(0, Math.min(num, chosen.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("vodId", Integer.parseInt(text(offering, "vodId")));
            item.addProperty("type", "TVOD".equals(text(offering, "offeringType")) ? 2 : 1);
            item.add("title", offering.get("title"));
            item.addProperty("posterUrl", poster(offering));
            item.addProperty("isHD", offering.get("videoHd").getAsBoolean() ? 1 : 0);
            list.add(item);
        }
        return Reply.json(eraReply("reList", list));
    }

    /**
     * For each category asked, the offerings in it and below it, in the services, offering type
     * and rating level asked, newest first, cut to the page.
     */
    private Reply staticVod(Request request) {
        List<String> services = request.params("serviceId");
        String offeringType = request.param("offeringType");
        int maxRating = request.param("ratingLevel") == null ? Integer.MAX_VALUE : Integer.parseInt(request.param("ratingLevel"));
        int pageSize = request.param("pageSize") == null ? Integer.MAX_VALUE : Integer.parseInt(request.param("pageSize"));
        int pageNum = request.param("pageNum") == null ? 1 : Integer.parseInt(request.param("pageNum"));
        int num = request.param("num") == null ? Integer.MAX_VALUE : Integer.parseInt(request.param("num"));
        JsonArray groups = new JsonArray();
        for (String category : request.params("category")) {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement element : state.array("offerings")) {
                JsonObject offering = element.getAsJsonObject();
                if (inCategory(offering, category, true) && inServices(offering, services)
                        && (offeringType == null || offeringType.equals(text(offering, "offeringType")))
                        && ratingLevel(text(offering, "rating")) <= maxRating) {
                    chosen.add(offering);
                }
            }
            Collections.sort(chosen, Comparator.comparingLong((JsonObject offering) -> number(offering, "creationDate")).reversed());
            chosen = chosen.subList(0, Math.min(num, chosen.size()));
            int from = (int) Math.min(chosen.size(), (long) (pageNum - 1) * pageSize);
            JsonArray vods = new JsonArray();
            for (JsonObject offering : chosen.subList(from, (int) Math.min(chosen.size(), (long) from + pageSize))) {
                vods.add(staticVod(offering));
            }
            JsonObject group = new JsonObject();
            group.addProperty("belongCategory", category);
            group.add("staticVOD", vods);
            groups.add(group);
        }
        return Reply.json(eraReply("reGroupList", groups));
    }

    private JsonObject staticVod(JsonObject offering) {
        JsonObject item = new JsonObject();
        item.addProperty("vodId", Integer.parseInt(text(offering, "vodId")));
        for (String field : new String[]{"isNew", "title", "offeringType", "serviceId", "yearOfRelease", "categoryIds", "viewingWindowRange"}) {
            item.add(field, offering.get(field));
        }
        item.addProperty("posterUrl", poster(offering));
        item.addProperty("price", number(offering.getAsJsonObject("price"), "amount") / 100f);
        item.addProperty("ratingLevel", ratingLevel(text(offering, "rating")));
        item.addProperty("runtime", number(offering, "runTime") / 60000);
        item.addProperty("serviceType", text(offering, "offeringType"));
        item.add("ebcs", offering.get("allowedEbcs"));
        item.addProperty("sortValue", String.valueOf(number(offering, "creationDate")));
        return item;
    }

    /** The ads of the data set, in one group, as the dashboard pager reads them. */
    private Reply ads(Request request) {
        JsonObject group = new JsonObject();
        group.addProperty("assetType", 1);
        group.addProperty("groupId", 1);
        group.add("ads", state.array("ads"));
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject reply = eraReply("adGroupList", groups);
        reply.addProperty("adEstate", request.param("adEstate") == null ? 0 : Integer.parseInt(request.param("adEstate")));
        return Reply.json(reply);
    }
}
