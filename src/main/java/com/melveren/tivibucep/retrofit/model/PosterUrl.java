package com.melveren.tivibucep.retrofit.model;

/**
 * A poster of an offering: the name of its image profile and the image address.
 */
public class PosterUrl extends NameValuePair {
}
