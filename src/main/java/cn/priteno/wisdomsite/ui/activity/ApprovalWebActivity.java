package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.utils.SpUtils;

/**
 * 批量审批
 * Web page for approving many items at once. The "tid" extra picks the kind of approval:
 * 0 material plan, 1 supplier, 2 mechanics, 3 worker, 4 mechanics records, 5 worker records,
 * 6 out-storage, 7 safety, 8 quality.
 */
public class ApprovalWebActivity extends PrivacyWebActivity {

    @Override
    protected String pageTitle() {
        return "批量审批";
    }

    @Override
    protected String pageUrl() {
        int tid = getIntent().getIntExtra("tid", 0);
        return Url.approval_edit + "?user_id=" + SpUtils.getInt("userId") + "&tid=" + tid;
    }
}
