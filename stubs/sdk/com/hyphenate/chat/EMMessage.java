// Stand-in for Hyphenate's com.hyphenate.chat.EMMessage: a message sent to one user (or received
// from one), with its body and attributes, kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Type {
		TXT, IMAGE, VOICE, VIDEO
	}

	public enum Direct {
		SEND, RECEIVE
	}

	/**
	 * Only SUCCESS and FAIL exist here, and status starts as null; Hyphenate also has CREATE and
	 * INPROGRESS, and its new messages start at CREATE.
	 */
	public enum Status {
		SUCCESS, FAIL
	}

	private static final AtomicLong lastId = new AtomicLong();

	private final String msgId = String.valueOf(lastId.incrementAndGet());
	private final long msgTime = System.currentTimeMillis();
	private final Type type;
	private final String to;
	private final EMMessageBody body;
	private final HashMap<String, Object> attributes = new HashMap<String, Object>();
	private EMCallBack callback;
	Direct direct = Direct.SEND;
	Status status;

	private EMMessage(Type type, String to, EMMessageBody body) {
		this.type = type;
		this.to = to;
		this.body = body;
	}

	public static EMMessage createTxtSendMessage(String content, String to) {
		return new EMMessage(Type.TXT, to, new EMTextMessageBody(content));
	}

	/**
	 * sendOriginalImage is ignored here; Hyphenate uses it to send the full-size image instead of
	 * a compressed one.
	 */
	public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
		return new EMMessage(Type.IMAGE, to, new EMImageMessageBody(filePath));
	}

	public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
		return new EMMessage(Type.VOICE, to, new EMVoiceMessageBody(filePath, timeLength));
	}

	public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
		return new EMMessage(Type.VIDEO, to, new EMVideoMessageBody(videoPath, thumbPath, timeLength));
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Type getType() {
		return type;
	}

	public Direct direct() {
		return direct;
	}

	public Status status() {
		return status;
	}

	public String getTo() {
		return to;
	}

	public EMMessageBody getBody() {
		return body;
	}

	public void setMessageStatusCallback(EMCallBack callback) {
		this.callback = callback;
	}

	EMCallBack getCallback() {
		return callback;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}

	public String getStringAttribute(String name, String defaultValue) {
		Object value = attributes.get(name);
		return value instanceof String ? (String) value : defaultValue;
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		Object value = attributes.get(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}
}
