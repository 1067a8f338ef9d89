/*
 * Two-button dialog that shows a heading, a message and optional details, and is put on screen by
 * its own constructor. The text and click setters write to the buttons that bindViews looks up, so
 * they work only after bindViews has run. UpdateCheckHandler calls them right after construction
 * to wire the update and cancel actions.
 */
package com.meltetec.daybyday.update.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.lib.network.StringUtils;

public final class UpdateConfirmDialog extends BaseDialog {

    private String heading;
    private String message;
    private String details;
    private Button positiveButton;
    private Button negativeButton;

    /**
     * Shows the dialog immediately, so callers need not call show() themselves.
     */
    public UpdateConfirmDialog(Context context, String heading, String message, String details) {
        super(context);
        this.heading = heading;
        this.message = message;
        this.details = details;
        this.show();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_update_app_confirm, null);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        ((TextView) view.findViewById(R.id.heading)).setText(heading);
        ((TextView) view.findViewById(R.id.update_info)).setText(message);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.description_scroll);
        // When details are empty the scroll area is hidden, so no blank section shows.
        if (!StringUtils.isEmpty(details)) {
            scrollView.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.description)).setText(details);
        } else {
            scrollView.setVisibility(View.GONE);
        }
        // The buttons are only looked up here; their listeners and labels come from the setters.
        positiveButton = (Button) view.findViewById(R.id.positive_button);
        negativeButton = (Button) view.findViewById(R.id.negative_button);
    }

}
