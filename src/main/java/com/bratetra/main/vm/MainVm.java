package com.bratetra.main.vm;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.state.State;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.CheckPisBean;
import com.bratetra.appBase.bean.CloudFileBean;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.OrderListBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.bean.SaveFileRequest;
import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.UpgradeUrlBean;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.GroupPeopleCounter;
import com.bratetra.app_base.R;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.common.dialog.LoadingDialog;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View model for the main screen: local contact and group lists read from MMKV, cloud-space calls
 * over JResponseHttp, and the Bluetooth message handshake in initListener.
 */
public class MainVm extends BaseAiVm {
    public State<List<FileBean>> fileBeanList;
    public State<Activity> activity;
    public State<List<PersonBean>> personList;
    public State<List<GroupBean>> groupList;
    public MutableLiveData<Boolean> loneClickState;
    public MutableLiveData<Boolean> isSafeZone = new MutableLiveData<>(false);
    //isCloud默認選中雲空間
    public MutableLiveData<Boolean> isCloud = new MutableLiveData<>(true);
    public MutableLiveData<String> bleResultData = new MutableLiveData<>();

    // 檔案上傳
    public MutableLiveData<String> upLoadBtnText = new MutableLiveData<>();
    public MutableLiveData<String> downLoadBtnText = new MutableLiveData<>("");

    //Token
    public MutableLiveData<TempToken> tempToken = new MutableLiveData<>();
    // 更新檔案記錄
    public State<List<OrderListBean>> packagerList;
    // 顯示雲空間更新列表
    public MutableLiveData<Boolean> isShowPackageListDialog;
    public MutableLiveData<UserInfoBean> userInfo;

    public MutableLiveData<Boolean> showDownOk = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>(false);

    public MutableLiveData<Integer> errNum = new MutableLiveData<>(0);
    public MutableLiveData<String> pinErrorMessage = new MutableLiveData<>();
    public State<List<CloudFileBean>> cloudFileList;
    public MutableLiveData<Boolean> isPinSuccess = new MutableLiveData<>(false);



    public String resultType = "";

    private JNIBridge jniLib;

    private MutableLiveData<Integer> homeTabIndex = new MutableLiveData<>(0);
    private ChatDbManager chatDbManager;
    public MutableLiveData<Integer> cloudUnreadCount = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> cloudLogin = new MutableLiveData<>(false);

    public LiveData<Integer> getHomeTabIndex() {
        return homeTabIndex;
    }

    public void initHomeTab(int position) {
        homeTabIndex.setValue(position);
    }

    public MainVm() {
        fileBeanList = new State<>(new ArrayList<>());
        activity = new State<>(null);
        personList = new State<>(new ArrayList<>());
        groupList = new State<>(new ArrayList<>());
        loneClickState = new MutableLiveData<>(false);
        packagerList = new State<>(new ArrayList<>());
        isShowPackageListDialog = new MutableLiveData<>(false);
        userInfo = new MutableLiveData<>();
        cloudFileList = new State<>(new ArrayList<>());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        jniLib = new JNIBridge();
        // The unread-count refresh below returns early while chatDbManager is null, so this must
        // run first.
        chatDbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        refreshCloudUnreadCount();
        // Both bus events trigger a full recount from the database rather than applying a delta.
        LiveDataBus.get().with("conversation_unread_updated", String.class).observe(owner, s -> refreshCloudUnreadCount());
        LiveDataBus.get().with("conversation_list_refresh", Boolean.class).observe(owner, s -> refreshCloudUnreadCount());
        GlobalData.getInstance().getIsCloudLogin().observe(owner, isLogin -> {
            // A null login value counts as logged out, which forces the unread badge to zero.
            boolean logged = Boolean.TRUE.equals(isLogin);
            cloudLogin.setValue(logged);
            if (!logged) {
                cloudUnreadCount.setValue(0);
            } else {
                refreshCloudUnreadCount();
            }
        });
    }

    public void refreshCloudUnreadCount() {
        if (chatDbManager == null) {
            return;
        }
        // A null or negative count shows as 0, and a failed query also posts 0, so the badge never
        // holds a stale or negative number.
        chatDbManager.getTotalUnreadCount().subscribe(count -> {
            int value = count == null ? 0 : count;
            cloudUnreadCount.postValue(Math.max(value, 0));
        }, throwable -> cloudUnreadCount.postValue(0));
    }

    public void initPersonList() {
        List<PersonBean> personList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        // An empty string means nothing was saved, and the list stays an empty ArrayList.
        if (!personListStr.isEmpty()) {
            Type type = new TypeToken<List<PersonBean>>() {
            }.getType();
            personList = new Gson().fromJson(personListStr, type);
        }
        this.personList.set(personList);
    }

    public void initGroupList() {
        List<GroupBean> groupList = new ArrayList<>();
        String groupListStr = MMKV.defaultMMKV().getString("groupList", "");
        if (!groupListStr.isEmpty()) {
            Type type = new TypeToken<List<GroupBean>>() {}.getType();
            groupList = new Gson().fromJson(groupListStr, type);
        }
        
        // 統計群組人數
        groupList = GroupPeopleCounter.countPeopleInGroups(groupList, this.personList.get());
        
        this.groupList.set(groupList);
    }

    public void initEDeviceList() {
        List<FileBean> fileBeans = new ArrayList<>();
        fileBeans.add(new FileBean("txt1", "文件路徑", "JPG", "1.5M", "2025/07/25"));
        this.fileBeanList.set(fileBeans);
    }

    public String getCurrentTime() {
        // Fourteen digits with no separators, for example 20250725143005 for 14:30:05 on 25 July
        // 2025.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        LocalDateTime time = LocalDateTime.now();
        String str = time.format(format);
        return str;
    }

    /**
     * Returns the memberID of every saved person whose group equals the argument, in stored order,
     * and an empty list when nothing is saved.
     */
    public List<String> getSelectGroupById(String group) {
        List<String> list = new ArrayList<>();
        List<PersonBean> personList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        if (!personListStr.isEmpty()) {
            Type type = new TypeToken<List<PersonBean>>() {
            }.getType();
            personList = new Gson().fromJson(personListStr, type);
        }
        for (int i = 0; i < personList.size(); i++) {
            PersonBean personBean = personList.get(i);
            // A person with a null group would throw here, since equals is called on the stored
            // value.
            if (personBean.group.equals(group)) {
                list.add(personBean.memberID);
            }
        }
        return list;

    }

    /**
     * Installs a Bluetooth listener that only forwards "1031" messages. setListence is also called
     * by initListener, so whichever runs last is the active listener.
     */
    public void initLis(){
        BluetoothUtils.openNotify();
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onConnectedChange(int connectedState) {
            }

            @Override
            public void onReciveMsg(String message) {
                message = message.replace(" ", "");
                if (message.startsWith("1031")) {
                    // Drops the first four characters, taken to be the command code, so only the
                    // payload is posted.
                    message = message.substring(4);
                    bleResultData.postValue(message);
                }
            }
        });
    }

    
    //獲取雲空間臨時token
    public void getTempToken(String userId, Function1<TempToken, Unit> callback) {
        LoadingDialog loadingDialog = new LoadingDialog(ActicityUtils.getAppManager().currentActivity());
        loadingDialog.show();

        JResponseHttp.instance().getTempToken(userId, new BaseCallBack<TempToken>() {
            @Override
            public void onSuccess(TempToken data) {
                // 先更新登入狀態，再關閉loading
                GlobalData.getInstance().getIsCloudLogin().setValue(true);

                GlobalData.getInstance().getIsCloudSpaceReady().setValue(true);
                loadingDialog.dismiss();
                tempToken.postValue(data);
                callback.invoke(data);


            }
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                loadingDialog.dismiss();
                // On failure only the ready flag is cleared; the login flag and the callback are
                // left untouched.
                GlobalData.getInstance().getIsCloudSpaceReady().setValue(false);

            }
        });
    }

    //保存上傳文件的信息
    public void saveUpFiles(List<SaveFileRequest> fileRequests, String userId, Function1<String, Unit> confirmListener) {
        JResponseHttp.instance().saveUpFiles(fileRequests,userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                confirmListener.invoke(data);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // On failure the callback receives the error message, so callers get a string on
                // both success and failure.
                confirmListener.invoke(msg);
            }
        });
    }


    public void fileList(String curDir, String userId){
        // Clears the current list at once, so the screen shows empty until the response arrives.
        // On failure it stays empty.
        cloudFileList.get().clear();
        JResponseHttp.instance().fileList(curDir, userId, new BaseCallBack<List<CloudFileBean>>() {
            @Override
            public void onSuccess(List<CloudFileBean> data) {
                cloudFileList.set(data);

            }
        });
    }


    public void getUserInfo(String userId){
        JResponseHttp.instance().getUserInfo(userId, new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                LiveDataBus.get().with("userInfo").postValue(data);
                userInfo.postValue(data);
            }
        });
    }

    public void memberPickup(String userId){

        JResponseHttp.instance().memberPickup(userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.initToast(ActicityUtils.getAppManager().currentActivity().getString(R.string.领取成功));
                getUserInfo(userId);
                LiveDataBus.get().with("claimSuccess").postValue(true);
            }
        });

    }

    public void getPackagerList(String userId){
        LoadingDialog loadingDialog = new LoadingDialog(ActicityUtils.getAppManager().currentActivity());
        loadingDialog.show();

        JResponseHttp.instance().getPackagerList(userId, new BaseCallBack<List<OrderListBean>>() {
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(List<OrderListBean> data) {
                packagerList.set(data);
                isShowPackageListDialog.postValue(true);
                loadingDialog.dismiss();
            }
        });

    }

    public void uploadPermission(String fileSize, String userId, String fileName, Function1<Boolean, Unit> callback){
        JResponseHttp.instance().uploadPermission(fileSize,userId,fileName, new BaseCallBack<CheckPisBean>() {
            @Override
            public void onSuccess(CheckPisBean data) {
                // Only a message of exactly "文件重复" blocks the upload. A null body, a null message
                // or any other text lets it go ahead.
                if (data != null){
                    if (data.getMsg() != null){
                        if (data.getMsg().equals("文件重复")){
                            callback.invoke(false);
                        }else {
                            callback.invoke(true);
                        }
                    }else {
                        callback.invoke(true);
                    }
                }else {
                    callback.invoke(true);
                }

            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // A failure also allows the upload, unless the message is exactly "文件已重複". This
                // text is not the same string as the one checked on success.
                if (msg != null && msg.equals("文件已重複")){

                    callback.invoke(false);
                }else {

                    callback.invoke(true);
                }

            }
        });
    }


    public void deleteFile(String userId, int fileID, Function1<Boolean,Unit> callback){
        JResponseHttp.instance().deleteFile(userId, fileID, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                    // The callback is only invoked on success, with true; on failure the caller is
                    // never told.
                    callback.invoke(true);
            }
        });
    }

    public void getUpgradeUrl(String localVersion, Function1<String,Unit> callBack){
        JResponseHttp.instance().getUpgradeUrl(localVersion, new BaseCallBack<UpgradeUrlBean>() {
            @Override
            public void onSuccess(UpgradeUrlBean data) {
                callBack.invoke(data.getUrlStr());
                LLLLLLLLLog.e("獲取升級URL成功: "+data);

            }
        });
    }






    public void initListener() {
        BluetoothUtils.openNotify();

        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onConnectedChange(int connectedState) {
            }

            @Override
            public void onReciveMsg(String message) {
                // State from the previous message decides how this message is read. A "KeyPressed"
                // reply after 1015, or after a successful 1013, switches to the ff01
                // characteristic and sends 101601.
                if (resultType.equals("1015")) {
                    String result = FileMoveUtil.hexToString(message);
                    if (result.equals("KeyPressed")){
                        BluetoothBean bluetoothBean = new BluetoothBean(
                                "0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ff01-0000-1000-8000-00805f9b34fb",
                                BluetoothUtils.getBluetoothBean().getMac()
                        );
                        BluetoothUtils.setBluetoothBean(bluetoothBean);
                        BluetoothUtils.sendData("101601");
                    }

                }

                // isSuccess starts as false and is set on a good 1013 PIN reply.
                if (resultType.equals("1013") && isSuccess.getValue()){
                    String result = FileMoveUtil.hexToString(message);
                    if (result.equals("KeyPressed")){
                        BluetoothBean bluetoothBean = new BluetoothBean(
                                "0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ff01-0000-1000-8000-00805f9b34fb",
                                BluetoothUtils.getBluetoothBean().getMac()
                        );
                        BluetoothUtils.setBluetoothBean(bluetoothBean);
                        BluetoothUtils.sendData("101601");
                    }

                }

                // Spaces are stripped before the codes below are matched at the start of the
                // string.
                message = message.replace(" ", "");
                if (message.startsWith("1002")) {
                    resultType = "1002";
                    message = message.substring(4);
                    byte[] data = FileMoveUtil.hexStringToBytes(message);
                    byte[] appKeyVerify = new byte[16];
                    // The 16-byte output is sent back with either 1004 or 1003 in front, depending
                    // on whether verification returned 0.
                    int validate = jniLib.appKeyExchangeVerify2(data, appKeyVerify);
                    if (validate == 0) {
                        BluetoothUtils.sendData(("1004" + FileMoveUtil.bytesToHex(appKeyVerify)).toUpperCase());
                    } else {
                        BluetoothUtils.sendData(("1003" + FileMoveUtil.bytesToHex(appKeyVerify)).toUpperCase());
                    }
                } else if (message.startsWith("1006")) {
                    resultType = "1006";
                    jniLib.appVerifySuccess();
                    BluetoothUtils.sendData("1007");
                } else if (message.startsWith("1005")) {
                    resultType = "1005";
                    BluetoothUtils.sendData("1005");
                } else if (message.startsWith("1008")) {
                    resultType = "1008";
                    byte[] result = new byte[16];
                    int[] length = new int[16];
                    message = message.substring(4);
                    byte[] decryptMsg = FileMoveUtil.hexStringToBytes(message);
                    jniLib.appDecryptBLEData(decryptMsg, decryptMsg.length, result, length);
                    String user_id = new String(result);
                    int errCode = 0;
                    // Bit 6 (0x40) of the first character marks the error case reported in the
                    // toast and is cleared before the id is compared. For example, 'A' (0x41)
                    // becomes 0x01 with errCode 1.
                    if (user_id.length() > 0) {
                        // 使用 charAt 方法來獲取第一個字符，然後進行位運算
                        char firstChar = user_id.charAt(0);
                        errCode = (firstChar & 0x40) == 0x40 ? 1 : 0;
                        // 使用位運算清除第一個字符的 bit 6
                        user_id = (char) (firstChar & 0b10111111) + user_id.substring(1);
                    }
                    String actual_device_id = user_id ;
                    String savedDeviceId = MMKV.defaultMMKV().getString("userId", "");

                    // 檢查已保存的設備ID是否與實際連接的設備ID一致
                    if (!savedDeviceId.equals("") && !actual_device_id.substring(1,11).equals(savedDeviceId.substring(1,11))) {
                        // 設備ID不一致，顯示錯誤訊息並中斷流程
                        if (errCode == 1) {
                            ToastUtil.initToast(activity.get().getString(R.string.主副Key设备不一致连接失败));
                        }else {
                            ToastUtil.initToast(activity.get().getString(R.string.主Key设备不一致连接失败));
                        }

                        // A mismatched device never gets the 1022 reply, so the handshake stops
                        // here.
                        return; // 直接返回，中斷整個流程
                    }
                    BluetoothUtils.sendData("1022");
                } else if (message.startsWith("1011")) {
                    resultType = "1011";
                    message = message.substring(4);
                    byte[] result = new byte[4];
                    int[] errorCode = new int[4];
                    byte[] bytes = FileMoveUtil.hexStringToBytes(message);
                    jniLib.appDecryptBLEData(bytes, bytes.length, result, errorCode);
                } else if (message.startsWith("1013")) {
                    resultType = "1013";
                    message = message.substring(4);
                    byte[] result = new byte[6];
                    int[] errorCode = new int[6];
                    byte[] bytes = FileMoveUtil.hexStringToBytes(message);
                    jniLib.appDecryptBLEData(bytes, bytes.length, result, errorCode);
                    String msg = FileMoveUtil.bytesToHex(result);
                    String pinCode = msg.substring(0, 4);
                    // The second decrypted byte decides the result: 01 accepts the PIN and resets
                    // the error count, while 00 reports a wrong password. Any other value does
                    // nothing.
                    if (msg.substring(2,4).equals("01")) {
                        errNum.setValue(0);
                        if (pinCode.startsWith("01")) {
                            isSuccess.setValue(true);
                            // After the PIN is accepted, traffic moves to the ffE0 characteristic
                            // and notifications are re-enabled on it.
                            BluetoothUtils.setBluetoothBean(new BluetoothBean(
                                    "0000ff00-0000-1000-8000-00805f9b34fb",
                                    "0000ffE0-0000-1000-8000-00805f9b34fb",
                                    BluetoothUtils.getBluetoothBean().getMac()
                            ));
                            BluetoothUtils.openNotify();
                            showDownOk.postValue(true);

                        }
                    }else if (msg.substring(2,4).equals("00")){
                        pinErrorMessage.postValue("密碼錯誤");
                    }
                } else if (message.startsWith("1017")){
                    resultType = "1017";
                    message = message.substring(4);
                    // This payload goes through a 64-byte conversion before being stored as the
                    // history key. After that the ff20 characteristic is selected.
                    byte[] bytes = FileMoveUtil.hexStringTo64Bytes(message);
                    jniLib.appSetHistoryKey(bytes);
                    showDownOk.setValue(false);
                    isPinSuccess.setValue(true);
                    BluetoothBean bluetoothBean = new BluetoothBean(
                            "0000ff00-0000-1000-8000-00805f9b34fb",
                            "0000ff20-0000-1000-8000-00805f9b34fb",
                            BluetoothUtils.getBluetoothBean().getMac()
                    );
                    BluetoothUtils.setBluetoothBean(bluetoothBean);

                } else if (message.startsWith("1015")) {
                    // The ff01 characteristic is selected before decrypting, so it stays in use
                    // unless the result byte is 01.
                    BluetoothBean bluetoothBean = new BluetoothBean(
                            "0000ff00-0000-1000-8000-00805f9b34fb",
                            "0000ff01-0000-1000-8000-00805f9b34fb",
                            BluetoothUtils.getBluetoothBean().getMac()
                    );
                    BluetoothUtils.setBluetoothBean(bluetoothBean);
                    resultType = "1015";
                    message = message.substring(4);
                    byte[] result = new byte[1];
                    int[] errorCode = new int[1];
                    byte[] bytes = FileMoveUtil.hexStringToBytes(message);
                    jniLib.appDecryptBLEData(bytes, bytes.length, result, errorCode);
                    String msg = FileMoveUtil.bytesToHex(result);
                    // The single decrypted byte 01 switches to ffE0 and shows the download prompt;
                    // 00 posts "PINERR".
                    if (msg.substring(0,2).equals("01")) {
                        // change to 0xffE0
                        BluetoothBean bluetoothBean1 = new BluetoothBean(
                                "0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ffE0-0000-1000-8000-00805f9b34fb",
                                BluetoothUtils.getBluetoothBean().getMac()
                        );
                        BluetoothUtils.setBluetoothBean(bluetoothBean1);
                        BluetoothUtils.openNotify();
                        showDownOk.postValue(true);
                    }else if (msg.substring(0,2).equals("00")){
                        pinErrorMessage.postValue("PINERR");
                    }

                }
            }
        });
    }
}
