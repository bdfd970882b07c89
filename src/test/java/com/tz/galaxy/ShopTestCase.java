package com.tz.galaxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.core.config.DefaultSp;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.config.BaseResponse;
import com.example.common.bean.ComCore;
import com.example.common.bean.ComInitBuilder;
import com.google.gson.Gson;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against a fresh shop server stand-in, pointed at it through the
 * app's own base-URL setting, as a user drives it: launch screens, tap, type, wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    protected ShopServer server;
    protected MyApplication app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The app's io work (requests with their parsing and hand-over to the main thread) still running. */
    private static final AtomicInteger ioRunning = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    private static final Scheduler io = Schedulers.from(task -> {
        ioRunning.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                task.run();
            } finally {
                ioRunning.decrementAndGet();
            }
        });
    });

    @Before
    public void startShop() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        server = new ShopServer().start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        ComCore.init(app, new ComInitBuilder().setBaseUrl(server.baseUrl()).creat());
        ServerConfig.USER_AGREEMENT = server.baseUrl() + "pages/user-agreement.html";
        ServerConfig.PRIVACY_POLICY = server.baseUrl() + "pages/privacy-policy.html";
    }

    @After
    public void stopShop() {
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        idle();
        server.stop();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Opens a screen as Android would, through its whole start-up. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        c.setup();
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Opens the screen that {@code from} last started, which must be of the given type. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + type.getName());
        }
        return launch(type, next);
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main thread's clock. */
    protected void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Idles the main looper until the condition holds with no request of the app in flight
     * (replies come from other threads, and a late reply may still change the screen).
     */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            boolean quiet = requestsInFlight() == 0;
            try {
                Thread.sleep(quiet ? 20 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            idle();
            if (quiet && requestsInFlight() == 0 && condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting until " + what);
    }

    /** Requests of the app's own HTTP client, and io work handing replies to the main thread, not done yet. */
    private static int requestsInFlight() {
        try {
            Field field = RetrofitClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            return ioRunning.get() + (retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void type(TextView view, String text) {
        view.setText(text);
        idle();
    }

    protected <V extends View> V view(Activity activity, int id) {
        V v = activity.findViewById(id);
        assertNotNull("no view " + app.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected <V extends View> V view(Dialog dialog, int id) {
        V v = dialog.findViewById(id);
        assertNotNull("no view " + app.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Text of the last toast, whichever way it was built. */
    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(lastToast()));
    }

    /** Signs in one of the stand-in's accounts through the app's own API and session store. */
    protected UserBean signIn(String userName, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("credentials", userName);
        params.put("principal", password);
        params.put("verifyToken", 0);
        BaseResponse<String> reply = RetrofitClient.createApi(UserApi.class)
                .login(JsonPostUtil.getNormalBody(params)).blockingFirst();
        UserBean user = new Gson().fromJson(reply.data, UserBean.class);
        DefaultSp.putToken(user.token_type + user.access_token);
        DefaultSp.putIsLogin(true);
        StoreSp.saveUserBean(user);
        return user;
    }
}
