/*
 * Prepares rows for an indexed list: convert fills each row's pinyin from its target, fillInexTag
 * fills any pinyin still missing and derives the index letter, and sortSourceDatas runs both
 * before sorting the list in place. getSortedIndexDatas reads the letters off the rows in their
 * current order, so it gives A-Z followed by # only once the rows are sorted.
 */
package com.bratetra.common.widget.indexRecycleview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Gives each row the pinyin of its target and an index letter (A-Z, else "#"), and sorts rows by
 * letter ("#" last), then by pinyin.
 */
public class IndexBarDataHelper {

    /**
     * One shared format: uppercase pinyin without tone marks, so it compares directly with
     * uppercased latin text.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return;
        for (BaseIndexPinyinBean bean : datas) {
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            // A null target is treated as empty; rows that need no pinyin keep their target,
            // uppercased with locale-neutral rules.
            bean.setBaseIndexPinyin(bean.isNeedToPinyin() ? toPinyin(target) : target.toUpperCase(Locale.ROOT));
        }
    }

    static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // Each char converts on its own: a character pinyin4j knows becomes its first listed
        // reading, anything else is uppercased as it is, e.g. "ab1" gives "AB1".
        for (char c : text.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (py != null && py.length > 0) sb.append(py[0]);
            else sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    public void fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return;
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.getBaseIndexPinyin() == null) {
                String target = bean.getTarget() == null ? "" : bean.getTarget();
                bean.setBaseIndexPinyin(bean.isNeedToPinyin() ? toPinyin(target) : target.toUpperCase(Locale.ROOT));
            }
            String py = bean.getBaseIndexPinyin();
            char first = py.isEmpty() ? '#' : py.charAt(0);
            // Only A-Z become index letters; digits, symbols and an empty pinyin all go under #.
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }

    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) return;
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, (a, b) -> {
            boolean aHash = "#".equals(a.getBaseIndexTag());
            boolean bHash = "#".equals(b.getBaseIndexTag());
            // # rows sort after every lettered row; otherwise plain string order on the pinyin,
            // which also orders the letters since each letter is the pinyin's first char.
            if (aHash != bHash) return aHash ? 1 : -1;
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
    }

    /**
     * The distinct index letters of sorted rows, in order.
     */
    public List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> indexes = new ArrayList<>();
        if (datas == null) return indexes;
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !indexes.contains(tag)) indexes.add(tag);
        }
        return indexes;
    }
}
