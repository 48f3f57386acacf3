package com.melveren.tivibucep.retrofit.model;

/**
 * A segment of a playlist offering. The app reads no field of it.
 */
public class VodOfferingSegment {
}
