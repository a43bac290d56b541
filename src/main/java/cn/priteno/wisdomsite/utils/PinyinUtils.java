/*
 * Turns Chinese characters in a string into lowercase, toneless pinyin with pinyin4j and keeps
 * every other character as it is. For example, "库管A" becomes "kuguanA". The input is trimmed
 * first, and null gives an empty string.
 */
package cn.priteno.wisdomsite.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 将字符串中的汉字转换为拼音（小写、不带声调），其他字符原样保留
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        // Only surrounding whitespace is trimmed; inner spaces are kept as they are.
        for (char c : inputString.trim().toCharArray()) {
            String[] pinyins = null;
            // Only characters in the range U+4E00 to U+9FA5 are looked up; letters, digits and
            // other characters skip the library call.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // 多音字取第一个读音
            if (pinyins != null && pinyins.length > 0) {
                // Readings are joined with no separator, so "管理" comes out as "guanli".
                output.append(pinyins[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
