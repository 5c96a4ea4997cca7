// A stand-in for the app's backend, which can't be had here: configuration, release info, public IP and the
// coin wallet of the stand-in server (goods, coin orders, refunds, consume log, exchange codes), plus the
// static pictures and campaign page the configuration links to. Orders stay unpaid unless a test settles them.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.State.Fail;
import stubserver.State.User;

import static stubserver.State.obj;

final class WalletApi {

    private static final long ORDER_MILLIS = 15 * 60_000;
    private static final long DISCOUNT_END = System.currentTimeMillis() + 30L * 24 * 3600_000;
    private static final BigDecimal STANDARD_PRICE = new BigDecimal(10);
    private static final BigDecimal AUTHORITATIVE_PRICE = new BigDecimal(30);
    private static final BigDecimal AUTHORITATIVE_OFF = new BigDecimal(20);

    /** The goods on sale: id, coins, original price, activity price (or null), activity id, remark. */
    private static final List<Map<String, Object>> GOODS = List.of(
        goods(11, 2, 120, "120", "100", 12, "畅享无忧套餐：未使用的印币可申请退款"),
        goods(1, 1, 10, "10", null, 0, null),
        goods(2, 1, 50, "50", null, 0, null),
        goods(3, 1, 100, "100", null, 0, null),
        goods(4, 1, 500, "500", null, 0, null));

    /** A coin order: goodsType 2 goods are the refundable package. */
    static final class Order {
        long id, created, expires;
        String orderNo, payNo, surplusCoin, surplusBalance;
        User team;
        int payMethod, status = 1, refundStatus;
        boolean refundable;
        BigDecimal coins, amount;

        int status() {
            return status == 1 && System.currentTimeMillis() > expires ? 3 : status;
        }

        /** Listed and marked as a refund order: a paid package; until then it is an order like the others. */
        boolean inRefundList() {
            return refundable && status() == 2;
        }
    }

    private final State st;
    final Map<String, Order> orders = new java.util.LinkedHashMap<>();

    WalletApi(StubServer server, State st) {
        this.st = st;
        server.route("GET", "v2/conf/common", false, this::config);
        server.route("GET", "v2/release/latest", false, this::release);
        server.route("GET", "release/", false, c -> new StubServer.Reply(200, "application/vnd.android.package-archive", Docs.emptyZip()));
        server.route("GET", "v2/util/publicIp", false, c -> obj("requesterPublicIp", c.remote));
        server.route("GET", "static/", false, this::staticFile);
        server.route("GET", "v2/goods/list", true, c -> State.page(GOODS, g -> String.valueOf(g.get("id")), c.q("lastId"), c.q("pageSize"), g -> g));
        server.route("POST", "v2/coinOrder/create", true, this::createOrder);
        server.route("POST", "v2/coinOrder/pay", true, this::payOrder);
        server.route("GET", "v2/coinOrder/orderInfo", true, this::orderInfo);
        server.route("GET", "v2/coinOrder/list", true, this::orderList);
        server.route("GET", "v2/coinOrder/refund/check", true, c -> refundable(c, c.q("orderId")));
        server.route("POST", "v2/coinOrder/refund", true, this::refund);
        server.route("GET", "v2/consume/log", true, this::consumeLog);
        server.route("POST", "v2/exchange/obtain", true, this::exchange);
    }

    private static Map<String, Object> goods(long id, int type, long coins, String price, String activityPrice, int activityId, String remark) {
        return obj("activityPrice", activityPrice == null ? null : new BigDecimal(activityPrice), "id", id, "goodsType", type,
            "originalPrice", new BigDecimal(price), "singleProductNum", coins, "activityId", activityId, "activityRemark", remark);
    }

    /** What one copyright evidence costs in coins, by service pack (the same figures as the config). */
    static BigDecimal copyrightPrice(boolean authoritative) {
        if (!authoritative) return STANDARD_PRICE;
        return System.currentTimeMillis() < DISCOUNT_END ? AUTHORITATIVE_OFF : AUTHORITATIVE_PRICE;
    }

    // ---- configuration --------------------------------------------------------------------------------

    private Object config(StubServer.Call c) {
        String base = c.base();
        List<String> everyone = List.of("USER", "SUB_USER");
        return obj(
            "feeRules", feeRules(30),
            "neiceFeeRules", feeRules(60),
            "payInstructions", "1. 印币用于平台的存证、取证服务；2. 充值的印币不支持提现；3. 畅享无忧套餐中未使用的印币可申请退款。",
            "serviceHotline", "400-000-0000",
            "popUps", List.of(obj("jumpUrl", base + "static/act/12.html", "pictureUrl", base + "static/banner/pop12.png", "userAccess", everyone)),
            "banner", List.of(
                obj("jumpUrl", base + "static/act/12.html", "pictureUrl", base + "static/banner/banner1.png", "userAccess", everyone),
                obj("jumpUrl", base + "static/act/13.html", "pictureUrl", base + "static/banner/banner2.png", "userAccess", List.of("USER"))));
    }

    private Map<String, Object> feeRules(int mediaMinutes) {
        String fee = st.evidenceFee.toPlainString() + "印币/次";
        return obj(
            "screen", rule("录屏取证", mediaMinutes, "分钟", fee),
            "sound", rule("录音取证", mediaMinutes * 2, "分钟", fee),
            "video", rule("录像取证", mediaMinutes, "分钟", fee),
            "calling", rule("通话取证", 60, "分钟", fee),
            "content", rule("内容存证", 500, "字", fee),
            "file", rule("文件存证", 10, "M", fee),
            "photo", rule("拍照取证", 20, "M", fee),
            "property", obj("feeDescp", STANDARD_PRICE + "印币起", "descp", "版权存证", "flagFall", STANDARD_PRICE, "flagFallSize", 100,
                "limitDescp", "单个作品文件不超过100M", "maxSize", 100, "name", "版权存证", "overPricing", 1, "overPricingUnit", 10, "sizeType", "M"),
            "propertyStandard", obj("discountEndTime", 0, "flagFall", STANDARD_PRICE, "flagFallOff", null, "flagFallSize", 100,
                "name", "标准版", "feeDescp", STANDARD_PRICE + "印币/件", "sizeType", "M"),
            "propertyAuthoritative", obj("discountEndTime", DISCOUNT_END, "flagFall", AUTHORITATIVE_PRICE, "flagFallOff", AUTHORITATIVE_OFF,
                "flagFallSize", 100, "name", "权威版", "feeDescp", AUTHORITATIVE_OFF + "印币/件（限时）", "sizeType", "M"));
    }

    private static Map<String, Object> rule(String name, double maxSize, String sizeType, String fee) {
        return obj("descp", name, "maxSize", maxSize, "sizeType", sizeType, "feeDescp", fee);
    }

    private Object release(StubServer.Call c) {
        String v = st.releaseVersion;
        String pkg = "app-release-" + v + ".apk";
        return obj("isForce", st.releaseForce, "pkgName", pkg, "pkgUrl", c.base() + "release/" + pkg, "platform", "android",
            "releaseMessage", "版本 " + v + " 更新说明：修复已知问题，提升稳定性。", "version", v);
    }

    private Object staticFile(StubServer.Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (c.path.startsWith("static/banner/") && name.endsWith(".png")) {
            return new StubServer.Reply(200, "image/png", Docs.png(750, 300, 0x2D7FEB ^ (name.hashCode() & 0x3F3F3F)));
        }
        if (c.path.equals("static/notary.png")) return new StubServer.Reply(200, "image/png", Docs.png(120, 120, 0xC8102E));
        if (c.path.startsWith("static/act/") && name.matches("\\d+\\.html")) return StubServer.Reply.html(Docs.campaignPage(name.replace(".html", "")));
        return StubServer.Reply.json(404, StubServer.envelope(404, "文件不存在", null));
    }

    // ---- orders ---------------------------------------------------------------------------------------

    private Map<String, Object> findGoods(long id) {
        return GOODS.stream().filter(g -> ((Long) g.get("id")) == id).findFirst().orElseThrow(() -> new Fail(2001, "商品不存在"));
    }

    private Order order(StubServer.Call c, String id) {
        Order o = orders.values().stream().filter(x -> String.valueOf(x.id).equals(id) || x.orderNo.equals(id)).findFirst().orElse(null);
        if (o == null || o.team != c.session.user) throw new Fail(2002, "订单不存在");
        return o;
    }

    /** CreateOrderDTO: what the Alipay SDK needs to pay the order, and how long it may still be paid. */
    private static Map<String, Object> payInfo(Order o) {
        String biz = StubServer.GSON.toJson(obj("out_trade_no", o.orderNo, "total_amount", State.money(o.amount), "subject", o.coins + "印币"));
        // The order string carries a fixed app_id and no sign or sign_type parameter, so unlike a
        // real Alipay app-pay order string it is unsigned and Alipay would not take it as a
        // payment. An order here becomes paid only through settle.
        String info = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
            + "&timestamp=" + URLEncoder.encode(State.time(o.created), StandardCharsets.UTF_8);
        return obj("id", o.id, "orderInfo", info, "payLastSeconds", Math.max(0, (o.expires - System.currentTimeMillis()) / 1000), "totalAmount", o.amount);
    }

    private Object createOrder(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        JsonObject body = c.json();
        Map<String, Object> g = findGoods(Long.parseLong(State.need(body, "goodsId")));
        long buyNum = Long.parseLong(State.need(body, "buyNum"));
        if (buyNum < 1) throw new Fail(1001, "购买数量不正确");
        BigDecimal price = (BigDecimal) (g.get("activityPrice") != null ? g.get("activityPrice") : g.get("originalPrice"));
        Order o = new Order();
        o.id = Long.parseLong(st.nextId(""));
        o.orderNo = "DD" + State.day() + o.id;
        o.team = u;
        o.payMethod = State.needInt(body, "payMethod");
        o.created = System.currentTimeMillis();
        o.expires = o.created + ORDER_MILLIS;
        o.refundable = (Integer) g.get("goodsType") == 2;
        o.coins = BigDecimal.valueOf((Long) g.get("singleProductNum") * buyNum);
        o.amount = price.multiply(BigDecimal.valueOf(buyNum));
        orders.put(o.orderNo, o);
        return payInfo(o);
    }

    private Object payOrder(StubServer.Call c) {
        State.mainOnly(c.session);
        Order o = order(c, State.need(c.json(), "orderNo"));
        if (o.status() != 1) throw new Fail(2003, o.status() == 3 ? "订单已超时关闭" : "订单已支付");
        return payInfo(o);
    }

    private Object orderInfo(StubServer.Call c) {
        Order o = order(c, c.q("id"));
        return obj("id", o.id, "orderStatus", o.status(), "totalAmount", o.amount);
    }

    private Object orderList(StubServer.Call c) {
        boolean refund = Boolean.parseBoolean(c.q("isRefund"));
        List<Order> list = new ArrayList<>(orders.values()).stream()
            .filter(o -> o.team == c.session.user && o.inRefundList() == refund)
            .sorted((a, b) -> Long.compare(b.id, a.id)).collect(Collectors.toList());
        return State.page(list, o -> String.valueOf(o.id), c.q("lastId"), c.q("pageSize"), this::orderItem);
    }

    private Map<String, Object> orderItem(Order o) {
        boolean open = o.refundable && o.status() == 2 && o.refundStatus == 1;
        // the record list marks a pending order 3 and a paid one 2 (InvestRecordListItem); a closed one is neither
        int listStatus = o.status() == 1 ? 3 : o.status() == 3 ? 4 : o.status();
        return obj("content", o.coins + "印币", "id", o.id, "orderNo", o.orderNo, "orderStatus", listStatus, "payMethod", o.payMethod,
            "payMethodDesc", o.payMethod == 6 || o.payMethod == 7 ? "后台充值" : "支付宝", "createTimestamp", o.created,
            "totalAmount", o.amount, "isRefund", o.inRefundList(), "orderRefundStatus", o.refundStatus,
            "surplusCoin", open ? surplusCoin(o).toPlainString() : o.surplusCoin, "payNo", o.payNo,
            "expireInSeconds", o.status() == 1 ? (o.expires - System.currentTimeMillis()) / 1000 : 0,
            "surplusBalance", open ? surplusBalance(o) : o.surplusBalance);
    }

    /** Coins of the package still unused: what the team holds, at most what the order brought. */
    private BigDecimal surplusCoin(Order o) {
        return o.coins.min(o.team.balance.max(BigDecimal.ZERO));
    }

    private String surplusBalance(Order o) {
        return State.money(o.amount.multiply(surplusCoin(o)).divide(o.coins, 2, RoundingMode.DOWN));
    }

    private Object refundable(StubServer.Call c, String orderId) {
        State.mainOnly(c.session);
        Order o = order(c, orderId);
        if (!o.refundable || o.status() != 2) throw new Fail(2004, "该订单不支持退款");
        if (o.refundStatus != 1) throw new Fail(2005, "该订单已申请退款");
        if (surplusCoin(o).signum() == 0) throw new Fail(2006, "套餐印币已用完，无可退款金额");
        return obj("surplusCoin", surplusCoin(o).toPlainString(), "surplusBalance", surplusBalance(o));
    }

    private Object refund(StubServer.Call c) {
        Order o = order(c, State.need(c.json(), "orderId"));
        refundable(c, String.valueOf(o.id));
        o.surplusCoin = surplusCoin(o).toPlainString();
        o.surplusBalance = surplusBalance(o);
        o.team.balance = o.team.balance.subtract(surplusCoin(o));
        o.refundStatus = 2;
        StubServer.log("refund of " + o.surplusBalance + " yuan for order " + o.orderNo + " (" + o.surplusCoin + " coins withdrawn)");
        return null;
    }

    /** What the payment provider would report: the order is paid and its coins credited. */
    void settle(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status() != 1) throw new IllegalArgumentException("no unpaid order " + orderNo);
        o.status = 2;
        o.payNo = "PAY" + State.day() + st.digits(8);
        if (o.refundable) o.refundStatus = 1;
        o.team.balance = o.team.balance.add(o.coins);
        StubServer.log("order " + orderNo + " paid: " + o.coins + " coins to " + o.team.phone);
    }

    // ---- consume log and exchange codes ---------------------------------------------------------------

    private Object consumeLog(StubServer.Call c) {
        List<Map<String, Object>> list = st.consumeLog.stream()
            .filter(l -> c.session.user.id.equals(l.get("team")) && (c.session.sub == null || c.session.actorId().equals(l.get("actor"))))
            .collect(Collectors.toList());
        return State.page(list, l -> (String) l.get("id"), c.q("lastId"), c.q("pageSize"), l -> {
            Map<String, Object> item = new java.util.LinkedHashMap<>(l);
            item.remove("team");
            item.remove("actor");
            return item;
        });
    }

    private Object exchange(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        String code = State.need(c.json(), "exchangeCode");
        BigDecimal coins = st.exchangeCodes.get(code);
        if (coins == null) throw new Fail(2010, "兑换码无效");
        if (!st.usedExchangeCodes.add(code)) throw new Fail(2011, "兑换码已被使用");
        u.balance = u.balance.add(coins);
        StubServer.log("exchange code " + code + " redeemed by " + u.phone + ": +" + coins + " coins");
        return obj("exchangeGetType", 1, "exchangegetNum", coins);
    }
}
