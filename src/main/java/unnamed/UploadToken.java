/*
 * Upload credentials made up of key, token and url.
 */
package unnamed;

public final class UploadToken extends BaseModel
{

    private static final long serialVersionUID = -3792224558011273755L;
    public String key;
    public String token;
    public String url;

    public UploadToken()
    {
    }

    /**
     * True only when all three fields are non-empty; a partly filled response counts as invalid.
     */
    public final boolean isValid()
    {
        boolean flag;
        if(!StringUtils.isEmpty(key) && !StringUtils.isEmpty(token) && !StringUtils.isEmpty(url))
            flag = true;
        else
            flag = false;
        return flag;
    }
}
