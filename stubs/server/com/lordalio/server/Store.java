// In-memory state of the backend stand-in and the shape of stubs/server/seed.json.
package com.lordalio.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    // ---- seed file shape ----
    static class Seed {
        List<Community> communities;
        List<Template> templates;
        int defaultTemplateId;
        BigDecimal serviceFee, depositAmount, withdrawFeeRate, inviteReward;
        List<SeedUser> users;
        List<SeedCarport> carports;
        List<CouponTemplate> couponTemplates;
        List<SeedPromotion> promotions;
        Map<String, List<Map<String, String>>> configs;
        Map<String, String> checks;
        RentActivity rentActivity;
        List<TrafficLimit> trafficLimits;
        List<Dic> dics;
        Map<String, String> pages;
    }

    static class Dic {
        Integer dicId;
        String dicType, dicValue;
    }

    static class SeedUser {
        int userId;
        String phone, password, payPassword, userName;
        BigDecimal money;
        boolean carOwnerAuth, carportOwnerAuth;
    }

    static class SeedCarport {
        int carportId, userId, communityId, layer, calculateTemplateId, carportNumber;
        String area, lockMac, photo, carportPhoto, auditStatus;
        Float electricity;
        Integer rentFromHours, rentToHours, endUseHours;
    }

    static class CouponTemplate {
        String couponName, couponNote, enable;
        BigDecimal value;
        int validDays;
        Integer activationDays;
    }

    static class SeedPromotion {
        String title, url, image;
        int daysAgo;
    }

    static class RentActivity {
        boolean enabled;
        List<Integer> tiers;
        String explain;
    }

    static class TrafficLimit {
        String adcode, city;
        List<String> byWeekday;
    }

    // ---- state ----
    static class Community {
        Integer communityId;
        String name, address;
        double latitude, longitude;
    }

    static class Template {
        Integer calculateTemplateId;
        String calculateValue, calculateType, calculateNote;
    }

    static class Car {
        Long carId;
        Integer userId;
        String plate, travelLicensePhoto, carPhoto;
    }

    static class AuthRecord {
        Integer userId;
        String status, description, plate, travelLicensePhoto, driversLicensePhoto, idNumber;
        Integer carportId;
        Date createTime, updateTime;
    }

    static class User {
        Integer userId;
        String phone, pwd, payPwd, userName, headPhoto, industry, company, position, driversLicense, lable;
        String sex = "-1"; // not given (the app's code for an unset sex)
        Integer age;
        BigDecimal money = BigDecimal.ZERO, carDeposit = BigDecimal.ZERO;
        List<Car> cars = new ArrayList<Car>();
        Integer invitedBy;
        boolean inviteRewarded;
        String lastPhoneType, lastPhoneId;
        Date createTime;
        AuthRecord carAuth, carportAuth;
    }

    static class Carport {
        Integer carportId, userId, communityId, calculateTemplateId;
        Integer carportNumber;
        String name, carportName, area, address, lockMac, calculateNote;
        int layer;
        Double latitude, longitude;
        String carportPhoto, photo, carportArbitration, carportBillPhoto;
        String auditStatus, description, rentOutStatus;
        Date startTime, endTime, endUseTime, createTime;
        Float electricity;
        boolean lockDown;
        Integer lockDownBy; // who lowered it through the carport's own lock record
    }

    static class RentOut {
        int carportId;
        Date start, end;
    }

    static class Order {
        String orderId, orderStatus, plate, carportName, couponCodes;
        Integer userId, carportId, payType;
        Date bookStartTime, bookEndTime, useStartTime, useEndTime, createTime, payTime;
        BigDecimal parkingFee, serviceFee, couponFee, payable, totalPay, overBookFee, overDeadlineFee, owed;
        Double latitude, longitude;
    }

    static class Coupon {
        String couponCode, couponName, couponNote, enable, startTime, deadline, activationDeadTime;
        Integer userId;
        BigDecimal remainingCouponValue;
    }

    static class Pending {
        String kind, ref;
        int userId, payType;
        BigDecimal amount;
        boolean done;
    }

    // records kept as ordered maps (serialised as they are)
    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    final Map<String, String[]> smsCodes = new HashMap<String, String[]>(); // phone#type -> {code, issuedMillis}
    final Map<Integer, Carport> carports = new LinkedHashMap<Integer, Carport>();
    final List<RentOut> rentOuts = new ArrayList<RentOut>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final List<Coupon> coupons = new ArrayList<Coupon>();
    final Map<String, Pending> pendings = new HashMap<String, Pending>();
    final List<Map<String, Object>> payRecords = new ArrayList<Map<String, Object>>();     // userId, note, type, money, payTime, payType
    final List<Map<String, Object>> incomes = new ArrayList<Map<String, Object>>();        // userId, incomeNote, createTime, incomeMoney, fromUserId
    final List<Map<String, Object>> withdraws = new ArrayList<Map<String, Object>>();      // RefundWithdrawRecords + userId, refundType
    final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();       // userId, contentTitle, content, giveTime
    final List<Map<String, Object>> shares = new ArrayList<Map<String, Object>>();         // carportShareId, ownerId, carportId, phone, name
    final List<int[]> collections = new ArrayList<int[]>();                                  // {userId, carportId}
    final List<Map<String, Object>> lockRecords = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> feedbacks = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> inspections = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> franchises = new ArrayList<Map<String, Object>>();
    final Map<String, byte[]> objects = new HashMap<String, byte[]>();                       // "bucket/key" -> bytes
    final Map<String, String> objectTypes = new HashMap<String, String>();
    int nextUserId = 1000, nextCarportId = 1000, nextId = 1, nextOrder = 1;
    long nextCarId = 1;

    int id() {
        return nextId++;
    }
}
