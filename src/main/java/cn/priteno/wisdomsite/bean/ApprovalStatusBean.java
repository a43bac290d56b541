package cn.priteno.wisdomsite.bean;

/**
 * Pending counts per approval area, used for badges; a missing key reads as 0, which hides the
 * badge rather than failing.
 */
public class ApprovalStatusBean {

    /**
     * plan_wait_num : 1  材料-进场管理审批列表、我的审批
     * mechanics_wait_num : 0  材料-机械调用审批
     * mechanics_rem_wait_num : 0 材料-机械归还审批
     * people_wait_num : 1 材料-人员领用审批
     * people_rem_wait_num : 0 材料-人员归还审批
     * quality_plan_wait_num : 1 质量-计划审批
     * factoryout_wait_num : 0 材料-出场管理审批列表、我的审批
     * security_wait_num : 1 安全-计划审批
     */

    public int plan_wait_num;
    public int mechanics_wait_num;
    public int mechanics_rem_wait_num;
    public int people_wait_num;
    public int people_rem_wait_num;
    public int quality_plan_wait_num;
    public int factoryout_wait_num;
    public int security_wait_num;
    /**
     * Supplier count has no entry in the sample listing above, but is read the same way.
     */
    public int supplier_wait_num;
}
