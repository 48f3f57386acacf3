package com.melveren.tivibucep.retrofit.model;

/**
 * Playback profiles of a static VOD. The app reads no field of it.
 */
public class Ecps {
}
