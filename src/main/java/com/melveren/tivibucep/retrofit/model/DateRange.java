package com.melveren.tivibucep.retrofit.model;

/**
 * A viewing window of a rental or search hit. The app reads no field of it.
 */
public class DateRange {
}
