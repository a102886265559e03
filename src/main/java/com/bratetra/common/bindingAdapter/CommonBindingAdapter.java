/*
 * Static data-binding adapters that let layout XML attributes drive views: list and banner data,
 * ViewPager2 paging, Glide image loading, item spacing, selection toggles, aspect ratio,
 * visibility, size and position, text styling, keyboard actions, SmartRefreshLayout refresh and
 * load-more, switches and seek bars. Generated binding code calls each method when its bound
 * values change. With requireAll = false, unbound attributes arrive as null, 0 or false, and
 * several methods treat 0 as unset. Some methods add a listener on every call instead of replacing
 * the previous one.
 */
package com.bratetra.common.bindingAdapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bratetra.common.R;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.ClickUtils;
import com.bratetra.common.utils.GlideRoundTransform;
import com.bratetra.common.utils.GridSpacingItemDecoration;
import com.bratetra.common.utils.SimplePaddingDecoration;
import com.bratetra.common.utils.imageSelect.SelectImageView;
import com.bratetra.common.widget.FixRefreshView;
import com.bratetra.skeleton.util.Dp2PxUtils;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class CommonBindingAdapter {

    @BindingAdapter(value = {"set_datas"}, requireAll = false)
    public static void submitData(RecyclerView recyclerView, List newList) {
        // Only a ListAdapter or BaseAdapter receives the list. With any other adapter type, or no
        // adapter yet, the update is dropped, so the adapter must be set before this binding runs.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof ListAdapter) {
                ((ListAdapter) adapter).submitList(newList);
            } else if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).submitList(newList);
            }
        }
    }

    @BindingAdapter(value = {"banner_datas", "banner_nested_adapter", "banner_page_change"}, requireAll = false)
    public static void bannerDatas(Banner banner, List urlString, BannerAdapter banneradapter, OnBannerPageChanged onBannerPageChanged) {
        // Adapter 首先绑定
        if (banneradapter != null && banner.getAdapter() == null) {
            banner.setAdapter(banneradapter);
        }
        BannerAdapter adapter = banner.getAdapter();
        if (adapter != null) {
            adapter.setDatas(urlString);
        }
        // 多添加一个监听
        if (onBannerPageChanged != null) {
            // Each call with a non-null callback adds another page listener; the callback gets the
            // banner and the selected position.
            banner.addOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    onBannerPageChanged.changed(banner, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    public interface OnBannerPageChanged {
        void changed(Banner banner, int position);
    }

    @BindingAdapter(value = {"bindBold"}, requireAll = false)
    public static void setTextViewBold(TextView view, boolean hasBold) {
        // A null typeface makes the TextView use the default family in the given style, so any
        // custom font is dropped.
        view.setTypeface(null, hasBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @BindingAdapter(value = {"set_background"}, requireAll = true)
    public static void setBackground(View view, int resId) {
        // 0 means no resource here, so the current background is kept rather than cleared.
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }

    @BindingAdapter(value = {"set_viewPager2_current_item"}, requireAll = true)
    public static void viewPager2CurrentItem(ViewPager2 view, int current) {
        view.setCurrentItem(current);
    }

    @BindingAdapter(value = {"set_viewPager2_current_item_no_animation"}, requireAll = true)
    public static void viewPager2CurrentItemNoAnimation(ViewPager2 view, int current) {
        view.setCurrentItem(current, false);
    }

    @BindingAdapter(value = {"set_selectImageView_show_title"}, requireAll = true)
    public static void selectImageViewShoTitle(SelectImageView view, int maxCount) {
        // 0 is treated as unset, so the view keeps its own maximum.
        if (maxCount != 0)
            view.setMaxSelect(maxCount);
    }

    @BindingAdapter(value = {"set_viewPager2_scrollable"}, requireAll = true)
    public static void viewPager2Scrollable(ViewPager2 view, boolean scrollable) {
        view.setUserInputEnabled(scrollable);
    }

    @BindingAdapter(value = {"set_viewPager2_adapter", "viewPager2_current_item_change"}, requireAll = false)
    public static void setFragmentStateAdapter(ViewPager2 viewPager2, FragmentStateAdapter fragmentAdapter, onViewPager2PageChanged listener) {
        if (fragmentAdapter != null) {
            viewPager2.setAdapter(fragmentAdapter);
            if (fragmentAdapter.getItemCount() > 0) {
                // The limit equals the page count, which keeps every fragment alive once created.
                // With 0 pages the call is skipped, because ViewPager2 rejects a limit of 0.
                viewPager2.setOffscreenPageLimit(fragmentAdapter.getItemCount()); // 设置缓存的页面数
            }
        }
        // The callback is registered again on every call with a non-null listener, in addition to
        // earlier ones.
        if (listener != null)
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    listener.changed(viewPager2, position);
                }
            });
    }


    public interface onViewPager2PageChanged {
        void changed(ViewPager2 viewPager2, int position);
    }

    @BindingAdapter(value = {"set_image_url", "set_image_base64", "set_image_res", "set_circle", "set_border_remove", "set_error_img"}, requireAll = false)
    public static void setImageUrl(ImageView view, String urlString, String base64String, int imgResourceId, boolean isCircle, int borderRemove, int errorBit) {
        // The source is chosen as url first, then resource id, then base64. The holder image
        // (ic_holder, or set_error_img when non-zero) is also used as the error and fallback
        // image.
        int holderResId = R.mipmap.ic_holder;
        if (errorBit != 0) {
            holderResId = errorBit;
        }
        RequestBuilder builder = null;
        // With no url, base64 or resource at all, the holder image itself is loaded into the view.
        if (TextUtils.isEmpty(urlString) && TextUtils.isEmpty(base64String) && imgResourceId == 0) {
            builder = Glide.with(view.getContext()).load(holderResId);
        }
        if (!TextUtils.isEmpty(urlString)) {
            String url = urlString.trim();
            // URLs containing "alioss." get a resize query for a 200px-wide fill at quality 60.
            // The check reads the untrimmed string, but the suffix goes on the trimmed one.
            if (urlString.contains("alioss.")) {
                url = url + "?x-oss-process=image/resize,m_fill,w_200,quality,q_60";
            }
            builder = Glide.with(view.getContext()).load(url.trim());
        } else if (imgResourceId != 0) {
            builder = Glide.with(view.getContext()).load(imgResourceId);
        } else if (!TextUtils.isEmpty(base64String)) {
            try {
                // Expects a data-URI style string and decodes the part after the first comma, so
                // "data:image/png;base64,AAAA" decodes "AAAA". Without a comma the index throws
                // and the exception is caught. builder then stays null, and nothing is loaded, not
                // even the holder image.
                byte[] decode = Base64.decode(base64String.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                builder = Glide.with(view.getContext()).load(bitmap);
            } catch (Exception e) {
            }
        }
        if (builder != null) {
            builder.error(holderResId).placeholder(holderResId).fallback(holderResId);
            if (isCircle) {
                builder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            }
            // Only a positive borderRemove adds a GlideRoundTransform with that value.
            if (borderRemove > 0) {
                builder.transform(new GlideRoundTransform(view.getContext(), borderRemove));
            }

            builder.into(view);

        }
    }

    @BindingAdapter(value = {"set_item_decoration", "set_item_decoration_size", "set_item_decoration_span_count"}, requireAll = true)
    public static void setItemDecoration(RecyclerView recyclerView, int decorationSpace, int padding, int lineCount) {
        // The larger of the two values sets the spacing; for example, decoration 8 and padding 0
        // give 8. Grid layouts get a GridSpacingItemDecoration with that spacing converted from
        // dp, and its last argument is true only when padding is 0 or less. Other layouts get
        // SimplePaddingDecoration with the unconverted value. Each call adds one more decoration.
        int space = Math.max(decorationSpace, padding);

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(lineCount, Dp2PxUtils.dp2px(recyclerView.getContext(), space), padding <= 0 ? true : false));
        } else {
            recyclerView.addItemDecoration(new SimplePaddingDecoration(recyclerView.getContext(), space));
        }
    }

    @BindingAdapter(value = {"bindOpenSelectedable", "set_selectedListener"}, requireAll = false)
    public static void openSelectedable(View view, boolean selected, selectedListener listener) {
        // When enabled, a click flips the view's selected state and reports the new state. When
        // disabled, only the selected state is cleared, and any click listener set earlier stays
        // in place.
        if (selected) {
            view.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                if (listener != null) {
                    listener.select(v, v.isSelected());
                }

            });
        } else {
            view.setSelected(false);
        }
    }

    public interface selectedListener {
        void select(View view, boolean selected);
    }

    @BindingAdapter(value = {"bindRatio"}, requireAll = false)
    public static void setRatio(View view, String ratio) {
        try {
            // The ratio is written as "w:h". For "16:9", vs = 9 / 16 = 0.5625, so a view 320px
            // wide gets 180px of height. A null or malformed ratio throws, the exception is
            // swallowed, and the size stays unchanged.
            String[] split = ratio.split(":");
            Float sh = Float.valueOf(split[1]);
            Float sw = Float.valueOf(split[0]);
            Float vs = sh / sw;

            // Posted so that the layout params exist and the view has been laid out before any
            // width is read.
            view.post(() -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();

                // A negative width is MATCH_PARENT or WRAP_CONTENT, so the real width is taken as
                // the larger of the measured width and getWidth.
                if (params.width < 0) {
                    view.measure(params.width, params.height);
                    // 有的地方会获取不到View的 getWidth()宽度【始终都是0】，需要用measure
                    int measuredWidthTemp = Math.max(view.getMeasuredWidth(), view.getWidth());
                    params.height = (int) (measuredWidthTemp * vs);
                } else {
                    params.height = (int) (params.width * vs);
                }
                LLLLLLLLLog.i("寬高", ratio,
                        params.width, view.getMeasuredWidth(), view.getWidth(), params.height);
                view.setLayoutParams(params);
            });

        } catch (Exception e) {
        }
    }

    @BindingAdapter(value = {"bindVisible"}, requireAll = false)
    public static void visible(View view, boolean show) {
        // Switches only between VISIBLE and GONE; an INVISIBLE view is left as is in both
        // directions.
        if (show && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else if (!show && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"bindWidthDp", "bindHeightDp", "bindWidthHWHeightDp"}, requireAll = false)
    public static void setWidthHeight(View view, int widthDp, int heightDp, int widthHeightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = widthDp == 0 ? 0 : widthDp;
        int height = heightDp == 0 ? 0 : heightDp;
        // 宽高相同时优先使用
        if (widthHeightDp != 0) {
            width = widthHeightDp;
            height = widthHeightDp;
        }
        int w = width;
        int h = height;
        if (w > 0 && h > 0) {
            Activity activity = ActicityUtils.getAppManager().currentActivity();
            params.width = Dp2PxUtils.dp2px(activity, w);
            params.height = Dp2PxUtils.dp2px(activity, h);
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter(value = {"bindVisibleInt"}, requireAll = false)
    public static void visibleInt(View view, int show) {
        // The value is written only when it differs from the current visibility.
        if (view.getVisibility() != show) {
            view.setVisibility(show);
        }
    }


    @BindingAdapter(value = {"bindInVisible"}, requireAll = false)
    public static void invisible(View view, boolean show) {
        // Switches only between VISIBLE and INVISIBLE; a GONE view is not touched.
        if (show && view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (!show && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @BindingAdapter(value = {"bindSize"}, requireAll = false)
    public static void size(View view, Pair<Integer, Integer> size) {
        // Works only for children of a CoordinatorLayout, because the params are cast to its type;
        // any other parent makes the cast throw. size.first is the width and size.second the
        // height, both in px.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        params.width = size.first;
        params.height = size.second;
        view.setLayoutParams(params);
    }

    @BindingAdapter(value = {"bindTranslationX"}, requireAll = false)
    public static void translationX(View view, float translation) {
        view.setTranslationX(translation);
    }

    @BindingAdapter(value = {"bindTranslationY"}, requireAll = false)
    public static void translationY(View view, float translation) {
        view.setTranslationY(translation);
    }

    @BindingAdapter(value = {"bindX"}, requireAll = false)
    public static void x(View view, float x) {
        view.setX(x);
    }

    @BindingAdapter(value = {"bindY"}, requireAll = false)
    public static void y(View view, float y) {
        view.setY(y);
    }

    @BindingAdapter(value = {"bindAlpha"}, requireAll = false)
    public static void alpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @BindingAdapter(value = {"bindTextColor"}, requireAll = false)
    public static void setTextColor(TextView view, int color) {
        // color is a color resource id, not a color value, and it is resolved against the view's
        // context.
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }

    @BindingAdapter(value = {"bindTextBackground"}, requireAll = false)
    public static void setTextBackgroundColor(TextView view, int color) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
    }

    @BindingAdapter(value = {"bindTextBackgroundRes"}, requireAll = false)
    public static void setTextBackgroundRes(TextView view, int color) {
        // Takes a drawable or color resource id, despite the parameter name.
        view.setBackgroundResource(color);
    }


    @BindingAdapter(value = {"bindOnClickWithDebouncing"}, requireAll = false)
    public static void onClickWithDebouncing(View view, View.OnClickListener onClickListener) {
        ClickUtils.applySingleDebouncing(view, onClickListener);
    }

    @BindingAdapter(value = {"edittext_set_selection_shoot_callBack"/*选择*/, "edittext_next_enter_callBack"/*监听*/}, requireAll = false)
    public static void edittextOnActionClickListener(EditText view, int selectionPoi, onEdittextOnActionClickListener listener) {
        // 0 is treated as unset, so this binding cannot move the cursor to position 0.
        if (selectionPoi != 0) {
            view.setSelection(selectionPoi);
        }
        if (listener != null) {
            view.setOnEditorActionListener((v, actionId, event) -> {
                String inputString = view.getText().toString().trim();
                // 判断是否是“搜索”、“发送”或“完成”键
                boolean handled = false;
                // Search, Send and Done pass the trimmed text to the listener and consume the
                // action. Any other action returns false, so the editor handles it as usual.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_DONE:
                        listener.onAction(view, inputString);
                        handled = true;
                        break;
                }

                return handled;
            });
        }


    }

    public interface onEdittextOnActionClickListener {
        void onAction(EditText editText, String inputString);
    }

    @BindingAdapter(value = {"bindAutoRefresh"}, requireAll = false)
    public static void setAutoRefresh(SmartRefreshLayout refreshLayout, Boolean autoRefresh) {
        // autoRefresh must be non-null, because it is unboxed; true starts a refresh.
        if (autoRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    @BindingAdapter(value = {"bindRefreshDefault"}, requireAll = false)
    public static void setRefreshDefault(FixRefreshView refreshLayout, Boolean refreshDefault) {
        // refreshDefault must be non-null, because it is unboxed; true calls initDefault.
        if (refreshDefault) {
            refreshLayout.initDefault();
        }
    }

    @BindingAdapter(value = {"bindCheck", "bindCheckedChangeListener"}, requireAll = false)
    public static void setCheck(Switch switchView, boolean setChecked, CompoundButton.OnCheckedChangeListener listener) {
        // The checked state is set before the new listener is attached, so this change from code
        // does not reach it. A listener attached earlier is still in place during setChecked and
        // does receive the change.
        switchView.setChecked(setChecked);
        switchView.setOnCheckedChangeListener(listener);

    }

    @BindingAdapter(value = {"bindRefreshListener", "bindLoadMoreListener", "enableRefresh", "enableLoadmore"}, requireAll = false)
    public static void setOffsetChangeListener(SmartRefreshLayout refreshLayout, OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener,
                                               boolean enableRefresh, boolean enableLoadmore) {
        // Unbound listeners arrive as null and replace any listener set earlier.
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Binding enableRefresh or enableLoadmore to true turns that feature on; an unset flag is
        // false and turns it off.
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadmore);

    }

    @BindingAdapter(value = {"bindRefreshLoadMoreReListener"}, requireAll = true)
    public static void onRefreshLoadMoreReListener(SmartRefreshLayout refreshLayout, OnRefreshLoadMoreListener refreshLoadMoreListener) {
        refreshLayout.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
    }

    public interface onSeekbarChange {
        void change(SeekBar seekBar, int progress);
    }

    @BindingAdapter(value = {"seekBarListener"}, requireAll = false)
    public static void setSeekBarListener(SeekBar seekBar, onSeekbarChange listener) {
        // Only the end of a drag is reported, with the final progress. Changes made in code or
        // during the drag are not passed on. listener is called without a null check.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.change(seekBar, seekBar.getProgress());
            }
        });

    }

    @BindingAdapter(value = {"CheckedChangeListener"}, requireAll = false)
    public static void setCheckedChangeListener(Switch switchView, CompoundButton.OnCheckedChangeListener listener) {
        // Only the listener is set here, wrapped in another listener; unlike setCheck, the checked
        // state is not touched. listener is called without a null check.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });

    }

    @BindingAdapter(value = {"bindSeekBarProgressMin"}, requireAll = false)
    public static void setSeekBarProgressMin(SeekBar seekBar, Boolean setMinProgressNew) {
        // setMinProgressNew must be non-null, because it is unboxed. true moves the progress to
        // getMin(), which needs API 26 or later.
        if (setMinProgressNew) {
            seekBar.setProgress(seekBar.getMin());
        }
    }

}
