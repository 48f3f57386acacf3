/*
 * Shared integer codes for purchase types, recommendation kinds, user types, change notifications
 * and platform ids; many reuse one another's values instead of literals.
 */
package com.melveren.tivibucep.util;

public class FinalInteger {
    public static final int REQUEST_CODE_ASK_PERMISSION = 123;
    public static final int MOBILE_PURCHASE = 0;
    public static final int CREDIT_CARD_PURCHASE = 1;
    public static final int BILL_PURCHASE = 2;
    public static final Integer USER_RELATED = 1;
    public static final Integer CONTENT_RELATED = 2;

    /**
     * TIVIBU_SUGGESTED is 1 and MOST_POPULAR is 2; later constants chain through these.
     */
    public static final Integer TIVIBU_SUGGESTED = USER_RELATED;
    public static final Integer MOST_POPULAR = CONTENT_RELATED;

    public static final Integer VOD_DETAILS_PAGE = 3;

    /**
     * kullanici istegi ve ayarlari icin
     */

    public static final Integer LOCKED_SUPER_USER_TYPE = 301;
    public static final Integer LOCKED_SUB_USER_TYPE = 7;
    public static final Integer PARENTAL_CONTROL_SUPER_USER_TYPE = 302;
    public static final Integer PARENTAL_CONTROL_SUB_USER_TYPE = 5;
    public static final Integer BLOCKED_CHANNEL_TYPE = MOST_POPULAR;

    /**
     * Change codes run from 0 to 9. BOOKMARKS, RECORDINGS, VOD_RENTALS, REMINDERS and
     * OTT_DEVICE_LOGIN take 1, 2, 3, 5 and 7 from other constants, so editing those constants
     * shifts these codes too.
     */
    public static final Integer USER_PREFERENCES_CHANGED = 0;

    public static final Integer BOOKMARKS_CHANGED = TIVIBU_SUGGESTED;

    public static final Integer RECORDINGS_CHANGED = BLOCKED_CHANNEL_TYPE;

    public static final Integer VOD_RENTALS_CHANGED = VOD_DETAILS_PAGE;

    public static final Integer PURCHASES_CHANGED = 4;

    public static final Integer REMINDERS_CHANGED = PARENTAL_CONTROL_SUB_USER_TYPE;

    public static final Integer REMINDERS_SETTINGS_CHANGED = 6;

    public static final Integer OTT_DEVICE_LOGIN_CHANGED = LOCKED_SUB_USER_TYPE;
    public static final Integer GENERAL_PREFERENCES_CHANGED = 8;
    public static final Integer SUBSCRIBER_PREFERENCES_CHANGED = 9;

    /**
     * These four all resolve to 2 through RECORDINGS_CHANGED back to CONTENT_RELATED.
     */
    public static final Integer MOBILE_PLATFORM_ID = RECORDINGS_CHANGED;

    public static final Integer IMAGE_AD_TYPE = MOBILE_PLATFORM_ID;
    public static final Integer ANDROID_DEVICE_TYPE = IMAGE_AD_TYPE;
    /**
     * The only non-final field here, so any code can change it at run time.
     */
    public static Integer ERA_PLATFORM_ID = ANDROID_DEVICE_TYPE;
}
