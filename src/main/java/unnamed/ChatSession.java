/*
 * Summarises one chat conversation for a session list, holding the other party's details and the
 * last message.
 */
package unnamed;

public final class ChatSession extends BaseModel
{

    private static final long serialVersionUID = -7875555015497167959L;
    public String chatid;
    public String lastcontent;
    public long lasttime;
    public String lastuserid;
    public String toicon;
    public int tosex;
    public String touserid;
    public String tousername;

    public ChatSession()
    {
    }

    /**
     * Turns the last message payload into preview text: pictures become a fixed placeholder and
     * text items show their decoded content, which is null when the payload is not valid JSON.
     */
    public final String parseContent(){
        String last_content;
        ChatMessage.ChatItem chatitem = ChatMessage.parseChatItem(lastcontent);
        if(chatitem instanceof ChatMessage.PictureItem)
            last_content = "[图片]";
        else
            last_content = ((ChatMessage.TextItem)chatitem).content;
        return last_content;
    }
}
