/*
 * Filters PVR recordings by the current user's parental control settings. One eagerly created
 * instance is shared. hasParentalControlPvrRecording reads the on/off flag and the rating level
 * from the user's preferences, maps each recording's rating to a number and keeps only those at or
 * under the level.
 */
package com.melveren.tivibucep.util;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.PvrRecording;

import java.util.ArrayList;
import java.util.List;

public class HasParentControlManager {

    private static final HasParentControlManager instance = new HasParentControlManager();

    private HasParentControlManager() {
    }

    public static HasParentControlManager getInstance() {
        return instance;
    }

    public List<PvrRecording> hasParentalControlPvrRecording( List<PvrRecording> _pvrRecordingsList) {

       List<PvrRecording> _recordingList0 = new ArrayList<>();

        // Stays false when the user or the preferences are missing, so the list is returned
        // unfiltered.
        boolean parentalOn = false;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    parentalOn = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }

        if (parentalOn) {
            // If no rating level preference is found this stays 0, and only recordings whose
            // rating maps to 0 pass.
            int ratingLevel = 0;
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                        break;
                    }
                }
            }


            for (PvrRecording pvrRecording : _pvrRecordingsList) {
                int rValue = 0;
                // G, 7, 13 and 18 map to 10, 30, 50 and 70; any other string leaves 0, which
                // passes every level.
                switch (pvrRecording.getRating()) {
                    case "G":
                        rValue = 10;
                        break;
                    case "7":
                        rValue = 30;
                        break;
                    case "13":
                        rValue = 50;
                        break;
                    case "18":
                        rValue = 70;
                        break;
                }

                // Example: level 50 keeps G, 7 and 13 and drops 18.
                if (rValue <= ratingLevel) {
                    _recordingList0.add(pvrRecording);
                }
            }

            _pvrRecordingsList = _recordingList0;
        }
        // This is the same list object when the filter is off and a new list when it is on.
        return _pvrRecordingsList;
    }


}
