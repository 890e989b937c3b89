/*
 * Login screen. After both fields are checked for text, it posts the username and password
 * together with the current openid to the login endpoint. On success it stores the returned openid
 * and user id, then replaces itself with App.mainActivity. Any failure is shown as a toast of the
 * reply's msg, and the register link opens RegisterActivity.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityLoginBinding;

import java.util.Map;

/** 登录界面 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImmersionBar initialises system bar styling before the content is set.
        ImmersionBar.with(this).init();
        ActivityLoginBinding b = ActivityLoginBinding.inflate(this.getLayoutInflater());
        this.setContentView(b.getRoot());
        EditText etUsername = b.username;
        EditText etPassword = b.password;
        // 设置登录按钮点击事件
        b.submit.setOnClickListener(v -> {
            // The username is checked before the password, so only one error toast appears per
            // tap; whitespace-only input counts as filled.
            if (etUsername.getText().toString().isEmpty()) {
                App.toast(this, "请填写用户名");
                return;
            } else if (etPassword.getText().toString().isEmpty()) {
                App.toast(this, "请填写密码");
                return;
            }
            Map param = App.buildParams();
            // The Editable objects themselves go into the map; posts turns them into text when it
            // builds the body.
            param.put("username", etUsername.getText());
            param.put("password", etPassword.getText());
            // 调用接口，登录
            App.postsHtml("/api/login/login", param, v1 -> {
                if (v1.isFail()) {
                    App.toast(this, v1.value("msg"));
                    return;
                }
                App.JsonValue data = v1.obj("data");
                // setLogin also clears the cached user values, so later requests send the new
                // openid.
                App.setLogin(this, data.value("openid"), data.value("user_id"));
                App.toast(this, "登录成功");
                // goc finishes the login screen, so Back from the main screen does not return
                // here.
                App.goc(this, App.mainActivity);
            });
        });
        // 去注册
        b.textViewRegister.setOnClickListener(v -> App.go(this, RegisterActivity.class));
    }
}
