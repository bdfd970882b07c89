/*
 * Checks the reply handling that API calls share, using real requests from RetrofitClient passed
 * through RxHelper.handleResult. Each test subscribes a recording BaseObserver that appends one
 * entry per callback to events, then waits for an entry and compares the whole list. On failure
 * and error, the recorder calls the base class first, so its own handling, such as the toast that
 * is checked, still runs.
 */
package com.base.core.net;

import static org.junit.Assert.assertEquals;

import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.data.CategoryBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The reply rules every job rests on: RxHelper.handleResult with BaseObserver. */
public class ReplyRulesTest extends ShopTestCase {
    /**
     * The callbacks of every recorder in a test append here, so it is cleared between requests.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The toast flag is passed straight to BaseObserver, and the second test checks its effect on
     * the toast count.
     */
    private <T> BaseObserver<T> recorder(boolean toast) {
        return new BaseObserver<T>(new RxManager(), toast) {
            @Override
            protected void onSuccess(T data) {
                // Only whether data was null is recorded, not its contents.
                events.add("success:" + (data == null ? "null" : "data"));
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                events.add("failure:" + code + ":" + msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                events.add("error");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        };
    }

    @Test
    public void successGivesTheDataAndAReplyWithoutDataStillSucceeds() {
        RetrofitClient.createApi(MallApi.class).getCategories()
                .compose(RxHelper.<List<CategoryBean>>handleResult())
                .subscribe(recorder(true));
        waitUntil("the categories", () -> events.contains("complete"));
        // An exact match, so success must come once and before complete.
        assertEquals("[success:data, complete]", events.toString());

        events.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13600136000");
        params.put("type", 1);
        RetrofitClient.createApi(UserApi.class).getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(recorder(true));
        waitUntil("the code reply", () -> events.contains("complete"));
        // A reply that carries no data still counts as success, with null data.
        assertEquals("[success:null, complete]", events.toString());
    }

    @Test
    public void otherCodesFailWithTheServersMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("credentials", "galaxy01");
        params.put("principal", "wrong-password");
        RetrofitClient.createApi(UserApi.class).login(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(recorder(true));
        // The wait is for the first event, not for complete: a refusal records only the failure.
        waitUntil("the refusal", () -> !events.isEmpty());
        idle();
        // The failure carries the server's code and message unchanged.
        assertEquals("[failure:400:账号或密码错误]", events.toString());
        assertEquals("账号或密码错误", lastToast());

        events.clear();
        RetrofitClient.createApi(UserApi.class).login(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(recorder(false));
        waitUntil("the refusal", () -> !events.isEmpty());
        assertEquals(1, events.size());
        // The count is still 1 from the first request, so a recorder made with toast false shows
        // no toast of its own.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }
}
