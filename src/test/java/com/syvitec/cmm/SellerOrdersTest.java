package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.syvitec.cmm.activity.AccountSecurityActivity;
import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.CustomerServiceActivity;
import com.syvitec.cmm.activity.LoginActivity;
import com.syvitec.cmm.activity.AddBankActivity;
import com.syvitec.cmm.activity.BindZFBActivity;
import com.syvitec.cmm.activity.OrderDetailActivity;
import com.syvitec.cmm.activity.SellerWithdrawActivity;
import com.syvitec.cmm.activity.UploadIdCardActivity;
import com.syvitec.cmm.activity.RelateActivity;
import com.syvitec.cmm.activity.SellerBalanceActivity;
import com.syvitec.cmm.activity.SellerCallCenterActivity;
import com.syvitec.cmm.activity.SellerGoodsIssueActivity;
import com.syvitec.cmm.activity.SellerSettingActivity;
import com.syvitec.cmm.activity.TransactionDetailActivity;
import com.syvitec.cmm.activity.TransactionProcessActivity;
import com.syvitec.cmm.activity.UserEvaluateActivity;
import com.syvitec.cmm.utils.SPUtils;
import com.syvitec.cmm.activity.PhotoActivity;
import com.syvitec.cmm.activity.RefundDetailActivity;
import com.syvitec.cmm.activity.SellerIssueOrderDetailActivity;
import com.syvitec.cmm.activity.SellerMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Issue 9: the seller's orders, refund requests, "my" page, settings, balance and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {
    private static final String GW = "/zeus-gateway-api";

    // ---- helpers: sellers and buyers' orders made through the server's endpoints ----

    private static Store store() {
        return Host.server().store();
    }

    private static int anyFileId() {
        synchronized (store()) {
            return store().files.keySet().iterator().next();
        }
    }

    /** A new seller with a shop and one goods on sale (10 a 斤); answers {user id, goods id}. */
    private static int[] seller(String mobile) {
        int id = Host.signIn(mobile);
        int file = anyFileId();
        ok(Host.post(GW + "/cmm/merchant/create", "{\"user_id\":" + id + ",\"merchant_name\":\"店" + mobile
                + "\",\"province\":\"江苏省\",\"city\":\"南京市\",\"region\":\"玄武区\",\"detail\":\"中山路2号\",\"phone\":\""
                + mobile + "\",\"merchant_category_id\":1,\"market_id\":1,\"merchants_id\":[" + file + "]}"));
        ok(Host.post(GW + "/cmm/goods/create", "{\"user_id\":" + id + ",\"goods_name\":\"青菜\",\"price\":10,\"unit\":\"斤\","
                + "\"goods_stock\":1000,\"min_num\":1,\"imageIds\":[" + file + "]}"));
        synchronized (store()) {
            for (Store.Goods g : store().goods.values()) {
                if (g.userId == id) {
                    return new int[]{id, g.id};
                }
            }
        }
        throw new AssertionError("no goods");
    }

    private static void ok(String json) {
        assertEquals(json, 0, JsonParser.parseString(json).getAsJsonObject().get("code").getAsInt());
    }

    /** A buyer's order of num 斤 of the goods, paid with payType (null: left unpaid); answers its number. */
    private static String order(String buyer, int goodsId, int num, String payType) {
        int id = Host.signIn(buyer);
        String json = Host.post(GW + "/cmm/order/gotoorder", "{\"user_id\":" + id + ",\"name\":\"买家" + buyer.substring(7)
                + "\",\"phone\":\"" + buyer + "\",\"province\":\"江苏省\",\"city\":\"南京市\",\"region\":\"鼓楼区\","
                + "\"detail\":\"北京西路" + buyer.substring(9) + "号\",\"yuyue_time\":\"明天 09:00-10:00\","
                + "\"goods_list\":[{\"goods_id\":" + goodsId + ",\"goods_num\":" + num + "}],\"remark\":{}}");
        ok(json);
        String totalNo = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("total_no").getAsString();
        if (payType != null) {
            assertTrue(Host.server().payOrder(totalNo, payType));
        }
        synchronized (store()) {
            for (Store.Order o : store().orders.values()) {
                if (o.totalNo.equals(totalNo)) {
                    return o.orderNo;
                }
            }
        }
        throw new AssertionError("no order");
    }

    /** An order the rider has delivered, so that its seller is credited; answers its number. */
    private static String delivered(String buyer, int goodsId, int num) {
        String no = order(buyer, goodsId, num, "支付宝");
        assertTrue(Host.server().shipOrder(no, "王师傅", "13700009003"));
        assertTrue(Host.server().deliverOrder(no));
        return no;
    }

    /** The class of the next activity the app starts. */
    private static String next() {
        Intent intent = Host.nextStarted(1000);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The real-name check the seller passes on UploadIdCardActivity, through its endpoint. */
    private static void realName(int userId, String name) {
        ok(Host.post(GW + "/cmm/userdetail/card", "{\"user_id\":" + userId + ",\"real_name\":\"" + name
                + "\",\"id_card\":\"320102199001011234\",\"id_card_rs\":\"" + fileUrl(0) + "\",\"id_card_ls\":\""
                + fileUrl(1) + "\"}"));
    }

    /** The withdrawal screen the balance screen's bank (1) or Alipay (2) row opens, kept to resume it. */
    private static ActivityController<SellerWithdrawActivity> withdrawFrom(double balance, int row) {
        Activity screen = Host.launch(SellerBalanceActivity.class, new Intent().putExtra("balance", balance));
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains(String.valueOf(balance)));
        tap(screen.findViewById(row));
        Intent intent = Host.nextStarted(1000);
        assertTrue(screen.isFinishing());
        return Robolectric.buildActivity(SellerWithdrawActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types an amount and confirms; answers the toast. */
    private static String withdraw(Activity screen, String amount) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_seller_withdraw_amount)).setText(amount);
        tap(screen.findViewById(R.id.btn_seller_withdraw_confirm));
        Host.idleUntil(() -> Host.lastToast() != null, 3000);
        return Host.lastToast();
    }

    /** The buyer asks for the whole order back, with photos (file ids); answers the refund's id. */
    private static int refund(String buyer, String orderNo, String bak, int... fileIds) {
        int id = Host.signIn(buyer);
        int orderId;
        StringBuilder lines = new StringBuilder();
        double total;
        synchronized (store()) {
            Store.Order o = orderOf(orderNo);
            orderId = o.id;
            total = o.totalPrice;
            for (Store.OrderGoods og : o.goods) {
                lines.append(lines.length() == 0 ? "" : ",").append("{\"order_goods_id\":").append(og.id).append('}');
            }
        }
        StringBuilder files = new StringBuilder();
        for (int f : fileIds) {
            files.append(files.length() == 0 ? "" : ",").append(f);
        }
        ok(Host.post(GW + "/cmm/insert/refund", "{\"user_id\":" + id + ",\"order_id\":" + orderId + ",\"reason_id\":1,"
                + "\"goods_list\":[" + lines + "],\"refund_total\":" + total + ",\"refund_num\":\"1\",\"bak\":\"" + bak
                + "\",\"fileIds\":[" + files + "]}"));
        synchronized (store()) {
            for (Store.Refund x : store().refunds.values()) {
                if (x.orderId == orderId) {
                    return x.id;
                }
            }
        }
        throw new AssertionError("no refund");
    }

    private static Store.Order orderOf(String orderNo) {
        for (Store.Order o : store().orders.values()) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    private static String fileUrl(int index) {
        synchronized (store()) {
            return new java.util.ArrayList<>(store().files.values()).get(index).url;
        }
    }

    private static int fileId(int index) {
        synchronized (store()) {
            return new java.util.ArrayList<>(store().files.values()).get(index).id;
        }
    }

    /** A finger dragging over the view from one height to another, as a pull to refresh or load more. */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        Host.idle(100);
    }

    /** The seller's main screen on the order tab's after-sale page (the third radio button). */
    private static SellerMainActivity afterSale(String seller) {
        Host.signIn(seller);
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        tap(main.findViewById(R.id.rb_seller_order_fragment_completed));
        Host.idle(300);
        return main;
    }

    private static RecyclerView refundList(SellerMainActivity main, int page) {
        ViewPager pager = shownOrderTab(main).findViewById(R.id.viewpager_seller_issue_order);
        pager.setCurrentItem(page);
        Host.idle(100);
        return pager.getChildAt(page).findViewById(R.id.recyclerview_seller_issue_order);
    }

    /** The view of the order tab's child fragment that shows now. */
    private static View shownOrderTab(SellerMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (!child.isHidden()) {
                        return child.getView();
                    }
                }
            }
        }
        throw new AssertionError("no order tab");
    }

    /** A tap; ButterKnife takes one click per main-looper turn, so the looper runs first. */
    private static void tap(View view) {
        Host.idle(50);
        view.performClick();
    }

    private static boolean shows(View view, String text) {
        return Host.texts(view).contains(text);
    }

    // ---- job 1: the seller's order tabs ----

    @Test
    public void orderTabsListTheSellersOrdersAndOpenTheDetail() {
        int[] s = seller("13900009001");
        String paid = order("13900009101", s[1], 2, "支付宝");
        String shipped = order("13900009102", s[1], 3, "微信");
        Host.server().shipOrder(shipped, "张师傅", "13700009001");
        order("13900009103", s[1], 1, null); // unpaid: never listed for the seller
        Host.signIn("13900009001");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);

        assertTrue(Host.idleUntil(() -> shows(shownOrderTab(main), "买家9101"), 5000));
        String unshipped = Host.texts(shownOrderTab(main));
        assertTrue(unshipped, unshipped.contains("¥20.0") && unshipped.contains("客户预约送达时间明天 09:00-10:00")
                && unshipped.contains("北京西路01号") && unshipped.contains("菜买买正在为您分配快递员"));
        assertFalse(unshipped, unshipped.contains("买家9102") || unshipped.contains("买家9103"));

        tap(main.findViewById(R.id.rb_seller_order_fragment_underway));
        assertTrue(Host.idleUntil(() -> shows(shownOrderTab(main), "张师傅 13700009001"), 5000));
        assertFalse(shows(shownOrderTab(main), "买家9101"));

        tap(main.findViewById(R.id.rb_seller_order_fragment_all));
        assertTrue(Host.idleUntil(() -> shows(shownOrderTab(main), "买家9101") && shows(shownOrderTab(main), "买家9102"), 5000));
        assertFalse(shows(shownOrderTab(main), "买家9103"));

        tap(main.findViewById(R.id.rb_seller_order_fragment_completed));
        assertTrue(Host.idleUntil(() -> shows(shownOrderTab(main), "待解决") && shows(shownOrderTab(main), "已解决"), 5000));

        tap(main.findViewById(R.id.rb_seller_order_fragment_un_shipped));
        Host.idle(200);
        RecyclerView list = shownOrderTab(main).findViewById(R.id.recyclerview_seller_order_fragment);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent detail = Host.nextStarted(1000);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("order_no"));
        assertEquals(2, detail.getIntExtra("status", 0));
    }

    @Test
    public void orderListShowsItsEmptyViewRefreshesAndLoadsMorePages() {
        int[] s = seller("13900009002");
        Host.signIn("13900009002");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        assertTrue(Host.idleUntil(() -> shownOrderTab(main).findViewById(R.id.tv_seller_order_empty).isShown(), 5000));
        assertTrue(Host.texts(shownOrderTab(main)).contains("暂无订单"));

        for (int i = 0; i < 11; i++) {
            order("13900009104", s[1], i + 1, "支付宝");
        }
        Host.signIn("13900009002");
        drag(shownOrderTab(main).findViewById(R.id.refresh_layout_seller_order), 50, 450);
        RecyclerView list = shownOrderTab(main).findViewById(R.id.recyclerview_seller_order_fragment);
        assertTrue(Host.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 10, 5000));
        assertFalse(shownOrderTab(main).findViewById(R.id.tv_seller_order_empty).isShown());
        assertTrue(Host.texts(list).contains("¥110.0")); // newest first

        list.scrollBy(0, 100000);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000));
        list.scrollBy(0, 100000);
        assertTrue(Host.texts(list), Host.texts(list).contains("¥10.0"));
    }

    // ---- job 2: refund requests, their detail, copy, call ----

    @Test
    public void refundRequestListsOpenTheDetailWithPhotosCopyAndCall() {
        int[] s = seller("13900009003");
        String no = order("13900009105", s[1], 2, "支付宝");
        int refundId = refund("13900009105", no, "叶子发黄", fileId(0), fileId(1));
        SellerMainActivity main = afterSale("13900009003");
        RecyclerView pending = refundList(main, 0);
        assertTrue(Host.idleUntil(() -> Host.texts(pending).contains("买家9105 13900009105"), 5000));
        assertTrue(Host.texts(pending).contains("¥20.0") && Host.texts(pending).contains("江苏省南京市鼓楼区北京西路05号"));
        RecyclerView resolved = refundList(main, 1);
        assertTrue(Host.idleUntil(() -> Host.texts(resolved.getRootView()).contains("还没有已解决的订单哦"), 5000));

        refundList(main, 0).getChildAt(0).performClick();
        Intent intent = Host.nextStarted(1000);
        assertEquals(refundId, intent.getIntExtra("refund_id", 0));
        assertEquals(1, intent.getIntExtra("status", 0));
        assertEquals("退款中", intent.getStringExtra("refund_status"));
        Activity detail = Host.open(intent);
        assertTrue(Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("退款原因：商品质量问题"), 5000));
        String texts = Host.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("买家9105 13900009105") && texts.contains("退款说明：叶子发黄") && texts.contains("青菜")
                && texts.contains("共1件") && texts.contains(no) && texts.contains("暂无") && texts.contains("店13900009003")
                && texts.contains("拒绝退款") && texts.contains("同意退款"));

        ViewGroup images = detail.findViewById(R.id.ll_issue_order_detail_images);
        assertEquals(2, images.getChildCount());
        images.getChildAt(0).performClick();
        Intent photo = Host.nextStarted(1000);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(fileUrl(0), photo.getStringExtra("image"));
        images.getChildAt(1).performClick();
        assertEquals(fileUrl(1), Host.nextStarted(1000).getStringExtra("image"));

        tap(detail.findViewById(R.id.tv_issue_order_detail_order_number_copy));
        assertEquals("复制成功", Host.lastToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(no, clipboard.getText().toString());

        tap(detail.findViewById(R.id.btn_issue_order_detail_contact));
        Dialog contact = Host.lastDialog();
        assertTrue(Host.texts(contact.getWindow().getDecorView()).contains("13900009105"));
        contact.findViewById(R.id.tv_dialog_contact_call).performClick();
        Intent dial = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900009105", dial.getData().toString());
    }

    // ---- job 3: agree or refuse ----

    @Test
    public void agreeingRefundsByThePayTypeAndTakesTheMoneyFromTheBalance() {
        int[] s = seller("13900009004");
        String ali = order("13900009106", s[1], 3, "支付宝");
        String wx = order("13900009107", s[1], 2, "微信");
        Host.server().shipOrder(ali, "李师傅", "13700009002");
        Host.server().deliverOrder(ali); // the seller is credited 30
        int aliRefund = refund("13900009106", ali, "");
        int wxRefund = refund("13900009107", wx, "");
        SellerMainActivity main = afterSale("13900009004");
        assertTrue(Host.idleUntil(() -> refundList(main, 0).getAdapter().getItemCount() == 2, 5000));

        for (int n = 0; n < 2; n++) {
            refundList(main, 0).getChildAt(0).performClick();
            SellerIssueOrderDetailActivity detail = (SellerIssueOrderDetailActivity) Host.open(Host.nextStarted(1000));
            assertTrue(Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("退款原因"), 5000));
            tap(detail.findViewById(R.id.btn_issue_order_detail_agree));
            Host.lastDialog().findViewById(R.id.is_refund_confirm).performClick();
            assertTrue(Host.idleUntil(() -> detail.dialog != null && detail.dialog.isShowing(), 5000));
            assertTrue(Host.texts(detail.dialog.getWindow().getDecorView()).contains("退款成功"));
            assertTrue(Host.idleUntil(detail::isFinishing, 4000));
            int left = 1 - n;
            assertTrue(Host.idleUntil(() -> refundList(main, 0).getAdapter().getItemCount() == left, 5000));
        }
        assertTrue(Host.texts(shownOrderTab(main)).contains("还没有待解决的订单哦"));
        assertTrue(Host.idleUntil(() -> refundList(main, 1).getAdapter().getItemCount() == 2, 5000));
        synchronized (store()) {
            assertEquals(Store.REFUNDED, store().refunds.get(aliRefund).status);
            assertEquals(Store.REFUNDED, store().refunds.get(wxRefund).status);
            assertEquals(0.0, store().users.get(s[0]).balance, 0.001);
        }
    }

    @Test
    public void refusingWithAReasonShowsTheOutcomeToTheBuyer() {
        int[] s = seller("13900009005");
        String no = order("13900009108", s[1], 1, "支付宝");
        int refundId = refund("13900009108", no, "");
        Host.signIn("13900009005");
        Intent intent = new Intent().putExtra("refund_id", refundId).putExtra("refund_no", refundNo(refundId))
                .putExtra("status", 1).putExtra("refund_status", "退款中");
        Activity detail = Host.launch(SellerIssueOrderDetailActivity.class, intent);
        assertTrue(Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("退款原因"), 5000));
        tap(detail.findViewById(R.id.btn_issue_order_detail_refuse));
        Dialog dialog = Host.lastDialog();
        EditText reason = dialog.findViewById(R.id.et_dialog_refuse_reason);
        Button commit = dialog.findViewById(R.id.btn_dialog_refuse_commit);
        assertFalse(commit.isEnabled());
        reason.setText("   ");
        assertFalse(commit.isEnabled());
        reason.setText("坏".repeat(120));
        assertEquals(100, reason.getText().length());
        assertEquals("100/100", ((TextView) dialog.findViewById(R.id.tv_dialog_refuse_count)).getText().toString());
        reason.setText("菜是好的，不予退款");
        commit.performClick();
        assertTrue(Host.idleUntil(detail::isFinishing, 5000));
        assertEquals("已拒绝", Host.lastToast());
        synchronized (store()) {
            assertEquals(Store.REJECTED, store().refunds.get(refundId).status);
            assertEquals("菜是好的，不予退款", store().refunds.get(refundId).rejectReason);
        }

        Host.signIn("13900009108");
        Activity buyer = Host.launch(RefundDetailActivity.class, new Intent().putExtra("refund_id", refundId));
        assertTrue(Host.idleUntil(() -> Host.texts(buyer.getWindow().getDecorView()).contains("拒绝原因：菜是好的，不予退款"), 5000));
        assertTrue(Host.texts(buyer.getWindow().getDecorView()).contains("卖家拒绝退款"));
    }

    private static String refundNo(int refundId) {
        synchronized (store()) {
            return store().refunds.get(refundId).refundNo;
        }
    }

    // ---- job 4: the seller's "my" page ----

    @Test
    public void myPageShowsTheSellerAndBalanceAndItsRowsOpenTheirScreens() {
        int[] s = seller("13900009006");
        delivered("13900009109", s[1], 2);
        delivered("13900009109", s[1], 1);
        Host.signIn("13900009006");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        tap(main.findViewById(R.id.rb_seller_main_my));
        assertTrue(Host.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_seller_my_fragment_balance)).length() > 0, 5000));
        assertEquals("用户9006", ((TextView) main.findViewById(R.id.tv_seller_my_fragment_nick_name)).getText().toString());
        assertEquals("30.0", ((TextView) main.findViewById(R.id.tv_seller_my_fragment_balance)).getText().toString());
        assertEquals("30.0", ((TextView) main.findViewById(R.id.tv_seller_my_fragment_turnover)).getText().toString());

        tap(main.findViewById(R.id.rl_seller_my_fragment_withdraw));
        Intent balance = Host.nextStarted(1000);
        assertEquals(SellerBalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(30.0, balance.getDoubleExtra("balance", 0), 0.001);
        int[] rows = {R.id.rl_seller_my_fragment_detail, R.id.rl_seller_my_fragment_buyer_evaluate,
                R.id.rl_seller_setting_account_security, R.id.rl_seller_my_fragment_call_center,
                R.id.rl_seller_my_fragment_setting, R.id.iv_seller_my_fragment_setting};
        Class<?>[] screens = {TransactionDetailActivity.class, UserEvaluateActivity.class, AccountSecurityActivity.class,
                SellerCallCenterActivity.class, SellerSettingActivity.class, SellerSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next());
        }
        for (int id : new int[]{R.id.iv_seller_my_fragment_head_photo, R.id.tv_seller_my_fragment_nick_name,
                R.id.tv_seller_my_fragment_balance}) {
            tap(main.findViewById(id));
            assertEquals(null, next());
        }
    }

    // ---- job 5: settings ----

    @Test
    public void settingsBindAnInviterSwitchRateSignOutAndCancel() {
        int[] s = seller("13900009007");
        Host.signIn("13900009007");
        Activity settings = Host.launch(SellerSettingActivity.class, null);
        tap(settings.findViewById(R.id.rl_seller_setting_invite));
        assertTrue(Host.idleUntil(() -> Host.lastDialog() != null && Host.lastDialog().findViewById(R.id.et_invite) != null, 5000));
        Dialog invite = Host.lastDialog();
        ((EditText) invite.findViewById(R.id.et_invite)).setText("13900009999");
        invite.findViewById(R.id.btn_invite).performClick();
        assertTrue(Host.idleUntil(() -> "邀请码不存在".equals(Host.lastToast()), 5000));
        ((EditText) invite.findViewById(R.id.et_invite)).setText("13800000001");
        invite.findViewById(R.id.btn_invite).performClick();
        assertTrue(Host.idleUntil(() -> "提交完成".equals(Host.lastToast()), 5000));
        assertFalse(invite.isShowing());
        tap(settings.findViewById(R.id.rl_seller_setting_invite));
        assertTrue(Host.idleUntil(() -> "您已绑定过邀请码".equals(Host.lastToast()), 5000));
        synchronized (store()) {
            Store.User inviter = null;
            for (Store.User u : store().users.values()) {
                inviter = u.mobile.equals("13800000001") ? u : inviter;
            }
            assertEquals(Integer.valueOf(inviter.id), store().users.get(s[0]).inviterId);
        }

        tap(settings.findViewById(R.id.rl_seller_setting_relate));
        assertEquals(RelateActivity.class.getName(), next());
        tap(settings.findViewById(R.id.rl_seller_setting_evaluate));
        Intent market = Host.nextStarted(1000);
        assertEquals("market://details?id=com.syvitec.cmm", market.getDataString());
        tap(settings.findViewById(R.id.rl_seller_setting_switch));
        assertEquals(BuyerMainActivity.class.getName(), next());
        assertEquals(1, (int) SPUtils.getParam(settings, "user_type", 0));
        assertTrue(settings.isFinishing());

        settings = Host.launch(SellerSettingActivity.class, null);
        tap(settings.findViewById(R.id.tv_seller_setting_exit));
        assertEquals(LoginActivity.class.getName(), next());
        assertFalse(SPUtils.contains(settings, "userInfo"));
    }

    @Test
    public void cancellingTheAccountIsRefusedWhileMoneyIsLeft() {
        int[] s = seller("13900009008");
        delivered("13900009110", s[1], 1);
        Host.signIn("13900009008");
        Activity settings = Host.launch(SellerSettingActivity.class, null);
        tap(settings.findViewById(R.id.rl_seller_setting_logout));
        Host.lastDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(Host.idleUntil(() -> "您的余额尚未提现，暂不能注销".equals(Host.lastToast()), 5000));
        assertFalse(settings.isFinishing());

        Host.signIn("13900009010"); // a seller without money or orders
        tap(settings.findViewById(R.id.rl_seller_setting_logout));
        Host.lastDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(Host.idleUntil(() -> "注销成功".equals(Host.lastToast()), 5000));
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(settings.isFinishing());
        synchronized (store()) {
            for (Store.User u : store().users.values()) {
                assertFalse(u.mobile.equals("13900009010"));
            }
        }
    }

    // ---- job 8: the seller's help centre ----

    @Test
    public void helpCentreRowsOpenTheirPages() {
        Host.signIn("13900009011");
        Activity help = Host.launch(SellerCallCenterActivity.class, null);
        tap(help.findViewById(R.id.rl_seller_call_center_goods_issue));
        assertEquals(SellerGoodsIssueActivity.class.getName(), next());
        tap(help.findViewById(R.id.rl_seller_call_center_transaction_process));
        assertEquals(TransactionProcessActivity.class.getName(), next());
        tap(help.findViewById(R.id.rl_seller_call_center_customer_service));
        assertEquals(CustomerServiceActivity.class.getName(), next());
    }

    // ---- job 6: balance, bank card, Alipay, withdrawal, history ----

    @Test
    public void bankWithdrawalAddsACardWithdrawsAndListsTheHistory() {
        int[] s = seller("13900009012");
        delivered("13900009111", s[1], 3);
        Host.signIn("13900009012");
        realName(s[0], "张三");
        ActivityController<SellerWithdrawActivity> c = withdrawFrom(30.0, R.id.rl_seller_balance_bank);
        SellerWithdrawActivity screen = c.get();
        assertTrue(Host.idleUntil(() -> text(screen, R.id.tv_seller_withdraw_all_money).equals("¥30.0"), 5000));
        assertEquals("请添加银行卡", withdraw(screen, "10"));

        tap(screen.findViewById(R.id.tv_seller_withdraw_add));
        Activity add = Host.open(Host.nextStarted(1000));
        assertEquals(AddBankActivity.class, add.getClass());
        tap(add.findViewById(R.id.tv_add_bank_name));
        assertEquals("请输入卡号", Host.lastToast());
        ((EditText) add.findViewById(R.id.et_add_bank_number)).setText("6222020000000000011");
        tap(add.findViewById(R.id.tv_add_bank_name));
        assertTrue(Host.idleUntil(() -> "银行卡号有误，请核实".equals(Host.lastToast()), 5000));
        ((EditText) add.findViewById(R.id.et_add_bank_number)).setText("6222020000000000018");
        tap(add.findViewById(R.id.tv_add_bank_name));
        assertTrue(Host.idleUntil(() -> text(add, R.id.tv_add_bank_name).equals("中国工商银行"), 5000));
        tap(add.findViewById(R.id.btn_add_bank_commit));
        assertEquals("请输入您的真实姓名", Host.lastToast());
        ((EditText) add.findViewById(R.id.et_add_bank_user_name)).setText("张三");
        tap(add.findViewById(R.id.btn_add_bank_commit));
        assertTrue(Host.idleUntil(add::isFinishing, 5000));
        Activity again = Host.open(new Intent(add, AddBankActivity.class));
        ((EditText) again.findViewById(R.id.et_add_bank_user_name)).setText("张三");
        ((EditText) again.findViewById(R.id.et_add_bank_number)).setText("6222020000000000018");
        tap(again.findViewById(R.id.tv_add_bank_name));
        assertTrue(Host.idleUntil(() -> text(again, R.id.tv_add_bank_name).equals("中国工商银行"), 5000));
        tap(again.findViewById(R.id.btn_add_bank_commit));
        assertTrue(Host.idleUntil(() -> "添加失败\n请重试".equals(Host.lastToast()), 5000)); // the card is there already

        c.pause().resume();
        assertTrue(Host.idleUntil(() -> Host.texts(screen.findViewById(R.id.lv_seller_withdraw)).contains("中国工商银行\n尾号0018"), 5000));
        assertEquals("请输入提现金额", withdraw(screen, ""));
        assertEquals("提现金额必须大于0", withdraw(screen, "0"));
        withdraw(screen, "12.5");
        assertTrue(Host.idleUntil(screen::isFinishing, 5000));
        assertEquals("提现成功\n一到两个工作日到账", Host.lastToast());
        int id;
        synchronized (store()) {
            assertEquals(17.5, store().users.get(s[0]).balance, 0.001);
            id = store().withdrawals.values().stream().filter(w -> w.userId == s[0]).findFirst().get().id;
        }

        tap(screen.findViewById(R.id.tv_seller_withdraw_record));
        Intent history = Host.nextStarted(1000);
        Activity record = Host.open(history);
        assertTrue(Host.idleUntil(() -> Host.texts(record.getWindow().getDecorView()).contains("正在处理中\n"), 5000));
        assertTrue(Host.texts(record.getWindow().getDecorView()).contains("12.5"));
        Host.server().completeWithdrawal(id, true);
        Activity settled = Host.open(history);
        assertTrue(Host.idleUntil(() -> Host.texts(settled.getWindow().getDecorView()).contains("已到账"), 5000));
    }

    @Test
    public void alipayWithdrawalBindsTheAccountAndRefusesWhatTheCodeChecks() {
        int[] s = seller("13900009013");
        delivered("13900009112", s[1], 2);
        Host.signIn("13900009013");
        ActivityController<SellerWithdrawActivity> c = withdrawFrom(20.0, R.id.rl_seller_balance_zfb);
        SellerWithdrawActivity screen = c.get();
        assertTrue(Host.idleUntil(() -> text(screen, R.id.tv_seller_withdraw_all_money).equals("20.0"), 5000));
        assertTrue(screen.findViewById(R.id.tv_seller_withdraw_add).isShown());
        assertEquals("请添加支付宝", withdraw(screen, "5"));

        tap(screen.findViewById(R.id.tv_seller_withdraw_add));
        Activity bind = Host.open(Host.nextStarted(1000));
        assertEquals(BindZFBActivity.class, bind.getClass());
        tap(bind.findViewById(R.id.btn_bind_zfb_commit));
        assertEquals("输入不能为空", Host.lastToast());
        ((EditText) bind.findViewById(R.id.et_bind_zfb_name)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_bind_zfb_account)).setText("13900009013");
        tap(bind.findViewById(R.id.btn_bind_zfb_commit));
        assertTrue(Host.idleUntil(bind::isFinishing, 5000));

        c.pause().resume();
        assertTrue(Host.idleUntil(() -> screen.findViewById(R.id.tv_seller_withdraw_zfb).isShown(), 5000));
        assertEquals("李四 13900009013", text(screen, R.id.tv_seller_withdraw_zfb));
        assertFalse(screen.findViewById(R.id.tv_seller_withdraw_add).isShown());
        assertEquals("请输入提现金额", withdraw(screen, " "));
        assertEquals("提现超过余额", withdraw(screen, "25"));
        assertEquals("提现金额必须大于0", withdraw(screen, "0"));
        ((EditText) screen.findViewById(R.id.et_seller_withdraw_amount)).setText("5");
        tap(screen.findViewById(R.id.btn_seller_withdraw_confirm));
        assertEquals(UploadIdCardActivity.class.getName(), Host.nextStarted(5000).getComponent().getClassName());

        realName(s[0], "李四");
        withdraw(screen, "5");
        assertTrue(Host.idleUntil(screen::isFinishing, 5000));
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
        for (int i = 1; i <= 11; i++) {
            last = delivered("13900009113", s[1], i);
        }
        int refundId = refund("13900009113", last, "");
        ok(Host.post("/zeus-cmm/alipay/refund", "{\"refund_id\":" + refundId + "}"));
        Host.signIn("13900009014");
        Activity screen = Host.launch(TransactionDetailActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.viewpager_transaction_detail);
        ListView income = pager.getChildAt(0).findViewById(R.id.lv_transaction_detail);
        assertTrue(Host.idleUntil(() -> income.getAdapter().getCount() == 10, 5000));
        assertTrue(Host.texts(income), Host.texts(income).contains("订单号：" + last + "\n") && Host.texts(income).contains("¥110.0"));
        income.setSelection(9);
        Host.idle(100);
        drag(pager.getChildAt(0), 450, 50);
        assertTrue(Host.idleUntil(() -> income.getAdapter().getCount() == 11, 5000));

        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("退款明细"));
        pager.setCurrentItem(1);
        ListView refunds = pager.getChildAt(1).findViewById(R.id.lv_transaction_detail);
        assertTrue(Host.idleUntil(() -> refunds.getAdapter().getCount() == 1, 5000));
        Host.idle(100);
        assertTrue(Host.texts(refunds), Host.texts(refunds).contains("订单号：" + last) && Host.texts(refunds).contains("¥110.0"));
    }

    // ---- error paths ----

    @After
    public void serverUp() {
        Host.server().setDown(false);
    }

    @Test
    public void refusedRefundsAndServerErrorsShowTheirToasts() {
        int[] s = seller("13900009015");
        String no = order("13900009114", s[1], 1, "微信");
        int refundId = refund("13900009114", no, "");
        Host.signIn("13900009015");
        Intent intent = new Intent().putExtra("refund_id", refundId).putExtra("refund_no", refundNo(refundId))
                .putExtra("status", 1).putExtra("refund_status", "退款中");
        Activity detail = Host.launch(SellerIssueOrderDetailActivity.class, intent);
        assertTrue(Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("退款原因"), 5000));
        ok(Host.post("/zeus-cmm/wxpay/refund", "{\"refund_id\":" + refundId + "}")); // settled meanwhile elsewhere
        tap(detail.findViewById(R.id.btn_issue_order_detail_agree));
        Host.lastDialog().findViewById(R.id.is_refund_confirm).performClick();
        assertTrue(Host.idleUntil(() -> "退款失败请重试".equals(Host.lastToast()), 5000));
        assertFalse(detail.isFinishing());

        Host.server().setDown(true);
        Host.launch(SellerMainActivity.class, null);
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast()), 5000));
    }
}
