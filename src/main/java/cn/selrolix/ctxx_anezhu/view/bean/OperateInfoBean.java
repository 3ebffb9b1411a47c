/*
 * Holds one operator record inside a status envelope: the outer class keeps result, message and
 * errorCode strings next to a single DataObjectBean. That DataObjectBean carries operator, unit
 * and location fields, plus a list of OperateBusinessAddressCheckBean entries. Every type here is
 * a plain mutable holder: each setter stores its argument exactly as given, and each getter
 * returns the stored field with no validation, copying or derived value. Instances share no state
 * and need no call order. A field that was never set reads back as null, or as 0 for the int
 * fields.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

/**
 * Has the same four envelope fields as OrderInfoBean but no common supertype with it, so code that
 * inspects result or errorCode has to handle each class on its own. No equals or hashCode is
 * declared, so two instances compare equal only when they are the same object.
 */
public class OperateInfoBean {

    /**
     * Any string is accepted, including null, and nothing here checks it against message or
     * errorCode. An instance can therefore hold any mix of the three, and a caller decides what
     * the combination means.
     */
    private String result;
    private String message;
    /**
     * Stays null until setDataObject is called. Reading nested values through
     * getDataObject().getX() on a fresh instance throws NullPointerException, so test the result
     * for null first.
     */
    private DataObjectBean dataObject;
    private String errorCode;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public void setDataObject(DataObjectBean dataObject) {
        this.dataObject = dataObject;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Declared static, so it keeps no reference to an enclosing OperateInfoBean and can be built
     * and filled on its own. Its simple name is the same as OrderInfoBean.DataObjectBean, so a
     * file that uses both must qualify at least one of them by its outer class.
     */
    public static class DataObjectBean {

        /**
         * Field names mix underscores and camel case (operateBusinessAddress sits beside
         * operate_roomId), and the accessor names are built from them as written, for example
         * getNeighborhood_committee. Renaming a field therefore leaves its getter and setter names
         * out of step unless they are renamed too.
         */
        private String neighborhood_committee;
        /**
         * This single address string is separate from the operateBusinessAddress held in each
         * OperateBusinessAddressCheckBean entry. Setting one never changes the others.
         */
        private String operateBusinessAddress;
        private String biz_sequence_id;
        /**
         * is_check and is_send are primitive ints, so an unset value reads as 0 and cannot be told
         * apart from an explicit 0. The check entries below instead use a String isChek.
         */
        private int is_check;
        private int is_send;
        private String operate_id;
        /**
         * Also a primitive int that defaults to 0; no range is checked, so whatever its values
         * mean is left entirely to callers.
         */
        private int operate_type;
        private String operate_email;
        private String operate_name;
        private String operate_id_type;
        private String operate_id_num;
        private String operate_nation;
        private String operate_roomId;
        private String operate_addr;
        private String unit_name;
        private String unit_legal_person_id;
        private String operate_foreign_surname;
        private String operate_foreign_name;
        private String operate_phone;
        private String unit_phone;
        private String unit_legal_person_name;
        private String gjdm;
        private String unit_legal_person_id_type;
        private String unit_legal_person_id_num;
        private String unit_legal_person_nation;
        private String unit_legal_person_roomId;
        private String unit_legal_person_id_addr;
        private String unit_legal_person_foreign_surname;
        private String unit_legal_person_foreign_name;
        private String unit_legal_person_phone;
        /**
         * sbrq, gxsj and belong_net_house_id are typed Object, so any runtime type or null can be
         * stored. A reader must test with instanceof before casting, because a cast to the wrong
         * type throws ClassCastException.
         */
        private Object sbrq;
        private Object gxsj;
        private Object belong_net_house_id;
        /**
         * create_date and audit_date are plain strings with no format enforced, so any date
         * parsing, and any failure of it, happens in the caller.
         */
        private String create_date;
        private String audit_message;
        private String audit_date;
        /**
         * Coordinates are kept as text. A caller that needs a number must parse them:
         * Double.parseDouble("31.2") gives 31.2, but it throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        private String operate_latitude;
        private String operate_longitude;
        private String unit_legal_latitude;
        private String unit_legal_longitude;
        /**
         * Null until set. The setter keeps the caller's list reference rather than a copy, so
         * later changes the caller makes to that list show through this bean.
         */
        private List<OperateBusinessAddressCheckBean> operateBusinessAddressCheck;

        public String getNeighborhood_committee() {
            return neighborhood_committee;
        }

        public void setNeighborhood_committee(String neighborhood_committee) {
            this.neighborhood_committee = neighborhood_committee;
        }

        public String getBiz_sequence_id() {
            return biz_sequence_id;
        }

        public void setBiz_sequence_id(String biz_sequence_id) {
            this.biz_sequence_id = biz_sequence_id;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getOperate_id() {
            return operate_id;
        }

        public void setOperate_id(String operate_id) {
            this.operate_id = operate_id;
        }

        public int getOperate_type() {
            return operate_type;
        }

        public void setOperate_type(int operate_type) {
            this.operate_type = operate_type;
        }

        public String getOperate_email() {
            return operate_email;
        }

        public void setOperate_email(String operate_email) {
            this.operate_email = operate_email;
        }

        public String getOperate_name() {
            return operate_name;
        }

        public void setOperate_name(String operate_name) {
            this.operate_name = operate_name;
        }

        public String getOperate_id_type() {
            return operate_id_type;
        }

        public void setOperate_id_type(String operate_id_type) {
            this.operate_id_type = operate_id_type;
        }

        public String getOperate_id_num() {
            return operate_id_num;
        }

        public void setOperate_id_num(String operate_id_num) {
            this.operate_id_num = operate_id_num;
        }

        public String getOperate_nation() {
            return operate_nation;
        }

        public void setOperate_nation(String operate_nation) {
            this.operate_nation = operate_nation;
        }

        public String getOperate_roomId() {
            return operate_roomId;
        }

        public void setOperate_roomId(String operate_roomId) {
            this.operate_roomId = operate_roomId;
        }

        public String getOperate_addr() {
            return operate_addr;
        }

        public void setOperate_addr(String operate_addr) {
            this.operate_addr = operate_addr;
        }

        public String getOperate_foreign_surname() {
            return operate_foreign_surname;
        }

        public void setOperate_foreign_surname(String operate_foreign_surname) {
            this.operate_foreign_surname = operate_foreign_surname;
        }

        public String getOperate_foreign_name() {
            return operate_foreign_name;
        }

        public void setOperate_foreign_name(String operate_foreign_name) {
            this.operate_foreign_name = operate_foreign_name;
        }

        public String getOperate_phone() {
            return operate_phone;
        }

        public void setOperate_phone(String operate_phone) {
            this.operate_phone = operate_phone;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getUnit_legal_person_id() {
            return unit_legal_person_id;
        }

        public void setUnit_legal_person_id(String unit_legal_person_id) {
            this.unit_legal_person_id = unit_legal_person_id;
        }

        public String getUnit_phone() {
            return unit_phone;
        }

        public void setUnit_phone(String unit_phone) {
            this.unit_phone = unit_phone;
        }

        public String getUnit_legal_person_name() {
            return unit_legal_person_name;
        }

        public void setUnit_legal_person_name(String unit_legal_person_name) {
            this.unit_legal_person_name = unit_legal_person_name;
        }

        public String getGjdm() {
            return gjdm;
        }

        public void setGjdm(String gjdm) {
            this.gjdm = gjdm;
        }

        public String getUnit_legal_person_id_type() {
            return unit_legal_person_id_type;
        }

        public void setUnit_legal_person_id_type(String unit_legal_person_id_type) {
            this.unit_legal_person_id_type = unit_legal_person_id_type;
        }

        public String getUnit_legal_person_id_num() {
            return unit_legal_person_id_num;
        }

        public void setUnit_legal_person_id_num(String unit_legal_person_id_num) {
            this.unit_legal_person_id_num = unit_legal_person_id_num;
        }

        public String getUnit_legal_person_nation() {
            return unit_legal_person_nation;
        }

        public void setUnit_legal_person_nation(String unit_legal_person_nation) {
            this.unit_legal_person_nation = unit_legal_person_nation;
        }

        public String getUnit_legal_person_roomId() {
            return unit_legal_person_roomId;
        }

        public void setUnit_legal_person_roomId(String unit_legal_person_roomId) {
            this.unit_legal_person_roomId = unit_legal_person_roomId;
        }

        public String getUnit_legal_person_id_addr() {
            return unit_legal_person_id_addr;
        }

        public void setUnit_legal_person_id_addr(String unit_legal_person_id_addr) {
            this.unit_legal_person_id_addr = unit_legal_person_id_addr;
        }

        public String getUnit_legal_person_foreign_surname() {
            return unit_legal_person_foreign_surname;
        }

        public void setUnit_legal_person_foreign_surname(String unit_legal_person_foreign_surname) {
            this.unit_legal_person_foreign_surname = unit_legal_person_foreign_surname;
        }

        public String getUnit_legal_person_foreign_name() {
            return unit_legal_person_foreign_name;
        }

        public void setUnit_legal_person_foreign_name(String unit_legal_person_foreign_name) {
            this.unit_legal_person_foreign_name = unit_legal_person_foreign_name;
        }

        public String getUnit_legal_person_phone() {
            return unit_legal_person_phone;
        }

        public void setUnit_legal_person_phone(String unit_legal_person_phone) {
            this.unit_legal_person_phone = unit_legal_person_phone;
        }

        /**
         * Returns whatever object was stored, with its runtime type unchanged; the caller picks
         * the cast.
         */
        public Object getSbrq() {
            return sbrq;
        }

        public void setSbrq(Object sbrq) {
            this.sbrq = sbrq;
        }

        public Object getGxsj() {
            return gxsj;
        }

        public void setGxsj(Object gxsj) {
            this.gxsj = gxsj;
        }

        public Object getBelong_net_house_id() {
            return belong_net_house_id;
        }

        public void setBelong_net_house_id(Object belong_net_house_id) {
            this.belong_net_house_id = belong_net_house_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getAudit_date() {
            return audit_date;
        }

        public void setAudit_date(String audit_date) {
            this.audit_date = audit_date;
        }

        public String getAudit_message() {
            return audit_message;
        }

        public void setAudit_message(String audit_message) {
            this.audit_message = audit_message;
        }

        public String getOperate_latitude() {
            return operate_latitude;
        }

        public void setOperate_latitude(String operate_latitude) {
            this.operate_latitude = operate_latitude;
        }

        public String getOperate_longitude() {
            return operate_longitude;
        }

        public void setOperate_longitude(String operate_longitude) {
            this.operate_longitude = operate_longitude;
        }

        public String getUnit_legal_latitude() {
            return unit_legal_latitude;
        }

        public void setUnit_legal_latitude(String unit_legal_latitude) {
            this.unit_legal_latitude = unit_legal_latitude;
        }

        public String getUnit_legal_longitude() {
            return unit_legal_longitude;
        }

        public void setUnit_legal_longitude(String unit_legal_longitude) {
            this.unit_legal_longitude = unit_legal_longitude;
        }

        /**
         * Reads only the top-level address, never anything inside the check entries.
         */
        public String getOperateBusinessAddress() {
            return operateBusinessAddress;
        }

        public void setOperateBusinessAddress(String operateBusinessAddress) {
            this.operateBusinessAddress = operateBusinessAddress;
        }

        /**
         * Hands back the stored list itself, so adding to or clearing the returned list changes
         * this bean. It may return null, so check before iterating.
         */
        public List<OperateBusinessAddressCheckBean> getOperateBusinessAddressCheck() {
            return operateBusinessAddressCheck;
        }

        /**
         * Replaces the whole list reference; passing null removes the entries that were held.
         */
        public void setOperateBusinessAddressCheck(List<OperateBusinessAddressCheckBean> operateBusinessAddressCheck) {
            this.operateBusinessAddressCheck = operateBusinessAddressCheck;
        }

        /**
         * Declared static, so an entry has no link back to the DataObjectBean that lists it;
         * membership in that list is the only connection.
         */
        public static class OperateBusinessAddressCheckBean {

            /**
             * Kept separately from the parent's operate_id, and nothing here keeps the two equal.
             */
            private String operateId;
            /**
             * isChek and houseExist are strings, unlike the parent's int is_check. Comparing them
             * with numbers takes parsing or string comparison in the caller, and either one may be
             * null.
             */
            private String isChek;
            private String houseExist;
            private String operateBusinessAddress;
            /**
             * Typed Object like the parent's sbrq, so check its runtime type before casting.
             */
            private Object idAddress;
            /**
             * Stored as given text with no format check; ordering entries by it is a string
             * comparison unless the caller parses it.
             */
            private String createTime;

            public String getOperateId() {
                return operateId;
            }

            public void setOperateId(String operateId) {
                this.operateId = operateId;
            }

            public String getIsChek() {
                return isChek;
            }

            public void setIsChek(String isChek) {
                this.isChek = isChek;
            }

            public String getHouseExist() {
                return houseExist;
            }

            public void setHouseExist(String houseExist) {
                this.houseExist = houseExist;
            }

            public String getOperateBusinessAddress() {
                return operateBusinessAddress;
            }

            public void setOperateBusinessAddress(String operateBusinessAddress) {
                this.operateBusinessAddress = operateBusinessAddress;
            }

            public Object getIdAddress() {
                return idAddress;
            }

            public void setIdAddress(Object idAddress) {
                this.idAddress = idAddress;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
