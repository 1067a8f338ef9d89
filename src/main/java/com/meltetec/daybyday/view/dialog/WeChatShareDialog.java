package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.util.BitmapUtil;
import com.meltetec.daybyday.util.DensityUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Bottom-anchored dialog that shares a local image (shareType 1) or a web page (shareType 0) to a
 * WeChat chat or to the timeline.
 */
public final class WeChatShareDialog extends BaseDialog
{
  private String description;
  private File imageFile;
  private int shareType = 0;
  private String title;
  private byte[] thumbData;
  private IWXAPI wxApi;
  private String webpageUrl;

  /**
   * Image mode. The file is only checked for existence when a share view is tapped. title and
   * description stay null.
   */
  public WeChatShareDialog(Context paramContext, String paramString)
  {
    super(paramContext);
    setCanceledOnTouchOutside(true);
    this.shareType = 1;
    this.imageFile = new File(paramString);
  }

  /**
   * Web page mode. thumbData may be null, in which case a drawable is scaled to a 150x150
   * thumbnail at share time.
   */
  public WeChatShareDialog(Context paramContext, String paramString1, String paramString2, String paramString3, byte[] paramArrayOfByte)
  {
    super(paramContext);
    setCanceledOnTouchOutside(true);
    this.shareType = 0;
    this.title = paramString1;
    this.description = paramString2;
    this.webpageUrl = paramString3;
    this.thumbData = paramArrayOfByte;
  }

  /**
   * The time suffix makes each transaction distinct. For example, "img" at 1234 ms gives
   * "img1234", and null gives just "1234".
   */
  private static String buildTransactionId(String paramString)
  {
    if (paramString == null)
      return String.valueOf(System.currentTimeMillis());
    return paramString + System.currentTimeMillis();
  }

  /**
   * The API object is created and registered on the first share, then reused for later shares.
   */
  private void ensureApi()
  {
    if (this.wxApi == null)
    {
      this.wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
      this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
  }

  // sharing to the timeline needs at least this WeChat API level
  private static boolean isTimelineSupported(IWXAPI paramIWXAPI)
  {
    return (paramIWXAPI != null) && (paramIWXAPI.getWXAppSupportAPI() >= 553779201);
  }

  private static boolean isWxInstalled(IWXAPI paramIWXAPI)
  {
    return paramIWXAPI != null ? paramIWXAPI.isWXAppInstalled() : false;
  }

  private void shareImage(String paramString, boolean paramBoolean)
  {
    ensureApi();
    // The checks run in order: app installed, timeline support (timeline only), then file
    // existence. The first failure shows a toast and nothing is sent.
    if (!isWxInstalled(this.wxApi))
    {
      ToastUtils.show(getContext(), 2131165471);
    }
    else if ((paramBoolean) && (!isTimelineSupported(this.wxApi)))
    {
      ToastUtils.show(getContext(), 2131165472);
    }
    else if (!this.imageFile.exists())
    {
      ToastUtils.show(getContext(), 2131165473);
    }
    else
    {
      WXImageObject localWXImageObject = new WXImageObject();
      localWXImageObject.setImagePath(paramString);
      WXMediaMessage localWXMediaMessage = new WXMediaMessage();
      localWXMediaMessage.title = this.title;
      localWXMediaMessage.description = this.description;
      localWXMediaMessage.mediaObject = localWXImageObject;
      // The decoded full-size bitmap is recycled right after scaling, unless it already was
      // 150x150 and scaling returned it as is. Only the 150x150 copy goes into thumbData.
      Bitmap localBitmap1 = BitmapFactory.decodeFile(paramString);
      Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, 150, 150, true);
      if (localBitmap2 != localBitmap1)
        localBitmap1.recycle();
      localWXMediaMessage.thumbData = BitmapUtil.toByteArray(localBitmap2);
      SendMessageToWX.Req localReq = new SendMessageToWX.Req();
      localReq.transaction = buildTransactionId("img");
      localReq.message = localWXMediaMessage;
      // scene 1 posts to the timeline, 0 sends to a chat
      localReq.scene = paramBoolean ? 1 : 0;
      this.wxApi.sendReq(localReq);
    }
  }

  private void shareWebpage(String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    ensureApi();
    if (!isWxInstalled(this.wxApi))
    {
      ToastUtils.show(getContext(), 2131165471);
    }
    else if ((paramBoolean) && (!isTimelineSupported(this.wxApi)))
    {
      ToastUtils.show(getContext(), 2131165472);
    }
    else
    {
      WXWebpageObject localWXWebpageObject = new WXWebpageObject();
      localWXWebpageObject.webpageUrl = paramString3;
      WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
      localWXMediaMessage.title = paramString1;
      localWXMediaMessage.description = paramString2;
      // A thumbnail passed by the caller is sent as is. Otherwise the drawable is scaled to
      // 150x150 like an image share.
      if (this.thumbData == null)
      {
        Bitmap localBitmap1 = BitmapFactory.decodeResource(getContext().getResources(), 2130837504);
        Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, 150, 150, true);
        localBitmap1.recycle();
        localWXMediaMessage.thumbData = BitmapUtil.toByteArray(localBitmap2);
      }
      else
      {
        localWXMediaMessage.thumbData = this.thumbData;
      }
      SendMessageToWX.Req localReq = new SendMessageToWX.Req();
      localReq.transaction = buildTransactionId("webpage");
      localReq.message = localWXMediaMessage;
      // The same scene rule as for images applies: 1 posts to the timeline, 0 sends to a chat.
      localReq.scene = paramBoolean ? 1 : 0;
      this.wxApi.sendReq(localReq);
    }
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    // Both views route to onClick. The first shares to a chat, and the second to the timeline.
    bindClick(paramView, new int[] { 2131296452, 2131296453 });
  }

  @Override
  protected final View createView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130903082, null);
  }

  @Override
  public final void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    case 2131296452:
      // shareType picks the payload. Any value other than 0 or 1 sends nothing.
      switch (this.shareType)
      {
      case 0:
        shareWebpage(this.title, this.description, this.webpageUrl, false);
        break;
      case 1:
        shareImage(this.imageFile.getAbsolutePath(), false);
        break;
      default:
        break;
      }
      break;
    case 2131296453:
      switch (this.shareType)
      {
      case 0:
        shareWebpage(this.title, this.description, this.webpageUrl, true);
        break;
      case 1:
        shareImage(this.imageFile.getAbsolutePath(), true);
        break;
      default:
        break;
      }
      break;
    default:
      break;
    }
  }

  @Override
  public final void show()
  {
    super.show();
    Window localWindow = getWindow();
    // 80 is Gravity.BOTTOM. With full screen width and a height of -2 (WRAP_CONTENT), the dialog
    // sits as a bar along the bottom edge.
    localWindow.setGravity(80);
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    localLayoutParams.width = DensityUtil.getScreenWidth(this.context);
    localLayoutParams.height = -2;
    // These window settings are applied after super.show() on every show, so they take effect each
    // time the dialog opens.
    localWindow.setAttributes(localLayoutParams);
  }
}
