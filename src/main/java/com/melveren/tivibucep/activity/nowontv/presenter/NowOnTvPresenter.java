/*
 * Contract with one call that starts loading programs for the now-on-TV screen.
 */
package com.melveren.tivibucep.activity.nowontv.presenter;

public interface NowOnTvPresenter {

    void getPrograms();

}
