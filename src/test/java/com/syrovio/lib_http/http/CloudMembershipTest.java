package com.syrovio.lib_http.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syrovio.lib_http.http.api.ServiceWrap;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.BuildConfig;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's HTTP client (HttpManager, ApiResponse) against the stand-in server, through the dzone.host setting. */
@RunWith(RobolectricTestRunner.class)
public class CloudMembershipTest {

    /** The three JApiService calls of the trial claim, with the bodies left as JSON. */
    interface MemberApi {
        @GET("/api/file/userInfo")
        Call<ApiResponse<JsonObject>> getUserInfo(@Query("keyId") String keyId);

        @POST("/api/file/memeber/pickup")
        Call<ApiResponse<String>> memberPickup(@Query("keyId") String keyId);

        @GET("/api/file/tempToken")
        Call<ApiResponse<JsonObject>> tempToken(@Query("keyId") String keyId);
    }

    private MemberApi api;

    @Before
    public void setUp() {
        StandInServer.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertTrue(BuildConfig.BASE_URL, BuildConfig.BASE_URL.startsWith("http://127.0.0.1:"));
        api = HttpManager.initInstance().initService(new ServiceWrap<MemberApi>() {
            public String getIdentify() { return "member_test"; }
            public String getModuleName() { return "test"; }
            public String getHost() { return BuildConfig.BASE_URL; }
            public Class<MemberApi> getRealService() { return MemberApi.class; }
        });
    }

    @Test
    public void trialIsClaimedOnceKeepsItsEndDateAndIsNeverPaid() throws Exception {
        String keyId = "91000000001";
        assertFalse(api.getUserInfo(keyId).execute().body().data().has("info"));
        assertEquals(403, api.tempToken(keyId).execute().body().getCode());

        assertEquals(200, api.memberPickup(keyId).execute().body().getCode());
        assertEquals(400, api.memberPickup(keyId).execute().body().getCode());

        JsonObject info = api.getUserInfo(keyId).execute().body().data().getAsJsonObject("info");
        assertEquals(0, info.get("isvip").getAsInt());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        assertTrue(info.get("enddate").getAsString().compareTo(today) > 0);
        assertFalse(api.tempToken(keyId).execute().body().data().get("tempToken").getAsString().isEmpty());
    }
}
