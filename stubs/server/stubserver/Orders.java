package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.J;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders and after-sale: checkout (goods info, order creation split per seller, payment requests,
 * cancelling), order lists for buyers and sellers, order detail, evaluations, refunds and their
 * handling by the seller and the platform.
 *
 * <p>Buyer list types: 1 unpaid/cancelled, 5 paid and on the way, 4 received (to evaluate),
 * 6 completed. Seller list types: 2 paid (to ship), 3 shipped, 7 all paid orders.
 */
class Orders extends Area {
    /** Freight per shop of a checkout; 0 means the buyer has no address yet. */
    static final double FREIGHT = 5.0;

    Orders(StubServer server) {
        super(server);
    }

    @Override
    void routes(Map<String, StubServer.Api> r) {
        r.put(GW + "/cmm/order/goodsinfo", this::goodsInfo);
        r.put(GW + "/cmm/calculation/express", this::express);
        r.put(GW + "/cmm/order/gotoorder", this::createOrders);
        r.put(PAY + "/wxpay/gopay", this::wxPay);
        r.put(PAY + "/alipay/gotopay", this::aliPay);
        r.put(GW + "/cmm/order/cancle", this::cancel);
        r.put(GW + "/cmm/order/orderlist", this::orderList);
        r.put(GW + "/cmm/order/detail", this::orderDetail);
        r.put(GW + "/cmm/order/actual", this::actual);
        r.put(GW + "/cmm/evaluate/create", this::evaluate);
        r.put(GW + "/cmm/evaluate/findEvaByid", this::goodsEvaluations);
        r.put(GW + "/cmm/evaluate/salerevaluate", this::sellerEvaluations);
        r.put(GW + "/cmm/refund/reason", req -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : store.refundReasons.entrySet()) {
                list.add(J.m("id", e.getKey(), "reason_name", e.getValue()));
            }
            return J.ok(list);
        });
        r.put(GW + "/cmm/insert/refund", this::applyRefund);
        r.put(GW + "/cmm/refund/list", this::buyerRefunds);
        r.put(GW + "/cmm/refund/detail", this::refundDetail);
        r.put(GW + "/cmm/create/intervention", this::intervention);
        r.put(GW + "/cmm/seller/list", this::sellerRefunds);
        r.put(GW + "/cmm/seller/detail", this::sellerRefundDetail);
        r.put(GW + "/cmm/reject/refund", this::reject);
        r.put(PAY + "/alipay/refund", req -> agree(req, "支付宝"));
        r.put(PAY + "/wxpay/refund", req -> agree(req, "微信"));
    }

    // ---- checkout ----

    /** A JSON value that may come as a one-element array ({@code "user_id":[7]}). */
    private static Integer first(Req r, String k) throws Fail {
        JsonElement e = r.body.get(k);
        if (e != null && e.isJsonArray()) {
            List<Integer> list = r.ints(k);
            return list.isEmpty() ? null : list.get(0);
        }
        return r.optInt(k);
    }

    private Store.User buyer(Req r) throws Fail {
        Integer id = first(r, "user_id");
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) {
            throw new Fail("用户不存在，请重新登录");
        }
        return u;
    }

    /** The goods of a checkout grouped per shop, with the buyer's address and the freight. */
    Object goodsInfo(Req r) throws Fail {
        Store.User u = buyer(r);
        Map<Integer, List<Object>> shops = new LinkedHashMap<>();
        for (int id : r.ints("aid")) {
            Store.Goods g = store.goods.get(id);
            if (g == null || g.status != Store.ON_SALE) {
                throw new Fail("商品已下架");
            }
            shops.computeIfAbsent(g.userId, k -> new ArrayList<>()).add(J.m("id", String.valueOf(g.id),
                    "goods_name", g.name, "picture", store.picture(g), "price", g.price, "user_id", g.userId,
                    "unit", g.unit, "min_num", g.minNum, "goods_stock", g.stock));
        }
        if (shops.isEmpty()) {
            throw new Fail("请勾选要结算的商品");
        }
        List<Object> orderInfo = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : shops.entrySet()) {
            orderInfo.add(J.m("merchant_name", store.merchantName(e.getKey()), "user_id", e.getKey(),
                    "goodslist", e.getValue()));
        }
        Store.Address a = store.defaultAddress(u.id);
        Map<String, Object> userInfo = J.m("express_price", a == null ? 0.0 : FREIGHT * shops.size(),
                "useraddress", a == null ? null : Accounts.addressJson(a));
        return J.ok(J.m("user_info", userInfo, "order_info", orderInfo));
    }

    /** The freight alone of a checkout of {@code aid} (as goodsinfo reckons it); no screen asks for it yet. */
    Object express(Req r) throws Fail {
        Store.User u = buyer(r);
        java.util.Set<Integer> shops = new java.util.HashSet<>();
        for (int id : r.ints("aid")) {
            Store.Goods g = store.goods.get(id);
            if (g != null) {
                shops.add(g.userId);
            }
        }
        return J.ok(J.m("express_price", store.defaultAddress(u.id) == null ? 0.0 : FREIGHT * shops.size()));
    }

    /**
     * Creates one unpaid order per seller under one payment number (total_no, answered as
     * order_no), takes the goods from stock and out of the cart.
     */
    Object createOrders(Req r) throws Fail {
        Store.User u = buyer(r);
        String name = r.str("name"), phone = r.str("phone"), detail = r.str("detail");
        if (name.isEmpty() || phone.isEmpty() || detail.isEmpty()) {
            throw new Fail("请选择收货地址");
        }
        String time = r.str("yuyue_time");
        if (time.isEmpty()) {
            throw new Fail("请选择送达时间");
        }
        JsonObject remarks = r.obj("remark");
        Map<Integer, List<int[]>> perSeller = new LinkedHashMap<>();
        Map<Integer, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement e : r.arr("goods_list")) {
            if (!e.isJsonObject()) {
                throw new Fail("参数goods_list格式错误");
            }
            JsonObject line = e.getAsJsonObject();
            Integer goodsId = J.toInt(line.get("goods_id")), num = J.toInt(line.get("goods_num"));
            Store.Goods g = goodsId == null ? null : store.goods.get(goodsId);
            if (g == null || g.status != Store.ON_SALE) {
                throw new Fail("商品已下架");
            }
            if (g.userId == u.id) {
                throw new Fail("不能购买自己店铺的商品");
            }
            if (num == null || num < Math.max(1, g.minNum)) {
                throw new Fail(g.name + "不能少于起购数量" + Math.max(1, g.minNum) + g.unit);
            }
            wanted.merge(g.id, num, Integer::sum);
            if (wanted.get(g.id) > g.stock) {
                throw new Fail(g.name + "库存不足");
            }
            perSeller.computeIfAbsent(g.userId, k -> new ArrayList<>()).add(new int[]{g.id, num});
        }
        if (perSeller.isEmpty()) {
            throw new Fail("请选择商品");
        }
        String totalNo = "T" + Store.serial() + store.randomDigits(3);
        double total = 0;
        int n = 0;
        for (Map.Entry<Integer, List<int[]>> e : perSeller.entrySet()) {
            Store.Order o = new Store.Order();
            o.id = store.newId();
            o.orderNo = "CMM" + Store.serial() + (++n);
            o.totalNo = totalNo;
            o.buyerId = u.id;
            o.sellerId = e.getKey();
            o.createTime = Store.now();
            o.yuyueTime = time;
            JsonElement remark = remarks.get(String.valueOf(o.sellerId));
            o.remark = remark == null || remark.isJsonNull() ? "" : remark.getAsString();
            o.name = name;
            o.phone = phone;
            o.province = r.str("province");
            o.city = r.str("city");
            o.region = r.str("region");
            o.detail = detail;
            o.longitude = r.str("long");
            o.latitude = r.str("lat");
            o.expressPrice = FREIGHT;
            for (int[] line : e.getValue()) {
                Store.Goods g = store.goods.get(line[0]);
                Store.OrderGoods og = new Store.OrderGoods();
                og.id = store.newId();
                og.orderId = o.id;
                og.goodsId = g.id;
                og.name = g.name;
                og.picture = store.picture(g);
                og.unit = g.unit;
                og.spec = g.specTypeName;
                og.price = g.price;
                og.unitDescribe = g.unitDescribe;
                og.num = line[1];
                o.goods.add(og);
                o.totalPrice = Store.roundToCents(o.totalPrice + g.price * line[1]);
                g.stock -= line[1];
                store.cart.removeIf(c -> c.userId == u.id && c.goodsId == g.id);
            }
            total += o.totalPrice;
            store.orders.put(o.id, o);
        }
        return J.m("code", 0, "message", "下单成功", "data", J.m("order_no", totalNo, "total_no", totalNo,
                "total_price", Store.roundToCents(total)));
    }

    /** The unpaid orders a payment request names; refused when there are none. */
    private List<Store.Order> unpaid(Req r) throws Fail {
        String no = r.str("order_no");
        if (no.isEmpty()) {
            no = r.str("total_no");
        }
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.ordersByPayNo(no)) {
            if (o.state == Store.UNPAID) {
                list.add(o);
            }
        }
        if (list.isEmpty()) {
            throw new Fail("订单不存在或已支付");
        }
        return list;
    }

    private static double sum(List<Store.Order> orders) {
        double total = 0;
        for (Store.Order o : orders) {
            total += o.totalPrice;
        }
        return Store.roundToCents(total);
    }

    /** A WeChat prepay for the orders: what the app hands to the WeChat SDK. */
    Object wxPay(Req r) throws Fail {
        List<Store.Order> orders = unpaid(r);
        // WeChat Pay issues prepay ids itself and checks the sign against the merchant key,
        // whereas here both are made locally at random, so WeChat would refuse a payment started
        // with them.
        String prepay = "wx" + Store.serial() + store.randomDigits(6);
        for (Store.Order o : orders) {
            o.prepayId = prepay;
        }
        String nonce = store.randomToken(32);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        return J.ok(J.m("partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                "sign", store.randomToken(32).toUpperCase(), "total_fee", Math.round(sum(orders) * 100)));
    }

    /** A signed Alipay order string for the orders: what the app hands to the Alipay SDK. */
    Object aliPay(Req r) throws Fail {
        List<Store.Order> orders = unpaid(r);
        String tradeNo = orders.get(0).totalNo;
        String biz = StubServer.GSON.toJson(J.m("out_trade_no", tradeNo, "total_amount", String.format("%.2f", sum(orders)),
                "subject", "农产品订单", "product_code", "QUICK_MSECURITY_PAY"));
        // An Alipay order string must carry an RSA2 signature over its other parameters; here sign
        // is a random token, so Alipay would reject the string.
        String order = "app_id=2021000000000000&biz_content=" + java.net.URLEncoder.encode(biz, java.nio.charset.StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + java.net.URLEncoder.encode(Store.now(), java.nio.charset.StandardCharsets.UTF_8)
                + "&version=1.0&sign=" + store.randomToken(64);
        return J.m("code", 0, "message", "成功", "data", order);
    }

    /** Cancels the unpaid orders of a payment number; their goods go back to stock. */
    Object cancel(Req r) throws Fail {
        List<Store.Order> orders = unpaid(r);
        for (Store.Order o : orders) {
            o.state = Store.CANCELLED;
            for (Store.OrderGoods og : o.goods) {
                Store.Goods g = store.goods.get(og.goodsId);
                if (g != null) {
                    g.stock += og.num;
                }
            }
        }
        return J.ok();
    }

    /** A payment gateway's notice that the orders of {@code no} are paid. */
    static boolean pay(Store store, String no, String payType) {
        boolean paid = false;
        for (Store.Order o : store.ordersByPayNo(no)) {
            if (o.state == Store.UNPAID) {
                o.state = Store.PAID;
                o.payType = payType == null || payType.isEmpty() ? "支付宝" : payType;
                o.payTime = Store.now();
                for (Store.OrderGoods og : o.goods) {
                    Store.Goods g = store.goods.get(og.goodsId);
                    if (g != null) {
                        g.salesActual += og.num;
                    }
                }
                paid = true;
            }
        }
        return paid;
    }

    // ---- order lists and detail ----

    private boolean buyerType(Store.Order o, int type) {
        switch (type) {
            case 1:
                return o.state == Store.UNPAID || o.state == Store.CANCELLED;
            case 5:
                return o.state == Store.PAID || o.state == Store.SHIPPED;
            case 4:
                return o.state == Store.RECEIVED;
            case 6:
                return o.state == Store.COMPLETED;
            default:
                return true;
        }
    }

    private boolean sellerType(Store.Order o, int type) {
        switch (type) {
            case 2:
                return o.state == Store.PAID;
            case 3:
                return o.state == Store.SHIPPED;
            default:
                return o.state != Store.UNPAID && o.state != Store.CANCELLED;
        }
    }

    private Map<String, Object> lineJson(Store.OrderGoods og) {
        return J.m("id", og.id, "order_id", og.orderId, "goods_id", og.goodsId, "goods_name", og.name,
                "picture", og.picture, "goods_price", og.price, "total_num", og.num,
                "total_price", Store.roundToCents(og.price * og.num), "unit", og.unit, "unit_describe", og.unitDescribe,
                "spec_type_name", og.spec, "evaluate_status", og.evaluateStatus,
                "actual_num", og.actualNum == null ? 0.0 : og.actualNum,
                "actual_price", og.actualPrice == null ? 0.0 : og.actualPrice);
    }

    private Map<String, Object> orderJson(Store.Order o) {
        List<Object> lines = new ArrayList<>();
        for (Store.OrderGoods og : o.goods) {
            lines.add(lineJson(og));
        }
        Map<String, Object> rider = o.riderName == null ? null : J.m("real_name", o.riderName, "mobile", o.riderMobile);
        return J.m("id", o.id, "order_no", o.orderNo, "total_no", o.totalNo, "merchant_name", store.merchantName(o.sellerId),
                "saler", o.sellerId, "user_id", o.buyerId, "state", o.state, "total_price", o.totalPrice,
                "actual_price", Store.roundToCents(o.totalPrice - o.refundedAmount), "express_price", o.expressPrice,
                "refund_status", o.refundStatus, "saler_actual_status", o.salerActualStatus,
                "yuyue_time", o.yuyueTime, "create_time", o.createTime, "pay_time", o.payTime == null ? "" : o.payTime,
                "pay_type", o.payType == null ? "" : o.payType, "remark", o.remark,
                "orderAddress", J.m("order_id", o.id, "name", o.name, "phone", o.phone, "province", o.province,
                        "city", o.city, "region", o.region, "detail", o.detail),
                "rider", rider, "orderGoods", lines);
    }

    /** A buyer's orders (saler 0) or a seller's (saler = seller id) of one list type, newest first. */
    Object orderList(Req r) throws Fail {
        Integer saler = r.optInt("saler");
        int type = r.optInt("type") == null ? 0 : r.optInt("type");
        boolean seller = saler != null && saler != 0;
        Store.User u = seller ? user(r, "saler") : user(r);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (seller ? o.sellerId == u.id && sellerType(o, type) : o.buyerId == u.id && buyerType(o, type)) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        List<Object> page = new ArrayList<>();
        for (Store.Order o : J.page(list, Shops.pageNo(r), Shops.pageSize(r))) {
            page.add(orderJson(o));
        }
        return J.ok(J.m("list", page));
    }

    private Store.Order order(Req r) throws Fail {
        Store.Order o = store.orderByNo(r.str("order_no"));
        if (o == null && r.optInt("order_id") != null) {
            o = store.orders.get(r.optInt("order_id"));
        }
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    Object orderDetail(Req r) throws Fail {
        return J.ok(orderJson(order(r)));
    }

    /** The seller's actual weights and prices of a paid order's lines. */
    Object actual(Req r) throws Fail {
        Store.Order o = store.orders.get(r.optInt("order_id"));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (o.state != Store.PAID && o.state != Store.SHIPPED) {
            throw new Fail("订单当前状态不能填写实际金额");
        }
        List<double[]> values = new ArrayList<>();
        for (JsonElement e : r.arr("goods_list")) {
            JsonObject line = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Integer id = J.toInt(line.has("id") ? line.get("id") : line.get("order_goods_id"));
            Store.OrderGoods og = null;
            for (Store.OrderGoods x : o.goods) {
                if (id != null && (x.id == id || x.goodsId == id)) {
                    og = x;
                }
            }
            Req l = new Req(null, line);
            Double num = l.optDouble("actual_num"), price = l.optDouble("actual_price");
            if (og == null || num == null || price == null || num < 0 || price < 0) {
                throw new Fail("请检查输入的实际金额");
            }
            values.add(new double[]{o.goods.indexOf(og), num, price});
        }
        if (values.size() < o.goods.size()) {
            throw new Fail("请填写所有商品的实际金额");
        }
        for (double[] v : values) {
            Store.OrderGoods og = o.goods.get((int) v[0]);
            og.actualNum = v[1];
            og.actualPrice = v[2];
        }
        o.salerActualStatus = 20;
        return J.ok();
    }

    // ---- evaluations ----

    /** Evaluates one received line; the order completes when its last line is evaluated. */
    Object evaluate(Req r) throws Fail {
        Store.User u = user(r);
        Store.Order o = store.orders.get(r.optInt("order_id"));
        if (o == null) {
            o = store.orderByNo(r.str("order_no"));
        }
        if (o == null || o.buyerId != u.id) {
            throw new Fail("订单不存在");
        }
        if (o.state != Store.RECEIVED) {
            throw new Fail("订单当前状态不能评价");
        }
        Integer goodsId = r.optInt("goods_id");
        Store.OrderGoods line = null;
        for (Store.OrderGoods og : o.goods) {
            if (goodsId != null && og.goodsId == goodsId && og.evaluateStatus == Store.TO_EVALUATE) {
                line = og;
            }
        }
        if (line == null) {
            throw new Fail("该商品已评价");
        }
        Store.Evaluation e = new Store.Evaluation();
        e.goodsEva = stars(r, "goods_eva");
        e.conformityEva = stars(r, "goods_con_eva");
        e.qualityEva = stars(r, "goods_qua_eva");
        e.attitudeEva = stars(r, "seller_attitude");
        e.speedEva = stars(r, "log_speed");
        e.imageIds = r.ints("imagesid");
        for (int id : e.imageIds) {
            if (store.fileUrl(id) == null) {
                throw new Fail("图片不存在");
            }
        }
        e.id = store.newId();
        e.orderId = o.id;
        e.goodsId = line.goodsId;
        e.userId = u.id;
        e.sellerId = o.sellerId;
        e.desc = r.str("evaluate_desc");
        e.date = Store.now();
        store.evaluations.put(e.id, e);
        line.evaluateStatus = Store.EVALUATED;
        boolean all = true;
        for (Store.OrderGoods og : o.goods) {
            all &= og.evaluateStatus == Store.EVALUATED;
        }
        if (all) {
            o.state = Store.COMPLETED;
        }
        return J.ok();
    }

    /** 1..5 stars; a missing rating counts as 5, as the form starts full. */
    private static int stars(Req r, String k) throws Fail {
        Integer v = r.optInt(k);
        if (v == null) {
            return 5;
        }
        if (v < 1 || v > 5) {
            throw new Fail("评分应为1到5星");
        }
        return v;
    }

    private Object evaluations(Req r, boolean bySeller, int id) {
        List<Store.Evaluation> list = new ArrayList<>();
        for (Store.Evaluation e : store.evaluations.values()) {
            if (bySeller ? e.sellerId == id : e.goodsId == id) {
                list.add(e);
            }
        }
        Collections.reverse(list);
        List<Object> page = new ArrayList<>();
        for (Store.Evaluation e : J.page(list, Shops.pageNo(r), Shops.pageSize(r))) {
            Store.User u = store.users.get(e.userId);
            List<Object> images = new ArrayList<>();
            for (int fid : e.imageIds) {
                images.add(J.m("id", fid, "file_url", store.fileUrl(fid)));
            }
            Store.Goods g = store.goods.get(e.goodsId);
            page.add(J.m("id", e.id, "goods_id", e.goodsId, "goods_name", g == null ? "" : g.name,
                    "avatarUrl", u == null ? "" : u.avatarUrl, "nickname", u == null ? "已注销用户" : u.nickname,
                    "evaluate_desc", e.desc, "evaluate_date", e.date, "goods_eva", e.goodsEva,
                    "goods_con_eva", e.conformityEva, "goods_qua_eva", e.qualityEva,
                    "seller_attitude", e.attitudeEva, "log_speed", e.speedEva, "evaluateImage", images));
        }
        return J.ok(J.m("list", page));
    }

    Object goodsEvaluations(Req r) throws Fail {
        return evaluations(r, false, r.requireInt("goods_id"));
    }

    Object sellerEvaluations(Req r) throws Fail {
        return evaluations(r, true, user(r, "saler_id").id);
    }

    // ---- refunds ----

    static String statusText(int status) {
        switch (status) {
            case Store.REFUNDING:
                return "退款中";
            case Store.REFUNDED:
                return "退款成功";
            case Store.REJECTED:
                return "卖家拒绝退款";
            case Store.INTERVENING:
                return "平台已介入";
            case Store.PLATFORM_REJECTED:
                return "平台已拒绝";
            default:
                return "";
        }
    }

    /** A buyer asks for money back on lines of a paid order; one open request per order. */
    Object applyRefund(Req r) throws Fail {
        Store.User u = user(r);
        Store.Order o = store.orders.get(r.optInt("order_id"));
        if (o == null || o.buyerId != u.id) {
            throw new Fail("订单不存在");
        }
        if (o.state == Store.UNPAID || o.state == Store.CANCELLED) {
            throw new Fail("订单未支付，不能申请退款");
        }
        for (Store.Refund x : store.refunds.values()) {
            if (x.orderId == o.id && (x.status == Store.REFUNDING || x.status == Store.INTERVENING)) {
                throw new Fail("该订单已有退款申请在处理中");
            }
        }
        Integer reason = r.optInt("reason_id");
        if (reason == null || !store.refundReasons.containsKey(reason)) {
            throw new Fail("请选择退货原因");
        }
        List<Integer> lineIds = new ArrayList<>();
        for (JsonElement e : r.arr("goods_list")) {
            Integer id = e.isJsonObject() ? J.toInt(e.getAsJsonObject().get("order_goods_id")) : J.toInt(e);
            boolean found = false;
            for (Store.OrderGoods og : o.goods) {
                found |= id != null && og.id == id;
            }
            if (!found) {
                throw new Fail("退款商品不属于该订单");
            }
            lineIds.add(id);
        }
        if (lineIds.isEmpty()) {
            throw new Fail("请选择要退货的商品");
        }
        Double total = r.optDouble("refund_total");
        double left = Store.roundToCents(o.totalPrice - o.refundedAmount);
        if (total == null || total <= 0) {
            throw new Fail("请输入退款总额");
        }
        if (total > left) {
            throw new Fail("退款总额超过付款金额");
        }
        Store.Refund x = new Store.Refund();
        x.id = store.newId();
        x.refundNo = "R" + Store.serial() + store.randomDigits(3);
        x.orderId = o.id;
        x.buyerId = u.id;
        x.sellerId = o.sellerId;
        x.reasonId = reason;
        x.bak = r.str("bak");
        x.refundNum = r.str("refund_num");
        x.refundTotal = Store.roundToCents(total);
        x.fileIds = r.ints("fileIds");
        for (int id : x.fileIds) {
            if (store.fileUrl(id) == null) {
                throw new Fail("凭证图片不存在");
            }
        }
        x.orderGoodsIds = lineIds;
        x.createTime = Store.now();
        x.updateTime = x.createTime;
        store.refunds.put(x.id, x);
        o.refundStatus = x.status;
        return J.ok();
    }

    private List<Object> refundLines(Store.Refund x, boolean money) {
        Store.Order o = store.orders.get(x.orderId);
        List<Object> lines = new ArrayList<>();
        if (o != null) {
            for (Store.OrderGoods og : o.goods) {
                if (x.orderGoodsIds.contains(og.id)) {
                    lines.add(money
                            ? J.m("refund_id", x.id, "picture", og.picture, "goods_name", og.name,
                            "refund_num", og.num, "refund_total", Store.roundToCents(og.price * og.num))
                            : J.m("refund_id", x.id, "picture", og.picture, "goods_name", og.name));
                }
            }
        }
        return lines;
    }

    /** The buyer's after-sale requests, newest first. */
    Object buyerRefunds(Req r) throws Fail {
        Store.User u = user(r);
        List<Store.Refund> list = new ArrayList<>();
        for (Store.Refund x : store.refunds.values()) {
            if (x.buyerId == u.id) {
                list.add(x);
            }
        }
        Collections.reverse(list);
        List<Object> page = new ArrayList<>();
        for (Store.Refund x : J.page(list, Shops.pageNo(r), Shops.pageSize(r))) {
            page.add(J.m("id", x.id, "refund_no", x.refundNo, "merchant_name", store.merchantName(x.sellerId),
                    "refund_status", statusText(x.status), "status", x.status, "seller", x.sellerId,
                    "refund_total", x.refundTotal, "create_time", x.createTime, "refundGoods", refundLines(x, false)));
        }
        return J.ok(J.m("list", page));
    }

    private Store.Refund refund(Req r) throws Fail {
        Store.Refund x = store.refunds.get(r.optInt("refund_id"));
        if (x == null) {
            throw new Fail("退款申请不存在");
        }
        return x;
    }

    Object refundDetail(Req r) throws Fail {
        Store.Refund x = refund(r);
        Store.Merchant m = store.merchantOf(x.sellerId);
        return J.ok(J.m("id", x.id, "status", x.status, "refund_no", x.refundNo, "refund_total", x.refundTotal,
                "refund_num", x.refundNum, "create_time", x.createTime, "update_time", x.updateTime,
                "seller_mobile", m == null ? "" : m.phone, "reject_reason", x.rejectReason,
                "interventionReson", x.interventionReason,
                "refundReason", J.m("reason_name", store.refundReasons.get(x.reasonId))));
    }

    /** The buyer asks the platform to step in after the seller refused. */
    Object intervention(Req r) throws Fail {
        Store.Refund x = refund(r);
        if (x.status != Store.REJECTED) {
            throw new Fail("只有卖家拒绝退款后才能申请平台介入");
        }
        setStatus(x, Store.INTERVENING);
        return J.ok();
    }

    private void setStatus(Store.Refund x, int status) {
        x.status = status;
        x.updateTime = Store.now();
        Store.Order o = store.orders.get(x.orderId);
        if (o != null) {
            o.refundStatus = status;
        }
    }

    /** A seller's refund requests: type 1 still open, type 2 settled. */
    Object sellerRefunds(Req r) throws Fail {
        Store.User u = user(r, "seller");
        int type = r.optInt("refund_type") == null ? 1 : r.optInt("refund_type");
        List<Store.Refund> list = new ArrayList<>();
        for (Store.Refund x : store.refunds.values()) {
            boolean open = x.status == Store.REFUNDING || x.status == Store.INTERVENING;
            if (x.sellerId == u.id && (type == 1) == open) {
                list.add(x);
            }
        }
        Collections.reverse(list);
        List<Object> page = new ArrayList<>();
        for (Store.Refund x : J.page(list, Shops.pageNo(r), Shops.pageSize(r))) {
            Store.Order o = store.orders.get(x.orderId);
            page.add(J.m("id", x.id, "refund_no", x.refundNo, "refund_status", statusText(x.status), "status", x.status,
                    "seller_total", x.refundTotal, "create_time", o == null ? x.createTime : o.createTime,
                    "refundGoods", refundLines(x, false), "logonUser", buyerJson(o)));
        }
        return J.ok(J.m("list", page));
    }

    private static Map<String, Object> buyerJson(Store.Order o) {
        return o == null ? J.m() : J.m("name", o.name, "phone", o.phone, "province", o.province, "city", o.city,
                "region", o.region, "detail", o.detail);
    }

    Object sellerRefundDetail(Req r) throws Fail {
        Store.Refund x = store.refundByNo(r.str("refund_no"));
        if (x == null) {
            throw new Fail("退款申请不存在");
        }
        Store.Order o = store.orders.get(x.orderId);
        List<Object> images = new ArrayList<>();
        for (int id : x.fileIds) {
            images.add(J.m("id", id, "file_url", store.fileUrl(id)));
        }
        Map<String, Object> rider = o == null || o.riderName == null ? null
                : J.m("real_name", o.riderName, "mobile", o.riderMobile);
        return J.ok(J.m("refund", J.m("id", x.id, "seller_total", x.refundTotal, "bak", x.bak,
                        "order_no", o == null ? "" : o.orderNo, "refund_num", x.refundNum, "status", x.status),
                "order_create_time", o == null ? "" : o.createTime, "order_pay_time", o == null || o.payTime == null ? "" : o.payTime,
                "order_pay_type", o == null || o.payType == null ? "" : o.payType,
                "merchant_name", store.merchantName(x.sellerId), "buyer", buyerJson(o), "rider", rider,
                "refundReason", J.m("reason_name", store.refundReasons.get(x.reasonId)),
                "refundImg", images, "refundGoods", refundLines(x, true)));
    }

    /** The seller refuses an open request, with a reason. */
    Object reject(Req r) throws Fail {
        Store.Refund x = refund(r);
        if (x.status != Store.REFUNDING) {
            throw new Fail("该退款申请已处理");
        }
        String reason = r.str("reject_reason");
        if (reason.isEmpty() || reason.length() > 100) {
            throw new Fail("请输入100字以内的拒绝原因");
        }
        x.rejectReason = reason;
        setStatus(x, Store.REJECTED);
        return J.ok();
    }

    /** The seller agrees: the money goes back through the channel the order was paid with. */
    Object agree(Req r, String channel) throws Fail {
        Store.Refund x = refund(r);
        if (x.status != Store.REFUNDING && x.status != Store.INTERVENING) {
            throw new Fail("该退款申请已处理");
        }
        Store.Order o = store.orders.get(x.orderId);
        if (o == null || o.payType == null) {
            throw new Fail("订单未支付");
        }
        if (!o.payType.equals(channel)) {
            throw new Fail("订单支付方式为" + o.payType + "，请原路退款");
        }
        refundMoney(store, x);
        return J.ok();
    }

    /** Pays a refund back: the order keeps less, and a seller already credited gives it back. */
    static void refundMoney(Store store, Store.Refund x) {
        x.status = Store.REFUNDED;
        x.updateTime = Store.now();
        Store.Order o = store.orders.get(x.orderId);
        if (o == null) {
            return;
        }
        o.refundStatus = Store.REFUNDED;
        o.refundedAmount = Store.roundToCents(o.refundedAmount + x.refundTotal);
        if (o.credited) {
            Store.User seller = store.users.get(o.sellerId);
            if (seller != null) {
                seller.balance = Store.roundToCents(seller.balance - x.refundTotal);
                seller.totalRevenue = Store.roundToCents(seller.totalRevenue - x.refundTotal);
            }
        }
        store.addLedger(o.sellerId, "refund", o.orderNo, x.refundNo, x.refundTotal);
    }

    /** The platform's decision on a request it stepped into. */
    static boolean resolveIntervention(Store store, int refundId, boolean refund, String reason) {
        Store.Refund x = store.refunds.get(refundId);
        if (x == null || x.status != Store.INTERVENING) {
            return false;
        }
        if (refund) {
            refundMoney(store, x);
        } else {
            x.interventionReason = reason == null ? "" : reason;
            x.status = Store.PLATFORM_REJECTED;
            x.updateTime = Store.now();
            Store.Order o = store.orders.get(x.orderId);
            if (o != null) {
                o.refundStatus = Store.PLATFORM_REJECTED;
            }
        }
        return true;
    }
}
