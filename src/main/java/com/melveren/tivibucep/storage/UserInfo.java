/*
 * Holds the signed-in user's state: the current user and equipment, the PVR quota, and lists of
 * bookmarks, rentals, recordings, recording sets, detailed programs and broadcast reminders. Every
 * field starts null and is set by reference through its setter. Apart from toString, only
 * setCurrentUser and addBookmark do more than store or return a value.
 */
package com.melveren.tivibucep.storage;

import android.util.Log;

import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrQuota;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSet;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.VodRental;

import java.util.List;

public class UserInfo {

    /**
     * This stays null until setCurrentUser is called, so callers of getCurrentUser must check for
     * null.
     */
    private User currentUser;
    private Equipment currentEquipment;
    private PvrQuota pvrQuota;
    private List<Bookmark> bookmarkList;
    private List<VodRental> rentalList;
    private List<PvrRecording> recordingsList;
    private List<PvrRecordingSet> recordingSetList;
    private List<ProgramDetailed> programDetailedList;
    /**
     * This list is separate from the broadcastReminderList in GeneralInfo, and nothing here keeps
     * the two in step.
     */
    private List<BroadcastReminder> broadcastReminderList;


    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * The id is only written to the debug log under the tag "userID" and is not stored. Every call
     * logs, even when the user is unchanged.
     */
    public void setCurrentUser(User currentUser, int id) {
        Log.d("userID", "setCurrentUser: " + id);
        this.currentUser = currentUser;
    }

    public Equipment getCurrentEquipment() {
        return currentEquipment;
    }

    public void setCurrentEquipment(Equipment currentEquipment) {
        this.currentEquipment = currentEquipment;
    }

    public PvrQuota getPvrQuota() {
        return pvrQuota;
    }

    public void setPvrQuota(PvrQuota pvrQuota) {
        this.pvrQuota = pvrQuota;
    }

    public List<Bookmark> getBookmarkList() {
        return bookmarkList;
    }

    public void setBookmarkList(List<Bookmark> bookmarkList) {
        this.bookmarkList = bookmarkList;
    }

    /**
     * Appends to the list passed to setBookmarkList, which changes the caller's list as well.
     * Before that list is set, this throws a NullPointerException.
     */
    public void addBookmark(Bookmark bookmark) {
        this.bookmarkList.add(bookmark);
    }

    public List<VodRental> getRentalList() {
        return rentalList;
    }

    public void setRentalList(List<VodRental> rentalList) {
        this.rentalList = rentalList;
    }

    public List<PvrRecording> getRecordingsList() {
        return recordingsList;
    }

    public void setRecordingsList(List<PvrRecording> recordingsList) {
        this.recordingsList = recordingsList;
    }

    public List<PvrRecordingSet> getRecordingSetList() {
        return recordingSetList;
    }

    public void setRecordingSetList(List<PvrRecordingSet> recordingSetList) {
        this.recordingSetList = recordingSetList;
    }

    public List<ProgramDetailed> getProgramDetailedList() {
        return programDetailedList;
    }

    public void setProgramDetailedList(List<ProgramDetailed> programDetailedList) {
        this.programDetailedList = programDetailedList;
    }

    public List<BroadcastReminder> getBroadcastReminderList() {
        return broadcastReminderList;
    }

    public void setBroadcastReminderList(List<BroadcastReminder> broadcastReminderList) {
        this.broadcastReminderList = broadcastReminderList;
    }

    /**
     * Prints all nine fields, with lists expanded through their own toString, so the output grows
     * with the lists.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "currentUser=" + currentUser +
                ", currentEquipment=" + currentEquipment +
                ", pvrQuota=" + pvrQuota +
                ", bookmarkList=" + bookmarkList +
                ", rentalList=" + rentalList +
                ", recordingsList=" + recordingsList +
                ", recordingSetList=" + recordingSetList +
                ", programDetailedList=" + programDetailedList +
                ", broadcastReminderList=" + broadcastReminderList +
                '}';
    }
}
