/*
 * Drives the device-deletion screen by calling the OBA API with the account's super user id and
 * pushing the results into the view. The constructor picks that id once. A delete that succeeds is
 * followed by a list reload, and the reload stores the fresh list in App's equipment info before
 * handing it to the view. Both server calls end with the view's dialog dismissed, whether they
 * succeed or fail. Failures are shown as a toast and queued to the batch logger.
 */
package com.melveren.tivibucep.activity.devicedelete.presenter;

import android.content.Context;

import com.melveren.tivibucep.activity.devicedelete.view.DeviceDeleteView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;

import java.util.List;

public class DeviceDeletePresenterImpl implements DeviceDeletePresenter {

    private DeviceDeleteView deviceDeleteView;
    private Context context;
    /**
     * Stays empty when no user has the SUPER_USER role. Otherwise it holds the id of the last such
     * user in the list, because later matches overwrite earlier ones.
     */
    private String superUserId = "";

    public DeviceDeletePresenterImpl(DeviceDeleteView deviceDeleteView, Context context){
        this.deviceDeleteView = deviceDeleteView;
        this.context= context;

        for(int i = 0; i<App.getGeneralInfo().getUserList().size(); i++){
            if(App.getGeneralInfo().getUserList().get(i).getUserRole().equals("SUPER_USER")){
                superUserId = App.getGeneralInfo().getUserList().get(i).getUserId();
            }
        }
    }

    @Override
    public void deleteSelectedEquipment(String equipmentId) {

        deviceDeleteView.showLoadingProgressBlue();
        // The progress shown here is not dismissed on success; the list reload that follows closes
        // it.
        OBAApi.getInstance().deleteEquipment(equipmentId, superUserId, new Equipment.DeleteListener() {

            @Override
            public void onSuccess() {
                getEquipmentListFromServer();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                deviceDeleteView.showToast(message);
                deviceDeleteView.dismissDialog();

                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl","ERROR",LoggerManager.getInstance().getLoggingSequence(),message,String.valueOf(errorCode), 1);
            }
        });
    }

    @Override
    public void getEquipmentListFromServer() {

        OBAApi.getInstance().getEquipments(superUserId, true, new Equipment.GetListener() {
            @Override
            public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> equipmentList) {
                // The cache is updated first, so code reading App's equipment info sees the same
                // list the view receives.
                App.getEquipmentInfo().setEquipmentList(equipmentList);
                deviceDeleteView.setEquipmentList(equipmentList);
                deviceDeleteView.refreshEquipmentList();
                deviceDeleteView.dismissDialog();
            }

            @Override
            public void onFailure(int errorCode, String message) {

                deviceDeleteView.showToast(message);
                deviceDeleteView.dismissDialog();

                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl","ERROR",LoggerManager.getInstance().getLoggingSequence(),message,String.valueOf(errorCode), 1);
            }
        });
    }
}
