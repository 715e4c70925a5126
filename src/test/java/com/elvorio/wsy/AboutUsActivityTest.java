/*
 * Drives AboutUsActivity under Robolectric against a MockWebServer reached through
 * ProxiedServerTest's proxy settings. Each test starts the server with a dispatcher, creates the
 * activity, then waits on the main looper until the answer has been handled, so the list rows, the
 * request line and the started intents can be checked. loaded waits for a filled list, and tap
 * clicks one row and returns the intent it started.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends ProxiedServerTest {
    private static final String SHOP_URL = "https://store.example/weixinpl/mshop/agreement.php";
    private static final String OTHER_URL = "https://www.shop.example/weixinpl/mshop/contact.php";
    /**
     * Three entries with the keys UsDetailItem reads; the first two point at different hosts, so a
     * tap on each can be told apart.
     */
    private static final String LIST = "{\"result\":\"1\",\"msg\":\"ok\",\"aboutUsList\":["
            + "{\"title\":\"君子协议\",\"toUrl\":\"" + SHOP_URL + "\",\"imageUrl\":\"\",\"introduce\":\"a\"},"
            + "{\"title\":\"联系我们\",\"toUrl\":\"" + OTHER_URL + "\",\"imageUrl\":\"\",\"introduce\":\"b\"},"
            + "{\"title\":\"隐私政策\",\"toUrl\":\"http://app.example/privacy.html\",\"imageUrl\":\"\",\"introduce\":\"c\"}]}";

    @Test
    public void showsTitleVersionWaitingViewAndOneRowPerEntry() throws Exception {
        // Holds back the server's answer so the waiting view can be seen while the request is
        // still open.
        final CountDownLatch answer = new CountDownLatch(1);
        start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Runs on the server's thread; the answer is sent once countDown is called, or
                // after 10 seconds if it never is.
                answer.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(LIST);
            }
        });
        // setupActivity runs the activity up to resumed, so the request is already out when these
        // checks run.
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2.13.0", ((TextView) activity.findViewById(R.id.version_code_aboutus_tv)).getText().toString());
        final View waiting = activity.findViewById(R.id.section_progress);
        assertEquals(View.VISIBLE, waiting.getVisibility());

        answer.countDown();
        // The waiting view going away marks the answer as handled.
        waitFor(() -> waiting.getVisibility() == View.GONE);
        // The request line carries the full URL because the app reached this server as an HTTP
        // proxy.
        assertEquals("GET http://app.shop.example/YAChatManage/clientAPI/getAboutUs?platformId=41 HTTP/1.1",
                server.takeRequest().getRequestLine());
        ListView list = (ListView) activity.findViewById(R.id.detail_us_lv);
        ListAdapter adapter = list.getAdapter();
        String[] titles = {"君子协议", "联系我们", "隐私政策"};
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            // Each row is built fresh with no recycled view. It is expected to be a TextView
            // showing the entry's title, in server order.
            assertEquals(titles[i], ((TextView) adapter.getView(i, null, list)).getText().toString());
        }

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shopLinksOpenTheTabPageAndOthersTheWebPage() throws Exception {
        AboutUsActivity activity = loaded();

        Intent shop = tap(activity, 0);
        assertEquals(WebviewTabPageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(SHOP_URL, shop.getStringExtra(GlobalConst.WEB_LOAD_URL));
        // The tab page gets both WEB_IF_NOHOME and WEB_IF_HIDE_TOPRIGHT_ALL set to true.
        assertTrue(shop.getBooleanExtra(GlobalConst.WEB_IF_NOHOME, false));
        assertTrue(shop.getBooleanExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, false));

        Intent other = tap(activity, 1);
        assertEquals(webviewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(OTHER_URL, other.getStringExtra(GlobalConst.WEB_LOAD_URL));
        // This checks hasExtra, not a false value: the plain page must get no WEB_IF_NOHOME extra
        // at all.
        assertFalse(other.hasExtra(GlobalConst.WEB_IF_NOHOME));
        assertTrue(other.getBooleanExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, false));
    }

    @Test
    public void webPagesLoadTheTappedUrlAndGoBack() throws Exception {
        AboutUsActivity activity = loaded();
        // Index i matches the tapped row: row 0 opens the tab page and row 1 the plain web page.
        Class<?>[] pages = {WebviewTabPageActivity.class, webviewActivity.class};
        for (int i = 0; i < pages.length; i++) {
            Intent it = tap(activity, i);
            // Building the page with the tapped intent lets its onCreate read WEB_LOAD_URL;
            // asSubclass keeps the generic type webviewActivity.
            webviewActivity page = (webviewActivity) Robolectric
                    .buildActivity(pages[i].asSubclass(webviewActivity.class), it).setup().get();
            WebView web = (WebView) page.findViewById(R.id.webView);
            // The shadow records the URL the page loaded in onCreate.
            assertEquals(it.getStringExtra(GlobalConst.WEB_LOAD_URL), shadowOf(web).getLastLoadedUrl());
            page.findViewById(R.id.btnBack).performClick();
            assertTrue(page.isFinishing());
        }
    }

    private AboutUsActivity loaded() throws Exception {
        start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(LIST);
            }
        });
        final AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.detail_us_lv);
        // Assumes the list has an adapter as soon as the activity is set up; rows appear once the
        // answer is handled.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    private Intent tap(AboutUsActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.detail_us_lv);
        // The row's position is also passed as its id, and the click goes to the list's item click
        // listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // getNextStartedActivity removes the intent it returns, so each tap reads only the intent
        // that tap started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
