/*
 * Hosts a BucketFragment as the root fragment and reads the "album_max" extra into maxAlbumCount,
 * which stays 1 when the launching intent carries no such extra.
 */
package com.cloud.habit.activity;

import android.content.Intent;

import com.cloud.habit.app.fragment.BaseFragmentActivity;

import unnamed.BaseFragment;
import unnamed.BucketFragment;

public class AlbumActivity extends BaseFragmentActivity {
    public int maxAlbumCount = 1;

    @Override
    protected final BaseFragment createRootFragment() {
        return new BucketFragment();
    }

    @Override
    protected final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        maxAlbumCount = intent.getIntExtra("album_max", maxAlbumCount);
    }
}
