package com.melveren.tivibucep.retrofit.model;

/**
 * Paging data of a VOD offerings page. The app reads no field of it.
 */
public class PageInfo {
}
