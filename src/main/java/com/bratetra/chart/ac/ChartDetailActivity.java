/*
 * Drives a chat screen whose conversation id is built from the numeric peer id, plus the signed-in
 * user id for single chats, and handed to ChatDetailVm, which holds the message and emoji lists
 * that this activity observes and to which it forwards user actions. Outgoing attachments go
 * through MessageFileUploader, which asks this class for recipient ids and calls back into the
 * view model's send methods. Incoming attachments are fetched by MessageFileDownloader, and a
 * download-done receipt is sent once LiveDataBus reports the local path. The message adapter reads
 * multiSelect and selectedIds, and every change to them ends in a full adapter refresh.
 */
package com.bratetra.chart.ac;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.CloudInteractionCosTokenBean;
import com.bratetra.appBase.bean.EmojiBean;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.COSTransferManager;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.chart.BR;
import com.bratetra.chart.R;
import com.bratetra.chart.databinding.ActivityChatDetailBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.chart.dialog.MessageActionDialog;
import com.bratetra.chart.util.CloudPublicFileDownloader;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.chart.util.DialogHelper;
import com.bratetra.chart.util.MessageFileDownloader;
import com.bratetra.chart.util.MessageFileUploader;
import com.bratetra.chart.vm.ChatDetailVm;
import com.bratetra.chart.util.ChatHistoryBackup;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.mmkv.MMKV;
import com.youth.banner.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 聊天頁：單聊或群聊（extras contactName、userId、conversationType）。發送文字、表情、圖片、視頻、文件與語音，
 * 長按消息的操作（複製、撤回、刪除、多選、轉發、保存），收到的附件下載到本地，右上角進群信息或對方設置。
 */
@Route(path = "/chart/ChartDetailActivity")
public class ChartDetailActivity extends BaseAiVBActivity<ChatDetailVm, ActivityChatDetailBinding> {

    /** 手指上滑超過這個距離（px）鬆開即取消發送語音 */
    private static final int VOICE_CANCEL_DISTANCE = 150;

    /**
     * One adapter instance, also handed to the layout as BR.adapter, so list updates and selection
     * refreshes all go through it.
     */
    private final MessageAdapter messageAdapter = new MessageAdapter();
    private boolean group;
    /**
     * Id of the other user or of the group, as a string; Long.valueOf in initData throws if it is
     * missing or not a number.
     */
    private String peerId;
    private String contactName;
    /**
     * Built once in initData and passed both to the view model and to the personal settings page.
     */
    private String conversationId;
    private MessageFileUploader uploader;
    private MessageFileDownloader downloader;
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    /** 本頁打開了文件選擇頁，等它送回所選文件 */
    private boolean fileSelectionPending;
    /** 正在下載的附件（按 clientMsgId），下載完成後回執發送方 */
    private final Map<String, MessageBean> downloading = new HashMap<>();
    /**
     * msgIds already handed to the downloader; Set.add returning false is what stops a second
     * download of the same message.
     */
    private final Set<Long> downloadSeen = new HashSet<>();

    /**
     * While true, taps toggle selection, long-press does nothing and the input area is swapped for
     * the multi-select bar.
     */
    private boolean multiSelect;
    /**
     * clientMsgIds of selected messages; cleared on every entry to and exit from multi-select.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();

    /**
     * Non-null only between a successful start and the next stop, which is how stopRecording tells
     * whether a recording is running.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Taken from elapsedRealtime, so the measured length is not affected by wall-clock changes.
     */
    private long recordStart;
    /**
     * Set by finger movement past the cancel distance and read on ACTION_UP.
     */
    private boolean recordCancel;
    /**
     * At most one player exists; it is released before a new one is made, when playback completes
     * and in onDestroy.
     */
    private MediaPlayer player;

    /**
     * Reads the extras and builds the conversation before wiring the input, emoji, file, voice and
     * multi-select handlers.
     */
    @Override
    protected void initData() {
        getDefaultConfig().showTitleBar(false);
        contactName = getIntent().getStringExtra("contactName");
        peerId = getIntent().getStringExtra("userId");
        // Any conversationType other than exactly GROUP, a missing extra included, means a single
        // chat.
        group = "GROUP".equals(getIntent().getStringExtra("conversationType"));
        mBind.tvContactName.setText(contactName);
        mBind.ivBack.setOnClickListener(v -> finish());
        Long peer = Long.valueOf(peerId);
        // For a single chat this must parse as a long; the empty default would make Long.valueOf
        // throw.
        String me = MMKV.defaultMMKV().getString("userId", "");
        if (group) {
            conversationId = ConversationIdGenerator.generateGroupChatId(peer);
            mViewModel.setConversationInfo(conversationId, "GROUP", null, peer, contactName);
        } else {
            // The single-chat id depends on both user ids, while the group id above depends on the
            // group id alone.
            conversationId = ConversationIdGenerator.generateSingleChatId(Long.valueOf(me), peer);
            // Single chats pass the peer as the user id with null group fields; group chats pass a
            // null user id, the group id and its name.
            mViewModel.setConversationInfo(conversationId, "SINGLE", peer, null, null);
        }
        mBind.ivMore.setOnClickListener(v -> openInfo());
        // Any other IME action returns false so the editor keeps its default handling; a send with
        // only whitespace is consumed but sends nothing, and the field is cleared only after a
        // real send.
        mBind.etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                return false;
            }
            String text = mBind.etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                mViewModel.sendMessage(text);
                mBind.etInput.setText("");
            }
            return true;
        });
        // The emoji strip is a horizontal list inside the included panel, found by id.
        RecyclerView rvEmoji = mBind.emojiPanel.findViewById(R.id.rv_emoji);
        rvEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Opening one panel hides the other, so these two buttons never leave the emoji and more
        // panels open together.
        mBind.ivEmoji.setOnClickListener(v -> {
            mBind.morePanel.setVisibility(View.GONE);
            mBind.emojiPanel.setVisibility(mBind.emojiPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        // A new EmojiAdapter is built on every emission; null is treated as an empty list and
        // shows the empty label.
        mViewModel.emojiList.observe(this, list -> {
            mBind.emojiPanel.findViewById(R.id.tv_emoji_empty).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            rvEmoji.setAdapter(new EmojiAdapter(list == null ? new ArrayList<>() : list));
        });

        // Runs after group and peerId are set, because the recipient supplier and the downloader
        // read them.
        initFileSend(me);
        initVoice();
        initMultiSelect();
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBindingConfig.addBindingParam(BR.adapter, messageAdapter);
        dataBindingConfig.addBindingParam(BR.vm, mViewModel);
        // Each new list replaces the adapter data, jumps to the last message and queues downloads
        // for received attachments; a null or empty list only clears the adapter.
        mViewModel.messageList.observe(this, list -> {
            messageAdapter.submitList(list);
            if (list != null && !list.isEmpty()) {
                mBind.recyclerView.scrollToPosition(list.size() - 1);
                downloadReceivedAttachments(list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is reported to the view model on resume and withdrawn on pause, before the
        // superclass call.
        mViewModel.setConversationVisible(true);
    }

    @Override
    protected void onPause() {
        mViewModel.setConversationVisible(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases any voice player before the page goes away.
        releasePlayer();
        super.onDestroy();
    }

    /** 群聊進群信息，單聊進對方的設置 */
    private void openInfo() {
        if (group) {
            startActivity(new Intent(this, GroupInfoActivity.class)
                    .putExtra("groupId", peerId)
                    .putExtra("groupName", contactName));
        } else {
            // Friend status is read synchronously from the local database at click time and passed
            // as an extra.
            Navi.path("/chart/PersonalSettingActivity")
                    .withString("userId", peerId)
                    .withString("contactName", contactName)
                    .withBoolean("isFriend", ChatDbManager.getInstance(this).isFriendExistsSync(peerId))
                    .withString("conversationId", conversationId)
                    .navigation();
        }
    }

    // ==================== 圖片、視頻、文件 ====================

    private void initFileSend(String me) {
        ChatDbManager db = ChatDbManager.getInstance(this);
        COSTransferManager cos = COSTransferManager.getInstance(this);
        // The supplier returns the recipient ids for uploads: always the current user first, then
        // the peer for a single chat or every group member stored locally for a group.
        uploader = new MessageFileUploader(this, new JNIBridge(), me, () -> {
            // 單聊：自己與對方；群聊：自己與群成員
            List<String> ids = new ArrayList<>();
            ids.add(me);
            if (group) {
                for (GroupMemberEntity member : db.getGroupMembersSync(peerId)) {
                    ids.add(member.memberId);
                }
            } else {
                ids.add(peerId);
            }
            return ids;
        }, cos.getBucketName(), cos, this::ensureCosReady, new MessageFileUploader.UiDelegate() {
            @Override
            public void showFileLoading() {
                showLoading();
            }

            @Override
            public void dismissFileLoading() {
                dismissLoading();
            }

            @Override
            public void finishPendingFileSelectionIfNeeded() {
                // Lets the uploader clear the pending flag so a later bus event is not taken as
                // this page's selection.
                fileSelectionPending = false;
            }

            @Override
            public void runOnUiThread(Runnable action) {
                ChartDetailActivity.this.runOnUiThread(action);
            }

            @Override
            public void scrollToBottom() {
                // Math.max keeps the position at 0 when the list is empty.
                mBind.recyclerView.scrollToPosition(Math.max(0, messageAdapter.getItemCount() - 1));
            }

            @Override
            public int getVideoDurationSeconds(String filePath) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Duration metadata is in milliseconds and is truncated to whole seconds, so
                    // 2999 ms becomes 2; missing metadata or any failure gives 0.
                    return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
                } catch (Exception e) {
                    return 0;
                } finally {
                    // release is wrapped on its own because an exception thrown from finally would
                    // replace the value being returned.
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }, new MessageFileUploader.MessageSendDelegate() {
            @Override
            public void sendImageMessage(String objectKey, String remoteUrl, String localPath, long fileSize, String fileName) {
                mViewModel.sendImageMessage(objectKey, remoteUrl, localPath, fileSize, fileName);
            }

            @Override
            public void sendVideoMessage(String objectKey, String fileName, String remoteUrl, String localPath, long fileSize, int duration) {
                mViewModel.sendVideoMessage(objectKey, fileName, remoteUrl, localPath, fileSize, duration);
            }

            @Override
            public void sendFileMessage(String objectKey, String fileName, String remoteUrl, String localPath, long fileSize) {
                mViewModel.sendFileMessage(objectKey, fileName, remoteUrl, localPath, fileSize);
            }
        }, null);
        // Bound to this conversation's peerId and shared by automatic downloads, bubbles, voice
        // playback and saving.
        downloader = new MessageFileDownloader(this, new CloudPublicFileDownloader(), db, peerId);

        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A cancelled pick delivers null; a uri that cannot be turned into a non-empty path is
            // also dropped.
            if (uri == null) return;
            String path = FileUtils.getFilePathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                sendFile(path);
            }
        });
        mBind.ivAdd.setOnClickListener(v -> {
            mBind.emojiPanel.setVisibility(View.GONE);
            mBind.morePanel.setVisibility(mBind.morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        // The picker is limited to images, though sendFile would also route a picked video.
        mBind.morePanel.findViewById(R.id.ll_image).setOnClickListener(v -> pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build()));
        mBind.morePanel.findViewById(R.id.ll_select_file).setOnClickListener(v -> {
            fileSelectionPending = true;
            startActivity(new Intent(this, FileSelectSendActivity.class));
        });
        // The event carries a raw List, and each element is turned into a path with
        // String.valueOf.
        LiveDataBus.get().with("selected_files_for_send", List.class).observe(this, paths -> {
            // 只收本頁打開文件選擇後的那一次
            if (paths == null || !fileSelectionPending) return;
            // Clearing the flag first means a repeated event is ignored until the file picker is
            // opened again from this page.
            fileSelectionPending = false;
            mBind.morePanel.setVisibility(View.GONE);
            for (Object path : paths) {
                sendFile(String.valueOf(path));
            }
        });
        // 刪除好友、退出或解散羣後回到會話列表
        LiveDataBus.get().with(group ? "group_exited" : "back_to_conversation_list", String.class).observe(this, id -> {
            if (TextUtils.equals(id, peerId)) finish();
        });
        LiveDataBus.get().with("message_local_path_updated", MessageBean.class).observe(this, update -> {
            // Only messages this page put into downloading are handled; remove both finds and
            // forgets the entry, so each entry yields at most one receipt.
            MessageBean m = update == null ? null : downloading.remove(update.clientMsgId);
            if (m != null) {
                m.localPath = update.localPath;
                mViewModel.sendFileDownloadDoneReceipt(m);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /** 已加密的（f2/f3）重新為收件人包裝；其餘按圖片、視頻、文件加密上傳 */
    private void sendFile(String path) {
        File file = new File(path);
        // The file type is formatted as two lower-case hex digits, so 242 becomes f2; a path that
        // is not a regular file gets an empty type and falls through to the name checks.
        String type = file.isFile() ? String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(path)) : "";
        if ("f2".equals(type) || "f3".equals(type)) {
            uploader.showShareEncryptedFileDialog(file);
            return;
        }
        // Lower-casing first lets PHOTO.JPG match the image pattern; any other extension, or none,
        // is sent as a generic file.
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) {
            uploader.uploadAndSendImage(path);
        } else if (name.matches(".*\\.(mp4|mov|3gp|mkv|avi)$")) {
            uploader.uploadAndSendVideo(path);
        } else {
            uploader.uploadAndSendFile(path);
        }
    }

    /** 雲交互的 COS 臨時密鑰：已就緒直接執行，否則用登入時存下的，沒有則向服務器取 */
    private void ensureCosReady(Runnable task) {
        COSTransferManager cos = COSTransferManager.getInstance(this);
        // When ensureCos reports usable credentials, the task runs at once on the calling thread.
        if (ChatHistoryBackup.ensureCos(cos)) {
            task.run();
            return;
        }
        // Otherwise temporary credentials are fetched; the task runs only after a response that
        // carries credentials has initialised the manager.
        JGroupResponseHttp.instance().getCosSts(new BaseCallBack<CloudInteractionCosTokenBean>() {
            @Override
            protected void onSuccess(CloudInteractionCosTokenBean data) {
                if (data == null || data.getCredentials() == null) return;
                cos.initWithCloudInteractionCredentials(data.getCredentials().getTmpSecretId(),
                        data.getCredentials().getTmpSecretKey(), data.getCredentials().getSessionToken());
                task.run();
            }
        });
    }

    /** 對方發來的圖片、文件、視頻、語音下載到本地 */
    private void downloadReceivedAttachments(List<MessageBean> list) {
        // Only received messages with a fileUrl and a type from 1 to 4 qualify; one with no msgId
        // is not tracked in downloadSeen and qualifies again on every list emission.
        for (MessageBean m : list) {
            // 推送的消息與數據庫重載的是同一條（msgId 相同），只下載一次
            if (m != null && !m.isSelf && !TextUtils.isEmpty(m.fileUrl) && m.messageType >= 1 && m.messageType <= 4
                    && (m.msgId == null || downloadSeen.add(m.msgId))) {
                // Keyed by clientMsgId so the local-path update can find the message and send its
                // receipt.
                downloading.put(m.clientMsgId, m);
                downloader.startDownloadToLocal(m, false);
            }
        }
    }

    // ==================== 語音 ====================

    private void initVoice() {
        mBind.ivVoice.setOnClickListener(v -> {
            // Swaps the text field and the hold-to-talk button; the voice icon's selected state
            // shows which one is active.
            boolean voice = mBind.btnPressToSpeak.getVisibility() != View.VISIBLE;
            mBind.btnPressToSpeak.setVisibility(voice ? View.VISIBLE : View.GONE);
            mBind.etInput.setVisibility(voice ? View.GONE : View.VISIBLE);
            mBind.ivVoice.setSelected(voice);
        });
        // Returning true from DOWN keeps the MOVE, UP and CANCEL events of the same gesture coming
        // to this listener.
        mBind.btnPressToSpeak.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (recorder != null) {
                        // getY is relative to the button, so below -150 means the finger is more
                        // than 150 px above its top edge; moving back down clears the cancel
                        // state.
                        recordCancel = event.getY() < -VOICE_CANCEL_DISTANCE;
                        mBind.tvRecordStatus.setText(recordCancel ? com.bratetra.app_base.R.string.松开取消 : com.bratetra.app_base.R.string.松开发送);
                        mBind.voiceRecordOverlay.setBackgroundResource(recordCancel
                                ? R.drawable.bg_voice_record_overlay_cancel : R.drawable.bg_voice_record_overlay);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // UP sends unless the last move was in the cancel zone; a system CANCEL always
                    // discards.
                    stopRecording(!recordCancel);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    stopRecording(false);
                    return true;
                default:
                    return false;
            }
        });
    }

    private void startRecording() {
        // Without the permission it only asks and returns; recorder stays null, so the matching
        // stopRecording returns at once and the user must press again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        File dir = new File(getCacheDir(), "chat_voice");
        dir.mkdirs();
        recordFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        // Reset here so a cancel state left from an earlier gesture does not carry over.
        recordCancel = false;
        try {
            recorder = new MediaRecorder(this);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failed setup leaves recorder null, so later MOVE and UP events are ignored.
            recorder = null;
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.录音失败));
            return;
        }
        // The clock starts only after start succeeded.
        recordStart = SystemClock.elapsedRealtime();
        mBind.tvRecordStatus.setText(com.bratetra.app_base.R.string.松开发送);
        mBind.voiceRecordOverlay.setBackgroundResource(R.drawable.bg_voice_record_overlay);
        mBind.voiceRecordOverlay.setVisibility(View.VISIBLE);
    }

    private void stopRecording(boolean send) {
        if (recorder == null) return;
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example on a
            // very short press; it is swallowed so release still runs.
            recorder.stop();
        } catch (Exception ignored) {
        }
        recorder.release();
        recorder = null;
        mBind.voiceRecordOverlay.setVisibility(View.GONE);
        // Whole seconds, truncated: 1999 ms gives 1 and is sent, 999 ms gives 0 and is rejected as
        // too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        // Cancelled and too-short recordings are deleted; a recording that left an empty file only
        // shows the failure toast.
        if (!send) {
            recordFile.delete();
        } else if (seconds < 1) {
            recordFile.delete();
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.录音时间太短));
        } else if (recordFile.length() == 0) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.录音失败));
        } else {
            sendVoice(recordFile, seconds);
        }
    }

    /** 語音與文件一樣為收件人加密，上傳後發 VOICE 消息；本地路徑留原錄音供播放 */
    private void sendVoice(File voice, int seconds) {
        // The uploader produces an encrypted file under chat_voice_encrypt; null means encryption
        // failed and nothing is uploaded.
        File encrypted = uploader.encryptLocalFileForSend(voice, "chat_voice_encrypt");
        if (encrypted == null) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.语音加密失败));
            return;
        }
        // Object key pattern: im/, the user id, the date as yyyyMMdd in the device's locale and
        // time zone, then the encrypted file's name.
        String cosPath = "im/" + MMKV.defaultMMKV().getString("userId", "") + "/"
                + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + "/" + encrypted.getName();
        COSTransferManager cos = COSTransferManager.getInstance(this);
        // The upload waits on ensureCosReady, so it may start only after a network round trip for
        // credentials.
        ensureCosReady(() -> cos.uploadFileToBucket(cos.getBucketName(), cosPath, encrypted, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                // The message keeps the plain recording's path and size for local playback while
                // the key and URL point at the encrypted upload; it is posted to the UI thread
                // before reaching the view model.
                runOnUiThread(() -> mViewModel.sendVoiceMessage(cosPath, fileUrl, voice.getAbsolutePath(), seconds, voice.length()));
            }

            @Override
            public void onProgress(long bytesDone, long bytesTotal) {
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> ToastUtil.initToast(getString(com.bratetra.app_base.R.string.语音上传失败)));
            }

            @Override
            public void onStateChanged(TransferState state) {
            }
        }));
    }

    private void playVoice(MessageBean msg) {
        // With no local copy this starts fetching one and returns, so the tap plays nothing.
        String path = downloader.getPreferredFilePath(msg);
        if (path == null) {
            downloader.ensureLocalFileAvailable(msg);
            return;
        }
        // Any voice already playing is stopped first, so only one plays at a time.
        releasePlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // On completion the player releases itself, leaving player null for the next tap.
            player.setOnCompletionListener(mp -> releasePlayer());
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A failed setup still releases the partly built player.
            releasePlayer();
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.语音播放失败));
        }
    }

    private void releasePlayer() {
        // Nulling the field makes a second call a no-op.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // ==================== 長按操作與多選 ====================

    private void showActions(View anchor, MessageBean msg) {
        // The dialog calls back with the message it was built for, and each action handles only
        // that message.
        MessageActionDialog dialog = new MessageActionDialog(this, msg);
        dialog.setOnActionClickListener(new MessageActionDialog.OnActionClickListener() {
            @Override
            public void onCopy(MessageBean m) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("message", m.content));
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.复制成功));
            }

            @Override
            public void onRecall(MessageBean m) {
                // A message in STATE_READ cannot be recalled; any other state goes to the view
                // model.
                if (m.messageState == MessageBean.STATE_READ) {
                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.message_delivered_cannot_recall));
                    return;
                }
                mViewModel.recallMessage(m);
            }

            @Override
            public void onDelete(MessageBean m) {
                mViewModel.deleteMessage(m);
            }

            @Override
            public void onMultiSelect(MessageBean m) {
                // Entering multi-select clears the selection first, so the toggle that follows
                // always leaves exactly this message selected.
                setMultiSelect(true);
                toggleSelected(m);
            }

            @Override
            public void onForward(MessageBean m) {
                // The message is serialised to JSON with Gson and passed as an extra.
                startActivity(new Intent(ChartDetailActivity.this, ForwardSelectFriendActivity.class)
                        .putExtra("forwardMessage", new Gson().toJson(m)));
            }

            @Override
            public void onSave(MessageBean m) {
                saveToZone(m);
            }
        });
        dialog.showAtLocation(anchor, true);
    }

    /** 附件保存到明文區（文件棧或用戶文件夾）或安全區的文件夾 */
    private void saveToZone(MessageBean msg) {
        // The plain-area choice maps to zone 1 and the safe-area choice to zone 2 for the folder
        // dialog.
        DialogHelper.showSaveDialog(this, "1", new DialogHelper.OnMoveDialogCallback() {
            @Override
            public void onLightZoneSelected(List<String> folderList) {
                chooseFolder(msg, folderList, 1);
            }

            @Override
            public void onSafeZoneSelected(List<String> folderList) {
                chooseFolder(msg, folderList, 2);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void chooseFolder(MessageBean msg, List<String> folderList, int zone) {
        // The copy runs on a new thread and the result toast is posted back to the UI thread.
        DialogHelper.showFolderSelectDialog(this, getString(com.bratetra.app_base.R.string.保存文件), zone, folderList, (folderName, moveType) -> new Thread(() -> {
            File target;
            // moveType 1 is the plain area: the first entry of folderList stands for the folder
            // path stored in MMKV, any other name a folder under the public Documents directory;
            // otherwise the target is in the app's private files directory, the first entry being
            // its root folder.
            if (moveType == 1) {
                target = folderName.equals(folderList.get(0))
                        ? new File(MMKV.defaultMMKV().getString("folderPath", ""))
                        : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "folderName/" + folderName);
            } else {
                target = folderName.equals(folderList.get(0))
                        ? new File(getFilesDir(), ".folderName1")
                        : new File(getFilesDir(), ".folderName1/" + folderName);
            }
            // A null source counts as a failed save, and no copy is attempted.
            String source = downloader.ensureSourceFileForSave(msg);
            boolean ok = source != null && com.bratetra.appBase.util.FileMoveUtil.copyFileOnly(this, source, target.getAbsolutePath());
            runOnUiThread(() -> ToastUtil.initToast(getString(ok ? com.bratetra.app_base.R.string.保存成功 : com.bratetra.app_base.R.string.保存失败)));
        }).start());
    }

    private void initMultiSelect() {
        mBind.tvMultiCancel.setOnClickListener(v -> setMultiSelect(false));
        mBind.tvMultiSelectAll.setOnClickListener(v -> {
            // Adds every message in the adapter, time rows included.
            for (MessageBean m : messageAdapter.messages) {
                selectedIds.add(m.clientMsgId);
            }
            updateMultiCount();
        });
        mBind.ivMultiDelete.setOnClickListener(v -> {
            // Each selected message is deleted through the view model, then leaving the mode
            // clears the selection.
            for (MessageBean m : selectedMessages()) {
                mViewModel.deleteMessage(m);
            }
            setMultiSelect(false);
        });
        mBind.ivMultiForward.setOnClickListener(v -> {
            // An empty selection only shows a toast and stays in multi-select.
            List<MessageBean> chosen = selectedMessages();
            if (chosen.isEmpty()) {
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.转发消息为空));
                return;
            }
            startActivity(new Intent(this, ForwardSelectFriendActivity.class)
                    .putExtra("forwardMessageList", new Gson().toJson(chosen)));
            setMultiSelect(false);
        });
    }

    private List<MessageBean> selectedMessages() {
        // Walks the adapter list, so the result follows list order rather than selection order,
        // and ids whose message is no longer listed are skipped.
        List<MessageBean> chosen = new ArrayList<>();
        for (MessageBean m : messageAdapter.messages) {
            if (selectedIds.contains(m.clientMsgId)) chosen.add(m);
        }
        return chosen;
    }

    private void setMultiSelect(boolean on) {
        multiSelect = on;
        selectedIds.clear();
        mBind.multiActionBar.setVisibility(on ? View.VISIBLE : View.GONE);
        mBind.bottomContainer.setVisibility(on ? View.GONE : View.VISIBLE);
        updateMultiCount();
    }

    private void toggleSelected(MessageBean m) {
        // remove returns false when the id was absent, and then it is added, so one call flips
        // membership.
        if (!selectedIds.remove(m.clientMsgId)) selectedIds.add(m.clientMsgId);
        updateMultiCount();
    }

    private void updateMultiCount() {
        mBind.tvMultiCount.setText(String.valueOf(selectedIds.size()));
        // A full refresh, because any row's highlight may have changed.
        messageAdapter.notifyDataSetChanged();
    }

    private void onMessageClick(MessageBean msg) {
        if (multiSelect) {
            toggleSelected(msg);
        } else if (msg.messageType == MessageBean.TYPE_VOICE) {
            playVoice(msg);
        } else if (msg.messageType >= MessageBean.TYPE_IMAGE && msg.messageType <= MessageBean.TYPE_VIDEO && !msg.isSelf) {
            downloader.ensureLocalFileAvailable(msg);
        }
    }

    /** 消息列表：文字、表情、圖片、視頻、文件、語音，自己的在右、對方的在左；撤回的居中一行 */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MessageBean> messages = new ArrayList<>();

        void submitList(List<MessageBean> list) {
            // The given list is stored as is, with no copy, and null becomes an empty list.
            messages = list == null ? new ArrayList<>() : list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            MessageBean m = messages.get(position);
            switch (m.messageType) {
                case MessageBean.TYPE_IMAGE:
                case MessageBean.TYPE_EMOJI:
                    return m.isSelf ? R.layout.item_message_image_right : R.layout.item_message_image_left;
                case MessageBean.TYPE_VOICE:
                    return m.isSelf ? R.layout.item_message_voice_right : R.layout.item_message_voice_left;
                case MessageBean.TYPE_FILE:
                case MessageBean.TYPE_VIDEO:
                    return R.layout.item_message_file_left;
                case MessageBean.TYPE_SYSTEM:
                    return R.layout.item_message_time;
                default:
                    return m.isSelf ? R.layout.item_message_text_right : R.layout.item_message_text_left;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // DataBindingUtil.inflate needs each item layout to be a data binding layout; only its
            // root view is kept.
            View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MessageBean msg = messages.get(position);
            View item = holder.itemView;
            int type = getItemViewType(position);
            TextView time = item.findViewById(R.id.tv_time);
            // Time rows show the message content in tv_time, every other row shows the message
            // time there, so every item layout needs a tv_time view.
            time.setText(type == R.layout.item_message_time ? msg.content : msg.time);
            if (type == R.layout.item_message_image_left || type == R.layout.item_message_image_right) {
                ImageView image = item.findViewById(R.id.iv_image);
                // Emojis load from their URL, other images only from a local path; with none, the
                // view is cleared so a recycled row does not keep an old picture.
                String path = msg.messageType == MessageBean.TYPE_EMOJI ? msg.fileUrl : downloader.getPreferredFilePath(msg);
                if (path != null) Glide.with(image).load(path).into(image);
                else Glide.with(image).clear(image);
            } else if (type == R.layout.item_message_voice_left || type == R.layout.item_message_voice_right) {
                ((TextView) item.findViewById(R.id.tv_duration)).setText(msg.voiceDuration + "\"");
            } else if (type == R.layout.item_message_file_left) {
                ((android.widget.LinearLayout) item).setGravity(msg.isSelf ? android.view.Gravity.END : android.view.Gravity.START);
                ((TextView) item.findViewById(R.id.tv_file_name)).setText(msg.fileName);
                ((TextView) item.findViewById(R.id.tv_file_size)).setText(android.text.format.Formatter.formatShortFileSize(item.getContext(), msg.fileSize));
            } else if (type != R.layout.item_message_time) {
                ((TextView) item.findViewById(R.id.tv_content)).setText(msg.content);
            }
            // Highlighted only while selecting; otherwise the background goes back to 0 so a
            // recycled row loses an old highlight.
            item.setBackgroundColor(multiSelect && selectedIds.contains(msg.clientMsgId) ? 0x332196F3 : 0);
            item.setOnClickListener(v -> onMessageClick(msg));
            // In multi-select and on time rows the long press returns false and is left unhandled.
            item.setOnLongClickListener(v -> {
                if (multiSelect || type == R.layout.item_message_time) return false;
                showActions(v, msg);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<EmojiBean> emojis;

        EmojiAdapter(List<EmojiBean> emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Each emoji cell is a fixed 128 by 128 px image with 16 px of padding on every side.
            view.setLayoutParams(new RecyclerView.LayoutParams(128, 128));
            view.setPadding(16, 16, 16, 16);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EmojiBean emoji = emojis.get(position);
            holder.itemView.setContentDescription(emoji.name);
            Glide.with(holder.itemView).load(emoji.fileUrl).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                // A tap sends the emoji at once and hides the panel.
                mViewModel.sendEmojiMessage(emoji.num, emoji.fileUrl, emoji.fileName);
                mBind.emojiPanel.setVisibility(View.GONE);
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }
    }
}
