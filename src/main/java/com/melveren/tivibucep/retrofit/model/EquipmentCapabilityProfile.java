/*
 * Pairs a profile id with a list of NameValuePair entries, both filled by Gson from the
 * "profileId" and "capabilityProfiles" keys.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentCapabilityProfile {

  /**
   * Starts null and stays null if the key is missing, so size() or iteration needs a null check
   * first.
   */
  @SerializedName("capabilityProfiles")
  @Expose
  private List<NameValuePair> capabilityProfiles = null;
  @SerializedName("profileId")
  @Expose
  private String profileId;

  /**
   * @return value of capabilityProfiles
   */
  public List<NameValuePair> getCapabilityProfiles() {
    return capabilityProfiles;
  }

  /**
   * @param capabilityProfiles value of capabilityProfiles
   */
  public void setCapabilityProfiles(List<NameValuePair> capabilityProfiles) {
    this.capabilityProfiles = capabilityProfiles;
  }

  /**
   * @return value of profileId
   */
  public String getProfileId() {
    return profileId;
  }

  /**
   * @param profileId value of profileId
   */
  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  /**
   * The profile id is quoted but the list is not, e.g.
   * EquipmentCapabilityProfile{capabilityProfiles=null, profileId='null'} when nothing was set.
   */
  @Override
  public String toString() {
    return "EquipmentCapabilityProfile{" +
        "capabilityProfiles=" + capabilityProfiles +
        ", profileId='" + profileId + '\'' +
        '}';
  }
}
