/*
 * Declares the views of the search screen. These are start and end text inputs, each with a search
 * and a delete button, a layout and list for current searches, a result list, a loading spinner
 * and an empty-state text, all inside a NestedScrollView. The protected constructor sets up
 * ViewDataBinding and then stores each view passed by a subclass in a public final field. Callers
 * use these fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final Button endDeleteButton;

    public final Button endSearchButton;

    public final Button startDeleteButton;

    public final Button startSearchButton;

    public final EditText endEditText;

    public final EditText startEditText;

    public final LinearLayout currentSearchLayout;

    public final NestedScrollView scrollView;

    public final RecyclerView currentList;

    public final RecyclerView resultList;

    public final SpinKitView spinKit;

    public final TextView emptyText;

    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button endDeleteButton
        , Button endSearchButton
        , Button startDeleteButton
        , Button startSearchButton
        , EditText endEditText
        , EditText startEditText
        , LinearLayout currentSearchLayout
        , NestedScrollView scrollView
        , RecyclerView currentList
        , RecyclerView resultList
        , SpinKitView spinKit
        , TextView emptyText
    ) {
        // Arguments are assigned by position. Four Buttons, two EditTexts and two RecyclerViews
        // share types, so swapping two of the same type still compiles but binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.endDeleteButton = endDeleteButton;
        this.endSearchButton = endSearchButton;
        this.startDeleteButton = startDeleteButton;
        this.startSearchButton = startSearchButton;
        this.endEditText = endEditText;
        this.startEditText = startEditText;
        this.currentSearchLayout = currentSearchLayout;
        this.scrollView = scrollView;
        this.currentList = currentList;
        this.resultList = resultList;
        this.spinKit = spinKit;
        this.emptyText = emptyText;
    }

}
