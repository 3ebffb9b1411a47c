/*
 * Holds one house's display and lock data: name, lock id and type, house id, a descriptive text, a
 * photo string, a check flag and a boxstate boolean. All fields are public and are also wrapped by
 * plain getters and setters that read or overwrite them unchanged.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class HouseInfoBean {

    /**
     * name : ctxx安e住
     * lock_id : 31100000120
     * house_id : 55
     * dress : 宽大领 连衣裙 夏季 仙女 收腰 蕾丝裙 黑色 chic 秋小众 女神范 气质 两件套 显瘦 长裙
     * photo : 5_a742e8452c6b4f2585878cf01018357e.jpg,
     */

    public String name;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int lock_id;
    public String lock_type;
    public String house_id;
    public String dress;
    /**
     * Stored as one string exactly as given; the sample value ends in a comma.
     */
    public String photo;
    /**
     * Defaults to false until setBoxstate is called.
     */
    public boolean boxstate;
    /**
     * A String rather than a boolean, so callers compare its text value.
     */
    public String is_check;

    public String getLock_type() {
        return lock_type;
    }

    public void setLock_type(String lock_type) {
        this.lock_type = lock_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public int getLock_id() {
        return lock_id;
    }

    public void setLock_id(int lock_id) {
        this.lock_id = lock_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getDress() {
        return dress;
    }

    public void setDress(String dress) {
        this.dress = dress;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isBoxstate() {
        return boxstate;
    }

    public void setBoxstate(boolean boxstate) {
        this.boxstate = boxstate;
    }
}
