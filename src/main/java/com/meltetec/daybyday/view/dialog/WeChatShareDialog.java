/*
 * Dialog that shares either a local image or a web page through the WeChat SDK, to a chat or to
 * the timeline. The constructor that was used sets shareType: 1 for an image, 0 for a web page.
 * The two share rows then route to shareImage or shareWebpage with toTimeline false or true. Both
 * paths create the IWXAPI lazily and check that the app is installed and, for the timeline, its
 * API level. The image path also checks that the file exists, and any failed check shows a toast
 * instead of sending.
 */
package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltetec.daybyday.R;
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

public final class WeChatShareDialog extends BaseDialog
{
  private String description;
  private File imageFile;
  /**
   * Any value other than 0 or 1 makes both share rows do nothing.
   */
  private int shareType = 0;
  private String title;
  /**
   * Optional thumbnail bytes for a web page share; when null, shareWebpage builds one from
   * R.drawable.ic_share_thumb.
   */
  private byte[] thumbData;
  /**
   * Created on the first share by ensureApi and reused after that.
   */
  private IWXAPI wxApi;
  private String webpageUrl;

  public WeChatShareDialog(Context context, String imagePath)
  {
    super(context);
    setCanceledOnTouchOutside(true);
    this.shareType = 1;
    // Only the path is kept here; whether the file exists is checked at share time.
    this.imageFile = new File(imagePath);
  }

  public WeChatShareDialog(Context context, String title, String description, String webpageUrl, byte[] thumbData)
  {
    super(context);
    setCanceledOnTouchOutside(true);
    this.shareType = 0;
    this.title = title;
    this.description = description;
    this.webpageUrl = webpageUrl;
    this.thumbData = thumbData;
  }

  private static String buildTransactionId(String type)
  {
    // Appends the current time in milliseconds to the type, so "img" at time 12345 gives
    // "img12345". Ids differ unless two requests fall in the same millisecond.
    if (type == null)
      return String.valueOf(System.currentTimeMillis());
    return type + System.currentTimeMillis();
  }

  private void ensureApi()
  {
    // Registration happens once, together with creation, so later shares reuse the same registered
    // API object.
    if (this.wxApi == null)
    {
      this.wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
      this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
  }

  // sharing to the timeline needs at least this WeChat API level
  private static boolean isTimelineSupported(IWXAPI api)
  {
    return (api != null) && (api.getWXAppSupportAPI() >= 553779201);
  }

  private static boolean isWxInstalled(IWXAPI api)
  {
    // A null api counts as not installed.
    return api != null ? api.isWXAppInstalled() : false;
  }

  private void shareImage(String imagePath, boolean toTimeline)
  {
    ensureApi();
    // The checks run in order: installation, then timeline support when needed, then the image
    // file. The first failure shows its toast and nothing is sent.
    if (!isWxInstalled(this.wxApi))
    {
      ToastUtils.show(getContext(), R.string.toast_wechat_not_installed);
    }
    else if ((toTimeline) && (!isTimelineSupported(this.wxApi)))
    {
      ToastUtils.show(getContext(), R.string.toast_wechat_timeline_unsupported);
    }
    else if (!this.imageFile.exists())
    {
      ToastUtils.show(getContext(), R.string.toast_share_image_missing);
    }
    else
    {
      WXImageObject imageObject = new WXImageObject();
      imageObject.setImagePath(imagePath);
      WXMediaMessage message = new WXMediaMessage();
      message.title = this.title;
      message.description = this.description;
      message.mediaObject = imageObject;
      // The decoded full-size bitmap is recycled right after scaling, unless it already was
      // 150x150 and scaling returned it as is. Only the 150x150 copy goes into thumbData.
      Bitmap source = BitmapFactory.decodeFile(imagePath);
      Bitmap thumb = Bitmap.createScaledBitmap(source, 150, 150, true);
      if (thumb != source)
        source.recycle();
      message.thumbData = BitmapUtil.toByteArray(thumb);
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransactionId("img");
      req.message = message;
      // scene 1 posts to the timeline, 0 sends to a chat
      req.scene = toTimeline ? 1 : 0;
      this.wxApi.sendReq(req);
    }
  }

  private void shareWebpage(String title, String description, String webpageUrl, boolean toTimeline)
  {
    ensureApi();
    if (!isWxInstalled(this.wxApi))
    {
      ToastUtils.show(getContext(), R.string.toast_wechat_not_installed);
    }
    else if ((toTimeline) && (!isTimelineSupported(this.wxApi)))
    {
      ToastUtils.show(getContext(), R.string.toast_wechat_timeline_unsupported);
    }
    else
    {
      WXWebpageObject webpageObject = new WXWebpageObject();
      webpageObject.webpageUrl = webpageUrl;
      WXMediaMessage message = new WXMediaMessage(webpageObject);
      message.title = title;
      message.description = description;
      // Without supplied bytes, a 150x150 thumbnail is made from the app's share icon; supplied
      // bytes are used as given, without resizing.
      if (this.thumbData == null)
      {
        Bitmap source = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_share_thumb);
        Bitmap thumb = Bitmap.createScaledBitmap(source, 150, 150, true);
        source.recycle();
        message.thumbData = BitmapUtil.toByteArray(thumb);
      }
      else
      {
        message.thumbData = this.thumbData;
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransactionId("webpage");
      req.message = message;
      req.scene = toTimeline ? 1 : 0;
      this.wxApi.sendReq(req);
    }
  }

  @Override
  protected final void bindViews(View view)
  {
    super.bindViews(view);
    // bindClick is given the two share rows, chat and timeline, and onClick tells them apart by
    // id.
    bindClick(view, new int[] { R.id.share_wechat_layout, R.id.share_moments_layout });
  }

  @Override
  protected final View createView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.dialog_share, null);
  }

  @Override
  public final void onClick(View view)
  {
    super.onClick(view);
    // The clicked row picks the target, chat or timeline, and shareType picks the content, so both
    // rows share the same two methods.
    switch (view.getId())
    {
    case R.id.share_wechat_layout:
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
    case R.id.share_moments_layout:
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
    // These settings run after super.show() on each call, so every showing is placed again at the
    // bottom of the screen.
    super.show();
    Window window = getWindow();
    // With full screen width and a height of WRAP_CONTENT, the dialog sits as a bar along the
    // bottom edge.
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = DensityUtil.getScreenWidth(this.context);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }
}
