/*
 * Shows one app-wide "logged in on another device" dialog and, when the user confirms it, clears
 * the local user, signs out of Firebase, Facebook and Google, and sends the user to the login
 * selection screen. The dialog lives in a static field. That field lets showOfflineDialog skip a
 * second dialog while one is visible, and lets isShow and dismissDialog act on it from anywhere.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.CommonDialog;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import org.simple.eventbus.EventBus;

/**
 * @description :对话框的工具类
 */

public class DialogUtil {
    private static FirebaseAuth mAuth;
    private static GoogleSignInClient mGoogleSignInClient;
    private static CallbackManager mCallbackManager;
    /**
     * The single dialog shared by all callers; it is null until first built and again after
     * dismissDialog cancels it.
     */
    private static CommonDialog mDialog;


    public static void showOfflineDialog(BaseActivity context) {

        // Repeated offline notices that arrive while the dialog is up return here instead of
        // stacking a second dialog.
        if (mDialog != null && mDialog.isShowing()) return;

        CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(context);
        mDialog = dialogBuilder.setConfirmText("I know").
                setContent("Your account is already logged in on another device, please log in again.").
                setOnConfirmClick(new CommonDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick() {
                        UserManager.getInstance().logout();

                        //退出登录后重新刷新账号列表
                        EventBus.getDefault().post(true, "get_member_list");


                        // The external providers are signed out after the local logout and before
                        // the screen changes. The dialog is then dismissed so the static field is
                        // cleared for the next notice.
                        loginOut(context);
                        dismissDialog();
                        SPUtils.getInstance().put("login_enter", 6);
                        context.openActivity(LoginSelectActivity.class);
                        // This runs after the login screen is opened, passing that screen's class
                        // as the one to keep while the other activities are finished.
                        ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                    }
                }).build();

        mDialog.showDialog();

        BloodUtil.setFirebaseAnalytics(context, "F_TOKE_REQUEST");
    }

    public static boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // Nulling the field after cancel makes the next showOfflineDialog build a new dialog
            // instead of reusing this one.
            mDialog.cancel();
            mDialog = null;
        }
    }
   public  static void loginOut(BaseActivity context) {
        mAuth = FirebaseAuth.getInstance();
        // Each call builds a new Google client with ID-token and email options, just so its
        // signOut can be called below.
        mGoogleSignInClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getString(R.string.default_web_client_id)).requestEmail().build());
        mCallbackManager = CallbackManager.Factory.create();
        if (mAuth != null) {
            mAuth.signOut();
        }
        LoginManager.getInstance().logOut();

        if (mGoogleSignInClient != null)
            mGoogleSignInClient.signOut();
    }
}
