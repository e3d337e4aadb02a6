/*
 * Data holder for a user's VIP record: ids, is_vip and is_svip flags, their status codes and start
 * and end times, a room_minutes figure, coin and room card counts, and create and update stamps.
 * Each field has exactly one getter and setter that read or assign it directly with no checks, so
 * callers must validate the values themselves. Numeric fields default to 0 and the two String
 * stamps default to null until set. Nothing here ties the flags to the times or status codes, so
 * updating one does not change the others.
 */
package org.pelrinia.android.module.Friend.Model;

public class FriendUserVipBean {

    private int id;
    private int uid;
    private int is_vip;
    /**
     * The only double field, so setRoom_minutes keeps fractional values. Code that shows or
     * compares it must handle the fraction itself.
     */
    private double room_minutes;
    private int coin_nums;
    /**
     * The start and end times are long values, unlike create_time and update_time, which are
     * Strings. This class fixes no unit for them.
     */
    private long start_time;
    private long end_time;
    private int vip_status;
    private int buy_source;
    private int is_svip;
    /**
     * The svip period fields sit beside start_time and end_time but are stored separately, so
     * setting one pair leaves the other unchanged.
     */
    private long svip_start_time;
    private long svip_end_time;
    private int svip_status;
    private int room_card_nums;
    /**
     * Held as plain text. Any parsing or formatting of this stamp happens outside this class.
     */
    private String create_time;
    private String update_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public double getRoom_minutes() {
        return room_minutes;
    }

    public void setRoom_minutes(double room_minutes) {
        this.room_minutes = room_minutes;
    }

    public int getCoin_nums() {
        return coin_nums;
    }

    public void setCoin_nums(int coin_nums) {
        this.coin_nums = coin_nums;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public int getBuy_source() {
        return buy_source;
    }

    public void setBuy_source(int buy_source) {
        this.buy_source = buy_source;
    }

    public int getIs_svip() {
        return is_svip;
    }

    public void setIs_svip(int is_svip) {
        this.is_svip = is_svip;
    }

    public long getSvip_start_time() {
        return svip_start_time;
    }

    public void setSvip_start_time(long svip_start_time) {
        this.svip_start_time = svip_start_time;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }

    public int getSvip_status() {
        return svip_status;
    }

    public void setSvip_status(int svip_status) {
        this.svip_status = svip_status;
    }

    public int getRoom_card_nums() {
        return room_card_nums;
    }

    public void setRoom_card_nums(int room_card_nums) {
        this.room_card_nums = room_card_nums;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
