/*
 * Retrofit interface for group management, blacklist, friend and storage-credential endpoints,
 * each returning an unexecuted Call typed as ApiResponse of a bean or String. Group, blacklist and
 * friend changes are POSTs whose only input is an opaque RequestBody, so the JSON field names are
 * decided in JGroupResponseHttp, which builds every body and enqueues each call. The blacklist and
 * friend listing calls take no arguments at all.
 */
package com.bratetra.appBase.resp.java;

import com.syrovio.lib_http.http.ApiResponse;
import com.bratetra.appBase.bean.BlackListBean;
import com.bratetra.appBase.bean.CheckUserExistBean;
import com.bratetra.appBase.bean.CloudInteractionCosTokenBean;
import com.bratetra.appBase.bean.CreateGroupBean;
import com.bratetra.appBase.bean.GroupNumbersBean;
import com.bratetra.appBase.bean.ReuestFriendsBean;
import com.bratetra.appBase.bean.TokenBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getCosSts is a POST with neither body nor parameters, and getGroupMembers only reads data yet is
 * a POST carrying the group id in its body. getToken declares the same path as the file service
 * interface, but JGroupResponseHttp obtains this proxy through JGroupApiServiceWrap rather than
 * the file wrapper. Paths begin with a slash, so Retrofit resolves each one against the root of
 * the base URL in use.
 */
public interface JGroupApiService {

    /**
     * 创建群组
     */
    @POST("/api/im/group/create")
    Call<ApiResponse<CreateGroupBean>> createGroup(@Body RequestBody jsonBody);

    /**
     * 添加群成员
     */
    @POST("/api/im/group/addMembers")
    Call<ApiResponse<String>> addGroupMembers(@Body RequestBody jsonBody);

    /**
     * 踢人
     */
    @POST("/api/im/group/kickMember")
    Call<ApiResponse<String>> kickGroupMember(@Body RequestBody jsonBody);

    /**
     * 解散群聊
     */
    @POST("/api/im/group/dismiss")
    Call<ApiResponse<String>> dismissGroup(@Body RequestBody jsonBody);

    /**
     * 退出群聊
     */
    @POST("/api/im/group/quit")
    Call<ApiResponse<String>> quitGroup(@Body RequestBody jsonBody);

    /**
     * 转让群主
     */
    @POST("/api/im/group/transferOwner")
    Call<ApiResponse<String>> transferOwner(@Body RequestBody jsonBody);

    /**
     * 获取COS临时Token
     */
    @POST("/api/im/cos/sts")
    Call<ApiResponse<CloudInteractionCosTokenBean>> getCosSts();

    /**
     * 添加黑名单
     */
    @POST("/api/im/blacklist/add")
    Call<ApiResponse<String>> addBlacklist(@Body RequestBody jsonBody);

    /**
     * 获取黑名单列表
     */
    @GET("/api/im/blacklist/list")
    Call<ApiResponse<List<BlackListBean>>> getBlacklist();

    /**
     * 移除黑名单
     */
    @POST("/api/im/blacklist/remove")
    Call<ApiResponse<String>> removeBlacklist(@Body RequestBody jsonBody);

    /**
     * 获取群成员列表
     */
    @POST("/api/im/group/members")
    Call<ApiResponse<GroupNumbersBean>> getGroupMembers(@Body RequestBody jsonBody);

    /**
     * 申请加好友
     */
    @POST("/api/im/friend/apply")
    Call<ApiResponse<String>> applyFriend(@Body RequestBody jsonBody);

    /**
     * 同意好友申请
     */
    @POST("/api/im/friend/approve")
    Call<ApiResponse<String>> approveFriend(@Body RequestBody jsonBody);

    /**
     * 拒绝朋友申请
     */
    @POST("/api/im/friend/reject")
    Call<ApiResponse<String>> rejectFriend(@Body RequestBody jsonBody);

    /**
     * 获取好友列表
     */
    @GET("/api/im/friend/list")
    Call<ApiResponse<List<ReuestFriendsBean>>> listFriend();

    /**
     * 获取好友申请列表
     */
    @GET("/api/im/friend/requests")
    Call<ApiResponse<List<ReuestFriendsBean>>> listFriendRequests();

    /**
     * 删除好友
     */
    @POST("/api/im/friend/delete")
    Call<ApiResponse<String>> deleteFriend(@Body RequestBody jsonBody);

    /**
     * 获取Token
     */
    @GET("/api/file/getToken")
    Call<ApiResponse<TokenBean>> getToken(@Query("keyId") String keyId);

    /**
     * 检查用户是否存在
     */
    @GET("/checkUserExist")
    Call<ApiResponse<CheckUserExistBean>> checkUserExist(@Query("keyId") String keyId);

}
