/*
 * Registration screen that first fetches the server config and picks one of two forms: a plain
 * username/password form, or one that also asks for an activation card number and secret. The
 * choice depends on whether the config's is_register_card_secret value is non-empty. Both forms
 * follow the same flow: the submit handler checks the agreement box and the required fields, posts
 * them to a register endpoint and reacts to the response code. Each form also fetches image config
 * to load a GIF background and the logo, and wires links to the agreement and privacy pages.
 * Pressing back sets RESULT_OK before closing.
 */
package com.prilatec.linkgame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;
import com.prilatec.linkgame.databinding.ActivityRegisterBinding;
import com.prilatec.linkgame.databinding.ActivityRegisterCardSecretBinding;

import java.util.Map;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive status bar is set up before any layout exists, because the content view is
        // only chosen once the config request returns.
        ImmersionBar.with(this).init();
        // The content view is set only inside this callback, so the screen stays empty until the
        // request completes. On failure a "server busy" toast is shown and no form is ever
        // inflated.
        App.postsHtml("/api/config/config_all", App.buildParams(), value -> {
            if (value.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue data = value.obj("data");
            // Any non-empty value, such as "0" as well as "1", selects the card-secret form. Only
            // an empty string gives the plain form.
            if (!data.value("is_register_card_secret").isEmpty()) {
                this.initViewCard();
            } else {
                this.initView();
            }
        });
    }

    /**
     * Inflates the plain registration layout and wires its submit, back, agreement and privacy
     * handlers. It is called once, from the config callback in onCreate.
     */
    public void initView() {
        ActivityRegisterBinding b = ActivityRegisterBinding.inflate(this.getLayoutInflater());
        this.setContentView(b.getRoot());
        EditText etUsername = b.username;
        EditText etPassword = b.password;
        EditText etPasswordAgain = b.againPassword;
        // 设置注册按钮点击事件
        b.submit.setOnClickListener(v -> {
            // 检查是否同意协议
            if (!b.checkBoxAgreement.isChecked()) {
                App.toast(this.getActivity(), "请阅读并同意协议！");
                return;
            }
            // The params map is filled with the Editable objects themselves before validation
            // runs. It is simply dropped if any check below returns early.
            Map param = App.buildParams();
            param.put("username", etUsername.getText());
            param.put("password", etPassword.getText());
            param.put("again_password", etPasswordAgain.getText());
            // Checks run in the order username, password, repeat password, so only the first empty
            // field is reported. The two passwords are not compared with each other here.
            if (etUsername.getText().toString().isEmpty()) {
                App.toast(this, "请填写用户名");
                return;
            } else if (etPassword.getText().toString().isEmpty()) {
                App.toast(this, "请填写密码");
                return;
            } else if (etPasswordAgain.getText().toString().isEmpty()) {
                App.toast(this, "请再次填写密码");
                return;
            }
            // 调用接口，注册
            App.postsHtml("/api/login/register", param, v1 -> {
                // Code "-2" shows the server's msg in an alert that exits the app when dismissed.
                // It also schedules an exit after 60 * 1000 = 60000 ms in case the alert is left
                // open.
                if (Objects.equals(v1.value("code"), "-2")) {
                    App.alert(this, v1.value("msg"), App::systemExit);
                    App.delayed(App::systemExit, 60 * 1000);
                } else if (v1.isSuccess()) {
                    App.toast(this, "注册成功");
                    // The 1500 ms delay lets the success toast be seen before the screen closes.
                    App.delayed(this::finish, 1500);
                } else {
                    // For any other failure the text shown comes from the data field, not msg.
                    App.toast(this, v1.value("data"));
                }
            });
        });
        // 返回上一页
        b.textViewRegister2.setOnClickListener(v -> {
            this.finish();
        });
        GifImageView gifImageViewBgLogin = b.gifImageViewBgLogin;
        // Image config is requested separately from the form config. Each image is loaded only
        // when its path is non-empty and is joined to the upload host with a slash, so "a/b.gif"
        // becomes upload host + "/a/b.gif".
        App.postsHtml("/api/config_img/config_all", App.buildParams(), v -> {
            if (v.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue data = v.obj("data");
            {
                String imageURL = data.value("bg_game_register");
                if (!imageURL.isEmpty()) {
                    App.setGifImageViewUrl(gifImageViewBgLogin, App.getHostUpload() + "/" + imageURL);
                }
            }
            {
                String imageURL = data.value("app_logo");
                if (!imageURL.isEmpty()) {
                    // The logo view is looked up by id when the drawable arrives, not through the
                    // binding.
                    App.getDrawable(App.getHostUpload() + "/" + imageURL, drawable -> {
                        ((ImageView) this.findViewById(R.id.imageView_logo)).setImageDrawable(drawable);
                    });
                }
            }
        });
        App.postsHtml("/api/config/config_all", App.buildParams(), value -> {
            if (value.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue configValue = value.obj("data");
            configValue.value("is_register_card_secret").isEmpty();
        });

        // The agreement and privacy pages open in WebViewActivity using fixed paths on the API
        // host.
        b.textViewUserAgreement.setOnClickListener(v -> {
            WebViewActivity.go(this, App.getHost() + "/api/editor/tag_html/tag/user_agreement");
        });
        b.textViewPrivacyPolicy.setOnClickListener(v -> {
            WebViewActivity.go(this, App.getHost() + "/api/editor/tag_html/tag/privacy_policy");
        });
    }


    /**
     * Card-secret variant of initView with the same layout wiring. Its submit handler also
     * requires a card number and secret and posts to the card-secret register endpoint.
     */
    public void initViewCard() {
        ActivityRegisterCardSecretBinding b = ActivityRegisterCardSecretBinding.inflate(this.getLayoutInflater());
        this.setContentView(b.getRoot());
        EditText etUsername = b.username;
        EditText etPassword = b.password;
        EditText etPasswordAgain = b.againPassword;
        Button btSubmitRegister = b.submit;
        EditText etCardNo = b.etCardNo;
        EditText etCardSecret = b.etCardSecret;

        // 设置注册按钮点击事件
        btSubmitRegister.setOnClickListener(v -> {
            // 检查是否同意协议
            if (!b.checkBoxAgreement.isChecked()) {
                App.toast(this.getActivity(), "请阅读并同意协议！");
                return;
            }
            // Unlike the plain form, all five fields are checked before the params map is built,
            // in the order username, password, repeat password, card number, card secret.
            if (etUsername.getText().toString().isEmpty()) {
                App.toast(this, "请填写用户名");
                return;
            } else if (etPassword.getText().toString().isEmpty()) {
                App.toast(this, "请填写密码");
                return;
            } else if (etPasswordAgain.getText().toString().isEmpty()) {
                App.toast(this, "请再次填写密码");
                return;
            } else if (etCardNo.getText().toString().isEmpty()) {
                App.toast(this, "请填写激活卡号");
                return;
            } else if (etCardSecret.getText().toString().isEmpty()) {
                App.toast(this, "请填写激活密钥");
                return;
            }
            Map param = App.buildParams();
            param.put("username", etUsername.getText());
            param.put("password", etPassword.getText());
            param.put("again_password", etPasswordAgain.getText());
            param.put("card_no", etCardNo.getText());
            param.put("card_secret", etCardSecret.getText());
            // 调用接口，注册
            App.postsHtml("/api/login/register_card_secret", param, v1 -> {
                if (Objects.equals(v1.value("code"), "-2")) {
                    App.alert(this, v1.value("msg"), App::systemExit);
                    App.delayed(App::systemExit, 60 * 1000);
                } else if (v1.isSuccess()) {
                    App.toast(this, "注册成功");
                    App.delayed(this::finish, 1500);
                } else {
                    App.toast(this, v1.value("data"));
                }
            });
        });
        // 返回上一页
        b.textViewRegister2.setOnClickListener(v -> {
            this.finish();
        });
        GifImageView gifImageViewBgLogin = b.gifImageViewBgLogin;
        // The background and logo load the same way as in initView; either is skipped when its
        // path is empty.
        App.postsHtml("/api/config_img/config_all", App.buildParams(), value -> {
            if (value.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue imgValue = value.obj("data");
            {
                String imageURL = imgValue.value("bg_game_register");
                if (!imageURL.isEmpty()) {
                    App.setGifImageViewUrl(gifImageViewBgLogin, App.getHostUpload() + "/" + imageURL);
                }
            }
            {
                String imageURL = imgValue.value("app_logo");
                if (!imageURL.isEmpty()) {
                    App.getDrawable(App.getHostUpload() + "/" + imageURL, drawable -> {
                        ((ImageView) this.findViewById(R.id.imageView_logo)).setImageDrawable(drawable);
                    });
                }
            }
        });
        App.postsHtml("/api/config/config_all", App.buildParams(), value -> {
            if (value.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue configValue = value.obj("data");
            configValue.value("is_register_card_secret").isEmpty();
        });

        b.textViewUserAgreement.setOnClickListener(v -> {
            WebViewActivity.go(this, App.getHost() + "/api/editor/tag_html/tag/user_agreement");
        });
        b.textViewPrivacyPolicy.setOnClickListener(v -> {
            WebViewActivity.go(this, App.getHost() + "/api/editor/tag_html/tag/privacy_policy");
        });
    }

    /**
     * Back press returns RESULT_OK with an empty intent to the caller. setResult runs before
     * super.onBackPressed so the result is in place when the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
        this.finish();
        Log.d("Constant", "系统返回");
    }
}
