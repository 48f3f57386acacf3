/*
 * Builds a fixed side menu of five groups and shows it in an animated expandable list. The
 * constructor assembles the groups from string and image resources. Only the third group gets
 * children, taken from the category tree held by App and ordered by a per-category position value.
 * getGroupView draws each group and highlights the one whose index equals pageId. getRealChildView
 * draws a child and, on tap, may open CategoryActivity for it, then finishes the hosting activity.
 * Every list callback reads the same menuModelList, which the adapter never changes after the
 * constructor.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.util.AnimatedExpandableListView;
import com.melveren.tivibucep.util.MenuModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private final Context context;
    /**
     * Groups in display order; index i is both the group position and the group id.
     */
    private final List<MenuModel> menuModelList;
    /**
     * Group index to highlight; it is compared directly with groupPosition, so it must use the
     * same 0 to 4 order as the list built below.
     */
    private final int pageId;
    /**
     * When null, a child tap opens CategoryActivity before finishing the activity; when non-null,
     * the tap only finishes the activity.
     */
    private final Integer subId;

    /**
     * @param context  activity
     * @param pageId   sayfa kontrolunun yapilmasi icin lazim
     * @param subId    sub menusunu acabilmek icin kullanilir
     */
    public ExpandableListAdapter(Context context, int pageId, Integer subId) {
        this.context = context;
        this.pageId = pageId;
        this.subId = subId;
        menuModelList = new ArrayList<>();

        //Menu item icerikleri olusturuluyor.
        //Bir alt menusu olmayan menu olusturuluyor.
        MenuModel mainMenuModel = new MenuModel();
        mainMenuModel.setMainMenu(context.getResources().getString(R.string.menu_home_page));
        mainMenuModel.setMainImage(R.mipmap.main_screen);


        //Bir alt menusu olmayan menu olusturuluyor.
        MenuModel menuModel = new MenuModel();
        menuModel.setMainMenu(context.getResources().getString(R.string.menu_watch_tv));
        menuModel.setMainImage(R.mipmap.watch_tv);

        //Select watch olarak belirtilen kisim, API den gelen categorilere gore degisen bir adet parent,
        //parent'lerin child'larling sekillenir api tan gelen siralama ve kategori adlari gelir
        MenuModel menuSelectWatchModel = new MenuModel();
        menuSelectWatchModel.setMainMenu(context.getResources().getString(R.string.menu_select_watch));
        menuSelectWatchModel.setMainImage(R.mipmap.choose_watch);

        //Sub menu name ve value liste haline getiriliyor
        List<NameValuePair> subMenuNameList = new ArrayList<>();
        // Parallel to subMenuNameList: entry n holds the sort key for child n, so both lists must
        // grow together and be swapped together.
        List<Integer> tempTtgCategoryPositions = new ArrayList<>();

        // If the categories or their sub-category list are null, the loops are skipped and the
        // third group gets an empty child list.
        VodCategory category = App.getGeneralInfo().getCategories();
        if (category != null) {
            if (category.getSubCategories() != null) {
                String mainMenuName = "Seç İzle";
                for (int i = 0; i < category.getSubCategories().size(); i++) {
                    // Only the first top-level sub-category whose title matches this name,
                    // ignoring case, supplies the children; the break after the inner loop stops
                    // the search there.
                    if (category.getSubCategories().get(i).getTitle().equalsIgnoreCase(mainMenuName)) {
                        for (int j = 0; j < category.getSubCategories().get(i).getSubCategories().size(); j++) {
                            NameValuePair nameValuePair = new NameValuePair();
                            nameValuePair.setName(category.getSubCategories().get(i).getSubCategories().get(j).getTitle());
                            nameValuePair.setValue(category.getSubCategories().get(i).getSubCategories().get(j).getId());
                            subMenuNameList.add(nameValuePair);
                            // Scans the child's custom data for the first entry named
                            // ttgCategoryPosition; a null custom data list ends the loop at once.
                            for (int l = 0; category.getSubCategories().get(i).getSubCategories().get(j).getCustomData() != null
                                    && l < category.getSubCategories().get(i).getSubCategories().get(j).getCustomData().size(); l++) {
                                if (category.getSubCategories().get(i).getSubCategories().get(j).getCustomData() != null
                                        && category.getSubCategories().get(i).getSubCategories().get(j).getCustomData().size() > 0) {
                                    if (category.getSubCategories().get(i).getSubCategories().get(j).getCustomData().get(l).getName().equals("ttgCategoryPosition")) {
                                        // The key is the first value of that entry, parsed as a
                                        // decimal int; a non-numeric value makes Integer.parseInt
                                        // throw out of the constructor.
                                        tempTtgCategoryPositions.add(Integer.parseInt((category.getSubCategories().get(i).getSubCategories().get(j).getCustomData().get(l).getValues().get(0))));
                                        break;
                                    }
                                }
                            }
                            // A child without the entry gets 0 and so sorts last.
                            if (tempTtgCategoryPositions.size() < subMenuNameList.size()) {
                                tempTtgCategoryPositions.add(0);
                            }
                        }

                        break;
                    }
                }
            }
        }

        //Sub menuler ttgCategoryPosition degerine gore buyukten kucuge siralaniyor
        for (int k = 0; k < tempTtgCategoryPositions.size(); k++) {
            for (int z = k + 1; z < tempTtgCategoryPositions.size(); z++) {
                if (tempTtgCategoryPositions.get(k) < tempTtgCategoryPositions.get(z)) {
                    int tempPosition = tempTtgCategoryPositions.get(k);
                    tempTtgCategoryPositions.add(k, tempTtgCategoryPositions.get(z));
                    tempTtgCategoryPositions.remove(k + 1);
                    tempTtgCategoryPositions.add(z, tempPosition);
                    tempTtgCategoryPositions.remove(z + 1);
                    NameValuePair nameValuePair = subMenuNameList.get(k);
                    subMenuNameList.add(k, subMenuNameList.get(z));
                    subMenuNameList.remove(k + 1);
                    subMenuNameList.add(z, nameValuePair);
                    subMenuNameList.remove(z + 1);
                }
            }
        }

        //Sub menuler modele ekleniyor.
        menuSelectWatchModel.setSubMenuList(subMenuNameList);

        //Bir alt menusu olmayan menu olusturuluyor.
        MenuModel menuWatchAgainModel = new MenuModel();
        menuWatchAgainModel.setMainMenu(context.getResources().getString(R.string.menu_watch_again));
        menuWatchAgainModel.setMainImage(R.mipmap.watch_again);

        //Bir alt menusu olmayan menu olusturuluyor.
        MenuModel menuMyWatchListModel = new MenuModel();
        menuMyWatchListModel.setMainMenu(context.getResources().getString(R.string.menu_my_watch_list));
        menuMyWatchListModel.setMainImage(R.mipmap.watch_list);

        // Insertion order fixes the group indices: 0 home, 1 watch TV, 2 select watch, 3 watch
        // again, 4 watch list; pageId and the child lookups rely on it.
        menuModelList.add(mainMenuModel);
        menuModelList.add(menuModel);
        menuModelList.add(menuSelectWatchModel);
        menuModelList.add(menuWatchAgainModel);
        menuModelList.add(menuMyWatchListModel);
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean b, View v, final ViewGroup viewGroup) {
        //Ust menuye ait alt menu objesi olusturulur
        if (v == null) {
            // A recycled row keeps its old text and listener, so both are set again on every bind
            // below.
            v = LayoutInflater.from(context).inflate(R.layout.list_view_slider_menu_choose_watch_item, viewGroup, false);
        }
        TextView tvSubMenu = v.findViewById(R.id.textView_expandable_sub_menu_text);
        tvSubMenu.setText(menuModelList.get(groupPosition).getSubMenuList().get(childPosition).getName());
        // A new listener replaces the old one on each bind, so a recycled row opens the child it
        // now shows.
        tvSubMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subId == null) {
                    String idForCheck = "";
                    // Looks up the general preference with this fixed name; idForCheck keeps its
                    // initial value if no preference matches.
                    for (int i = 0; i < App.getGeneralInfo().getGeneralPreferences().size(); i++) {
                        if (App.getGeneralInfo().getGeneralPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.SeriesCategoryId")) {
                            idForCheck = App.getGeneralInfo().getGeneralPreferences().get(i).getValue();
                            break;
                        }
                    }

                    //Eger dizi ise
                    if (idForCheck.equalsIgnoreCase(menuModelList.get(groupPosition).getSubMenuList().get(childPosition).getValue())) {
                        Intent intent = new Intent(viewGroup.getContext(), CategoryActivity.class);
                        intent.putExtra("category_title", menuModelList.get(groupPosition).getSubMenuList().get(childPosition).getName());
                        intent.putExtra("category_id", menuModelList.get(groupPosition).getSubMenuList().get(childPosition).getValue());
                        viewGroup.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(viewGroup.getContext(), CategoryActivity.class);
                        intent.putExtra("category_title", menuModelList.get(groupPosition).getSubMenuList().get(childPosition).getName());
                        intent.putExtra("category_id", menuModelList.get(groupPosition).getSubMenuList().get(childPosition).getValue());
                        viewGroup.getContext().startActivity(intent);
                    }
                }
                ((BaseActivity) viewGroup.getContext()).finish();
            }
        });
        return v;
    }

    @Override
    public int getRealChildrenCount(int i) {
        // A group's child count is the size of its sub-menu list.
        return menuModelList.get(i).getSubMenuList().size();
    }

    @Override
    public int getGroupCount() {
        return menuModelList.size();
    }

    @Override
    public Object getGroup(int i) {
        return menuModelList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return menuModelList.get(i).getSubMenuList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are positions; since the menu never changes after construction, they stay stable, as
        // hasStableIds reports.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids repeat across groups; only group 2 is given a child list in the constructor.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View v, ViewGroup viewGroup) {
        //Ust menu objesi olusturulur
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.expandable_list_view_menu_item, viewGroup, false);
        }

        TextView tvMenu = v.findViewById(R.id.textView_side_menu_item);
        ImageView imageViewMenu = v.findViewById(R.id.imageView_side_menu_item);
        ConstraintLayout constraintLayout = v.findViewById(R.id.constraintLayout_side_menu);

        // A pageId outside 0 to 4 highlights no group.
        if (groupPosition == pageId) {
            constraintLayout.setBackgroundColor(context.getResources().getColor(R.color.side_menu_selected));
        } else {
            constraintLayout.setBackgroundColor(context.getResources().getColor(R.color.expandable_drawer_menu_group_color));
        }

        tvMenu.setText(menuModelList.get(groupPosition).getMainMenu());
        imageViewMenu.setImageResource(menuModelList.get(groupPosition).getMainImage());
        return v;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // The list does not select children; taps reach them only through the text view's own
        // listener.
        return false;
    }
}
