/*
 * Shows a three-column grid of chosen media paths and ties it to a multi-image picker registered
 * on the hosting activity. A tap on the grid's add cell launches the picker; its result is merged
 * with earlier picks into mSelectList, the adapter cap is switched by the type of the first path,
 * and the listener receives the list plus the picker's path list. The adapter shares the same list
 * object, so a delete in the grid also shrinks mSelectList before the delete callback reports it.
 * The one- and two-argument constructors cast the context to FragmentActivity, so any other
 * context throws.
 */
package com.bratetra.common.utils.imageSelect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.R;
import com.bratetra.common.utils.MediaFile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 图片选择列表
 */
public class SelectImageView extends LinearLayout implements ImageSelectGridAdapter.OnAddPicClickListener {
    RecyclerView rySelectImage;
    ImageSelectGridAdapter mAdapter;
    OnSelectedListener buttonListener;
    private final int MAX_NUM_PIC = 9;
    private final int MAX_NUM_VIDEO = 1;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.buttonListener = listener;
    }

    public void setMaxSelect(int maxSelect) {
        // The picker and the adapter cap read maxSelect inside initView, which the constructors
        // already run; a later change still limits merged results and the cap restored after a
        // delete.
        this.maxSelect = maxSelect;
    }

    /**
     * 最多可选择的数量
     */
    private int maxSelect = MAX_NUM_PIC;

    private List<String> mSelectList = new ArrayList<>();
    private FragmentActivity activity;
    private ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;

    public SelectImageView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_select_image, this);
        rySelectImage = view.findViewById(R.id.ry_data);
        initView((FragmentActivity) context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_select_image, this);
        rySelectImage = view.findViewById(R.id.ry_data);
        initView((FragmentActivity) context);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(FragmentActivity activity) {
        this.activity = activity;
        imagePickerLauncher = PictureSelectorUtils.registerMultiImagePicker(activity, maxSelect, (imageList, pathList) -> {
            // This replaces the list object, so it is handed to the adapter again right away, or
            // deletes would edit a stale list.
            mSelectList = mergeSelectedImages(imageList);
            mAdapter.setSelectList(mSelectList);
            // A video first item limits the grid to MAX_NUM_VIDEO cells; otherwise the cap becomes
            // MAX_NUM_PIC, not maxSelect.
            if (isSelectedVideo()) {
                //只能选择一个视频文件
                mAdapter.setSelectMax(MAX_NUM_VIDEO);
            } else {
                mAdapter.setSelectMax(MAX_NUM_PIC);
            }
            // setSelectList posts no change, so this full refresh redraws the cells and the add
            // cell.
            mAdapter.notifyDataSetChanged();
            if (buttonListener != null) {
                buttonListener.OnSelectedListener(mSelectList, pathList);
            }
            return null;
        });
        rySelectImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rySelectImage.setAdapter(mAdapter = new ImageSelectGridAdapter(getContext(), this));
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(this.maxSelect);
        mAdapter.setOnItemClickListener(new ImageSelectGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View View) {
                // The position indexes the copied path list directly, because the add cell always
                // comes after every picture.
                PictureSelectorUtils.showPics(position, getSelectImagePath());
            }

            @Override
            public void onDeleteClick() {
                // The adapter has already removed the path from the shared list, so mSelectList is
                // current here.
                mAdapter.setSelectMax(maxSelect);
                if (buttonListener != null) {
                    buttonListener.OnSelectedListener(mSelectList, getSelectImagePath());
                }
            }
        });
    }

    public ArrayList<String> getSelectImagePath() {
        ArrayList<String> list = new ArrayList<>();
        // A copy, so callers cannot change the grid's list; getSelectMedia returns the live list
        // instead.
        list.addAll(mSelectList);
        return list;
    }

    /**
     * Earlier picks keep their place and come first, and new paths already present are dropped.
     * Example: old [a, b] and new [b, c, d] with maxSelect 3 give [a, b, c].
     */
    private List<String> mergeSelectedImages(List<String> newImageList) {
        // 使用 LinkedHashSet 去重并保留顺序
        Set<String> resultSet = new LinkedHashSet<>(mSelectList);
        // A null picker result leaves the old paths, still trimmed to maxSelect.
        if (newImageList != null) {
            resultSet.addAll(newImageList);
        }

        // 限制最多选择的图片数量
        List<String> limitedList = new ArrayList<>(maxSelect);
        for (String path : resultSet) {
            if (limitedList.size() >= maxSelect) break;
            limitedList.add(path);
        }

        return limitedList;
    }

    public List<String> getSelectMedia() {
        return mSelectList;
    }

    public boolean isSelectedVideo() {
        if (mSelectList.isEmpty()) {
            return true;
        }
        // Only the first path's type is checked.
        return MediaFile.isVideoFileType(mSelectList.get(0));
    }

    @Override
    public void onAddPicClick() {
        if (imagePickerLauncher != null) {
            PictureSelectorUtils.launchImagePicker(imagePickerLauncher);
        }
    }

    /**
     * A default method, so implementers override it only if they need the callback; selectList is
     * the live list.
     */
    public interface OnSelectedListener {
        public default void OnSelectedListener(List<String> selectList, List<String> pathList) {

        }
    }
}
