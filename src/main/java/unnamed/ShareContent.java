/*
 * Content to share, held as title, text, picture and url fields with no behaviour.
 */
package unnamed;

public final class ShareContent extends BaseModel
{

    private static final long serialVersionUID = 3002800234394771644L;
    public String content;
    public String pic;
    public String title;
    public String url;

    public ShareContent()
    {
    }
}
