package com.melveren.tivibucep.retrofit.model;

/**
 * Skip settings of an ad. The app reads no field of it.
 */
public class EraSkip {
}
