/*
 * Writes tracked events to the log through LogUtil under the EventTracker tag, one line each. Ad
 * and page events and ad shows go at info level, and request and response bodies go at debug
 * level.
 */
package app.core.base.util;

import app.core.base.util.tool.LogUtil;

/**
 * Records the app's events (page and ad events, requests and responses) in the log.
 */
public class EventTracker {

    public static class Tracker {

        public static final Tracker INSTANCE = new Tracker();

        public static Tracker getInstance() {
            return INSTANCE;
        }

        /**
         * The callers shown here pass "scene = N" as desc, so the scene appears twice in the line.
         */
        public void trackEvent(String tag, String type, String action, int scene, String desc) {
            LogUtil.info("EventTracker", tag + " " + type + " " + action + " scene=" + scene + " " + desc);
        }

        public void reportAdShow(String type, String tag, String record) {
            LogUtil.info("EventTracker", type + " " + tag + " show " + record);
        }

        public void recordRequest(String shortUrl, String url, String body) {
            LogUtil.debug("EventTracker", "request " + shortUrl + " (" + url + ") " + body);
        }

        public void recordResponse(String shortUrl, String url, String body) {
            LogUtil.debug("EventTracker", "response " + shortUrl + " (" + url + ") " + body);
        }
    }
}
