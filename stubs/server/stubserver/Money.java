package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.J;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A seller's money: balance and takings, the ledger of credited orders and paid-back refunds,
 * bank cards (with the card-number look-up), the bound Alipay account, withdrawals and their history.
 */
class Money extends Area {
    Money(StubServer server) {
        super(server);
    }

    @Override
    void routes(Map<String, StubServer.Api> r) {
        r.put(GW + "/cmm/balance/detail", req -> {
            Store.User u = user(req);
            return J.ok(J.m("balance", u.balance, "total_revenue", u.totalRevenue));
        });
        r.put(GW + "/cmm/transaction/entry", req -> ledger(req, "entry"));
        r.put(GW + "/cmm/transaction/refund", req -> ledger(req, "refund"));
        r.put(GW + "/cmm/bank/name", this::bankName);
        r.put(GW + "/cmm/bank/save", this::bankSave);
        r.put(GW + "/cmm/bank/list", this::bankList);
        r.put(GW + "/cmm/paybind/zfb", this::alipay);
        r.put(GW + "/cmm/withdrawal/bind", this::bindAlipay);
        r.put(GW + "/cmm/withdrawal/apply", this::apply);
        r.put(GW + "/cmm/Withdrawal/history", this::history);
    }

    /** Credited orders (entry) or refunds paid back (refund) of the user, newest first. */
    Object ledger(Req r, String kind) throws Fail {
        Store.User u = user(r);
        List<Store.Ledger> list = new ArrayList<>();
        for (Store.Ledger l : store.ledger) {
            if (l.userId == u.id && l.kind.equals(kind)) {
                list.add(l);
            }
        }
        Collections.reverse(list);
        List<Object> page = new ArrayList<>();
        for (Store.Ledger l : J.page(list, Shops.pageNo(r), Shops.pageSize(r))) {
            page.add(J.m("id", l.id, "order_no", l.orderNo, "refund_no", l.refundNo, "total_price", l.money,
                    "create_time", l.createTime, "type", kind));
        }
        return J.ok(J.m("list", page));
    }

    /** The bank of a card number: 16-19 digits passing the Luhn check, with a known BIN. */
    String bankOf(String no) {
        if (no == null || !no.matches("\\d{16,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0 ? store.bankBins.get(no.substring(0, 6)) : null;
    }

    Object bankName(Req r) {
        String bank = bankOf(r.str("no"));
        return bank == null ? J.m("code", -1, "message", "银行卡号有误，请核实", "data", "")
                : J.m("code", 0, "message", "成功", "data", bank);
    }

    Object bankSave(Req r) throws Fail {
        Store.User u = user(r);
        String name = r.str("real_name"), no = r.str("bank_no"), bank = bankOf(no);
        if (name.isEmpty()) {
            throw new Fail("请输入您的真实姓名");
        }
        if (bank == null || !bank.equals(r.str("bank_name"))) {
            throw new Fail("银行卡号有误，请核实");
        }
        for (Store.BankCard c : store.bankCards.values()) {
            if (c.userId == u.id && c.bankNo.equals(no)) {
                throw new Fail("该银行卡已添加");
            }
        }
        Store.BankCard c = new Store.BankCard();
        c.id = store.newId();
        c.userId = u.id;
        c.realName = name;
        c.bankNo = no;
        c.bankName = bank;
        store.bankCards.put(c.id, c);
        return J.ok();
    }

    Object bankList(Req r) throws Fail {
        Store.User u = user(r);
        List<Object> list = new ArrayList<>();
        for (Store.BankCard c : store.bankCards.values()) {
            if (c.userId == u.id) {
                list.add(J.m("id", c.id, "bank_name", c.bankName, "bank_no", c.bankNo, "real_name", c.realName));
            }
        }
        return J.ok(J.m("banklist", list, "userbalance", u.balance));
    }

    private Store.AlipayAccount alipayOf(int userId) {
        for (Store.AlipayAccount a : store.alipayAccounts.values()) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    /** The bound Alipay account (absent when none) and the balance. */
    Object alipay(Req r) throws Fail {
        Store.User u = user(r);
        Store.AlipayAccount a = alipayOf(u.id);
        return J.ok(J.m("banklist", a == null ? null : J.m("id", a.id, "real_name", a.realName, "phone", a.phone),
                "userbalance", u.balance));
    }

    /** Binds (or replaces) the user's Alipay account. */
    Object bindAlipay(Req r) throws Fail {
        Store.User u = user(r);
        String name = r.str("real_name"), account = r.str("phone");
        if (name.isEmpty() || account.isEmpty()) {
            throw new Fail("输入不能为空");
        }
        if (!isMobile(account) && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("请输入正确的支付宝账号");
        }
        Store.AlipayAccount a = alipayOf(u.id);
        if (a == null) {
            a = new Store.AlipayAccount();
            a.id = store.newId();
            a.userId = u.id;
            store.alipayAccounts.put(a.id, a);
        }
        a.realName = name;
        a.phone = account;
        return J.ok();
    }

    /**
     * Takes an amount from the balance for payout to a card or the Alipay account.
     * Code -2: the user has not passed the real-name check yet.
     */
    Object apply(Req r) throws Fail {
        Store.User u = user(r);
        if (u.realName == null) {
            return J.m("code", -2, "message", "请先完成实名认证");
        }
        String type = r.str("withdrawal_type");
        int bankId = 0;
        if (type.equals("银行卡")) {
            Store.BankCard c = store.bankCards.get(r.optInt("bankid"));
            if (c == null || c.userId != u.id) {
                throw new Fail("请添加银行卡");
            }
            bankId = c.id;
        } else if (type.equals("支付宝")) {
            Store.AlipayAccount a = alipayOf(u.id);
            if (a == null) {
                throw new Fail("请添加支付宝");
            }
            bankId = a.id;
        } else {
            throw new Fail("提现方式错误");
        }
        Double amount = r.optDouble("total_amount");
        if (amount == null || amount <= 0) {
            throw new Fail("提现金额必须大于0");
        }
        amount = Store.roundToCents(amount);
        if (amount > u.balance) {
            throw new Fail("提现超过余额");
        }
        u.balance = Store.roundToCents(u.balance - amount);
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = store.newId();
        w.userId = u.id;
        w.bankId = bankId;
        w.type = type;
        w.amount = amount;
        w.createTime = Store.now();
        store.withdrawals.put(w.id, w);
        return J.ok();
    }

    Object history(Req r) throws Fail {
        Store.User u = user(r);
        List<Store.Withdrawal> list = new ArrayList<>();
        for (Store.Withdrawal w : store.withdrawals.values()) {
            if (w.userId == u.id) {
                list.add(w);
            }
        }
        Collections.reverse(list);
        List<Object> page = new ArrayList<>();
        for (Store.Withdrawal w : J.page(list, Shops.pageNo(r), Shops.pageSize(r))) {
            page.add(J.m("id", w.id, "is_success", w.isSuccess, "create_time", w.createTime,
                    "total_amount", w.amount, "withdrawal_type", w.type));
        }
        return J.ok(J.m("list", page));
    }

    /** Settles a processing withdrawal; a failed one gives the amount back. */
    static boolean complete(Store store, int id, boolean success) {
        Store.Withdrawal w = store.withdrawals.get(id);
        if (w == null || w.isSuccess != 1) {
            return false;
        }
        w.isSuccess = success ? 0 : 2;
        if (!success) {
            Store.User u = store.users.get(w.userId);
            if (u != null) {
                u.balance = Store.roundToCents(u.balance + w.amount);
            }
        }
        return true;
    }
}
