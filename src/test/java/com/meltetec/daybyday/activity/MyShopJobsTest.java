/*
 * Drives the shop owner's screens under Robolectric: the shop card, the info and edit screens,
 * avatar capture and upload, the QR card, and the validity and renewal screens. Each check
 * compares what a screen shows with what the server reports. Every test starts from a reset,
 * logged-in server. Screens started for a result are followed by building the called activity from
 * the captured intent, then handing its result back with returnResult. After each change,
 * serverShop reads the shop back, so assertions can compare the screen, the stored token and the
 * server's record.
 */
package com.meltetec.daybyday.activity;

import static com.meltetec.daybyday.TestServer.text;
import static com.meltetec.daybyday.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.request.ShopProfileRequest;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.FileNameUtil;
import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.view.dialog.WeChatShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import stubs.ShopServer;

/** The my-shop screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyShopJobsTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before login so that the login happens against the freshly reset server.
        TestServer.reset();
        // lastReq is static, so it is cleared here. A test that reads it then sees only the share
        // request made by its own clicks.
        WXAPIFactory.lastReq = null;
        app = RuntimeEnvironment.getApplication();
        TestServer.login();
    }

    @Test
    public void shopCardShowsExpiryCopiesLinkAndSharesShop() {
        ShopInfoParser shop = serverShop();
        // setup() runs create, start and resume, so the views are read only after the card has
        // bound its first data.
        MyShopActivity card = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        assertEquals(shop.name, text(card, R.id.name_view));
        // The expected text passes the formatted expiry and 30 into the income string and strips
        // its markup with html. The 30 matches the remaining-day count asserted on the validity
        // screen.
        assertEquals(html(card.getString(R.string.text_income, DateUtils.formatDate(shop.validate), 30)),
                text(card, R.id.income_view));

        // reload_button copies the shop URL. The clipboard must hold exactly shop.url, and a
        // confirmation toast must follow.
        card.findViewById(R.id.reload_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shop.url, clipboard.getText().toString());
        assertEquals(card.getString(R.string.toast_copy_link_complete), ShadowToast.getTextOfLatestToast());

        // clear_button opens the share dialog. idleUntil keeps running queued work until that
        // dialog is the latest one, since it may appear only after background work.
        card.findViewById(R.id.clear_button).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WeChatShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_layout).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        // The chat share layout sends scene 0. The moments layout in
        // qrCardShowsQrSavesItAndSharesItAsImage sends scene 1.
        assertEquals(0, req.scene);
        assertEquals(shop.name, req.message.title);
        // The description is the share template filled with the shop name and store info, joined
        // with no separator.
        assertEquals(String.format(card.getString(R.string.template_share_shop), shop.name + shop.storeInfo),
                req.message.description);
        assertEquals(shop.url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Sharing leaves the shop image in the images directory, named with FileNameUtil's name
        // for fileAddr plus ".png".
        assertTrue(new File(FileUtils.getImagesDirectory(app), FileNameUtil.toFileName(shop.fileAddr) + ".png").exists());
        // The thumbnail bytes attached to the message must decode to a 120 by 120 bitmap.
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(120, thumb.getWidth());
        assertEquals(120, thumb.getHeight());

        AccountManager.getInstance().getToken().setExpiresAt(shop.regDate); // a shop whose validity has passed
        // A new card is built because the first one has already bound its text. The expired string
        // takes only the registration date, with no day count.
        MyShopActivity expired = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        assertEquals(html(card.getString(R.string.text_income_expired, DateUtils.formatDate(shop.regDate))),
                text(expired, R.id.income_view));
    }

    @Test
    public void shopInfoShowsFieldsAndSavesChangedName() {
        ShopInfoParser shop = serverShop();
        MyShopInfoActivity info = openInfo();
        assertEquals(shop.addr, text(info, R.id.address_text));
        assertEquals(shop.linkman, text(info, R.id.contact_text));
        assertEquals(shop.linkPhone, text(info, R.id.qq_text));
        assertEquals(shop.storeInfo, text(info, R.id.comment_text));
        assertEquals(DateUtils.formatDate(shop.regDate), text(info, R.id.enabled_date_text));
        assertEquals(shop.url, text(info, R.id.copyright_button));

        // The three arrays are parallel: row i must start an edit screen for result with request
        // code codes[i], passing values[i] as the "value" extra. For example, avatar_button sends
        // 101 with fileAddr. Code 102 is left out because the name row is followed through its
        // edit screen below.
        int[] rows = {R.id.avatar_button, R.id.phone_button, R.id.wechat_button, R.id.email_button, R.id.birthday_button};
        String[] values = {shop.fileAddr, shop.addr, shop.linkman, shop.linkPhone, shop.storeInfo};
        int[] codes = {101, 103, 104, 105, 106};
        for (int i = 0; i < rows.length; i++) {
            info.findViewById(rows[i]).performClick();
            // getNextStartedActivityForResult consumes the captured start, so each pass reads the
            // intent of the click it just made.
            IntentForResult row = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(codes[i], row.requestCode);
            assertEquals(values[i], row.intent.getStringExtra("value"));
        }
        info.findViewById(R.id.nickname_button).performClick();
        IntentForResult modify = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(102, modify.requestCode);
        // The edit screen is built from the captured intent, so its text box starts with the name
        // passed in "value".
        MyShopInfoModifyActivity screen = Robolectric.buildActivity(MyShopInfoModifyActivity.class,
                modify.intent).setup().get();
        assertEquals(shop.name, ((EditText) screen.findViewById(R.id.edit_text)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_text)).setText("Corner Grocer");
        screen.findViewById(R.id.header_right_click).performClick();
        // Handing the edit screen's result back to the info screen triggers the save. The server
        // is read only after the new name shows.
        returnResult(info, modify, screen);

        TestServer.idleUntil(() -> "Corner Grocer".equals(text(info, R.id.shop_name_text)));
        // Only the name may differ afterwards: address, phone and store info must come back
        // unchanged. The stored token's name must also follow the new name.
        ShopInfoParser saved = serverShop();
        assertEquals("Corner Grocer", saved.name);
        assertEquals(shop.addr, saved.addr);
        assertEquals(shop.linkPhone, saved.linkPhone);
        assertEquals(shop.storeInfo, saved.storeInfo);
        assertEquals("Corner Grocer", AccountPrefs.loadToken(app).getName());
    }

    @Test
    public void modifyTextRefusesEmptyAndUnchangedTextReturnsNothing() {
        // With code 103 the image container stays hidden. The avatar code 101 shows it in
        // avatarFromCameraIsCroppedUploadedAndSavedAsShopPicture.
        Intent intent = new Intent(app, MyShopInfoModifyActivity.class).putExtra("code", "103")
                .putExtra("value", "18 Garden Road");
        MyShopInfoModifyActivity screen = Robolectric.buildActivity(MyShopInfoModifyActivity.class, intent)
                .setup().get();
        EditText edit = (EditText) screen.findViewById(R.id.edit_text);
        assertEquals(View.GONE, screen.findViewById(R.id.image_container).getVisibility());
        // Empty text is refused with a toast, and the screen stays open.
        edit.setText("");
        screen.findViewById(R.id.header_right_click).performClick();
        assertEquals(screen.getString(R.string.toast_prompt_edit_text_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Text equal to the value passed in finishes the screen with RESULT_CANCELED, so the
        // caller gets no new value to save.
        edit.setText("18 Garden Road");
        screen.findViewById(R.id.header_right_click).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void avatarFromCameraIsCroppedUploadedAndSavedAsShopPicture() throws Exception {
        MyShopInfoActivity info = openInfo();
        info.findViewById(R.id.avatar_button).performClick();
        IntentForResult modify = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(101, modify.requestCode);
        MyShopInfoModifyActivity screen = Robolectric.buildActivity(MyShopInfoModifyActivity.class,
                modify.intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_container).getVisibility());

        // Tapping the avatar opens a source chooser, and its camera button starts the capture for
        // result.
        screen.findViewById(R.id.avatar_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_button).performClick();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test acts as the camera: it writes a 640 by 480 JPEG to the file URI the intent
        // asked for, then returns RESULT_OK.
        writeJpeg((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 640, 480);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // A captured image goes on to the crop action with request code 0. The test writes a 300
        // by 300 JPEG as the crop output.
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(0, crop.requestCode);
        writeJpeg((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 300, 300);
        String failed = screen.getString(R.string.toast_modify_avatar_fail);
        // a server that refuses the upload, then one whose reply is no JSON: both end as a failed upload
        for (String reply : new String[] {"{\"success\":1,\"message\":\"Too large\",\"data\":{}}", "Server busy"}) {
            // Each reply comes from a loopback server on a free port, and UrlConfig points at it
            // for that round only.
            HttpServer refusing = replying(reply);
            UrlConfig.setServer("127.0.0.1:" + refusing.getAddress().getPort());
            try {
                // The toast log is cleared first. Otherwise the failure toast from the first round
                // would already satisfy the wait in the second.
                ShadowToast.reset();
                shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
                TestServer.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                // Restored in finally, so later steps and later tests reach the usual server even
                // when the wait fails.
                UrlConfig.setServer(System.getProperty("daybyday.server"));
                refusing.stop(0);
            }
        }
        // The same crop result is delivered again, now against the usual server, and must upload
        // and show the success toast.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        String success = screen.getString(R.string.toast_modify_avatar_success);
        TestServer.idleUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));

        // Confirming returns the uploaded file's id as a string in "value". parseInt turns it into
        // the int the server must later hold as fileId.
        screen.findViewById(R.id.header_right_click).performClick();
        int fileId = Integer.parseInt(shadowOf(screen).getResultIntent().getStringExtra("value"));
        returnResult(info, modify, screen);
        // The old avatar is read after the result is handed over. The wait ends once the token's
        // avatar changes, that is, once the save has reached the account.
        String oldAvatar = AccountManager.getInstance().getToken().getAvatar();
        TestServer.idleUntil(() -> !oldAvatar.equals(AccountManager.getInstance().getToken().getAvatar()));
        ShopInfoParser saved = serverShop();
        // The server must store the uploaded file id. The stored token's avatar must equal the
        // address the server now gives for the shop picture.
        assertEquals(fileId, saved.fileId);
        assertEquals(saved.fileAddr, AccountPrefs.loadToken(app).getAvatar());
    }

    @Test
    public void galleryPickGoesToCropIntoANewFile() {
        // Built straight with code "101" and no value, so the avatar picker is reached without the
        // info screen.
        Intent intent = new Intent(app, MyShopInfoModifyActivity.class).putExtra("code", "101");
        MyShopInfoModifyActivity screen = Robolectric.buildActivity(MyShopInfoModifyActivity.class, intent)
                .setup().get();
        screen.findViewById(R.id.avatar_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_button).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The pick result carries a content URI, which must be passed on unchanged as the crop
        // intent's data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // The crop output file must already exist when the crop starts, so the screen creates it
        // before starting the crop.
        assertTrue(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).exists());
    }

    @Test
    public void qrCardShowsQrSavesItAndSharesItAsImage() throws Exception {
        Intent started = openFromCard(R.id.scon_button, MyShopSconActivity.class);
        MyShopSconActivity qr = Robolectric.buildActivity(MyShopSconActivity.class, started).setup().get();
        // The avatar view turning visible marks the QR screen's load as done.
        TestServer.idleUntil(() -> qr.findViewById(R.id.avatar).getVisibility() == View.VISIBLE);
        assertEquals(serverShop().name, text(qr, R.id.name));

        qr.findViewById(R.id.btn_confirm).performClick();
        // On success the toast shows this string, formatted with an empty argument, followed by
        // the saved file's path. The test uses the string as a prefix and takes the rest as the
        // path.
        String saved = qr.getString(R.string.toast_shop_sconcode_error, "");
        TestServer.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(saved));
        File savedFile = new File(ShadowToast.getTextOfLatestToast().substring(saved.length()));
        assertTrue(savedFile.length() > 0);
        // The saving thread ends once it has handed its result to the screen.
        TestServer.idleUntil(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(s -> java.util.Arrays.toString(s).contains("postToHandler")));

        // btn_clear opens the share dialog. The moments layout sends the QR as an image object
        // whose imagePath must decode to a bitmap.
        qr.findViewById(R.id.btn_clear).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WeChatShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_moments_layout).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(1, req.scene);
        String path = ((WXImageObject) req.message.mediaObject).imagePath;
        assertNotNull(BitmapFactory.decodeFile(path));

        ShadowBitmapFactory.setAllowInvalidImageData(false); // bytes that are no image decode to null
        String page = serverShop().url; // served, but its bytes are no image
        File earlier = new File(FileUtils.getImagesDirectory(app), FileNameUtil.toFileName(page) + ".png");
        writeJpeg(Uri.fromFile(earlier), 64, 64); // an image saved before for that URL
        // Pointing the token's QR URL at the shop page makes the next save download bytes that are
        // not an image.
        AccountManager.getInstance().getToken().setSconUrl(page);
        qr.findViewById(R.id.btn_confirm).performClick();
        String failed = qr.getString(R.string.toast_shop_sconcode_fail);
        TestServer.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The failed save must leave the earlier file at that name with its contents.
        assertTrue(earlier.length() > 0);
    }

    @Test
    public void validityShowsDaysDateAndPriceAndOpensRenewal() {
        // validate is read before the screens open, so the expected dates come from the same
        // server record.
        long validate = serverShop().validate;
        MyShopActivity card = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        card.findViewById(R.id.valid_button).performClick();
        IntentForResult valid = shadowOf(card).getNextStartedActivityForResult();
        // The validity screen is started for result with code 102, and its renew button starts the
        // month picker with 102 too.
        assertEquals(102, valid.requestCode);
        MyShopValidActivity screen = Robolectric.buildActivity(MyShopValidActivity.class, valid.intent)
                .setup().get();
        // Remaining days, expiry date and month price each fill one resource string: with 30, the
        // formatted expiry and AppContext.monthPrice.
        assertEquals(screen.getString(R.string.myshop_valid_remaining_day_active, 30), text(screen, R.id.remain_days));
        assertEquals(screen.getString(R.string.myshop_valid_expire_date, DateUtils.formatDate(validate)),
                text(screen, R.id.expire_date));
        assertEquals(screen.getString(R.string.myshop_valid_month_price, AppContext.monthPrice), text(screen, R.id.month_price));

        screen.findViewById(R.id.btn_renew).performClick();
        IntentForResult renew = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MyShopValidDateActivity.class.getName(), renew.intent.getComponent().getClassName());
        assertEquals(102, renew.requestCode);
    }

    @Test
    public void renewalMonthsStayWithinOneToNinetyNine() {
        // Built without an intent, the picker starts at 1 month.
        MyShopValidDateActivity screen = Robolectric.buildActivity(MyShopValidDateActivity.class).setup().get();
        View minus = screen.findViewById(R.id.minus_button), plus = screen.findViewById(R.id.plus_button);
        assertEquals("1", text(screen, R.id.months));
        // The bound buttons lose their click listener rather than being disabled: at 1 month the
        // minus button has none.
        assertFalse(minus.hasOnClickListeners());
        // 98 clicks take 1 to 99, the upper bound, where the plus button's listener is removed.
        for (int i = 0; i < 98; i++) {
            plus.performClick();
        }
        assertEquals("99", text(screen, R.id.months));
        assertFalse(plus.hasOnClickListeners());
        // The total is months times the month price, here 99 times AppContext.monthPrice.
        assertEquals(screen.getString(R.string.myshop_valid_total_price, 99 * AppContext.monthPrice), text(screen, R.id.total_price));
        // One step down to 98 gives the plus button its listener back.
        minus.performClick();
        assertEquals("98", text(screen, R.id.months));
        assertTrue(plus.hasOnClickListeners());
    }

    @Test
    public void renewalIsRefusedUnpaidAndExtendsTheShopOncePaid() {
        long validate = serverShop().validate;
        MyShopActivity card = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        card.findViewById(R.id.valid_button).performClick();
        IntentForResult validStart = shadowOf(card).getNextStartedActivityForResult();
        MyShopValidActivity valid = Robolectric.buildActivity(MyShopValidActivity.class, validStart.intent)
                .setup().get();
        valid.findViewById(R.id.btn_renew).performClick();
        IntentForResult renewStart = shadowOf(valid).getNextStartedActivityForResult();
        MyShopValidDateActivity renew = Robolectric.buildActivity(MyShopValidDateActivity.class, renewStart.intent)
                .setup().get();
        // Three clicks from the starting 1 month give 4 months. So the new expiry is validate plus
        // 4 months, and the total is 4 times the month price.
        for (int i = 0; i < 3; i++) {
            renew.findViewById(R.id.plus_button).performClick();
        }
        String newExpiry = DateUtils.formatDate(plusMonths(validate, 4));
        assertEquals(newExpiry, text(renew, R.id.new_expire_date));
        assertEquals(renew.getString(R.string.myshop_valid_total_price, 4 * AppContext.monthPrice), text(renew, R.id.total_price));

        // While unpaid, the refusal message shows as a toast and the screen stays open. Neither
        // the stored token nor the server's validity date moves.
        renew.findViewById(R.id.btn_pay).performClick();
        TestServer.idleUntil(() -> "Payment required: the renewal has not been paid"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(renew.isFinishing());
        assertEquals(validate, AccountPrefs.loadToken(app).getExpiresAt());
        assertEquals(validate, serverShop().validate);

        // Once the server counts the renewal as paid, paying again finishes the picker. Both the
        // server and the token then carry the new expiry.
        TestServer.SERVER.setPaid(true);
        renew.findViewById(R.id.btn_pay).performClick();
        TestServer.idleUntil(renew::isFinishing);
        assertEquals(newExpiry, DateUtils.formatDate(serverShop().validate));
        assertEquals(newExpiry, DateUtils.formatDate(AccountPrefs.loadToken(app).getExpiresAt()));
        // Results are handed back up the chain. The picker's result makes the validity screen
        // finish, and that screen's result makes the card show the new expiry.
        returnResult(valid, renewStart, renew);
        assertTrue(valid.isFinishing());
        returnResult(card, validStart, valid);
        assertTrue(text(card, R.id.income_view).contains(newExpiry));
    }

    /**
     * Opens the info screen through the card's avatar view, as a user would, and returns only once
     * the shop name has loaded.
     */
    private MyShopInfoActivity openInfo() {
        Intent started = openFromCard(R.id.avatar_view, MyShopInfoActivity.class);
        MyShopInfoActivity info = Robolectric.buildActivity(MyShopInfoActivity.class, started).setup().get();
        TestServer.idleUntil(() -> text(info, R.id.shop_name_text).length() > 0);
        return info;
    }

    /**
     * Clicks one button on a freshly built card and returns the intent it started with
     * startActivity, asserting that it targets the given screen class.
     */
    private static Intent openFromCard(int button, Class<?> screen) {
        MyShopActivity card = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        card.findViewById(button).performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Delivers the callee's result code and data to the caller's onActivityResult, matched to the
     * captured start intent.
     */
    private static void returnResult(Activity caller, IntentForResult started, Activity callee) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /**
     * Reads the shop back from the server with the same profile request the app uses, so
     * assertions see what was really saved.
     */
    private ShopInfoParser serverShop() {
        return (ShopInfoParser) call(ShopProfileRequest.create(app, ShopServer.SHOP_ID)).data;
    }

    /**
     * Adds calendar months in the default time zone. Calendar clamps the day, so January 31 plus
     * one month gives the last day of February.
     */
    private static long plusMonths(long time, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** A loopback server that answers every request with HTTP 200 and the given body. */
    private static HttpServer replying(String body) throws Exception {
        // Port 0 takes any free port; the test reads it back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The request body is read to its end before replying, so the client finishes sending
            // its upload.
            ex.getRequestBody().readAllBytes();
            // The content length is the UTF-8 byte count rather than the string length, so
            // multi-byte text is still framed correctly.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        return server;
    }

    /**
     * Only file URIs work here, since the stream opens uri.getPath() directly. The image is a
     * blank ARGB bitmap compressed as JPEG at quality 90.
     */
    private static void writeJpeg(Uri uri, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Resource strings that hold markup are compared as the plain text a TextView shows, after
     * fromHtml drops the tags.
     */
    private static String html(String text) {
        return android.text.Html.fromHtml(text).toString();
    }

}
