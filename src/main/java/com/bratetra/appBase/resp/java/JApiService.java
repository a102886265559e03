/*
 * Retrofit interface for the file, user, membership, emoji and app-update endpoints; each method
 * only declares a request and returns an unexecuted Call typed as ApiResponse of the named bean,
 * which a caller such as JResponseHttp enqueues. The host is not set here; JResponseHttp obtains
 * the proxy through JApiServiceWrap, which carries a host value. Many calls identify the user by a
 * keyId query parameter, and saveUpFiles alone takes a request body.
 */
package com.bratetra.appBase.resp.java;

import com.syrovio.lib_http.http.ApiResponse;
import com.bratetra.appBase.bean.AppUpdateBean;
import com.bratetra.appBase.bean.Banner;
import com.bratetra.appBase.bean.CheckPisBean;
import com.bratetra.appBase.bean.CheckUserExistBean;
import com.bratetra.appBase.bean.CloudFileBean;
import com.bratetra.appBase.bean.EmojiBean;
import com.bratetra.appBase.bean.EmojiSyncRespBean;
import com.bratetra.appBase.bean.OrderListBean;
import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.bean.UpgradeUrlBean;
import com.bratetra.appBase.bean.UserInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JApiService {


    /**
     * banner
     */
    @GET("/banner/json")
    Call<ApiResponse<List<Banner>>> banner(@QueryMap Map<String, Object> optionsapi);

    /**
     * 获取Token
     */
    @GET("/api/file/getToken")
    Call<ApiResponse<TokenBean>> getToken(@Query("keyId") String keyId);

    /**
     * 检查用户是否存在
     */
    @GET("/api/file/checkUserExist")
    Call<ApiResponse<CheckUserExistBean>> checkUserExist(@Query("keyId") String keyId);

    /**
     * 按keyId搜索用户
     */
    @GET("/api/file/searchKey")
    Call<ApiResponse<List<String>>> searchUserByKeyId(@Query("keyId") String keyId);

    /**
     * 获取临时Token
     */
    @GET("/api/file/tempToken")
    Call<ApiResponse<TempToken>> tempToken(@Query("keyId") String keyId);

    /**
     * 保存上传文件记录
     */
    @POST("/api/file/saverecord")
    Call<ApiResponse<String>> saveUpFiles(@Body RequestBody body);

    /**
     * 文件列表
     */
    @GET("/api/file/list")
    Call<ApiResponse<List<CloudFileBean>>> fileList(@Query("keyId") String keyId,
                                                    @Query("searchStr") String searchStr);

    /**
     * 获取用户信息
     */
    @GET("/api/file/userInfo")
    Call<ApiResponse<UserInfoBean>> getUserInfo(@Query("keyId") String keyId);

    /**
     * 领取会员
     */
    @POST("/api/file/memeber/pickup")
    Call<ApiResponse<String>> memberPickup(@Query("keyId") String keyId);

    /**
     * 套餐列表
     */
    @GET("/api/file/orderlist")
    Call<ApiResponse<List<OrderListBean>>> getPackagerList(@Query("keyId") String keyId);

    /**
     * 上传权限检查
     */
    @GET("/api/file/uploadPermission")
    Call<ApiResponse<CheckPisBean>> uploadPermission(@Query("keyId") String keyId,
                                                     @Query("filesize") String filesize,
                                                     @Query("filename") String filename);

    /**
     * 标记文件删除
     */
    @POST("/api/file/markFileDeleted")
    Call<ApiResponse<String>> deleteFile(@Query("keyId") String keyId,
                                         @Query("num") int num);

    /**
     * 获取升级地址
     */
    @GET("/api/file/urllist")
    Call<ApiResponse<UpgradeUrlBean>> getUpgradeUrl(@Query("key") String key);



    /**
     * 表情列表
     */
    @GET("/api/file/emoji/list")
    Call<ApiResponse<List<EmojiBean>>> listEmoji();

    /**
     * 同步表情
     */
    @GET("/api/file/emoji/sync")
    Call<ApiResponse<EmojiSyncRespBean>> syncEmoji(@Query("updatedAfter") String updatedAfter);

    /**
     * 检查应用版本
     */
    @GET("/api/file/android/update")
    Call<ApiResponse<List<AppUpdateBean>>> checkAppVersion();
}
