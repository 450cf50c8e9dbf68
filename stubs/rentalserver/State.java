// Stand-in for the rental server (it commands the cars and is not rebuilt): its in-memory state, seed data and the answer of each endpoint.
package rentalserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {

    static final String IMG = "http://img.rental-service.example:8888/cs_img/";
    static final String WEB = "http://www.rental-service.example:8081/cs_ipc/";
    static final long RESERVE_MS = 15 * 60 * 1000L;
    static final long REVIEW_MS = 10 * 1000L;
    static final long DAY_MS = 24 * 3600 * 1000L;

    static final String SEED = """
            {"strategyMoney": 500,
             "ad": {"imgUrl": "@img/ad/ad.png", "contentUrl": "@web/activity/activity.html"},
             "dots": [
              {"dotId": "1", "name": "文化中心网点", "address": "天津市河西区友谊路与平江道交口", "lat": 39.0862, "lng": 117.2012},
              {"dotId": "2", "name": "小白楼网点", "address": "天津市和平区南京路与曲阜道交口", "lat": 39.1118, "lng": 117.2126},
              {"dotId": "3", "name": "梅江会展中心网点", "address": "天津市河西区友谊南路与外环线交口", "lat": 39.0531, "lng": 117.2196},
              {"dotId": "4", "name": "水上公园网点", "address": "天津市南开区水上公园东路", "lat": 39.0893, "lng": 117.1652},
              {"dotId": "5", "name": "奥城网点", "address": "天津市南开区宾水西道奥城商业广场", "lat": 39.0735, "lng": 117.1689}],
             "cars": [
              {"carId": "101", "dotId": "1", "name": "北汽EV160", "vehiclePlateId": "津A·D1601", "androidModelPhoto": "@img/car/ev160.png", "lifeMileage": "150", "seatingNum": "4", "casesNum": "2", "basePrice": 0.3, "kmPrice": 0.8},
              {"carId": "102", "dotId": "1", "name": "奇瑞eQ", "vehiclePlateId": "津A·D2302", "androidModelPhoto": "@img/car/eq.png", "lifeMileage": "120", "seatingNum": "4", "casesNum": "2", "basePrice": 0.25, "kmPrice": 0.7},
              {"carId": "103", "dotId": "1", "name": "比亚迪e5", "vehiclePlateId": "津A·D5103", "androidModelPhoto": "@img/car/e5.png", "lifeMileage": "300", "seatingNum": "5", "casesNum": "3", "basePrice": 0.4, "kmPrice": 1.0},
              {"carId": "201", "dotId": "2", "name": "北汽EV160", "vehiclePlateId": "津A·D1604", "androidModelPhoto": "@img/car/ev160.png", "lifeMileage": "150", "seatingNum": "4", "casesNum": "2", "basePrice": 0.3, "kmPrice": 0.8},
              {"carId": "202", "dotId": "2", "name": "比亚迪e5", "vehiclePlateId": "津A·D5105", "androidModelPhoto": "@img/car/e5.png", "lifeMileage": "300", "seatingNum": "5", "casesNum": "3", "basePrice": 0.4, "kmPrice": 1.0},
              {"carId": "301", "dotId": "3", "name": "奇瑞eQ", "vehiclePlateId": "津A·D2306", "androidModelPhoto": "@img/car/eq.png", "lifeMileage": "120", "seatingNum": "4", "casesNum": "2", "basePrice": 0.25, "kmPrice": 0.7},
              {"carId": "401", "dotId": "4", "name": "北汽EV160", "vehiclePlateId": "津A·D1607", "androidModelPhoto": "@img/car/ev160.png", "lifeMileage": "150", "seatingNum": "4", "casesNum": "2", "basePrice": 0.3, "kmPrice": 0.8},
              {"carId": "402", "dotId": "4", "name": "奇瑞eQ", "vehiclePlateId": "津A·D2308", "androidModelPhoto": "@img/car/eq.png", "lifeMileage": "120", "seatingNum": "4", "casesNum": "2", "basePrice": 0.25, "kmPrice": 0.7}],
             "insurance": [
              {"insuranceId": "1", "title": "基础保障服务", "subtitle": "¥5/次", "isUsed": "1", "insuranceFee": 5, "insuranceDesc": "<p>车辆损失1500元以上部分由保险承担；第三者责任险50万元。</p>", "tipsList": [{"tip": "车辆损失1500元以上部分由保险承担"}, {"tip": "第三者责任险50万元"}]},
              {"insuranceId": "2", "title": "不计免赔服务", "subtitle": "¥10/次", "isUsed": "0", "insuranceFee": 10, "insuranceDesc": "<p>车辆损失1500元以内部分也无需承担。</p>", "tipsList": [{"tip": "车辆损失1500元以内部分免赔"}]}],
             "newUser": {"nickname": "", "nickstatus": 1, "state": 1, "name": "", "IDCard": "", "idCardImg": "", "drivingLicenseImg": "", "handHeldIdCard": "", "amount": 0, "deposit": 0, "invoiced": 0,
              "coupons": [], "charges": [], "depositRecords": [], "accidents": [], "messages": [{"content": "欢迎使用快享租车！完成实名认证并缴纳押金后即可用车。"}]},
             "users": [
              {"phoneNo": "13800000000", "nickname": "小王", "nickstatus": 2, "state": 3, "name": "王小明", "IDCard": "120101199001011234",
               "idCardImg": "@img/upload/idcard.png", "drivingLicenseImg": "@img/upload/driving.png", "handHeldIdCard": "@img/upload/handheld.png", "amount": 88.5, "deposit": 500,
               "coupons": [{"couponId": "501", "price": 10, "endValidityTime": "2099-12-31", "isUsed": "0"}, {"couponId": "502", "price": 5, "endValidityTime": "2020-01-31", "isUsed": "0"}],
               "charges": [{"payChannel": "支付宝", "tradeTime": "2024-05-01 09:00:00", "amount": 100}],
               "depositRecords": [{"type": 0, "money": 500, "desc": "押金充值", "createTime": "2024-05-01 08:50:00"}],
               "accidents": [{"accidentId": "601", "happenTime": "2024-05-03 18:20:00", "money": 200, "desc": "南京路违章停车", "status": 0},
                {"accidentId": "602", "happenTime": "2024-04-12 08:10:00", "money": 100, "desc": "友谊路闯红灯", "status": 1}],
               "messages": [{"content": "您的订单901已支付，感谢使用快享租车。"}, {"content": "欢迎使用快享租车！"}],
               "orders": [{"orderId": "901", "carId": "102", "dotId": "1", "backDotId": "2", "insuranceIds": "1/", "state": "4", "payStatus": "1",
                "createTime": "2024-05-01 09:30:00", "startTime": "2024-05-01 09:35:00", "endTime": "2024-05-01 10:10:00"}]},
              {"phoneNo": "13900000000", "frozen": true, "state": 3, "nickname": "冻结用户"}]}
            """;

    final JSONObject seed = JSON.parseObject(SEED.replace("@img/", IMG).replace("@web/", WEB));
    final double strategyMoney = seed.getDoubleValue("strategyMoney");
    final JSONArray dots = seed.getJSONArray("dots");
    final JSONArray cars = seed.getJSONArray("cars");
    final JSONArray insurance = seed.getJSONArray("insurance");
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    public final Map<String, JSONObject> users = new HashMap<>();
    final Map<String, JSONObject> trades = new LinkedHashMap<>();
    final List<JSONObject> orders = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Random random = new Random();
    int seq = 1000;

    /** The version app/getApp offers ("1.0" is version code 1); the setting eman.server.version sets it. */
    public String version = System.getProperty("eman.server.version", "1.0");
    /** The ad appStart/getAppStart offers; null answers 283 (no ad). */
    public JSONObject ad = seed.getJSONObject("ad");

    State() {
        ad.put("endTime", fmt(System.currentTimeMillis() + 30 * DAY_MS).substring(0, 11) + "10:00:00");
        for (JSONObject s : each(seed.getJSONArray("users"))) {
            JSONObject u = newUser(s.getString("phoneNo"));
            u.putAll(s);
            JSONArray past = (JSONArray) u.remove("orders");
            if (past != null) {
                for (JSONObject o : each(past)) {
                    o.put("phone", u.getString("phoneNo"));
                    o.put("defaultBackDotId", o.getString("backDotId"));
                    orders.add(o);
                    bill(o, ms(o.getString("endTime")));
                }
            }
        }
    }

    JSONObject api(String path, Map<String, String> p) {
        long now = System.currentTimeMillis();
        for (JSONObject x : orders) {
            if ("1".equals(x.getString("state")) && now - ms(x.getString("createTime")) >= RESERVE_MS) {
                x.put("state", "2");
            }
        }
        switch (path) {
            case "sub/sendCode": {
                String phone = p.get("phoneNo");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return reply(201, "请输入正确的手机号", null);
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                // The code only goes to the server's console, where a test can read it; no text
                // message is sent.
                System.out.println("SMS code for " + phone + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "sub/mobileCodeLogin": {
                String phone = p.get("phoneNo");
                if (phone == null || p.get("smsCode") == null || !p.get("smsCode").equals(codes.get(phone))) {
                    return reply(201, "验证码错误", null);
                }
                codes.remove(phone);
                JSONObject u = users.containsKey(phone) ? users.get(phone) : newUser(phone);
                if (u.getBooleanValue("frozen")) {
                    return reply(214, "账号已被冻结，请联系客服", null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, phone);
                return ok(obj("token", token, "phoneNoStr", phone));
            }
            case "place/appbranchdots": {
                double lat = Double.parseDouble(p.get("lat"));
                double lng = Double.parseDouble(p.get("lng"));
                JSONArray near = new JSONArray();
                for (JSONObject d : each(dots)) {
                    if (km(lat, lng, d) <= 10) {
                        near.add(obj("latlng", d.get("lat") + "," + d.get("lng"), "carcount", String.valueOf(freeCars(d).size()),
                                "dotId", d.get("dotId"), "name", d.get("name"), "address", d.get("address")));
                    }
                }
                return near.isEmpty() ? reply(264, "附近暂无网点", null) : ok(obj("dots", near));
            }
            case "app/getApp":
                return ok(obj("version", version, "isUpdate", 0, "url", WEB + "app/download/eMan.apk", "name", "快享租车 V" + version));
            case "appStart/getAppStart":
                return ad == null ? reply(283, "暂无广告", null) : ok(ad);
            case "pay/alipayCallBackNew": {
                JSONObject t = "9000".equals(p.get("resultStatus")) ? pending(p.get("result")) : null;
                if (t == null) {
                    return reply(201, "支付未完成", null);
                }
                paid(t, now);
                return reply(200, "支付成功", null);
            }
            case "pay/tradeResultsNew": {
                JSONObject t = trades.get(p.get("orderNo"));
                return t != null && t.getBooleanValue("paid") ? reply(200, "支付成功", null) : reply(201, "支付未完成", null);
            }
            default:
                break;
        }

        JSONObject u = users.get(tokens.get(p.get("token")));
        if (u == null) {
            return reply(206, "登录已失效，请重新登录", null);
        }
        if (u.getIntValue("state") == 2 && now >= u.getLongValue("reviewAt")) {
            u.put("state", 3);
        }
        JSONObject o = p.get("orderId") == null ? null : order(u, p.get("orderId"));
        JSONObject cur = current(u);
        String today = fmt(now).substring(0, 10);
        switch (path) {
            case "car/getAvailablecarsByDotid": {
                JSONObject d = find(dots, "dotId", p.get("dotId"));
                if (d == null) {
                    return reply(201, "网点不存在", null);
                }
                JSONArray list = new JSONArray();
                for (JSONObject c : freeCars(d)) {
                    JSONObject x = pick(c, "androidModelPhoto", "vehiclePlateId", "lifeMileage", "seatingNum", "casesNum", "name", "basePrice", "kmPrice");
                    x.put("id", c.get("carId"));
                    list.add(x);
                }
                return ok(obj("cars", list, "returnDot", obj("id", d.get("dotId"), "name", d.get("name"), "address", d.get("address"))));
            }
            case "app/confirmCar1.5.1":
            case "app/reserve": {
                JSONObject refused = gate(u, cur);
                if (refused != null) {
                    return refused;
                }
                JSONObject c = find(cars, "carId", p.get("carId"));
                if (c == null || busy(c.getString("carId")) || (path.equals("app/reserve") && !c.getString("dotId").equals(p.get("dotId")))) {
                    return reply(259, "该车辆已被预约，请选择其他车辆", null);
                }
                if (path.equals("app/confirmCar1.5.1")) {
                    return ok(insurance);
                }
                JSONObject back = find(dots, "dotId", p.get("backDotId"));
                String backId = back == null ? c.getString("dotId") : back.getString("dotId");
                StringBuilder ins = new StringBuilder();
                for (JSONObject i : each(insurance)) {
                    String id = i.getString("insuranceId");
                    if ("1".equals(i.getString("isUsed")) || ("/" + p.get("insuranceId")).contains("/" + id + "/")) {
                        ins.append(id).append("/");
                    }
                }
                JSONObject n = obj("orderId", next(), "phone", u.getString("phoneNo"), "carId", c.getString("carId"), "dotId", c.getString("dotId"),
                        "backDotId", backId, "defaultBackDotId", backId, "insuranceIds", ins.toString(), "state", "1", "payStatus", "0", "createTime", fmt(now));
                orders.add(n);
                return ok(nowOrder(n, now));
            }
            case "order/cancelOrder":
                if (o == null || !"1".equals(o.getString("state"))) {
                    return reply(201, "订单无法取消", null);
                }
                o.put("state", "0");
                return reply(200, "订单已取消", null);
            case "sub/appSubsinfo":
                return ok(pick(u, "state", "handHeldIdCard", "nickname", "phoneNo", "nickstatus", "name", "IDCard", "idCardImg", "drivingLicenseImg"));
            case "sub/exit":
                tokens.remove(p.get("token"));
                return reply(256, "已退出", null);
            case "order/subOrderRecords": {
                JSONArray rows = new JSONArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JSONObject x = orders.get(i);
                    if (mine(u, x)) {
                        JSONObject c = find(cars, "carId", x.getString("carId"));
                        rows.add(obj("orderId", x.get("orderId"), "state", x.get("state"), "payStatus", x.get("payStatus"), "vehicle_plate_id", c.get("vehiclePlateId"),
                                "name", c.get("name"), "begin_time", x.get("createTime"), "address", find(dots, "dotId", x.getString("dotId")).get("address")));
                    }
                }
                return ok(obj("orders", page(rows, p.get("currentPage"))));
            }
            case "app/viewOrderDetails": {
                if (o == null) {
                    return reply(201, "订单不存在", null);
                }
                if ("3".equals(o.getString("state"))) {
                    bill(o, now);
                }
                JSONObject c = find(cars, "carId", o.getString("carId"));
                JSONObject x = obj("createOrderTime", o.get("createTime"), "carName", c.get("name"), "carNumber", c.get("vehiclePlateId"),
                        "takedot", find(dots, "dotId", o.getString("dotId")).get("name"), "returnCarTime", o.get("endTime"),
                        "returndot", find(dots, "dotId", o.getString("backDotId")).get("name"), "alltime", alltime(o), "insurance", insuranceRows(o),
                        "coupon", plain(o.getDoubleValue("couponPrice")));
                x.putAll(pick(o, "allMile", "allMilePrice", "allTimePrice", "allPrice"));
                return ok(x);
            }
            case "account/getAccountByToken":
                return ok(obj("charges", page(u.getJSONArray("charges"), p.get("pageNo"))));
            case "place/getReturnDotsByDotid": {
                JSONArray list = new JSONArray();
                for (JSONObject d : each(dots)) {
                    list.add(returnDot(d));
                }
                return ok(obj("dots", list));
            }
            case "order/lookNowOrder":
                return ok(cur == null ? obj("isexist", 0) : nowOrder(cur, now));
            case "order/orderBilling":
                if (cur == null || !"3".equals(cur.getString("state"))) {
                    return reply(201, "没有进行中的订单", null);
                }
                bill(cur, now);
                return ok(obj("mileage", cur.get("allMile"), "alltime", alltime(cur), "allPrice", cur.get("allPrice")));
            case "car/opOrClDoor": {
                String st = p.get("state");
                if (o == null || !("1".equals(o.getString("state")) || "3".equals(o.getString("state")))) {
                    return reply(201, "订单状态不允许此操作", null);
                }
                if ("3".equals(st)) {
                    return reply(200, "鸣笛中", null);
                }
                if (!"3".equals(o.getString("state"))) {
                    return reply(201, "请先开门用车", null);
                }
                if ("1".equals(st)) {
                    return reply(200, "车门已打开", null);
                }
                if ("2".equals(st)) {
                    return reply(200, "车门已锁", null);
                }
                return "4".equals(st) ? reply(251, "车门已锁，请确认还车", null) : reply(201, "未知指令", null);
            }
            case "order/startCar":
                if (o == null || !"1".equals(o.getString("state"))) {
                    return reply(201, "订单无法开始用车", null);
                }
                o.put("state", "3");
                o.put("startTime", fmt(now));
                return reply(200, "车门已打开，开始计费", null);
            case "advice/makeFeedback":
                if (p.get("feedbackDesc") == null || p.get("feedbackDesc").trim().isEmpty()) {
                    return reply(201, "请输入内容", null);
                }
            case "comment/makeCarComment":
            case "carBreak/add":
            case "accident/makeCarAccident":
                reports.add(obj("type", path, "phone", u.getString("phoneNo"), "time", fmt(now), "params", new JSONObject(new HashMap<String, Object>(p))));
                return reply(200, "提交成功", null);
            case "order/updateReturnDot":
            case "order/restoreDefaultDot": {
                JSONObject d = find(dots, "dotId", path.equals("order/updateReturnDot") ? p.get("dotId") : o == null ? null : o.getString("defaultBackDotId"));
                if (o == null || d == null || !"3".equals(o.getString("state"))) {
                    return reply(201, "无法修改还车网点", null);
                }
                o.put("backDotId", d.getString("dotId"));
                return ok(returnDot(d));
            }
            case "app/lookpayOrder": {
                if (cur == null || !"4".equals(cur.getString("state"))) {
                    return reply(201, "没有待支付的订单", null);
                }
                if (!"1".equals(p.get("selectCoupon"))) {
                    cur.remove("couponId");
                }
                price(cur);
                JSONObject x = obj("orderId", cur.get("orderId"), "alltime", alltime(cur), "insurance", insuranceRows(cur));
                x.putAll(pick(cur, "allPrice", "allMile", "allMilePrice", "allTimePrice", "couponPrice"));
                return ok(x);
            }
            case "place/backCar": {
                if (cur == null || !"3".equals(cur.getString("state"))) {
                    return reply(201, "没有进行中的订单", null);
                }
                JSONObject d = find(dots, "dotId", p.get("dotId"));
                if (d != null) {
                    cur.put("backDotId", d.getString("dotId"));
                }
                cur.put("state", "4");
                cur.put("endTime", fmt(now));
                bill(cur, now);
                find(cars, "carId", cur.getString("carId")).put("dotId", cur.getString("backDotId"));
                message(u, "您的订单" + cur.get("orderId") + "已还车，费用¥" + cur.get("allPrice") + "，请尽快支付。");
                // The parking-space return screen reads 200, the lock-and-return flow reads 261.
                return reply(p.containsKey("carId") ? 200 : 261, "还车成功", null);
            }
            case "pay/payOrder":
                if (o == null || !"4".equals(o.getString("state"))) {
                    return reply(201, "订单尚未结束", null);
                }
                if ("1".equals(o.getString("payStatus"))) {
                    return reply(270, "订单已支付", null);
                }
                return pay(u, "order", o.getString("orderId"), o.getDoubleValue("allPrice"), p.get("payType"), "租车费用");
            case "pay/orderOver":
                if (o == null || !"4".equals(o.getString("state")) || o.getDoubleValue("allPrice") > 0) {
                    return reply(201, "订单需要支付", null);
                }
                settle(o);
                return reply(200, "订单已完成", null);
            case "pay/verificationPayment":
                return o != null && "1".equals(o.getString("payStatus")) ? reply(200, "支付成功", null) : reply(201, "订单未支付", null);
            case "sub/appregLHNew1.5.1": {
                String id = p.get("IDCard");
                if (id == null || id.trim().isEmpty() || p.get("name") == null || p.get("name").trim().isEmpty()) {
                    return reply(201, "请输入正确的姓名或身份证号", null);
                }
                for (JSONObject other : users.values()) {
                    if (other != u && id.equals(other.getString("IDCard"))) {
                        return reply(281, "您的身份证已认证其他手机", null);
                    }
                }
                u.put("name", p.get("name"));
                u.put("IDCard", id);
                u.put("idCardImg", p.get("idCardImg"));
                u.put("drivingLicenseImg", p.get("drivingImg"));
                u.put("handHeldIdCard", p.get("handHeldIdCard"));
                u.put("state", 2);
                // Nobody reviews here: the review passes after a short wait.
                u.put("reviewAt", now + REVIEW_MS);
                return reply(200, "提交成功，等待审核", null);
            }
            case "bill/getAvailableOrdersFee2Bill": {
                double sum = -u.getDoubleValue("invoiced");
                for (JSONObject x : orders) {
                    if (mine(u, x) && "1".equals(x.getString("payStatus"))) {
                        sum += x.getDoubleValue("allPrice");
                    }
                }
                return ok(obj("amount", String.valueOf((int) Math.max(0, sum))));
            }
            case "bill/makeOutBill":
                u.put("invoiced", u.getDoubleValue("invoiced") + Double.parseDouble(p.get("totalFee")));
                reports.add(obj("type", path, "phone", u.getString("phoneNo"), "time", fmt(now), "params", new JSONObject(new HashMap<String, Object>(p))));
                return reply(200, "提交成功", null);
            case "sub/upSubsinfo":
                if (p.get("nickname") == null || p.get("nickname").trim().isEmpty()) {
                    return reply(201, "请输入姓名", null);
                }
                u.put("nickname", p.get("nickname"));
                u.put("nickstatus", Integer.parseInt(p.get("nickstatus")));
                return reply(200, "保存成功", null);
            case "message/getMessage":
                return ok(obj("data", page(u.getJSONArray("messages"), p.get("currentPage"))));
            case "coupon/getCouponAllList":
            case "coupon/getCouponIsUedList": {
                JSONArray list = new JSONArray();
                for (JSONObject c : each(u.getJSONArray("coupons"))) {
                    if (path.equals("coupon/getCouponAllList") || usable(c, today)) {
                        JSONObject x = (JSONObject) c.clone();
                        x.put("dateTime", today);
                        list.add(x);
                    }
                }
                JSONArray rows = page(list, p.get("currentPage"));
                return rows.isEmpty() ? reply(266, "暂无优惠券", null) : ok(obj("coupon", rows));
            }
            case "coupon/confirmCoupon": {
                JSONObject c = find(u.getJSONArray("coupons"), "couponId", p.get("subCouponId"));
                if (o == null || !"4".equals(o.getString("state")) || "1".equals(o.getString("payStatus")) || c == null || !usable(c, today)) {
                    return reply(201, "优惠券不可用", null);
                }
                o.put("couponId", c.getString("couponId"));
                price(o);
                return reply(200, "优惠券已使用", null);
            }
            case "coupon/shareSendCoupon": {
                String last = null;
                for (JSONObject x : orders) {
                    if (mine(u, x) && "4".equals(x.getString("state"))) {
                        last = x.getString("orderId");
                    }
                }
                if (last == null) {
                    return reply(201, "完成订单后分享可获得优惠券", null);
                }
                if (last.equals(u.getString("sharedOrder"))) {
                    return reply(282, "您已获取过该优惠券", null);
                }
                u.put("sharedOrder", last);
                giveCoupon(u, 5, now);
                return reply(200, "分享成功，优惠券已发放", null);
            }
            case "coupon/weChatShareSendCoupon":
                if (u.getBooleanValue("wechatShared")) {
                    return reply(282, "您已获取过该优惠券", null);
                }
                u.put("wechatShared", true);
                giveCoupon(u, 10, now);
                return reply(200, "优惠券已发放", null);
            case "app/getMyWallet": {
                int count = 0;
                for (JSONObject c : each(u.getJSONArray("coupons"))) {
                    if (usable(c, today)) {
                        count++;
                    }
                }
                return ok(obj("amount", u.get("amount"), "couponCount", String.valueOf(count), "deposit", u.get("deposit")));
            }
            case "app/getDeposit":
                return ok(obj("deposit", u.get("deposit"), "strategyMoney", strategyMoney,
                        "recordList", page(u.getJSONArray("depositRecords"), p.get("currentPage"))));
            case "app/depositAmount":
                return ok(obj("amount", money(Math.max(0, strategyMoney - u.getDoubleValue("deposit")))));
            case "app/topUpDeposit": {
                double amount = strategyMoney - u.getDoubleValue("deposit");
                if (amount <= 0) {
                    return reply(201, "押金已足额", null);
                }
                return pay(u, "deposit", u.getString("phoneNo"), amount, p.get("payType"), "押金充值");
            }
            case "app/depositRefund":
                if (cur != null) {
                    return reply(274, "您有未完成订单，暂不能退押金！", null);
                }
                if (u.getDoubleValue("deposit") <= 0) {
                    return reply(201, "押金余额大于0元才可退款", null);
                }
                u.getJSONArray("depositRecords").add(0, obj("type", 1, "money", u.get("deposit"), "desc", "押金退款", "createTime", fmt(now)));
                message(u, "您的押金退款申请已提交，预计15个工作日到账。");
                u.put("deposit", 0);
                return reply(200, "提交成功", null);
            case "app/getAccident":
                return ok(obj("accidentList", page(u.getJSONArray("accidents"), p.get("currentPage"))));
            case "app/payAccident": {
                JSONObject a = find(u.getJSONArray("accidents"), "accidentId", p.get("accidentId"));
                if (a == null || a.getIntValue("status") == 1) {
                    return reply(201, "该违章无需支付", null);
                }
                return pay(u, "accident", a.getString("accidentId"), a.getDoubleValue("money"), p.get("payType"), "违章处理费");
            }
            default:
                return null;
        }
    }

    /** The raw answer of the image upload: {state, url}, not the envelope. */
    JSONObject upload(byte[] file, String fileName) {
        if (file == null || file.length == 0) {
            return obj("state", false, "url", "");
        }
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "upload/" + next() + ext;
        images.put("/cs_img/" + name, file);
        return obj("state", true, "url", IMG + name);
    }

    /** The payment provider's notice: the pending payment whose number occurs in text (else the latest) is paid. */
    boolean notifyPaid(String text) {
        JSONObject t = pending(text);
        if (t != null) {
            paid(t, System.currentTimeMillis());
        }
        return t != null;
    }

    JSONObject gate(JSONObject u, JSONObject cur) {
        int state = u.getIntValue("state");
        if (state == 1) {
            return reply(278, "身份未认证", null);
        }
        if (state == 2) {
            return reply(279, "身份审核中", null);
        }
        if (state == 4) {
            return reply(222, "审核未通过", null);
        }
        if (u.getString("handHeldIdCard") == null || u.getString("handHeldIdCard").isEmpty()) {
            return reply(280, "请上传手持身份证照片", null);
        }
        if (cur != null && "1".equals(cur.getString("state"))) {
            return reply(223, "您有一个已预约的订单，请前往取车", null);
        }
        if (cur != null) {
            return reply(259, "3".equals(cur.getString("state")) ? "您有进行中的订单" : "您有未支付的订单，请先支付", null);
        }
        if (u.getDoubleValue("deposit") < strategyMoney) {
            return reply(275, "押金不足，请先充值！", null);
        }
        return null;
    }

    JSONObject pay(JSONObject u, String kind, String ref, double amount, String payType, String subject) {
        if (!"3".equals(payType) && !"5".equals(payType)) {
            return reply(201, "不支持的支付方式", null);
        }
        String no = "T" + next();
        trades.put(no, obj("tradeNo", no, "kind", kind, "ref", ref, "phone", u.getString("phoneNo"), "amount", money(amount), "paid", false));
        // No payment order is made with Alipay or WeChat: the order string carries no signature
        // and the WeChat fields are made up with a fixed sign, so only notifyPaid or
        // pay/alipayCallBackNew can mark the trade paid.
        if ("3".equals(payType)) {
            return ok(obj("alipay", obj("aliparameter", "out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + money(amount) + "\"")));
        }
        JSONObject wx = obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", "wx" + no, "noncestr", Long.toHexString(random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in");
        JSONObject data = obj("orderNo", no, "wx", obj("order", wx));
        data.putAll(wx);
        return ok(data);
    }

    JSONObject pending(String text) {
        JSONObject last = null;
        for (JSONObject t : trades.values()) {
            if (!t.getBooleanValue("paid")) {
                if (text != null && text.contains(t.getString("tradeNo"))) {
                    return t;
                }
                last = t;
            }
        }
        return last;
    }

    void paid(JSONObject t, long now) {
        t.put("paid", true);
        JSONObject u = users.get(t.getString("phone"));
        String kind = t.getString("kind");
        if (kind.equals("order")) {
            settle(order(u, t.getString("ref")));
        } else if (kind.equals("deposit")) {
            u.put("deposit", money(u.getDoubleValue("deposit") + t.getDoubleValue("amount")));
            u.getJSONArray("depositRecords").add(0, obj("type", 0, "money", t.get("amount"), "desc", "押金充值", "createTime", fmt(now)));
        } else {
            find(u.getJSONArray("accidents"), "accidentId", t.getString("ref")).put("status", 1);
        }
    }

    void settle(JSONObject o) {
        if ("1".equals(o.getString("payStatus"))) {
            return;
        }
        o.put("payStatus", "1");
        JSONObject u = users.get(o.getString("phone"));
        JSONObject c = find(u.getJSONArray("coupons"), "couponId", o.getString("couponId"));
        if (c != null) {
            c.put("isUsed", "1");
        }
        message(u, "您的订单" + o.get("orderId") + "已支付¥" + o.get("allPrice") + "，感谢使用快享租车。");
    }

    /** Time and mileage of a trip up to end (the car reports 0.5 km a minute), then its price. */
    void bill(JSONObject o, long end) {
        String start = o.getString("startTime");
        long minutes = start == null ? 0 : Math.max(1, (end - ms(start) + 59999) / 60000);
        o.put("minutes", minutes);
        o.put("allMile", new BigDecimal(minutes * 0.5).setScale(1, RoundingMode.HALF_UP));
        price(o);
    }

    void price(JSONObject o) {
        JSONObject car = find(cars, "carId", o.getString("carId"));
        double time = o.getLongValue("minutes") * car.getDoubleValue("basePrice");
        double mile = o.getDoubleValue("allMile") * car.getDoubleValue("kmPrice");
        double total = money(time).doubleValue() + money(mile).doubleValue();
        for (JSONObject i : insurance(o)) {
            total += i.getDoubleValue("insuranceFee");
        }
        JSONObject c = find(users.get(o.getString("phone")).getJSONArray("coupons"), "couponId", o.getString("couponId"));
        double coupon = c == null ? 0 : Math.min(total, c.getDoubleValue("price"));
        o.put("allTimePrice", money(time));
        o.put("allMilePrice", money(mile));
        o.put("couponPrice", money(coupon));
        o.put("allPrice", money(total - coupon));
    }

    JSONObject nowOrder(JSONObject o, long now) {
        String state = o.getString("state");
        if ("3".equals(state)) {
            bill(o, now);
        }
        JSONObject c = find(cars, "carId", o.getString("carId"));
        JSONObject d = find(dots, "dotId", "1".equals(state) ? o.getString("dotId") : o.getString("backDotId"));
        long left = "1".equals(state) ? Math.max(0, (RESERVE_MS - (now - ms(o.getString("createTime")))) / 1000) : 0;
        return obj("isexist", 1, "orderType", "1".equals(state) ? 0 : "3".equals(state) ? 1 : 2, "payStatus", o.getIntValue("payStatus"),
                "orderId", o.get("orderId"), "residualTime", left, "alltime", alltime(o),
                "car", obj("carId", c.get("carId"), "androidModelPhoto", c.get("androidModelPhoto"), "vehiclePlateId", c.get("vehiclePlateId"), "name", c.get("name")),
                "dot", obj("dotId", d.get("dotId"), "name", d.get("name"), "address", d.get("address"), "lat", d.get("lat"), "lng", d.get("lng")));
    }

    List<JSONObject> insurance(JSONObject o) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject i : each(insurance)) {
            if (("/" + o.getString("insuranceIds")).contains("/" + i.getString("insuranceId") + "/")) {
                list.add(i);
            }
        }
        return list;
    }

    JSONArray insuranceRows(JSONObject o) {
        JSONArray rows = new JSONArray();
        for (JSONObject i : insurance(o)) {
            rows.add(obj("insuranceName", i.get("title"), "insuranceFee", i.get("insuranceFee")));
        }
        return rows;
    }

    JSONObject current(JSONObject u) {
        JSONObject found = null;
        for (JSONObject o : orders) {
            String s = o.getString("state");
            if (mine(u, o) && ("1".equals(s) || "3".equals(s) || ("4".equals(s) && "0".equals(o.getString("payStatus"))))) {
                found = o;
            }
        }
        return found;
    }

    JSONObject order(JSONObject u, String id) {
        for (JSONObject o : orders) {
            if (mine(u, o) && o.getString("orderId").equals(id)) {
                return o;
            }
        }
        return null;
    }

    List<JSONObject> freeCars(JSONObject dot) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : each(cars)) {
            if (c.getString("dotId").equals(dot.getString("dotId")) && !busy(c.getString("carId"))) {
                list.add(c);
            }
        }
        return list;
    }

    boolean busy(String carId) {
        for (JSONObject o : orders) {
            if (o.getString("carId").equals(carId) && ("1".equals(o.getString("state")) || "3".equals(o.getString("state")))) {
                return true;
            }
        }
        return false;
    }

    JSONObject newUser(String phone) {
        JSONObject u = JSON.parseObject(seed.getJSONObject("newUser").toJSONString());
        u.put("phoneNo", phone);
        users.put(phone, u);
        return u;
    }

    void giveCoupon(JSONObject u, int price, long now) {
        u.getJSONArray("coupons").add(0, obj("couponId", next(), "price", price, "endValidityTime", fmt(now + 30 * DAY_MS).substring(0, 10), "isUsed", "0"));
        message(u, "您获得了一张" + price + "元优惠券。");
    }

    void message(JSONObject u, String text) {
        u.getJSONArray("messages").add(0, obj("content", text));
    }

    String next() {
        return String.valueOf(++seq);
    }

    static boolean usable(JSONObject coupon, String today) {
        return "0".equals(coupon.getString("isUsed")) && coupon.getString("endValidityTime").compareTo(today) >= 0;
    }

    static boolean mine(JSONObject u, JSONObject o) {
        return u.getString("phoneNo").equals(o.getString("phone"));
    }

    static JSONObject returnDot(JSONObject d) {
        return obj("dotid", d.get("dotId"), "name", d.get("name"), "address", d.get("address"), "latlng", d.get("lat") + "," + d.get("lng"));
    }

    static String alltime(JSONObject o) {
        long m = o.getLongValue("minutes");
        return m >= 60 ? m / 60 + "小时" + m % 60 + "分钟" : m + "分钟";
    }

    static double km(double lat, double lng, JSONObject d) {
        double dLat = Math.toRadians(d.getDoubleValue("lat") - lat);
        double dLng = Math.toRadians(d.getDoubleValue("lng") - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(d.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static BigDecimal money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    static String plain(double value) {
        return money(value).stripTrailingZeros().toPlainString();
    }

    static JSONArray page(JSONArray all, String pageNo) {
        int from = (pageNo == null ? 0 : Integer.parseInt(pageNo) - 1) * 10;
        JSONArray rows = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + 10); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    static JSONObject find(JSONArray list, String key, String id) {
        for (JSONObject x : each(list)) {
            if (x.getString(key).equals(id)) {
                return x;
            }
        }
        return null;
    }

    static List<JSONObject> each(JSONArray list) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : list) {
            out.add((JSONObject) x);
        }
        return out;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject x = new JSONObject(true);
        for (String k : keys) {
            x.put(k, from.get(k));
        }
        return x;
    }

    static JSONObject obj(Object... pairs) {
        JSONObject x = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            x.put((String) pairs[i], pairs[i + 1]);
        }
        return x;
    }

    static JSONObject ok(Object data) {
        return reply(200, "成功", data);
    }

    static JSONObject reply(int code, String msg, Object data) {
        return obj("resultCode", code, "resultMsg", msg, "data", data);
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    static long ms(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time);
        }
    }
}
