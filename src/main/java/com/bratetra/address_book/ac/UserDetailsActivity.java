/*
 * Shows one contact, given by the "id", "name" and "groupName" intent extras, and edits it in
 * place. initData copies those extras into the view model's inputId, inputName and inputGroup and
 * loads the group list. Each change to the name field calls updatePerson, and choosing a group in
 * the picker built on resume calls updateGroup with the stored ID. A confirm dialog calls
 * deletePerson and closes the screen, and a long press on the ID copies it to the clipboard.
 */
package com.bratetra.address_book.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogDeleteFriendBinding;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.CopyUtil;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.kaoqin.databinding.ActivityUserDetailsBinding;

import java.util.List;

@Route(path = "/addressBook/UserDetailsActivity")
public class UserDetailsActivity extends BaseAiVBActivity<AddressBookVm, ActivityUserDetailsBinding> {
    /**
     * Stays null until a resume finds a non-empty group list.
     */
    OptionsPickerView optionsPickerView;
    /**
     * Set once from the intent. perId is the key for updateGroup and deletePerson, and name is the
     * baseline the name watcher compares against.
     */
    private String perId, name, groupName;

    @Override
    protected void initData() {
        getDefaultConfig()
                .setTitle(R.string.user_details)
                // 监听标题返回按钮的点击
                .setOnTitleLeftClick(v -> {
                    finish();
                    return null;
                });
        perId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        groupName = getIntent().getStringExtra("groupName");
        // The view model receives copies of the extras, while the fields above keep the original
        // values for later comparisons and calls.
        mViewModel.inputId.setValue(perId);
        mViewModel.inputName.setValue(name);
        mViewModel.inputGroup.setValue(groupName);
        mViewModel.initGroupList();
        mBind.tvDelete.setOnClickListener(v -> {
            deleteDialog();
        });
        mBind.tvId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {//长按copy
                // Copies whatever tvId currently shows, not perId; returning true consumes the
                // long press.
                String referral = mBind.tvId.getText().toString();
                CopyUtil.copyText(mContext, referral);
                ToastUtil.initToast(getString(R.string.复制成功));
                return true;
            }
        });
        mBind.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focuses the name field, moves the cursor after the last character, and asks for
                // the soft keyboard; SHOW_IMPLICIT is a request the system may decline.
                mBind.etName.requestFocus();
                mBind.etName.setSelection(mBind.etName.getText().length()); // 光标移到末尾
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mBind.etName, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        mBind.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit whose text differs from the original name is saved at once. With name
                // "Tom", typing "Tomy" calls updatePerson("Tomy"), and deleting back to "Tom"
                // makes no call. If name is null, equals is always false, so every edit saves.
                if (!s.toString().equals(name)) {
                    // Reads the field again instead of s; both hold the same text at this point.
                    mViewModel.updatePerson(mBind.etName.getText().toString());
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume from the current selectGroupList.
        initSelectFolder(mViewModel.selectGroupList);
        mBind.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsPickerView != null) {
                    optionsPickerView.show();  //弹出选择器
                }

            }
        });
    }

    /**
     * 选择器
     */
    private void initSelectFolder(List<String> optionList) {
        // A null or empty list builds nothing, so the group field tap does nothing unless an
        // earlier picker exists.
        if (optionList == null || optionList.size() == 0) return;
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override

            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置

                String select = optionList.get(options1);

                // Updates the shown group and saves it immediately through updateGroup, with no
                // separate save step as on the add screen.
                mViewModel.inputGroup.setValue(select);
                mViewModel.updateGroup(perId, select);

            }

        })
                .setCancelText(getString(R.string.str_cancel))//取消按钮中的文字
                .setCancelColor(getColor(R.color.color_D8B079))//取消按钮的颜色
                .setSubmitText(getString(R.string.str_confirm))//确定按钮中的文字
                .setSubmitColor(getColor(R.color.color_D8B079))//确定按钮的颜色
                .setTitleText("")
                .setTitleColor(getColor(R.color.color_D8B079))//设置标题中的文字的颜色
                .setTitleBackground(getDrawable(R.drawable.linear_20dp_top_background_black))
                .setTextColorCenter(getColor(R.color.color_D8B079))//设置中心条目的文字的颜色
                .setContentTextSize(16)//设置字体大小
                .setLineSpacingMultiplier(2)//设置条与条之间的间距
                .setItemVisibleCount(9)//显示数量
                .build();
        optionsPickerView.setPicker(optionList); //设置条目

    }

    /**
     * 删除联系人确认弹窗
     */
    public void deleteDialog() {
        SuperNoDismissDialog<DialogDeleteFriendBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_delete_friend);
        dialog.setWidthPercent(0.8f);
        DialogDeleteFriendBinding binding = dialog.getBinding();
        binding.tvDeleteCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm deletes the contact by the ID from the intent and then finishes the screen;
        // cancel only closes the dialog.
        binding.tvDeleteCreate.setOnClickListener(v -> {
            mViewModel.deletePerson(perId);
            finish();
        });
        dialog.show();
    }
}
