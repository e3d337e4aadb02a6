/*
 * Plain mutable data holder for one user's room VIP record, covering VIP and super-VIP flags,
 * periods, counts and record timestamps. Each private field has a matching getter and setter, with
 * no validation and no derived values, and the snake_case names carry through to the accessor
 * names.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomVipBean {
    /**
     * Until a setter runs, each int field reads 0 and each String field reads null, so a 0 here
     * cannot be told apart from an unset value.
     */
    private int id;
    private int uid;
    /**
     * Flags such as is_vip and vip_status are plain ints, and the class keeps no rule tying them
     * to each other or to start_time and end_time.
     */
    private int is_vip;
    private int room_minutes;
    private int coin_nums;
    /**
     * Times are kept as raw Strings with no parsing or format check, so any comparing or ordering
     * of them is left to callers.
     */
    private String start_time;
    private String end_time;
    private int vip_status;
    private int buy_source;
    private int is_svip; //是否为超级VIP
    private String svip_start_time; //超级vip开始时间
    private String svip_end_time;//超级vip终止时间
    private int svip_status; //超级vip状态
    private int room_card_nums;//房卡数量
    private String create_time;//创建时间
    private String update_time;//更新时间

    public int getId() {
        return id;
    }

    /**
     * Setters store the value exactly as given, overwriting any earlier value without a check.
     */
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

    public int getRoom_minutes() {
        return room_minutes;
    }

    public void setRoom_minutes(int room_minutes) {
        this.room_minutes = room_minutes;
    }

    public int getCoin_nums() {
        return coin_nums;
    }

    public void setCoin_nums(int coin_nums) {
        this.coin_nums = coin_nums;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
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

    /**
     * The super-VIP fields sit beside the ordinary VIP fields, and nothing here makes is_svip
     * depend on is_vip.
     */
    public int getIs_svip() {
        return is_svip;
    }

    public void setIs_svip(int is_svip) {
        this.is_svip = is_svip;
    }

    public String getSvip_start_time() {
        return svip_start_time;
    }

    public void setSvip_start_time(String svip_start_time) {
        this.svip_start_time = svip_start_time;
    }

    public String getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(String svip_end_time) {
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

    /**
     * A null is accepted and stored, and nothing checks that update_time falls after create_time.
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
