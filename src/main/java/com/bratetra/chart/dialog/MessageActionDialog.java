/*
 * Popup menu of actions for a single chat message, shown as a transparent Dialog. The constructor
 * inflates the layout, hides buttons that don't apply given the message's messageType and isSelf
 * flag, and wires every button to pass the message to the listener and then close. The listener is
 * read when a button is clicked, so it can be set before or after showing; with no listener, a
 * click only closes the dialog. showAtLocation shows the dialog first and then moves its window
 * above or below an anchor view.
 */
package com.bratetra.chart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.chart.R;

public class MessageActionDialog extends Dialog {
    
    /**
     * The message every action applies to, fixed at construction.
     */
    private MessageBean messageBean;
    /**
     * May be null; clicks then only dismiss.
     */
    private OnActionClickListener listener;
    
    // 按钮视图
    private LinearLayout llCopy, llRecall, llDelete, llMultiSelect, llForward, llSave;
    
    /**
     * Each callback receives the same MessageBean that was passed to the constructor.
     */
    public interface OnActionClickListener {
        void onCopy(MessageBean messageBean);
        void onRecall(MessageBean messageBean);
        void onDelete(MessageBean messageBean);
        void onMultiSelect(MessageBean messageBean);
        void onForward(MessageBean messageBean);
        void onSave(MessageBean messageBean);
    }
    
    public MessageActionDialog(@NonNull Context context, MessageBean messageBean) {
        // 使用透明无边框样式
        super(context, R.style.TransparentDialog);
        this.messageBean = messageBean;
        // initView runs during construction and configureButtons reads messageBean's fields, so a
        // null message fails here.
        initView();
    }
    
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_action, null);
        setContentView(view);
        
        // 初始化按钮
        llCopy = view.findViewById(R.id.ll_copy);
        llRecall = view.findViewById(R.id.ll_recall);
        llDelete = view.findViewById(R.id.ll_delete);
        llMultiSelect = view.findViewById(R.id.ll_multi_select);
        llForward = view.findViewById(R.id.ll_forward);
        llSave = view.findViewById(R.id.ll_save);
        
        // 根据消息类型配置按钮显示状态
        configureButtons();
        
        // 设置点击监听器
        setupClickListeners();
        
        // 设置 Window 属性
        Window window = getWindow();
        // With WRAP_CONTENT the popup sizes itself to the visible buttons, and GONE buttons take
        // no space.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 使用 WRAP_CONTENT 让弹窗根据内容自适应大小
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置为居中显示
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
    
    /**
     * 配置按钮显示状态
     */
    private void configureButtons() {
        // Worked cases: type 0 shows copy and forward but not save; type 1 and type 4 show save
        // and forward; type 2 hides copy, save and forward; type 3 shows save, and shows forward
        // only when msgType is VIDEO; any other type, such as 5, shows only forward. Recall,
        // delete and multi-select are handled separately.
        int messageType = messageBean.messageType;
        
        // 复制：仅类型 0 的消息显示
        if (messageType != 0) {
            llCopy.setVisibility(View.GONE);
        }
        
        // 保存：仅类型 1、3、4 的消息显示
        if (messageType != 3 && messageType != 1 && messageType != 4) {
            llSave.setVisibility(View.GONE);
        }
        
        // 转发：类型 2 以及非视频的类型 3 消息隐藏
        if (messageType == 2 || (messageType == 3 && !isVideoMessage(messageBean))) {
            llForward.setVisibility(View.GONE);
        }
        
        // 撤回：仅发送者可用
        if (!messageBean.isSelf || isMessageTooOld(messageBean)) {
            llRecall.setVisibility(View.GONE);
        }
        
        // 删除、多选：始终显示
    }
    
    /**
     * 判断是否为视频消息
     * 类型 4 直接视为视频；类型 1、3 需检查 msgType 是否为 VIDEO
     */
    private boolean isVideoMessage(MessageBean messageBean) {
        // A null message counts as not video.
        if (messageBean == null) {
            return false;
        }
        
        if (messageBean.messageType == 4) {
            return true;
        }
        if (messageBean.messageType == 1) {
            // The comparison ignores case, and because the constant is the receiver, a null
            // msgType gives false instead of throwing.
            return "VIDEO".equalsIgnoreCase(messageBean.msgType);
        }
        if (messageBean.messageType == 3) {
            return "VIDEO".equalsIgnoreCase(messageBean.msgType);
        }
        
        return false;
    }
    
    /**
     * 判断消息是否已过可撤回时间（目前不做限制）
     */
    private boolean isMessageTooOld(MessageBean messageBean) {
        return false;
    }
    
    /**
     * Each handler notifies the listener before dismissing, so callbacks run while the dialog is
     * still showing.
     */
    private void setupClickListeners() {
        llCopy.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopy(messageBean);
            }
            dismiss();
        });
        
        llRecall.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecall(messageBean);
            }
            dismiss();
        });
        
        llDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(messageBean);
            }
            dismiss();
        });
        
        llMultiSelect.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMultiSelect(messageBean);
            }
            dismiss();
        });
        
        llForward.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForward(messageBean);
            }
            dismiss();
        });
        
        llSave.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSave(messageBean);
            }
            dismiss();
        });
    }
    
    /**
     * 显示弹窗在指定位置
     */
    public void showAtLocation(View anchor, boolean showAbove) {
        // 显示对话框
        show();
        
        // 设置位置
        Window window = getWindow();
        // Positioning needs the window, which exists only after show; with no window the dialog
        // stays where initView put it.
        if (window != null) {
            int[] location = new int[2];
            // Fills location with the anchor's screen coordinates in pixels; location[1] is its
            // top edge.
            anchor.getLocationOnScreen(location);
            
            WindowManager.LayoutParams params = window.getAttributes();
            // Horizontal placement comes from CENTER_HORIZONTAL gravity, so the x offset stays 0.
            params.x = 0;
            
            // Worked example: an anchor whose top is at 800 px and whose height is 120 px gives y
            // = 800 - 120 - 200 = 480 above, or y = 800 + 120 + 100 = 1020 below.
            if (showAbove) {
                // 显示在上方
                params.y = location[1] - anchor.getHeight() - 200; // 留一些间距
            } else {
                // 显示在下方
                params.y = location[1] + anchor.getHeight() + 100; // 留一些间距
            }
            
            // Replaces the CENTER gravity from initView; with TOP gravity, y is measured down from
            // the top edge.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
    }
    
    /**
     * Handlers read this field when a button is clicked, so it can be set at any time before the
     * click.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }
}
