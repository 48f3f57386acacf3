/*
 * Keeps shared app data: users, preferences, VOD categories and services, channels, reminders,
 * system information, ratings, the online flag and a TV filter name. Most members only store and
 * return references. setChannelList rebuilds the channel list: it keeps the channels accepted by
 * filterChannel, sorts them by their numeric ttgChannelPosition and collapses channels that share
 * a position into one entry. filterChannel reads subscriber preferences through
 * App.getGeneralInfo() rather than this object. On that shared instance, setSubscriberPreferences
 * must therefore run before setChannelList for the special-group check to see them.
 */
package com.melveren.tivibucep.storage;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Rating;
import com.melveren.tivibucep.retrofit.model.SystemInformation;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeneralInfo {

    /**
     * This list has no initial value, so addUser throws a NullPointerException until setUserList
     * supplies one.
     */
    private List<User> userList;
    /**
     * The preference and service lists start empty, so reads before their setters see no entries
     * rather than null. The setters can still store null.
     */
    private List<ClientPreference> subscriberPreferences = new ArrayList<>();
    private List<ClientPreference> generalPreferences = new ArrayList<>();
    private VodCategory categories;
    private List<Channel> channelList;
    private List<VodService> serviceList = new ArrayList<>();
    private List<BroadcastReminder> broadcastReminderList;
    private SystemInformation systemInformation;
    private List<Rating> systemRatings;
    /**
     * This is a boxed Boolean that stays null until setOnlineUser is called; unboxing it before
     * then throws.
     */
    private Boolean isOnlineUser;
    private String tvFilterName;


    public Boolean getOnlineUser() {
        return isOnlineUser;
    }

    public void setOnlineUser(Boolean onlineUser) {
        isOnlineUser = onlineUser;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    /**
     * Appends to the list last passed to setUserList, so the caller's list changes too.
     */
    public void addUser(User user) {
        this.userList.add(user);
    }

    public List<ClientPreference> getSubscriberPreferences() {
        return subscriberPreferences;
    }

    public void setSubscriberPreferences(List<ClientPreference> subscriberPreferences) {
        this.subscriberPreferences = subscriberPreferences;
    }

    public List<ClientPreference> getGeneralPreferences() {
        return generalPreferences;
    }

    public void setGeneralPreferences(List<ClientPreference> generalPreferences) {
        this.generalPreferences = generalPreferences;
    }

    public VodCategory getCategories() {
        return categories;
    }

    public void setCategories(VodCategory categories) {
        this.categories = categories;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    /**
     * Builds a new list in three passes (filter, sort, then collapse by position) and stores it
     * instead of the argument. The argument is left unchanged, and a null argument throws at the
     * first loop.
     */
    public void setChannelList(List<Channel> channelList) {

        List<Channel> filteredChannels = new ArrayList<>();
        for (Channel channel : channelList) {
            if (filterChannel(channel))
                filteredChannels.add(channel);
        }

        // Positions are compared as integers, so "3" sorts before "12", where a string comparison
        // would put "12" first. A non-numeric value throws NumberFormatException here.
        // Collections.sort is stable, so channels with equal positions keep their input order.
        Collections.sort(filteredChannels, new Comparator<Channel>() {
            @Override
            public int compare(Channel c1, Channel c2) {
                int channelOne = 0;
                int channelTwo = 0;

                // There is no break here, so if several entries carry the position name, the last
                // one decides the sort key.
                for (NameValuePair nameValuePair : c1.getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("ttgChannelPosition"))
                        channelOne = Integer.parseInt(nameValuePair.getValue());
                }
                for (NameValuePair nameValuePair : c2.getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("ttgChannelPosition"))
                        channelTwo = Integer.parseInt(nameValuePair.getValue());
                }

            if (channelOne < channelTwo)
                return -1;
            else if (channelOne > channelTwo)
                return 1;
            return  0;
            }
        });

        List<Channel> finalChannelList = new ArrayList<>();

        // Channels sharing a position are collapsed, preferring the usable "_HD" variant
        for (int i = 0; i < filteredChannels.size(); i++) {
            // Each group starts with channel i and then gathers every other channel whose position
            // string matches it.
            List<Channel> sameChanneLNumberList = new ArrayList<>();
            sameChanneLNumberList.add(filteredChannels.get(i));
            // Positions are matched here as case-insensitive strings, so "05" and "5" fall into
            // different groups even though they sort as equal.
            String number = "";
            for (NameValuePair nameValuePair : filteredChannels.get(i).getCustomData()) {
                if (nameValuePair.getName().equalsIgnoreCase("ttgChannelPosition")) {
                    number = nameValuePair.getValue();
                    break;
                }
            }

            boolean alreadyGrouped = false;
            for (int j = 0; j < filteredChannels.size(); j++) {
                for (NameValuePair nameValuePair : filteredChannels.get(j).getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("ttgChannelPosition")) {
                        if (nameValuePair.getValue().equalsIgnoreCase(number)) {
                            // Comparing ids keeps channel i out of its own group. A second channel
                            // with the same id at the same position is also left out, so each
                            // becomes a one-element group and both are kept.
                            if (!filteredChannels.get(i).getChannelId().equalsIgnoreCase(filteredChannels.get(j).getChannelId())) {
                                // A match at an earlier index means the group was already handled
                                // there. For A=5, B=5 and C=7: at i=0 the group is [A, B]; at i=1,
                                // A is found at j=0, so B is skipped; at i=2, C stands alone.
                                if (j < i)
                                    alreadyGrouped = true;
                                sameChanneLNumberList.add(filteredChannels.get(j));
                            }
                        }
                        break;
                    }
                }
            }

            // The position was already handled when its first channel was reached
            if (alreadyGrouped)
                continue;

            // A channel that is alone at its position is added without the source and blocking
            // checks applied to groups below.
            if (sameChanneLNumberList.size() == 1) {
                finalChannelList.add(sameChanneLNumberList.get(0));
            } else {
                // chO takes a channel whose id ends with "_HD", and chT one whose id does not.
                // Only the first two members of a group are inspected, so a third channel at the
                // same position is never chosen. If both ids end with "_HD", the second replaces
                // the first in chO and chT stays null.
                Channel chO = null;
                Channel chT = null;

                if (sameChanneLNumberList.get(0).getChannelId().endsWith("_HD"))
                    chO = sameChanneLNumberList.get(0);
                else
                    chT = sameChanneLNumberList.get(0);
                if (sameChanneLNumberList.get(1).getChannelId().endsWith("_HD"))
                    chO = sameChanneLNumberList.get(1);
                else
                    chT = sameChanneLNumberList.get(1);
                // The HD channel wins if it has main sources and no blocking info. Otherwise the
                // other channel is tried under the same test, and if neither passes, the position
                // gets no channel at all.
                if (chO != null && chO.getMainSources() != null && chO.getBlockingInfo() == null)
                    finalChannelList.add(chO);
                else if (chT != null && chT.getMainSources() != null && chT.getBlockingInfo() == null) {
                    finalChannelList.add(chT);
                }
            }
        }
        this.channelList = finalChannelList;
    }

    public List<VodService> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<VodService> serviceList) {
        this.serviceList = serviceList;
    }

    public List<BroadcastReminder> getBroadcastReminderList() {
        return broadcastReminderList;
    }

    public void setBroadcastReminderList(List<BroadcastReminder> broadcastReminderList) {
        this.broadcastReminderList = broadcastReminderList;
    }

    public SystemInformation getSystemInformation() {
        return systemInformation;
    }

    public void setSystemInformation(SystemInformation systemInformation) {
        this.systemInformation = systemInformation;
    }

    public List<Rating> getSystemRatings() {
        return systemRatings;
    }

    public void setSystemRatings(List<Rating> systemRatings) {
        this.systemRatings = systemRatings;
    }

    @Override
    public String toString() {
        return "GeneralInfo{" +
                "userList=" + userList +
                ", subscriberPreferences=" + subscriberPreferences +
                ", generalPreferences=" + generalPreferences +
                ", categories=" + categories +
                ", channelList=" + channelList +
                ", serviceList=" + serviceList +
                ", broadcastReminderList=" + broadcastReminderList +
                ", systemInformation=" + systemInformation +
                ", systemRatings=" + systemRatings +
                ", isOnlineUser=" + isOnlineUser +
                '}';
    }

    // A channel is shown if it has a position, matches the subscriber's special groups and targets MOBIL
    private boolean filterChannel(Channel channel) {

        // The first ttgChannelPosition entry must have a non-null, non-empty value; a channel
        // without one is rejected before any other check.
        boolean canShow = false;

        for (int i = 0; i < channel.getCustomData().size(); i++) {
            if (channel.getCustomData().get(i).getName().equalsIgnoreCase("ttgChannelPosition")) {
                if (channel.getCustomData().get(i).getValue() != null && !channel.getCustomData().get(i).getValue().equalsIgnoreCase("")) {
                    canShow = true;
                }
                break;
            }
        }

        if (!canShow)
            return false;

        // Guest users skip the special-group check entirely and go straight to the MOBIL test.
        if (!App.getIsGuestUser()) {
            List<String> specialGroupList = new ArrayList<>();
            boolean loggedInUser = false;

            // Special groups are read only when a current user with preferences exists, and they
            // are taken from the shared App.getGeneralInfo() instance. Finding the preference is
            // what marks the user as logged in here.
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                    && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.subscriber.ttgSpecialSubGroups")) {
                        loggedInUser = true;
                        // The value is split on commas without trimming, so "A, B" yields " B",
                        // which does not match a channel group "B".
                        specialGroupList = Arrays.asList(clientPreference.getValue().split(","));
                        break;
                    }
                }
            }

            // Defaults to visible, so a channel without ttgSpecialChannelGroups is shown whichever
            // branch runs.
            boolean isCanShow = true;
            if (loggedInUser) {

                List<String> specialChannelGroupList = new ArrayList<>();
                boolean dataFlag = false;


                for (int i = 0; i < channel.getCustomData().size(); i++) {
                    if (channel.getCustomData().get(i).getName().equalsIgnoreCase("ttgSpecialChannelGroups")) {
                        specialChannelGroupList = Arrays.asList(channel.getCustomData().get(i).getValue().split(","));
                        dataFlag = true;
                        break;
                    }
                }
                if (dataFlag) {
                    // Any shared group is enough
                    isCanShow = false;
                    // Groups match as exact, case-sensitive strings via indexOf. For example,
                    // subscriber groups "A,B" and channel groups "B,C" share B, so the channel is
                    // shown.
                    for (String channelGroup : specialChannelGroupList) {
                        if (specialGroupList.indexOf(channelGroup) > -1) {
                            isCanShow = true;
                            break;
                        }
                    }
                }
            } else {
                // A user without the special-groups preference cannot see any channel that carries
                // a ttgSpecialChannelGroups entry, whatever its value.
                for (int i = 0; i < channel.getCustomData().size(); i++) {
                    if (channel.getCustomData().get(i).getName().equalsIgnoreCase("ttgSpecialChannelGroups")) {
                        isCanShow = false;
                        break;
                    }
                }
            }

            if (!isCanShow) {
                return false;
            }

        }

        // The channel passes only if "MOBIL" appears, case-insensitively, in allowedEbcs or in the
        // comma-separated ttgTargetChannelEBC custom value.
        boolean canShowVodIcon = false;
        if (channel.getAllowedEbcs() != null) {
            // The custom value is rescanned for each non-MOBIL entry. An empty, non-null
            // allowedEbcs list runs no iterations, so the channel is rejected without the custom
            // value being checked.
            for (String allowedEbc : channel.getAllowedEbcs()) {
                if (allowedEbc.equalsIgnoreCase("MOBIL")) {
                    canShowVodIcon = true;
                    break;
                } else {
                    for (int i = 0; i < channel.getCustomData().size(); i++) {
                        if (channel.getCustomData().get(i).getName().equalsIgnoreCase("ttgTargetChannelEBC")) {
                            List<String> channelEbc = Arrays.asList(channel.getCustomData().get(i).getValue().split(","));

                            for (String ebc : channelEbc) {
                                if (ebc.equalsIgnoreCase("MOBIL")) {
                                    canShowVodIcon = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < channel.getCustomData().size(); i++) {
                if (channel.getCustomData().get(i).getName().equalsIgnoreCase("ttgTargetChannelEBC")) {
                    List<String> channelEbc = Arrays.asList(channel.getCustomData().get(i).getValue().split(","));

                    for (String ebc : channelEbc) {
                        if (ebc.equalsIgnoreCase("MOBIL")) {
                            canShowVodIcon = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!canShowVodIcon)
            return false;

        return true;
    }

    public String getTvFilterName() {
        return tvFilterName;
    }

    public void setTvFilterName(String tvFilterName) {
        this.tvFilterName = tvFilterName;
    }
}
