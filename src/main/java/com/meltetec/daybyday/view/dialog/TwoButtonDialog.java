package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltetec.daybyday.abs.BaseDialog;

/**
 * Dialog with a title, a message and two buttons. It shows itself as soon as it is constructed.
 */
public final class TwoButtonDialog extends BaseDialog
{
  private Button btnNegative;
  private Button btnPositive;
  /**
   * message is a CharSequence, so styled text can be passed, unlike TextDialog's String.
   */
  private CharSequence message;
  private String title;

  public TwoButtonDialog(Context paramContext, String paramString, CharSequence paramCharSequence)
  {
    super(paramContext);
    this.title = paramString;
    this.message = paramCharSequence;
    show();
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    ((TextView)paramView.findViewById(2131296464)).setText(this.title);
    ((TextView)paramView.findViewById(2131296439)).setText(this.message);
    this.btnPositive = ((Button)paramView.findViewById(2131296440));
    this.btnNegative = ((Button)paramView.findViewById(2131296441));
  }

  @Override
  protected final View createView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130903074, null);
  }

  /**
   * Set listeners only after bindViews has assigned the buttons. No default listener is set, so a
   * button does nothing until one is given.
   */
  public final void setNegativeListener(View.OnClickListener paramOnClickListener)
  {
    this.btnNegative.setOnClickListener(paramOnClickListener);
  }

  public final void setPositiveListener(View.OnClickListener paramOnClickListener)
  {
    this.btnPositive.setOnClickListener(paramOnClickListener);
  }
}
