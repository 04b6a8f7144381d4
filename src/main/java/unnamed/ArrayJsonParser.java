/*
 * Turns a reply whose data key holds a JSON array into a ListResult of typed items: parseArray
 * checks the code and extracts the array, and toList converts each element with Gson.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONArray;

public class ArrayJsonParser<T> extends BaseJsonParser {
    public ArrayJsonParser() {
    }

    @Override
    protected String getDataKey() {
        return "data";
    }

    private ListResult<T> toList(JSONArray array) {
        ListResult list = null;

        if (array != null) {
            list = new ListResult();

            Object item = null;
            for (int i = 0; i < array.length(); ++i) {
                try {
                    String itemJson = array.getJSONObject(i).toString();
                    // getClass() is the runtime subclass, so for LogListParser the type argument
                    // read here is MoneyRecord; a subclass without a parameterized superclass
                    // makes every element throw and be skipped.
                    Type superType = super.getClass().getGenericSuperclass();
                    Class itemClass = (Class) ((ParameterizedType) superType).getActualTypeArguments()[0];
                    item = super.gson.fromJson(itemJson, itemClass);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                if (item != null) {
                    list.array.add(item);
                }
            }
        }

        return list;
    }

    @Override
    public final Object parseResponse(String json) {
        JSONArray array = this.parseArray(json);
        // Null on a failed code or a missing array; an empty array yields an empty list.
        return this.success ? this.toList(array) : null;
    }
}
