/*
 * Checks how AboutUsActivity reports failed loads. Each case sets up one kind of failure and
 * creates the activity. assertFailureShows then waits for the waiting view to hide, compares the
 * latest toast and expects an empty list. Connection failures and non-2xx statuses share the
 * network message. Bodies that aren't the expected JSON get the content message, and a result
 * other than success shows the server's msg.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import java.net.ServerSocket;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each failure hides the waiting view, leaves the list empty and shows one toast. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsErrorsTest extends ProxiedServerTest {

    @Test
    public void noConnectionShowsTheNetworkError() throws Exception {
        // Port 0 asks the system for a free port. Closing the socket before the request leaves
        // nothing listening there, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
        assertFailureShows(RuntimeEnvironment.getApplication().getString(R.string.error_msg_network));
    }

    @Test
    public void serverErrorStatusShowsTheNetworkError() throws Exception {
        // A body with a valid result is ignored when the status is 500.
        answer(new MockResponse().setResponseCode(500).setBody("{\"result\":\"1\",\"aboutUsList\":[]}"));
        assertFailureShows(RuntimeEnvironment.getApplication().getString(R.string.error_msg_network));
    }

    @Test
    public void bodyThatIsNotJsonShowsTheContentError() throws Exception {
        answer(new MockResponse().setBody("<html>busy</html>"));
        assertFailureShows(RuntimeEnvironment.getApplication().getString(R.string.error_msg_content));
    }

    @Test
    public void jsonWithoutResultShowsTheContentError() throws Exception {
        // Valid JSON is not enough: without result, the content message is expected.
        answer(new MockResponse().setBody("{\"msg\":\"ok\",\"aboutUsList\":[]}"));
        assertFailureShows(RuntimeEnvironment.getApplication().getString(R.string.error_msg_content));
    }

    @Test
    public void otherResultShowsTheServersMessage() throws Exception {
        answer(new MockResponse().setBody("{\"result\":\"-103\",\"msg\":\"平台不存在\"}"));
        assertFailureShows("平台不存在");
    }

    private void answer(final MockResponse response) throws Exception {
        start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        });
    }

    private void assertFailureShows(String toast) throws Exception {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        final View waiting = activity.findViewById(R.id.section_progress);
        waitFor(() -> waiting.getVisibility() == View.GONE);
        // ShadowToast keeps the text of the most recent toast shown.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.detail_us_lv)).getAdapter().getCount());
    }
}
