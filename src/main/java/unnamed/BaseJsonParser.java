/*
 * Unwraps the reply envelope of a string "code", a "msg" and a payload, then lets ApiResult parse
 * the payload. parseObject and parseArray store code, message and success on the inherited fields;
 * getDataKey picks the payload, and parseRaw skips the envelope.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsonParser<T> extends ApiResult<T> {

    protected BaseJsonParser() {
    }

    /**
     * Only code "0" succeeds; e.g. {"code":"0","data":{"n":1}} with key "data" yields {"n":1}, and
     * with no key the whole reply. A missing child still counts as success but returns null.
     */
    protected final JSONObject parseObject(String json) {
        JSONObject encodeStr = JsonUtil.toJsonObject(json);
        JSONObject dataObj = null;
        code = JsonUtil.getString("code", encodeStr);
        message = JsonUtil.getString("msg", encodeStr);

        if (code != null) {
            if (code.equals("0")) {
                if (!StringUtils.isEmpty(getDataKey())) {
                    dataObj = encodeStr.optJSONObject(getDataKey());
                } else {
                    dataObj = encodeStr;
                }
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
        return null;
    }

    /**
     * No whole-reply fallback here: the key must name the array.
     */
    protected JSONArray parseArray(String json) {
        JSONObject encodeStr = JsonUtil.toJsonObject(json);
        JSONArray dataObj = null;
        code = JsonUtil.getString("code", encodeStr);
        message = JsonUtil.getString("msg", encodeStr);

        if (code != null) {
            if (code.equals("0")) {
                dataObj = encodeStr.optJSONArray(getDataKey());

                success = true;
            } else {
                success = false;
            }
        } else {
            success = false;
        }

        return dataObj;
    }

    @Override
    public T parseResponse(String json) {
        try {
            JSONObject dataJson = parseObject(json);
            // Exceptions are printed and give null.
            return dataJson != null && success
                    ? super.parseResponse(dataJson.toString())
                    : null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected final T parseRaw(String json) {
        return super.parseResponse(json);
    }

}
