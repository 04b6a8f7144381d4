/*
 * Hosts the photo grid for one bucket. It reads the bucket id and selection limit from its
 * arguments, passes both to the AlbumView, and wires the title bar's back and confirm buttons plus
 * the AlbumCallback listener. loadData then asks the view to load the photos.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.album.AlbumView;

public class AlbumFragment extends BaseFragment {
    AlbumView albumView;
    TitleBar titleBar;

    private long bucketId = 0;

    /**
     * Selection limit read from "album_max", defaulting to 1; it is package-private because
     * AlbumCallback reads it.
     */
    int albumMax = 1;
    private AlbumView.AlbumListener albumListener;

    public AlbumFragment() {
        albumListener = new AlbumCallback(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected final void readArguments() {
        super.readArguments();

        bucketId = getLongArgument("bucket_id");
        albumMax = getIntArgument("album_max", albumMax);
    }

    @Override
    protected final void initViews(View root) {
        super.initViews(root);

        titleBar = (TitleBar) root.findViewById(R.id.titlebar);
        // A limit of 1 leaves the layout's own title unchanged.
        if (albumMax > 1) titleBar.setTitle("还可添加" + albumMax + "张");

        albumView = (AlbumView) root.findViewById(R.id.uvalbum);
        albumView.setBucketId(bucketId);
        albumView.maxCount = albumMax;
        albumView.setListener(albumListener);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();

        titleBar.setLeftClickListener(new BackClickListener(this));
        titleBar.setRightClickListener(new AlbumConfirmListener(this));
    }

    @Override
    protected final void loadData() {
        super.loadData();

        albumView.loadPhotos();
    }
}
