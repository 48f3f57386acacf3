package com.melveren.tivibucep.retrofit.model;

/**
 * A rating of the system's rating list. The app keeps the list but reads no field of it.
 */
public class Rating {
}
