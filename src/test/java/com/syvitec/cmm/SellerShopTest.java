/*
 * Drives the seller side of the app under Robolectric against an in-process stub server: shop
 * onboarding and editing, the seller main screen's tabs, the shop tab's two goods grids with
 * paging, shelving and deleting, goods release and edit, and the real-name upload. Each test seeds
 * the server's Store directly, holding the Store's monitor. It then launches screens through Host
 * and drives views with the private step helpers below. Finally it checks toasts, started intents
 * and what the Store holds. Faults injected with fault or setDown(true) are cleared with
 * setDown(false) before the test expects success, and the @After hook clears them again.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.activity.MapActivity;
import com.syvitec.cmm.activity.SellerCompleteInformationActivity;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.activity.SellerReleaseActivity;
import com.syvitec.cmm.activity.UploadIdCardActivity;
import com.syvitec.cmm.fragment.SellerMyFragment;
import com.syvitec.cmm.fragment.SellerOrderFragment;
import com.syvitec.cmm.fragment.SellerShopFragment;
import com.syvitec.cmm.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubserver.Store;

/** Issue 8: seller shop onboarding, main tabs, shop goods, release and edit, real-name check. */
@RunWith(RobolectricTestRunner.class)
public class SellerShopTest {
    /**
     * The application context backs SPUtils preferences such as user_type and city, and
     * shadowOf(app) is used to discard intents the application recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void serverBackUp() {
        // Settling comes before bringing the server back up, so answers still in flight are
        // handled while the server is in the state this test left it in.
        Host.settle(); // answers still on their way land in this test, not in the next one
        // Runs even when a test fails midway, so a fault a test injected never stays active for
        // the next test.
        Host.server().setDown(false);
    }

    @Test
    public void completeShopInformationCreatesTheShop() {
        // A user_type of 2 puts the session on the seller side; the switch button later in the tab
        // test sets it back to 1.
        SPUtils.putParam(app, "user_type", 2);
        // The city preference is read when the form stores the province and city, and the map
        // search looks for places in it; the asserted merchant ends up with 江苏省 and 南京市.
        SPUtils.putParam(app, "city", "南京市");
        String mobile = "13900005101";
        int userId = Host.signIn(mobile);
        // The user_modle extra prefills the mobile field, which the first assertion checks.
        Intent start = new Intent().putExtra("user_modle", mobile);
        SellerCompleteInformationActivity scia = Host.launch(SellerCompleteInformationActivity.class, start);
        assertEquals(mobile, text(scia, R.id.et_seller_complete_information_mobile));

        int done = R.id.btn_seller_complete_information_complete;
        // Each tap on the complete button reports the first missing field, in a fixed order: name,
        // shipping address, detail, mobile, category, market, then licence.
        assertEquals("请输入店铺名称", toastAfterClick(scia, done));
        type(scia, R.id.et_seller_complete_information_name, "测试鲜果店");
        assertEquals("请选择发货地", toastAfterClick(scia, done));
        // Tapping the market row before an address has been picked is refused with the same prompt
        // as the address check, so markets depend on the address.
        assertEquals("请选择发货地", toastAfterClick(scia, R.id.rl_seller_complete_information_select_market));
        pickAddress(scia, "城北市场");
        assertEquals("南京城北市场", text(scia, R.id.tv_seller_complete_information_select_address));
        assertEquals("请输入详细地址", toastAfterClick(scia, done));
        type(scia, R.id.et_seller_complete_information_detail_address, "12号摊位");
        // Clearing the prefilled mobile shows that an empty contact number is refused even when
        // the intent supplied one.
        type(scia, R.id.et_seller_complete_information_mobile, "");
        assertEquals("请输入联系方式", toastAfterClick(scia, done));
        type(scia, R.id.et_seller_complete_information_mobile, mobile);
        assertEquals("请选择店铺类别", toastAfterClick(scia, done));
        click(scia, R.id.rl_seller_complete_information_select_category);
        // Row 1 of the first category list is shown as 新鲜时蔬 and is stored as categoryId 2, as the
        // merchant check below confirms.
        pickInDialog(R.id.lv_seller_complete_information_select_category_1, 1);
        Host.lastDialog().findViewById(R.id.btn_seller_complete_information_select_category_complete).performClick();
        assertEquals("新鲜时蔬", text(scia, R.id.tv_seller_complete_information_select_category));
        assertEquals("请选择批发市场", toastAfterClick(scia, done));
        click(scia, R.id.rl_seller_complete_information_select_market);
        // Market row 0 is stored as marketId 1.
        pickInDialog(R.id.lv_select_market, 0);
        assertEquals("城北农副产品批发市场", text(scia, R.id.tv_seller_complete_information_select_market));
        assertEquals("请上传营业执照", toastAfterClick(scia, done));

        // The picture has to be written before the licence tap, because that tap takes the newest
        // picture in the Pictures folder.
        putPicture("license5101");
        click(scia, R.id.iv_seller_complete_information_shoot_business_license);
        click(scia, done);
        Intent next = Host.nextStarted();
        assertNotNull(next);
        assertEquals(SellerMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("完善成功", Host.lastToast());
        Store.Merchant m = merchantOf(userId);
        assertNotNull(m);
        // The stored detail is the picked place name followed by the typed detail, for example
        // 南京城北市场 plus 12号摊位 gives 南京城北市场12号摊位.
        assertEquals("测试鲜果店 江苏省 南京市 南京城北市场12号摊位 13900005101 2 1", m.name + " " + m.province + " " + m.city
                + " " + m.detail + " " + m.phone + " " + m.categoryId + " " + m.marketId);
        // The licence URL has to point at the stub server, which shows the picture went through
        // the upload path and not only a local file.
        assertTrue(m.licenseUrl, m.licenseUrl.startsWith(Host.server().baseUrl()));
        // Asks the server directly whether the user is now a merchant; a code of 1 in the reply is
        // what this test expects.
        assertTrue(Host.post("/zeus-gateway-api/cmm/merchant/ismerchant", "{\"user_id\":" + userId + "}").contains("\"code\":1"));
    }

    @Test
    public void updateShopInformationFromTheShopTab() {
        SPUtils.putParam(app, "city", "南京市");
        // The seeded shop has category 1 and market 1, which the form shows as 新鲜水果 and
        // 城北农副产品批发市场.
        int userId = seller("13900005102", "老店名");
        SellerMainActivity main = shopTab();
        assertEquals("老店名", text(main, R.id.tv_seller_shop_name));
        click(main, R.id.tv_seller_shop_update);
        Intent intent = Host.nextStarted();
        // The shop tab's update link opens the same information form, flagged with isUpdate.
        assertTrue(intent.getBooleanExtra("isUpdate", false));
        Activity form = Host.open(intent);
        EditText name = form.findViewById(R.id.et_seller_complete_information_name);
        // The form loads the shop from the server after it opens, so the test waits for the name
        // instead of reading it straight away.
        assertTrue(Host.idleUntil(() -> name.getText().toString().equals("老店名")));
        String screen = Host.screen(form);
        assertTrue(screen, screen.contains("新鲜水果") && screen.contains("城北农副产品批发市场") && screen.contains("13900005102"));
        String oldLicense = merchantOf(userId).licenseUrl;

        type(form, R.id.et_seller_complete_information_name, "新店名");
        pickAddress(form, "江南市场");
        type(form, R.id.et_seller_complete_information_detail_address, "3号门");
        click(form, R.id.btn_seller_complete_information_complete);
        assertTrue(Host.idleUntil(form::isFinishing));
        assertEquals("更新成功", Host.lastToast());
        assertEquals("新店名", merchantOf(userId).name);
        // Submitting without taking a new licence keeps the stored licence URL.
        assertEquals(oldLicense, merchantOf(userId).licenseUrl);

        // Reopening with the same intent gives a fresh form that loads the renamed shop.
        form = Host.open(intent);
        EditText again = form.findViewById(R.id.et_seller_complete_information_name);
        assertTrue(Host.idleUntil(() -> again.getText().toString().equals("新店名")));
        putPicture("license5102");
        click(form, R.id.iv_seller_complete_information_shoot_business_license);
        pickAddress(form, "江南市场");
        type(form, R.id.et_seller_complete_information_detail_address, "3号门");
        click(form, R.id.btn_seller_complete_information_complete);
        assertTrue(Host.idleUntil(form::isFinishing));
        assertEquals("更新成功", Host.lastToast());
        String license = merchantOf(userId).licenseUrl;
        // A new licence replaces the old URL, and it is stored under a .jpg name although the
        // picture was written as PNG.
        assertTrue(license, !license.equals(oldLicense) && license.endsWith(".jpg"));
    }

    @Test
    public void sellerMainTabsBackTwiceAndSwitchToBuyer() {
        seller("13900005103", "三栏店");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        // The order tab is checked at launch, and its fragment is the first one the fragment
        // manager holds.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_seller_main_order)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof SellerOrderFragment);
        click(main, R.id.rb_seller_main_shop);
        assertTrue(shopFragment(main).isVisible());
        click(main, R.id.rb_seller_main_my);
        assertTrue(!shopFragment(main).isVisible());
        boolean myShown = false;
        // The my-tab fragment is looked up by type, because the position of fragments in the
        // manager is not fixed once tabs have been shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            myShown |= f instanceof SellerMyFragment && f.isVisible();
        }
        assertTrue(myShown);

        // The first back press only warns with a toast; a second press soon after finishes the
        // screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", Host.lastToast());
        assertTrue(!main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        SPUtils.putParam(app, "user_type", 2);
        Host.signIn("13900005104");
        Activity form = Host.launch(SellerCompleteInformationActivity.class, null);
        // On the information form the switch link moves the user to the buyer side: it starts the
        // buyer main screen, sets user_type to 1 and finishes the form.
        click(form, R.id.tv_seller_complete_information_switch);
        assertEquals(BuyerMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(1, (int) SPUtils.getParam(app, "user_type", 0));
        assertTrue(form.isFinishing());
    }

    @Test
    public void shopTabShowsCountsGridsPagesAndDetail() {
        int userId = seller("13900005105", "多货店");
        // 31 goods on sale and one off the shelf: the first page holds 30, so one on-sale item is
        // left for load-more.
        int first = goods(userId, "第一件", "斤", Store.ON_SALE);
        for (int i = 2; i <= 31; i++) {
            goods(userId, "货" + i, "斤", Store.ON_SALE);
        }
        goods(userId, "下架货", "箱", Store.OFF_SHELF);
        SellerMainActivity main = shopTab();
        // The header counts every stored item, not only the loaded page: 31 on sale and 1 off the
        // shelf.
        assertEquals("在售量：31 下架量：1", header(main));
        assertEquals("浏览量：0", text(main, R.id.tv_seller_shop_name7));
        RecyclerView onSale = grid(main, 0);
        RecyclerView offShelf = grid(main, 1);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 30 && offShelf.getAdapter().getItemCount() == 1));
        // The grid lists newest first, so 货31 leads; every row shows the seeded price of 8.5, the
        // unit prefixed with a slash, and an edit button.
        assertTrue(Host.texts(onSale), Host.texts(onSale).startsWith("货31\n8.5\n/斤\n编辑"));

        pullUp(onSale);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 31));
        // The server thread reads the Store, so the test changes it under the Store's monitor, as
        // every helper here does.
        synchronized (store()) {
            store().goods.get(first).status = Store.OFF_SHELF;
        }
        ((SmartRefreshLayout) onSale.getParent()).autoRefresh();
        // A refresh reloads from the first page: with 货1 now off the shelf, 30 items are on sale
        // and all of them fit on one page.
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 30));
        pullUp(onSale);
        // Nothing is left to load, so a further load-more must add no rows and must not repeat
        // any; the count stays at 30.
        assertTrue(Host.settle());
        assertEquals(30, onSale.getAdapter().getItemCount());

        offShelf.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A seller opening an item passes userType 2 to the detail screen.
        assertEquals(2, detail.getExtras().getInt("userType"));
        Activity page = Host.open(detail);
        assertTrue(Host.idleUntil(() -> Host.screen(page).contains("下架货")));
        assertTrue(Host.screen(page).contains("浏览量"));
    }

    @Test
    public void releaseGoodsWithLimitsRefusalsAndSixPhotos() {
        int userId = seller("13900005106", "发布店");
        SellerMainActivity main = shopTab();
        assertEquals("在售量：0 下架量：0", header(main));
        click(main, R.id.btn_seller_shop_release);
        // The release screen is started for a result with request code 10, and the shop tab
        // reloads when that result comes back.
        ShadowActivity.IntentForResult forRelease = shadowOf(main).getNextStartedActivityForResult();
        // Discards the next intent recorded on the application, so a later read of started
        // activities does not return the release start again.
        shadowOf(app).getNextStartedActivity();
        assertEquals(10, forRelease.requestCode);
        Activity form = Host.open(forRelease.intent);
        int commit = R.id.btn_seller_release_commit;

        assertEquals("请输入商品名称", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_name, "山东烟台红富士苹果特级");
        // The name field keeps at most 10 characters: the 11-character input loses its last
        // character.
        assertEquals("山东烟台红富士苹果特", text(form, R.id.et_seller_release_goods_name));
        assertEquals("请输入商品单价", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_price, "12.345");
        // The price field keeps at most two decimals: 12.345 becomes 12.34.
        assertEquals("12.34", text(form, R.id.et_seller_release_goods_price));
        assertEquals("请选择价格单位", toastAfterClick(form, commit));
        click(form, R.id.tv_seller_release_goods_unit);
        pickInDialog(R.id.lv_select_unit, 0);
        assertEquals("斤", text(form, R.id.tv_seller_release_goods_unit));
        // Unit row 0 (斤) hides the pounds-per-unit field; row 2 (箱) shows it, and commit then asks
        // for it.
        assertEquals(View.GONE, form.findViewById(R.id.lay_seller_release_goods_unit_gson).getVisibility());
        click(form, R.id.tv_seller_release_goods_unit);
        pickInDialog(R.id.lv_select_unit, 2);
        assertEquals("箱", text(form, R.id.tv_seller_release_goods_unit));
        assertTrue(Host.screen(form), Host.screen(form).contains("每单位约合斤数\n箱"));
        assertEquals("请输入库存", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_stock, "200");
        assertEquals("请输入起购数量", toastAfterClick(form, commit));
        EditText min = form.findViewById(R.id.et_seller_release_goods_min_num);
        // The minimum-quantity field refuses a second digit here, so appending 1 twice leaves 1.
        min.getText().append("1");
        min.getText().append("1");
        assertEquals("1", min.getText().toString());
        assertEquals("请输入商品口感", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_texture, "脆甜");
        assertEquals("请输入商品产地", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_address, "山东烟台");
        assertEquals("请输入斤数", toastAfterClick(form, commit));
        type(form, R.id.ed_seller_release_goods_unit_gson, "10");
        assertEquals("请选择图片", toastAfterClick(form, commit));

        // Seven pictures are written but the picker takes at most six, as the adapter count of 6
        // shows.
        for (int i = 1; i <= 7; i++) {
            putPicture("goods5106_" + i);
        }
        RecyclerView photos = form.findViewById(R.id.recyclerview_seller_release);
        // Position 0 of the photo grid is the add tile; tapping it runs the picker.
        photos.getLayoutManager().findViewByPosition(0).performClick();
        Host.idle(300);
        assertEquals(6, photos.getAdapter().getItemCount());
        type(form, R.id.et_seller_release_goods_specification, "整箱");
        type(form, R.id.et_seller_release_goods_information, "当季新果");
        // The counter shows typed characters out of 200: the four characters of 当季新果 give 4/200.
        assertEquals("4/200", text(form, R.id.et_seller_release_goods_information_words));
        click(form, commit);
        assertTrue(Host.idleUntil(form::isFinishing));

        Store.Goods made = null;
        synchronized (store()) {
            for (Store.Goods g : store().goods.values()) {
                if (g.userId == userId) {
                    made = g;
                }
            }
        }
        assertNotNull(made);
        // unitDescribe is stored as a number, so the typed 10 comes back as 10.0, and all six
        // pictures reach the goods record.
        assertEquals("山东烟台红富士苹果特 12.34 箱 10.0 200 1 当季新果 整箱 脆甜 山东烟台 6", made.name + " " + made.price + " " + made.unit
                + " " + made.unitDescribe + " " + made.stock + " " + made.minNum + " " + made.content + " " + made.specTypeName
                + " " + made.texture + " " + made.goodsLocal + " " + made.imageIds.size());
        // Even a cancelled result makes the shop tab reload both the grid and the header.
        shadowOf(main).receiveResult(forRelease.intent, Activity.RESULT_CANCELED, null);
        RecyclerView onSale = grid(main, 0);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 1));
        assertTrue(Host.idleUntil(() -> header(main).equals("在售量：1 下架量：0")));
        assertTrue(Host.texts(onSale).startsWith("山东烟台红富士苹果特\n12.34\n/箱"));
    }

    @Test
    public void editGoodsFromTheActionSheet() {
        int userId = seller("13900005107", "改货店");
        int id = goods(userId, "苹果", "箱", Store.ON_SALE);
        SellerMainActivity main = shopTab();
        RecyclerView onSale = grid(main, 0);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 1));
        // An on-sale item's sheet offers edit, take off shelf and cancel; tapping edit starts the
        // release screen for a result.
        assertEquals("修改\n下架\n取消", sheet(onSale, 0, R.id.tv_dialog_seller_shop_edit_alter));
        ShadowActivity.IntentForResult forEdit = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        // The edit intent carries the item's id as goods_id.
        assertEquals(id, forEdit.intent.getIntExtra("goods_id", 0));
        Activity form = Host.open(forEdit.intent);
        assertTrue(Host.idleUntil(() -> text(form, R.id.et_seller_release_goods_name).equals("苹果")));
        // In edit mode the title and button change wording, and the pounds-per-unit field is
        // filled from the stored 10 as 10.0.
        assertEquals("修改商品", text(form, R.id.tv_seller_release_title));
        assertEquals("确认修改", text(form, R.id.btn_seller_release_commit));
        assertEquals("10.0", text(form, R.id.ed_seller_release_goods_unit_gson));

        type(form, R.id.et_seller_release_goods_name, "红苹果");
        type(form, R.id.et_seller_release_goods_price, "9.9");
        type(form, R.id.et_seller_release_goods_information, "改过的描述");
        click(form, R.id.btn_seller_release_commit);
        assertTrue(Host.idleUntil(form::isFinishing));
        assertEquals("修改成功", Host.lastToast());
        Store.Goods g = storedGoods(id);
        // Edit changes only the typed fields; the item's status stays as the assertion shows.
        assertEquals("红苹果 9.9 改过的描述 10", g.name + " " + g.price + " " + g.content + " " + g.status);
        shadowOf(main).receiveResult(forEdit.intent, Activity.RESULT_CANCELED, null);
        // After the result comes back the grid shows the new name and price in the first row.
        assertTrue(Host.idleUntil(() -> Host.texts(onSale).startsWith("红苹果\n9.9")));
    }

    @Test
    public void shelveAndDeleteGoodsTheGridsAndCountsFollow() {
        int userId = seller("13900005108", "上下架店");
        int newest = 0;
        // newest keeps the id of the last item added, 货32, which the delete check uses at the end.
        for (int i = 1; i <= 32; i++) {
            newest = goods(userId, "货" + i, "斤", Store.ON_SALE);
        }
        SellerMainActivity main = shopTab();
        RecyclerView onSale = grid(main, 0);
        RecyclerView offShelf = grid(main, 1);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 30));
        pullUp(onSale);
        // 32 items take two loads: 30, then 2 more.
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 32));

        assertEquals("修改\n下架\n取消", sheet(onSale, 0, R.id.tv_dialog_seller_shop_edit_sold_out_add));
        assertTrue(confirm().startsWith("确定下架该商品吗？"));
        // After taking the item off the shelf, both grids reload from their first page: 30 on sale
        // shown out of 31, and 1 off the shelf.
        settled(main, "下架成功", 30, 1, "在售量：31 下架量：1");
        // The item taken off the shelf was first in the on-sale grid, 货32, and now leads the
        // off-shelf grid.
        assertEquals("货32", Host.texts(offShelf).split("\n")[0]);
        pullUp(onSale);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 31));

        // An off-shelf item's sheet adds a delete entry and offers putting the item back on sale
        // instead of taking it off.
        assertEquals("修改\n上架\n删除\n取消", sheet(offShelf, 0, R.id.tv_dialog_seller_shop_edit_sold_out_add));
        assertTrue(confirm().startsWith("确定上架该商品吗？"));
        settled(main, "上架成功", 30, 0, "在售量：32 下架量：0");

        sheet(onSale, 0, R.id.tv_dialog_seller_shop_edit_sold_out_add);
        confirm();
        settled(main, "下架成功", 30, 1, "在售量：31 下架量：1");
        sheet(offShelf, 0, R.id.tv_dialog_seller_shop_edit_delete);
        assertTrue(confirm().startsWith("是否删除？"));
        // Deleting removes the item from both grids and counts but keeps it in the Store with the
        // DELETED status.
        settled(main, "删除成功", 30, 0, "在售量：31 下架量：0");
        assertEquals(Store.DELETED, storedGoods(newest).status);
    }

    @Test
    public void shopTabWithoutDataThenReloadedWhileScrolled() {
        int userId = seller("13900005121", "重载店");
        for (int i = 1; i <= 30; i++) {
            goods(userId, "货" + i, "斤", Store.ON_SALE);
        }
        // The goods request is answered with code 1, so the shop tab shows no shop: the name stays
        // empty.
        Host.server().fault("/zeus-gateway-api/cmm/merchant/goods", 200, "{\"code\":1,\"message\":\"店铺不存在\"}");
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        click(main, R.id.rb_seller_main_shop);
        assertTrue(Host.settle());
        assertEquals("", text(main, R.id.tv_seller_shop_name));
        Host.server().setDown(false);

        RecyclerView onSale = grid(main, 0);
        releaseReturns(main);
        // Coming back from the release screen reloads the tab once the server answers normally
        // again: 30 items and the matching header.
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 30 && header(main).equals("在售量：30 下架量：0")));
        // The grid lays out only the rows that fit on screen, so fewer than 30 child views exist.
        assertTrue(onSale.getChildCount() < 30);
        releaseReturns(main);
        // A reload while the grid is scrolled down must still end at exactly 30 items, with no
        // page added twice.
        onSale.scrollBy(0, 5000);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 30));
    }

    @Test
    public void releaseFailuresCloseTheDialogAndTheRetryPostsOnce() {
        int userId = seller("13900005122", "重发店");
        Activity form = Host.launch(SellerReleaseActivity.class, null);
        type(form, R.id.et_seller_release_goods_name, "重发货");
        type(form, R.id.et_seller_release_goods_price, "3");
        click(form, R.id.tv_seller_release_goods_unit);
        pickInDialog(R.id.lv_select_unit, 0);
        type(form, R.id.et_seller_release_goods_stock, "5");
        type(form, R.id.et_seller_release_goods_min_num, "1");
        type(form, R.id.et_seller_release_goods_texture, "甜");
        type(form, R.id.et_seller_release_goods_address, "本地");
        putPicture("retry5122");
        ((RecyclerView) form.findViewById(R.id.recyclerview_seller_release)).getLayoutManager().findViewByPosition(0).performClick();
        Host.idle(300);
        int commit = R.id.btn_seller_release_commit;
        // Each failure kind has its own toast: a 500 on the picture callback, a status 0 on create
        // (no answer), then a 502 on create.
        Host.server().fault("/zeus-cmm/oss/callback", 500, "");
        assertEquals("图片上传失败，请重试", failedClick(form, commit));
        Host.server().setDown(false);
        Host.server().fault("/zeus-gateway-api/cmm/goods/create", 0, "");
        assertEquals("网络异常\n请检查网络设置", failedClick(form, commit));
        Host.server().setDown(false);
        Host.server().fault("/zeus-gateway-api/cmm/goods/create", 502, "");
        assertEquals("服务器繁忙\n请稍后重试", failedClick(form, commit));
        Host.server().setDown(false);
        // After three failed tries the clean commit must create the goods once, with one picture,
        // and no leftover records.
        click(form, commit);
        assertTrue(Host.idleUntil(form::isFinishing));
        synchronized (store()) {
            for (Store.Goods g : store().goods.values()) {
                // Every goods record of this user must be the retried item with a single image, so
                // failed tries created nothing extra.
                assertTrue(g.userId != userId || g.name.equals("重发货") && g.imageIds.size() == 1);
            }
        }
    }

    @Test
    public void editRefusalsAndEmptyNumbersLeaveTheFormUsable() {
        int userId = seller("13900005123", "改价店");
        int id = goods(userId, "梨", "斤", Store.ON_SALE);
        Intent edit = new Intent().putExtra("goods_id", id).putExtra("status", Store.ON_SALE);
        // A refused detail load shows the busy toast and leaves the screen open, not finished.
        Host.server().fault("/zeus-gateway-api/cmm/goods/details", 200, "{\"code\":1,\"message\":\"商品不存在\"}");
        Activity refused = Host.launch(SellerReleaseActivity.class, edit);
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        assertTrue(!refused.isFinishing());
        Host.server().setDown(false);

        Activity form = Host.launch(SellerReleaseActivity.class, edit);
        assertTrue(Host.idleUntil(() -> text(form, R.id.et_seller_release_goods_name).equals("梨")));
        int commit = R.id.btn_seller_release_commit;
        // Clearing a prefilled number field is refused the same way as on a new release.
        type(form, R.id.et_seller_release_goods_price, "");
        assertEquals("请输入商品单价", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_price, "6");
        type(form, R.id.et_seller_release_goods_stock, "");
        assertEquals("请输入库存", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_stock, "9");
        type(form, R.id.et_seller_release_goods_min_num, "");
        assertEquals("请输入起购数量", toastAfterClick(form, commit));
        type(form, R.id.et_seller_release_goods_min_num, "2");
        // The server's refusal message is shown as the toast, and the commit button is enabled
        // again for a retry.
        Host.server().fault("/zeus-gateway-api/cmm/goods/update", 200, "{\"code\":1,\"message\":\"商品已被冻结\"}");
        assertEquals("商品已被冻结", failedClick(form, commit));
        assertTrue(form.findViewById(commit).isEnabled());
        Host.server().setDown(false);
        click(form, commit);
        assertTrue(Host.idleUntil(form::isFinishing));
        assertEquals("修改成功", Host.lastToast());
        Store.Goods g = storedGoods(id);
        // The typed price 6 is stored as 6.0.
        assertEquals("6.0 9 2", g.price + " " + g.stock + " " + g.minNum);
    }

    @Test
    public void shopFormUploadFailureAndRefusalLetTheSellerRetry() {
        SPUtils.putParam(app, "user_type", 2);
        SPUtils.putParam(app, "city", "南京市");
        int userId = Host.signIn("13900005124");
        Activity scia = Host.launch(SellerCompleteInformationActivity.class, null);
        type(scia, R.id.et_seller_complete_information_name, "重试鲜果店");
        pickAddress(scia, "城北市场");
        type(scia, R.id.et_seller_complete_information_detail_address, "8号");
        type(scia, R.id.et_seller_complete_information_mobile, "13900005124");
        click(scia, R.id.rl_seller_complete_information_select_category);
        pickInDialog(R.id.lv_seller_complete_information_select_category_1, 1);
        Host.lastDialog().findViewById(R.id.btn_seller_complete_information_select_category_complete).performClick();
        click(scia, R.id.rl_seller_complete_information_select_market);
        pickInDialog(R.id.lv_select_market, 0);
        putPicture("license5124");
        click(scia, R.id.iv_seller_complete_information_shoot_business_license);
        int done = R.id.btn_seller_complete_information_complete;
        // The picture callback failing, and then the create being refused, each leave the form
        // open for another try.
        Host.server().fault("/zeus-cmm/oss/callback", 500, "");
        assertEquals("图片上传失败，请重试", failedClick(scia, done));
        Host.server().setDown(false);
        Host.server().fault("/zeus-gateway-api/cmm/merchant/create", 200, "{\"code\":1,\"message\":\"店铺名称已被使用\"}");
        assertEquals("店铺名称已被使用", failedClick(scia, done));
        Host.server().setDown(false);
        click(scia, done);
        assertEquals(SellerMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("完善成功", Host.lastToast());
        Store.Merchant m = merchantOf(userId);
        // Only one licence file is linked after the retries, so failed attempts do not pile up
        // licence files.
        assertEquals("重试鲜果店 1", m.name + " " + m.licenseFileIds.size());
    }

    @Test
    public void realNameCheckUploadsBothSidesWithRefusals() {
        int userId = Host.signIn("13900005109");
        Activity form = Host.launch(UploadIdCardActivity.class, null);
        int commit = R.id.btn_upload_id_card_commit;
        assertEquals("请输入姓名", toastAfterClick(form, commit));
        // 11 characters is refused as too long.
        type(form, R.id.et_upload_id_card_name, "张三张三张三张三张三张");
        assertEquals("名称过长", toastAfterClick(form, commit));
        type(form, R.id.et_upload_id_card_name, "张三");
        // A 10-digit number is refused on the device; the 18-character number ending in X passes
        // the local check.
        type(form, R.id.et_upload_id_card_number, "3201021990");
        assertEquals("请输入正确的身份证号", toastAfterClick(form, commit));
        type(form, R.id.et_upload_id_card_number, "32010219900101123X");
        assertEquals("请上传身份证", toastAfterClick(form, commit));
        putPicture("front5109");
        click(form, R.id.iv_upload_id_card_front);
        // Only one side uploaded still gives the prompt to upload the ID card; both sides are
        // needed.
        assertEquals("请上传身份证", toastAfterClick(form, commit));
        putPicture("back5109");
        click(form, R.id.iv_upload_id_card_verso);
        click(form, commit);
        assertTrue(Host.idleUntil(form::isFinishing));
        assertEquals("上传成功", Host.lastToast());
        synchronized (store()) {
            Store.User u = store().users.get(userId);
            assertEquals("张三 32010219900101123X", u.realName + " " + u.idCard);
            assertTrue(u.idCardFront + " " + u.idCardBack, u.idCardFront.startsWith(Host.server().baseUrl())
                    && u.idCardBack.startsWith(Host.server().baseUrl()) && !u.idCardFront.equals(u.idCardBack));
        }
    }

    @Test
    public void realNameCheckKeepsEachSideInItsPlaceAndSaysWhatFailed() {
        int userId = Host.signIn("13900005112");
        Activity form = Host.launch(UploadIdCardActivity.class, null);
        type(form, R.id.et_upload_id_card_name, "李四");
        // 16 digits pass the device's check but the server refuses them, which the third commit
        // below shows.
        type(form, R.id.et_upload_id_card_number, "3201021990010112"); // 16 digits: the server refuses it
        putPicture("back5112");
        // The back is picked first and the front twice, to show the second front replaces the
        // first in its own slot and the back stays put.
        click(form, R.id.iv_upload_id_card_verso); // the back first, then the front twice
        putPicture("front5112");
        click(form, R.id.iv_upload_id_card_front);
        putPicture("front5112b");
        click(form, R.id.iv_upload_id_card_front);
        int commit = R.id.btn_upload_id_card_commit;
        Host.server().setDown(true); // no upload credentials
        click(form, commit);
        // Each failure closes the progress dialog and keeps the form open.
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast()) && !Host.lastDialog().isShowing()));
        Host.server().setDown(false);
        // Hands out credentials that the storage upload then refuses.
        Host.server().fault("/zeus-gateway-api/cmm/ram", 200, "{\"accessKeyId\":\"x\",\"accessKeySecret\":\"y\",\"token\":\"z\"}");
        click(form, commit); // the storage refuses the upload
        assertTrue(Host.idleUntil(() -> "网络异常\n请检查网络设置".equals(Host.lastToast()) && !Host.lastDialog().isShowing()));
        Host.server().setDown(false);
        click(form, commit); // uploaded, and the server's word on the number shows
        assertTrue(Host.idleUntil(() -> "请输入正确的身份证号".equals(Host.lastToast())));
        assertTrue(!form.isFinishing() && !Host.lastDialog().isShowing());
        type(form, R.id.et_upload_id_card_number, "320102199001011234");
        click(form, commit);
        assertTrue(Host.idleUntil(form::isFinishing));
        synchronized (store()) {
            Store.User u = store().users.get(userId);
            Store.FileRec[] files = store().files.values().toArray(new Store.FileRec[0]);
            // The last two stored files are expected to be the front and then the back, so each
            // side points at its own upload.
            assertEquals(files[files.length - 2].url + " " + files[files.length - 1].url, u.idCardFront + " " + u.idCardBack);
        }
    }

    @Test
    public void releaseRefusedByTheServerSaysSoAndStays() {
        int userId = seller("13900005110", "拒绝店");
        Activity form = Host.launch(SellerReleaseActivity.class, null);
        type(form, R.id.et_seller_release_goods_name, "零斤箱货");
        type(form, R.id.et_seller_release_goods_price, "20");
        click(form, R.id.tv_seller_release_goods_unit);
        pickInDialog(R.id.lv_select_unit, 2);
        type(form, R.id.et_seller_release_goods_stock, "5");
        type(form, R.id.et_seller_release_goods_min_num, "1");
        type(form, R.id.et_seller_release_goods_texture, "脆");
        type(form, R.id.et_seller_release_goods_address, "本地");
        // A 箱 unit with 0 pounds per unit passes the device's checks but is refused by the server.
        type(form, R.id.ed_seller_release_goods_unit_gson, "0");
        putPicture("refused5110");
        ((RecyclerView) form.findViewById(R.id.recyclerview_seller_release)).getLayoutManager().findViewByPosition(0).performClick();
        Host.idle(300);
        click(form, R.id.btn_seller_release_commit);
        assertTrue(Host.idleUntil(() -> "发布失败请重试".equals(Host.lastToast())));
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.iv_toast);
        // The failure toast shows the failure drawable in its icon view.
        assertEquals(R.drawable.failure, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(!form.isFinishing() && !Host.lastDialog().isShowing());
        synchronized (store()) {
            for (Store.Goods g : store().goods.values()) {
                // A refused release must leave no goods record for this seller.
                assertTrue(g.userId != userId);
            }
        }
    }

    @Test
    public void refreshWithTheServerDownSaysServerBusy() {
        int userId = seller("13900005111", "停服店");
        goods(userId, "停服货", "斤", Store.ON_SALE);
        SellerMainActivity main = shopTab();
        RecyclerView onSale = grid(main, 0);
        assertTrue(Host.idleUntil(() -> onSale.getAdapter().getItemCount() == 1));
        int shown = ShadowToast.shownToastCount();
        Host.server().setDown(true);
        ((SmartRefreshLayout) onSale.getParent()).autoRefresh();
        // Counts toasts before the refresh, so the wait ends on a toast this refresh produced.
        assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() > shown));
        assertEquals("服务器繁忙\n请稍后再试", Host.lastToast());
        // A failed refresh empties the grid and does not keep the stale row.
        assertEquals(0, onSale.getAdapter().getItemCount());
    }

    // ---- steps ----

    /** A real small PNG in the device's Pictures folder, the newest there: what the picker takes. */
    private static void putPicture(String name) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // One red pixel keeps the picture from being a blank image.
            image.setRGB(5, 5, 0xFF0000);
            File file = new File(dir, name + ".png");
            ImageIO.write(image, "png", file);
            // The timestamp is set one second ahead of the clock, so this file sorts as the newest
            // even when several are written in the same millisecond.
            file.setLastModified(System.currentTimeMillis() + 1000);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * setText goes through the field's input filters, which is how the length and decimal limits
     * are checked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A short pause lets work posted by the click run, so toasts and dialogs are there when
        // read.
        Host.idle(100);
    }

    /**
     * If the click shows no toast, this answers the previous toast, so repeated prompts cannot be
     * told apart from no prompt.
     */
    private static String toastAfterClick(Activity a, int id) {
        click(a, id);
        return Host.lastToast();
    }

    /** Opens the release screen from the shop tab and comes back from it at once. */
    private static void releaseReturns(SellerMainActivity main) {
        click(main, R.id.btn_seller_shop_release);
        ShadowActivity.IntentForResult forRelease = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled result is enough to trigger the shop tab's reload.
        shadowOf(main).receiveResult(forRelease.intent, Activity.RESULT_CANCELED, null);
    }

    /** Taps a button whose work fails; answers the toast once shown, the screen still open and its dialog gone. */
    private static String failedClick(Activity a, int id) {
        // Comparing toast counts tells a new toast from an old one with the same text.
        int shown = ShadowToast.shownToastCount();
        click(a, id);
        assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() > shown));
        assertTrue(!a.isFinishing() && !Host.lastDialog().isShowing());
        return Host.lastToast();
    }

    /** Taps a row of a list in the latest dialog once the server has filled it. */
    private static void pickInDialog(int listId, int row) {
        Dialog dialog = Host.lastDialog();
        ListView list = dialog.findViewById(listId);
        // The dialog's list is filled from the server, so the wait covers the adapter, the click
        // listener and enough rows for the one asked for.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getOnItemClickListener() != null && list.getAdapter().getCount() > row));
        // Builds a row view from the adapter so the click listener gets a real view.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Host.idle(100);
    }

    private static Store store() {
        return Host.server().store();
    }

    /**
     * Answers the first merchant whose userId matches, or null when the user has no shop.
     */
    private static Store.Merchant merchantOf(int userId) {
        synchronized (store()) {
            for (Store.Merchant m : store().merchants.values()) {
                if (m.userId == userId) {
                    return m;
                }
            }
            return null;
        }
    }

    /** A signed-in seller whose shop the server already holds; answers the user id. */
    private static int seller(String mobile, String shopName) {
        int userId = Host.signIn(mobile);
        synchronized (store()) {
            Store.Merchant m = new Store.Merchant();
            m.id = store().newId();
            m.userId = userId;
            m.name = shopName;
            m.categoryId = 1;
            m.marketId = 1;
            m.province = "江苏省";
            m.city = "南京市";
            m.region = "玄武区";
            m.detail = "中山路2号";
            m.phone = mobile;
            // Needs at least one file already in the Store: iterator().next() throws on an empty
            // map.
            m.licenseUrl = store().files.values().iterator().next().url;
            store().merchants.put(m.id, m);
        }
        return userId;
    }

    /** Goods of the seller that the server already holds, with a stored picture; answers the id. */
    private static int goods(int userId, String name, String unit, int status) {
        synchronized (store()) {
            Store.Goods g = new Store.Goods();
            g.id = store().newId();
            g.userId = userId;
            g.categoryId = 1;
            g.name = name;
            g.price = 8.5;
            g.unit = unit;
            // Only a 箱-style unit carries pounds per unit: 斤 gets 0 and any other unit gets 10,
            // which the edit test reads back as 10.0.
            g.unitDescribe = unit.equals("斤") ? 0 : 10;
            g.stock = 100;
            g.status = status;
            // Links the first stored file, so the Store must already hold one.
            g.imageIds.add(store().files.keySet().iterator().next());
            g.createTime = "2026-01-01 08:00:00";
            store().goods.put(g.id, g);
            return g.id;
        }
    }

    /**
     * Answers null for an id the Store does not hold.
     */
    private static Store.Goods storedGoods(int id) {
        synchronized (store()) {
            return store().goods.get(id);
        }
    }

    /** The seller's main screen on its shop tab, with the header loaded. */
    private static SellerMainActivity shopTab() {
        SellerMainActivity main = Host.launch(SellerMainActivity.class, null);
        click(main, R.id.rb_seller_main_shop);
        TextView name = main.findViewById(R.id.tv_seller_shop_name);
        // The header fills from the server, so the wait is on the shop name; the extra pause lets
        // the grids load as well.
        assertTrue(Host.idleUntil(() -> name.getText().length() > 0));
        Host.idle(300);
        return main;
    }

    private static SellerShopFragment shopFragment(SellerMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellerShopFragment) {
                return (SellerShopFragment) f;
            }
        }
        // Fails the test when the shop tab was never created.
        throw new AssertionError("no shop tab");
    }

    /** The goods grid of tab 0 (on sale) or 1 (off the shelf). */
    private static RecyclerView grid(SellerMainActivity main, int tab) {
        // Each pager entry keeps its own grid under its rootView.
        return shopFragment(main).getSellerShopPagerList().get(tab).rootView.findViewById(R.id.recyclerview_seller_shop);
    }

    private static String header(SellerMainActivity main) {
        // Joins the on-sale and off-shelf counts with a space, giving for example 在售量：31 下架量：1.
        return ((TextView) main.findViewById(R.id.tv_seller_shop_name5)).getText() + " "
                + ((TextView) main.findViewById(R.id.tv_seller_shop_name6)).getText();
    }

    /** Drags the grid's refresh layout up by a long way and lets go: a load-more. */
    private static void pullUp(RecyclerView grid) {
        SmartRefreshLayout layout = (SmartRefreshLayout) grid.getParent();
        long t = SystemClock.uptimeMillis();
        // A 700-pixel upward drag, from y 800 to y 100 over 100 ms, goes well past the load-more
        // trigger.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Picks a place in the shop's city through the map screen. */
    private static void pickAddress(Activity form, String keyword) {
        click(form, R.id.rl_seller_complete_information_select_address);
        ShadowActivity.IntentForResult forMap = shadowOf(form).getNextStartedActivityForResult();
        // Discards the map start from the application's record so later reads of started
        // activities skip it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), forMap.intent.getComponent().getClassName());
        MapActivity map = (MapActivity) Host.open(forMap.intent);
        type(map, R.id.et_activity_map_search, keyword);
        ListView places = map.findViewById(R.id.lv_activity_map_result);
        assertTrue(Host.idleUntil(() -> places.getAdapter() != null));
        // Picking the first result finishes the map screen with a result, which is then handed
        // back to the form by hand.
        places.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        shadowOf(form).receiveResult(forMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Opens the action sheet of a grid's item and taps one of its entries. */
    private static String sheet(RecyclerView grid, int position, int entry) {
        grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.btn_item_seller_shop_edit).performClick();
        Dialog sheet = Host.lastDialog();
        // The sheet's texts are read before tapping, because the tap may dismiss it.
        String texts = Host.texts(sheet.getWindow().getDecorView());
        sheet.findViewById(entry).performClick();
        return texts;
    }

    /** Confirms the dialog on top; answers its texts. */
    private static String confirm() {
        Dialog dialog = Host.lastDialog();
        String texts = Host.texts(dialog.getWindow().getDecorView());
        // The same confirm button serves the off-shelf, on-shelf and delete dialogs.
        dialog.findViewById(R.id.btn_sold_out_add_confirm).performClick();
        return texts;
    }

    /** Waits for the toast, then for both grids and the header to show the reloaded goods. */
    private static void settled(SellerMainActivity main, String toast, int onSale, int offShelf, String header) {
        // The toast is awaited before the grids, because the reload follows the action's answer.
        assertTrue(Host.idleUntil(() -> toast.equals(Host.lastToast())));
        assertTrue(Host.idleUntil(() -> grid(main, 0).getAdapter().getItemCount() == onSale
                && grid(main, 1).getAdapter().getItemCount() == offShelf && header(main).equals(header)));
    }
}
