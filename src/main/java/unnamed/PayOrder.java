/*
 * Payment order parameters held as plain public fields with no checks; the JSON key "package" maps
 * to packagevalue because package is a Java keyword.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PayOrder extends BaseModel
{

    private static final long serialVersionUID = -444453226922372617L;
    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public long timestamp;

    public PayOrder()
    {
    }
}
