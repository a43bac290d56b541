package cn.priteno.wisdomsite.bean;

/**
 * Red-dot counts; 0 means no dot, and a missing key also reads as 0.
 */
public class RedMarkerBean {

    /**
     * mechanics_count : 0 机械调用审批红点数量
     * people_use_count : 0 人员领用红点数量
     * plan_count : 2 进场管理商品采购
     * warehousing_count : 0 进场管理入库审核
     */

    public int mechanics_count;
    public int people_use_count;
    public int plan_count;
    public int warehousing_count;
}
