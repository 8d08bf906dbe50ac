/*
 * Robolectric tests drive the buyer's cart, order confirmation, payment, order list and order
 * detail screens against the stubserver backend reached through Host. They check both what the
 * screens show and what the server's Store holds afterwards. Setup uses the server's HTTP
 * endpoints through Host.post or direct Host.server() calls, and screens are started with
 * Host.launch or Host.open. Assertions wait with Host.idleUntil, because replies arrive
 * asynchronously, and every read of the Store holds the Store's monitor. Activities that subscribe
 * to EventBus are kept in registered so that reset() can unregister them; reset() also clears the
 * Alipay result status, settles pending replies and brings the server back up.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.CreateOrderActivity;
import com.syvitec.cmm.activity.MyOrderActivity;
import com.syvitec.cmm.activity.OrderDetailActivity;
import com.syvitec.cmm.activity.ReceiverAddressActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvitec.cmm.adapter.ConfirmOrderListViewAdapter;
import com.syvitec.cmm.adapter.MyOrderPagerAdapter;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.pager.MyOrderPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Issue 5: cart, confirm order, payment, my orders, order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class OrdersTest {
    /**
     * Prefix of the gateway endpoints that the app and the helpers call; the pay endpoints faulted
     * in confirmReportsGoneGoodsAndPayRepliesWithoutData use a different prefix and are written
     * out in full.
     */
    private static final String GW = "/zeus-gateway-api";
    /**
     * Activities launched by a test that may subscribe to the default EventBus; without
     * unregistering them in reset(), a finished test's screens would keep receiving events posted
     * by the next test.
     */
    private final List<Object> registered = new ArrayList<>();

    @After
    public void reset() {
        // Clears the status set by the paid Alipay case, so a later Alipay payment does not
        // inherit it.
        PayTask.setNextResultStatus(null);
        // Only subscribers that are still registered are removed, because calling unregister on an
        // object that is not registered is not needed and is skipped here.
        for (Object subscriber : registered) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        Host.settle(); // answers still on their way land in this test, not in the next one
        // Tests that call setDown(true) may fail before restoring it, so the server is always
        // brought back up for the next test.
        Host.server().setDown(false);
    }

    // ---- helpers ----

    private static int goods(String name) {
        // Finds the id of the first seeded goods whose name matches exactly, scanning the Store
        // under its lock because server threads may be writing it.
        Store store = Host.server().store();
        synchronized (store) {
            for (Store.Goods g : store.goods.values()) {
                if (g.name.equals(name)) {
                    return g.id;
                }
            }
        }
        // Reached only when no goods has that name, so a misspelt name fails the test at once
        // instead of posting an unknown id.
        throw new IllegalArgumentException(name);
    }

    /**
     * Adds a cart line through the same endpoint the app uses, so the server applies its own rules
     * to num.
     */
    private static void cartAdd(int user, int goodsId, int num) {
        Host.post(GW + "/cmm/carts/create", "{\"user_id\":" + user + ",\"goods_id\":" + goodsId + ",\"num\":" + num + "}");
    }

    /**
     * Returns the stored quantity of one user's cart line, or null when the line does not exist;
     * the tests use null to prove a delete or a submitted order removed the line.
     */
    private static Integer cartNum(int user, int goodsId) {
        Store store = Host.server().store();
        synchronized (store) {
            for (Store.CartItem c : store.cart) {
                if (c.userId == user && c.goodsId == goodsId) {
                    return c.num;
                }
            }
        }
        return null;
    }

    /**
     * Creates a receiver address for the user; is_default is sent as the string "true" or "false",
     * and the confirm screen preselects the address created with true.
     */
    private static void address(int user, String name, String detail, boolean isDefault) {
        Host.post(GW + "/cmm/address/create", "{\"user_id\":" + user + ",\"name\":\"" + name + "\",\"phone\":\"13912345678\","
                + "\"province\":\"江苏省\",\"city\":\"南京市\",\"region\":\"玄武区\",\"detail\":\"" + detail + "\","
                + "\"latitude\":32.05,\"longitude\":118.79,\"is_default\":\"" + isDefault + "\"}");
    }

    /**
     * Collects the user's orders in the Store's iteration order; the helpers treat that order as
     * creation order, so index 0 is the first order a test made.
     */
    private static List<Store.Order> orders(int user) {
        Store store = Host.server().store();
        synchronized (store) {
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : store.orders.values()) {
                if (o.buyerId == user) {
                    list.add(o);
                }
            }
            return list;
        }
    }

    private static int state(int user, int i) {
        // The lock is taken again inside orders(); Java monitors are reentrant, so holding it here
        // keeps the list and the read of state consistent.
        synchronized (Host.server().store()) {
            return orders(user).get(i).state;
        }
    }

    /** An unpaid order of goods ids and numbers made through the server's own endpoint, as the confirm screen posts it; its order_no. */
    private static String order(int user, int... idsAndNumbers) {
        // Example: order(user, 5, 2, 7, 1) yields the lines {goods_id 5, num 2} and {goods_id 7,
        // num 1}. The varargs must come in id and number pairs, since an odd length reads past the
        // end of the array.
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < idsAndNumbers.length; i += 2) {
            // The backslash-escaped quotes are needed because goods_list is sent as a JSON string
            // that itself holds a JSON array, so its inner quotes must be escaped in the outer
            // body.
            lines.append(i == 0 ? "" : ",").append("{\\\"goods_id\\\":" + idsAndNumbers[i] + ",\\\"goods_num\\\":" + idsAndNumbers[i + 1] + "}");
        }
        String json = Host.post(GW + "/cmm/order/gotoorder", "{\"user_id\":" + user + ",\"name\":\"张三\",\"phone\":\"13912345678\","
                + "\"province\":\"江苏省\",\"city\":\"南京市\",\"region\":\"玄武区\",\"detail\":\"北京东路1号\",\"long\":\"118.79\","
                + "\"lat\":\"32.05\",\"market_id\":1,\"is_twm\":1,\"yuyue_time\":\"2030-01-01 09:00\",\"remark\":\"{}\","
                + "\"goods_list\":\"[" + lines + "]\"}");
        // A reply without code 0 fails here, with the reply as the message, instead of later when
        // no order is found.
        assertTrue(json, json.contains("\"code\":0"));
        synchronized (Host.server().store()) {
            List<Store.Order> list = orders(user);
            // The newest order is the last in orders(user), which is the one this call just
            // created.
            return list.get(list.size() - 1).orderNo;
        }
    }

    private static View find(View root, String text) {
        // Depth-first search for a TextView whose whole text equals the given text. A view that is
        // not VISIBLE hides its entire subtree, so text on hidden panels or gone buttons counts as
        // absent, and the first match in child order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The view with the text, once the screen shows it. */
    private static View await(View root, String text) {
        // A one-element array lets the lambda hand the found view out. On timeout, the failure
        // message lists every text under root to show what the screen held instead.
        View[] hit = new View[1];
        assertTrue("no " + text + " in\n" + Host.texts(root), Host.idleUntil(() -> (hit[0] = find(root, text)) != null));
        return hit[0];
    }

    /** The row (direct child of a list) holding the view. */
    private static View row(View view, int listId) {
        // Climbs from the view until its parent has the list's id, giving the list's direct child
        // (the row). The view must lie inside that list, because otherwise the climb runs past the
        // root.
        while (((View) view.getParent()).getId() != listId) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Dialog dialogWith(String text) {
        // Waits for the default Host.WAIT before giving up.
        return dialogWith(text, Host.WAIT);
    }

    private static Dialog dialogWith(String text, long ms) {
        // Returns the first shown dialog whose window holds the text, or null if none appears
        // within ms. Callers rely on null to prove that no dialog opened, as in the
        // under-one-hundred case that waits 3000 ms.
        Dialog[] hit = new Dialog[1];
        Host.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    hit[0] = d;
                    return true;
                }
            }
            return false;
        }, ms);
        return hit[0];
    }

    private static String toast(String expected) {
        // Waits until the last toast equals the expected text, then returns whatever the last
        // toast is, so the caller's assertEquals reports the actual toast when the wait timed out.
        Host.idleUntil(() -> expected.equals(Host.lastToast()));
        return Host.lastToast();
    }

    private static CreateOrderActivity confirm(int... idsAndNumbers) {
        // Splits the pairs into the two parallel integer lists the confirm screen reads, goods_ids
        // and goods_number; for example, (5, 2, 7, 1) becomes [5, 7] and [2, 1].
        Intent intent = new Intent();
        ArrayList<Integer> ids = new ArrayList<>(), numbers = new ArrayList<>();
        for (int i = 0; i < idsAndNumbers.length; i += 2) {
            ids.add(idsAndNumbers[i]);
            numbers.add(idsAndNumbers[i + 1]);
        }
        intent.putIntegerArrayListExtra("goods_ids", ids);
        intent.putIntegerArrayListExtra("goods_number", numbers);
        CreateOrderActivity activity = Host.launch(CreateOrderActivity.class, intent);
        View root = activity.findViewById(R.id.rl_create_order);
        // The confirm layout only becomes visible once the screen has loaded its goods, so callers
        // can read texts straight away.
        assertTrue(Host.idleUntil(() -> root.getVisibility() == View.VISIBLE));
        return activity;
    }

    // ---- jobs ----

    @Test
    public void cartTabGroupsPerShopChangesAmountsDeletesAndSettles() {
        // Seeds three cart lines, two of the first shop and one of the second, so the cart must
        // group rows under shop headers in that order, with ¥0.0 as the total while nothing is
        // ticked.
        int user = Host.signIn("13900050101");
        int apple = goods("红富士苹果"), orange = goods("赣南脐橙"), potato = goods("土豆");
        cartAdd(user, apple, 2);
        cartAdd(user, orange, 1);
        cartAdd(user, potato, 1);
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        registered.add(main);
        main.findViewById(R.id.rb_main_cart).performClick();
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_cart) != null));
        View cart = main.findViewById(R.id.recyclerview_cart);
        await(cart, "土豆");
        String texts = Host.texts(cart);
        assertTrue(texts, texts.indexOf("鲜果铺") < texts.indexOf("红富士苹果") && texts.indexOf("赣南脐橙") < texts.indexOf("青青菜园")
                && texts.indexOf("青青菜园") < texts.indexOf("土豆") && texts.contains("¥0.0"));

        // Settling with nothing ticked must only show a toast and start nothing.
        find(cart, "结算").performClick();
        assertEquals("请勾选要结算的商品", toast("请勾选要结算的商品"));

        // Ticking the apple row with 2 in the cart shows ¥13.6, so one unit is 6.8; adding one
        // makes 3 × 6.8 = ¥20.4, and the server's line follows to 3.
        row(await(cart, "红富士苹果"), R.id.recyclerview_item_cart_shop).performClick();
        await(cart, "¥13.6");
        // Rows are looked up again after each change because the list may rebind or replace them
        // once the server replies.
        View appleRow = row(await(cart, "红富士苹果"), R.id.recyclerview_item_cart_shop);
        appleRow.findViewById(R.id.tv_number_add_sub_add).performClick();
        await(cart, "¥20.4");
        assertEquals(3, (int) cartNum(user, apple));

        View orangeRow = row(await(cart, "赣南脐橙"), R.id.recyclerview_item_cart_shop);
        // A typed amount is sent when the editor reports IME_ACTION_DONE. Setting oranges to 4 and
        // ticking them raises the total from 20.4 to 200.4, so four oranges cost 180, or 45 each.
        EditText amount = orangeRow.findViewById(R.id.et_number_add_sub_amount);
        amount.setText("4");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idleUntil(() -> cartNum(user, orange) == 4);
        assertEquals(4, (int) cartNum(user, orange));
        orangeRow = row(await(cart, "赣南脐橙"), R.id.recyclerview_item_cart_shop);
        orangeRow.performClick();
        await(cart, "¥200.4");

        // Select-all adds the one potato: 200.4 + 25 = ¥225.4. Settling then passes the ids and
        // numbers in cart order to the confirm screen.
        find(cart, "全选").performClick();
        await(cart, "¥225.4");
        find(cart, "结算").performClick();
        Intent settle = Host.nextStarted();
        assertEquals(CreateOrderActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(Arrays.asList(apple, orange, potato), settle.getIntegerArrayListExtra("goods_ids"));
        assertEquals(Arrays.asList(3, 4, 1), settle.getIntegerArrayListExtra("goods_number"));

        // In edit mode the toggle reads 完成, the settle button and the amount steppers hide, and
        // delete acts on the ticked rows. Tapping the potato row unticks it, so only apples and
        // oranges are removed.
        TextView edit = main.findViewById(R.id.tv_cart_edit);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // Fixed pauses give the list time to rebind its rows into edit mode before they are
        // searched.
        Host.idle(200);
        assertNull(find(cart, "结算"));
        assertTrue(row(await(cart, "红富士苹果"), R.id.recyclerview_item_cart_shop)
                .findViewById(R.id.cart_number_add_sub_view).getVisibility() != View.VISIBLE);
        row(await(cart, "土豆"), R.id.recyclerview_item_cart_shop).performClick();
        Host.idle(100);
        find(cart, "删除").performClick();
        assertEquals("删除成功", toast("删除成功"));
        // After the delete reply the list reloads; the potato line stays on the server with its
        // number unchanged.
        assertTrue(Host.idleUntil(() -> find(cart, "红富士苹果") == null));
        assertNull(cartNum(user, apple));
        assertNull(cartNum(user, orange));
        assertEquals(1, (int) cartNum(user, potato));
    }

    @Test
    public void confirmOrderShowsShopsAddressFreightAndTakesAnotherAddressAndTime() {
        // Two addresses exist and the default one must be preselected. Oranges 2 × 45 = 90 and
        // potatoes 1 × 25 = 25 give 115, shown with a freight of 10.0 and each shop with its own
        // subtotal.
        int user = Host.signIn("13900050102");
        address(user, "李四", "中山路2号", true);
        address(user, "王五", "汉中路3号", false);
        int orange = goods("赣南脐橙"), potato = goods("土豆");
        CreateOrderActivity activity = confirm(orange, 2, potato, 1);
        View root = activity.getWindow().getDecorView();
        String texts = Host.texts(root);
        assertTrue(texts, texts.contains("鲜果铺\n") && texts.contains("赣南脐橙\n45.0\n数量：2") && texts.contains("小计：90.0")
                && texts.contains("青青菜园\n") && texts.contains("土豆\n25.0\n数量：1") && texts.contains("小计：25.0"));
        assertTrue(texts, texts.contains("李四\n13912345678\n江苏省南京市玄武区中山路2号") && texts.contains("115.0\n运费：10.0"));

        // The freight icon opens a dialog explaining the charge; it is dismissed so later dialog
        // searches do not find it.
        activity.findViewById(R.id.iv_create_order_freight_detail).performClick();
        Dialog freight = dialogWith("运费说明");
        assertNotNull(freight);
        freight.dismiss();

        // Tapping the address opens the address list in select mode (isSelect true). Clicking a
        // row must finish that list with a result.
        activity.findViewById(R.id.rl_create_order_default_address).performClick();
        Intent select = Host.nextStarted();
        assertTrue(select.getBooleanExtra("isSelect", false));
        Activity addresses = Host.open(select);
        assertEquals(ReceiverAddressActivity.class, addresses.getClass());
        View wang = row(await(addresses.findViewById(R.id.lv_receiver_address), "王五"), R.id.lv_receiver_address);
        ListView list = addresses.findViewById(R.id.lv_receiver_address);
        list.performItemClick(wang, list.indexOfChild(wang), 0);
        assertTrue(addresses.isFinishing());
        // The picker's result is handed back to the confirm screen through its shadow, which makes
        // the screen redraw the address block with the chosen address.
        shadowOf(activity).receiveResult(select, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(Host.texts(root).contains("王五\n13912345678\n江苏省南京市玄武区汉中路3号"));
    }

    @Test
    public void pickedDeliveryTimeShowsOnTheLabelAndIsBooked() {
        // Opening the time dialog twice and picking row 8 and then row 10 proves the second pick
        // replaces the first. The dialog lists 15 times and closes on a pick, and the label and
        // the booked order both carry tomorrow at 15:00.
        int user = Host.signIn("13900050111");
        address(user, "孙八", "中央路6号", true);
        CreateOrderActivity activity = confirm(goods("赣南脐橙"), 3);
        for (int row : new int[]{8, 10}) {
            activity.findViewById(R.id.rl_create_order_time).performClick();
            Dialog time = dialogWith("明天");
            ListView times = time.findViewById(R.id.lv_dialog_time_select);
            Host.idle(100);
            assertEquals(15, times.getCount());
            times.performItemClick(times.getChildAt(row), row, row);
            assertFalse(time.isShowing());
        }
        // tomorrow() is computed when the assertion runs, so both sides use the same local date.
        assertEquals(tomorrow() + " 15:00", ((TextView) activity.findViewById(R.id.tv_create_order_time)).getText().toString());
        // Paying by WeChat submits the order, so the Store can be checked for the booked time.
        pay(activity, "微信支付");
        assertTrue(Host.idleUntil(activity::isFinishing));
        synchronized (Host.server().store()) {
            assertEquals(tomorrow() + " 15:00", orders(user).get(0).yuyueTime);
        }
    }

    /** Taps 提交订单 and the pay way of the dialog that opens. */
    private static void pay(CreateOrderActivity activity, String way) {
        // Submitting opens the pay-way dialog only when the confirm rules pass; otherwise
        // dialogWith returns null and the assertion fails.
        activity.findViewById(R.id.iv_create_order_commit).performClick();
        Dialog dialog = dialogWith(way);
        assertNotNull(dialog);
        find(dialog.getWindow().getDecorView(), way).performClick();
    }

    private static String tomorrow() {
        // Local date plus one day in yyyy-MM-dd, the form in which the screen prefixes the chosen
        // time.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.DATE, 1);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private MyOrderActivity myOrders(int status) {
        // The status extra picks the tab the order list opens on; the tests show 1 opens 待付款, 4
        // opens 待评价 and 5 opens 待收货.
        Intent intent = new Intent().putExtra("status", status);
        MyOrderActivity activity = Host.launch(MyOrderActivity.class, intent);
        registered.add(activity);
        return activity;
    }

    /** The shown tab's title and its page. */
    private static String tab(MyOrderActivity activity) {
        // Reads the title of the selected tab, as tab() is called after each switch.
        TabLayout tabs = activity.findViewById(R.id.tab_layout_my_order);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }

    private static View page(MyOrderActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager_my_order);
        // The pager adapter keeps one MyOrderPager per tab; the current item's rootView is the
        // page the user sees.
        return ((MyOrderPagerAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem()).rootView;
    }

    @Test
    public void submitAndPayByWeChatLeavesTheOrderUnpaid() {
        // After the WeChat SDK is handed the request, the order stays UNPAID with a prepayId,
        // because payment only completes through the server. The remark, the default address name,
        // the default time of tomorrow 09:00 and 3 × 45 = 135 must be stored.
        int user = Host.signIn("13900050103");
        address(user, "赵六", "珠江路4号", true);
        int orange = goods("赣南脐橙");
        cartAdd(user, orange, 3);
        CreateOrderActivity activity = confirm(orange, 3);
        ((EditText) activity.findViewById(R.id.et_create_order_item_remark)).setText("放门口");
        pay(activity, "微信支付");
        assertTrue(Host.idleUntil(activity::isFinishing));
        boolean handed = false;
        // The WeChat SDK logs under this tag; a message starting with sendReq shows the app passed
        // the payment request to the SDK.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            handed |= item.msg.startsWith("sendReq");
        }
        assertTrue(handed);
        synchronized (Host.server().store()) {
            List<Store.Order> orders = orders(user);
            assertEquals(1, orders.size());
            Store.Order o = orders.get(0);
            assertEquals(Store.UNPAID, o.state);
            assertNotNull(o.prepayId);
            assertEquals("放门口", o.remark);
            assertEquals("赵六", o.name);
            assertEquals(tomorrow() + " 09:00", o.yuyueTime);
            assertEquals(135.0, o.totalPrice, 0.001);
        }
        // Submitting the order removes the ordered goods from the cart.
        assertNull(cartNum(user, orange));

        MyOrderActivity list = myOrders(1);
        assertEquals("待付款", tab(list));
        await(page(list), "赣南脐橙");
        assertTrue(Host.texts(page(list)).contains("鲜果铺"));
    }

    @Test
    public void submitAndPayByAlipayCancelsWhenUnpaidAndOpensOrdersWhenPaid() {
        // The cart is opened first so the test can see it emptied once the unpaid order is
        // cancelled.
        int user = Host.signIn("13900050104");
        address(user, "钱七", "广州路5号", true);
        int orange = goods("赣南脐橙");
        cartAdd(user, orange, 3);
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        registered.add(main);
        main.findViewById(R.id.rb_main_cart).performClick();
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_cart) != null));
        View cart = main.findViewById(R.id.recyclerview_cart);
        await(cart, "赣南脐橙");

        CreateOrderActivity activity = confirm(orange, 3);
        // With no result status set, the Alipay payment fails: the app shows 支付失败, finishes, and
        // has the server cancel the order.
        pay(activity, "支付宝支付");
        assertEquals("支付失败", toast("支付失败"));
        assertTrue(activity.isFinishing());
        assertTrue(Host.idleUntil(() -> state(user, 0) == Store.CANCELLED));
        await((View) cart.getParent(), "购物车还是空的");

        // With this status set, the next payment is reported as 支付成功 and the order list opens on
        // status 5, yet the server still holds the order as UNPAID until payOrder is called with
        // its totalNo below.
        PayTask.setNextResultStatus("9000");
        activity = confirm(orange, 3);
        pay(activity, "支付宝支付");
        assertEquals("支付成功", toast("支付成功"));
        Intent next = Host.nextStarted();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("status", 0));
        assertEquals(Store.UNPAID, state(user, 1));
        assertTrue(Host.server().payOrder(orders(user).get(1).totalNo, "支付宝"));
        // The intent is opened only after the server marks the order paid, so the 待收货 page loads
        // it.
        MyOrderActivity list = (MyOrderActivity) Host.open(next);
        registered.add(list);
        assertEquals("待收货", tab(list));
        await(page(list), "赣南脐橙");
        assertTrue(Host.texts(page(list)).contains("待收货"));
    }

    private static RecyclerView list(View page) {
        // Each order page shows its orders in this RecyclerView.
        return page.findViewById(R.id.recyclerview_my_order);
    }

    @Test
    public void myOrdersListEachStateInItsTabWithPagesAndAfterSale() {
        // Eleven unpaid banana orders fill more than one page, since the first load shows 10. Two
        // more orders are paid and shipped, and one of them is also delivered, so each tab has
        // something to show.
        int user = Host.signIn("13900050105");
        int banana = goods("海南香蕉");
        for (int i = 0; i < 11; i++) {
            order(user, banana, 3);
        }
        String underway = order(user, goods("香菇"), 1);
        String received = order(user, goods("上海青"), 2);
        for (String no : new String[]{underway, received}) {
            Host.server().payOrder(no, "微信");
            Host.server().shipOrder(no, "骑手甲", "13700000001");
        }
        Host.server().deliverOrder(received);
        int orderId, lineId;
        synchronized (Host.server().store()) {
            // Index 12 is the delivered order: 0 to 10 are the bananas and 11 is the shipped one.
            // Its first goods line gets a refund request so the after-sale tab lists it.
            Store.Order o = orders(user).get(12);
            orderId = o.id;
            lineId = o.goods.get(0).id;
        }
        Host.post(GW + "/cmm/insert/refund", "{\"user_id\":" + user + ",\"order_id\":" + orderId + ",\"reason_id\":1,\"type\":1,"
                + "\"goods_list\":[{\"order_goods_id\":" + lineId + "}],\"refund_total\":\"1.00\",\"bak\":\"坏了\"}");

        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        registered.add(main);
        // The "my" tab's evaluate shortcut opens the order list with status 4, which selects 待评价
        // and shows the delivered order.
        main.findViewById(R.id.rb_main_my).performClick();
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.tv_my_fragment_evaluate) != null));
        main.findViewById(R.id.tv_my_fragment_evaluate).performClick();
        Intent shortcut = Host.nextStarted();
        assertEquals(4, shortcut.getIntExtra("status", 0));
        MyOrderActivity orders = (MyOrderActivity) Host.open(shortcut);
        registered.add(orders);
        assertEquals("待评价", tab(orders));
        await(page(orders), "上海青");
        assertTrue(Host.texts(page(orders)).contains("待评价"));

        TabLayout tabs = orders.findViewById(R.id.tab_layout_my_order);
        tabs.getTabAt(0).select();
        assertEquals("待付款", tab(orders));
        await(page(orders), "海南香蕉");
        // The first page holds 10 orders; scrolling far down triggers loading of the next page,
        // which adds the eleventh.
        assertEquals(10, list(page(orders)).getAdapter().getItemCount());
        list(page(orders)).scrollBy(0, 100000);
        assertTrue(Host.idleUntil(() -> list(page(orders)).getAdapter().getItemCount() == 11));

        tabs.getTabAt(1).select();
        await(page(orders), "香菇");
        // Tab 3 is the after-sale list, where the refunded goods show as 退款中; tab 4 has no orders
        // and shows 暂无订单.
        tabs.getTabAt(3).select();
        assertEquals("退款/售后", tab(orders));
        await(page(orders), "退款中");
        assertTrue(Host.texts(page(orders)).contains("上海青"));
        tabs.getTabAt(4).select();
        await(page(orders), "暂无订单");
    }

    @Test
    public void anOrderCardShowsTheOrdersTotal() {
        int user = Host.signIn("13900050112");
        // The card's subtotal must read ¥ followed by the Store's own totalPrice, formatted as
        // Java prints a double, for an order with lines from two goods.
        order(user, goods("土豆"), 2, goods("香菇"), 1);
        View card = row(await(page(myOrders(1)), "香菇"), R.id.recyclerview_my_order);
        synchronized (Host.server().store()) {
            assertEquals("¥" + orders(user).get(0).totalPrice, ((TextView) card.findViewById(R.id.tv_item_my_order_sub_total)).getText().toString());
        }
    }

    @Test
    public void orderDetailShowsTheOrderCopiesItsNumberAndChecksActualAmounts() {
        // A paid and shipped order of 2 potatoes (2 × 25 = ¥50.0) opens from the 待收货 list. The
        // detail must show its state, total, booked time, address, goods, the rider's name and
        // number, and the order number.
        int user = Host.signIn("13900050106");
        String no = order(user, goods("土豆"), 2);
        Host.server().payOrder(no, "微信");
        Host.server().shipOrder(no, "骑手乙", "13700000002");
        MyOrderActivity orders = myOrders(5);
        View goodsRow = await(page(orders), "土豆");
        // Climbs to the order's goods row, the direct child of ll_my_order_item_child, because
        // that row carries the click that opens the detail.
        while (((View) goodsRow.getParent()).getId() != R.id.ll_my_order_item_child) {
            goodsRow = (View) goodsRow.getParent();
        }
        goodsRow.performClick();
        Intent next = Host.nextStarted();
        assertEquals(no, next.getStringExtra("order_no"));
        assertEquals(5, next.getIntExtra("status", 0));
        OrderDetailActivity detail = (OrderDetailActivity) Host.open(next);
        View root = detail.getWindow().getDecorView();
        await(root, "骑手乙");
        String texts = Host.texts(root);
        assertTrue(texts, texts.contains("进行中\n¥50.0\n预约送达时间2030-01-01 09:00") && texts.contains("张三\n13912345678\n北京东路1号")
                && texts.contains("土豆") && texts.contains("¥25.0/袋") && texts.contains("2袋") && texts.contains("13700000002")
                && texts.contains(no));

        // Copy puts the order number on the system clipboard and confirms with a toast.
        detail.findViewById(R.id.tv_order_detail_order_number_copy).performClick();
        assertEquals("复制成功", toast("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(no, clipboard.getText().toString());

        // Submitting without an actual amount is refused with a toast, and the order's
        // salerActualStatus stays at 10.
        find(root, "提交").performClick();
        assertEquals("请检查输入的实际金额", toast("请检查输入的实际金额"));
        synchronized (Host.server().store()) {
            assertEquals(10, orders(user).get(0).salerActualStatus);
        }
    }

    // ---- rules and error paths ----

    @Test
    public void confirmRefusesWithoutAddressAndUnderOneHundred() {
        // Without an address, the screen shows the add-address prompt with freight 0.0 and refuses
        // to submit. With an address, 3 potatoes (75) is under 100 and also refused; no pay dialog
        // opens and no order is created.
        int user = Host.signIn("13900050107");
        int potato = goods("土豆");
        CreateOrderActivity activity = confirm(potato, 5);
        String texts = Host.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("添加收货地址") && texts.contains("运费：0.0"));
        activity.findViewById(R.id.iv_create_order_commit).performClick();
        assertEquals("请选择地址", toast("请选择地址"));

        address(user, "孙八", "新街口6号", true);
        activity = confirm(potato, 3);
        activity.findViewById(R.id.iv_create_order_commit).performClick();
        assertEquals("低于一百不予配送", toast("低于一百不予配送"));
        assertNull(dialogWith("微信支付", 3000));
        assertTrue(orders(user).isEmpty());
    }

    @Test
    public void refusedOrderShowsTheServersMessageAndCreatesNothing() {
        // 1000 potatoes exceed the stock, and the server's refusal message is shown as it stands.
        // The loading dialog is closed again, and a second try by WeChat ends in the generic busy
        // toast with the screen left open and still no order.
        int user = Host.signIn("13900050108");
        address(user, "周九", "湖南路7号", true);
        int potato = goods("土豆");
        CreateOrderActivity activity = confirm(potato, 1000);
        pay(activity, "支付宝支付");
        assertEquals("土豆库存不足", toast("土豆库存不足"));
        Host.idle(100);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof LoadingDialog && d.isShowing());
        }
        pay(activity, "微信支付");
        assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
        assertFalse(activity.isFinishing());
        assertTrue(orders(user).isEmpty());
    }

    @Test
    public void cartRefusesBadAmountsAndEmptyDeleteAndReloadsAfterAnOutage() {
        // The minus button stops at the minimum of 2, and a typed 100000 is refused with the field
        // reset to 2, while the server keeps 2.
        int user = Host.signIn("13900050109");
        int apple = goods("红富士苹果");
        cartAdd(user, apple, 2);
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        registered.add(main);
        main.findViewById(R.id.rb_main_cart).performClick();
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_cart) != null));
        View cart = main.findViewById(R.id.recyclerview_cart);
        View appleRow = row(await(cart, "红富士苹果"), R.id.recyclerview_item_cart_shop);
        appleRow.findViewById(R.id.tv_number_add_sub_sub).performClick();
        assertEquals("不能少于起购数量2斤", toast("不能少于起购数量2斤"));
        EditText amount = appleRow.findViewById(R.id.et_number_add_sub_amount);
        amount.setText("100000");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("库存不足", toast("库存不足"));
        assertEquals("2", amount.getText().toString());
        assertEquals(2, (int) cartNum(user, apple));

        // Deleting in edit mode with nothing ticked only shows a toast.
        main.findViewById(R.id.tv_cart_edit).performClick();
        Host.idle(200);
        find(cart, "删除").performClick();
        assertEquals("请选择要删除的商品", toast("请选择要删除的商品"));
        assertEquals(2, (int) cartNum(user, apple));

        // Switching from home back to the cart reloads it; with the server down, the cart's parent
        // panel shows the busy message, and 重新加载 loads the cart again once the server is up.
        Host.server().setDown(true);
        main.findViewById(R.id.rb_main_home).performClick();
        main.findViewById(R.id.rb_main_cart).performClick();
        View panel = (View) cart.getParent();
        await(panel, "服务器繁忙请稍后重试");
        Host.server().setDown(false);
        find(panel, "重新加载").performClick();
        await(cart, "红富士苹果");
    }

    @Test
    public void outageShowsBusyOnAfterSaleListAndOrderDetail() {
        // With the server down, the order list started with status 0 and the order detail both
        // show the busy toast. Submitting on the detail still shows the amount check toast, so
        // that check runs without any loaded order.
        Host.signIn("13900050110");
        Host.server().setDown(true);
        myOrders(0);
        assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
        // Each toast is reset before the next screen so that toast() cannot match a message left
        // from the previous step.
        ShadowToast.reset();
        OrderDetailActivity detail = Host.launch(OrderDetailActivity.class, new Intent().putExtra("order_no", "CMM1").putExtra("status", 5));
        assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
        find(detail.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请检查输入的实际金额", toast("请检查输入的实际金额"));
        Host.server().setDown(false);
        ShadowToast.reset();
        // With the server up again, this order number still yields the busy toast.
        Host.launch(OrderDetailActivity.class, new Intent().putExtra("order_no", "CMM1").putExtra("status", 5));
        assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
    }

    @Test
    public void confirmReportsGoneGoodsAndPayRepliesWithoutData() {
        int user = Host.signIn("13900050113");
        // Goods id 999999 is not among the seeded goods, and loading it must end in the busy
        // toast.
        Intent gone = new Intent().putIntegerArrayListExtra("goods_ids", new ArrayList<>(List.of(999999)))
                .putIntegerArrayListExtra("goods_number", new ArrayList<>(List.of(1)));
        Host.launch(CreateOrderActivity.class, gone);
        assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
        address(user, "吴十", "中山北路8号", true);
        // For each pay way, its pay endpoint is made to answer 200 with an empty body. The app
        // must show the busy toast, close its loading dialog and keep the confirm screen open.
        for (String[] way : new String[][]{{"微信支付", "/zeus-cmm/wxpay/gopay"}, {"支付宝支付", "/zeus-cmm/alipay/gotopay"}}) {
            CreateOrderActivity activity = confirm(goods("赣南脐橙"), 3);
            Host.server().fault(way[1], 200, "");
            ShadowToast.reset();
            pay(activity, way[0]);
            assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d instanceof LoadingDialog && d.isShowing());
            }
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aRemarkTypedInARecycledShopRowIsKeptForThatShopOnly() {
        // The goodsinfo answer is replaced by eight shops, each with one goods whose user_id
        // equals its number. That gives more rows than the list shows at once.
        Host.signIn("13900050116");
        StringBuilder shops = new StringBuilder();
        int[] idsAndNumbers = new int[16];
        for (int i = 1; i <= 8; i++) {
            shops.append(i == 1 ? "" : ",").append("{\"merchant_name\":\"店" + i + "\",\"goodslist\":[{\"id\":\"" + i
                    + "\",\"price\":1.0,\"user_id\":" + i + ",\"goods_name\":\"菜" + i + "\"}]}");
            idsAndNumbers[2 * i - 2] = i;
            idsAndNumbers[2 * i - 1] = 1;
        }
        // eight shops of one goods each: more rows than the screen shows
        Host.server().fault(GW + "/cmm/order/goodsinfo", 200, "{\"code\":0,\"data\":{\"user_info\":{\"express_price\":0.0},\"order_info\":[" + shops + "]}}");
        ListView list = confirm(idsAndNumbers).findViewById(R.id.lv_create_order);
        for (int i = 0; i < 8; i++) {
            list.scrollListBy(400); // rows leaving the top are reused for those coming in below
        }
        // The remark is typed into the row for the eighth shop after rows have been reused. The
        // adapter's remark map must hold it under key 8 alone, so no text leaks to a shop that
        // used the same row view.
        View last = row(await(list, "店8"), R.id.lv_create_order);
        ((EditText) last.findViewById(R.id.et_create_order_item_remark)).setText("放门口");
        assertEquals(Map.of(8, "放门口"), ((ConfirmOrderListViewAdapter) list.getAdapter()).getRemark());
    }

    @Test
    public void cartSurvivesRepliesWithoutABodyAndAShopWithoutGoods() {
        // The add button and the typed amount call different endpoints, and each is made to answer
        // 200 with an empty body. Each path shows its own busy toast, and the server line stays at
        // 2.
        int user = Host.signIn("13900050114");
        int apple = goods("红富士苹果");
        cartAdd(user, apple, 2);
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        registered.add(main);
        main.findViewById(R.id.rb_main_cart).performClick();
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_cart) != null));
        View cart = main.findViewById(R.id.recyclerview_cart);
        View appleRow = row(await(cart, "红富士苹果"), R.id.recyclerview_item_cart_shop);
        Host.server().fault(GW + "/cmm/cart/create", 200, "");
        appleRow.findViewById(R.id.tv_number_add_sub_add).performClick();
        assertEquals("服务器繁忙\n请稍后再试", toast("服务器繁忙\n请稍后再试"));
        Host.server().fault(GW + "/cmm/carts/create", 200, "");
        EditText amount = appleRow.findViewById(R.id.et_number_add_sub_amount);
        amount.setText("5");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("服务器繁忙\n请稍后重试", toast("服务器繁忙\n请稍后重试"));
        assertEquals(2, (int) cartNum(user, apple));

        // A list reply with one shop whose goods list is empty must not show that shop's header.
        // Host.settle() lets any late reply arrive before the final check.
        Host.server().fault(GW + "/cmm/cart/list", 200, "{\"code\":0,\"data\":[{\"user_id\":1,\"merchant_name\":\"鲜果铺\",\"goodsList\":[]}]}");
        main.findViewById(R.id.rb_main_home).performClick();
        main.findViewById(R.id.rb_main_cart).performClick();
        assertTrue(Host.idleUntil(() -> find(cart, "红富士苹果") == null));
        Host.settle();
        assertNull(find(cart, "鲜果铺"));
    }

    private static void refund(int user, Store.Order o) {
        Host.post(GW + "/cmm/insert/refund", "{\"user_id\":" + user + ",\"order_id\":" + o.id + ",\"reason_id\":1,\"type\":1,"
                + "\"goods_list\":[{\"order_goods_id\":" + o.goods.get(0).id + "}],\"refund_total\":\"1.00\",\"bak\":\"坏了\"}");
    }

    @Test
    public void myOrdersChangeTheirListsOnTheMainThreadAndSurviveAReplyWithoutData() {
        // Two paid orders are made, and the first gets a refund request before the list opens. The
        // order-list endpoint is made to answer code -1, so the order tabs get a reply without
        // data while the after-sale tab still shows the refund.
        int user = Host.signIn("13900050115");
        for (String no : new String[]{order(user, goods("香菇"), 1), order(user, goods("土豆"), 1)}) {
            Host.server().payOrder(no, "微信");
        }
        refund(user, orders(user).get(0));
        Host.server().fault(GW + "/cmm/order/orderlist", 200, "{\"code\":-1,\"message\":\"系统错误\"}");
        MyOrderActivity orders = myOrders(0);
        await(page(orders), "退款中");
        Host.settle(); // the four order tabs have had their reply without data
        Host.server().setDown(false);

        ViewPager pager = orders.findViewById(R.id.viewpager_my_order);
        // Page 3 is the after-sale list.
        MyOrderPager afterSale = ((MyOrderPagerAdapter) pager.getAdapter()).getPagers().get(3);
        // A second refund is filed, and that page's loader is called directly for page 1.
        refund(user, orders(user).get(1));
        afterSale.getDataForNet(1);
        // Once the reply has arrived, the list still holds 1 entry, because the new data is
        // applied on the main thread. Only after idling does it grow to 2 and show the second
        // goods.
        assertTrue(Host.awaitAnswers());
        assertEquals(1, afterSale.getAfterSellData().size());
        assertTrue(Host.idleUntil(() -> afterSale.getAfterSellData().size() == 2));
        await(page(orders), "土豆");
    }
}
