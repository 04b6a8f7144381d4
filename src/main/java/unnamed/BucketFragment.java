/*
 * Shows the list of photo buckets. initViews looks up the title bar and the BucketView, and
 * initListeners attaches a back handler and a BucketSelectListener to them, so both views must
 * already be found when listeners are set.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.album.BucketView;

public final class BucketFragment extends BaseFragment {
    private TitleBar titleBar;
    private BucketView bucketView;

    @Override
    protected final void initListeners() {
        super.initListeners();

        titleBar.setLeftClickListener(new BucketBackListener(this));
        bucketView.setListener(new BucketSelectListener(this));
    }

    @Override
    protected final void initViews(View root) {
        super.initViews(root);

        titleBar = (TitleBar) root.findViewById(R.id.titlebar);
        bucketView = (BucketView) root.findViewById(R.id.uvbucket);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_bucket;
    }
}
