/*
 * Vertical strip of index letters; touching it shows the letter in an optional hint TextView and
 * scrolls a LinearLayoutManager to the first row carrying that letter. setSourceDatas sorts the
 * given list in place through IndexBarDataHelper, and the positions later found in that list are
 * passed straight to the layout manager. indexDatas holds the letters drawn, either the full A-Z
 * and # set or only the letters present in the data. The padded height is split into equal slots,
 * and drawing and touch handling use the same slot layout.
 */
package com.bratetra.common.widget.indexRecycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter bar beside an indexed list: touching a letter shows it in the hint view and scrolls
 * the list to the first row of that letter.
 */
public class IndexBar extends View {

    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    /**
     * Starts as the full set, so a bar without data still draws A-Z and #.
     */
    private List<String> indexDatas = new ArrayList<>(ALL_INDEXES);
    /**
     * Kept by reference; positions found here only land on the right row while the list shows rows
     * in this same sorted order.
     */
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        return this;
    }

    /**
     * True: show only the letters the data has; false: always A-Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        // Recomputes the letters at once; called before setSourceDatas it keeps the full set until
        // data arrives.
        this.needRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * Sorts the rows in place by index letter and takes them as the data to scroll through.
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        dataHelper.sortSourceDatas(sourceDatas);
        initIndexDatas();
        invalidate();
        return this;
    }

    private void initIndexDatas() {
        if (needRealIndex && sourceDatas != null) {
            indexDatas = dataHelper.getSortedIndexDatas(sourceDatas);
        } else {
            indexDatas = new ArrayList<>(ALL_INDEXES);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexDatas.isEmpty()) return;
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float center = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // The baseline sits below the slot centre by half of ascent plus descent, which
            // centres the glyphs vertically.
            canvas.drawText(indexDatas.get(i), x, center - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexDatas.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
                // Maps y to a slot: with 540 px of content and 27 letters each slot is 20 px, so y
                // = 45 gives slot 2, C; touches above or below the bar are clamped to the first or
                // last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                String tag = indexDatas.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(VISIBLE);
                    pressedShowTextView.setText(tag);
                }
                // Scrolls on every move as well as on down, so sliding along the bar keeps the
                // list following the finger.
                scrollTo(tag);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning true for down and move keeps the rest of the gesture coming to this
                // view.
                if (pressedShowTextView != null) pressedShowTextView.setVisibility(GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(String tag) {
        if (layoutManager == null || sourceDatas == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                // Puts the letter's first row at the top; a letter with no rows, which the full
                // set can show, leaves the list where it is.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
