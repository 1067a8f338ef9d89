/*
 * Shows a title, a message and one confirm button, and calls show() from its constructor. The back
 * key does nothing while dismissable is false, which is the value the constructor sets.
 */
package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;

public final class TextDialog extends BaseDialog
{
  private Button btnConfirm;
  private String title;
  private String message;
  private boolean dismissable;

  public TextDialog(Context context, String title, String message)
  {
    super(context);
    this.title = title;
    this.message = message;
    this.dismissable = false;
    show();
  }

  @Override
  protected final void bindViews(View view)
  {
    super.bindViews(view);
    ((TextView)view.findViewById(R.id.title_dialog)).setText(this.title);
    ((TextView)view.findViewById(R.id.content_dialog)).setText(this.message);
    // setOnConfirmListener uses this field, so it must be called after bindViews has run.
    this.btnConfirm = (Button)view.findViewById(R.id.btn_yes);
  }

  @Override
  protected final View createView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.dialog_alert, null);
  }

  @Override
  public final void onBackPressed()
  {
    // the back key only closes the dialog when it is dismissable
    if (this.dismissable)
      super.onBackPressed();
  }

  public final void setOnConfirmListener(View.OnClickListener listener)
  {
    this.btnConfirm.setOnClickListener(listener);
  }
}
