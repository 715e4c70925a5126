/*
 * Stand-in for the app's server (hosts app.shop.example and app.example), which can't be had here:
 * a small working replacement on the JDK's com.sun.net.httpserver, answering what the app asks
 * for from the files under stubs/data. Requests for both hosts reach it through the JVM's
 * http.proxyHost and http.proxyPort settings pointed at it, so the app's URLs stay as written.
 */
package org.selrivo.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {
    public static final Path DATA = Paths.get("stubs", "data");
    private static final Path RESOURCES = DATA.resolve("resources");
    private static final String API = "/YAChatManage/clientAPI/";
    private static final String RESOURCE = "/YAChatManage/resources/";

    private final HttpServer server;

    /** Starts on a free port of this machine's loopback address. */
    public ShopServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Through a proxy the request URI is absolute; its path is the same for both hosts.
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals(API + "getAboutUs")) {
            send(exchange, 200, "application/json; charset=utf-8",
                    aboutUs(query.get("platformId")).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(API + "checkQRCodeUrl")) {
            send(exchange, 200, "image/png", qrCode("platformId=" + query.get("platformId")
                    + "&kind=" + query.get("kind") + "&idx=" + query.get("idx")));
        } else if (path.startsWith(RESOURCE)) {
            Path file = RESOURCES.resolve(path.substring(RESOURCE.length())).normalize();
            if (file.startsWith(RESOURCES) && Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The platform's entries from aboutus.json, or a result other than "1" when it has none. */
    private static String aboutUs(String platformId) throws IOException {
        JSONObject all = JSONObject.parseObject(
                new String(Files.readAllBytes(DATA.resolve("aboutus.json")), StandardCharsets.UTF_8));
        JSONArray entries = platformId == null ? null : all.getJSONArray(platformId);
        JSONObject answer = new JSONObject(true);
        if (entries == null || entries.isEmpty()) {
            answer.put("result", "-103");
            answer.put("msg", "平台" + platformId + "没有关于我们数据");
            return answer.toJSONString();
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            for (String key : new String[] {"title", "toUrl", "imageUrl", "introduce"}) {
                item.put(key, entry.getString(key));
            }
            list.add(item);
        }
        answer.put("result", "1");
        answer.put("msg", "获取关于我们数据成功");
        answer.put("aboutUsList", list);
        return answer.toJSONString();
    }

    private static byte[] qrCode(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
