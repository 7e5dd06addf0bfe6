/*
 * Signs in with a phone number. onCreate wires the back and sign-in buttons. An empty phone number
 * stops at a toast, and any other number goes to login. A successful login stores the "token"
 * entry of the response through LoginChecker and closes the screen. A failed login shows the
 * server's message and leaves the screen open for another try.
 */
package com.zalletor.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.util.common.LoginChecker;

import java.util.Map;

/**
 * Sign-in with a phone number; the token that the server gives is kept on the device.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Declared final so that the click listener can read it.
        final EditText phoneInput = (EditText) findViewById(R.id.edt_login_phone);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed first, so input of only spaces counts as empty.
                String phone = phoneInput.getText().toString().trim();
                if (phone.isEmpty()) {
                    Toast.makeText(UserLoginActivity.this, R.string.login_phone_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                login(phone);
            }
        });
    }

    private void login(String phone) {
        // The phone number is sent as the request parameter, and the response is read as a map.
        ApiClient.get("api/user/login", Map.class, new ApiClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(ApiResponse<Map<String, String>> response) {
                // The token is saved before finish, so it is already stored when the screen
                // closes.
                LoginChecker.saveToken(UserLoginActivity.this, response.getData().get("token"));
                finish();
            }

            @Override
            public void onError(String message) {
                // The error message from the callback is shown as it is.
                Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "phone", phone);
    }
}
