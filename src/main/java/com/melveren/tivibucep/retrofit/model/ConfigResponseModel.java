/*
 * Holds a configuration payload that Gson fills from JSON, mapping each capitalised key such as
 * "ServiceURL" or "ERAPlatformID" to a private field through @SerializedName. The class has no
 * logic of its own: callers read the parsed values through getters. Several fields can be reached
 * through two getter/setter pairs that differ only in the case of the prefix, and both pairs use
 * the same field.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponseModel {

  @SerializedName("ServiceURL")
  @Expose
  private String serviceURL;
  @SerializedName("OBA_API")
  @Expose
  private String oBAAPI;
  @SerializedName("ERA_API")
  @Expose
  private String eRAAPI;
  @SerializedName("Promotion_API")
  @Expose
  private String promotionApi;
  /**
   * This is a boxed Integer, so a missing "ERAPlatformID" key leaves it null, and unboxing it to
   * int would throw.
   */
  @SerializedName("ERAPlatformID")
  @Expose
  private Integer eRAPlatformID;
  @SerializedName("ErlabEdgeService")
  @Expose
  private String erlabEdgeService;
  @SerializedName("ImageScaller_API")
  @Expose
  private String imageScallerAPI;
  @SerializedName("StartupVideoURL")
  @Expose
  private String startupVideoURL;
  /**
   * The explicit null matches the default. If the JSON lacks "StartupMessages", the list stays
   * null rather than empty, so callers must check it before iterating.
   */
  @SerializedName("StartupMessages")
  @Expose
  private List<StartupMessage> startupMessages = null;

  public String getServiceURL() {
    return serviceURL;
  }

  public void setServiceURL(String serviceURL) {
    this.serviceURL = serviceURL;
  }

  public String getOBAAPI() {
    return oBAAPI;
  }

  public void setOBAAPI(String oBAAPI) {
    this.oBAAPI = oBAAPI;
  }

  public String getERAAPI() {
    return eRAAPI;
  }

  public void setERAAPI(String eRAAPI) {
    this.eRAAPI = eRAAPI;
  }

  public Integer getERAPlatformID() {
    return eRAPlatformID;
  }

  public void setERAPlatformID(Integer eRAPlatformID) {
    this.eRAPlatformID = eRAPlatformID;
  }

  public String getImageScallerAPI() {
    return imageScallerAPI;
  }

  public void setImageScallerAPI(String imageScallerAPI) {
    this.imageScallerAPI = imageScallerAPI;
  }

  public String getStartupVideoURL() {
    return startupVideoURL;
  }

  public void setStartupVideoURL(String startupVideoURL) {
    this.startupVideoURL = startupVideoURL;
  }

  public List<StartupMessage> getStartupMessages() {
    return startupMessages;
  }

  public void setStartupMessages(List<StartupMessage> startupMessages) {
    this.startupMessages = startupMessages;
  }

  /**
   * Uses the same oBAAPI field as getOBAAPI. The lower-case pairs here and below alias the
   * upper-case ones, so a value set through either pair is seen by both.
   */
  public String getoBAAPI() {
    return oBAAPI;
  }

  public void setoBAAPI(String oBAAPI) {
    this.oBAAPI = oBAAPI;
  }

  public String geteRAAPI() {
    return eRAAPI;
  }

  public void seteRAAPI(String eRAAPI) {
    this.eRAAPI = eRAAPI;
  }

  public Integer geteRAPlatformID() {
    return eRAPlatformID;
  }

  public void seteRAPlatformID(Integer eRAPlatformID) {
    this.eRAPlatformID = eRAPlatformID;
  }

  public String getErlabEdgeService() {
    return erlabEdgeService;
  }

  public void setErlabEdgeService(String erlabEdgeService) {
    this.erlabEdgeService = erlabEdgeService;
  }

  public String getPromotionApi() {
    return promotionApi;
  }

  public void setPromotionApi(String promotionApi) {
    this.promotionApi = promotionApi;
  }
}
