/*
 * Tests myQRActivity by signing a user into myglobal.user, answering every image and QR request
 * with the same small PNG, and recording each requested URL in requested. open sets up the user
 * and the screen and checks the portrait and the server's QR code. Each test then checks the
 * weixin row and how many distinct URLs were asked for. JUnit creates a new instance per test, so
 * requested starts empty each time. It is a concurrent set because server threads add to it while
 * the test thread reads it.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selrivo.MyUtil;
import org.selrivo.imageview.round.RoundedImageView;

/** On a 1080px wide screen at density 3, each QR image is (1080 - 120) / 2 = 480px square. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyQRActivityTest extends ProxiedServerTest {
    /**
     * %d takes the user index, giving each user a distinct weixin QR URL.
     */
    private static final String WEIXIN_QR = "http://app.example/YAChatManage/resources/uploads/user/%d/weixin_qr.png";

    // Distinct URLs: Universal Image Loader may open an image twice to decode it.
    private final Set<String> requested = ConcurrentHashMap.newKeySet();

    @Test
    public void showsNamePortraitAndBothQrImages() throws Exception {
        myQRActivity activity = open(1001, "\"weixin\":\"wx_1001\",");

        assertEquals("我的二维码", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("用户1001", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llWeixin).getVisibility());
        final ImageView qr1 = (ImageView) activity.findViewById(R.id.ivQR1);
        waitFor(() -> qr1.getDrawable() != null);
        // Three distinct URLs: the portrait, the server's QR code and this weixin QR image.
        assertTrue(requested.contains(String.format(WEIXIN_QR, 1001)));
        assertEquals(3, requested.size());
        // The weixin QR image gets the same 480px square as the server's QR code.
        assertEquals(480, qr1.getLayoutParams().width);
        assertEquals(480, qr1.getLayoutParams().height);

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutWeixinTheRowIsGoneAndItsImageNotRequested() throws Exception {
        // An empty string leaves weixin out of the JSON, so setPropertys sets it to null.
        myQRActivity activity = open(1002, "");

        assertEquals(View.GONE, activity.findViewById(R.id.llWeixin).getVisibility());
        assertNull(((ImageView) activity.findViewById(R.id.ivQR1)).getDrawable());
        // Only the portrait and the server's QR code are fetched.
        assertEquals(2, requested.size());
    }

    /** Opens the screen for a signed-in user and waits for the portrait and the server's QR code. */
    private myQRActivity open(long idx, String weixin) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x8 PNG, so the image loader can decode every answer and set a drawable.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The second token of the request line is the full URL, since requests arrive
                // through the proxy setting.
                requested.add(request.getRequestLine().split(" ")[1]);
                return new MockResponse().setBody(new Buffer().write(image));
            }
        });
        // The weixin fragment, when given, ends with a comma because it is inserted just before
        // weixinQR.
        myglobal.user.setPropertys(new JSONObject("{\"userIdx\":" + idx + ",\"userName\":\"用户" + idx + "\","
                + weixin + "\"weixinQR\":\"" + String.format(WEIXIN_QR, idx) + "\"}"));

        myQRActivity activity = Robolectric.setupActivity(myQRActivity.class);
        final RoundedImageView photo = (RoundedImageView) activity.findViewById(R.id.iv_photo);
        final ImageView qr2 = (ImageView) activity.findViewById(R.id.ivQR2);
        waitFor(() -> photo.getDrawable() != null && qr2.getDrawable() != null);
        // The portrait URL carries today's midnight timestamp, which stays the same all day, so
        // the expected value can be rebuilt here.
        assertTrue(requested.contains("http://app.shop.example:80/YAChatManage/resources/uploads/user/" + idx
                + "/photo.png?ts=" + MyUtil.getTodayTimestamp()));
        // kind=0 and idx ask the server for this user's QR code.
        assertTrue(requested.contains("http://app.example:80/YAChatManage/clientAPI/checkQRCodeUrl?platformId=41&kind=0&idx=" + idx));
        assertEquals(480, qr2.getLayoutParams().width);
        assertEquals(480, qr2.getLayoutParams().height);
        return activity;
    }
}
