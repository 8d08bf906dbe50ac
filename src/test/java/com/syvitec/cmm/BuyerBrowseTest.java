/*
 * Robolectric tests that drive the buyer screens against a stub server and check both what the
 * views show and what the server's Store then holds. Each test signs a user in through Host,
 * launches or opens an activity, and acts on it with clicks, key events and synthetic touch drags.
 * It then waits with Host.idleUntil until the views reach the expected state. Failures are staged
 * through Host.server().fault or setDown. Every read or write of the shared Store happens inside
 * synchronized (store), and goods a test creates are recorded in added so that reset() can retire
 * them. Several checks wait for the network answers first and only then idle the looper, which
 * proves that lists change on the main thread alone.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.BuyerShopActivity;
import com.syvitec.cmm.activity.CitySelectActivity;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.activity.OnSeloActivity;
import com.syvitec.cmm.activity.SearchActivity;
import com.syvitec.cmm.activity.UserEvaluateActivity;
import com.syvitec.cmm.adapter.CategoryRecyclerViewAdapter;
import com.syvitec.cmm.adapter.CategoryShopListItemChildAdapter;
import com.syvitec.cmm.bean.HomeCategoryBean;
import com.syvitec.cmm.bean.HomeShopListBean;
import com.syvitec.cmm.fragment.CartFragment;
import com.syvitec.cmm.fragment.CategoryFragment;
import com.syvitec.cmm.fragment.HomeFragment;
import com.syvitec.cmm.fragment.MyFragment;
import com.syvitec.cmm.pager.HomeSecondCategoryPager;
import com.syvitec.cmm.utils.MyApplication;
import com.syvitec.cmm.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Issue 4: buyer browsing (main tabs, home, categories, search, shop page, goods detail, reviews, city). */
@RunWith(RobolectricTestRunner.class)
public class BuyerBrowseTest {
    /**
     * The Robolectric application: the SPUtils preferences, the location manager shadow and the
     * granted permissions all go through this one context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids of goods created by addGoods in the running test. JUnit makes a fresh instance for each
     * test, so this list only ever holds the current test's goods.
     */
    private final List<Integer> added = new ArrayList<>();

    /**
     * Runs after every test, passing or failing, so one test's server state and goods never leak
     * into the next.
     */
    @After
    public void reset() {
        Host.settle(); // answers still on their way land in this test, not in the next one's set-up
        // A test that took the server down or staged a fault must not leave the next test's
        // start-up requests failing.
        Host.server().setDown(false);
        MyApplication.locationService.stop();
        Store store = Host.server().store();
        // Goods are marked DELETED rather than removed, and the marking happens under the Store's
        // lock. Later tests that count goods with status ON_SALE therefore no longer see these.
        synchronized (store) {
            for (int id : added) {
                store.goods.get(id).status = Store.DELETED;
            }
        }
    }

    // ---- jobs ----

    @Test
    public void mainTabsSwitchAndDoubleBackExits() {
        // openMain saves a city before launch, so no location dialog covers the tabs.
        BuyerMainActivity main = openMain("13900004001");
        assertTrue(Host.idleUntil(() -> shown(main) instanceof HomeFragment));
        // The two arrays are paired by index: tapping tabs[i] must show fragments[i]. The loop
        // ends on the home tab, so the back presses below start from home.
        int[] tabs = {R.id.rb_main_category, R.id.rb_main_cart, R.id.rb_main_my, R.id.rb_main_home};
        Class<?>[] fragments = {CategoryFragment.class, CartFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.idle(300);
            assertEquals(fragments[i], shown(main).getClass());
        }
        // The first Back press only warns with a toast and keeps the activity; a second press
        // right after finishes it.
        back(main);
        assertEquals("再按一次退出", Host.lastToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cityComesFromTheLocation() {
        // A GPS fix with a current time, so the location service accepts it as fresh. The test
        // expects these coordinates to resolve to the city saved below.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.05);
        fix.setLongitude(118.79);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Host.signIn("13900004002");
        Host.launch(BuyerMainActivity.class, null);
        // Polls until the "city" preference exists. Without a saved city the activity has to get
        // one from the location.
        assertTrue(Host.idleUntil(() -> SPUtils.contains(app, "city")));
        assertEquals("南京市", SPUtils.getParam(app, "city", ""));
    }

    @Test
    public void locationOffFallsBackToThePickedCity() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the main screen asks the user to turn location on instead of
        // waiting for a fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        BuyerMainActivity main = openMain("13900004003");
        assertTrue(Host.lastDialog().isShowing());
        // Declining the dialog must start the city picker instead.
        Host.lastDialog().findViewById(R.id.tv_dialog_is_open_location_cancel).performClick();
        Intent pick = Host.nextStarted();
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        Intent picked = pickCity(pick, "江苏省", "苏州市");
        // Hands the picker's result back to the main activity under request code 1, the code the
        // picker's own result was checked against in pickCity.
        shadowOf(main).receiveResult(pick, 1, picked);
        assertFalse(Host.lastDialog().isShowing());
        assertEquals("苏州市", SPUtils.getParam(app, "city", ""));
        assertEquals("苏州市", ((TextView) main.findViewById(R.id.tv_fragment_home_city)).getText().toString());
    }

    @Test
    public void homeShowsBannerAndGridsAndLoadsMorePages() {
        // Twelve goods are more than one page of ten, so the home lists need a second page. The
        // newest of them heads the deals list.
        addGoods(12, "首页梨");
        BuyerMainActivity main = openMain("13900004004");
        RecyclerView deals = main.findViewById(R.id.recyclerview_home_buyer_selo);
        RecyclerView recommended = main.findViewById(R.id.recyclerview_buyer_shop_home);
        assertTrue(Host.idleUntil(() -> count(deals) == 10 && count(recommended) == 10));
        // The banner widget's first child is taken to be its ViewPager. Its adapter must hold
        // three pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(row(deals, 0), row(deals, 0).contains("首页梨12"));
        // Read after addGoods, so the count includes the twelve new goods. Math.min(20, onSale)
        // below is the size of two full pages, or fewer when fewer goods are on sale; for example,
        // 15 goods on sale give 10 + 5 = 15 rows.
        int onSale = onSale();
        pullUp(main.findViewById(R.id.refresh_layout_raomm_shop));
        assertTrue(Host.awaitAnswers());
        assertTrue(count(deals) == 10 && count(recommended) == 10); // the lists change on the main thread only
        assertTrue(Host.idleUntil(() -> count(deals) == Math.min(20, onSale) && count(recommended) == Math.min(20, onSale)));
    }

    @Test
    public void homeServerErrorShowsPanelAndRetryReloads() {
        Host.signIn("13900004005");
        // While the server is down, every request the home screen sends on launch fails.
        Host.server().setDown(true);
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        View panel = main.findViewById(R.id.ll_exception);
        assertTrue(Host.settle()); // both 503s land before the retry: a late one would show the panel again over the reload
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("服务器繁忙请稍后重试", ((TextView) main.findViewById(R.id.tv_dialog_exception)).getText().toString());
        // The error panel replaces the home content instead of overlaying it.
        assertEquals(View.GONE, main.findViewById(R.id.cl_home).getVisibility());
        Host.server().setDown(false);
        // The retry button must hide the panel, show the content again and refill the deals list.
        main.findViewById(R.id.btn_dialog_exception).performClick();
        assertTrue(Host.idleUntil(() -> panel.getVisibility() == View.GONE
                && main.findViewById(R.id.cl_home).getVisibility() == View.VISIBLE));
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_home_buyer_selo) != null
                && count(main.findViewById(R.id.recyclerview_home_buyer_selo)) > 0));
    }

    @Test
    public void cityLabelOpensPickerAndThePickReloadsHome() {
        BuyerMainActivity main = openMain("13900004006");
        TextView label = main.findViewById(R.id.tv_fragment_home_city);
        // openMain saved this city, and the home label shows it.
        assertEquals("南京市", label.getText().toString());
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_home_buyer_selo) != null));
        label.performClick();
        Intent pick = Host.nextStarted();
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is told through the extra "select_goal" that the main screen is the one
        // asking.
        assertEquals(1, pick.getIntExtra("select_goal", 0));
        // The goods are added before the pick, so only the reload that the pick triggers can show
        // them.
        addGoods(1, "换城梨");
        Intent picked = pickCity(pick, "上海市", "上海市");
        shadowOf(main).receiveResult(pick, 1, picked);
        assertEquals("上海市", label.getText().toString());
        assertEquals("上海市", SPUtils.getParam(app, "city", ""));
        assertTrue(Host.idleUntil(() -> Host.screen(main).contains("换城梨1")));
    }

    @Test
    public void flashSaleListShowsTodaysDealsPageByPage() {
        addGoods(12, "秒杀梨");
        BuyerMainActivity main = openMain("13900004007");
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.imageView2) != null));
        main.findViewById(R.id.imageView2).performClick();
        // Host.open turns the started intent into a live activity, so its views can be driven
        // here.
        Activity list = Host.open(Host.nextStarted());
        assertEquals(OnSeloActivity.class, list.getClass());
        RecyclerView grid = list.findViewById(R.id.recyclerview_buyer_shop);
        assertTrue(Host.idleUntil(() -> count(grid) == 10));
        assertTrue(row(grid, 0), row(grid, 0).contains("秒杀梨12"));
        int onSale = onSale();
        grid.scrollToPosition(9); // at its end, so the pull starts the load-more at once
        Host.idle(100);
        pullUp(list.findViewById(R.id.refresh_layout_buyer_shop));
        assertTrue(Host.awaitAnswers());
        // awaitAnswers returned, so the second page has arrived, yet the grid still holds 10 rows
        // until the looper runs.
        assertEquals(10, count(grid)); // the list changes on the main thread only
        assertTrue(Host.idleUntil(() -> count(grid) == Math.min(20, onSale)));
    }

    @Test
    public void categoryTabListsGoodsPerCategoryWithSorting() {
        BuyerMainActivity main = openMain("13900004008");
        main.findViewById(R.id.rb_main_category).performClick();
        // At least three rows must load before the page is read; the tab bar must also show all
        // three first-level fruit names.
        assertTrue(Host.idleUntil(() -> categoryList(main) != null && count(categoryList(main)) >= 3));
        String screen = Host.screen(main);
        assertTrue(screen, screen.contains("苹果梨桃") && screen.contains("柑橘橙柚") && screen.contains("西瓜蜜瓜"));
        RecyclerView list = categoryList(main);
        List<String> newest = names(list);
        // With no sort chosen, the list is expected newest first, so the names appear in this
        // order.
        assertTrue(newest.toString(), newest.indexOf("海南香蕉") < newest.indexOf("赣南脐橙")
                && newest.indexOf("赣南脐橙") < newest.indexOf("红富士苹果"));
        View page = list;
        // Climbs from the list to the nearest ancestor that holds the sort buttons, since they sit
        // outside the RecyclerView's subtree.
        while (page.findViewById(R.id.radbtn_price) == null) {
            page = (View) page.getParent();
        }
        TextView price = page.findViewById(R.id.radbtn_price);
        price.performClick();
        // The price button toggles: the first tap sorts ascending and shows the up mark, the
        // second sorts descending and shows the down mark. The label text begins with a space.
        assertTrue(Host.idleUntil(() -> " 价格∧".equals(price.getText().toString()) && isSorted(prices(list), true)));
        price.performClick();
        assertTrue(Host.idleUntil(() -> " 价格∨".equals(price.getText().toString()) && isSorted(prices(list), false)));
        // Every row priced in a unit other than 斤 must also show its per-斤 price.
        assertTrue(perJinShownOnScreen(list));
        page.findViewById(R.id.radbtn_volume).performClick();
        // Sorting by sales volume is checked against the server's salesActual figures for the same
        // names, in the order shown, descending.
        assertTrue(Host.idleUntil(() -> isSorted(sales(names(list)), false)));
        tab(main, "柑橘橙柚").performClick();
        // Tapping the second vertical tab moves the child pager to item 1. The list found then
        // must be another RecyclerView instance.
        ViewPager pager = categoryPage(main).findViewById(R.id.vp_category_fragment_child);
        assertTrue(Host.idleUntil(() -> pager.getCurrentItem() == 1 && categoryList(main) != list
                && count(categoryList(main)) >= 3));
        // Switching the top group to vegetables loads another category tree, so fruit names must
        // be gone.
        main.findViewById(R.id.rb_category_vegetable).performClick();
        assertTrue(Host.idleUntil(() -> names(categoryList(main)).contains("上海青")));
        assertFalse(names(categoryList(main)).contains("海南香蕉"));
    }

    @Test
    public void failedLoadMoreEndsTheSpinnerAndTheNextOneLoadsThatPage() {
        addGoods(12, "翻页梨");
        BuyerMainActivity main = openMain("13900004101");
        RecyclerView deals = main.findViewById(R.id.recyclerview_home_buyer_selo);
        RecyclerView recommended = main.findViewById(R.id.recyclerview_buyer_shop_home);
        assertTrue(Host.idleUntil(() -> count(deals) == 10 && count(recommended) == 10));
        int onSale = onSale();
        SmartRefreshLayout home = main.findViewById(R.id.refresh_layout_raomm_shop);
        // Status 0 with an empty body means the page requests get no answer at all. That must end
        // the load-more spinner and show the network message.
        failPages(0, "");
        pullUp(home);
        assertTrue(Host.idleUntil(() -> !loading(home) && "网络异常\n请检查网络设置".equals(Host.lastToast())));
        // A 500 with a JSON error body must end the spinner too, and show the busy message
        // instead.
        failPages(500, "{\"code\":500,\"message\":\"server error\"}");
        pullUp(home);
        assertTrue(Host.idleUntil(() -> !loading(home) && "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        Host.server().setDown(false);
        // With the server back, the next pull must bring the second page. The page that failed is
        // asked for again and is not skipped.
        pullUp(home);
        assertTrue(Host.idleUntil(() -> count(deals) == Math.min(20, onSale) && count(recommended) == Math.min(20, onSale)));
        // The flash-sale list has a load-more of its own; it must also recover after a failure.
        main.findViewById(R.id.imageView2).performClick();
        Activity list = Host.open(Host.nextStarted());
        RecyclerView grid = list.findViewById(R.id.recyclerview_buyer_shop);
        assertTrue(Host.idleUntil(() -> count(grid) == 10));
        SmartRefreshLayout flash = list.findViewById(R.id.refresh_layout_buyer_shop);
        failPages(500, "{\"code\":500,\"message\":\"server error\"}");
        pullUp(flash);
        assertTrue(Host.idleUntil(() -> !loading(flash) && "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        Host.server().setDown(false);
        pullUp(flash);
        assertTrue(Host.idleUntil(() -> count(grid) == Math.min(20, onSale)));
    }

    @Test
    public void aFailedCategoryRequestKeepsItsPanelAndTheRetrySwitchesPagesOnTheMainThread() {
        Host.signIn("13900004102");
        // Only the category tree request fails, with no answer, while the other start-up requests
        // succeed.
        Host.server().fault("/zeus-gateway-api/cmm/category/tree", 0, "");
        BuyerMainActivity main;
        View panel;
        synchronized (Host.server().store()) { // the banner is answered after the category failure has shown
            main = Host.launch(BuyerMainActivity.class, null);
            panel = main.findViewById(R.id.ll_exception);
            assertTrue(Host.idleUntil(() -> panel.getVisibility() == View.VISIBLE));
        }
        // settle returns only after every outstanding answer has landed; the panel must still be
        // up after that.
        assertTrue(Host.settle());
        assertEquals(View.VISIBLE, panel.getVisibility());
        Host.server().setDown(false);
        // A one-slot array, so the lambda can record which thread fired the listener. The listener
        // replaces the screen's own one on the category RadioGroup.
        Thread[] checkedOn = new Thread[1];
        ((RadioGroup) main.findViewById(R.id.rg_home_category)).setOnCheckedChangeListener((g, id) -> checkedOn[0] = Thread.currentThread());
        main.findViewById(R.id.btn_dialog_exception).performClick();
        assertTrue(Host.idleUntil(() -> panel.getVisibility() == View.GONE && checkedOn[0] != null));
        // The retry's switch of the checked category must run on the main looper's thread, not on
        // a network callback thread.
        assertEquals(Looper.getMainLooper().getThread(), checkedOn[0]);
    }

    @Test
    public void unusableRepliesOnTheCategoryTabAndTheCartIconsShowTheBusyMessage() {
        BuyerMainActivity main = openMain("13900004103");
        // An HTTP 200 whose JSON carries an error code must be treated like a failure, with the
        // same busy message.
        Host.server().fault("/zeus-gateway-api/cmm/category/tree", 200, "{\"code\":-1,\"message\":\"系统错误\"}");
        main.findViewById(R.id.rb_main_category).performClick();
        assertTrue(Host.idleUntil(() -> shown(main) instanceof CategoryFragment && categoryPanel(main).getVisibility() == View.VISIBLE));
        View panel = categoryPanel(main);
        assertEquals("服务器繁忙请稍后重试", ((TextView) panel.findViewById(R.id.tv_dialog_exception)).getText().toString());
        Host.server().setDown(false);
        panel.findViewById(R.id.btn_dialog_exception).performClick();
        assertTrue(Host.idleUntil(() -> categoryList(main) != null && count(categoryList(main)) > 0));
        // From here every add to the cart gets an empty 200 body. tapAdd expects the busy message
        // for each list that has an add icon.
        Host.server().fault("/zeus-gateway-api/cmm/cart/create", 200, "");
        tapAdd(categoryList(main), R.id.iv_item_home_shop_list_child_add_cart);
        main.findViewById(R.id.rb_main_home).performClick();
        tapAdd(main.findViewById(R.id.recyclerview_home_buyer_selo), R.id.iv_item_seller_shop_add_cart);
        tapAdd(main.findViewById(R.id.recyclerview_buyer_shop_home), R.id.iv_item_seller_shop_add_cart);
    }

    @Test
    public void secondCategoryPagerFillsOnTheMainThreadEndsAFailedRefreshAndShowsItsEmptyText() {
        BuyerMainActivity main = openMain("13900004104");
        // Builds a second-level goods page by hand and loads it; see pager.
        HomeSecondCategoryPager shops = pager(main, "南京市");
        RecyclerView grid = shops.rootView.findViewById(R.id.recyclerview_second_category);
        assertTrue(Host.awaitAnswers());
        // Answers are in, but the adapter still has no items because rows are only added on the
        // main thread.
        assertEquals(0, grid.getAdapter().getItemCount()); // the list changes on the main thread only
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() > 0));
        Host.server().fault("/zeus-gateway-api/cmm/merchant/moregoods", 500, "{\"code\":500,\"message\":\"server error\"}");
        ((SmartRefreshLayout) shops.rootView.findViewById(R.id.refresh_layout_home)).autoRefresh();
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())));
        assertFalse(Host.texts(shops.rootView).contains("正在刷新..."));
        Host.server().setDown(false);
        // The test expects no goods in this city, so the page must show its empty text instead of
        // a grid.
        HomeSecondCategoryPager none = pager(main, "拉萨市");
        assertTrue(Host.idleUntil(() -> none.rootView.findViewById(R.id.tv_home_shop_list_empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void shopListAdaptersShowTheShopSlotAndReportAFailedAdd() {
        BuyerMainActivity main = openMain("13900004105");
        RecyclerView goods = new RecyclerView(main);
        goods.setLayoutManager(new LinearLayoutManager(main));
        // An adapter built from a one-item list parsed from JSON, with user_id 7.
        goods.setAdapter(new CategoryShopListItemChildAdapter(main, new Gson().fromJson("[{\"id\":1,\"user_id\":7}]",
                new TypeToken<List<HomeShopListBean.DataBean.ListBean.GoodsList2Bean>>() { }.getType())));
        // Binds adapter position 1 outside any layout and taps it. The started intent must carry
        // the user_id 7 given in the JSON.
        holder(goods, 1).itemView.performClick();
        assertEquals(7, Host.nextStarted().getIntExtra("user_id", 0));
        goods.setAdapter(new CategoryShopListItemChildAdapter(main, new ArrayList<>()));
        assertEquals(0, goods.getAdapter().getItemCount());
        RecyclerView shops = new RecyclerView(main);
        shops.setLayoutManager(new LinearLayoutManager(main));
        shops.setAdapter(new CategoryRecyclerViewAdapter(main, new Gson().fromJson("{\"data\":{\"list\":[{\"id\":1,\"merchant_name\":\"鲜果铺\"}]}}", HomeShopListBean.class)));
        // The shop list is made the activity's content so that its rows get laid out and bound as
        // they would be on screen.
        main.setContentView(shops);
        assertTrue(Host.idleUntil(() -> shops.findViewHolderForAdapterPosition(0) != null));
        View row = shops.findViewHolderForAdapterPosition(0).itemView;
        // Each entry holds a status, a body and the toast expected for it: a 500 gives "添加失败", and
        // no answer (status 0) gives "网络异常请重试".
        String[][] faults = {{"500", "{\"code\":500,\"message\":\"server error\"}", "添加失败"}, {"0", "", "网络异常请重试"}};
        for (String[] fault : faults) {
            Host.server().fault("/zeus-gateway-api/cmm/cart/create", Integer.parseInt(fault[0]), fault[1]);
            ShadowToast.reset();
            row.findViewById(R.id.iv_category_recyclerview_item_add_cart).performClick();
            assertTrue(Host.idleUntil(() -> Host.lastToast() != null));
            assertEquals(fault[2], Host.lastToast());
            // After a failed add, the row's cart-count badge must stay hidden.
            assertEquals(View.GONE, row.findViewById(R.id.tv_category_recyclerview_item_cart_corner).getVisibility());
        }
    }

    /** Makes the home's and the flash-sale list's two page requests answer with this status and body (0: no answer). */
    private static void failPages(int status, String body) {
        // Toasts are cleared first, so a wait for a toast only sees ones that come after this
        // point.
        ShadowToast.reset();
        Host.server().fault("/zeus-gateway-api/cmm/todayandbanner", status, body);
        Host.server().fault("/zeus-gateway-api/cmm/goods/recommend", status, body);
    }

    /** Whether a refresh layout shows its load-more footer. */
    private static boolean loading(SmartRefreshLayout layout) {
        // Reads the texts shown anywhere under the layout: the footer text is only present while a
        // load-more runs.
        return Host.texts(layout).contains("正在加载...");
    }

    /** The error panel of the category tab. */
    private static View categoryPanel(BuyerMainActivity main) {
        // shown(main) must be the category fragment here, so the panel is looked up in that
        // fragment's own view.
        return shown(main).getView().findViewById(R.id.ll_exception);
    }

    /** Taps the add-to-cart icon of the first row while the server's reply is empty: the busy message shows. */
    private static void tapAdd(RecyclerView list, int iconId) {
        ShadowToast.reset();
        // The first row is scrolled into view and laid out before its holder is looked up.
        // findViewHolderForAdapterPosition only finds rows that are attached.
        list.scrollToPosition(0);
        Host.idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(iconId).performClick();
        assertTrue(Host.idleUntil(() -> Host.lastToast() != null));
        assertEquals("服务器繁忙\n请稍后再试", Host.lastToast());
    }

    /** A goods page of the first fruit category in a city, shown and loading. */
    private static HomeSecondCategoryPager pager(BuyerMainActivity main, String city) {
        // The page is built with category id 1 parsed from JSON and the given city. Making it the
        // content view before initData gives its refresh layout a window.
        HomeSecondCategoryPager pager = new HomeSecondCategoryPager(main, new Gson().fromJson("{\"id\":1}", HomeCategoryBean.DataBean.ChildBean.class), city);
        main.setContentView(pager.rootView);
        pager.initData();
        return pager;
    }

    @Test
    public void searchByNameWithSortingAndPages() {
        // Searching for a single character matches every goods name that contains it.
        SearchActivity search = openSearch("13900004009", "香");
        RecyclerView grid = search.findViewById(R.id.recyclerview_search);
        assertTrue(Host.idleUntil(() -> count(grid) >= 2));
        // Both names contain the search character; containsAll leaves out order and any further
        // matches.
        assertTrue(names(grid).containsAll(List.of("海南香蕉", "香菇")));
        search.findViewById(R.id.radbtn_price).performClick();
        assertTrue(Host.idleUntil(() -> isSorted(prices(grid), true)));
        search.findViewById(R.id.radbtn_price).performClick();
        assertTrue(Host.idleUntil(() -> isSorted(prices(grid), false)));
        addGoods(12, "搜索梨");
        // Twelve goods share this prefix, so the search fills one page of ten. The pull then adds
        // the last two.
        type(search, "搜索梨");
        assertTrue(Host.idleUntil(() -> count(grid) == 10));
        pullUp(search.findViewById(R.id.refresh_layout_search));
        assertTrue(Host.idleUntil(() -> count(grid) == 12));
    }

    @Test
    public void searchChecksTheNameAndShowsTheEmptyView() {
        // A search for a blank name is refused with a toast and sends nothing.
        SearchActivity search = openSearch("13900004010", " ");
        assertEquals("请输入商品名", Host.lastToast());
        type(search, "没有这种商品");
        View empty = search.findViewById(R.id.tv_search_empty);
        assertTrue(Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        // With no results, the list container is hidden and only the empty view shows.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_list).getVisibility());
        SPUtils.putParam(app, "city", "北京市"); // the default location: no shop there
        type(search, "香");
        assertTrue(Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void addOneUnitToTheCartFromEachCard() {
        BuyerMainActivity main = openMain("13900004011");
        // The buyer's server-side id, used to read the buyer's cart rows from the Store.
        int buyer = userId("13900004011");
        RecyclerView deals = main.findViewById(R.id.recyclerview_home_buyer_selo);
        RecyclerView recommended = main.findViewById(R.id.recyclerview_buyer_shop_home);
        assertTrue(Host.idleUntil(() -> count(deals) > 0 && count(recommended) > 0));
        cartAdd(deals, R.id.iv_item_seller_shop_add_cart, buyer);
        // The goods id whose cart count rose is kept, so it can be checked again at the end.
        int goods = cartAdd(recommended, R.id.iv_item_seller_shop_add_cart, buyer);
        main.findViewById(R.id.rb_main_category).performClick();
        assertTrue(Host.idleUntil(() -> categoryList(main) != null && count(categoryList(main)) > 0));
        cartAdd(categoryList(main), R.id.iv_item_home_shop_list_child_add_cart, buyer);
        SearchActivity search = openSearch("13900004011", "香菇");
        RecyclerView grid = search.findViewById(R.id.recyclerview_search);
        assertTrue(Host.idleUntil(() -> count(grid) == 1));
        int mushroom = cartAdd(grid, R.id.iv_item_seller_shop_add_cart, buyer);
        // The mushroom's count right before it is added again from the shop page.
        int before = cart(buyer).get(mushroom);
        Activity shop = openShop("13800000002");
        RecyclerView shopGrid = shop.findViewById(R.id.recyclerview_buyer_shop);
        // The second demo shop is expected to sell exactly three goods.
        assertTrue(Host.idleUntil(() -> count(shopGrid) == 3));
        // Adding the same goods from the shop page must raise the same cart row by exactly one,
        // not create another.
        assertEquals(mushroom, cartAdd(shopGrid, R.id.iv_item_seller_shop_add_cart, buyer));
        assertEquals(before + 1, (int) cart(buyer).get(mushroom));
        assertTrue(cart(buyer).get(goods) >= 1);
    }

    @Test
    public void aRefusedAddShowsTheServersReason() {
        int seller = Host.signIn("13800000002"); // a seller in the own shop, opened with no seller given
        // The seller's cart before the attempt; the refused add must leave it equal.
        Map<Integer, Integer> before = cart(seller);
        Activity shop = Host.launch(BuyerShopActivity.class, null);
        RecyclerView grid = shop.findViewById(R.id.recyclerview_buyer_shop);
        assertTrue(Host.idleUntil(() -> count(grid) > 0));
        assertEquals("青青菜园", ((TextView) shop.findViewById(R.id.tv_buyer_shop)).getText().toString());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_seller_shop_add_cart).performClick();
        // The server's refusal message is shown as it is, not replaced by a generic one.
        assertTrue(Host.idleUntil(() -> "不能购买自己店铺的商品".equals(Host.lastToast())));
        assertEquals(before, cart(seller));
    }

    @Test
    public void shopPageShowsNameVisitsGoodsPagesAndDials() {
        Host.signIn("13900004012");
        addGoods(12, "店铺梨");
        Store store = Host.server().store();
        Store.Merchant fruit;
        int hits, goods;
        synchronized (store) {
            // The demo fruit shop's record. Its visit counter and its number of goods on sale are
            // read before the page opens.
            fruit = store.merchants.values().stream().filter(m -> m.name.equals("鲜果铺")).findFirst().get();
            hits = fruit.hit;
            goods = (int) store.goods.values().stream().filter(g -> g.userId == fruit.userId && g.status == Store.ON_SALE).count();
        }
        Activity shop = openShop("13800000001");
        RecyclerView grid = shop.findViewById(R.id.recyclerview_buyer_shop);
        assertTrue(Host.idleUntil(() -> count(grid) == 10));
        assertEquals("鲜果铺", ((TextView) shop.findViewById(R.id.tv_buyer_shop)).getText().toString());
        // Opening the page counts one visit, so the shown hits are one more than before.
        assertEquals(String.valueOf(hits + 1), ((TextView) shop.findViewById(R.id.tv_buyer_hot)).getText().toString());
        pullUp(shop.findViewById(R.id.refresh_layout_buyer_shop));
        assertTrue(Host.idleUntil(() -> count(grid) == Math.min(20, goods)));
        shop.findViewById(R.id.buer_shop_call).performClick();
        // Tapping this button of the call dialog must start a dial intent for the shop's number.
        Host.lastDialog().findViewById(R.id.btn_select_spec_add_quxiao).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void aShopThatIsGoneClosesWithAMessage() {
        Host.signIn("13900004013");
        // The buyer's own user id is passed as a shop, so no shop exists for it.
        Intent intent = new Intent().putExtra("user_id", userId("13900004013"));
        Activity shop = Host.launch(BuyerShopActivity.class, intent);
        // The page must close itself and say why.
        assertTrue(Host.idleUntil(shop::isFinishing));
        assertEquals("该店铺已下架", Host.lastToast());
    }

    @Test
    public void goodsDetailShowsFieldsLicenceAndFirstReviewAndAddsToCart() {
        int buyer = Host.signIn("13900004014");
        int goods = addGoods(1, "详情橙").get(0);
        // One review written straight into the Store, so the detail can show it as its first
        // review.
        addReviews(goods, buyer, 1);
        Bundle extras = new Bundle();
        extras.putInt("goods_id", goods);
        extras.putInt("userType", 1);
        Activity detail = Host.launch(GoodsDetailActivity.class, new Intent().putExtras(extras));
        TextView reviewText = detail.findViewById(R.id.tv_goods_detail_evaluate);
        // The review text is filled last, so the test waits for it before reading the whole
        // screen.
        assertTrue(Host.idleUntil(() -> reviewText.getText().length() > 0));
        String screen = Host.screen(detail);
        // Derived from the addGoods values: price 30 per 箱 with 10 斤 per 箱 gives "约3.00/斤" (30 /
        // 10) and "每箱约10.0斤".
        for (String shown : new String[]{"详情橙1", "30.0", "/箱", "约3.00/斤", "每箱约10.0斤", "江苏", "新鲜", "好吃", "第1条评价", "月销量"}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }
        detail.findViewById(R.id.rl_goods_detail_choice).performClick();
        View dialog = Host.lastDialog().getWindow().getDecorView();
        // The quantity opens at the minimum order of 2 set by addGoods.
        assertEquals("2", ((EditText) dialog.findViewById(R.id.et_number_add_sub_amount)).getText().toString());
        dialog.findViewById(R.id.tv_number_add_sub_add).performClick();
        dialog.findViewById(R.id.btn_select_spec_add_cart).performClick();
        assertTrue(Host.idleUntil(() -> "添加成功".equals(Host.lastToast())));
        // One tap of the plus from 2 gives 3. The server's cart must hold 3, and the detail's
        // choice line must read "3箱".
        assertEquals(3, (int) cart(buyer).get(goods));
        assertEquals("3箱", ((TextView) detail.findViewById(R.id.tv_goods_detail_check_name)).getText().toString());
        detail.findViewById(R.id.radiobtn_call).performClick();
        Host.lastDialog().findViewById(R.id.btn_select_spec_add_quxiao).performClick();
        assertEquals("tel:13800000001", Host.nextStarted().getDataString());
        // More reviews opens the review list for this goods id.
        detail.findViewById(R.id.tv_goods_detail_more_evaluate).performClick();
        Intent reviews = Host.nextStarted();
        assertEquals(UserEvaluateActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(goods, reviews.getIntExtra("goods_id", 0));
        // The shop button opens the seller's shop page by the seller's user id.
        detail.findViewById(R.id.radiobtn_shop).performClick();
        Intent shop = Host.nextStarted();
        assertEquals(BuyerShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(userId("13800000001"), shop.getIntExtra("user_id", 0));
    }

    @Test
    public void reviewsOfAGoodsItemLoadPageByPage() {
        int buyer = Host.signIn("13900004015");
        int goods = addGoods(1, "评价橙").get(0);
        addReviews(goods, buyer, 12);
        Bundle extras = new Bundle();
        extras.putInt("goods_id", goods);
        Activity reviews = Host.launch(UserEvaluateActivity.class, new Intent().putExtras(extras));
        RecyclerView list = reviews.findViewById(R.id.recyclerview_user_evaluate);
        // Twelve reviews give one page of ten first.
        assertTrue(Host.idleUntil(() -> count(list) == 10));
        String first = row(list, 0);
        // The newest review, the twelfth written, must head the list.
        assertTrue(first, first.contains("第12条评价") && first.contains("非常好") && first.contains("4015"));
        pullUp(reviews.findViewById(R.id.refresh_layout_user_evaluate));
        assertTrue(Host.idleUntil(() -> count(list) == 12));
    }

    @Test
    public void shopPageReloadsSafelyAndEndsFailedLoads() {
        Host.signIn("13900004201");
        addGoods(12, "店铺桃");
        // Counted after the twelve are added, so the second page holds min(20, goods) − 10 rows.
        int goods = onSaleOf("13800000001");
        Activity shop = openShop("13800000001");
        RecyclerView grid = shop.findViewById(R.id.recyclerview_buyer_shop);
        SmartRefreshLayout layout = shop.findViewById(R.id.refresh_layout_buyer_shop);
        assertTrue(Host.idleUntil(() -> count(grid) == 10));
        // Also asserts that the load-more footer shows at once.
        pullUpAtEnd(layout, grid);
        assertTrue(Host.awaitAnswers());
        assertEquals(10, grid.getAdapter().getItemCount()); // the page joins the list on the main thread
        assertTrue(Host.idleUntil(() -> count(grid) == Math.min(20, goods)));
        // A pull-down reload empties the list and refills it with a first page of 10, while the
        // test scrolls the emptied list.
        scrollWhileReloading(() -> pullDown(layout), grid, 10);
        Host.server().fault("/zeus-gateway-api/cmm/merchant/goods", 0, "");
        // A failed load-more with no answer must show the network message and remove the footer.
        assertTrue(failedLoad(layout, false, "网络异常\n请检查网络设置"));
        Host.server().setDown(false);
        pullUp(layout);
        assertTrue(Host.idleUntil(() -> count(grid) == Math.min(20, goods))); // the failed page 2 is asked for again, not page 3
        Host.server().setDown(true);
        // With the server down, a refresh fails with the busy message, and its header must go as
        // well.
        assertTrue(failedLoad(layout, true, "服务器繁忙\n请稍后再试"));
    }

    @Test
    public void searchReloadsSafelyEndsFailedLoadsAndReportsFailedCartAdds() {
        addGoods(12, "搜索桃");
        SearchActivity search = openSearch("13900004202", "搜索桃");
        RecyclerView grid = search.findViewById(R.id.recyclerview_search);
        SmartRefreshLayout layout = search.findViewById(R.id.refresh_layout_search);
        assertTrue(Host.idleUntil(() -> count(grid) == 10));
        pullUpAtEnd(layout, grid);
        assertTrue(Host.awaitAnswers());
        assertEquals(10, grid.getAdapter().getItemCount()); // the page joins the list on the main thread
        assertTrue(Host.idleUntil(() -> count(grid) == 12));
        // Both a pull-down and pressing Enter in the search box reload from page one; each is
        // checked with a scroll over the emptied list.
        scrollWhileReloading(() -> pullDown(layout), grid, 10);
        EditText box = search.findViewById(R.id.et_search);
        // Only the key-down event is sent; the reload must start from it.
        scrollWhileReloading(() -> box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)), grid, 10);
        Host.server().fault("/zeus-gateway-api/cmm/goods/list", 0, "");
        assertTrue(failedLoad(layout, false, "网络异常\n请检查网络设置"));
        Host.server().setDown(false);
        pullUp(layout);
        assertTrue(Host.idleUntil(() -> count(grid) == 12)); // the failed page 2 is asked for again, not page 3
        // No answer to the add gives the network message, and an empty 200 body gives the busy
        // message.
        Host.server().fault("/zeus-gateway-api/cmm/cart/create", 0, "");
        assertEquals("网络异常\n请检查网络设置", failedCartAdd(grid));
        Host.server().fault("/zeus-gateway-api/cmm/cart/create", 200, "");
        assertEquals("服务器繁忙\n请稍后再试", failedCartAdd(grid));
        Host.server().setDown(true);
        assertTrue(failedLoad(layout, true, "服务器繁忙\n请稍后再试"));
    }

    @Test
    public void reviewsReloadSafelyAndEndFailedLoads() {
        int buyer = Host.signIn("13900004203");
        int goods = addGoods(1, "评价桃").get(0);
        addReviews(goods, buyer, 12);
        Bundle extras = new Bundle();
        extras.putInt("goods_id", goods);
        Activity reviews = Host.launch(UserEvaluateActivity.class, new Intent().putExtras(extras));
        RecyclerView list = reviews.findViewById(R.id.recyclerview_user_evaluate);
        SmartRefreshLayout layout = reviews.findViewById(R.id.refresh_layout_user_evaluate);
        assertTrue(Host.idleUntil(() -> count(list) == 10));
        scrollWhileReloading(() -> pullDown(layout), list, 10);
        Host.server().fault("/zeus-gateway-api/cmm/evaluate/findEvaByid", 0, "");
        assertTrue(failedLoad(layout, false, "网络异常\n请检查网络设置"));
        Host.server().setDown(false);
        pullUp(layout);
        assertTrue(Host.idleUntil(() -> count(list) == 12)); // the failed page 2 is asked for again, not page 3
        // A 200 answer with an error code in its JSON must fail the refresh like a server error
        // would.
        Host.server().fault("/zeus-gateway-api/cmm/evaluate/findEvaByid", 200, "{\"code\":-1,\"message\":\"查询失败\"}");
        assertTrue(failedLoad(layout, true, "服务器繁忙\n请稍后再试"));
    }

    @Test
    public void goodsDetailSurvivesMissingDataAndEmptyAnswers() {
        Host.signIn("13900004204");
        List<Integer> ids = addGoods(2, "残缺橙");
        // Marked DELETED in the Store, so the detail page finds no data for this goods.
        synchronized (Host.server().store()) {
            Host.server().store().goods.get(ids.get(0)).status = Store.DELETED;
        }
        Activity gone = openDetail(ids.get(0));
        assertTrue(Host.settle());
        // The add-to-cart flow is started on a goods that could not be loaded; the add must be
        // refused with the taken-down message.
        gone.findViewById(R.id.btn_goods_detail_add_cart).performClick(); // a goods taken down: no data to start from
        Host.lastDialog().findViewById(R.id.btn_select_spec_add_cart).performClick();
        assertTrue(Host.idleUntil(() -> "该商品已下架".equals(Host.lastToast())));
        // From here the detail's review, shop and add requests get an empty 200 body. The page
        // must still show the goods' own fields, and the busy toast must appear.
        Host.server().fault("/zeus-gateway-api/cmm/evaluate/findEvaByid", 200, "");
        Host.server().fault("/zeus-gateway-api/cmm/goods/findmerchant", 200, "");
        Host.server().fault("/zeus-gateway-api/cmm/carts/create", 200, "");
        ShadowToast.reset();
        Activity detail = openDetail(ids.get(1));
        assertTrue(Host.idleUntil(() -> "服务器繁忙\n请稍后再试".equals(Host.lastToast())
                && Host.screen(detail).contains("残缺橙2")));
        detail.findViewById(R.id.rl_goods_detail_choice).performClick();
        Host.lastDialog().findViewById(R.id.btn_select_spec_add_cart).performClick();
        // The test expects the network message after this add attempt.
        assertTrue(Host.idleUntil(() -> "网络异常\n请检查网络设置".equals(Host.lastToast())));
    }

    /** Scrolls the list of a refresh layout to its top, pulls it down and lets go. */
    private static void pullDown(SmartRefreshLayout layout) {
        // Any list inside is scrolled to its top first, because a drag downward only refreshes
        // when the content is already at its start.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) layout.getChildAt(i)).scrollToPosition(0);
            }
        }
        Host.idle(100);
        // Uses the current uptime, so the event times fit the clock the layout reads.
        long t = SystemClock.uptimeMillis();
        // The drag starts at y = 50 and moves 400 px down in two moves 10 ms apart, to y = 250 and
        // then y = 450, before release. That pulls the header past its trigger.
        float x = 10, y = 50, step = 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + step / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + step, 0));
    }

    /** Pulls a refresh layout up with its list at the last row, so that the load-more starts at once. */
    private static void pullUpAtEnd(SmartRefreshLayout layout, RecyclerView list) {
        // The last row is made visible first, so a pull past the end starts a load-more at once
        // instead of only scrolling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle(100);
        pullUp(layout);
        // The footer text must be there as soon as the pull is released.
        assertTrue(Host.texts(layout).contains("正在加载..."));
    }

    /** Starts a reload that empties the list, scrolls as a user may before the answer lands, and waits for n rows. */
    private static void scrollWhileReloading(Runnable reload, RecyclerView list, int n) {
        // Scrolled to the top first, so a reload started by a pull-down is not taken as a scroll.
        list.scrollToPosition(0);
        Host.idle(100);
        reload.run();
        // Scrolls 3000 px right after the reload is started, while the list may be empty or
        // changing. If that scroll threw, the test would fail here.
        list.scrollBy(0, 3000);
        assertTrue(Host.idleUntil(() -> count(list) == n));
    }

    /** Starts a refresh or a load-more that fails: whether the toast shows and the bar goes. */
    private static boolean failedLoad(SmartRefreshLayout layout, boolean refresh, String toast) {
        // Earlier toasts are cleared, so a match only comes from this failure.
        ShadowToast.reset();
        if (refresh) {
            pullDown(layout);
        } else {
            pullUp(layout);
        }
        // Succeeds only when the expected toast has shown and the header text (refresh) or footer
        // text (load-more) has gone.
        return Host.idleUntil(() -> toast.equals(Host.lastToast())
                && !Host.texts(layout).contains(refresh ? "正在刷新..." : "正在加载..."));
    }

    /** Taps the add-to-cart icon of the first row of a failing cart; the toast shown. */
    private static String failedCartAdd(RecyclerView list) {
        ShadowToast.reset();
        list.scrollToPosition(0);
        Host.idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_seller_shop_add_cart).performClick();
        // The result of this wait is ignored. settle then lets any later answer land, and the
        // toast returned is the last one, or null if none showed.
        Host.idleUntil(() -> Host.lastToast() != null);
        Host.settle();
        return Host.lastToast();
    }

    private static Activity openDetail(int goods) {
        // Opened with userType 1, as in the detail test.
        Bundle extras = new Bundle();
        extras.putInt("goods_id", goods);
        extras.putInt("userType", 1);
        return Host.launch(GoodsDetailActivity.class, new Intent().putExtras(extras));
    }

    private static int onSaleOf(String sellerMobile) {
        int seller = userId(sellerMobile);
        synchronized (Host.server().store()) {
            // Counts only the seller's goods with status ON_SALE, so goods retired by earlier
            // tests are left out.
            return (int) Host.server().store().goods.values().stream().filter(g -> g.userId == seller && g.status == Store.ON_SALE).count();
        }
    }

    // ---- helpers ----

    /** Signs a buyer in with the city saved as a user would pick it, and opens the buyer's main screen at its first category page. */
    private BuyerMainActivity openMain(String mobile) {
        Host.signIn(mobile);
        // Saving a city before launch means the screen needs neither the location nor the picker.
        SPUtils.putParam(app, "city", "南京市");
        BuyerMainActivity main = Host.launch(BuyerMainActivity.class, null);
        // Waits until the home page's deals list exists in the view tree, so callers can look it
        // up.
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.recyclerview_home_buyer_selo) != null));
        return main;
    }

    private SearchActivity openSearch(String mobile, String name) {
        Host.signIn(mobile);
        SPUtils.putParam(app, "city", "南京市");
        SearchActivity search = Host.launch(SearchActivity.class, null);
        // The first search runs right after launch.
        type(search, name);
        return search;
    }

    private Activity openShop(String sellerMobile) {
        // The shop page is chosen by the seller's user id, looked up from the seller's mobile.
        return Host.launch(BuyerShopActivity.class, new Intent().putExtra("user_id", userId(sellerMobile)));
    }

    /** Types a name into the search box and presses the keyboard's Enter. */
    private static void type(Activity search, String name) {
        EditText box = search.findViewById(R.id.et_search);
        // Focus comes before the key events, so the box handles Enter as the keyboard's action.
        box.requestFocus();
        box.setText(name);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Gives the search request time to start before the caller polls.
        Host.idle(100);
    }

    private Intent pickCity(Intent pick, String province, String city) {
        // Drives the picker activity that the caller's screen started.
        Activity picker = Host.open(pick);
        ListView provinces = picker.findViewById(R.id.lv_select_city_province);
        // Taps the province row by position. The city list depends on that choice, so the city is
        // looked up only afterwards.
        provinces.performItemClick(null, position(provinces, province), 0);
        ListView cities = picker.findViewById(R.id.lv_select_city_city);
        cities.performItemClick(null, position(cities, city), 0);
        // Picking a city must close the picker with result code 1.
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built through the adapter and its texts are compared as a whole
            // with the wanted name.
            if (Host.texts(list.getAdapter().getView(i, null, list)).equals(text)) {
                return i;
            }
        }
        // Fails with the name that no row shows.
        throw new AssertionError(text);
    }

    private static void back(Activity activity) {
        // A full key press: the activity handles Back on its down and up events.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Fragment shown(FragmentActivity activity) {
        // Returns the first visible fragment, or null if none is visible.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The goods list of the category page in view. */
    private static RecyclerView categoryList(BuyerMainActivity main) {
        View page = categoryPage(main);
        if (page == null) {
            return null;
        }
        ViewPager vp = page.findViewById(R.id.vp_category_fragment_child);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // ViewPager places page i at a left edge of i × width. The child whose left equals
            // currentItem × width is the page in view; for example, with item 1 and a width of
            // 720, the child at left 720.
            if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) {
                return vp.getChildAt(i).findViewById(R.id.recyclerview_category);
            }
        }
        return null;
    }

    /** The first-level category in view: its vertical tabs and its pager. */
    private static View categoryPage(BuyerMainActivity main) {
        // shown(main) must be the category fragment; its visible child fragment is the first-level
        // category page.
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    /** Pulls the content of a refresh layout up past its end and lets go. */
    private static void pullUp(SmartRefreshLayout layout) {
        // The drag goes from y = 300 to y = 100 and then y = −100, 400 px in all, and is then
        // released. The layout takes that as a pull past the end.
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 300, step = 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - step / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - step, 0));
    }

    /** The vertical tab of the category page in view that reads text. */
    private static View tab(BuyerMainActivity main, String text) {
        // The tab layout's first child is the strip that holds one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) categoryPage(main).findViewById(R.id.tab_layout_category_fragment_child)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(text)) {
                return tabs.getChildAt(i);
            }
        }
        // Fails with the label that no tab shows.
        throw new AssertionError(text);
    }

    /** Whether the rows on screen priced by another unit than 斤 (one at least) show their price per 斤. */
    private static boolean perJinShownOnScreen(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            String texts = Host.texts(list.getChildAt(i));
            // Rows that show "/斤" as a line of their own are priced per 斤 and are skipped. Every
            // other row must show a per-斤 line starting with "(约".
            if (!texts.contains("\n/斤\n")) {
                rows++;
                if (!texts.contains("(约")) {
                    return false;
                }
            }
        }
        // False when no row needed the check, so an empty screen cannot pass.
        return rows > 0;
    }

    private static boolean isSorted(List<Double> values, boolean up) {
        for (int i = 1; i < values.size(); i++) {
            // Equal neighbours pass in either direction. For example, [3.0, 5.0, 5.0] is sorted up
            // but not down.
            if (up ? values.get(i) < values.get(i - 1) : values.get(i) > values.get(i - 1)) {
                return false;
            }
        }
        // A list of one value or none counts as not sorted, so a check on an empty list cannot
        // pass.
        return values.size() > 1;
    }

    /** The sales the server holds for goods of these names, in order. */
    private static List<Double> sales(List<String> names) {
        List<Double> sales = new ArrayList<>();
        Store store = Host.server().store();
        synchronized (store) {
            for (String name : names) {
                // The first on-sale goods with that exact name gives the figure. get() throws if
                // none is on sale, which fails the caller.
                sales.add((double) store.goods.values().stream().filter(g -> g.name.equals(name)
                        && g.status == Store.ON_SALE).findFirst().get().salesActual);
            }
        }
        return sales;
    }

    private static int count(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        // Leaves out a trailing row whose view type is 2. For example, 11 items whose last has
        // type 2 count as 10, and a null adapter counts as 0.
        return a == null ? 0 : a.getItemCount() - (a.getItemCount() > 0 && a.getItemViewType(a.getItemCount() - 1) == 2 ? 1 : 0);
    }

    /** The texts one row shows, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder holder(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // Makes and binds a fresh holder, not tied to the screen, so rows that are scrolled away
        // can still be read.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h;
    }

    private static String row(RecyclerView list, int i) {
        // All texts of the row as Host.texts joins them, with lines separated by newlines.
        return Host.texts(holder(list, i).itemView);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // The first line of each row's texts is taken as the goods name.
            names.add(row(list, i).split("\n")[0]);
        }
        return names;
    }

    /** The first decimal each row shows: its price. */
    private static List<Double> prices(RecyclerView list) {
        List<Double> prices = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Takes the first line after the first line break that is wholly a decimal. For
            // example, "A\n12.50\n/箱" gives 12.50. A row with no such line leaves the text
            // unchanged, and Double.valueOf then throws.
            prices.add(Double.valueOf(row(list, i).replaceAll("(?s)^.*?\n(\\d+\\.\\d+)\n.*$", "$1")));
        }
        return prices;
    }

    /** Taps the add-to-cart icon of the first row; answers the goods the server's cart then holds more of. */
    private int cartAdd(RecyclerView list, int iconId, int buyer) {
        // Snapshot of the buyer's cart from the Store before the tap.
        Map<Integer, Integer> before = cart(buyer);
        ShadowToast.reset();
        list.scrollToPosition(0);
        Host.idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(iconId).performClick();
        assertTrue(Host.idleUntil(() -> Host.lastToast() != null));
        // The add must report success, not just any toast.
        assertEquals("添加成功", Host.lastToast());
        Map<Integer, Integer> after = cart(buyer);
        // Returns the first goods whose count rose. A goods new to the cart compares against 0.
        for (int goods : after.keySet()) {
            if (after.get(goods) > before.getOrDefault(goods, 0)) {
                return goods;
            }
        }
        // Fails when the tap changed nothing in the server's cart.
        throw new AssertionError("cart unchanged: " + after);
    }

    private static Map<Integer, Integer> cart(int buyer) {
        Map<Integer, Integer> cart = new HashMap<>();
        Store store = Host.server().store();
        synchronized (store) {
            for (Store.CartItem c : store.cart) {
                if (c.userId == buyer) {
                    // One entry per goods; if the Store held two rows for the same goods, the
                    // later row's num would win.
                    cart.put(c.goodsId, c.num);
                }
            }
        }
        return cart;
    }

    private static int userId(String mobile) {
        synchronized (Host.server().store()) {
            // get() throws if no user has that mobile, which fails the test.
            return Host.server().store().users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().get().id;
        }
    }

    private static int onSale() {
        synchronized (Host.server().store()) {
            // Counts every shop's goods with status ON_SALE.
            return (int) Host.server().store().goods.values().stream().filter(g -> g.status == Store.ON_SALE).count();
        }
    }

    /** Releases n goods "<name>1".."<name>n" in the first demo shop, as its seller does; removed after the test. */
    private List<Integer> addGoods(int n, String name) {
        // The new goods belong to the first demo shop's seller.
        int seller = userId("13800000001");
        int image;
        Store store = Host.server().store();
        synchronized (store) {
            // Reuses the first image id of whichever goods the Store lists first, so the new goods
            // reference an image already there.
            image = store.goods.values().iterator().next().imageIds.get(0);
        }
        for (int i = 1; i <= n; i++) {
            // Goes through the server's create endpoint, so the goods are stored as a seller's
            // release would store them. Price 30, unit 箱, 10 per unit and a minimum of 2 are the
            // figures the detail test asserts.
            Host.post("/zeus-gateway-api/cmm/goods/create", "{\"user_id\":" + seller + ",\"goods_name\":\"" + name + i
                    + "\",\"price\":30,\"unit\":\"箱\",\"unit_describe\":10,\"goods_stock\":50,\"min_num\":2,"
                    + "\"content\":\"好吃\",\"goods_local\":\"江苏\",\"texture\":\"新鲜\",\"imageIds\":[" + image + "]}");
        }
        List<Integer> ids = new ArrayList<>();
        synchronized (store) {
            for (Store.Goods g : store.goods.values()) {
                // Collects every on-sale goods whose name starts with the prefix. Goods from
                // earlier tests were marked DELETED, so they are not picked up again.
                if (g.name.startsWith(name) && g.status == Store.ON_SALE) {
                    ids.add(g.id);
                }
            }
        }
        // Recorded so that reset marks them DELETED after the test.
        added.addAll(ids);
        return ids;
    }

    /** n reviews of goods by a buyer ("第1条评价".."第n条评价", the last one newest), as buyers leave them. */
    private static void addReviews(int goods, int buyer, int n) {
        Store store = Host.server().store();
        synchronized (store) {
            for (int i = 1; i <= n; i++) {
                Store.Evaluation e = new Store.Evaluation();
                // Ids come from the Store's own counter, so they do not clash with ids the server
                // hands out.
                e.id = store.newId();
                e.goodsId = goods;
                e.userId = buyer;
                // Every review gets the same rating, 5.
                e.goodsEva = 5;
                e.desc = "第" + i + "条评价";
                e.date = "2024-01-01";
                store.evaluations.put(e.id, e);
            }
        }
    }
}
