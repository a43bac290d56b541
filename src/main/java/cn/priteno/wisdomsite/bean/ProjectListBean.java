package cn.priteno.wisdomsite.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Project list with the default project held apart from the rest.
 */
public class ProjectListBean {
    /**
     * default : {"id":1,"status":0,"is_expire":false,"name":"默认工程","show":0,"time":"2020-05-19 15:23:35","sort":0,"company_id":0}
     * list : [{"id":2,"status":0,"is_expire":false,"name":"测试项目1","show":0,"time":"2020-05-16 10:19:16","sort":0,"company_id":1}]
     */

    @SerializedName("default") //用在属性
    public DefaultBean defaultX;
    public List<ListBean> list;

    public static class DefaultBean {
        /**
         * id : 1
         * status : 0
         * is_expire : false
         * name : 默认工程
         * show : 0
         * time : 2020-05-19 15:23:35
         * sort : 0
         * company_id : 0
         */

        public int id;
        public int status;
        public boolean is_expire;
        public String name;
        public int show;
        public String time;
        public int sort;
        public int company_id;
    }

    /**
     * Same fields as DefaultBean; is_expire true marks a project that should not be entered.
     */
    public static class ListBean {
        /**
         * id : 2
         * status : 0
         * is_expire : false
         * name : 测试项目1
         * show : 0
         * time : 2020-05-16 10:19:16
         * sort : 0
         * company_id : 1
         */

        public int id;
        public int status;
        public boolean is_expire;
        public String name;
        public int show;
        public String time;
        public int sort;
        public int company_id;
    }
}
