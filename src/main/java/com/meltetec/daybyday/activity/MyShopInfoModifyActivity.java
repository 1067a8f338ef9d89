/*
 * Edits one shop field, chosen by the code in the launch intent: 101 edits the avatar and any
 * other code edits a text value. Text mode shows an EditText prefilled with the current value.
 * Avatar mode shows the image, and tapping it opens a ChooserDialog handled by
 * MyShopInfoModifyCallback. A captured or picked image is cropped to a 300 by 300 JPEG in a temp
 * file and then uploaded. The save button returns the new text or selectedValue under "value" with
 * RESULT_OK, or leaves RESULT_CANCELED.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.api.request.ImageUploader;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.util.FocusHelper;
import com.meltetec.daybyday.view.ChooserDialog;
import com.meltetec.daybyday.view.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.apache.http.message.BasicNameValuePair;

public class MyShopInfoModifyActivity extends AbsTitleActivity {

    private static final String LOG_TAG = MyShopInfoModifyActivity.class.getSimpleName();

    CircleImageView avatarView;

    private EditText editText;

    private View imageContainer;

    private String initialValue;

    private int modifyCode;

    /**
     * Target file for both the camera output and the crop; it is reset to null whenever a step is
     * cancelled.
     */
    Uri photoUri;

    /**
     * Package-visible. 0 means no image was chosen, and then the save button returns nothing in
     * avatar mode.
     */
    int selectedValue;

    /**
     * Both code and value travel as string extras, with the request code reused as the modify
     * code; onPreLayout reads them back.
     */
    public static void startModify(Activity activity, int requestCode, String value) {
        ActivityLauncher.launch(activity, requestCode, MyShopInfoModifyActivity.class,
                new BasicNameValuePair("code", String.valueOf(requestCode)),
                new BasicNameValuePair("value", value));
    }

    /**
     * Asks for a 1:1 area scaled to 300 by 300, written as JPEG to destUri rather than returned as
     * data. The result comes back with request code 0, and if no app handles the crop action, only
     * a log line is written.
     */
    private void cropImage(Uri uri, Uri destUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 300);
            cropIntent.putExtra("outputY", 300);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("noFaceDetection", true);
            startActivityForResult(cropIntent, 0);
        } catch (final ActivityNotFoundException e) {
            Logger.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Names the file after the current time in milliseconds, inside the app images directory, and
     * returns null when creation throws IOException.
     */
    private File createImageFile() {
        File output = null;
        try {
            output = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg",
                    FileUtils.getImagesDirectory(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        // Cancelled is the default result, so backing out or saving without a change sends nothing
        // back.
        setResult(Activity.RESULT_CANCELED);
        setRightButton(true, getString(R.string.button_save));
        editText = (EditText) contentView.findViewById(R.id.edit_text);
        imageContainer = contentView.findViewById(R.id.image_container);
        avatarView = (CircleImageView) contentView.findViewById(R.id.avatar_view);
        avatarView.enableBorder();
        avatarView.setOnClickListener(this);
        // Any code other than 101 takes the text branch, including 0 when the code could not be
        // parsed.
        if (modifyCode != 101) {
            editText.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
            editText.setText(initialValue);
            // Move the cursor to the end
            editText.setSelection(initialValue.length());
        } else {
            editText.setVisibility(View.GONE);
            imageContainer.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(initialValue)) {
                avatarView.loadUrlWithPlaceholder(StringUtils.nullToEmpty(initialValue),
                        R.drawable.widget_default_avatar);
            }
        }
    }

    @Override
    protected final void onPreLayout() {
        super.onPreLayout();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing or non-numeric code leaves modifyCode at 0.
                modifyCode = Integer.parseInt(intent.getStringExtra("code"));
            } catch (Exception e) {
                // Ignored by default
            }
            // A null extra becomes an empty string, so the later equals and length calls in text
            // mode work on a string.
            initialValue = StringUtils.nullToEmpty(intent.getStringExtra("value"));
        }
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_modify_my_shop_info);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_my_shop_info_modify;
    }

    @Override
    protected final void onRightButtonClick() {
        super.onRightButtonClick();
        // In text mode an empty entry is refused and the screen stays open. An entry equal to the
        // initial value finishes with the default cancelled result, so only a real change is
        // returned.
        if (modifyCode != 101) {
            final String text = editText.getText().toString();
            if (StringUtils.isEmpty(text)) {
                ToastUtils.show(this, R.string.toast_prompt_edit_text_empty);
                FocusHelper.focusEditText(editText);
                return;
            } else if (!initialValue.equals(text)) {
                Intent intent = new Intent();
                // 将用户输入的内容返回给上一个Activity
                intent.putExtra("value", text);
                setResult(Activity.RESULT_OK, intent);
            }
        } else {
            // In avatar mode the picture id goes back as text, e.g. 42 becomes "42", which
            // MyShopInfoActivity parses again.
            if (selectedValue > 0) {
                Intent intent = new Intent();
                intent.putExtra("value", String.valueOf(selectedValue));
                setResult(Activity.RESULT_OK, intent);
            }
        }
        finish();
    }

    protected final void pickImageFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // If no app handles ACTION_PICK, an ACTION_GET_CONTENT chooser is offered under the
            // same request code 2.
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.make_image_selection)),
                    2);
        }
    }

    protected final void captureImage() {
        try {
            // The photo is written to a new temp file whose URI stays in photoUri for the crop
            // step. Any failure, including a null file, is only logged.
            photoUri = Uri.fromFile(createImageFile());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Logger.e(LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request codes chain: 1 (camera) crops the photo onto itself, and 2 (gallery) crops
        // the picked image into a new temp file. 0 (the crop) uploads that file under "store". A
        // non-OK result at any step clears photoUri.
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_OK) {
                    if (photoUri == null) {
                        ToastUtils.show(this, R.string.toast_insert_sdcard);
                        return;
                    }
                    // The file path comes from photoUri, and MyShopInfoModifyRequestCallback
                    // receives the upload result.
                    File photoFile = new File(photoUri.getEncodedPath());
                    ImageUploader.create(this, "store", photoFile).upload(new MyShopInfoModifyRequestCallback(this));
                } else {
                    photoUri = null;
                }
                break;
            }
            case 1: {
                if (resultCode == RESULT_OK) {
                    cropImage(photoUri, photoUri);
                } else {
                    photoUri = null;
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK && intent != null) {
                    try {
                        photoUri = Uri.fromFile(createImageFile());
                        Uri sourceUri = intent.getData();
                        cropImage(sourceUri, photoUri);
                    } catch (NullPointerException e) {
                        Logger.e(LOG_TAG, e.getMessage());
                    }
                } else {
                    photoUri = null;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.avatar_view: {
                // MyShopInfoModifyCallback, given this activity, handles the choice made in the
                // dialog.
                ChooserDialog dialog = new ChooserDialog(this);
                dialog.setListener(new MyShopInfoModifyCallback(this));
                dialog.show();
                break;
            }
            default:
                break;
        }
    }
}
