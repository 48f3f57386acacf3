/*
 * Adds one string, read by Gson from the "dvbsIdentifier" key, to what ChannelPlaybackInfo holds.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DvbsPlaybackInfo extends ChannelPlaybackInfo {

  @SerializedName("dvbsIdentifier")
  @Expose
  private String dvbsIdentifier;

  /**
   * @return value of dvbsIdentifier
   */
  public String getDvbsIdentifier() {
    return dvbsIdentifier;
  }

  /**
   * @param dvbsIdentifier value of dvbsIdentifier
   */
  public void setDvbsIdentifier(String dvbsIdentifier) {
    this.dvbsIdentifier = dvbsIdentifier;
  }

  /**
   * Leaves out inherited fields. A null identifier prints as
   * DvbsPlaybackInfo{dvbsIdentifier='null'}, with the null inside quotes.
   */
  @Override
  public String toString() {
    return "DvbsPlaybackInfo{" +
        "dvbsIdentifier='" + dvbsIdentifier + '\'' +
        '}';
  }
}
