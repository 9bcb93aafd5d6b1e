package com.evrera.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A module screen that shows its module's name (its label in the manifest) in the toolbar, with
 * the up arrow that closes it; subclasses with content give their own layout, and list screens
 * fill their list with fetchList().
 */
public class AppModuleTitleActivity extends AppCompatActivity {

    TextView txtactionTitale, txtDataAlret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setText(getTitle());
        txtDataAlret = (TextView) findViewById(R.id.txt_no_data);
        txtDataAlret.setTypeface(AppController.tazRegular);
    }

    /** The screen's layout: a toolbar holding module_name, and the txt_no_data text. */
    protected int layoutId() {
        return R.layout.activity_module_title;
    }

    /** Reads one entry of a list answer into the screen's items. */
    interface EntryReader {
        void read(JSONObject entry) throws JSONException, ParseException;
    }

    /** The list of activity_student_module_list (lst_module_data), showing this adapter. */
    protected JazzyListView showList(BaseAdapter adapter) {
        JazzyListView list = (JazzyListView) findViewById(R.id.lst_module_data);
        list.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        list.setAdapter(adapter);
        list.setTransitionEffect(new GrowEffect());
        return list;
    }

    /**
     * Posts the request and refills items from the answer's "response" array (the text "false" when
     * there is none), entry by entry; an entry with missing fields or a bad date is skipped. The
     * no-data text shows while items is empty; a failed request is told in a dialog.
     */
    protected void fetchList(String url, JSONObject params, int tag, final List<?> items, final BaseAdapter adapter,
                             final EntryReader reader) {
        Utils.showProgress(this, getResources().getString(R.string.str_loader));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        items.clear();
                        JSONArray entries = response.optJSONArray("response");
                        for (int i = 0; entries != null && i < entries.length(); i++) {
                            try {
                                reader.read(entries.getJSONObject(i));
                            } catch (JSONException | ParseException e) {
                                // skipped
                            }
                        }
                        adapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(AppModuleTitleActivity.this, getResources().getString(R.string.str_invalid_reponse),
                        getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(tag);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, tag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
