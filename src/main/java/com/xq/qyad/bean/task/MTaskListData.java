/*
 * Groups the task page data into three parts. signs is a Sign holding a SignUser and a list of
 * MSignData.Info, task_list is a TaskDaily wrapping a list of MTaskItem, and award_task is a
 * TaskAward with its own list of Log_list records. Only SignUser derives values: it turns is_sign
 * into a 0 or 1 flag and lowers its day counts by one unless is_sign equals 2. The nested classes
 * are non-static inner classes, so each instance is tied to an enclosing MTaskListData and cannot
 * be created with new without one.
 */
package com.xq.qyad.bean.task;

import com.xq.qyad.bean.sign.MSignData;

import java.util.List;

public class MTaskListData {

    private Sign signs; //签到
    private TaskDaily task_list;//日常任务

    /**
     * Holds the TaskAward part; like signs and task_list, it is null until its setter is called.
     */
    private TaskAward award_task;



    public Sign getSigns() {
        return signs;
    }

    public TaskAward getAward_task() {
        return award_task;
    }

    public TaskDaily getTask_list() {
        return task_list;
    }

    public void setAward_task(TaskAward award_task) {
        this.award_task = award_task;
    }

    public void setSigns(Sign signs) {
        this.signs = signs;
    }

    public void setTask_list(TaskDaily task_list) {
        this.task_list = task_list;
    }

    /**
     * The times (start_time, end_time, sign_start_time, sign_end_time) are longs, while counters
     * such as sign_day, success_count and success_day are ints. This class does no checks between
     * them, so start and end values are kept even if they are out of order.
     */
    public class TaskAward {
        private int status;
        private int credit;
        //结束时间
        private long end_time;
        //当前id
        private int id;
        /**
         * Entries are Log_list instances; their task_id and user_id are not checked against this
         * object's id or user_task_id.
         */
        private List<Log_list> log_list;
        private int sign_day;
        private long sign_end_time;
        private long sign_start_time;
        //开始 时间
        private long start_time;
        private int success_count;
        private int success_day;
        private String title;

        public int getCredit() {
            return credit;
        }

        public int getStatus() {
            return status;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public List<Log_list> getLog_list() {
            return log_list;
        }

        public int getSign_day() {
            return sign_day;
        }

        public long getSign_end_time() {
            return sign_end_time;
        }

        public long getSign_start_time() {
            return sign_start_time;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public int getSuccess_day() {
            return success_day;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_task_id() {
            return user_task_id;
        }

        /**
         * Kept as a string, unlike the int id above; its getter sits before this declaration.
         */
        private  String user_task_id;

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLog_list(List<Log_list> log_list) {
            this.log_list = log_list;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }

        public void setSign_end_time(long sign_end_time) {
            this.sign_end_time = sign_end_time;
        }

        public void setSign_start_time(long sign_start_time) {
            this.sign_start_time = sign_start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setSuccess_count(int success_count) {
            this.success_count = success_count;
        }

        public void setSuccess_day(int success_day) {
            this.success_day = success_day;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_task_id(String user_task_id) {
            this.user_task_id = user_task_id;
        }
    }

    /**
     * One record in TaskAward.log_list. Its ids are ints, addtime, sign_time and task_time are
     * longs, and status and sign_status are separate int codes.
     */
    public class Log_list {
        private long addtime;
        private int id;

        public int getSign_status() {
            return sign_status;
        }

        public void setSign_status(int sign_status) {
            this.sign_status = sign_status;
        }

        private int sign_status;
        private long sign_time;
        private int status;
        private int task_id;
        private long task_time;
        private int user_id;

        public long getAddtime() {
            return addtime;
        }

        public int getId() {
            return id;
        }

        public long getSign_time() {
            return sign_time;
        }

        public int getTask_id() {
            return task_id;
        }

        public int getStatus() {
            return status;
        }

        public long getTask_time() {
            return task_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSign_time(long sign_time) {
            this.sign_time = sign_time;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTask_time(long task_time) {
            this.task_time = task_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Wraps the daily list of MTaskItem; the outer field task_list holds this wrapper, not the
     * list itself.
     */
    public class TaskDaily {
        private List<MTaskItem> daily;

        public List<MTaskItem> getDaily() {
            return daily;
        }

        public void setDaily(List<MTaskItem> daily) {
            this.daily = daily;
        }
    }

    /**
     * Stores is_sign, seven_day and sign_day as received and offers three derived views that
     * depend on whether is_sign equals 2.
     */
    public class SignUser {

        private int is_sign;
        private int seven_day;
        private int sign_day;

        public int getIs_sign() {
            return is_sign;
        }

        public int getSeven_day() {
            return seven_day;
        }

        public int getSign_day() {
            return sign_day;
        }

        /**
         * is_sign 2 gives 1; 0, 1 or any other value gives 0.
         */
        public int getIsSignToday() {
            return is_sign == 2 ? 1: 0 ;
        }

        /**
         * When is_sign is 2, sign_day is returned unchanged; otherwise it is one less. For
         * example, sign_day 5 with is_sign 1 gives 4, and sign_day 0 with is_sign 1 gives -1 since
         * nothing clamps it.
         */
        public int getIsSignDays() {
            return is_sign == 2 ? sign_day: sign_day - 1 ;
        }

        /**
         * Same rule applied to seven_day: seven_day 3 gives 3 when is_sign is 2 and 2 otherwise.
         */
        public int getSevenSignDays() {
            return is_sign == 2 ? seven_day: seven_day - 1 ;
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
     * Pairs one SignUser with the list of MSignData.Info entries; both are null until set.
     */
    public class Sign {

        private SignUser user;
        private List<MSignData.Info> info;

        public List<MSignData.Info> getInfo() {
            return info;
        }

        public SignUser getUser() {
            return user;
        }

        public void setInfo(List<MSignData.Info> info) {
            this.info = info;
        }

        public void setUser(SignUser user) {
            this.user = user;
        }
    }
}
