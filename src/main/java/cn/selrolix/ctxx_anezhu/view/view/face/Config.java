/*
 * Holds static configuration strings for the face features: API credentials, a license ID, a
 * license file name and a group ID.
 */
package cn.selrolix.ctxx_anezhu.view.view.face;

/**
 * 配置类
 */
public class Config {


    /**
     * 用于获取AccessToken。
     **/

    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    public static String licenseID = "YOUR_LICENSE_ID";

    public static String licenseFileName = "idl-license.face-android";

    public static String groupID = "anezhu_groupID";
}
