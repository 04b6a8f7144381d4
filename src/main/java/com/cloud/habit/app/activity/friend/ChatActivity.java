/*
 * Runs a one-to-one chat screen on the Hyphenate SDK (EMClient). The partner id comes from the
 * launching intent. The screen shows content only after the partner's profile has loaded and
 * passed a friend check; a partner who fails the check has the conversation deleted and the screen
 * closes. Text bodies are encrypted with TextEncoder.encryptText. Voice and video files, and a
 * generated video thumbnail, are encrypted into fresh files under FileUtils.getRootPath() before
 * the message is built. Every outgoing message carries the sender's nick and header and the
 * current dar-mode flag, and uses the shared sendCallback, which redraws the list on the UI
 * thread. Local broadcasts about unread counts and message changes keep the list in sync while the
 * screen is open.
 */
package com.cloud.habit.app.activity.friend;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.app.view.chat.InputView;
import com.cloud.habit.app.view.chat.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatSettings;
import unnamed.ChatMessageItem;
import unnamed.ResponseHandler;
import unnamed.Request;
import unnamed.KeyboardLayoutListener;
import unnamed.DialogHelper;
import unnamed.UserInfo;
import unnamed.Account;
import unnamed.FileUtils;
import unnamed.ApiResult;
import unnamed.UserApi;
import unnamed.MediaUtils;
import unnamed.TextEncoder;
import unnamed.ChatManager;

/**
 * 聊天界面
 */
public class ChatActivity extends LoadingActivity
{

    /**
     * The three annotated views are first used in setupContent and bindListeners, so they must be
     * populated by then.
     */
    @ViewInject
    public TitleBar titlebar;
    @ViewInject
    public ListView lstdata;
    @ViewInject
    public InputView uvinput;

    /**
     * Created on the first loadUserInfo call and reused by later loads from onRetry and
     * onNewIntent.
     */
    public UserApi userInfoLoader;

    /**
     * 聊天对象的用户信息
     */
    public UserInfo chatUser;
    /**
     * Partner id from the "chatid" extra. It keys both the profile request and the SDK
     * conversation, through ChatManager.getConversationId. onNewIntent replaces it.
     */
    public String chatId;

    @Override
    public View createErrorView()
    {
        return new ErrorViewGrey(this);
    }

    /**
     * A retry re-runs the whole profile load, including the friend check that can close the
     * screen.
     */
    @Override
    public void onRetry()
    {
        loadUserInfo();
    }

    /**
     * Only the partner id is read here. A missing extra leaves chatId null.
     */
    @Override
    public void readText(Intent intent)
    {
        // 聊天对象ID
        chatId = intent.getStringExtra("chatid");

    }

    /**
     * Returning true opts into the loading view that loadUserInfo switches with showLoading,
     * showContent and showError.
     */
    @Override
    public boolean useLoadingView()
    {
        return true;
    }

    @Override
    public boolean isInputEnabled()
    {
        return true;
    }

    @Override
    public boolean isBackEnabled()
    {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A relaunch onto this existing activity replaces the chat partner, so the id is re-read,
        // the list view shown the new conversation and the profile reloaded.
        chatId = intent.getStringExtra("chatid");
        lstdata.setChatId(chatId);
        loadUserInfo();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Undoes the receiver registration made in setupContent and resets ChatManager.activeChat
        // to null.
        Application.getInstance().unregisterLocalReceiver(unreadReceiver);

        ChatManager.getInstance().activeChat = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 返回键按下时先交给输入框处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && uvinput.onKeyDown(keyCode, event))
        {
            // True means the input view consumed the back press, so the activity stays open.
            // Otherwise normal back handling applies.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setupContent()
    {
        // The input view is initialised and the list bound to chatId before the receiver below is
        // registered, so an early broadcast finds the list ready.
        uvinput.initView();
        lstdata.setChatId(chatId);

        // 需要的权限
        String[] permissions = {
                // 相机
                Manifest.permission.CAMERA,
                // 本地录音
                Manifest.permission.RECORD_AUDIO,
                // 读取相册
                Manifest.permission.READ_EXTERNAL_STORAGE, };

        // 创建权限容器
        List<String> mPermissionList = new ArrayList<String>();

        // Only permissions not yet granted are collected. When all three are already granted, no
        // request is made and onRequestPermissionsResult is not involved.
        for (String permission : permissions)
        {
            // 遍历所有需要的权限，检查是否拥有权限
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                // 如果权限没有同意，则需要申请
                shouldShowRequestPermissionRationale(permission);
                mPermissionList.add(permission);
            }
        }
        // 如果有权限未同意，则申请权限
        if (mPermissionList.size() > 0)
        {
            // 转换数组
            String[] array = new String[mPermissionList.size()];
            mPermissionList.toArray(array);
            // 申请权限，requestCode == 1213，用于区分不同权限申请
            requestPermissions(array, 1213);
        }

        // 注册通知接收器
        IntentFilter intent = new IntentFilter();
        // loadUserInfo broadcasts ACTION_UNREAD_CHANGED itself, so this receiver also fires after
        // this screen clears the unread count.
        intent.addAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
        intent.addAction("com.cloud.habit.ACTION_CHATMSG_CHANGED");
        Application.getInstance().registerLocalReceiver(unreadReceiver, intent);

        // 尚未记录键盘高度时，监听布局变化并弹出输入法
        if (ChatSettings.getKeyboardHeight() <= 0)
        {
            // Once ChatSettings reports a positive keyboard height, later launches skip this block
            // and do not force the soft keyboard open.
            final View activityRootView = getWindow().getDecorView();
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new KeyboardLayoutListener(this, activityRootView));
            uvinput.showSoftInput();
        }

        // The right icon mirrors the stored dar-mode setting. toggleDarMode updates it after each
        // switch.
        titlebar.setRightIcon(ChatSettings.isDarMode() ? R.drawable.bar_dar_on : R.drawable.bar_dar_off);
    }

    // 聊天消息变化接收器
    public BroadcastReceiver unreadReceiver = new BroadcastReceiver()
    {

        // List updates are posted through runOnUiThread, so they run on the UI thread whatever
        // thread delivers the broadcast.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // An unread change reloads the list and scrolls it. A message change only redraws the
            // existing rows through refreshList.
            if ("com.cloud.habit.ACTION_UNREAD_CHANGED".equals(action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        lstdata.reloadAndScroll();
                    }
                });
            }
            else if ("com.cloud.habit.ACTION_CHATMSG_CHANGED".equals(action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        lstdata.refreshList();
                    }
                });
            }
        }
    };

    // 发送消息的回调
    public EMCallBack sendCallback = new EMCallBack()
    {

        // All three callbacks hop to the UI thread before touching the list. Only the success path
        // calls onSendSuccess.
        @Override
        public void onSuccess()
        {
            // 更新消息-成功
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    lstdata.onSendSuccess();
                    lstdata.refreshList();
                }
            });
        }

        @Override
        public void onProgress(int progress, String status)
        {
            // 正在发送消息，刷新界面
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    lstdata.refreshList();
                }
            });
        }

        // A failed send is only redrawn here. Resending goes through the list's onResend and then
        // sendMessage.
        @Override
        public void onError(int code, String message)
        {
            // 错误时刷新界面，更新发送状态
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    lstdata.refreshList();
                }
            });
        }
    };

    /**
     * Every send path builds an EMMessage for the conversation id derived from chatId. Each one
     * attaches sendCallback and the sender attributes, hands the message to the SDK, then reloads
     * the list.
     */
    @Override
    public void bindListeners()
    {
        super.bindListeners();

        titlebar.setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The right title-bar button switches dar mode on and off.
        titlebar.setRightClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleDarMode();
            }
        });

        uvinput.setOnSendListener(new InputView.OnSendListener()
        {
            @Override
            public void onSendText(String text)
            {
                // Only text messages set msgencrpyt. Voice and video instead send files encrypted
                // with TextEncoder.encryptBytes, and images are sent from their given path.
                EMMessage message = EMMessage.createTxtSendMessage(TextEncoder.encryptText(text),
                        ChatManager.getInstance().getConversationId(chatId));

                message.setMessageStatusCallback(sendCallback);
                message.setAttribute("username", Account.get().nick);
                message.setAttribute("userheader", Account.get().header);
                // msgisfire records the dar-mode setting at send time, so toggling it later leaves
                // messages already sent unchanged.
                message.setAttribute("msgisfire", ChatSettings.isDarMode());
                message.setAttribute("msgencrpyt", true);

                // Delivery is reported later through sendCallback. The reload right after makes
                // the new message visible at once.
                EMClient.getInstance().chatManager().sendMessage(message);

                lstdata.reloadAndScroll();
            }

            @Override
            public void onSendImage(Uri uri)
            {
                // The true argument asks the SDK to send the original image rather than a
                // compressed one.
                EMMessage message = EMMessage.createImageSendMessage(uri.getPath(), true,
                        ChatManager.getInstance().getConversationId(chatId));
                message.setMessageStatusCallback(sendCallback);
                message.setAttribute("username", Account.get().nick);
                message.setAttribute("userheader", Account.get().header);
                message.setAttribute("msgisfire", ChatSettings.isDarMode());

                EMClient.getInstance().chatManager().sendMessage(message);

                lstdata.reloadAndScroll();
            }

            @Override
            public void onSendVoice(Uri uri)
            {
                int voiceDurationSeconds = 0;
                try
                {
                    // The player is used only to read the duration and is then released. If
                    // prepare fails, getDuration may throw or return an unusable value; that is
                    // caught and the duration stays 0.
                    MediaPlayer mp = new MediaPlayer();
                    try
                    {
                        mp.setDataSource(uri.getPath());
                        mp.prepare();
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch (SecurityException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    voiceDurationSeconds = mp.getDuration();
                    mp.release();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Milliseconds are truncated to whole seconds: 2500 becomes 2. A value of 400, or
                // a failed read giving 0 or a negative, becomes 1 on the next line.
                voiceDurationSeconds = voiceDurationSeconds / 1000;
                if (voiceDurationSeconds < 1) voiceDurationSeconds = 1;

                // 原始数据加密后写入新文件，删除原文件
                byte[] encryptedVoice = TextEncoder.encryptBytes(FileUtils.readBytes(uri.getPath()));
                FileUtils.deleteFile(uri.getPath());
                // The encrypted copy goes to audio/tmp_sound_<current millis>.aac under the app
                // root. Two sends in the same millisecond would share a name.
                String encryptedVoiceFileName = new StringBuilder(FileUtils.getRootPath()).append(File.separator)
                        .append("audio").append(File.separator).append("tmp_sound_")
                        .append(System.currentTimeMillis()).append(".aac").toString();
                FileUtils.writeBytes(encryptedVoice, encryptedVoiceFileName);
                // Converting through Uri.fromFile and back with getPath yields the plain file path
                // string that the SDK factory takes.
                encryptedVoiceFileName = Uri.fromFile(new File(
                        encryptedVoiceFileName)).getPath();

                // The voice message carries the encrypted file and the duration in seconds
                // computed above.
                EMMessage message = EMMessage.createVoiceSendMessage(encryptedVoiceFileName,
                        voiceDurationSeconds, ChatManager.getInstance().getConversationId(chatId));

                message.setMessageStatusCallback(sendCallback);
                message.setAttribute("username", Account.get().nick);
                message.setAttribute("userheader", Account.get().header);
                message.setAttribute("msgisfire", ChatSettings.isDarMode());
                EMClient.getInstance().chatManager().sendMessage(message);

                lstdata.reloadAndScroll();
            }

            @Override
            public void onSendVideo(Uri uri)
            {
                // Same duration rule as voice messages, in whole seconds with a minimum of 1.
                int videoDurationSeconds = 0;
                try
                {
                    MediaPlayer mp = new MediaPlayer();
                    try
                    {
                        mp.setDataSource(uri.getPath());
                        mp.prepare();
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch (SecurityException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    videoDurationSeconds = mp.getDuration();
                    mp.release();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                videoDurationSeconds = videoDurationSeconds / 1000;
                if (videoDurationSeconds < 1) videoDurationSeconds = 1;

                String localPath = uri.getPath();
                String videoThumbUri = "";
                // getDimension returns pixels as a float, truncated here to the chat item's video
                // width and height.
                int desiredWidth = (int) Application.getInstance().getResources().getDimension(
                        R.dimen.chatitem_video_width);
                int desiredHeight = (int) Application.getInstance().getResources().getDimension(
                        R.dimen.chatitem_video_height);

                // A thumbnail is attempted only for a non-empty path that MediaUtils reports as
                // existing. Otherwise videoThumbUri stays empty.
                if (!TextUtils.isEmpty(localPath) && MediaUtils.exists(localPath))
                {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    Bitmap frame = null;
                    // getFrameAtTime with no argument picks a representative frame or returns
                    // null. A RuntimeException from a bad source also leaves frame null, which
                    // skips the thumbnail.
                    try
                    {
                        media.setDataSource(localPath);
                        frame = media.getFrameAtTime();
                    }
                    catch (RuntimeException ex)
                    {
                    }
                    finally
                    {
                        try
                        {
                            media.release();
                        }
                        // release() declares IOException on later Android versions
                        catch (Exception ex)
                        {
                        }
                    }

                    // 创建压缩后的Bitmap
                    if (frame != null)
                    {
                        // The frame is scaled toward the chat item's video size, then encoded as
                        // JPEG at quality 100 into memory.
                        Bitmap thumb = DialogHelper.scaleBitmap(frame, desiredWidth,
                                desiredWidth, desiredHeight, desiredHeight, true);

                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

                        byte[] thumbBytes = null;
                        ByteArrayOutputStream bo = null;
                        try
                        {
                            bo = new ByteArrayOutputStream();
                            if (thumb != null)
                            {
                                thumb.compress(
                                        compressFormat == null ? Bitmap.CompressFormat.PNG
                                                : compressFormat, 100, bo);
                                // thumb is recycled right after compressing, because only its
                                // encoded bytes are needed afterwards.
                                thumb.recycle();
                                bo.flush();
                                thumbBytes = bo.toByteArray();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            if (bo != null)
                            {
                                try
                                {
                                    bo.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The thumbnail path reuses the video path with its extension swapped:
                        // /x/clip.mp4 becomes /x/clip.jpg.
                        videoThumbUri = localPath
                                .substring(0, localPath.lastIndexOf(".")) + ".jpg";
                        FileUtils.writeBytes(thumbBytes, videoThumbUri);
                    }
                    else
                    {
                        videoThumbUri = "";
                    }
                }
                else
                {
                    videoThumbUri = "";
                }

                // 缩略图加密后写入新文件，删除原文件
                byte[] encryptedThumb = TextEncoder.encryptBytes(FileUtils.readBytes(videoThumbUri));
                FileUtils.deleteFile(videoThumbUri);
                // The encrypted thumbnail and video get fresh names under video/ in the app root.
                // They are told apart by the tmp_videothumb_ and tmp_video_ prefixes plus the
                // current millisecond.
                String encryptedVideoThumbUri = new StringBuilder(FileUtils.getRootPath()).append(File.separator)
                        .append("video").append(File.separator).append("tmp_videothumb_")
                        .append(System.currentTimeMillis()).append(".jpg").toString();
                FileUtils.writeBytes(encryptedThumb, encryptedVideoThumbUri);
                encryptedVideoThumbUri = Uri.fromFile(
                        new File(encryptedVideoThumbUri)).getPath();

                // 视频加密后写入新文件，删除原文件
                byte[] encryptedVideo = TextEncoder.encryptBytes(FileUtils.readBytes(uri.getPath()));
                // As with voice, the source file is deleted only after its bytes have been read
                // for encryption.
                FileUtils.deleteFile(uri.getPath());
                String encryptedVideoUri = new StringBuilder(FileUtils.getRootPath()).append(File.separator)
                        .append("video").append(File.separator).append("tmp_video_")
                        .append(System.currentTimeMillis()).append(".mp4").toString();
                FileUtils.writeBytes(encryptedVideo, encryptedVideoUri);
                encryptedVideoUri = Uri.fromFile(
                        new File(encryptedVideoUri)).getPath();

                // 视频URI，视频缩略图URI，视频时间长度
                EMMessage message = EMMessage.createVideoSendMessage(encryptedVideoUri,
                        encryptedVideoThumbUri, videoDurationSeconds,
                        ChatManager.getInstance().getConversationId(chatId));
                // 状态改变监听器
                message.setMessageStatusCallback(sendCallback);
                message.setAttribute("username", Account.get().nick);
                message.setAttribute("userheader", Account.get().header);
                message.setAttribute("msgisfire", ChatSettings.isDarMode());

                // 发送消息
                EMClient.getInstance().chatManager().sendMessage(message);

                // 刷新消息列表
                lstdata.reloadAndScroll();
            }
        });

        lstdata.setOnMessageListener(new ListView.MessageListener()
        {
            // Resending passes the same EMMessage object back to sendMessage instead of building a
            // new one, so its body and attributes stay as first sent.
            @Override
            public void onResend(ChatMessageItem msg)
            {
                sendMessage(msg);
            }

            @Override
            public void onDelete(final String msgid, boolean startByLongClick)
            {
                // A delete started by a long press needs confirmation. Any other trigger removes
                // the message at once.
                if (startByLongClick)
                {

                    // 确认后删除消息
                    DialogHelper.showConfirmDialog(ChatActivity.this, getString(R.string.chat_delete_confirm),
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    deleteMessage(msgid);
                                }
                            });
                }
                else
                {
                    // 直接删除消息
                    deleteMessage(msgid);
                }
            }
        });

        lstdata.setScrollListener(new AbsListView.OnScrollListener()
        {
            // Any scroll state change, including the start of a drag, hides the input view's
            // panels.
            @Override
            public void onScrollStateChanged(AbsListView view, int s)
            {
                uvinput.hidePanels();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {
            }
        });
    }

    /**
     * 重新发送消息
     * 
     * @param msg
     */
    public final void sendMessage(ChatMessageItem msg)
    {
        // sendCallback is set again so a resend reports status to the list the same way a fresh
        // send does.
        EMMessage message = msg.getMessage();
        // 状态改变监听器
        message.setMessageStatusCallback(sendCallback);
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

        // 刷新消息列表
        lstdata.reloadAndScroll();
    }

    /**
     * 删除指定ID消息
     * 
     * @param msgId
     */
    public final void deleteMessage(String msgId)
    {
        // 对话
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(ChatManager.getInstance().getConversationId(chatId),
                        EMConversation.EMConversationType.Chat, true);

        // 删除后刷新消息列表
        conversation.removeMessage(msgId);
        // reloadAndScroll rebuilds the rows from the conversation after the removal, so the
        // deleted message disappears.
        lstdata.reloadAndScroll();
    }

    /**
     * One denied permission from request 1213 closes the chat, so camera, microphone and storage
     * access are all needed to stay. An interrupted request returns empty arrays, the loop runs
     * zero times, and the screen stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode完成申请权限的一次会话
        if (requestCode == 1213)
        {
            // 遍历所有申请的权限
            for (int i = 0; i < permissions.length; i++)
            {
                // 有权限未通过，退出界面
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    // 退出当前界面
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the input view, which interprets it by
        // requestCode.
        uvinput.handleActivityResult(requestCode, resultCode, data);
    }

    // 加载对方用户资料，根据状态判断能否继续聊天
    public final void loadUserInfo()
    {
        // The loader is created once and reused, so repeated loads from onRetry or onNewIntent
        // share one UserApi.
        if (userInfoLoader == null)
        {
            userInfoLoader = new UserApi(this);
        }

        // 显示加载中
        showLoading();

        // 对方用户资料
        userInfoLoader.getUserInfo(chatId,
                new ResponseHandler<UserInfo>()
                {
                    @Override
                    public void onSuccess(
                            Request<UserInfo> result)
                    {
                        // The response counts as success only when the parser reports success and
                        // a user object is present. Otherwise the server message, or the generic
                        // getuserinfo_error string if that is empty, is toasted and the error view
                        // shown.
                        ApiResult<UserInfo> info = result.getParser();
                        UserInfo user = result.result;
                        if (!info.isSuccess() || user == null)
                        {
                            // 错误提示
                            String msg = info.getMessage();
                            if (TextUtils.isEmpty(msg))
                            {
                                msg = getString(R.string.getuserinfo_error);
                            }
                            showToast(msg);
                            showError();
                            return;
                        }
                        showContent();

                        // 用户信息写入到会话扩展字段
                        EMConversation conversation = EMClient.getInstance().chatManager()
                                .getConversation(ChatManager.getInstance().getConversationId(chatId),
                                        EMConversation.EMConversationType.Chat, true);
                        if (conversation != null)
                        {
                            // getConversation is called with createIfNotExists true, so the
                            // profile JSON is stored in the ext field even before the first
                            // message exists.
                            conversation.setExtField(new Gson().toJson(user));
                        }

                        // 检查朋友还是陌生人
                        chatUser = user;
                        // Chatting is allowed when either the partner's id or the account's own id
                        // equals the literal "2142", or when the profile status is 3. Any other
                        // status closes the screen.
                        boolean isFriend = "2142".equals(chatId)
                                || "2142".equals(Account.get().id)
                                || (chatUser.status == 3);
                        // 不是朋友，移除对话并退出界面
                        if (!isFriend)
                        {
                            // 移除对话
                            EMConversation conversation2 = EMClient
                                    .getInstance()
                                    .chatManager()
                                    .getConversation(
                                            ChatManager.getInstance().getConversationId(chatId),
                                            EMConversation.EMConversationType.Chat,
                                            true);
                            // For a non-friend, messages are marked read before the conversation
                            // and its messages are deleted, so unread counters drop; the screen
                            // then closes.
                            conversation2.markAllMessagesAsRead();
                            EMClient.getInstance().chatManager()
                                    .deleteConversation(conversation2.conversationId(), true);

                            // 通知
                            Intent intent = new Intent();
                            intent.setAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
                            // Any receiver of ACTION_UNREAD_CHANGED, including this activity's
                            // own, is told that the conversation was removed.
                            Application.getInstance().sendLocalBroadcast(intent);

                            finish();
                            return;
                        }

                        // 标题
                        titlebar.setTitle(getString(R.string.chat_to, chatUser.nick));

                        // 清空未读
                        ChatManager.getInstance().clearUnread(chatId);
                        // Besides ChatManager's own counter, the SDK conversation is also marked
                        // read. The broadcast that follows makes unreadReceiver reload this
                        // screen's list too.
                        EMConversation conversation2 = EMClient.getInstance().chatManager()
                                .getConversation(ChatManager.getInstance().getConversationId(chatId),
                                        EMConversation.EMConversationType.Chat, true);
                        if (conversation2 != null)
                        {
                            conversation2.markAllMessagesAsRead();

                            Intent intent = new Intent();
                            intent.setAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
                            Application.getInstance().sendLocalBroadcast(intent);
                        }
                    }

                    @Override
                    public void onFailure(
                            Request<UserInfo> result)
                    {
                        showError();
                        // 返回码不为-2时，提示“获取资料失败”
                        if (result.getState() != -2)
                        {
                            showResToast(R.string.getuserinfo_error);
                        }
                    }
                });
    }

    /**
     * 切换阅后即焚模式
     */
    public final void toggleDarMode()
    {
        // 阅后即焚开关
        if (ChatSettings.isDarMode())
        {
            // The new value is stored through ChatSettings and affects only messages sent
            // afterwards, since msgisfire is read at send time.
            ChatSettings.setDarMode(false);
            showResToast(R.string.chat_dar_off_tip);
        }
        else
        {
            ChatSettings.setDarMode(true);
            showResToast(R.string.chat_dar_on_tip);
        }

        // 更新开关状态图标
        titlebar.setRightIcon(ChatSettings.isDarMode() ? R.drawable.bar_dar_on
                : R.drawable.bar_dar_off);
    }

}
