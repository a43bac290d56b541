/*
 * Orders list entries by their sort letter in three groups: letters first, then '#', then '☆'.
 * Entries within the same group are ordered by String.compareTo.
 */
package cn.priteno.wisdomsite.widget;

import cn.priteno.wisdomsite.bean.AZItemEntity;
import cn.priteno.wisdomsite.bean.ClientListBean;

import java.util.Comparator;

/**
 * 按首字母排序：A-Z 在前，然后是 #，最后是 ☆（非项目成员）
 */
public class LettersComparator implements Comparator<AZItemEntity<ClientListBean.ListBean>> {

    @Override
    public int compare(AZItemEntity<ClientListBean.ListBean> o1, AZItemEntity<ClientListBean.ListBean> o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        int r1 = rank(l1);
        int r2 = rank(l2);
        if (r1 != r2) {
            // Ranks run from 0 to 2, so the difference cannot overflow. For example, '#' against
            // 'B' gives 1 - 0 = 1, which places '#' after.
            return r1 - r2;
        }
        return l1.compareTo(l2);
    }

    private int rank(String letter) {
        if ("☆".equals(letter)) {
            return 2;
        }
        if ("#".equals(letter)) {
            return 1;
        }
        return 0;
    }
}
