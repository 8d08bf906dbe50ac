/*
 * Checks under Robolectric where WelcomeActivity routes for each saved user_type and signed-in
 * user, and how the forced-update dialog handles its download, a failure, the retry and the
 * install. It also covers the update check's server error, the back key, a collected welcome
 * screen, and the guide's role choice. Every test drives Host and its stub server, and
 * resetRelease restores release 1 and an up server after each test.
 */
package com.syvitec.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.GuideActivity;
import com.syvitec.cmm.activity.LoginActivity;
import com.syvitec.cmm.activity.SellerCompleteInformationActivity;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.activity.WelcomeActivity;
import com.syvitec.cmm.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/** Issue 2: start routing, forced update, guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Publishes release 1 again, the one the routing tests run against, and settles before
     * bringing the server up so later tests start from the same server state.
     */
    @After
    public void resetRelease() {
        Host.server().publishRelease(1, "1.0", "", null);
        Host.settle(); // answers still on their way land in this test, not in the next one
        Host.server().setDown(false);
    }

    /**
     * Gives the class name of the first activity the launcher starts, or null when it starts none.
     */
    private String routeFromLauncher() {
        Host.launch(WelcomeActivity.class, null);
        Intent next = Host.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensGuide() {
        assertEquals(GuideActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void savedRoleWithoutUserOpensLogin() {
        // With a role saved but nobody signed in, the route is login rather than the guide; 1
        // leads to the buyer side and 2 to the seller side in these tests.
        SPUtils.putParam(app, "user_type", 1);
        assertEquals(LoginActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void buyerWithUserOpensBuyerMain() {
        SPUtils.putParam(app, "user_type", 1);
        Host.signIn("13900000101");
        assertEquals(BuyerMainActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void sellerIsRoutedByWhetherTheShopExists() {
        SPUtils.putParam(app, "user_type", 2);
        Host.signIn("13900000102");
        // 13900000102 has no shop, so the seller is sent to complete their information first.
        assertEquals(SellerCompleteInformationActivity.class.getName(), routeFromLauncher());
        Host.signIn("13800000001"); // a seller of the demo catalogue, who has a shop
        assertEquals(SellerMainActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void forcedUpdateDownloadsAndOffersInstall() throws Exception {
        // A 2 * 1024 * 1024 byte file, which the dialog must show as 新版本大小2MB.
        Host.server().publishRelease(2, "1.1", "修复问题", new byte[2 * 1024 * 1024]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Host.launch(WelcomeActivity.class, null);
        assertTrue(Host.idleUntil(() -> Host.lastDialog() != null && Host.lastDialog().isShowing()));
        Dialog dialog = Host.lastDialog();
        String texts = Host.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("请升级到1.1版本") && texts.contains("修复问题") && texts.contains("新版本大小2MB"));

        Host.server().fault("/download/cmm-2.apk", 0, null); // the network drops
        // The click starts the download; after the fault, the failure toast appears and the same
        // button is shown again as 重试.
        dialog.findViewById(R.id.btn_update).performClick();
        assertTrue(Host.idleUntil(() -> "文件下载失败".equals(Host.lastToast())));
        Button retry = dialog.findViewById(R.id.btn_update);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("重试", retry.getText().toString());
        // The server is brought up before the retry so the second download can complete.
        Host.server().setDown(false);
        retry.performClick();
        // A finished download starts an ACTION_VIEW intent whose content URI, under the app's
        // provider authority, reads back all 2 MB.
        Intent install = Host.nextStarted();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.syvitec.cmm.provider", install.getData().getAuthority());
        try (InputStream apk = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals(2 * 1024 * 1024, apk.readAllBytes().length);
        }
        assertEquals("安装", ((Button) dialog.findViewById(R.id.btn_update)).getText().toString());
    }

    @Test
    public void aWelcomeScreenCollectedBeforeTheVersionCheckIsLeftAlone() throws Exception {
        WelcomeActivity welcome = Host.launch(WelcomeActivity.class, null);
        // Reads the private myHandler and clears its weak reference to the activity; the handler
        // must then start no activity within 1500.
        Object handler = field(WelcomeActivity.class, "myHandler").get(welcome);
        ((WeakReference<?>) field(handler.getClass(), "activityRef").get(handler)).clear(); // as the collector does once the screen is gone
        assertNull(Host.nextStarted(1500));
    }

    /**
     * Finds only fields declared by cls itself, not inherited ones, and throws
     * NoSuchFieldException otherwise.
     */
    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void backOnTheUpdateDialogLeavesTheApp() {
        Host.server().publishRelease(2, "1.1", "", new byte[1024]);
        WelcomeActivity welcome = Host.launch(WelcomeActivity.class, null);
        assertTrue(Host.idleUntil(() -> Host.lastDialog() != null && Host.lastDialog().isShowing()));
        // Back on the forced-update dialog must finish the welcome screen, not just close the
        // dialog.
        Host.lastDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void upgradeServerErrorShowsToastAndStays() {
        // With the server down, the update check shows the busy toast and no next screen starts
        // within 1000.
        Host.server().setDown(true);
        Host.launch(WelcomeActivity.class, null);
        assertTrue(Host.idleUntil(() -> Host.lastToast() != null));
        assertEquals("服务器繁忙\n请稍后再试", Host.lastToast());
        assertNull(Host.nextStarted(1000));
    }

    @Test
    public void guideSavesTheChosenRoleAndOpensLogin() {
        GuideActivity guide = Host.launch(GuideActivity.class, null);
        guide.findViewById(R.id.ll_guide_seller).performClick();
        assertEquals(2, (int) SPUtils.getParam(app, "user_type", 0));
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
