/*
 * Shows one notice in full: its title, its date and its HTML body in a WebView. start() puts the
 * notice into the Intent as a Serializable extra under "bulletin", and initUi reads it back from
 * the same key; if it is missing, the views are left empty.
 */
package com.tz.galaxy.view.person.message;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.data.MessageNoticeItem;
import com.tz.galaxy.utils.DateUtil;

public class BulletinInfoActivity extends BaseActivity {

    @BindView(R.id.bulletin_title)
    TextView bulletinTitle;
    @BindView(R.id.bulletin_date)
    TextView bulletinDate;
    @BindView(R.id.bulletin_web)
    WebView bulletinWeb;
    private MessageNoticeItem bulletin;

    public static void start(Context context, MessageNoticeItem data) {
        Intent intent = new Intent(context, BulletinInfoActivity.class);
        intent.putExtra("bulletin", data);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("公告详情");

        bulletin = (MessageNoticeItem) getIntent().getSerializableExtra("bulletin");
        // JavaScript must be on for the script appended to the body below to run.
        bulletinWeb.getSettings().setJavaScriptEnabled(true);

        if (bulletin != null) {
            bulletinTitle.setText(bulletin.title);
            bulletinDate.setText(DateUtil.getStringDate(bulletin.publishTime * 1000L));
            // The appended script sets every img to full page width with automatic height, so wide
            // images fit the screen instead of overflowing it.
            bulletinWeb.loadDataWithBaseURL(null, bulletin.content + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "imgs[i].style.height = 'auto';" +
                    "}" +
                    "</script>", "text/html", "utf-8", null);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bulletin_info;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
