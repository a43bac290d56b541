package cn.priteno.wisdomsite.circle;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Text helpers for circle posts.
 */
public class UrlUtils {

    /**
     * Returns the text with every web address in it marked as a link. An address written without a
     * scheme, such as www.example.com, links to its http form. The links open when the TextView
     * has a LinkMovementMethod.
     */
    public static CharSequence formatUrlString(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        SpannableString spannable = new SpannableString(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
