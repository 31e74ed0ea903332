/*
 * Model for an order's goods detail: three price strings (goods, service and total), an app name,
 * and a list of GoodsBean line items. Prices are kept as text, so any arithmetic or comparison
 * must parse them first. Nothing here checks that the total equals the goods price plus the
 * service price. Each GoodsBean carries one item's name, image, link, card number and secret,
 * quantity, price, attributes and an end time, along with a separate URL for showing the secret.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class GoodsDetail {

    private String goods_price;
    private String service_price;
    private String total_price;
    private String app_name;
    private List<GoodsBean> goods;

    public String getGoods_price() {
        return goods_price;
    }

    public String getService_price() {
        return service_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getApp_name() {
        return app_name;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static, so a GoodsBean holds no reference to an enclosing GoodsDetail and can be built on
     * its own.
     */
    public static class GoodsBean {

        private String good_name;
        private String image;
        private String link_url;
        /**
         * Card number and secret are plain strings stored as given, with no masking in this class;
         * any masking for display is up to the caller.
         */
        private String card_number;
        private String card_secret;
        /**
         * A long stored as received with no unit applied; a missing value reads as 0.
         */
        private long available_end_time;
        /**
         * Quantity is an int but price is text, so combining the two needs the price parsed first.
         */
        private int quantity;
        private String price;
        private String attributes;
        /**
         * A link kept separately from card_secret; this class does not tie the two together.
         */
        private String show_card_secret_url;

        public String getGood_name() {
            return good_name;
        }

        public String getImage() {
            return image;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCard_secret() {
            return card_secret;
        }

        public long getAvailable_end_time() {
            return available_end_time;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public String getAttributes() {
            return attributes;
        }

        public String getShow_card_secret_url() {
            return show_card_secret_url;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setCard_secret(String card_secret) {
            this.card_secret = card_secret;
        }

        public void setAvailable_end_time(long available_end_time) {
            this.available_end_time = available_end_time;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public void setShow_card_secret_url(String show_card_secret_url) {
            this.show_card_secret_url = show_card_secret_url;
        }
    }
}
