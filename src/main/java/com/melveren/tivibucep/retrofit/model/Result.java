package com.melveren.tivibucep.retrofit.model;

/**
 * Status of an ERA reply. The app reads no field of it.
 */
public class Result {
}
