/*
 * Request carrying one quota ID for a traffic subsidy.
 */
package com.fenlarex.mine.entities.req;

public class TrafficSubsidyReqDto {


    private int quota_id;//配额ID

    public TrafficSubsidyReqDto(int quota_id) {
        this.quota_id = quota_id;
    }


    public int getQuota_id() {
        return quota_id;
    }

    public void setQuota_id(int quota_id) {
        this.quota_id = quota_id;
    }

    /**
     * Prints the int ID inside quotes, e.g. TrafficSubsidyReqDto{quota_id='5'}.
     */
    @Override
    public String toString() {
        return "TrafficSubsidyReqDto{" +
                "quota_id='" + quota_id + '\'' +
                '}';
    }
}
