// The local server's data: the shipped data set (stubs/server/data) with times set around now, plus what the app writes.
package com.melveren.tivibucep.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the data set as JSON trees in the shapes the app's models read. Strings "now+90m",
 * "now-2h", "now+3d" in the data files become epoch milliseconds counted from the start of the
 * current minute (so "now+60m" is about an hour ahead also late in an hour), and "${base}"
 * becomes the server's base URL. Changes are numbered per CDS data reference so the CDS poll can
 * report them.
 */
class ServerState {

    /** The data directory, relative to the project root (the working directory of tests). */
    static final String DATA_DIRECTORY = "stubs/server/data";
    private static final Pattern TIME = Pattern.compile("now([+-]\\d+)([mhd])");

    final String baseUrl;
    final JsonObject data = new JsonObject();
    private long minuteStart;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> versions = new HashMap<>();
    private final AtomicLong sequence = new AtomicLong(100000);
    private boolean stopped;
    /** Event, rating and batch logs, and feedback petitions, as they arrived. */
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** VOD purchase reservations, open or done. */
    final JsonArray purchaseTokens = new JsonArray();

    ServerState(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /**
     * Loads the data set afresh, with times around now, and forgets sessions, changes, logs,
     * feedback and reservations. Ids and change numbers keep counting up.
     */
    synchronized void reset() {
        long now = System.currentTimeMillis();
        minuteStart = now - now % 60000L;
        for (String name : new ArrayList<>(data.keySet())) {
            data.remove(name);
        }
        sessions.clear();
        versions.clear();
        logs.clear();
        feedback.clear();
        while (purchaseTokens.size() > 0) {
            purchaseTokens.remove(0);
        }
        File[] files = new File(DATA_DIRECTORY).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) {
            throw new IllegalStateException("no data in " + new File(DATA_DIRECTORY).getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> entry : resolve(JsonParser.parseString(text)).getAsJsonObject().entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            Matcher matcher = TIME.matcher(text);
            if (matcher.matches()) {
                long unit = matcher.group(2).equals("m") ? 60000L : matcher.group(2).equals("h") ? 3600000L : 86400000L;
                return new JsonPrimitive(minuteStart + Long.parseLong(matcher.group(1)) * unit);
            }
            return new JsonPrimitive(text.replace("${base}", baseUrl));
        }
        return element;
    }

    String newId(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    // ---- sessions and accounts

    synchronized String openSession(String subscriberId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, subscriberId);
        return token;
    }

    synchronized String subscriberOfSession(String token) {
        return token == null ? null : sessions.get(token);
    }

    JsonObject subscriber(String subscriberId) {
        return find(array("subscribers"), "subscriberId", subscriberId);
    }

    /** The user of this subscriber with the given id, or null. */
    JsonObject user(String subscriberId, String userId) {
        return find(subscriber(subscriberId).getAsJsonArray("users"), "userId", userId);
    }

    /** The equipment of this subscriber with the given id, or null. */
    JsonObject equipment(String subscriberId, String equipmentId) {
        return find(subscriber(subscriberId).getAsJsonArray("equipment"), "equipmentId", equipmentId);
    }

    /** The user named by X-Claimed-UserId, which must belong to the session's subscriber. */
    JsonObject claimedUser(LocalServer.Request request) {
        String userId = request.param("X-Claimed-UserId");
        return found(user(request.subscriberId, userId), "no user " + userId);
    }

    /** The equipment named by X-Claimed-EquipmentId, which must belong to the session's subscriber. */
    JsonObject claimedEquipment(LocalServer.Request request) {
        String equipmentId = request.param("X-Claimed-EquipmentId");
        return found(equipment(request.subscriberId, equipmentId), "no equipment " + equipmentId);
    }

    // ---- CDS change numbers

    /** Notes a change under the CDS data reference made of these parts, and wakes the polls. */
    synchronized void changed(String... dataRef) {
        String key = String.join("/", dataRef);
        versions.put(key, sequence.incrementAndGet());
        notifyAll();
    }

    synchronized long version(List<String> dataRef) {
        Long version = versions.get(String.join("/", dataRef));
        return version == null ? 0L : version;
    }

    /** Waits up to the given time for a change (returns early when one is noted or on stop). */
    synchronized void awaitChange(long millis) throws InterruptedException {
        if (!stopped) {
            wait(millis);
        }
    }

    synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    // ---- JSON helpers

    static JsonObject find(JsonArray array, String field, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && value.equals(text(object, field))) {
                return object;
            }
        }
        return null;
    }

    /** The object itself, or a 404 "data-not-found" reply when it is null. */
    static JsonObject found(JsonObject object, String message) {
        if (object == null) {
            throw new LocalServer.Failure(404, "data-not-found", message);
        }
        return object;
    }

    static boolean remove(JsonArray array, String field, String value) {
        JsonObject object = find(array, field, value);
        return object != null && array.remove(object);
    }

    static String text(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static long number(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? 0L : element.getAsLong();
    }

    /** The values of a name/values metadata entry ({"name":..,"values":[..]}) in a list. */
    static List<String> values(JsonObject object, String listField, String name) {
        List<String> values = new ArrayList<>();
        JsonArray list = object.getAsJsonArray(listField);
        if (list != null) {
            for (JsonElement element : list) {
                JsonObject pair = element.getAsJsonObject();
                if (name.equalsIgnoreCase(text(pair, "name"))) {
                    for (JsonElement value : pair.getAsJsonArray("values")) {
                        values.add(value.getAsString());
                    }
                }
            }
        }
        return values;
    }

    /** Sets a name/value preference in a list, adding it when missing. */
    static void setPreference(JsonArray preferences, String name, String value) {
        JsonObject preference = find(preferences, "name", name);
        if (preference == null) {
            preference = new JsonObject();
            preference.addProperty("name", name);
            preferences.add(preference);
        }
        preference.addProperty("value", value);
    }

    /** The preferences whose names start with the hierarchy (all when it is null). */
    static JsonArray preferences(JsonArray preferences, String hierarchy) {
        JsonArray result = new JsonArray();
        for (JsonElement element : preferences) {
            if (hierarchy == null || text(element.getAsJsonObject(), "name").startsWith(hierarchy)) {
                result.add(element);
            }
        }
        return result;
    }
}
