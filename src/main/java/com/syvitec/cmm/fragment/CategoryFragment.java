/*
 * Shows the category screen: it fetches the category tree over the network, builds five child
 * pages from the first five entries and switches between them with a radio group. getDataForNet
 * enqueues the request, and its callbacks post every view change to the UI thread through a bound
 * view. On success initFragment creates the pages, wires the radio listener and checks the fruit
 * button, which shows page 0 through switchFragment. switchFragment adds each page to the child
 * fragment manager once and afterwards only hides and shows it, with currentFragment recording the
 * visible page. A network failure shows a retry panel that calls getDataForNet again, and so does
 * a response that cannot be parsed or used.
 */
package com.syvitec.cmm.fragment;

import com.syvitec.cmm.utils.Constants;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.SearchActivity;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.CategoryBean;
import com.syvitec.cmm.utils.ExceptionUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.iv_dialog_exception)
    ImageView ivDialogException;
    @BindView(R.id.tv_dialog_exception)
    TextView tvDialogException;
    @BindView(R.id.btn_dialog_exception)
    Button btnDialogException;
    @BindView(R.id.ll_exception)
    LinearLayout llException;
    @BindView(R.id.rb_category_vegetable)
    RadioButton rbCategoryVegetable;
    @BindView(R.id.rb_category_seafood)
    RadioButton rbCategorySeafood;
    @BindView(R.id.rb_category_egg)
    RadioButton rbCategoryEgg;
    @BindView(R.id.rb_category_fruit)
    RadioButton rbCategoryFruit;
    @BindView(R.id.rb_category_meat)
    RadioButton rbCategoryMeat;
    @BindView(R.id.rg_category)
    RadioGroup rgCategory;
    @BindView(R.id.fl_category)
    FrameLayout flCategory;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    /**
     * Child pages, where page i holds data entry i of the server response; filled by initFragment.
     */
    private List<CategoryChildFragment> fragments;
    /**
     * Page now shown in fl_category; null until the first switch, so switchFragment has nothing to
     * hide on that call.
     */
    private Fragment currentFragment;
    private String city;
    @BindView(R.id.tv_category_search)
    TextView tvCategorySearch;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_category, null);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        getDataForNet();
    }

    /**
     * 初始化5个Fragment
     */
    private void initFragment(CategoryBean bean) {
        // bean.getData() must hold at least five entries. With fewer, get(i) throws
        // IndexOutOfBoundsException, which the caller turns into the server-busy panel.
        fragments = new ArrayList<>();
        for (int i = 0; i < 5; i++) {

            // Each page is built around a single category entry, so the order of the server list
            // decides which entry each radio button shows.
            fragments.add(new CategoryChildFragment(bean.getData().get(i)));
        }
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons map to pages out of list order: fruit→0, vegetable→1, meat→2, seafood→3,
                // egg→4. The seafood case falls through into default, which only breaks.
                switch (checkedId) {
                    case R.id.rb_category_vegetable:
                        switchFragment(fragments.get(1));
                        break;
                    case R.id.rb_category_fruit:
                        switchFragment(fragments.get(0));
                        break;
                    case R.id.rb_category_meat:
                        switchFragment(fragments.get(2));
                        break;
                    case R.id.rb_category_egg:
                        switchFragment(fragments.get(4));
                        break;
                    case R.id.rb_category_seafood:
                        switchFragment(fragments.get(3));
                    default:
                        break;

                }
            }
        });
        // Checking fruit fires the listener set just above, so page 0 becomes the first visible
        // page; the listener must be in place before this call.
        rgCategory.check(R.id.rb_category_fruit);
    }

    /**
     * @param fragment 懒加载
     */
    private void switchFragment(Fragment fragment) {
        // Choosing the page that is already visible builds no transaction at all.
        if (fragment != currentFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) { // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }

                // The first showing of a page adds it to the container. Later switches take the
                // show branch, so the page's view and state stay alive while it is hidden.
                transaction.add(R.id.fl_category, fragment).commit();
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }

                transaction.show(fragment).commit();
            }
            // Recorded after the commit so the next switch knows which page to hide.
            currentFragment = fragment;
        }
    }


    /**
     * Bound to the search text by the generated binding; opens SearchActivity with no extra data.
     */
    @OnClick(R.id.tv_category_search)
    public void onViewClicked() {
        enterActivity(SearchActivity.class,null);
    }


    /**
     * GETs Constants.categoryUrl. Both retry panels call this again, and each call starts a fresh
     * request.
     */
    private void getDataForNet() {
        OkHttpUtil.getInstance().get(Constants.categoryUrl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback does not run on the UI thread, so the panel change is posted
                // through a bound view.
                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        ExceptionUtils.showException(llException, llCategory, R.drawable.cart_no_shop, "网络异常请检查网络设置", new View.OnClickListener() {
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
                // The body is read here, before posting, because string() does I/O and an OkHttp
                // body can be consumed once only.
                final String json = response.body().string();
                llException.post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception panel is hidden as soon as any response arrives; if
                        // parsing then fails, the busy panel replaces it again.
                        ExceptionUtils.hideException(llException, llCategory);
                    }
                });

                // A parse failure, or a tree initFragment cannot use (no data, fewer than five
                // categories), shows the busy-server panel with the same retry action as a
                // network failure.
                rgCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final CategoryBean categoryBean = new Gson().fromJson(json, CategoryBean.class);
                            initFragment(categoryBean);

                        } catch (final Exception e) {
                            // This already runs on the UI thread, so the extra post only defers
                            // showing the panel to a later pass of the loop.
                            llException.post(new Runnable() {
                                @Override
                                public void run() {
                                    ExceptionUtils.showException(llException, llCategory, R.drawable.cart_no_shop, "服务器繁忙请稍后重试", new View.OnClickListener() {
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

}
