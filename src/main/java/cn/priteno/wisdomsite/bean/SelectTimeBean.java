/*
 * Pairs an int key with a time string, both set in the constructor.
 */
package cn.priteno.wisdomsite.bean;

public class SelectTimeBean {

    public int key;
    public String time;

    public SelectTimeBean(int key, String time) {
        this.key = key;
        this.time = time;
    }
}
