/*
 * Read-only reply for a live view: a block of counters with the latest user names, a list of
 * messages, and a poll interval in milliseconds. Missing objects and lists stay null, and missing
 * numbers read 0.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

public class LiveVideoDataInfo {

    private NumMapDTO numMap;
    private List<ImListDTO> imList;
    private int imPollMilliseconds;

    public NumMapDTO getNumMap() {
        return numMap;
    }

    public List<ImListDTO> getImList() {
        return imList;
    }

    public int getImPollMilliseconds() {
        return imPollMilliseconds;
    }

    /**
     * Three int counters plus the lastUser and lastDownloadUser strings.
     */
    public static class NumMapDTO {

        private int userNum;
        private int downloadNum;
        private int upNum;
        private String lastUser;
        private String lastDownloadUser;

        public int getUserNum() {
            return userNum;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getUpNum() {
            return upNum;
        }

        public String getLastUser() {
            return lastUser;
        }

        public String getLastDownloadUser() {
            return lastDownloadUser;
        }
    }

    /**
     * One message entry: an id, an int type, a nickname and the message text.
     */
    public static class ImListDTO {

        private String msgId;
        private int msgType;
        private String nickname;
        private String msg;

        public String getMsgId() {
            return msgId;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMsg() {
            return msg;
        }
    }
}
