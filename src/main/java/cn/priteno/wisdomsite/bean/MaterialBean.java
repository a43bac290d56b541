/*
 * Serializable list of material rows, each holding type and material ids, names, a unit and a
 * price kept as a String.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialBean implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int materialTypeId;
        public int materialId;
        public String materialPrice;
        public String materialType;
        public String materialName;
        public String materialUnit;
    }
}
