/*
 * Queues register and login events locally. Each call builds an event tagged with the given type
 * and the current channelId, then appends it to the stored list through MMKVUtils.
 */
package com.beldano.sdk;

import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.util.MMKVUtils;

/**
 * The game's channel, and the register and login events saved for it.
 */
public class ChannelManage {
    public static String channelId = "";
    public static String regChannelId = "";

    public static void registerChannelReport(String type) {
        saveEvent("register", type);
    }

    public static void loginChannelReport(String type) {
        saveEvent("login", type);
    }

    private static void saveEvent(String event, String type) {
        EventData.EventsBean bean = new EventData.EventsBean();
        bean.event = event;
        bean.properties.put("type", type);
        // channelId is read when the event is saved, so it must be set first; left at its default
        // it is stored as an empty string.
        bean.properties.put("channel_id", channelId);
        MMKVUtils.saveEventData(bean);
    }
}
