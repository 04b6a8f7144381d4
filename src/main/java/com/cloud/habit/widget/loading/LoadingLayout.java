/*
 * A RelativeLayout that stacks four full-size panels (content, blank, error and loading) and shows
 * one at a time while tracking a state code. The constructor builds them through overridable
 * factories and then runs setup hooks, so subclass overrides execute before the subclass's own
 * fields are initialized. After that, added children are redirected into the content panel.
 * Attaching to a window calls notifyDataSetChanged, which reloads when auto-load is on and the
 * state is initted or error; reload shows the loading panel and then calls onReload.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.ReloadClickListener;
import unnamed.RetryClickListener;
import unnamed.ViewInjector;

public class LoadingLayout extends RelativeLayout {

	public LoadingLayout(Context context) {
		super(context);
		init(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Called from every constructor.
	 */
	private void init(Context context) {
        this.mContext = context;
        // While true, addView and addViewInLayout go straight to this layout; cleared once the
        // four panels are in place.
        this.initializing = true;

        // A nonzero layout resource is inflated as content; otherwise createContentView is asked,
        // and if that too yields null an empty RelativeLayout is used, so contentView is never
        // null after this.
        int resId = getLayoutResId();
        if (resId != 0) {
        	this.contentView = LayoutInflater.from(this.mContext).inflate(resId, null, false);
        }
        if(this.contentView == null) {
        	this.contentView = createContentView();
        }
        if (this.contentView == null) {
        	this.contentView = new RelativeLayout(this.mContext);
        }
        // The order added is content, blank, error, loading, so loading is drawn on top.
        addView(this.contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        if(this.blankView == null) {
        	this.blankView = createBlankView();
        }
        // A factory may return null; then no blank panel exists and the show methods skip it.
        if (this.blankView != null) {
            addView(this.blankView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.blankView.setVisibility(View.GONE);
        }
        if(this.errorView == null) {
        	this.errorView = createErrorView();
        }
        if (this.errorView != null) {
            addView(this.errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.errorView.setVisibility(View.GONE);
        }
        if(this.loadingView == null) {
        	this.loadingView = new com.cloud.habit.widget.loading.LoadingView(this.mContext);
        }
		if (this.loadingView != null) {
			addView(this.loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		} else {
            throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");
		}
		this.loadingView.setVisibility(View.GONE);
        this.initializing = false;
        
        // These hooks run in this order only after all panels exist, so they can use blankView,
        // errorView and loadingView.
        ViewInjector.inject(this);
        findViews();
        setListeners();
        configureWebView();
        bindWebClients();
        View progressView = createProgressView();
        // Added to the loading panel directly, so the redirect in this layout's addView does not
        // apply; the cast requires the loading panel to be a ViewGroup.
        if (progressView != null) ((ViewGroup) this.loadingView).addView(progressView);
        
        onInit();
        // Only now does notifyDataSetChanged treat the layout as ready to auto-load.
        this.state = STATE_INITTED;
	}
	
	protected void findViews() {
		
	}
	
    /**
     * Tapping the blank panel goes to a RetryClickListener and the error panel to a
     * ReloadClickListener, both given this layout.
     */
    protected void setListeners() {
        if(this.blankView != null) {
            this.blankView.setOnClickListener(new RetryClickListener(this));
        }
        if(this.errorView != null) {
            this.errorView.setOnClickListener(new ReloadClickListener(this));
        }
	}

	public void onInit() {
		
	}

	// hooks of a layout that shows a web page: set up once its views are bound
	public void configureWebView() {
	}

	public void bindWebClients() {
	}

	/** Shown inside the loading panel. */
	public View createProgressView() {
		return null;
	}

	/** Whether the loading panel shows while loading. */
	public boolean isLoadingEnabled() {
		return true;
	}
	
    public boolean isAutoLoad() {
		return true;
	}

	public void notifyDataSetChanged() {
		// Example: the first attach with state INITTED calls reload, which sets LOADING; a later
		// attach during loading or after success does nothing, but one after an error retries.
		if (isAutoLoad() && (this.state == STATE_INITTED || this.state == STATE_ERROR)) {
			reload();
		}
    }

    public final void showLoading() {
        // Ignored when already loading. Content is hidden unless shouldHideContent returns false;
        // with isLoadingEnabled false no panel appears, yet the state still becomes LOADING.
        if (this.state != STATE_LOADING) {
            if (this.contentView != null) {
            	this.contentView.setVisibility(shouldHideContent() ? View.GONE : View.VISIBLE);
            }
            if (this.blankView != null) {
            	this.blankView.setVisibility(View.GONE);
            }
            if(this.errorView != null) {
            	this.errorView.setVisibility(View.GONE);
            }
            if(this.loadingView != null && isLoadingEnabled()) {
            	this.loadingView.setVisibility(View.VISIBLE);
            }
            this.state = STATE_LOADING;
        }
    }

    public final void showContent() {
        if(this.loadingView != null) {
        	this.loadingView.setVisibility(View.GONE);
        }
        if(this.blankView != null) {
        	this.blankView.setVisibility(View.GONE);
        }
        if(this.errorView != null) {
        	this.errorView.setVisibility(View.GONE);
        }
        if(this.contentView != null) {
        	this.contentView.setVisibility(View.VISIBLE);
        }
        this.state = STATE_SUCCESS;
    }

    public void showError() {
        if (this.state != STATE_ERROR) {
            if(this.loadingView != null) {
            	this.loadingView.setVisibility(View.GONE);
            }
            if(this.contentView != null) {
            	this.contentView.setVisibility(View.GONE);
            }
            if(this.blankView != null) {
            	this.blankView.setVisibility(View.GONE);
            }
            if(this.errorView != null) {
            	this.errorView.setVisibility(View.VISIBLE);
            }
            this.state = STATE_ERROR;
        }
    }

    public void showBlank() {
        if(this.loadingView != null) {
        	this.loadingView.setVisibility(View.GONE);
        }
        if(this.contentView != null) {
        	this.contentView.setVisibility(View.GONE);
        }
        if(this.errorView != null) {
        	this.errorView.setVisibility(View.GONE);
        }
        if(this.blankView != null) {
        	this.blankView.setVisibility(View.VISIBLE);
        }
        // Blank counts as success, so notifyDataSetChanged will not auto-reload an empty result.
        this.state = STATE_SUCCESS;
    }

    public void reload() {
    	showLoading();
    	onReload();
    }

    // Starts the load that reload shows the loading panel for
    public void onReload() {
    }

    // Frees what the layout holds once its screen goes
    public void release() {
    	onRelease();
    }

    public void onRelease() {
    }
    
    public View createBlankView() {
    	return new BlankView(this.mContext);
    }
	
    public View createContentView() {
		return null;
	}
    
    public View createErrorView() {
		return new ErrorView(this.mContext);
	}
    
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// During init, children go to this layout; afterwards, including children declared inside
		// it in XML, they go into the content panel if it is a ViewGroup and are dropped
		// otherwise.
		if (this.initializing) {
			super.addView(child, index, params);
		} else if (this.contentView instanceof ViewGroup) {
			((ViewGroup)this.contentView).addView(child, index, params);
		} 
	}
	
	@Override
	protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
		// After init, children added in layout are refused and false is returned.
		if (this.initializing) {
			return super.addViewInLayout(child, index, params, preventRequestLayout);
		}
		return false;
	}
    
	protected int getLayoutResId() {
		return 0;
	}
	
    @Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		notifyDataSetChanged();
	}

    public boolean shouldHideContent() {
		return true;
	}
    
	protected final static int STATE_INITTED = 1;
    protected final static int STATE_LOADING = 2;
    protected final static int STATE_SUCCESS = 4;
    protected final static int STATE_ERROR = 5;
	/**
	 * 0 until the constructor finishes, then one of the codes above.
	 */
	protected int state = 0;

	private boolean initializing;
	protected Context mContext;
	protected View blankView;
	protected View errorView;
	protected View loadingView;
	protected View contentView;
	
}
