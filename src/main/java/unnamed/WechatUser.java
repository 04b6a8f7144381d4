/*
 * WeChat user record holding id, openid and username, with no behaviour.
 */
package unnamed;

public final class WechatUser extends BaseModel
{

    private static final long serialVersionUID = 4956392409649907553L;
    public String id;
    public String openid;
    public String username;

    public WechatUser()
    {
    }
}
