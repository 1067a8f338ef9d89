/*
 * Shows the shop's system message list. It builds a RefreshListView, backs it with a ListLoader
 * for the current shop id, attaches it to the layout container and shows loading text until data
 * arrives. start launches the screen with no extras.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.activity.loaders.ListLoader;
import com.meltetec.daybyday.lib.network.ActivityLauncher;

/**
 * <p>
 * 功能：系统消息
 * </p>
 */
public class SettingMessageActivity extends AbsTitleActivity {

    private ViewGroup listContainer;
    private RefreshListView listHelper;
    private ListLoader adapter;

    /**
     * 功能：进入界面
     *
     * @param from
     */
    public static void start(Context from) {
        ActivityLauncher.launch(from, SettingMessageActivity.class);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.activity_title_system_message);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_setting_message;
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        // ---------------- 列表 ------------------
        this.listContainer = (ViewGroup) contentView.findViewById(R.id.container_list);
        // The helper is created here, given its adapter, and only then attached to the container.
        listHelper = new RefreshListView(this);
        // adapter
        adapter = new ListLoader(this, AccountManager.getInstance().getShopId(this));
        // The activity itself sends the loader's requests.
        adapter.setRequestManager(this);
        listHelper.setDataAdapter(adapter);
        listHelper.attachTo(listContainer);
        // Loading text is set only after the helper is attached to its container.
        listHelper.showLoadingText(R.string.loading_data);
    }

}
