/*
 * Callback that reports a detailed VOD item together with its checked state.
 */
package com.melveren.tivibucep.activity.movieplayer;

import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

public interface ExplandableCustomClickListener
{
    void onStateDetail(VodOfferingDetailed vodOffering, boolean isChecked);
}
