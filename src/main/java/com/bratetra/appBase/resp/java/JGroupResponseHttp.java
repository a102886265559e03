/*
 * Client facade for the group, friend and blacklist endpoints: it turns plain arguments into JSON
 * objects with org.json, passes them to HttpJsonUtils.getHttpBody, and enqueues the resulting Call
 * so the BaseCallBack receives the response asynchronously. The single instance holds one
 * JGroupApiService proxy, obtained from HttpManager through JGroupApiServiceWrap on the first
 * instance() call. Methods without inputs, plus getToken and checkUserExist, forward straight to
 * the proxy. None of the methods wait for the response; results arrive only through the callback.
 */
package com.bratetra.appBase.resp.java;

import com.syrovio.lib_http.http.BaseCallBack;
import com.syrovio.lib_http.http.HttpManager;
import com.bratetra.appBase.bean.BlackListBean;
import com.bratetra.appBase.bean.CheckUserExistBean;
import com.bratetra.appBase.bean.CloudInteractionCosTokenBean;
import com.bratetra.appBase.bean.CreateGroupBean;
import com.bratetra.appBase.bean.GroupNumbersBean;
import com.bratetra.appBase.bean.ReuestFriendsBean;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.util.HttpJsonUtils;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JGroupResponseHttp {

    /**
     * Built once in the constructor and shared by every call; never reassigned.
     */
    private JGroupApiService api;
    /**
     * Guarded only by the synchronized instance() method.
     */
    private static JGroupResponseHttp mInstance;

    private JGroupResponseHttp() {
        // The proxy is requested once, so every method of this object reuses it rather than asking
        // HttpManager again.
        api = HttpManager.initInstance().initService(JGroupApiServiceWrap.getInstance());
    }

    /**
     * Synchronized so concurrent first calls still create only one instance and one proxy.
     */
    public synchronized static JGroupResponseHttp instance() {
        if (mInstance == null) {
            mInstance = new JGroupResponseHttp();
        }
        return mInstance;
    }

    /**
     * 创建群组
     */
    public void createGroup(String name, List<Long> memberIds,
                            BaseCallBack<CreateGroupBean> callBack) {
        try {
            // For name Team and members 101 and 102 this yields a body like
            // {"name":"Team","avatar":"","allowMemberinvite":1,"memberIds":[101,102]}; avatar and
            // the invite flag are always these fixed values.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("avatar", "");
            jsonObject.put("allowMemberinvite", 1);
            // Each Long in the list becomes a JSON number in the array.
            JSONArray ids = new JSONArray(memberIds);
            jsonObject.put("memberIds", ids);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.createGroup(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 添加群成员
     */
    public void addGroupMembers(String groupId, List<Long> memberIds,
                                BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Body shape {"groupId":"g1","memberIds":[...]}; groupId is sent as a string while
            // member ids are numbers.
            jsonObject.put("groupId", groupId);
            JSONArray ids = new JSONArray(memberIds);
            jsonObject.put("memberIds", ids);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.addGroupMembers(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 踢人
     */
    public void kickGroupMember(String groupId, List<Long> memberIds,
                                BaseCallBack<String> callBack) {
        try {
            // Same body shape as addGroupMembers; only the endpoint differs, and building the
            // array first does not change the output.
            JSONArray ids = new JSONArray(memberIds);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId", groupId);
            jsonObject.put("memberIds", ids);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.kickGroupMember(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 解散群聊
     */
    public void dismissGroup(String groupId, BaseCallBack<String> callBack) {
        try {
            // dismissGroup and quitGroup send an identical {"groupId":...} body, so the endpoint
            // alone decides which action the server performs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId", groupId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.dismissGroup(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 退出群聊
     */
    public void quitGroup(String groupId, BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId", groupId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.quitGroup(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 转让群主
     */
    public void transferOwner(String groupId, Long newOwnerId,
                              BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so a null groupId or newOwnerId yields a
            // body without that field rather than a JSON null.
            jsonObject.put("groupId", groupId);
            jsonObject.put("newOwnerId", newOwnerId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.transferOwner(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取COS临时Token
     */
    public void getCosSts(
            BaseCallBack<CloudInteractionCosTokenBean> callBack) {
        // No body or parameters: the call is enqueued as is.
        api.getCosSts().enqueue(callBack);
    }

    /**
     * 添加黑名单
     */
    public void addBlacklist(String blockedKeyId, BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // addBlacklist and removeBlacklist build the same {"blockedKeyId":...} body; only the
            // endpoint differs.
            jsonObject.put("blockedKeyId", blockedKeyId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.addBlacklist(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取黑名单列表
     */
    public void getBlacklist(
            BaseCallBack<List<BlackListBean>> callBack) {
        api.getBlacklist().enqueue(callBack);
    }

    /**
     * 移除黑名单
     */
    public void removeBlacklist(String blockedKeyId, BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("blockedKeyId", blockedKeyId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.removeBlacklist(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取群成员列表
     */
    public void getGroupMembers(String groupId,
                                BaseCallBack<GroupNumbersBean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Although this only reads data, it posts the group id as a JSON body, e.g.
            // {"groupId":"g1"}.
            jsonObject.put("groupId", groupId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.getGroupMembers(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 申请加好友
     */
    public void applyFriend(Long userId, String message,
                            BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body holds userId as a JSON number, e.g. {"userId":42}.
            jsonObject.put("userId", userId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.applyFriend(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 同意好友申请
     */
    public void approveFriend(Long userId, BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Approve and reject post the same numeric userId body; the endpoint selects the
            // action.
            jsonObject.put("userId", userId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.approveFriend(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 拒绝朋友申请
     */
    public void rejectFriend(Long userId, BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.rejectFriend(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取好友列表
     */
    public void listFriend(BaseCallBack<List<ReuestFriendsBean>> callBack) {
        // listFriend and listFriendRequests both return lists of ReuestFriendsBean, from different
        // endpoints.
        api.listFriend().enqueue(callBack);
    }

    /**
     * 获取好友申请列表
     */
    public void listFriendRequests(
            BaseCallBack<List<ReuestFriendsBean>> callBack) {
        api.listFriendRequests().enqueue(callBack);
    }

    /**
     * 删除好友
     */
    public void deleteFriend(String userId, BaseCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Here userId is a String, so it is sent as a JSON string, e.g. {"userId":"42"},
            // unlike the numeric id in the apply, approve and reject bodies.
            jsonObject.put("userId", userId);
            RequestBody body = HttpJsonUtils.getHttpBody(jsonObject);
            api.deleteFriend(body).enqueue(callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取Token
     */
    public void getToken(String keyId, BaseCallBack<TokenBean> callBack) {
        // Passes keyId as a query parameter rather than a body; Retrofit omits it from the URL
        // when null.
        api.getToken(keyId).enqueue(callBack);
    }

    /**
     * 检查用户是否存在
     */
    public void checkUserExist(String keyId, BaseCallBack<CheckUserExistBean> callBack) {
        // Same query-parameter form as getToken, sent through the group service proxy.
        api.checkUserExist(keyId).enqueue(callBack);
    }

}
