package com.evrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.squareup.picasso.Picasso;

/**
 * A principal's dashboard: the school and the principal its callers hand it (name, e-mail, phone,
 * address; school name, phone, address, logo), and the accounts item that opens the saved accounts
 * screen, as the other dashboards' drawers do.
 */
public class PrincipleDashboradActivity extends AppModuleTitleActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_principal_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] views = {R.id.txt_school_name, R.id.txt_school_phone, R.id.txt_school_address, R.id.txt_principal_name,
                R.id.txt_principal_email, R.id.txt_principal_phone, R.id.txt_principal_address};
        String[] extras = {"principleSchoolName", "principleSchooolPhoneno", "principleSchoolAddress", "principleName",
                "principleEmaild", "principlePhoneno", "principleAddress"};
        for (int i = 0; i < views.length; i++) {
            TextView txt = (TextView) findViewById(views[i]);
            txt.setTypeface(AppController.tazRegular);
            txt.setText(getIntent().getStringExtra(extras[i]));
        }
        String logo = getIntent().getStringExtra("principleSchoolLogo");
        if (!TextUtils.isEmpty(logo)) {
            Picasso.get().load(logo).error(R.drawable.ic_ediniv_login_logo).placeholder(R.drawable.ic_ediniv_login_logo)
                    .into((ImageView) findViewById(R.id.img_school_logo));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_add_account) {
            Intent intent = new Intent(this, AppAddAcountActivity.class);
            intent.putExtra("CpmetoMenu", true);
            intent.putExtra("Useremail", getIntent().getStringExtra("principleEmaild"));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
