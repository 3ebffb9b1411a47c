/*
 * Carries one order record for a house: order id, price, check state, size, resident and check-in
 * names, house id, name and use state, lock id and type, a current-date string, and the
 * startorder, middle and endorder strings. Every field is a String and every getter returns the
 * stored value unchanged. Unset fields therefore read as null, and number-like values such as
 * price or size need parsing. The fields startorder, middle, endorder, net_house_id and
 * net_house_name share their names with public fields of DateBean.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class HouseOrderBean {

    /**
     * net_house_id : 13
     * orderid : 2019041200107334
     * price : 5454
     * check_state : 1
     * size : 1
     */
    private String check_state;
    private String size;
    private String reside_name;
    /**
     * Text, not a number: the sample 5454 arrives as a string, and Integer.parseInt on a null or
     * empty value throws NumberFormatException.
     */
    private String price;
    /**
     * Public and also wrapped by a getter and setter, so both routes read and write the same
     * field.
     */
    public String startorder;
    public String endorder;
    public String net_house_name;
    /**
     * Here a String, while HouseInfoBean keeps lock_id as int, so moving a value between the two
     * needs a conversion.
     */
    private String lock_id;
    private String lock_type;
    public String net_house_id;
    /**
     * Kept as text; the sample id has 16 digits, which is more than an int can hold, so parsing it
     * needs long or staying with String.
     */
    private String orderid;
    /**
     * Holds a date as plain text; no format is enforced, so the caller parses it.
     */
    private String nowdate;
    private String check_in_pname;
    public String middle;

    /**
     * Public like startorder, and also exposed through getHouse_use_state and setHouse_use_state.
     */
    public String house_use_state;

    public String getCheck_in_pname() {
        return check_in_pname;
    }

    public void setCheck_in_pname(String check_in_pname) {
        this.check_in_pname = check_in_pname;
    }

    public String getNowdate() {
        return nowdate;
    }

    public void setNowdate(String nowdate) {
        this.nowdate = nowdate;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getHouse_use_state() {
        return house_use_state;
    }

    public void setHouse_use_state(String house_use_state) {
        this.house_use_state = house_use_state;
    }

    public String getStartorder() {
        return startorder;
    }

    public void setStartorder(String startorder) {
        this.startorder = startorder;
    }

    public String getEndorder() {
        return endorder;
    }

    public void setEndorder(String endorder) {
        this.endorder = endorder;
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

    public String getNet_house_id() {
        return net_house_id;
    }

    public void setNet_house_id(String net_house_id) {
        this.net_house_id = net_house_id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCheck_state() {
        return check_state;
    }

    public void setCheck_state(String check_state) {
        this.check_state = check_state;
    }

    public String getReside_name() {
        return reside_name;
    }

    public void setReside_name(String reside_name) {
        this.reside_name = reside_name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
