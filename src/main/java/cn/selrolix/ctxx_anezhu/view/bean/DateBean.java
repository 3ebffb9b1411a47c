/*
 * Describes one day cell of a calendar that supports single and range selection. It holds the
 * date, the texts shown in the middle and at the bottom, selection flags, the cell's position
 * inside a selected range, and order and room fields such as house id, lock, order type and room
 * state. The getters for date, centerString and bottomString turn null into an empty string, so
 * display code can use them directly. Every other getter returns the field as stored, null
 * included.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class DateBean {

    private String date;//传进来的date
    private String centerString;//传进来的中间显示文字
    private String bottomString;//传进来的底部显示文字
    /**
     * Kept as a String, like the lock and order fields below, so values filled from numeric data
     * must be converted to text first.
     */
    private String orderid;
    private String orderstate;

    private boolean canSelect;//是否可以选择
    private boolean isSelect;//是否选中
    private boolean isSelectRange;//是否是范围选择选中的范围部分
    /**
     * A new bean starts at 0, which the code scheme marks as the start point, so every cell reads
     * as a range start until setType is called.
     */
    private int type;//范围选择中的位置类型，0起点，1中点，2终点，3即是起点又是终点

    /**
     * Public and also reachable through its getter and setter, so direct writes and setter calls
     * change the same field.
     */
    public String checkstate;

    private String roomId;

    public String net_house_id;
    public String net_house_name;
    private String lock_id;
    private String lock_type;


    /**
     * A String, so checks against the codes listed here must use string equality, for example
     * "1".equals(getOrdertype()), not ==.
     */
    private String ordertype;//判断是否被使用，基本来源于商家的订单类型 1入住 2预留中 3RENTING租期中 0空闲 4空闲 5待回款 6续租 7维护 8其他, 9待入住，10.已入住，11已退房，12：待退房，13:已取消，-1暂停

    /**
     * Also a String; "0" and "1" must be compared as text.
     */
    private String roomState;//从的后台返回的是否空置，0表示占用，1表示空置 房屋当前使用状态

    //商家后台的东西，房间列表
    public String startorder;
    public String endorder;
    public String middle;
    public String date_yyr;

    public String getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(String checkstate) {
        this.checkstate = checkstate;
    }

    public String getDate_yyr() {
        return date_yyr;
    }

    public void setDate_yyr(String date_yyr) {
        this.date_yyr = date_yyr;
    }

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getNet_house_id() {
        return net_house_id;
    }

    public void setNet_house_id(String net_house_id) {
        this.net_house_id = net_house_id;
    }

    public String getNet_house_name() {
        return net_house_name;
    }

    public void setNet_house_name(String net_house_name) {
        this.net_house_name = net_house_name;
    }

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }

    public String getLock_type() {
        return lock_type;
    }

    public void setLock_type(String lock_type) {
        this.lock_type = lock_type;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;

    }

    public String getStartorder() {
        return startorder;
    }

    public void setStartorder(String startorder) {
        this.startorder = startorder;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getEndorder() {
        return endorder;
    }

    public void setEndorder(String endorder) {
        this.endorder = endorder;
    }

    /**
     * A bean built without setDate returns "" here, while getRoomId on the same bean returns null.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCenterString() {
        return centerString == null ? "" : centerString;
    }

    public void setCenterString(String centerString) {
        this.centerString = centerString;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getRoomState() {
        return roomState;
    }

    public void setRoomState(String roomState) {
        this.roomState = roomState;
    }


    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    /**
     * The setter for this flag is setSelect, not setIsSelect, so the two methods pair by that
     * name.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelectRange() {
        return isSelectRange;
    }

    public void setSelectRange(boolean selectRange) {
        isSelectRange = selectRange;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBottomString() {
        return bottomString == null ? "" : bottomString;
    }

    public void setBottomString(String bottomString) {
        this.bottomString = bottomString;
    }
}
