/*
 * Holds shared constant values, plus two public non-final statics that any code in the app can
 * overwrite.
 */
package com.melveren.tivibucep.util;

public class Constants {


    public static final int RATE_MENU = 0;
    public static final int RATE_ADD = 1;

    public static long PROMO_CODE_TIME;
    public static String subscriberIdFinal;
    public static final String URL_REQUEST_OR_COMPLAINT = "http://portal.example/";
    public static final int RFIT_0 = 0;
    public static final int RFIT_Hide = -1;

}
