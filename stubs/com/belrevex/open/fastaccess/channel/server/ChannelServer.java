package com.belrevex.open.fastaccess.channel.server;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendanix.integrate.platform.ZendanixPlatform;

/**
 * STAND-IN for the channel's server, which is not part of this project: a plain in-process
 * replacement that checks sessions (by asking the platform stand-in whether it issued them),
 * keeps orders, remembers when each role was first seen and records the login reports.
 */
public final class ChannelServer {
    private static final Map<String, String> orders = new HashMap<>();
    private static final Map<String, Long> roleCreateTimes = new HashMap<>();
    private static final List<String> reports = new ArrayList<>();

    private ChannelServer() {
    }

    public static synchronized UserLoginResponse checkSession(String uid, String sessionId) {
        return ZendanixPlatform.isIssued(uid, sessionId) ? new UserLoginResponse(uid) : null;
    }

    public static synchronized void saveOrder(String orderId, String uid, String productId, int amount) {
        orders.put(orderId, uid + "|" + productId + "|" + amount);
    }

    /** The order registered under orderId as "uid|productId|amount", or null. */
    public static synchronized String getOrder(String orderId) {
        return orders.get(orderId);
    }

    /** The time (seconds) the role was first reported; the first report creates it. */
    public static synchronized long getRoleCreateTime(String uid, String zoneId, String roleId) {
        String key = uid + "|" + zoneId + "|" + roleId;
        Long time = roleCreateTimes.get(key);
        if (time == null) {
            time = System.currentTimeMillis() / 1000;
            roleCreateTimes.put(key, time);
        }
        return time;
    }

    public static synchronized void report(String event, String detail) {
        reports.add(event + ":" + detail);
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
