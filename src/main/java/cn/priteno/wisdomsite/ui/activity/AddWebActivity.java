package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.utils.SpUtils;

/**
 * 添加分项（添加项 → 分项）
 * Loads the sub-item (分部分项) page for the signed-in user.
 */
public class AddWebActivity extends PrivacyWebActivity {

    @Override
    protected String pageTitle() {
        return "分项";
    }

    @Override
    protected String pageUrl() {
        return Url.engineering_list + "?user_id=" + SpUtils.getInt("userId");
    }
}
