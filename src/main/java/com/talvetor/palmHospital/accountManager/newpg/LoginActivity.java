/*
 * Login screen: validates that account and password are non-empty after trimming, then runs a
 * LoginTask that signs in and fetches the profile. Links lead to password recovery and
 * registration, and the back controls close the screen. The injected server stub is read by
 * LoginTask through this activity.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;

/**
 * 登录页
 */
public class LoginActivity extends TrackedActivity implements View.OnClickListener {
    @Inject
    private Application mApplication;

    private TextView findPwdText;
    private Button loginButton;
    private EditText accountInput;
    private EditText pwdInput;

    /**
     * Package-private so LoginTask can reach it through its loginActivity field.
     */
    @Inject
    ServerStub mStub;

    public static Intent createIntent(Activity activity) {
        return new IntentBuilder(activity, LoginActivity.class).getIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before listeners are bound, since the fields are null until then.
        initViews();
        initActionBar();

        // The action bar buttons get no listener in this class.
        findPwdText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void initViews() {
        setContentView(R.layout.login_activity);
        accountInput = (EditText) findViewById(R.id.login_account_input);
        pwdInput = (EditText) findViewById(R.id.login_pwd_input);
        findPwdText = (TextView) findViewById(R.id.login_mobile_find_pwd);
        loginButton = (Button) findViewById(R.id.login_login_btn);
    }

    private void initActionBar() {
        // Back icon, login title and a register label on the right.
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.ic_back), getString(R.string.login),
                getString(R.string.register), null);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Every item is reported as handled by returning true; only the home item has an effect,
        // closing the screen.
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.login_login_btn:
                String account = accountInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                // Trimming first means input of only spaces counts as empty, e.g. "  " becomes ""
                // with length 0.
                if (account.length() <= 0) {
                    ToastUtil.show(this, getString(R.string.user_name_not_null));
                } else if (pwd.length() <= 0) {
                    ToastUtil.show(this, getString(R.string.password_not_null));
                } else {
                    // This activity is passed twice: as the LoginActivity whose stub and result
                    // are used, and as the host activity of the task.
                    new LoginTask(this, this, account, pwd).execute();
                }
                break;
            case R.id.login_mobile_find_pwd:
                Log.e(getClass().getSimpleName(), "find pwd!");
                // Login stays open underneath, so backing out of recovery returns here.
                startActivity(FindPwdActivity.createIntent(this));
                break;
            // Opens registration on top of this screen without finishing it.
            case R.id.actionbar_next_step:
                startActivity(RegisterActivity.createIntent(this));
                break;
            case R.id.actionbar_home_btn:
                this.finish();
                break;
        }
    }
}
