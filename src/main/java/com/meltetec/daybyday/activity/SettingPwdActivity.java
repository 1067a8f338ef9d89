/*
 * Change-password screen. The save button checks the three trimmed fields in a fixed order, and
 * the first failing check toasts and focuses its field. When all checks pass, loading is shown and
 * a ChangePasswordRequest is sent for the current shop; SettingPwdResponseListener handles the
 * reply.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.ChangePasswordRequest;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.util.FocusHelper;

/**
 * <p>
 * 功能：修改密码
 * </p>
 */
public class SettingPwdActivity extends AbsTitleActivity {

    private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;

    /**
     * 功能：进入界面
     *
     * @param from
     */
    public static void start(Context from) {
        ActivityLauncher.launch(from, SettingPwdActivity.class);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.activity_title_modify_pwd);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_setting_modify;
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        oldPwdEdit = (EditText) contentView.findViewById(R.id.old_pwd);
        newPwdEdit = (EditText) contentView.findViewById(R.id.new_pwd);
        confirmPwdEdit = (EditText) contentView.findViewById(R.id.confirm_pwd);

        setClickListeners(contentView, new int[]{R.id.save_button});
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the save handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.save_button: {
                // 修改密码
                String oldPwd = StringUtils.trim(oldPwdEdit.getText().toString());
                String newPwd = StringUtils.trim(newPwdEdit.getText().toString());
                String confirmPwd = StringUtils.trim(confirmPwdEdit.getText().toString());

                // The checks stop at the first failure: old, then new, then confirm empty, then
                // mismatch.
                if (StringUtils.isEmpty(oldPwd)) {
                    ToastUtils.show(this, R.string.please_input_old_pwd);
                    FocusHelper.focusEditText(oldPwdEdit);
                } else if (StringUtils.isEmpty(newPwd)) {
                    ToastUtils.show(this, R.string.please_input_new_pwd);
                    FocusHelper.focusEditText(newPwdEdit);
                } else if (StringUtils.isEmpty(confirmPwd)) {
                    ToastUtils.show(this, R.string.please_input_confirm_pwd);
                    FocusHelper.focusEditText(confirmPwdEdit);
                } else if (!newPwd.equals(confirmPwd)) {
                    ToastUtils.show(this, R.string.please_confirm_pwd_correct);
                    FocusHelper.focusEditText(confirmPwdEdit);
                } else {
                    // begin loading
                    showLoading();
                    // modify password
                    onResult(ChangePasswordRequest.create(this, AccountManager.getInstance().getShopId(this), oldPwd, newPwd)
                            .request(new SettingPwdResponseListener(this)));
                }
                break;
            }
            default:
                break;
        }
    }

}
