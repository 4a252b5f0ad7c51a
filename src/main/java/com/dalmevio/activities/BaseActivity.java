/*
 * Base class for the app's activities. A subclass supplies a layout id, and onCreate inflates it,
 * keeps the soft keyboard hidden, binds annotated views, and assigns appController and sp for the
 * subclass to use. Subclasses must call super.onCreate before touching views, appController or sp.
 * It also provides small helpers to start activities, set a vertical list layout and go full
 * screen.
 */
package com.dalmevio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dalmevio.utils.SpInstance;
import com.dalmevio.utils.StoreData;
import com.dalmevio.utils.DalmeVioAppController;

public abstract class BaseActivity extends RuntimePermissionActivity {

    /**
     * Both stay null until onCreate runs; subclasses read them directly.
     */
    DalmeVioAppController appController = null;
    StoreData sp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflation errors are logged and rethrown.
            setContentView(getLayoutResourceId());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding happens after setContentView, so the annotated views already exist.
        ButterKnife.bind(this);
        appController = (DalmeVioAppController) getApplication();
        // Gives the application-wide controller this activity as its context each time an activity
        // is created.
        appController.setContext(this);
        sp = SpInstance.getInstance(this);
    }

    protected abstract int getLayoutResourceId();

    public void setLayoutVertically(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Bundle extras are copied into the intent only when non-null. When finish is true, this
     * activity closes after the new one is started.
     */
    public void start(Class<? extends BaseActivity> activity, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, activity);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    /**
     * A null or empty bundle adds no extras. A NullPointerException, for example from a null
     * context, is printed and the start is skipped.
     */
    public static void intentDisplay(Context context, Class aClass, Bundle b) {
        try {
            Intent ii = new Intent(context, aClass);
            if (b != null) {
                if (b.size() > 0 && !b.isEmpty()) {
                    ii.putExtras(b);
                }
            }
            context.startActivity(ii);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
