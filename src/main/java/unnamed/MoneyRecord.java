/*
 * Model of one money-history entry; Gson maps the JSON "amount" to money and "reason" to title.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 金额明细Model
 */
public final class MoneyRecord extends BaseModel {
    private static final long serialVersionUID = 6518680199303074638L;
    public String id;

    @SerializedName("amount")
    public int money;
    public long time;

    @SerializedName("reason")
    public String title;
}
