/*
 * Lists system notices in MessageActivity, opens the top one in BulletinInfoActivity and checks
 * paging, with no member signed in. The server starts with three notices. Twenty more are then
 * published and a pull-down reloads the list, which fills one page of 20. A scroll to the end
 * loads the remaining three.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.galaxy.R;
import com.tz.galaxy.view.login.MemberTestCase;
import com.tz.galaxy.view.person.message.BulletinInfoActivity;
import com.tz.galaxy.view.person.message.MessageActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** System notices: the list with its pages, and one notice opened. */
public class NoticeTest extends MemberTestCase {

    @Test
    public void noticesListPageAndOpen() {
        MessageActivity notices = launch(MessageActivity.class);
        RecyclerView list = view(notices, R.id.base_list);
        // Both the adapter count and the laid-out rows must reach 3 before the top child is read.
        waitUntil("the notices", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        View top = list.getChildAt(0);
        // The expected date is the notice's epoch milliseconds formatted with the same pattern in
        // the default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1740787200000L));
        assertEquals("提现规则调整", text(top, R.id.bulletin_title));
        assertEquals(date, text(top, R.id.bulletin_date));

        click(top);
        BulletinInfoActivity info = follow(notices, BulletinInfoActivity.class);
        assertEquals("提现规则调整", text(info, R.id.bulletin_title));
        assertEquals(date, text(info, R.id.bulletin_date));
        // The body is given to the WebView as HTML data, and Robolectric records the last such
        // load.
        String page = shadowOf((WebView) view(info, R.id.bulletin_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<p>自3月1日起，单笔提现不少于100元"));

        for (int i = 1; i <= 20; i++) {
            server.publishNotice("新公告" + i, "<p>第" + i + "条</p>");
        }
        // The new notices appear only after the pull-down.
        pullDown(view(notices, R.id.base_smart));
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        // Scrolling far past the end loads page two: 20 + 3 = 23.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 23);
        // A further scroll adds nothing, since 23 is the whole set.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(23, list.getAdapter().getItemCount());
        // The last row is not one of the 新公告 notices but one of the original three.
        TextView last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.bulletin_title);
        assertEquals("平台上线公告", last.getText().toString());
    }
}
