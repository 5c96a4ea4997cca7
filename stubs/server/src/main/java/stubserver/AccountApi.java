// A stand-in for the app's backend, which can't be had here: accounts of the stand-in server. SMS and e-mail
// codes (written to the log instead of sent), sessions, the user profile and its changes, and the identity
// checks (person face check, organisation info, bank search, random amount).
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State.Fail;
import stubserver.State.Session;
import stubserver.State.User;

import static stubserver.State.need;
import static stubserver.State.obj;
import static stubserver.State.str;

/**
 * Registers account, session and identity-check handlers on the StubServer in its constructor, and
 * every handler reads and changes the one shared State. Codes are stored under a key made of their
 * purpose and target (such as "register:" plus the phone), so a phone's register, reset and login
 * codes are separate; registering needs the phoneVerify call first, because it accepts only a code
 * already marked verified and then removes it. Sessions come from State.newSession, and a password
 * reset or change removes the user's other main-account sessions but not sub-account ones. The
 * organisation check goes through status values: submitOrg works only at 1 and pay moves it to 2,
 * with an amount of 0.01 to 0.99 and three tries. From 2, a right amount gives 3 and the third
 * wrong one gives -1, and restartPay or returnPrevious then lead back to 2 or 1.
 */
final class AccountApi {

    private static final long CODE_MILLIS = 5 * 60_000;
    private static final int AMOUNT_TRIES = 3;

    /** The banks the organisation form can pick: bank, sub-branch, province, city, CNAPS code. */
    private static final String[][] BANKS = {
        {"中国工商银行", "中国工商银行股份有限公司北京王府井支行", "北京市", "北京市", "102100000458"},
        {"中国工商银行", "中国工商银行股份有限公司上海市外滩支行", "上海市", "上海市", "102290002016"},
        {"中国建设银行", "中国建设银行股份有限公司北京西单支行", "北京市", "北京市", "105100003014"},
        {"中国建设银行", "中国建设银行股份有限公司深圳南山支行", "广东省", "深圳市", "105584000455"},
        {"中国农业银行", "中国农业银行股份有限公司杭州西湖支行", "浙江省", "杭州市", "103331000125"},
        {"中国银行", "中国银行股份有限公司广州天河支行", "广东省", "广州市", "104581003117"},
        {"招商银行", "招商银行股份有限公司南京新街口支行", "江苏省", "南京市", "308301006020"},
        {"交通银行", "交通银行股份有限公司成都高新支行", "四川省", "成都市", "301651000246"},
    };

    private final State st;

    AccountApi(StubServer server, State st) {
        this.st = st;
        server.route("POST", "v2/code/phone", false, this::phoneCode);
        server.route("POST", "v2/code/phoneVerify", false, this::verifyPhoneCode);
        server.route("POST", "v2/code/getLoginCode", false, this::loginCode);
        server.route("POST", "v2/code/email", true, this::emailCode);
        server.route("POST", "v2/session/verificationCodeLogin", false, this::smsLogin);
        server.route("POST", "v2/session", false, this::passwordLogin);
        server.route("POST", "v2/session/sub", false, this::subLogin);
        server.route("GET", "v2/user/profile", true, c -> profile(c.session));
        server.route("POST", "v2/user/register", false, this::register);
        server.route("PUT", "v2/user/resetPwd", false, this::resetPassword);
        server.route("PUT", "v2/user/password", true, this::modifyPassword);
        server.route("PUT", "v2/user/email", true, this::bindEmail);
        server.route("PUT", "v2/user/username", true, this::username);
        server.route("PUT", "v2/user/avatar", true, this::avatar);
        server.route("GET", "v2/user/verify", true, this::verify);
        server.route("GET", "v2/esign", true, c -> authInfo(c.session.user, true));
        server.route("POST", "v2/esign/person", true, this::verifyPerson);
        server.route("GET", "v2/esign/face/", false, this::facePage);
        server.route("POST", "v2/esign/orgInfo", true, this::submitOrg);
        server.route("GET", "v2/esign/orgInfo", true, this::orgInfo);
        server.route("GET", "v2/esign/org/bankInfo", true, this::banks);
        server.route("PUT", "v2/esign/orgVerifyRandomAmount", true, this::verifyAmount);
        server.route("PUT", "v2/esign/orgReStartRandomPay", true, this::restartPay);
        server.route("PUT", "v2/esign/orgReturnPrevious", true, this::returnPrevious);
    }

    // ---- codes ----------------------------------------------------------------------------------------

    private static String phone(JsonObject body) {
        String phone = need(body, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(1002, "手机号格式不正确");
        return phone;
    }

    /** Makes and "sends" a code: it is written to the log, where a test or a person reads it. */
    private void send(String key, String to, int length, String why) {
        State.Code code = new State.Code();
        code.value = st.digits(length);
        code.expires = System.currentTimeMillis() + CODE_MILLIS;
        st.codes.put(key, code);
        st.outbox.put(to, code.value);
        StubServer.log((to.contains("@") ? "e-mail" : "SMS") + " code to " + to + ": " + code.value + " (" + why + ")");
    }

    /** Checks a code; a matching one is spent unless it is only being verified. */
    private State.Code check(String key, String value, boolean spend) {
        State.Code code = st.codes.get(key);
        if (code == null || !code.value.equals(value)) throw new Fail(1004, "验证码错误");
        if (code.expires < System.currentTimeMillis()) throw new Fail(1004, "验证码已过期，请重新获取");
        if (spend) st.codes.remove(key);
        return code;
    }

    private Object phoneCode(StubServer.Call c) {
        JsonObject body = c.json();
        String phone = phone(body);
        int type = State.needInt(body, "type");
        if (type == 1 && st.users.containsKey(phone)) throw new Fail(1003, "该手机号已注册");
        if (type == 2 && !st.users.containsKey(phone)) throw new Fail(1003, "该手机号未注册");
        if (type != 1 && type != 2) throw new Fail(1001, "未知的验证码类型");
        send((type == 1 ? "register:" : "reset:") + phone, phone, 4, type == 1 ? "register" : "reset password");
        return null;
    }

    private Object verifyPhoneCode(StubServer.Call c) {
        JsonObject body = c.json();
        String phone = phone(body);
        String code = need(body, "code");
        String key = st.codes.containsKey("register:" + phone) ? "register:" + phone : "reset:" + phone;
        check(key, code, false).verified = true;
        return null;
    }

    private Object loginCode(StubServer.Call c) {
        String phone = phone(c.json());
        send("login:" + phone, phone, 4, "log in");
        return obj("phone", phone);
    }

    private Object emailCode(StubServer.Call c) {
        State.mainOnly(c.session);
        String email = need(c.json(), "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1002, "邮箱格式不正确");
        send("email:" + c.session.user.id + ":" + email, email, 6, "bind e-mail");
        return null;
    }

    // ---- sessions -------------------------------------------------------------------------------------

    private User newUser(String phone, String password) {
        User u = new User();
        u.id = st.nextId("U");
        u.phone = phone;
        u.password = password == null ? null : State.hash(password);
        u.username = "用户" + phone.substring(7);
        u.createTime = State.time(System.currentTimeMillis());
        u.balance = st.newUserCoins;
        st.users.put(phone, u);
        return u;
    }

    private Object smsLogin(StubServer.Call c) {
        JsonObject body = c.json();
        String phone = phone(body);
        check("login:" + phone, need(body, "verificationCode"), true);
        boolean isNew = !st.users.containsKey(phone);
        User u = isNew ? newUser(phone, null) : st.users.get(phone);
        return obj("userIsNew", isNew, "token", st.newSession(u, null).token);
    }

    private Object passwordLogin(StubServer.Call c) {
        JsonObject body = c.json();
        User u = st.users.get(phone(body));
        if (u == null || u.password == null || !u.password.equals(State.hash(need(body, "pwd")))) throw new Fail(1005, "手机号或密码错误");
        return st.newSession(u, null).token;
    }

    private Object subLogin(StubServer.Call c) {
        JsonObject body = c.json();
        State.Sub sub = st.subs.get(need(body, "username"));
        if (sub == null || !sub.password.equals(State.hash(need(body, "password")))) throw new Fail(1005, "账号或密码错误");
        User owner = st.users.get(sub.ownerPhone);
        if (owner == null) throw new Fail(1006, "子账号所属的团队主账号不存在");
        return st.newSession(owner, sub).token;
    }

    private void dropSessions(User u, Session keep) {
        st.sessions.values().removeIf(s -> s.user == u && s.sub == null && s != keep);
    }

    // ---- user -----------------------------------------------------------------------------------------

    Map<String, Object> profile(Session s) {
        User u = s.user;
        BigDecimal eviUsed = BigDecimal.ZERO, forUsed = BigDecimal.ZERO;
        for (Map<String, Object> log : st.consumeLog) {
            if (!u.id.equals(log.get("team"))) continue;
            int type = (Integer) log.get("logType");
            if (type == 0 || type == 1 || type == 9) eviUsed = eviUsed.add((BigDecimal) log.get("cost"));
            else forUsed = forUsed.add((BigDecimal) log.get("cost"));
        }
        long evidences = st.records.values().stream().filter(r -> r.team == u && !r.forensics).count();
        long forensics = st.records.values().stream().filter(r -> r.team == u && r.forensics).count();
        String orgName = u.authType == 2 && u.org != null && u.org.info != null ? str(u.org.info, "orgName") : "";
        return obj(
            "authStatus", State.authStatus(u),
            "authType", u.authType,
            "createTime", u.createTime,
            "email", s.sub != null ? "" : u.email,
            "eviCount", evidences, "eviUsed", eviUsed.setScale(0, RoundingMode.UP).longValueExact(),
            "forCount", forensics, "forUsed", forUsed.setScale(0, RoundingMode.UP).longValueExact(),
            "head", s.sub == null && u.head != null ? u.head : obj("hash", "", "name", "", "type", 0, "url", ""),
            "id", s.actorId(),
            "name", realName(u),
            "phone", u.phone,
            "username", s.actorName(),
            "account", List.of(obj("type", 1, "value", u.balance)),
            "permission", st.permissions,
            "role", s.sub != null ? "SUB_USER" : "USER",
            "orgName", s.sub != null && (orgName == null || orgName.isEmpty()) ? u.username + "的团队" : orgName);
    }

    private static String realName(User u) {
        if (u.authType == 1 && u.person != null) return u.person.name;
        return u.authType == 2 && u.org != null ? u.org.agentName : "";
    }

    private Object register(StubServer.Call c) {
        JsonObject body = c.json();
        String phone = phone(body);
        if (st.users.containsKey(phone)) throw new Fail(1003, "该手机号已注册");
        if (!check("register:" + phone, need(body, "code"), false).verified) throw new Fail(1004, "请先验证手机验证码");
        st.codes.remove("register:" + phone);
        return st.newSession(newUser(phone, need(body, "password")), null).token;
    }

    private Object resetPassword(StubServer.Call c) {
        JsonObject body = c.json();
        String phone = phone(body);
        User u = st.users.get(phone);
        if (u == null) throw new Fail(1003, "该手机号未注册");
        check("reset:" + phone, need(body, "code"), true);
        u.password = State.hash(need(body, "password"));
        dropSessions(u, null);
        return st.newSession(u, null).token;
    }

    /** A new token comes back; the calling session stays valid, the user's other sessions end. */
    private Object modifyPassword(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        JsonObject body = c.json();
        if (u.password == null || !u.password.equals(State.hash(need(body, "oldPwd")))) throw new Fail(1005, "原密码错误");
        u.password = State.hash(need(body, "newPwd"));
        dropSessions(u, c.session);
        return st.newSession(u, null).token;
    }

    private Object bindEmail(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        JsonObject body = c.json();
        String email = need(body, "email");
        check("email:" + u.id + ":" + email, need(body, "code"), true);
        u.email = email;
        return profile(c.session);
    }

    private Object username(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        String name = need(c.json(), "username");
        if (name.length() < 2 || name.length() > 12) throw new Fail(1007, "用户名长度为2-12个字符");
        u.username = name;
        return profile(c.session);
    }

    private Object avatar(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        JsonObject body = c.json();
        String url = need(body, "url");
        if (st.blobByUrl(url) == null) throw new Fail(1008, "头像文件不存在，请重新上传");
        u.head = obj("hash", str(body, "hash"), "name", str(body, "name"), "type", body.has("type") ? body.get("type").getAsInt() : 0, "url", url);
        return profile(c.session);
    }

    /** May this account start evidence of this type: identity done and enough coins for its fee. */
    private Object verify(StubServer.Call c) {
        State.requireAuth(c.session.user);
        String type = c.q("type");
        st.requireBalance(c.session.user, "9".equals(type) ? WalletApi.copyrightPrice(false) : st.evidenceFee);
        return null;
    }

    // ---- identity checks ------------------------------------------------------------------------------

    /** AuthInfoResp; an organisation whose amount check failed answers code 1032 with the same data. */
    private Object authInfo(User u, boolean failOnAmount) {
        Map<String, Object> person = u.person == null ? null : obj("status", u.person.status, "name", u.person.name, "idNum", u.person.idNum);
        Map<String, Object> org = null;
        if (u.org != null) {
            JsonObject info = u.org.info;
            org = obj("status", u.org.status, "orgName", str(info, "orgName"), "agentName", u.org.agentName,
                "agentIdCardNum", u.org.agentIdCardNum, "bankSubbranchName", str(info, "subbranchName"),
                "bankCardNo", str(info, "cardNo"), "verifyAmountLastTime", (long) u.org.tries);
        }
        Map<String, Object> data = obj("authOrgVO", org, "personInfoVO", person, "type", u.authType);
        if (failOnAmount && u.org != null && u.org.status == -1) throw new Fail(1032, "打款金额验证失败，验证次数已用完", data);
        return data;
    }

    private Object verifyPerson(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        JsonObject body = c.json();
        int type = State.needInt(body, "type");
        String name = need(body, "name");
        String idNumber = need(body, "idNumber").toUpperCase();
        if (type != 1 && type != 2) throw new Fail(1001, "未知的认证类型");
        if (!idNumber.matches("\\d{17}[\\dX]")) throw new Fail(1011, "身份证号码格式不正确");
        if (State.authStatus(u) == 2) throw new Fail(1012, "您已完成实名认证");
        String faceId = st.hex(8);
        u.authType = type;
        if (type == 1) {
            u.person = null;
        } else {
            u.org = new State.Org();
        }
        st.faces.values().removeIf(f -> f.user == u);
        State.Face face = new State.Face();
        face.user = u;
        face.type = type;
        face.name = name;
        face.idNumber = idNumber;
        face.callback = str(body, "callbackUrl");
        st.faces.put(faceId, face);
        return obj("authUrl", c.base() + "v2/esign/face/" + faceId);
    }

    /**
     * The face-check page. Opening it is the check: it passes when the ID number's check digit is right
     * (GB 11643), and the person (or the organisation's agent) is marked accordingly.
     */
    private Object facePage(StubServer.Call c) {
        State.Face face = st.faces.get(c.path.substring("v2/esign/face/".length()));
        if (face == null) return new StubServer.Reply(404, "text/html; charset=utf-8", "<h3>核身链接无效</h3>".getBytes(StandardCharsets.UTF_8));
        User u = face.user;
        boolean passed = idChecksumOk(face.idNumber);
        if (!face.done && u.authType == face.type) {
            if (u.authType == 1) {
                u.person = new State.Person();
                u.person.status = passed ? 1 : 2;
                u.person.name = face.name;
                u.person.idNum = face.idNumber;
            } else {
                u.org.status = passed ? 1 : -2;
                u.org.agentName = face.name;
                u.org.agentIdCardNum = face.idNumber;
            }
            face.done = true;
            StubServer.log("face check of " + face.name + " (" + u.phone + "): " + (passed ? "passed" : "failed"));
        }
        String callback = face.callback;
        return StubServer.Reply.html("<!doctype html><html><head><meta charset=\"utf-8\"><title>人脸核身</title></head><body>"
            + "<h3>人脸核身" + (passed ? "通过" : "未通过") + "</h3><p>" + face.name + "</p>"
            + (callback == null ? "" : "<a href=\"" + callback + "\">返回应用</a>") + "</body></html>");
    }

    private static boolean idChecksumOk(String id) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private State.Org org(Session s, int... states) {
        User u = State.mainOnly(s);
        if (u.authType == 2 && u.org != null) {
            for (int state : states) {
                if (u.org.status == state) return u.org;
            }
        }
        throw new Fail(1013, "当前企业认证状态不能进行此操作");
    }

    /** Picks the random amount and "transfers" it: the amount is written to the log. */
    private void pay(State.Org org) {
        org.amount = BigDecimal.valueOf(1 + st.random.nextInt(99), 2);
        org.tries = AMOUNT_TRIES;
        org.status = 2;
        StubServer.log("random amount " + org.amount + " yuan sent to " + str(org.info, "cardNo") + " (" + str(org.info, "subbranchName") + ")");
    }

    private Object submitOrg(StubServer.Call c) {
        State.Org org = org(c.session, 1);
        JsonObject body = c.json();
        for (String key : new String[] {"orgName", "orgNumber", "cardNo", "orgLegalName", "bankName", "subbranchName"}) need(body, key);
        org.info = body.deepCopy();
        pay(org);
        return null;
    }

    private Object orgInfo(StubServer.Call c) {
        User u = State.mainOnly(c.session);
        return u.org == null || u.org.info == null ? obj() : u.org.info;
    }

    private Object banks(StubServer.Call c) {
        String keyword = c.q("keyword") == null ? "" : c.q("keyword").trim();
        List<Object> list = new ArrayList<>();
        for (String[] b : BANKS) {
            if (b[0].contains(keyword) || b[1].contains(keyword)) {
                list.add(obj("bank", b[0], "subbranch", b[1], "province", b[2], "city", b[3], "cnapsCode", b[4]));
            }
        }
        return obj("list", list);
    }

    private Object verifyAmount(StubServer.Call c) {
        State.Org org = org(c.session, 2);
        JsonObject body = c.json();
        String value = str(body, "amount") != null ? str(body, "amount") : need(body, "verifyAmount");
        BigDecimal amount;
        try {
            amount = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail(1001, "金额格式不正确");
        }
        if (amount.compareTo(org.amount) == 0) {
            org.status = 3;
            StubServer.log("organisation " + str(org.info, "orgName") + " verified");
            return null;
        }
        if (--org.tries <= 0) {
            org.status = -1;
            throw new Fail(1032, "打款金额验证失败，验证次数已用完");
        }
        throw new Fail(13003, "打款金额不正确，还可验证" + org.tries + "次");
    }

    private Object restartPay(StubServer.Call c) {
        pay(org(c.session, 2, -1));
        return null;
    }

    private Object returnPrevious(StubServer.Call c) {
        org(c.session, 2, -1).status = 1;
        return null;
    }
}
