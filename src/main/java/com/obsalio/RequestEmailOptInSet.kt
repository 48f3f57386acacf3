/*
 * Sends the email subscription flag, serialized by Gson under "allowed", to
 * /user/setEmailSubscribeSdk and parses the reply as ResponseCategoryOptInList.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestEmailOptInSet(@SerializedName("allowed")@Expose var allowed: Boolean) : RequestBase(3) {

    override fun path(): String {
        return "/user/setEmailSubscribeSdk"
    }

    override fun getResponseClass(): Class<out ResponseBase>? {
        return ResponseCategoryOptInList::class.java
    }
}
