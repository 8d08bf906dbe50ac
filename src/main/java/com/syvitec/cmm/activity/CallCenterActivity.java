/*
 * Shows a call-center menu of five rows and opens a separate help screen for whichever row is
 * tapped. The base class inflates the layout returned by getLayoutId, and the ButterKnife bindings
 * then fill the row fields and route every row click to onViewClicked. That method switches on the
 * clicked view's id and calls one private helper per topic. Each helper hands its target activity
 * class to the base class's enterActivity with no extra data.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class CallCenterActivity extends BaseActivity {
    @BindView(R.id.rl_call_center_transaction_process)
    RelativeLayout rlCallCenterTransactionProcess;
    @BindView(R.id.rl_call_center_refund_return_goods)
    RelativeLayout rlCallCenterReturnGoods;
    @BindView(R.id.rl_call_center_delivery_problem)
    RelativeLayout rlCallCenterDeliveryProblem;
    @BindView(R.id.rl_call_center_customer_service)
    RelativeLayout rlCallCenterCustomerService;
    @BindView(R.id.rl_call_center_goods_issue)
    RelativeLayout rlCallCenterGoodsIssue;

    /**
     * Nothing is loaded here, because the screen's content is fixed and it only reacts to clicks.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_center;
    }

    @OnClick({R.id.rl_call_center_transaction_process, R.id.rl_call_center_refund_return_goods,
              R.id.rl_call_center_delivery_problem, R.id.rl_call_center_customer_service,
              R.id.rl_call_center_goods_issue})
    public void onViewClicked(View view) {
        // The ids listed in the @OnClick annotation and the cases here must stay in step: an id in
        // the annotation with no case is ignored, and a case with no annotated id is never
        // reached.
        switch (view.getId()) {
            case R.id.rl_call_center_transaction_process:
                enterTransactionProcessActivity();
                break;
            case R.id.rl_call_center_refund_return_goods:
                enterRefundReturnGoodsActivity();
                break;
            case R.id.rl_call_center_delivery_problem:
                enterDeliveryProblemActivity();
                break;
            case R.id.rl_call_center_goods_issue:
                enterGoodsIssueActivity();
                break;
            case R.id.rl_call_center_customer_service:
                enterCustomerServiceActivity();
                break;
            // Any other id falls through silently, so such a tap does nothing.
            default:
        }
    }

    /**
     * 交易流程
     */
    private void enterTransactionProcessActivity() {
        // Passing null sends no arguments to the opened screen, and the other helpers do the same.
        enterActivity(TransactionProcessActivity.class, null);
    }

    /**
     * 退换货
     */
    private void enterRefundReturnGoodsActivity() {
        enterActivity(RefundReturnGoodsActivity.class, null);
    }

    /**
     * 配送问题
     */
    private void enterDeliveryProblemActivity() {
        enterActivity(DeliveryProblemActivity.class, null);
    }

    /**
     * 商品问题
     */
    private void enterGoodsIssueActivity() {
        enterActivity(GoodsIssueActivity.class, null);
    }

    /**
     * 客服咨询
     */
    private void enterCustomerServiceActivity() {
        enterActivity(CustomerServiceActivity.class, null);
    }
}
