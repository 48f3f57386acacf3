package com.melveren.tivibucep.retrofit.model;

/**
 * How a programme may be time-shifted. The app uses no value of it; Gson reads a value it does not
 * know as null.
 */
public enum TimeshiftRecordingType {
}
