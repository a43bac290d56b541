/*
 * Relative storage folder names; RECORD_PATH joins them into "WisdomSite/record/".
 */
package cn.priteno.wisdomsite.manager;

public class Constant {

    public static class FilePath {
        /**
         * SD卡根目录
         */
        public static final String ROOT_PATH = "WisdomSite/";

        /**
         * 录音保存路径
         */
        public static final String RECORD_DIR = "record/";
        public static final String RECORD_PATH = ROOT_PATH + RECORD_DIR;
    }
}
