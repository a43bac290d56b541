/*
 * Holds one page of circle posts with paging counters, plus type constants that a post's
 * resources_type is compared against.
 */
package cn.priteno.wisdomsite.circle.bean;

import java.util.List;

public class CircleListBean {

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    /**
     * The adapter matches resources_type against the image and video constants; any other value
     * shows no media.
     */
    public static final String TYPE_IMG = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_Text = "text";
    public static final int IMG = 1;
    public static final int VIDEO = 2;
    public static final int TEXT = 3;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String user_id;
        public String nick_name;
        public String logo;
        public String release_time;
        public String content;
        public boolean delete_flag;
        public String resources_type;
        public String video_url;
        public List<String> fabulous;
        public List<String> comments;
        public List<String> thumb_url;
        /**
         * Image URLs for the grid, or the cover image at index 0 for a video post.
         */
        public List<String> resources;

        public String width;
        public String height;

        /**
         * Client-side expand state for long text, flipped by the row's full-text button.
         */
        public boolean isExpand;

    }
}
