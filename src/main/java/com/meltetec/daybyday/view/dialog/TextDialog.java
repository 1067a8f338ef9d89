package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltetec.daybyday.abs.BaseDialog;

/**
 * Dialog with a title, a message and one button. It shows itself as soon as it is constructed.
 */
public final class TextDialog extends BaseDialog
{
  private Button btnConfirm;
  private String title;
  private String message;
  private boolean dismissable;

  public TextDialog(Context paramContext, String paramString1, String paramString2)
  {
    super(paramContext);
    this.title = paramString1;
    this.message = paramString2;
    // dismissable is only ever set to false here, so the back key never closes this dialog.
    this.dismissable = false;
    show();
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    ((TextView)paramView.findViewById(2131296464)).setText(this.title);
    ((TextView)paramView.findViewById(2131296439)).setText(this.message);
    this.btnConfirm = ((Button)paramView.findViewById(2131296440));
  }

  @Override
  protected final View createView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130903073, null);
  }

  @Override
  public final void onBackPressed()
  {
    // the back key only closes the dialog when it is dismissable
    if (this.dismissable)
      super.onBackPressed();
  }

  /**
   * Call this only after bindViews has run, since btnConfirm is null before that. Until a listener
   * is set, the button does nothing.
   */
  public final void setOnConfirmListener(View.OnClickListener paramOnClickListener)
  {
    this.btnConfirm.setOnClickListener(paramOnClickListener);
  }
}
