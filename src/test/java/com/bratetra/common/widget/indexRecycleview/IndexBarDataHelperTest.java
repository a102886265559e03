/*
 * Checks that sortSourceDatas orders entries by the first letter of their pinyin, ignoring case.
 * Names that start with no letter go last under the '#' tag. For example, 李四 sorts under L before
 * 张三 under Z, and 123 follows both.
 */
package com.bratetra.common.widget.indexRecycleview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBarDataHelperTest {

    @Test
    public void sortsByPinyinLetterWithOthersLast() {
        List<BaseIndexPinyinBean> list = new ArrayList<>();
        for (String name : Arrays.asList("张三", "123", "bob", "李四", "Alice")) {
            list.add(new BaseIndexPinyinBean("", name, name));
        }
        new IndexBarDataHelper().sortSourceDatas(list);

        List<String> names = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (BaseIndexPinyinBean b : list) {
            names.add(b.getName());
            tags.add(b.getSuspensionTag());
        }
        assertEquals(Arrays.asList("Alice", "bob", "李四", "张三", "123"), names);
        assertEquals(Arrays.asList("A", "B", "L", "Z", "#"), tags);
    }
}
