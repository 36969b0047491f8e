/*
 * Shows one help-center article. onCreate reads the integer "item" extra, picks the matching title
 * string for the values 41 to 47, and starts a HelpCenterContentThread with this activity and the
 * item as a decimal string id. showArticle renders the "articleInfo" value of the public article
 * map as HTML into the text view, and the private handler is reachable through getHandler. The
 * extra is read only in onCreate, so an intent delivered later through onNewIntent does not reload
 * the article.
 */
package com.brarevik.yimi.patient.ui.mine.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Map;

import unnamed.HelpCenterContentThread;
import unnamed.HelpCenterDetailHandler;
import unnamed.ToolbarUtils;

/**
 * 帮助中心具体内容
 */
public class HelpCenterDetailActivity extends BaseActivity {
    private Bundle extras;
    private TextView articleText;
    public Map<String, Object> article;
    private Handler handler = new HelpCenterDetailHandler(this);

    /**
     * A static accessor lets classes that hold only the activity reference reach the private
     * handler.
     */
    public static Handler getHandler(HelpCenterDetailActivity o) {
        return o.handler;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.initWindow(this, R.layout.activity_helpcenterdetail);
        articleText = (TextView) findViewById(R.id.textview_helpcenter_detailtext);
        extras = getIntent().getExtras();
        // Values come from the seven rows of HelpCenterFragment, 41 through 47. Any other value
        // matches no case, so no title is set, but the article is still requested.
        int item = extras.getInt("item");
        switch (item) {
            case 41:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title1), "back", "");
                break;
            case 42:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title2), "back", "");
                break;
            case 43:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title3), "back", "");
                break;
            case 44:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title4), "back", "");
                break;
            case 45:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title5), "back", "");
                break;
            case 46:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title6), "back", "");
                break;
            case 47:
                ToolbarUtils.setupTitleBar(this, this.getString(R.string.helpcenter_title7), "back", "");
                break;
        }
        // The item becomes its decimal string, so 43 becomes "43", and that string is the id
        // passed to the thread.
        String articleId = "" + item;
        loadArticle(articleId);
    }

    public void showArticle() {
        // While article is null the view gets empty text. Otherwise the map must hold a non-null
        // "articleInfo", whose toString is parsed as HTML.
        String text = article == null ? "" : article.get("articleInfo").toString();
        articleText.setText(Html.fromHtml(text));
    }

    private void loadArticle(String id) {
        new HelpCenterContentThread(this, id).start();
    }
}
