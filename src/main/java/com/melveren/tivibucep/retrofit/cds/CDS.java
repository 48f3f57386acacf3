package com.melveren.tivibucep.retrofit.cds;

import android.content.Context;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.cds.models.CDSRequestModel;
import com.melveren.tivibucep.retrofit.cds.models.CDSResponseModel;
import com.melveren.tivibucep.retrofit.cds.models.CriteriaModel;
import com.melveren.tivibucep.retrofit.service.cds.CDSInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The change notification long poll. The first request asks for the current version of each
 * watched data reference at once; every later request is held by the server until one of them
 * changes, and each change reported goes to the CDSUpdate method of the screen on top.
 */
public class CDS implements CDSListener {

    private static CDS instance;
    private List<CriteriaModel> criteria;
    private Call<CDSResponseModel> call;
    private boolean synced;
    /** The user and equipment the poll runs for. */
    private String polled;

    public static CDS getInstance() {
        if (instance == null) {
            instance = new CDS();
        }
        return instance;
    }

    /**
     * Starts the poll for the current user and equipment, unless it runs already for them; a poll
     * for another user or equipment is cancelled first.
     */
    public void startCDS() {
        String subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        String equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId();
        String target = userId + "/" + equipmentId;
        if (call != null && target.equals(polled)) {
            return;
        }
        cancelCDS();
        polled = target;
        CDSResponseEvents events = CDSResponseEvents.getInstance();
        criteria = new ArrayList<>();
        criteria.add(events.SSPUserPreferences(subscriberId, userId, null));
        criteria.add(events.SSPRecordings(subscriberId, null));
        criteria.add(events.SSPRecordingsEquipment(equipmentId, null));
        criteria.add(events.SSPEquipment(subscriberId, null));
        criteria.add(events.SSPSingleOTTDeviceLogin(subscriberId, null));
        criteria.add(events.SSPSubscriberPreferences(subscriberId, null));
        criteria.add(events.SSPGeneralPreferences(null));
        criteria.add(events.SSPReminders(subscriberId, null));
        criteria.add(events.SSPRemindersSettings(subscriberId, null));
        criteria.add(events.SSPVODRentals(subscriberId, null));
        criteria.add(events.SSPBookmarks(subscriberId, userId, null));
        criteria.add(events.SSPVODBookmarks(subscriberId, null));
        criteria.add(events.SSPPPVPurchases(subscriberId, null));
        synced = false;
        poll();
    }

    public void cancelCDS() {
        if (call != null) {
            Call<CDSResponseModel> running = call;
            call = null;
            running.cancel();
        }
    }

    private void poll() {
        CDSRequestModel request = new CDSRequestModel();
        request.setCriteria(criteria);
        request.setImmediateResponse(!synced);
        final Call<CDSResponseModel> sent = ApiClient.getCDSClient().create(CDSInterface.class).connect(request);
        call = sent;
        sent.enqueue(new Callback<CDSResponseModel>() {
            @Override
            public void onResponse(Call<CDSResponseModel> c, Response<CDSResponseModel> response) {
                if (sent != call) {
                    return;
                }
                if (response.isSuccessful()) {
                    onSuccess(response.body());
                } else {
                    CDS.this.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<CDSResponseModel> c, Throwable t) {
                if (sent != call) {
                    return;
                }
                if (t instanceof SocketTimeoutException) {
                    socketTimeoutException();
                } else {
                    CDS.this.onFailure(0, String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /**
     * Takes the new versions of the references the reply names, tells the screen of each change
     * (not of the first reply, which only gives the versions to start from) and polls again.
     */
    @Override
    public void onSuccess(CDSResponseModel response) {
        if (response != null && response.getCriteria() != null) {
            for (CriteriaModel changed : response.getCriteria()) {
                for (CriteriaModel watched : criteria) {
                    if (watched.getCorrelationId().equals(changed.getCorrelationId())) {
                        watched.setVersion(changed.getVersion());
                    }
                }
                if (synced) {
                    update(changed.getCorrelationId());
                }
            }
        }
        synced = true;
        poll();
    }

    /**
     * The poll stops; App.setCDS() starts it again.
     */
    @Override
    public void onFailure(int errorCode, String stringError) {
        call = null;
    }

    /**
     * The server held the request longer than the client waits: ask again.
     */
    @Override
    public void socketTimeoutException() {
        poll();
    }

    private void update(String correlationId) {
        Context context = App.getContext();
        if (!(context instanceof com.melveren.tivibucep.activity.base.CDSListener)) {
            return;
        }
        com.melveren.tivibucep.activity.base.CDSListener listener = (com.melveren.tivibucep.activity.base.CDSListener) context;
        switch (correlationId) {
            case "SSPUserPreferences":
                listener.CDSUpdateUserPreferences();
                break;
            case "SSPRecordings":
            case "SSPRecordingsEquipment":
                listener.CDSUpdateRecordings();
                break;
            case "SSPEquipment":
                listener.CDSUpdateEquipment();
                break;
            case "SSPSingleOTTDeviceLogin":
                listener.CDSUpdateSingleOTTDeviceLogin();
                break;
            case "SSPSubscriberPreferences":
                listener.CDSUpdateSubscriberPreferences();
                break;
            case "SSPGeneralPreferences":
                listener.CDSUpdateGeneralPreferences();
                break;
            case "SSPReminders":
                listener.CDSUpdateReminders();
                break;
            case "SSPRemindersSettings":
                listener.CDSUpdateReminderSettings();
                break;
            case "SSPVODRentals":
                listener.CDSUpdateRentals();
                break;
            case "SSPBookmarks":
            case "SSPVODBookmarks":
                listener.CDSUpdateBookmarks();
                break;
            case "SSPPPVPurchases":
                listener.CDSUpdatePPVPurchases();
                break;
        }
    }
}
