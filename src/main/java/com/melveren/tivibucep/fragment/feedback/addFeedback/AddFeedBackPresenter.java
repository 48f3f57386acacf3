/*
 * Sends a feedback subject and description through RetrofitClient and turns the reply into a
 * success or failure callback on the view. The view supplies the context for the request. The
 * response callback chooses onLoadFeedBack when the state is "OK" and onErrorFeedBack otherwise.
 */
package com.melveren.tivibucep.fragment.feedback.addFeedback;

import com.melveren.tivibucep.api.RetrofitClient;
import com.melveren.tivibucep.interfaces.ResponsesBody;
import com.melveren.tivibucep.retrofit.model.StandartModel;

public class AddFeedBackPresenter implements AddFeedBackView.Presenter {
    AddFeedBackView.View mView;

    AddFeedBackPresenter(AddFeedBackView.View view) {
        this.mView = view;
    }

    @Override
    public void getAddFeedBack(String subject, String description) {

        // The reply is cast to StandartModel and moduleNumber is ignored; any state other than
        // "OK" counts as failure.
        RetrofitClient.with(mView.getContext(),new ResponsesBody() {
            @Override
            public void getResponseBody(Object model, int moduleNumber) {
                StandartModel model1 = (StandartModel) model;
                if (model1.getState().equals("OK")){
                    mView.onLoadFeedBack();
                }else {
                    mView.onErrorFeedBack();
                }
            }
        }).setFeedback(subject,description,0);

    }
}
