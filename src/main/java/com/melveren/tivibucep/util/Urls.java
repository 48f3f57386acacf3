/*
 * Gathers the addresses for the backend services: absolute base URLs for the main, purchase,
 * logging and edge services, plus relative path constants. Every absolute address goes through
 * host(), so setting the tivibu.server property sends them all to one server while keeping their
 * paths. Fields derived from BASE_URL or ERLAB_EDGE_SERVICE_URL are computed in declaration order
 * when the class loads.
 */
package com.melveren.tivibucep.util;

public class Urls {
    /**
     * The system property tivibu.server (a base URL such as http://127.0.0.1:8080), when set,
     * takes the place of the scheme and host of every fixed address below; the paths stay.
     */
    private static final String SERVER = System.getProperty("tivibu.server");

    /**
     * Drops one trailing slash from SERVER and removes the scheme, host and any port from url,
     * leaving a path that starts with a slash. For LOGGING_URL the path is just /, so the result
     * is SERVER with exactly one trailing slash, and the port of the fixed address is not kept.
     */
    private static String host(String url) {
        return SERVER == null ? url : SERVER.replaceFirst("/$", "") + url.replaceFirst("^https?://[^/]+", "");
    }

    /**
     * Assigning this field later leaves PROMOTION_API_URL and REGISTER_URL unchanged. Its trailing
     * slash, which host() also keeps, is what separates it from the segments appended to it.
     */
    public static String BASE_URL = host("https://ott.mvp.streaming.example/");
    public static final String SYSTEM_SYSTEMINFO = "/public/system/systemInfo";
    public static final String LOGIN = "/account/login.html";
    public static String PROMOTION_API_URL = BASE_URL + "promocode/1.0/";
    public static final String FORGOT_PASSWORD = "/sso/forgotpassword";
    /**
     * Sign-up web page shown by RegisterFragment, on the same SSO service; built once from
     * BASE_URL when the class loads.
     */
    public static String REGISTER_URL = BASE_URL + "sso/register";




    /**
     * Ends with bgType= and no value, so a value has to be appended to complete the query.
     */
    public static final String FORBIDDEN_CHANNEL = host("https://ott.mvp.streaming.example/HDServicesTmct/IPTVMultimedia/getMVPBgImages.do?bgType=");

    //Catch-Up & PVR
    public static final String PVR_RECORDING = "/private/pvr/recordings";
    public static final String PVR_RECORDING_SETS = "/private/pvr/recordingSets";
    public static final String PVR_NETWORKQUOTA = "/private/pvr/networkQuota";
    public static final String BC_CHANNEL_LINEUPS = "/private/bc/channelLineups";
    public static final String BC_PROGRAMS = "/public/bc/programs";
    public static final String BC_CHANNELS = "/private/bc/channels";
    public static final String MULTISCREEN_LOGICAL_CHANNEL_PLAYBACK_INFO = "/private/timeshift/multiscreenLogicalChannelPlaybackInfo";
    public static final String MULTISCREEN_PLAYBACK_INFO = "/private/vod/multiscreenPlaybackInfo";
    public static final String PVR_MULTISCREENPLAYBACKINFO = "/private/pvr/multiscreenPlaybackInfo";
    public static final String CATCHUPTV_MULTISCREENPLAYBACKINFO = "/private/catchupTv/multiscreenLogicalChannelPlaybackInfo";
    /**
     * This address also goes through host(), so tivibu.server redirects purchase calls too, while
     * PURCHASE_SALE_SERVICE is only a path.
     */
    public static final String PURCHASE_BASE_URL = host("https://www.wirecard.com.tr/");
    public static final String PURCHASE_SALE_SERVICE = "/services/saleservice.asmx";

    //Bildirim Sekmesi
    public static final String BROADCAST_REMINDERS_REMINDERS = "/private/broadcastReminders/reminders";

    public static final String VOD_CATEGORIES = "/public/vod/categories";
    public static final String VOD_OFFERINGS = "/public/vod/offerings";
    public static final String SEARCH_AUTOCOMPLETE = "/public/search/autoComplete";
    public static final String SEARCH_RESULTS = "/private/search/results";
    public static final String SUBSCRIBER_EQUIPMENT = "/private/subscriber/equipment";
    public static final String SUBSCRIBER_USERS = "/private/subscriber/users";
    public final static String CONDITIONAL_ACCESS_EQUIPMENT_INFORMATION = "/private/conditionalAccess/equipmentInformation";

    public static final String BOOKMARKS = "/private/bookmarks";

    public static final String VOD_RENTALS = "/private/vod/rentals";
    public static final String VOD_SERVICES = "/private/vod/services";
    public static final String VOD_PURCHASETOKEN = "/private/vod/purchaseToken";
    /**
     * The {promotion_code} segment is a placeholder to be filled in. Unlike most paths here, these
     * two have no leading slash.
     */
    public static final String VOD_PROMOTION = "promotioncodes/{promotion_code}";
    public static final String VOD_PROMOTION_DEPLETE = "promotioncodes/{promotion_code}?do=deplete";

    //Debug Logs
    public static final String LOGGING_URL = host("https://ott.mvp.streaming.example:9981/");

    //Tercihler
    public static final String PREFERENCES_SUBSCRIBER_PREFERENCES = "/private/preferences/subscriberPreferences";
    public static final String PREFERENCES_USER_PREFERENCES = "/private/preferences/userPreferences";
    public static final String PREFERENCES_GENERAL_PREFERENCES = "/private/preferences/generalPreferences";
    public static final String PREFERENCES_EQUIPMENT_PREFERENCES = "/private/preferences/equipmentPreferences";
    public static final String SYSTEM_RATINGS = "/public/system/ratings";

    //erlab
    public static String ERA_API = "era-ada";
    public static String OBA_API = "iap-dataapi";
    public static final String BROWSING_STATIC_VOD = "/browsing/staticVod";
    public static final String BROWSING_RE = "/browsing/re";
    public static final String BROWSING_AD = "/browsing/ad";
    public static String ERLAB_EDGE_SERVICE_URL = host("https://ott2.mvp.streaming.example/emw-edge/");
    /**
     * Computed once from ERLAB_EDGE_SERVICE_URL, which has to be declared above it. Because host()
     * keeps that URL's trailing slash, ImageScaler/ lands directly after emw-edge/.
     */
    public static String IMAGE_SCALER = ERLAB_EDGE_SERVICE_URL + "ImageScaler/";
    public static final String CONFIG_URL = host("https://ott.mvp.streaming.example/");

    //Ödeme
    public static final String CHARGING_PURCHASES = "/private/charging/purchases";
}
