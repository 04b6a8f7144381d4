package unnamed;

/** Listener of the WeChat Pay channel (called from WXPayEntryActivity). **/
public interface WechatPayListener extends PayListener {
}
