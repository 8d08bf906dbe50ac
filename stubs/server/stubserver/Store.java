package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The stub server's whole state, in memory: users and their SMS codes, addresses, shops, goods,
 * carts, orders, evaluations, refunds, money (balances, ledgers, bank cards, withdrawals), the
 * files stored through OSS, and the reference data the screens pick from (categories, markets,
 * price units, refund reasons), seeded from seed.json. Callers lock on the store while they read or
 * change it. Fields are public so that tests can read what the server holds.
 */
public class Store {
    /** Seller states of goods: on sale, off the shelf, deleted. */
    public static final int ON_SALE = 10, OFF_SHELF = 20, DELETED = 30;
    /** Order states: unpaid, cancelled, paid (to ship), shipped, received (to evaluate), completed. */
    public static final int UNPAID = 0, CANCELLED = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4, COMPLETED = 6;
    /** Refund states: pending seller, refunded, seller refused, platform intervening, platform refused. */
    public static final int REFUNDING = 10, REFUNDED = 20, REJECTED = 30, INTERVENING = 50, PLATFORM_REJECTED = 60;
    /** Evaluation state of an order line: still to evaluate, evaluated. */
    public static final int TO_EVALUATE = 10, EVALUATED = 20;

    public static class User {
        public int id;
        public String mobile, password, nickname, avatarUrl = "";
        public double balance, totalRevenue;
        public String realName, idCard, idCardFront, idCardBack;
        public Integer inviterId;
        public int extensionType;
        public String createTime;
    }

    public static class SmsCode {
        public String code;
        public long expires;
    }

    public static class Address {
        public int id, userId;
        public String name, phone, province, city, region, detail;
        public double latitude, longitude;
        public boolean isDefault;
    }

    public static class Category {
        public int id, parentId;
        public String name;
    }

    public static class Market {
        public int id;
        public String city, name;
    }

    public static class Merchant {
        public int id, userId, categoryId, marketId;
        public String name, province, city, region, phone, detail, licenseUrl;
        public double longitude, latitude;
        public List<Integer> licenseFileIds = new ArrayList<>();
        public int hit;
    }

    public static class Goods {
        public int id, userId, categoryId, status = ON_SALE;
        public String name, unit, specTypeName = "", content = "", goodsLocal = "", texture = "";
        public double price, unitDescribe;
        public int stock, minNum = 1, salesActual, views;
        public List<Integer> imageIds = new ArrayList<>();
        public String createTime;
    }

    public static class CartItem {
        public int userId, goodsId, num;
    }

    public static class OrderGoods {
        public int id, orderId, goodsId, num, evaluateStatus = TO_EVALUATE;
        public String name, picture, unit, spec;
        public double price, unitDescribe;
        public Double actualNum, actualPrice;
    }

    public static class Order {
        public int id, buyerId, sellerId, state = UNPAID, salerActualStatus = 10, refundStatus;
        public String orderNo, totalNo, payType, prepayId, createTime, payTime, yuyueTime, remark = "";
        public String name, phone, province, city, region, detail, longitude, latitude;
        public double totalPrice, expressPrice, creditedAmount, refundedAmount;
        public boolean credited;
        public String riderName, riderMobile;
        public List<OrderGoods> goods = new ArrayList<>();
    }

    public static class Evaluation {
        public int id, orderId, goodsId, userId, sellerId;
        public int goodsEva, conformityEva, qualityEva, attitudeEva, speedEva;
        public String desc, date;
        public List<Integer> imageIds = new ArrayList<>();
    }

    public static class Refund {
        public int id, orderId, buyerId, sellerId, reasonId, status = REFUNDING;
        public String refundNo, bak, refundNum, rejectReason = "", interventionReason = "", createTime, updateTime;
        public double refundTotal;
        public List<Integer> fileIds = new ArrayList<>(), orderGoodsIds = new ArrayList<>();
    }

    /** A file the OSS callback has registered: what the app refers to by id or url. */
    public static class FileRec {
        public int id;
        public String bucket, key, url, mimeType;
        public long size;
    }

    /** Bytes stored by a PutObject. */
    public static class StoredObject {
        public String bucket, key, contentType, etag;
        public byte[] bytes;
    }

    public static class BankCard {
        public int id, userId;
        public String realName, bankNo, bankName;
    }

    public static class AlipayAccount {
        public int id, userId;
        public String realName, phone;
    }

    public static class Withdrawal {
        public int id, userId, bankId;
        /** 0 paid out, 1 processing, 2 failed. */
        public int isSuccess = 1;
        public String type, createTime;
        public double amount;
    }

    /** One line of a seller's money: an order's takings credited, or a refund paid back. */
    public static class Ledger {
        public int id, userId;
        public String kind, orderNo, refundNo, createTime;
        public double money;
    }

    /** STS-style credentials issued by /cmm/ram. */
    public static class Credential {
        public String accessKeyId, accessKeySecret, securityToken;
        public int userId;
        public long expires;
    }

    /** The latest app release that /cmm/app/upgrade announces. */
    public static class Release {
        public int versionCode;
        public String version, modifyContent = "";
        public byte[] apk;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final Map<String, Long> verifiedMobiles = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Market> markets = new LinkedHashMap<>();
    public final List<String> priceUnits = new ArrayList<>();
    public final Map<Integer, String> refundReasons = new LinkedHashMap<>();
    public final Map<String, String> bankBins = new LinkedHashMap<>();
    public final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final List<CartItem> cart = new ArrayList<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Evaluation> evaluations = new LinkedHashMap<>();
    public final Map<Integer, Refund> refunds = new LinkedHashMap<>();
    public final Map<Integer, FileRec> files = new LinkedHashMap<>();
    public final Map<String, StoredObject> objects = new LinkedHashMap<>();
    public final Map<Integer, BankCard> bankCards = new LinkedHashMap<>();
    public final Map<Integer, AlipayAccount> alipayAccounts = new LinkedHashMap<>();
    public final Map<Integer, Withdrawal> withdrawals = new LinkedHashMap<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final Map<String, Credential> credentials = new LinkedHashMap<>();
    public final List<String> banners = new ArrayList<>();
    public final Release release = new Release();

    private int nextId = 1;
    private final SecureRandom random = new SecureRandom();

    /** Base address of the server, used to build the URLs of stored files. */
    String baseUrl;

    public synchronized int newId() {
        return nextId++;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomToken(int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(abc.charAt(random.nextInt(abc.length())));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String serial() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    static double roundToCents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** City names compare without the trailing 市 ("南京市" = "南京"). */
    static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        a = a.trim();
        b = b.trim();
        if (a.endsWith("市")) {
            a = a.substring(0, a.length() - 1);
        }
        if (b.endsWith("市")) {
            b = b.substring(0, b.length() - 1);
        }
        return a.equals(b);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.nickname = mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    Merchant merchantOf(int userId) {
        for (Merchant m : merchants.values()) {
            if (m.userId == userId) {
                return m;
            }
        }
        return null;
    }

    String merchantName(int userId) {
        Merchant m = merchantOf(userId);
        return m == null ? "" : m.name;
    }

    String fileUrl(int fileId) {
        FileRec f = files.get(fileId);
        return f == null ? null : f.url;
    }

    String picture(Goods g) {
        for (int id : g.imageIds) {
            String url = fileUrl(id);
            if (url != null) {
                return url;
            }
        }
        return "";
    }

    /** The categories a goods filter on {@code categoryId} takes in: itself and its children. */
    boolean inCategory(int goodsCategory, int categoryId) {
        if (goodsCategory == categoryId) {
            return true;
        }
        Category c = categories.get(categoryId);
        Category g = categories.get(goodsCategory);
        return (c != null && c.parentId == goodsCategory) || (g != null && g.parentId == categoryId);
    }

    CartItem cartItem(int userId, int goodsId) {
        for (CartItem c : cart) {
            if (c.userId == userId && c.goodsId == goodsId) {
                return c;
            }
        }
        return null;
    }

    Order orderByNo(String orderNo) {
        for (Order o : orders.values()) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** The orders a payment number stands for: all orders of a checkout (total_no), or one order. */
    List<Order> ordersByPayNo(String no) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.totalNo.equals(no) || o.orderNo.equals(no)) {
                list.add(o);
            }
        }
        return list;
    }

    Refund refundByNo(String refundNo) {
        for (Refund r : refunds.values()) {
            if (r.refundNo.equals(refundNo)) {
                return r;
            }
        }
        return null;
    }

    Address defaultAddress(int userId) {
        Address latest = null;
        for (Address a : addresses.values()) {
            if (a.userId == userId) {
                if (a.isDefault) {
                    return a;
                }
                latest = a;
            }
        }
        return latest;
    }

    /** Registers a stored object as a file the app can refer to; answers its record. */
    FileRec addFile(StoredObject o) {
        FileRec f = new FileRec();
        f.id = newId();
        f.bucket = o.bucket;
        f.key = o.key;
        f.url = objectUrl(o.bucket, o.key);
        f.mimeType = o.contentType;
        f.size = o.bytes.length;
        files.put(f.id, f);
        return f;
    }

    String objectUrl(String bucket, String key) {
        return baseUrl + "/" + (bucket == null || bucket.isEmpty() ? "" : bucket + "/") + key;
    }

    StoredObject putObject(String bucket, String key, byte[] bytes, String contentType) {
        StoredObject o = new StoredObject();
        o.bucket = bucket;
        o.key = key;
        o.bytes = bytes;
        o.contentType = contentType;
        objects.put((bucket == null || bucket.isEmpty() ? "" : bucket + "/") + key, o);
        return o;
    }

    /** Credits a received order's takings (less what was refunded) to its seller, once. */
    void creditSeller(Order o) {
        if (o.credited) {
            return;
        }
        o.credited = true;
        double money = roundToCents(o.totalPrice - o.refundedAmount);
        o.creditedAmount = money;
        User seller = users.get(o.sellerId);
        if (seller != null) {
            seller.balance = roundToCents(seller.balance + money);
            seller.totalRevenue = roundToCents(seller.totalRevenue + money);
        }
        addLedger(o.sellerId, "entry", o.orderNo, null, money);
    }

    void addLedger(int userId, String kind, String orderNo, String refundNo, double money) {
        Ledger l = new Ledger();
        l.id = newId();
        l.userId = userId;
        l.kind = kind;
        l.orderNo = orderNo;
        l.refundNo = refundNo;
        l.money = money;
        l.createTime = now();
        ledger.add(l);
    }

    // ---- seed data ----

    /** The reference data and demo shops in seed.json, a resource next to this class. */
    static class Seed {
        /** Each row: a top category's name, then its children's names. */
        List<List<String>> categories;
        /** Each row: city, market name. */
        List<List<String>> markets;
        List<String> priceUnits, refundReasons, bannerColours;
        Map<String, String> bankBins;
        List<Shop> demoShops;

        static class Shop {
            String mobile, name;
            int categoryId, marketId;
            List<Item> goods;
        }

        static class Item {
            String name, unit, content, colour;
            double price, unitDescribe;
            int stock, minNum;
        }

        static Seed read() {
            try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("seed.json is not on the class path");
                }
                return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An "#RRGGBB" colour of seed.json as an RGB int. */
    private static int colour(String hex) {
        return Integer.parseInt(hex.substring(1), 16);
    }

    void seedReference() {
        Seed seed = Seed.read();
        for (int i = 0; i < seed.categories.size(); i++) {
            List<String> names = seed.categories.get(i);
            Category top = new Category();
            top.id = i + 1;
            top.name = names.get(0);
            categories.put(top.id, top);
            for (int j = 1; j < names.size(); j++) {
                Category child = new Category();
                child.id = top.id * 100 + j;
                child.parentId = top.id;
                child.name = names.get(j);
                categories.put(child.id, child);
            }
        }
        for (List<String> row : seed.markets) {
            Market m = new Market();
            m.id = markets.size() + 1;
            m.city = row.get(0);
            m.name = row.get(1);
            markets.put(m.id, m);
        }
        priceUnits.addAll(seed.priceUnits);
        for (String reason : seed.refundReasons) {
            refundReasons.put(refundReasons.size() + 1, reason);
        }
        bankBins.putAll(seed.bankBins);
        nextId = 1000;
        for (String c : seed.bannerColours) {
            StoredObject o = putObject("zeus-cmm", "seed/banner" + (banners.size() + 1) + ".png", png(750, 300, colour(c)), "image/png");
            banners.add(objectUrl(o.bucket, o.key));
        }
    }

    /** A small demo catalogue: two sellers with a shop each and a few goods on sale. */
    void seedDemo() {
        for (Seed.Shop s : Seed.read().demoShops) {
            User u = newUser(s.mobile);
            Merchant m = new Merchant();
            m.id = newId();
            m.userId = u.id;
            m.name = s.name;
            m.categoryId = s.categoryId;
            m.marketId = s.marketId;
            m.province = "江苏省";
            m.city = "南京市";
            m.region = "玄武区";
            m.detail = "中山路1号";
            m.phone = u.mobile;
            m.latitude = 32.05;
            m.longitude = 118.79;
            StoredObject license = putObject("zeus-cmm", "seed/license" + u.id + ".png", png(420, 297, 0xECEFF1), "image/png");
            FileRec lf = addFile(license);
            m.licenseFileIds.add(lf.id);
            m.licenseUrl = lf.url;
            merchants.put(m.id, m);
            for (Seed.Item g : s.goods) {
                Goods goods = new Goods();
                goods.id = newId();
                goods.userId = u.id;
                goods.categoryId = m.categoryId;
                goods.name = g.name;
                goods.price = g.price;
                goods.unit = g.unit;
                goods.unitDescribe = g.unitDescribe;
                goods.content = g.content;
                goods.stock = g.stock;
                goods.minNum = g.minNum;
                goods.goodsLocal = "江苏";
                goods.texture = "新鲜";
                goods.createTime = now();
                StoredObject img = putObject("zeus-cmm", "seed/goods" + goods.id + ".png", png(200, 200, colour(g.colour)), "image/png");
                goods.imageIds.add(addFile(img).id);
                this.goods.put(goods.id, goods);
            }
        }
    }

    /** Encodes a plain one-colour PNG, so that seeded pictures are real images. */
    static byte[] png(int w, int h, int rgb) {
        try {
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, p = 0; y < h; y++) {
                raw[p++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[p++] = (byte) (rgb >> 16);
                    raw[p++] = (byte) (rgb >> 8);
                    raw[p++] = (byte) rgb;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
