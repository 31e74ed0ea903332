/*
 * Holds an order's shipping details, the express company and the tracking number, as plain strings
 * with no validation or formatting.
 */
package com.fenlarex.mine.entities;

public class LogisticsInfoEntity {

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
