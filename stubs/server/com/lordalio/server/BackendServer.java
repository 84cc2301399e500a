// Stand-in for the app's backend server (which can't be had): serves the Retrofit API of
// com.lordalio.app.network.service, the payment notices, OSS objects and H5 pages from in-memory state
// seeded from stubs/server/seed.json. Loopback only; tests drive operator decisions through its Java methods.
package com.lordalio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.server.Router.Fail;
import com.lordalio.server.Router.Raw;
import com.lordalio.server.Router.Req;
import com.lordalio.server.Store.AuthRecord;
import com.lordalio.server.Store.Car;
import com.lordalio.server.Store.Carport;
import com.lordalio.server.Store.Community;
import com.lordalio.server.Store.Coupon;
import com.lordalio.server.Store.Order;
import com.lordalio.server.Store.Pending;
import com.lordalio.server.Store.RentOut;
import com.lordalio.server.Store.Template;
import com.lordalio.server.Store.User;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import static com.lordalio.server.Store.rec;

public class BackendServer implements Router.Responder {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final String PUBLIC = "lordalio-public", PRIVATE = "lordalio-private";
    private static final long MIN = 60000L, HOUR = 3600000L, DAY = 86400000L;
    private static final List<String> ACTIVE = Arrays.asList("0", "1", "2", "4");

    // dates go out with their offset, so the app reads the same instant in any device zone
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Router router = new Router(this);
    private HttpServer http;
    private ExecutorService pool;
    private int port;
    private String base;
    private Store s;

    // ================= lifecycle =================

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.port = b.http.getAddress().getPort();
        b.base = "http://127.0.0.1:" + b.port + "/";
        b.reset();
        b.routes();
        b.http.createContext("/", b.router);
        b.pool = Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        b.http.setExecutor(b.pool);
        b.http.start();
        return b;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in listening on " + b.base);
    }

    public int port() {
        return port;
    }

    /** Back to the seed state (all users, tokens, orders, uploads made since are dropped). */
    public synchronized void reset() {
        Store st = new Store();
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(new File(System.getProperty("lordalio.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)) {
            st.seed = gson.fromJson(in, Store.Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubs/server/seed.json from " + new File(".").getAbsolutePath(), e);
        }
        s = st;
        Date now = new Date();
        for (Store.SeedUser su : st.seed.users) {
            User u = new User();
            u.userId = su.userId;
            u.phone = su.phone;
            u.pwd = md5(su.password);
            u.payPwd = su.payPassword == null ? null : md5(su.payPassword);
            u.userName = su.userName;
            u.money = su.money == null ? BigDecimal.ZERO : su.money;
            u.createTime = now;
            if (su.carportOwnerAuth) u.carportAuth = auth(u.userId, "1");
            if (su.carOwnerAuth) u.carAuth = auth(u.userId, "1");
            st.users.put(u.userId, u);
        }
        for (Store.SeedCarport sc : st.seed.carports) {
            Carport c = new Carport();
            c.carportId = sc.carportId;
            c.userId = sc.userId;
            c.carportNumber = sc.carportNumber;
            c.layer = sc.layer;
            c.area = sc.area;
            c.lockMac = sc.lockMac;
            c.electricity = sc.electricity;
            if (sc.endUseHours != null) c.endUseTime = new Date(now.getTime() + sc.endUseHours * HOUR);
            c.photo = seedImage(sc.photo);
            c.carportPhoto = seedImage(sc.carportPhoto);
            c.auditStatus = sc.auditStatus;
            c.rentOutStatus = "0";
            c.createTime = now;
            place(c, sc.communityId, null);
            setTemplate(c, sc.calculateTemplateId);
            if (sc.rentFromHours != null) {
                c.startTime = new Date(now.getTime() + sc.rentFromHours * HOUR);
                c.endTime = new Date(now.getTime() + sc.rentToHours * HOUR);
                c.rentOutStatus = "1";
                RentOut ro = new RentOut();
                ro.carportId = c.carportId;
                ro.start = c.startTime;
                ro.end = c.endTime;
                st.rentOuts.add(ro);
            }
            st.carports.put(c.carportId, c);
        }
        for (Store.SeedPromotion p : st.seed.promotions) seedImage(p.image);
        for (List<Map<String, String>> l : st.seed.configs.values()) for (Map<String, String> m : l) if (m.get("img") != null) seedImage(m.get("img"));
    }

    // ================= test-only operator decisions and state accessors =================

    public synchronized String lastSmsCode(String phone, int type) {
        String[] c = s.smsCodes.get(phone + "#" + type);
        return c == null ? null : c[0];
    }

    public synchronized Integer userIdOf(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.userId;
    }

    public synchronized void decideCarOwnerAuth(int userId, boolean ok) {
        User u = user(userId);
        if (u.carAuth == null) throw new IllegalStateException("no car-owner application of user " + userId);
        decide(u.carAuth, ok);
        if (ok && u.carAuth.plate != null && findCar(u, u.carAuth.plate) == null) {
            Car car = addCar(u, u.carAuth.plate);
            car.travelLicensePhoto = u.carAuth.travelLicensePhoto;
        }
        message(userId, "车主认证", ok ? "您的车主实名认证已通过" : "您的车主实名认证未通过：" + u.carAuth.description);
    }

    public synchronized void decideCarportOwnerAuth(int userId, boolean ok) {
        User u = user(userId);
        if (u.carportAuth == null) throw new IllegalStateException("no carport-owner application of user " + userId);
        decide(u.carportAuth, ok);
        Carport c = u.carportAuth.carportId == null ? null : s.carports.get(u.carportAuth.carportId);
        if (c != null) {
            c.auditStatus = ok ? "1" : "2";
            c.description = u.carportAuth.description;
        }
        message(userId, "车位主认证", ok ? "您的车位主认证已通过" : "您的车位主认证未通过：" + u.carportAuth.description);
    }

    public synchronized void decideCarport(int carportId, boolean ok) {
        Carport c = s.carports.get(carportId);
        if (c == null) throw new IllegalStateException("no carport " + carportId);
        c.auditStatus = ok ? "1" : "2";
        c.description = ok ? null : "车位资料不符合要求";
        message(c.userId, "车位审核", ok ? c.carportName + "已通过审核" : c.carportName + "未通过审核");
    }

    /** Moves the user's latest deposit refund one step: 0 applied → 1 processing → 2 refunded. */
    public synchronized void advanceDepositRefund(int userId) {
        Map<String, Object> r = latestRefund(userId, "1");
        if (r == null) throw new IllegalStateException("no deposit refund of user " + userId);
        int st = Integer.parseInt((String) r.get("status"));
        if (st >= 2) return;
        r.put("status", String.valueOf(st + 1));
        if (st + 1 == 2) {
            r.put("finishTime", new Date());
            User u = user(userId);
            u.carDeposit = BigDecimal.ZERO;
            pay(userId, "押金退款", 2, (BigDecimal) r.get("money"), 1);
        }
    }

    public synchronized BigDecimal balance(int userId) {
        return user(userId).money;
    }

    public synchronized BigDecimal deposit(int userId) {
        return user(userId).carDeposit;
    }

    public synchronized String orderStatus(String orderId) {
        Order o = s.orders.get(orderId);
        return o == null ? null : o.orderStatus;
    }

    public synchronized List<String> orderIds(int userId) {
        List<String> l = new ArrayList<String>();
        for (Order o : s.orders.values()) if (o.userId == userId) l.add(o.orderId);
        return l;
    }

    public synchronized String carportAuditStatus(int carportId) {
        return s.carports.get(carportId).auditStatus;
    }

    public synchronized String rentOutStatus(int carportId) {
        return s.carports.get(carportId).rentOutStatus;
    }

    public synchronized String lockMac(int carportId) {
        return s.carports.get(carportId).lockMac;
    }

    public synchronized List<Integer> carportIdsOf(int userId) {
        List<Integer> l = new ArrayList<Integer>();
        for (Carport c : s.carports.values()) if (c.userId == userId) l.add(c.carportId);
        return l;
    }

    public synchronized byte[] object(String bucket, String key) {
        return s.objects.get(bucket + "/" + key);
    }

    /** Test hook: moves an order's times back by the given minutes, as if that much time had passed. */
    public synchronized void ageOrder(String orderId, int minutes) {
        Order o = s.orders.get(orderId);
        for (Date d : new Date[]{o.createTime, o.bookStartTime, o.bookEndTime, o.useStartTime, o.useEndTime, o.payTime})
            if (d != null) d.setTime(d.getTime() - minutes * MIN);
    }

    public synchronized int feedbackCount(String orderId) {
        int n = 0;
        for (Map<String, Object> f : s.feedbacks) if (orderId.equals(f.get("orderId"))) n++;
        return n;
    }

    // ================= Router.Responder =================

    @Override
    public byte[] json(Object answer) {
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Object failure(int code, String msg) {
        return rec("code", code, "msg", msg, "serverTime", new Date());
    }

    @Override
    public Object lock() {
        return this;
    }

    // ================= routes =================

    private void on(String method, String path, final Router.Handler h) {
        router.on(method, path, new Router.Handler() {
            @Override
            public Object handle(Req r) throws Exception {
                if (s == null) reset();
                tick();
                return h.handle(r);
            }
        });
    }

    private void routes() {
        accountRoutes();
        carportRoutes();
        orderRoutes();
        walletRoutes();
        contentRoutes();
    }

    private void accountRoutes() {
        on("GET", "users/sendCode", new Router.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phone");
                int type = r.integer("type", 0);
                if (phone == null || !phone.matches("1\\d{10}")) return top(5000, "手机号码异常");
                String time = r.str("time"), sign = r.str("sign");
                if (time == null || sign == null) return top(5002, "参数错误");
                String expected;
                try {
                    expected = md5(new SimpleDateFormat("yyyyMMddHHmmss").format(new SimpleDateFormat(DATE).parse(time)) + phone + "49" + (type == 1 ? "1" : ""));
                } catch (ParseException e) {
                    return top(5002, "时间格式错误");
                }
                if (!expected.equalsIgnoreCase(sign)) return top(5002, "签名错误");
                if (type < 1 || type > 3) return top(5002, "验证码类型错误");
                if (type == 1 && byPhone(phone) != null) return top(5002, "该手机号已注册");
                if (type != 1 && byPhone(phone) == null) return top(5002, "该手机号未注册");
                String[] old = s.smsCodes.get(phone + "#" + type);
                if (old != null && System.currentTimeMillis() - Long.parseLong(old[1]) < MIN) return top(5001, "发送过于频繁，请稍后再试");
                String code = String.format("%06d", random.nextInt(1000000));
                s.smsCodes.put(phone + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
                return top(2000, "验证码已发送");
            }
        });
        on("POST", "users", new Router.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phone"), pwd = r.str("pwd");
                if (phone == null || !phone.matches("1\\d{10}")) return top(5002, "手机号码格式不正确");
                if (byPhone(phone) != null) return top(5002, "该手机号已注册");
                if (pwd == null || pwd.isEmpty()) return top(5002, "请输入密码");
                if (!useCode(phone, 1, r.str("verifyCode"))) return top(4004, "验证码错误或已过期");
                User u = new User();
                u.userId = s.nextUserId++;
                u.phone = phone;
                u.pwd = pwd.toLowerCase();
                u.createTime = new Date();
                String inv = r.str("invitationId");
                if (inv != null && inv.replaceAll("\\D", "").length() > 0) {
                    Integer by = Integer.valueOf(inv.replaceAll("\\D", ""));
                    if (s.users.containsKey(by)) u.invitedBy = by;
                }
                s.users.put(u.userId, u);
                for (Store.CouponTemplate t : s.seed.couponTemplates) {
                    Coupon c = new Coupon();
                    c.couponCode = "C" + u.userId + "-" + s.id();
                    c.userId = u.userId;
                    c.couponName = t.couponName;
                    c.couponNote = t.couponNote;
                    c.enable = t.enable;
                    c.remainingCouponValue = t.value;
                    c.startTime = fmt(u.createTime);
                    c.deadline = fmt(new Date(u.createTime.getTime() + t.validDays * DAY));
                    if (t.activationDays != null) c.activationDeadTime = fmt(new Date(u.createTime.getTime() + t.activationDays * DAY));
                    s.coupons.add(c);
                }
                message(u.userId, "欢迎注册", "欢迎使用，新用户停车券已发放到您的账户");
                return top(2000, "注册成功");
            }
        });
        on("POST", "users/forgetLoginPwd", new Router.Handler() {
            public Object handle(Req r) {
                User u = byPhone(r.str("phone"));
                if (u == null) return top(5002, "该手机号未注册");
                String pwd = r.str("newPwd");
                if (pwd == null || pwd.isEmpty()) return top(5002, "请输入新密码");
                if (!useCode(u.phone, 2, r.str("verifyCode"))) return top(4006, "验证码错误或已过期");
                u.pwd = pwd.toLowerCase();
                dropTokens(u.userId);
                return top(2000, "密码修改成功");
            }
        });
        on("POST", "users/token", new Router.Handler() {
            public Object handle(Req r) {
                User u = byPhone(r.str("phone"));
                String pwd = r.str("pwd");
                if (u == null || pwd == null || !pwd.equalsIgnoreCase(u.pwd)) throw fail(ErrorType.UserPwdError);
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, u.userId);
                u.lastPhoneType = r.str("lastPhoneType");
                u.lastPhoneId = r.str("lastPhoneId");
                return ok(rec("token", token, "userId", u.userId));
            }
        });
        on("GET", "users/findDetail", new Router.Handler() {
            public Object handle(Req r) {
                return ok(detail(me(r)));
            }
        });
        on("POST", "users/updateDetail", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (r.str("userName") != null) u.userName = r.str("userName").trim();
                if (r.str("headPhoto") != null) u.headPhoto = r.str("headPhoto").trim();
                if (r.str("sex") != null) u.sex = r.str("sex").trim();
                if (r.str("industry") != null) u.industry = r.str("industry").trim();
                if (r.str("company") != null) u.company = r.str("company").trim();
                if (r.str("position") != null) u.position = r.str("position").trim();
                if (r.str("driversLicense") != null) u.driversLicense = r.str("driversLicense").trim();
                if (r.str("lable") != null) u.lable = r.str("lable").trim();
                Integer age = r.intOrNull("age");
                if (age != null) u.age = age < 0 ? null : age;
                return ok(detail(u));
            }
        });
        on("POST", "users/updateLoginPwd", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                String old = r.str("oldPwd"), neu = r.need("newPwd");
                if (old == null || !old.equalsIgnoreCase(u.pwd)) throw new Fail(ErrorType.UserPwdError.code, "原密码错误");
                u.pwd = neu.toLowerCase();
                return ok("修改成功");
            }
        });
        on("GET", "users/carOwnerAuth", new Router.Handler() {
            public Object handle(Req r) {
                return ok(me(r).carAuth);
            }
        });
        on("POST", "users/carOwnerAuth", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (u.carAuth != null && "0".equals(u.carAuth.status)) throw new Fail(5002, "您的认证正在审核中");
                if (u.carAuth != null && "1".equals(u.carAuth.status)) throw new Fail(5002, "您已通过车主认证");
                AuthRecord a = auth(u.userId, "0");
                a.plate = r.need("plate");
                a.idNumber = r.need("idNumber");
                a.travelLicensePhoto = r.need("travelLicensePhoto");
                a.driversLicensePhoto = r.need("driversLicensePhoto");
                u.carAuth = a;
                return ok("提交成功，等待审核");
            }
        });
        on("GET", "users/carportOwnerAuth", new Router.Handler() {
            public Object handle(Req r) {
                return ok(me(r).carportAuth);
            }
        });
        on("POST", "users/parkMasterAuth", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (u.carportAuth != null && "0".equals(u.carportAuth.status)) throw new Fail(5002, "您的申请正在审核中");
                if (u.carportAuth != null && "1".equals(u.carportAuth.status)) throw new Fail(5002, "您已是车位主");
                r.need("carportArbitration");
                r.need("carportBillPhoto");
                if (u.carportAuth != null && u.carportAuth.carportId != null) s.carports.remove(u.carportAuth.carportId);
                Carport c = newCarport(u, r);
                c.carportBillPhoto = r.str("carportBillPhoto");
                AuthRecord a = auth(u.userId, "0");
                a.carportId = c.carportId;
                u.carportAuth = a;
                return ok("提交成功，等待审核");
            }
        });
        on("GET", "users/messageList", new Router.Handler() {
            public Object handle(Req r) {
                User u = meOpt(r);
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                if (u != null) for (Map<String, Object> m : s.messages) if (u.userId.equals(m.get("userId"))) l.add(0, m);
                return ok(page(l, r));
            }
        });
        on("GET", "users/QRCode", new Router.Handler() {
            public Object handle(Req r) {
                return ok(base + "qrcode/" + me(r).userId + ".png");
            }
        });
        on("GET", "qrcode/{id}.png", new Router.Handler() {
            public Object handle(Req r) {
                Integer id = r.intOrNull("id");
                if (id == null || !s.users.containsKey(id)) return new Raw(404, "text/plain", new byte[0]);
                return new Raw(200, "image/png", qrImage("http://share.example/h5/login.html?channel=invitation&code=SJ" + id));
            }
        });
        on("GET", "invitations/inviteList", new Router.Handler() {
            public Object handle(Req r) {
                User me = me(r);
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (User f : s.users.values()) {
                    if (!me.userId.equals(f.invitedBy)) continue;
                    BigDecimal total = BigDecimal.ZERO;
                    for (Map<String, Object> in : s.incomes)
                        if (me.userId.equals(in.get("userId")) && f.userId.equals(in.get("fromUserId"))) total = total.add((BigDecimal) in.get("incomeMoney"));
                    String name = f.userName != null && !f.userName.trim().isEmpty() ? f.userName : f.phone.substring(0, 3) + "****" + f.phone.substring(7);
                    l.add(rec("userId", f.userId, "headPhoto", f.headPhoto, "userRealName", name, "totalIncome", total));
                }
                return ok(page(l, r));
            }
        });
        on("GET", "sts", new Router.Handler() {
            public Object handle(Req r) {
                Date exp = new Date(System.currentTimeMillis() + HOUR);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                return rec("StatusCode", 200, "AccessKeyId", "STS." + hex(8), "AccessKeySecret", hex(16),
                        "SecurityToken", hex(32), "Expiration", iso.format(exp));
            }
        });
        on("POST", "users/franchise", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Map<String, Object> f = rec("franchiseId", s.id(), "userId", u.userId, "name", r.need("name"),
                        "franchiseUserName", r.str("franchiseUserName"), "dicId", r.intOrNull("dicId"), "address", r.str("address"),
                        "phone", r.need("phone"), "description", r.str("description"), "status", "0", "createTime", new Date());
                s.franchises.add(f);
                return ok(f);
            }
        });
        on("GET", "findDicValue", new Router.Handler() {
            public Object handle(Req r) {
                List<Store.Dic> l = new ArrayList<Store.Dic>();
                for (Store.Dic d : s.seed.dics) if (r.str("dicType") == null || r.str("dicType").equals(d.dicType)) l.add(d);
                return ok(page(l, r));
            }
        });
        on("GET", "users/check", new Router.Handler() {
            public Object handle(Req r) {
                String v = s.seed.checks.get(r.need("type"));
                return ok(v == null ? "0" : v);
            }
        });
    }

    private void carportRoutes() {
        on("GET", "users/nearbyPark", new Router.Handler() {
            public Object handle(Req r) {
                User u = meOpt(r);
                final double lat = coord(r, "latitude"), lng = coord(r, "longitude");
                List<JsonObject> l = new ArrayList<JsonObject>();
                for (Carport c : sortedByDistance(lat, lng)) {
                    double d = dist(lat, lng, c.latitude, c.longitude);
                    if (d > 5000 || !rentable(c)) continue;
                    JsonObject o = view(c, u);
                    o.addProperty("distance", Math.round(d));
                    l.add(o);
                }
                return ok(page(l, r));
            }
        });
        on("GET", "users/findCarport", new Router.Handler() {
            public Object handle(Req r) {
                User u = meOpt(r);
                double lat = coord(r, "latitude"), lng = coord(r, "longitude");
                List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
                for (Community cm : s.seed.communities) {
                    double d = dist(lat, lng, cm.latitude, cm.longitude);
                    if (d > 5000) continue;
                    List<JsonObject> list = new ArrayList<JsonObject>();
                    int free = 0;
                    for (Carport c : s.carports.values()) {
                        if (!cm.communityId.equals(c.communityId) || !rentable(c)) continue;
                        list.add(view(c, u));
                        if (!inUse(c, null)) free++;
                    }
                    if (list.isEmpty()) continue;
                    groups.add(rec("communityId", cm.communityId, "name", cm.name, "address", cm.address, "latitude", cm.latitude,
                            "longitude", cm.longitude, "distance", (float) d, "canUseCount", free, "carportCount", list.size(), "carportDetailList", list));
                }
                Collections.sort(groups, new Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Float.compare((Float) a.get("distance"), (Float) b.get("distance"));
                    }
                });
                return ok(page(groups, r));
            }
        });
        on("GET", "carports/findNotRentOutCarportCommunityDetail", new Router.Handler() {
            public Object handle(Req r) {
                double lat = coord(r, "latitude"), lng = coord(r, "longitude");
                int radius = r.integer("distance", 1500);
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (Community cm : s.seed.communities) {
                    int n = 0;
                    for (Carport c : s.carports.values())
                        if (cm.communityId.equals(c.communityId) && "1".equals(c.auditStatus) && !rentable(c)) n++;
                    if (n > 0 && dist(lat, lng, cm.latitude, cm.longitude) <= radius)
                        l.add(rec("communityId", cm.communityId, "name", cm.name, "latitude", cm.latitude, "longitude", cm.longitude, "carportCount", n));
                }
                return ok(page(l, r));
            }
        });
        on("GET", "carports/communitys", new Router.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (Community cm : s.seed.communities) {
                    int n = 0;
                    for (Carport c : s.carports.values()) if (cm.communityId.equals(c.communityId) && "1".equals(c.auditStatus)) n++;
                    l.add(rec("communityId", cm.communityId, "name", cm.name, "address", cm.address, "latitude", cm.latitude, "longitude", cm.longitude, "carportCount", n));
                }
                return ok(page(l, r));
            }
        });
        on("GET", "carports/collections", new Router.Handler() {
            public Object handle(Req r) {
                User u = meOpt(r);
                List<JsonObject> l = new ArrayList<JsonObject>();
                if (u != null) for (int[] c : s.collections) if (c[0] == u.userId && s.carports.containsKey(c[1])) l.add(view(s.carports.get(c[1]), u));
                return ok(page(l, r));
            }
        });
        on("GET", "carports/carsports", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                List<JsonObject> l = new ArrayList<JsonObject>();
                for (Carport c : s.carports.values()) if (c.userId.equals(u.userId) || sharedTo(c, u)) l.add(view(c, u));
                return ok(page(l, r));
            }
        });
        on("GET", "users/{userId}/parks", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (Carport c : s.carports.values()) {
                    if (c.lockMac == null || c.lockMac.isEmpty() || !"1".equals(c.auditStatus)) continue;
                    if (!c.userId.equals(u.userId) && !sharedTo(c, u)) continue;
                    l.add(rec("carportId", c.carportId, "carportName", c.carportName, "area", c.area, "carportNumber", c.carportNumber,
                            "endUseTime", c.endUseTime == null ? null : fmt(c.endUseTime),
                            "electricity", c.electricity == null ? null : String.valueOf(c.electricity), "lockMac", c.lockMac));
                }
                return ok(page(l, r));
            }
        });
        on("GET", "carports/carportId", new Router.Handler() {
            public Object handle(Req r) {
                String mac = normMac(r.need("lockMac"));
                for (Carport c : s.carports.values()) if (mac.equals(c.lockMac)) return ok(String.valueOf(c.carportId));
                throw new Fail(5002, "未找到该车位");
            }
        });
        on("GET", "carports/carportRentOutTimeLong", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (s.seed.rentActivity == null || !s.seed.rentActivity.enabled) throw fail(ErrorType.NO_ZJSJF_ACTIVITY);
                Carport c = carport(r.intOrNull("carportId"));
                if (!c.userId.equals(u.userId)) throw new Fail(5002, "无权查看该车位");
                Calendar cal = Calendar.getInstance(ZONE);
                cal.clear();
                cal.set(r.integer("year", Calendar.getInstance(ZONE).get(Calendar.YEAR)), r.integer("month", 1) - 1, 1);
                int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                long sumMs = 0;
                long now = System.currentTimeMillis();
                for (int d = 1; d <= days; d++) {
                    long from = cal.getTimeInMillis(), to = from + DAY;
                    long ms = 0;
                    for (RentOut ro : s.rentOuts) {
                        if (ro.carportId != c.carportId) continue;
                        long a = Math.max(from, ro.start.getTime()), b = Math.min(Math.min(to, ro.end.getTime()), now);
                        if (b > a) ms += b - a;
                    }
                    sumMs += ms;
                    list.add(rec("day", d, "timeLong", (int) (ms / HOUR)));
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                }
                return ok(rec("sumTimeLong", (int) (sumMs / HOUR), "explain", s.seed.rentActivity.explain, "list", list));
            }
        });
        on("POST", "carports/liftLockRecord", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = carport(r.intOrNull("carportId"));
                int way = r.integer("way", 0), lockType = r.integer("lockType", 0);
                String orderId = r.str("orderId");
                if (way == 2 || (orderId != null && !orderId.isEmpty())) {
                    Order o = myOrder(u, orderId);
                    if ("5".equals(o.orderStatus) || "6".equals(o.orderStatus)) throw fail(ErrorType.OrderCloseError);
                    if (!o.carportId.equals(c.carportId)) throw new Fail(5002, "订单与车位不符");
                } else {
                    if (!c.userId.equals(u.userId) && !sharedTo(c, u)) throw new Fail(5002, "您无权操作该车位");
                    if (!"1".equals(c.auditStatus)) throw new Fail(5002, "车位还没有通过审核，暂时无法使用");
                }
                Double e = r.dbl("electricity");
                if (e != null) c.electricity = e.floatValue();
                if (lockType == 1) {
                    c.lockDown = true;
                    c.lockDownBy = u.userId;
                }
                if (lockType == 2) {
                    c.lockDown = false;
                    c.endUseTime = new Date();
                }
                s.lockRecords.add(rec("useUserId", u.userId, "carportId", c.carportId, "lockType", lockType, "way", way, "orderId", orderId,
                        "check", r.integer("check", 1), "useId", r.str("useId"), "electricity", e, "createTime", new Date()));
                boolean busy = way != 2 && ("1".equals(c.rentOutStatus) || inUse(c, u));
                return ok(busy ? "1" : "0");
            }
        });
        on("GET", "carports/share", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> sh : s.shares) {
                    if (!u.userId.equals(sh.get("ownerId"))) continue;
                    Carport c = s.carports.get(sh.get("carportId"));
                    l.add(rec("carportShareId", sh.get("carportShareId"), "carportId", sh.get("carportId"), "carportName", c == null ? null : c.carportName,
                            "name", sh.get("name"), "phone", sh.get("phone")));
                }
                return ok(page(l, r));
            }
        });
        on("POST", "carports/share", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Integer cid = r.intOrNull("carportId");
                if (cid == null) throw new Fail(5002, "请选择要授权的车位");
                Carport c = carport(cid);
                if (!c.userId.equals(u.userId)) throw new Fail(5002, "您无权授权该车位");
                String phone = r.need("phone"), name = r.need("name");
                if (phone.equals(u.phone)) throw new Fail(5002, "不能授权给自己");
                for (Map<String, Object> sh : s.shares)
                    if (cid.equals(sh.get("carportId")) && phone.equals(sh.get("phone"))) throw new Fail(5002, "该用户已被授权");
                s.shares.add(rec("carportShareId", s.id(), "ownerId", u.userId, "carportId", cid, "phone", phone, "name", name, "createTime", new Date()));
                User to = byPhone(phone);
                if (to != null) message(to.userId, "车位授权", u.phone + "将车位" + c.carportName + "授权给您使用");
                return ok("授权成功");
            }
        });
        on("DELETE", "carports/share", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Integer id = r.intOrNull("carportShareId");
                for (Iterator<Map<String, Object>> it = s.shares.iterator(); it.hasNext(); ) {
                    Map<String, Object> sh = it.next();
                    if (sh.get("carportShareId").equals(id) && u.userId.equals(sh.get("ownerId"))) {
                        it.remove();
                        return ok("删除成功");
                    }
                }
                throw new Fail(5002, "授权记录不存在");
            }
        });
        on("POST", "carports/carport", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (u.carportAuth == null || !"1".equals(u.carportAuth.status)) throw new Fail(5002, "请先通过车位主认证");
                r.need("carportArbitration");
                newCarport(u, r);
                return ok("提交成功，等待审核");
            }
        });
        on("POST", "carports", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = carport(r.intOrNull("carportId"));
                if (!c.userId.equals(u.userId)) throw new Fail(5002, "您无权修改该车位");
                if (r.str("lockMac") != null && !r.str("lockMac").isEmpty()) c.lockMac = checkMac(r.str("lockMac"), c);
                if (r.intOrNull("carportNumber") != null) c.carportNumber = r.intOrNull("carportNumber");
                if (r.intOrNull("layer") != null) c.layer = r.intOrNull("layer");
                for (String f : new String[]{"area", "carportPhoto", "photo", "carportArbitration"})
                    if (r.str(f) != null && !r.str(f).isEmpty()) set(c, f, r.str(f));
                place(c, r.intOrNull("communityId") != null ? r.intOrNull("communityId") : c.communityId, r.str("name") != null ? r.str("name") : c.name);
                if (r.intOrNull("calculateTemplateId") != null) setTemplate(c, r.intOrNull("calculateTemplateId"));
                c.auditStatus = "0";
                c.description = null;
                return ok("提交成功，等待审核");
            }
        });
        on("POST", "carports/{carportId}/rentOuts", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = owned(u, r);
                if (!"1".equals(c.auditStatus) || c.lockMac == null || c.lockMac.isEmpty()) throw fail(ErrorType.CarportInfoIncompele);
                Date start = date(r.need("startTime")), end = date(r.need("endTime"));
                if (!end.after(start) || !end.after(new Date())) throw new Fail(5002, "出租时间不正确");
                if (c.lockDown) throw fail(ErrorType.CARPORT_OCCUPY);
                for (Order o : s.orders.values())
                    if (o.carportId.equals(c.carportId) && ACTIVE.contains(o.orderStatus) && (o.bookStartTime.before(start) || o.bookEndTime.after(end)))
                        throw fail(ErrorType.CARPORT_OCCUPY);
                closeRentOut(c);
                c.startTime = start;
                c.endTime = end;
                c.rentOutStatus = "1";
                RentOut ro = new RentOut();
                ro.carportId = c.carportId;
                ro.start = start;
                ro.end = end;
                s.rentOuts.add(ro);
                return ok("出租成功");
            }
        });
        on("DELETE", "carports/{carportId}/rentOuts", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = owned(u, r);
                if (!"1".equals(c.rentOutStatus)) throw new Fail(5002, "车位未出租");
                for (Order o : s.orders.values())
                    if (o.carportId.equals(c.carportId) && ACTIVE.contains(o.orderStatus)) throw fail(ErrorType.CANNOTCANCLERENT);
                closeRentOut(c);
                c.rentOutStatus = "0";
                c.startTime = null;
                c.endTime = null;
                return ok("取消出租成功");
            }
        });
        on("POST", "carports/{carportId}/collections/{userId}", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = carport(r.intOrNull("carportId"));
                if (collected(u.userId, c.carportId) == null) s.collections.add(new int[]{u.userId, c.carportId});
                return ok(view(c, u));
            }
        });
        on("DELETE", "carports/{carportId}/collections/{userId}", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = carport(r.intOrNull("carportId"));
                s.collections.remove(collected(u.userId, c.carportId));
                return ok(view(c, u));
            }
        });
        on("POST", "carports/{carportId}", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = owned(u, r);
                c.lockMac = checkMac(r.str("lockMac"), c);
                return ok("车位号修改成功");
            }
        });
        on("GET", "carports/{carportId}", new Router.Handler() {
            public Object handle(Req r) {
                return ok(view(carport(r.intOrNull("carportId")), meOpt(r)));
            }
        });
    }

    private void orderRoutes() {
        on("GET", "orders/LimitNumber", new Router.Handler() {
            public Object handle(Req r) {
                String id = r.str("cityId");
                Store.TrafficLimit rule = null;
                if (id != null && id.length() == 6)
                    for (String key : new String[]{id, id.substring(0, 4) + "00", id.substring(0, 2) + "0000"})
                        for (Store.TrafficLimit t : s.seed.trafficLimits) if (rule == null && t.adcode.equals(key)) rule = t;
                String number = "不限行";
                if (rule != null) {
                    Calendar cal = Calendar.getInstance(ZONE);
                    number = rule.byWeekday.get(cal.get(Calendar.DAY_OF_WEEK) - 1);
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    number += ";" + rule.byWeekday.get(cal.get(Calendar.DAY_OF_WEEK) - 1);
                }
                return ok(rec("cityId", id, "localcar", Collections.singletonList(rec("number", number))));
            }
        });
        on("GET", "orders", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                String q = r.str("queryStatus");
                List<String> want = q == null || q.isEmpty() ? null : Arrays.asList(q.split(","));
                List<Order> l = new ArrayList<Order>();
                for (Order o : s.orders.values()) if (o.userId.equals(u.userId) && (want == null || want.contains(o.orderStatus))) l.add(0, o);
                return ok(page(l, r));
            }
        });
        on("POST", "orders", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Carport c = carport(r.intOrNull("carportId"));
                Date start = date(r.need("bookStartTime")), end = date(r.need("bookEndTime"));
                String plate = r.need("plate");
                if (u.carAuth == null || !"1".equals(u.carAuth.status)) throw fail(ErrorType.UserCarOwnerAuth);
                if (c.userId.equals(u.userId)) throw new Fail(5002, "不能预约自己的车位");
                if (!end.after(start) || !end.after(new Date())) throw new Fail(5002, "预约时间不正确");
                if (!rentable(c) || start.before(new Date(c.startTime.getTime() - MIN)) || end.after(c.endTime))
                    throw new Fail(5002, "该时间段车位未出租");
                for (Order o : s.orders.values())
                    if (o.carportId.equals(c.carportId) && ACTIVE.contains(o.orderStatus) && o.bookStartTime.before(end) && o.bookEndTime.after(start))
                        throw fail(ErrorType.CARPORT_OCCUPY);
                Template t = template(c.calculateTemplateId);
                Order o = new Order();
                o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", s.nextOrder++);
                o.userId = u.userId;
                o.carportId = c.carportId;
                o.carportName = c.carportName;
                o.latitude = c.latitude;
                o.longitude = c.longitude;
                o.plate = plate;
                o.bookStartTime = start;
                o.bookEndTime = end;
                o.createTime = new Date();
                o.orderStatus = "0";
                o.parkingFee = fee(t, minutes(start, end));
                o.serviceFee = s.seed.serviceFee;
                Coupon cp = coupon(u, r.all("couponCodes"));
                o.couponFee = cp == null ? money(0) : cp.remainingCouponValue.min(o.parkingFee);
                o.couponCodes = cp == null ? null : cp.couponCode;
                o.payable = o.parkingFee.add(o.serviceFee).subtract(o.couponFee).max(money(0));
                o.totalPay = money(0);
                o.owed = money(0);
                s.orders.put(o.orderId, o);
                if (findCar(u, plate) == null) addCar(u, plate);
                return ok(o.orderId);
            }
        });
        on("GET", "orders/calculateFee", new Router.Handler() {
            public Object handle(Req r) {
                User u = meOpt(r);
                String orderId = r.str("orderId");
                String a = r.str("lastPayTime"), b = r.str("calculateTime");
                Map<String, Object> res;
                if (orderId == null || orderId.isEmpty()) {
                    Carport c = carport(r.intOrNull("carportId"));
                    Template t = template(r.intOrNull("templateId") != null ? r.intOrNull("templateId") : c.calculateTemplateId);
                    if (a == null || b == null) throw new Fail(5002, "请选择租赁时间");
                    Date start = date(a), end = date(b);
                    if (!end.after(start)) throw new Fail(5002, "结束时间需要大于开始时间");
                    long mins = minutes(start, end);
                    BigDecimal parking = fee(t, mins);
                    Coupon cp = u == null ? null : coupon(u, r.all("couponCodes"));
                    BigDecimal cf = cp == null ? money(0) : cp.remainingCouponValue.min(parking);
                    BigDecimal payable = parking.add(s.seed.serviceFee).subtract(cf).max(money(0));
                    res = rec("calcTimeOffset", mins, "parkingTotalFee", parking, "serviceFee", s.seed.serviceFee, "couponFee", cf,
                            "couponNote", cp == null ? "未使用优惠券" : cp.couponName + "抵扣" + cf + "元", "payableFee", payable, "resultFee", payable,
                            "timeOutFee", 0, "timeOutTimeOffset", 0, "punishFee", 0, "punishTimeOffset", 0, "randomReduction", false);
                } else {
                    Order o = s.orders.get(orderId);
                    if (o == null) throw new Fail(5002, "订单不存在");
                    Date start = a != null ? date(a) : o.bookEndTime;
                    Date end = b != null ? date(b) : o.useEndTime != null ? o.useEndTime : new Date();
                    BigDecimal[] ov = overtime(o, start, end);
                    BigDecimal payable = "4".equals(o.orderStatus) || "6".equals(o.orderStatus) ? o.owed : ov[1].add(ov[3]);
                    res = rec("calcTimeOffset", minutes(o.bookStartTime, end), "parkingTotalFee", o.parkingFee, "serviceFee", o.serviceFee,
                            "couponFee", o.couponFee, "couponNote", o.couponCodes == null ? "未使用优惠券" : "已使用优惠券", "payableFee", payable,
                            "resultFee", payable, "timeOutTimeOffset", ov[0], "timeOutFee", ov[1], "punishTimeOffset", ov[2], "punishFee", ov[3],
                            "randomReduction", false);
                }
                return ok(res);
            }
        });
        on("POST", "orders/orderPay", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Order o = myOrder(u, r.need("orderId"));
                BigDecimal amount;
                if ("0".equals(o.orderStatus) || rebook(o)) amount = o.payable;
                else if (("4".equals(o.orderStatus) || "6".equals(o.orderStatus)) && o.owed.signum() > 0) amount = o.owed;
                else throw new Fail(5002, "该订单无需支付");
                Double m = r.dbl("money");
                if (m != null && Math.abs(m - amount.doubleValue()) > 0.011) throw new Fail(5002, "支付金额与订单金额不符");
                int payType = r.integer("payType", 0);
                if (payType == 3) {
                    checkPayPwd(u, r.str("payPwd"));
                    if (u.money.compareTo(amount) < 0) throw fail(ErrorType.UserAcountError);
                    u.money = u.money.subtract(amount);
                    settleOrder(o, amount, 3);
                    return ok("支付成功");
                }
                return ok(payString("order", u.userId, o.orderId, amount, payType));
            }
        });
        on("GET", "orders/{orderId}/cancelFee", new Router.Handler() {
            public Object handle(Req r) {
                Order o = myOrder(me(r), r.str("orderId"));
                BigDecimal fee = cancelFee(o);
                if ("0".equals(o.orderStatus)) return ok(rec("note", "订单尚未支付，可免费取消，确定取消订单吗？"));
                return ok(rec("note", "取消订单将扣除占位费" + fee + "元，其余" + o.totalPay.subtract(fee) + "元退回余额，确定取消吗？"));
            }
        });
        on("POST", "orders/{orderId}/cancelFee", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Order o = myOrder(u, r.str("orderId"));
                BigDecimal fee = cancelFee(o);
                if ("1".equals(o.orderStatus)) {
                    BigDecimal back = o.totalPay.subtract(fee);
                    u.money = u.money.add(back);
                    pay(u.userId, "取消订单退款", 2, back, 3);
                    o.totalPay = fee;
                    if (fee.signum() > 0) income(s.carports.get(o.carportId).userId, "订单取消占位费", fee, u.userId);
                }
                o.orderStatus = "6";
                o.owed = money(0);
                message(u.userId, "订单取消", "订单" + o.orderId + "已取消");
                return ok("取消成功");
            }
        });
        on("POST", "orders/{orderId}/locks/down", new Router.Handler() {
            public Object handle(Req r) {
                Order o = myOrder(me(r), r.str("orderId"));
                if ("5".equals(o.orderStatus) || "6".equals(o.orderStatus)) throw fail(ErrorType.OrderCloseError);
                if (!"1".equals(o.orderStatus) && !"2".equals(o.orderStatus)) throw new Fail(5002, "订单状态不可降锁");
                if (new Date().before(new Date(o.bookStartTime.getTime() - 15 * MIN))) throw new Fail(5002, "还没有到预定时间");
                Carport c = s.carports.get(o.carportId);
                lockElectricity(c, r);
                c.lockDown = true;
                if ("1".equals(o.orderStatus)) {
                    o.orderStatus = "2";
                    o.useStartTime = new Date();
                }
                return ok("降锁完成");
            }
        });
        on("POST", "orders/{orderId}/locks/up", new Router.Handler() {
            public Object handle(Req r) {
                Order o = myOrder(me(r), r.str("orderId"));
                if ("5".equals(o.orderStatus) || "6".equals(o.orderStatus)) throw fail(ErrorType.OrderCloseError);
                Carport c = s.carports.get(o.carportId);
                lockElectricity(c, r);
                c.lockDown = false;
                c.endUseTime = new Date();
                if ("2".equals(o.orderStatus)) {
                    o.useEndTime = new Date();
                    BigDecimal[] ov = overtime(o, o.bookEndTime, o.useEndTime);
                    o.overBookFee = ov[1];
                    o.overDeadlineFee = ov[3];
                    o.owed = ov[1].add(ov[3]);
                    if (o.owed.signum() > 0) o.orderStatus = "4";
                    else complete(o);
                }
                return ok("升锁完成");
            }
        });
        on("POST", "orders/{orderId}/feedback", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Order o = myOrder(u, r.str("orderId"));
                String detail = r.need("feedbackDetail");
                List<String> images = new ArrayList<String>();
                String im = r.str("images");
                if (im != null && !im.trim().isEmpty()) {
                    try {
                        for (JsonElement e : new JsonParser().parse(im).getAsJsonArray()) images.add(e.getAsString());
                    } catch (RuntimeException e) {
                        throw new Fail(5002, "图片参数错误");
                    }
                }
                s.feedbacks.add(rec("orderId", o.orderId, "userId", u.userId, "feedbackDetail", detail, "feedbackType", r.str("feedbackType"),
                        "images", images, "createTime", new Date()));
                return ok("反馈成功");
            }
        });
        on("GET", "orders/{orderId}", new Router.Handler() {
            public Object handle(Req r) {
                Order o = myOrder(me(r), r.str("orderId"));
                Carport c = s.carports.get(o.carportId);
                boolean due = "4".equals(o.orderStatus) || "6".equals(o.orderStatus);
                return ok(rec("tbOrder", o, "carport", view(c, null), "carportEndTime", c.endTime,
                        "payableFee", "0".equals(o.orderStatus) ? o.payable : o.owed, "serviceFee", o.serviceFee,
                        "toalMoney", rebook(o) ? o.payable : due ? o.owed : o.totalPay));
            }
        });
        on("POST", "pay/notify", new Router.Handler() {
            public Object handle(Req r) {
                Pending p = s.pendings.get(r.str("out_trade_no"));
                // Only out_trade_no, trade_status and total_amount are read. Alipay's asynchronous
                // notices also carry a sign that the receiver is meant to verify, and no sign is
                // checked here.
                if (p == null || !"TRADE_SUCCESS".equals(r.str("trade_status"))) return text("fail");
                if (r.dbl("total_amount") == null || Math.abs(r.dbl("total_amount") - p.amount.doubleValue()) > 0.001) return text("fail");
                if (!p.done) {
                    p.done = true;
                    User u = user(p.userId);
                    if ("order".equals(p.kind)) {
                        Order o = s.orders.get(p.ref);
                        boolean due = "0".equals(o.orderStatus) || rebook(o) || (("4".equals(o.orderStatus) || "6".equals(o.orderStatus)) && o.owed.signum() > 0);
                        if (due) settleOrder(o, p.amount, p.payType);
                        else {
                            u.money = u.money.add(p.amount);
                            pay(u.userId, "重复支付退回余额", 2, p.amount, 3);
                        }
                    } else if ("recharge".equals(p.kind)) {
                        u.money = u.money.add(p.amount);
                        pay(u.userId, "余额充值", 2, p.amount, p.payType);
                        for (Coupon c : s.coupons)
                            if (c.userId.equals(u.userId) && "0".equals(c.enable) && (c.activationDeadTime == null || date(c.activationDeadTime).after(new Date()))) c.enable = "1";
                        message(u.userId, "充值成功", "您已成功充值" + p.amount + "元");
                    } else {
                        u.carDeposit = u.carDeposit.add(p.amount);
                        pay(u.userId, "支付押金", 1, p.amount, p.payType);
                        message(u.userId, "押金", "您已成功支付押金" + p.amount + "元");
                    }
                }
                return text("success");
            }
        });
    }

    private void walletRoutes() {
        on("GET", "wallet/findMoney", new Router.Handler() {
            public Object handle(Req r) {
                User u = meOpt(r);
                if (u == null) return ok(null);
                BigDecimal inc = money(0);
                for (Map<String, Object> i : s.incomes) if (u.userId.equals(i.get("userId"))) inc = inc.add((BigDecimal) i.get("incomeMoney"));
                return ok(rec("accountId", u.userId, "userId", u.userId, "money", u.money, "unwithdrawMoney", u.money, "carDeposit", u.carDeposit,
                        "carportDeposit", money(0), "incomeCount", inc));
            }
        });
        on("GET", "wallet/todayIncome", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                BigDecimal sum = money(0);
                for (Map<String, Object> i : s.incomes)
                    if (u.userId.equals(i.get("userId")) && today((Date) i.get("createTime"))) sum = sum.add((BigDecimal) i.get("incomeMoney"));
                return ok(rec("sumMoney", sum));
            }
        });
        on("GET", "wallet/todayPaySum", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                BigDecimal sum = money(0);
                for (Map<String, Object> p : s.payRecords)
                    if (u.userId.equals(p.get("userId")) && Integer.valueOf(1).equals(p.get("type")) && today((Date) p.get("payTime")))
                        sum = sum.add((BigDecimal) p.get("money"));
                return ok(rec("sumMoney", sum));
            }
        });
        on("GET", "wallet/payDetail", new Router.Handler() {
            public Object handle(Req r) {
                return ok(page(mine(s.payRecords, me(r)), r));
            }
        });
        on("GET", "wallet/profitIncome", new Router.Handler() {
            public Object handle(Req r) {
                return ok(page(mine(s.incomes, me(r)), r));
            }
        });
        on("GET", "wallet/couponSum", new Router.Handler() {
            public Object handle(Req r) {
                return ok(rec("couponSum", coupons(me(r)).size()));
            }
        });
        on("GET", "wallet/couponList", new Router.Handler() {
            public Object handle(Req r) {
                return ok(page(coupons(me(r)), r));
            }
        });
        on("POST", "wallet/payDeposit", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (u.carDeposit.signum() > 0) throw new Fail(5002, "您已缴纳押金");
                return ok(payString("deposit", u.userId, null, s.seed.depositAmount, r.integer("payType", 0)));
            }
        });
        on("POST", "wallet/recharge", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Double m = r.dbl("money");
                if (m == null || m <= 0) throw new Fail(5002, "充值金额不正确");
                return ok(payString("recharge", u.userId, null, money(m), r.integer("payType", 0)));
            }
        });
        on("GET", "wallet/findDepositSchedule", new Router.Handler() {
            public Object handle(Req r) {
                Map<String, Object> rf = latestRefund(me(r).userId, r.str("type") == null ? "1" : r.str("type"));
                if (rf == null) throw new Fail(5002, "暂无退押金记录");
                return ok(rf);
            }
        });
        on("POST", "wallet/returnDeposit", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                checkPayPwd(u, r.str("payPwd"));
                if (u.carDeposit.signum() <= 0) throw new Fail(5002, "您未缴纳押金");
                Map<String, Object> last = latestRefund(u.userId, "1");
                if (last != null && !"2".equals(last.get("status"))) throw new Fail(5002, "押金退款处理中");
                for (Order o : s.orders.values()) if (o.userId.equals(u.userId) && ACTIVE.contains(o.orderStatus)) throw new Fail(5002, "您有未完成的订单，暂不能退押金");
                Date now = new Date();
                s.withdraws.add(rec("id", s.id(), "userId", u.userId, "refundType", "1", "money", u.carDeposit, "serviceCharge", money(0), "enable", "1",
                        "status", "0", "refundChannel", 1, "createTime", now, "deadlineTime", new Date(now.getTime() + 7 * DAY)));
                return ok("申请成功");
            }
        });
        on("POST", "wallet/withdraw", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                checkPayPwd(u, r.str("payPwd"));
                Double m = r.dbl("money");
                if (m == null || m <= 0) throw new Fail(5002, "提现金额不正确");
                BigDecimal amount = money(m), fee = amount.multiply(s.seed.withdrawFeeRate).setScale(2, RoundingMode.HALF_UP);
                String account = r.need("accountNumber"), name = r.need("realName");
                if (amount.add(fee).compareTo(u.money) > 0) throw fail(ErrorType.UserAcountError);
                u.money = u.money.subtract(amount).subtract(fee);
                s.withdraws.add(rec("id", s.id(), "userId", u.userId, "refundType", "0", "money", amount, "serviceCharge", fee, "enable", "1",
                        "status", "0", "refundChannel", 1, "accountNumber", account, "realName", name, "createTime", new Date()));
                pay(u.userId, "提现到支付宝", 1, amount.add(fee), 1);
                return failure(2000, "申请提现成功");
            }
        });
        on("GET", "wallet/withdraws", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                String type = r.str("refundType") == null ? "0" : r.str("refundType");
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> w : s.withdraws) if (u.userId.equals(w.get("userId")) && type.equals(w.get("refundType"))) l.add(0, w);
                return ok(page(l, r));
            }
        });
        on("POST", "wallet/setPayPwd", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (u.payPwd != null) throw new Fail(5002, "您已设置支付密码");
                u.payPwd = r.need("payPwd").toLowerCase();
                return ok(null);
            }
        });
        on("POST", "wallet/updatePayPwd", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                checkPayPwd(u, r.str("oldPayPwd"));
                u.payPwd = r.need("newPayPwd").toLowerCase();
                return ok(null);
            }
        });
        on("POST", "wallet/findBackPayPwd", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                if (!u.phone.equals(r.str("phone"))) throw new Fail(5002, "手机号与当前账号不符");
                String pwd = r.need("newPayPwd");
                if (!useCode(u.phone, 3, r.str("verifyCode"))) throw new Fail(5002, "验证码错误或已过期");
                u.payPwd = pwd.toLowerCase();
                return ok("支付密码修改成功");
            }
        });
        on("GET", "car/findYearCheck", new Router.Handler() {
            public Object handle(Req r) {
                return ok(mine(s.inspections, me(r)));
            }
        });
        on("POST", "car/yearCheck", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                Map<String, Object> m = rec("carCheckId", String.valueOf(s.id()), "userId", u.userId, "type", r.need("type"), "plate", r.need("plate"),
                        "name", r.need("name"), "phone", r.need("phone"));
                for (String f : new String[]{"travelLicenseFrontPhoto", "travelLicenseBackPhoto", "insurancePhoto", "remarks", "city", "address"})
                    if (r.str(f) != null) m.put(f, r.str(f));
                m.put("status", "0");
                m.put("createTime", new Date());
                s.inspections.add(m);
                return ok("提交成功");
            }
        });
        on("POST", "car/addCarBrand", new Router.Handler() {
            public Object handle(Req r) {
                User u = me(r);
                String plate = r.need("brand");
                if (findCar(u, plate) == null) addCar(u, plate);
                return ok("添加成功");
            }
        });
    }

    private void contentRoutes() {
        on("GET", "showAd", new Router.Handler() {
            public Object handle(Req r) {
                String key = r.need("configKey");
                List<Map<String, String>> l = s.seed.configs.get(key);
                if (l == null) throw new Fail(5002, "配置不存在");
                JsonArray arr = new JsonArray();
                for (Map<String, String> m : l) {
                    JsonObject o = new JsonObject();
                    for (Map.Entry<String, String> e : m.entrySet())
                        o.addProperty(e.getKey(), e.getKey().equals("img") ? publicUrl(e.getValue()) : e.getKey().equals("url") ? base + e.getValue() : e.getValue());
                    arr.add(o);
                }
                return ok(rec("configKey", key, "configValue", arr.toString()));
            }
        });
        on("GET", "promotions/findPromotionsList", new Router.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                long now = System.currentTimeMillis();
                for (Store.SeedPromotion p : s.seed.promotions)
                    l.add(rec("title", p.title, "url", base + p.url, "image", publicUrl(p.image), "giveTime", new Date(now - p.daysAgo * DAY)));
                return ok(page(l, r));
            }
        });
        Router.Handler h5 = new Router.Handler() {
            public Object handle(Req r) {
                String title = s.seed.pages.get(r.str("name"));
                if (title == null) return new Raw(404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>" + title + "（本页由测试服务器提供）</p></body></html>";
                return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        };
        on("GET", "h5/{name}.html", h5);
        on("GET", "h5/{name}.html*", h5); // account pages: WebViewActivity appends the account hash to the URL
        for (final String bucket : new String[]{PUBLIC, PRIVATE}) {
            // Uploads are taken without checking any OSS request signature. So the random keys
            // that the sts route hands out are never compared, while OSS itself rejects writes
            // whose signature does not match valid credentials.
            on("PUT", bucket + "/*", new Router.Handler() {
                public Object handle(Req r) {
                    String key = bucket + "/" + r.str("rest");
                    s.objects.put(key, r.body);
                    // OSS keeps the Content-Type sent with an upload and returns it on download.
                    // Here every key is recorded as application/octet-stream, and the GET handler
                    // instead answers with a type sniffed from the first bytes: PNG, JPEG, GIF, or
                    // else octet-stream.
                    String type = "application/octet-stream";
                    s.objectTypes.put(key, type);
                    Raw raw = new Raw(200, "text/plain", new byte[0]);
                    raw.headers.put("ETag", "\"" + md5Bytes(r.body).toUpperCase() + "\"");
                    raw.headers.put("x-oss-request-id", hex(12));
                    return raw;
                }
            });
            Router.Handler get = new Router.Handler() {
                public Object handle(Req r) {
                    byte[] b = s.objects.get(bucket + "/" + r.str("rest"));
                    if (b == null) {
                        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>";
                        return new Raw(404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                    }
                    Raw raw = new Raw(200, sniff(b), b);
                    raw.headers.put("ETag", "\"" + md5Bytes(b).toUpperCase() + "\"");
                    return raw;
                }
            };
            on("GET", bucket + "/*", get);
            on("HEAD", bucket + "/*", get);
        }
    }

    // ================= rules and helpers =================

    /** Time-driven transitions: unpaid orders close after 5 minutes; booked orders never used end at their end time. */
    private void tick() {
        long now = System.currentTimeMillis();
        for (Order o : s.orders.values()) {
            if ("0".equals(o.orderStatus) && now - o.createTime.getTime() > 5 * MIN) {
                o.orderStatus = "6";
                o.owed = money(0);
            } else if ("1".equals(o.orderStatus) && now > o.bookEndTime.getTime()) {
                complete(o);
            }
        }
        for (Carport c : s.carports.values())
            if ("1".equals(c.rentOutStatus) && c.endTime != null && c.endTime.getTime() < now) {
                boolean busy = false;
                for (Order o : s.orders.values()) if (o.carportId.equals(c.carportId) && ACTIVE.contains(o.orderStatus)) busy = true;
                if (!busy) c.rentOutStatus = "0";
            }
    }

    private void settleOrder(Order o, BigDecimal amount, int payType) {
        User u = user(o.userId);
        boolean booking = "0".equals(o.orderStatus) || rebook(o);
        pay(u.userId, "停车费-" + o.carportName, 1, amount, payType);
        o.totalPay = o.totalPay.add(amount);
        o.payType = payType;
        o.payTime = new Date();
        if (booking) {
            o.orderStatus = "1";
            if (o.couponCodes != null)
                for (Coupon c : s.coupons)
                    if (c.couponCode.equals(o.couponCodes)) c.remainingCouponValue = c.remainingCouponValue.subtract(o.couponFee).max(money(0));
            message(u.userId, "预约成功", "您已成功预约" + o.carportName + "，请在" + fmt(o.bookStartTime) + "后使用");
            if (u.invitedBy != null && !u.inviteRewarded && s.users.containsKey(u.invitedBy)) {
                u.inviteRewarded = true;
                user(u.invitedBy).money = user(u.invitedBy).money.add(s.seed.inviteReward);
                income(u.invitedBy, "邀请好友奖励", s.seed.inviteReward, u.userId);
            }
        } else {
            o.owed = money(0);
            complete(o);
        }
    }

    /** A closed order never paid is booked again by paying it ("重新预订"), while its time is ahead and its carport free. */
    private boolean rebook(Order o) {
        if (!"6".equals(o.orderStatus) || o.totalPay.signum() != 0 || !o.bookEndTime.after(new Date())) return false;
        for (Order x : s.orders.values())
            if (x != o && x.carportId.equals(o.carportId) && ACTIVE.contains(x.orderStatus) && x.bookStartTime.before(o.bookEndTime) && x.bookEndTime.after(o.bookStartTime)) return false;
        return true;
    }

    private void complete(Order o) {
        o.orderStatus = "5";
        BigDecimal inc = o.totalPay.subtract(o.serviceFee).max(money(0));
        Carport c = s.carports.get(o.carportId);
        if (inc.signum() > 0) {
            user(c.userId).money = user(c.userId).money.add(inc);
            income(c.userId, "车位出租收益-" + c.carportName, inc, o.userId);
        }
    }

    private BigDecimal cancelFee(Order o) {
        if ("0".equals(o.orderStatus)) return money(0);
        if (!"1".equals(o.orderStatus)) throw fail(ErrorType.UNABLE_CANCEL_ORDER);
        if (System.currentTimeMillis() > o.bookStartTime.getTime() - HOUR) throw fail(ErrorType.UNABLE_CANCEL_ORDER_1HOUR);
        return o.totalPay.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.HALF_UP);
    }

    /** {timeOutMinutes, timeOutFee, punishMinutes, punishFee}: use past the booking end, and (double price) past the rent-out end. */
    private BigDecimal[] overtime(Order o, Date start, Date end) {
        Template t = template(s.carports.get(o.carportId).calculateTemplateId);
        Date rentEnd = s.carports.get(o.carportId).endTime;
        long from = start.getTime(), to = end.getTime(), limit = rentEnd == null ? Long.MAX_VALUE : Math.max(rentEnd.getTime(), from);
        long over = Math.max(0, Math.min(to, limit) - from) / MIN, punish = Math.max(0, to - Math.max(from, limit)) / MIN;
        return new BigDecimal[]{BigDecimal.valueOf(over), fee(t, over), BigDecimal.valueOf(punish), fee(t, punish).multiply(BigDecimal.valueOf(2))};
    }

    private BigDecimal fee(Template t, long minutes) {
        String u = t.calculateType == null ? "" : t.calculateType;
        long unit = u.contains("半小时") ? 30 : u.contains("小时") ? 60 : u.contains("天") ? 1440 : u.contains("分") ? 1 : 60;
        long units = (minutes + unit - 1) / unit;
        return new BigDecimal(t.calculateValue).multiply(BigDecimal.valueOf(units)).setScale(2, RoundingMode.HALF_UP);
    }

    private Coupon coupon(User u, List<String> codes) {
        for (String code : codes) {
            if (code == null || code.isEmpty()) continue;
            for (Coupon c : coupons(u))
                if (c.couponCode.equals(code)) {
                    Date now = new Date();
                    if (!"1".equals(c.enable) || date(c.startTime).after(now)) throw new Fail(5002, "优惠券不可用");
                    return c;
                }
            throw new Fail(5002, "优惠券不可用");
        }
        return null;
    }

    private List<Coupon> coupons(User u) {
        List<Coupon> l = new ArrayList<Coupon>();
        Date now = new Date();
        for (Coupon c : s.coupons)
            if (c.userId.equals(u.userId) && c.remainingCouponValue.signum() > 0 && date(c.deadline).after(now)
                    && !("0".equals(c.enable) && c.activationDeadTime != null && date(c.activationDeadTime).before(now))) l.add(c);
        return l;
    }

    private String payString(String kind, int userId, String ref, BigDecimal amount, int payType) {
        if (payType != 1 && payType != 2) throw new Fail(5002, "不支持的支付方式");
        Pending p = new Pending();
        p.kind = kind;
        p.userId = userId;
        p.ref = ref;
        p.amount = amount.setScale(2, RoundingMode.HALF_UP);
        p.payType = payType;
        String no = kind.substring(0, 1).toUpperCase() + System.currentTimeMillis() + s.id();
        s.pendings.put(no, p);
        try {
            return "out_trade_no=" + no + "&total_amount=" + p.amount.toPlainString() + "&notify_url=" + URLEncoder.encode(base + "pay/notify", "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkPayPwd(User u, String given) {
        if (u.payPwd == null) throw fail(ErrorType.NOSETPAYPASSWORD);
        if (given == null || !given.equalsIgnoreCase(u.payPwd)) throw fail(ErrorType.PAYPASSWORDERROR);
    }

    private boolean useCode(String phone, int type, String code) {
        String[] c = s.smsCodes.get(phone + "#" + type);
        if (c == null || code == null || !c[0].equals(code.trim()) || System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * MIN) return false;
        c[1] = "0"; // used: expired for checks and for the resend interval, still reported by lastSmsCode
        return true;
    }

    private Carport newCarport(User u, Req r) {
        Carport c = new Carport();
        c.carportId = s.nextCarportId++;
        c.userId = u.userId;
        Integer num = r.intOrNull("carportNumber");
        if (num == null) throw new Fail(5002, "请提交车位信息");
        c.carportNumber = num;
        c.layer = r.integer("layer", 0);
        c.area = r.str("area");
        c.carportPhoto = r.str("carportPhoto");
        c.photo = r.str("photo");
        c.carportArbitration = r.str("carportArbitration");
        c.lockMac = r.str("lockMac") == null || r.str("lockMac").isEmpty() ? "" : checkMac(r.str("lockMac"), c);
        c.auditStatus = "0";
        c.rentOutStatus = "0";
        c.electricity = 1.0f;
        c.createTime = new Date();
        place(c, r.intOrNull("communityId"), r.str("name"));
        setTemplate(c, r.intOrNull("calculateTemplateId") != null ? r.intOrNull("calculateTemplateId") : s.seed.defaultTemplateId);
        s.carports.put(c.carportId, c);
        return c;
    }

    private void place(Carport c, Integer communityId, String name) {
        Community cm = null;
        for (Community x : s.seed.communities) if (x.communityId.equals(communityId)) cm = x;
        if (cm == null) for (Community x : s.seed.communities) if ("其它".equals(x.name)) cm = x;
        boolean other = "其它".equals(cm.name);
        c.communityId = cm.communityId;
        c.name = other && name != null && !name.trim().isEmpty() ? name.trim() : cm.name;
        c.address = cm.address;
        double off = (c.carportId % 10) * 0.00003;
        c.latitude = cm.latitude + off;
        c.longitude = cm.longitude + off;
        c.carportName = c.name + (c.area == null || c.area.isEmpty() ? "" : c.area + "区") + c.carportNumber + "号车位";
    }

    private void setTemplate(Carport c, Integer id) {
        Template t = template(id);
        c.calculateTemplateId = t.calculateTemplateId;
        c.calculateNote = t.calculateNote;
    }

    private Template template(Integer id) {
        for (Template t : s.seed.templates) if (t.calculateTemplateId.equals(id)) return t;
        throw new Fail(5002, "计费模板不存在");
    }

    private String checkMac(String mac, Carport self) {
        String m = mac == null ? "" : normMac(mac);
        if (!m.matches("[0-9A-F]{12}")) throw fail(ErrorType.SET_LOCK_CODE_ERROR);
        for (Carport c : s.carports.values()) if (c != self && m.equals(c.lockMac)) throw fail(ErrorType.SET_LOCK_CODE_ERROR);
        return m;
    }

    private static String normMac(String mac) {
        return mac.replace(":", "").replace("-", "").trim().toUpperCase();
    }

    private void closeRentOut(Carport c) {
        Date now = new Date();
        for (RentOut ro : s.rentOuts) if (ro.carportId == c.carportId && ro.end.after(now)) ro.end = ro.start.after(now) ? ro.start : now;
    }

    private boolean rentable(Carport c) {
        return "1".equals(c.auditStatus) && "1".equals(c.rentOutStatus) && c.endTime != null && c.endTime.after(new Date());
    }

    /** Busy: the lock is down (unless "by" lowered it) or an order holds the carport. */
    private boolean inUse(Carport c, User by) {
        Date now = new Date();
        if (c.lockDown && (by == null || !by.userId.equals(c.lockDownBy))) return true;
        for (Order o : s.orders.values())
            if (o.carportId.equals(c.carportId) && ("2".equals(o.orderStatus) || ("1".equals(o.orderStatus) && !o.bookStartTime.after(now)))) return true;
        return false;
    }

    private boolean sharedTo(Carport c, User u) {
        if (u == null) return false;
        for (Map<String, Object> sh : s.shares) if (c.carportId.equals(sh.get("carportId")) && u.phone.equals(sh.get("phone"))) return true;
        return false;
    }

    private int[] collected(int userId, int carportId) {
        for (int[] c : s.collections) if (c[0] == userId && c[1] == carportId) return c;
        return null;
    }

    private JsonObject view(Carport c, User u) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        o.remove("lockDown");
        o.remove("lockDownBy");
        o.remove("carportBillPhoto");
        o.addProperty("electricity", c.electricity == null ? null : String.valueOf(c.electricity));
        o.addProperty("endUseTime", c.endUseTime == null ? null : fmt(c.endUseTime));
        o.addProperty("status", inUse(c, null) ? "1" : "0");
        o.addProperty("share", u != null && !c.userId.equals(u.userId) && sharedTo(c, u) ? 1 : 0);
        o.addProperty("ferventStatus", u != null && collected(u.userId, c.carportId) != null ? 1 : 0);
        return o;
    }

    private List<Carport> sortedByDistance(final double lat, final double lng) {
        List<Carport> l = new ArrayList<Carport>(s.carports.values());
        Collections.sort(l, new Comparator<Carport>() {
            public int compare(Carport a, Carport b) {
                return Double.compare(dist(lat, lng, a.latitude, a.longitude), dist(lat, lng, b.latitude, b.longitude));
            }
        });
        return l;
    }

    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private Map<String, Object> detail(User u) {
        int type = (u.carAuth != null && "1".equals(u.carAuth.status) ? 1 : 0) + (u.carportAuth != null && "1".equals(u.carportAuth.status) ? 2 : 0);
        return rec("userId", u.userId, "phone", u.phone, "userName", u.userName, "headPhoto", u.headPhoto, "sex", u.sex, "age", u.age,
                "driversLicense", u.driversLicense, "industry", u.industry, "company", u.company, "position", u.position, "lable", u.lable,
                "userType", String.valueOf(type), "pwdStatus", u.payPwd == null ? 0 : 1, "cars", u.cars, "createTime", u.createTime);
    }

    private AuthRecord auth(int userId, String status) {
        AuthRecord a = new AuthRecord();
        a.userId = userId;
        a.status = status;
        a.createTime = new Date();
        a.updateTime = a.createTime;
        return a;
    }

    private void decide(AuthRecord a, boolean ok) {
        a.status = ok ? "1" : "2";
        a.description = ok ? null : "资料不清晰或不符合要求，请重新提交";
        a.updateTime = new Date();
    }

    private Car findCar(User u, String plate) {
        for (Car c : u.cars) if (c.plate.equalsIgnoreCase(plate.trim())) return c;
        return null;
    }

    private Car addCar(User u, String plate) {
        Car c = new Car();
        c.carId = s.nextCarId++;
        c.userId = u.userId;
        c.plate = plate.trim().toUpperCase();
        u.cars.add(0, c); // a user's cars are listed newest first
        return c;
    }

    private void pay(int userId, String note, int type, BigDecimal amount, int payType) {
        s.payRecords.add(rec("userId", userId, "note", note, "type", type, "money", amount, "payTime", new Date(), "payType", payType));
    }

    private void income(int userId, String note, BigDecimal amount, Integer fromUserId) {
        s.incomes.add(rec("userId", userId, "incomeNote", note, "createTime", new Date(), "incomeMoney", amount, "fromUserId", fromUserId));
    }

    private void message(int userId, String title, String content) {
        s.messages.add(rec("userId", userId, "contentTitle", title, "content", content, "giveTime", new Date()));
    }

    private Map<String, Object> latestRefund(int userId, String type) {
        Map<String, Object> last = null;
        for (Map<String, Object> w : s.withdraws) if (Integer.valueOf(userId).equals(w.get("userId")) && type.equals(w.get("refundType"))) last = w;
        return last;
    }

    private List<Map<String, Object>> mine(List<Map<String, Object>> all, User u) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : all) if (u.userId.equals(m.get("userId"))) l.add(0, m);
        return l;
    }

    private void lockElectricity(Carport c, Req r) {
        Double e = r.dbl("electricity");
        if (e != null) c.electricity = e.floatValue();
    }

    private static double coord(Req r, String name) {
        Double d = r.dbl(name);
        if (d == null) throw new Fail(5002, "缺少参数: " + name);
        return d;
    }

    private User me(Req r) {
        User u = meOpt(r);
        if (u == null) throw new Fail(4001, "token无效，请重新登录");
        return u;
    }

    /** null when no token is sent; a token that is sent but unknown is a 4001. */
    private User meOpt(Req r) {
        if (r.token == null || r.token.isEmpty()) return null;
        Integer id = s.tokens.get(r.token);
        if (id == null) throw new Fail(4001, "token已失效，请重新登录");
        return s.users.get(id);
    }

    private User user(int id) {
        User u = s.users.get(id);
        if (u == null) throw new IllegalStateException("no user " + id);
        return u;
    }

    private User byPhone(String phone) {
        if (phone == null) return null;
        for (User u : s.users.values()) if (u.phone.equals(phone.trim())) return u;
        return null;
    }

    private void dropTokens(int userId) {
        s.tokens.values().removeAll(Collections.singleton(userId));
    }

    private Carport carport(Integer id) {
        Carport c = id == null ? null : s.carports.get(id);
        if (c == null) throw new Fail(5002, "车位不存在");
        return c;
    }

    private Carport owned(User u, Req r) {
        Carport c = carport(r.intOrNull("carportId"));
        if (!c.userId.equals(u.userId)) throw new Fail(5002, "您无权操作该车位");
        return c;
    }

    private Order myOrder(User u, String orderId) {
        Order o = orderId == null ? null : s.orders.get(orderId);
        if (o == null || !o.userId.equals(u.userId)) throw new Fail(5002, "订单不存在");
        return o;
    }

    private static Fail fail(ErrorType t) {
        return new Fail(t.code, t.msg);
    }

    private static Map<String, Object> ok(Object data) {
        return rec("code", 2000, "msg", "成功", "data", data, "serverTime", new Date());
    }

    private static Map<String, Object> top(int code, String msg) {
        return rec("code", code, "msg", msg);
    }

    private static Raw text(String t) {
        return new Raw(200, "text/plain; charset=utf-8", t.getBytes(StandardCharsets.UTF_8));
    }

    /** offset/limit paging; a missing or 0 limit means all rows from offset. */
    private static Map<String, Object> page(List<?> all, Req r) {
        int from = Math.min(Math.max(0, r.integer("offset", 0)), all.size());
        int limit = r.integer("limit", 0);
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return rec("lists", new ArrayList<Object>(all.subList(from, to)), "totelSize", all.size());
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static long minutes(Date a, Date b) {
        return Math.max(0, (b.getTime() - a.getTime() + MIN - 1) / MIN);
    }

    private static boolean today(Date d) {
        return d != null && zoned("yyyyMMdd").format(d).equals(zoned("yyyyMMdd").format(new Date()));
    }

    /** The app's zone: times as text and day boundaries are GMT+8. */
    static final java.util.TimeZone ZONE = java.util.TimeZone.getTimeZone("GMT+8");

    static SimpleDateFormat zoned(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f;
    }

    static String fmt(Date d) {
        return zoned(DATE).format(d);
    }

    static Date date(String v) {
        for (String p : new String[]{DATE, "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat f = zoned(p);
                f.setLenient(false);
                return f.parse(v.trim());
            } catch (ParseException ignored) {
            }
        }
        throw new Fail(5002, "时间格式错误: " + v);
    }

    static String md5(String s) {
        return md5Bytes(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Bytes(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private String publicUrl(String key) {
        return base + PUBLIC + "/" + key;
    }

    /** Puts a generated picture for a seed image key into the public bucket; returns its URL. */
    private String seedImage(String key) {
        if (key == null) return null;
        int h = key.hashCode();
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.WHITE);
        g.fillRect(40, 60, 240, 80);
        g.dispose();
        s.objects.put(PUBLIC + "/" + key, png(img));
        return publicUrl(key);
    }

    /** The invite link as a QR code. */
    private byte[] qrImage(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 250, 250);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            return png(img);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    private static void set(Carport c, String field, String v) {
        if ("area".equals(field)) c.area = v;
        else if ("carportPhoto".equals(field)) c.carportPhoto = v;
        else if ("photo".equals(field)) c.photo = v;
        else if ("carportArbitration".equals(field)) c.carportArbitration = v;
    }
}
