package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Local machinery picker model; branchId and branchName hold the selected team.
 */
public class MechanicsBean implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int mechanicsId;
        public String mechanicsName;
        public String mechanicsType;
        public int mechanicsTypeId;
        public String mechanicsUnit;
        public int branchId;
        public String branchName;
        public String mechanicsPeople;
        public String mechanicsTime;
    }
}
