package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.base.Url;

/**
 * 常见问题
 * The FAQ articles are a web page.
 */
public class ProblemListActivity extends PrivacyWebActivity {

    @Override
    protected String pageTitle() {
        return "常见问题";
    }

    @Override
    protected String pageUrl() {
        return Url.article_problem;
    }
}
