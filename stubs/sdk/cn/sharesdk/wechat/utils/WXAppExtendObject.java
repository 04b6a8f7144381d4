// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject: app data carried by a
// WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
