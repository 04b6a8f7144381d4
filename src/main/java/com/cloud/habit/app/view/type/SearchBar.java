/*
 * A search bar layout with a back button and a keyword field. bindData does nothing. onDataReady
 * attaches a click listener, an editor-action listener and a text watcher, and each one is given
 * this bar. The static accessors let those helper classes reach the context, the private keyword
 * field and the listener.
 */
package com.cloud.habit.app.view.type;

import android.content.Context;
import android.renderscript.Type;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MLinearLayout;

import unnamed.SearchActionListener;
import unnamed.SearchBarBackListener;
import unnamed.SearchTextWatcher;

public class SearchBar extends MLinearLayout<Type>

{

	@Override
	public final int getLayoutId()
	{
		return R.layout.view_type_searchbar;
	}

	public SearchBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@ViewInject
	private ImageView btnback;
	@Override
	public final void bindData()
	{
	}
	@ViewInject
	private EditText	tvkeyword;

	/**
	 * Receives search and clear events. It is held in the public listener field and stays null
	 * until assigned.
	 */
	public interface SearchListener
	{
		void onSearch(String keyword);

		void onClear();
	}

	public SearchListener listener;

	public static Context contextOf(SearchBar bar) {
		return bar.mContext;
	}

	/**
	 * tvkeyword is private, so this accessor is how outside helpers read it.
	 */
	public static EditText keywordField(SearchBar bar) {
		return bar.tvkeyword;
	}

	public static SearchListener listenerOf(SearchBar bar) {
		return bar.listener;
	}

	@Override
	public final void onDataReady()
	{
		super.onDataReady();
		// Listeners are attached after super.onDataReady() returns, once the injected views are
		// used.
		btnback.setOnClickListener( new SearchBarBackListener(this) );
		tvkeyword.setOnEditorActionListener(new SearchActionListener(this) );
		tvkeyword.addTextChangedListener(new SearchTextWatcher(this) );
	}


}
