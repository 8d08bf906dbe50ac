/*
 * Builds the home screen: a city label, a search entry, an image carousel and a strip of category
 * pages. getDataForNet starts two independent OkHttp requests, one for banner image URLs and one
 * for category data. Their callbacks run off the UI thread and post all view work back to it. A
 * shared error panel (llException) takes the place of the main layout (clHome) when either request
 * fails or its JSON does not parse, and its retry button calls getDataForNet again. Parsed
 * categories become HomeCategoryFragment pages shown one at a time in fl_home_category, while
 * category radio clicks report a label to the host activity through MyListener.
 */
package com.syvitec.cmm.fragment;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.CitySelectActivity;
import com.syvitec.cmm.activity.SearchActivity;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.Banner_Bean;
import com.syvitec.cmm.bean.HomeCategoryBean;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.ExceptionUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {
    /**
     * Serves both as the request code for startActivityForResult and as the "select_goal" extra,
     * so onActivityResult can recognise the reply by the same value.
     */
    private static final int SELECT_CITY = 1;

    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that constructs the
     * fragment; setBanner reaches the views through it.
     */
    HomeHandler homeHandler = new HomeHandler(this);
    /**
     * The category page now visible; switchFragment hides it before showing another and skips the
     * transaction when asked for the same page.
     */
    private Fragment currentFragment;
    private List<CategoryChildFragment> fragments;
    private double height;
    /**
     * Assigned in onAttach from the host activity; the category radio clicks send their labels
     * through it.
     */
    private MyListener myListener;

    private LoadingDialog loadingDialog;

    @BindView(R.id.iv_dialog_exception)
    ImageView ivDialogException;
    @BindView(R.id.tv_dialog_exception)
    TextView tvDialogException;
    @BindView(R.id.btn_dialog_exception)
    Button btnDialogException;
    @BindView(R.id.ll_exception)
    LinearLayout llException;
    @BindView(R.id.cl_home)
    CoordinatorLayout clHome;

    /**
     * Besides updating the field and the label, this restarts both requests, so category pages
     * built afterwards receive the new city.
     */
    public void setCity(String city) {
        this.city = city;
        tvFragmentHomeCity.setText(city);
        getDataForNet();
    }

    private String city;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        return view;
    }

    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.tv_fragment_home_city)
    TextView tvFragmentHomeCity;
    @BindView(R.id.tv_home_title)
    ImageView tvHomeTitle;

    private void initBanner() {
        // Callbacks arrive on an OkHttp worker thread, so every view change below is posted rather
        // than made directly.
        OkHttpUtil.getInstance().get(Constants.bannerUrl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                clHome.post(new Runnable() {
                    @Override
                    public void run() {
                        llException.setVisibility(View.VISIBLE);
                        clHome.setVisibility(View.GONE);
                        ivDialogException.setImageResource(R.drawable.cart_no_shop);
                        tvDialogException.setText("网络异常请检查网络设置");
                        // setOnClickListener replaces whatever listener the button already has, so
                        // this retry calls getDataForNet directly instead of going through
                        // onViewClicked.
                        btnDialogException.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDataForNet();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse also runs for non-success HTTP codes; that body is parsed the same
                // way, and a shape Gson cannot map ends up in the catch below.
                String bannerUrljson = response.body().string();
                Log.d("bannerUrljson", response.toString());

                // Queued before parsing, so if parsing throws, the error panel posted below runs
                // afterwards and wins. The panel goes only once the categories are in, so a
                // failed category request keeps its panel.
                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        if (homeCategoryFragments != null && homeCategoryFragments.size() > 0) {
                            llException.setVisibility(View.GONE);
                            clHome.setVisibility(View.VISIBLE);
                        }
                    }
                });
                try {
                    Banner_Bean banner_bean = new Gson().fromJson(bannerUrljson, Banner_Bean.class);
                    ArrayList<String> list_path = new ArrayList<>();

                    // Collects each banner's image URL in server order; a null data or banner list
                    // throws here and is handled by the catch, which shows the panel.
                    for (int i = 0; i < banner_bean.getData().getBanner().size(); i++) {
                        String imgUrl = banner_bean.getData().getBanner().get(i).getImgUrl();
                        list_path.add(imgUrl);
                    }
                    // setBanner configures views, so it is sent through the handler instead of
                    // running on the network thread.
                    homeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setBanner(list_path);
                        }
                    });
                } catch (Exception e) {
                    // Covers both malformed JSON and missing fields, showing the server-busy
                    // message with the same retry action.
                    llException.post(new Runnable() {
                        @Override
                        public void run() {
                            llException.setVisibility(View.VISIBLE);
                            clHome.setVisibility(View.GONE);
                            ivDialogException.setImageResource(R.drawable.cart_no_shop);
                            tvDialogException.setText("服务器繁忙请稍后重试");
                            btnDialogException.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getDataForNet();
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    //设置轮播图
    private void setBanner(ArrayList<String> list_path) {
        // Skips configuration when the banner view is not bound, so a late response does nothing
        // to the carousel.
        if (null != homeBanner) {
            homeBanner.setBannerStyle(1);
            homeBanner.setIndicatorGravity(6);
            homeBanner.setImageLoader(new GlideImageLoader());
            // Each slide stays for 4000 ms before the carousel advances.
            homeBanner.setDelayTime(4000);
            homeBanner.setImages(list_path);
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Rounds the carousel's corners with a 30 px radius; clipping to the outline makes
                // the images follow it. Outline clipping only exists from API 21, hence the
                // version check.
                homeBanner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
//左上右下
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                    }
                });
                homeBanner.setClipToOutline(true);
            }
            // Called after every setting above, so the carousel starts with the loader, images and
            // timing already in place.
            homeBanner.start();
        }
    }

    /**
     * Loads each banner path with Glide while skipping both the disk and the memory cache, so
     * every display fetches the image again.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }
    }

    @BindView(R.id.tv_home_search)
    TextView tvHomeSearch;
    @BindView(R.id.rb_home_category_fruit)
    RadioButton rbHomeCategoryFruit;
    @BindView(R.id.rb_home_category_vegetable)
    RadioButton rbHomeCategoryVegetable;
    @BindView(R.id.rb_home_category_meat)
    RadioButton rbHomeCategoryMeat;
    @BindView(R.id.rb_home_category_egg)
    RadioButton rbHomeCategoryEgg;
    @BindView(R.id.rb_home_category_seafood)
    RadioButton rbHomeCategorySeafood;
    @BindView(R.id.rl_fragment_home_top)
    RelativeLayout rlFragmentHomeTop;
    @BindView(R.id.rg_home_category)
    RadioGroup rgHomeCategory;
    @BindView(R.id.fl_home_category)
    FrameLayout flHomeCategory;
    /**
     * Null until categories parse and set back to null when the category request fails; a
     * non-empty list is what onViewClicked and the banner response treat as loaded.
     */
    private List<HomeCategoryFragment> homeCategoryFragments;

    @OnClick({R.id.tv_home_search, R.id.tv_fragment_home_city, R.id.rb_home_category_fruit, R.id.rb_home_category_vegetable,
            R.id.rb_home_category_meat, R.id.rb_home_category_egg, R.id.rb_home_category_seafood, R.id.btn_dialog_exception})
    public void onViewClicked(View view) {
        // Until the categories are in, every click routed here is ignored, including the city
        // label and the retry button.
        if (homeCategoryFragments == null || homeCategoryFragments.size() <= 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_dialog_exception:
                getDataForNet();
                break;
            case R.id.tv_fragment_home_city:
                Intent intent = new Intent(context, CitySelectActivity.class);
                intent.putExtra("select_goal",SELECT_CITY);
                startActivityForResult(intent,SELECT_CITY);
                break;
            case R.id.rb_home_category_fruit:
                // Each category button sends its own fixed label to the host activity; the visible
                // page is switched elsewhere.
                myListener.sendValue("新鲜水果");
                break;
            case R.id.rb_home_category_vegetable:
                myListener.sendValue("新鲜时蔬");
                break;
            case R.id.rb_home_category_meat:
                myListener.sendValue("肉禽类");
                break;
            case R.id.rb_home_category_egg:
                myListener.sendValue("蛋品豆制");
                break;
            case R.id.rb_home_category_seafood:
                myListener.sendValue("海鲜水产");
                break;
            case R.id.tv_home_search:
                enterActivity(SearchActivity.class, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the city is read back from the stored "city" value. For
        // example, if the picker stored nothing new, the same city is set again and both requests
        // are repeated.
        if (requestCode == SELECT_CITY){
            String city = (String) SPUtils.getParam(context, "city", "");
            Log.e("city", city);
            setCity(city);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // This field is what category pages receive; like the label it starts as the stored city,
        // 南京市 when none is stored, and setCity changes it.
        city = (String) SPUtils.getParam(context, "city", "南京市");
        // The label is filled from the same stored value, with the same default, as the field
        // above.
        tvFragmentHomeCity.setText((String) SPUtils.getParam(context, "city", "南京市"));
        getDataForNet();

    }

    /**
     * Both requests start together and may finish in either order; each callback decides on its
     * own whether the error panel stays.
     */
    private void getDataForNet() {
        loadingDialog = new LoadingDialog(context);
        initBanner();
        initHomeCategory();
    }

    private void initHomeCategory() {
        // Same threading as initBanner: the failure and response callbacks run off the UI thread
        // and post their view work.
        OkHttpUtil.getInstance().get(Constants.categoryUrl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        // The categories are not in, so a later banner answer leaves the panel.
                        homeCategoryFragments = null;
                        ExceptionUtils.showException(llException, clHome, R.drawable.cart_no_shop
                                , "网络异常请检查网络设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getDataForNet();
                                    }
                                });
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Hides the panel as soon as any response arrives, before parsing; a parse failure
                // posts the panel again later in the queue, so it reappears.
                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        ExceptionUtils.hideException(llException, clHome);
                    }
                });
                String homeCategoryJson = response.body().string();
                Log.d("Constraints", "parseHomeCategoryJson: " + homeCategoryJson);
                // Parsed on the UI thread, as it checks the radio group and switches the page.
                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseHomeCategoryJson(homeCategoryJson);
                        } catch (Exception e) {
                            // Already on the UI thread here; posting queues the panel after the
                            // current run finishes.
                            llException.post(new Runnable() {
                                @Override
                                public void run() {
                                    ExceptionUtils.showException(llException, clHome, R.drawable.cart_no_shop
                                            , "服务器繁忙请稍后重试", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    getDataForNet();

                                                }
                                            });
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * A fresh list replaces any earlier one before parsing. If parsing throws, the list stays
     * empty and so counts as not loaded. Each data entry becomes one page that receives the radio
     * group and the current city. For example, five entries give five pages and page 0 is shown;
     * zero entries make get(0) throw, and the caller then shows the server-busy panel.
     */
    private void parseHomeCategoryJson(String homeCategoryJson) {
        homeCategoryFragments = new ArrayList<>();
        HomeCategoryBean homeCategoryBean = new Gson().fromJson(homeCategoryJson, HomeCategoryBean.class);
        for (int i = 0; i < homeCategoryBean.getData().size(); i++) {
            homeCategoryFragments.add(new HomeCategoryFragment(homeCategoryBean.getData().get(i)
                    , rgHomeCategory, city));
        }

        rgHomeCategory.check(R.id.rb_home_category_fruit);
        switchFragment(homeCategoryFragments.get(0));

    }

    //控制分类栏的展示
    private void switchFragment(Fragment to) {

        // Pages are hidden, never removed. A page not yet added is added into fl_home_category; an
        // added one is shown. After a reload the new page instances are added on top, and the
        // older ones remain hidden in the child manager.
        if (to != currentFragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction beginTransaction = fm.beginTransaction();

            if (!to.isAdded()) {
                if (currentFragment != null) {
                    beginTransaction.hide(currentFragment);
                }
                beginTransaction.add(R.id.fl_home_category, to).commit();
            } else {
                if (currentFragment != null) {
                    beginTransaction.hide(currentFragment);
                }
                beginTransaction.show(to).commit();
            }
            currentFragment = to;
        }
    }

    /**
     * Implemented by the host activity to receive the label of the tapped category.
     */
    public interface MyListener {
        public void sendValue(String value);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement MyListener.
        myListener = (MyListener) getActivity();
    }

    /**
     * Holds the fragment only weakly, so queued work does not keep it reachable; handleMessage
     * handles no message codes, so the handler is used only through post.
     */
    public static class HomeHandler extends Handler {
        private WeakReference<HomeFragment> homeFragmentWeakReference;

        public HomeHandler(HomeFragment homeFragment) {
            homeFragmentWeakReference = new WeakReference<HomeFragment>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    }
}
