/*
 * Holds every server endpoint the app calls as string constants, all built once at class load from
 * two base addresses. When the system property cmm.server is set, baseUrl, baseUrl1 and the OSS
 * endpoint all become that single value. Otherwise baseUrl and baseUrl1 fall back to defaults that
 * differ only in port. Gateway API paths hang off baseUrl, while payment, refund and OSS callback
 * paths hang off baseUrl1. Static initializers run in textual order, so server must stay declared
 * before every field that reads it.
 */
package com.syvitec.cmm.utils;

public class Constants {
    //    不同环境地址: the system property cmm.server points both at one server (e.g. http://127.0.0.1:8185)
    private static final String server = System.getProperty("cmm.server");
    /**
     * Read once when the class loads, so changing cmm.server afterwards has no effect; the
     * property has to be set before the first access to any constant here. Every path below is
     * appended to this value as it stands, which is why each path begins with a slash.
     */
    public static final String baseUrl = server != null ? server : "https://203.0.113.10:8185";
    /**
     * Second base, used only for the /zeus-cmm paths (payment signing, refunds, OSS callback
     * host). With cmm.server set it equals baseUrl, so both groups reach the same server and port.
     */
    public static final String baseUrl1 = server != null ? server : "https://203.0.113.10:8184";
    /**
     * The wxpay and alipay sign and refund paths (this line and the next three) sit under
     * /zeus-cmm on baseUrl1, not under the /zeus-gateway-api prefix used by the baseUrl entries.
     */
    public static final String WXSignUrl = baseUrl1 + "/zeus-cmm/wxpay/gopay";
    public static final String ZFBSignUrl = baseUrl1 + "/zeus-cmm/alipay/gotopay";
    public static final String WXRefundUrl = baseUrl1 + "/zeus-cmm/wxpay/refund";
    public static final String ZFBRefundUrl = baseUrl1 + "/zeus-cmm/alipay/refund";
    public static final String privacyUrl = baseUrl + "/zeus-gateway-api/userknow";
    public static final String contractUrl = baseUrl + "/zeus-gateway-api/agreement";
    /**
     * The only baseUrl entry outside the /zeus-gateway-api prefix; it names an .html resource
     * rather than a gateway route.
     */
    public static final String serviceUrl = baseUrl + "/service.html";
    //    获取验证码
    public static final String getVerificationCodeUrl = baseUrl + "/zeus-gateway-api/cmm/sms/send";
    //    校验验证码是否正确
    public static final String verificationIsCorrectUrl = baseUrl + "/zeus-gateway-api/cmm/sms/verification";
    //    登录(通过验证码登录)
    public static final String loginUrl = baseUrl + "/zeus-gateway-api/cmm/login";
    //    注销用户
    public static final String logoutUrl = baseUrl + "/zeus-gateway-api/cmm/cancellation/user";
    //    首次设置密码
    public static final String setPasswordUrl = baseUrl + "/zeus-gateway-api/cmm/set/password";
    public static final String licenseUrl = baseUrl + "/zeus-gateway-api/cmm/goods/findmerchant";
    //    第一次进入的时候，判断是否有该用户的订单信息
    public static final String selectMarketUrl = baseUrl + "/zeus-gateway-api/cmm/market/find";
    //    判断是否已完善信息
    public static final String isCompleteInformationUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/ismerchant";
    //    实名认证
    public static final String uploadIdCardUrl = baseUrl + "/zeus-gateway-api/cmm/userdetail/card";
    //    完善信息
    public static final String completeInformationUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/create";
    //    获取用户OSSToken
    public static final String ossTokenUrl = baseUrl + "/zeus-gateway-api/cmm/ram";
    //    获取所有品类接口
    public static final String category = baseUrl + "/zeus-gateway-api/cmm/first/category";
    //    购买者模块
    //    获取首页分类
    public static final String categoryUrl = baseUrl + "/zeus-gateway-api/cmm/category/tree";
    //    获取首页推荐
    public static final String recommendUrl = baseUrl + "/zeus-gateway-api/cmm/goods/recommend";
    //    获取推广者模块
    //    获取推广者信息
    public static final String inviteUrl = baseUrl + "/zeus-gateway-api/cmm/bepromoted/all";
    //    推广者头部图片和解说词
    public static final String bannerUrl = baseUrl + "/zeus-gateway-api/cmm/todayandbanner";
    //    购买者商品列表
    public static final String buyerShopUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/goods";
    //    商品详情
    public static final String goodsDetailUrl = baseUrl + "/zeus-gateway-api/cmm/goods/details";
    //    商品详情评价列表
    public static final String evaluateListUrl = baseUrl + "/zeus-gateway-api/cmm/evaluate/findEvaByid";
    //    搜索购物车信息
    public static final String cartUrl = baseUrl + "/zeus-gateway-api/cmm/cart/list";
    //    加入购物车
    public static final String addCartUrl = baseUrl + "/zeus-gateway-api/cmm/cart/create";
    //    删除购物车
    public static final String deleteCartUrl = baseUrl + "/zeus-gateway-api/cmm/cart/delete";
    //    添加收货地址
    public static final String addAddressUrl = baseUrl + "/zeus-gateway-api/cmm/address/create";
    //    保存收货地址
    public static final String saveAddressUrl = baseUrl + "/zeus-gateway-api/cmm/address/update";
    //    获取收货组数据
    public static final String getAddressUrl = baseUrl + "/zeus-gateway-api/cmm/address/getaddress";
    //获取地址组详情
    public static final String getAddressDetailUrl = baseUrl + "/zeus-gateway-api/cmm/address/getaddressByid";
    //    删除地址组
    public static final String deleteAddressUrl = baseUrl + "/zeus-gateway-api/cmm/address/delete";
    //    搜索
    public static final String searchUrl = baseUrl + "/zeus-gateway-api/cmm/goods/list";
    //    提交订单页获取物品信息
    public static final String confirmOrderGoodsInfoUrl = baseUrl + "/zeus-gateway-api/cmm/order/goodsinfo";
    //    提交订单页获取物品运费信息
    public static final String confirmOrderExpressUrl = baseUrl + "/zeus-gateway-api/cmm/calculation/express";
    //    创建订单
    public static final String createOrderUrl = baseUrl + "/zeus-gateway-api/cmm/order/gotoorder";
    //    立即支付
    public static final String orderActualUrl = baseUrl + "/zeus-gateway-api/cmm/order/actual";
    //    取消订单
    public static final String cancelPayUrl = baseUrl + "/zeus-gateway-api/cmm/order/cancle";
    //    申请退货
    public static final String refundUrl = baseUrl + "/zeus-gateway-api/cmm/insert/refund";
    //    退款详情
    public static final String refundDetailUrl = baseUrl + "/zeus-gateway-api/cmm/refund/detail";
    //    退款原因
    public static final String refundReasonUrl = baseUrl + "/zeus-gateway-api/cmm/refund/reason";
    //创建平台介入工单
    public static final String platformUrl = baseUrl + "/zeus-gateway-api/cmm/create/intervention";
    //    买家订单模块
    //    订单详情
    public static final String orderDetailUrl = baseUrl + "/zeus-gateway-api/cmm/order/detail";
    //    买家退款列表
    public static final String buyerRefundOrderListUrl = baseUrl + "/zeus-gateway-api/cmm/refund/list";
    //    买家订单列表
    public static final String buyerOrderListUrl = baseUrl + "/zeus-gateway-api/cmm/order/orderlist";
    //    评价
    public static final String evaluateUrl = baseUrl + "/zeus-gateway-api/cmm/evaluate/create";
    //    买家评价列表
    public static final String buyerEvaluateListUrl = baseUrl + "/zeus-gateway-api/cmm/evaluate/findEvaByid";
    //    销售者模块
    //    获取店铺信息
    public static String getShopDetailUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/info";
    //    发布商品
    public static final String sellerReleaseUrl = baseUrl + "/zeus-gateway-api/cmm/goods/create";
    //    更新商品
    public static final String sellerUpdateGoodsUrl = baseUrl + "/zeus-gateway-api/cmm/goods/update";
    //    删除商品
    public static String deleteGoodsUrl = baseUrl + "/zeus-gateway-api/cmm/goods/del";
    //    更新店铺信息
    public static String updateShopUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/update";
    //    获取店铺商品分类
    public static final String sellerShopGoodsUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/goods";
    //    获取是否已发布商品信息
    public static final String sellerGetGoodInfoUrl = baseUrl + "/zeus-gateway-api/cmm/goods/publish";
    //    获取百分出售列表
    public static final String goodsListUrl = baseUrl + "/zeus-gateway-api/cmm/merchant/moregoods";
    //    后台接收的验签成功的回调地址，此地址必须是外网可以访问的。
    public static final String ossEndpoint = server != null ? server : "https://oss-cn-shanghai.aliyuncs.com";
    public static final String ossCallbackHost = baseUrl1.substring(baseUrl1.indexOf("://") + 3);
    /**
     * Built from ossCallbackHost, so it carries no scheme; anything that needs a full URL has to
     * prepend one.
     */
    public static final String ossCallbackUrl = ossCallbackHost + "/zeus-cmm/oss/callback";
    /**
     * NET_EXCEPTION and SERVER_EXCEPTION are user-facing message texts, not URLs, and are the only
     * entries here that do not depend on the base addresses.
     */
    public static final String NET_EXCEPTION = "网络异常请检查网络设置";
    public static final String SERVER_EXCEPTION = "服务器繁忙请稍后重试";
    public static final String VersionUrl = baseUrl + "/zeus-gateway-api/cmm/app/upgrade";
    public static String WxPayAppId = "YOUR_WX_APP_ID";
    public static String unitListUrl = baseUrl + "/zeus-gateway-api/cmm/priceunit";
    /**
     * Differs from addCartUrl only by the plural carts segment, so the two are separate routes and
     * must not be swapped.
     */
    public static final String addCartForNumberUrl = baseUrl + "/zeus-gateway-api/cmm/carts/create";
    //    卖家订单列表
    public static final String sellerOrderListUrl = baseUrl + "/zeus-gateway-api/cmm/order/orderlist";
    /**
     * sellerOrderListUrl above shares its path with buyerOrderListUrl, sellerShopGoodsUrl shares
     * one with buyerShopUrl, and buyerEvaluateListUrl shares one with evaluateListUrl. Each pair
     * consists of separate constants, so editing one path leaves its twin unchanged.
     */
    public static final String sellerEvaluateListUrl=baseUrl+"/zeus-gateway-api/cmm/evaluate/salerevaluate";
    //    卖家退货接口
    public static final String sellerRefundUrl = baseUrl + "/zeus-gateway-api/cmm/reject/refund";
    /**
     * Seller refund detail uses the transaction prefix, beside sellerEntryDetailUrl's
     * transaction/entry, not the refund/detail path held in refundDetailUrl.
     */
    public static final String sellerRefundDetailUrl = baseUrl + "/zeus-gateway-api/cmm/transaction/refund";
    //    卖家发货接口
    public static final String sellerIssueOrderListUrl = baseUrl + "/zeus-gateway-api/cmm/seller/list";
    public static final String sellerIssueOrderDetailUrl = baseUrl + "/zeus-gateway-api/cmm/seller/detail";
    //    卖家余额提现页
    //余额页面详情
    public static final String sellerBalanceUrl = baseUrl + "/zeus-gateway-api/cmm/balance/detail";
    //    入账详情
    public static final String sellerEntryDetailUrl = baseUrl + "/zeus-gateway-api/cmm/transaction/entry";
    //    获取银行名
    public static final String sellerBankNameUrl = baseUrl + "/zeus-gateway-api/cmm/bank/name";
    /**
     * The withdrawal routes are apply here and bind further down; the history route on the last
     * line spells the segment with a capital W, so keep each path exactly as written.
     */
    public static final String sellerWithDrawUrl = baseUrl + "/zeus-gateway-api/cmm/withdrawal/apply";
    public static final String sellerAddBankUrl = baseUrl + "/zeus-gateway-api/cmm/bank/save";
    public static final String sellerGetBankListUrl = baseUrl + "/zeus-gateway-api/cmm/bank/list";
    /**
     * The paybind/zfb list is read from its own prefix, while adding one goes to withdrawal/bind
     * on the next line, so the read and write sides differ.
     */
    public static final String sellerGetZFBListUrl = baseUrl + "/zeus-gateway-api/cmm/paybind/zfb";
    public static final String sellerAddZFBUrl = baseUrl + "/zeus-gateway-api/cmm/withdrawal/bind";
    public static final String sellerWithDrawRecordUrl = baseUrl + "/zeus-gateway-api/cmm/Withdrawal/history";
}
