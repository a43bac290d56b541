/*
 * Holds an upload result: a single url string plus a list of strings.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class UpLoadFileBean {

    public String url;
    public List<String> list;
}
