/*
 * Exercises the address screens, the place search, the buyer "my" tab and the buyer settings under
 * Robolectric against the stub server. Addresses are seeded by posting to the server's create path
 * and read back from its store under the store lock. Places are picked on the real map screen and
 * fed to the caller with receiveResult. Clicks idle the looper briefly, list helpers wait until
 * rows exist, and outcomes that depend on the server are awaited with Host.idleUntil. After each
 * test the harness settles and the server is marked up again.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvitec.cmm.activity.AccountSecurityActivity;
import com.syvitec.cmm.activity.AddReceiverAddressActivity;
import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.BuyerSettingActivity;
import com.syvitec.cmm.activity.CallCenterActivity;
import com.syvitec.cmm.activity.CitySelectActivity;
import com.syvitec.cmm.activity.EditReceiverAddressActivity;
import com.syvitec.cmm.activity.LoginActivity;
import com.syvitec.cmm.activity.MapActivity;
import com.syvitec.cmm.activity.MyOrderActivity;
import com.syvitec.cmm.activity.PrivacyPolicyActivity;
import com.syvitec.cmm.activity.ReceiverAddressActivity;
import com.syvitec.cmm.activity.RelateActivity;
import com.syvitec.cmm.activity.SellerCompleteInformationActivity;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.activity.ServiceContractActivity;
import com.syvitec.cmm.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Issue 7: addresses with place search, the "my" tab and buyer settings. */
@RunWith(RobolectricTestRunner.class)
public class AddressMyTest {
    /**
     * The shared application, used to read and seed the preferences the screens use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void serverUp() {
        Host.settle(); // answers still on their way land in this test, not in the next one
        Host.server().setDown(false);
    }

    /** An address the server holds for the user, made as the add screen makes it; answers its id. */
    private int address(int userId, String name, boolean isDefault) {
        // Every seeded address has the same phone, region, door detail and coordinates; only the
        // owner, name and default flag vary.
        Host.post("/zeus-gateway-api/cmm/address/create", "{\"user_id\":" + userId + ",\"name\":\"" + name
                + "\",\"phone\":\"13700000000\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"region\":\"上城区\","
                + "\"detail\":\"杭州菜场3号\",\"latitude\":30.27,\"longitude\":120.15,\"is_default\":" + isDefault + "}");
        // Looks the new address up by owner and name, so names must be unique per user within a
        // test.
        synchronized (Host.server().store()) {
            for (Store.Address a : Host.server().store().addresses.values()) {
                if (a.userId == userId && a.name.equals(name)) {
                    return a.id;
                }
            }
        }
        // Reached when the server did not store the address.
        throw new AssertionError("address not stored");
    }

    private Store.Address stored(int id) {
        synchronized (Host.server().store()) {
            // Null once the address has been deleted.
            return Host.server().store().addresses.get(id);
        }
    }

    /**
     * setText runs the field's text watchers, which the place search reacts to.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets the app answer (ButterKnife takes the next click after a loop pass). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The pause also lets local validation toasts appear before the next check reads them.
        Host.idle(100);
    }

    private static ListView filledList(Activity a, int id) {
        ListView list = a.findViewById(id);
        // Waits for the adapter to hold rows, then idles more so the rows are laid out and
        // getChildAt finds them.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        Host.idle(100);
        return list;
    }

    private static void tapRow(ListView list, int position) {
        // getChildAt counts visible rows, so it matches the position only while the list shows its
        // first row; the position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Searches a keyword on the place screen and answers the place picked at position, as the caller gets it. */
    private static Intent pickPlace(String keyword, int position) {
        // Results come from the city stored under the city preference.
        MapActivity map = Host.launch(MapActivity.class, null);
        type(map, R.id.et_activity_map_search, keyword);
        tapRow(filledList(map, R.id.lv_activity_map_result), position);
        assertTrue(map.isFinishing());
        // The map screen answers with result code 1 and the place extras, then finishes.
        assertEquals(1, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent();
    }

    private static String started() {
        // Null when no screen was started.
        Intent next = Host.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void addressListShowsAddressesOrTheAddButtonAndReturnsThePickedOne() {
        Host.signIn("13900007001");
        ReceiverAddressActivity empty = Host.launch(ReceiverAddressActivity.class, null);
        // A user with no addresses sees the empty layout, and its add button opens the add screen.
        assertTrue(Host.idleUntil(() -> empty.findViewById(R.id.ll_receiver_address_empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, empty.findViewById(R.id.rl_receiver_address).getVisibility());
        click(empty, R.id.btn_receiver_address_add_empty);
        assertEquals(AddReceiverAddressActivity.class.getName(), started());

        int user = Host.signIn("13900007002");
        address(user, "张三", false);
        int home = address(user, "李四", true);
        // isSelect makes a tapped row finish the list with that address as the result.
        Intent select = new Intent().putExtra("isSelect", true);
        ReceiverAddressActivity list = Host.launch(ReceiverAddressActivity.class, select);
        ListView rows = filledList(list, R.id.lv_receiver_address);
        String screen = Host.screen(list);
        // Each row shows province, city, region and detail joined without separators.
        assertTrue(screen, screen.contains("李四") && screen.contains("张三") && screen.contains("浙江省杭州市上城区杭州菜场3号"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_receiver_address_add).getVisibility());
        tapRow(rows, 0); // the default address comes first
        assertTrue(list.isFinishing());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("李四", picked.getStringExtra("name"));
        assertEquals(home, picked.getIntExtra("address_id", 0));
        assertEquals("杭州菜场3号", picked.getStringExtra("detail"));
        // Coordinates are compared within 1e-9 since they travel as doubles.
        assertEquals(30.27, picked.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void addAnAddressWithAPlaceFromTheSearch() {
        int user = Host.signIn("13900007003");
        // The city preference scopes the place search to that city.
        SPUtils.putParam(app, "city", "杭州市");
        AddReceiverAddressActivity add = Host.launch(AddReceiverAddressActivity.class, null);
        type(add, R.id.et_add_receiver_address_name, "王五");
        type(add, R.id.et_add_receiver_address_mobile, "13700000001");
        click(add, R.id.tv_add_receiver_address_select);
        Intent toMap = Host.nextStarted();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // The place at position 1 is fed back as if the map screen had returned it for request
        // code 1.
        shadowOf(add).receiveResult(toMap, 1, pickPlace("菜场", 1));
        assertEquals("杭州菜场(东门)", ((TextView) add.findViewById(R.id.tv_add_receiver_address_select)).getText().toString());
        type(add, R.id.et_add_receiver_address_content, "2幢101");
        // One click turns the default flag on, which the stored address shows below.
        click(add, R.id.iv_add_receiver_address_default);
        click(add, R.id.btn_add_receiver_address_save);
        assertTrue(Host.idleUntil(add::isFinishing));

        ReceiverAddressActivity list = Host.launch(ReceiverAddressActivity.class, null);
        filledList(list, R.id.lv_receiver_address);
        // The saved address text is province, city and region, then the place name as the detail,
        // then the typed door number.
        assertTrue(Host.screen(list).contains("浙江省杭州市上城区杭州菜场(东门)2幢101"));
        synchronized (Host.server().store()) {
            Store.Address a = Host.server().store().addresses.values().stream().filter(x -> x.userId == user).findFirst().get();
            assertEquals("王五", a.name);
            assertEquals("13700000001", a.phone);
            assertTrue(a.isDefault);
            // The coordinates came from the picked place, since the form has no coordinate field.
            assertTrue(a.latitude > 30 && a.longitude > 120);
        }
    }

    @Test
    public void addFormRefusesMissingFieldsAndReportsServerTrouble() {
        Host.signIn("13900007004");
        AddReceiverAddressActivity add = Host.launch(AddReceiverAddressActivity.class, null);
        // Checks run in order: name, then phone (a seven-digit number is refused as malformed),
        // then place, then door number.
        click(add, R.id.btn_add_receiver_address_save);
        assertEquals("请输入收货人", Host.lastToast());
        type(add, R.id.et_add_receiver_address_name, "赵六");
        type(add, R.id.et_add_receiver_address_mobile, "1370000");
        click(add, R.id.btn_add_receiver_address_save);
        assertEquals("请输入正确的手机号码", Host.lastToast());
        type(add, R.id.et_add_receiver_address_mobile, "13700000002");
        click(add, R.id.btn_add_receiver_address_save);
        assertEquals("请选择收货地址", Host.lastToast());
        click(add, R.id.tv_add_receiver_address_select);
        shadowOf(add).receiveResult(Host.nextStarted(), 1, pickPlace("小区", 0));
        click(add, R.id.btn_add_receiver_address_save);
        assertEquals("请输入门牌号", Host.lastToast());

        type(add, R.id.et_add_receiver_address_content, "1号");
        // With the server down, saving shows the busy toast and the form stays open.
        Host.server().setDown(true);
        click(add, R.id.btn_add_receiver_address_save);
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        assertFalse(add.isFinishing());
        // Clears the toasts so the list screen's wait cannot be met by the save's toast.
        ShadowToast.reset();
        Host.launch(ReceiverAddressActivity.class, null);
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
    }

    @Test
    public void editAnAddressFromItsRowThenDeleteIt() {
        int user = Host.signIn("13900007005");
        int id = address(user, "孙七", false);
        ReceiverAddressActivity list = Host.launch(ReceiverAddressActivity.class, null);
        // The edit link inside the first row opens the edit screen with the address id.
        filledList(list, R.id.lv_receiver_address).getChildAt(0).findViewById(R.id.tv_item_receiver_address_edit).performClick();
        Intent toEdit = Host.nextStarted();
        assertEquals(id, toEdit.getIntExtra("id", 0));

        EditReceiverAddressActivity edit = (EditReceiverAddressActivity) Host.open(toEdit);
        EditText name = edit.findViewById(R.id.et_edit_receiver_address_name);
        // The edit screen fills its form from the server, so the test waits for the name.
        assertTrue(Host.idleUntil(() -> name.getText().toString().equals("孙七")));
        name.setText("孙八");
        click(edit, R.id.iv_edit_receiver_address_default);
        click(edit, R.id.btn_edit_receiver_address_save);
        assertTrue(Host.idleUntil(edit::isFinishing));
        assertEquals("修改成功", Host.lastToast());
        // Only the changed fields differ: the name and the default flag change, while the detail
        // is kept.
        assertEquals("孙八", stored(id).name);
        assertEquals("杭州菜场3号", stored(id).detail);
        assertTrue(stored(id).isDefault);

        // The same intent opens the edit screen again, and its title bar's right action deletes
        // the address.
        EditReceiverAddressActivity again = (EditReceiverAddressActivity) Host.open(toEdit);
        assertTrue(Host.idleUntil(() -> ((TextView) again.findViewById(R.id.et_edit_receiver_address_name)).length() > 0));
        assertTrue(Host.screen(again).contains("删除"));
        again.findViewById(R.id.tv_title_bar_right).performClick();
        assertTrue(Host.idleUntil(again::isFinishing));
        assertEquals("删除成功", Host.lastToast());
        assertNull(stored(id));
    }

    @Test
    public void addressScreensShowBusyOnARefusalWithoutData() {
        Host.signIn("13900007012");
        // An id the server does not know gives the busy toast and closes the loading dialog.
        Host.launch(EditReceiverAddressActivity.class, new Intent().putExtra("id", 999999));
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast()) && !Host.lastDialog().isShowing()));
        ShadowToast.reset();
        // A 200 answer whose body code is -1 counts as a refusal and shows the same busy toast.
        Host.server().fault("/zeus-gateway-api/cmm/address/getaddress", 200, "{\"code\":-1,\"message\":\"系统错误\"}");
        Host.launch(ReceiverAddressActivity.class, null);
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));

        ShadowToast.reset();
        AddReceiverAddressActivity add = Host.launch(AddReceiverAddressActivity.class, null);
        type(add, R.id.et_add_receiver_address_name, "吴十");
        type(add, R.id.et_add_receiver_address_mobile, "13700000003");
        click(add, R.id.tv_add_receiver_address_select);
        shadowOf(add).receiveResult(Host.nextStarted(), 1, pickPlace("小区", 0));
        type(add, R.id.et_add_receiver_address_content, "3号");
        // A 200 answer with an empty body is also treated as busy, and the form stays open.
        Host.server().fault("/zeus-gateway-api/cmm/address/create", 200, "");
        click(add, R.id.btn_add_receiver_address_save);
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        assertFalse(add.isFinishing());
    }

    @Test
    public void placeSearchListsPlacesOfTheCityAndTheLabelOpensTheCityPicker() {
        SPUtils.putParam(app, "city", "南京市");
        MapActivity map = Host.launch(MapActivity.class, null);
        type(map, R.id.et_activity_map_search, "超市");
        filledList(map, R.id.lv_activity_map_result);
        // The results show places of the stored city.
        assertTrue(Host.screen(map).contains("南京超市(西门)"));

        click(map, R.id.tv_activity_map_city);
        Intent toCities = Host.nextStarted();
        assertEquals(CitySelectActivity.class.getName(), toCities.getComponent().getClassName());
        // The city label opens the picker with select_goal 2, and the returned city then scopes
        // later searches.
        assertEquals(2, toCities.getIntExtra("select_goal", 0));
        shadowOf(map).receiveResult(toCities, 1, new Intent().putExtra("city", "成都市"));
        type(map, R.id.et_activity_map_search, "菜场");
        // Waits because the new search answers some time after the typing.
        assertTrue(Host.idleUntil(() -> Host.screen(map).contains("成都菜场")));
        tapRow(map.findViewById(R.id.lv_activity_map_result), 0);
        Intent place = shadowOf(map).getResultIntent();
        assertEquals("四川省", place.getStringExtra("province"));
        assertEquals("成都市", place.getStringExtra("city"));
        assertEquals("锦江区", place.getStringExtra("region"));
        assertEquals("成都菜场", place.getStringExtra("name"));
        // The picked place returns its province, city, region, name and coordinates as extras.
        assertTrue(place.getDoubleExtra("latitude", 0) > 30);
    }

    @Test
    public void myTabShowsTheUserAndOpensOrdersAndRows() {
        Host.signIn("13900007006");
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_main_my)).performClick();
        // The default name shown ends with the last four digits of the signed-in mobile.
        assertTrue(Host.idleUntil(() -> Host.screen(main).contains("用户7006")));
        // Clears the starts made while the tab opened, so each loop step reads only the screen its
        // own click started.
        shadowOf(app).clearNextStartedActivities();

        int[] shortcuts = {R.id.tv_my_fragment_unpaid, R.id.tv_my_fragment_underway, R.id.tv_my_fragment_evaluate,
                R.id.tv_my_fragment_refund, R.id.tv_my_fragment_all_order};
        // The order status each shortcut passes, in the order above: unpaid 1, underway 5,
        // evaluate 4, refund 0, all orders 6.
        int[] status = {1, 5, 4, 0, 6};
        for (int i = 0; i < shortcuts.length; i++) {
            click(main, shortcuts[i]);
            Intent order = Host.nextStarted();
            assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(status[i], order.getIntExtra("status", -1));
        }
        int[] rows = {R.id.rl_my_fragment_setting, R.id.iv_setting, R.id.rl_my_fragment_call_center,
                R.id.rl_my_fragment_account_security, R.id.rl_my_fragment_receiver_address};
        // Both the settings row and the settings icon open the buyer settings.
        Class<?>[] opens = {BuyerSettingActivity.class, BuyerSettingActivity.class, CallCenterActivity.class,
                AccountSecurityActivity.class, ReceiverAddressActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(opens[i].getName(), started());
        }
    }

    @Test
    public void inviterCodeIsBoundOnceThenTheServerRefuses() {
        // The first sign-in creates the inviter; the second is the current user.
        Host.signIn("13900007007");
        int user = Host.signIn("13900007008");
        BuyerSettingActivity setting = Host.launch(BuyerSettingActivity.class, null);
        click(setting, R.id.rl_buyer_setting_invite);
        // The invite form opens in a dialog, and its field and button are looked up inside that
        // dialog.
        assertTrue(Host.idleUntil(() -> Host.lastDialog() != null && Host.lastDialog().isShowing()));
        ((EditText) Host.lastDialog().findViewById(R.id.et_invite)).setText("13900007007");
        Host.lastDialog().findViewById(R.id.btn_invite).performClick();
        assertTrue(Host.idleUntil(() -> "提交完成".equals(Host.lastToast())));
        assertFalse(Host.lastDialog().isShowing());
        synchronized (Host.server().store()) {
            // Binding stored an inviter on the current user.
            assertNotNull(Host.server().store().users.get(user).inviterId);
        }

        click(setting, R.id.rl_buyer_setting_invite);
        // A second attempt is refused by the server with the already-bound toast.
        assertTrue(Host.idleUntil(() -> "您已绑定过邀请码".equals(Host.lastToast())));
    }

    @Test
    public void aboutPageMarketAndSignOut() {
        Host.signIn("13900007009");
        BuyerSettingActivity setting = Host.launch(BuyerSettingActivity.class, null);
        assertTrue(Host.screen(setting).contains("关于我们"));
        click(setting, R.id.rl_buyer_setting_relate);
        RelateActivity about = (RelateActivity) Host.open(Host.nextStarted());
        // The about page shows a version containing 1.0; on failure, the message prints the
        // screen's texts.
        assertTrue(Host.screen(about), Host.screen(about).contains("1.0"));
        click(about, R.id.rl_relate_privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), started());
        click(about, R.id.rl_relate_service_contract);
        assertEquals(ServiceContractActivity.class.getName(), started());

        click(setting, R.id.rl_buyer_setting_evaluate);
        Intent market = Host.nextStarted();
        // Rating opens a VIEW intent on the market URL of the app's own package.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.syvitec.cmm", market.getDataString());

        click(setting, R.id.tv_buyer_setting_exit);
        assertEquals(LoginActivity.class.getName(), started());
        // Signing out clears the stored user, opens login and finishes the settings screen.
        assertFalse(SPUtils.contains(app, "userInfo"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void switchToSellerOpensOnboardingOrTheShop() {
        Host.signIn("13900007010");
        SPUtils.putParam(app, "user_type", 1);
        BuyerSettingActivity setting = Host.launch(BuyerSettingActivity.class, null);
        // With the shop check failing, the switch shows the network toast and keeps user type 1.
        Host.server().fault("/zeus-gateway-api/cmm/merchant/ismerchant", 0, null); // the network fails
        click(setting, R.id.rl_buyer_setting_switch);
        assertTrue(Host.idleUntil(() -> "网络异常\n请检查网络设置".equals(Host.lastToast())));
        assertEquals(1, (int) SPUtils.getParam(app, "user_type", 0));
        // Marking the server up also lets the shop check through again.
        Host.server().setDown(false);
        click(setting, R.id.rl_buyer_setting_switch);
        assertEquals(SellerCompleteInformationActivity.class.getName(), started());
        // A user without a shop is sent to onboarding, with the user type switched to 2.
        assertEquals(2, (int) SPUtils.getParam(app, "user_type", 0));

        Host.signIn("13800000001"); // a seller of the demo catalogue, who has a shop
        BuyerSettingActivity seller = Host.launch(BuyerSettingActivity.class, null);
        click(seller, R.id.rl_buyer_setting_switch);
        assertEquals(SellerMainActivity.class.getName(), started());
    }

    @Test
    public void cancelAccountAsksThenTheServerForgetsTheUser() {
        int user = Host.signIn("13900007011");
        address(user, "周九", false);
        synchronized (Host.server().store()) {
            // A balance above zero makes the server refuse the cancellation.
            Host.server().store().users.get(user).balance = 5;
        }
        BuyerSettingActivity setting = Host.launch(BuyerSettingActivity.class, null);
        click(setting, R.id.rl_buyer_setting_logout);
        assertTrue(Host.screen(setting).contains("确定注销账号吗？"));
        Host.lastDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(Host.idleUntil(() -> "您的余额尚未提现，暂不能注销".equals(Host.lastToast())));
        // The refusal opens no screen within a short wait.
        assertNull(Host.nextStarted(200));

        synchronized (Host.server().store()) {
            Host.server().store().users.get(user).balance = 0;
        }
        // With a zero balance the same confirm goes through, opening login and clearing the stored
        // user.
        click(setting, R.id.rl_buyer_setting_logout);
        Host.lastDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("注销成功", Host.lastToast());
        assertFalse(SPUtils.contains(app, "userInfo"));
        synchronized (Host.server().store()) {
            assertNull(Host.server().store().users.get(user));
            // The server deleted the user's addresses along with the user.
            assertTrue(Host.server().store().addresses.values().stream().noneMatch(a -> a.userId == user));
        }
    }
}
