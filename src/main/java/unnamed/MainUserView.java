/*
 * Main user tab made of a title bar and a user info header. onDataReady wires the share, user info
 * and settings buttons, bindData fills the header from the locally stored account, and refresh
 * asks the server for user info and rebinds the header through UserInfoRefreshCallback when that
 * succeeds.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.view.myinfo.ListHeader;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MLinearLayout;

public final class MainUserView extends MLinearLayout<Void> {

    @ViewInject
    private TextView titlebar_tvleft;
    @ViewInject
    private ImageView titlebar_set;
    @ViewInject
    private ImageView titlebar_info;
    @ViewInject
    ListHeader uvuserinfo;
    /**
     * Built lazily on the first refresh and reused by every later refresh.
     */
    private UserService loader;
    public MainUserView(Context context) {
        super(context);
    }



    @Override
    public final void onDataReady() {
        super.onDataReady();
        titlebar_tvleft.setOnClickListener(new ShareClickListener(this));
        titlebar_info.setOnClickListener(new UserInfoNavListener(this));
        titlebar_set.setOnClickListener(new SettingNavListener(this));
    }



    @Override
    public final void bindData() {
        // Binds the account already held locally; only refresh triggers a server request.
        uvuserinfo.bind(Account.get());
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // Orientation is set after the parent init so the title bar and header stack vertically.
        setOrientation(VERTICAL);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_main_user;
    }
    public final void refresh(){
        if (loader == null) {
            // If the context is not a RequestHost, the service is built with null.
            RequestHost host = null;
            if (mContext instanceof RequestHost) {
                host = (RequestHost) mContext;
            }
            loader = new UserService(host);
        }

        // Each call sends a new request; the callback rebinds the header only when the result
        // reports success and carries a body.
        loader.getUserInfo(new UserInfoRefreshCallback(this));
    }
}
