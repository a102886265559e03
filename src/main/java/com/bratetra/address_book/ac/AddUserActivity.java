/*
 * Form for adding a person. The save button calls the view model's addPerson with this activity,
 * and the ID field is filtered as it is typed. initData loads groups through initGroupList, and
 * onResume builds a wheel picker from selectGroupList that writes the chosen group into
 * inputGroup. If that list is empty at resume time, no picker is built and tapping the group field
 * does nothing.
 */
package com.bratetra.address_book.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.kaoqin.databinding.ActivityAddUserBinding;

import java.util.List;

@Route(path = "/addressBook/AddUserActivity")
public class AddUserActivity extends BaseAiVBActivity<AddressBookVm, ActivityAddUserBinding> {
    /**
     * Stays null until initSelectFolder finds a non-empty group list, and is replaced on each
     * resume that finds one.
     */
    OptionsPickerView optionsPickerView;

    @Override
    protected void initData() {
        getDefaultConfig()
                .setTitle(R.string.add_user)
                // 监听标题返回按钮的点击
                .setOnTitleLeftClick(v -> {
                    finish();
                    return null;
                });
        mBind.tvSave.setOnClickListener(v -> mViewModel.addPerson(this));
        mViewModel.initGroupList();
        // Two filters run on the input: the length filter caps it at 11 characters, and the custom
        // one checks text inserted at the start.
        mBind.etId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only insertions at position 0 are checked; returning null accepts the input
                // unchanged, so text added after the first character always passes.
                if (dstart == 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        // 9 + '0' is the character '9', and every other character is dropped.
                        // Pasting "912" at the start keeps only "9", and typing "5" there yields
                        // "", which rejects it.
                        if (c == 9 + '0') { //开头处只保留字符9
                            builder.append(c);
                        }
                    }
                    // When every inserted character was kept, the filter returns null so the
                    // original source and its spans stay as they are; otherwise the reduced string
                    // replaces it.
                    if (builder.length() != end - start) {
                        return builder.toString();
                    }
                }
                return null;
            }
        }});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the picker is rebuilt from whatever selectGroupList holds at
        // that moment.
        initSelectFolder(mViewModel.selectGroupList);
        mBind.tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard covers resumes where no picker was built because the group list was
                // null or empty.
                if (optionsPickerView != null) {
                    optionsPickerView.show();  //弹出选择器
                }

            }
        });
    }

    private void initSelectFolder(List<String> optionList) {
        // A null or empty list builds nothing and leaves any earlier picker in place.
        if (optionList == null || optionList.size() == 0) return;
        optionsPickerView = new OptionsPickerBuilder(AddUserActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String select = optionList.get(options1);
                // The picker holds one flat list, so only the first-level index is used; the
                // chosen name only goes into inputGroup, and addPerson saves it later.
                mViewModel.inputGroup.setValue(select);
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
        // Passing a single list makes a one-column picker.
        optionsPickerView.setPicker(optionList); //设置条目

    }
}
