package com.melveren.tivibucep.retrofit.model;

/**
 * How the server may clean up a recording. The app uses no value of it; Gson reads a value it does not
 * know as null.
 */
public enum PvrRecordingHouseKeepingMode {
}
