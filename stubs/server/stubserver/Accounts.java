package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.J;
import stubserver.StubServer.Page;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Accounts: SMS codes, login (code or password), password change, account cancellation, real-name
 * check, invitation codes, delivery addresses, the app release check and the two legal pages.
 */
class Accounts extends Area {
    /** How long an SMS code, and a mobile proved by one, stay good. */
    static final long CODE_TTL = 5 * 60 * 1000L, VERIFIED_TTL = 10 * 60 * 1000L;

    Accounts(StubServer server) {
        super(server);
    }

    @Override
    void routes(Map<String, StubServer.Api> r) {
        r.put(GW + "/cmm/sms/send", this::smsSend);
        r.put(GW + "/cmm/sms/verification", this::smsVerify);
        r.put(GW + "/cmm/login", this::login);
        r.put(GW + "/cmm/set/password", this::setPassword);
        r.put(GW + "/cmm/cancellation/user", this::cancel);
        r.put(GW + "/cmm/userdetail/card", this::idCard);
        r.put(GW + "/cmm/bepromoted/all", this::invite);
        r.put(GW + "/cmm/app/upgrade", this::upgrade);
        r.put(GW + "/cmm/address/create", this::addressCreate);
        r.put(GW + "/cmm/address/update", this::addressUpdate);
        r.put(GW + "/cmm/address/delete", this::addressDelete);
        r.put(GW + "/cmm/address/getaddress", this::addressList);
        r.put(GW + "/cmm/address/getaddressByid", this::addressById);
        r.put(GW + "/userknow", req -> page("隐私政策", PRIVACY));
        r.put(GW + "/agreement", req -> page("用户服务协议", CONTRACT));
        r.put("/service.html", req -> page("用户服务协议", CONTRACT));
    }

    /** Makes a 4-digit code for the mobile and "sends" it: the log line is the SMS. */
    Object smsSend(Req r) throws Fail {
        String mobile = r.str("mobile");
        if (!isMobile(mobile)) {
            throw new Fail("手机号格式错误");
        }
        Store.SmsCode c = new Store.SmsCode();
        c.code = store.randomDigits(4);
        c.expires = System.currentTimeMillis() + CODE_TTL;
        store.smsCodes.put(mobile, c);
        System.out.println("[stub] SMS to " + mobile + ": 您的验证码是" + c.code + "，5分钟内有效。");
        return J.ok();
    }

    /** Checks and uses up the code sent to the mobile. */
    private void useCode(String mobile, String code) throws Fail {
        Store.SmsCode c = store.smsCodes.get(mobile);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new Fail("验证码错误或已过期");
        }
        store.smsCodes.remove(mobile);
    }

    Object smsVerify(Req r) throws Fail {
        String mobile = r.str("mobile");
        useCode(mobile, r.str("code"));
        store.verifiedMobiles.put(mobile, System.currentTimeMillis() + VERIFIED_TTL);
        return J.ok();
    }

    /** Logs in with an SMS code (a new mobile is registered) or with the password. */
    Object login(Req r) throws Fail {
        String mobile = r.str("mobile");
        if (!isMobile(mobile)) {
            throw new Fail("手机号格式错误");
        }
        Store.User u = store.userByMobile(mobile);
        if (r.has("captcha")) {
            useCode(mobile, r.str("captcha"));
            if (u == null) {
                u = store.newUser(mobile);
            }
        } else if (r.has("password")) {
            if (u == null) {
                throw new Fail("该手机号尚未注册");
            }
            if (u.password == null) {
                throw new Fail("尚未设置密码，请用验证码登录");
            }
            if (!u.password.equals(r.optString("password"))) {
                throw new Fail("手机号或密码错误");
            }
        } else {
            throw new Fail("请输入验证码或密码");
        }
        return J.m("code", 0, "message", "登录成功", "data", J.m("user_id", u.id, "avatarUrl", u.avatarUrl,
                "balance", u.balance, "nickname", u.nickname, "mobile", u.mobile));
    }

    /** Sets a new password for a mobile proved by an SMS code in the last minutes. */
    Object setPassword(Req r) throws Fail {
        String mobile = r.str("mobile");
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            throw new Fail("该手机号尚未注册");
        }
        Long until = store.verifiedMobiles.get(mobile);
        if (until == null || until < System.currentTimeMillis()) {
            throw new Fail("请先验证手机号");
        }
        String password = r.optString("password");
        if (password == null || password.trim().isEmpty()) {
            throw new Fail("请输入新密码");
        }
        u.password = password.trim();
        store.verifiedMobiles.remove(mobile);
        return J.ok();
    }

    /** Deletes the account, unless it has orders in progress or money left. */
    Object cancel(Req r) throws Fail {
        Store.User u = user(r);
        for (Store.Order o : store.orders.values()) {
            if ((o.buyerId == u.id || o.sellerId == u.id)
                    && (o.state == Store.PAID || o.state == Store.SHIPPED)) {
                throw new Fail("您有未完成的订单，暂不能注销");
            }
        }
        if (u.balance > 0) {
            throw new Fail("您的余额尚未提现，暂不能注销");
        }
        store.users.remove(u.id);
        store.cart.removeIf(c -> c.userId == u.id);
        store.addresses.values().removeIf(a -> a.userId == u.id);
        Store.Merchant m = store.merchantOf(u.id);
        if (m != null) {
            store.merchants.remove(m.id);
            for (Store.Goods g : store.goods.values()) {
                if (g.userId == u.id) {
                    g.status = Store.DELETED;
                }
            }
        }
        store.bankCards.values().removeIf(b -> b.userId == u.id);
        store.alipayAccounts.values().removeIf(a -> a.userId == u.id);
        store.credentials.values().removeIf(c -> c.userId == u.id);
        return J.ok();
    }

    /** Real-name check: name, ID number and both sides of the card (stored file URLs). */
    Object idCard(Req r) throws Fail {
        Store.User u = user(r);
        String name = r.str("real_name"), number = r.str("id_card").toUpperCase();
        if (name.isEmpty() || name.length() > 10) {
            throw new Fail("请输入正确的姓名");
        }
        if (!number.matches("\\d{15}|\\d{17}[\\dX]")) {
            throw new Fail("请输入正确的身份证号");
        }
        String front = r.str("id_card_rs"), back = r.str("id_card_ls");
        if (!isStoredUrl(front) || !isStoredUrl(back)) {
            throw new Fail("请上传身份证正反面");
        }
        u.realName = name;
        u.idCard = number;
        u.idCardFront = front;
        u.idCardBack = back;
        return J.ok();
    }

    private boolean isStoredUrl(String url) {
        for (Store.FileRec f : store.files.values()) {
            if (f.url.equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invitation codes: a user's code is their mobile number. With an empty code the call asks
     * whether the user may still bind one (code 1 = already bound); with a code it binds it
     * (code -1 = refused).
     */
    Object invite(Req r) throws Fail {
        Store.User u = user(r);
        String code = r.str("lnvitation_code");
        if (code.isEmpty()) {
            if (u.inviterId != null) {
                return J.m("code", 1, "message", "您已绑定过邀请码");
            }
            return J.m("code", 0, "message", "可以绑定邀请码");
        }
        if (u.inviterId != null) {
            return J.m("code", -1, "message", "您已绑定过邀请码");
        }
        Store.User inviter = store.userByMobile(code);
        if (inviter == null) {
            return J.m("code", -1, "message", "邀请码不存在");
        }
        if (inviter.id == u.id) {
            return J.m("code", -1, "message", "不能绑定自己的邀请码");
        }
        u.inviterId = inviter.id;
        Integer type = r.optInt("extension_type");
        u.extensionType = type == null ? 0 : type;
        return J.ok();
    }

    /** The latest release; the app compares its own versionCode with it. */
    Object upgrade(Req r) {
        Store.Release rel = store.release;
        long kb = rel.apk == null ? 0 : rel.apk.length / 1024;
        String url = rel.apk == null ? "" : store.baseUrl + "/download/cmm-" + rel.versionCode + ".apk";
        return J.ok(J.m("versionCode", rel.versionCode, "version", rel.version, "apkSize", String.valueOf(kb),
                "modifyContent", rel.modifyContent, "downloadUrl", url));
    }

    // ---- addresses ----

    private Store.Address readAddress(Req r, Store.Address a) throws Fail {
        String name = r.str("name"), phone = r.str("phone"), detail = r.str("detail");
        if (name.isEmpty()) {
            throw new Fail("请输入收货人");
        }
        if (!isMobile(phone)) {
            throw new Fail("请输入正确的手机号码");
        }
        if (r.str("province").isEmpty() || r.str("city").isEmpty() || detail.isEmpty()) {
            throw new Fail("请选择收货地址");
        }
        a.name = name;
        a.phone = phone;
        a.province = r.str("province");
        a.city = r.str("city");
        a.region = r.str("region");
        a.detail = detail;
        Double lat = r.optDouble("latitude"), lng = r.optDouble("longitude");
        a.latitude = lat == null ? 0 : lat;
        a.longitude = lng == null ? 0 : lng;
        String def = r.str("is_default");
        a.isDefault = def.equals("true") || def.equals("1");
        return a;
    }

    private void makeDefault(Store.Address a) {
        if (a.isDefault) {
            for (Store.Address o : store.addresses.values()) {
                if (o.userId == a.userId && o.id != a.id) {
                    o.isDefault = false;
                }
            }
        }
    }

    Object addressCreate(Req r) throws Fail {
        Store.User u = user(r);
        Store.Address a = readAddress(r, new Store.Address());
        a.id = store.newId();
        a.userId = u.id;
        store.addresses.put(a.id, a);
        makeDefault(a);
        return J.ok();
    }

    private Store.Address ownAddress(Req r, Store.User u) throws Fail {
        Store.Address a = store.addresses.get(r.optInt("id"));
        if (a == null || a.userId != u.id) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    Object addressUpdate(Req r) throws Fail {
        Store.User u = user(r);
        Store.Address a = ownAddress(r, u);
        Store.Address edited = readAddress(r, new Store.Address());
        edited.id = a.id;
        edited.userId = u.id;
        store.addresses.put(a.id, edited);
        makeDefault(edited);
        return J.ok();
    }

    Object addressDelete(Req r) throws Fail {
        Store.User u = user(r);
        store.addresses.remove(ownAddress(r, u).id);
        return J.ok();
    }

    static Map<String, Object> addressJson(Store.Address a) {
        return J.m("id", a.id, "name", a.name, "phone", a.phone, "province", a.province, "city", a.city,
                "region", a.region, "detail", a.detail, "latitude", a.latitude, "longitude", a.longitude,
                "is_default", a.isDefault ? 1 : 0);
    }

    /** The user's addresses, the default one first. */
    Object addressList(Req r) throws Fail {
        Store.User u = user(r);
        List<Object> list = new ArrayList<>();
        for (Store.Address a : store.addresses.values()) {
            if (a.userId == u.id) {
                if (a.isDefault) {
                    list.add(0, addressJson(a));
                } else {
                    list.add(addressJson(a));
                }
            }
        }
        return J.ok(list);
    }

    Object addressById(Req r) throws Fail {
        Store.Address a = store.addresses.get(r.optInt("id"));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        return J.ok(addressJson(a));
    }

    // ---- pages ----

    private static Page page(String title, String body) {
        return new Page("text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>");
    }

    private static final String PRIVACY = "<p>我们只收集提供服务所必需的信息：手机号（登录与验证）、收货地址（配送）、"
            + "订单与支付记录（交易与售后）、您上传的图片（商品、评价与凭证）。</p>"
            + "<p>这些信息仅用于完成您发起的交易与服务，不会出售给第三方；配送所需的姓名、电话与地址会提供给承运的骑手。</p>"
            + "<p>您可以在设置中修改密码、管理地址或注销账号，注销后账号信息将被删除。</p>";

    private static final String CONTRACT = "<p>本协议约定您与平台之间使用农产品交易服务的权利与义务。</p>"
            + "<p>买家应如实填写收货信息并按时付款；卖家应如实描述商品、保证质量并按约备货。</p>"
            + "<p>交易发生争议时，双方可先协商；协商不成的，可申请平台介入处理。</p>"
            + "<p>继续使用本服务即表示您同意本协议。</p>";
}
