/*
 * Named option with a selection flag that starts false until setSelected or a direct assignment
 * changes it.
 */
package cn.priteno.wisdomsite.bean;

public class ReturnReasonBean {

    public String name;
    public boolean isSelected;

    public ReturnReasonBean(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
