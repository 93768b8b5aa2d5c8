/*
 * Declares the views of the search-result list. These are three LinearLayouts for the empty,
 * no-result and searching states, the NestedScrollView holding them and the result RecyclerView.
 * The protected constructor sets up ViewDataBinding and stores each passed view in a public final
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBaseBinding extends ViewDataBinding {

    public final LinearLayout emptyLayout;

    public final LinearLayout noResultLayout;

    public final LinearLayout searchingLayout;

    public final NestedScrollView scrollView;

    public final RecyclerView resultList;

    protected SearchListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyLayout
        , LinearLayout noResultLayout
        , LinearLayout searchingLayout
        , NestedScrollView scrollView
        , RecyclerView resultList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.noResultLayout = noResultLayout;
        this.searchingLayout = searchingLayout;
        this.scrollView = scrollView;
        this.resultList = resultList;
    }

}
