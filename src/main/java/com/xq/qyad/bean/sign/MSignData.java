/*
 * Holds sign-in page data: a Sign record and a list of TaskListItem entries. Sign in turn holds
 * content text, a scheme code, a list of Info entries and a User record. Every class here is
 * Serializable, and because the nested ones are non-static inner classes, each carries a hidden
 * reference to its enclosing MSignData that Java serialization writes along with it. User is the
 * only class with logic: it turns is_sign, sign_day and seven_day into display counts that depend
 * on whether is_sign equals 2.
 */
package com.xq.qyad.bean.sign;

import java.io.Serializable;
import java.util.List;

public class MSignData implements Serializable {

    /**
     * Null until setSign is called, so getSign().getUser() needs a null check at each step.
     */
    private Sign sign;

    /**
     * May be null; no empty list is put in its place.
     */
    private List<TaskListItem> task_list;


    public Sign getSign() {
        return sign;
    }


    public List<TaskListItem> getTask_list() {
        return task_list;
    }

    public void setSign(Sign sign) {
        this.sign = sign;
    }

    public void setTask_list(List<TaskListItem> task_list) {
        this.task_list = task_list;
    }

    /**
     * Groups the sign record's text, its scheme code, its Info list and its User.
     */
    public class Sign implements Serializable {

        private String content;

        private List<Info> info;

        /**
         * Sign and Info each have their own scheme field, and nothing here links the two.
         */
        private int scheme;

        private User user;

        public String getContent() {
            return content;
        }

        public List<Info> getInfo() {
            return info;
        }

        public int getScheme() {
            return scheme;
        }

        public User getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setInfo(List<Info> info) {
            this.info = info;
        }

        public void setScheme(int scheme) {
            this.scheme = scheme;
        }

        public void setUser(User user) {
            this.user = user;
        }

    }

    /**
     * The derived getters below treat is_sign == 2 as the signed state. Any other value, including
     * the default 0, is handled as not signed.
     */
    public class User implements Serializable {
        /**
         * 是否签到
         */
        private int is_sign;

        private int sign_day;

        /**
         * 7天
         */
        private int seven_day;

        /**
         * Returns sign_day unchanged when is_sign is 2 and one less otherwise. With sign_day 5
         * this gives 5 or 4; with sign_day 0 and is_sign not 2 it gives -1, since there is no
         * lower bound.
         */
        public int getIsSignDays() {
            if (is_sign == 2) {
                return sign_day;
            }
            return sign_day - 1;
        }

        /**
         * Maps is_sign to 1 when it equals 2 and to 0 otherwise, so is_sign 1 gives 0.
         */
        public int getIsSignToday() {
            return is_sign == 2 ? 1 : 0;
        }

        /**
         * Raw value, unlike getIsSignToday, which collapses it to 0 or 1.
         */
        public int getIs_sign() {
            return is_sign;
        }

        /**
         * Applies the getIsSignDays rule to seven_day. seven_day 3 gives 3 when is_sign is 2 and 2
         * otherwise, and seven_day 0 can yield -1.
         */
        public int getSevenSignDays() {
            if (is_sign == 2) {
                return seven_day;
            }
            return seven_day - 1;
        }

        public int getSeven_day() {
            return seven_day;
        }

        public int getSign_day() {
            return sign_day;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setSeven_day(int seven_day) {
            this.seven_day = seven_day;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }
    }

    /**
     * One Info entry. The amounts are Strings and are not parsed here, while credit, num and the
     * flag-like fields are ints that default to 0.
     */
    public class Info implements Serializable {
        /**
         * 最大金额
         */
        private String act_max_amount;

        /**
         * 最小金额
         */
        private String act_min_amount;

        /**
         * amount, the act_ pair and the show_ pair are independent Strings; nothing here checks
         * that a min value is below its max.
         */
        private String amount;

        /**
         * 渠道
         */
        private String channel;

        /**
         * 能量
         */
        private int credit;

        private int id;

        /**
         * 是否是倍数
         */
        private int is_bei;

        /**
         * An int that reads 0 when absent; no method in this class reads it.
         */
        private int is_ecpm;

        /**
         * 数量
         */
        private int num;

        /**
         * 图标
         */
        private String pic;

        /**
         * 图标
         */
        private String right_icon;

        private int scheme;

        /**
         * 容器 展示的钱
         */
        private String show_max_amount;

        /**
         * 容器 展示的钱
         */
        private String show_min_amount;

        private int tag;

        private int type;

        private int vcode;

        public String getAct_max_amount() {
            return act_max_amount;
        }

        public String getAct_min_amount() {
            return act_min_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public int getCredit() {
            return credit;
        }

        public int getId() {
            return id;
        }

        public int getIs_bei() {
            return is_bei;
        }

        public int getIs_ecpm() {
            return is_ecpm;
        }

        public int getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }

        public String getRight_icon() {
            return right_icon;
        }

        public int getScheme() {
            return scheme;
        }

        public String getShow_max_amount() {
            return show_max_amount;
        }

        public String getShow_min_amount() {
            return show_min_amount;
        }

        public int getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        public int getVcode() {
            return vcode;
        }

        public void setAct_max_amount(String act_max_amount) {
            this.act_max_amount = act_max_amount;
        }

        public void setAct_min_amount(String act_min_amount) {
            this.act_min_amount = act_min_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_bei(int is_bei) {
            this.is_bei = is_bei;
        }

        public void setIs_ecpm(int is_ecpm) {
            this.is_ecpm = is_ecpm;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRight_icon(String right_icon) {
            this.right_icon = right_icon;
        }

        public void setScheme(int scheme) {
            this.scheme = scheme;
        }

        public void setShow_max_amount(String show_max_amount) {
            this.show_max_amount = show_max_amount;
        }

        public void setShow_min_amount(String show_min_amount) {
            this.show_min_amount = show_min_amount;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVcode(int vcode) {
            this.vcode = vcode;
        }
    }

    /**
     * One task entry. video_num and total_video_num are stored separately, and nothing keeps
     * video_num within total_video_num.
     */
    public class TaskListItem implements Serializable {
        private String desc;
        private String icon;
        private int id;
        private int is_view_video;
        private String name;
        private int num;
        private int state;

        private int total_video_num;

        private int video_num;

        /**
         * Another independent int with no derived use in this class.
         */
        private int vtimes;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getIs_view_video() {
            return is_view_video;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getState() {
            return state;
        }

        public int getTotal_video_num() {
            return total_video_num;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getVtimes() {
            return vtimes;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_view_video(int is_view_video) {
            this.is_view_video = is_view_video;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTotal_video_num(int total_video_num) {
            this.total_video_num = total_video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        public void setVtimes(int vtimes) {
            this.vtimes = vtimes;
        }
    }
}
