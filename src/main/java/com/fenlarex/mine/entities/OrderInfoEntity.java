/*
 * Holds one order's data as mutable fields, each with a getter and a setter. Two static nested
 * holders carry the recipient's contact details and the shipment's carrier and tracking number. No
 * method validates or derives anything: each setter stores its argument as given, and each getter
 * returns the stored reference or value. The outer object reaches the nested ones only through its
 * own fields, which stay null until set.
 */
package com.fenlarex.mine.entities;

public class OrderInfoEntity {

    /**
     * getConsignee_info returns null until setConsignee_info is called, so callers reading name,
     * mobile or address have to check it first.
     */
    private ConsigneeInfoBean consignee_info;
    private GoodsDetail good_detail;
    private LogisticsInfoBean logistics_info;
    private String order_number;
    private String pay_style;
    /**
     * The three time fields are longs and read 0 when never set, so a real 0 cannot be told apart
     * from a missing value.
     */
    private long pay_time;
    private long place_order_time;
    private long remain_time;
    /**
     * A bare int with no constants defined in this class, and 0 when unset.
     */
    private int status;

    public ConsigneeInfoBean getConsignee_info() {
        return consignee_info;
    }

    public GoodsDetail getGood_detail() {
        return good_detail;
    }

    public LogisticsInfoBean getLogistics_info() {
        return logistics_info;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getPay_style() {
        return pay_style;
    }

    public long getPay_time() {
        return pay_time;
    }

    public long getPlace_order_time() {
        return place_order_time;
    }

    public long getRemain_time() {
        return remain_time;
    }

    public int getStatus() {
        return status;
    }

    public void setConsignee_info(ConsigneeInfoBean consignee_info) {
        this.consignee_info = consignee_info;
    }

    public void setGood_detail(GoodsDetail good_detail) {
        this.good_detail = good_detail;
    }

    public void setLogistics_info(LogisticsInfoBean logistics_info) {
        this.logistics_info = logistics_info;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public void setPlace_order_time(long place_order_time) {
        this.place_order_time = place_order_time;
    }

    public void setRemain_time(long remain_time) {
        this.remain_time = remain_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built and filled without an outer order instance. Both strings
     * stay null until set.
     */
    public static class LogisticsInfoBean {
        private String express_company;
        private String express_number;

        public String getExpress_company() {
            return express_company;
        }

        public String getExpress_number() {
            return express_number;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public void setExpress_number(String express_number) {
            this.express_number = express_number;
        }
    }

    /**
     * Static nested like LogisticsInfoBean. Its three strings are stored without checks and stay
     * null until set.
     */
    public static class ConsigneeInfoBean {
        private String address;
        private String mobile;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
