/*
 * A plain data holder whose nested beans follow the reply's shape: result holds db_url and info,
 * and info holds url and version. Every field starts out null and stays null until its setter
 * runs, so callers reading info.url must check result and info on the way down.
 */
package org.pelrinia.android.lib.model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of app/zip_info: where the current background pictures package (zip) and its picture
 * database (db_url) are, and the package's version.
 */
public class PictureBackgroundData extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * db_url sits beside info, not inside it, so the database address and the package address are
     * read from different levels.
     */
    public static class ResultBean {
        private String db_url;
        private InfoBean info;

        public String getDb_url() {
            return db_url;
        }

        public void setDb_url(String db_url) {
            this.db_url = db_url;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * version is kept as text; nothing here compares versions as numbers.
     */
    public static class InfoBean {
        private String url;
        private String version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
