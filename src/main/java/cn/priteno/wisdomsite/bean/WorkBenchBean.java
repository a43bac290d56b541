package cn.priteno.wisdomsite.bean;

/**
 * Workbench permissions; list, read_only and corner_marker share the same module keys, so a key
 * added to one class should be added to all three.
 */
public class WorkBenchBean {

    /**
     * list : {"up_work":true,"plan":true,"hit_card":true,"daily":true,"display_board":true,"quality":true,"security":true,"bim":true,"purchase":true,"lib_tube":true,"approval":true,"add_term":true}
     * read_only : {"up_work":true,"plan":false,"hit_card":true,"daily":true,"display_board":false,"quality":true,"security":false,"bim":true,"purchase":false,"lib_tube":true,"approval":true,"add_term":false}
     * corner_marker : {"up_work":false,"plan":false,"hit_card":false,"daily":false,"display_board":false,"quality":false,"security":false,"bim":false,"purchase":false,"lib_tube":false,"approval":false,"add_term":false}
     * info : {"role_name":"经理"}
     */

    public ListBean list;
    public ReadOnlyBean read_only;
    public CornerMarkerBean corner_marker;
    public InfoBean info;

    /**
     * Whether each module is shown; missing keys parse as false.
     */
    public static class ListBean {
        /**
         * up_work : true
         * plan : true
         * hit_card : true
         * daily : true
         * display_board : true
         * quality : true
         * security : true
         * bim : true
         * purchase : true
         * lib_tube : true
         * approval : true
         * add_term : true
         */

        public boolean up_work;
        public boolean plan;
        public boolean hit_card;
        public boolean daily;
        public boolean display_board;
        public boolean quality;
        public boolean security;
        public boolean bim;
        public boolean purchase;
        public boolean lib_tube;
        public boolean approval;
        public boolean add_term;

        /**
         * Not among the sample keys, so it stays false unless the server sends it.
         */
        public boolean if_project;
    }

    /**
     * Per-module read-only flags, e.g. plan can be visible in list yet read-only here.
     */
    public static class ReadOnlyBean {
        /**
         * up_work : true
         * plan : false
         * hit_card : true
         * daily : true
         * display_board : false
         * quality : true
         * security : false
         * bim : true
         * purchase : false
         * lib_tube : true
         * approval : true
         * add_term : false
         */

        public boolean up_work;
        public boolean plan;
        public boolean hit_card;
        public boolean daily;
        public boolean display_board;
        public boolean quality;
        public boolean security;
        public boolean bim;
        public boolean purchase;
        public boolean lib_tube;
        public boolean approval;
        public boolean add_term;
    }

    /**
     * Per-module badge flags; all false in the sample response.
     */
    public static class CornerMarkerBean {
        /**
         * up_work : false
         * plan : false
         * hit_card : false
         * daily : false
         * display_board : false
         * quality : false
         * security : false
         * bim : false
         * purchase : false
         * lib_tube : false
         * approval : false
         * add_term : false
         */

        public boolean up_work;
        public boolean plan;
        public boolean hit_card;
        public boolean daily;
        public boolean display_board;
        public boolean quality;
        public boolean security;
        public boolean bim;
        public boolean purchase;
        public boolean lib_tube;
        public boolean approval;
        public boolean add_term;
    }

    public static class InfoBean {
        /**
         * role_name : 经理
         */

        public String role_name;
    }
}
