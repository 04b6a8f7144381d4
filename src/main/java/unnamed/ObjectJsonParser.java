/*
 * Unwraps the string "code" and "msg" envelope and returns the child object under getDataKey,
 * "data" by default, with success set only for code "0".
 */
package unnamed;

import org.json.JSONObject;

public abstract class ObjectJsonParser<T> extends ApiResult<T> {
    protected ObjectJsonParser() {
    }

    protected final JSONObject parseObject(String json) {
        JSONObject encodeStr = JsonUtil.toJsonObject(json);
        JSONObject dataObj = null;
        code = JsonUtil.getString("code", encodeStr);
        message = JsonUtil.getString("msg", encodeStr);

        if (code != null) {
            if (code.equals("0")) {
                // Unlike BaseJsonParser there is no fallback to the whole reply; a missing child
                // gives null.
                dataObj = encodeStr.optJSONObject(getDataKey());
                success = true;
            } else {
                success = false;
            }
        } else {
            success = false;
        }
        return dataObj;
    }

    protected String getDataKey() {
        return "data";
    }

}
