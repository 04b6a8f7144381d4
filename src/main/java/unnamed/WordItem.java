/*
 * Plain record of a word with an id, an image URL and a timestamp, with no behaviour.
 */
package unnamed;

public final class WordItem extends BaseModel
{

    private static final long serialVersionUID = -6046229951678641924L;
    public String id;
    public String imgurl;
    public long time;
    public String word;

    public WordItem()
    {
    }
}
