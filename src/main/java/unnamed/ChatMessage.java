/*
 * Models one chat message and the payload inside it. The payload travels as a small JSON string.
 * generateChatItem writes it with either a pic field (type 1) or a content field encoded by
 * CodecUtils, and parseChatItem turns it back into a PictureItem or a TextItem. getItemViewType
 * then picks one of four list row layouts from the payload kind and from whether the sender is the
 * current Account.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessage extends BaseModel
    implements ViewTypeProvider
{
    public static class ChatItem extends BaseModel
    {

        private static final long serialVersionUID = 4855947788943631045L;

        public ChatItem()
        {
        }
    }

    public static final class PictureItem extends ChatItem
    {

        private static final long serialVersionUID = -6048246977531326045L;
        public Uri local;
        public String pic;

        /**
         * True only for a picture that has a local Uri while pic is still empty.
         */
        public final boolean needUploadPicture()
        {
            boolean flag;
            if(local != null && StringUtils.isEmpty(pic))
                flag = true;
            else
                flag = false;
            return flag;
        }

        public PictureItem()
        {
        }
    }

    public static final class TextItem extends ChatItem
    {

        private static final long serialVersionUID = -5680011748003202610L;
        public String content;

        public TextItem()
        {
        }
    }

    public enum SendStatus
    {
        sending(0),
        sended(1),
        fail(2);

        private int value;

        /**
         * Every value other than 1 and 2, including 0, maps to sending, so an unexpected stored
         * value shows as in progress instead of throwing.
         */
        public static SendStatus getStatusByValue(int i)
        {
            SendStatus sendstatus;
            switch(i)
            {
            case 1:
                sendstatus = sended;
                break;

            case 2:
                sendstatus = fail;
                break;

            default:
                sendstatus = sending;
                break;
            }
            return sendstatus;
        }

        public final int getValue()
        {
            return value;
        }

        private SendStatus(int i)
        {
            value = i;
        }
    }


    public static final int VIEWTYPE_COUNT = 4;
    public static final int VIEWTYPE_IMAGE_L = 2;
    public static final int VIEWTYPE_IMAGE_R = 3;
    public static final int VIEWTYPE_TEXT_L = 0;
    public static final int VIEWTYPE_TEXT_R = 1;
    private static final long serialVersionUID = 6409787867174742397L;
    /**
     * Derived from content by parseChatItem(); the constructor does not set it.
     */
    public ChatItem chatitem;
    public String chattime;
    public String content;
    public String icon;
    public String id;
    public SendStatus status;
    public long time;
    public String userid;

    public ChatMessage()
    {
    }

    /**
     * Example: type 1 with "a.jpg" gives {"type":1,"pic":"a.jpg"}; any other type puts content's
     * bytes, encoded by CodecUtils, under "content". getBytes() uses the platform default charset,
     * matching new String(...) in parseChatItem.
     */
    public static String generateChatItem(int type, String content)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append((new StringBuilder("{\"type\":")).append(type).append(",").toString());
        if(type == 1)
            stringbuilder.append((new StringBuilder("\"pic\":\"")).append(content).append("\"").toString());
        else
            stringbuilder.append((new StringBuilder("\"content\":\"")).append(CodecUtils.encode(content.getBytes())).append("\"").toString());
        stringbuilder.append("}");
        return stringbuilder.toString();
    }

    /**
     * Any type other than 1, including a missing type, yields a TextItem. If decoding fails, the
     * still-encoded text is kept. If the JSON is invalid, an empty TextItem with null content is
     * returned, so that path still returns an item and not null.
     */
    public static ChatItem parseChatItem(String json)
    {
        ChatItem chatitem;
        JSONObject jsonobject;
        try
        {
            jsonobject = new JSONObject(json);
            if(jsonobject.optInt("type") == 1)
            {
                PictureItem pictureitem = new PictureItem();
                pictureitem.pic = jsonobject.optString("pic");
                chatitem = pictureitem;
            } else
            {
                TextItem textitem = new TextItem();
                chatitem = textitem;
                textitem.content = jsonobject.optString("content");
                try
                {
                    textitem.content = new String(CodecUtils.decode(textitem.content));
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        catch(JSONException jsonexception)
        {
            chatitem = new TextItem();
            jsonexception.printStackTrace();
        }
        return chatitem;
    }

    /**
     * Left variants are for other senders; right variants are for messages whose userid equals the
     * current account id. The values 0 to 3 fit VIEWTYPE_COUNT of 4.
     */
    @Override
    public final int getItemViewType()
    {
        int i;
        if(chatitem instanceof PictureItem)
        {
            if(!Account.get().id.equals(userid))
                i = VIEWTYPE_IMAGE_L;
            else
                i = VIEWTYPE_IMAGE_R;
        } else
        {
            if(!Account.get().id.equals(userid))
                i = VIEWTYPE_TEXT_L;
            else
                i = VIEWTYPE_TEXT_R;
        }
        return i;
    }

    /**
     * Fills chatitem from the raw content string. It must run after content is set and before
     * getItemViewType, which otherwise treats a null chatitem as text.
     */
    public final void parseChatItem()
    {
        chatitem = parseChatItem(content);
    }
}
