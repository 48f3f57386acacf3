package com.melveren.tivibucep.retrofit.model;

/**
 * One stored preference (user, subscriber, equipment or general): its name and the text value,
 * which for several names is itself JSON.
 */
public class ClientPreference extends NameValuePair {
}
