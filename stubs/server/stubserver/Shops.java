package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.J;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops and goods: reference lists (categories, price units, markets), a seller's shop (create,
 * read, update, its goods by status), goods (release, edit, shelve, delete, detail, search,
 * recommendations, today's deals, banner) and the buyer's cart.
 */
class Shops extends Area {
    Shops(StubServer server) {
        super(server);
    }

    @Override
    void routes(Map<String, StubServer.Api> r) {
        r.put(GW + "/cmm/category/tree", this::categoryTree);
        r.put(GW + "/cmm/first/category", this::firstCategory);
        r.put(GW + "/cmm/priceunit", req -> {
            List<Object> list = new ArrayList<>();
            for (String u : store.priceUnits) {
                list.add(J.m("price_unit", u));
            }
            return J.ok(list);
        });
        r.put(GW + "/cmm/market/find", this::markets);
        r.put(GW + "/cmm/merchant/ismerchant", this::isMerchant);
        r.put(GW + "/cmm/merchant/create", req -> saveMerchant(req, false));
        r.put(GW + "/cmm/merchant/update", req -> saveMerchant(req, true));
        r.put(GW + "/cmm/merchant/info", this::merchantInfo);
        r.put(GW + "/cmm/merchant/goods", this::merchantGoods);
        r.put(GW + "/cmm/merchant/moregoods", this::moreGoods);
        r.put(GW + "/cmm/goods/create", this::goodsCreate);
        r.put(GW + "/cmm/goods/update", this::goodsUpdate);
        r.put(GW + "/cmm/goods/del", this::goodsDelete);
        r.put(GW + "/cmm/goods/details", this::goodsDetails);
        r.put(GW + "/cmm/goods/findmerchant", this::goodsMerchant);
        r.put(GW + "/cmm/goods/list", this::goodsList);
        r.put(GW + "/cmm/goods/recommend", this::recommend);
        r.put(GW + "/cmm/todayandbanner", this::todayAndBanner);
        r.put(GW + "/cmm/cart/create", this::cartStep);
        r.put(GW + "/cmm/carts/create", this::cartSet);
        r.put(GW + "/cmm/cart/delete", this::cartDelete);
        r.put(GW + "/cmm/cart/list", this::cartList);
    }

    // ---- reference data ----

    Object categoryTree(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Category top : store.categories.values()) {
            if (top.parentId == 0) {
                List<Object> child = new ArrayList<>();
                for (Store.Category c : store.categories.values()) {
                    if (c.parentId == top.id) {
                        child.add(J.m("id", c.id, "name", c.name));
                    }
                }
                list.add(J.m("id", top.id, "name", top.name, "child", child));
            }
        }
        return J.ok(list);
    }

    Object firstCategory(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : store.categories.values()) {
            if (c.parentId == 0) {
                list.add(J.m("id", c.id, "name", c.name));
            }
        }
        return J.ok(list);
    }

    /** The wholesale markets of a city ({@code area}); all markets when no city is given. */
    Object markets(Req r) {
        String area = r.str("area");
        List<Object> list = new ArrayList<>();
        for (Store.Market m : store.markets.values()) {
            if (area.isEmpty() || Store.sameCity(area, m.city)) {
                list.add(J.m("id", m.id, "logistics_market", m.name, "city", m.city));
            }
        }
        return J.ok(list);
    }

    // ---- shops ----

    /** Code 0: the user has no shop yet; code 1: the user has one. */
    Object isMerchant(Req r) throws Fail {
        Store.User u = user(r);
        return store.merchantOf(u.id) == null
                ? J.m("code", 0, "message", "尚未完善店铺信息")
                : J.m("code", 1, "message", "已开店");
    }

    /** Creates the user's shop, or updates it; the licence comes as file ids or as a stored URL. */
    Object saveMerchant(Req r, boolean update) throws Fail {
        Store.User u = user(r);
        Store.Merchant m = store.merchantOf(u.id);
        if (update && m == null) {
            throw new Fail("店铺不存在");
        }
        if (!update && m != null) {
            throw new Fail("您已开过店铺");
        }
        String name = r.str("merchant_name"), phone = r.str("phone");
        if (name.isEmpty()) {
            throw new Fail("请输入店铺名称");
        }
        if (r.str("province").isEmpty() || r.str("city").isEmpty() || r.str("detail").isEmpty()) {
            throw new Fail("请选择发货地");
        }
        if (phone.isEmpty()) {
            throw new Fail("请输入联系方式");
        }
        Store.Category cat = store.categories.get(r.optInt("merchant_category_id"));
        if (cat == null) {
            throw new Fail("请选择店铺类别");
        }
        Store.Market market = store.markets.get(r.optInt("market_id"));
        if (market == null) {
            throw new Fail("请选择批发市场");
        }
        List<Integer> licenseIds = new ArrayList<>();
        String licenseUrl = null;
        if (update) {
            licenseUrl = r.str("file_url");
            if (!licenseUrl.equals(m.licenseUrl) && !isFileUrl(licenseUrl)) {
                throw new Fail("请上传营业执照");
            }
        } else {
            licenseIds = r.ints("merchants_id");
            for (int id : licenseIds) {
                if (store.fileUrl(id) == null) {
                    throw new Fail("营业执照图片不存在");
                }
            }
            if (licenseIds.isEmpty()) {
                throw new Fail("请上传营业执照");
            }
            licenseUrl = store.fileUrl(licenseIds.get(0));
            m = new Store.Merchant();
            m.id = store.newId();
            m.userId = u.id;
            m.licenseFileIds = licenseIds;
        }
        m.name = name;
        m.phone = phone;
        m.province = r.str("province");
        m.city = r.str("city");
        m.region = r.str("region");
        m.detail = r.str("detail");
        Double lng = r.optDouble("longitude"), lat = r.optDouble("latitude");
        m.longitude = lng == null ? 0 : lng;
        m.latitude = lat == null ? 0 : lat;
        m.categoryId = cat.id;
        m.marketId = market.id;
        m.licenseUrl = licenseUrl;
        store.merchants.put(m.id, m);
        return J.ok();
    }

    private boolean isFileUrl(String url) {
        for (Store.FileRec f : store.files.values()) {
            if (f.url.equals(url)) {
                return true;
            }
        }
        return false;
    }

    Object merchantInfo(Req r) throws Fail {
        Store.User u = user(r);
        Store.Merchant m = store.merchantOf(u.id);
        if (m == null) {
            throw new Fail("店铺不存在");
        }
        Store.Category cat = store.categories.get(m.categoryId);
        Store.Market market = store.markets.get(m.marketId);
        return J.ok(J.m("id", m.id, "merchant_name", m.name, "merchant_category_id", m.categoryId,
                "merchant_category_name", cat == null ? "" : cat.name, "market_id", m.marketId,
                "market_name", market == null ? "" : market.name, "phone", m.phone, "file_url", m.licenseUrl,
                "province", m.province, "city", m.city, "region", m.region, "detail", m.detail,
                "longitude", m.longitude, "latitude", m.latitude));
    }

    /**
     * A shop page: {@code user_id} is the seller, {@code status} the goods status listed; type 1
     * is a buyer's visit (counted as a view), type 0 the seller's own. Code -1: no such shop.
     */
    Object merchantGoods(Req r) throws Fail {
        Integer sellerId = r.optInt("user_id");
        Store.Merchant m = sellerId == null ? null : store.merchantOf(sellerId);
        if (m == null) {
            return J.m("code", -1, "message", "该店铺已下架");
        }
        int status = r.optInt("status") == null ? Store.ON_SALE : r.optInt("status");
        Integer buyer = r.optInt("buyer_id");
        if (Integer.valueOf(1).equals(r.optInt("type")) && (buyer == null || buyer != m.userId)) {
            m.hit++;
        }
        int on = 0, off = 0;
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (g.userId == m.userId) {
                on += g.status == Store.ON_SALE ? 1 : 0;
                off += g.status == Store.OFF_SHELF ? 1 : 0;
                if (g.status == status) {
                    list.add(g);
                }
            }
        }
        list.sort(Comparator.comparingInt((Store.Goods g) -> g.id).reversed());
        List<Object> page = new ArrayList<>();
        for (Store.Goods g : J.page(list, pageNo(r), pageSize(r))) {
            page.add(goodsJson(g));
        }
        return J.ok(J.m("merchant_name", m.name, "phone", m.phone, "onGoods", on, "offGoods", off, "hit", m.hit,
                "goodsList", J.m("list", page)));
    }

    /** Shops of a (second-level) category in a city, each with its goods on sale. */
    Object moreGoods(Req r) {
        Integer cat = r.optInt("merchant_category_id");
        String city = r.str("city");
        List<Object> all = new ArrayList<>();
        for (Store.Merchant m : store.merchants.values()) {
            if ((cat == null || store.inCategory(m.categoryId, cat)) && (city.isEmpty() || Store.sameCity(city, m.city))) {
                List<Object> goods = new ArrayList<>();
                for (Store.Goods g : store.goods.values()) {
                    if (g.userId == m.userId && g.status == Store.ON_SALE) {
                        goods.add(goodsJson(g));
                    }
                }
                if (!goods.isEmpty()) {
                    all.add(J.m("id", m.id, "merchant_name", m.name, "user_id", m.userId, "goodsList2", goods));
                }
            }
        }
        return J.ok(J.m("list", J.page(all, pageNo(r), pageSize(r))));
    }

    // ---- goods ----

    static int pageNo(Req r) {
        Integer p = r.optInt("page_no");
        if (p == null) {
            p = r.optInt("pageNo");
        }
        return p == null ? 1 : p;
    }

    static int pageSize(Req r) {
        Integer s = r.optInt("page_size");
        if (s == null) {
            s = r.optInt("pageSize");
        }
        return s == null ? 10 : s;
    }

    /** Every field any goods list or detail reads. */
    Map<String, Object> goodsJson(Store.Goods g) {
        List<Object> urls = new ArrayList<>();
        for (int id : g.imageIds) {
            String url = store.fileUrl(id);
            if (url != null) {
                urls.add(J.m("id", id, "file_url", url));
            }
        }
        return J.m("id", g.id, "goods_name", g.name, "price", g.price, "unit", g.unit,
                "unit_describe", g.unitDescribe, "spec_type_name", g.specTypeName, "min_num", g.minNum,
                "goods_stock", g.stock, "content", g.content, "goods_local", g.goodsLocal, "texture", g.texture,
                "status", g.status, "picture", store.picture(g), "urls", urls, "user_id", g.userId,
                "merchant_name", store.merchantName(g.userId), "category_id", g.categoryId,
                "sales_actual", g.salesActual, "sales_initial", g.views, "create_time", g.createTime);
    }

    private Store.Goods goods(Req r, String key) throws Fail {
        Store.Goods g = store.goods.get(r.optInt(key));
        if (g == null || g.status == Store.DELETED) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    /** Reads the editable fields present in the request into {@code g}, checking each. */
    private void readGoods(Req r, Store.Goods g) throws Fail {
        if (r.has("goods_name")) {
            g.name = r.str("goods_name");
            if (g.name.isEmpty()) {
                throw new Fail("请输入商品名称");
            }
        }
        if (r.has("price")) {
            Double price = r.optDouble("price");
            if (price == null || price <= 0) {
                throw new Fail("请输入正确的商品单价");
            }
            g.price = Store.roundToCents(price);
        }
        if (r.has("unit")) {
            g.unit = r.str("unit");
            if (!store.priceUnits.contains(g.unit)) {
                throw new Fail("请选择价格单位");
            }
        }
        if (r.has("unit_describe")) {
            Double jin = r.optDouble("unit_describe");
            g.unitDescribe = jin == null ? 0 : jin;
        }
        if (r.has("goods_stock")) {
            Integer stock = r.optInt("goods_stock");
            if (stock == null || stock < 0) {
                throw new Fail("请输入正确的库存");
            }
            g.stock = stock;
        }
        if (r.has("min_num")) {
            Integer min = r.optInt("min_num");
            if (min == null || min < 1) {
                throw new Fail("起购数量至少为1");
            }
            g.minNum = min;
        }
        if (r.has("spec_type_name")) {
            g.specTypeName = r.str("spec_type_name");
        }
        if (r.has("content")) {
            g.content = r.str("content");
        }
        if (r.has("goods_local")) {
            g.goodsLocal = r.str("goods_local");
        }
        if (r.has("texture")) {
            g.texture = r.str("texture");
        }
        if (r.has("status")) {
            Integer status = r.optInt("status");
            if (status == null || (status != Store.ON_SALE && status != Store.OFF_SHELF)) {
                throw new Fail("商品状态错误");
            }
            g.status = status;
        }
        if (g.unit != null && !g.unit.equals("斤") && g.unitDescribe <= 0) {
            throw new Fail("请输入每" + g.unit + "的斤数");
        }
    }

    /** Releases goods in the seller's shop; they go on sale at once. */
    Object goodsCreate(Req r) throws Fail {
        Store.User u = user(r);
        Store.Merchant m = store.merchantOf(u.id);
        if (m == null) {
            throw new Fail("请先完善店铺信息");
        }
        for (String k : new String[]{"goods_name", "price", "unit", "goods_stock", "min_num"}) {
            if (!r.has(k)) {
                throw new Fail("缺少参数" + k);
            }
        }
        Store.Goods g = new Store.Goods();
        g.status = Store.ON_SALE;
        readGoods(r, g);
        g.status = Store.ON_SALE;
        g.imageIds = r.ints("imageIds");
        if (g.imageIds.isEmpty()) {
            throw new Fail("请选择图片");
        }
        for (int id : g.imageIds) {
            if (store.fileUrl(id) == null) {
                throw new Fail("图片不存在");
            }
        }
        g.id = store.newId();
        g.userId = u.id;
        g.categoryId = m.categoryId;
        g.createTime = Store.now();
        store.goods.put(g.id, g);
        return J.ok();
    }

    /** Edits goods or puts them on / off the shelf; fields left out stay as they are. */
    Object goodsUpdate(Req r) throws Fail {
        Store.Goods g = goods(r, "id");
        Store.Goods edited = new Store.Goods();
        edited.name = g.name;
        edited.price = g.price;
        edited.unit = g.unit;
        edited.unitDescribe = g.unitDescribe;
        edited.stock = g.stock;
        edited.minNum = g.minNum;
        edited.specTypeName = g.specTypeName;
        edited.content = g.content;
        edited.goodsLocal = g.goodsLocal;
        edited.texture = g.texture;
        edited.status = g.status;
        readGoods(r, edited);
        g.name = edited.name;
        g.price = edited.price;
        g.unit = edited.unit;
        g.unitDescribe = edited.unitDescribe;
        g.stock = edited.stock;
        g.minNum = edited.minNum;
        g.specTypeName = edited.specTypeName;
        g.content = edited.content;
        g.goodsLocal = edited.goodsLocal;
        g.texture = edited.texture;
        g.status = edited.status;
        return J.ok();
    }

    /** Deletes goods that are off the shelf; they leave every cart. */
    Object goodsDelete(Req r) throws Fail {
        Store.Goods g = goods(r, "id");
        if (g.status == Store.ON_SALE) {
            throw new Fail("请先下架该商品");
        }
        g.status = Store.DELETED;
        store.cart.removeIf(c -> c.goodsId == g.id);
        return J.ok();
    }

    /** Goods detail; a buyer's look (type 1, not the owner) counts as a view. */
    Object goodsDetails(Req r) throws Fail {
        Store.Goods g = goods(r, "goods_id");
        Integer viewer = r.optInt("user_id");
        if (Integer.valueOf(1).equals(r.optInt("type")) && (viewer == null || viewer != g.userId)) {
            g.views++;
        }
        return J.ok(goodsJson(g));
    }

    /** The shop behind goods: its phone and business licence. */
    Object goodsMerchant(Req r) throws Fail {
        Store.Goods g = goods(r, "goods_id");
        Store.Merchant m = store.merchantOf(g.userId);
        List<Object> list = new ArrayList<>();
        if (m != null) {
            list.add(J.m("phone", m.phone, "file_url", m.licenseUrl, "merchant_name", m.name));
        }
        return J.ok(list);
    }

    /**
     * Goods on sale by name, category and the buyer's city, sorted by {@code search_key}
     * ("price", "sales_actual", or "" = newest) in {@code sort_type} order.
     */
    Object goodsList(Req r) {
        String name = r.str("goods_name"), city = r.str("city");
        Integer cat = r.optInt("category_id");
        int status = r.optInt("status") == null ? Store.ON_SALE : r.optInt("status");
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (g.status != status || (!name.isEmpty() && !g.name.contains(name))
                    || (cat != null && !store.inCategory(g.categoryId, cat))) {
                continue;
            }
            Store.Merchant m = store.merchantOf(g.userId);
            if (!city.isEmpty() && (m == null || !Store.sameCity(city, m.city))) {
                continue;
            }
            list.add(g);
        }
        String key = r.str("search_key");
        boolean asc = r.str("sort_type").equalsIgnoreCase("asc");
        Comparator<Store.Goods> order;
        if (key.equals("price")) {
            order = Comparator.comparingDouble(g -> g.price);
        } else if (key.equals("sales_actual")) {
            order = Comparator.comparingInt(g -> g.salesActual);
        } else {
            order = Comparator.comparingInt(g -> g.id);
            asc = false;
        }
        list.sort(asc ? order : order.reversed());
        return J.ok(J.m("list", goodsPage(list, r)));
    }

    private List<Object> goodsPage(List<Store.Goods> list, Req r) {
        List<Object> page = new ArrayList<>();
        for (Store.Goods g : J.page(list, pageNo(r), pageSize(r))) {
            page.add(goodsJson(g));
        }
        return page;
    }

    private List<Store.Goods> onSale() {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (g.status == Store.ON_SALE) {
                list.add(g);
            }
        }
        return list;
    }

    /** Recommended goods: the best sellers first. */
    Object recommend(Req r) {
        List<Store.Goods> list = onSale();
        list.sort(Comparator.comparingInt((Store.Goods g) -> g.salesActual).thenComparingInt(g -> g.id).reversed());
        return J.ok(J.m("list", goodsPage(list, r)));
    }

    /** The home banner and today's deals (the newest goods on sale), paged when asked. */
    Object todayAndBanner(Req r) {
        List<Object> banner = new ArrayList<>();
        for (String url : store.banners) {
            banner.add(J.m("imgUrl", url));
        }
        List<Store.Goods> list = onSale();
        list.sort(Comparator.comparingInt((Store.Goods g) -> g.id).reversed());
        return J.ok(J.m("banner", banner, "today_Deal", J.m("list", goodsPage(list, r))));
    }

    // ---- cart ----

    /** Goods a buyer may put in the cart: on sale, and not the buyer's own. */
    private Store.Goods buyable(Req r, Store.User u) throws Fail {
        Store.Goods g = store.goods.get(r.optInt("goods_id"));
        if (g == null || g.status != Store.ON_SALE) {
            throw new Fail("该商品已下架");
        }
        if (g.userId == u.id) {
            throw new Fail("不能购买自己店铺的商品");
        }
        return g;
    }

    /** One step up ("+", the default: a new line starts at the minimum) or down ("-"). */
    Object cartStep(Req r) throws Fail {
        Store.User u = user(r);
        boolean down = r.str("type").equals("-");
        Store.CartItem c = store.cartItem(u.id, r.optInt("goods_id") == null ? 0 : r.optInt("goods_id"));
        if (down) {
            if (c == null) {
                throw new Fail("购物车中没有该商品");
            }
            Store.Goods g = store.goods.get(c.goodsId);
            if (g != null && c.num - 1 < g.minNum) {
                throw new Fail("不能少于起购数量" + g.minNum + g.unit);
            }
            if (c.num - 1 < 1) {
                throw new Fail("数量不能少于1");
            }
            c.num--;
            return J.ok();
        }
        Store.Goods g = buyable(r, u);
        Integer step = r.optInt("num");
        if (step == null || step < 1) {
            step = 1;
        }
        int num = c == null ? Math.max(step, g.minNum) : c.num + step;
        if (num > g.stock) {
            throw new Fail("库存不足");
        }
        putCart(u, g, c, num);
        return J.ok();
    }

    /** Sets the amount of goods in the cart (adds the line when absent). */
    Object cartSet(Req r) throws Fail {
        Store.User u = user(r);
        Store.Goods g = buyable(r, u);
        Integer num = r.optInt("num");
        if (num == null || num < Math.max(1, g.minNum)) {
            throw new Fail("不能少于起购数量" + Math.max(1, g.minNum) + g.unit);
        }
        if (num > g.stock) {
            throw new Fail("库存不足");
        }
        putCart(u, g, store.cartItem(u.id, g.id), num);
        return J.ok();
    }

    /** Sets the amount of the user's cart line for the goods, adding the line when c is null. */
    private void putCart(Store.User u, Store.Goods g, Store.CartItem c, int num) {
        if (c == null) {
            c = new Store.CartItem();
            c.userId = u.id;
            c.goodsId = g.id;
            store.cart.add(c);
        }
        c.num = num;
    }

    Object cartDelete(Req r) throws Fail {
        Store.User u = user(r);
        List<Integer> ids = r.ints("goods_id");
        if (ids.isEmpty()) {
            throw new Fail("请选择要删除的商品");
        }
        store.cart.removeIf(c -> c.userId == u.id && ids.contains(c.goodsId));
        return J.ok();
    }

    /** The cart, one group per shop; goods no longer on sale drop out. */
    Object cartList(Req r) throws Fail {
        Store.User u = user(r);
        Map<Integer, List<Object>> shops = new LinkedHashMap<>();
        for (Store.CartItem c : store.cart) {
            Store.Goods g = store.goods.get(c.goodsId);
            if (c.userId != u.id || g == null || g.status != Store.ON_SALE) {
                continue;
            }
            shops.computeIfAbsent(g.userId, k -> new ArrayList<>()).add(J.m("goods_id", g.id, "goods_name", g.name,
                    "picture", store.picture(g), "price", g.price, "unit", g.unit, "min_num", g.minNum,
                    "goods_stock", g.stock, "num", c.num));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : shops.entrySet()) {
            data.add(J.m("user_id", e.getKey(), "merchant_name", store.merchantName(e.getKey()),
                    "goodsList", e.getValue()));
        }
        return J.ok(data);
    }
}
