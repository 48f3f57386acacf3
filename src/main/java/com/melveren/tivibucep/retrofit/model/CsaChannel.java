/*
 * Carries the two strings Gson reads from "customServiceApplicationName" and
 * "invocationInstructions", on top of what ChannelVariant supplies, with plain accessors and a
 * debug toString.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CsaChannel extends ChannelVariant {

  @SerializedName("customServiceApplicationName")
  @Expose
  private String customServiceApplicationName;
  @SerializedName("invocationInstructions")
  @Expose
  private String invocationInstructions;

  /**
   * @return value of customServiceApplicationName
   */
  public String getCustomServiceApplicationName() {
    return customServiceApplicationName;
  }

  /**
   * @param customServiceApplicationName value of customServiceApplicationName
   */
  public void setCustomServiceApplicationName(String customServiceApplicationName) {
    this.customServiceApplicationName = customServiceApplicationName;
  }

  /**
   * @return value of invocationInstructions
   */
  public String getInvocationInstructions() {
    return invocationInstructions;
  }

  /**
   * @param invocationInstructions value of invocationInstructions
   */
  public void setInvocationInstructions(String invocationInstructions) {
    this.invocationInstructions = invocationInstructions;
  }

  /**
   * Prints only this class's two fields, not inherited ones, each in single quotes. With both
   * unset it yields CsaChannel{customServiceApplicationName='null',
   * invocationInstructions='null'}.
   */
  @Override
  public String toString() {
    return "CsaChannel{" +
        "customServiceApplicationName='" + customServiceApplicationName + '\'' +
        ", invocationInstructions='" + invocationInstructions + '\'' +
        '}';
  }
}
