package com.tz.galaxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start, as README shows it (not part of the test suite): the shop server stand-in comes up,
 * the app is pointed at it, WelcomeActivity opens through MyApplication, the privacy dialog is
 * agreed to, the splash leads to MainActivity, and what each screen shows is printed.
 */
public class StartExample extends ShopTestCase {

    @Test
    public void start() {
        System.out.println("shop server stand-in at " + server.baseUrl());
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        View consent = latestDialog().getWindow().getDecorView();
        print("privacy dialog", consent);
        click(view(latestDialog(), R.id.tv_agree));
        waitUntil("the splash ad", () -> view(welcome, R.id.tv_jump_over).getVisibility() == View.VISIBLE);
        print("splash", welcome.getWindow().getDecorView());
        click(view(welcome, R.id.tv_jump_over));
        MainActivity main = follow(welcome, MainActivity.class);
        waitUntil("the home goods", () -> text(main.getWindow().getDecorView()).contains("¥"));
        print("main screen", main.getWindow().getDecorView());
    }

    private void print(String screen, View root) {
        System.out.println("== " + screen + " ==");
        System.out.println(text(root));
    }

    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            return t.length() == 0 ? "" : t.toString().replace('\n', ' ') + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(text(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
