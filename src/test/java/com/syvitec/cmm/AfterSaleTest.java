/*
 * Robolectric tests that drive the buyer's after-sale screens against the stub server reached
 * through Host, and check what those screens show, toast and start, and what they leave in the
 * server's store. Each test first builds its own received order through receivedOrder: sign in,
 * place the order over HTTP, then pay, ship and deliver it through the server. It then opens a
 * screen either directly or through the order list, taps the screen's controls, and waits with
 * Host's idle helpers for answers that arrive asynchronously. Every read of the shared store is
 * done while holding its monitor, and after each test the server is put back up, since many tests
 * take it down or inject faults.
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
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvitec.cmm.activity.CallCenterActivity;
import com.syvitec.cmm.activity.CustomerServiceActivity;
import com.syvitec.cmm.activity.DeliveryProblemActivity;
import com.syvitec.cmm.activity.EvaluateActivity;
import com.syvitec.cmm.activity.GoodsIssueActivity;
import com.syvitec.cmm.activity.MyOrderActivity;
import com.syvitec.cmm.activity.PhotoActivity;
import com.syvitec.cmm.activity.RefundDetailActivity;
import com.syvitec.cmm.activity.RefundReturnGoodsActivity;
import com.syvitec.cmm.activity.ReturnGoodsActivity;
import com.syvitec.cmm.activity.TransactionProcessActivity;
import com.syvitec.cmm.activity.UserEvaluateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

/** Issue 6: buyer after-sale (evaluate, return, refund detail, photo viewer, help centre). */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @After
    public void serverUp() {
        // Putting the server back up here matters because several tests end with it down or with a
        // fault still set, and the next test would otherwise start against a broken server.
        Host.settle(); // answers still on their way land in this test, not in the next one
        Host.server().setDown(false);
    }

    /** Signs the buyer in and makes a received order (two of each demo goods named), as the app and its outside parties do. */
    private static Store.Order receivedOrder(String mobile, String... goodsNames) {
        // The returned user id becomes the buyer of the order, and the stub order list later shows
        // orders for this signed-in user.
        int buyer = Host.signIn(mobile);
        StringBuilder lines = new StringBuilder();
        // The demo goods are scanned under the store's lock so the read doesn't race with requests
        // the server is handling on other threads.
        synchronized (Host.server().store()) {
            for (String name : goodsNames) {
                for (Store.Goods g : Host.server().store().goods.values()) {
                    if (g.name.equals(name)) {
                        // Each matching goods becomes one JSON line with at least two units, or
                        // the goods' minimum quantity if that is larger. For two names, the two
                        // objects are joined by a comma only after the first one.
                        lines.append(lines.length() == 0 ? "" : ",").append("{\"goods_id\":").append(g.id)
                                .append(",\"goods_num\":").append(Math.max(2, g.minNum)).append(",\"seller_id\":").append(g.userId).append('}');
                    }
                }
            }
        }
        // The request is built the way the app sends it. The address and booking time are fixed,
        // and only the phone varies per test.
        JsonObject body = new JsonObject();
        body.addProperty("user_id", buyer);
        body.addProperty("name", "买家");
        body.addProperty("phone", mobile);
        body.addProperty("detail", "北京东路2号");
        body.addProperty("yuyue_time", "2030-01-01 09:00");
        // goods_list and remark are sent as JSON text inside string properties, not as nested
        // arrays, so Gson escapes them. The refund helper below sends a real array instead.
        body.addProperty("goods_list", "[" + lines + "]");
        body.addProperty("remark", "{}");
        // The answer's data.order_no is the total number for the whole checkout. The per-seller
        // orders that the rest of the test works with are found from it below.
        String totalNo = new Gson().fromJson(Host.post("/zeus-gateway-api/cmm/order/gotoorder", body.toString()), JsonObject.class)
                .getAsJsonObject("data").get("order_no").getAsString();
        // Payment goes straight through the server rather than through a payment screen, and it
        // must succeed before the order can be shipped.
        assertTrue(Host.server().payOrder(totalNo, "支付宝"));
        Store.Order order = null;
        synchronized (Host.server().store()) {
            for (Store.Order o : Host.server().store().orders.values()) {
                // Keeps the last order whose totalNo matches. Every test here orders from one
                // seller, so exactly one order is expected.
                order = o.totalNo.equals(totalNo) ? o : order;
            }
        }
        // Shipping and then delivering moves the order to the received state. That is the state
        // the evaluate and after-sale buttons of the order list need.
        assertTrue(Host.server().shipOrder(order.orderNo, "骑手", "13700000000"));
        assertTrue(Host.server().deliverOrder(order.orderNo));
        return order;
    }

    /** Puts a real small PNG in the device's Pictures folder, as a user's photo. */
    private static void putPhoto(String name) throws Exception {
        // The public Pictures folder is where the screens' photo pickers look, so a file written
        // here shows up as a device photo.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 64 by 48 RGB image, with each pixel's colour shifted slightly by its coordinates, so
        // the encoded file is a real, decodable PNG.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, 0x4CAF50 + x * 2 + y);
            }
        }
        ImageIO.write(image, "png", new File(dir, name));
    }

    /** Taps a button of the buyer's order list (opened on a tab) and opens the screen it starts. */
    private static Activity fromOrderList(int tab, int button) {
        // The "status" extra picks the list's tab. These tests use 4 for orders to evaluate or
        // return, 6 for completed orders and 0 for after-sale.
        MyOrderActivity orders = Host.launch(MyOrderActivity.class, new Intent().putExtra("status", tab));
        // The list is filled asynchronously, so the button exists only after the server's answer
        // has been bound.
        assertTrue(Host.idleUntil(() -> orders.findViewById(button) != null));
        orders.findViewById(button).performClick();
        // The tap only records a started Intent under Robolectric, so the helper opens it
        // explicitly and returns the new activity.
        return Host.open(Host.nextStarted());
    }

    /**
     * Matches on the order's id and returns the first evaluation found, or null when the order was
     * never evaluated.
     */
    private static Store.Evaluation evaluationOf(Store.Order order) {
        synchronized (Host.server().store()) {
            for (Store.Evaluation e : Host.server().store().evaluations.values()) {
                if (e.orderId == order.id) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void evaluateWithPhotosCompletesTheOrder() throws Exception {
        // A single goods line, so one evaluation is enough to complete the order.
        Store.Order order = receivedOrder("13900006001", "红富士苹果");
        // Four photos are put on the device, but the assertion below expects only three image ids
        // to be sent.
        for (int i = 0; i < 4; i++) {
            putPhoto("eval" + i + ".png");
        }
        EvaluateActivity screen = (EvaluateActivity) fromOrderList(4, R.id.btn_item_my_order_child_evaluate);
        // The screen is expected to show the seller's shop name for the order.
        assertTrue(Host.screen(screen), Host.screen(screen).contains("鲜果铺"));
        int[] bars = {R.id.rating_bar_evaluate_goods, R.id.rating_bar_evaluate_conformity, R.id.rating_bar_evaluate_quality,
                R.id.rating_bar_evaluate_service_attitude, R.id.rating_bar_evaluate_logistic_speed};
        // Taps child i of bar i, so the five bars get ratings 1 to 5 in order. This is checked
        // against the store's fields below.
        for (int i = 0; i < bars.length; i++) {
            ((ViewGroup) screen.findViewById(bars[i])).getChildAt(i).performClick();
        }
        // Each bar shows its label under the tapped star, so the screen text lists five labels,
        // one per bar.
        assertTrue(Host.screen(screen), Host.screen(screen).contains("非常差\n差\n一般\n好\n非常好\n"));
        ((EditText) screen.findViewById(R.id.et_evaluate)).setText("很新鲜");
        screen.findViewById(R.id.tv_evaluate_photograph).performClick();
        // Gives the photo picker time to load the device's pictures and show the photo list.
        Host.idle(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recyclerView_evaluate_photograph).getVisibility());

        // The title bar's right control submits the evaluation.
        screen.findViewById(R.id.tv_title_bar_right).performClick();
        assertTrue(Host.idleUntil(() -> "评价完成".equals(Host.lastToast())));
        assertTrue(screen.isFinishing());
        Store.Evaluation e = evaluationOf(order);
        assertEquals("很新鲜", e.desc);
        // Maps the bars to the stored fields: goods, conformity, quality, attitude and logistic
        // speed each received the index of the child tapped, plus one.
        assertEquals(List.of(1, 2, 3, 4, 5), List.of(e.goodsEva, e.conformityEva, e.qualityEva, e.attitudeEva, e.speedEva));
        assertEquals(3, e.imageIds.size());
        // The review list for the goods is read back, to show that the new text reaches other
        // users' view of the goods.
        UserEvaluateActivity reviews = Host.launch(UserEvaluateActivity.class, new Intent().putExtra("goods_id", e.goodsId));
        assertTrue(Host.idleUntil(() -> Host.screen(reviews).contains("很新鲜")));
        MyOrderActivity done = Host.launch(MyOrderActivity.class, new Intent().putExtra("status", 6));
        assertTrue(Host.idleUntil(() -> Host.screen(done).contains("鲜果铺\n已完成\n红富士苹果")));
        synchronized (Host.server().store()) {
            // The order's state is read under the lock because the server thread wrote it.
            assertEquals(Store.COMPLETED, order.state);
        }
    }

    @Test
    public void evaluatingOneOfTwoGoodsUntouchedKeepsTheOrderToEvaluate() {
        // Two goods lines, so that evaluating from the order list covers only the first of them.
        Store.Order order = receivedOrder("13900006002", "上海青", "土豆");
        EvaluateActivity screen = (EvaluateActivity) fromOrderList(4, R.id.btn_item_my_order_child_evaluate);
        // Submits without touching anything, so every bar keeps its starting value, which the
        // check below expects to be 5.
        screen.findViewById(R.id.tv_title_bar_right).performClick();
        assertTrue(Host.idleUntil(() -> "评价完成".equals(Host.lastToast())));
        Store.Evaluation e = evaluationOf(order);
        assertEquals(List.of(5, 5, 5, 5, 5), List.of(e.goodsEva, e.conformityEva, e.qualityEva, e.attitudeEva, e.speedEva));
        assertTrue(e.imageIds.isEmpty());
        synchronized (Host.server().store()) {
            // With the second line still waiting to be evaluated, the order stays received rather
            // than completed, and only the first line counts as done.
            assertEquals(Store.RECEIVED, order.state);
            assertEquals(Store.TO_EVALUATE, order.goods.get(1).evaluateStatus);
        }
    }

    /**
     * Opening the form directly needs both the order's id and its number. The helper waits for the
     * total line, which appears only after the order's goods have been loaded.
     */
    private static ReturnGoodsActivity returnForm(Store.Order order) {
        ReturnGoodsActivity screen = Host.launch(ReturnGoodsActivity.class,
                new Intent().putExtra("order_id", order.id).putExtra("order_no", order.orderNo));
        assertTrue(Host.idleUntil(() -> Host.screen(screen).contains("总价：¥")));
        return screen;
    }

    /**
     * The short idle lets the validation toast be posted before it is read. This helper only suits
     * the checks made before anything is uploaded.
     */
    private static String commit(Activity screen) {
        screen.findViewById(R.id.btn_return_goods_commit).performClick();
        Host.idle(100);
        return Host.lastToast();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks the row's view at that position among the RecyclerView's children, which are only the
     * rows laid out on screen.
     */
    private static void tapRow(Activity screen, int list, int row) {
        ((RecyclerView) screen.findViewById(list)).getChildAt(row).performClick();
    }

    /** Opens the reason dialog, waits for the server's reasons, taps the one at index, confirms. */
    private static void pickReason(Activity screen, int index) {
        // Clicking the reason row opens a dialog and asks the server for the reasons. The list
        // adapter appears only once they have arrived.
        screen.findViewById(R.id.rl_return_goods_reason).performClick();
        Dialog dialog = Host.lastDialog();
        ListView list = dialog.findViewById(R.id.lv_select_return_goods_reason);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > index));
        // performItemClick needs a view for the row, so one is built from the adapter for that
        // index.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // The choice reaches the form only when the dialog's button is pressed.
        dialog.findViewById(R.id.btn_select_return_goods_reason).performClick();
    }

    @Test
    public void returnRequestWithPhotosShowsUnderAfterSale() throws Exception {
        // Two goods, so the form can return only the second line.
        Store.Order order = receivedOrder("13900006003", "红富士苹果", "赣南脐橙");
        putPhoto("proof.png");
        ReturnGoodsActivity screen = (ReturnGoodsActivity) fromOrderList(4, R.id.btn_item_my_order_after_sale);
        // The screen is expected to list both lines, each with a quantity of 2, together with the
        // select-all box and the order's total.
        assertTrue(Host.idleUntil(() -> Host.screen(screen).contains("赣南脐橙\n数量：2\n全选\n总价：¥103.6")));
        // Index 2 in the server's reason list. It is expected to be stored as reason id 3, with
        // the text checked below.
        pickReason(screen, 2);
        assertEquals("缺斤少两", ((TextView) screen.findViewById(R.id.tv_return_goods_reason)).getText().toString());
        // Selects only the second goods line, which becomes the single order goods id checked
        // below.
        tapRow(screen, R.id.recyclerview_return_goods_list, 1);
        type(screen, R.id.et_return_goods_state, "少了一斤");
        // Typed as 1.55, but the stored refund number is expected to be "1.5", so the form keeps
        // one decimal place.
        type(screen, R.id.et_return_goods_num, "1.55");
        type(screen, R.id.et_return_goods_all, "6.8");
        // The first cell of the photo grid opens the picker, which takes the photo put on the
        // device above as the one proof file.
        tapRow(screen, R.id.recyclerview_return_goods, 0);
        Host.idle(300);
        screen.findViewById(R.id.btn_return_goods_commit).performClick();
        assertTrue(Host.idleUntil(() -> "提交成功".equals(Host.lastToast())));
        assertTrue(screen.isFinishing());
        synchronized (Host.server().store()) {
            Store.Refund refund = null;
            for (Store.Refund x : Host.server().store().refunds.values()) {
                // Keeps the last refund that belongs to this order. Only one is made in this test.
                refund = x.orderId == order.id ? x : refund;
            }
            assertEquals(List.of(3, 1), List.of(refund.reasonId, refund.fileIds.size()));
            assertEquals(List.of("少了一斤", "1.5"), List.of(refund.bak, refund.refundNum));
            assertEquals(6.8, refund.refundTotal, 0.001);
            assertEquals(List.of(order.goods.get(1).id), refund.orderGoodsIds);
        }
        // Tab 0 lists after-sale orders, where the order now shows with its refunding status.
        MyOrderActivity afterSale = Host.launch(MyOrderActivity.class, new Intent().putExtra("status", 0));
        assertTrue(Host.idleUntil(() -> Host.screen(afterSale).contains("鲜果铺\n退款中\n赣南脐橙")));
    }

    @Test
    public void returnFormRefusesEachMissingField() throws Exception {
        Store.Order order = receivedOrder("13900006004", "红富士苹果");
        ReturnGoodsActivity screen = returnForm(order);
        // Each commit is refused with the message for the first field still missing, in a fixed
        // order: reason, goods, note, amount, total and proof.
        assertEquals("请选择退货原因", commit(screen));
        pickReason(screen, 1);
        assertEquals("请选择要退货的商品", commit(screen));
        // Select-all marks every goods line, which clears the goods check.
        screen.findViewById(R.id.cb_return_goods_check_all).performClick();
        Host.idle(100);
        assertEquals("请输入退款说明", commit(screen));
        type(screen, R.id.et_return_goods_state, "不新鲜");
        assertEquals("请输入退款斤数", commit(screen));
        type(screen, R.id.et_return_goods_num, "2");
        assertEquals("请输入退款总额", commit(screen));
        type(screen, R.id.et_return_goods_all, "5");
        assertEquals("请上传凭证", commit(screen));
        putPhoto("proof.png");
        tapRow(screen, R.id.recyclerview_return_goods, 0);
        Host.idle(300);
        // A total above what was paid for the order is refused on the device, so no refund reaches
        // the server. The loop below checks that.
        type(screen, R.id.et_return_goods_all, "13.61");
        assertEquals("退款总额超过付款金额", commit(screen));
        assertFalse(screen.isFinishing());
        synchronized (Host.server().store()) {
            for (Store.Refund x : Host.server().store().refunds.values()) {
                assertTrue(x.orderId != order.id);
            }
        }
    }

    /** Makes an open refund on the first line of a received order, as the return form sends it. */
    private static int refund(Store.Order order) {
        // Posts the body that the return form sends, with reason id 1, the first goods line, a
        // refund number of 2 and a total of 12.5.
        Host.post("/zeus-gateway-api/cmm/insert/refund", "{\"type\":1,\"reason_id\":1,\"goods_list\":[{\"order_goods_id\":"
                + order.goods.get(0).id + "}],\"user_id\":" + order.buyerId + ",\"bak\":\"坏了\",\"fileIds\":[],\"order_id\":"
                + order.id + ",\"refund_num\":\"2\",\"refund_total\":\"12.5\"}");
        synchronized (Host.server().store()) {
            for (Store.Refund x : Host.server().store().refunds.values()) {
                if (x.orderId == order.id) {
                    return x.id;
                }
            }
        }
        // Reached only when the server stored no refund for the order.
        throw new AssertionError("no refund");
    }

    private static RefundDetailActivity refundDetail(int refundId, String status) {
        RefundDetailActivity screen = Host.launch(RefundDetailActivity.class, new Intent().putExtra("refund_id", refundId));
        // The detail screen loads asynchronously, so the helper waits for the expected status text
        // before handing the screen over.
        assertTrue(Host.idleUntil(() -> Host.screen(screen).contains(status)));
        return screen;
    }

    @Test
    public void refundDetailCallsSellerAndAsksThePlatform() {
        Store.Order order = receivedOrder("13900006005", "红富士苹果");
        int refundId = refund(order);
        RefundDetailActivity open = refundDetail(refundId, "退款中");
        // The total and the text of reason id 1 come from the body posted by the refund helper.
        assertTrue(Host.screen(open), Host.screen(open).contains("12.5") && Host.screen(open).contains("商品质量问题"));

        // The seller's rejection is posted straight to the server, so the buyer's screen has to be
        // reopened to see the new status.
        Host.post("/zeus-gateway-api/cmm/reject/refund", "{\"refund_id\":" + refundId + ",\"reject_reason\":\"商品无问题\"}");
        RefundDetailActivity screen = refundDetail(refundId, "卖家拒绝退款");
        assertTrue(Host.screen(screen), Host.screen(screen).contains("拒绝原因：商品无问题\n平台介入"));
        // The call button starts a dial Intent for the seller's phone number as the server returns
        // it. It doesn't place the call.
        screen.findViewById(R.id.tv_refund_detail_call_seller).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        screen.findViewById(R.id.btn_refund_detail_platform).performClick();
        // A toast confirms the request first. The button then changes only after the long idle
        // below.
        assertTrue(Host.idleUntil(() -> Host.screen(screen).contains("已申请平台介入")));
        Host.idle(2100);
        Button platform = screen.findViewById(R.id.btn_refund_detail_platform);
        assertEquals("平台已介入", platform.getText().toString());
        assertFalse(platform.isEnabled());
        synchronized (Host.server().store()) {
            // The server has to have moved the refund into intervention, not just the screen.
            assertEquals(Store.INTERVENING, Host.server().store().refunds.get(refundId).status);
        }
        // The platform refuses the intervention through the server, and the reason it gives
        // appears on a freshly opened detail screen.
        Host.server().resolveIntervention(refundId, false, "证据不足");
        assertTrue(Host.screen(refundDetail(refundId, "平台已拒绝")).contains("拒绝原因：证据不足"));
    }

    @Test
    public void afterSaleScreensShowServerBusyWhenTheServerIsDown() {
        Store.Order order = receivedOrder("13900006006", "红富士苹果");
        int refundId = refund(order);
        // Crashes on any thread go to this list instead of killing the run, so the test can assert
        // that the failures were handled. The old handler is restored in finally.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Host.server().setDown(true);
            Host.launch(RefundDetailActivity.class, new Intent().putExtra("refund_id", refundId));
            assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
            Host.launch(ReturnGoodsActivity.class, new Intent().putExtra("order_id", order.id).putExtra("order_no", order.orderNo));
            // The return form is expected to show the busy toast and also close its loading
            // dialog.
            assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast()) && !Host.lastDialog().isShowing()));

            EvaluateActivity evaluate = Host.launch(EvaluateActivity.class, new Intent().putExtra("order_id", order.id)
                    .putExtra("order_no", order.orderNo).putExtra("goods_id", order.goods.get(0).goodsId));
            // Counting toasts from here isolates the ones caused by the single submit tap. Two new
            // toasts are expected from it.
            int shown = ShadowToast.shownToastCount();
            evaluate.findViewById(R.id.tv_title_bar_right).performClick();
            assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() == shown + 2 && !Host.lastDialog().isShowing()));
            // The latest toast uses a custom view, and its icon has to be the failure drawable.
            ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.iv_toast);
            assertEquals(R.drawable.failure, shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(List.of(), crashes);
            // No evaluation is stored while the server is down.
            assertNull(evaluationOf(order));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Taps the given control and answers the toast shown once the upload dialog has closed. */
    private static String afterUpload(Activity screen, int id) {
        // Clears earlier toasts so that lastToast is null until this tap's answer arrives.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        // The upload dialog is taken right after the tap, before any answer comes in, so the wait
        // can check that it closed.
        Dialog upload = Host.lastDialog();
        assertTrue(Host.idleUntil(() -> Host.lastToast() != null && !upload.isShowing()));
        return Host.lastToast();
    }

    @Test
    public void evaluateClosesItsDialogOnEachFailure() throws Exception {
        Store.Order order = receivedOrder("13900006008", "香菇");
        EvaluateActivity screen = Host.launch(EvaluateActivity.class, new Intent().putExtra("order_id", order.id)
                .putExtra("order_no", order.orderNo).putExtra("goods_id", order.goods.get(0).goodsId));
        // A status of 0 on the create path makes the request fail as a network error, which gives
        // the network toast instead of the busy one.
        Host.server().fault("/zeus-gateway-api/cmm/evaluate/create", 0, "");
        assertEquals("网络异常\n请检查网络设置", afterUpload(screen, R.id.tv_title_bar_right));
        Host.server().setDown(false);
        // Evaluates the order behind the screen's back, so the screen's next submit is refused
        // because of the order's state.
        Host.post("/zeus-gateway-api/cmm/evaluate/create", "{\"order_id\":" + order.id + ",\"goods_id\":"
                + order.goods.get(0).goodsId + ",\"user_id\":" + order.buyerId + "}");
        assertEquals("订单当前状态不能评价", afterUpload(screen, R.id.tv_title_bar_right));

        putPhoto("eval.png");
        // Adds a photo, so the following submits must upload it first, and the upload steps can
        // then be made to fail.
        screen.findViewById(R.id.tv_evaluate_photograph).performClick();
        Host.idle(300);
        // A failing upload callback gives the photo-upload toast.
        Host.server().fault("/zeus-cmm/oss/callback", 500, "");
        assertEquals("图片上传失败，请重试", afterUpload(screen, R.id.tv_title_bar_right));
        // A failing ram call gives the busy toast instead of the photo-upload one.
        Host.server().fault("/zeus-gateway-api/cmm/ram", 500, "");
        assertEquals("服务器繁忙\n请稍后再试", afterUpload(screen, R.id.tv_title_bar_right));
        // None of the failures finishes the screen, so the user can retry.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void returnFormSurvivesAFailedReasonListAndKeepsItsPhotosAfterARefusal() throws Exception {
        Store.Order order = receivedOrder("13900006009", "红富士苹果");
        // An order id that doesn't exist makes the form's loading fail. It has to show the busy
        // toast and close its dialog.
        Host.launch(ReturnGoodsActivity.class, new Intent().putExtra("order_id", 999999).putExtra("order_no", "CMM1"));
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast()) && !Host.lastDialog().isShowing()));
        ReturnGoodsActivity screen = returnForm(order);
        // Both a failed status and an empty 200 answer for the reason list have to leave the
        // dialog usable. Confirming it then keeps the placeholder text.
        for (int status : new int[]{0, 200}) {
            Host.server().fault("/zeus-gateway-api/cmm/refund/reason", status, "");
            ShadowToast.reset();
            screen.findViewById(R.id.rl_return_goods_reason).performClick();
            Dialog dialog = Host.lastDialog();
            assertTrue(Host.idleUntil(() -> Host.lastToast() != null));
            dialog.findViewById(R.id.btn_select_return_goods_reason).performClick();
            assertEquals("请选择", ((TextView) screen.findViewById(R.id.tv_return_goods_reason)).getText().toString());
        }
        Host.server().setDown(false);

        // An open refund already exists for the order, so every commit below is refused by the
        // server.
        refund(order); // an open request, so the server refuses this one
        pickReason(screen, 1);
        screen.findViewById(R.id.cb_return_goods_check_all).performClick();
        type(screen, R.id.et_return_goods_state, "不新鲜");
        type(screen, R.id.et_return_goods_num, "2");
        type(screen, R.id.et_return_goods_all, "5");
        putPhoto("proof.png");
        tapRow(screen, R.id.recyclerview_return_goods, 0);
        Host.idle(300);
        // Submitting twice in a row checks that the picked photo is still there after a refusal,
        // so it is uploaded and refused again.
        for (int i = 0; i < 2; i++) {
            assertEquals("服务器繁忙\n请稍后再试", afterUpload(screen, R.id.btn_return_goods_commit));
        }
        Host.server().fault("/zeus-gateway-api/cmm/ram", 500, "");
        assertEquals("服务器繁忙\n请稍后再试", afterUpload(screen, R.id.btn_return_goods_commit));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void refundDetailReportsAMissingRefundAndARefusedIntervention() {
        Store.Order order = receivedOrder("13900006010", "红富士苹果");
        // A refund id that doesn't exist gives the busy toast.
        Host.launch(RefundDetailActivity.class, new Intent().putExtra("refund_id", 999999));
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        int refundId = refund(order);
        Host.post("/zeus-gateway-api/cmm/reject/refund", "{\"refund_id\":" + refundId + ",\"reject_reason\":\"商品无问题\"}");
        RefundDetailActivity screen = refundDetail(refundId, "卖家拒绝退款");
        // Intervention is requested directly, so the screen still offers the button, but the
        // server now refuses it with the rejection-only message.
        Host.post("/zeus-gateway-api/cmm/create/intervention", "{\"refund_id\":" + refundId + "}"); // asked from another phone
        screen.findViewById(R.id.btn_refund_detail_platform).performClick();
        assertTrue(Host.idleUntil(() -> "只有卖家拒绝退款后才能申请平台介入".equals(Host.lastToast()) && !Host.lastDialog().isShowing()));
    }

    @Test
    public void photoViewerShowsTheGoodsPhoto() {
        // A single goods line, whose picture the viewer then opens.
        Store.Order order = receivedOrder("13900006007", "海南香蕉");
        ReturnGoodsActivity screen = returnForm(order);
        RecyclerView goods = screen.findViewById(R.id.recyclerview_return_goods_list);
        goods.getChildAt(0).findViewById(R.id.iv_return_goods_item_image).performClick();
        Intent next = Host.nextStarted();
        // The viewer receives the goods picture's address in its "image" extra.
        assertEquals(order.goods.get(0).picture, next.getStringExtra("image"));
        PhotoActivity photo = (PhotoActivity) Host.open(next);
        ImageView image = photo.findViewById(R.id.iv_big_image);
        // The image is loaded asynchronously, so the test waits for a drawable.
        assertTrue(Host.idleUntil(() -> image.getDrawable() != null));
        // Tapping the big image closes the viewer.
        image.performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void helpCentreOpensItsPagesAndDialsTheService() {
        CallCenterActivity centre = Host.launch(CallCenterActivity.class, null);
        // The screen text starts with the activity's title, followed by the five rows in order.
        assertEquals("CallCenterActivity\n交易流程\n退换货\n配送问题\n商品问题\n客服咨询", Host.screen(centre));
        int[] rows = {R.id.rl_call_center_transaction_process, R.id.rl_call_center_refund_return_goods,
                R.id.rl_call_center_delivery_problem, R.id.rl_call_center_goods_issue, R.id.rl_call_center_customer_service};
        Class<?>[] pages = {TransactionProcessActivity.class, RefundReturnGoodsActivity.class, DeliveryProblemActivity.class,
                GoodsIssueActivity.class, CustomerServiceActivity.class};
        Activity page = null;
        // The rows and the pages pair up by index. Each tap has to open the matching page class.
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            page = Host.open(Host.nextStarted());
            assertEquals(pages[i], page.getClass());
            Host.idle(50);
        }
        // After the loop, page is the customer-service page, the last of the five, which holds the
        // phone number.
        TextView phone = page.findViewById(R.id.tv_customer_service_phone);
        phone.performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent carries exactly the number shown on the page.
        assertEquals("tel:" + phone.getText(), dial.getDataString());
    }
}
