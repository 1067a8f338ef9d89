/*
 * Shows the marketing menu with two buttons. The recommend button opens
 * MarketingRecommendIndexActivity, while the ranking button only shows a toast.
 */
package com.meltetec.daybyday.activity;

import android.view.View;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.lib.network.ToastUtils;

public class MarketingActivity extends AbsTitleLoadingActivity {

    @Override
    protected final void onContentInflated(View contentView) {
        setClickListeners(contentView, R.id.marketing_recommend_button, R.id.marketing_ranking_button);
        // onRetry makes the same showLoadingView call, so a retry leaves the screen as it was
        // right after inflation.
        showLoadingView();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_marketing);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.activity_marketing;
    }

    @Override
    protected final void onRetry() {
        showLoadingView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.marketing_recommend_button:
                MarketingRecommendIndexActivity.start(this);
                break;
            case R.id.marketing_ranking_button:
                // No screen is opened here; the toast is the whole response.
                ToastUtils.show(this, R.string.toast_ranking_disabled);
                break;
        }
    }
}
