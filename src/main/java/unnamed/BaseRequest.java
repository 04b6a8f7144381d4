/*
 * Serializable base for requests, holding a priority (5 by default), an enabled flag, a tag, an
 * optional validity check, a message, a numeric state and an owner held weakly. Callers set and
 * read the state and the owner through final accessors.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseRequest implements Serializable {

    //region - Public Outlets -
    
	public int priority = 5;
	public boolean enabled = true;
	public String tag;
	public Validator validator;
	protected String message;
	
	//endregion

	//region - Fields -
	
	protected int state;
	/**
	 * The host is held weakly so a pending request does not keep it alive; getOwner returns null
	 * once it has been collected or if it was never set.
	 */
	private WeakReference<RequestHost> ownerRef;
	
	//endregion
	
	//region - Methods -
	
	public BaseRequest(){
		this.priority = 5;
	}

	public final void setState(int state){
		this.state = state;
	}
	
	public final void setOwner(RequestHost owner) {
		// A null owner is ignored, so any previously set owner is kept.
		if(owner != null) {
			this.ownerRef = new WeakReference<RequestHost>(owner);
		}
	}
	
	public final int getState(){
		return this.state;
	}
	
	public final RequestHost getOwner(){
		return this.ownerRef != null ? this.ownerRef.get() : null;
	}

	//endregion

	//region - Classes -
	
	public interface Validator {
		public boolean isValid();
	}
	
	//endregion
}
