/*
 * Exposes one request's parameters in three forms: a JSON body, file parts and string fields.
 */
package cn.selrolix.ctxx_anezhu.view.view.face.model;

import java.io.File;
import java.util.Map;

/**
 *  Http请求的参数部分
 */
public interface RequestParams {
    String getJsonParams();

    Map<String, File> getFileParams();

    Map<String, String> getStringParams();

}
