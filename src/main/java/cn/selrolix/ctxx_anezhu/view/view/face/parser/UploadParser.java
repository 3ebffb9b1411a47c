/*
 * Reads the integer "ret" field of an upload response. Malformed JSON prints the stack trace and
 * yields -1 instead of throwing.
 */
package cn.selrolix.ctxx_anezhu.view.view.face.parser;

import cn.selrolix.ctxx_anezhu.view.view.face.exception.FaceError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片的结果解析:
 * {"ret":1}
 */

public class UploadParser implements Parser<Integer> {

    public Integer parse(String json) throws FaceError {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt returns 0 when "ret" is missing or not numeric, so 0 can mean absent.
            return jsonObject.optInt("ret");
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
