/*
 * Holds shared string constants for the app: content-type tags, dotted preference keys, catalog
 * path segments, Turkish display labels, channel and collection names, purchase identifiers and
 * payment endpoint prefixes. Every member is a static final String set from a literal, so there is
 * no state, no method and no order of calls to keep. Callers compare or send these values exactly
 * as written. The literals are independent copies: related values, such as a path and its parent,
 * repeat their shared text instead of being built from each other.
 */
package com.melveren.tivibucep.util;

/**
 * Each field is a compile-time constant, because it is static, final and set from a string
 * literal. Java copies such values into every class that uses them when that class is compiled.
 * After changing a value here, rebuild all users; a stale compiled caller would keep the old text.
 * Writing final static or static final means the same thing.
 */
public class FinalString {

    /**
     * Upper-case tags whose value is identical to the field name. Comparisons with String.equals
     * are case-sensitive, so a lower-case "broadcast" would not match BROADCAST.
     */
    public static final String VOD_STREAMING = "VOD_STREAMING";
    public static final String SVOD_STREAMING = "SVOD_STREAMING";
    public static final String TSTV_MINIBU = "TSTV_MINIBU";
    public static final String NETWORK_TIMESHIFT = "NETWORK_TIMESHIFT";
    public static final String BROADCAST = "BROADCAST";
    public static final String PREVIEW = "PREVIEW";
    public static final String MOD_STREAMING = "MOD_STREAMING";

    /**
     * Holds exactly the same dotted key as MY_FAVORITE_LIST further down. Either name gives equal
     * strings, but each is a separate literal, so editing one does not change the other.
     */
    public final static String CHANNELLIST_MYFAVORITELIST = "com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList";

    /**
     * The value "Year" is mixed case, unlike the upper-case tags above. An exact match needs that
     * capital Y.
     */
    public static final String YEAR = "Year";
    /**
     * TEKRAR_IZLE is the root path. Each constant below is this root plus "/CU" and a segment,
     * written out in full. For example, TEKRAR_IZLE_TV8 is "/Tekrarizle" followed by "/CUTv8".
     * Changing the root here does not carry over to the children.
     */
    public static final String TEKRAR_IZLE = "/Tekrarizle";
    public static final String TEKRAR_IZLE_TRT1 = "/Tekrarizle/CUTrt1";
    public static final String TEKRAR_IZLE_ATV = "/Tekrarizle/CUAtv";
    public static final String TEKRAR_IZLE_KANAL_D = "/Tekrarizle/CUKanald";
    public static final String TEKRAR_IZLE_FOX_TV = "/Tekrarizle/CUFoxtv";
    public static final String TEKRAR_IZLE_SHOW_TV = "/Tekrarizle/CUShowtv";
    public static final String TEKRAR_IZLE_STAR_TV = "/Tekrarizle/CUStartv";
    public static final String TEKRAR_IZLE_KANAL_7 = "/Tekrarizle/CUKanal7";
    public static final String TEKRAR_IZLE_BEYAZ_TV = "/Tekrarizle/CUBeyaztv";
    public static final String TEKRAR_IZLE_NTV = "/Tekrarizle/CUNtv";
    public static final String TEKRAR_IZLE_TV8 = "/Tekrarizle/CUTv8";
    public static final String TEKRAR_IZLE_DISNEY_CHANNEL = "/Tekrarizle/CUDisneychannel";
    public static final String TEKRAR_IZLE_NICKTOONS = "/Tekrarizle/CUNicktoons";
    public static final String TEKRAR_IZLE_CNN_TURK = "/Tekrarizle/CUCnnturk";
    public static final String TEKRAR_IZLE_A_HABER = "/Tekrarizle/CUAhaber";
    public static final String TEKRAR_IZLE_BLOOMBERG_HT = "/Tekrarizle/CUBloomberght";
    public static final String TEKRAR_IZLE_HABERTURK = "/Tekrarizle/CUHaberturk";
    public static final String TEKRAR_IZLE_TVNET = "/Tekrarizle/CUTvnet";
    public static final String TEKRAR_IZLE_BOOMERANG_TV = "/Tekrarizle/CUBoomerangTv";
    public static final String TEKRAR_IZLE_DISCOVERY_CHANNEL = "/Tekrarizle/CUDiscoverychannel";
    public static final String TEKRAR_IZLE_FOX_LIFE = "/Tekrarizle/CUFoxlife";
    public static final String TEKRAR_IZLE_KIDZ_ANIMEZ = "/Tekrarizle/CUKidzAnimez";
    public static final String TEKRAR_IZLE_MINIKA_COCUK = "/Tekrarizle/CUMinikacocuk";
    public static final String TEKRAR_IZLE_MINIKA_GO = "/Tekrarizle/CUMinikago";
    public static final String TEKRAR_IZLE_NAT_GEO = "/Tekrarizle/CUNationalGeographicKanallari";
    public static final String TEKRAR_IZLE_PLANET_COCUK = "/Tekrarizle/CUPlanetcocuk";
    public static final String TEKRAR_IZLE_PLANET_MUTFAK = "/Tekrarizle/CUPlanetmutfak";
    public static final String TEKRAR_IZLE_TRT_COCUK = "/Tekrarizle/CUTrtcocuk";
    public static final String TEKRAR_IZLE_TRT_HABER = "/Tekrarizle/CUTrthaber";
    public static final String TEKRAR_IZLE_ULKE_TV = "/Tekrarizle/CUUlketv";
    /**
     * Here the segment after "CU" is digits only: TEKRAR_IZLE_24 ends in "CU24", and
     * TEKRAR_IZLE_360TV ends in "CU360Tv". Keep the mixed case exact, because path matching is by
     * exact text.
     */
    public static final String TEKRAR_IZLE_24 = "/Tekrarizle/CU24";
    public static final String TEKRAR_IZLE_360TV = "/Tekrarizle/CU360Tv";


    /**
     * These labels contain Turkish letters such as İ, ı and ğ. The source file must be compiled
     * with UTF-8 encoding, or the text will not match what the server or UI sends. Case changes
     * are locale-sensitive with these letters: under a Turkish locale, "I".toLowerCase() gives
     * "ı", not "i".
     */
    public static final String IZLEME_LISTEM = "İzleme Listem";
    public static final String IZLEDIKLERIM = "İzlediklerim";
    public static final String KAYITLARIM = "Kayıtlarım";
    public static final String HATIRLATMALARIM = "Hatırlatmalarım";
    public static final String KIRALADIKLARIM = "Kiraladıklarım";
    public static final String FAVORILERIM = "Favorilerim";

    /**
     * This group is dotted, reverse-domain style keys. All of them start with the text held in
     * HIERARCHY, but each one repeats that prefix as a literal instead of concatenating it.
     */
    public static final String CHANNEL_LINEUP_ID = "com.ericsson.iptv.portal.avalanche.channel.userLineup";
    public static final String CHANNEL_DISPLAY_PRIORITY = "com.ericsson.iptv.portal.avalanche.system.channelDisplayPriority";
    public static final String LOCKED_CHANNEL_LIST = "com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList";
    /**
     * Same value as CHANNELLIST_MYFAVORITELIST above. Code that compares against either constant
     * treats them as one key.
     */
    public final static String MY_FAVORITE_LIST = "com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList";
    public static final String CHANNEL_LOCKING = "com.ericsson.iptv.portal.subscriber.channelLocking";
    public static final String LAST_TUNED_CHANNEL_ID = "com.ericsson.iptv.portal.user.lastTunedChannelId";
    public static final String RATING_LEVEL = "com.ericsson.iptv.portal.user.ratingLevel";
    /**
     * The user sub-keys after the shared prefix (pin, rating, locale and so on) are camelCase, for
     * example "usingParentalControl". A key built by hand must keep that capitalization.
     */
    public static final String USER_PIN = "com.ericsson.iptv.portal.user.pin";
    public static final String USER_PARENTAL_CONTROL = "com.ericsson.iptv.portal.user.usingParentalControl";
    public static final String USER_RATING = "com.ericsson.iptv.portal.user.rating";
    public static final String USER_NICKNAME = "com.ericsson.iptv.portal.user.nickName";
    public static final String LOCALE = "com.ericsson.iptv.portal.user.locale";
    public static final String AVATAR = "com.ericsson.iptv.portal.user.avatar";

    /**
     * AVAILABILITY_DATE and VIEW repeat their names as values. USER_AUDIO_LANGUAGE, between them,
     * is a dotted key like those above.
     */
    public static final String AVAILABILITY_DATE = "AVAILABILITY_DATE";
    public static final String USER_AUDIO_LANGUAGE = "com.ericsson.iptv.portal.user.defaultAudioLanguage";
    public final static String VIEW = "VIEW";

    /**
     * Platform names are lower case here. EQUIPMENT_MODEL_ID, further down, holds the same
     * "android" text as ANDROID.
     */
    public final static String IOS = "ios";
    public final static String ANDROID = "android";
    /**
     * A single literal holding a three-word expression with single spaces and mixed case. Text
     * built by hand to compare with it must match every character, including the spaces.
     */
    public final static String ISNEW_EQ_TRUE = "isNew EQ true";

    /**
     * Mostly camelCase attribute names. TTG_SPECIAL_SUB_GROUPS and CATCHUP_SERVICE_IDS break that
     * pattern: they are full dotted keys under the HIERARCHY prefix.
     */
    public final static String MOVIEITEM = "movieItem";
    public final static String EPGITEM = "epgItem";
    public final static String IMAGE = "Image";
    public static final String CHANNEL_ICON = "channelIcon";
    public static final String TTG_CATEGORY_ICON = "ttgCategoryIcon";
    public static final String TTG_CATEGORY_POSITION = "ttgCategoryPosition";
    public static final String TTG_CHANNEL_POSITION = "ttgChannelPosition";
    public static final String TTG_TARGET_CHANNEL_EBC = "ttgTargetChannelEBC";
    public static final String TTG_SPECIAL_CHANNEL_GROUPS = "ttgSpecialChannelGroups";
    public static final String TTG_SPECIAL_SUB_GROUPS = "com.ericsson.iptv.portal.subscriber.ttgSpecialSubGroups";
    public static final String TTG_SERIES_NAME = "ttgSeriesName";
    public static final String TTG_ASSET_ID = "ttgAssetID";
    public static final String TTG_SERIES_POSTER_URL = "ttgSeriesPosterURL";
    public static final String TTG_SEASON_NO = "ttgSeasonNo";
    public static final String ORIGINAL_CATEGORY = "originalCategory";
    /**
     * EPISODE_IDENTITY starts with a capital letter, unlike the camelCase names around it.
     * ORIGINAL_CATEGORY starts lower case.
     */
    public static final String EPISODE_IDENTITY = "EpisodeIdentity";
    public static final String CATCHUP_SERVICE_IDS = "com.ericsson.iptv.portal.avalanche.catchupServiceIds";

    /**
     * OMI_TYPE_ANDROID joins two upper-case words with an underscore. EQUIPMENT_MODEL_ID is lower
     * case and equal to ANDROID.
     */
    public static final String CA_CLIENT_TYPE_ID = "VCAS";
    public static final String OMI_TYPE_ANDROID = "WEB_ANDROID";
    public static final String EQUIPMENT_MODEL_ID = "android";

    /**
     * LANG_TR uses the language-region tag form with a hyphen. BROADCAST_GENRE, further down, ends
     * with "#" followed by this same tag written out again.
     */
    public final static String LANG_TR = "tr-TR";
    /**
     * Snake-case names in lower case, unlike the upper-case SUPER_USER and USER role strings
     * below.
     */
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_TITLE = "category_title";
    public static final String SERIES_NAME = "seriesName";
    public static final String SUPER_USER = "SUPER_USER";
    public static final String USER = "USER";

    /**
     * Paired with USER_AUDIO_LANGUAGE above. Both keys differ only in the last segment:
     * "defaultSubtitleLanguage" versus "defaultAudioLanguage".
     */
    public static final String USER_SUBTITLE_LANGUAGE = "com.ericsson.iptv.portal.user.defaultSubtitleLanguage";
    /**
     * The genre labels keep spaces, hyphens and Turkish letters. The matching SECIZLE_FILM_* path
     * segments drop them. For example, "Aksiyon-Macera" pairs with "/Secizle/Film/Aksiyonmacera",
     * and "Çocuk-Aile" pairs with "/Secizle/Film/Cocukaile".
     */
    public final static String TURLER = "Türler";
    public final static String AKSIYON_MACERA = "Aksiyon-Macera";
    public final static String ANIMASYON = "Animasyon";
    public final static String BILIM_KURGU = "Bilim-Kurgu";
    public final static String COCUK_AILE = "Çocuk-Aile";
    public final static String DRAM = "Dram";
    public final static String GERILIM_KORKU = "Gerilim-Korku";
    public final static String KOMEDI = "Komedi";
    public final static String ROMANTIK_KOMEDI = "Romantik Komedi";
    public final static String TURK_SINEMASI = "Türk Sineması";
    public final static String TUM_FILMLER = "Tüm Filmler";
    public final static String OZEL_GOSTERIM = "Özel Gösterim";
    /**
     * The value is "MOBIL", not the field name. Go by the value when matching.
     */
    public final static String MOBILE = "MOBIL";
    public final static String NETWORK = "NETWORK";
    public final static String VOD = "VOD";
    public final static String WEB = "WEB";
    public final static String CATCHUP_TV = "CATCHUP_TV";
    public final static String IPTV = "IPTV";
    /**
     * SMART_TV and SMART_TV_BIG differ only by case. String.equals tells them apart;
     * equalsIgnoreCase would treat them as equal.
     */
    public final static String SMART_TV = "smartTV";
    public final static String SMART_TV_BIG = "SMARTTV";
    public final static String STB = "stb";
    /**
     * SVOD_FILM and SVOD_DIZI are the SVOD value with a word appended, with no separator.
     */
    public final static String SVOD_FILM = "SVODFILM";
    public final static String SVOD_DIZI = "SVODDIZI";
    public final static String SVOD = "SVOD";
    /**
     * The channel labels are upper case and may contain spaces and Turkish letters. DISNEY_CHANNEL
     * uses an underscore, while the others use spaces. TV_24 is only the digits "24".
     */
    public final static String ATV = "ATV";
    public final static String A_HABER = "A HABER";
    public final static String BEYAZ_TV = "BEYAZ TV";
    public final static String BLOOMBERG_HT = "BLOOMBERG HT";
    public final static String BOOMERANG_TV = "BOOMERANG TV";
    public final static String CNN_TURK = "CNN TÜRK";
    public final static String DISCOVERY_CHANNEL = "DISCOVERY CHANNEL";
    public final static String DISNEY_CHANNEL = "DISNEY_CHANNEL";
    /**
     * One literal that lists three names separated by a comma and a space. It is compared as a
     * single string, not split.
     */
    public final static String FOX_FOX_CRIME_FOX_LIFE = "FOX, FOX CRIME, FOX LIFE";
    public final static String FOX_TV = "FOX TV";
    public final static String HABERTURK = "HABERTÜRK";
    public final static String KANAL_7 = "KANAL 7";
    public final static String KANAL_D = "KANAL D";
    public final static String KIDZ_ANIMEZ = "KIDZ-ANIMEZ";
    public final static String MINIKA_COCUK = "MİNİKA ÇOCUK";
    public final static String MINIKA_GO = "MİNİKA GO";
    public final static String NAT_GEO_KANALLARI = "NATIONAL GEOGRAPHIC KANALLARI";
    public final static String NICKTOONS = "NICKTOONS";
    public final static String NTV = "NTV";
    public final static String PLANET_COCUK = "PLANET ÇOCUK";
    public final static String PLANET_MUTFAK = "PLANET MUTFAK";
    public final static String SHOW_TV = "SHOW TV";
    public final static String STAR_TV = "STAR TV";
    public final static String TRT1 = "TRT 1";
    public final static String TRT_COCUK = "TRT ÇOCUK";
    public final static String TRT_HABER = "TRT HABER";
    public final static String TVNET = "TVNET";
    public final static String TV_360 = "360 TV";
    public final static String TV_24 = "24";
    public final static String TV8 = "TV8";
    public final static String ULKE_TV = "ÜLKE TV";
    /**
     * Collection titles in display form. DOKSANLARDAN_UNUTULMAZ_FILMLER starts with digits and an
     * apostrophe. Its path segment at SECIZLE_FILM_OZELGOSTERIM_DOKSANLARDANUNUTULMAZFILMLER drops
     * the apostrophe and the spaces.
     */
    public final static String ANNELER_GUNU_OZEL = "Anneler Günü Özel";
    public final static String BABALAR_GUNU_OZEL = "Babalar Günü Özel";
    public final static String BASARI_HIKAYELERI = "Başarı Hikayeleri";
    public final static String DOKSANLARDAN_UNUTULMAZ_FILMLER = "90'lardan Unutulmaz Filmler";
    public final static String DOSTLUK_FILMLERI = "Dostluk Filmleri";
    public final static String EKIP_RUHU = "Ekip Ruhu";
    public final static String FESTIVAL_FILMLERI = "Festival Filmleri";
    public final static String GARY_OLDMAN = "Gary Oldman";
    public final static String IMDB_PUANI_YUKSEK_FILMLER = "IMDb Puanı Yüksek Filmler";
    public final static String KAHRAMANLIK_FILMLERI = "Kahramanlık Filmleri";
    public final static String KARNE_SEVINCI = "Karne Sevinci";
    public final static String KEMAL_SUNAL = "Kemal Sunal";
    public final static String KIRMIZI_HALI = "Kırmızı Halı";
    public final static String MUNIR_OZKUL_ANISINA = "Münir Özkul Anısına";
    public final static String MUZIKLI_FILMLER = "Müzikli Filmler";
    public final static String ROCKY_FILMLERI = "Rocky Filmleri";
    public final static String SIZE_OZEL = "Size Özel";
    public final static String SPOR_FILMLERI = "Spor Filmleri";
    public final static String STEVEN_SPIELBERG = "Steven Spielberg";
    public final static String SUPERMAN = "Superman";
    public final static String TOM_CRUISE = "Tom Cruise";
    public final static String TOM_HARDY = "Tom Hardy";
    public final static String SINEMA_HEMEN = "Sinema Hemen";
    public final static String SINEMA_SEVER = "Sinema Sever";
    /**
     * TVDE_SIMDI contains an apostrophe and the letter Ş. Both must survive any encoding step for
     * an exact match.
     */
    public final static String TVDE_SIMDI = "TV'de Şimdi";
    /**
     * AVALANCHE_MYCOLLECTION_0 is this key with ".0" appended, again written as a separate
     * literal.
     */
    public static final String AVALANCHE_MYCOLLECTION = "com.ericsson.iptv.portal.avalanche.MyCollection";
    public static final String AVALANCHE_MYCOLLECTION_0 = "com.ericsson.iptv.portal.avalanche.MyCollection.0";
    /**
     * Trigger and snooze keys come in pairs. One pair is a chosen value and the other is a list of
     * available values.
     */
    public static final String AVALANCHE_REMINDER_TRIGGER_TIME = "com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime";
    public static final String AVALANCHE_REMINDER_SNOOZE_TIME = "com.ericsson.iptv.portal.avalanche.reminderSnoozeTime";
    public static final String AVAILABLE_TRIGGER_TIMES = "com.ericsson.iptv.portal.avalanche.reminderAvailableTriggerTimes";
    public static final String AVAILABLE_SNOOZE_TIMES = "com.ericsson.iptv.portal.avalanche.reminderAvailableSnoozeTimes";
    public static final String AVALANCHE_SYSTEM_CHANNEL_LINEUPS_ORDER = "com.ericsson.iptv.portal.avalanche.system.channelLineupsOrder";
    public static final String OMITYPE = "omiType";
    public static final String SUCCESS_BOOT_TIMESTAMP = "com.ericsson.iptv.avalanche.tt.device.successBootTimestamp";
    /**
     * Digit-only identifiers stored as strings. The number in each field name does not appear in
     * its value, so look values up by constant rather than by name.
     */
    public final static String PURCHASE_129 = "11512";
    public final static String PURCHASE_449 = "11513";
    public final static String PURCHASE_099 = "12359";
    public final static String PURCHASE_499 = "12360";
    public final static String PURCHASE_699 = "12361";
    public final static String PURCHASE_899 = "12362";
    public final static String PURCHASE_1999 = "12363";
    public final static String PURCHASE_2799 = "12364";

    /**
     * AD_ENABLED uses camel case starting with a capital. SERIES_CATEGORY_ID is a full dotted key.
     */
    public final static String AD_ENABLED = "AdEnabled";
    public final static String SERIES_CATEGORY_ID = "com.ericsson.iptv.portal.avalanche.SeriesCategoryId";
    /**
     * The two standard values differ in case style: "standard.variant" starts lower case, while
     * the capability profile string starts with a capital S. Both need exact case.
     */
    public final static String STANDART_VARIANT = "standard.variant";
    public final static String STANDART_EQUIPMENT_CAPABILITY_PROFILE = "Standard.EquipmentCapabilityProfile";

    /**
     * Each endpoint prefix ends with "?". A caller must append its query string directly after it,
     * without adding another separator. The _ESKI pair and the plain pair are separate credit-card
     * and mobile prefixes.
     */
    public final static String PURCHASE_CREDITPAYMENTURL_ESKI = "https://www.wirecard.com.tr/ccpayment/tr/creditcard/product/sale?";
    public final static String PURCHASE_MOBILEPAYMENTURL_ESKI = "https://www.mikro-odeme.com/sale-api/tr/step1.aspx?";
    public final static String PURCHASE_CREDITPAYMENTURL = "https://www.wirecard.com.tr/pgate/tr/creditcard/productgateway?";
    public final static String PURCHASE_MOBILEPAYMENTURL = "https://www.wirecard.com.tr/sale-api/tr/step1.aspx?";

    /**
     * PURCHASE_PARTNER below holds the same text as PURCHASE_WIRECARD_APIUSERCODE.
     */
    public final static String PURCHASE_WIRECARD_APIPIN = "YOUR_WIRECARD_API_PIN";
    public final static String PURCHASE_WIRECARD_APIUSERCODE = "YOUR_WIRECARD_USER_CODE";
    public final static String PURCHASE_RESERVE_INFO = "com.ericsson.iptv.portal.subscriber.purchaseReserveInfo";
    public final static String PURCHASE_PARTNER = "YOUR_WIRECARD_USER_CODE";
    /**
     * A dotted key under the subscriber branch, unlike PURCHASE_RESERVE_INFO, which sits under the
     * subscriber branch without the extra middle segment.
     */
    public final static String PURCHASE_PIN = "com.ericsson.iptv.portal.avalanche.subscriber.purchasePin";
    public final static String BROADCAST_GENRE = "com.ericsson.iptv.portal.broadcastTV.data.genre#tr-TR";
    public static final String LAST_BOOKMARKED = "com.ericsson.iptv.portal.avalanche.vod.lastBookmarked";
    public static final String MAIN_MENU_LAST_ADDED_CATEGORY = "com.ericsson.iptv.portal.avalanche.mainMenuLastAddedCategory";
    public static final String CATCHUP_CATALOG = "catchupCatalog";
    public static final String OTT_LOGGEDIN_DEVICE_LIST = "com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList";
    /**
     * Sort-direction and recording-type tags whose values equal their names.
     */
    public static final String DESCENDING = "DESCENDING";
    public static final String ASCENDING = "ASCENDING";
    public static final String CRITERIA_BASED_RECORDING_SET = "CRITERIA_BASED_RECORDING_SET";
    public static final String PROGRAM_BASED = "PROGRAM_BASED";
    public static final String CAN_CANCEL_PURCHASE_TIME_INTERVAL = "com.ericsson.iptv.portal.avalanche.canCancelPurchaseTimeInterval";
    /**
     * VOD_IDS is lower snake case. The labels that follow are Turkish display text with accented
     * letters.
     */
    public static final String VOD_IDS = "vod_ids";
    public static final String IZLEDIGIN_ICERIKLER = "İzlediğin İçerikler";
    public static final String VOD_SUBGENRE_NAME = "SubGenre";
    /**
     * HIERARCHY is the common start of every dotted key in this class, but no other constant is
     * built from it.
     */
    public static final String HIERARCHY = "com.ericsson.iptv.portal";
    public static final String SON_EKLENENLER = "Son Eklenenler";
    public static final String KAYDEDILECEKLER = "Kaydedilecekler";
    public static final String ENGELSIZ_TIVIBU = "Engelsiz Tivibu";
    public static final String VOD_ADVISORIES_NAME = "Advisories";
    /**
     * The date names differ in style: "ReleaseDate" has no separator, while "Creation_Date" has an
     * underscore. Each must be matched as written.
     */
    public static final String RELEASE_DATE = "ReleaseDate";
    public static final String CREATION_DATE = "Creation_Date";
    public static final String CREDIT_CARD = "CREDIT_CARD";
    public static final String TOP_CATEGORY = "top_category";
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String FAILED_DATA_DELETED = "FAILED_DATA_DELETED";
    public static final String SERVICES_TAG = "Service_Name";
    public static final String ONE_CIKANLAR = "Öne Çıkanlar";
    /**
     * The special-showing paths sit under SECIZLE_FILM_OZELGOSTERIM. Parent constants such as
     * SECIZLE and SECIZLE_FILM are declared further down. That order is harmless, because every
     * value is a literal and none depends on another field.
     */
    public static final String SECIZLE_FILM_OZELGOSTERIM_TOMHARDY = "/Secizle/Film/Ozelgosterim/TomHardy";
    public static final String SECIZLE_FILM_OZELGOSTERIM_TOMCRUISE = "/Secizle/Film/Ozelgosterim/TomCruise";
    public static final String SECIZLE_FILM_OZELGOSTERIM_SUPERMAN = "/Secizle/Film/Ozelgosterim/Superman";
    public static final String SECIZLE_FILM_OZELGOSTERIM_STEVENSPIELBERG = "/Secizle/Film/Ozelgosterim/StevenSpielberg";
    public static final String SECIZLE_FILM_OZELGOSTERIM_SPORFILMLERI = "/Secizle/Film/Ozelgosterim/SporFilmleri";
    public static final String SECIZLE_FILM_OZELGOSTERIM_ROCKYFILMLERI = "/Secizle/Film/Ozelgosterim/RockFilmleri";
    public static final String SECIZLE_FILM_OZELGOSTERIM_MUZIKLIFILMLER = "/Secizle/Film/Ozelgosterim/MuzikliFilmler";
    public static final String SECIZLE_FILM_OZELGOSTERIM_MUNIROZKULANISINA = "/Secizle/Film/Ozelgosterim/MunirOzkulAnisina";
    public static final String SECIZLE_FILM_OZELGOSTERIM_KEMALSUNAL = "/Secizle/Film/Ozelgosterim/KemalSunal";
    public static final String SECIZLE_FILM_OZELGOSTERIM_KARNESEVINCI = "/Secizle/Film/Ozelgosterim/KarneSevinci";
    public static final String SECIZLE_FILM_OZELGOSTERIM_KAHRAMANLIKFILMLERI = "/Secizle/Film/Ozelgosterim/KahramanlikFilmleri";
    public static final String SECIZLE_FILM_OZELGOSTERIM_IMDBPUANIYUKSEKFILMLER = "/Secizle/Film/Ozelgosterim/IMDbPuaniYuksekFilmler";
    public static final String SECIZLE_FILM_OZELGOSTERIM_GARYOLDMAN = "/Secizle/Film/Ozelgosterim/GaryOldman";
    public static final String SECIZLE_FILM_OZELGOSTERIM_EKIPRUHU = "/Secizle/Film/Ozelgosterim/EkipRuhu";
    public static final String SECIZLE_FILM_OZELGOSTERIM_DOSTLUKFILMLERI = "/Secizle/Film/Ozelgosterim/DostlukFilmleri";
    public static final String SECIZLE_FILM_OZELGOSTERIM_DOKSANLARDANUNUTULMAZFILMLER = "/Secizle/Film/Ozelgosterim/90lardanUnutulmazFilmler";
    public static final String SECIZLE_FILM_OZELGOSTERIM_BASARIHIKAYELERI = "/Secizle/Film/Ozelgosterim/BasariHikayeleri";
    public static final String SECIZLE_FILM_OZELGOSTERIM_BABALARGUNUOZEL = "/Secizle/Film/Ozelgosterim/BabalarGunuOzel";
    public static final String SECIZLE_FILM_OZELGOSTERIM_ANNELERGUNUOZEL = "/Secizle/Film/Ozelgosterim/AnnelerGunuOzel";
    /**
     * Genre paths and the Kirmizihali sub-paths share genre segments. For example, the Kirmizihali
     * Dram path is SECIZLE_FILM_KIRMIZIHALI plus "/Dram".
     */
    public static final String SECIZLE_FILM_KOMEDI = "/Secizle/Film/Komedi";
    public static final String SECIZLE_FILM_KIRMIZIHALI_KOMEDI = "/Secizle/Film/Kirmizihali/Komedi";
    public static final String SECIZLE_FILM_KIRMIZIHALI_GERILIMKORKU = "/Secizle/Film/Kirmizihali/Gerilimkorku";
    public static final String SECIZLE_FILM_KIRMIZIHALI_DRAM = "/Secizle/Film/Kirmizihali/Dram";
    public static final String SECIZLE_FILM_KIRMIZIHALI_COCUKAILE = "/Secizle/Film/Kirmizihali/Cocukaile";
    public static final String SECIZLE_FILM_KIRMIZIHALI_BILIMKURGU = "/Secizle/Film/Kirmizihali/Bilimkurgu";
    public static final String SECIZLE_FILM_KIRMIZIHALI_ANIMASYON = "/Secizle/Film/Kirmizihali/Animasyon";
    public static final String SECIZLE_FILM_KIRMIZIHALI_AKSIYONMACERA = "/Secizle/Film/Kirmizihali/Aksiyonmacera";
    public static final String SECIZLE_FILM_DRAM = "/Secizle/Film/Dram";
    public static final String SECIZLE_FILM_COCUKAILE = "/Secizle/Film/Cocukaile";
    public static final String SECIZLE_FILM_BILIMKURGU = "/Secizle/Film/Bilimkurgu";
    public static final String SECIZLE_FILM_ANIMASYON = "/Secizle/Film/Animasyon";
    public static final String SECIZLE_FILM_AKSIYONMACERA = "/Secizle/Film/Aksiyonmacera";
    /**
     * The top-level sections under the SECIZLE root.
     */
    public static final String SECIZLE_DIZI = "/Secizle/Dizi";
    public static final String SECIZLE_COCUK = "/Secizle/Cocuk";
    public static final String SECIZLE = "/Secizle";
    public static final String SECIZLE_FILM = "/Secizle/Film";
    /**
     * Each remaining film sub-path is SECIZLE_FILM plus one segment, in the same style as above,
     * with no spaces or Turkish letters.
     */
    public static final String SECIZLE_FILM_TUMFILMLER = "/Secizle/Film/Tumfilmler";
    public static final String SECIZLE_FILM_SINEMASEVER = "/Secizle/Film/SinemaSever";
    public static final String SECIZLE_FILM_SINEMAHEMEN = "/Secizle/Film/Sinemahemen";
    public static final String SECIZLE_FILM_ROMANTIKKOMEDI = "/Secizle/Film/Romantikkomedi";
    public static final String SECIZLE_FILM_OZELGOSTERIM = "/Secizle/Film/Ozelgosterim";
    public static final String SECIZLE_FILM_KIRMIZIHALI = "/Secizle/Film/Kirmizihali";
    public static final String SECIZLE_FILM_GERILIMKORKU = "/Secizle/Film/Gerilimkorku";
    public static final String SECIZLE_FILM_FESTIVALFILMLERI = "/Secizle/Film/Festivalfilmleri";
    public static final String SECIZLE_FILM_ENGELSIZTIVIBU = "/Secizle/Film/Engelsiztivibu";
    public static final String SECIZLE_FILM_TURKSINEMASI = "/Secizle/Film/Turksinemasi";


}
