// Local server routes for start-up and accounts: config, sign-in stand-in, system info, ratings, preferences, users, equipment, conditional access.
package com.melveren.tivibucep.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.server.LocalServer.Failure;
import com.melveren.tivibucep.server.LocalServer.Reply;
import com.melveren.tivibucep.server.LocalServer.Request;

import static com.melveren.tivibucep.server.ServerState.find;
import static com.melveren.tivibucep.server.ServerState.found;
import static com.melveren.tivibucep.server.ServerState.preferences;
import static com.melveren.tivibucep.server.ServerState.setPreference;
import static com.melveren.tivibucep.server.ServerState.text;

class AccountRoutes {

    static final String OBA = "/iap-dataapi";
    static final String PREFERENCES = "com.ericsson.iptv.portal.";

    private final ServerState state;

    private AccountRoutes(ServerState state) {
        this.state = state;
    }

    static void register(LocalServer server, ServerState state) {
        AccountRoutes routes = new AccountRoutes(state);
        server.add("GET", "/smarttv/mobile/config-v1.json", request -> Reply.json(state.data.get("config")));
        server.add("POST", "/account/login.html", routes::login);
        server.add("POST", "/sso/forgotpassword", routes::forgotPassword);
        server.add("GET", OBA + "/public/system/systemInfo", request -> Reply.json(state.data.get("systemInfo")));
        server.add("GET", OBA + "/public/system/ratings", request -> Reply.json(state.data.get("ratings")));

        String preferences = OBA + "/private/preferences/";
        server.add("GET", preferences + "subscriberPreferences", request -> Reply.json(preferences(
                subscriberPreferences(state, request), request.param("hierarchy"))));
        server.add("POST", preferences + "subscriberPreferences/([^/]+)", routes::setSubscriberPreference);
        server.add("DELETE", preferences + "subscriberPreferences/([^/]+)", routes::deleteSubscriberPreference);
        server.add("GET", preferences + "userPreferences", request -> Reply.json(preferences(
                state.claimedUser(request).getAsJsonArray("preferences"), request.param("hierarchy"))));
        server.add("POST", preferences + "userPreferences", routes::setUserPreferences);
        server.add("POST", preferences + "userPreferences/([^/]+)", routes::setUserPreference);
        server.add("DELETE", preferences + "userPreferences/([^/]+)", routes::deleteUserPreference);
        server.add("GET", preferences + "equipmentPreferences/([^/]+)", request -> Reply.json(preferences(
                state.claimedEquipment(request).getAsJsonArray("preferences"), request.group(1))));
        server.add("POST", preferences + "equipmentPreferences/([^/]+)", routes::setEquipmentPreference);
        server.add("DELETE", preferences + "equipmentPreferences/([^/]+)", routes::deleteEquipmentPreference);
        server.add("GET", preferences + "generalPreferences", request -> Reply.json(preferences(
                state.array("generalPreferences"), request.param("hierarchy"))));

        String subscriber = OBA + "/private/subscriber/";
        server.add("GET", subscriber + "users", request -> Reply.json(routes.users(request.subscriberId)));
        server.add("POST", subscriber + "users", routes::createUser);
        server.add("GET", subscriber + "users/([^/]+)", request -> Reply.json(routes.publicUser(routes.user(request, request.group(1)))));
        server.add("POST", subscriber + "users/([^/]+)", routes::updateUser);
        server.add("DELETE", subscriber + "users/([^/]+)", routes::deleteUser);
        server.add("GET", subscriber + "equipment", routes::equipmentList);
        server.add("POST", subscriber + "equipment", routes::createEquipment);
        server.add("GET", subscriber + "equipment/([^/]+)", request -> Reply.json(routes.publicEquipment(
                routes.equipment(request, request.group(1)), true)));
        server.add("POST", subscriber + "equipment/([^/]+)", routes::updateEquipment);
        server.add("DELETE", subscriber + "equipment/([^/]+)", routes::deleteEquipment);

        String conditionalAccess = OBA + "/private/conditionalAccess/equipmentInformation/";
        server.add("GET", conditionalAccess + "VCAS", request -> Reply.json(
                state.claimedEquipment(request).get("conditionalAccess")));
        server.add("POST", conditionalAccess + "([^/]+)", routes::updateEquipmentInformation);
    }

    // ---- sign-in stand-in

    /**
     * Accepts a subscriber of the data set by its own password (or the guest account when
     * guestUser is true) and opens a session. An unknown user name gets the SSO "not registered"
     * reply (500, "SSO:20 ..."), a wrong password 401.
     */
    private Reply login(Request request) {
        JsonObject account = null;
        if ("true".equalsIgnoreCase(request.field("guestUser"))) {
            for (JsonElement element : state.array("subscribers")) {
                if (element.getAsJsonObject().has("guest")) {
                    account = element.getAsJsonObject();
                }
            }
        } else {
            JsonArray subscriptions = new JsonArray();
            String username = request.field("username");
            for (JsonElement element : state.array("subscribers")) {
                JsonObject candidate = element.getAsJsonObject();
                if (username != null && username.equals(text(candidate, "username"))) {
                    JsonObject subscription = new JsonObject();
                    subscription.addProperty("subscriberId", text(candidate, "subscriberId"));
                    subscription.addProperty("desc", text(candidate, "subscriberId") + " aboneliği");
                    subscriptions.add(subscription);
                    String chosen = request.field("subscriberId");
                    if (chosen == null || chosen.isEmpty() || chosen.equals(text(candidate, "subscriberId"))) {
                        account = candidate;
                    }
                }
            }
            if (subscriptions.size() == 0) {
                return new Reply(500, "SSO:20 user not registered", "text/plain; charset=utf-8");
            }
            if (account == null || !text(account, "password").equals(request.field("password"))) {
                JsonObject failed = new JsonObject();
                failed.addProperty("result", "FAILED");
                return new Reply(401, failed.toString(), "application/json; charset=utf-8");
            }
            String chosen = request.field("subscriberId");
            if (subscriptions.size() > 1 && (chosen == null || chosen.isEmpty())) {
                JsonObject choose = new JsonObject();
                choose.addProperty("result", "SUBSCRIPTION_SELECTION");
                choose.add("subscriptions", subscriptions);
                return Reply.json(choose);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("result", "SUCCESS");
        response.addProperty("onlineUser", !account.has("guest"));
        String session = state.openSession(text(account, "subscriberId"));
        return Reply.json(response).header("Set-Cookie", LocalServer.SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
    }

    private Reply forgotPassword(Request request) {
        String username = request.field("username");
        return find(state.array("subscribers"), "username", username) == null
                ? Reply.error(404, "data-not-found", "no subscriber " + username) : Reply.ok();
    }

    // ---- preferences

    static JsonArray subscriberPreferences(ServerState state, Request request) {
        return state.subscriber(request.subscriberId).getAsJsonArray("subscriberPreferences");
    }

    /** The name written: the body's preferenceId when it has one, else the path's. */
    private static String preferenceName(Request request, JsonObject body) {
        String id = text(body, "preferenceId");
        return id == null || id.isEmpty() ? request.group(1) : id;
    }

    private Reply setSubscriberPreference(Request request) {
        JsonObject body = request.jsonObject();
        String name = preferenceName(request, body);
        setPreference(subscriberPreferences(state, request), name, text(body, "value"));
        subscriberPreferencesChanged(request.subscriberId, name);
        return Reply.ok();
    }

    private Reply deleteSubscriberPreference(Request request) {
        removePreference(subscriberPreferences(state, request), request.group(1));
        subscriberPreferencesChanged(request.subscriberId, request.group(1));
        return Reply.ok();
    }

    private static void removePreference(JsonArray preferences, String name) {
        if (!ServerState.remove(preferences, "name", name)) {
            throw new Failure(404, "data-not-found", name);
        }
    }

    private void subscriberPreferencesChanged(String subscriberId, String name) {
        state.changed("untracked", "oba", "preferences", "subscriberPreferences", "subscriber", subscriberId);
        if (name.endsWith("ottLoggedinDeviceList")) {
            state.changed("message", "siappgw", "SingleOttDeviceLogin", "subscriber", subscriberId, "DevicesData");
        }
    }

    private Reply setUserPreferences(Request request) {
        JsonObject user = state.claimedUser(request);
        for (JsonElement element : request.json().getAsJsonArray()) {
            JsonObject update = element.getAsJsonObject();
            setPreference(user.getAsJsonArray("preferences"), text(update, "preferenceId"), text(update, "value"));
        }
        userPreferencesChanged(request, user, "");
        return Reply.ok();
    }

    private Reply setUserPreference(Request request) {
        JsonObject user = state.claimedUser(request);
        JsonObject body = request.jsonObject();
        String name = preferenceName(request, body);
        setPreference(user.getAsJsonArray("preferences"), name, text(body, "value"));
        userPreferencesChanged(request, user, name);
        return Reply.ok();
    }

    private Reply deleteUserPreference(Request request) {
        JsonObject user = state.claimedUser(request);
        removePreference(user.getAsJsonArray("preferences"), request.group(1));
        userPreferencesChanged(request, user, request.group(1));
        return Reply.ok();
    }

    private void userPreferencesChanged(Request request, JsonObject user, String name) {
        state.changed("untracked", "oba", "preferences", "userPreferences", "subscriber", request.subscriberId,
                "user", text(user, "userId"));
        if (name.isEmpty() || name.contains("MyCollection")) {
            state.changed("message", "siappgw", "MyCollectionDataManager", "subscriber", request.subscriberId, "CollectionUpdate");
        }
    }

    private Reply setEquipmentPreference(Request request) {
        JsonObject equipment = state.claimedEquipment(request);
        JsonObject body = request.jsonObject();
        setPreference(equipment.getAsJsonArray("preferences"), preferenceName(request, body), text(body, "value"));
        equipmentPreferencesChanged(request, equipment);
        return Reply.ok();
    }

    private Reply deleteEquipmentPreference(Request request) {
        JsonObject equipment = state.claimedEquipment(request);
        removePreference(equipment.getAsJsonArray("preferences"), request.group(1));
        equipmentPreferencesChanged(request, equipment);
        return Reply.ok();
    }

    private void equipmentPreferencesChanged(Request request, JsonObject equipment) {
        state.changed("untracked", "oba", "preferences", "equipmentPreferences", "subscriber", request.subscriberId,
                "equipment", text(equipment, "equipmentId"));
    }

    // ---- users

    JsonObject user(Request request, String userId) {
        return found(state.user(request.subscriberId, userId), "no user " + userId);
    }

    private JsonObject superUser(Request request) {
        JsonObject user = state.claimedUser(request);
        if (!"SUPER_USER".equalsIgnoreCase(text(user, "userRole"))) {
            throw new Failure(403, "not-allowed", "only the super user manages profiles");
        }
        return user;
    }

    private JsonArray users(String subscriberId) {
        JsonArray users = new JsonArray();
        for (JsonElement user : state.subscriber(subscriberId).getAsJsonArray("users")) {
            users.add(publicUser(user.getAsJsonObject()));
        }
        return users;
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("preferences");
        return copy;
    }

    private Reply createUser(Request request) {
        superUser(request);
        JsonObject body = request.jsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("userId", state.newId("U"));
        user.addProperty("subscriberId", request.subscriberId);
        user.addProperty("isAnonymous", false);
        for (String field : new String[]{"firstName", "lastName", "rating", "language"}) {
            if (body.has(field)) {
                user.add(field, body.get(field));
            }
        }
        user.addProperty("userRole", body.has("userRole") ? text(body, "userRole") : "USER");
        user.add("preferences", new JsonArray());
        state.subscriber(request.subscriberId).getAsJsonArray("users").add(user);
        usersChanged(request.subscriberId);
        return Reply.json(publicUser(user));
    }

    private Reply updateUser(Request request) {
        JsonObject user = user(request, request.group(1));
        JsonObject body = request.jsonObject();
        for (String field : new String[]{"firstName", "lastName", "rating", "language"}) {
            if (body.has(field)) {
                user.add(field, body.get(field));
            }
        }
        usersChanged(request.subscriberId);
        return Reply.json(publicUser(user));
    }

    private Reply deleteUser(Request request) {
        JsonObject superUser = superUser(request);
        JsonObject user = user(request, request.group(1));
        if (user == superUser) {
            throw new Failure(403, "not-allowed", "the super user can not be deleted");
        }
        state.subscriber(request.subscriberId).getAsJsonArray("users").remove(user);
        usersChanged(request.subscriberId);
        return Reply.ok();
    }

    private void usersChanged(String subscriberId) {
        state.changed("untracked", "oba", "subscriber", "myUser", "subscriber", subscriberId);
    }

    // ---- equipment

    JsonObject equipment(Request request, String equipmentId) {
        return found(state.equipment(request.subscriberId, equipmentId), "no equipment " + equipmentId);
    }

    private JsonObject publicEquipment(JsonObject equipment, boolean serviceInfo) {
        JsonObject copy = equipment.deepCopy();
        copy.remove("conditionalAccess");
        if (!serviceInfo) {
            copy.remove("serviceInfo");
        }
        return copy;
    }

    private Reply equipmentList(Request request) {
        state.claimedUser(request);
        JsonArray list = new JsonArray();
        for (JsonElement equipment : state.subscriber(request.subscriberId).getAsJsonArray("equipment")) {
            list.add(publicEquipment(equipment.getAsJsonObject(), request.flag("serviceInfo")));
        }
        return Reply.json(list);
    }

    /**
     * Registers a device. The same own identifier gives back the equipment already registered;
     * a new one past the subscriber's maxEquipment gets 403.
     */
    private Reply createEquipment(Request request) {
        JsonObject user = state.claimedUser(request);
        JsonObject subscriber = state.subscriber(request.subscriberId);
        JsonArray all = subscriber.getAsJsonArray("equipment");
        JsonObject body = request.jsonObject();
        JsonObject ownIdentifier = body.getAsJsonObject("ownIdentifierId");
        for (JsonElement element : all) {
            JsonObject existing = element.getAsJsonObject();
            if (ownIdentifier != null && ownIdentifier.get("equipmentOwnIdentifier").equals(
                    existing.getAsJsonObject("ownIdentifierId").get("equipmentOwnIdentifier"))) {
                return Reply.json(publicEquipment(existing, true));
            }
        }
        long limit = ServerState.number(subscriber, "maxEquipment");
        if (limit > 0 && all.size() >= limit) {
            throw new Failure(403, "max-equipment-reached", "the subscriber has " + all.size() + " devices");
        }
        JsonObject equipment = new JsonObject();
        equipment.addProperty("equipmentId", state.newId("E"));
        equipment.addProperty("subscriberId", request.subscriberId);
        equipment.add("ownIdentifierId", ownIdentifier);
        equipment.addProperty("managed", false);
        equipment.addProperty("name", text(body, "name"));
        equipment.addProperty("defaultUserId", body.has("defaultUserId") ? text(body, "defaultUserId") : text(user, "userId"));
        equipment.addProperty("equipmentAddedTime", System.currentTimeMillis());
        JsonObject model = new JsonObject();
        model.addProperty("modelId", text(body, "equipmentModelId"));
        model.addProperty("businessClass", "MOBIL");
        model.add("capabilityProfiles", new JsonArray());
        equipment.add("equipmentModel", model);
        equipment.add("preferences", new JsonArray());
        JsonObject conditionalAccess = new JsonObject();
        conditionalAccess.addProperty("caClientTypeId", "VCAS");
        conditionalAccess.add("clientInformation", new JsonArray());
        equipment.add("conditionalAccess", conditionalAccess);
        all.add(equipment);
        equipmentChanged(request.subscriberId);
        return Reply.json(publicEquipment(equipment, true));
    }

    private Reply updateEquipment(Request request) {
        JsonObject equipment = equipment(request, request.group(1));
        JsonObject body = request.jsonObject();
        if (body.has("nameSetting")) {
            equipment.add("name", body.get("nameSetting"));
        }
        if (body.has("defaultUserId")) {
            equipment.add("defaultUserId", body.get("defaultUserId"));
        }
        equipmentChanged(request.subscriberId);
        return Reply.json(publicEquipment(equipment, true));
    }

    private Reply deleteEquipment(Request request) {
        state.claimedUser(request);
        JsonObject equipment = equipment(request, request.group(1));
        state.subscriber(request.subscriberId).getAsJsonArray("equipment").remove(equipment);
        equipmentChanged(request.subscriberId);
        return Reply.ok();
    }

    private void equipmentChanged(String subscriberId) {
        state.changed("untracked", "oba", "subscriber", "equipment", "subscriber", subscriberId);
    }

    /** Adds or replaces the client information of each caClientId sent, under the type in the path. */
    private Reply updateEquipmentInformation(Request request) {
        JsonObject conditionalAccess = state.claimedEquipment(request).getAsJsonObject("conditionalAccess");
        conditionalAccess.addProperty("caClientTypeId", request.group(1));
        JsonArray clients = conditionalAccess.getAsJsonArray("clientInformation");
        for (JsonElement element : request.jsonObject().getAsJsonArray("clientInformation")) {
            JsonObject update = element.getAsJsonObject();
            JsonObject client = find(clients, "caClientId", text(update, "caClientId"));
            if (client == null) {
                client = new JsonObject();
                client.add("caClientId", update.get("caClientId"));
                client.add("serverInformation", new JsonArray());
                clients.add(client);
            }
            client.add("clientInformation", update.get("clientInformation"));
        }
        return Reply.ok();
    }
}
