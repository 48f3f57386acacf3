package com.melveren.tivibucep.retrofit.model;

/**
 * VAST tracking of an ad. The app reads no field of it.
 */
public class EraCallbackVAST {
}
