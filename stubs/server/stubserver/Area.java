package stubserver;

import java.util.Map;

/**
 * Base of the handler groups: the store, and the look-ups every group needs (the calling user by
 * the id the app sends, and path registration under both path families).
 */
abstract class Area {
    static final String GW = "/zeus-gateway-api";
    static final String PAY = "/zeus-cmm";

    final StubServer server;
    final Store store;

    Area(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    abstract void routes(Map<String, StubServer.Api> r);

    /** The user whose id is sent under {@code key} (a number or a numeric string). */
    Store.User user(StubServer.Req r, String key) throws StubServer.Fail {
        Integer id = r.optInt(key);
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) {
            throw new StubServer.Fail("用户不存在，请重新登录");
        }
        return u;
    }

    Store.User user(StubServer.Req r) throws StubServer.Fail {
        return user(r, "user_id");
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
