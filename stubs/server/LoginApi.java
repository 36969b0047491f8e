/*
 * Part of the stand-in for the app's backend (see StandInServer): the login paths (log in,
 * register, passwords, security settings, sub-accounts, version, feedback).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class LoginApi {
    private LoginApi() {
    }

    /** The member whose phone, user name or e-mail is this login name, or null. */
    private static JsonObject byLoginName(String name) {
        if (name.isEmpty()) return null;
        for (String field : new String[]{"phone", "userName", "email"}) {
            JsonObject m = Store.find("members", field, name);
            if (m != null) return m;
        }
        return null;
    }

    private static JsonObject byEmail(String email) {
        JsonObject m = email.isEmpty() ? null : Store.find("members", "email", email);
        if (m == null) throw new Req.Fail("该邮箱未绑定账号");
        return m;
    }

    private static JsonObject existing(String loginName) {
        JsonObject m = byLoginName(loginName);
        if (m == null) throw new Req.Fail("该账号不存在");
        return m;
    }

    /** Sets the login password, or the pay password for passwordType 2. */
    private static Object setPassword(JsonObject m, String passwordType, String password) {
        if (password.length() < 6) throw new Req.Fail("密码长度不能少于6位");
        m.addProperty("2".equals(passwordType) ? "payPassword" : "password", password);
        return null;
    }

    private static void checkCode(String to, String code) {
        if (!Store.checkCode(to, code)) throw new Req.Fail("验证码错误");
    }

    /** What the legacy log-ins answer: data.token, memberID, nickName, pictureUrl. */
    private static JsonObject session(JsonObject m) {
        JsonObject data = new JsonObject();
        data.addProperty("token", Store.logIn(m));
        data.addProperty("memberID", Store.str(m, "memberID"));
        data.addProperty("nickName", Store.str(m, "nickName"));
        data.addProperty("pictureUrl", Store.str(m, "pictureUrl"));
        return data;
    }

    // v2

    /** Log in by phone (or user name) and password: the token comes at the top of the answer. */
    static Object login(Req req) {
        JsonObject m = byLoginName(req.get("account"));
        if (m == null || !Store.str(m, "password").equals(req.get("password"))) throw new Req.Fail("账号或密码错误");
        req.top.put("token", Store.logIn(m));
        return null;
    }

    static Object register(Req req) {
        String phone = req.get("phone");
        if (!phone.matches("1\\d{10}")) return CoreApi.refuse(req, "请输入有效手机号");
        if (Store.find("members", "phone", phone) != null) return CoreApi.refuse(req, "该手机号已注册");
        if (!Store.checkCode(phone, req.get("sms_code"))) return CoreApi.refuse(req, "验证码错误");
        if (req.get("password").length() < 6) return CoreApi.refuse(req, "密码长度不能少于6位");
        int max = 0;
        for (JsonObject o : Store.all("members")) max = Math.max(max, (int) Store.num(o, "memberID"));
        JsonObject m = new JsonObject();
        m.addProperty("memberID", String.valueOf(max + 1));
        m.addProperty("phone", phone);
        m.addProperty("password", req.get("password"));
        for (String f : new String[]{"nickName", "realName", "pictureUrl", "birthDate", "idCard", "email", "payPassword", "parentID",
                "userName", "webReservation", "question1", "answer1", "question2", "answer2"}) {
            m.addProperty(f, "");
        }
        m.addProperty("nickName", phone);
        m.addProperty("gender", 1);
        m.addProperty("balance", 0.0);
        m.addProperty("points", 0);
        Store.add("members", m);
        return null;
    }

    static Object forgetPassword(Req req) {
        JsonObject m = Store.find("members", "phone", req.get("phone"));
        if (m == null) return CoreApi.refuse(req, "该手机号未注册");
        if (!Store.checkCode(req.get("phone"), req.get("sms_code"))) return CoreApi.refuse(req, "验证码错误");
        if (req.get("password").length() < 6) return CoreApi.refuse(req, "密码长度不能少于6位");
        m.addProperty("password", req.get("password"));
        return null;
    }

    static Object changePassword(Req req) {
        JsonObject m = req.member();
        if (!Store.str(m, "phone").equals(req.get("phone"))) return CoreApi.refuse(req, "手机号与账号不符");
        if (!Store.checkCode(req.get("phone"), req.get("sms_code"))) return CoreApi.refuse(req, "验证码错误");
        if (!Store.str(m, "password").equals(req.get("old_password"))) return CoreApi.refuse(req, "原密码错误");
        if (req.get("new_password").length() < 6) return CoreApi.refuse(req, "密码长度不能少于6位");
        m.addProperty("password", req.get("new_password"));
        return null;
    }

    // legacy

    static Object memberLogin(Req req) {
        JsonObject m = byLoginName(req.get("userName"));
        if (m == null || !Store.str(m, "password").equals(req.get("userPassword"))) throw new Req.Fail("用户名或密码错误");
        return session(m);
    }

    /** A code for the phone of an account (member/user and userSet forgetCodeMsg). */
    static Object forgetCode(Req req) {
        existing(req.get("phone"));
        Store.sendCode(req.get("phone"));
        return null;
    }

    static Object updatePwdByForget(Req req) {
        JsonObject m = existing(req.get("phone"));
        checkCode(req.get("phone"), req.get("verifyCode"));
        return setPassword(m, "1", req.get("userPassword"));
    }

    /** Step 1 of find password: a code for the login name. */
    static Object findPasswordSendCode(Req req) {
        existing(req.get("loginName"));
        Store.sendCode(req.get("loginName"));
        return null;
    }

    /** Step 2: checks the code and answers the ways the account can be recovered ("1" each). */
    static Object findPasswordMethods(Req req) {
        JsonObject m = existing(req.get("loginName"));
        checkCode(req.get("loginName"), req.get("verifyCode"));
        JsonObject data = new JsonObject();
        data.addProperty("mainType", "1");
        if (!Store.str(m, "phone").isEmpty()) data.addProperty("existedPhone", "1");
        if (!Store.str(m, "email").isEmpty()) data.addProperty("existedEmail", "1");
        if (!Store.str(m, "question1").isEmpty()) data.addProperty("existedQuestion", "1");
        return data;
    }

    /** A direct reset: only for an account with no phone, e-mail or question to recover by. */
    static Object findPasswordDirect(Req req) {
        JsonObject m = existing(req.get("loginName"));
        if (!Store.str(m, "phone").isEmpty() || !Store.str(m, "email").isEmpty() || !Store.str(m, "question1").isEmpty()) {
            throw new Req.Fail("请通过已绑定的手机、邮箱或密保问题找回密码");
        }
        return setPassword(m, req.get("passwordType"), req.get("userPassword"));
    }

    static Object findPasswordByPhone(Req req) {
        JsonObject m = existing(req.get("phone"));
        checkCode(req.get("phone"), req.get("verifyCode"));
        return setPassword(m, req.get("passwordType"), req.get("userPassword"));
    }

    static Object sendVerifyToEmail(Req req) {
        byEmail(req.get("email"));
        Store.sendCode(req.get("email"));
        return null;
    }

    static Object findPasswordByEmail(Req req) {
        JsonObject m = byEmail(req.get("email"));
        checkCode(req.get("email"), req.get("verifyCode"));
        return setPassword(m, req.get("passwordType"), req.get("userPassword"));
    }

    /** The account's two questions: data[].passwordQuestion, passwordQuestionIndex. */
    static Object passwordQuestions(Req req) {
        JsonObject m = existing(req.get("loginName"));
        if (Store.str(m, "question1").isEmpty()) throw new Req.Fail("该账号未设置密保问题");
        JsonArray data = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("passwordQuestion", Store.str(m, "question" + i));
            q.addProperty("passwordQuestionIndex", String.valueOf(i));
            data.add(q);
        }
        return data;
    }

    static Object findPasswordByQuestion(Req req) {
        JsonObject m = existing(req.get("loginName"));
        String index = req.get("passwordQuestionIndex");
        if (!index.matches("[12]") || Store.str(m, "answer" + index).isEmpty()
                || !Store.str(m, "answer" + index).equals(req.get("passwordAnswer"))) {
            throw new Req.Fail("密保答案错误");
        }
        return setPassword(m, req.get("passwordType"), req.get("userPassword"));
    }

    static Object loginPwdUpdate(Req req) {
        JsonObject m = req.member();
        if (!Store.str(m, "password").equals(req.get("pwd"))) throw new Req.Fail("原密码错误");
        return setPassword(m, "1", req.get("newPwd"));
    }

    static Object updatePayPassword(Req req) {
        JsonObject m = req.member();
        // A member with no pay password yet sets a first one (the set screen sends a fixed pwdOld).
        if (!Store.str(m, "payPassword").isEmpty() && !Store.str(m, "payPassword").equals(req.get("pwdOld"))) throw new Req.Fail("原支付密码错误");
        return setPassword(m, "2", req.get("pwd"));
    }

    /** The security settings: data.userName, userPhone, userEmail, webReservation, hasSet. */
    static Object userInfo(Req req) {
        JsonObject m = req.member();
        JsonObject data = new JsonObject();
        data.addProperty("userName", Store.str(m, "userName"));
        data.addProperty("userPhone", Store.str(m, "phone"));
        data.addProperty("userEmail", Store.str(m, "email"));
        data.addProperty("webReservation", Store.str(m, "webReservation"));
        data.addProperty("hasSet", !Store.str(m, "question1").isEmpty());
        return data;
    }

    static Object updateUserName(Req req) {
        JsonObject m = req.member();
        String name = req.get("userName");
        if (!name.matches("[A-Za-z0-9_]{6,20}") || name.startsWith("yimi")) throw new Req.Fail("用户名格式错误");
        JsonObject other = byLoginName(name);
        if (other != null && other != m) throw new Req.Fail("该用户名已被使用");
        m.addProperty("userName", name);
        return null;
    }

    static Object updatePhoneCode(Req req) {
        req.member();
        if (!req.get("phone").matches("1\\d{10}")) throw new Req.Fail("手机号码格式不正确");
        if (Store.find("members", "phone", req.get("phone")) != null) throw new Req.Fail("该手机号已被注册");
        Store.sendCode(req.get("phone"));
        return null;
    }

    static Object updatePhone(Req req) {
        JsonObject m = req.member();
        checkCode(req.get("phone"), req.get("verifyCode"));
        m.addProperty("phone", req.get("phone"));
        return null;
    }

    static Object updateEmailCode(Req req) {
        req.member();
        if (!req.get("userEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.Fail("邮箱格式不正确");
        Store.sendCode(req.get("userEmail"));
        return null;
    }

    static Object updateEmail(Req req) {
        JsonObject m = req.member();
        checkCode(req.get("userEmail"), req.get("verifyCode"));
        m.addProperty("email", req.get("userEmail"));
        return null;
    }

    /** Sets the nick name, or the web reservation name (the two callers send one each). */
    static Object nickNameUpdate(Req req) {
        JsonObject m = req.member();
        if (req.params.containsKey("nickName")) m.addProperty("nickName", req.get("nickName"));
        if (req.params.containsKey("reservation")) m.addProperty("webReservation", req.get("reservation"));
        return null;
    }

    /** The questions to choose from: data[].question. */
    static Object questionList(Req req) {
        req.member();
        JsonArray data = new JsonArray();
        for (JsonObject q : Store.all("questions")) {
            JsonObject row = new JsonObject();
            row.addProperty("question", Store.str(q, "question"));
            data.add(row);
        }
        return data;
    }

    static Object questionAnswerSet(Req req) {
        JsonObject m = req.member();
        if (req.get("answer1").isEmpty() || req.get("answer2").isEmpty()) throw new Req.Fail("请填写密保答案");
        for (String f : new String[]{"question1", "answer1", "question2", "answer2"}) m.addProperty(f, req.get(f));
        return null;
    }

    /** The member's sub-accounts: data[].friendsName, friendsID. */
    static Object family(Req req) {
        JsonArray data = new JsonArray();
        for (JsonObject s : subAccounts(req.member())) {
            JsonObject row = new JsonObject();
            row.addProperty("friendsID", Store.str(s, "memberID"));
            row.addProperty("friendsName", Store.str(s, "nickName"));
            data.add(row);
        }
        return data;
    }

    /** Takes the sub-account off the member (it stays an account of its own). */
    static Object removeFamily(Req req) {
        subAccount(req).addProperty("parentID", "");
        return null;
    }

    static Object loginSubAccount(Req req) {
        return session(subAccount(req));
    }

    private static List<JsonObject> subAccounts(JsonObject m) {
        return Store.where("members", s -> Store.str(s, "parentID").equals(Store.str(m, "memberID")));
    }

    private static JsonObject subAccount(Req req) {
        for (JsonObject s : subAccounts(req.member())) {
            if (Store.str(s, "memberID").equals(req.get("memberID"))) return s;
        }
        throw new Req.Fail("未找到该子账号");
    }

    static Object inviteUrl(Req req) {
        String id = Store.str(req.member(), "memberID");
        JsonObject data = new JsonObject();
        data.addProperty("inviteRegisterUrl", "http://app.example/invite/patient?inviter=" + id);
        data.addProperty("inviteRegisterDoctorUrl", "http://app.example/invite/doctor?inviter=" + id);
        return data;
    }

    /** The current app version: data.clientVersion, clientIntro, clientDownUrl. */
    static Object checkVersion(Req req) {
        List<JsonObject> versions = Store.all("versions");
        if (versions.isEmpty()) throw new Req.Fail("暂无版本信息");
        return versions.get(versions.size() - 1).deepCopy();
    }

    static Object feedback(Req req) {
        JsonObject f = new JsonObject();
        f.addProperty("memberID", Store.str(req.member(), "memberID"));
        f.addProperty("msgContent", req.get("msgContent"));
        f.addProperty("time", CoreApi.now());
        Store.add("feedback", f);
        return null;
    }
}
