/*
 * Client facade for the file, user, membership, emoji and update endpoints of JApiService: most
 * methods forward their arguments straight to the proxy as query values and enqueue the Call, so
 * the BaseCallBack receives the result asynchronously. saveUpFiles is the one method that builds a
 * JSON body. The single instance obtains its proxy once from HttpManager through JApiServiceWrap
 * on the first instance() call, and every method reuses it.
 */
package com.bratetra.appBase.resp.java;

import com.syrovio.lib_http.http.BaseCallBack;
import com.syrovio.lib_http.http.HttpManager;
import com.bratetra.appBase.bean.AppUpdateBean;
import com.bratetra.appBase.bean.Banner;
import com.bratetra.appBase.bean.CheckPisBean;
import com.bratetra.appBase.bean.CheckUserExistBean;
import com.bratetra.appBase.bean.CloudFileBean;
import com.bratetra.appBase.bean.EmojiBean;
import com.bratetra.appBase.bean.EmojiSyncRespBean;
import com.bratetra.appBase.bean.OrderListBean;
import com.bratetra.appBase.bean.SaveFileRequest;
import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.bean.UpgradeUrlBean;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.util.HttpJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JResponseHttp {

    /**
     * Created once in the constructor; all request methods share it.
     */
    private JApiService api;
    private static JResponseHttp mInstance;

    private JResponseHttp() {
        api = HttpManager.initInstance().initService(JApiServiceWrap.getInstance());
    }

    /**
     * Synchronized so concurrent first calls create a single instance and proxy.
     */
    public synchronized static JResponseHttp instance() {
        if (mInstance == null) {
            mInstance = new JResponseHttp();
        }
        return mInstance;
    }

    /**
     * banner
     */
    public void getBanner(BaseCallBack<List<Banner>> callBack) {
        // Builds its own query map instead of taking one from the caller, so the banner request
        // carries no caller-supplied options.
        Map<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("", "");
        api.banner(optionsMap).enqueue(callBack);
    }

    /**
     * 获取临时Token
     */
    public void getTempToken(String keyId, BaseCallBack<TempToken> callBack) {
        api.tempToken(keyId).enqueue(callBack);
    }

    /**
     * 保存上传文件记录
     */
    public void saveUpFiles(List<SaveFileRequest> requests, String keyId,
                            BaseCallBack<String> callBack) {
        try {
            // Produces {"files":[...]} with one object per request; an empty list still sends
            // {"files":[]}, and a null list throws before anything is sent.
            JSONObject parentObject = new JSONObject();
            JSONArray parentArray = new JSONArray();
            for (int i = 0; i < requests.size(); i++) {
                JSONObject subObject = new JSONObject();
                subObject.put("filename", requests.get(i).getFilename());
                subObject.put("filepath", requests.get(i).getFilepath());
                // Every entry gets the same fixed filetype and the same keyId argument; the other
                // four fields come from that request's getters, and a null getter value leaves its
                // key out.
                subObject.put("filetype", "moopg");
                subObject.put("size", requests.get(i).getSize());
                subObject.put("osspath", requests.get(i).getOsspath());
                subObject.put("keyId", keyId);
                parentArray.put(subObject);
            }
            parentObject.put("files", parentArray);
            RequestBody body = HttpJsonUtils.getHttpBody(parentObject);
            api.saveUpFiles(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 文件列表
     */
    public void fileList(String keyId, String searchStr, BaseCallBack<List<CloudFileBean>> callBack) {
        // searchStr and keyId go out as query parameters; Retrofit leaves a null argument out of
        // the URL.
        api.fileList(keyId, searchStr).enqueue(callBack);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String keyId, BaseCallBack<UserInfoBean> callBack) {
        api.getUserInfo(keyId).enqueue(callBack);
    }

    /**
     * 领取会员
     */
    public void memberPickup(String keyId, BaseCallBack<String> callBack) {
        api.memberPickup(keyId).enqueue(callBack);
    }

    /**
     * 套餐列表
     */
    public void getPackagerList(String keyId, BaseCallBack<List<OrderListBean>> callBack) {
        api.getPackagerList(keyId).enqueue(callBack);
    }

    /**
     * 上传权限检查
     */
    public void uploadPermission(String keyId, String filesize, String filename,
                                 BaseCallBack<CheckPisBean> callBack) {
        api.uploadPermission(keyId, filesize, filename).enqueue(callBack);
    }

    /**
     * 标记文件删除
     */
    public void deleteFile(String keyId, int num, BaseCallBack<String> callBack) {
        // num is sent as an integer query parameter alongside keyId; this is a POST without a
        // body.
        api.deleteFile(keyId, num).enqueue(callBack);
    }

    /**
     * 获取Token
     */
    public void getToken(String keyId, BaseCallBack<TokenBean> callBack) {
        api.getToken(keyId).enqueue(callBack);
    }

    /**
     * 按keyId搜索用户
     */
    public void searchUserByKeyId(String keyId, BaseCallBack<List<String>> callBack) {
        // The response is a list of strings rather than user beans.
        api.searchUserByKeyId(keyId).enqueue(callBack);
    }

    /**
     * 获取升级地址
     */
    public void getUpgradeUrl(String key, BaseCallBack<UpgradeUrlBean> callBack) {
        api.getUpgradeUrl(key).enqueue(callBack);
    }

    /**
     * 表情列表
     */
    public void listEmoji(BaseCallBack<List<EmojiBean>> callBack) {
        api.listEmoji().enqueue(callBack);
    }

    /**
     * 同步表情
     */
    public void syncEmoji(String updatedAfter, BaseCallBack<EmojiSyncRespBean> callBack) {
        // updatedAfter is passed through unchanged as a query string; its format is up to the
        // caller.
        api.syncEmoji(updatedAfter).enqueue(callBack);
    }

    /**
     * 检查应用版本
     */
    public void checkAppVersion(BaseCallBack<List<AppUpdateBean>> callBack) {
        api.checkAppVersion().enqueue(callBack);
    }

    /**
     * 检查用户是否存在
     */
    public void checkUserExist(String keyId, BaseCallBack<CheckUserExistBean> callBack) {
        api.checkUserExist(keyId).enqueue(callBack);
    }

}
