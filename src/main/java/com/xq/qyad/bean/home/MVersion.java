/*
 * Holds a version check result: a top-level need_update flag and force_update text, plus a nested
 * Version record describing one release. The accessors store and return values unchanged, so any
 * decision about updating is left to callers working from these raw values.
 */
package com.xq.qyad.bean.home;

public class MVersion {

    /**
     * force_update appears twice with different types, a String here and an int in Version; the
     * two are stored separately and nothing keeps them in agreement.
     */
    private String force_update;
    private int need_update;
    /**
     * Null until setVersion is called, so callers must check it before reading download_url or
     * version_num.
     */
    private Version version;

    public String getForce_update() {
        return force_update;
    }

    public int getNeed_update() {
        return need_update;
    }

    public Version getVersion() {
        return version;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * A non-static inner class, so creating one with new needs an MVersion instance.
     */
    public class Version {

        /**
         * created_at and updated_at are plain ints, and nothing in this class converts them to
         * dates.
         */
        private int created_at;
        private String download_url;
        private int force_update;
        private int id;
        private int is_examine;
        private int platform;
        /**
         * size and version_num are Strings, so this class offers no numeric comparison of
         * versions.
         */
        private String size;
        private int state;
        private String update_desc;
        private int updated_at;
        private String version_num;


        public int getCreated_at() {
            return created_at;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getForce_update() {
            return force_update;
        }

        public int getId() {
            return id;
        }

        public int getIs_examine() {
            return is_examine;
        }

        public int getPlatform() {
            return platform;
        }

        public String getSize() {
            return size;
        }

        public int getState() {
            return state;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_examine(int is_examine) {
            this.is_examine = is_examine;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }
    }
}
