// Backend stand-in: a small HTTP server on this machine (127.0.0.1) that answers the app's API
// endpoints in the app's envelope {"code":0,"msg":"...","data":{...}} and keeps state in memory;
// started in-process by the tests and by the start example, never a real backend.
package com.fenlarex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State: accounts by phone, the last SMS code sent to each phone, access and refresh tokens with
 * their expiry, and each account's addresses. Login (phone + SMS code, or account / work number +
 * password) issues an access token
 * (header x-token) and a refresh token; every other call needs a live access token. Refusals:
 * HTTP 401 for a missing, unknown or expired access token and for a refused refresh token (the
 * app refreshes on the first and logs out on the second); business errors come with HTTP 200 and
 * the app's codes (1003200100 wrong code, 1003200156 wrong password, 1008212003 bad phone, 1008310021 not found, 1000000400
 * bad request). Password resets, settings, home banners / pop-ups and blessings are kept here;
 * the wallet and payments in WalletEndpoints, the contacts directory in ContactsEndpoints, CMS
 * pages, the AI assistant and image files in ContentEndpoints, the enterprise profile, the native
 * home page, search titles, workplace tabs and the cart badge in HomeEndpoints. A path ending in an id
 * (api/v1/emp/42) goes to its prefix endpoint; an open endpoint still knows a caller that sends
 * a live token.
 */
public final class BackendStandIn {

    public static final int CODE_WRONG_CAPTCHA = 1003200100;
    public static final int CODE_BAD_PHONE = 1008212003;
    public static final int CODE_NOT_FOUND = 1008310021;
    public static final int CODE_BAD_REQUEST = 1000000400;
    /** Account (or work number) and password do not match; the login page shows the message. */
    public static final int CODE_WRONG_PASSWORD = 1003200156;

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    final Random random = new Random();
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final AtomicInteger nextAddressId = new AtomicInteger(1);

    /** Access-token lifetime in seconds, sent as expires_in. */
    private volatile long accessTtlSeconds = 7200;
    private volatile long refreshTtlSeconds = 30L * 24 * 3600;
    /** Version of the privacy policy now in force; accounts that agreed to an older one are asked again. */
    volatile int policyVersion = 1;

    /** The newest app version on offer (check_update), and whether installing it is mandatory. */
    private volatile String latestVersion = "";
    private volatile boolean latestMandatory = false;
    /** Devices registered at start (device/register), by the client's device id. */
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

    final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();
    private final List<String> requestLog = new ArrayList<>();

    static final class Account {
        final String uid;
        String phone;
        String name;
        String email = "";
        String telephone = "";
        /** Account login name and password, and work number within an enterprise domain; null until set. */
        String loginName;
        String password;
        String staffNo;
        String domain;
        /** The policy version this account agreed to; 0 before any. */
        int agreedPolicyVersion = 0;
        /** Push messages on (1) or off; personalised service on (1) or off (2). */
        int enablePush = 1;
        int personalService = 1;
        final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();

        Account(String uid, String phone, String name) {
            this.uid = uid;
            this.phone = phone;
            this.name = name;
        }
    }

    static final class Token {
        final Account account;
        final long expiresAt;
        /** The refresh token issued with an access token, so a refresh retires both. */
        final String pair;

        Token(Account account, long expiresAt, String pair) {
            this.account = account;
            this.expiresAt = expiresAt;
            this.pair = pair;
        }

        boolean live() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    /** Interface for one endpoint: body is the JSON request (query parameters for a GET). */
    interface Endpoint {
        JsonElement handle(Account account, JsonObject body) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int httpStatus;
        final int code;
        /** Sent as the envelope's data, for a refusal that tells the app where to go on. */
        final JsonElement data;

        ApiError(int httpStatus, int code, String msg) {
            this(httpStatus, code, msg, null);
        }

        ApiError(int httpStatus, int code, String msg, JsonElement data) {
            super(msg);
            this.httpStatus = httpStatus;
            this.code = code;
            this.data = data;
        }
    }

    final Map<String, Endpoint> open = new LinkedHashMap<>();
    final Map<String, Endpoint> authed = new LinkedHashMap<>();

    private BackendStandIn(HttpServer server) {
        this.server = server;
        contacts.putDepartment(1, DEFAULT_ENTERPRISE[1], 0);
        addAccount("13800000000", "张三");
        registerEndpoints();
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static BackendStandIn start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendStandIn standIn = new BackendStandIn(http);
        http.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /** "127.0.0.1:port", the form the debug host switch saves. */
    public String hostAndPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + hostAndPort() + "/";
    }

    // ---- test and start-example controls ----

    /** The SMS code last "sent" to phone, or null. */
    public String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    public void setAccessTtlSeconds(long seconds) {
        accessTtlSeconds = seconds;
    }

    /** Lets every access token issued so far expire now (refresh tokens stay valid). */
    public void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.account, 0L, t.pair));
    }

    /** Lets every refresh token expire now, so the next refresh is refused. */
    public void expireRefreshTokens() {
        refreshTokens.replaceAll((k, t) -> new Token(t.account, 0L, t.pair));
    }

    /** "METHOD path x-token" of each request, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** Publishes a new policy version, so every account is asked to agree again. */
    public void changePolicy() {
        policyVersion++;
    }

    /** Gives the account of phone an account login: login name and password (before the app encrypts it). */
    public void setAccountPassword(String phone, String loginName, String password) {
        Account account = accountsByPhone.get(phone);
        account.loginName = loginName;
        account.password = password;
    }

    /** Gives the account of phone a work number in an enterprise domain (it logs in with its password). */
    public void setStaffNo(String phone, String domain, String staffNo) {
        Account account = accountsByPhone.get(phone);
        account.domain = domain;
        account.staffNo = staffNo;
    }

    /**
     * The next logins of phone's account must first take a step: "policy" (accept the new privacy
     * policy), "bind_phone" (bind a mobile), "reset_password" (set the initial password after an SMS
     * check), "risk" (verify and set a new password) or "unusual" (verify a login from an unusual
     * place); null for none. See Login2Endpoints.
     */
    public void setLoginCheck(String phone, String check) {
        login2.setLoginCheck(accountsByPhone.get(phone), check);
    }

    /** The trial login of mobile must first answer the trial survey; survey/save keeps the answers. */
    public void requireTrialSurvey(String mobile) {
        login2.requireSurvey(mobile, baseUrl() + "survey/tryout.html");
    }

    /** The trial survey answers saved for mobile (the content list as JSON), or null. */
    public String trialSurveyAnswers(String mobile) {
        return privwork.answers(mobile);
    }

    /** Offers version as an upgrade from now on; mandatory makes check_update ask for a forced one. */
    public void publishVersion(String version, boolean mandatory) {
        latestVersion = version;
        latestMandatory = mandatory;
    }

    /** How many distinct devices registered at start. */
    public int registeredDevices() {
        return devices.size();
    }

    /** The uid of the account of phone. */
    public String uidOf(String phone) {
        return accountsByPhone.get(phone).uid;
    }

    public Account addAccount(String phone, String name) {
        Account account = new Account(String.valueOf(nextUid.getAndIncrement()), phone, name);
        accountsByPhone.put(phone, account);
        // a member of the enterprise: an employee in its root department
        contacts.putEmployee(Integer.parseInt(account.uid), name, 1, "E" + account.uid);
        return account;
    }

    // ---- endpoints ----

    private void registerEndpoints() {
        // a logged-in caller that names no phone (transfer, settings) gets the code on its own phone,
        // with a session_id that later calls send back with the code
        Endpoint sendCode = (account, body) -> {
            String phone = account != null && str(body, "phone", str(body, "mobile", "")).isEmpty()
                    ? account.phone : phoneOf(body);
            sendSms(phone);
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            smsSessions.put(sessionId, phone);
            JsonObject data = result(1);
            data.addProperty("session_id", sessionId);
            return data;
        };
        open.put("api/v1/captcha/phone/login_verify_code", sendCode);
        open.put("api/v1/captcha/phone/verify_code", sendCode);
        Endpoint login = (account, body) -> login(body);
        open.put("api/v2/passport/verify_and_login", login);
        open.put("api/v1/passport/refresh_token", (account, body) -> refresh(body));
        open.put("api/v1/passport/account_login", (account, body) -> passwordLogin(body, false));
        open.put("api/v1/passport/staff_no_login", (account, body) -> passwordLogin(body, true));

        // ---- start chain: config, fusing limits, device registration, upgrade check, splash ----
        open.put("api/v1/common/config", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("cs_tel", "400-000-0000");
            data.addProperty("android_is_open_ans_sdk", 1);
            data.addProperty("android_is_need_show_agreement_dialog", 1);
            data.addProperty("android_agreement_url", baseUrl() + "agreement/privacy_policy.html");
            data.addProperty("app_privacy_policy_url", baseUrl() + "agreement/privacy_policy.html");
            data.addProperty("app_user_agreement_url", baseUrl() + "agreement/user_agreement.html");
            data.addProperty("app_introduce_url", baseUrl() + "agreement/introduce.html");
            data.addProperty("app_privacy_and_protocol_url", baseUrl() + "agreement/terms.html");
            data.addProperty("app_help_url_of_login_page", baseUrl() + "agreement/login_help.html");
            data.addProperty("enterprise_welfare_mall_url", baseUrl() + "mall/welfare.html");
            data.addProperty("is_open_hotfix", 2);
            data.addProperty("android_is_open_sentry", 2);
            data.addProperty("grayscale_mode", 2);
            data.addProperty("step_counter_flag", stepCounterOn ? 1 : 2);
            // input patterns the app checks before sending (EditEmailActivity)
            JsonObject regex = new JsonObject();
            regex.addProperty("email", "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
            // the mobile to change to (InputNewMobileActivity): "phone" when one is bound, "new_phone" when binding one
            regex.addProperty("phone", "1\\d{10}");
            regex.addProperty("new_phone", "1\\d{10}");
            data.add("regex", regex);
            // the app RSA-encrypts every password it sends with this key (MD5Util.enc)
            data.addProperty("rsa_pub", wallet.publicKey());
            return data;
        });
        open.put("api2/v1/common/fusing_config", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("fusing_enable", 1);
            data.addProperty("limit_of_exception_per_minute", 20);
            data.addProperty("limit_of_error_per_minute", 10);
            data.addProperty("fusing_during", 60_000L);
            return data;
        });
        open.put("api/v2/common/device/register", (account, body) -> {
            JsonObject extras = body.has("extras") && body.get("extras").isJsonObject()
                    ? body.getAsJsonObject("extras") : new JsonObject();
            devices.put(str(extras, "clint_device_id", str(body, "device_name", "unknown")), body);
            return result(1);
        });
        open.put("api/v1/common/check_update", (account, body) -> {
            String current = str(body, "version", "");
            boolean newer = !latestVersion.isEmpty() && compareVersions(latestVersion, current) > 0;
            JsonObject data = new JsonObject();
            // 1 an upgrade is offered, 3 it is mandatory, 0 none
            data.addProperty("need_upgrade", newer ? (latestMandatory ? 3 : 1) : 0);
            if (newer) {
                data.addProperty("version", latestVersion);
                data.addProperty("title", "发现新版本 " + latestVersion);
                data.addProperty("desc", "修复已知问题，提升使用体验");
                // a full package (2): the stand-in makes no patches
                byte[] apk = upgradePackage(latestVersion);
                data.addProperty("patch_mode", 2);
                data.addProperty("url", baseUrl() + "download/app-" + latestVersion + ".apk");
                data.addProperty("size", apk.length);
                data.addProperty("checksum", md5Hex(apk));
            }
            return data;
        });
        authed.put("api/v1/common/splash", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("user_name", account.name);
            data.addProperty("portrait", "");
            data.addProperty("company_logo", baseUrl() + "gfs/enterprise/"
                    + enterpriseOfUid.getOrDefault(account.uid, DEFAULT_ENTERPRISE)[0] + "/logo.png");
            JsonArray pages = new JsonArray();
            synchronized (startPages) {
                startPages.forEach(pages::add);
            }
            data.add("start_page_list", pages);
            return data;
        });
        // the code to a new mobile that the account is to bind (InputNewMobileActivity)
        authed.put("api/v1/captcha/verify/phone", sendCode);
        authed.put("api/v1/passport/logout", (account, body) -> {
            accessTokens.values().removeIf(t -> t.account == account);
            refreshTokens.values().removeIf(t -> t.account == account);
            return result(1);
        });
        authed.put("api/v1/agreement/changed", (account, body) -> {
            JsonObject data = new JsonObject();
            if (account.agreedPolicyVersion < policyVersion) {
                data.addProperty("title", "隐私政策更新");
                data.addProperty("content_url", baseUrl() + "agreement/privacy_policy.html");
                data.addProperty("button_txt", "同意并继续");
            }
            return data;
        });
        authed.put("api/v1/agreement/agree_agreement", (account, body) -> {
            account.agreedPolicyVersion = policyVersion;
            return result(1);
        });
        authed.put("api2/v1/assistant/logout", (account, body) -> result(1));
        authed.put("api/v1/my/user_profile", (account, body) -> profile(account));
        authed.put("api/v1/my/email", (account, body) -> {
            account.email = required(body, "email");
            return result(1);
        });
        authed.put("api/v1/my/telephone", (account, body) -> {
            account.telephone = required(body, "telephone");
            return result(1);
        });
        authed.put("api/v1/my/address/list", (account, body) -> {
            JsonArray list = new JsonArray();
            synchronized (account) {
                account.addresses.values().forEach(list::add);
            }
            JsonObject data = new JsonObject();
            data.add("addresses", list);
            return data;
        });
        authed.put("api/v1/my/address/details", (account, body) -> {
            synchronized (account) {
                return address(account, body).deepCopy();
            }
        });
        authed.put("api/v1/my/address/add", (account, body) -> {
            int id = nextAddressId.getAndIncrement();
            JsonObject address = addressFrom(body, id, account);
            synchronized (account) {
                if (account.addresses.isEmpty()) address.addProperty("is_default", 1);
                account.addresses.put(id, address);
                if (address.get("is_default").getAsInt() == 1) makeDefault(account, id);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return data;
        });
        authed.put("api/v1/my/address/edit", (account, body) -> {
            synchronized (account) {
                JsonObject old = address(account, body);
                int id = old.get("id").getAsInt();
                JsonObject address = addressFrom(body, id, account);
                address.addProperty("time_created", old.get("time_created").getAsLong());
                account.addresses.put(id, address);
                if (address.get("is_default").getAsInt() == 1) makeDefault(account, id);
            }
            return result(1);
        });
        authed.put("api/v1/my/address/delete", (account, body) -> {
            synchronized (account) {
                account.addresses.remove(address(account, body).get("id").getAsInt());
            }
            return result(1);
        });
        authed.put("api/v1/my/address/set_default", (account, body) -> {
            synchronized (account) {
                makeDefault(account, address(account, body).get("id").getAsInt());
            }
            return result(1);
        });
        registerMainScreenEndpoints();
        registerAccountEndpoints();
        registerMoreEndpoints();
        new AssistEndpoints(this).register();
        new Home2Endpoints(this).register();
        msgpay.register();
        mine1.register();
        mine2.register();
        login2.register();
        payc.register();
        new SearchEndpoints(this).register();
        privwork.register();
        new MineMoreEndpoints(this).register();
    }

    // ---- main screen: the enterprise's bottom tabs, unread messages, the global survey ----

    /** The enterprise's bottom tabs, in order: type, Chinese and English name, web link (may be empty). */
    private final List<String[]> tabPages = new ArrayList<>(Arrays.asList(
            new String[]{"home", "首页", "Home", ""},
            new String[]{"workplace", "办公", "Office", ""},
            new String[]{"workbench", "工作台", "Workbench", "agreement/workbench.html"},
            new String[]{"mall", "发现", "Discover", ""},
            new String[]{"mine", "我的", "Me", ""}));
    private final Map<String, Integer> unreadByUid = new ConcurrentHashMap<>();

    /** Replaces the enterprise's tab list; each entry is {type, name, name_en, link path or ""}. */
    public void setTabPages(List<String[]> pages) {
        synchronized (tabPages) {
            tabPages.clear();
            tabPages.addAll(pages);
        }
    }

    public void setUnreadCount(String phone, int count) {
        unreadByUid.put(accountsByPhone.get(phone).uid, count);
    }

    private void registerMainScreenEndpoints() {
        authed.put("api/v1/home/icon", (account, body) -> {
            JsonArray pages = new JsonArray();
            synchronized (tabPages) {
                for (String[] tab : tabPages) {
                    JsonObject icon = new JsonObject();
                    icon.addProperty("type", tab[0]);
                    icon.addProperty("name", tab[1]);
                    icon.addProperty("name_en", tab[2]);
                    JsonObject page = new JsonObject();
                    page.addProperty("type", tab[0]);
                    page.addProperty("link_url", tab[3].isEmpty() ? "" : baseUrl() + tab[3]);
                    page.add("icon", icon);
                    if (tab[0].equals("home")) page.add("header", home.homeHeader(account));
                    pages.add(page);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_basic", 1);
            data.addProperty("background_color", "");
            data.addProperty("template_url", "");
            data.add("pages", pages);
            return data;
        });
        authed.put("api/v1/message/unread_num", (account, body) -> {
            int count = unreadByUid.getOrDefault(account.uid, 0);
            JsonObject data = new JsonObject();
            data.addProperty("unread_num", count);
            data.addProperty("red_dot_icon", count > 0 ? 1 : 0);
            return data;
        });
        // the running survey's link (setGlobalSurvey), or an empty one
        authed.put("api/v1/common/global_survey", (account, body) -> {
            JsonObject data = new JsonObject();
            String[] survey = globalSurvey;
            data.addProperty("link_url", survey == null ? "" : baseUrl() + survey[0]);
            data.addProperty("delay", survey == null ? 0 : Integer.parseInt(survey[1]));
            return data;
        });
    }

    // ---- account endpoints: phone binding, QR login, trial login, fingerprint payment, set password
    //      and log in, one-key (carrier) login, enterprise login ----

    /** Session cancelled by the user (QR login rejected on the phone); the app toasts its message. */
    public static final int CODE_QR_CANCELLED = 1003200291;
    /** One-key login refused; the app sends one-key logins back to the login page. */
    public static final int CODE_ONE_KEY_REFUSED = 1003200430;

    static final String[] DEFAULT_ENTERPRISE = {"1", "示例企业"};

    static final class QrSession {
        /** waiting, scanned, rejected or confirmed. */
        String state = "waiting";
        Account account;
    }

    private final Map<String, QrSession> qrSessions = new ConcurrentHashMap<>();
    /** Trial (experience) accounts by phone, apart from the real accounts; their uids. */
    private final Map<String, Account> experienceAccounts = new ConcurrentHashMap<>();
    final java.util.Set<String> experienceUids = ConcurrentHashMap.newKeySet();
    final java.util.Set<String> fingerprintPayUids = ConcurrentHashMap.newKeySet();
    /** Uids whose payment code (QR-code payment) is switched on. */
    final java.util.Set<String> qrcodePayUids = ConcurrentHashMap.newKeySet();
    /** Enterprises by id ({id, name}); the enterprise each account is logged into. */
    final Map<String, String[]> enterprises = new ConcurrentHashMap<>();
    final Map<String, String[]> enterpriseOfUid = new ConcurrentHashMap<>();
    /** Pending enterprise choices: session_id -> account, from a login that found several enterprises. */
    private final Map<String, Account> enterpriseSessions = new ConcurrentHashMap<>();

    /** Opens a QR login session, as the web page showing the code would; returns its session_id. */
    public String openQrSession() {
        String id = UUID.randomUUID().toString().replace("-", "");
        qrSessions.put(id, new QrSession());
        return id;
    }

    /** waiting, scanned, rejected or confirmed; null for an unknown session. */
    public String qrSessionState(String sessionId) {
        QrSession session = qrSessions.get(sessionId);
        return session == null ? null : session.state;
    }

    /** The phone the account logged in with this access token now has. */
    public String phoneOfToken(String accessToken) {
        Token t = accessTokens.get(accessToken);
        return t == null ? null : t.account.phone;
    }

    /** Adds an enterprise an account can choose at enterprise login. */
    public void addEnterprise(String id, String name) {
        enterprises.put(id, new String[]{id, name});
    }

    /** Starts an enterprise choice for the account of phone (as a login finding several would); returns the session_id. */
    public String enterpriseSession(String phone) {
        String id = UUID.randomUUID().toString().replace("-", "");
        enterpriseSessions.put(id, accountsByPhone.get(phone));
        return id;
    }

    private void registerAccountEndpoints() {
        enterprises.put(DEFAULT_ENTERPRISE[0], DEFAULT_ENTERPRISE);
        Endpoint changePhone = (account, body) -> {
            String phone = phoneOf(body);
            // a wrong SMS code answers the wallet's code for it, which the phone-change page marks
            if (!str(body, "verify_code", str(body, "code", "")).equals(captchas.get(phone))) {
                throw new ApiError(200, WalletEndpoints.CODE_WRONG_SMS, "验证码错误，请重新输入");
            }
            rebindPhone(account, phone);
            captchas.remove(phone);
            return result(1);
        };
        authed.put("api/v1/passport/bind_phone", changePhone);
        authed.put("api/v2/passport/modify_phone", changePhone);

        authed.put("api/v1/passport/qr_notify", (account, body) -> {
            QrSession session = qrSession(body);
            synchronized (session) {
                if (!session.state.equals("waiting") && !session.state.equals("scanned")) {
                    throw new ApiError(200, CODE_NOT_FOUND, "二维码已失效");
                }
                // the app sends status 2 when its confirm page opens on the scanned code and 4 when
                // the user cancels there; qr_confirm confirms
                String status = str(body, "status", "");
                if (!status.equals("2") && !status.equals("4")) throw new ApiError(200, CODE_BAD_REQUEST, "请求参数错误");
                session.state = status.equals("4") ? "rejected" : "scanned";
                session.account = account;
            }
            return result(1);
        });
        authed.put("api/v1/passport/qr_confirm", (account, body) -> {
            QrSession session = qrSession(body);
            synchronized (session) {
                if (session.state.equals("rejected")) throw new ApiError(200, CODE_QR_CANCELLED, "登录已取消");
                if (!session.state.equals("scanned") || session.account != account) {
                    throw new ApiError(200, CODE_NOT_FOUND, "二维码已失效");
                }
                session.state = "confirmed";
            }
            return result(1);
        });

        // trial login by phone and SMS code: an experience account of its own for that phone
        open.put("api/v1/try_out_verify/login", (account, body) -> {
            String phone = phoneOf(body);
            checkCaptcha(phone, str(body, "code", str(body, "verify_code", str(body, "captcha", ""))));
            captchas.remove(phone);
            Account trial = experienceAccounts.computeIfAbsent(phone, p -> {
                Account a = new Account(String.valueOf(nextUid.getAndIncrement()), p, "体验用户" + p.substring(p.length() - 4));
                experienceUids.add(a.uid);
                return a;
            });
            return loginData(trial);
        });
        // one-key logins carry a carrier token that only the carrier SDK issues; there is no carrier here
        Endpoint oneKey = (account, body) -> {
            throw new ApiError(200, CODE_ONE_KEY_REFUSED, "本机号码认证失败，请使用其他方式登录");
        };
        open.put("api/v1/try_out_mod/login", oneKey);
        open.put("api/v1/try_out_mod/one_key_try_login", oneKey);
        open.put("api/v1/passport/one_key_login", oneKey);
        open.put("api/v1/passport/one_key_register", oneKey);

        authed.put("api/v2/my/setting/enable_fingerprint_payment", (account, body) -> {
            required(body, "session_code");
            fingerprintPayUids.add(account.uid);
            return result(1);
        });
        authed.put("api/v1/my/setting", (account, body) -> {
            JsonObject data = wallet.settings(account);
            data.addProperty("is_enable_paymentcode", 0);
            return data;
        });

        // set the (initial) password after the SMS check, binding the phone when it is new, and log in
        open.put("api/v2/passport/modify_password_and_login", (account, body) -> {
            String phone = phoneOf(body);
            checkCaptcha(phone, str(body, "verify_code", str(body, "code", "")));
            // binding a phone at login sends no password: the account keeps its own
            String password = body.has("password") ? wallet.decrypt(required(body, "password")) : null;
            String username = str(body, "username", "");
            Account found = null;
            for (Account a : accountsByPhone.values()) {
                if (!username.isEmpty() && username.equals(a.loginName)) {
                    found = a;
                    break;
                }
            }
            if (found == null) found = accountsByPhone.get(phone);
            if (found == null) throw new ApiError(200, CODE_NOT_FOUND, "账号不存在");
            if (!phone.equals(found.phone)) rebindPhone(found, phone);
            captchas.remove(phone);
            if (password != null) found.password = password;
            return login2.phoneBound(found);
        });

        open.put("api/v1/passport/enterprise_login", (account, body) -> {
            Account chosen = enterpriseSessions.get(required(body, "session_id"));
            String[] enterprise = enterprises.get(required(body, "enterprise_id"));
            if (chosen == null || enterprise == null) throw new ApiError(200, CODE_NOT_FOUND, "企业不存在或登录已失效");
            enterpriseSessions.remove(str(body, "session_id", ""));
            enterpriseOfUid.put(chosen.uid, enterprise);
            return loginData(chosen);
        });
        auth.register();
    }

    // ---- wallet and contacts (WalletEndpoints, ContactsEndpoints); forgotten password; my settings;
    //      home banners and pop-ups; the video blessing; small common calls ----

    final WalletEndpoints wallet = new WalletEndpoints(this);
    final ContactsEndpoints contacts = new ContactsEndpoints(this);
    final ContentEndpoints content = new ContentEndpoints(this);
    final HomeEndpoints home = new HomeEndpoints(this);
    final Login2Endpoints login2 = new Login2Endpoints(this);
    final AuthEndpoints auth = new AuthEndpoints(this);
    final PrivworkEndpoints privwork = new PrivworkEndpoints(this);
    final Mine1Endpoints mine1 = new Mine1Endpoints(this);
    final Mine2Endpoints mine2 = new Mine2Endpoints(this);
    final PaycEndpoints payc = new PaycEndpoints(this);
    final MsgpayEndpoints msgpay = new MsgpayEndpoints(this);

    /** Password resets: session_id -> {account, where the code went (phone or e-mail), verified}. */
    static final class ResetSession {
        final Account account;
        final String sentTo;
        boolean verified;

        ResetSession(Account account, String sentTo) {
            this.account = account;
            this.sentTo = sentTo;
        }
    }

    private final Map<String, ResetSession> resetSessions = new ConcurrentHashMap<>();
    /** Home banners, in order: {id, title, link path or "", image path}; pop-ups, in order, as addPopup gives them. */
    private final List<String[]> banners = new ArrayList<>();
    private final List<JsonObject> popups = new ArrayList<>();
    /** Image blessings of the start, as api/v1/common/splash lists them. */
    private final List<JsonObject> startPages = new ArrayList<>();
    /** Video blessings by id: {id, button text, link path, play path, share title}; the newest is shown at start. */
    private final Map<String, String[]> blessings = new LinkedHashMap<>();
    private volatile String startupBlessing;
    private volatile boolean questionnaireOpen = false;
    /** The global survey running: {page path, delay in seconds}, or null. */
    private volatile String[] globalSurvey;
    private volatile boolean stepCounterOn = false;
    /** Feedback sent, biometric-unlock notices, reported pages (the request bodies, in order). */
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> reportedPages = new ArrayList<>();
    private final Map<String, Integer> biometricLoginByUid = new ConcurrentHashMap<>();
    private final Map<String, String> wechatCodeByUid = new ConcurrentHashMap<>();
    /** The enterprises each account is a member of (its persons), besides the current one. */
    private final Map<String, java.util.Set<String>> memberships = new ConcurrentHashMap<>();

    // ---- controls ----

    /** Sets the points balance of the account of phone. */
    public void setPoints(String phone, double points) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.points = points;
        }
    }

    /** A points transfer from the account of phone to that of payeePhone, as do_transfer makes it. */
    public void transfer(String phone, String payeePhone, double amount, String reason) throws ApiError {
        wallet.transfer(accountsByPhone.get(phone), accountsByPhone.get(payeePhone), amount, reason);
    }

    public double points(String phone) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            return w.points;
        }
    }

    /** Sets the pay password; the app sends it RSA-encrypted and the stand-in decrypts it to compare. */
    public void setPayPassword(String phone, String password) {
        wallet.wallet(accountsByPhone.get(phone)).payPassword = password;
    }

    /** Encrypts a pay password as the app does with the verify session's public key. */
    public String encryptPayPassword(String password) {
        return wallet.encryptForSession(password);
    }

    /** A merchant order for the account of phone; returns the params the cash desk opens (go_pay). */
    public String createPayOrder(String phone, double amount, String desc, String returnUrl) {
        return wallet.createOrder(accountsByPhone.get(phone), amount, desc, returnUrl).params;
    }

    /** A merchant order for the account of phone; returns its payment QR code (scanned, it opens the cash desk). */
    public String createPayQrCode(String phone, double amount, String desc) {
        return wallet.payQrCode(wallet.createOrder(accountsByPhone.get(phone), amount, desc, ""));
    }

    /** A simple-pay order with its verify session; returns {pay_order_no, session_code}. */
    public String[] createSimplePayOrder(String phone, double amount, String desc) {
        Account account = accountsByPhone.get(phone);
        WalletEndpoints.Order order = wallet.createOrder(account, amount, desc, "");
        return new String[]{order.payOrderNo, wallet.openSession(account, order).code};
    }

    /** A verify session without an order (the verify page alone); returns the session_code. */
    public String openVerifySession(String phone) {
        return wallet.openSession(accountsByPhone.get(phone), null).code;
    }

    /** Whether the order behind params (or pay_order_no) is paid. */
    public boolean isOrderPaid(String paramsOrPayOrderNo) {
        for (String p : new String[]{paramsOrPayOrderNo}) {
            String trace = p.startsWith("PO") ? p.substring(2) : p.startsWith("p") ? p.substring(1) : p;
            WalletEndpoints.Order order = wallet.order(trace);
            if (order != null) return order.status == 1;
        }
        return false;
    }

    /** Whether password-free small payments are open for the account of phone. */
    public boolean passwordFree(String phone) {
        return wallet.wallet(accountsByPhone.get(phone)).passwordFree;
    }

    /** The balance of the limit card limitId of the account of phone. */
    public double limit(String phone, int limitId) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            return w.limits.get(limitId);
        }
    }

    /** The give-up reason keys saved for the order behind params, or null. */
    public String giveUpReason(String params) {
        WalletEndpoints.Order order = wallet.order(params.substring(1));
        return order == null ? null : order.giveUpKey;
    }

    /** Lets the account of phone pay the rest of a short balance at the cash desk by WeChat Pay or Alipay. */
    public void setFillCash(String phone, boolean allowed) {
        wallet.wallet(accountsByPhone.get(phone)).fillCash = allowed;
    }

    /** The tag (discount_info) of the cash desk's asset type (POINT, EXPENSES_MEAL) for the account of phone. */
    public void setAssetDiscountInfo(String phone, String assetType, String info) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.discountInfo.put(assetType, info);
        }
    }

    /** Makes the order behind params one placed for leaderName, which the cash desk asks to confirm. */
    public void setOrderFor(String params, String leaderName) {
        wallet.order(params.substring(1)).leaderName = leaderName;
    }

    /** The notice of WeChat Pay or Alipay that the rest of the order behind params was paid (their stand-ins never pay). */
    public void notifyRestPaid(String params) {
        wallet.restPaid(wallet.order(params.substring(1)));
    }

    public void addRedEnvelope(String phone, String instrumentNo, double amount, String name) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.redEnvelopes.put(instrumentNo, new Object[]{amount, name});
        }
    }

    public void addMealVoucher(String phone, String id, double amount, String title) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.mealVouchers.put(id, new Object[]{amount, title, "M" + id});
        }
    }

    public void addCoupon(String phone, int id, String title, String startTime, String endTime) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.coupons.put(id, new String[]{title, startTime, endTime});
        }
    }

    /** Marks the coupon id of the account of phone used, as a payment with it would. */
    public void useCoupon(String phone, int id) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.usedCoupons.add(id);
        }
    }

    /** A third-party asset of the account of phone: its balance and the apps it is spent in. */
    public void addThirdAsset(String phone, String thirdAssetId, String balance, String... apps) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        String[] asset = new String[apps.length + 1];
        asset[0] = balance;
        System.arraycopy(apps, 0, asset, 1, apps.length);
        synchronized (w) {
            w.thirdAssets.put(thirdAssetId, asset);
        }
    }

    /** An app of the quota-plus exchange area of the limit card limitId. */
    public void addLimitPlusApp(String phone, int limitId, String title) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.limitPlusApps.computeIfAbsent(limitId, k -> new ArrayList<>()).add(title);
        }
    }

    /** A deal of the points of the account of phone (type 1 income, 2 expense) at time (ms). */
    public void addDeal(String phone, int type, double amount, String details, long time) {
        addDeal(phone, 1, type, amount, details, time);
    }

    /** A deal of the asset (1 points, 2 limits) of the account of phone (type 1 income, 2 expense) at time (ms). */
    public void addDeal(String phone, int assetType, int type, double amount, String details, long time) {
        wallet.addDeal(accountsByPhone.get(phone), assetType, type, amount, details, type == 1 ? "福利发放" : "商城", type == 1 ? "发放" : "消费", "", time);
    }

    /** A limit card whose balance can be exchanged for points. */
    public void addLimit(String phone, int limitId, double balance) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.limits.put(limitId, balance);
        }
    }

    /**
     * An item of a Mine tab section of the account of phone: card_package, privileges, services, banners,
     * aggregations or encourage (listed in order), or enterprise_meal, sign_entry, app_survey_entry or
     * manager_link_url (the last one set counts); link is a route key or an address.
     */
    public void addMineItem(String phone, String section, String title, String subtitle, String link) {
        mine2.addMineItem(accountsByPhone.get(phone), section, new String[]{title, subtitle, link});
    }

    /** An expiry tip (a line of text) of the points page of the account of phone. */
    public void addPointExpireTip(String phone, String tip) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.pointExpireTips.add(tip);
        }
    }

    /** A banner of the points page of the account of phone, opening link (a route key or an address). */
    public void addPointBanner(String phone, String title, String link) {
        WalletEndpoints.Wallet w = wallet.wallet(accountsByPhone.get(phone));
        synchronized (w) {
            w.pointBanners.add(new String[]{title, link});
        }
    }

    /** The service centre's notice: its titles, opening link (a route key or an address). */
    public void setServiceNotice(String link, String... titles) {
        mine2.setServiceNotice(link, titles);
    }

    /** A merchant where the payment code of the enterprise's staff can be used. */
    public void addPayCodeMerchant(String enterpriseId, String name) {
        payc.addMerchant(enterpriseId, name);
    }

    public void putDepartment(int deptId, String name, int parentId) {
        contacts.putDepartment(deptId, name, parentId);
    }

    public void putEmployee(int uid, String name, int deptId, String empCode) {
        contacts.putEmployee(uid, name, deptId, empCode);
    }

    public boolean removeDepartment(int deptId) {
        return contacts.removeDepartment(deptId);
    }

    public boolean removeEmployee(int uid) {
        return contacts.removeEmployee(uid);
    }

    /** A link row of the employee's card (its extra); link is a route key or page link. */
    public void addEmployeeLink(int uid, String title, String link) {
        contacts.addLink(uid, title, link);
    }

    /** Makes the account of phone a member of enterprise too (switch account lists it). */
    public void addMembership(String phone, String enterpriseId) {
        memberships.computeIfAbsent(accountsByPhone.get(phone).uid, k -> ConcurrentHashMap.newKeySet()).add(enterpriseId);
    }

    public void addBanner(String title, String linkPath) {
        synchronized (banners) {
            banners.add(new String[]{String.valueOf(banners.size() + 1), title, linkPath, "banner/" + (banners.size() + 1) + ".png"});
        }
    }

    public void addPopup(String title, String content, String linkPath) {
        addPopup(title, content, linkPath, "");
    }

    /** A pop-up that plays the video at videoPath (on the stand-in), or none for "". */
    public void addPopup(String title, String content, String linkPath, String videoPath) {
        JsonObject p = new JsonObject();
        p.addProperty("type", 1);
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("link_path", linkPath);
        p.addProperty("video_path", videoPath);
        addPopup(p.toString());
    }

    /**
     * A pop-up of any kind, fieldsJson as popup_list gives it: type (1 image, 2 badge, 3 announcement,
     * 4 notice, 5 blessing by display_mode and bless_type, 6 assistant authorisation, 7 enterprise badge,
     * 8 / 9 image window) and the texts its kind shows; link_path and video_path are paths on the stand-in.
     * Each pop-up gets its placeholder images bg_img and fg_img (gfs/popup/<id>/bg.png, fg.png).
     */
    public void addPopup(String fieldsJson) {
        synchronized (popups) {
            JsonObject p = JsonParser.parseString(fieldsJson).getAsJsonObject();
            p.addProperty("id", popups.size() + 1);
            popups.add(p);
        }
    }

    /**
     * Publishes an image blessing of the start (splash), shown from startTime to endTime (ms):
     * bizType 1 a birthday, 2 years in the enterprise (num); its picture is gfs/splash/<n>.png.
     */
    public void publishSplashBlessing(int bizType, int num, long startTime, long endTime) {
        synchronized (startPages) {
            JsonObject page = new JsonObject();
            page.addProperty("image_url", baseUrl() + "gfs/splash/" + (startPages.size() + 1) + ".png");
            page.addProperty("biz_type", bizType);
            page.addProperty("num", num);
            page.addProperty("start_time", startTime);
            page.addProperty("end_time", endTime);
            page.addProperty("level", startPages.size() + 1);
            startPages.add(page);
        }
    }

    /** Publishes a video blessing; the newest one is offered at start (blessing/startup). */
    public void publishBlessing(String id, String buttonText, String title) {
        blessings.put(id, new String[]{id, buttonText, "blessing/" + id + ".html", "blessing/" + id + ".mp4", title});
        startupBlessing = id;
    }

    /** Publishes a CMS page (floors as JSON); loadMore makes its feed (putCmsFeed, source = id) load page by page. */
    public void putCmsPage(String pageName, String id, String title, String floorsJson, boolean loadMore) {
        content.putPage(pageName, id, title, floorsJson, loadMore);
    }

    public void putCmsTab(String tabId, String dataListJson) {
        content.putTab(tabId, dataListJson);
    }

    public void putCmsFeed(String source, String itemsJson) {
        content.putFeed(source, itemsJson);
    }

    /** The privilege container's page ({bg_color, empty_url, enterprise_customized, widgets, suspension}); its pictures wall is the feed "privilege". */
    public void putPrivilegePage(String pageJson) {
        content.putPrivilegePage(pageJson);
    }

    /** A message the AI assistant's entry shows until the account reads or drops it. */
    public void addAssistantMessage(String id, String text, String linkPath) {
        content.addMessage(id, text, linkPath);
    }

    public void setWeather(String cityCode, String text, String temperature, String address) {
        content.setWeather(cityCode, text, temperature, address);
    }

    /** A recommendation of the AI entry's row (a placeholder picture the stand-in serves); link is a route key or page link. */
    public void addAiRecommend(String id, String text, String link) {
        content.addRecommend(id, text, link);
    }

    public void addLbsTime(String start, String end) {
        content.addLbsTime(start, end);
    }

    /** Adds a notice, the newest, to the account's list: type 3 an asset change, 4 a company notice. */
    public void addNotice(String phone, int type, String title) {
        msgpay.add(accountsByPhone.get(phone), type, title);
    }

    public void setQuestionnaireOpen(boolean open) {
        questionnaireOpen = open;
    }

    /** Runs a global survey at pagePath (shown after delaySeconds); null ends it. */
    public void setGlobalSurvey(String pagePath, int delaySeconds) {
        globalSurvey = pagePath == null ? null : new String[]{pagePath, String.valueOf(delaySeconds)};
    }

    /** The config's step counter switch (step_counter_flag). */
    public void setStepCounterOn(boolean on) {
        stepCounterOn = on;
    }

    /** Replaces the home apps (HomeAppInfo objects as JSON) of an enterprise. */
    public void setHomeApps(String enterpriseId, String appsJson) {
        home.setApps(enterpriseId, appsJson);
    }

    /** Replaces the home topics (floor items as JSON) of an enterprise; none by default. */
    public void setHomeTopics(String enterpriseId, String topicsJson) {
        home.setTopics(enterpriseId, topicsJson);
    }

    /** Replaces the home floors of an enterprise: the floors array, and the expand and welfare floors (null for none). */
    public void setHomeFloors(String enterpriseId, String floorsJson, String expandJson, String welfaresJson) {
        home.setFloors(enterpriseId, floorsJson, expandJson, welfaresJson);
    }

    /** Appends a recommendation to an enterprise's home; home/recommend pages them. */
    public void addHomeRecommend(String enterpriseId, int id, String title, String linkPath) {
        home.addRecommend(enterpriseId, id, title, "", linkPath);
    }

    public void addHomeRecommend(String enterpriseId, int id, String title, String subTitle, String linkPath) {
        home.addRecommend(enterpriseId, id, title, subTitle, linkPath);
    }

    /** Whether the home header's welfare theme has its picture (bg_img); none by default. */
    public void setHomeWelfareBackground(String enterpriseId, boolean shown) {
        home.setWelfareBackground(enterpriseId, shown);
    }

    public void clearHomeRecommend(String enterpriseId) {
        home.clearRecommend(enterpriseId);
    }

    /** Replaces the app groups of all apps: [{title, apps: [{id, title, link_path, status (1 new, default 2)}]}]. */
    public void setHomeAppGroups(String enterpriseId, String groupsJson) {
        home.setAppGroups(enterpriseId, groupsJson);
    }

    /** The page the home's second floor opens (a path on the stand-in), null for none (the default). */
    public void setHomeSecondFloor(String enterpriseId, String linkPath) {
        home.setSecondFloor(enterpriseId, linkPath);
    }

    /** The app ids the account of phone saved as its own, in order. */
    public List<Integer> homeMyAppIds(String phone) {
        return home.myAppIds(accountsByPhone.get(phone));
    }

    /** The recommendation ids the account of phone clicked, in order. */
    public List<String> homeRecommendActions(String phone) {
        return home.recommendActions(accountsByPhone.get(phone));
    }

    /** template_type (1 normal, 2 custom, 3 Dongfeng) and the watermark of an enterprise's profile. */
    public void setEnterpriseProfile(String enterpriseId, int templateType, boolean showWatermark) {
        home.setProfileFlags(enterpriseId, templateType, showWatermark);
    }

    public void setShoppingCartCount(String phone, int count) {
        home.setCartCount(accountsByPhone.get(phone), count);
    }

    public void setSearchTitles(int scene, List<String> titles) {
        home.setSearchTitles(scene, titles);
    }

    /** Replaces the workplace tabs; each entry is {type, title, link path or ""}. */
    public void setWorkTabs(List<String[]> tabs) {
        home.setWorkTabs(tabs);
    }

    /** The one-key login's verify_type that passport/session gives (1 MobTech, 2 the carrier SDK). */
    public void setOneKeyVerifyType(int type) {
        home.setOneKeyVerifyType(type);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    private Account account(String uid) throws ApiError {
        for (Account a : accountsByPhone.values()) {
            if (a.uid.equals(uid)) return a;
        }
        throw new ApiError(200, CODE_NOT_FOUND, "账号不存在");
    }

    /** The enterprises the account belongs to: the current one first, then its other memberships. */
    private List<String[]> enterprisesOf(Account account) {
        List<String[]> list = new ArrayList<>();
        String[] current = enterpriseOfUid.getOrDefault(account.uid, DEFAULT_ENTERPRISE);
        list.add(current);
        for (String id : memberships.getOrDefault(account.uid, java.util.Collections.emptySet())) {
            String[] e = enterprises.get(id);
            if (e != null && !e[0].equals(current[0])) list.add(e);
        }
        return list;
    }

    private void registerMoreEndpoints() {
        wallet.register();
        contacts.register();
        content.register();
        home.register();

        // ---- forgotten password: a code by SMS or e-mail, its check, then the new password ----
        open.put("api/v1/passport/forget_password", (account, body) -> {
            String email = str(body, "email", "");
            Account found = null;
            String sentTo;
            if (!email.isEmpty()) {
                for (Account a : accountsByPhone.values()) {
                    if (email.equalsIgnoreCase(a.email)) found = a;
                }
                sentTo = email;
                if (found != null) captchas.put(email, String.format("%06d", random.nextInt(1_000_000)));
            } else {
                sentTo = phoneOf(body);
                found = accountsByPhone.get(sentTo);
                if (found != null) sendSms(sentTo);
            }
            if (found == null) throw new ApiError(200, CODE_NOT_FOUND, "该账号不存在");
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            resetSessions.put(sessionId, new ResetSession(found, sentTo));
            JsonObject data = new JsonObject();
            data.addProperty("session_id", sessionId);
            return data;
        });
        open.put("api/v1/passport/forget_password_verify", (account, body) -> {
            String sessionId = required(body, "session_id");
            ResetSession session = resetSessions.get(sessionId);
            if (session == null) throw new ApiError(200, CODE_NOT_FOUND, "验证已失效，请重新获取验证码");
            String expected = captchas.get(session.sentTo);
            if (expected == null || !expected.equals(str(body, "verify_code", ""))) {
                throw new ApiError(200, CODE_WRONG_CAPTCHA, "验证码错误，请重新输入");
            }
            captchas.remove(session.sentTo);
            session.verified = true;
            JsonArray list = new JsonArray();
            for (String[] e : enterprisesOf(session.account)) {
                JsonObject o = new JsonObject();
                o.addProperty("enterprise_id", e[0]);
                o.addProperty("enterprise_name", e[1]);
                o.addProperty("domain", session.account.domain == null ? "" : session.account.domain);
                o.addProperty("is_frozen", 2);
                o.addProperty("at_work", 1);
                o.addProperty("username", session.account.loginName == null ? session.account.phone : session.account.loginName);
                o.addProperty("user_type", experienceUids.contains(session.account.uid) ? 2 : 1);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("session_id", sessionId);
            data.add("enterprises", list);
            return data;
        });
        open.put("api/v1/passport/retrieve_password", (account, body) -> {
            ResetSession session = resetSessions.get(required(body, "session_id"));
            if (session == null || !session.verified) throw new ApiError(200, CODE_NOT_FOUND, "验证已失效，请重新获取验证码");
            String username = required(body, "username");
            String password = wallet.decrypt(required(body, "password"));
            Account a = session.account;
            if (a.loginName != null && !a.loginName.equals(username) && !a.phone.equals(username)) {
                throw new ApiError(200, CODE_NOT_FOUND, "账号不存在");
            }
            String enterpriseId = str(body, "enterprise_id", "");
            if (!enterpriseId.isEmpty()) {
                boolean member = false;
                for (String[] e : enterprisesOf(a)) member |= e[0].equals(enterpriseId);
                if (!member) throw new ApiError(200, CODE_NOT_FOUND, "企业不存在");
            }
            if (a.loginName == null && !a.phone.equals(username)) a.loginName = username;
            a.password = password;
            resetSessions.remove(str(body, "session_id", ""));
            return result(1);
        });

        // ---- my settings ----
        authed.put("api/v1/my/setting/msg_push", (account, body) -> {
            account.enablePush = intOf(required(body, "is_enable_push"));
            return result(1);
        });
        authed.put("api/v1/my/setting/pay_verification", (account, body) -> {
            wallet.chooseVerification(account, intOf(required(body, "pay_verification")));
            return result(1);
        });
        authed.put("api/v1/my/switch_personal_service", (account, body) -> {
            account.personalService = intOf(required(body, "enable"));
            return result(1);
        });
        authed.put("api/v1/my/privacy_setting", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_enable_personal_service", account.personalService == 1 ? 1 : 0);
            data.addProperty("is_enable_push", account.enablePush == 1 ? 1 : 0);
            return data;
        });
        authed.put("api/v1/my/setting/disable_fingerprint_payment", (account, body) -> {
            fingerprintPayUids.remove(account.uid);
            return result(1);
        });
        authed.put("api/v2/my/setting/setting_page", (account, body) -> {
            JsonArray list = new JsonArray();
            JsonObject safe = new JsonObject();
            safe.addProperty("title", "账户与安全");
            safe.addProperty("type", 0);
            safe.addProperty("content", WalletEndpoints.masked(account.phone));
            safe.addProperty("config_key", "main.setting.to_security_index");
            list.add(safe);
            JsonObject pay = new JsonObject();
            pay.addProperty("title", "付款设置");
            pay.addProperty("type", 1);
            pay.addProperty("content", WalletEndpoints.verification(wallet.wallet(account)) != 1 ? "已开启支付验证" : "未开启支付验证");
            pay.addProperty("config_key", "account.setting.payment_settings");
            list.add(pay);
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("show_switch_account", enterprisesOf(account).size() > 1 ? 1 : 2);
            data.addProperty("verify_switch_account", 2);
            return data;
        });
        authed.put("api/v1/my/setting/list_account", (account, body) -> {
            JsonArray list = new JsonArray();
            String current = enterpriseOfUid.getOrDefault(account.uid, DEFAULT_ENTERPRISE)[0];
            for (String[] e : enterprisesOf(account)) {
                JsonObject o = new JsonObject();
                o.addProperty("enterprise_id", e[0]);
                o.addProperty("person_id", account.uid + "-" + e[0]);
                o.addProperty("enterprise_name", e[1]);
                o.addProperty("domain", account.domain == null ? "" : account.domain);
                o.addProperty("is_frozen", 2);
                o.addProperty("at_work", 1);
                o.addProperty("username", account.name);
                o.addProperty("staff_no", account.staffNo == null ? "" : account.staffNo);
                o.addProperty("avatar", "");
                o.addProperty("is_current", e[0].equals(current) ? 1 : 2);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("enterprises", list);
            return data;
        });
        // person_id is "<uid>-<enterprise id>", as list_account gives it; the reply is a fresh login
        authed.put("api/v1/my/setting/switch_account", (account, body) -> {
            String personId = required(body, "person_id");
            String[] chosen = null;
            for (String[] e : enterprisesOf(account)) {
                if (personId.equals(account.uid + "-" + e[0])) chosen = e;
            }
            if (chosen == null) throw new ApiError(200, CODE_NOT_FOUND, "账号不存在");
            String[] previous = enterpriseOfUid.getOrDefault(account.uid, DEFAULT_ENTERPRISE);
            enterpriseOfUid.put(account.uid, chosen);
            if (!previous[0].equals(chosen[0])) {
                memberships.computeIfAbsent(account.uid, k -> ConcurrentHashMap.newKeySet()).add(previous[0]);
            }
            accessTokens.values().removeIf(t -> t.account == account);
            refreshTokens.values().removeIf(t -> t.account == account);
            return loginData(account);
        });
        authed.put("api/v1/feedback", (account, body) -> {
            required(body, "content");
            JsonObject entry = body.deepCopy();
            entry.addProperty("uid", account.uid);
            synchronized (this) {
                feedback.add(entry);
            }
            return result(1);
        });
        authed.put("api/v1/common/notice_biometric_unlock", (account, body) -> {
            biometricLoginByUid.put(account.uid, intOf(str(body, "login_type", "0")));
            return result(1);
        });
        authed.put("api/v4/my/center", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("biz_trip_link_url", "");
            data.addProperty("tryout_introduce_url", "");
            data.addProperty("is_foot_print_show", 2);
            data.add("assets", wallet.myAssetsOf(account));
            data.addProperty("assets_title", "我的资产");
            mine2.addMyCenterSections(account, data);
            data.addProperty("my_blessing_url", startupBlessing == null ? "" : baseUrl() + blessings.get(startupBlessing)[2]);
            data.addProperty("customer_service_url", "");
            data.addProperty("order_refund_number", 0);
            return data;
        });

        // ---- home: banners, pop-ups; the video blessing ----
        authed.put("api/v1/home/front_banner", (account, body) -> {
            JsonArray values = new JsonArray();
            synchronized (banners) {
                for (String[] b : banners) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", b[0]);
                    o.addProperty("title", b[1]);
                    o.addProperty("name", b[1]);
                    o.addProperty("link_url", b[2].isEmpty() ? "" : baseUrl() + b[2]);
                    o.addProperty("image", baseUrl() + b[3]);
                    o.addProperty("width", 750);
                    o.addProperty("height", 300);
                    values.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("section_name", "banner");
            data.add("values", values);
            return data;
        });
        authed.put("api/v2/home/popup_list", (account, body) -> {
            JsonArray list = new JsonArray();
            synchronized (popups) {
                for (JsonObject p : popups) {
                    JsonObject o = p.deepCopy();
                    String link = str(o, "link_path", ""), video = str(o, "video_path", "");
                    o.remove("link_path");
                    o.remove("video_path");
                    o.addProperty("link_url", link.isEmpty() ? "" : baseUrl() + link);
                    if (!video.isEmpty()) o.addProperty("video_url", baseUrl() + video);
                    o.addProperty("bg_img", baseUrl() + "gfs/popup/" + o.get("id") + "/bg.png");
                    o.addProperty("fg_img", baseUrl() + "gfs/popup/" + o.get("id") + "/fg.png");
                    if (!o.has("button_name")) o.addProperty("button_name", "查看");
                    o.addProperty("rule", 1);
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        authed.put("api2/v1/blessing/startup", (account, body) -> {
            String id = startupBlessing;
            return id == null ? new JsonObject() : blessing(blessings.get(id));
        });
        authed.put("api2/v1/blessing/detail", (account, body) -> {
            String[] b = blessings.get(required(body, "id"));
            if (b == null) throw new ApiError(200, CODE_NOT_FOUND, "祝福不存在");
            return blessing(b);
        });

        // ---- small common calls ----
        authed.put("api/v1/common/device/update", (account, body) -> {
            String id = str(body, "client_device_id", str(body, "device_id", ""));
            if (id.isEmpty()) throw new ApiError(200, CODE_BAD_REQUEST, "缺少参数 device_id");
            JsonObject device = devices.getOrDefault(id, new JsonObject()).deepCopy();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) device.add(e.getKey(), e.getValue());
            device.addProperty("uid", account.uid);
            devices.put(id, device);
            return result(1);
        });
        authed.put("api/v1/common/questionnaire", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_open_questionnaire", questionnaireOpen ? 1 : 2);
            return data;
        });
        authed.put("api/v1/common/bind_wechat_code", (account, body) -> {
            wechatCodeByUid.put(account.uid, required(body, "code"));
            return result(1);
        });
        // the page is kept; the stand-in decodes no price from it, so the app keeps the page's own
        authed.put("api2/v1/common/report_html_content", (account, body) -> {
            required(body, "html_content");
            synchronized (this) {
                reportedPages.add(body.deepCopy());
            }
            return result(1);
        });
    }

    private JsonObject blessing(String[] b) {
        JsonObject data = new JsonObject();
        data.addProperty("id", b[0]);
        data.addProperty("button_txt", b[1]);
        data.addProperty("link_url", baseUrl() + b[2]);
        JsonArray play = new JsonArray();
        play.add(baseUrl() + b[3]);
        data.add("play_url", play);
        JsonObject share = new JsonObject();
        share.addProperty("title", b[4]);
        share.addProperty("image", "");
        share.addProperty("link_url", baseUrl() + b[2]);
        share.addProperty("desc", b[4]);
        data.add("share_obj", share);
        return data;
    }

    private QrSession qrSession(JsonObject body) throws ApiError {
        QrSession session = qrSessions.get(str(body, "session_id", ""));
        if (session == null) throw new ApiError(200, CODE_NOT_FOUND, "二维码已失效");
        return session;
    }

    /** Moves account to phone; a phone held by another account is refused. */
    private void rebindPhone(Account account, String phone) throws ApiError {
        synchronized (accountsByPhone) {
            Account holder = accountsByPhone.get(phone);
            if (holder != null && holder != account) throw new ApiError(200, CODE_BAD_PHONE, "该手机号已绑定其他账号");
            accountsByPhone.remove(account.phone, account);
            account.phone = phone;
            accountsByPhone.put(phone, account);
        }
    }

    /** The login reply: tokens, the account, member_type 2 for an experience account. */
    JsonObject loginData(Account account) {
        JsonObject data = issueTokens(account);
        data.addProperty("uid", account.uid);
        data.addProperty("username", account.name);
        data.addProperty("mobile", account.phone);
        data.addProperty("member_type", experienceUids.contains(account.uid) ? 2 : 1);
        return data;
    }

    private JsonElement login(JsonObject body) throws ApiError {
        // a login that a risk-account or unusual-place check stopped goes on with the passed check
        if (body.has("session_code")) return login2.verifiedLogin(body);
        String phone = phoneOf(body);
        checkCaptcha(phone, str(body, "code", str(body, "verify_code", str(body, "captcha", ""))));
        captchas.remove(phone);
        Account account = accountsByPhone.computeIfAbsent(phone,
                p -> new Account(String.valueOf(nextUid.getAndIncrement()), p, "用户" + p.substring(p.length() - 4)));
        return login2.login(account);
    }

    /**
     * Account login (login_name = account name) or work-number login (login_name = work number
     * within domain), both with the password; the reply is that of the SMS login.
     */
    private JsonElement passwordLogin(JsonObject body, boolean byStaffNo) throws ApiError {
        String loginName = required(body, "login_name");
        String password = wallet.decrypt(required(body, "password"));
        String domain = byStaffNo ? required(body, "domain") : null;
        Account found = null;
        for (Account a : accountsByPhone.values()) {
            boolean match = byStaffNo
                    ? loginName.equals(a.staffNo) && domain.equals(a.domain)
                    : loginName.equals(a.loginName);
            if (match) {
                found = a;
                break;
            }
        }
        if (found == null || found.password == null || !found.password.equals(password)) {
            throw new ApiError(200, CODE_WRONG_PASSWORD, byStaffNo ? "工号或密码错误" : "账号或密码错误");
        }
        return login2.login(found);
    }

    private JsonElement refresh(JsonObject body) throws ApiError {
        String value = str(body, "refresh_token", "");
        Token token = refreshTokens.remove(value);
        if (token == null || !token.live()) {
            throw new ApiError(401, 401, "登录已过期，请重新登录");
        }
        accessTokens.values().removeIf(t -> value.equals(t.pair));
        return issueTokens(token.account);
    }

    private JsonObject issueTokens(Account account) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new Token(account, now + accessTtlSeconds * 1000, refresh));
        refreshTokens.put(refresh, new Token(account, now + refreshTtlSeconds * 1000, refresh));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", access);
        data.addProperty("expires_in", accessTtlSeconds);
        data.addProperty("refresh_token", refresh);
        return data;
    }

    private JsonObject profile(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", account.uid);
        data.addProperty("name", account.name);
        data.addProperty("username", account.name);
        data.addProperty("emp_code", account.staffNo == null ? "" : account.staffNo);
        data.addProperty("mobile", account.phone);
        data.addProperty("email", account.email);
        data.addProperty("telephone", account.telephone);
        data.addProperty("avatar", "");
        data.addProperty("at_work", 1);
        String[] enterprise = enterpriseOfUid.getOrDefault(account.uid, DEFAULT_ENTERPRISE);
        data.addProperty("enterprise_id", enterprise[0]);
        data.addProperty("e_name", enterprise[1]);
        data.addProperty("user_type", experienceUids.contains(account.uid) ? 2 : 1);
        data.addProperty("member_type", experienceUids.contains(account.uid) ? 2 : 1);
        data.add("settings", wallet.settings(account));
        // the more-info page lists the extras, the certificate page the credentials (name, value)
        data.add("extras", pairs("所属企业", enterprise[1], "工号", account.staffNo == null ? account.uid : account.staffNo));
        data.add("credentials", pairs("身份证", "1101**********" + account.uid.substring(Math.max(0, account.uid.length() - 4))));
        return data;
    }

    private static JsonArray pairs(String... nameValues) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < nameValues.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("name", nameValues[i]);
            o.addProperty("value", nameValues[i + 1]);
            list.add(o);
        }
        return list;
    }

    /** Phone of each SMS session (session_id of a captcha sent to a logged-in caller). */
    final Map<String, String> smsSessions = new ConcurrentHashMap<>();

    /** "Sends" a fresh six-digit SMS code to phone (lastCaptcha reads it) and returns it. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(phone, code);
        return code;
    }

    void checkCaptcha(String phone, String code) throws ApiError {
        String expected = captchas.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw new ApiError(200, CODE_WRONG_CAPTCHA, "验证码错误，请重新输入");
        }
    }

    static String phoneOf(JsonObject body) throws ApiError {
        String phone = str(body, "phone", str(body, "mobile", ""));
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(200, CODE_BAD_PHONE, "请输入正确的手机号");
        }
        return phone;
    }

    private JsonObject address(Account account, JsonObject body) throws ApiError {
        String id = required(body, "id");
        JsonObject address;
        try {
            address = account.addresses.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            address = null;
        }
        if (address == null) throw new ApiError(200, CODE_NOT_FOUND, "地址不存在");
        return address;
    }

    private JsonObject addressFrom(JsonObject body, int id, Account account) throws ApiError {
        JsonObject a = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        a.addProperty("id", id);
        a.addProperty("person_id", Integer.parseInt(account.uid));
        a.addProperty("is_default", body.has("is_default") ? body.get("is_default").getAsInt() : 0);
        a.addProperty("name", required(body, "name"));
        a.addProperty("mobile", str(body, "mobile", ""));
        a.addProperty("address", str(body, "address", ""));
        for (String key : new String[]{"province_id", "city_id", "district_id", "street_id"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) a.addProperty(key, body.get(key).getAsInt());
        }
        mine1.nameArea(a);
        a.addProperty("time_created", now);
        a.addProperty("time_modified", now);
        return a;
    }

    private static void makeDefault(Account account, int id) {
        for (Map.Entry<Integer, JsonObject> e : account.addresses.entrySet()) {
            e.getValue().addProperty("is_default", e.getKey() == id ? 1 : 0);
        }
    }

    static JsonObject result(int value) {
        JsonObject data = new JsonObject();
        data.addProperty("result", value);
        return data;
    }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOrZero(x[i]) : 0, q = i < y.length ? parseOrZero(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseOrZero(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject body, String key, String fallback) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    /** A whole number sent as text ("2", or "2.0" as a map of numbers may give it). */
    static int intOf(String value) {
        return (int) Double.parseDouble(value);
    }

    static String required(JsonObject body, String key) throws ApiError {
        String value = str(body, key, "");
        if (value.isEmpty()) throw new ApiError(200, CODE_BAD_REQUEST, "缺少参数 " + key);
        return value;
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String token = exchange.getRequestHeaders().getFirst("x-token");
        synchronized (this) {
            requestLog.add(exchange.getRequestMethod() + " " + path + " " + (token == null ? "" : token));
        }
        String title = path.equals("agreement/privacy_policy.html") ? "隐私政策"
                : path.equals("agreement/user_agreement.html") ? "用户协议"
                : path.equals("agreement/introduce.html") ? "产品介绍"
                : path.equals("agreement/fee_summary.html") ? "使用说明"
                : path.equals("agreement/pay_code_guide.html") ? "付款码使用说明"
                : path.equals("agreement/terms.html") ? "服务条款"
                : path.equals("agreement/login_help.html") ? "登录帮助" : null;
        if (title != null) {
            byte[] page = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + "<h1>" + title + "</h1><p>版本 " + policyVersion + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            sendBytes(exchange, 200, "text/html;charset=utf-8", page);
            return;
        }
        if (path.startsWith("gfs/")) {
            serveFile(exchange, path.substring(4));
            return;
        }
        if (!latestVersion.isEmpty() && path.equals("download/app-" + latestVersion + ".apk")) {
            sendBytes(exchange, 200, "application/vnd.android.package-archive", upgradePackage(latestVersion));
            return;
        }
        try {
            JsonObject body = readBody(exchange);
            // a path that ends in an id (api/v1/emp/42) goes to its prefix, the id as "path_id"
            int slash = path.lastIndexOf('/');
            if (!open.containsKey(path) && !authed.containsKey(path) && slash > 0
                    && authed.containsKey(path.substring(0, slash + 1))) {
                body.addProperty("path_id", path.substring(slash + 1));
                path = path.substring(0, slash + 1);
            }
            Endpoint endpoint = open.get(path);
            Account account = null;
            if (endpoint != null) {
                // an open endpoint still knows a caller that sends a live token
                Token t = token == null ? null : accessTokens.get(token);
                if (t != null && t.live()) account = t.account;
            } else {
                endpoint = authed.get(path);
                if (endpoint == null) throw new ApiError(404, 404, "接口不存在: " + path);
                Token t = token == null ? null : accessTokens.get(token);
                if (t == null || !t.live()) throw new ApiError(401, 401, "登录已过期，请重新登录");
                account = t.account;
            }
            send(exchange, 200, envelope(0, "success", endpoint.handle(account, body)));
        } catch (ApiError e) {
            send(exchange, e.httpStatus, envelope(e.code, e.getMessage(), e.data));
        } catch (RuntimeException e) {
            send(exchange, 200, envelope(CODE_BAD_REQUEST, "请求参数错误", null));
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                body.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            ContentEndpoints.readMultipart(bytes, type, body);
        } else if (bytes.length > 0) {
            JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Iterator<Map.Entry<String, JsonElement>> it = json.getAsJsonObject().entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, JsonElement> e = it.next();
                    body.add(e.getKey(), e.getValue());
                }
            }
        }
        return body;
    }

    /** GET gfs/<key>: a stored file; POST gfs/<key>?token=...: the upload into a slot that gfs opened. */
    private void serveFile(HttpExchange exchange, String key) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) {
            JsonObject body = readBody(exchange);
            String data = str(body, "file_base64", "");
            boolean stored = !data.isEmpty()
                    && content.upload(key, str(body, "token", null), java.util.Base64.getDecoder().decode(data));
            send(exchange, 200, stored ? envelope(0, "success", result(1)) : envelope(CODE_NOT_FOUND, "上传地址已失效", null));
            return;
        }
        byte[] file = content.file(key);
        // a picture that nothing was stored for: the plain placeholder
        if (file == null && key.endsWith(".png")) file = login2.logo();
        if (file == null) {
            send(exchange, 404, envelope(404, "文件不存在", null));
            return;
        }
        sendBytes(exchange, 200, key.endsWith(".png") ? "image/png" : "image/jpeg", file);
    }

    /** The package of version: a zip whose manifest entry names the app and the version (fixed times, so the same bytes each time). */
    private static byte[] upgradePackage(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("META-INF/MANIFEST.MF");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("Manifest-Version: 1.0\r\nPackage: com.fenlarex\r\nVersion-Name: " + version + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        sendBytes(exchange, status, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
