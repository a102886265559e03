/*
 * Configures a BaseActivity's title bar, status bar and page background with chained calls that
 * write straight into views the activity exposes. Every setter except showStatusBar returns this
 * same instance. Only two pieces of state live here: the inflated custom title view, and a flag
 * set by setTitleBg that setBackground reads. So calling setTitleBg before setBackground keeps its
 * title background, while the reverse order lets setTitleBg replace the strip setBackground
 * derived. setOnTitleRightClick binds only to right-side views that are already visible, so it
 * must run after the setters that show them.
 */
package com.bratetra.common.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.bratetra.common.R
import com.bratetra.common.utils.WindowUtil
import com.bratetra.common.utils.statusBar.StatusBarUtils
import com.bratetra.common.widget.DrawableTextView
import com.bratetra.skeleton.util.Dp2PxUtils

class BaseAtConfig(private val activity: BaseActivity<*, *>) {
    /**
     * Null until the first setAiTitle call; after that, later calls change nothing, so the icon
     * and text from the first call stay.
     */
    private var aiTitleView: DrawableTextView? = null
    /**
     * Set by setTitleBg and never reset; once true, setBackground no longer touches mTitleBar's
     * background.
     */
    private var isTitleBgSet = false

    fun setTitle(title: String): BaseAtConfig {
        activity.mTitleTvTitle.text = title
        return this
    }


    fun setTitle(@StringRes idRes: Int): BaseAtConfig {
        activity.mTitleTvTitle.setText(idRes)
        return this
    }


    fun setTitleBg(@ColorRes @DrawableRes idRes: Int): BaseAtConfig {
        // The flag is set before painting so a later setBackground will not overwrite this
        // background.
        isTitleBgSet = true
        activity.mTitleBar.setBackgroundResource(idRes)
        return this
    }

    fun fixSoftware(): BaseAtConfig {
        // ADJUST_PAN shifts the window content instead of resizing it when the soft keyboard
        // opens.
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return this
    }

    fun setAiTitle(@DrawableRes idRes: Int, @StringRes idTitle: Int): BaseAtConfig {
        if (aiTitleView == null) {
            // Inflated without a parent and added to mTitleMidContainer below; the cast throws if
            // the layout root is not a DrawableTextView.
            aiTitleView = LayoutInflater.from(activity).inflate(
                    R.layout.title_aiai, null
            ) as DrawableTextView
            aiTitleView?.apply {
                setText(idTitle)
                setDrawableLeft(activity.getDrawable(idRes))
                activity.mTitleMidContainer.addView(aiTitleView)
            }
            // Hides the plain title text so only the custom icon-and-text title shows.
            activity.mTitleTvTitle.visibility = View.GONE
        }
        return this
    }


    fun setStatusBarDarkMode(set: Boolean): BaseAtConfig {
        // Translucency is applied on every call, before dark or light status bar mode is chosen.
        StatusBarUtils.translucent(activity)
        if (set) {
            StatusBarUtils.setStatusBarDarkMode(activity)
        } else {
            StatusBarUtils.setStatusBarLightMode(activity)
        }
        return this
    }


    fun setBackground(@ColorRes @DrawableRes data: Int, bgHeight: Int): BaseAtConfig {
        activity.mClBg.setBackgroundResource(data)
        // bgHeight is in dp and -1 means fill the parent; for example, 200 becomes
        // Dp2PxUtils.dp2px(activity, 200) pixels.
        if (bgHeight != -1) {
            val params = activity.mClBg.layoutParams
            params.height = Dp2PxUtils.dp2px(activity, bgHeight)
            activity.mClBg.layoutParams = params
        } else {
            val params = activity.mClBg.layoutParams
            params.height = MATCH_PARENT
            activity.mClBg.layoutParams = params

        }

        // 如果没有单独设置标题的背景，那么给标题也设置背景
        if (!isTitleBgSet) {
            // The resource type name separates colour ids, which can be applied to the title bar
            // directly, from drawables, which need cropping.
            val type = activity.resources.getResourceTypeName(data)
            if (type == "color") {
                activity.mTitleBar.setBackgroundResource(data)
            } else {
                // decodeResource returns null for drawables it cannot decode as a bitmap; in that
                // case the title bar background is left unchanged.
                val bitmap = BitmapFactory.decodeResource(activity.resources, data)
                if (bitmap != null) {
                    val bitmapWidth = bitmap.width
                    var scale = 1.0f
                    val metrics = WindowUtil.getWindowWidth(activity)
                    // Only wide images are scaled. For example, a 2160-pixel bitmap on a
                    // 1080-pixel window gives scale 2.0, while a narrower bitmap keeps 1.0.
                    if (bitmapWidth > metrics) {
                        scale = bitmapWidth / metrics.toFloat()
                    }
                    // 转成int时可能会有1像素的异差
                    val height = ((activity.resources.getDimension(
                            R.dimen.app_title_height
                    ) + StatusBarUtils.getStatusBarHeight(activity)) * scale).toInt()
                    // Crop height equals title height plus status bar height, times scale. For
                    // example, (144 + 72) × 2.0 = 432 pixels of the bitmap's top strip.
                    if (height > 0) {
                        // minOf keeps the crop within the bitmap, so createBitmap is not asked for
                        // more rows than the bitmap has.
                        val bm = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, minOf(height, bitmap.height))
                        val drawable = BitmapDrawable(activity.resources, bm)
                        activity.mTitleBar.background = drawable
                    }
                }
            }
        }
        return this
    }

    /**
     * 设置状态栏和标题占位
     */
    fun setTitleSpaceView(showStatus: Boolean, showTitle: Boolean): BaseAtConfig {
        // Controls only the status and title placeholder views; the title bar itself stays as it
        // is.
        activity.mStatusbar.visibility = if (showStatus) View.VISIBLE else View.GONE
        activity.mTitleBarSpace.visibility = if (showTitle) View.VISIBLE else View.GONE
        return this
    }

    fun setBackground(@ColorRes @DrawableRes data: Int): BaseAtConfig {
        // Passing -1 makes the background fill its parent and still derives a title background
        // when none was set.
        return setBackground(data, -1)
    }

    fun setBackgroundBlack(): BaseAtConfig {
        return setBackground(R.color.color_1C151D, bgHeight = -1)
    }

    fun setBackgroundWhite(): BaseAtConfig {
        return setBackground(R.color.white, bgHeight = -1)
    }

    fun showTitleBar(show: Boolean): BaseAtConfig {
        activity.mTitleBar.visibility = if (show) View.VISIBLE else View.GONE
        // The spacer is hidden together with the bar so that nothing reserves the bar's height.
        activity.mTitleBarSpace.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    fun showBack(show: Boolean): BaseAtConfig {
        activity.mTitleIvLeft.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 右侧文字和图标点击事件，只设置给当前可见的控件
     */
    fun setOnTitleRightClick(titleClick: (View) -> Unit): BaseAtConfig {
        // Views hidden at this moment get no listener; a view shown later needs this method called
        // again.
        activity.mTitleTvRight.takeIf { it.visibility == View.VISIBLE }
                ?.setOnClickListener { titleClick.invoke(it) }
        activity.mTitleIvRight.takeIf { it.visibility == View.VISIBLE }
                ?.setOnClickListener { titleClick.invoke(it) }
        activity.mTitleIvRight2.takeIf { it.visibility == View.VISIBLE }
                ?.setOnClickListener { titleClick.invoke(it) }
        return this
    }

    /**
     * 左侧图片点击事件
     */
    fun setOnTitleLeftClick(titleClick: (View) -> Unit): BaseAtConfig {
        activity.mTitleIvLeft.setOnClickListener { titleClick.invoke(it) }
        return this
    }

    /**
     * 设置左侧图标
     */
    fun setTitleLeftIcon(@DrawableRes resId: Int): BaseAtConfig {
        activity.mTitleIvLeft.setImageResource(resId)
        return this
    }

    fun setTitleRightIcon(@DrawableRes resId: Int): BaseAtConfig {
        val right = activity.mTitleIvRight
        // A resId of 0 hides the icon instead of loading an image.
        if (resId == 0) {
            right.visibility = View.GONE
        } else {
            right.setImageResource(resId)
            right.visibility = View.VISIBLE
        }
        return this
    }

    fun setTitleRightIcon2(@DrawableRes resId: Int): BaseAtConfig {
        val right = activity.mTitleIvRight2
        if (resId == 0) {
            right.visibility = View.GONE
        } else {
            right.setImageResource(resId)
            right.visibility = View.VISIBLE
        }
        return this
    }

    fun setTitleRightText(@StringRes resId: Int): BaseAtConfig {
        // Resolves the string and shows the text view through the String overload.
        return setTitleRightText(activity.getString(resId))
    }

    fun setTitleRightText(text: String): BaseAtConfig {
        val textView = activity.mTitleTvRight
        textView.text = text
        textView.visibility = View.VISIBLE
        return this
    }

    fun setTitleRightText(
            @StringRes textResId: Int,
            @ColorRes textColorResId: Int? = null,
            @DrawableRes bgResId: Int? = null,
            horPadding: Int? = null,
            verPadding: Int? = null,
            horMargin: Int? = null,
            click: (() -> Unit)? = null
    ): BaseAtConfig {
        return setTitleRightText(
                activity.getString(textResId),
                textColorResId,
                bgResId,
                horPadding,
                verPadding,
                horMargin,
                click
        )
    }

    /**
     * Each null argument leaves that property of mTitleTvRight as it is; padding and margin values
     * are in dp.
     */
    fun setTitleRightText(
            text: String,
            @ColorRes textColorResId: Int? = null,
            @DrawableRes bgResId: Int? = null,
            horPadding: Int? = null,
            verPadding: Int? = null,
            horMargin: Int? = null,
            click: (() -> Unit)? = null
    ): BaseAtConfig {
        activity.mTitleTvRight.apply {
            this.text = text
            visibility = View.VISIBLE
            if (textColorResId != null) {
                setTextColor(activity.getColor(textColorResId))
            }
            if (bgResId != null) {
                setBackgroundResource(bgResId)
            }
            if (horPadding != null) {
                // Horizontal padding keeps the current top and bottom values, so it can be
                // combined with verPadding below.
                setPadding(
                        Dp2PxUtils.dp2px(activity, horPadding),
                        paddingTop,
                        Dp2PxUtils.dp2px(activity, horPadding),
                        paddingBottom
                )
            }
            if (verPadding != null) {
                setPadding(
                        paddingLeft,
                        Dp2PxUtils.dp2px(activity, verPadding),
                        paddingRight,
                        Dp2PxUtils.dp2px(activity, verPadding)
                )
            }
            if (horMargin != null) {
                // The cast assumes mTitleTvRight sits in a RelativeLayout; the start and end
                // margins always get the same value.
                val params = layoutParams as RelativeLayout.LayoutParams
                params.marginEnd = Dp2PxUtils.dp2px(activity, horMargin)
                params.marginStart = Dp2PxUtils.dp2px(activity, horMargin)
                layoutParams = params
            }
        }
        if (click != null) {
            // By this point the text view is visible, so it receives the click. Any right icons
            // that are visible at this moment also get this same click.
            setOnTitleRightClick { click.invoke() }
        }
        return this
    }

    fun setTitleRightTextColor(@ColorRes resId: Int): BaseAtConfig {
        val textView = activity.mTitleTvRight
        textView.setTextColor(activity.getColor(resId))
        return this
    }

    fun setTitleRightTextBackground(@DrawableRes resId: Int): BaseAtConfig {
        val textView = activity.mTitleTvRight
        textView.setBackgroundResource(resId)
        return this
    }

    /**
     * Returns Unit rather than this, so it can only end a chain.
     */
    fun showStatusBar(show: Boolean) {
        activity.mStatusbar.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setTitleDarkMode(dark: Boolean): BaseAtConfig {
        return this
    }
}
