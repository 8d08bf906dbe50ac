/*
 * Robolectric tests that drive the seller side of the app end to end against a stub server. Each
 * test first builds its data by posting to the server's endpoints: a seller with one goods,
 * buyers' orders, refunds and a real-name check. It then launches the seller's screens through
 * Host and asserts on the texts, toasts, dialogs and intents they produce. The Store is always
 * read and written under its own lock, and some locks are held across a gesture on purpose. Each
 * test uses mobile numbers that no other test here uses.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitec.cmm.activity.*;
import com.syvitec.cmm.fragment.SellerOrderFragment;
import com.syvitec.cmm.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;

/** Issue 9: the seller's orders, refund requests, "my" page, settings, balance and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {
    /**
     * Prefix of the gateway endpoints. The two direct refund calls to the payment endpoints use
     * another path and go without it.
     */
    private static final String GW = "/zeus-gateway-api";

    /**
     * JUnit runs this after every test, failed ones included. setDown(false) is also what the
     * tests call to lift a fault set with fault(...), so every endpoint answers normally again for
     * the next test.
     */
    @After
    public void serverUp() {
        Host.settle(); // answers still on their way land in this test, not in the next one
        Host.server().setDown(false);
    }

    // ---- helpers: sellers, orders and refunds made through the server's endpoints ----

    private static Store store() {
        // Every helper goes through this one Store, the store of the running stub server.
        return Host.server().store();
    }

    /**
     * Parses a server answer and fails unless its code field is 0, with the raw JSON as the
     * failure message so the server's answer shows up.
     */
    private static JsonObject ok(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        assertEquals(json, 0, o.get("code").getAsInt());
        return o;
    }

    /**
     * Takes the index-th file in the files map's iteration order. The values are copied under the
     * lock, so the list is never read while the map changes. Callers need at least index+1 files
     * in the store, and realName needs two.
     */
    private static Store.FileRec file(int index) {
        synchronized (store()) {
            return new ArrayList<>(store().files.values()).get(index);
        }
    }

    /** A new seller with a shop and one goods on sale (10 a 斤); answers {user id, goods id}. */
    private static int[] seller(String mobile) {
        // The seller is signed in first, and its id goes into both payloads. file(0) serves as the
        // shop's image and as the goods' image. The goods is priced 10 with stock 1000, so no
        // order here runs out.
        int id = Host.signIn(mobile);
        int f = file(0).id;
        ok(Host.post(GW + "/cmm/merchant/create", "{\"user_id\":" + id + ",\"merchant_name\":\"店" + mobile + "\",\"province\":\"江苏省\","
                + "\"city\":\"南京市\",\"detail\":\"中山路2号\",\"phone\":\"" + mobile + "\",\"merchant_category_id\":1,\"market_id\":1,\"merchants_id\":[" + f + "]}"));
        ok(Host.post(GW + "/cmm/goods/create", "{\"user_id\":" + id + ",\"goods_name\":\"青菜\",\"price\":10,\"unit\":\"斤\","
                + "\"goods_stock\":1000,\"min_num\":1,\"imageIds\":[" + f + "]}"));
        synchronized (store()) {
            // The goods id is found by its owner, so this expects the new seller to own just the
            // goods created above. get() throws if none was stored.
            return new int[]{id, store().goods.values().stream().filter(g -> g.userId == id).findFirst().get().id};
        }
    }

    /** A buyer's order of num 斤, paid with payType (null: unpaid); answers its number. */
    private static String order(String buyer, int goodsId, int num, String payType) {
        // The buyer is signed in for the order and stays signed in afterwards. This is why tests
        // sign the seller in again before opening a seller screen.
        int id = Host.signIn(buyer);
        // The buyer's name is 买家 plus mobile.substring(7), the last four digits, and the house
        // number is substring(9), the last two. For a mobile ending in 9101 that gives 买家9101 and
        // house 01, which the list rows are checked against. The order has one line of num 斤, so 2
        // 斤 at 10 make ¥20.0.
        String totalNo = ok(Host.post(GW + "/cmm/order/gotoorder", "{\"user_id\":" + id + ",\"name\":\"买家" + buyer.substring(7)
                + "\",\"phone\":\"" + buyer + "\",\"province\":\"江苏省\",\"city\":\"南京市\",\"region\":\"鼓楼区\",\"detail\":\"北京西路"
                + buyer.substring(9) + "号\",\"yuyue_time\":\"明天 09:00-10:00\",\"goods_list\":[{\"goods_id\":" + goodsId
                + ",\"goods_num\":" + num + "}]}")).getAsJsonObject("data").get("total_no").getAsString();
        // Payment goes straight to the stub server, not through the app. With payType null the
        // order stays unpaid, and no seller list shows it.
        if (payType != null) {
            assertTrue(Host.server().payOrder(totalNo, payType));
        }
        // The answer names the checkout (total_no), but screens, intents and refunds use the order
        // number, so it is looked up here. findFirst takes the first match.
        synchronized (store()) {
            return store().orders.values().stream().filter(o -> o.totalNo.equals(totalNo)).findFirst().get().orderNo;
        }
    }

    /** A paid order the rider has delivered, so that its seller is credited. */
    private static String delivered(String buyer, int goodsId, int num) {
        // Always paid by Alipay. Shipping and delivery are both asserted, and && skips delivery
        // when shipping fails. Three 斤 delivered credit the seller 30, as the agree test counts.
        String no = order(buyer, goodsId, num, "支付宝");
        assertTrue(Host.server().shipOrder(no, "王师傅", "13700009003") && Host.server().deliverOrder(no));
        return no;
    }

    /** The buyer asks for the whole order back, with photos (file ids); answers the refund. */
    private static Store.Refund refund(String buyer, String orderNo, String bak, int... fileIds) {
        // The refund is made as the buyer, again leaving the buyer signed in.
        int id = Host.signIn(buyer);
        Store.Order o;
        // The order is read under the lock, but its id, first goods line and total are used after
        // the lock is released.
        synchronized (store()) {
            o = store().orders.values().stream().filter(x -> x.orderNo.equals(orderNo)).findFirst().get();
        }
        // Asks for the whole order total back, for the first goods line only, with reason_id 1.
        // Arrays.toString prints the ids as a JSON array, such as [3, 4], or [] when no photos are
        // given.
        ok(Host.post(GW + "/cmm/insert/refund", "{\"user_id\":" + id + ",\"order_id\":" + o.id + ",\"reason_id\":1,\"goods_list\":[{\"order_goods_id\":"
                + o.goods.get(0).id + "}],\"refund_total\":" + o.totalPrice + ",\"bak\":\"" + bak + "\",\"fileIds\":"
                + java.util.Arrays.toString(fileIds) + "}"));
        // Found by order id, first match, so each order gets at most one refund in these tests.
        synchronized (store()) {
            return store().refunds.values().stream().filter(x -> x.orderId == o.id).findFirst().get();
        }
    }

    /** The extras a refund request's row hands to its detail screen. */
    private static Intent refundDetail(Store.Refund x, int status, String refundStatus) {
        // Built by hand for tests that open the detail without going through the list. Status 1
        // with 退款中 is what a pending row sends, as the refund list test asserts.
        return new Intent().putExtra("refund_id", x.id).putExtra("refund_no", x.refundNo).putExtra("status", status)
                .putExtra("refund_status", refundStatus);
    }

    /** The real-name check of UploadIdCardActivity, through its endpoint. */
    private static void realName(int userId) {
        // The first two stored files' URLs stand for the two sides of the card. The bank
        // withdrawal and the second Alipay attempt need this done first.
        ok(Host.post(GW + "/cmm/userdetail/card", "{\"user_id\":" + userId + ",\"real_name\":\"张三\",\"id_card\":\"320102199001011234\","
                + "\"id_card_rs\":\"" + file(0).url + "\",\"id_card_ls\":\"" + file(1).url + "\"}"));
    }

    // ---- helpers: the screen ----

    /** A tap; ButterKnife takes one click per main-looper turn, so the looper runs before and after. */
    private static void tap(View view) {
        Host.idle(50);
        view.performClick();
        Host.idle(50);
    }

    private static String texts(Activity a) {
        // All texts under the window's decor view, as Host.texts joins them. Several asserts match
        // exact newline-separated runs of it, so the order of views in a row matters.
        return Host.texts(a.getWindow().getDecorView());
    }

    private static void until(BooleanSupplier condition) {
        // Every wait fails the test if Host.idleUntil gives up before the condition holds.
        assertTrue(Host.idleUntil(condition));
    }

    private static void waitFor(Activity a, String text) {
        // On failure the message shows the whole screen's text.
        assertTrue(text + " not in " + texts(a), Host.idleUntil(() -> texts(a).contains(text)));
    }

    private static void toast(String text) {
        // Matches the latest toast exactly, so a wait for a text that is already the last toast
        // passes at once. Callers that expect the same toast twice call ShadowToast.reset() in
        // between.
        assertTrue(text + " but " + Host.lastToast(), Host.idleUntil(() -> text.equals(Host.lastToast())));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text watchers but sends no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The class of the next activity the app starts, or null. */
    private static String next() {
        // Only explicit intents carry a component. Implicit ones, such as the dial or market
        // intents, are read with Host.nextStarted directly.
        Intent intent = Host.nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A finger dragging over the view from one height to another: a pull to refresh or load more. */
    private static void drag(View view, float fromY, float toY) {
        // All events share down time t and come 10 ms apart at x 100. The five moves split the
        // distance evenly, so 50 to 450 passes 130, 210, 290, 370 and 450. A downward drag pulls
        // to refresh; an upward one, 450 to 50, pulls up to load more.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        // Lets the main looper run 100 ms so the gesture's effects happen before the caller
        // checks.
        Host.idle(100);
    }

    /** The view of the order tab's child fragment that shows now. */
    private static View tab(SellerMainActivity main) {
        // Only a visible top-level fragment is searched, and in it the first visible child. The
        // first match in fragment-manager order wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.isHidden() ? new ArrayList<Fragment>() : f.getChildFragmentManager().getFragments()) {
                if (!child.isHidden()) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no order tab");
    }

    private static boolean shows(SellerMainActivity main, String text) {
        // Looks only inside the current order tab, so texts elsewhere on the screen do not count.
        return Host.texts(tab(main)).contains(text);
    }

    /** The refund requests' page (0 pending, 1 resolved) of the order tab's third button. */
    private static RecyclerView refunds(SellerMainActivity main, int page) {
        // Waits for the pager, since right after the tap the visible child may not have it yet.
        until(() -> tab(main).findViewById(R.id.viewpager_seller_issue_order) != null);
        ViewPager pager = tab(main).findViewById(R.id.viewpager_seller_issue_order);
        // Switching page and idling lets the page build. getChildAt(page) takes the pager child at
        // that index as the page.
        pager.setCurrentItem(page);
        Host.idle(100);
        return pager.getChildAt(page).findViewById(R.id.recyclerview_seller_issue_order);
    }

    /** The withdrawal screen that a row (bank or Alipay) of the balance screen opens, kept to resume it. */
    private static ActivityController<SellerWithdrawActivity> withdrawFrom(double balance, int row) {
        // The balance comes in as an extra and is checked on screen as String.valueOf, so 30.0
        // must appear as "30.0".
        Activity screen = Host.launch(SellerBalanceActivity.class, new Intent().putExtra("balance", balance));
        assertTrue(texts(screen).contains(String.valueOf(balance)));
        // The row must start the withdrawal screen and finish the balance screen. The started
        // intent is built into a controller by hand so the test can pause and resume it, which
        // reloads the cards or account.
        tap(screen.findViewById(row));
        Intent intent = Host.nextStarted();
        assertTrue(screen.isFinishing());
        return Robolectric.buildActivity(SellerWithdrawActivity.class, intent).setup();
    }

    /** Types an amount and confirms; answers the toast. */
    private static String withdraw(Activity screen, String amount) {
        // Resets first, so the toast read below is the one this attempt made, even when it repeats
        // the previous text.
        ShadowToast.reset();
        type(screen, R.id.et_seller_withdraw_amount, amount);
        tap(screen.findViewById(R.id.btn_seller_withdraw_confirm));
        // The wait's result is not asserted. If no toast comes, null is returned and the caller's
        // assertEquals fails on it.
        Host.idleUntil(() -> Host.lastToast() != null);
        return Host.lastToast();
    }

    // ---- job 1: the seller's order tabs ----

    @Test
    public void orderTabsListTheSellersOrdersAndOpenTheDetail() {
        int[] s = seller("13900009001");
        String paid = order("13900009101", s[1], 2, "支付宝");
        Host.server().shipOrder(order("13900009102", s[1], 3, "微信"), "张师傅", "13700009001");
        order("13900009103", s[1], 1, null); // unpaid: never the seller's
        synchronized (store()) { // the seller has weighed the paid order
            // Set in the store directly, with no endpoint, so the paid row sends 20 in the loop
            // below while the shipped one keeps 10.
            store().orders.values().stream().filter(o -> o.orderNo.equals(paid)).findFirst().get().salerActualStatus = 20;
        }
        // The helpers left the last buyer signed in, so the seller signs in again before the main
        // screen starts.
        Host.signIn("13900009001");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        until(() -> shows(main, "买家9101"));
        String unshipped = Host.texts(tab(main));
        // The first tab lists unshipped orders: only the paid one, 2 斤 × 10 = ¥20.0, with the name
        // and address built from its buyer's mobile.
        assertTrue(unshipped, unshipped.contains("客户预约送达时间明天 09:00-10:00\n¥20.0\n买家9101 13900009101\n北京西路01号\n"));
        assertFalse(unshipped, unshipped.contains("买家9102") || unshipped.contains("买家9103"));

        // The underway tab holds the shipped order, shown with its rider. The all tab holds both
        // paid orders. The unpaid one appears on no tab.
        tap(main.findViewById(R.id.rb_seller_order_fragment_underway));
        until(() -> shows(main, "张师傅 13700009001"));
        assertFalse(shows(main, "买家9101"));
        tap(main.findViewById(R.id.rb_seller_order_fragment_all));
        until(() -> shows(main, "买家9101") && shows(main, "买家9102"));
        assertFalse(shows(main, "买家9103"));
        RecyclerView all = tab(main).findViewById(R.id.recyclerview_seller_order_fragment);
        for (int i = 0; i < 2; i++) { // each row sends its own actual status, not the last bound row's
            all.getChildAt(i).performClick();
            Intent row = Host.nextStarted();
            // Rows may come in any order, so the expected status is chosen by each row's order
            // number: 20 for the paid one, 10 for the shipped one.
            assertEquals(paid.equals(row.getStringExtra("order_no")) ? 20 : 10, row.getIntExtra("actual_status", 0));
        }
        // The completed button swaps in the refund requests' pending and resolved pages.
        tap(main.findViewById(R.id.rb_seller_order_fragment_completed));
        until(() -> shows(main, "待解决") && shows(main, "已解决"));

        tap(main.findViewById(R.id.rb_seller_order_fragment_un_shipped));
        RecyclerView list = tab(main).findViewById(R.id.recyclerview_seller_order_fragment);
        // Back on the unshipped tab, the single row opens OrderDetailActivity with its order
        // number and status 2, and that screen then loads the order.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("order_no"));
        assertEquals(2, detail.getIntExtra("status", 0));
        waitFor(Host.open(detail), paid);
    }

    @Test
    public void orderListShowsItsEmptyViewRefreshesAndLoadsMorePages() {
        int[] s = seller("13900009002");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        // With no orders yet, the list's empty view shows.
        until(() -> tab(main).findViewById(R.id.tv_seller_order_empty).isShown());
        assertTrue(shows(main, "暂无订单"));

        // Eleven paid orders of 1 to 11 斤 cost ¥10.0 up to ¥110.0. One buyer places them all,
        // since only the seller's lists matter.
        for (int i = 1; i <= 11; i++) {
            order("13900009104", s[1], i, "支付宝");
        }
        Host.signIn("13900009002");
        drag(tab(main).findViewById(R.id.refresh_layout_seller_order), 50, 450);
        RecyclerView list = tab(main).findViewById(R.id.recyclerview_seller_order_fragment);
        // A page holds 10 rows: the first page has the 10 newest, ¥110.0 down to ¥20.0, and the
        // oldest, ¥10.0, is left for page 2.
        until(() -> list.isShown() && list.getAdapter().getItemCount() == 10);
        assertFalse(shows(main, "暂无订单"));
        assertTrue(Host.texts(list).contains("¥110.0")); // newest first
        // From here the list endpoint fails so the app shows its network-error toast, first for
        // the refresh and then for the load-more.
        Host.server().fault(GW + "/cmm/order/orderlist", 0, "");
        View refresh = tab(main).findViewById(R.id.refresh_layout_seller_order);
        drag(refresh, 50, 450); // a refresh and a load-more that fail
        toast("网络异常\n请检查网络配置");
        // The failed refresh and the failed load-more must each clear their progress text.
        until(() -> !shows(main, "正在刷新..."));
        list.scrollBy(0, 100000);
        until(() -> !shows(main, "正在加载..."));
        // With the fault lifted, the upward drag asks for page 2 again.
        Host.server().setDown(false);
        synchronized (store()) { // page 2 again, answered once the list is checked
            drag(refresh, 450, 50);
        }
        assertTrue(Host.awaitAnswers());
        assertEquals(10, list.getAdapter().getItemCount()); // the rows change on the main thread only
        until(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        // After scrolling to the end, the eleventh row, the oldest order at ¥10.0, is on screen.
        assertTrue(Host.texts(list), Host.texts(list).contains("¥10.0"));

        // recreate() destroys the activity and builds it again from its saved state.
        SellerMainActivity again = Robolectric.buildActivity(SellerMainActivity.class).setup().recreate().get();
        until(() -> shows(again, "¥110.0")); // the order tabs come back after the activity is recreated
        List<Fragment> tabs = again.getSupportFragmentManager().getFragments(); // the restored ones, no second set
        // One order-tab fragment and one child with status 2, the unshipped list, show that the
        // restored fragments are reused, not added again beside new ones.
        assertEquals(1, tabs.stream().filter(f -> f instanceof SellerOrderFragment).count());
        List<Fragment> states = tabs.stream().filter(f -> f instanceof SellerOrderFragment).findFirst().get().getChildFragmentManager().getFragments();
        assertEquals(1, states.stream().filter(f -> f.getArguments() != null && f.getArguments().getInt("status") == 2).count());
    }

    // ---- job 2: refund requests, their detail, copy, call ----

    @Test
    public void refundRequestListsOpenTheDetailWithPhotosCopyAndCall() {
        int[] s = seller("13900009003");
        String no = order("13900009105", s[1], 2, "支付宝");
        // Files 0 and 1 go in that order, so the detail's images map to those URLs by position.
        Store.Refund x = refund("13900009105", no, "叶子发黄", file(0).id, file(1).id);
        Host.signIn("13900009003");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        // The third order button shows the refund pages. Page 0 is pending, page 1 resolved.
        tap(main.findViewById(R.id.rb_seller_order_fragment_completed));
        RecyclerView pending = refunds(main, 0);
        // The pending row shows the buyer, the full address and the ¥20.0 refund, the whole total
        // of 2 斤.
        until(() -> Host.texts(pending).contains("买家9105 13900009105\n江苏省南京市鼓楼区北京西路05号"));
        assertTrue(Host.texts(pending).contains("¥20.0"));
        // The resolved page's empty text is looked for from the root view, not inside its list.
        until(() -> Host.texts(refunds(main, 1).getRootView()).contains("还没有已解决的订单哦"));
        synchronized (store()) { // a refresh, answered once the list is checked
            // The list's grandparent is the refresh layout, so the drag goes to it.
            drag((View) pending.getParent().getParent(), 50, 450);
        }
        assertTrue(Host.awaitAnswers());
        assertEquals(1, pending.getAdapter().getItemCount()); // the rows change on the main thread only

        // A pending row sends its refund id, status 1 and 退款中 to the detail.
        refunds(main, 0).getChildAt(0).performClick();
        Intent intent = Host.nextStarted();
        assertEquals(x.id, intent.getIntExtra("refund_id", 0));
        assertEquals(1, intent.getIntExtra("status", 0));
        assertEquals("退款中", intent.getStringExtra("refund_status"));
        Activity detail = Host.open(intent);
        // reason_id 1 in the refund payload shows as this reason text.
        waitFor(detail, "退款原因：商品质量问题");
        String texts = texts(detail);
        for (String t : new String[]{"买家9105 13900009105", "退款说明：叶子发黄", "青菜", "共1件", no, "暂无", "店13900009003", "拒绝退款", "同意退款"}) {
            assertTrue(t + " not in " + texts, texts.contains(t));
        }

        ViewGroup images = detail.findViewById(R.id.ll_issue_order_detail_images);
        assertEquals(2, images.getChildCount());
        // Each image opens PhotoActivity with its own file's URL, in the order the file ids were
        // sent.
        for (int i = 0; i < 2; i++) {
            images.getChildAt(i).performClick();
            Intent photo = Host.nextStarted();
            assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
            assertEquals(file(i).url, photo.getStringExtra("image"));
        }

        // Copy puts the order number on the clipboard and shows 复制成功.
        tap(detail.findViewById(R.id.tv_issue_order_detail_order_number_copy));
        assertEquals("复制成功", Host.lastToast());
        assertEquals(no, ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The contact dialog shows the buyer's mobile. Its call action only starts an ACTION_DIAL
        // intent, which needs no call permission.
        tap(detail.findViewById(R.id.btn_issue_order_detail_contact));
        Dialog contact = Host.lastDialog();
        assertTrue(Host.texts(contact.getWindow().getDecorView()).contains("13900009105"));
        contact.findViewById(R.id.tv_dialog_contact_call).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900009105", dial.getDataString());
    }

    // ---- job 3: agree or refuse ----

    @Test
    public void agreeingRefundsByThePayTypeAndTakesTheMoneyFromTheBalance() {
        int[] s = seller("13900009004");
        Store.Refund ali = refund("13900009106", delivered("13900009106", s[1], 3), ""); // the seller was credited 30
        // This WeChat order is paid but never delivered, so it never credited the seller.
        Store.Refund wx = refund("13900009107", order("13900009107", s[1], 2, "微信"), "");
        Host.signIn("13900009004");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        tap(main.findViewById(R.id.rb_seller_order_fragment_completed));
        until(() -> refunds(main, 0).getAdapter().getItemCount() == 2);

        // The first row is opened each time. After each agreement the detail finishes and the
        // pending list shrinks to left rows: 1, then 0.
        for (int left = 1; left >= 0; left--) {
            refunds(main, 0).getChildAt(0).performClick();
            SellerIssueOrderDetailActivity detail = (SellerIssueOrderDetailActivity) Host.open(Host.nextStarted());
            waitFor(detail, "退款原因");
            tap(detail.findViewById(R.id.btn_issue_order_detail_agree));
            // The confirm button sends the refund. The success dialog is the detail's own dialog
            // field, read straight from the activity.
            Host.lastDialog().findViewById(R.id.is_refund_confirm).performClick();
            until(() -> detail.dialog != null && detail.dialog.isShowing());
            assertTrue(Host.texts(detail.dialog.getWindow().getDecorView()).contains("退款成功"));
            assertTrue(Host.idleUntil(detail::isFinishing));
            int n = left;
            until(() -> refunds(main, 0).getAdapter().getItemCount() == n);
        }
        assertTrue(shows(main, "还没有待解决的订单哦"));
        until(() -> refunds(main, 1).getAdapter().getItemCount() == 2);
        synchronized (store()) {
            assertEquals(Store.REFUNDED, ali.status);
            assertEquals(Store.REFUNDED, wx.status);
            // The Alipay refund takes back the 30 credited at delivery, 30 − 30 = 0. The
            // undelivered WeChat refund takes nothing; if it took its 20, the balance would be
            // −20.
            assertEquals(0.0, store().users.get(s[0]).balance, 0.001);
        }
    }

    @Test
    public void refusingWithAReasonShowsTheOutcomeToTheBuyer() {
        int[] s = seller("13900009005");
        Store.Refund x = refund("13900009108", order("13900009108", s[1], 1, "支付宝"), "");
        Host.signIn("13900009005");
        // Opened directly with a pending row's extras, without the list.
        Activity detail = Host.launch(SellerIssueOrderDetailActivity.class, refundDetail(x, 1, "退款中"));
        waitFor(detail, "退款原因");
        tap(detail.findViewById(R.id.btn_issue_order_detail_refuse));
        Dialog dialog = Host.lastDialog();
        EditText reason = dialog.findViewById(R.id.et_dialog_refuse_reason);
        View commit = dialog.findViewById(R.id.btn_dialog_refuse_commit);
        // The commit button stays disabled while the reason is empty or only spaces.
        assertFalse(commit.isEnabled());
        reason.setText("   ");
        assertFalse(commit.isEnabled());
        // 120 characters are cut to 100 by the field, and the counter reads 100/100.
        reason.setText("坏".repeat(120));
        assertEquals(100, reason.length());
        assertEquals("100/100", ((TextView) dialog.findViewById(R.id.tv_dialog_refuse_count)).getText().toString());
        reason.setText("菜是好的，不予退款");
        // Committing finishes the detail with 已拒绝, and the store keeps the refusal with its exact
        // reason.
        commit.performClick();
        until(detail::isFinishing);
        assertEquals("已拒绝", Host.lastToast());
        synchronized (store()) {
            assertEquals(Store.REJECTED, x.status);
            assertEquals("菜是好的，不予退款", x.rejectReason);
        }

        // Signed in as the buyer, the buyer's refund detail shows the seller's refusal and reason.
        Host.signIn("13900009108");
        Activity buyer = Host.launch(RefundDetailActivity.class, new Intent().putExtra("refund_id", x.id));
        waitFor(buyer, "拒绝原因：菜是好的，不予退款");
        assertTrue(texts(buyer).contains("卖家拒绝退款"));
    }

    // ---- job 4: the seller's "my" page ----

    @Test
    public void myPageShowsTheSellerAndBalanceAndItsRowsOpenTheirScreens() {
        int[] s = seller("13900009006");
        // One buyer takes two deliveries, 2 and 1 斤, crediting 20 + 10 = 30, shown as both balance
        // and turnover.
        delivered("13900009109", s[1], 2);
        delivered("13900009109", s[1], 1);
        Host.signIn("13900009006");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        tap(main.findViewById(R.id.rb_seller_main_my));
        until(() -> text(main, R.id.tv_seller_my_fragment_balance).equals("30.0"));
        assertEquals("30.0", text(main, R.id.tv_seller_my_fragment_turnover));
        assertEquals("用户9006", text(main, R.id.tv_seller_my_fragment_nick_name));

        // The withdraw row passes the balance on as an extra.
        tap(main.findViewById(R.id.rl_seller_my_fragment_withdraw));
        Intent balance = Host.nextStarted();
        assertEquals(SellerBalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(30.0, balance.getDoubleExtra("balance", 0), 0.001);
        // the @OnClick numbers pinned in public.xml reach the cases of the switch
        int[] rows = {R.id.rl_seller_my_fragment_detail, R.id.rl_seller_my_fragment_buyer_evaluate, R.id.rl_seller_setting_account_security,
                R.id.rl_seller_my_fragment_call_center, R.id.rl_seller_my_fragment_setting, R.id.iv_seller_my_fragment_setting};
        Class<?>[] screens = {TransactionDetailActivity.class, UserEvaluateActivity.class, AccountSecurityActivity.class,
                SellerCallCenterActivity.class, SellerSettingActivity.class, SellerSettingActivity.class};
        // rows[i] must open screens[i]. The settings row and the settings icon both lead to
        // SellerSettingActivity.
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next());
        }
        // Head photo, nickname and balance start nothing. Each waits up to 1000 ms for a start
        // that must not come.
        for (int id : new int[]{R.id.iv_seller_my_fragment_head_photo, R.id.tv_seller_my_fragment_nick_name, R.id.tv_seller_my_fragment_balance}) {
            tap(main.findViewById(id));
            assertNull(Host.nextStarted(1000));
        }
    }

    // ---- job 5: settings ----

    @Test
    public void settingsBindAnInviterOpenAboutRateSwitchAndSignOut() {
        int[] s = seller("13900009007");
        // No order was placed, so the seller signed in by seller(...) is still the current user.
        Activity settings = Host.launch(SellerSettingActivity.class, null);
        tap(settings.findViewById(R.id.rl_seller_setting_invite));
        // The dialog is waited for rather than read at once.
        until(() -> Host.lastDialog() != null && Host.lastDialog().findViewById(R.id.et_invite) != null);
        Dialog invite = Host.lastDialog();
        EditText code = invite.findViewById(R.id.et_invite);
        // An unknown code is refused. The next code is accepted and closes the dialog, and a
        // second tap finds an inviter already bound.
        code.setText("13900009999");
        invite.findViewById(R.id.btn_invite).performClick();
        toast("邀请码不存在");
        code.setText("13800000001");
        invite.findViewById(R.id.btn_invite).performClick();
        toast("提交完成");
        assertFalse(invite.isShowing());
        tap(settings.findViewById(R.id.rl_seller_setting_invite));
        toast("您已绑定过邀请码");
        // The seller's inviterId must point at the user with the accepted mobile.
        synchronized (store()) {
            assertEquals("13800000001", store().users.get(store().users.get(s[0]).inviterId).mobile);
        }

        tap(settings.findViewById(R.id.rl_seller_setting_relate));
        assertEquals(RelateActivity.class.getName(), next());
        tap(settings.findViewById(R.id.rl_seller_setting_evaluate));
        // Rating starts a market URI for the app's package.
        assertEquals("market://details?id=com.syvitec.cmm", Host.nextStarted().getDataString());
        // Switching saves user_type 1, starts the buyer side and finishes the settings screen.
        tap(settings.findViewById(R.id.rl_seller_setting_switch));
        assertEquals(BuyerMainActivity.class.getName(), next());
        assertEquals(1, (int) SPUtils.getParam(settings, "user_type", 0));
        assertTrue(settings.isFinishing());

        Activity again = Host.launch(SellerSettingActivity.class, null);
        // Exit clears the saved userInfo and returns to login.
        tap(again.findViewById(R.id.tv_seller_setting_exit));
        assertEquals(LoginActivity.class.getName(), next());
        assertFalse(SPUtils.contains(again, "userInfo"));
    }

    @Test
    public void cancellingTheAccountIsRefusedWhileMoneyIsLeft() {
        int[] s = seller("13900009008");
        // One 斤 delivered leaves a balance of 10, so cancelling is refused and the screen stays.
        delivered("13900009110", s[1], 1);
        Host.signIn("13900009008");
        Activity settings = Host.launch(SellerSettingActivity.class, null);
        tap(settings.findViewById(R.id.rl_seller_setting_logout));
        Host.lastDialog().findViewById(R.id.tv_logout_confirm).performClick();
        toast("您的余额尚未提现，暂不能注销");
        assertFalse(settings.isFinishing());

        // Signing a second user in under the same screen makes the cancellation apply to that
        // user, who has no balance. Their store record is then removed.
        int other = Host.signIn("13900009010"); // no money, no orders
        tap(settings.findViewById(R.id.rl_seller_setting_logout));
        Host.lastDialog().findViewById(R.id.tv_logout_confirm).performClick();
        toast("注销成功");
        assertEquals(LoginActivity.class.getName(), next());
        assertFalse(SPUtils.contains(settings, "userInfo"));
        assertTrue(settings.isFinishing());
        synchronized (store()) {
            assertFalse(store().users.containsKey(other));
        }
    }

    // ---- job 6: balance, bank card, Alipay, withdrawal, history ----

    @Test
    public void bankWithdrawalAddsACardWithdrawsAndListsTheHistory() {
        int[] s = seller("13900009012");
        // Three 斤 delivered give a balance of 30.
        delivered("13900009111", s[1], 3);
        Host.signIn("13900009012");
        // The real-name check is done up front, so the withdrawal is not sent to
        // UploadIdCardActivity, as the Alipay test shows happens without it.
        realName(s[0]);
        ActivityController<SellerWithdrawActivity> c = withdrawFrom(30.0, R.id.rl_seller_balance_bank);
        SellerWithdrawActivity screen = c.get();
        // The bank screen shows its total with a ¥ sign.
        until(() -> text(screen, R.id.tv_seller_withdraw_all_money).equals("¥30.0"));
        assertEquals("请添加银行卡", withdraw(screen, "10"));

        tap(screen.findViewById(R.id.tv_seller_withdraw_add));
        Activity add = Host.open(Host.nextStarted());
        assertEquals(AddBankActivity.class, add.getClass());
        // Tapping the bank-name field looks up the typed number. An empty field gets a prompt, the
        // first number is refused and the second resolves to a bank name.
        tap(add.findViewById(R.id.tv_add_bank_name));
        assertEquals("请输入卡号", Host.lastToast());
        type(add, R.id.et_add_bank_number, "6222020000000000011");
        tap(add.findViewById(R.id.tv_add_bank_name));
        toast("银行卡号有误，请核实");
        type(add, R.id.et_add_bank_number, "6222020000000000018");
        tap(add.findViewById(R.id.tv_add_bank_name));
        until(() -> text(add, R.id.tv_add_bank_name).equals("中国工商银行"));
        // Committing without a name is refused. With the name, the card is saved and the screen
        // closes.
        tap(add.findViewById(R.id.btn_add_bank_commit));
        assertEquals("请输入您的真实姓名", Host.lastToast());
        type(add, R.id.et_add_bank_user_name, "张三");
        tap(add.findViewById(R.id.btn_add_bank_commit));
        until(add::isFinishing);
        // A second screen that saves the same card gets the failure toast.
        Activity twice = Host.open(new Intent(add, AddBankActivity.class));
        type(twice, R.id.et_add_bank_user_name, "张三");
        type(twice, R.id.et_add_bank_number, "6222020000000000018");
        tap(twice.findViewById(R.id.tv_add_bank_name));
        until(() -> text(twice, R.id.tv_add_bank_name).equals("中国工商银行"));
        tap(twice.findViewById(R.id.btn_add_bank_commit));
        toast("添加失败\n请重试"); // the card is there already

        // Resuming reloads the cards. The adapter is checked after the answers are in but before
        // the looper runs, so it must still be empty.
        synchronized (store()) { // the cards reload, answered once the list is checked
            c.pause().resume();
        }
        assertTrue(Host.awaitAnswers());
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_seller_withdraw)).getAdapter().getCount());
        until(() -> Host.texts(screen.findViewById(R.id.lv_seller_withdraw)).contains("中国工商银行\n尾号0018"));
        // An empty amount is refused. 12.5 of 30 leaves 17.5 and closes the screen.
        assertEquals("请输入提现金额", withdraw(screen, ""));
        assertEquals("提现成功\n一到两个工作日到账", withdraw(screen, "12.5"));
        assertTrue(screen.isFinishing());
        int id;
        synchronized (store()) {
            assertEquals(17.5, store().users.get(s[0]).balance, 0.001);
            // The withdrawal's id is kept so the server can complete it later.
            id = store().withdrawals.values().stream().filter(w -> w.userId == s[0]).findFirst().get().id;
        }

        // The record intent is kept and opened twice, before and after the withdrawal completes.
        tap(screen.findViewById(R.id.tv_seller_withdraw_record));
        Intent history = Host.nextStarted();
        Activity records;
        synchronized (store()) { // answered once the list is checked
            records = Host.open(history);
        }
        assertTrue(Host.awaitAnswers());
        assertEquals(0, ((ListView) records.findViewById(R.id.lv_withdraw_record)).getAdapter().getCount());
        waitFor(records, "正在处理中\n");
        // Completing it turns the row from 正在处理中 to 已到账, still showing the 12.5.
        Host.server().completeWithdrawal(id, true);
        Activity settled = Host.open(history);
        waitFor(settled, "已到账\n");
        assertTrue(texts(settled).contains("12.5"));
    }

    @Test
    public void withdrawalUsesTheMarkedCardAfterTheCardsReload() {
        int[] s = seller("13900009016");
        delivered("13900009115", s[1], 3);
        Host.signIn("13900009016");
        realName(s[0]);
        // Two cards are saved straight through the endpoint, with no screen.
        for (String no : new String[]{"6222020000000000018", "6222020000000000026"}) {
            ok(Host.post(GW + "/cmm/bank/save", "{\"user_id\":" + s[0] + ",\"real_name\":\"张三\",\"bank_no\":\"" + no
                    + "\",\"bank_name\":\"中国工商银行\"}"));
        }
        ActivityController<SellerWithdrawActivity> c = withdrawFrom(30.0, R.id.rl_seller_balance_bank);
        ListView cards = c.get().findViewById(R.id.lv_seller_withdraw);
        until(() -> cards.getChildCount() == 2);
        // Marks the second card, position 1, id 1.
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        c.pause().resume(); // back from 提现记录: the cards reload
        until(() -> cards.getChildCount() == 2);
        assertEquals("提现成功\n一到两个工作日到账", withdraw(c.get(), "10"));
        String marked = null;
        // Finds the row whose radio button is still checked after the reload.
        for (int i = 0; i < 2; i++) {
            if (((android.widget.RadioButton) cards.getChildAt(i).findViewById(R.id.rb_item_bank_list)).isChecked()) {
                marked = Host.texts(cards.getChildAt(i));
            }
        }
        synchronized (store()) {
            int used = store().withdrawals.values().stream().filter(w -> w.userId == s[0]).findFirst().get().bankId;
            // substring(15) of the 19-digit card number is its last four digits, the tail a row
            // ends with. So the checked row must be the card the withdrawal used.
            assertTrue(marked, marked.endsWith(store().bankCards.get(used).bankNo.substring(15)));
        }
    }

    @Test
    public void alipayWithdrawalBindsTheAccountAndRefusesWhatTheCodeChecks() {
        int[] s = seller("13900009013");
        // Two 斤 delivered give a balance of 20.
        delivered("13900009112", s[1], 2);
        Host.signIn("13900009013");
        ActivityController<SellerWithdrawActivity> c = withdrawFrom(20.0, R.id.rl_seller_balance_zfb);
        SellerWithdrawActivity screen = c.get();
        // The Alipay total shows without the ¥ that the bank screen uses.
        until(() -> text(screen, R.id.tv_seller_withdraw_all_money).equals("20.0"));
        assertEquals("请添加支付宝", withdraw(screen, "5"));

        tap(screen.findViewById(R.id.tv_seller_withdraw_add));
        Activity bind = Host.open(Host.nextStarted());
        assertEquals(BindZFBActivity.class, bind.getClass());
        // Empty fields are refused before any request.
        tap(bind.findViewById(R.id.btn_bind_zfb_commit));
        assertEquals("输入不能为空", Host.lastToast());
        type(bind, R.id.et_bind_zfb_name, "李四");
        type(bind, R.id.et_bind_zfb_account, "13900009013");
        // A 200 answer with an empty body gives the busy toast. The bind screen stays open and its
        // dialog is gone.
        Host.server().fault(GW + "/cmm/withdrawal/bind", 200, "");
        tap(bind.findViewById(R.id.btn_bind_zfb_commit));
        toast("服务器繁忙\n请稍后再试");
        assertFalse(bind.isFinishing() || Host.lastDialog().isShowing());
        Host.server().setDown(false);
        tap(bind.findViewById(R.id.btn_bind_zfb_commit));
        until(bind::isFinishing);

        // Resuming reloads the account: it shows as name and account, and the add link hides.
        c.pause().resume();
        until(() -> screen.findViewById(R.id.tv_seller_withdraw_zfb).isShown());
        assertEquals("李四 13900009013", text(screen, R.id.tv_seller_withdraw_zfb));
        assertFalse(screen.findViewById(R.id.tv_seller_withdraw_add).isShown());
        // " " and "." count as no amount, 25 exceeds the 20 balance, and 0 is not above zero.
        assertEquals("请输入提现金额", withdraw(screen, " "));
        assertEquals("请输入提现金额", withdraw(screen, "."));
        assertEquals("提现超过余额", withdraw(screen, "25"));
        assertEquals("提现金额必须大于0", withdraw(screen, "0"));
        // A valid 5 without the real-name check starts UploadIdCardActivity instead of
        // withdrawing.
        type(screen, R.id.et_seller_withdraw_amount, "5");
        tap(screen.findViewById(R.id.btn_seller_withdraw_confirm));
        assertEquals(UploadIdCardActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // With the check done, the same 5 goes through: 20 − 5 = 15, recorded as an Alipay
        // withdrawal.
        realName(s[0]);
        withdraw(screen, "5");
        until(screen::isFinishing);
        synchronized (store()) {
            assertEquals(15.0, store().users.get(s[0]).balance, 0.001);
            assertTrue(store().withdrawals.values().stream().anyMatch(w -> w.userId == s[0] && w.type.equals("支付宝")));
        }
    }

    // ---- job 7: transaction details ----

    @Test
    public void transactionDetailsListIncomeAndRefundsWithPages() {
        int[] s = seller("13900009014");
        String last = null;
        // Eleven deliveries of 1 to 11 斤 credit 10 up to 110, and last keeps the order worth 110.
        for (int i = 1; i <= 11; i++) {
            last = delivered("13900009113", s[1], i);
        }
        // Refunds that last order through the Alipay refund endpoint directly, skipping the
        // seller's detail screen.
        ok(Host.post("/zeus-cmm/alipay/refund", "{\"refund_id\":" + refund("13900009113", last, "").id + "}"));
        Host.signIn("13900009014");
        Activity screen = Host.launch(TransactionDetailActivity.class, null);
        assertTrue(texts(screen).contains("入账明细") && texts(screen).contains("退款明细"));
        ViewPager pager = screen.findViewById(R.id.viewpager_transaction_detail);
        ListView income = pager.getChildAt(0).findViewById(R.id.lv_transaction_detail);
        String newest = "订单号：" + last + "\n";
        // Income page one has 10 rows, newest first, headed by last's order number with ¥110.0.
        until(() -> income.getAdapter().getCount() == 10 && Host.texts(income).startsWith(newest));
        assertTrue(Host.texts(income), Host.texts(income).contains("¥110.0"));
        // Scrolling to the tenth row makes the upward drag a load-more.
        income.setSelection(9);
        Host.idle(100);
        // The first load-more fails with the network toast, and the list keeps its 10 rows.
        Host.server().fault(GW + "/cmm/transaction/entry", 0, "");
        drag(pager.getChildAt(0), 450, 50);
        toast("网络异常\n请检查网络设置");
        Host.server().setDown(false);
        synchronized (store()) { // page 2 again, answered once the list is checked
            drag(pager.getChildAt(0), 450, 50);
        }
        assertTrue(Host.awaitAnswers());
        assertEquals(10, income.getAdapter().getCount()); // the rows change on the main thread only
        until(() -> income.getAdapter().getCount() == 11);

        // The refund page lists the single refund, with the same order number and amount.
        pager.setCurrentItem(1);
        ListView refunds = pager.getChildAt(1).findViewById(R.id.lv_transaction_detail);
        until(() -> refunds.getAdapter().getCount() == 1 && Host.texts(refunds).startsWith(newest));
        assertTrue(Host.texts(refunds), Host.texts(refunds).contains("¥110.0"));
    }

    // ---- job 8: the seller's help centre ----

    @Test
    public void helpCentreRowsOpenTheirPages() {
        // Each help row opens its own page.
        Activity help = Host.launch(SellerCallCenterActivity.class, null);
        tap(help.findViewById(R.id.rl_seller_call_center_goods_issue));
        assertEquals(SellerGoodsIssueActivity.class.getName(), next());
        tap(help.findViewById(R.id.rl_seller_call_center_transaction_process));
        assertEquals(TransactionProcessActivity.class.getName(), next());
        tap(help.findViewById(R.id.rl_seller_call_center_customer_service));
        assertEquals(CustomerServiceActivity.class.getName(), next());
    }

    // ---- error paths ----

    @Test
    public void refusedRefundsAndServerErrorsShowTheirToasts() {
        int[] s = seller("13900009015");
        // WeChat-paid and never delivered, so no balance is involved.
        Store.Refund x = refund("13900009114", order("13900009114", s[1], 1, "微信"), "");
        Host.signIn("13900009015");
        Activity detail = Host.launch(SellerIssueOrderDetailActivity.class, refundDetail(x, 1, "退款中"));
        waitFor(detail, "退款原因");
        ok(Host.post("/zeus-cmm/wxpay/refund", "{\"refund_id\":" + x.id + "}")); // settled elsewhere meanwhile
        // Agreeing to a request already settled fails and the screen stays. Refusing it says the
        // request is already handled.
        tap(detail.findViewById(R.id.btn_issue_order_detail_agree));
        Host.lastDialog().findViewById(R.id.is_refund_confirm).performClick();
        toast("退款失败请重试");
        assertFalse(detail.isFinishing());
        tap(detail.findViewById(R.id.btn_issue_order_detail_refuse));
        ((EditText) Host.lastDialog().findViewById(R.id.et_dialog_refuse_reason)).setText("不退");
        Host.lastDialog().findViewById(R.id.btn_dialog_refuse_commit).performClick();
        toast("该退款申请已处理");
        assertFalse(detail.isFinishing());

        // A code of -1 gives the busy toast, and a failed connection gives the network one.
        Host.server().fault(GW + "/cmm/seller/detail", 200, "{\"code\":-1}");
        Host.launch(SellerIssueOrderDetailActivity.class, refundDetail(x, 1, "退款中"));
        toast("服务器繁忙\n请稍后重试");
        Host.server().fault(GW + "/cmm/seller/detail", 0, "");
        Activity offline = Host.launch(SellerIssueOrderDetailActivity.class, refundDetail(x, 1, "退款中"));
        toast("网络异常\n请检查网络设置");
        // With no detail loaded, contact and agree open no dialog, so the last dialog is one no
        // longer showing.
        tap(offline.findViewById(R.id.btn_issue_order_detail_contact));
        tap(offline.findViewById(R.id.btn_issue_order_detail_agree));
        assertFalse(Host.lastDialog().isShowing()); // nothing to call or refund before the detail loads

        // Both the refund list and the balance answer -1. Each screen shows the busy toast, reset
        // before each since the text repeats.
        Host.server().fault(GW + "/cmm/seller/list", 200, "{\"code\":-1}");
        Host.server().fault(GW + "/cmm/balance/detail", 200, "{\"code\":-1}");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        ShadowToast.reset();
        tap(main.findViewById(R.id.rb_seller_order_fragment_completed));
        toast("服务器繁忙\n请稍后再试");
        ShadowToast.reset();
        tap(main.findViewById(R.id.rb_seller_main_my));
        toast("服务器繁忙\n请稍后再试");

        // With the whole server down, launching the main screen shows the same busy toast.
        Host.server().setDown(true);
        Host.launch(SellerMainActivity.class, null);
        toast("服务器繁忙\n请稍后再试");
    }
}
