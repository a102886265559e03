package com.bratetra.chart.ac;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.EmojiBean;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.Navi;
import com.bratetra.chart.BR;
import com.bratetra.chart.R;
import com.bratetra.chart.databinding.ActivityChatDetailBinding;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.chart.vm.ChatDetailVm;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天頁：單聊或群聊（extras contactName、userId、conversationType），發送文字與表情。
 */
@Route(path = "/chart/ChartDetailActivity")
public class ChartDetailActivity extends BaseAiVBActivity<ChatDetailVm, ActivityChatDetailBinding> {

    private final MessageAdapter messageAdapter = new MessageAdapter();

    @Override
    protected void initData() {
        String contactName = getIntent().getStringExtra("contactName");
        String peerId = getIntent().getStringExtra("userId");
        boolean group = "GROUP".equals(getIntent().getStringExtra("conversationType"));
        mBind.tvContactName.setText(contactName);
        mBind.ivBack.setOnClickListener(v -> finish());
        mBind.ivMore.setOnClickListener(v -> {
            if (group) {
                startActivity(new android.content.Intent(this, GroupInfoActivity.class).putExtra("groupId", peerId).putExtra("groupName", contactName));
            }
        });
        Long peer = Long.valueOf(peerId);
        if (group) {
            mViewModel.setConversationInfo(ConversationIdGenerator.generateGroupChatId(peer), "GROUP", null, peer, contactName);
        } else {
            Long me = Long.valueOf(MMKV.defaultMMKV().getString("userId", ""));
            mViewModel.setConversationInfo(ConversationIdGenerator.generateSingleChatId(me, peer), "SINGLE", peer, null, null);
            mBind.ivMore.setOnClickListener(v -> Navi.path("/chart/PersonalSettingActivity").withString("userId", peerId).withString("contactName", contactName).navigation());
        }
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
        RecyclerView rvEmoji = mBind.emojiPanel.findViewById(R.id.rv_emoji);
        rvEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBind.ivEmoji.setOnClickListener(v -> mBind.emojiPanel.setVisibility(
                mBind.emojiPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mViewModel.emojiList.observe(this, list -> {
            mBind.emojiPanel.findViewById(R.id.tv_emoji_empty).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            rvEmoji.setAdapter(new EmojiAdapter(list == null ? new ArrayList<>() : list));
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBindingConfig.addBindingParam(BR.adapter, messageAdapter);
        dataBindingConfig.addBindingParam(BR.vm, mViewModel);
        mViewModel.messageList.observe(this, list -> {
            messageAdapter.submitList(list);
            if (list != null && !list.isEmpty()) {
                mBind.recyclerView.scrollToPosition(list.size() - 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.setConversationVisible(true);
    }

    @Override
    protected void onPause() {
        mViewModel.setConversationVisible(false);
        super.onPause();
    }

    /** 文字與表情消息：自己的在右，對方的在左。 */
    private static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MessageBean> messages = new ArrayList<>();

        void submitList(List<MessageBean> list) {
            messages = list == null ? new ArrayList<>() : list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).isSelf ? R.layout.item_message_text_right : R.layout.item_message_text_left;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MessageBean msg = messages.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(msg.messageType == 5 ? "[" + msg.fileName + "]" : msg.content);
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(msg.time);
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
            TextView view = new TextView(parent.getContext());
            view.setPadding(16, 16, 16, 16);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EmojiBean emoji = emojis.get(position);
            ((TextView) holder.itemView).setText(emoji.name);
            holder.itemView.setOnClickListener(v -> {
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
