/*
 * Lists the VODs of one category. The category id arrives as an intent extra and is used to look
 * up the category for the screen title. The same id is passed unchanged to a CategoryVodsFragment
 * that is placed in the main content container.
 */
package com.melveren.tivibucep.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evridex.api.data.model.entity.VodCategory;
import com.evridex.android.clientcommons.PageType;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.fragment.CategoryVodsFragment;

public class CategoryVodsListActivity extends BaseActivity
{
    private VodCategory category;

    @Override
    final protected String getScreenTitle()
    {
        // The "{name}" placeholder in the title template is replaced by the category name; when no
        // category was found, the fixed title "Kategori" is used.
        return category != null? getString(R.string.acs_act_category_vods).replace("{name}", category.getName()): "Kategori";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);

        // The launching intent must carry extras. The id itself may be absent, which leaves
        // category null.
        String catId = getIntent().getExtras().getString("extra_cat_id");

        // The lookup may also return no match, and the title then falls back as well.
        if (catId != null) category = App.getInstance().getContentStore().vodCategories.findById(catId);

        Bundle bundle = new Bundle();
        // The id is forwarded even when it is null, so the fragment receives exactly what the
        // activity received.
        bundle.putString("extra_cat_id", catId);

        CategoryVodsFragment frag = new CategoryVodsFragment();
        frag.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.cont_main_content, frag);
        transaction.commit();
    }

    @Override
    final protected PageType getPageType()
    {
        return PageType.NORMAL;
    }
}
