/*
 * Reads one top-level field, named by the tag, from a reply whose code is "0"; e.g. tag "token"
 * and {"code":"0","token":"x"} give "x".
 */
package unnamed;

import org.json.JSONObject;

public final class FieldJsonParser extends ObjectJsonParser {
    private String mTag;

    public FieldJsonParser(String tag) {
        super();
        this.mTag = tag;
    }

    @Override
    public final Object parseResponse(String json) {
        JSONObject object = JsonUtil.toJsonObject(json);
        super.code = JsonUtil.getString("code", object);
        super.message = JsonUtil.getString("msg", object);
        if(super.code != null) {
            if(super.code.equals("0")) {
                super.success = true;
                return JsonUtil.getString(this.mTag, object);
            }
        } else {
            super.success = false;
        }

        // Any other code, or no code, yields an empty string rather than null.
        return "";
    }

    @Override
    protected final String getDataKey() {
        return this.mTag;
    }
}
