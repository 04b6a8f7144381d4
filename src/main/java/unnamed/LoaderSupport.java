/*
 * hasRunningLoaders reports false unless overridden; LoaderCreator is a factory for one Loader.
 */
package unnamed;

import android.support.v4.content.Loader;

public abstract class LoaderSupport {

	public boolean hasRunningLoaders() {
		return false;
	}
	
	public interface LoaderCreator<D> {
		Loader<D> onCreateLoader();
	}
	
}
