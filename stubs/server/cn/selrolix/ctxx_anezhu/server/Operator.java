// Stand-in for the app's backend: an account (operator) and what the areas keep on it.
package cn.selrolix.ctxx_anezhu.server;

public class Operator {
    public String id;
    public String phone;
    public String password;
    /** 1 personal, 2 enterprise, 9 not yet registered as an operator. */
    public int operateType = 9;
    /** The name shown in the app (operateInfoName). */
    public String name = "未登记";
    /** 1 active, 0 locked after too many wrong passwords. */
    public int enable = 1;
    public int errorNum;
    /** The id of the account that created this sub-account, "0" for an own account. */
    public String createBy = "0";
}
