/*
 * Starts a screen as a user would, on the server replacement (ShopServer) and the sample user of
 * stubs/data, under Robolectric, and prints what it shows. The README's start commands run it:
 * -Dscreen=about (with -Drow=N to tap row N) or -Dscreen=qr. Not part of the normal test run.
 */
package org.selrivo.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvorio.wsy.ProxiedServerTest;
import com.elvorio.wsy.R;
import com.elvorio.wsy.myQRActivity;
import com.elvorio.wsy.myglobal;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer();
        ProxiedServerTest.proxyTo(server.port());
        try {
            if ("qr".equals(System.getProperty("screen"))) {
                myQr();
            } else {
                aboutUs(System.getProperty("row"));
            }
        } finally {
            server.stop();
        }
    }

    private void aboutUs(String row) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launcher);
        final View waiting = activity.findViewById(R.id.section_progress);
        ProxiedServerTest.waitFor(() -> waiting.getVisibility() == View.GONE);

        System.out.println("title: " + text(activity, R.id.tvTitle));
        System.out.println("version: " + text(activity, R.id.version_code_aboutus_tv));
        ListView list = (ListView) activity.findViewById(R.id.detail_us_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("row " + (i + 1) + ": " + ((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (row != null) {
            int position = Integer.parseInt(row) - 1;
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            Activity page = open(shadowOf(activity).getNextStartedActivity());
            WebView web = (WebView) page.findViewById(R.id.webView);
            System.out.println("tapped row " + row + ": opened " + page.getClass().getSimpleName()
                    + ", WebView loaded " + shadowOf(web).getLastLoadedUrl());
        }
    }

    private void myQr() throws Exception {
        // Stands in for the app's sign-in, which fills myglobal.user from the server's user JSON.
        myglobal.user.setPropertys(new JSONObject(new String(
                Files.readAllBytes(ShopServer.DATA.resolve("user.json")), StandardCharsets.UTF_8)));
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), myQRActivity.class));
        final ImageView[] images = {(ImageView) activity.findViewById(R.id.iv_photo),
                (ImageView) activity.findViewById(R.id.ivQR1), (ImageView) activity.findViewById(R.id.ivQR2)};
        ProxiedServerTest.waitFor(() -> {
            for (ImageView image : images) {
                if (image.isShown() && image.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });

        System.out.println("title: " + text(activity, R.id.tvTitle));
        System.out.println("name: " + text(activity, R.id.tvName));
        for (ImageView image : images) {
            System.out.println(activity.getResources().getResourceEntryName(image.getId()) + ": "
                    + (image.getDrawable() == null ? "not shown" : "shown, " + image.getLayoutParams().width
                    + "x" + image.getLayoutParams().height + " px"));
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
