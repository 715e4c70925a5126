/*
 * Shows the app's version name and a list of entries fetched once from the server, and opens a web
 * page for the tapped entry. onCreate sets the layout and calls init, which wires the back button
 * and the list, starts request id 1 with handler as its callback and shows the waiting view.
 * handler hides that view and sorts the reply into a network error, a content error or parsed
 * JSON. For id 1 it appends each array element to arrItems and tells the adapter to redraw;
 * handler, the adapter and the click listener all share arrItems.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvorio.wsy.items.UsDetailItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selrivo.ConfigInfo;
import org.selrivo.net.CallUtils;
import org.selrivo.net.NetConfiguration;
import org.selrivo.net.RetrofitUtils;

public class AboutUsActivity extends UIBaseActivity {

    private TextView versionNameTextView;

    private ListView listView;
    private MyAdapter adapter;
    /**
     * Backing list for the adapter and the click listener; the handler only appends to it, so a
     * list position is also the index into it, and each successful reply adds to what is already
     * shown.
     */
    private List<UsDetailItem> arrItems;

    /**
     * Receives the result of the request started in init. The bundle carries "type" (the request
     * id), "state" (NET_RESULT_ERROR_SERVER means network failure) and "content" (the raw
     * response body).
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // With no mContext the message is dropped untouched, waiting view included.
            if (mContext == null) {
                return;
            }

            // Hidden before any branch, so it goes away after a success and after every kind of
            // error.
            hideWaitingView();

            int type = msg.getData().getInt("type");
            int state = msg.getData().getInt("state");
            String response = msg.getData().getString("content");

            // Stays null unless the body parses; it is read only on the success path.
            JSONObject jsContentObj = null;
            // State becomes NET_RESULT_OK only when the body parses as JSON; any parse exception
            // leaves it at NET_RESULT_ERROR_CONTENT, which shows the content error toast.
            if (state != NetConfiguration.NET_RESULT_ERROR_SERVER) {
                state = NetConfiguration.NET_RESULT_ERROR_CONTENT;
                try {
                    jsContentObj = new JSONObject(response);
                    if (jsContentObj != null) {
                        state = NetConfiguration.NET_RESULT_OK;
                    } else {
                        state = NetConfiguration.NET_RESULT_ERROR_CONTENT;
                    }
                } catch (Exception ex) {
                }
            }

            if (state == NetConfiguration.NET_RESULT_ERROR_SERVER) { // NET ERROR
                Toast.makeText(mContext, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            } else if (state == NetConfiguration.NET_RESULT_ERROR_CONTENT) {// CONTENT ERROR
                Toast.makeText(mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
            } else {
                // type is the request id given to RetrofitUtils.Request in init; only id 1 has a
                // case, so replies with any other id do nothing beyond hiding the waiting view.
                switch (type) {
                    case 1:
                        /**
                         {
                         "result": "1",
                         "msg": "获取关于我们数据成功",
                         "aboutUsList": [
                         {
                         "title": "君子协议",
                         "toUrl": "...", //id：后台"详情中图文url"
                         "imageUrl": "",
                         "introduce": "君子协议啊" //介绍
                         }
                         ]
                         }
                         */
                        try {
                            // getString throws JSONException when "result" is absent, which lands
                            // in the catch and shows the content error toast; a value other than
                            // "1" shows the server's own msg text instead.
                            String successVal = jsContentObj.getString(GlobalConst._STATUS);
                            if (successVal != null && successVal.equals(GlobalConst.RESULT_OK)) {
                                JSONArray jsItems = jsContentObj.getJSONArray("aboutUsList");
                                // Elements are appended in array order: with an empty list and a
                                // three-element array, the items land at positions 0, 1 and 2.
                                int nLength = jsItems.length();
                                for (int i = 0; i < nLength; i++) {
                                    JSONObject po = jsItems.getJSONObject(i);
                                    UsDetailItem usitem = new UsDetailItem();
                                    usitem.setPropertys(po);
                                    arrItems.add(usitem);
                                }
                                // Called once after the loop; if an element throws midway, the
                                // items already added stay in arrItems but this call is skipped.
                                adapter.notifyDataSetChanged();
                            } else {
                                String errtxt = jsContentObj.getString("msg");
                                Toast.makeText(mContext, errtxt, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        init();
    }

    private void init() {
        // waitingBox is held by the base class; bringToFront keeps it above the list, and it stays
        // GONE until the request is sent.
        waitingBox = findViewById(R.id.section_progress);
        waitingBox.bringToFront();
        waitingBox.setVisibility(View.GONE);

        // Created before the adapter and the request, since getCount and the handler both read it.
        arrItems = new ArrayList<UsDetailItem>();
        findViewById(R.id.btnBack).setOnClickListener(AboutUsActivity.this);

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.label_about_us);

        versionNameTextView = findViewById(R.id.version_code_aboutus_tv);
        // Concatenating with an empty string turns a null result into the text "null".
        versionNameTextView.setText("" + Utils.getVersionName(this));

        listView = findViewById(R.id.detail_us_lv);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String linkPath = arrItems.get(position).toUrl;

                // Links on the shop's own host open in the tab page web view
                String linkStart = "https://store.example/weixinpl/mshop/".split("/")[0] + "//" + "https://store.example/weixinpl/mshop/".split("/")[2];
                Intent it = null;
                // Matching links also get WEB_IF_NOHOME; every link, matching or not, gets the URL
                // and the hide-all flag.
                if (linkPath.startsWith(linkStart)) {
                    it = new Intent(mContext, WebviewTabPageActivity.class);
                    it.putExtra(GlobalConst.WEB_LOAD_URL, linkPath);
                    it.putExtra(GlobalConst.WEB_IF_NOHOME, true);
                    it.putExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, true);
                } else {
                    it = new Intent(mContext, webviewActivity.class);
                    it.putExtra(GlobalConst.WEB_LOAD_URL, linkPath);
                    it.putExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, true);
                }
                startActivity(it);
            }
        });

        CallUtils.getAboutUs getAboutUs = RetrofitUtils.createApi(this, CallUtils.getAboutUs.class);
        // Request id 1 must match the case in handler; the platform id is passed unchanged to
        // getCall.
        RetrofitUtils.Request(mContext, 1, getAboutUs.getCall(ConfigInfo.platformId), handler);

        // Runs after the request is queued, but both run on the main thread inside onCreate, so
        // handler cannot hide the view before it is shown.
        showWaitingView();
    }

    @Override
    public void onClick(View v) {
        // In init the activity is registered as click listener only on btnBack, which closes the
        // screen.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * Reads arrItems directly rather than a copy, so getCount and getItem follow every append once
     * notifyDataSetChanged is called.
     */
    private class MyAdapter extends BaseAdapter {
        LayoutInflater mInflater;

        public MyAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrItems.size();
        }

        @Override
        public UsDetailItem getItem(int position) {
            return arrItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int currPos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            UsDetailItem item = getItem(currPos);
            // A new row is inflated, sized by AutoUtils.autoSize and given a holder as its tag
            // only once; recycled rows reuse the holder and skip both the lookup and the sizing.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_aboutusdetailes, null);
                holder = new ViewHolder();
                holder.name = convertView.findViewById(R.id.name_aboutusdetail_tv);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Appending an empty string turns a null title into the text "null".
            holder.name.setText(item.title + "");

            return convertView;
        }
    }

    private class ViewHolder {
        TextView name;
    }
}
