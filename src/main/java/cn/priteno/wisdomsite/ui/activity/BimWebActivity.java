package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.utils.SpUtils;

/**
 * BIM 模型（工作台 BIM）
 * Loads the BIM page for the signed-in user, the way the display board loads its pages.
 */
public class BimWebActivity extends PrivacyWebActivity {

    @Override
    protected String pageTitle() {
        return "BIM";
    }

    @Override
    protected String pageUrl() {
        return Url.project_bim + "?user_id=" + SpUtils.getInt("userId");
    }
}
