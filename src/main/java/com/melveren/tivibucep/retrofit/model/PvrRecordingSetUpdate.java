package com.melveren.tivibucep.retrofit.model;

/**
 * Body of a recording set update. The app never updates a set, so it sends no field.
 */
public class PvrRecordingSetUpdate {
}
