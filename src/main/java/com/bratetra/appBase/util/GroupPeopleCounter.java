/*
 * Keeps the person list and the group list as JSON strings in the default MMKV store, and derives
 * a head count for each group. Each read deserializes a fresh list, so an edit persists only when
 * the matching save method writes the whole list back. disbandGroup follows that load, edit and
 * save sequence for both lists.
 */
package com.bratetra.appBase.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupPeopleCounter  {

    private static final MMKV mmkv = MMKV.defaultMMKV();
    private static final String KEY_PEOPLE_LIST = "personList";
    private static final String KEY_GROUP_LIST = "groupList";
    private static final Gson gson = new Gson();

    /**
     * 计算每个组中有多少人的方法。
     *
     * @param groups  群组列表
     * @param people  所有人员的列表
     * @return        更新后的群组列表
     */
    public static List<GroupBean> countPeopleInGroups(List<GroupBean> groups, List<PersonBean> people) {
        // 创建一个用于存储每个群组人数的映射
        Map<String, Integer> groupCountMap = new HashMap<>();

        // 初始化每个组的人数为0
        for (GroupBean group : groups) {
            groupCountMap.put(group.groupname, 0);
        }

        // 遍历每个人员，累加其所属群组的人数
        for (PersonBean person : people) {
            String groupName = person.group;
            // People whose group matches no listed group still get an entry here, but it is never
            // copied back; e.g. groups A and B with people in A, A and C give A=2 and B=0.
            groupCountMap.put(groupName, groupCountMap.getOrDefault(groupName, 0) + 1);
        }

        // 更新每个群组的人数
        for (GroupBean group : groups) {
            // Every group name was seeded with 0 above, so this lookup never misses and the
            // unboxing always has a value. Groups that share a name get the same total.
            group.size = groupCountMap.get(group.groupname);
        }

        return groups;
    }

    public  static void  disbandGroup(String groupName){
        List<GroupBean> groups = getGroupListFromMMKV();
        List<PersonBean> people = getPeopleListFromMMKV();
        for (PersonBean bean : people){
            // groupName must be non-null because equals is called on it. Members are detached by
            // setting their group to an empty string, not removed.
            if(groupName.equals(bean.group)){
                bean.group = "";
            }
        }
        Iterator<GroupBean> iterator = groups.iterator();
        while (iterator.hasNext()){
            if(groupName.equals(iterator.next().groupname)){
                iterator.remove();
                // Only the first group with the matching name is removed.
                break;
            }
        }
        savePeopleListToMMKV(people);
        saveGroupListToMMKV(groups);
    }

    public static List<PersonBean> getPeopleListFromMMKV() {
        // A missing key yields the empty default, which maps to a new empty list.
        String peopleJson = mmkv.getString(KEY_PEOPLE_LIST, "");

        if (!peopleJson.isEmpty()) {
            Type type = new TypeToken<List<PersonBean>>() {}.getType();
            return gson.fromJson(peopleJson, type);
        }
        return new ArrayList<>();
    }

    public static void savePeopleListToMMKV(List<PersonBean> peopleList) {
        String peopleJson = gson.toJson(peopleList);
        mmkv.putString(KEY_PEOPLE_LIST, peopleJson);
    }

    public static List<GroupBean> getGroupListFromMMKV() {
        String groupsJson = mmkv.getString(KEY_GROUP_LIST, "");

        if (!groupsJson.isEmpty()) {
            Type type = new TypeToken<List<GroupBean>>() {}.getType();
            return gson.fromJson(groupsJson, type);
        }
        return new ArrayList<>();
    }

    public static void saveGroupListToMMKV(List<GroupBean> groupList) {
        String groupJson = gson.toJson(groupList);
        mmkv.putString(KEY_GROUP_LIST, groupJson);
    }
}
