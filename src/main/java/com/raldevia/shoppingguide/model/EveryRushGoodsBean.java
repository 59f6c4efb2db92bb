/*
 * Holds one goods of a rush list as Gson fills it from a getRushGoods answer. Fields are matched
 * to JSON keys by their exact names, so renaming a field leaves it null or 0. The API fields have
 * only getters and are set by reflection. The last three fields have setters so the list can store
 * its own values on the same object that it binds.
 */
package com.raldevia.shoppingguide.model;

/**
 * 天天抢购商品. The fields up to server_time come from the API as named; rushRoundTag, countTime
 * (seconds until the goods' round starts) and countTag are set by the list.
 */
public class EveryRushGoodsBean {

    private int id;
    private String name;
    private String pic_url;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    /** yyyy-MM-dd HH:mm:ss */
    private String start_time;
    private String sale_price;
    private String item_sold_num;
    /** the server's time, in ms */
    private long server_time;

    /**
     * Not among the fields the API sends, so each stays null or 0 until the list calls its setter.
     */
    private String rushRoundTag;
    /**
     * Seconds, while server_time is in ms, so a value built from both has to be scaled first.
     */
    private long countTime;
    private int countTag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
