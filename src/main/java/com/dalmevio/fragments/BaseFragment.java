/*
 * onAttach caches the activity, the app controller and the preference store before any view
 * exists, so subclasses can use them from onViewCreated on. onCreateView inflates the layout a
 * subclass names and binds its annotated views. The remaining helpers set RecyclerView layout
 * managers, export an image view's bitmap and start activities.
 */
package com.dalmevio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.activities.BaseActivity;
import com.dalmevio.utils.DalmeVioAppController;
import com.dalmevio.utils.SpInstance;
import com.dalmevio.utils.StoreData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared setup for the app's screens: inflates getFragmentLayout, binds its views and provides
 * appController, sp and mActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected DalmeVioAppController appController;
    protected StoreData sp;
    protected Activity mActivity;

    protected abstract int getFragmentLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity and the application must be a DalmeVioAppController, or
        // these casts throw ClassCastException.
        mActivity = (Activity) context;
        appController = (DalmeVioAppController) context.getApplicationContext();
        sp = SpInstance.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Binds the subclass's annotated fields to views in the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setLayoutVertically(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setLayoutHorizontal(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setLayoutGridView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    /**
     * Writes the image view's current bitmap to a file and returns its file:// Uri; null when it
     * holds no bitmap yet.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A drawable that is not a BitmapDrawable also returns null.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) return null;
        // Uses the external cache when it is available and the internal cache otherwise. The
        // millisecond timestamp gives each call a new file, so earlier exports are not
        // overwritten.
        File file = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir(),
                "share_image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null bundle adds no extras. With finish true, the host activity is finished after the
     * start, so Back does not return to it.
     */
    public void start(Class<? extends BaseActivity> activity, Bundle bundle, boolean finish) {
        Intent intent = new Intent(getActivity(), activity);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }
}
