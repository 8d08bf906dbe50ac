/*
 * Runs the buyer's main screen: a bottom RadioGroup picks one of four fragments, and each is
 * created once and shown in a FrameLayout by hiding the previous fragment and then adding or
 * showing the new one. On startup it registers a listener with the shared location service. It
 * then checks whether the GPS or network location providers are on, and either opens a dialog
 * offering location settings or city selection, or starts location through a runtime permission
 * check. Each received city name is saved to preferences. Results from the settings screen, the
 * city picker and the permission request feed back into starting location or updating the home
 * fragment's city. EventBus cart-refresh events reload the cart, and the back key must be pressed
 * twice within two seconds to leave.
 */
package com.syvitec.cmm.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.fragment.CartFragment;
import com.syvitec.cmm.fragment.CategoryFragment;
import com.syvitec.cmm.fragment.HomeFragment;
import com.syvitec.cmm.fragment.MyFragment;
import com.syvitec.cmm.service.LocationService;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.MyApplication;
import com.syvitec.cmm.utils.SPUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 买家首页
 */
public class BuyerMainActivity extends BaseActivity implements HomeFragment.MyListener {

    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_category)
    RadioButton rbMainCategory;
    @BindView(R.id.rb_main_cart)
    RadioButton rbMainCart;
    @BindView(R.id.rb_main_my)
    RadioButton rbMainMy;
    @BindView(R.id.rg_main_bottom)
    RadioGroup rgMainBottom;

    /**
     * The four tab fragments are created once in initFragment and reused on every tab switch, so a
     * hidden tab keeps its state.
     */
    HomeFragment homeFragment;
    CategoryFragment categoryFragment;
    CartFragment cartFragment;
    MyFragment myFragment;

    /**
     * Fragment currently shown in flMainContent; null until the first tab is checked.
     */
    private Fragment currentFragment;

    /**
     * Dialog offering location settings or a city picker; it is only assigned in selectLocation
     * when both the GPS and network providers are off.
     */
    private Dialog dialog;

    private LocationService locationService;

    private LocationManager locationManager;

    // 定位权限的 requestCode
    private static final int LOCATION_REQUEST = 1;
    // 定位服务开关 requestCode
    private static final int OPEN_LOCATION = 2;

    /**
     * Request code for CitySelectActivity, which is opened from the dialog's cancel button.
     */
    private static final int CITY_SELECT = 3;

    /**
     * Set by the first back press and cleared by handler two seconds later; a second press while
     * it is true leaves the activity.
     */
    private boolean isExit = false;

    private BuyMainHandler handler;

    @Override
    protected void initData() {
        // The fragments must exist before the check below, because checking the home button fires
        // the listener, which calls switchFragment(homeFragment).
        initFragment();  // 为Fragment赋值
        setRadioGroupListener();
        // Triggers onCheckedChanged, so the home fragment is added as the first visible tab.
        rgMainBottom.check(R.id.rb_main_home);
        // 定位
        setLocation();
        // 检测定位
        selectLocation();

        // The handler holds the activity only through a weak reference, so a pending delayed
        // message does not keep a finished activity reachable.
        handler = new BuyMainHandler(new WeakReference<BuyerMainActivity>(this));

        // 订阅者，注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Called by HomeFragment; any non-empty message switches to the category tab, and an empty
     * string does nothing.
     */
    @Override
    public void sendValue(String msg) {
        // 获取Fragment传递过来的值
        if (msg.length() > 0) {
            rgMainBottom.check(R.id.rb_main_category);
        }
    }

    /**
     * Delivered on the main thread, so cartFragment.initData can touch views; only REFRESH_CART
     * codes are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventBus(MessageEvent messageEvent) {
        // 接收Activity发过来的EventBus对象来完成任务
        if (messageEvent.getCode() == MessageEvent.REFRESH_CART) {
            Log.e("OnEventBus", "OnEventBus");
            cartFragment.initData();
        }
    }

    /**
     * Chooses between prompting the user, when both providers are off, and starting location,
     * which goes through the permission check on API 23 and later.
     */
    private void selectLocation() {
        locationManager = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);

        // Example: GPS off but network on skips the dialog and goes straight to starting location.
        if (!gpsEnabled() && !netWorkEnabled()) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_is_open_location, null);
            dialog = DialogUtil.showDialog(this, dialogView);
            dialog.setCanceledOnTouchOutside(false);

            TextView tv_dialog_is_open_location_confirm = dialogView.findViewById(R.id.tv_dialog_is_open_location_confirm);
            TextView tv_dialog_is_open_location_cancel = dialogView.findViewById(R.id.tv_dialog_is_open_location_cancel);

            tv_dialog_is_open_location_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); // 设置定位
                    // The result comes back to onActivityResult under OPEN_LOCATION, where the
                    // providers are checked again.
                    startActivityForResult(intent, OPEN_LOCATION); // 设置完成后返回到原来的界面
                }
            });

            tv_dialog_is_open_location_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button opens the city picker instead of closing the dialog; the
                    // dialog closes only once a city has been saved.
                    Intent intent = new Intent(BuyerMainActivity.this, CitySelectActivity.class);
                    startActivityForResult(intent, CITY_SELECT);
                }
            });

        } else {

            // 高于 6.0 的处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On 6.0 and later, location starts once the permission is held (now or after
                // the grant).
                checkLocationPermission();
            } else {
                // Below API 23 location permissions are granted at install time, so location
                // starts directly.
                locationService.start();
            }

        }
    }


    /**
     * Saves each received city under the "city" preference key; a null fix, a TypeServerError fix
     * and a null city are all ignored, leaving any earlier saved city in place.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                String city = bdLocation.getCity();
                if (null != city) {
                    SPUtils.putParam(BuyerMainActivity.this, "city", city);
                }
            }
        }

        /**
         * 热点连接信息回调
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        /**
         * 定位诊断信息回调
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };

    private void setLocation() {
        // Shared service held by MyApplication; this listener is unregistered and the service
        // stopped in onDestroy.
        locationService = MyApplication.locationService;

        // 注册监听
        locationService.registerListener(mListener);
        // 获取 activity 传过来的 from 参数
        int type = getIntent().getIntExtra("from", 0);
        // The "from" extra: 0, also the default when it is absent, only applies the default client
        // option; 1 starts location at once; any other value does neither. selectLocation may
        // still start location afterwards.
        if (type == 0) {
            // 通过 locationService 得到默认的 LocationClientOption
            LocationClientOption mOption = locationService.getDefaultLocationClientOption();
            // 设置 LocationClientOption
            LocationService.setLocationOption(mOption);
        } else if (type == 1) {
            // 启动定位
            locationService.start();
        }

    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // Location counts as allowed only when both permissions are granted and the fine-location
        // app op is allowed; otherwise both permissions are requested together under
        // LOCATION_REQUEST.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_REQUEST);
        } else {
            locationService.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code handles a different return: the settings screen, the city picker, or
        // LOCATION_REQUEST.
        if (requestCode == OPEN_LOCATION) {
            // 手动开启 GPS 和 网络权限后判断一下
            if (gpsEnabled() || netWorkEnabled()) {
                // If both providers are still off on return, nothing happens and the dialog stays
                // open for another try.
                dialog.dismiss();
                // 判断是否为 API 23 以上的版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //判断系统权限
                    checkLocationPermission();
                } else {
                    locationService.start();
                }

                dialog.dismiss();
            }
        } else if (requestCode == CITY_SELECT){
            // Only when a city has been saved, by the location listener or by the picker, is it
            // passed to the home fragment and the dialog closed.
            if (SPUtils.contains(this,"city")) {
                Log.e("city", (String) SPUtils.getParam(this, "city", ""));
                homeFragment.setCity((String) SPUtils.getParam(this, "city", ""));
                dialog.dismiss();
            }
        } else if (requestCode == LOCATION_REQUEST) {
            // Under LOCATION_REQUEST a result code of 4 reloads the cart data; any other result
            // code is ignored.
            if (resultCode == 4) {
                cartFragment.initData();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press shows a hint, schedules the flag reset 2000 ms later and consumes the
        // event; a press within that window calls removeCurrentActivity and then falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                CustomToast.showToast(R.drawable.success, "再按一次退出");
                handler.sendEmptyMessageDelayed(0, 2000);
                return true;
            } else {
                removeCurrentActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener and EventBus registrations made in initData and stops the shared
        // location service.
        super.onDestroy();
        // 在 onDestroy 方法里退出应用，关闭定位
        // 注销监听
        locationService.unregisterListener(mListener);
        // 关闭 Service
        locationService.stop();
        // 注销EventBus
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*
         * 如果请求码是定位权限，并且授权成功，那么就开启定位
         * */
        if (requestCode == LOCATION_REQUEST) {
            // Only the first grant result is read, which is the fine-location permission, since it
            // comes first in the pair requested by checkLocationPermission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationService.start();
            } else {
                CustomToast.showToast(R.drawable.failure, "请授予定位权限");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_main;
    }

    // 设置主页面底部的导航
    public void setRadioGroupListener() {
        rgMainBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each bottom button id to its fragment; any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_main_home:
                        switchFragment(homeFragment);
                        break;
                    case R.id.rb_main_category:
                        switchFragment(categoryFragment);
                        break;
                    case R.id.rb_main_cart:
                        switchFragment(cartFragment);
                        break;
                    case R.id.rb_main_my:
                        switchFragment(myFragment);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    // 实例化Fragment，而不是在每次切换的时候都重新实例化，这样可以防止Fragment的数据被清空
    private void initFragment() {
        homeFragment = new HomeFragment();
        categoryFragment = new CategoryFragment();
        cartFragment = new CartFragment();
        myFragment = new MyFragment();
    }

    // 切换主页面导航，隐藏之前显示的Fragment并显示选中的Fragment
    private void switchFragment(Fragment fragment) {
        // Reselecting the tab already shown does nothing.
        if (fragment != currentFragment) {

            //开启事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            //如果没有被add才add
            if (!fragment.isAdded()) {
                // 如果此前有正在显示的Fragment，隐藏，不销毁，避免重复new
                if (currentFragment != null) {
                    // Hiding rather than removing keeps the previous fragment's views and state
                    // for when its tab is chosen again; a fragment not yet added is added to the
                    // container only once.
                    transaction.hide(currentFragment);
                }

                //添加Fragment
                transaction.add(R.id.fl_main_content, fragment).commit();

            } else {

                //如果此前有正在显示的，则隐藏
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                // An already added fragment only needs to be shown; currentFragment is updated
                // after either branch commits.
                transaction.show(fragment).commit();
            }
            //更新当前显示的Fragment
            currentFragment = fragment;

        }
    }

    private boolean gpsEnabled() {
        // locationManager is assigned in selectLocation, which must run before either provider
        // check.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean netWorkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Returns the last known GPS fix, or null when neither the fine nor the coarse permission is
     * held.
     */
    private Location getGPSLocation(LocationManager locationManager) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns false at the first permission not granted; with no arguments the loop is skipped and
     * only the app-op check decides.
     */
    public boolean hasPermission(String... perms) {
        // 判断授权状态
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(this, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        // 判断是否 关闭权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later a granted permission can still be blocked through app ops, so
            // the fine-location op is checked for this app's uid and package.
            AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int op = ops.checkOp("android:fine_location", android.os.Process.myUid(), getPackageName());
            if (op != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        }
        return true;
    }

    // 两次返回键之间的计时结束后重置退出标记
    static class BuyMainHandler extends Handler {
        /**
         * Weak reference that lets the activity be collected while a reset message is still
         * queued.
         */
        private WeakReference<BuyerMainActivity> buyerMainActivityWeakReference;

        public BuyMainHandler(WeakReference<BuyerMainActivity> buyerMainActivityWeakReference) {
            this.buyerMainActivityWeakReference = buyerMainActivityWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // If the activity is gone, get() returns null and the resulting exception is
                // swallowed, so the message has no effect.
                buyerMainActivityWeakReference.get().isExit = false;
            } catch (Exception e) {

            }
        }
    }

}
