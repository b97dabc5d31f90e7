/*
 * Shows a Bitmap passed in through the fragment's arguments in an ImageView and leaves when the
 * image is tapped. instance puts the bitmap under the key "bt" and initData reads it back by that
 * key, so a fragment made any other way has no arguments for initData to read.
 */
package com.veldelia.hkang.ui.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseFragment;
import com.veldelia.hkang.R;

import java.util.Objects;

public class AppImageFragment extends BaseFragment {
    @BindView(R.id.mImage)
    ImageView mImage;

    public static AppImageFragment instance(Bitmap bitmap) {
        AppImageFragment fragment = new AppImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("bt", bitmap);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {
        // A tap runs the host activity's back handling; requireNonNull throws if the fragment is
        // no longer attached.
        mImage.setOnClickListener(v -> Objects.requireNonNull(getActivity()).onBackPressed());

    }

    @Override
    protected void initData() {
        Bitmap bitmap = getArguments().getParcelable("bt");
        Glide.with(this)
                .load(bitmap)
                .into(mImage);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_layout;
    }
}
