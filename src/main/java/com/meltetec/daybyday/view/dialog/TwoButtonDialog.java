/*
 * Confirmation dialog with a title, a message, and positive and negative buttons. It shows itself
 * from the constructor, and the caller then attaches a listener to each button through the two
 * setters.
 */
package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;

public final class TwoButtonDialog extends BaseDialog
{
  private Button btnNegative;
  private Button btnPositive;
  /**
   * A CharSequence rather than a String, so styled text can be passed as the message.
   */
  private CharSequence message;
  private String title;

  public TwoButtonDialog(Context context, String title, CharSequence message)
  {
    super(context);
    this.title = title;
    this.message = message;
    show();
  }

  @Override
  protected final void bindViews(View view)
  {
    super.bindViews(view);
    ((TextView)view.findViewById(R.id.title_dialog)).setText(this.title);
    ((TextView)view.findViewById(R.id.content_dialog)).setText(this.message);
    // Both buttons are looked up only here, so setNegativeListener and setPositiveListener must be
    // called after bindViews has run.
    this.btnPositive = (Button)view.findViewById(R.id.btn_yes);
    this.btnNegative = (Button)view.findViewById(R.id.btn_no);
  }

  @Override
  protected final View createView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.dialog_confirm, null);
  }

  public final void setNegativeListener(View.OnClickListener listener)
  {
    this.btnNegative.setOnClickListener(listener);
  }

  public final void setPositiveListener(View.OnClickListener listener)
  {
    this.btnPositive.setOnClickListener(listener);
  }
}
