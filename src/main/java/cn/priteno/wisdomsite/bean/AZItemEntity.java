/*
 * Pairs a value of any type with a sort-letter string, so a list of items can be grouped or
 * ordered by that letter.
 */
package cn.priteno.wisdomsite.bean;

/**
 * 字母索引实体
 *
 */
public class AZItemEntity<T> {

    private T mValue;
    private String mSortLetters;  //显示数据拼音的首字母

    public T getValue() {
        return mValue;
    }

    public void setValue(T mValue) {
        this.mValue = mValue;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }
}
