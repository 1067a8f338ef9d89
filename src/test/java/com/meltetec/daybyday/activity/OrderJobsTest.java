/*
 * Exercises the order screens from the home screen down: the tabbed order index with its per-tab
 * counts, the order detail, the ship form and the logistics screen. Each is checked against the
 * server's record. setUp resets the server and logs in. Helpers open the index from home, or a
 * detail for a given order id, and wait for its data. serverOrder reads an order back, so a change
 * made through the screens can be confirmed on the server. Some steps change server data directly
 * with call, for example shipping orders 3 and 4, to test how a list refreshes.
 */
package com.meltetec.daybyday.activity;

import static com.meltetec.daybyday.TestServer.text;
import static com.meltetec.daybyday.TestServer.fragment;
import static com.meltetec.daybyday.TestServer.adapter;
import static com.meltetec.daybyday.TestServer.rows;
import static com.meltetec.daybyday.TestServer.pullDown;
import static com.meltetec.daybyday.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetec.daybyday.MainActivity;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.api.request.OrderDetailRequest;
import com.meltetec.daybyday.api.request.ShipOrderRequest;
import com.meltetec.daybyday.api.response.OrderDetailParser;
import com.meltetec.daybyday.api.response.OrderPageParser;
import com.meltetec.daybyday.api.util.OrderData;
import com.meltetec.daybyday.fragment.OrderShipFragment;
import com.meltetec.daybyday.fragment.OrderWaitshipFragment;
import com.meltetec.daybyday.view.dialog.ChoiceListDialog;

import org.json.JSONObject;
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

/** The order screens against the stand-in server (seed: orders 1-2 unpaid, 3-4 to ship, 5 shipped, 6-7 finished). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        TestServer.login();
    }

    @Test
    public void tabsShowCountsLoadFirstTabSwitchOnTapAndRefreshToEmpty() throws Exception {
        OrderIndexActivity index = openIndexFromHome();
        ViewGroup tabs = (ViewGroup) index.findViewById(R.id.ltpi_base);
        // The wait covers both the first tab's count and its two rows, since both must be in place
        // before the assertions.
        TestServer.idleUntil(() -> "2".equals(tabText(tabs, 0, R.id.ltpit_count))
                && rows(index, OrderWaitshipFragment.class).size() == 2);
        assertEquals(index.getString(R.string.order_tab_unship), tabText(tabs, 0, R.id.ltpit_title));
        // The other tabs' counts are read the same way and must be 2, 1 and 2.
        assertEquals("2", tabText(tabs, 1, R.id.ltpit_count));
        assertEquals("1", tabText(tabs, 2, R.id.ltpit_count));
        assertEquals("2", tabText(tabs, 3, R.id.ltpit_count));
        assertEquals(index.getString(0x7f07007c), rowStatus(index, OrderWaitshipFragment.class));

        // Tab views sit at even child indexes of the strip, so child 4 is tab 2. Tapping it must
        // move the pager to item 2 and load the single shipped order, order 5.
        tabs.getChildAt(4).performClick();
        TestServer.idleUntil(() -> rows(index, OrderShipFragment.class).size() == 1);
        assertEquals(2, ((android.support.v4.view.ViewPager) index.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(5, TestServer.<OrderData>rows(index, OrderShipFragment.class).get(0).id);
        assertEquals(index.getString(0x7f07007d), rowStatus(index, OrderShipFragment.class));

        // Orders 3 and 4 are shipped straight through the server, so the waiting list is stale
        // until it refreshes.
        call(ShipOrderRequest.create(app, 3, 1, "N1"));
        call(ShipOrderRequest.create(app, 4, 1, "N2"));
        View list = fragment(index, OrderWaitshipFragment.class).getView();
        // A pull-down refresh must empty the list and show the retry view with the waiting-orders
        // text, rather than keep stale rows.
        pullDown((ListView) list.findViewById(R.id.listView));
        TestServer.idleUntil(() -> rows(index, OrderWaitshipFragment.class).isEmpty()
                && list.findViewById(R.id.lvr_retry).getVisibility() == View.VISIBLE);
        assertEquals(index.getString(R.string.loading_order_waitship),
                ((TextView) list.findViewById(R.id.lib_lvi_button_tv)).getText().toString());

        // an order sent without its goods array is kept, and so are the orders after it
        OrderPageParser page = new OrderPageParser();
        // The first item has no goods key and the second has an empty array; both must be parsed
        // into items.
        page.parse(new JSONObject("{\"data\":[{\"id\":8},{\"id\":9,\"goods\":[]}]}"));
        assertEquals(2, page.items.size());
    }

    @Test
    public void detailShowsOrderGoodsWithImagesAndStatus() {
        OrderIndexActivity index = openIndexFromHome();
        TestServer.idleUntil(() -> rows(index, OrderWaitshipFragment.class).size() == 2);
        ListView list = (ListView) fragment(index, OrderWaitshipFragment.class).getView().findViewById(R.id.listView);
        // The row is built straight from the adapter with no recycled view, so its click listener
        // can be used without laying out the list.
        View row = adapter(list).getView(0, null, list);
        row.findViewById(R.id.bottom_bar).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        // The order id travels as a string extra and is parsed back here to read the same order
        // from the server.
        OrderDetailParser order = serverOrder(Integer.parseInt(started.getStringExtra("orderid")));
        TestServer.idleUntil(() -> text(detail, R.id.consignee).length() > 0);
        assertEquals(detail.getString(R.string.order_detail_consignee, order.code), text(detail, R.id.consignee));
        assertEquals(detail.getString(R.string.order_detail_address, order.addrName), text(detail, R.id.shipping_fee));
        assertEquals(detail.getString(R.string.order_detail_pay_type, order.addr), text(detail, R.id.ship_time));
        assertTrue(text(detail, R.id.phone).contains(com.meltetec.daybyday.util.PriceFormatter.formatAmount(order.totalPrice)));
        ViewGroup items = (ViewGroup) detail.findViewById(R.id.item_container);
        // Goods rows are separated by one view each, so n goods give 2n - 1 children; for example,
        // 3 goods give 5.
        assertEquals(2 * order.goods.size() - 1, items.getChildCount());
        // A tag on the first row's image view shows that an image load has been set up for it.
        assertNotNull(items.getChildAt(0).findViewById(R.id.image_view).getTag());
        // An order waiting to ship shows the ship button and hides the logistics link.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ship_button).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.investigate).getVisibility());

        // Order 1 is unpaid and has no ship button. Order 6 is finished, and its status view is
        // visible with the finished text.
        OrderDetailActivity unpaid = openDetail(1);
        assertEquals(unpaid.getString(R.string.order_status_notpay), text(unpaid, R.id.status_view));
        assertEquals(View.GONE, unpaid.findViewById(R.id.ship_button).getVisibility());
        OrderDetailActivity finished = openDetail(6);
        assertEquals(finished.getString(R.string.order_status_finished), text(finished, R.id.status_view));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.status_view).getVisibility());
    }

    @Test
    public void shipFormChecksCarrierAndNumberThenDetailShowsShipped() {
        OrderDetailActivity detail = openDetail(3);
        ViewGroup items = (ViewGroup) detail.findViewById(R.id.item_container);
        // The item count is kept to check that the reload after shipping replaces rows rather than
        // adding to them.
        int rows = items.getChildCount();
        detail.findViewById(R.id.ship_button).performClick();
        IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        OrderShipActivity ship = Robolectric.buildActivity(OrderShipActivity.class, started.intent).setup().get();

        // Submitting with no carrier chosen is refused with a toast.
        ship.findViewById(R.id.btn_ship).performClick();
        assertEquals(ship.getString(R.string.order_ship_logistics_null), ShadowToast.getTextOfLatestToast());

        ship.findViewById(R.id.logistics_name).performClick();
        // The wait checks that the carrier dialog is both the latest dialog and showing.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceListDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView carriers = (ListView) dialog.findViewById(R.id.listView);
        // Clicking the built row at position 1 picks "Cloud Logistics" and writes it into the
        // remark view.
        adapter(carriers).getView(1, null, carriers).performClick();
        assertEquals("Cloud Logistics", text(ship, R.id.remark));

        ship.findViewById(R.id.btn_ship).performClick();
        // With a carrier but no number, a second toast refuses the submit.
        assertEquals(ship.getString(R.string.order_ship_logistics_number_null), ShadowToast.getTextOfLatestToast());

        ((EditText) ship.findViewById(R.id.logistics_no)).setText("CL123");
        ship.findViewById(R.id.btn_ship).performClick();
        // A complete form is sent and the screen finishes with RESULT_OK. The server then holds
        // status 30 with the chosen carrier and number.
        TestServer.idleUntil(ship::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ship).getResultCode());
        OrderDetailParser shipped = serverOrder(3);
        assertEquals(30, shipped.status);
        assertEquals("Cloud Logistics", shipped.logName);
        assertEquals("CL123", shipped.number);

        // Handing RESULT_OK back makes the detail reload, so the logistics link appears and the
        // ship button goes.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestServer.idleUntil(() -> detail.findViewById(R.id.investigate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ship_button).getVisibility());
        assertEquals(rows, items.getChildCount());
        detail.findViewById(R.id.investigate).performClick();
        // The logistics screen is built from the intent the detail started, and shows the new
        // carrier and number in their copy strings.
        OrderLogicActivity logic = Robolectric.buildActivity(OrderLogicActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(logic.getString(R.string.order_logis_copy_logistics_name, "Cloud Logistics"),
                text(logic, R.id.logistics_name_view));
        assertEquals(logic.getString(R.string.order_logis_copy_logistics_number, "CL123"),
                text(logic, R.id.logistics_no_view));
    }

    @Test
    public void logisticsShowsCarrierAndNumberOfShippedOrder() {
        // Order 5 comes shipped from the seed, so its detail already offers the logistics link,
        // with the seeded carrier and number.
        OrderDetailActivity detail = openDetail(5);
        detail.findViewById(R.id.investigate).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        OrderLogicActivity logic = Robolectric.buildActivity(OrderLogicActivity.class, started).setup().get();
        assertEquals(logic.getString(R.string.order_logis_copy_logistics_name, "Swift Express"),
                text(logic, R.id.logistics_name_view));
        assertEquals(logic.getString(R.string.order_logis_copy_logistics_number, "SE2024000123"),
                text(logic, R.id.logistics_no_view));
    }

    /**
     * Opens the order index from the home screen's order button, the way a user does.
     */
    private OrderIndexActivity openIndexFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_index_order).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(OrderIndexActivity.class, started).setup().get();
    }

    /**
     * Builds a detail straight from an order id passed as a string extra. It returns once the
     * consignee line has text, meaning the order has loaded.
     */
    private OrderDetailActivity openDetail(int orderId) {
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("orderid", String.valueOf(orderId));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> text(detail, R.id.consignee).length() > 0);
        return detail;
    }

    /**
     * Returns the status text of the first goods entry in the first row of the given fragment's
     * list.
     */
    private static String rowStatus(FragmentActivity activity, Class<?> type) {
        ListView list = (ListView) fragment(activity, type).getView().findViewById(R.id.listView);
        View row = adapter(list).getView(0, null, list);
        return ((TextView) ((ViewGroup) row.findViewById(R.id.goods_list)).getChildAt(0)
                .findViewById(R.id.order_status)).getText().toString();
    }

    /**
     * Tab views sit at even child indexes, so tab n is child 2n.
     */
    private static String tabText(ViewGroup tabs, int tab, int id) {
        return ((TextView) tabs.getChildAt(2 * tab).findViewById(id)).getText().toString();
    }

    /**
     * Reads one order of the test shop straight from the server.
     */
    private OrderDetailParser serverOrder(int id) {
        return (OrderDetailParser) call(OrderDetailRequest.create(app, ShopServer.SHOP_ID, id)).data;
    }

}
