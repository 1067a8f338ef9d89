/*
 * Shows one system message. start sends the title, content and time as string extras. onPreLayout
 * reads them back into fields, and onContentViewReady fills the views from those fields.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * 功能：系统消息详情
 * </p>
 */
public class SettingMessageDetailActivity extends AbsTitleActivity {

    private String title;
    private String content;
    /**
     * Stays 0 when there is no intent or the time extra cannot be parsed.
     */
    private long time;

    private TextView titleView2, contentView, timeView;

    /**
     * 功能：进入界面
     *
     * @param from    来源界面
     * @param title   标题
     * @param content 内容
     * @param time    时间
     */
    public static void start(Context from, String title, String content, long time) {
        ActivityLauncher.launch(from, SettingMessageDetailActivity.class,
                new BasicNameValuePair("title", title),
                new BasicNameValuePair("content", content),
                new BasicNameValuePair("time", String.valueOf(time)));
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.activity_title_system_message_detail);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_setting_message_detail;
    }

    @Override
    protected final void onPreLayout() {
        // onContentViewReady reads the fields set here, so this must run before it.
        super.onPreLayout();
        // data
        final Intent intent = getIntent();
        if (intent != null) {
            // title
            title = intent.getStringExtra("title");
            // content
            content = intent.getStringExtra("content");
            // time
            try {
                // Long.valueOf throws NumberFormatException on a missing or non-numeric extra, so
                // "12345" gives 12345 while null leaves time at 0.
                time = Long.valueOf(intent.getStringExtra("time"));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected final void onContentViewReady(View view) {
        titleView2 = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        timeView = (TextView) view.findViewById(R.id.time);

        titleView2.setText(StringUtils.trim(title));
        // Content is parsed as HTML, so tags in the message are rendered, not shown as text.
        contentView.setText(Html.fromHtml(StringUtils.trim(content)));
        timeView.setText(DateUtils.formatDateTime(time));
    }

}
