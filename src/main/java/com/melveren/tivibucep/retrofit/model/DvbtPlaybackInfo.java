/*
 * Adds one string, read by Gson from the "dvbtAddress" key, to what ChannelPlaybackInfo holds.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DvbtPlaybackInfo extends ChannelPlaybackInfo {

  @SerializedName("dvbtAddress")
  @Expose
  private String dvbtAddress;

  /**
   * @return value of dvbtAddress
   */
  public String getDvbtAddress() {
    return dvbtAddress;
  }

  /**
   * @param dvbtAddress value of dvbtAddress
   */
  public void setDvbtAddress(String dvbtAddress) {
    this.dvbtAddress = dvbtAddress;
  }

  /**
   * Leaves out inherited fields. A null address prints as DvbtPlaybackInfo{dvbtAddress='null'},
   * with the null inside quotes.
   */
  @Override
  public String toString() {
    return "DvbtPlaybackInfo{" +
        "dvbtAddress='" + dvbtAddress + '\'' +
        '}';
  }
}
