package cn.priteno.wisdomsite.bean;

import java.util.List;

/**
 * Paged daily-log list; per_page is a String here, unlike the int current_page and last_page.
 */
public class AudioDailyListBean {

    /**
     * total : 1
     * per_page : 10
     * current_page : 1
     * last_page : 1
     */

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * date : 2020-09-06
         * work_today : 我在写代码
         * mode : 管理音频
         * tomorrow_plan : 打豆豆
         * enclosure : ["土地绿了"]
         */

        public String date;           //日期
        public String work_today;     //今天工作
        public String mode;           //管理模式
        public String tomorrow_plan;  //明天计划
        public List<String> enclosure;// 附件列表 	 数组
        public List<TodayVoiceBean> today_voice;  //  今天语音对象
        public List<TomorrowVoiceBean> tomorrow_voice;// 明天语音对象数组 	 数组 	 语音对象数组

        /**
         * isPlaying and isPlayed are local UI state, not server data; they start false after each
         * parse and are lost on refresh.
         */
        public static class TodayVoiceBean {
            /**
             * duration : 60
             */
            public String url;     //录音地址
            /**
             * duration is in seconds; a value of 60 shows as one minute.
             */
            public int duration;  //录音时间s

            //播放状态
            public boolean isPlaying;
            public boolean isPlayed;
        }

        /**
         * Same shape as TodayVoiceBean but a separate type, so a change to one does not carry over
         * to the other.
         */
        public static class TomorrowVoiceBean {
            /**
             * duration : 60
             */

            public String url;     //录音地址
            public int duration;  //录音时间s

            //播放状态
            public boolean isPlaying;
            public boolean isPlayed;
        }
    }
}
