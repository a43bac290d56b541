package cn.priteno.wisdomsite.bean;

/**
 * Pairs a title with an int image resource, both set by the constructor.
 */
public class DeskBean {
    //基本属性
    public String tilte;
    public int imgRes;

    public DeskBean(String tilte, int imgRes) {
        this.tilte = tilte;
        this.imgRes = imgRes;
    }
}
