/*
 * Holds one user's profile fields; the sample shows logo as null, so check it before use.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class UserDetailsBean {

    /**
     * user_id : 1
     * logo : null
     */

    public int user_id;
    public String nick_name;
    public String logo;
    public String mobile;
    public String remark;
    public List<String> project_circle;
}
