/*
 * Groups a list of EraAdObjects with an integer asset type and group id, all filled by Gson from
 * "assetType", "groupId" and "ads".
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EraAdGroupList {

  /**
   * This field and groupId are boxed Integers that stay null when their key is missing, so
   * unboxing them needs a check.
   */
  @SerializedName("assetType")
  @Expose
  private Integer assetType;
  @SerializedName("groupId")
  @Expose
  private Integer groupId;
  @SerializedName("ads")
  @Expose
  private List<EraAdObjects> ads = null;

  public Integer getAssetType() {
    return assetType;
  }

  public void setAssetType(Integer assetType) {
    this.assetType = assetType;
  }

  public Integer getGroupId() {
    return groupId;
  }

  public void setGroupId(Integer groupId) {
    this.groupId = groupId;
  }

  public List<EraAdObjects> getAds() {
    return ads;
  }

  public void setAds(List<EraAdObjects> ads) {
    this.ads = ads;
  }

  /**
   * Numbers print unquoted, e.g. EraAdGroupList{assetType=null, groupId=null, ads=null} when
   * nothing was set.
   */
  @Override
  public String toString() {
    return "EraAdGroupList{" +
        "assetType=" + assetType +
        ", groupId=" + groupId +
        ", ads=" + ads +
        '}';
  }
}
