/*
 * Shows the signed-in account's phone number and expiry date and offers settings rows: password
 * reset, cache clearing, feedback, two detail pages and logout. onCreate binds the views, creates
 * a LogoutPresenter and fills the account fields from UserSession. click sends each bound row
 * either to a router path or to a local action. Cache clearing goes from a confirm dialog to a
 * storage permission request to presenter.clearGlideCache. Logout goes through presenter.logout,
 * and showLogoutResult clears the session and opens the login path. onDestroy dismisses any dialog
 * and detaches the presenter.
 */
package com.torvavel.press.user.center.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daily.router.Router;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.model.AccountBean;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.contract.LogoutContract;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolder;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolderFactory;
import com.torvavel.press.user.center.bean.response.LogoutResponse;
import com.torvavel.press.user.center.personal.request.LogoutModel;
import com.torvavel.press.user.center.personal.request.LogoutPresenter;
import com.torvavel.press.user.center.util.DateUtils;
import com.torvavel.press.user.center.widget.MessageDialog;
import com.selrovel.core.permission.Permission;
import com.selrovel.core.permission.PermissionCallback;
import com.selrovel.core.permission.PermissionManager;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

/**
 * 功能描述:个人设置
 */
public class PersonalActivity extends MonitorActivity implements LogoutContract.LogoutView {

    private MonitorTopBarHolder topBar;

    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号
    @BindView(R.id.tv_effective_date)
    TextView tvEffectiveDate;//有效期

    private LogoutPresenter presenter;//注销
    /**
     * Account read in loadAccountInfo; if the session has none, the text views keep their layout
     * text.
     */
    private AccountBean account;
    /**
     * Each tap on the clear-cache row builds a new dialog and overwrites this reference, so
     * onDestroy dismisses only the most recent one.
     */
    private MessageDialog clearCacheDialog;//清除缓存弹窗


    /**
     * 清除缓存
     */
    private void showClearCacheDialog() {
        clearCacheDialog = new MessageDialog(this)
                .setMessage(AppContextHolder.getString(R.string.text_clear_cache_tip))
                .setClickListener(new MessageDialog.DialogClickListener() {
                    @Override
                    public void onCancel(View v) {

                    }

                    @Override
                    public void onConfirm(View v) {
                        //清除缓存需要读写权限
                        PermissionManager.getInstance().requestPermissions(PersonalActivity.this, new PermissionCallback() {
                            @Override
                            public void onPermissionsDenied(List<String> deniedList) {
                                // The cache is cleared only from onAllGranted, so a denial ends
                                // with this toast and nothing is removed.
                                ToastUtils.show(PersonalActivity.this, AppContextHolder.getString(R.string.text_clear_cache_permission_in_need));
                            }

                            @Override
                            public void onPermissionsResult(List<String> deniedList, List<String> grantedList) {

                            }

                            @Override
                            public void onAllGranted(boolean isRemind) {
                                //读写权限已获得
                                if (null != presenter) {
                                    // The activity is passed as the context for clearing the image
                                    // cache.
                                    presenter.clearGlideCache(PersonalActivity.this);
                                }
                            }
                        }, Permission.STORAGE_READE, Permission.STORAGE_WRITE);

                    }
                });
        clearCacheDialog.show();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        topBar = MonitorTopBarHolderFactory.createWithTitle(parent, this, AppContextHolder.getString(R.string.text_personal));
        return topBar.getView();
    }

    @Override
    public void showError(MonitorException e) {
        ToastUtils.show(this, ErrorCodeChecker.isNetworkError(e.getErrorCode()) ? AppContextHolder.getString(R.string.text_error_network) : e.getMessage());
    }

    @Override
    public void showLogoutResult(LogoutResponse response) {
        //注销后清除内存session中的信息
        UserSession.getInstance().logout();
        //业务路由跳转到登录页
        Router.with(this).navigate(AppContextHolder.getString(R.string.path_login));
    }

    @Override
    public void showLogoutState(boolean clearSuccess) {
        // Reports the cache-clearing outcome: the success toast and text, or the failure text.
        if (clearSuccess) {
            ToastUtils.showSuccess(this, AppContextHolder.getString(R.string.text_clear_cache_success));
        } else {
            ToastUtils.show(this, AppContextHolder.getString(R.string.text_clear_cache_fail));
        }
    }

    /**
     * Fills the phone and expiry fields from the session account; the expiry timestamp is
     * formatted with "yyyy.MM.dd", so the text reads "有效期至" followed by year, month and day joined
     * by dots.
     */
    public void loadAccountInfo() {
        account = UserSession.getInstance().getAccount();
        if (null != account) {
            tvPhone.setText(account.getPhone());
            String date = DateUtils.formatTimestamp(account.getEffectiveDate(), "yyyy.MM.dd");
            tvEffectiveDate.setText(String.format("有效期至%s", date));
        }
    }


    @OnClick({R.id.rl_reset_psd, R.id.rl_clear_cache, R.id.rl_feedback, R.id.rl_about_us, R.id.rl_user_protocol, R.id.btn_logout})
    public void click(View view) {
        // Returns early when ClickUtils.isFastClick reports true; this check is in addition to the
        // debouncing listener set up in the binding.
        if (ClickUtils.isFastClick()) return;
        Router router = null;
        if (view.getId() == R.id.rl_reset_psd) {
            router = Router.with(this);
            router.navigate(AppContextHolder.getString(R.string.path_reset_psd));

        } else if (view.getId() == R.id.rl_clear_cache) {
            showClearCacheDialog();

        } else if (view.getId() == R.id.rl_feedback) {
            router = Router.with(this);
            router.navigate(AppContextHolder.getString(R.string.path_feedback));

        } else if (view.getId() == R.id.rl_about_us) {
            Bundle bundle = new Bundle();
            // About-us and user-protocol both open path_detail; the "type" extra, "5" here and "6"
            // below, is the only difference between them.
            bundle.putString("type", "5");
            router = Router.with(this);
            router.setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_detail));

        } else if (view.getId() == R.id.rl_user_protocol) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "6");
            router = Router.with(this);
            router.setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_detail));

        } else if (view.getId() == R.id.btn_logout) {
            //注销登录
            if (null != presenter) {
                // The result arrives through showLogoutResult or showError, not here.
                presenter.logout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_center_activity_personal);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        configureWindow(true, true, true);
        presenter = new LogoutPresenter(this, new LogoutModel());
        // Runs after ButterKnife.bind because it writes into tvPhone and tvEffectiveDate; the
        // fields are filled once here and are not refreshed later.
        loadAccountInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if one was ever created, so it is not left attached to the closing
        // activity's window.
        if (null != clearCacheDialog) {
            clearCacheDialog.dismiss();
        }
        if (null != presenter) {
            presenter.detach();
        }
    }
}
