/*
 * Drives the goods and marketing screens end to end under Robolectric, each test starting from a
 * freshly reset server and a logged-in session, then checking both what the screens show and what
 * the server returns afterwards. Screens are reached as a user would reach them: a click on the
 * home screen, then the next started intent is replayed into a new activity built with
 * Robolectric. Background loads are awaited with TestServer.idleUntil rather than fixed delays.
 * Dialogs, rows and switches are driven through the private helpers at the bottom. Requests sent
 * with call change server data directly, so a later reload can be checked against them.
 */
package com.meltetec.daybyday.activity;

import static com.meltetec.daybyday.TestServer.text;
import static com.meltetec.daybyday.TestServer.fragment;
import static com.meltetec.daybyday.TestServer.adapter;
import static com.meltetec.daybyday.TestServer.rows;
import static com.meltetec.daybyday.TestServer.pullDown;
import static com.meltetec.daybyday.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetec.daybyday.MainActivity;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.api.request.AddGoodsRequest;
import com.meltetec.daybyday.api.request.GoodsDetailRequest;
import com.meltetec.daybyday.api.response.GoodsDetailParser;
import com.meltetec.daybyday.api.util.FileInfo;
import com.meltetec.daybyday.api.util.GoodsData;
import com.meltetec.daybyday.fragment.GoodsRecommendedFragment;
import com.meltetec.daybyday.fragment.GoodsSelldownFragment;
import com.meltetec.daybyday.fragment.GoodsSellingFragment;
import com.meltetec.daybyday.fragment.GoodsUnRecommendFragment;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** The goods and marketing screens against the stand-in (seed: goods 1-4 on sale, 1 and 3 recommended; 5-6 off). */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Application context used to build requests, to read the clipboard and to read activities
     * started outside an activity; set fresh before each test.
     */
    private Application app;

    /**
     * Reset must come before login so every test sees the same seeded goods and starts signed in;
     * the row positions asserted below depend on that seed.
     */
    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        TestServer.login();
    }

    @Test
    public void listsLoadFirstTabSwitchOnTapPageAndShowEmpty() {
        GoodsIndexActivity index = openIndexFromHome();
        // Selling rows come newest first, so index 3 is goods 1 and index 0 is goods 4, as the
        // detail, shelf and share tests below also rely on.
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 4);
        assertEquals("Red apples", rowText(index, GoodsSellingFragment.class, 3, R.id.goods_name));
        assertEquals(index.getString(R.string.tag_sales, 100), rowText(index, GoodsSellingFragment.class, 3, R.id.sales));

        ViewGroup tabs = (ViewGroup) index.findViewById(R.id.lib_tpi_content);
        // The tab strip's child at index 2 selects pager page 1, the second tab, as the
        // current-item check shows.
        tabs.getChildAt(2).performClick();
        TestServer.idleUntil(() -> rows(index, GoodsSelldownFragment.class).size() == 2);
        assertEquals(1, ((ViewPager) index.findViewById(R.id.pager)).getCurrentItem());

        // Seventeen added goods make 21 on sale, one more than a page of 20, so after a reload the
        // list must offer a footer to load the rest.
        for (int i = 0; i < 17; i++) {
            call(AddGoodsRequest.create(app, ShopServer.SHOP_ID, "Extra " + i, 11, 1, false, 1f, 1, new ArrayList<>()));
        }
        View selling = fragment(index, GoodsSellingFragment.class).getView();
        // Pulling down reloads from the first page, picking up goods added through call while the
        // screen was open.
        pullDown(list(selling));
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 20);
        View footer = selling.findViewById(R.id.listview_footer_content);
        assertEquals(View.VISIBLE, footer.getVisibility());
        ((View) footer.getParent().getParent()).performClick();
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 21);
        // Once the last page is in, the footer loses its click listener, so no further page can be
        // asked for.
        assertFalse(((View) footer.getParent().getParent()).hasOnClickListeners());

        // Status 0 for goods 5 and 6 leaves the off-sale tab with nothing to list, so its reload
        // ends empty.
        call(com.meltetec.daybyday.api.request.GoodsStatusRequest.create(app, 5, ShopServer.SHOP_ID, 0));
        call(com.meltetec.daybyday.api.request.GoodsStatusRequest.create(app, 6, ShopServer.SHOP_ID, 0));
        View selldown = fragment(index, GoodsSelldownFragment.class).getView();
        pullDown(list(selldown));
        // An empty reload shows the retry view instead of rows, and that view's button text is
        // checked against the loading string.
        TestServer.idleUntil(() -> rows(index, GoodsSelldownFragment.class).isEmpty()
                && selldown.findViewById(R.id.lvr_retry).getVisibility() == View.VISIBLE);
        assertEquals(index.getString(R.string.loading_goods_item),
                ((TextView) selldown.findViewById(R.id.lib_lvi_button_tv)).getText().toString());
    }

    @Test
    public void addGoodsChecksFieldsUploadsPhotoAndReloadsLists() throws Exception {
        GoodsIndexActivity index = openIndexFromHome();
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 4);
        // The add screen is started for a result with request code 101; the selling tab growing to
        // 5 further down shows that the index reloads after the OK result.
        index.findViewById(R.id.add_btn).performClick();
        IntentForResult started = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        GoodsAddActivity add = Robolectric.buildActivity(GoodsAddActivity.class, started.intent).setup().get();

        // An incomplete commit is refused with one toast per missing field, in the order asserted
        // here: images, name, price, count, spec, then the next spec toast, so each step fills
        // only the field just reported.
        commitExpecting(add, R.id.committen_button, R.string.toast_goods_add_image_empty);
        for (int i = 1; i <= 3; i++) {
            // Copied into an effectively final local so the lambda reads this pass's count.
            int picked = i;
            pickPhoto(add, add.imageSelector, "photo" + i + ".png");
            // A picked photo only counts once its id lands in imageIds, so the wait ends when the
            // ids match the photos picked so far; the server gives these three ids 10, 11 and 12.
            TestServer.idleUntil(() -> add.imageIds.size() == picked);
        }
        commitExpecting(add, R.id.committen_button, R.string.toast_goods_add_name_empty);
        ((EditText) add.findViewById(R.id.name_edit)).setText("Pears");
        commitExpecting(add, R.id.committen_button, R.string.toast_goods_add_price_empty);
        ((EditText) add.findViewById(R.id.price_edit)).setText("6.5");
        commitExpecting(add, R.id.committen_button, R.string.toast_goods_add_count_empty);
        ((EditText) add.findViewById(R.id.count_edit)).setText("12");
        commitExpecting(add, R.id.committen_button, R.string.toast_goods_add_specCount_empty);
        // Top-level entry 0, child 1 shows as Citrus and is saved as typeId 12.
        pickCategory(add, R.id.spec_button, 0, 1);
        assertEquals("Citrus", text(add, R.id.spec_text));
        commitExpecting(add, R.id.committen_button, R.string.toast_goods_add_specPrice_empty);
        // Topic row 2 shows as Seasonal and is saved as topicId 3.
        pickTopic(add, R.id.class_button, 2);
        assertEquals("Seasonal", text(add, R.id.attr_text));
        android.widget.CompoundButton featured = (android.widget.CompoundButton) add.findViewById(R.id.shelf_switch);
        featured.performClick();
        // Idling the main looper for a second lets work posted by the switch run before its
        // checked state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(featured.isChecked());

        add.findViewById(R.id.committen_button).performClick();
        // A complete commit finishes the screen with RESULT_OK; the new goods is stored as id 7
        // with its photos in pick order.
        TestServer.idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(add.getString(0x7f0700d3), ShadowToast.getTextOfLatestToast());
        // After the result, the index reloads and goods 7 becomes the fifth selling row, at index
        // 0 as the newest.
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 5);
        GoodsDetailParser pears = detail(7);
        assertEquals("Pears", pears.name);
        assertEquals(12, pears.typeId);
        assertEquals(3, pears.topicId);
        assertTrue(pears.recommended);
        assertEquals(6.5, pears.price, 0.001);
        assertEquals(12, pears.stock);
        assertEquals("[10, 11, 12]", fileIds(pears));

        // Row 0 is goods 7; only the price is changed, and the file ids must survive an edit that
        // never touched the images.
        GoodsDetailActivity edit = openDetailFromRow(index, GoodsSellingFragment.class, 0);
        ((EditText) edit.findViewById(R.id.price_edt)).setText("7");
        edit.findViewById(R.id.commit_btn).performClick();
        TestServer.idleUntil(edit::isFinishing);
        assertEquals(7.0, detail(7).price, 0.001);
        assertEquals("[10, 11, 12]", fileIds(detail(7)));
    }

    @Test
    public void detailFillsFieldsAndSavesEdits() {
        GoodsIndexActivity index = openIndexFromHome();
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 4);
        // Row 3 is goods 1, whose stored fields fill the form: price 12.5, stock 100, recommended
        // and on sale, so the shelf button offers taking it off.
        GoodsDetailActivity detail = openDetailFromRow(index, GoodsSellingFragment.class, 3);
        assertEquals("Red apples", text(detail, R.id.title_edt));
        assertEquals("12.5", text(detail, R.id.price_edt));
        assertEquals("100", text(detail, R.id.stock_edt));
        assertEquals("Apples", text(detail, R.id.category_txt));
        assertEquals("New arrivals", text(detail, R.id.brand_txt));
        assertTrue(((android.widget.CompoundButton) detail.findViewById(R.id.featured_toggle)).isChecked());
        assertEquals(detail.getString(R.string.btn_goods_selldown), text(detail, R.id.shelf_btn));
        // Both of goods 1's images are mapped by URI, and the save below must still send both.
        assertEquals(2, detail.imageIdByUri.size());

        ((EditText) detail.findViewById(R.id.title_edt)).setText("Crisp apples");
        // Entry 1, child 1 shows as Black tea and is saved as typeId 22; topic row 1 is saved as
        // topicId 2.
        pickCategory(detail, R.id.category_btn, 1, 1);
        assertEquals("Black tea", text(detail, R.id.category_txt));
        pickTopic(detail, R.id.brand_btn, 1);
        dragSwitch(detail.findViewById(R.id.featured_toggle), -300); // a drag towards off ends off
        detail.findViewById(R.id.commit_btn).performClick();
        // Save finishes the screen, and the server copy of goods 1 is read back to prove that
        // every edited field was sent.
        TestServer.idleUntil(detail::isFinishing);
        assertEquals(detail.getString(R.string.toast_goods_updated), ShadowToast.getTextOfLatestToast());
        GoodsDetailParser saved = detail(1);
        assertEquals("Crisp apples", saved.name);
        assertEquals(22, saved.typeId);
        assertEquals(2, saved.topicId);
        assertFalse(saved.recommended);
        assertEquals(2, saved.files.size());
        // The index list refreshes without a pull, so row 3 picks up the new name.
        TestServer.idleUntil(() -> "Crisp apples".equals(TestServer.<GoodsData>rows(index, GoodsSellingFragment.class).get(3).name));
    }

    @Test
    public void shelfButtonMovesGoodsBetweenTabsAndFlipsText() {
        GoodsIndexActivity index = openIndexFromHome();
        ((ViewGroup) index.findViewById(R.id.lib_tpi_content)).getChildAt(2).performClick();
        // Both tabs must have loaded before the shelf click, so the counts below show a move and
        // not a first load.
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 4
                && rows(index, GoodsSelldownFragment.class).size() == 2);
        // Row 0 is goods 4; taking it off sale changes the tabs from 4 selling and 2 off to 3 and
        // 3, and the button flips to offer putting it back.
        GoodsDetailActivity detail = openDetailFromRow(index, GoodsSellingFragment.class, 0);
        detail.findViewById(R.id.shelf_btn).performClick();
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 3
                && rows(index, GoodsSelldownFragment.class).size() == 3);
        assertEquals(detail.getString(R.string.toast_goods_selldown_success), ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.btn_goods_sellup), text(detail, R.id.shelf_btn));
        assertFalse(detail(4).onSale);

        // The same button now puts goods 4 back on sale, and the selling tab returns to 4 rows.
        detail.findViewById(R.id.shelf_btn).performClick();
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 4);
        assertEquals(detail.getString(R.string.btn_goods_selldown), text(detail, R.id.shelf_btn));
        assertTrue(detail(4).onSale);
    }

    @Test
    public void recommendPagerSetsAndCancelsRecommend() {
        // The recommend pager is reached from the home share button.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_index_share).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        MarketingRecommendIndexActivity pager = Robolectric.buildActivity(MarketingRecommendIndexActivity.class, started)
                .setup().get();
        // Seed goods 1 and 3 are recommended, giving the first tab its 2 rows.
        TestServer.idleUntil(() -> rows(pager, GoodsRecommendedFragment.class).size() == 2);
        // Cancelling with nothing checked is refused with a toast.
        pager.findViewById(R.id.fragment_goods_recommended_cancel_btn).performClick();
        assertEquals(pager.getString(R.string.recent_select_one_commodity), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) pager.findViewById(R.id.lib_tpi_content)).getChildAt(2).performClick();
        // The second tab lists the on-sale goods that are not recommended, 2 and 4.
        TestServer.idleUntil(() -> rows(pager, GoodsUnRecommendFragment.class).size() == 2);
        check(pager, GoodsUnRecommendFragment.class, 0);
        check(pager, GoodsUnRecommendFragment.class, 1);
        // Recommending both checked rows empties this tab and raises the other to 4.
        pager.findViewById(R.id.fragment_goods_unrecommend_recommended_btn).performClick();
        TestServer.idleUntil(() -> rows(pager, GoodsUnRecommendFragment.class).isEmpty()
                && rows(pager, GoodsRecommendedFragment.class).size() == 4);
        assertEquals(pager.getString(R.string.goods_set_recommend_success), ShadowToast.getTextOfLatestToast());

        check(pager, GoodsRecommendedFragment.class, 0);
        // Cancelling one checked row moves it back, giving 1 and 3, and the server copy of the
        // moved goods must no longer be recommended.
        pager.findViewById(R.id.fragment_goods_recommended_cancel_btn).performClick();
        TestServer.idleUntil(() -> rows(pager, GoodsUnRecommendFragment.class).size() == 1
                && rows(pager, GoodsRecommendedFragment.class).size() == 3);
        assertEquals(pager.getString(R.string.goods_cancel_recommend_success), ShadowToast.getTextOfLatestToast());
        assertFalse(detail(TestServer.<GoodsData>rows(pager, GoodsUnRecommendFragment.class).get(0).id).recommended);
    }

    @Test
    public void rowShareActionsFetchLinkThenOpenSaveCopyAndShare() {
        GoodsIndexActivity index = openIndexFromHome();
        TestServer.idleUntil(() -> rows(index, GoodsSellingFragment.class).size() == 4);
        // Row 0 is goods 4, so every link checked below ends in its id.
        View row = row(index, GoodsSellingFragment.class, 0);
        row.findViewById(R.id.button_one).performClick();
        // The link is fetched before the view intent goes out, and the intent is read from the
        // application's queue, so the wait polls that queue.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/goods/4.html"));

        // Saving writes an image file and reports its path in a toast that starts with "Saved to
        // "; the path is cut from that toast, and the file must not be empty.
        row.findViewById(R.id.button_two).performClick();
        TestServer.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to "));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Saved to ".length()));
        assertTrue(saved.length() > 0);

        // Copying puts a URI containing qr-goods-4 on the clipboard and shows the copy toast.
        row.findViewById(R.id.button_three).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getUri().toString().contains("qr-goods-4"));
        assertEquals(app.getString(R.string.text_copy_link), ShadowToast.getTextOfLatestToast());

        // Clearing the last request first means a non-null value afterwards can only come from
        // this share click.
        WXAPIFactory.lastReq = null;
        row.findViewById(R.id.button_four).performClick();
        // The share dialog is awaited until it shows and holds its share row, and only then is
        // that row clicked.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_layout) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_layout).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertNotNull(req);
        // The sent message must carry this description, the goods page link and a thumbnail.
        assertEquals("Black tea gift box", req.message.description);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/goods/4.html"));
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void marketingScreenOpensRecommendPagerAndRankingShowsToast() {
        // Ranking only shows a disabled toast, while recommend starts the recommend pager.
        MarketingActivity marketing = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        marketing.findViewById(R.id.marketing_ranking_button).performClick();
        assertEquals(marketing.getString(R.string.toast_ranking_disabled), ShadowToast.getTextOfLatestToast());
        marketing.findViewById(R.id.marketing_recommend_button).performClick();
        assertEquals(MarketingRecommendIndexActivity.class.getName(),
                shadowOf(marketing).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The home goods button's intent is replayed into a new GoodsIndexActivity, so whatever the
     * home screen puts in it reaches the index.
     */
    private GoodsIndexActivity openIndexFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_index_goods).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsIndexActivity.class, started).setup().get();
    }

    /**
     * The row's detail button is read from the application's started-activity queue; the wait
     * covers the goods fields and both picker lists, so callers can edit at once.
     */
    private GoodsDetailActivity openDetailFromRow(FragmentActivity activity, Class<?> tab, int index) {
        row(activity, tab, index).findViewById(R.id.button_favorite).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, started).setup().get();
        TestServer.idleUntil(() -> text(detail, R.id.title_edt).length() > 0 && !detail.specs.isEmpty()
                && !detail.attributes.isEmpty());
        return detail;
    }

    /**
     * Sends down at x 40, then move and up at 40 + dx with the same y, 100 ms apart, then idles
     * the looper; with dx -300 the finger ends at x -260, far left of where it started.
     */
    private static void dragSwitch(View view, float dx) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 40 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 40 + dx, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Writes a 40 by 40 PNG into the cache, opens the image dialog, takes the gallery path with
     * request code 1002 and hands back the file URI as the picked result.
     */
    private void pickPhoto(Activity activity, View selector, String name) throws Exception {
        File png = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        selector.findViewById(R.id.add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_button).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Taps the top-level category's title, waits for its children, then checks the child. */
    private static void pickCategory(Activity activity, int button, int parent, int child) {
        activity.findViewById(button).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = ((ViewGroup) dialog.findViewById(R.id.list_layout)).getChildAt(parent);
        // A top-level entry shows no check mark, so only a child can be chosen; tapping its title
        // expands it, and its children load before one is checked.
        assertEquals(View.GONE, top.findViewById(R.id.item_check).getVisibility());
        top.findViewById(R.id.item_title).performClick();
        ViewGroup children = (ViewGroup) top.findViewById(R.id.item_groups);
        TestServer.idleUntil(() -> children.getChildCount() > child);
        children.getChildAt(child).findViewById(R.id.item_check).performClick();
        // Checking a child closes the dialog.
        assertFalse(dialog.isShowing());
    }

    private static void pickTopic(Activity activity, int button, int index) {
        activity.findViewById(button).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView topics = (ListView) dialog.findViewById(R.id.listView);
        // The topic row is built fresh from the list's adapter and clicked, which picks it and
        // closes the dialog.
        adapter(topics).getView(index, null, topics).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void commitExpecting(Activity activity, int button, int toast) {
        activity.findViewById(button).performClick();
        // The toast is read straight after the click without idling, so the refusal must be shown
        // synchronously.
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private static void check(FragmentActivity activity, Class<?> tab, int index) {
        // Toggles the row's check mark so that a batch button acts on that row.
        row(activity, tab, index).findViewById(R.id.check_mark).performClick();
    }

    /**
     * Collects each file's id in order; the list's toString gives the form compared in the tests,
     * such as [10, 11, 12].
     */
    private static String fileIds(GoodsDetailParser goods) {
        List<Integer> ids = new ArrayList<>();
        for (Object file : goods.files) {
            ids.add(((FileInfo) file).fileId);
        }
        return ids.toString();
    }

    /**
     * Reads the server's current copy of the goods directly, without going through any screen.
     */
    private GoodsDetailParser detail(int id) {
        return (GoodsDetailParser) call(GoodsDetailRequest.create(app, ShopServer.SHOP_ID, id)).data;
    }

    private static ListView list(View fragmentView) {
        return (ListView) fragmentView.findViewById(R.id.listView);
    }

    /**
     * Builds a new view for the position from the list's adapter, with no view to recycle; the row
     * is not on screen, but clicks on it still run its listeners.
     */
    private static View row(FragmentActivity activity, Class<?> tab, int index) {
        ListView list = list(fragment(activity, tab).getView());
        return adapter(list).getView(index, null, list);
    }

    /**
     * Text of one view inside that row, such as the name in row 3.
     */
    private static String rowText(FragmentActivity activity, Class<?> tab, int index, int id) {
        return ((TextView) row(activity, tab, index).findViewById(id)).getText().toString();
    }

}
