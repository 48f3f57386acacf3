/*
 * Runs a content search for a query passed in the launching intent and shows the hits split across
 * four tabs, with an auto-complete dropdown driven by typing. onCreate reads the query and
 * optional category, wires the views and listeners, then calls runSearch; SearchCallback and
 * AutoCompleteCallback feed responses back into showResults and showAutoCompleteResults.
 * showResults sorts each hit into a per-tab list in resultsByTab, and showTabContents reads that
 * map for the tab chosen in the switcher. Searching and auto-complete each keep their latest
 * request in a field so that a newer one can call cancel on it first.
 */
package com.melveren.tivibucep.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evridex.sdk.core.player.ConfigResult;
import com.evridex.sdk.core.player.ServiceRequest;
import com.evridex.sdk.api.model.data.ResponseStatus;
import com.evridex.sdk.api.model.data.SearchResponse;
import com.evridex.sdk.api.model.data.SearchResultItem;
import com.evridex.sdk.api.model.data.SearchType;
import com.evridex.sdk.api.model.data.VodCategory;
import com.evridex.android.clientcommons.PageType;
import com.evridex.webtv.commons.model.SearchCategories;
import com.evridex.webtv.commons.model.VodStore;
import com.evridex.webtv.commons.util.Logger;
import com.evridex.webtv.res.Ids;
import com.evridex.webtv.tap.TapView;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.helper.ErrorHandler;
import com.melveren.tivibucep.view.ScrollableTabSwitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultsActivity extends BaseActivity {
    /**
     * Lazily filled cache behind categoryOrdinals, null until its first call.
     */
    private static int[] searchTypeOrdinals;
    /**
     * Intent extra keys read in onCreate: the search text is required, the category is optional.
     */
    public static String extraSearchText = "extra_search_text";
    public static String extraCategoryId = "extra_category_id";
    /**
     * Category the search is scoped to; onCreate sets it to SearchCategories.ALL when no extra is
     * given, so runSearch and onSearchSubmitted never receive null from it.
     */
    private String categoryId;
    EditText searchInput;
    private ScrollableTabSwitcher tabSwitcher;
    private TapView bannerView;
    private ListView autoCompleteList;
    private ListView resultsList;
    private TextView emptyLabel;
    private TextView errorMessageView;
    /**
     * One shared handler object is reused for every auto-complete request.
     */
    private ConfigResult searchCallback = new AutoCompleteCallback(this);
    private ServiceRequest autoCompleteCall;
    private ServiceRequest searchCall;
    private ResultsAdapter resultsAdapter;
    /**
     * Keyed by ResultTab, each value a List of SearchResultItem; rebuilt by showResults and read
     * by showTabContents.
     */
    HashMap resultsByTab = new HashMap();

    /**
     * The scope comes from categoryId: the ALL category runs a global search of type ALL, any
     * other id a search within that category. The parameter shadows the field and must be non-null
     * because equals is called on it.
     */
    private void runSearch(String query, String categoryId) {
        // Any earlier search and any pending auto-complete are cancelled and the dropdown hidden,
        // so the new query replaces both.
        if (searchCall != null) {
            searchCall.cancel();
        }

        hideAutoComplete();

        if (autoCompleteCall != null)
            autoCompleteCall.cancel();

        if (categoryId.equals(SearchCategories.ALL)) {
            searchCall = App.getInstance().getServices().search(query, SearchType.ALL);
        } else {
            searchCall = App.getInstance().getServices().searchCategory(query, categoryId);
        }

        showLoading();
        searchCall.setCallback(new SearchCallback(this));
        searchCall.execute();
    }

    final void hideAutoComplete() {
        autoCompleteList.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final String getAccessibilityTitle() {
        return getString(R.string.acs_act_search_result);
    }

    /**
     * A null response, an error, a non-SUCCESS status or a null or empty result list hides the
     * dropdown instead of showing old suggestions. The adapter is created on the first usable
     * response and only updated through setItems afterwards.
     */
    protected final void showAutoCompleteResults(SearchResponse response) {
        if (response == null || response.isError() || response.getStatus() != ResponseStatus.SUCCESS || response.getResults() == null || response.getResults().isEmpty()) {
            hideAutoComplete();
        } else {
            List results = response.getResults();
            if (resultsAdapter == null) {
                resultsAdapter = new ResultsAdapter(this, this, results);
                autoCompleteList.setAdapter(resultsAdapter);
            } else {
                resultsAdapter.setItems(results);
            }

            autoCompleteList.setVisibility(View.VISIBLE);
        }
    }

    protected final void handleError(SearchResultItem result) {
        ErrorHandler.handle(result, this);
    }

    /**
     * Null or empty input shows a fixed message through showMessage. Otherwise each hit is placed
     * by the label categoryOrdinals gives its SearchType: COD gives 2 and goes to VOD, CATEGORY
     * gives 3 and goes to SERIES, PROGRAM (4) and CHANNEL (5) go to TV. A hit whose type maps to 1
     * (ALL) or 0 gets no tab and is also left out of the ALL tab.
     */
    protected final void showResults(List results){
        if (results != null && !results.isEmpty()) {
            // Clearing first drops the previous query's lists, then every tab gets a fresh empty
            // list so later lookups find an entry.
            resultsByTab.clear();
            ResultTab[] tabs = ResultTab.values();

            for (int i = 0; i < tabs.length; i++) {
                ResultTab tab = tabs[i];
                resultsByTab.put(tab, new ArrayList());
            }

            List allResults = (List) resultsByTab.get(ResultTab.ALL);
            int count = results.size();

            for (int i = 0; i < count; i++) {
                SearchResultItem result = (SearchResultItem) results.get(i);
                SearchType searchType = result.getSearchType();
                ResultTab tab = null;
                switch (categoryOrdinals()[searchType.ordinal()]) {
                    case 2:
                        tab = ResultTab.VOD;
                        break;
                    case 3:
                        tab = ResultTab.SERIES;
                        break;
                    case 4:
                        tab = ResultTab.TV;
                        break;
                    case 5:
                        tab = ResultTab.TV;
                }

                if (tab != null) {
                    ((List) resultsByTab.get(tab)).add(result);
                    allResults.add(result);
                }
            }

            // Index 0 is the ALL tab, because it is the first TabItem added in onCreate.
            tabSwitcher.setTabSelected(0, true);
            tabSwitcher.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.VISIBLE);
            errorMessageView.setVisibility(View.GONE);
        } else {
            showMessage("Arama sonucu bulunamadı.");
        }
    }

    /**
     * The selected tab's ResultTab picks its list from resultsByTab, and a new adapter is built on
     * each switch. Before any results exist the map has no entry, so the list keeps its old
     * adapter and only the empty label shows.
     */
    protected final void showTabContents(int tabIndex) {
        Logger.info("Show tab  contents:  " + tabIndex);
        TabItem tabItem = (TabItem) tabSwitcher.getTab(tabIndex);
        List tabResults = (List) resultsByTab.get(tabItem.tab);
        if (tabResults != null) {
            ResultsPageAdapter adapter = new ResultsPageAdapter(this, tabResults, this);
            resultsList.setAdapter(adapter);
        }

        if (tabResults == null || tabResults.isEmpty()) {
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null queries and queries under three characters hide the dropdown without calling the
     * service; for example "ab" hides it and "abc" sends a request. Suggestions always use
     * SearchType.ALL, whatever categoryId is.
     */
    protected final void requestAutoComplete(String query) {
        if (query != null && query.length() >= 3) {
            if (autoCompleteCall != null) {
                autoCompleteCall.cancel();
            }

            autoCompleteCall = App.getInstance().getServices().autoComplete(query, SearchType.ALL);
            autoCompleteCall.setCallback(searchCallback);
            autoCompleteCall.execute();
        } else {
            hideAutoComplete();
        }
    }

    /**
     * Swaps the tab strip and result list for the message text, and hides the empty label so the
     * two are never visible together.
     */
    protected final void showMessage(String message) {
        errorMessageView.setText(message);
        tabSwitcher.setVisibility(View.INVISIBLE);
        resultsList.setVisibility(View.INVISIBLE);
        errorMessageView.setVisibility(View.VISIBLE);
        emptyLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_results);
        // Without a query there is nothing to search, so the activity finishes.
        String query = getIntent().getStringExtra(extraSearchText);
        if (query == null) {
            finish();
        } else {
            categoryId = getIntent().getStringExtra(extraCategoryId);
            if (categoryId == null) {
                categoryId = SearchCategories.ALL;
            }

            // The title is the generic search title for ALL, otherwise the name of the category
            // found in the VOD store.
            if (categoryId.equals(SearchCategories.ALL)) {
                this.getActionBarHelper().setTitle(getString(R.string.Search_in_Tivibu));
            } else {
                VodStore store = App.getInstance().getModel().vodStore;
                VodCategory category = store.findCategory(categoryId);
                this.getActionBarHelper().setTitle(category.getName());
            }

            emptyLabel = (TextView) this.findViewById(R.id.lbl_empty);
            errorMessageView = (TextView) this.findViewById(R.id.lbl_error_message);
            resultsList = (ListView) this.findViewById(R.id.list_search_results);
            searchInput = (EditText) this.findViewById(R.id.edt_search);
            autoCompleteList = (ListView) this.findViewById(R.id.list_auto_complete_results);
            tabSwitcher = (ScrollableTabSwitcher) this.findViewById(R.id.tab_switcher_search);
            tabSwitcher.useFourVisibleTabs();
            // The text is set before the TextWatcher is added below, so filling in the initial
            // query does not trigger an auto-complete request.
            searchInput.setText(query);
            bannerView = (TapView) this.findViewById(R.id.tap_banner);
            View cancelIcon = this.findViewById(R.id.img_cancel);
            // The cancel icon starts visible only when the initial text is non-empty.
            cancelIcon.setVisibility(searchInput.getText() != null && searchInput.getText().length() != 0 ? View.VISIBLE : View.INVISIBLE);
            cancelIcon.setOnClickListener(new ClearClickListener(this));
            // The order added fixes the tab indices: ALL at 0, which showResults selects, then
            // VOD, SERIES and TV.
            ArrayList tabItems = new ArrayList(4);
            tabItems.add(new TabItem(this, ResultTab.ALL, "Tümü"));
            tabItems.add(new TabItem(this, ResultTab.VOD, "Film"));
            tabItems.add(new TabItem(this, ResultTab.SERIES, "Dizi"));
            tabItems.add(new TabItem(this, ResultTab.TV, "TV"));
            tabSwitcher.setTabs(tabItems);
            tabSwitcher.setTabSwitchListener(new TabSelectListener(this));
            searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
            searchInput.addTextChangedListener(new SearchTextWatcher(this, cancelIcon));
            View root = this.findViewById(Ids.ROOT);
            root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, root));
            // Taps on suggestions and on results go to the same listener instance.
            ItemClickListener itemListener = new ItemClickListener(this);
            autoCompleteList.setOnItemClickListener(itemListener);
            resultsList.setOnItemClickListener(itemListener);
            // The search runs last, after every view it touches (dropdown, tabs, result list,
            // message views) has been looked up.
            runSearch(query, categoryId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new banner ad is requested on each start and discarded on each stop, keeping the two
        // calls paired.
        bannerView.requestNewAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerView.discard();
    }

    @Override
    protected final PageType getScreenType() {
        return PageType.CONTENT;
    }

    protected final void hideKeyboard() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Null text becomes an empty query, which requestAutoComplete treats as too short and answers
     * by hiding the dropdown.
     */
    protected final void onSearchTextChanged() {
        Editable text = searchInput.getText();
        if (text == null) {
            requestAutoComplete("");
        } else {
            requestAutoComplete(text.toString());
        }

    }

    /**
     * Uses the same three-character minimum as auto-complete; shorter input shows a notice instead
     * of searching, and a search keeps the current category.
     */
    protected final void onSearchSubmitted() {
        if (searchInput.getText() != null && searchInput.getText().length() >= 3) {
            runSearch(searchInput.getText().toString(), categoryId);
        } else {
            showNotice("Lütfen en az 3 harf giriniz!", (Runnable) null);
        }

    }

    // Maps each SearchType ordinal to the case label used in showResults.
    private static int[] categoryOrdinals() {
        // The table is indexed by SearchType.ordinal() and sized to the enum at runtime, so a type
        // not assigned below keeps label 0 and matches no case in showResults.
        int ordinals[] = searchTypeOrdinals;
        if (ordinals == null) {
            ordinals = new int[SearchType.values().length];
            // Each assignment catches NoSuchFieldError, so a SearchType lacking that constant at
            // runtime only leaves its slot at 0.
            try {
                ordinals[SearchType.ALL.ordinal()] = 1;
            } catch (NoSuchFieldError _ex) {
            }
            try {
                ordinals[SearchType.CATEGORY.ordinal()] = 3;
            } catch (NoSuchFieldError _ex) {
            }

            try {
                ordinals[SearchType.CHANNEL.ordinal()] = 5;
            } catch (NoSuchFieldError _ex) {
            }

            try {
                ordinals[SearchType.COD.ordinal()] = 2;
            } catch (NoSuchFieldError _ex) {
            }

            try {
                ordinals[SearchType.PROGRAM.ordinal()] = 4;
            } catch (NoSuchFieldError _ex) {
            }
            // The table is cached only once fully built; later calls return it directly.
            searchTypeOrdinals = ordinals;
        }
        return ordinals;
    }

}
