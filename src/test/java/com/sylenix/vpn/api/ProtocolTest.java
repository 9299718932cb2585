/*
 * Tests the client against TestHost's backend. A protobuf common body built by RequestHelper is
 * posted raw and accepted, and the same body with one changed field is refused. AESOperator
 * encryption round-trips. Each API wrapper gives a value on success, and on a refusing answer it
 * gives no value and shows the server's message as a toast. Tests that reach the backend start the
 * home screen first, and the token header is read from HttpManager after that.
 */
package com.sylenix.vpn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calnemex.commonmodule.utils.safety.AESOperator;
import com.calnemex.network.Encryption;
import com.sylenix.vpn.TestHost;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.api2.AppService;
import com.sylenix.vpn.api2.BenefitService;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.request.RequestHelper;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @After
    public void tearDown() {
        TestHost.reset();
    }

    private static <T> TestObserver<T> call(Observable<T> request) {
        // Answers arrive on other threads, so the observer is polled until it has either completed
        // or failed.
        TestObserver<T> observer = request.test();
        TestHost.waitFor("the answer", observer::isTerminated);
        return observer;
    }

    private static VpnCoreSet.AckMissionList post(byte[] body) throws Exception {
        // The body goes through a separate OkHttpClient, not the app's stack, so the exact bytes
        // under test reach the server unchanged.
        Request request = new Request.Builder().url(TestHost.backend().getBaseUrl() + "/api/v1/mission/list")
                .header("Token", HttpManager.getInstance().getToken())
                .post(RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, body)).build();
        // Try-with-resources closes the response once the AckMissionList has been parsed from its
        // bytes.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return VpnCoreSet.AckMissionList.parseFrom(response.body().bytes());
        }
    }

    @Test
    public void aRequestSignedByTheClientPassesAndAChangedFieldFails() throws Exception {
        TestHost.startHome();
        Buffer signed = new Buffer();
        // Writing into an okio Buffer yields the exact bytes that RequestHelper would send.
        RequestHelper.buildCommonBody().writeTo(signed);
        byte[] body = signed.readByteArray();
        assertEquals(200, post(body).getAckCommon().getCode());

        // Only timeStamp changes, by 1 ms, and the sign is not rebuilt. The 401 "bad sign"
        // therefore shows that timeStamp is covered by the signature.
        VpnCoreSet.ReqCommon changed = VpnCoreSet.ReqCommon.parseFrom(body).toBuilder()
                .setTimeStamp(String.valueOf(System.currentTimeMillis() + 1)).build();
        VpnCoreSet.AckCommon refused = post(changed.toByteArray()).getAckCommon();
        assertEquals(401, refused.getCode());
        assertEquals("bad sign", refused.getMsg());
    }

    @Test
    public void aesRoundTripsWithTheKeysMadeSixteenBytes() throws Exception {
        String json = "{\"tag\":\"proxy\"}";
        String sealed = AESOperator.getInstance().encrypt(json, "<your-aes-key>", "<your-aes-iv>");
        assertNotEquals(json, sealed);
        assertEquals(json, AESOperator.getInstance().decrypt(sealed, "<your-aes-key>", "<your-aes-iv>"));
        // The key with two NUL characters appended decrypts to the same text.
        assertEquals(json, AESOperator.getInstance().decrypt(sealed, "<your-aes-key>\0\0", "<your-aes-iv>"));
        // A different key makes decodeAES return an empty string rather than throw.
        assertEquals("", Encryption.decodeAES(sealed, "another-key", "<your-aes-iv>"));
    }

    @Test
    public void eachApiWrapperAnswersAndTakesTheErrorPathOnAnotherCode() {
        TestHost.startHome();
        call(UserApi.getPersonalInfo()).assertNoErrors();
        // A refused code gives no value and ends in NullPointerException. The server's message is
        // shown as a toast.
        call(UserApi.checkVerificationCode("nobody@example.com", "123456")).assertNoValues().assertError(NullPointerException.class);
        assertEquals("wrong verification code", TestHost.toast());

        // The first answer must list at least two servers.
        assertTrue(call(MainApi.getServerList()).values().get(0).getListArr().size() >= 2);
        call(MainApi.redeemCode("NO-SUCH-CODE", 0)).assertNoValues();
        assertEquals("unknown code", TestHost.toast());

        call(AppService.submitQuestion("Is it fast?")).assertValue(true);
        // A blank question gives no value and the toast "empty question".
        call(AppService.submitQuestion(" ")).assertNoValues();
        assertEquals("empty question", TestHost.toast());

        call(BenefitService.getBenefitList()).assertNoErrors();
        call(BenefitService.doubleScore("no-such-code")).assertNoValues();
        assertEquals("unknown code", TestHost.toast());
    }
}
