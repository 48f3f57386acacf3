/*
 * Contract between the feedback form and its presenter: the presenter calls the View's result
 * callbacks and uses its context, and the View calls getAddFeedBack.
 */
package com.melveren.tivibucep.fragment.feedback.addFeedback;

import android.content.Context;

public class AddFeedBackView {

    interface View {
        void onError(String message);

        void onLoadFeedBack();

        void onErrorFeedBack();

        Context getContext();
    }

    interface Presenter {
        void getAddFeedBack(String subject, String description);
    }

}
