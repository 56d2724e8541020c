/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves.
 * Runs a request off the main thread and sends the Resp's handler one Message: what 1 when the
 * server answered, with a data Bundle of "requestid", "state" (the server's, 1 = success) and
 * "data"; what 2 when the request could not be made.
 * Setting: the system property networktool.server (e.g. http://127.0.0.1:8090), when set,
 * replaces the scheme, host and port of every URL.
 */
package cn.dm.networktool.business;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

public class Business {
    private static final String ERROR_CLASS = "com.solvavo.rec.model.s2c.S2cErrorInfo";
    private final Gson gson = new Gson();

    public Business(Context context) {
    }

    public void doBusiness(Req req, Resp resp, Context ctx) {
        doBusinessNoProgress(req, resp, ctx);
    }

    public void doBusinessNoProgress(final Req req, final Resp resp, Context ctx) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                resp.handler.sendMessage(answer(req, resp));
            }
        }, "networktool").start();
    }

    private Message answer(Req req, Resp resp) {
        Message msg = Message.obtain();
        Bundle b = new Bundle();
        b.putInt("requestid", resp.requestId);
        msg.setData(b);
        try {
            JsonObject json = JsonParser.parseString(send(req)).getAsJsonObject();
            int state = json.get("state").getAsInt();
            b.putInt("state", state);
            if (state != 1) {
                b.putSerializable("data", (Serializable) gson.fromJson(json, Class.forName(ERROR_CLASS)));
            } else if (resp.className != null && resp.className.length() > 0
                    && json.has("data") && !json.get("data").isJsonNull()) {
                b.putSerializable("data", toBean(json.get("data"), Class.forName(resp.className)));
            }
            msg.what = 1;
        } catch (Exception e) {
            msg.what = 2;
        }
        return msg;
    }

    private Serializable toBean(JsonElement data, Class<?> cls) {
        if (!data.isJsonArray()) {
            return (Serializable) gson.fromJson(data, cls);
        }
        S2cCommonList list = new S2cCommonList();
        for (JsonElement e : data.getAsJsonArray()) {
            list.getParamInfList().add((S2cParamInf) gson.fromJson(e, cls));
        }
        return list;
    }

    private String send(Req req) throws Exception {
        String url = req.url;
        String server = System.getProperty("networktool.server");
        if (server != null && server.length() > 0) {
            url = server + new URL(url).getFile();
        }
        boolean post = "2".equals(req.method);
        if (!post && req.param != null) {
            url += (url.contains("?") ? "&" : "?") + query(req.param);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        if (post) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(gson.toJson(req.param).getBytes("UTF-8"));
            out.close();
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }

    private static String query(Object param) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Class<?> c = param.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object v = f.get(param);
                if (v != null) {
                    sb.append(sb.length() > 0 ? "&" : "").append(f.getName()).append('=')
                            .append(URLEncoder.encode(String.valueOf(v), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }
}
