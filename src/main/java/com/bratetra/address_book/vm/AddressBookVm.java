/*
 * Keeps an address book of people and groups, each list stored as JSON in MMKV under "personList"
 * and "groupList", and shows them to the UI through State and LiveData fields. Each edit method
 * reads the stored JSON again, changes the decoded list, publishes it, writes it back and posts a
 * _RefreshEvent so other screens reload; the add methods then close the calling Activity. Methods
 * start from the stored strings, not from the State fields, so what one screen saved is seen by
 * the next call. assembleAddressBookData reshapes both lists into nested maps, and initLis turns
 * incoming Bluetooth messages into LiveData updates.
 */
package com.bratetra.address_book.vm;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.state.State;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.GroupPeopleCounter;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressBookVm extends BaseAiVm {
    /**
     * Holds the list last published by any read or edit method, so after a filter it may be a
     * subset of what is stored; initGroupList reads it back for counting.
     */
    public State<List<PersonBean>> personList = new State<List<PersonBean>>(new ArrayList<PersonBean>());
    public State<List<GroupBean>> groupList = new State<List<GroupBean>>(new ArrayList<GroupBean>());
    /**
     * The three form inputs start as "" so getValue() is non-null until the UI sets something
     * else; addPerson, addGroup and updatePerson read them directly.
     */
    public MutableLiveData<String> inputId = new MutableLiveData<>("");
    public MutableLiveData<String> inputName = new MutableLiveData<>("");
    public MutableLiveData<String> inputGroup = new MutableLiveData<>("");

    // 蓝牙数据传输相关字段
    public MutableLiveData<Boolean> isSendData = new MutableLiveData<>(false);
    /**
     * These three and isSendData are written only from the Bluetooth callback in initLis, through
     * postValue, which may be called from any thread; several posts made before the main thread
     * runs may reach observers as only the last value.
     */
    public MutableLiveData<Boolean> bleResultData = new MutableLiveData<>(false);
    public MutableLiveData<Integer> personCount = new MutableLiveData<>(0);
    public MutableLiveData<String> bleResultMsg = new MutableLiveData<>("");
    
    // 分組選擇相關
    public List<String> selectGroupList = new ArrayList<>();

    /**
     * Keeps people whose name or ID contains input as a case-sensitive substring; an empty input
     * keeps everyone. For example, input "12" keeps both a person named "A12" and one with ID
     * "13812345678". input must not be null.
     */
    public void initPersonList(String input) {
        List<PersonBean> personBeanList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        // An empty stored string means nothing has been saved yet, so the list stays an empty
        // ArrayList.
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {
            }.getType());
        }
        // 根据输入过滤人员列表
        if (!input.equals("")) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove inside a for-each loop would throw; Gson decodes a List field into a
            // mutable ArrayList, so remove is supported.
            Iterator<PersonBean> iterator = personBeanList.iterator();
            while (iterator.hasNext()) {
                PersonBean person = iterator.next();
                if (!person.memberName.contains(input) && !person.memberID.contains(input)) {
                    iterator.remove();
                }
            }
        }
        personList.set(personBeanList);
    }

    /**
     * Unlike initPersonList, this matches the group name exactly, not as a substring; an empty
     * group shows every stored person.
     */
    public void getPersonList(String group) {
        List<PersonBean> personBeanList = new ArrayList<>(); // 使用新的ArrayList
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {
            }.getType());
        }
        if (!group.equals("")) {
            // 使用迭代器安全删除
            Iterator<PersonBean> iterator = personBeanList.iterator();
            while (iterator.hasNext()) {
                PersonBean person = iterator.next();
                if (!person.group.equals(group)) {
                    iterator.remove();
                }
            }
        }
        personList.set(personBeanList); // 设置过滤后的新列表
    }

    /**
     * initPersonList("") runs before counting so personList holds the full, unfiltered list;
     * counting after a filtered load would give smaller numbers. groupList gets the counter's
     * output, while selectGroupList is built from the decoded groups in stored order.
     */
    public void initGroupList() {
        List<GroupBean> groupBeanList = new ArrayList<>(); // 使用新的ArrayList
        String groupListStr = MMKV.defaultMMKV().getString("groupList", "");
        if (!groupListStr.isEmpty()) {
            Gson gson = new Gson();
            groupBeanList = gson.fromJson(groupListStr, new TypeToken<List<GroupBean>>() {
            }.getType());
        }
        
        // 初始化人员列表
        initPersonList("");
        
        // 使用工具类统计每个分组的人员数量
        List<GroupBean> people = GroupPeopleCounter.countPeopleInGroups(groupBeanList, personList.get());
        
        groupList.set(people);
        // The leading "" is the no-group choice, the same value getPersonList treats as show-all
        // and assembleAddressBookData treats as ungrouped.
        selectGroupList.add("");
        for(int i = 0; i < groupBeanList.size(); i++) {
            selectGroupList.add(groupBeanList.get(i).groupname);
        }
    }

    /**
     * Checks run in order, and the first one that fails shows a toast and returns without saving:
     * the ID must be exactly 11 characters, no stored person may share the name or the ID, and the
     * name must not be empty.
     */
    public void addPerson(Context context) {
        
        if(inputId.getValue().length()!=11) {
            ToastUtil.initToast(context.getString(R.string.请输入10位ID));
            return;
        }
        
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        List<PersonBean> personBeanList = new ArrayList<>();
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {
            }.getType());
        }
        // 判断是否重复添加好友
        for (int i = 0; i < personBeanList.size(); i++) {
            if (personBeanList.get(i).memberName.equals(inputName.getValue())) {
                ToastUtil.initToast(context.getString(R.string.不可重复添加好友));
                return;
            }else if (personBeanList.get(i).memberID.equals(inputId.getValue())) {
                ToastUtil.initToast(context.getString(R.string.不可重复添加好友));
                return;
            }
        }
        String id = inputId.getValue();
        if (id.equals("")) {
            ToastUtil.initToast(context.getString(R.string.请输入ID));
            return;
        }
        String name = inputName.getValue();
        if (name.equals("")) {
            ToastUtil.initToast(context.getString(R.string.请输入名称));
            return;
        }

        // The group is stored as typed or chosen, so "" saves the person as ungrouped.
        String group = inputGroup.getValue();
        // 获取当前时间并格式化为 "yyyy-MM-dd HH:mm"
        String memberDate = getCurrentTimeFormatted();
        PersonBean personBean = new PersonBean(name, id, group, memberDate);
        personBeanList.add(personBean);
        // Publish, persist and broadcast all happen before finish(); context must be an Activity
        // or the cast throws ClassCastException.
        personList.set(personBeanList);
        MMKV.defaultMMKV().putString("personList", new Gson().toJson(personBeanList));
        EventBus.getDefault().post(new _RefreshEvent());
        ((Activity) context).finish();
    }

    /**
     * Rejects a name already stored, compared exactly, and then a null, empty or whitespace-only
     * name; neither rejection writes anything.
     */
    public void addGroup(Context context) {
        String groupListStr = MMKV.defaultMMKV().getString("groupList", "");
        List<GroupBean> groupBeanList = new ArrayList<>();
        if (!groupListStr.isEmpty()) {
            Gson gson = new Gson();
            groupBeanList = gson.fromJson(groupListStr, new TypeToken<List<GroupBean>>() {
            }.getType());
        }
        // 判断是否重复添加分组
        for (int i = 0; i < groupBeanList.size(); i++) {
            if (groupBeanList.get(i).groupname.equals(inputGroup.getValue())) {
                ToastUtil.initToast(context.getString(R.string.不可重复添加分组));
                return;
            }
        }

        String groupName = inputGroup.getValue();
        // 根据分组总数生成编号
        String groupNo = "" + (groupBeanList.size() + 1);
        if (groupName == null || groupName.trim().isEmpty()) {
            ToastUtil.initToast(context.getString(R.string.请输入分组名称));
            return;
        }
        GroupBean groupBean = new GroupBean(groupName, groupNo, 0);
        groupBeanList.add(groupBean);
        groupList.set(groupBeanList);
        MMKV.defaultMMKV().putString("groupList", new Gson().toJson(groupBeanList));
        EventBus.getDefault().post(new _RefreshEvent());
        ((Activity) context).finish();
    }

    /**
     * Removes only the first person whose ID matches; when none matches, the unchanged list is
     * still published, rewritten and broadcast. personList is set to the full stored list, so any
     * earlier filter is dropped.
     */
    public void deletePerson(String memberID) {
        List<PersonBean> personBeanList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {
            }.getType());
        }
        for (int i = 0; i < personBeanList.size(); i++) {
            if (personBeanList.get(i).memberID.equals(memberID)) {
                personBeanList.remove(i);
                break;
            }
        }
        personList.set(personBeanList);
        MMKV.defaultMMKV().putString("personList", new Gson().toJson(personBeanList));
        EventBus.getDefault().post(new _RefreshEvent());
    }

    /**
     * The person is found by inputId, not by a parameter; the entry is replaced with a new
     * PersonBean that keeps the ID, group and date and takes the new name. No match leaves the
     * list unchanged.
     */
    public void updatePerson(String memberName) {
        List<PersonBean> personBeanList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {
            }.getType());
        }
        for (int i = 0; i < personBeanList.size(); i++) {
            if (personBeanList.get(i).memberID.equals(inputId.getValue())) {
                personBeanList.set(i, new PersonBean(memberName, personBeanList.get(i).memberID, personBeanList.get(i).group, personBeanList.get(i).memberDate));
                break;
            }
        }
        personList.set(personBeanList);
        MMKV.defaultMMKV().putString("personList", new Gson().toJson(personBeanList));
        EventBus.getDefault().post(new _RefreshEvent());
    }
    
    /**
     * groupName is not checked against the stored groups; a name that matches no stored group
     * makes assembleAddressBookData list the person as ungrouped.
     */
    public void updateGroup(String memberID, String groupName) {
        List<PersonBean> personBeanList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {
            }.getType());
        }
        for (int i = 0; i < personBeanList.size(); i++) {
            if (personBeanList.get(i).memberID.equals(memberID)) {
                personBeanList.set(i, new PersonBean(personBeanList.get(i).memberName, personBeanList.get(i).memberID, groupName, personBeanList.get(i).memberDate));
                break;
            }
        }

        personList.set(personBeanList);
        MMKV.defaultMMKV().putString("personList", new Gson().toJson(personBeanList));
        EventBus.getDefault().post(new _RefreshEvent());
    }

    /**
     * Local time at minute precision with a 24-hour clock, the format stored in memberDate.
     */
    public String getCurrentTimeFormatted() {
        LocalDateTime dateTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        return dateTime.format(formatter);
    }

    /**
     * Returns a map with "groups" and "no_group_users", and each person lands in exactly one of
     * them. Example: groups A ("1") and B ("2"), with P1 in A, P2 in "" and P3 in "C", gives
     * groups [{groupname A, groupNo "1", groupUser [P1]}] and no_group_users [P2, P3]; B has no
     * members and is left out.
     */
    public Map<String, Object> assembleAddressBookData() {
        // 获取人员列表
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        List<PersonBean> personBeanList = new ArrayList<>();
        if (!personListStr.isEmpty()) {
            Gson gson = new Gson();
            personBeanList = gson.fromJson(personListStr, new TypeToken<List<PersonBean>>() {}.getType());
        }
        
        // 获取分组列表
        String groupListStr = MMKV.defaultMMKV().getString("groupList", "");
        List<GroupBean> groupBeanList = new ArrayList<>();
        if (!groupListStr.isEmpty()) {
            Gson gson = new Gson();
            groupBeanList = gson.fromJson(groupListStr, new TypeToken<List<GroupBean>>() {}.getType());
        }
        
        // 构建返回的数据结构
        Map<String, Object> result = new HashMap<>();
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> no_group_users = new ArrayList<>();
        
        // 创建分组映射，用于快速查找分组中的人员
        Map<String, List<Map<String, Object>>> groupMembersMap = new HashMap<>();
        // Grouped members carry the group's groupNo rather than its name, so this lookup is needed
        // while sorting people.
        Map<String, String> groupNoMap = new HashMap<>();  // 分组名称到编号的映射
        
        // 初始化分组映射
        for (GroupBean group : groupBeanList) {
            groupMembersMap.put(group.groupname, new ArrayList<>());
            groupNoMap.put(group.groupname, group.groupNo);  // 保存分组编号
        }
        
        // 分类人员数据
        for (PersonBean person : personBeanList) {
            // Ungrouped covers a null or empty group and also a name that matches no stored group.
            if (person.group == null || person.group.isEmpty() || !groupMembersMap.containsKey(person.group)) {
                // 无分组的人员
                Map<String, Object> personData = new HashMap<>();
                personData.put("memberID", person.memberID);
                personData.put("memberName", person.memberName);
                // Ungrouped entries get an empty groupNo and an ischoose flag of false; grouped
                // entries carry neither the empty number nor ischoose.
                personData.put("groupNo", "");  // 无分组的成员，groupNo为空字符串
                
                // 使用PersonBean中的memberDate字段
                String memberDate = person.memberDate != null ? person.memberDate : "2025-10-10 15:49";
                personData.put("memberDate", memberDate);
                
                // 默认字段
                personData.put("ischoose", false);
                no_group_users.add(personData);
            } else {
                // 有分组的人员
                Map<String, Object> memberData = new HashMap<>();
                memberData.put("memberID", person.memberID);
                memberData.put("memberName", person.memberName);
                memberData.put("groupNo", groupNoMap.get(person.group));  // 使用GroupBean中的groupNo而不是groupname
                
                // 使用PersonBean中的memberDate字段
                String memberDate = person.memberDate != null ? person.memberDate : "2025-10-10 15:48";
                memberData.put("memberDate", memberDate);
                
                // get cannot return null here, because this branch runs only when containsKey was
                // true.
                groupMembersMap.get(person.group).add(memberData);
            }
        }
        
        // 构建分组数据
        for (GroupBean group : groupBeanList) {
            List<Map<String, Object>> groupMembers = groupMembersMap.get(group.groupname);
            // Every stored name has a key, so the null test does not fire; groups with no members
            // are skipped.
            if (groupMembers != null && !groupMembers.isEmpty()) {
                Map<String, Object> groupData = new HashMap<>();
                groupData.put("groupname", group.groupname);
                groupData.put("groupNo", group.groupNo); // 使用已有的groupNo
                groupData.put("groupUser", groupMembers);
                groups.add(groupData);
            }
        }
        
        result.put("groups", groups);
        result.put("no_group_users", no_group_users);
        
        return result;
    }
    
    /**
     * 初始化蓝牙监听器，处理设备发来的蓝牙消息
     */
    public void initLis() {
        // Installs a do-nothing query-state listener, enables notifications, and then sets the
        // message listener that feeds the LiveData fields above.
        BluetoothUtils.setQueryStateListen(state -> {});
        
        // 启用通知监听
        BluetoothUtils.openNotify();
        
        // 设置消息监听器
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onConnectedChange(int isConnected) {
                // 连接状态变化处理，目前不需要特殊处理
            }
            
            @Override
            public void onReciveMsg(String msg) {
                // The outer catch keeps any parsing error inside the callback and only logs it.
                try {
                    // 移除字符串中所有空格
                    String cleanedMsg = msg.replace(" ", "");
                    
                    // Each branch tests the code at the start of the message, so digits in a
                    // payload do not pick a branch.
                    if (cleanedMsg.startsWith("1033")) {
                        // 收到1033指令，表示可以开始发送数据
                        isSendData.postValue(true);
                    } else if (cleanedMsg.startsWith("1035")) {
                        // 收到1035指令，表示蓝牙发送结果
                        bleResultData.postValue(true);
                    } else if (cleanedMsg.startsWith("1037")) {

                        // 收到1037指令，表示人数计数，需要解析人数
                        if (cleanedMsg.length() > 4) {
                            // "1037000A" leaves "000A", which parses as hex 10, so personCount
                            // becomes 10. intValue keeps only the low 32 bits of a larger number,
                            // and non-hex text throws NumberFormatException, which the outer catch
                            // logs.
                            String countHex = cleanedMsg.substring(4); // 去掉前4个字符
                            BigInteger bigInteger = new BigInteger(countHex, 16);
                            int count = bigInteger.intValue();
                            personCount.postValue(count);
                        }
                    } else if (cleanedMsg.startsWith("1039")) {
                        // 收到1039指令，需要解析结果消息文本
                        if (cleanedMsg.length() > 20) { // 确保有足够的长度进行解析
                            // Characters from index 20 onward are decoded as hex UTF-8 text;
                            // messages of 20 or fewer characters post nothing, and characters 4 to
                            // 19 are not read.
                            String msgHex = cleanedMsg.substring(20); // 获取需要转换的十六进制消息部分
                            try {
                                String transMsg = FileMoveUtil.hexToUtf8String(msgHex);
                                bleResultMsg.postValue(transMsg);
                            } catch (Exception e) {
                                // A decoding failure is logged with its own message and posts
                                // nothing to bleResultMsg.
                                LLLLLLLLLog.e("1039數據解析異常: " + e.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    LLLLLLLLLog.e("onReciveMsg處理異常: " + e.getMessage());
                }
            }
        });
    }
}
