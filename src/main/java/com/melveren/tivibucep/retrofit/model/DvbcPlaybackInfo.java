/*
 * Adds one string, read by Gson from the "dvbcIdentifier" key, to what ChannelPlaybackInfo holds.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DvbcPlaybackInfo extends ChannelPlaybackInfo {

  @SerializedName("dvbcIdentifier")
  @Expose
  private String dvbcIdentifier;

  /**
   * @return value of dvbcIdentifier
   */
  public String getDvbcIdentifier() {
    return dvbcIdentifier;
  }

  /**
   * @param dvbcIdentifier value of dvbcIdentifier
   */
  public void setDvbcIdentifier(String dvbcIdentifier) {
    this.dvbcIdentifier = dvbcIdentifier;
  }

  /**
   * Leaves out inherited fields. A null identifier prints as
   * DvbcPlaybackInfo{dvbcIdentifier='null'}, with the null inside quotes.
   */
  @Override
  public String toString() {
    return "DvbcPlaybackInfo{" +
        "dvbcIdentifier='" + dvbcIdentifier + '\'' +
        '}';
  }
}
